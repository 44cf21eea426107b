/*
 * Shows a snapshot bitmap with a two-step animation. It first scales the view from 1 to 0.8 over
 * 300 ms. Then, 600 ms after that finishes, it scales from 0.8 back to 1 over 300 ms and hides the
 * view. Both animation builders and the delayed runnable are kept in fields so that
 * cancelAnimSnapshot can stop whichever step is running. A new animSnapshot call and detaching
 * from the window both cancel first.
 */
package com.syvazo.ui.timeruler.menu;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.syvazo.util.viewanimator.AnimationBuilder;
import com.syvazo.util.viewanimator.ViewAnimator;

/**
 * 可播放快照动画的ImageView
 */
public class AnimaSnapshotImageView extends AppCompatImageView {


    public AnimaSnapshotImageView(Context context) {
        super(context);
    }

    public AnimaSnapshotImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimaSnapshotImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private AnimationBuilder snapshotZoomIn;
    private AnimationBuilder snapshotZoomOut;

    /**
     * Kept as one final instance so that removeCallbacks in cancelAnimSnapshot matches the same
     * Runnable that animSnapshot posts with postDelayed; the zoom-out it builds shows the view on
     * start and sets it GONE on stop.
     */
    private final Runnable snapshotTask = () ->
            (snapshotZoomOut = ViewAnimator.animate(this)
                    .duration(300)
                    .scale(0.8f, 1f)
                    .onStart(() -> setVisibility(VISIBLE))
                    .onStop(() -> setVisibility(GONE)))
                    .start();

    public void cancelAnimSnapshot() {
        // The pending zoom-out is removed before the builders are cancelled, so it cannot start
        // after this call returns; each builder is nulled so a repeated cancel does nothing.
        removeCallbacks(snapshotTask);
        if (snapshotZoomIn != null) {
            snapshotZoomIn.cancel();
            snapshotZoomIn = null;
        }
        if (snapshotZoomOut != null) {
            snapshotZoomOut.cancel();
            snapshotZoomOut = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling before super stops a delayed zoom-out or a running animation from touching a
        // view that is no longer attached.
        cancelAnimSnapshot();
        super.onDetachedFromWindow();
    }

    /**
     * 播放快照动画
     *
     * @param bitmap 快照图
     */
    public void animSnapshot(Bitmap bitmap) {
        //cancel zoom out anim
        cancelAnimSnapshot();
        // Cancelling above first means an older zoom-out can no longer hide this new bitmap; this
        // zoom-in's onStop posts snapshotTask, which starts the zoom-out 600 ms later.
        setImageBitmap(bitmap);
        (snapshotZoomIn = ViewAnimator.animate(this)
                .duration(300)
                .scale(1f, 0.8f)
                .onStart(() -> setVisibility(VISIBLE))
                .onStop(() -> postDelayed(snapshotTask, 600)))
                .start();
    }

}
