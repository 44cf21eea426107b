/*
 * Runs HeartLaiService jobs against cameras added with HeartLaiCameraStandIn and the cloud set up
 * by HeartLaiCloud.start. The tests cover adding a camera through its access point, live view with
 * a snapshot and talk, record listing and playback, reading and writing settings, and the statuses
 * for a wrong password or an absent camera. HeartLaiCloud.start builds the service only once, so
 * every test shares one service and one cloud and keeps apart by using its own camera pid. Most
 * tests get a camera through connected(), which announces it the way the cloud does and blocks
 * until the device is connected. Each asynchronous step feeds a queue that the test reads in order
 * with DincoreCloud.next.
 */
package com.syvazo.module_heartlai;

import static com.syvazo.module_heartlai.HeartLaiCloud.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.heartlai.ipc.BridgeService;
import com.heartlai.ipc.widget.MyLiveViewGLMonitor;
import com.iget.m5.standin.cloud.HeartLaiRoutes;
import com.iget.m5.standin.heartlai.HeartLaiCameraStandIn;
import com.syvazo.dincore.DincoreCloud;
import com.syvazo.dincore.activtor.bean.Plugin;
import com.syvazo.dincore.common.CommonCmdEvent;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.module_heartlai.add.HeartLaiBinder;
import com.syvazo.module_heartlai.add.ap.APNetworkConfigurer;
import com.syvazo.module_heartlai.add.impl.HeartLaiNetworkConfigurer;
import com.syvazo.module_heartlai.add.NetworkConfigurer;
import com.syvazo.module_heartlai.play.HeartLaiPlayer;
import com.syvazo.module_heartlai.play.base.IPlayerListener;
import com.syvazo.module_heartlai.play.player.SyvazoPlayer;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.heartlai.ipc")
public class HeartLaiJobsTest {

    /**
     * Because start caches the service, this field holds the same instance in every test.
     */
    private HeartLaiService service;

    @Before
    public void setUp() throws Exception {
        service = HeartLaiCloud.start();
    }

    @AfterClass
    public static void tearDown() {
        // Puts back the trust-store system properties saved before the cloud was started, so that
        // test classes running later in this JVM see them unchanged.
        HeartLaiCloud.restoreTrust();
    }

    /** A camera pushed by the cloud ("new-ipc"), connected to its stand-in. */
    private HeartLaiDevice connected(String pid, String password) throws Exception {
        // A "new-ipc" CommonCmdEvent posted on the default EventBus is how the service is told
        // about a camera. The getDevice lookup right after the post relies on the event having
        // been handled by then, under the id "id-" plus the pid.
        CommonCmdEvent event = new CommonCmdEvent("new-ipc");
        event.setExtra(new JSONObject().put("provider", "heartlai").put("id", "id-" + pid).put("pid", pid)
                .put("name", "Cam " + pid).put("user", "admin").put("password", password).put("dtype", 2).toString());
        EventBus.getDefault().post(event);
        HeartLaiDevice device = (HeartLaiDevice) service.getDevice("id-" + pid);
        // Also stores the camera's data, with an addtime, in the cloud's map for HOME. Later
        // cloud-side checks, such as the password read back in the settings test, look the camera
        // up there.
        HeartLaiRoutes.homes(HeartLaiCloud.cloud).computeIfAbsent(HeartLaiCloud.HOME, k -> new ConcurrentHashMap<>())
                .put(pid, new JSONObject(event.getExtra()).put("addtime", 1L));
        BlockingQueue<Object> online = new LinkedBlockingQueue<>();
        // Only callbacks that arrive once isConnected() is true are queued, so earlier ones such
        // as a connecting status are ignored and next returns after the connection is made.
        IDeviceCallBack callBack = (id, cmd, result) -> {
            if (device.isConnected()) online.add(cmd);
        };
        device.registerDeviceCallBack(callBack);
        device.connect();
        DincoreCloud.next(online);
        // The callback is removed so that later callbacks stop filling a queue nobody reads.
        device.unregisterDeviceCallBack(callBack);
        return device;
    }

