package tv.danmaku.ijk.media.player;

/**
 * Stand-in for ijkplayer's native player (not the real one): there is no native library to load
 * or profile, so these calls only note that they were made.
 */
public final class IjkMediaPlayer {

    public static final int MEDIA_INFO_VIDEO_RENDERING_START = IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START;

    private static boolean loaded;
    private static String profiling;

    private IjkMediaPlayer() {
    }

    public static void loadLibrariesOnce(Object libLoader) {
        loaded = true;
    }

    public static void native_profileBegin(String libName) {
        profiling = libName;
    }

    public static void native_profileEnd() {
        profiling = null;
    }
}
