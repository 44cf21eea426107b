package com.syvazo.module_dscam.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.syvazo.dincore.DincoreCloud;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.IDefaultCallBack;
import com.syvazo.dincore.common.IDefaultCallBack2;
import com.syvazo.module_dscam.DsCamTestHome;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DsCamPlayerTest {

    private DsCamTestHome home;

    @After
    public void tearDown() {
        if (home != null) {
            home.close();
        }
    }

    private static IDefaultCallBack to(BlockingQueue<Object> events, String name) {
        return new IDefaultCallBack() {
            @Override
            public void onSuccess() {
                events.add(name);
            }

            @Override
            public void onError(int code, String msg) {
                events.add(name + " error " + msg);
            }
        };
    }

    /** A live player of the camera that notes when it waits, plays and pauses. */
    private static DsCamPlayer player(Device camera, BlockingQueue<Object> events) throws Exception {
        DsCamPlayer player = DsCamPlayer.newBuilder().withContext(RuntimeEnvironment.getApplication())
                .withDevice(camera).kRealTimePlayView(new KRealTimePlayView(RuntimeEnvironment.getApplication())).build();
        player.setStatusListener(new IPlayerStatusListener() {
            public void onStarted() {
            }

            public void onPrepared() {
            }

            public void onWaiting() {
                events.add("waiting");
            }

            public void onPlaying() {
                events.add("playing");
            }

            public void onPaused() {
                events.add("paused");
            }

            public void onRelease() {
            }

            public void onCompletion() {
            }

            public void onError(int code, String msg) {
            }
        });
        player.loadData();
        return player;
    }

    @Test
    public void livePlayerShowsTheCameraStreamTakesASnapshotAndTalks() throws Exception {
        home = new DsCamTestHome("cam-2", "DSCAM");
        Device camera = home.fetchDevices().get(0);
        assertEquals(1, DsCamTestHome.connect(camera).get("connect_status"));

        BlockingQueue<Object> events = new LinkedBlockingQueue<>();
        DsCamPlayer player = player(camera, events);
        player.play(to(events, "play"));
        assertEquals("waiting", DincoreCloud.next(events));
        assertEquals("play", DincoreCloud.next(events));
        assertEquals("playing", DincoreCloud.next(events));

        player.registerSnapShotCallBack(new IDefaultCallBack2<Bitmap>() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                events.add(bitmap);
            }

            @Override
            public void onError(int code, String msg) {
                events.add(msg);
            }
        });
        player.getSnapshot();
        assertEquals(64, ((Bitmap) DincoreCloud.next(events)).getWidth());

        player.startTalk(to(events, "talk"));
        assertEquals("talk", DincoreCloud.next(events));
        assertTrue(player.isTalking());
        // the microphone's A-law frames reach the camera on the talk channel
        for (int i = 0; i < 100 && home.camera.talkBytes() == 0; i++) {
            Thread.sleep(50);
        }
        assertTrue(home.camera.talkBytes() > 0);
        player.destory();
    }

    @Test
    public void aPausedLivePlayerStaysPausedAndPlaysAgainWhenAsked() throws Exception {
        home = new DsCamTestHome("cam-4", "DSCAM");
        Device camera = home.fetchDevices().get(0);
        assertEquals(1, DsCamTestHome.connect(camera).get("connect_status"));

        BlockingQueue<Object> events = new LinkedBlockingQueue<>();
        DsCamPlayer player = player(camera, events);
        player.play(to(events, "play"));
        assertEquals("waiting", DincoreCloud.next(events));
        assertEquals("play", DincoreCloud.next(events));
        assertEquals("playing", DincoreCloud.next(events));

        // the screen leaves: no frame is shown for longer than the data watch's 10 s
        player.pausePlay();
        assertEquals("paused", DincoreCloud.next(events));
        for (int i = 0; i < 24; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(500);
        }
        assertEquals(null, events.poll());
        assertTrue(!player.isPlaying());

        // and comes back
        player.play(to(events, "play"));
        assertEquals("waiting", DincoreCloud.next(events));
        assertEquals("play", DincoreCloud.next(events));
        assertEquals("playing", DincoreCloud.next(events));
        player.destory();
    }
}