    @Test
    public void addsACameraThroughItsAccessPointAndGivesItTheHomeWifi() throws Exception {
        HeartLaiCameraStandIn.Camera camera = HeartLaiCameraStandIn.add("HL-AP-1", "admin", "admin");
        // Two networks are added so that the scan at the later assertion must return both SSIDs,
        // in this order.
        camera.networks.add(new HeartLaiCameraStandIn.Network("home-wifi", 80, 3, "wifi-pw"));
        camera.networks.add(new HeartLaiCameraStandIn.Network("neighbour", 20, 3, "other"));
        String data = new JSONObject().put("id", "HL-AP-1").put("pid", "HL-AP-1").put("user", "admin")
                .put("password", "admin").put("provider", "heartlai").put("dtype", 2).toString();
        // The binder is created by name from the service, and its network configurer is used both
        // to reach the camera's access point and to hand the camera the home Wi-Fi.
        HeartLaiBinder binder = (HeartLaiBinder) service.createPluginBinder(RuntimeEnvironment.getApplication(), "heartlai_binder");
        HeartLaiNetworkConfigurer configurer = (HeartLaiNetworkConfigurer) binder.getNetworkConfigurer();
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        bundle.putString("home_id", HeartLaiCloud.HOME);
        // The bundle carries the camera's JSON under "data" and the home id, which the configurer
        // needs before connect().
        configurer.setConfigParms(RuntimeEnvironment.getApplication(), bundle);
        BlockingQueue<Object> events = new LinkedBlockingQueue<>();
        configurer.addConnectListener(new APNetworkConfigurer.OnConnectListener() {
            public void onConnectStateChange(int status) {
            }

            public void onConnectSuccess() {
                events.add("connected");
            }

            public void onConnectFail(int code) {
                events.add("connect failed");
            }
        });
        // All the listeners below add to the one events queue, so each assertion takes exactly the
        // next outcome, and a failure value such as "connect failed" makes the equality check
        // fail.
        configurer.connect();
        assertEquals("connected", DincoreCloud.next(events));

        configurer.getWifiList(new NetworkConfigurer.GetWifiListCallback<Object>() {
            public void onGetWifiListSuccess(List<String> ssids, List<Object> list) {
                events.add(ssids);
            }

            public void onGetWifiListFail() {
                events.add("scan failed");
            }
        });
        assertEquals(List.of("home-wifi", "neighbour"), DincoreCloud.next(events));

        configurer.setWifiSSID("home-wifi");
        configurer.setWifiPWD("wifi-pw");
        // Passes 3, the same value the home-wifi network was added with.
        configurer.setWifiExtra(3);
        configurer.setOnConfigNetworkCallback(new NetworkConfigurer.OnConfigNetworkCallback() {
            public void onConfigNetworkSuccess() {
                events.add("configured");
            }

            public void onConfigNetworkFail() {
                events.add("config failed");
            }

            public void receiveData(Object... message) {
            }
        });
        configurer.startConfig();
        assertEquals("configured", DincoreCloud.next(events));
        // Checking camera.ssid proves the settings reached the camera, not just that the callback
        // fired.
        assertEquals("home-wifi", camera.ssid);

        Plugin plugin = new Plugin("HL-AP-1");
        plugin.setPluginName("Door cam");
        plugin.setSourceData(data);
        binder.addBindCallBack((code, msg) -> events.add(code));
        binder.bindDevice(plugin);
        // The bind callback queues its code; 1 is the expected success code.
        assertEquals(1, DincoreCloud.next(events));
        // fetchDevices runs through onWorker, on a worker thread while the main looper keeps
        // running, as it would under the app's SDK executor.
        List<?> devices = HeartLaiCloud.onWorker(service::fetchDevices);
        HeartLaiDevice added = (HeartLaiDevice) devices.stream()
                .filter(d -> "HL-AP-1".equals(((HeartLaiDevice) d).getCameraPID())).findFirst().get();
        assertEquals("Door cam", added.getName());
        // Releases the configurer once the flow is done.
        configurer.destory();
    }

    @Test
    public void liveViewShowsTheCamerasFramesTakesASnapshotAndTalks() throws Exception {
        HeartLaiCameraStandIn.Camera camera = HeartLaiCameraStandIn.add("HL-LIVE-1", "admin", "pw1");
        HeartLaiDevice device = connected("HL-LIVE-1", "pw1");
        assertTrue(device.isConnected());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The monitor is the render target; its frame count and size show what the player actually
        // drew.
        MyLiveViewGLMonitor monitor = new MyLiveViewGLMonitor(activity, null);
        HeartLaiPlayer player = HeartLaiPlayer.newBuilder().activity(activity).pid("HL-LIVE-1").user("admin").pwd("pw1")
                .name("Cam").monitor(monitor).device(device).build();
        SyvazoPlayer syvazoPlayer = new SyvazoPlayer();
        syvazoPlayer.setPlayer(player);
        BlockingQueue<Object> events = new LinkedBlockingQueue<>();
        // OnPlay queues "play" when the player reports onPlay, which is the first point at which
        // frames can be expected.
        player.addPlayListener(new OnPlay(() -> events.add("play")));
        syvazoPlayer.startPlay();
        // Frames may lag the play callback, so the loop after this calls DincoreCloud.next on a
        // queue that already holds an element until the monitor has counted a frame, and only then
        // reads the width.
        assertEquals("play", DincoreCloud.next(events));
        while (monitor.getFrameCount() == 0) DincoreCloud.next(new LinkedBlockingQueue<>(List.of(1)));
        assertEquals(320, monitor.getFrameWidth());

        // The snapshot callback puts the Bitmap on the same queue; its 320 width matches the frame
        // width checked above.
        syvazoPlayer.getSnapshot(events::add);
        Bitmap snapshot = (Bitmap) DincoreCloud.next(events);
        assertEquals(320, snapshot.getWidth());
        assertEquals(180, snapshot.getHeight());

        // After talk starts, the following loop waits until the camera has received some talk
        // bytes before talk is stopped.
        syvazoPlayer.startTalk();
        while (camera.talkBytes == 0) DincoreCloud.next(new LinkedBlockingQueue<>(List.of(1)));
        syvazoPlayer.stopTalk();
        syvazoPlayer.releasePlay();
        // Polls at most 100 times, 20 ms apart (about two seconds), for the camera to leave its
        // live state after the player is released.
        for (int i = 0; i < 100 && camera.isLive(); i++) Thread.sleep(20);
        assertFalse(camera.isLive());
    }

