/*
 * Singleton hub between the HeartLai native bridge and the app. It registers four listeners with
 * BridgeService once and relays each callback to the clients that have subscribed here. init must
 * be called before the first getInstance, because the constructor starts the bridge Android
 * service on a worker thread using the stored Application. Camera-client and common JSON callbacks
 * go to Vector lists that skip nulls and duplicates; video, parameter, message and audio callbacks
 * go to a single list of play callbacks with no duplicate check. clear stops all native sessions
 * through the proxy and empties the three client lists; release unregisters the camera-client
 * listener and stops the service.
 */
package com.syvazo.module_heartlai;

import android.app.Application;
import android.content.Intent;

import com.syvazo.dssupport.utils.DDLog;
import com.heartlai.ipc.BridgeService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HeartLaiServiceManager {

    /**
     * Set by init; read when the bridge service is started or stopped.
     */
    private static Application app;
    /**
     * volatile, so the double-checked getInstance never returns a partly constructed object to
     * another thread.
     */
    private static volatile HeartLaiServiceManager instance;

    private static final String TAG = HeartLaiServiceManager.class.getSimpleName();

    /**
     * Guarded by synchronized blocks on itself because ArrayList has no locking of its own; both
     * the video listener and the audio listener read it.
     */
    private final ArrayList<BridgeService.IPPlayInterface> mPlayCallbacks = new ArrayList<>();
    private final Vector<BridgeService.IpcamClientInterface> ipcamClientInterfaces = new Vector<>();
    private final Vector<BridgeService.SHIXCOMMONInterface> shixcommonInterfaces = new Vector<>();

    /**
     * Used only to start the bridge service off the thread that builds the instance.
     */
    private ExecutorService executorService = Executors.newCachedThreadPool();

    private HeartLaiServiceManager() {
        // Native IPC init runs before the listeners are registered with BridgeService. The service
        // start is only queued, so it may happen after the constructor returns.
        initIpc();
        BridgeService.addIpcamClientInterface(ipcamClientInterface);
        BridgeService.addSHIXCOMMONInterface(shixcommonInterface);
        BridgeService.setIpPlayInterface(ipPlayInterface);
        BridgeService.addPlayInterface(audioCallback);
    }

    public static void init(Application application) {
        app = application;
    }

    /**
     * The first caller builds the instance and, with it, starts the native layer and the service;
     * later calls just return that instance.
     */
    public static HeartLaiServiceManager getInstance() {
        if (instance == null) {
            synchronized (HeartLaiServiceManager.class) {
                if (instance == null) {
                    instance = new HeartLaiServiceManager();
                }
            }
        }
        return instance;
    }

    private void initIpc() {
        DDLog.i(TAG, "initIpc");
        HeartLaiJniClientProxy.initIPC();
        // The task reads app when it runs, so init must have been called before the first
        // getInstance.
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                startService();
            }
        });
    }

    private static void startService() {
        DDLog.i(TAG, "startService");
        Intent bridgeservice = new Intent(app, BridgeService.class);
        app.startService(bridgeservice);
    }

    /**
     * The four bridge listeners stay registered, so callbacks keep arriving but reach no client
     * until new ones subscribe.
     */
    public void clear() {
        DDLog.d(TAG, "clear: ");
        HeartLaiJniClientProxy.stopAll();
        ipcamClientInterfaces.clear();
        shixcommonInterfaces.clear();
        mPlayCallbacks.clear();

    }

    public void release() {
        // Only the camera-client listener is unregistered here; the common, play and audio
        // listeners stay registered with BridgeService.
        BridgeService.removeIpcClientInterface(ipcamClientInterface);
        Intent bridgeservice = new Intent(app, BridgeService.class);
        app.stopService(bridgeservice);
    }

    public void addIpcamClientInterface(BridgeService.IpcamClientInterface ipcamClient) {
        // Nulls and clients already present are ignored, so each client is held once and gets each
        // callback once.
        if (ipcamClient == null || ipcamClientInterfaces.contains(ipcamClient)) {
            return;
        }
        synchronized (ipcamClientInterfaces) {
            ipcamClientInterfaces.add(ipcamClient);
        }
    }

    public void removeIpcamClientInterface(BridgeService.IpcamClientInterface ipcamClient) {
        // Removes every equal entry, although add keeps at most one.
        if (ipcamClient == null || !ipcamClientInterfaces.contains(ipcamClient)) {
            return;
        }
        synchronized (ipcamClientInterfaces) {
            Iterator<BridgeService.IpcamClientInterface> iterator = ipcamClientInterfaces.iterator();
            while (iterator.hasNext()) {
                BridgeService.IpcamClientInterface next = iterator.next();
                if (next.equals(ipcamClient)) {
                    iterator.remove();
                }
            }
        }
    }

    public void addSHIXCOMMONInterface(BridgeService.SHIXCOMMONInterface commonInterface) {
        if (commonInterface == null || shixcommonInterfaces.contains(commonInterface)) {
            return;
        }
        synchronized (shixcommonInterfaces) {
            shixcommonInterfaces.add(commonInterface);
        }
    }

    public void removeSHIXCOMMONInterface(BridgeService.SHIXCOMMONInterface commonInterface) {
        if (commonInterface == null || !shixcommonInterfaces.contains(commonInterface)) {
            return;
        }
        synchronized (shixcommonInterfaces) {
            Iterator<BridgeService.SHIXCOMMONInterface> iterator = shixcommonInterfaces.iterator();
            while (iterator.hasNext()) {
                BridgeService.SHIXCOMMONInterface next = iterator.next();
                if (next.equals(commonInterface)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Registered with BridgeService in the constructor. Each method relays to every subscribed
     * client in add order while holding the list's lock, so add and remove calls on other threads
     * wait until a relay has finished.
     */
    private BridgeService.IpcamClientInterface ipcamClientInterface = new BridgeService.IpcamClientInterface() {
        @Override
        public void callBackUserParams(String did, String user1, String pwd1, String user2, String pwd2, String user3, String pwd3) {
            synchronized (ipcamClientInterfaces) {
                for (BridgeService.IpcamClientInterface client : ipcamClientInterfaces) {
                    client.callBackUserParams(did, user1, pwd1, user2, pwd2, user3, pwd3);
                }
            }
        }

        @Override
        public void callBackConnectLook(String did, int status, int result) {
            synchronized (ipcamClientInterfaces) {
                for (BridgeService.IpcamClientInterface client : ipcamClientInterfaces) {
                    client.callBackConnectLook(did, status, result);
                }
            }
        }

        @Override
        public void BSSnapshotNotify(final String cameraPid, final byte[] data, int size) {
            synchronized (ipcamClientInterfaces) {
                for (BridgeService.IpcamClientInterface client : ipcamClientInterfaces) {
                    client.BSSnapshotNotify(cameraPid, data, size);
                }
            }
        }

        @Override
        public void BSMsgNotifyData(String cameraPid, int type, int value) {
            synchronized (ipcamClientInterfaces) {
                for (BridgeService.IpcamClientInterface client : ipcamClientInterfaces) {
                    client.BSMsgNotifyData(cameraPid, type, value);
                }
            }
        }
    };


    /**
     * Relays JSON strings from the native layer the same way. The method is also synchronized on
     * the listener object itself, so these relays run one at a time.
     */
    private BridgeService.SHIXCOMMONInterface shixcommonInterface = new BridgeService.SHIXCOMMONInterface() {
        @Override
        public synchronized void CallBackSHIXJasonCommon(String cameraPid, String json) {
            synchronized (shixcommonInterfaces) {
                for (BridgeService.SHIXCOMMONInterface client : shixcommonInterfaces) {
                    client.CallBackSHIXJasonCommon(cameraPid, json);
                }
            }
        }
    };

    /**
     * The audio method of this listener drops its data; play clients get audio only through
     * audioCallback below. The other methods relay to mPlayCallbacks by index under its lock.
     */
    private BridgeService.IPPlayInterface ipPlayInterface = new BridgeService.IPPlayInterface() {
        @Override
        public void callBackAudioData(byte[] pcm, int size) {
            // Audio from this interface is ignored
        }

        @Override
        public void callBackH264Data(byte[] raw, int type, int size) {
            synchronized (mPlayCallbacks) {
                for (int i = 0; i < mPlayCallbacks.size(); i++) {
                    mPlayCallbacks.get(i).callBackH264Data(raw, type, size);
                }
            }
        }

        @Override
        public void callBackCameraParamNotify(String didString, int vidEnc, int brightness, int contrast, int hue, int sat, int flip) {
            synchronized (mPlayCallbacks) {
                for (int i = 0; i < mPlayCallbacks.size(); i++) {
                    mPlayCallbacks.get(i).callBackCameraParamNotify(didString, vidEnc, brightness, contrast, hue, sat, flip);
                }
            }
        }

        @Override
        public void callBaceVideoData(String did, byte[] videoBuf, int h264Data, int size, int width, int height) {
            synchronized (mPlayCallbacks) {
                for (int i = 0; i < mPlayCallbacks.size(); i++) {
                    mPlayCallbacks.get(i).callBaceVideoData(did, videoBuf, h264Data, size, width, height);
                }
            }
        }

        @Override
        public void callBackMessageNotify(String cameraPid, int msgType, int param) {
            synchronized (mPlayCallbacks) {
                for (int i = 0; i < mPlayCallbacks.size(); i++) {
                    mPlayCallbacks.get(i).callBackMessageNotify(cameraPid, msgType, param);
                }
            }
        }
    };

    /**
     * Registered through BridgeService.addPlayInterface; it relays PCM audio to the same play
     * clients as the video listener.
     */
    private BridgeService.PlayInterface audioCallback = new BridgeService.PlayInterface() {
        @Override
        public void callBackAudioData(byte[] pcm, int size) {
            synchronized (mPlayCallbacks) {
                for (int i = 0; i < mPlayCallbacks.size(); i++) {
                    mPlayCallbacks.get(i).callBackAudioData(pcm, size);
                }
            }
        }
    };

    /**
     * ArrayList.remove drops only the first equal entry.
     */
    public void removePlayInterface(BridgeService.IPPlayInterface cb) {
        synchronized (mPlayCallbacks) {
            mPlayCallbacks.remove(cb);
        }
    }

    /**
     * No null or duplicate check here: a callback added twice gets every frame twice and needs two
     * removals.
     */
    public void addPlayInterface(BridgeService.IPPlayInterface cb) {
        synchronized (mPlayCallbacks) {
            mPlayCallbacks.add(cb);
        }
    }


}
