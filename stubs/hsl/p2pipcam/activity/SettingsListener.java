package hsl.p2pipcam.activity;

/**
 * Stand-in for the hsl P2P SDK's settings callbacks (not the real one).
 */
public interface SettingsListener {
    void callBack_setParam(long userID, long type, int result);

    void callBack_getParam(long userID, long type, String param);

    void recordFileList(long userID, int fileCount, String fileName, String date, int size);
}
