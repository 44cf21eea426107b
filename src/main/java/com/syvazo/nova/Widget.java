/*
 * Drives a home-screen widget that arms and disarms a panel: it draws its buttons from values
 * stored in DBUtil and turns taps into starts of WidgetService. onUpdate builds the RemoteViews
 * and gives each button a broadcast PendingIntent that carries the view id in its data URI. It
 * then renders one of three states: no panel, panel offline, or panel online with the current mode
 * highlighted. A tap comes back to onReceive as ACTION_CLICK, which maps the view id to an
 * ArmStatus value for the service or opens SpashActivity, and other code calls update to request a
 * redraw.
 */
package com.syvazo.nova;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.syvazo.module.spash.SpashActivity;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.DDSystemUtil;
import com.syvazo.widget.WidgetService;
import com.iget.m5.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import com.syvazo.config.LocalKey;

/**
 * Implementation of App Widget functionality.
 */
public class Widget extends AppWidgetProvider {

    private static boolean isDarkMode = false;

    private final String TAG = "widget";

    private final String ACTION_CLICK = "com.syvazo.widget.ACTION_CLICK";


    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
        DDLog.d(TAG, "LT Test : onEnabled");
        // Runs when the first instance is placed. DBUtil is constructed with the context here,
        // before the static DBUtil reads made by later callbacks.
        new DBUtil(context);
        super.onEnabled(context);
    }

    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
        DDLog.d(TAG, "LT Test : onDisabled");
        // Runs when the last instance is removed, and stops the WidgetService that clickArmStatus
        // starts for each tap.
        Intent intent = new Intent(context, WidgetService.class);
        context.stopService(intent);
        super.onDisabled(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        DDLog.d(TAG, "LT Test : onUpdate");
        // The appWidgetIds passed in are not used: one RemoteViews is built, and updateWidget
        // applies it to every instance of this provider.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);
        remoteViews.setOnClickPendingIntent(R.id.tv_arm, getPendingIntent(context, R.id.tv_arm));
        remoteViews.setOnClickPendingIntent(R.id.tv_disarm, getPendingIntent(context, R.id.tv_disarm));
        remoteViews.setOnClickPendingIntent(R.id.tv_homearm, getPendingIntent(context, R.id.tv_homearm));
        remoteViews.setOnClickPendingIntent(R.id.tv_sos, getPendingIntent(context, R.id.tv_sos));
        remoteViews.setOnClickPendingIntent(R.id.widget_title, getPendingIntent(context, R.id.widget_title));

        // Labels are set first, so updateWidget can then replace the tv_device_offline text with
        // the no-panel message.
        resetLanguage(remoteViews, context);
        intentStatus = DBUtil.Num("widget_intent_status");
        updateWidget(context, remoteViews);

    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        Log.d(TAG, "onAppWidgetOptionsChanged: ");
        // Resizing redraws through the same path as a regular update.
        onUpdate(context, appWidgetManager, new int[]{appWidgetId});
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            // Constructed on every broadcast, ahead of the DBUtil reads that onReceive, onUpdate
            // and clickArmStatus make. A failure here is only logged, and handling carries on.
            new DBUtil(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String action = intent.getAction();
        DDLog.d(TAG, "onReceive action:" + action);
        DDLog.d(TAG, "onReceive " + this.hashCode());
        if (ACTION_CLICK.equals(action)) {
            Uri uri = intent.getData();
            int resID = -1;
            if (uri != null) {
                // The data comes from getPendingIntent in the form hx:<view id>, so the
                // scheme-specific part is the numeric id. With no data, resID stays -1 and no case
                // matches.
                resID = Integer.parseInt(uri.getSchemeSpecificPart());
            }

            switch (resID) {
                case R.id.tv_arm:
                    DDLog.d(TAG, "LT Test : onReceive touch img_arm");
                    clickArmStatus(context, ArmStatus.STATUS_ARM);
                    break;
                case R.id.tv_disarm:
                    DDLog.d(TAG, "LT Test : onReceive touch img_disarm");
                    clickArmStatus(context, ArmStatus.STATUS_DISARM);
                    break;
                case R.id.tv_homearm:
                    DDLog.d(TAG, "LT Test : onReceive touch img_homearm");
                    clickArmStatus(context, ArmStatus.STATUS_HOMEARM);
                    break;
                case R.id.tv_sos:
                    DDLog.d(TAG, "LT Test : onReceive ");
                    clickArmStatus(context, ArmStatus.STATUS_SOS);
                    break;
                case R.id.widget_title:
                    // NEW_TASK is set because the activity is started from a receiver context,
                    // which has no activity task of its own.
                    Intent intent1 = new Intent(context, SpashActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                    break;
            }
        }
        // Called after the click handling so that AppWidgetProvider still dispatches the framework
        // actions, such as ACTION_APPWIDGET_UPDATE to onUpdate.
        super.onReceive(context, intent);
    }

    private PendingIntent getPendingIntent(Context context, int imageViewId) {
        // 创建点击事件引发的Intent
        Intent intent = new Intent();
        intent.setClass(context, Widget.class);
        intent.setAction(ACTION_CLICK);
        // Each button gets its own data URI, so the intents differ under Intent.filterEquals and
        // no button's PendingIntent replaces another's. The random request code below also gives
        // each update a fresh PendingIntent.
        intent.setData(Uri.parse("hx:" + imageViewId));
        // 点击事件发生时PendingIntent对象会发送给本类，由onReceive方法处理
        return PendingIntent.getBroadcast(context, new Random().nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Codes sent to WidgetService as the service_status extra, and compared with the stored
     * service_status in updateArmStatus.
     */
    public static class ArmStatus {
        public static final int STATUS_ARM = 0;
        public static final int STATUS_HOMEARM = 1;
        public static final int STATUS_DISARM = 2;
        public static final int STATUS_SOS = 3;
    }

    /**
     * Does nothing unless checkInfoIsHas finds a stored uid and device name. Otherwise it starts
     * WidgetService with the chosen code; for example, a tap on tv_homearm sends service_status 1.
     */
    public void clickArmStatus(Context context, int activate_status) {
        if (!checkInfoIsHas(context)) {
            return;
        }
        DDLog.d(TAG, "LT Test : clickArmStatus, status is " + activate_status);
        Intent intent = new Intent(context, WidgetService.class);
        intent.putExtra("service_status", activate_status);
        DDSystemUtil.startService(intent);
    }


    private void updateWidget(Context context, RemoteViews remoteViews) {
        DDLog.d(TAG, "LT Test updateWidget ");
        remoteViews.setInt(R.id.rl_root, "setBackgroundResource", R.drawable.widget_rectangle1);
        remoteViews.setInt(R.id.rl_root, "setBackgroundResource", R.drawable.widget_rectangle);
        // The title shows the stored family name in all three states, including no panel and
        // offline.
        remoteViews.setTextViewText(R.id.tv_title, DBUtil.Str("widget_current_family_name"));
        remoteViews.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.widget_title_text));
        remoteViews.setTextColor(R.id.tv_device_offline, context.getResources().getColor(R.color.widget_title_text));

        // Without a uid or device name, the buttons are hidden and the no-panel text is shown.
        // With them but offline, the offline text is shown instead. Only an online panel shows the
        // buttons with the current mode.
        if (!checkInfoIsHas(context)) {
            DDLog.d(TAG, "updateWidget: no pannel");
            remoteViews.setViewVisibility(R.id.ll_button, View.GONE);
            remoteViews.setViewVisibility(R.id.widget_noDevice, View.VISIBLE);
            remoteViews.setTextViewText(R.id.tv_device_offline, getLocalText("widget_string_no_pannel"));
        } else {
            if (isPannelOnline()) {
                DDLog.d(TAG, "updateWidget: pannel online");
                remoteViews.setViewVisibility(R.id.ll_button, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.widget_noDevice, View.GONE);

                updateArmStatus(remoteViews, context);
            } else {
                DDLog.d(TAG, "updateWidget: pannel offline");
                remoteViews.setViewVisibility(R.id.ll_button, View.GONE);
                remoteViews.setViewVisibility(R.id.widget_noDevice, View.VISIBLE);
                remoteViews.setTextViewText(R.id.tv_device_offline, getLocalText("widget_string_offline_device"));

            }
        }

        // Updating by ComponentName pushes the same views to every placed instance of this
        // provider.
        ComponentName thisWidget = new ComponentName(context, Widget.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        manager.updateAppWidget(thisWidget, remoteViews);
    }

    private void updateArmStatus(RemoteViews remoteViews, Context context) {
        // A stored 0, 1 or 2 highlights arm, home arm or disarm. Any other value, 3 included,
        // falls to the default and highlights disarm.
        int currentArmStatus = DBUtil.Num("service_status");
        DDLog.d(TAG, "updateArmStatus currentArmStatus:" + currentArmStatus);
        int currentArmStatusButton;
        switch (currentArmStatus) {
            case ArmStatus.STATUS_ARM:
                currentArmStatusButton = R.id.tv_arm;
                break;
            case ArmStatus.STATUS_HOMEARM:
                currentArmStatusButton = R.id.tv_homearm;
                break;
            case ArmStatus.STATUS_DISARM:
                currentArmStatusButton = R.id.tv_disarm;
                break;
            default:
                currentArmStatusButton = R.id.tv_disarm;
                break;
        }
        HashMap<Integer, int[]> resMap = new HashMap<Integer, int[]>();
        resMap.put(R.id.tv_arm, new int[]{R.drawable.selector_arm, R.drawable.icon_ios_widget_arm_active});
        resMap.put(R.id.tv_disarm, new int[]{R.drawable.selector_disarm, R.drawable.icon_ios_widget_disarm_active});
        resMap.put(R.id.tv_homearm, new int[]{R.drawable.selector_homearm, R.drawable.icon_ios_widget_homearm_active});
        resMap.put(R.id.tv_sos, new int[]{R.drawable.selector_sos, R.drawable.icon_ios_widget_sos_active});

        // Map order does not matter, because each of the four views is set on its own. The active
        // view gets its index-1 drawable and the active colour; the others get index 0 and the
        // inactive colour.
        Iterator iterator = resMap.keySet().iterator();
        while (iterator.hasNext()) {
            Integer viewId = (Integer) iterator.next();

            // viewId is unboxed for this comparison, so ids are compared by value.
            if (viewId == currentArmStatusButton) {
                remoteViews.setTextColor((int) viewId, context.getResources().getColor(R.color.widget_active_text_color));
                remoteViews.setTextViewCompoundDrawables((int) viewId, 0, resMap.get(viewId)[1], 0, 0);
            } else {
                remoteViews.setTextColor((int) viewId, context.getResources().getColor(R.color.widget_disactive_text_color));
                remoteViews.setTextViewCompoundDrawables((int) viewId, 0, resMap.get(viewId)[0], 0, 0);
            }
        }

        // SOS is only shown for family levels 30 and 20
        remoteViews.setViewVisibility(R.id.tv_sos, DBUtil.Exists("widget_family_level") && (LocalKey.ADMIN == DBUtil.Num("widget_family_level") || LocalKey.USER == DBUtil.Num("widget_family_level")) ? View.VISIBLE : View.GONE);
    }

    /**
     * Labels come from DBUtil rather than app resources. A missing or empty stored string yields
     * "", so the view shows blank text.
     */
    public String getLocalText(String msg) {
        if (TextUtils.isEmpty(DBUtil.Str(msg))) {
            return "";
        }

        return DBUtil.Str(msg);
    }

    /**
     * widget_uid only needs to exist, while widget_current_device_name must also be non-empty.
     * Both are required before buttons are drawn or taps are handled.
     */
    private boolean checkInfoIsHas(Context context) {
        if (!DBUtil.Exists("widget_uid")) {
            return false;
        }
        if (!DBUtil.Exists("widget_current_device_name") || TextUtils.isEmpty(DBUtil.Str("widget_current_device_name"))) {
            return false;
        }
        return true;
    }

    /**
     * A missing widget_device_status counts as offline.
     */
    private boolean isPannelOnline() {
        if (!DBUtil.Exists("widget_device_status")) {
            return false;
        } else {
            return DBUtil.Bool("widget_device_status");
        }
    }

    private void resetLanguage(RemoteViews remoteViews, Context context) {
        remoteViews.setTextViewText(R.id.tv_arm, getLocalText("widget_string_arm"));
        remoteViews.setTextViewText(R.id.tv_homearm, getLocalText("widget_string_homearm"));
        remoteViews.setTextViewText(R.id.tv_disarm, getLocalText("widget_string_disarm"));
        remoteViews.setTextViewText(R.id.tv_sos, getLocalText("widget_string_sos"));
        remoteViews.setTextViewText(R.id.tv_device_offline, getLocalText("widget_string_offline_device"));
    }

    /**
     * Requests a redraw from any caller by broadcasting ACTION_APPWIDGET_UPDATE to this provider.
     * A null context is ignored.
     */
    public static final void update(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.setClass(context, Widget.class);
        Bundle bundle = new Bundle();
        // AppWidgetProvider calls onUpdate only for a non-empty id array, so one placeholder id is
        // sent. onUpdate ignores the ids and redraws every instance.
        int[] widgetIds = new int[]{AppWidgetManager.INVALID_APPWIDGET_ID};
        bundle.putIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
        intent.putExtras(bundle);
        context.sendBroadcast(intent);
    }

    /**
     * Holds the widget_intent_status value loaded in onUpdate; it is -1 until then.
     */
    private int intentStatus = -1;
}
