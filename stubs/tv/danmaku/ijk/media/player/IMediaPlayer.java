package tv.danmaku.ijk.media.player;

/**
 * Stand-in for ijkplayer's player interface (not the real one): the listeners the app sets.
 */
public interface IMediaPlayer {

    long getDuration();

    long getCurrentPosition();

    void setOnCompletionListener(OnCompletionListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }
}
