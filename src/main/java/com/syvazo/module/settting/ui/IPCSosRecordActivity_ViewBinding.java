/*
 * ButterKnife binding for IPCSosRecordActivity. The constructor finds each annotated view by id
 * under the given root, casts it to the field's type and assigns it. For the three views with
 * @OnClick handlers, it installs click listeners that forward to toBack, clickPlay and
 * toFullScreen. unbind clears every field and listener and can succeed only once.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.syvazo.ui.FullScreenVideo;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class IPCSosRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private IPCSosRecordActivity target;

  /**
   * Clickable views are kept so that unbind can remove their listeners.
   */
  private View commonBarBackView;

  private View resumePauseView;

  private View glviewFullscreenView;

  public IPCSosRecordActivity_ViewBinding(IPCSosRecordActivity target) {
    // With no root given, views are looked up under the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public IPCSosRecordActivity_ViewBinding(final IPCSosRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string is what that error
    // message names.
    view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'toBack'");
    target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
    commonBarBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
    // Views without click handlers are looked up and cast in one call.
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", FullScreenVideo.class);
    view = Utils.findRequiredView(source, R.id.resume_pause, "field 'resumePause' and method 'clickPlay'");
    target.resumePause = Utils.castView(view, R.id.resume_pause, "field 'resumePause'", ImageView.class);
    resumePauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.glview_fullscreen, "field 'glviewFullscreen' and method 'toFullScreen'");
    target.glviewFullscreen = Utils.castView(view, R.id.glview_fullscreen, "field 'glviewFullscreen'", ImageView.class);
    glviewFullscreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFullScreen();
      }
    });
    target.volumeFullscreen = Utils.findRequiredViewAsType(source, R.id.volume_fullscreen, "field 'volumeFullscreen'", ImageView.class);
    target.seekBarFullscreen = Utils.findRequiredViewAsType(source, R.id.seekBar_fullscreen, "field 'seekBarFullscreen'", NumberProgressBar.class);
    target.fullscreenControl = Utils.findRequiredViewAsType(source, R.id.fullscreen_control, "field 'fullscreenControl'", LinearLayout.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", NumberProgressBar.class);
    target.resumePauseBtn = Utils.findRequiredViewAsType(source, R.id.resume_pause_btn, "field 'resumePauseBtn'", ImageView.class);
    target.controlView = Utils.findRequiredViewAsType(source, R.id.control_view, "field 'controlView'", LinearLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    target.commonbar = Utils.findRequiredViewAsType(source, R.id.common_bar, "field 'commonbar'", RelativeLayout.class);
    target.seekBarFullscreenTime = Utils.findRequiredViewAsType(source, R.id.seekBar_fullscreen_time, "field 'seekBarFullscreenTime'", TextView.class);
    target.seekbarTime = Utils.findRequiredViewAsType(source, R.id.seekbar_time, "field 'seekbarTime'", TextView.class);
    target.imgLoading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'imgLoading'", ImageView.class);
  }

  @Override
  public void unbind() {
    IPCSosRecordActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarBack = null;
    target.commonBarTitle = null;
    target.videoView = null;
    target.resumePause = null;
    target.glviewFullscreen = null;
    target.volumeFullscreen = null;
    target.seekBarFullscreen = null;
    target.fullscreenControl = null;
    target.seekBar = null;
    target.resumePauseBtn = null;
    target.controlView = null;
    target.contentLayout = null;
    target.commonbar = null;
    target.seekBarFullscreenTime = null;
    target.seekbarTime = null;
    target.imgLoading = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
    resumePauseView.setOnClickListener(null);
    resumePauseView = null;
    glviewFullscreenView.setOnClickListener(null);
    glviewFullscreenView = null;
  }
}
