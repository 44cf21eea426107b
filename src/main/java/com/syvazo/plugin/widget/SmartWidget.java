/*
 * Copies the settings carried by a builder into the shared Info singleton, then opens
 * SmartWidgetActivity from the given context.
 */
package com.syvazo.plugin.widget;

import android.content.Context;
import android.content.Intent;

import com.syvazo.plugin.widget.util.Info;
import com.syvazo.plugin.widget.view.SmartWidgetActivity;
import com.lorrarel.apis.IBuilder;
import com.lorrarel.apis.ISmartWidget;

public class SmartWidget implements ISmartWidget {
    @Override
    public void start(Context context, IBuilder iBuilder) {


        // iBuilder must be a SmartWidgetBuilder. Any other IBuilder throws ClassCastException;
        // null passes the cast and then fails on the first getter with a NullPointerException.
        SmartWidgetBuilder smartWidgetBuilder = (SmartWidgetBuilder) iBuilder;
        Info.getInstance().setAppId(smartWidgetBuilder.getAppId());
        Info.getInstance().setHomeId(smartWidgetBuilder.getHomeId());
        Info.getInstance().setDeviceId(smartWidgetBuilder.getDeviceId());
        Info.getInstance().setIp(smartWidgetBuilder.getIp());
        Info.getInstance().setDomain(smartWidgetBuilder.getDomain());
        Info.getInstance().setUserToken(smartWidgetBuilder.getUserToken());
        Info.getInstance().setTuya_blub(smartWidgetBuilder.getTuya_blub());
        Info.getInstance().setTuya_plug(smartWidgetBuilder.getTuya_plug());
        Info.getInstance().setCurrentLangMap(smartWidgetBuilder.getCurrentLangMap());
        Info.getInstance().setDefaultLangMap(smartWidgetBuilder.getDefaultLangMap());
        Info.getInstance().setCurrentSystemLangsMap(smartWidgetBuilder.getCurrentSystemLangsMap());
        // Exactly one source of configuration is stored. When a config object is present, the
        // asset file name is not set, so Info keeps whatever value it held before.
        if (smartWidgetBuilder.getWidgetConfig() != null) {
            Info.getInstance().setWidgetConfig(smartWidgetBuilder.getWidgetConfig());
        } else {
            Info.getInstance().setConfigAssetsFileName(smartWidgetBuilder.getConfigAssertFileName());
        }
        // Started only after every Info field above has been set.
        Intent intent = new Intent(context, SmartWidgetActivity.class);
        context.startActivity(intent);



    }
}
