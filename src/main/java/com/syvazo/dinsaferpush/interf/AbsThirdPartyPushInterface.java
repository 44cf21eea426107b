/*
 * Supplies shared behaviour for channel-specific push integrations. The app id and key are read
 * from the application's manifest meta-data under KEY_APP_ID and KEY_APP_KEY. The token is stored
 * in and read from SyvazoPushCache, keyed by getChannel(). onDo turns a received token into a
 * broadcast addressed to this app's package. Subclasses must provide getChannel, init, isSupport
 * and register; the alias, resume and stop hooks do nothing here.
 */
package com.syvazo.dinsaferpush.interf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.syvazo.dinsaferpush.PushChannel;
import com.syvazo.dinsaferpush.core.DLog;
import com.syvazo.dinsaferpush.utils.SyvazoPushCache;
import com.syvazo.dinsaferpush.utils.MenifestUtil;

/**
 * Implementation of third party push ,a super class
 */
public abstract class AbsThirdPartyPushInterface implements IThirdPartyPushInterface {
    /**
     * These are protected and non-final, so a subclass can point the lookups at its own meta-data
     * names before getAppId or getAppKey runs.
     */
    protected String KEY_APP_ID = "APP_ID";
    protected String KEY_APP_KEY = "APP_KEY";

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    public String getAppId(Context context) {
        String appId = MenifestUtil.getApplicationMetaData(context, KEY_APP_ID);
        DLog.d("SyvazoPush", "getAppId --> key:" + KEY_APP_ID + " value:" + appId);
        if (TextUtils.isEmpty(appId)) DLog.e("SyvazoPush","appId is null");
        return appId;
    }

    @Override
    public String getAppKey(Context context) {
        String appKey = MenifestUtil.getApplicationMetaData(context, KEY_APP_KEY);
        DLog.d("SyvazoPush", "getAppKey : key:" + KEY_APP_KEY + " value:" + appKey);
        if (TextUtils.isEmpty(appKey)) DLog.e("SyvazoPush", "appkey is null");
        return appKey;
    }

    @Override
    public int getChannelCode() {
        // With no channel the code is 0.
        return getChannel() == null ? 0 : getChannel().getCode();
    }

    @Override
    public String getToken() {
        return SyvazoPushCache.getToken(this.getChannel());
    }

    @Override
    public void onDo(Context context, String action, Object... params) {
        // For the token action, params must be a PushChannel followed by the token String, or the
        // casts throw. Any other action does nothing.
        if (TextUtils.isEmpty(action)) return;
        switch (action) {
            case "com.dinsfer.ACTION_ON_RECEIVE_TOKEN": {
                PushChannel pushChannel = (PushChannel) params[0];
                String token = (String) params[1];
                Bundle bundle = new Bundle();
                bundle.putSerializable("push_channel", pushChannel);
                bundle.putString("token", token);
                Intent intent = new Intent();
                intent.setAction("com.dinsfer.ACTION_ON_RECEIVE_TOKEN");
                // setPackage keeps the broadcast inside this app. Because the category is the
                // package name, a receiver's intent filter must list that category to match.
                intent.addCategory(context.getPackageName());
                intent.setPackage(context.getPackageName());
                intent.putExtras(bundle);
                context.sendBroadcast(intent);
            }
            break;
        }
    }

    @Override
    public void resumePush(Context context) {

    }

    @Override
    public void setAlias(Context context, String alias) {

    }

    @Override
    public void setToken(String token) {
        // getToken reads back from the same cache key, so both depend on getChannel returning the
        // same value each time.
        SyvazoPushCache.saveToken(getChannel(),token);
    }

    @Override
    public void stopPush(Context context) {

    }

    @Override
    public void unsetAlias(Context context, String alias) {

    }
}
