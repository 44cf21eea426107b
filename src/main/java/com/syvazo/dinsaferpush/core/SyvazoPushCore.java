/*
 * Holds the process-wide push state in static fields and picks one push channel at init. init
 * stores the context, prepares the cache and the API layer, and checks that the manifest carries
 * an app id and a secret key. It then either takes the local channel or builds third-party channel
 * objects from manifest entries, keeping the first one, by descending weight, whose own init
 * succeeds. The alias methods then apply or remove the alias both on that chosen channel and
 * through ApiManager, with the manifest app id and secret key. setDebug and setThirdPartyEnabled
 * are read during init, so they must be called before it.
 */
package com.syvazo.dinsaferpush.core;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.syvazo.dinsaferpush.Const;
import com.syvazo.dinsaferpush.PushChannel;
import com.syvazo.dinsaferpush.decode.IDecipher;
import com.syvazo.dinsaferpush.interf.IThirdPartyPushInterface;
import com.syvazo.dinsaferpush.network.ApiManager;
import com.syvazo.dinsaferpush.utils.SyvazoPushCache;
import com.syvazo.dinsaferpush.utils.MenifestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * 建议使用方式如下
 * |-设置解密实例 setDecipher(decipher)
 * |-初始化PushSDK init(context)
 * |-设置设备别名 setAlias(alias, aliasCallback)
 * |-取消设备别名 unsetAlias(alias, aliasCallback)
 * |-设置测试模式 setDebug(debug)
 * |-设置是否为APIService provider服务 setApiService(true)
 **/
@SuppressWarnings("ALL")
public final class SyvazoPushCore {


    private static final String TAG = "SyvazoPushCore";

    /**
     * Only stored by setDecipher and returned by getDecipher here.
     */
    private static IDecipher decipher;

    /**
     * Set by init to the chosen third-party channel, or to DINSAFERPUSH on the local path; it
     * stays null if the first init stops at the manifest check.
     */
    private static PushChannel currentChannel;

    /**
     * The channel object whose init succeeded; it is null on the local path, which makes
     * isInitialized false.
     */
    private static IThirdPartyPushInterface thirdPartyPush;

    private static Context appContext;

    /**
     * Rebuilt by each initThirdParty call; after sorting, its iteration order is the try order.
     */
    private static Map<PushChannel, IThirdPartyPushInterface> thirdPartyChannels;
    /**
     * Read only by init, so it must be set before init.
     */
    private static boolean thirdPartyEnabled = true;

    private static boolean apiService = true;
    /**
     * Passed to each channel's init, so it affects the channels only if it is set before init.
     */
    private static boolean debug = false;

    private SyvazoPushCore() {
    }


