/*
 * Wraps the static JniClient calls so that each method submits its native work as a task on one
 * shared cached thread pool. Callers on any thread, including the UI thread, return at once while
 * the native call runs later. The int-returning methods return 0 as soon as the task is queued, so
 * the value never reflects the native result. An exception thrown inside a task stays in the
 * Future that submit returns, which is discarded. Calls submitted separately may run side by side
 * on different threads, so their relative order is not fixed. Steps that must run in sequence,
 * such as stop-then-start or init-then-initial, are placed inside a single task.
 */
package com.syvazo.module_heartlai;

import android.content.Context;
import android.util.Log;
import android.view.Surface;

import com.syvazo.dssupport.utils.DDLog;
import com.heartlai.ipc.JniClient;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HeartLaiJniClientProxy {
    /**
     * Lazily created singleton slot; the instance has no fields, and every other member is static.
     */
    private static volatile HeartLaiJniClientProxy INSTANCE;



    private HeartLaiJniClientProxy(){

    }

    /**
     * Returns the shared instance, creating it under the class lock when the slot is empty.
     */
    public static HeartLaiJniClientProxy getInstance() {
        if (INSTANCE == null) {
            synchronized (HeartLaiJniClientProxy.class) {
                INSTANCE = new HeartLaiJniClientProxy();
            }
        }
        return INSTANCE;
    }


    /**
     * A cached pool reuses idle threads and starts a new one when none is free, so a burst of
     * calls can spawn several threads that run at the same time.
     */
    private static final ExecutorService mExecutorService = Executors.newCachedThreadPool();

    /**
     * Queues native library setup on its own. initIPC does this same init plus the initial and
     * network-detect steps in one ordered task.
     */
    public static void init() {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                JniClient.init();
            }
        });
    }

    /**
     * Submitted like every other call, so tasks queued just before it may still be running on
     * other threads when the native free runs.
     */
    public static void free() {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                JniClient.free();
            }
        });

    }

    /**
     * Restarts the P2P session for uid. One task stops any existing session, waits 500 ms, then
     * starts a new one with the given user, password and type. Putting both steps in one task is
     * what orders them; two separate submits could run in either order. Returns 0 before any of
     * this runs.
     */
    public static int startP2p(final String uid, final String user, final String pwd, final String ipcType) {

        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                DDLog.d(HeartLaiConstants.PROVIDER_HEARTLAI, "HeartLaiJniClientProxy stopP2p: "+uid);

                JniClient.stopP2p(uid);
                try {
                    // A pause between the stop and the start. If the thread is interrupted, the
                    // stack trace is printed and the start still follows.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Logs uid, user and type, but not the password.
                DDLog.d(HeartLaiConstants.PROVIDER_HEARTLAI, "HeartLaiJniClientProxy startP2p: "+uid +" " +
                        "/var1:"+user+" /var3:"+ipcType);
                JniClient.startP2p(uid, user, pwd, ipcType);
            }
        });
        return 0;
    }

    /**
     * Ends the P2P session for uid; disconnect makes the same native call and adds a log line.
     */
    public static int stopP2p(final String uid) {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                JniClient.stopP2p(uid);
            }
        });
        return 0;
    }

    /**
     * Stops every session in one native call. Per-uid calls queued just before it run on their own
     * threads, so they may still reach the native layer after it.
     */
    public static void stopAll() {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                JniClient.stopAll();
            }
        });

    }

    public static int deleteP2p(final String uid) {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                JniClient.deleteP2p(uid);
            }
        });
        return 0;
    }

    public static void setCallBackContext(final Context context) {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                JniClient.setCallBackContext(context);
            }
        });

    }

    /**
     * Always returns 0; any result from the native call is not read.
     */
    public static int transferMessage(final String uid, final String message, final int value) {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                JniClient.transferMessage(uid, message, value);
            }
        });
        return 0;
    }

    public static void startSearch() {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                JniClient.startSearch();
            }
        });

    }

    /**
     * Start and stop of the search go in separate tasks, so a stop queued right after a start is
     * not guaranteed to run second.
     */
    public static void stopSearch() {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                JniClient.stopSearch();
            }
        });

    }

    /**
     * The surface is handed over when the task runs, not when this method returns, so it must
     * still be valid at that later point.
     */
    public static void setSurface(final Surface surface) {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                JniClient.setSurface(surface);
            }
        });

    }

    public static int startPPPPLiveStream(final String uid, final int channel, final int streamType) {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                JniClient.startPPPPLiveStream(uid, channel, streamType);
            }
        });
        return 0;
    }

    public static int stopPPPPLiveStream(final String uid) {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                JniClient.stopPPPPLiveStream(uid);
            }
        });
        return 0;
    }

    public static int resetLiveBuffer(final String uid) {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                JniClient.resetLiveBuffer(uid);
            }
        });
        return 0;
    }

    public static void takePic(final String uid) {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                JniClient.takePic(uid);
            }
        });

    }

    public static void takeVideo(final String uid, final String path, final boolean start) {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                JniClient.takeVideo(uid, path, start);
            }
        });

    }

    public static void realTimeRecord(final String uid, final String path, final boolean start) {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                JniClient.realTimeRecord(uid, path, start);
            }
        });

    }

    public static void playBackRecord(final String uid, final String path, final boolean start) {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                JniClient.playBackRecord(uid, path, start);
            }
        });

    }

    public static int pPPPStartAudio(final String uid) {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                JniClient.pPPPStartAudio(uid);
            }
        });
        return 0;
    }

    public static int pPPPStopAudio(final String uid) {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                JniClient.pPPPStopAudio(uid);
            }
        });
        return 0;
    }

    public static int pPPPStartTalk(final String uid) {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                JniClient.pPPPStartTalk(uid);
            }
        });
        return 0;
    }

    public static int pPPPStopTalk(final String uid) {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                JniClient.pPPPStopTalk(uid);
            }
        });
        return 0;
    }

    /**
     * The data array is read only when the task runs, so the caller must not refill or reuse it
     * before then. length is passed through unchanged.
     */
    public static int pPPPTalkAudioData(final String uid, final byte[] data, final int length) {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                JniClient.pPPPTalkAudioData(uid, data, length);
            }
        });
        return 0;
    }

    public static int pPPPNetworkDetect() {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                JniClient.pPPPNetworkDetect();
            }
        });
        return 0;
    }

    public static int pPPPInitial(final String server) {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                JniClient.pPPPInitial(server);
            }
        });
        return 0;
    }

    public static int startPlayBack(final String uid, final String fileName, final int offset) {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                JniClient.startPlayBack(uid, fileName, offset);
            }
        });
        return 0;
    }

    public static int stopPlayBack(final String uid) {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                JniClient.stopPlayBack(uid);
            }
        });
        return 0;
    }

    /**
     * As with talk audio, the chunk array is read later on a pool thread, and index and total pass
     * through unchanged. Chunks submitted one call at a time are not guaranteed to reach the
     * native layer in index order.
     */
    public static int pPPPSendFileData(final String uid, final byte[] data, final int length, final int index, final int total) {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                JniClient.pPPPSendFileData(uid, data, length, index, total);
            }
        });
        return 0;
    }

    public static int pPPPCheckReadBuffer(final String uid, final int channel) {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                JniClient.pPPPCheckReadBuffer(uid, channel);
            }
        });
        return 0;
    }

    public static int pPPPCheckWriteBuffer(final String uid, final int channel) {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                JniClient.pPPPCheckWriteBuffer(uid, channel);
            }
        });
        return 0;
    }

    /**
     * The conversion writes into rgb on a pool thread after this returns, so rgb is not yet filled
     * when the call comes back.
     */
    public static void yUV4202RGB565(final byte[] yuv, final byte[] rgb, final int width, final int height) {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                JniClient.yUV4202RGB565(yuv, rgb, width, height);
            }
        });

    }

    public static void setPhoneScreen(final int width, final int height) {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                JniClient.setPhoneScreen(width, height);
            }
        });

    }

    public static void hwySocketInit(final String address) {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                JniClient.hwySocketInit(address);
            }
        });

    }

    public static void sendMsgHwy(final String uid, final String message) {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                JniClient.sendMsgHwy(uid, message);
            }
        });

    }

    public static void hwyPlayer(final String uid, final int mode) {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                JniClient.hwyPlayer(uid, mode);
            }
        });

    }

    public static void hwySocketClose() {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                JniClient.hwySocketClose();
            }
        });

    }

    /**
     * The 0 returned is not a status; any value the native check gives back is dropped.
     */
    public static int checkIpcStatus(final String uid) {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                JniClient.checkIpcStatus(uid);
            }
        });
        return 0;
    }

    public static void test(final String uid, final String message) {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                JniClient.test(uid, message);
            }
        });

    }

    /**
     * Brings the native layer up in order inside one task: init, then pPPPInitial with the
     * provider name as its argument, then network detection.
     */
    public static void initIPC() {

        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                Log.d(HeartLaiConstants.PROVIDER_HEARTLAI, "run: 初始化心赖摄像头");

                JniClient.init();
                JniClient.pPPPInitial(HeartLaiConstants.PROVIDER_HEARTLAI);
                JniClient.pPPPNetworkDetect();
            }
        });
    }

    /**
     * Like startP2p, but with no pause between stop and start and no logging.
     */
    public static int reconnect(final String uid, final String user, final String pwd, final String ipcType) {

        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                JniClient.stopP2p(uid);
                JniClient.startP2p(uid, user, pwd, ipcType);
            }
        });
        return 0;
    }
    /**
     * Makes the same native stop call as stopP2p, plus a debug log of the uid.
     */
    public static int disconnect(final String uid) {

        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                DDLog.d(HeartLaiConstants.PROVIDER_HEARTLAI, "HeartLaiJniClientProxy disconnect: "+uid);
                JniClient.stopP2p(uid);
            }
        });
        return 0;
    }
}
