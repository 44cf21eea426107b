/*
 * Extends CameraVideoView's controller with an update icon, a name label, a fullscreen tap area
 * and a snapshot zoom animation. Each show method calls the superclass and then hides the update
 * icon and applies the fullscreen visibility again, so enableFullscreen wins over whatever the
 * superclass set. Clicks go to mControllerListener with status -1. Update and cover clicks go only
 * to listeners that implement DsCamVideoViewListener. animSnapshot shrinks the snapshot, waits,
 * then restores and hides it through snapshotTask, and cancelAnimSnapshot stops any part of that
 * chain.
 */
package com.syvazo.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvazo.module.ipc.player.CameraVideoView;
import com.syvazo.module.ipc.player.IVideoViewListener;
import com.syvazo.util.viewanimator.AnimationBuilder;
import com.syvazo.util.viewanimator.AnimationListener;
import com.syvazo.util.viewanimator.ViewAnimator;
import com.iget.m5.R;

public class DsCamSingleVideoView extends CameraVideoView {

  private ImageView animSnapshot;
  private ImageView ivUpdate;
  private TextView tvName;
  private FrameLayout llFullscreen;

  private boolean enableFullscreen = false;

  public DsCamSingleVideoView(Context ctx) {
    super(ctx);
  }

  public DsCamSingleVideoView(Context ctx, AttributeSet attrs) {
    super(ctx, attrs);
  }

  public DsCamSingleVideoView(Context ctx, AttributeSet attrs, int defStyle) {
    super(ctx, attrs, defStyle);
  }

  public void setName(final String name) {
    // A null or empty name clears the label.
    tvName.setText(TextUtils.isEmpty(name) ? "" : name);
  }

  @Override protected int provideControlResId() {
    return R.layout.layout_dscam_single_video_controller;
  }

  /**
   * Binds the extra controller views that the other methods use, after the superclass has set up
   * its own views.
   */
  @Override protected void initDefaultControlView() {
    super.initDefaultControlView();
    animSnapshot = findViewById(R.id.anim_snapshot);
    ivUpdate = findViewById(R.id.iv_update);
    tvName = findViewById(R.id.tv_name);
    llFullscreen = findViewById(R.id.ll_fullscreen);

    llFullscreen.setOnClickListener(v -> {
      if (null != mControllerListener) {
        mControllerListener.onFullscreenIconClick(-1, this, this);
      }
    });

    ivUpdate.setOnClickListener(v -> {
      if (mControllerListener instanceof DsCamVideoViewListener) {
        ((DsCamVideoViewListener) mControllerListener).onUpdateIconClick(-1, this, this);
      }
    });
    mCoverView.setOnClickListener(v -> {
      if (mControllerListener instanceof DsCamVideoViewListener) {
        ((DsCamVideoViewListener) mControllerListener).onCoverIconClick(-1, this, this);
      }
    });
  }

  /**
   * 设置是否显示全屏按钮
   *
   * @param enableFullscreen 显示 true
   */
  public void setEnableFullscreen(boolean enableFullscreen) {
    this.enableFullscreen = enableFullscreen;
    updateFullscreenVisible();
  }

  public boolean isEnableFullscreen() {
    return enableFullscreen;
  }

  /**
   * Toggles both the icon and its larger tap area together.
   */
  private void updateFullscreenVisible() {
    if (enableFullscreen) {
      mFullscreenIcon.setVisibility(VISIBLE);
      llFullscreen.setVisibility(VISIBLE);
    } else {
      mFullscreenIcon.setVisibility(GONE);
      llFullscreen.setVisibility(GONE);
    }
  }

  @Override public void showPlaying() {
    super.showPlaying();
    ivUpdate.setVisibility(View.GONE);
    updateFullscreenVisible();
  }

  @Override public void showPlay() {
    super.showPlay();
    ivUpdate.setVisibility(View.GONE);
    updateFullscreenVisible();
  }

  @Override public void showLoading() {
    super.showLoading();
    ivUpdate.setVisibility(View.GONE);
    updateFullscreenVisible();
  }

  @Override public void showError() {
    super.showError();
    ivUpdate.setVisibility(View.GONE);
    updateFullscreenVisible();
  }

  @Override public void hideAllIcon() {
    super.hideAllIcon();
    ivUpdate.setVisibility(View.GONE);
    updateFullscreenVisible();
  }

  /**
   * Shows only the update icon. updateFullscreenVisible then shows the fullscreen icon again if
   * fullscreen is enabled, so the earlier GONE lasts only when it is disabled.
   */
  public void showNeedUpdate() {
    mPlayIcon.setVisibility(View.GONE);
    mErrorIcon.setVisibility(View.GONE);
    mLoadingIcon.setVisibility(View.GONE);
    mFullscreenIcon.setVisibility(View.GONE);
    ivUpdate.setVisibility(View.VISIBLE);
    updateFullscreenVisible();
  }

  /**
   * Cancels before detaching, so the delayed zoom-out cannot run on a view that is no longer in a
   * window.
   */
  @Override protected void onDetachedFromWindow() {
    cancelAnimSnapshot();
    super.onDetachedFromWindow();
  }

  /**
   * Removes a pending zoom-out and cancels both animations. The builders are set to null so a
   * second cancel does nothing.
   */
  private void cancelAnimSnapshot() {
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

  /**
   * The second half of the snapshot effect: it scales from 0.8 back to 1 over 300 ms and hides the
   * image when done. It is kept in snapshotZoomOut so that cancelAnimSnapshot can stop it.
   */
  private final Runnable snapshotTask = () -> (snapshotZoomOut = ViewAnimator.animate(animSnapshot)
      .duration(300)
      .scale(0.8f, 1.0f)
      .onStart(new AnimationListener.Start() {
        @Override public void onStart() {
          animSnapshot.setVisibility(View.VISIBLE);
        }
      })
      .onStop(new AnimationListener.Stop() {
        @Override public void onStop() {
          animSnapshot.setVisibility(View.GONE);
        }
      }))
      .start();

  private AnimationBuilder snapshotZoomIn;
  private AnimationBuilder snapshotZoomOut;

  /**
   * Cancels any earlier run first, so quick repeat calls restart the effect. It shrinks from 1 to
   * 0.8 in 300 ms, holds 600 ms, then runs snapshotTask for another 300 ms, which is about 1200 ms
   * in all.
   */
  public void animSnapshot(Bitmap bitmap) {
    cancelAnimSnapshot();
    animSnapshot.setImageBitmap(bitmap);
    (snapshotZoomIn = ViewAnimator.animate(animSnapshot)
        .duration(300)
        .scale(1, 0.8f)
        .onStart(new AnimationListener.Start() {
          @Override public void onStart() {
            animSnapshot.setVisibility(View.VISIBLE);
          }
        })
        .onStop(new AnimationListener.Stop() {
          @Override public void onStop() {
            postDelayed(snapshotTask, 600);
          }
        }))
        .start();
  }

  public interface DsCamVideoViewListener extends IVideoViewListener {
    void onUpdateIconClick(int status, CameraVideoView videoView, View icon);
    void onCoverIconClick(int status, CameraVideoView videoView, View icon);
  }
}