    @Test
    public void recordsAreListedByDateAndOneIsPlayed() throws Exception {
        HeartLaiCameraStandIn.Camera camera = HeartLaiCameraStandIn.add("HL-REC-1", "admin", "pw3");
        // The first two records share a day and the third is on another, so the day list has a
        // count of 2, and a query for the first day also returns 2 files. Only the record added
        // with true is expected to get the "_m" name asserted below, which also carries its length
        // of 30.
        camera.addRecord("20261201", "081500", 30, true);
        camera.addRecord("20261201", "120000", 60, false);
        camera.addRecord("20261203", "090000", 10, false);
        HeartLaiDevice device = connected("HL-REC-1", "pw3");
        BlockingQueue<String> answers = new LinkedBlockingQueue<>();
        // These commands answer through HeartLaiServiceManager's SHIXCOMMONInterface listeners as
        // raw JSON strings, not through the device callback, so the listener is added here and
        // removed once the file list is read.
        BridgeService.SHIXCOMMONInterface listener = (did, json) -> answers.add(json);
        HeartLaiServiceManager.getInstance().addSHIXCOMMONInterface(listener);
        Map<String, Object> args = new HashMap<>();
        args.put("cmd", "operate_camera_get_file_params");
        device.submit(args);
        JSONObject days = new JSONObject(DincoreCloud.next(answers));
        assertEquals(2, days.getInt("count"));
        assertEquals("2026-12-01", days.getString("date[0]"));

        // The same args map is reused; putting "cmd" again replaces the earlier command.
        args.put("cmd", "operate_camera_get_video");
        args.put("dateStringStart", "2026-12-01 00:00:00");
        args.put("dateStringEnd", "2026-12-01 23:59:59");
        device.submit(args);
        JSONObject files = new JSONObject(DincoreCloud.next(answers));
        assertEquals(2, files.getInt("count"));
        String motion = files.getString("name[0]");
        assertEquals("20261201_081500_30_0_m.mp4", motion);
        HeartLaiServiceManager.getInstance().removeSHIXCOMMONInterface(listener);

        BlockingQueue<Integer> times = new LinkedBlockingQueue<>();
        // The playback interface is set statically on BridgeService, and each video frame's time
        // is queued.
        BridgeService.setPlayBackInterface(new BridgeService.PlayBackInterface() {
            public void callBackPlaybackAudioData(byte[] data, int length) {
            }

            public void callBackPlaybackVideoData(String did, byte[] data, int h264, int length, int width, int height, int time) {
                times.add(time);
            }
        });
        // The date range keys are cleared so that the playback command carries only its own
        // arguments.
        args.clear();
        args.put("cmd", "operate_camera_start_play_back");
        args.put("strFilePath", motion);
        args.put("var2", 0);
        device.submit(args);
        // each frame carries its time: the record's start to its end, in epoch seconds
        int end = (int) (new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse("20261201081530").getTime() / 1000);
        int last;
        // Frame times are read until one reaches the end; the assertEquals after the loop then
        // fails if that time went past the end instead of landing on it.
        do {
            last = DincoreCloud.next(times);
        } while (last < end);
        assertEquals(end, last);
    }

