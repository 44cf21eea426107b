/*
 * Opens the camera screens on top of a freshly started MainActivity and checks what each one shows
 * or sends to the camera. start() builds the main screen and keeps its controller so that tearDown
 * can pause, stop and destroy it. Tests that need a device first make a DsCamTestHome on
 * StartApp.cloud and take the first device it fetches. They pass that device to
 * IPCManager.onDeviceAdd and wait until DsCamUtils reports it connected before opening any screen.
 * Activities are opened through their own start methods, then built from the intent Robolectric
 * recorded. tearDown closes the home before the main screen.
 */
package com.syvazo.dscam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;


import com.iget.m5.R;
import com.syvazo.DrawnScreen;
import com.syvazo.StartApp;
import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dscam.guide.DsCamTipExtendBatteryLifeFragment;
import com.syvazo.dscam.guide.DsCamUserGuideFragment;
import com.syvazo.module.doorbell.play.DsDoorbellPlayFullscreenActivity;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module_dscam.DsCamTestHome;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The camera screens, opened over the app's main screen as the program opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class DsCamScreensTest {

    /**
     * Set only by tests that use a device, so tearDown closes it when it is not null.
     */
    private DsCamTestHome home;
    /**
     * Kept so tearDown can finish the main screen that start() built.
     */
    private ActivityController<MainActivity> controller;

    /** The app's main screen, started as the launcher starts it. */
    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class);
        return controller.setup().get();
    }

    @After
    public void tearDown() {
        if (home != null) {
            home.close();
        }
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void theUserGuideOpensItsTipsAndHidesSolarChargeForAnUnknownCamera() throws Exception {
        MainActivity main = start();
        // This id matches no device, which is why the solar charge row must be hidden.
        DsCamUserGuideFragment screen = DsCamUserGuideFragment.newInstance("no-such-camera");
        main.addCommonFragment(screen);
        assertTrue(StartApp.await(() -> screen.getView() != null));
        View guide = screen.getView();
        assertEquals(View.GONE, guide.findViewById(R.id.tv_solar_charge).getVisibility());
        guide.findViewById(R.id.tv_extend_battery_life).performClick();
        // The tip page is recognised by its class's simple name at the top of the main screen's
        // fragments.
        assertTrue(StartApp.await(() -> main.isFragmentInTop(DsCamTipExtendBatteryLifeFragment.class.getSimpleName())));
    }

    @Test
    public void theFlipScreenTurnsTheCamerasPictureOver() throws Exception {
        MainActivity main = start();
        home = new DsCamTestHome(StartApp.cloud, "cam-flip", "DSCAM");
        Device camera = home.fetchDevices().get(0);
        // a camera that the add flow bound joins the app's cameras, which connect it
        IPCManager.getInstance().onDeviceAdd(camera);
        // A flip command is only meaningful once the device is connected, so the screen opens
        // after this wait.
        assertTrue(StartApp.await(() -> DsCamUtils.isDeviceConnected(camera)));

        DsCamFlipFragment screen = DsCamFlipFragment.newInstance(camera.getId());
        main.addCommonFragment(screen);
        assertTrue(StartApp.await(() -> screen.getView() != null));
        View flip = screen.getView();
        flip.findViewById(R.id.switch_horizontal_flip).performClick();
        // The horizontal switch must set hflip on the camera, while vflip stays false, as the next
        // line checks.
        assertTrue(StartApp.await(() -> Boolean.TRUE.equals(home.camera.param("hflip"))));
        assertEquals(false, home.camera.param("vflip"));
    }

    @Test
    public void theLiveViewPlaysTheCamerasStream() throws Exception {
        MainActivity main = start();
        home = new DsCamTestHome(StartApp.cloud, "cam-live", "DSCAM");
        Device camera = home.fetchDevices().get(0);
        IPCManager.getInstance().onDeviceAdd(camera);
        assertTrue(StartApp.await(() -> DsCamUtils.isDeviceConnected(camera)));

        DsCamMultiFullPlayActivity.start(main, new java.util.ArrayList<>(java.util.List.of(camera.getId())));
        // Robolectric records the started intent instead of launching it, so the next line builds
        // and sets up that activity by hand.
        android.content.Intent opened = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        DsCamMultiFullPlayActivity live = Robolectric.buildActivity(DsCamMultiFullPlayActivity.class, opened).setup().get();
        // The video view is found anywhere under the window's decor view; find returns null if
        // none exists, and the await below then fails with a NullPointerException.
        com.syvazo.ui.DsCamSingleVideoView video = find(live.getWindow().getDecorView(), com.syvazo.ui.DsCamSingleVideoView.class);
        // playing: the camera's frames come, so no play, loading or error icon is left on its picture
        assertTrue(StartApp.await(() -> video.getPlayIcon().getVisibility() == View.GONE
                && video.findViewById(R.id.pb_loading).getVisibility() == View.GONE
                && video.getErrorIcon().getVisibility() == View.GONE));
    }

    @Test
    public void theDoorbellsLiveViewPlaysItsStream() throws Exception {
        MainActivity main = start();
        Device doorbell = connectedDoorbell("bell-live");
        openFullScreen(main, doorbell);
        // The player manager must hold a player for the doorbell's id, and that player must report
        // that it is playing.
        assertTrue(StartApp.await(() -> DsCamPlayerManager.getInstance().getPlayer(doorbell.getId()) != null
                && DsCamPlayerManager.getInstance().getPlayer(doorbell.getId()).isPlaying()));
    }

    @Test
    public void theDoorbellsFullScreenSlidesItsControlsAwayWhenLeftAlone() throws Exception {
        android.app.Activity full = openFullScreen(start(), connectedDoorbell("bell-full"));
        DrawnScreen.laidOut(full);
        // five seconds untouched: the controls slide out to the right, the close and focus buttons to the left
        View controls = full.findViewById(R.id.ipc_main_control);
        View close = full.findViewById(R.id.ipc_close);
        View focus = full.findViewById(R.id.iv_focus);
        // Each offset must reach a full width: for a control panel 200 px wide, translationX must
        // be at least 200, and the close button must be at or below minus its own width.
        assertTrue(StartApp.await(() -> controls.getTranslationX() >= controls.getWidth()
                && close.getTranslationX() <= -close.getWidth() && focus.getTranslationX() <= -close.getWidth()));
    }

    /** The test home's doorbell, once the app has it connected. */
    private Device connectedDoorbell(String id) throws Exception {
        // Replaces the test's home, so tearDown closes this doorbell's home.
        home = new DsCamTestHome(StartApp.cloud, id, "DSDOORBELL");
        Device doorbell = home.fetchDevices().get(0);
        IPCManager.getInstance().onDeviceAdd(doorbell);
        assertTrue(StartApp.await(() -> DsCamUtils.isDeviceConnected(doorbell)));
        return doorbell;
    }

    /** The doorbell's full screen, as its startActivity opens it from the main screen. */
    private static android.app.Activity openFullScreen(MainActivity main, Device doorbell) {
        DsDoorbellPlayFullscreenActivity.startActivity(main, doorbell.getId(), false, false);
        android.content.Intent opened = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        // Built from the recorded intent, like the live view in theLiveViewPlaysTheCamerasStream.
        return Robolectric.buildActivity(DsDoorbellPlayFullscreenActivity.class, opened).setup().get();
    }

    /**
     * Depth-first and in child order, counting the root itself: in a tree root, A, B where only B
     * matches, A's subtree is searched first and B is returned. It returns null when nothing in
     * the tree is of that type.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
