package hsl.p2pipcam.activity;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the hsl P2P SDK's bridge service (not the real one): it holds the listeners the app sets, and
 * DeviceSDK / NativeCaller report through the notify* methods, as the native client would.
 */
public class BridgeService extends Service {

    private static volatile RecorderListener recorderListener;
    private static volatile SettingsListener settingsListener;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void setRecorderListener(RecorderListener listener) {
        recorderListener = listener;
    }

    public static void setSettingsListener(SettingsListener listener) {
        settingsListener = listener;
    }

    public static void notifyRecordFile(long userID, int count, String name, String date, int size) {
        SettingsListener l = settingsListener;
        if (l != null) l.recordFileList(userID, count, name, date, size);
    }

    public static void notifySetParam(long userID, long type, int result) {
        SettingsListener l = settingsListener;
        if (l != null) l.callBack_setParam(userID, type, result);
    }
}
