/*
 * Maps a subscription VIP level to drawable and string resource IDs for display. Levels 1 to 4
 * have their own icons, and any other value, including 0, gets the level-0 resources.
 */
package com.syvazo.module.ipc.heartlai.setting;

import com.iget.m5.R;

public class IPCAlertServiceUtil {

    private final static int VIP_0 = 0;
    private final static int VIP_1 = 1;
    private final static int VIP_2 = 2;
    private final static int VIP_3 = 3;
    private final static int VIP_4 = 4;

    /**
     * Returns the small icon set; the settings fragment uses it for the current-plan line.
     */
    public static int getVIPLevelIcon(int vipLevel) {
        if(VIP_1 == vipLevel){
            return R.drawable.icon_ipc_vip1_s;
        }else if(VIP_2 == vipLevel){
            return R.drawable.icon_ipc_vip2_s;
        }else if(VIP_3 == vipLevel){
            return R.drawable.icon_ipc_vip3_s;
        }else if(VIP_4 == vipLevel){
            return R.drawable.icon_ipc_vip4_s;
        }
        return R.drawable.icon_ipc_vip0_s;
    }

    /**
     * Returns the dashboard icon set, with the same level rules as getVIPLevelIcon.
     */
    public static int getVIPLevelIconDashboard(int vipLevel) {

        if(VIP_1 == vipLevel){
            return R.drawable.icon_ipc_vip1;
        }else if(VIP_2 == vipLevel){
            return R.drawable.icon_ipc_vip2;
        }else if(VIP_3 == vipLevel){
            return R.drawable.icon_ipc_vip3;
        }else if(VIP_4 == vipLevel){
            return R.drawable.icon_ipc_vip4;
        }
        return R.drawable.icon_ipc_vip0;

    }

    /**
     * Levels 1 to 4 all return the same plan-detail string. Only 0 or an unknown level returns the
     * no-subscription text.
     */
    public static int getVIPLevelDes(int vipLevel) {

        if(VIP_1 == vipLevel){
            return R.string.ipc_subscription_current_plan_detail;
        }else if(VIP_2 == vipLevel){
            return R.string.ipc_subscription_current_plan_detail;
        }else if(VIP_3 == vipLevel){
            return R.string.ipc_subscription_current_plan_detail;
        }else if(VIP_4 == vipLevel){
            return R.string.ipc_subscription_current_plan_detail;
        }
        return R.string.ipc_subscription_no_subscription_detail;

    }

}
