package com.syvazo.dinsaferpush.interf;

import android.content.Context;

import com.syvazo.dinsaferpush.PushChannel;

/**
 * 第三方推送实现类接口
 */
public interface IThirdPartyPushInterface {
    /**
     * get app id
     *
     * @return appid
     */
    String getAppId(Context context);

    /**
     * get app key
     *
     * @return appkey
     */
    String getAppKey(Context context);

    /**
     * get tag of {@link com.syvazo.dinsaferpush.PushChannel}
     *
     * @return code
     */
    int getChannelCode();

    /**
     * init SDK of third party.
     */
    boolean init(Context context, boolean isDebug);

    /**
     * Whether 3rd party is support to Android OS
     *
     * @param context this param is useful to get AppId etc from menifest
     * @return if true, can init SDK of 3rd party.
     */
    boolean isSupport(Context context);

    /**
     * get push channel token
     *
     * @return 第三方的推送ID
     */
    String getToken();

    /**
     * On do anything,something like the templete method.<br/>
     * For "com.dinsfer.ACTION_ON_RECEIVE_TOKEN", params are the {@link PushChannel} and the token String.
     *
     * @param context used to send broadcast
     * @param action  action of do
     * @param params  param about the action
     */
    void onDo(Context context, String action, Object... params);

    /**
     * register push service here.<br/>
     * and you should do some initial http request about getting reg id.
     *
     * @return if true ,initialize is successful
     */
    boolean register(Context context);

    /**
     * resume push service. call this method only in using {@link #stopPush(Context)}
     */
    void resumePush(Context context);

    /**
     * set an alias for a user. <br/>
     *
     * @param alias   name of alias,It can be null
     */
    void setAlias(Context context, String alias);

    /**
     * save the device token of third party push SDK
     */
    void setToken(String token);

    /**
     * this method will stop all push actions
     */
    void stopPush(Context context);

    /**
     * remove a alias
     */
    void unsetAlias(Context context, String alias);


    /**
     * The channel this implementation serves. AbsThirdPartyPushInterface derives getChannelCode
     * from it, mapping null to 0, and keys the cached token by it. Each implementation should
     * therefore return one fixed channel, so that setToken and getToken refer to the same entry.
     */
    PushChannel getChannel();

}
