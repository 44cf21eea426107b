package com.syvazo.module.settting.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.iget.m5.R;
import com.iget.m5.standin.cloud.CloudStandIn;
import com.iget.m5.standin.panel.PanelStandIn;
import com.syvazo.StartApp;
import com.syvazo.SyvaZoApplication;
import com.syvazo.model.FamilySwitchEvent;
import com.syvazo.module.main.MainScreen;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module_home.HomeCloud;
import com.syvazo.module_home.bean.Home;
import com.syvazo.util.CommonDataUtil;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * The settings screens' world: the app's own application against the program's cloud stand-in
 * (CloudStandIn.forApp, as the README's start brings it up) with a panel stand-in of its own, a
 * signed-up user whose home holds the panel, and the main screen started on that home.
 */
public final class SettingsApp {

    static CloudStandIn cloud;
    static PanelStandIn panel;

    /** The app's application, once the program's cloud (CloudStandIn.forApp) is up on a free port of this machine. */
    public static class App extends SyvaZoApplication {
        @Override
        public void onCreate() {
            try {
                if (cloud == null) {
                    StartApp.pickPorts();
                    panel = new PanelStandIn("panel-" + System.nanoTime(), "token-" + System.nanoTime());
                    cloud = CloudStandIn.forApp(panel);
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            super.onCreate();
        }
    }

    /**
     * A new user with a home that holds the panel, and the main screen started as the launcher opens
     * it, once it has switched to that home and its home page has taken the panel as the current one.
     */
    static MainActivity start() throws Exception {
        HomeCloud.signUp(cloud, "pw123456");
        Home home = HomeCloud.createHome("Home " + System.nanoTime());
        panel.onBound.accept(home.getHomeID());
        Switched switched = new Switched();
        EventBus.getDefault().register(switched);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 30 && !switched.done; i++) {
            idle(1);
        }
        EventBus.getDefault().unregister(switched);
        for (int i = 0; i < 30 && !panel.deviceId.equals(CommonDataUtil.getInstance().getCurrentPanelID()); i++) {
            idle(1);
        }
        idle(1);
        return main;
    }

    /** Told when the app has switched to a home. */
    public static class Switched {
        volatile boolean done;

        @Subscribe
        public void onEvent(FamilySwitchEvent event) {
            done = event.isSuccess();
        }
    }

    /** Opens a screen as its settings row does, and lets it load. */
    static <T extends com.syvazo.module.BaseFragment> T open(MainActivity main, T screen) {
        main.addCommonFragment(screen);
        idle(2);
        return screen;
    }

    /** Runs the main looper (animations, the cloud's and the panel's answers) for the given seconds. */
    static void idle(int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void click(View view) {
        view.performClick();
        idle(2);
    }

    /** Opens the settings tab and the row that shows the text. */
    public static void settingsRow(MainActivity main, String text) {
        main.smoothToSetting();
        idle(2);
        // each row of the tab is its own bound item, its name one of its views (the home page's
        // tiles and sections show some of the same names)
        click((View) find(main.findViewById(R.id.settting_viewpager), text).getParent());
    }

    /** The view of that id in the nearest part of the screen that also shows the text. */
    static View within(View screen, String text, int id) {
        View part = find(screen, text);
        while (part != null && part.findViewById(id) == null) {
            part = (View) part.getParent();
        }
        if (part == null) {
            throw new AssertionError("nothing shows " + text);
        }
        return part.findViewById(id);
    }

    /** A finger down and up on the view. */
    static void touch(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle(2);
    }

    /** The screen of that class on the main screen's stack. */
    static <T> T top(MainActivity main, Class<T> type) {
        for (Object screen : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(screen)) {
                return type.cast(screen);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " open");
    }

    /** The list row (a child of a RecyclerView or a ListView) that shows the text. */
    public static View row(View view, String text) {
        View found = find(view, text);
        while (found != null && !(found.getParent() instanceof RecyclerView || found.getParent() instanceof AdapterView)) {
            found = (View) found.getParent();
        }
        if (found == null) {
            throw new AssertionError("no row shows " + text);
        }
        return found;
    }

    static View find(View view, String text) {
        return MainScreen.find(view, text);
    }
}
