/*
 * Shared constants for the push code: broadcast action names, intent extra keys, the manifest
 * meta-data keys read during init, and the flag added to each broadcast.
 */
package com.syvazo.dinsaferpush;

public final class Const {

    public static final String TAG = "SyvazoPush";
    public static final String ACTION_ON_RECEIVE_TOKEN = "com.dinsfer.ACTION_ON_RECEIVE_TOKEN";
    public static final String ACTION_ON_RECEIVE_COMMAND = "com.dinsfer.ACTION_ON_RECEIVE_COMMAND";
    public static final String ACTION_ON_RECEIVE_NOTIFICATION = "com.dinsfer.ACTION_ON_RECEIVE_NOTIFICATION";
    public static final String ACTION_ON_RECEIVE_MESSAGE = "com.dinsfer.ACTION_ON_RECEIVE_MESSAGE";
    public static final String ACTION_ON_NOTIFICATION_CLICK = "com.dinsfer.ACTION_ON_NOTIFICATION_CLICK";
    
    public static final String PUSH_CHANNEL_KEY = "push_channel";
    /**
     * SyvazoPushMessageHandler stores a command's token in its extra map under this key.
     */
    public static final String TOKEN_KEY = "token";
    public static final String DESCRIPTION_KEY = "description";
    /**
     * Intent extra name that carries the SyvazoPushCommand or SyvazoPushMessage in each broadcast.
     */
    public static final String EXTRA_KEY = "extra";
    public static final String TITLE_KEY = "title";

    /**
     * SyvazoPushCore.initThirdParty treats every manifest meta-data key that starts with this
     * prefix as a channel entry whose value is a class name.
     */
    public static final String SYVAZO_PUSH_CHANNEL_KEY = "SyvazoPushChannel";

    public static final String SEPARATOR = "_";

    // 不带下划线
    public static final String BRAND_XIAOMI = "Xiaomi";
    public static final String BRAND_HUAWEI = "HUAWEI";

    // Manifest META KEY
    public static final String APP_ID_META_KEY = "SyvazoPush_APPID";
    @Deprecated
    public static final String APP_KEY_META_KEY = "SyvazoPush_APPKEY";
    public static final String SECRET_KEY_META_KEY = "SyvazoPush_SECRETKEY";
    /**
     * The message handler adds this flag to every broadcast intent.
     */
    public static final int FLAG_RECEIVER_INCLUDE_BACKGROUND = 0x01000000;
}