    @Test
    public void settingsAreReadFromAndWrittenToTheCamera() throws Exception {
        HeartLaiCameraStandIn.Camera camera = HeartLaiCameraStandIn.add("HL-SET-1", "admin", "pw2");
        HeartLaiDevice device = connected("HL-SET-1", "pw2");

        // HeartLaiCloud.submit waits for the callback whose cmd equals the command sent, so other
        // callbacks from the device are skipped.
        Map<?, ?> setting = submit(device, "operate_camera_get_setting");
        assertEquals(1, setting.get("status"));
        assertEquals("HL-SET-1", ((Map<?, ?>) setting.get("result")).get("p2pid"));

        // The alarm JSON carries the camera's own user and password, and the enable and level
        // values that must be read back afterwards.
        String alarm = new JSONObject().put("pro", "set_alarm").put("cmd", 108).put("user", "admin").put("pwd", "pw2")
                .put("enable", 1).put("level", 3).toString();
        assertEquals(1, submit(device, "operate_camera_set_alarm_info", "savedInfo", alarm).get("status"));
        Map<?, ?> read = (Map<?, ?>) submit(device, "operate_camera_get_alarm_info").get("result");
        assertEquals(1, read.get("enable"));
        assertEquals(3, read.get("level"));

        // The alert mode is set and read per home, keyed by home_id.
        assertEquals(1, submit(device, "set_alert_mode", "home_id", HeartLaiCloud.HOME, "alert_mode", "backup").get("status"));
        assertEquals("backup", submit(device, "get_alert_mode", "home_id", HeartLaiCloud.HOME).get("alert_mode"));

        // A password change must update both the camera and the copy kept in the cloud's home map
        // by connected().
        Map<?, ?> changed = submit(device, "operate_camera_change_password", "password", "new-pw");
        assertEquals(1, changed.get("status"));
        assertEquals("new-pw", camera.password);
        assertEquals("new-pw", HeartLaiRoutes.homes(HeartLaiCloud.cloud).get(HeartLaiCloud.HOME).get("HL-SET-1").getString("password"));
    }

    @Test
    public void aWrongPasswordIsRetriedOnceWithTheDefaultThenReported() throws Exception {
        // The camera's password is "secret" but the event carries "stale", so the connection is
        // refused. The loop skips every status until the wrong-password one. By then the device's
        // password is "admin", the value it tried after "stale", and since that does not match
        // either, the device stays disconnected.
        HeartLaiCameraStandIn.add("HL-PW-1", "admin", "secret");
        CommonCmdEvent event = new CommonCmdEvent("new-ipc");
        event.setExtra(new JSONObject().put("provider", "heartlai").put("id", "id-HL-PW-1").put("pid", "HL-PW-1")
                .put("user", "admin").put("password", "stale").toString());
        EventBus.getDefault().post(event);
        Device device = service.getDevice("id-HL-PW-1");
        BlockingQueue<Object> statuses = new LinkedBlockingQueue<>();
        device.registerDeviceCallBack((id, cmd, result) -> statuses.add(((Map<?, ?>) result.get("result")).get("cameraStatus")));
        ((HeartLaiDevice) device).connect();
        Object status;
        do {
            status = DincoreCloud.next(statuses);
        } while (!status.equals(HeartLaiConstants.CAMERA_STATUS_WRONG_PASSWORD));
        assertEquals("admin", ((HeartLaiDevice) device).getPwd());
        assertFalse(((HeartLaiDevice) device).isConnected());
    }

    @Test
    public void aCameraThatIsNotOnLineIsReportedOffline() throws Exception {
        // No camera was added for HL-GONE-1, so the first two statuses must be connecting and then
        // offline, in that order.
        CommonCmdEvent event = new CommonCmdEvent("new-ipc");
        event.setExtra(new JSONObject().put("provider", "heartlai").put("id", "id-HL-GONE-1").put("pid", "HL-GONE-1")
                .put("user", "admin").put("password", "pw").toString());
        EventBus.getDefault().post(event);
        Device device = service.getDevice("id-HL-GONE-1");
        BlockingQueue<Object> statuses = new LinkedBlockingQueue<>();
        device.registerDeviceCallBack((id, cmd, result) -> statuses.add(((Map<?, ?>) result.get("result")).get("cameraStatus")));
        ((HeartLaiDevice) device).connect();
        assertEquals(HeartLaiConstants.CAMERA_STATUS_CONNECTING, DincoreCloud.next(statuses));
        assertEquals(HeartLaiConstants.CAMERA_STATUS_OFFLINE, DincoreCloud.next(statuses));
    }

    /** Runs its action on the player's first frame. */
    private static class OnPlay implements IPlayerListener {
        /**
         * Run on onPlay only; every other callback is left empty.
         */
        private final Runnable action;

        OnPlay(Runnable action) {
            this.action = action;
        }

        public void onPlay() {
            action.run();
        }

        public void onLoadData() {
        }

        public void onPlaying() {
        }

        public void onPausePlay() {
        }

        public void onResumePlay() {
        }

        public void onStopPlay() {
        }

        public void onDestroy() {
        }

        /**
         * Returns false here and in onStartTalking; the tests only need onPlay.
         */
        public boolean onStartListening() {
            return false;
        }

        public void onStartListen() {
        }

        public void onStopListen() {
        }

        public boolean onStartTalking() {
            return false;
        }

        public void onStartTalk() {
        }

        public void onStopTalk() {
        }

        public void onGetSnapshot() {
        }
    }
}
