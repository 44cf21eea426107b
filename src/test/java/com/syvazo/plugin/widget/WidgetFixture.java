package com.syvazo.plugin.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iget.m5.standin.cloud.CloudStandIn;
import com.iget.m5.standin.cloud.DincoreRoutes;
import com.iget.m5.standin.cloud.WidgetRoutes;
import com.lorrarel.apis.ISmartWidget;
import com.lorrarel.bridge.Bridge;
import com.syvazo.dincore.DinCore;
import com.syvazo.dincore.DincoreCloud;
import com.syvazo.dincore.DincoreCloud.Reply;
import com.syvazo.plugin.widget.model.TuyaPlugInfo;
import com.syvazo.plugin.widget.view.SmartWidgetActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** The cloud stand-in with the widget's routes, a signed-in user, and the widget opened as the app opens it. */
public final class WidgetFixture {

    public final CloudStandIn cloud;
    public final String token;
    public final String device = "panel-" + System.nanoTime();
    /** The Tuya plugs the app hands to the widget. */
    public final List<TuyaPlugInfo> plugs = new ArrayList<>();

    public WidgetFixture() throws Exception {
        cloud = DincoreCloud.start();
        WidgetRoutes.install(cloud);
        String email = "w" + System.nanoTime() + "@home.test";
        Reply<Object> code = new Reply<>();
        DinCore.getUserInstance().getEmailValidateCode(email, code);
        code.get();
        Reply<Object> signUp = new Reply<>();
        DinCore.getUserInstance().registerAccountWithEmail(email, DincoreRoutes.codeSentTo(cloud, email), signUp);
        signUp.get();
        token = DinCore.getUserInstance().getUser().getToken();
    }

    /** Opens the widget as the app's panel page does, through the bridge. */
    public SmartWidgetActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bridge.getInstance().register(ISmartWidget.class, new SmartWidget());
        Bridge.getInstance().plugin(ISmartWidget.class).start(host, new SmartWidgetBuilder()
                .setAppId(DincoreCloud.APP_ID).setHomeId("home-1").setDeviceId(device).setUserToken(token)
                .setTuya_plug(plugs).setTuya_blub(new ArrayList<>())
                .setConfigAssertFileName("widgetConfig.json"));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(SmartWidgetActivity.class.getName(), started.getComponent().getClassName());
        SmartWidgetActivity widget = Robolectric.buildActivity(SmartWidgetActivity.class, started).setup().get();
        idle();
        return widget;
    }

    /** Runs the main looper (animations, the cloud's answers) for two seconds of its clock and one of real time. */
    public static void idle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The view of the fragment on top of the widget's stack. */
    public static View top(SmartWidgetActivity widget) {
        return widget.getFragmentList().get(widget.getFragmentList().size() - 1).getView();
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /** The list row that shows the text. */
    public static View row(View view, String text) {
        View found = find(view, text);
        while (found != null && !(found.getParent() instanceof RecyclerView)) {
            found = (View) found.getParent();
        }
        if (found == null) {
            throw new AssertionError("no row shows " + text + " in " + texts(view, new ArrayList<>()));
        }
        return found;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
