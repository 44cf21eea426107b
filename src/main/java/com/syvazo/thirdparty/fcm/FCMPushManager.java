/*
 * Registers Firebase Cloud Messaging as one push channel of the push framework. init first calls
 * isSupport, which needs both Firebase service classes named below to be declared in the app
 * manifest. Only then does it call register and report success. The constructor replaces the
 * inherited KEY_APP_ID and KEY_APP_KEY names with FCM-specific ones.
 */
package com.syvazo.thirdparty.fcm;

import android.content.Context;

import com.syvazo.dinsaferpush.PushChannel;
import com.syvazo.dinsaferpush.core.DLog;
import com.syvazo.dinsaferpush.interf.AbsThirdPartyPushInterface;
import com.syvazo.dinsaferpush.utils.MenifestUtil;

public class FCMPushManager extends AbsThirdPartyPushInterface {

    /**
     * Fully qualified service class names looked up in the manifest; they must stay equal to the
     * declared service names, or isSupport returns false and the channel is skipped.
     */
    private static final String syvazoFirebaseInstanceIdService = "com.syvazo.thirdparty.fcm.SyvazoFirebaseInstanceIdService";
    private static final String syvazoFirebaseMessagingService = "com.syvazo.thirdparty.fcm.SyvazoFirebaseMessagingService";

    public FCMPushManager() {
        super();
        KEY_APP_ID = "FCM_APP_ID";
        KEY_APP_KEY = "FCM_APP_KEY";
    }

    @Override
    public void onDo(Context context, String action, Object... para) {

    }

    /**
     * 初始化SDK
     *
     * @param context
     */
    @Override
    public boolean init(Context context, boolean debug) {

        // If either service is missing, init logs the channel name and returns false without
        // calling register.
        if (!isSupport(context)) {
            DLog.e("SyvazoPush", "device is not supported push channel :  " + getChannel().name() + "，skip initial.");
            return false;
        }

        register(context);
        return true;
    }

    @Override
    public PushChannel getChannel() {
        return PushChannel.FCM;
    }

    /**
     * 设备是否支持第三方推送通道
     *
     * @param context
     * @return
     */
    @Override
    public boolean isSupport(Context context) {
        // The && short-circuits, so the messaging service is checked only after the instance id
        // service is found.
        return MenifestUtil.checkHasService(context, syvazoFirebaseInstanceIdService) && MenifestUtil.checkHasService(context, syvazoFirebaseMessagingService);
    }

    /**
     * 开启第三方推送
     *
     * @param context
     * @return
     */
    @Override
    public boolean register(Context context) {
        return true;
    }

    @Override
    public String getAppId(Context context) {
        return null;
    }

    @Override
    public String getAppKey(Context context) {
        return null;
    }


}
