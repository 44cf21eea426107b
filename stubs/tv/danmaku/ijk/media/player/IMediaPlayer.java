package tv.danmaku.ijk.media.player;

/**
 * Stand-in for ijkplayer's player interface (not the real one): the listeners the app sets.
 */
public interface IMediaPlayer {

    int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    long getDuration();

    long getCurrentPosition();

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnInfoListener(OnInfoListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }
}
