/*
 * Robolectric tests that drive a HeartLai camera's settings, records and clip player over a
 * MainActivity that SignedInApp starts for each test and that is destroyed after it. The static
 * helpers camera, homeCamera and watchedFromTheList register a camera with HeartLaiCameraStandIn
 * and the cloud routes, then bring it into IPCManager. The helpers top, row and ok find the top
 * screen, a list row or the latest dialog's OK button; HeartLaiRenameTest imports top, ok and
 * watchedFromTheList. Robolectric only records the activities the app starts, so each test builds
 * them from shadowOf(main).getNextStartedActivity(). Every wait polls a condition through
 * StartApp.await or the longer HeartLaiLiveViewTest.waitLong.
 */
package com.syvazo.module.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.heartlai.ipc.widget.MyLiveViewGLMonitor;
import com.iget.m5.R;
import com.iget.m5.standin.cloud.HeartLaiRoutes;
import com.iget.m5.standin.cloud.HomeRoutes;
import com.iget.m5.standin.heartlai.HeartLaiCameraStandIn;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.module.main.MainScreen;
import com.syvazo.DrawnScreen;
import com.syvazo.SignedInApp;
import com.syvazo.StartApp;
import com.syvazo.common.HomeManager;
import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.CommonCmdEvent;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.ipc.common.IPCSettingFragment;
import com.syvazo.module.ipc.common.video.IPCHeartLaiMotionRecordIJKPlayerActivity2;
import com.syvazo.module.ipc.heartlai.HeartLaiFullPlayActivity;
import com.syvazo.module.ipc.heartlai.HeartLaiRecordPlayActivity;
import com.syvazo.module.ipc.heartlai.setting.HeartLaiContinuousRecordFragment;
import com.syvazo.module.ipc.heartlai.setting.HeartLaiIPCAdvanceSettingFragment;
import com.syvazo.module.ipc.heartlai.setting.HeartLaiMotionDetectionFragment;
import com.syvazo.module.ipc.heartlai.setting.HeartLaiWifiListFragment;
import com.syvazo.module.ipc.heartlai.setting.HeartLaiWifiSettingFragment;
import com.syvazo.module.ipc.player.CameraVideoView;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module_heartlai.HeartLaiService;
import com.syvazo.module_heartlai.util.HeartLaiUtils;
import com.syvazo.module.settting.ui.EdittextDialog;
import com.syvazo.module.settting.ui.IPCListNewFragment;
import com.syvazo.module.settting.ui.ModifyASKPlugsFragment;
import com.syvazo.ui.IOSSwitch;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;

import tv.danmaku.ijk.media.player.video.IjkVideoView;

