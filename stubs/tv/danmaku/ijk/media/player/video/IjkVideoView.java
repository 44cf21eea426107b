package tv.danmaku.ijk.media.player.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Stand-in for ijkplayer's video view (not the real one). It decodes no picture: a clip is
 * prepared when its file exists and holds an MP4 movie header ("mvhd"), whose time scale and
 * duration give the clip's length; playing then runs on the main looper's clock, and the
 * completion listener is called when the position reaches the end. The info listener hears that
 * the first frame is rendered each time playing starts.
 */
public class IjkVideoView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    private final IMediaPlayer player = new IMediaPlayer() {
        @Override
        public long getDuration() {
            return IjkVideoView.this.getDuration();
        }

        @Override
        public long getCurrentPosition() {
            return IjkVideoView.this.getCurrentPosition();
        }

        @Override
        public void setOnCompletionListener(OnCompletionListener listener) {
            onCompletionListener = listener;
        }

        @Override
        public void setOnInfoListener(OnInfoListener listener) {
            onInfoListener = listener;
        }
    };
    private IMediaPlayer.OnInfoListener onInfoListener;
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private String path;
    private long duration = -1;
    private long position;
    private long startedAt = -1;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setVideoPath(String path) {
        stop();
        this.path = path;
        duration = -1;
        position = 0;
    }

    public void start() {
        if (path == null || isPlaying()) {
            return;
        }
        if (duration < 0) {
            duration = readDuration(new File(path));
            if (duration < 0) {
                return;
            }
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(player);
            }
        }
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(completion, Math.max(0, duration - position));
        if (onInfoListener != null) {
            // the first picture of this playing shows at once: there is no decoder to wait for
            onInfoListener.onInfo(player, IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        }
    }

    public void pause() {
        if (isPlaying()) {
            position = getCurrentPosition();
            stop();
        }
    }

    public void seekTo(int msec) {
        boolean playing = isPlaying();
        pause();
        position = Math.max(0, Math.min(msec, Math.max(duration, 0)));
        if (playing) {
            start();
        }
    }

    public boolean isPlaying() {
        return startedAt >= 0;
    }

    public int getDuration() {
        return (int) Math.max(duration, 0);
    }

    public int getCurrentPosition() {
        if (!isPlaying()) {
            return (int) position;
        }
        return (int) Math.min(getDuration(), position + SystemClock.uptimeMillis() - startedAt);
    }

    public void release(boolean clearTargetState) {
        stop();
        path = null;
        duration = -1;
        position = 0;
    }

    public void stopBackgroundPlay() {
        stop();
    }

    private void stop() {
        handler.removeCallbacks(completion);
        startedAt = -1;
    }

    private void complete() {
        position = getDuration();
        startedAt = -1;
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(player);
        }
    }

    /** The movie's length in ms from its mvhd box, or -1 when the file has none. */
    static long readDuration(File file) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] data = new byte[(int) Math.min(in.length(), 1 << 20)];
            in.readFully(data);
            for (int i = 4; i + 4 <= data.length; i++) {
                if (data[i] == 'm' && data[i + 1] == 'v' && data[i + 2] == 'h' && data[i + 3] == 'd') {
                    int at = i + 4;
                    boolean wide = data[at] == 1;
                    at += 4 + (wide ? 16 : 8);
                    long scale = read(data, at, 4);
                    long length = read(data, at + 4, wide ? 8 : 4);
                    return scale <= 0 ? -1 : length * 1000 / scale;
                }
            }
        } catch (IOException | IndexOutOfBoundsException e) {
            return -1;
        }
        return -1;
    }

    private static long read(byte[] data, int at, int n) {
        long v = 0;
        for (int i = 0; i < n; i++) {
            v = (v << 8) | (data[at + i] & 0xff);
        }
        return v;
    }
}
