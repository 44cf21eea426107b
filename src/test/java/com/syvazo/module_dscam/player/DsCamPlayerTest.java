/*
 * Plays the live stream of a connected test camera through DsCamPlayer and checks snapshot, talk
 * and pause behaviour. Player status callbacks and command callbacks all write into one queue, so
 * each test asserts the order in which waiting, play and playing arrive, and later the snapshot
 * bitmap or the talk result.
 */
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

    /**
     * Adapts a queue to a command callback: success adds the name, and failure adds the name with
     * error and the message, so an error shows up as an unexpected string in the ordered
     * assertions.
     */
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

    /** Connects a camera with this id and returns its live player, playing; events notes when it waits, plays and pauses. */
    private DsCamPlayer playing(String id, BlockingQueue<Object> events) throws Exception {
        // Stores the new home in the field so that tearDown closes it.
        home = new DsCamTestHome(id, "DSCAM");
        Device camera = home.fetchDevices().get(0);
        assertEquals(1, DsCamTestHome.connect(camera).get("connect_status"));
        DsCamPlayer player = DsCamPlayer.newBuilder().withContext(RuntimeEnvironment.getApplication())
                .withDevice(camera).kRealTimePlayView(new KRealTimePlayView(RuntimeEnvironment.getApplication())).build();
        // Only waiting, playing and paused are recorded, so the queue holds no other player
        // events.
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
        // The listener is set before loadData and play, so the first waiting event is captured.
        player.loadData();
        play(player, events);
        return player;
    }

    /**
     * Expects waiting before the play callback and playing after it; any other order fails the
     * assertions.
     */
    private static void play(DsCamPlayer player, BlockingQueue<Object> events) throws Exception {
        player.play(to(events, "play"));
        assertEquals("waiting", DincoreCloud.next(events));
        assertEquals("play", DincoreCloud.next(events));
        assertEquals("playing", DincoreCloud.next(events));
    }

    @Test
    public void livePlayerShowsTheCameraStreamTakesASnapshotAndTalks() throws Exception {
        BlockingQueue<Object> events = new LinkedBlockingQueue<>();
        DsCamPlayer player = playing("cam-2", events);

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
        // The first queued item after the snapshot must be a bitmap 64 pixels wide; an error
        // message there would fail the cast.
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
        BlockingQueue<Object> events = new LinkedBlockingQueue<>();
        DsCamPlayer player = playing("cam-4", events);

        // the screen leaves: no frame is shown for longer than the data watch's 10 s
        player.pausePlay();
        assertEquals("paused", DincoreCloud.next(events));
        // 24 rounds of idling the main looper and sleeping 500 ms cover twelve seconds, past the
        // 10 s data watch, so any waiting or playing event posted in that time would be left in
        // the queue for the null check.
        for (int i = 0; i < 24; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(500);
        }
        assertEquals(null, events.poll());
        assertTrue(!player.isPlaying());

        // and comes back
        play(player, events);
        player.destory();
    }
}
