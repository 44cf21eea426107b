package com.syvazo.dscam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.iget.m5.R;
import com.iget.m5.standin.dscam.DsCamStandIn;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.DrawnScreen;
import com.syvazo.StartApp;
import com.syvazo.config.DDGlobalEnv;
import com.syvazo.module.doorbell.play.DsDoorbellPlayFocusModeActivity;
import com.syvazo.module.doorbell.play.DsDoorbellPlayFullscreenActivity;
import com.syvazo.module.ipc.player.CameraVideoView;
import com.syvazo.module.main.MainScreen;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.main.view.MainMiddleNewFragment;
import com.syvazo.module_home.bean.Home;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The live views of a camera and a doorbell, opened from their rows in the home page's camera section. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform", qualifiers = "w360dp-h640dp-xxhdpi")
public class DsCamLiveViewTest {

    private DsCamStandIn camera;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        if (camera != null) {
            camera.close();
        }
        MainScreen.controller.pause().stop().destroy();
    }

    @Test
    public void theCamerasPlayIconOpensItsLiveViewWhoseHeldTalkButtonTalksAndWhoseSnapshotSavesAPicture() throws Exception {
        MainActivity main = homeWith("cam-live-row", "DSCAM", "Garden");
        Activity live = opened(main, playIconOf(main, "Garden"), DsCamMultiFullPlayActivity.class);

        // loaded: one tile in the tiles' grid, and the controls that the screen binds still on it, each drawn with a size
        assertEquals(List.of(), DrawnScreen.blankControls(DrawnScreen.laidOut(live)));
        assertEquals(1, ((ViewGroup) live.findViewById(R.id.gl_root)).getChildCount());
        for (int id : new int[]{R.id.control_view, R.id.menu_view, R.id.common_top_toast_ly}) {
            assertNotNull(live.getResources().getResourceEntryName(id), live.findViewById(id));
        }
        inSight(live, R.id.ipc_close, R.id.iv_main_1, R.id.iv_main_2, R.id.iv_main_3, R.id.iv_main_4, R.id.iv_main_5);

        // talk, held: what the microphone hears reaches the camera
        View talk = live.findViewById(R.id.iv_main_4);
        touch(talk, MotionEvent.ACTION_DOWN);
        assertTrue(StartApp.await(() -> camera.talkBytes() > 0));
        touch(talk, MotionEvent.ACTION_UP);

        // the more button opens the row of the snapshot button, whose touch saves the camera's picture
        DrawnScreen.tap(live.findViewById(R.id.iv_main_1));
        assertEquals(List.of(), DrawnScreen.blankControls(DrawnScreen.laidOut(live)));
        DrawnScreen.tap(live.findViewById(R.id.iv_more_2));
        File pictures = new File(DDGlobalEnv.getInstance().getImageFolder());
        assertTrue(StartApp.await(() -> {
            File[] saved = pictures.listFiles((dir, name) -> name.startsWith("cam-live-row_") && name.endsWith(".jpg"));
            return saved != null && saved.length == 1 && saved[0].length() > 0;
        }));
    }

    @Test
    public void theDoorbellsPlayIconOpensItsLiveViewAndItsFullScreenWithTheirControlsInSight() throws Exception {
        MainActivity main = homeWith("bell-live-row", "DSDOORBELL", "Porch");
        Activity focus = opened(main, playIconOf(main, "Porch"), DsDoorbellPlayFocusModeActivity.class);
        View talk = focus.findViewById(R.id.ipc_talk);
        // playing: the controls can be touched
        assertTrue(StartApp.await(() -> ((com.syvazo.ui.CustomImageView) talk).isCanTouch()));
        DrawnScreen.laidOut(focus);
        inSight(focus, R.id.common_bar_back, R.id.iv_focus, R.id.ipc_talk, R.id.ipc_snap, R.id.ipc_sound, R.id.ipc_ir, R.id.ipc_quality);
        touch(talk, MotionEvent.ACTION_DOWN);
        assertTrue(StartApp.await(() -> camera.talkBytes() > 0));
        touch(talk, MotionEvent.ACTION_UP);

        // the focus button opens the full screen, whose arrow opens its more buttons
        Activity full = opened(focus, focus.findViewById(R.id.iv_focus), DsDoorbellPlayFullscreenActivity.class);
        assertTrue(StartApp.await(() -> full.findViewById(R.id.ipc_main_control).getVisibility() == View.VISIBLE));
        DrawnScreen.laidOut(full);
        inSight(full, R.id.common_bar_back, R.id.ipc_close, R.id.iv_focus, R.id.ipc_control_nor, R.id.ipc_talk);
        DrawnScreen.tap(full.findViewById(R.id.ipc_control_nor));
        DrawnScreen.laidOut(full);
        inSight(full, R.id.ipc_snap, R.id.ipc_sound, R.id.ipc_ir, R.id.ipc_quality);
    }

    /** The app logged in, in a home with a camera of the provider bound to it (as its add flow ends) and online at the cloud's E2E relay. */
    private MainActivity homeWith(String pid, String provider, String name) throws Exception {
        MainActivity main = MainScreen.loggedIn();
        Home home = MainScreen.withPanel(main);
        camera = new DsCamStandIn(DsCamList.END_SECRET, DsCamList.CHAT_SECRET);
        DsCamList.bindOnline(main, home.getHomeID(), camera, pid, provider, name);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        return main;
    }

    /** The play icon of the camera's row in the home page's camera section, the list dragged until it is in sight. */
    private static View playIconOf(MainActivity main, String name) {
        RecyclerView cameras = MainScreen.page(main, MainMiddleNewFragment.class).getView().findViewById(R.id.rv_panel_content);
        View row = MainScreen.rowOf(DrawnScreen.scrolledTo(main, cameras, name));
        View play = ((CameraVideoView) row.findViewById(R.id.cvv)).getPlayIcon();
        for (int i = 0; i < 10 && !DrawnScreen.inSight(play); i++) {
            cameras.scrollBy(0, 100);
            DrawnScreen.laidOut(main);
        }
        return play;
    }

    /** Taps the view and starts the screen that the tap opens, which must be of that class. */
    private <T extends Activity> T opened(Activity from, View tapped, Class<T> type) throws InterruptedException {
        DrawnScreen.tap(tapped);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    private static void inSight(Activity screen, int... ids) {
        for (int id : ids) {
            assertTrue(screen.getResources().getResourceEntryName(id), DrawnScreen.inSight(screen.findViewById(id)));
        }
    }

    /** A touch at the view's centre, dispatched to its window as a finger gives it. */
    private static void touch(View view, int action) {
        Rect at = new Rect();
        assertTrue(view.getGlobalVisibleRect(at));
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, at.exactCenterX(), at.exactCenterY(), 0);
        view.getRootView().dispatchTouchEvent(event);
        event.recycle();
    }
}
