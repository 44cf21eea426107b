/*
 * Exercises the HeartLai full-screen live view, opened from a signed-in main screen through the
 * same start call the camera list uses, for a camera set up by HeartLaiScreensTest. The monitor's
 * surface callbacks are raised by hand to start the stream. The test then checks, in order, that
 * frames arrive, that a cover picture and a manual snapshot are written, and that holding talk
 * sends audio and releasing it stops. It goes on to check that holding zoom-in widens the monitor
 * and that a landscape change keeps the same activity with the title bar hidden.
 */
package com.syvazo.module.ipc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.heartlai.ipc.widget.MyLiveViewGLMonitor;
import com.iget.m5.R;
import com.iget.m5.standin.heartlai.HeartLaiCameraStandIn;
import com.syvazo.DrawnScreen;
import com.syvazo.SignedInApp;
import com.syvazo.StartApp;
import com.syvazo.config.DDGlobalEnv;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.module.ipc.heartlai.HeartLaiFullPlayActivity;
import com.syvazo.module.ipc.player.CameraVideoView;
import com.syvazo.module.main.view.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSurfaceView;

/** The HeartLai live view, opened from the app's main screen as the camera list's item opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class, instrumentedPackages = "com.heartlai.ipc")
public class HeartLaiLiveViewTest {

    /** The camera answers a picture after the stream's first seconds. */
    static boolean waitLong(BooleanSupplier condition) throws InterruptedException {
        // The second await runs only when the first one times out, so the wait is up to twice as
        // long and succeeds if either one does.
        return StartApp.await(condition) || StartApp.await(condition);
    }

    /**
     * Builds a one-pointer event at (1, 1) with the given action and zero times, sends it through
     * the view's touch dispatch so its touch listeners run, then recycles it, since obtain takes
     * it from a pool.
     */
    static void touch(View view, int action) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, 1, 1, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void theLiveViewShowsTheCamerasFramesSavesASnapshotTalksAndZooms() throws Exception {
        MainActivity main = SignedInApp.start();
        Device device = HeartLaiScreensTest.camera("HL-SCR-LIVE", "pw");
        // Storage permissions for saving pictures and audio recording for talk are granted before
        // the activity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // as the camera list's item opens it
        HeartLaiFullPlayActivity.startActivity(main, "HL-SCR-LIVE");
        Intent open = shadowOf(main).getNextStartedActivity();
        // setup runs the activity through its start-up states; the controller is kept for the
        // configuration change at the end.
        ActivityController<HeartLaiFullPlayActivity> controller = Robolectric.buildActivity(HeartLaiFullPlayActivity.class, open).setup();
        HeartLaiFullPlayActivity live = controller.get();
        CameraVideoView video = live.findViewById(R.id.video_view);
        // The monitor is expected as the container's first child; the cast fails if another view
        // is there.
        MyLiveViewGLMonitor monitor = (MyLiveViewGLMonitor) video.getVideoContainer().getChildAt(0);
        // the monitor's surface comes up, which starts the stream
        ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf(monitor).getFakeSurfaceHolder();
        // The callbacks are iterated over a copy, so a callback that adds or removes callbacks
        // during surfaceCreated does not disturb the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(surface.getCallbacks())) {
            callback.surfaceCreated(surface);
        }
        assertTrue(StartApp.await(() -> monitor.getFrameCount() > 0));
        // the first picture is kept as the camera's cover; a tap on Snapshot saves one to the pictures
        assertTrue(waitLong(() -> new File(DeviceHelper.getString(device, "snapshot", "")).isFile()));
        live.findViewById(R.id.ipc_control_snapshot).performClick();
        File pictures = new File(DDGlobalEnv.getInstance().getImageFolder());
        // File.list returns null when the folder cannot be listed, and otherwise an array of names
        // that start with the device id.
        assertTrue(waitLong(() -> pictures.list((dir, name) -> name.startsWith(device.getId())) != null));

        View talk = live.findViewById(R.id.ipc_control_speak_btn);
        touch(talk, MotionEvent.ACTION_DOWN);
        HeartLaiCameraStandIn.Camera camera = HeartLaiCameraStandIn.get("HL-SCR-LIVE");
        // talkBytes counts audio the camera received; a positive count means talk sent data while
        // the button was held.
        assertTrue(StartApp.await(() -> camera.talkBytes > 0));
        touch(talk, MotionEvent.ACTION_UP);
        assertTrue(StartApp.await(() -> !camera.talking));

        // The width field is used when positive; otherwise the laid-out view width is the
        // baseline. For example, a field of 0 with a view 360 wide gives 360.
        int before = monitor.width <= 0 ? monitor.getWidth() : monitor.width;
        View zoomIn = live.findViewById(R.id.ipc_control_move_zoom_in);
        touch(zoomIn, MotionEvent.ACTION_DOWN);
        assertTrue(StartApp.await(() -> monitor.width > before));
        touch(zoomIn, MotionEvent.ACTION_UP);

        // turned to landscape, the live view keeps its activity: the picture fills the screen, the title bar hidden
        controller.configurationChange(DrawnScreen.landscape(live));
        // Identity comparison: the configuration change must be handled without recreating the
        // activity.
        assertTrue(controller.get() == live);
        assertTrue(StartApp.await(() -> !live.findViewById(R.id.common_bar).isShown()));
    }
}
