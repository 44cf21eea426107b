package com.syvazo.dinsaferpush.core;

import android.content.Context;

import com.syvazo.dinsaferpush.decode.IDecipher;

/**
 * 建议使用方式如下
 * |-设置解密实例 setDecipher(decipher)
 * |-初始化PushSDK init(context)
 * |-设置设备别名 setAlias(alias, aliasCallback)
 * |-取消设备别名 unSetAlias(alias, aliasCallback)
 * |-设置测试模式 enableDebug(enable)
 * |-设置是否为APIService provider服务 setIsApiService(true)
 **/
@SuppressWarnings("ALL")
public final class SyvazoPushManager {

    /**
     * 初始化SDK
     *
     * @param context 需为Application实例
     */
    public static void init(Context context) {
        // Thin facade: every public method forwards through a private copy to SyvazoPushCore.
        // The context must be an Application.
        init1(context);
    }

    private static void init1(Context context) {
        SyvazoPushCore.init(context);
    }

    /**
     * 设置设备别名, 使用Dinsafer的API服务
     *
     * @param alias 设备系列号
     */
    public static void setAlias(String alias, AliasCallback callback) {
        // Skipped with only a log when no third-party channel started or the alias is empty. The
        // callback is then not called.
        setAlias1(alias, callback);
    }

    /**
     * 设置设备别名, 使用Dinsafer的API服务
     *
     * @param alias    设备系列号
     * @param callback 回调函数
     */
    public static void setAlias(String alias, AliasCallback callback, ActionExecutor executor) {
        setAlias1(alias, callback, executor);
    }

    private static void setAlias1(String alias, AliasCallback callback) {
        SyvazoPushCore.setAlias(alias, callback);
    }

    private static void setAlias1(String alias, AliasCallback callback, ActionExecutor executor) {
        SyvazoPushCore.setAlias(alias, callback, executor);
    }

    /**
     * 设置设备别名, 使用Dinsafer的API服务, 并绑定NOVA
     *
     * @param alias 设备系列号
     */
    public static void setAliasWithNovaToken(String alias, String novaToken, AliasCallback callback) {
        // novaToken is forwarded unchecked. The same skip rules as setAlias apply.
        setAliasWithNovaToken1(alias, novaToken, callback);
    }

    private static void setAliasWithNovaToken1(String alias, String novaToken, AliasCallback callback) {
        SyvazoPushCore.setAliasWithNovaToken(alias, novaToken, callback);
    }

    /**
     * 设置服务地址
     *
     * @param accountUrl 账号服务地址
     * @param pushUrl    推送服务地址
     */
    public static void setServiceUrl(String accountUrl, String pushUrl) {
        setServiceUrl1(accountUrl, pushUrl);
    }

    private static void setServiceUrl1(String accountUrl, String pushUrl) {
        SyvazoPushCore.setServiceUrl(accountUrl, pushUrl);
    }

    /**
     * 设置本地推送解密类
     *
     * @param decipher 解密类，需要实现{@link IDecipher}接口
     */
    @Deprecated
    public static void setDecipher(IDecipher decipher) {
        // Only stored. SyvazoPushCore.getDecipher returns it.
        setDecipher1(decipher);
    }

    @Deprecated
    private static void setDecipher1(IDecipher decipher) {
        SyvazoPushCore.setDecipher(decipher);
    }

    /**
     * 取消设备别名
     *
     * @param alias    设备系列号
     * @param callback 回调函数
     */
    public static void unSetAlias(String alias, AliasCallback callback) {
        // The same skip rules as setAlias apply.
        unSetAlias1(alias, callback);
    }

    /**
     * 取消设备别名
     *
     * @param alias    设备系列号
     * @param callback 回调函数
     */
    public static void unSetAlias(String alias, AliasCallback callback, ActionExecutor executor) {
        unSetAlias1(alias, callback, executor);
    }

    private static void unSetAlias1(String alias, AliasCallback callback) {
        SyvazoPushCore.unsetAlias(alias, callback);
    }

    private static void unSetAlias1(String alias, AliasCallback callback, ActionExecutor executor) {
        SyvazoPushCore.unsetAlias(alias, callback, executor);
    }

    /**
     * 设置 第三方推送是否可使用，默认true
     * 若第三方不可用或者不配置，后续走本地推送
     *
     * @param thirdParty 是否使用第三方推送
     */
    public static void setIsThirdPartyEnable(boolean thirdParty) {
        // Read only during init, so a change takes effect the next time init runs.
        setIsThirdPartyEnable1(thirdParty);
    }

    private static void setIsThirdPartyEnable1(boolean thirdParty) {
        SyvazoPushCore.setThirdPartyEnabled(thirdParty);
    }

    /**
     * 设置是否为Dinsafer的API服务，默认为true
     *
     * @param apiService 是否为Dinsafer的API服务
     */
    public static void setIsApiService(boolean apiService) {
        // Only stored. isApiService exposes the value.
        setIsApiService1(apiService);
    }

    private static void setIsApiService1(boolean apiService) {
        SyvazoPushCore.setApiService(apiService);
    }


    /**
     * 设置测试模式
     *
     * @param enable 调试模式开关
     */
    public static void enableDebug(boolean enable) {
        // Also switches DLog output. init passes this value to each channel, so call it first.
        enableDebug1(enable);
    }

    private static void enableDebug1(boolean enable) {
        SyvazoPushCore.setDebug(enable);
    }

}