/** The HeartLai camera's settings and records, opened over the app's main screen as the camera list opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = {"com.heartlai.ipc", "retrofit2.Platform"}, qualifiers = "w360dp-h640dp-xxhdpi")
public class HeartLaiScreensTest {

    // The screen each test works on; the private top overload and every test that adds fragments
    // go through it.
    MainActivity main;

    // Runs before each test, so each one starts from the main screen of a freshly signed-in app.
    @Before
    public void setUp() throws Exception {
        main = SignedInApp.start();
    }

    /** The test's MainActivity goes, so that its screens take none of the next test's events. */
    @After
    public void tearDown() {
        // Goes through MainScreen.controller rather than main: after a configurationChange,
        // controller.get() is a new instance, and that live one is the one torn down; pause, stop
        // and destroy follow Android's lifecycle order.
        MainScreen.controller.pause().stop().destroy();
    }

    /** A camera of the home, told to the HeartLai service as the cloud pushes it, and joined to the app's cameras. */
    static Device camera(String pid, String password) throws Exception {
        // The camera is registered under user admin before anything connects, so the connection
        // waited for at the end can succeed.
        HeartLaiCameraStandIn.add(pid, "admin", password);
        HeartLaiService service = new HeartLaiService(RuntimeEnvironment.getApplication());
        service.load();
        // The service gets a home of its own, "home-" plus the pid (e.g. "home-HL-SCR-SD"), not
        // the app's current home.
        service.config(Collections.singletonMap("homeID", "home-" + pid));
        CommonCmdEvent event = new CommonCmdEvent("new-ipc");
        // With pid HL-SCR-SD the extra carries id "id-HL-SCR-SD" and name "Cam HL-SCR-SD", and
        // later lookups use that id.
        event.setExtra(new JSONObject().put("provider", "heartlai").put("id", "id-" + pid).put("pid", pid)
                .put("name", "Cam " + pid).put("user", "admin").put("password", password).put("dtype", 2).toString());
        EventBus.getDefault().post(event);
        // The cloud keeps the same camera under that home, built from the event's extra with an
        // addtime of 1; computeIfAbsent creates the home's map on first use.
        HeartLaiRoutes.homes(StartApp.cloud).computeIfAbsent("home-" + pid, k -> new ConcurrentHashMap<>())
                .put(pid, new JSONObject(event.getExtra()).put("addtime", 1L));
        // The device comes from the service by the event's id and is handed to IPCManager, so
        // IPCManager lookups such as getHeartLaiDeviceByPID find it.
        Device device = service.getDevice("id-" + pid);
        IPCManager.getInstance().onDeviceAdd(device);
        // Returns only once the camera reports it is connected; the test fails if StartApp.await
        // gives up first.
        assertTrue(StartApp.await(() -> HeartLaiUtils.isDeviceConnected(device)));
        return device;
    }

    /**
     * A camera of the app's home at the cloud (which keeps cloudPassword for it), fetched and
     * connected as the home page does when the home's cameras change.
     */
    static Device homeCamera(String pid, String password, String cloudPassword) throws Exception {
        // The camera accepts password, while the cloud hands out cloudPassword; when the two
        // differ, the app connects with the wrong one.
        HeartLaiCameraStandIn.add(pid, "admin", password);
        // Put under the app's current home, unlike camera(), so that fetchIPC finds it;
        // computeIfAbsent creates that home's map if the cloud has none yet.
        HeartLaiRoutes.homes(StartApp.cloud).computeIfAbsent(HomeManager.getInstance().getCurrentHome().getHomeID(), k -> new ConcurrentHashMap<>())
                .put(pid, new JSONObject().put("provider", "heartlai").put("id", "id-" + pid).put("pid", pid).put("name", "Cam " + pid)
                        .put("user", "admin").put("password", cloudPassword).put("dtype", 2).put("addtime", 1L));
        IPCManager.getInstance().fetchIPC(null);
        // The wait until the device is known by its id sets the order: connectAllDevice runs only
        // after the fetched camera is in IPCManager.
        assertTrue(StartApp.await(() -> IPCManager.getInstance().getHeartLaiDeviceByID("id-" + pid) != null));
        IPCManager.getInstance().connectAllDevice();
        // There is no wait for a connection here, because with a stale cloud password the camera
        // ends in a wrong-password state; callers wait for the state they expect.
        return IPCManager.getInstance().getHeartLaiDeviceByID("id-" + pid);
    }

    /**
     * A camera added by its QR code from the settings page, opened in its live view by a tap on its
     * row in the settings' camera list and closed again: the camera keeps the live view's picture,
     * which its row shows as its cover. Gives the row.
     */
    static View watchedFromTheList(MainActivity main, String pid) throws Exception {
        // The camera accepts admin with pw, the same credentials the code below gives the cloud,
        // so the scanned camera can connect.
        HeartLaiCameraStandIn.add(pid, "admin", "pw");
        String code = "!I" + pid;
        // The cloud maps the scanned code to the camera's details, which adding it by its code
        // from the settings relies on.
        HeartLaiRoutes.makeCameraCode(StartApp.cloud, code, new JSONObject().put("id", code).put("pid", pid)
                .put("provider", "heartlai").put("user", "admin").put("password", "pw").put("dtype", 2));
        HeartLaiAddTest.scanInSettings(main, code);
        // Scanning ends on the naming page; the name typed there, "Cam " plus the pid, is the text
        // the later rows are found by.
        View name = top(main, ModifyASKPlugsFragment.class);
        ((TextView) name.findViewById(R.id.modify_plugs_input)).setText("Cam " + pid);
        DrawnScreen.tap(name.findViewById(R.id.btn_save));
        // the new camera connects meanwhile
        assertTrue(StartApp.await(() -> HeartLaiUtils.isDeviceConnected(IPCManager.getInstance().getHeartLaiDeviceByPID(pid))
                && main.getFragmentList().isEmpty() && DrawnScreen.shown(DrawnScreen.laidOut(main), "Cameras") != null));
        // The wait above covers three things: the connection, an empty fragment list (the pages
        // over the main screen are gone) and a drawn Cameras item, so this tap lands on the main
        // screen.
        DrawnScreen.tap(DrawnScreen.shown(DrawnScreen.laidOut(main), "Cameras"));
        RecyclerView list = top(main, IPCListNewFragment.class).findViewById(R.id.rv_ipc);
        // The list must show "Online" before the camera's row is looked up.
        assertTrue(StartApp.await(() -> DrawnScreen.scrolledTo(main, list, "Online") != null));
        // The row's cvv view is the tap target that starts the live view.
        DrawnScreen.tap(MainScreen.rowOf(DrawnScreen.scrolledTo(main, list, "Cam " + pid)).findViewById(R.id.cvv));
        // The live view is built from the recorded intent and set up by hand.
        ActivityController<HeartLaiFullPlayActivity> live = Robolectric.buildActivity(HeartLaiFullPlayActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // The GL monitor is the first child of the video view's container; the cast fails the test
        // if some other view is there.
        MyLiveViewGLMonitor monitor = (MyLiveViewGLMonitor) ((CameraVideoView) live.get().findViewById(R.id.video_view)).getVideoContainer().getChildAt(0);
        // the monitor's surface comes up in the window, which starts the stream
        ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf(monitor).getFakeSurfaceHolder();
        // Robolectric's FakeSurfaceHolder never calls its callbacks by itself, so each one is
        // called here; the list is copied first so a callback that changes the list does not upset
        // the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(surface.getCallbacks())) {
            callback.surfaceCreated(surface);
        }
        Device device = IPCManager.getInstance().getHeartLaiDeviceByPID(pid);
        // Uses waitLong, the longer wait, until the device's snapshot path names an existing file.
        assertTrue(HeartLaiLiveViewTest.waitLong(() -> new File(DeviceHelper.getString(device, "snapshot", "")).isFile()));
        // Back makes the live view finish, but Robolectric does not run a finishing activity's
        // lifecycle, so it is paused, stopped and destroyed by hand.
        DrawnScreen.tap(live.get().findViewById(R.id.common_bar_back));
        assertTrue(live.get().isFinishing());
        live.pause().stop().destroy();
        // back in the list, the row shows the picture the camera kept
        BitmapFactory.Options picture = new BitmapFactory.Options();
        // Only the bounds are decoded, which gives the picture's width and height without its
        // pixels, and those are all that assertCover compares.
        picture.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(DeviceHelper.getString(device, "snapshot", ""), picture);
        // The row is scrolled to afresh by its name before its cover is checked.
        View row = MainScreen.rowOf(DrawnScreen.scrolledTo(main, list, "Cam " + pid));
        MainScreen.assertCover(row, picture.outWidth, picture.outHeight);
        return row;
    }

    /** The list row that shows the text, the screen laid out as its window shows it. */
    static View row(View screen, String text) {
        // Measuring at exactly 480 by 800 and laying out at that size makes the list create and
        // place its rows; a screen never laid out has no rows to find.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        return MainScreen.rowOf(MainScreen.find(screen, text));
    }

    // Clicks OK on the dialog shown last, whichever that is, so callers call it straight after the
    // action that opens the dialog, or after waiting for the dialog as the password test does.
    static void ok() {
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_ok).performClick();
    }

    @Test
    public void aCameraWhosePasswordTheCloudLostConnectsWithTheOneTypedInItsRow() throws Exception {
        // The camera accepts typed-pw while the cloud hands the app stale-pw, so the first
        // connection meets a wrong password.
        Device device = homeCamera("HL-SCR-PW", "typed-pw", "stale-pw");
        // The camera list is added to main directly, not reached by taps as in watchedFromTheList.
        main.addCommonFragment(IPCListNewFragment.newInstance());
        View list = top(IPCListNewFragment.class);
        // row() lays the list out again on each poll, so the row is found once it is bound.
        assertTrue(StartApp.await(() -> HeartLaiUtils.isDeviceWrongPassword(device) && row(list, "Cam HL-SCR-PW") != null));
        // the row's error icon asks for the password, which the camera is then connected with
        row(list, "Cam HL-SCR-PW").findViewById(R.id.iv_error).performClick();
        // This first OK confirms the prompt that the error icon opens; only then does an
        // EdittextDialog come, and it is waited for because it may show later.
        ok();
        assertTrue(StartApp.await(() -> ShadowDialog.getLatestDialog() instanceof EdittextDialog));
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edittext_input)).setText("typed-pw");
        // Confirming with typed-pw, the password the camera accepts, is what lets it connect.
        ok();
        assertTrue(StartApp.await(() -> HeartLaiUtils.isDeviceConnected(device)));
    }

    @Test
    public void formattingTheSdCardFromTheSettingsEmptiesIt() throws Exception {
        // camera() gives a connected device, and the camera gets one record before the settings
        // open.
        Device device = camera("HL-SCR-SD", "pw");
        HeartLaiCameraStandIn.Camera camera = HeartLaiCameraStandIn.get("HL-SCR-SD");
        camera.addRecord("20261201", "081500", 30, true);
        main.addCommonFragment(IPCSettingFragment.newInstance(device.getId()));
        // The format item asks first; after ok() confirms, the camera's records are expected to
        // empty.
        top(IPCSettingFragment.class).findViewById(R.id.tv_format_sd).performClick();
        ok();
        assertTrue(StartApp.await(() -> camera.records.isEmpty()));
    }

    // Waits until a fragment with that simple name is on top and its view is made, names the type
    // in the failure message, then returns the top fragment's view; the match is by simple name
    // only.
    static <T extends BaseFragment> View top(MainActivity main, Class<T> type) throws InterruptedException {
        assertTrue(type.getSimpleName(), StartApp.await(() -> main.isFragmentInTop(type.getSimpleName())
                && main.getFragmentList().get(main.getFragmentList().size() - 1).getView() != null));
        return main.getFragmentList().get(main.getFragmentList().size() - 1).getView();
    }

    // The same wait, on this test's main.
    private <T extends BaseFragment> View top(Class<T> type) throws InterruptedException {
        return top(main, type);
    }

    @Test
    public void theSettingsReadTheCameraFlipItsPictureAndTurnOnMotionDetection() throws Exception {
        // watchedFromTheList leaves the camera list showing with this camera's row.
        View row = watchedFromTheList(main, "HL-SCR-SET");
        // flip is set on the camera before the settings open, so the vertical flip switch can only
        // show on by reading it from the camera.
        HeartLaiCameraStandIn.get("HL-SCR-SET").flip = 1;
        DrawnScreen.tap(row.findViewById(R.id.iv_more));
        View settings = top(IPCSettingFragment.class);
        assertTrue(StartApp.await(() -> ((IOSSwitch) settings.findViewById(R.id.switch_vertical_flip_btn)).isOn()));
        DrawnScreen.tap(settings.findViewById(R.id.switch_horizontal_flip_btn));
        // The horizontal switch sets mirror to 1 while flip stays at 1, so one switch does not
        // clear the other.
        assertTrue(StartApp.await(() -> HeartLaiCameraStandIn.get("HL-SCR-SET").mirror == 1));
        assertEquals(1, HeartLaiCameraStandIn.get("HL-SCR-SET").flip);

        DrawnScreen.tap(settings.findViewById(R.id.tv_motion_detection));
        View motion = top(HeartLaiMotionDetectionFragment.class);
        IOSSwitch detect = motion.findViewById(R.id.switch_motion_detect);
        // The switch is read only after LoadingFragment leaves the top, so the off state seen is
        // the one loaded for the camera.
        assertTrue(StartApp.await(() -> !main.isFragmentInTop("LoadingFragment") && !detect.isOn()));
        DrawnScreen.tap(detect);
        DrawnScreen.tap(motion.findViewById(R.id.btn_save));
        // Checked after Save: the camera's alarm enable becomes 1.
        assertTrue(StartApp.await(() -> HeartLaiCameraStandIn.get("HL-SCR-SET").alarm.optInt("enable") == 1));
    }

    @Test
    public void turningFullDayOnAsksBeforeTheMotionDetectionOrTheRecordingPeriodCloses() throws Exception {
        Device device = camera("HL-SCR-DAY", "pw");
        HeartLaiCameraStandIn.Camera camera = HeartLaiCameraStandIn.get("HL-SCR-DAY");
        // Motion detection and recording are both on, the recording over the whole day from 00:00
        // to 23:59.
        camera.alarm.put("enable", 1);
        camera.recordConfig.put("enable", 1).put("start_hour", 0).put("start_min", 0).put("stop_hour", 23).put("stop_min", 59);
        main.addCommonFragment(IPCSettingFragment.newInstance(device.getId()));
        View settings = top(IPCSettingFragment.class);
        settings.findViewById(R.id.tv_motion_detection).performClick();
        // On each screen full day is turned on, and the screen is then left without saving.
        leaveAfterFullDay(top(HeartLaiMotionDetectionFragment.class), HeartLaiMotionDetectionFragment.class);
        settings.findViewById(R.id.tv_continuous_recording).performClick();
        leaveAfterFullDay(top(HeartLaiContinuousRecordFragment.class), HeartLaiContinuousRecordFragment.class);
        // Both stop hours still read 23 after cancel, so neither screen wrote its full-day change
        // to the camera.
        assertEquals(23, camera.alarm.optInt("stop_hour"));
        assertEquals(23, camera.recordConfig.optInt("stop_hour"));
    }

    /** Turns full day on, taps back: the unsaved change is asked about, and cancel closes the screen unsaved. */
    private void leaveAfterFullDay(View screen, Class<? extends BaseFragment> type) throws Exception {
        IOSSwitch fullDay = screen.findViewById(R.id.switch_motion_detect_full_day);
        // Full day is tried only once loading is done, the full-day row is visible and its switch
        // is off.
        assertTrue(StartApp.await(() -> !main.isFragmentInTop("LoadingFragment")
                && screen.findViewById(R.id.ll_full_day).getVisibility() == View.VISIBLE && !fullDay.isOn()));
        fullDay.performClick();
        // The switch turns on at once, before anything is saved.
        assertTrue(fullDay.isOn());
        screen.findViewById(R.id.common_bar_back).performClick();
        // Back keeps the screen on top and shows a dialog about the unsaved change instead of
        // closing.
        assertTrue(main.isFragmentInTop(type.getSimpleName()));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Cancel on that dialog closes the screen, leaving IPCSettingFragment on top.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_cancel).performClick();
        assertTrue(StartApp.await(() -> main.isFragmentInTop(IPCSettingFragment.class.getSimpleName())));
    }

    @Test
    public void theSdCardRecordsOfTodayAreListedAndOneIsPlayed() throws Exception {
        Device device = camera("HL-SCR-REC", "pw");
        // Locale.US keeps the date in ASCII digits whatever the default locale is; the date is
        // today's because the test lists today's records.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        // A record from 00:00:20 lasting 30 ends at 00:00:50, the time the screen should reach;
        // the second record starts at 00:02:00.
        HeartLaiCameraStandIn.get("HL-SCR-REC").addRecord(today, "000020", 30, true);
        HeartLaiCameraStandIn.get("HL-SCR-REC").addRecord(today, "000200", 20, false);
        // the camera settings' Video item opens the records
        main.addCommonFragment(IPCSettingFragment.newInstance(device.getId()));
        // The same wait as top(), written out, before the Video item is clicked.
        assertTrue(StartApp.await(() -> main.isFragmentInTop(IPCSettingFragment.class.getSimpleName())
                && main.getFragmentList().get(main.getFragmentList().size() - 1).getView() != null));
        main.getFragmentList().get(main.getFragmentList().size() - 1).getView().findViewById(R.id.tv_video).performClick();
        // Clicking Video only records an intent; the records activity is built and set up from it.
        Intent open = shadowOf(main).getNextStartedActivity();
        HeartLaiRecordPlayActivity records = Robolectric.buildActivity(HeartLaiRecordPlayActivity.class, open).setup().get();
        View ruler = records.findViewById(R.id.vrv_rule);
        MyLiveViewGLMonitor monitor = records.findViewById(R.id.gl_monitor);
        TextView time = records.findViewById(R.id.tv_current_time);
        // The time shown is this date followed by the time of day, for example the date then "
        // 00:00:50".
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // the day's first record plays to its end
        assertTrue(HeartLaiLiveViewTest.waitLong(() -> (day + " 00:00:50").equals(time.getText().toString())));
        // dropping the ruler inside it (30 s into the day) plays it again from there
        int before = monitor.getFrameCount();
        // An ACTION_UP at x = 30 × width / 86400 drops the ruler 30 s into the day's 86400 s; a
        // 1440 px ruler gives x = 0.5. That point lies inside the first record, which runs from
        // 00:00:20 to 00:00:50.
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 30f * ruler.getWidth() / 86400, 1, 0));
        // Frames beyond the count taken before the drop show that playback restarted; the time
        // then reaches 00:00:50 again.
        assertTrue(StartApp.await(() -> monitor.getFrameCount() > before));
        assertTrue(StartApp.await(() -> (day + " 00:00:50").equals(time.getText().toString())));
    }

    @Test
    public void aClosedRecordsScreenHearsNothingOfTheNextOnesPlayback() throws Exception {
        Device device = camera("HL-SCR-SHUT", "pw");
        HeartLaiCameraStandIn.get("HL-SCR-SHUT").addRecord(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()), "000020", 30, true);
        main.addCommonFragment(IPCSettingFragment.newInstance(device.getId()));
        top(IPCSettingFragment.class).findViewById(R.id.tv_video).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // The first records screen is set up, its time view kept, and the screen destroyed at
        // once.
        ActivityController<HeartLaiRecordPlayActivity> closed = Robolectric.buildActivity(HeartLaiRecordPlayActivity.class, open).setup();
        TextView closedTime = closed.get().findViewById(R.id.tv_current_time);
        closed.pause().stop().destroy();
        // a frame the camera was handing over as the screen closed is let through first
        Thread.sleep(100);
        // Sleeping 100 ms and then idling the main looper runs whatever was already posted for the
        // closed screen, so shown holds its final text.
        ShadowLooper.idleMainLooper();
        String shown = closedTime.getText().toString();
        // the records opened again play the day's record to its end
        TextView time = Robolectric.buildActivity(HeartLaiRecordPlayActivity.class, open).setup().get().findViewById(R.id.tv_current_time);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        assertTrue(HeartLaiLiveViewTest.waitLong(() -> (day + " 00:00:50").equals(time.getText().toString())));
        assertEquals(shown, closedTime.getText().toString());
    }

    @Test
    public void theAdvancedSettingsGiveTheCameraTheHomeWifi() throws Exception {
        View row = watchedFromTheList(main, "HL-SCR-WIFI");
        HeartLaiCameraStandIn.Camera camera = HeartLaiCameraStandIn.get("HL-SCR-WIFI");
        // The camera offers two networks; the list's order is not assumed, so the home network's
        // position is found from the adapter item's text.
        camera.networks.add(new HeartLaiCameraStandIn.Network("neighbour", 20, 3, "other"));
        camera.networks.add(new HeartLaiCameraStandIn.Network("home-wifi", 80, 3, "wifi-pw"));
        DrawnScreen.tap(row.findViewById(R.id.iv_more));
        DrawnScreen.tap(top(IPCSettingFragment.class).findViewById(R.id.tv_advance_setting));
        DrawnScreen.tap(top(HeartLaiIPCAdvanceSettingFragment.class).findViewById(R.id.ipc_wifi_setting));
        ListView networks = top(HeartLaiWifiListFragment.class).findViewById(R.id.choose_phone_zone_listview);
        assertTrue(StartApp.await(() -> networks.getAdapter().getCount() == 2));
        int home = "home-wifi".equals(String.valueOf(networks.getAdapter().getItem(0))) ? 0 : 1;
        // The click passes the position as both position and id, with no row view.
        networks.performItemClick(null, home, home);
        View wifi = top(HeartLaiWifiSettingFragment.class);
        assertEquals("home-wifi", ((TextView) wifi.findViewById(R.id.ipc_wifi_name)).getText().toString());
        ((TextView) wifi.findViewById(R.id.ipc_wifi_password)).setText("wifi-pw");
        ((TextView) wifi.findViewById(R.id.ipc_wifi_re_password)).setText("wifi-pw");
        // The password and its repeat are both typed before saving; the camera's ssid becomes
        // home-wifi once it has taken the setting.
        DrawnScreen.tap(wifi.findViewById(R.id.btn_save));
        assertTrue(StartApp.await(() -> "home-wifi".equals(camera.ssid)));
    }

    @Test
    public void turningThePhoneOnTheCamerasWifiListAndPasswordScreensKeepsTheAppRunning() throws Exception {
        Device device = camera("HL-SCR-TURN", "pw");
        // With a single network, it sits at position 0 of the list.
        HeartLaiCameraStandIn.get("HL-SCR-TURN").networks.add(new HeartLaiCameraStandIn.Network("home-wifi", 80, 3, "wifi-pw"));
        main.addCommonFragment(IPCSettingFragment.newInstance(device.getId()));
        top(IPCSettingFragment.class).findViewById(R.id.tv_advance_setting).performClick();
        top(HeartLaiIPCAdvanceSettingFragment.class).findViewById(R.id.ipc_wifi_setting).performClick();
        ListView networks = top(HeartLaiWifiListFragment.class).findViewById(R.id.choose_phone_zone_listview);
        assertTrue(StartApp.await(() -> networks.getAdapter().getCount() == 1));
        networks.performItemClick(null, 0, 0);
        top(HeartLaiWifiSettingFragment.class);
        // the main screen is made again in landscape, with the screens it held
        MainScreen.controller.configurationChange(DrawnScreen.landscape(main));
        // controller.get() differing from main shows the change made the main screen again, and
        // the new one must not be finishing.
        assertTrue(MainScreen.controller.get() != main && !MainScreen.controller.get().isFinishing());
    }

    /** A clip as the camera uploads it: an MP4 whose movie header says 3 s. */
    private static byte[] clip() {
        // 116 bytes: an 8-byte moov header whose size also counts the 108-byte mvhd box inside it.
        // The mvhd holds zeros for version and flags and for the creation and modification times,
        // then a timescale of 1000 and a duration of 3000, so 3000 / 1000 gives 3 s; the rest
        // stays zero from allocate.
        ByteBuffer mp4 = ByteBuffer.allocate(116);
        mp4.putInt(116).put("moov".getBytes()).putInt(108).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0)
                .putInt(1000).putInt(3000);
        return mp4.array();
    }

    @Test
    public void aMotionEventsClipIsDownloadedAndPlayed() throws Exception {
        Device device = camera("HL-SCR-MD", "pw");
        // Any request under /clips/ gets the clip's bytes.
        StartApp.cloud.route("/clips/", (request, c) -> new MockResponse().setBody(new Buffer().write(clip())));
        String home = HomeManager.getInstance().getCurrentHome().getHomeID();
        // The event's time is now in seconds, and its URL points at the cloud's own host, so the
        // download reaches the route above.
        HomeRoutes.addMotionClip(StartApp.cloud, home, "ev-md", device.getId(), "Cam", "heartlai",
                System.currentTimeMillis() / 1000, 3, "https://" + StartApp.cloud.hostAndPort() + "/clips/ev-md-0.mp4", "");
        // as a motion event's push or the record list opens it
        IPCHeartLaiMotionRecordIJKPlayerActivity2.start(main, "ev-md", device.getId(), "heartlai", "Cam");
        Intent open = shadowOf(main).getNextStartedActivity();
        ActivityController<IPCHeartLaiMotionRecordIJKPlayerActivity2> controller =
                Robolectric.buildActivity(IPCHeartLaiMotionRecordIJKPlayerActivity2.class, open).setup();
        IPCHeartLaiMotionRecordIJKPlayerActivity2 player = controller.get();
        IjkVideoView video = player.findViewById(R.id.video_view);
        assertTrue(HeartLaiLiveViewTest.waitLong(() -> video.isPlaying()));
        // 3000 is the header's 3 s read back in milliseconds.
        assertEquals(3000, video.getDuration());
        // at its end the play button shows, and a tap on it plays the clip again
        View play = player.findViewById(R.id.resume_pause);
        // The 3 s clip ends by itself, and the play button then shows.
        assertTrue(HeartLaiLiveViewTest.waitLong(() -> !video.isPlaying() && play.isShown()));
        DrawnScreen.assertControlsShow(player, play);
        DrawnScreen.tap(play);
        assertTrue(HeartLaiLiveViewTest.waitLong(() -> video.isPlaying()));
        // the full-screen button shows for the clip, and a tap where it shows turns the clip full screen,
        // which the turned phone keeps in the same activity
        View fullScreen = player.findViewById(R.id.glview_fullscreen);
        DrawnScreen.assertControlsShow(player, fullScreen);
        assertTrue(DrawnScreen.inSight(fullScreen));
        DrawnScreen.tap(fullScreen);
        // Full screen asks for landscape and hides the common bar.
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        assertEquals(View.GONE, player.findViewById(R.id.common_bar).getVisibility());
        // After the landscape change controller.get() is still the same player, so the activity
        // handles the turn itself instead of being made again, and the button still shows.
        controller.configurationChange(DrawnScreen.landscape(player));
        assertTrue(controller.get() == player && fullScreen.isShown());
    }

    /** Full screen by the button and back by it: the clip gets its own size back, and the phone turns as before. */
    @Test
    public void aClipLeftFullScreenGetsItsSizeBack() throws Exception {
        Device device = camera("HL-SCR-FS", "pw");
        StartApp.cloud.route("/clips/", (request, c) -> new MockResponse().setBody(new Buffer().write(clip())));
        HomeRoutes.addMotionClip(StartApp.cloud, HomeManager.getInstance().getCurrentHome().getHomeID(), "ev-fs", device.getId(),
                "Cam", "heartlai", System.currentTimeMillis() / 1000, 3, "https://" + StartApp.cloud.hostAndPort() + "/clips/ev-fs-0.mp4", "");
        IPCHeartLaiMotionRecordIJKPlayerActivity2.start(main, "ev-fs", device.getId(), "heartlai", "Cam");
        ActivityController<IPCHeartLaiMotionRecordIJKPlayerActivity2> controller = Robolectric.buildActivity(
                IPCHeartLaiMotionRecordIJKPlayerActivity2.class, shadowOf(main).getNextStartedActivity()).setup();
        IPCHeartLaiMotionRecordIJKPlayerActivity2 player = controller.get();
        IjkVideoView video = player.findViewById(R.id.video_view);
        assertTrue(HeartLaiLiveViewTest.waitLong(() -> video.isPlaying()));
        View clip = player.findViewById(R.id.rl_player);
        // The clip's height and requested orientation are taken before full screen, and the
        // upright configuration is copied, to compare with and to turn back to.
        int height = clip.getLayoutParams().height;
        int turns = player.getRequestedOrientation();
        android.content.res.Configuration upright = new android.content.res.Configuration(player.getResources().getConfiguration());
        View fullScreen = player.findViewById(R.id.glview_fullscreen);
        DrawnScreen.tap(fullScreen);
        controller.configurationChange(DrawnScreen.landscape(player));
        // Laying out after each change applies the new sizes before the next tap or check.
        DrawnScreen.laidOut(player);
        DrawnScreen.tap(fullScreen);
        controller.configurationChange(upright);
        DrawnScreen.laidOut(player);
        // Back from full screen, the layout height and the requested orientation equal their
        // starting values.
        assertEquals(height, clip.getLayoutParams().height);
        assertEquals(turns, player.getRequestedOrientation());
    }

    /** A phone in a zone half an hour off the hour: the clip's times are counted from its start all the same. */
    @Test
    public void aClipsTimeReadsFromItsStartInAHalfHourZone() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // Asia/Kolkata is UTC+5:30, half an hour off the hour.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            Device device = camera("HL-SCR-TZ", "pw");
            StartApp.cloud.route("/clips/", (request, c) -> new MockResponse().setBody(new Buffer().write(clip())));
            HomeRoutes.addMotionClip(StartApp.cloud, HomeManager.getInstance().getCurrentHome().getHomeID(), "ev-tz", device.getId(),
                    "Cam", "heartlai", System.currentTimeMillis() / 1000, 3, "https://" + StartApp.cloud.hostAndPort() + "/clips/ev-tz-0.mp4", "");
            IPCHeartLaiMotionRecordIJKPlayerActivity2.start(main, "ev-tz", device.getId(), "heartlai", "Cam");
            IPCHeartLaiMotionRecordIJKPlayerActivity2 player = Robolectric.buildActivity(IPCHeartLaiMotionRecordIJKPlayerActivity2.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            TextView time = player.findViewById(R.id.seekbar_time);
            // 00:03/00:03 is the 3 s clip at its end, both parts read as minutes and seconds from
            // the clip's start.
            assertTrue(HeartLaiLiveViewTest.waitLong(() -> "00:03/00:03".equals(time.getText().toString())));
        } finally {
            // The default zone is global to the JVM, so it is restored in finally; otherwise later
            // tests would run in this zone.
            TimeZone.setDefault(zone);
        }
    }

    /** A clip the cloud no longer has: the player stops loading and offers to play again. */
    @Test
    public void aClipTheCloudLacksEndsTheLoading() throws Exception {
        Device device = camera("HL-SCR-GONE", "pw");
        // Unlike the other clips, this URL is under /gone/, and no route is added for that path
        // here.
        HomeRoutes.addMotionClip(StartApp.cloud, HomeManager.getInstance().getCurrentHome().getHomeID(), "ev-gone", device.getId(),
                "Cam", "heartlai", System.currentTimeMillis() / 1000, 3, "https://" + StartApp.cloud.hostAndPort() + "/gone/ev-gone-0.mp4", "");
        IPCHeartLaiMotionRecordIJKPlayerActivity2.start(main, "ev-gone", device.getId(), "heartlai", "Cam");
        IPCHeartLaiMotionRecordIJKPlayerActivity2 player = Robolectric.buildActivity(IPCHeartLaiMotionRecordIJKPlayerActivity2.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View loading = player.findViewById(R.id.img_loading);
        // The wait needs both the loading image gone and the resume button visible.
        assertTrue(HeartLaiLiveViewTest.waitLong(() -> loading.getVisibility() == View.GONE
                && player.findViewById(R.id.resume_pause).getVisibility() == View.VISIBLE));
    }
}
