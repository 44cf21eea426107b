package hsl.p2pipcam.activity;

/**
 * Stand-in for the hsl P2P SDK's record playback callbacks (not the real one).
 */
public interface RecorderListener {
    void callBackAudioData(long userID, byte[] pcm, int size);

    void callBack_RecordPlayPos(long userID, int pos);
}
