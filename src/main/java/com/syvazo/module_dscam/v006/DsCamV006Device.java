/*
 * Fixes the provider string DSCAM_V006 for the shared camera device; the two constructors differ
 * only in whether fields arrive as separate values or from a list-response entry.
 */
package com.syvazo.module_dscam.v006;

import com.syvazo.dssupport.msctlib.netty.IMultipleSender;
import com.syvazo.module_dscam.bean.BaseCamDevice;
import com.syvazo.module_dscam.bean.DsCamListResponse;

public class DsCamV006Device extends BaseCamDevice {
    public DsCamV006Device(IMultipleSender sender, String pid, String homePid, String deviceId, String groupId, Long actionTime) {
        super(sender,pid, homePid,deviceId,groupId,actionTime, "DSCAM_V006");

    }

    public DsCamV006Device(IMultipleSender sender, String homePid, DsCamListResponse.ResultBean resultBean) {
        super(sender, homePid,resultBean, "DSCAM_V006");


    }


}