    /**
     * Returns a LinkedHashMap so that iteration keeps the sorted order. Example: {FCM (weight 2),
     * HMS (weight 3)} becomes HMS, then FCM.
     */
    private static HashMap<PushChannel, IThirdPartyPushInterface> sortByWeight(Map<PushChannel, IThirdPartyPushInterface> channels) {
        Set<PushChannel> keys = channels.keySet();

        Set<PushChannel> sortKey = new TreeSet<>(new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                PushChannel channel1 = (PushChannel) o1;
                PushChannel channel2 = (PushChannel) o2;
                // Sorts by descending weight. A TreeSet treats a comparison result of zero as a
                // duplicate, so channels with equal weight would be merged into one; the enum's
                // weights are all distinct.
                return channel2.getWeight() - channel1.getWeight();
            }
        });

        sortKey.addAll(keys);
        HashMap<PushChannel, IThirdPartyPushInterface> sortMap = new LinkedHashMap<>();
        for (PushChannel channel : sortKey) {
            DLog.d(Const.TAG, "sortInterface: " + channel.name());
            sortMap.put(channel, channels.get(channel));
        }
        return sortMap;
    }

    /**
     * 初始化SDK
     *
     * @param context 需为Application实例
     */
    public static void init(Context context) {

        // This must be set first, because the manifest reads, the application id and the channel
        // inits all use this context.
        SyvazoPushCore.appContext = context;
        DLog.d(Const.TAG, "applicationId:" + getApplicationId());

        // 配置上下文，Api模块使用全局上下文
        SyvazoPushCache.init(context);
        // The cast throws ClassCastException unless the context is an Application.
        ApiManager.init((Application) context);

        // 如果不成功，终止下面流程(推送SDK配置有问题)
        if (!isManifestValid()) {
            return;
        }

        // 不使用第三方推送，直接走本地
        if (!isThirdPartyEnabled()) {
            // Local path: thirdPartyPush becomes null, so the alias methods will log and return.
            initSyvazoPush();
            return;
        }

        // 尝试交由当前第三方推送，但若不成功，走本地
        if (initThirdParty()) {
            return;
        }

        DLog.e(Const.TAG, TAG + " --> inti: thirdparty push channel initial error, start initial syvazo push channel.");
        // Reached when no channel entry exists or when none of the entries initialises.
        initSyvazoPush();
    }

    /**
     * 设置本地推送解密类
     *
     * @param decipher 解密类，需要实现{@link IDecipher}接口
     */
    public static void setDecipher(IDecipher decipher) {
        SyvazoPushCore.decipher = decipher;
    }

    /**
     * 设置设备别名, 使用Dinsafer的API服务
     *
     * @param alias 设备系列号
     */
    public static void setAlias(String alias, AliasCallback callback) {
        setAlias(alias, callback, null);
    }

    /**
     * 设置设备别名, 使用Dinsafer的API服务
     *
     * @param alias 设备系列号
     */
    public static void setAlias(String alias, AliasCallback callback, ActionExecutor executor) {
        // Checks the manifest again on each call, and also needs a chosen third-party channel.
        if (!isInitialized()) {
            DLog.e(Const.TAG, "Syvazo Push not init, skip setAlias.");
            return;
        }

        if (TextUtils.isEmpty(alias)) {
            DLog.e(Const.TAG, "setAlias: alias is null");
            return;
        }

        // The alias is applied to the chosen channel first, then sent to the server with that
        // channel, its current token and the manifest credentials.
        thirdPartyPush.setAlias(appContext, alias);
        ApiManager.setAlias(getAppId(), thirdPartyPush.getChannel(), thirdPartyPush.getToken(), alias, getSecretKey(), getApplicationId(), callback, executor);
    }

    /**
     * 设置服务地址
     *
     * @param accountServiceUrl 账号服务地址
     * @param pushServiceUrl    推送服务地址
     */
    public static void setServiceUrl(String accountServiceUrl, String pushServiceUrl) {
        ApiManager.setServiceUrl(accountServiceUrl, pushServiceUrl);
    }

    /**
     * Runs the same checks as setAlias; the server call carries the given token instead of the
     * application id and takes no executor.
     */
    public static void setAliasWithNovaToken(String alias, String novaToken, AliasCallback callback) {
        if (!isInitialized()) {
            DLog.e(Const.TAG, "Syvazo Push not init, skip setAlias.");
            return;
        }

        if (TextUtils.isEmpty(alias)) {
            DLog.e(Const.TAG, "setAlias: alias is null");
            return;
        }

        thirdPartyPush.setAlias(appContext, alias);
        ApiManager.setAliasWithoutToken(getAppId(), thirdPartyPush.getChannel(), thirdPartyPush.getToken(), alias, getSecretKey(), novaToken, callback);
    }

    /**
     * 设置是否使用第三方推送，或者仅使用本地
     * 默认使用第三方推送
     *
     * @param thirdPartyEnabled 是否使用第三方推送，默认true
     */
    public static void setThirdPartyEnabled(boolean thirdPartyEnabled) {
        SyvazoPushCore.thirdPartyEnabled = thirdPartyEnabled;
    }

    /**
     * 返回是否使用第三方推送，或者仅使用本地
     * 默认使用第三方推送
     *
     * @return 默认true
     */
    public static boolean isThirdPartyEnabled() {
        return thirdPartyEnabled;
    }

    /**
     * 获取当前解密类
     *
     * @return 返回当前实现了{@link IDecipher}接口的解密类
     */
    public static IDecipher getDecipher() {
        return decipher;
    }

    /**
     * 取消设备别名
     *
     * @param alias    设备系列号
     * @param callback 回调
     */
    public static void unsetAlias(String alias, AliasCallback callback) {
        unsetAlias(alias, callback, null);
    }

    /**
     * 取消设备别名
     *
     * @param alias    设备系列号
     * @param callback 回调
     */
    public static void unsetAlias(String alias, AliasCallback callback, ActionExecutor executor) {
        if (!isInitialized()) {
            DLog.e(Const.TAG, "unSetAlias: Syvazo Push not init, skip unsetAlias.");
            return;
        }

        if (TextUtils.isEmpty(alias)) {
            DLog.e(Const.TAG, "unsetAlias: alias is null");
            return;
        }

        thirdPartyPush.unsetAlias(appContext, alias);
        // Unlike setAlias, this server call is not given the channel.
        ApiManager.unsetAlias(getAppId(), thirdPartyPush.getToken(), alias, getSecretKey(), getApplicationId(), callback, executor);
    }

    /**
     * 设置测试模式
     *
     * @param debug 调试模式开关
     */
    public static void setDebug(boolean debug) {
        // Also switches DLog's logging; the same flag reaches each channel's init.
        SyvazoPushCore.debug = debug;
        DLog.isDebug = debug;
    }

    public static PushChannel getCurrentChannel() {
        return currentChannel;
    }

    /**
     * 设置是否为Dinsafer的API服务，默认为true
     *
     * @param apiService 是否为Dinsafer的API服务
     */
    public static void setApiService(boolean apiService) {
        // Only stored here; isApiService exposes it.
        SyvazoPushCore.apiService = apiService;
    }

    public static IThirdPartyPushInterface getThirdPartyPush() {
        return thirdPartyPush;
    }

    /**
     * 返回是否为Dinsafer的API服务，默认为true
     */
    public static boolean isApiService() {
        return apiService;
    }

    /**
     * 校验数据是否有效
     */
    private static boolean isManifestValid() {
        return checkManifest();
    }

    private static boolean checkManifest() {
        // The app id is checked first, and the secret key is read only when the app id is present;
        // init stops if either one is empty.
        String appId = getAppId();
        DLog.d(Const.TAG, TAG + " --> checkMenifest key:SyvazoPush_APPID value:" + appId);
        if (!TextUtils.isEmpty(appId)) {
            String secretKey = getSecretKey();

            DLog.d(Const.TAG, TAG + " --> checkMenifest key:SyvazoPush_SECRETKEY value:" + secretKey);
            if (!TextUtils.isEmpty(secretKey)) {
                return true;
            } else {
                DLog.e(Const.TAG, "SyvazoPush_SECRETKEY is null");
            }
        } else {
            DLog.e(Const.TAG, "SyvazoPush_APPID is null");
        }
        return false;
    }

    /**
     * Reads the manifest meta-data through appContext, which init sets.
     */
    private static String getAppId() {
        return MenifestUtil.getApplicationMetaData(appContext, Const.APP_ID_META_KEY);
    }

    private static String getSecretKey() {
        return MenifestUtil.getApplicationMetaData(appContext, Const.SECRET_KEY_META_KEY);
    }

    private static boolean initThirdParty() {
        HashMap<String, String> channelMap = new HashMap<>();
        // Reset on each call, so channel objects from an earlier init are dropped.
        thirdPartyChannels = new HashMap<>();

        Bundle bundle = MenifestUtil.getMetaData(appContext);

        //遍历bundle
        if (bundle != null && bundle.size() > 0) {
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                // Only keys with the SyvazoPushChannel prefix count. Each value must be a fully
                // qualified class name.
                if (!TextUtils.isEmpty(key) && key.startsWith(Const.SYVAZO_PUSH_CHANNEL_KEY)) {
                    // getString yields null for a value that is not a string; the loop below logs
                    // such an entry and skips it.
                    String value = bundle.getString(key);
                    channelMap.put(key, value);
                }
            }
        }

        // With no channel entries, init falls back to the local path.
        if (channelMap.isEmpty()) {
            DLog.e(Const.TAG, TAG + " --> initThirdParty: You has not define the support platform in the AndroidMenifest.xml.");
            return false;
        }

        Set<String> thirdPartyKeys = channelMap.keySet();
        for (String k : thirdPartyKeys) {
            String v = channelMap.get(k);
            if (TextUtils.isEmpty(v)) {
                DLog.e(Const.TAG, TAG + " --> initThirdParty: Meta error key:" + k + " value:" + v);
            } else {
                try {
                    List<Class<?>> interfaceList = new ArrayList<>();
                    // Loads the named class; any failure here or during instantiation is caught
                    // below and skips only this entry.
                    Class<?> channelClass = Class.forName(v);
                    interfaceList.addAll(Arrays.asList(channelClass.getInterfaces()));
                    Class<?> superChannelClass = channelClass.getSuperclass();
                    // Collects the interfaces declared directly on the class and on each
                    // superclass up to Object; an interface that only extends
                    // IThirdPartyPushInterface is not counted.
                    while (!superChannelClass.equals(Object.class)) {
                        interfaceList.addAll(Arrays.asList(superChannelClass.getInterfaces()));
                        superChannelClass = superChannelClass.getSuperclass();
                    }
                    if (interfaceList.contains(IThirdPartyPushInterface.class)) {
                        // Needs an accessible no-argument constructor.
                        IThirdPartyPushInterface thirdPartyPushInterface = (IThirdPartyPushInterface) channelClass.newInstance();
                        // When two entries report the same channel, the one met first in the map's
                        // iteration is kept.
                        if (thirdPartyChannels != null && !thirdPartyChannels.containsKey(thirdPartyPushInterface.getChannel())) {
                            thirdPartyChannels.put(thirdPartyPushInterface.getChannel(), thirdPartyPushInterface);
                            DLog.e(Const.TAG, thirdPartyPushInterface.getChannel().name());
                        }
                    } else {
                        DLog.d(Const.TAG, TAG + " --> initThirdParty: " + v + " does not implementation interface IThirdPartyPushInterface");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DLog.d(Const.TAG, TAG + " --> initThirdParty: " + e.getMessage());
                }
            }
        }
        // A single channel needs no sorting.
        if (thirdPartyChannels != null && thirdPartyChannels.keySet().size() > 1) {
            // 若存在多个第三方推送，则按照优先级别高的开始
            thirdPartyChannels = sortByWeight(thirdPartyChannels);
        }
        // Channels are tried in order, stopping at the first whose init returns true, and later
        // ones are never initialised. The method returns false when the map is empty or every init
        // fails.
        for (PushChannel channel : thirdPartyChannels.keySet()) {
            IThirdPartyPushInterface tpi = thirdPartyChannels.get(channel);
            if (tpi.init(appContext, debug)) {
                thirdPartyPush = tpi;
                currentChannel = thirdPartyPush.getChannel();
                DLog.e(Const.TAG, TAG + " --> initThirdParty: Channel " + currentChannel.name() + " init success. Cached Token: " + thirdPartyPush.getToken());

                return true;
            } else {
                DLog.e(Const.TAG, TAG + " --> initThirdParty: Channel " + tpi.getChannel().name() + " init fail.");
            }
        }
        return false;
    }

    private static void initSyvazoPush() {
        DLog.e(Const.TAG, TAG + " --> initSyvazoPush: ThirdParty Push Channel not initial, start initial syvazo push channel");
        currentChannel = PushChannel.DINSAFERPUSH;
        thirdPartyPush = null;
    }

    private static String getApplicationId() {
        if (appContext != null) {
            Context applicationContext = appContext.getApplicationContext();
            String applicationId = applicationContext.getPackageName();
            if (!TextUtils.isEmpty(applicationId)) {
                // Example: the package com.example.app gives com_example_app; the result is null
                // when there is no context or the package name is empty.
                return applicationId.replace(".", "_");
            }
        }
        return null;
    }

    private static boolean isInitialized() {
        boolean aliasAble = true;

        // Needs a valid manifest, a chosen channel and a third-party instance; the local
        // DINSAFERPUSH path leaves the last one null.
        if (SyvazoPushCore.isManifestValid() && currentChannel != null && thirdPartyPush != null) {
            return aliasAble;
        }

        return false;
    }

}
