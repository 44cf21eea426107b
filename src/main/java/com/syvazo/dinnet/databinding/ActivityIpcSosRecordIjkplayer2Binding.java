/*
 * Declares the typed handle for the activity_ipc_sos_record_ijkplayer2 layout, with one final
 * reference per view that has an id. The implementing subclass fills every field once through the
 * protected constructor. The inflate overloads turn that layout resource into views and return
 * this type, and bind attaches to a root that was inflated elsewhere. The overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads, which make the real calls. Callers reach views such as videoView or seekBar through
 * these fields instead of findViewById.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.MySeekBar;
import com.syvazo.ui.TopToast;

import tv.danmaku.ijk.media.player.video.IjkVideoView;

/**
 * Abstract so that a concrete subclass supplies the view lookup. Every field is final and set only
 * in the constructor, so a view reference never changes for the life of the binding.
 */
public abstract class ActivityIpcSosRecordIjkplayer2Binding extends ViewDataBinding {
  @NonNull
  public final LocalCustomButton btnAllMessageLand;

  @NonNull
  public final LocalCustomButton btnAllMessagePort;

  @NonNull
  public final ImageView btnBackLand;

  @NonNull
  public final ImageView btnBackLand2;

  @NonNull
  public final ImageView btnDownload;

  @NonNull
  public final ImageView btnDownloadTittle;

  @NonNull
  public final ImageView btnErrorIcon;

  @NonNull
  public final LocalCustomButton btnErrorRetry;

  @NonNull
  public final ImageView btnFunctionPlayLand;

  @NonNull
  public final LocalCustomButton btnGoLiveLand;

  @NonNull
  public final LocalCustomButton btnGoLivePort;

  @NonNull
  public final RelativeLayout commonBar;

  @NonNull
  public final ImageView commonBarBack;

  @NonNull
  public final LocalTextView commonBarTitle;

  @NonNull
  public final LocalTextView commonTopToast;

  @NonNull
  public final TopToast commonTopToastLy;

  /**
   * This is the layout's root view. The implementing class passes bindings[0], the inflated root
   * itself, for this field.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout controlView;

  @NonNull
  public final FrameLayout flDownload;

  @NonNull
  public final FrameLayout flDownloadTittle;

  @NonNull
  public final LinearLayout fullscreenControl;

  @NonNull
  public final ImageView glviewFullscreen;

  @NonNull
  public final ProgressBar imgLoading;

  @NonNull
  public final LinearLayout llBtnLand;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final RelativeLayout llFunctionBtnLand;

  @NonNull
  public final LinearLayout llFunctionBtnPort;

  @NonNull
  public final ProgressBar pbDownloadProgress;

  @NonNull
  public final ProgressBar pbDownloadProgressTittle;

  @NonNull
  public final ImageView resumePause;

  @NonNull
  public final RelativeLayout rlPlayer;

  @NonNull
  public final MySeekBar seekBar;

  @NonNull
  public final MySeekBar seekBarFullscreen;

  @NonNull
  public final TextView seekBarFullscreenTime;

  @NonNull
  public final TextView seekbarTime;

  @NonNull
  public final View vDivider;

  /**
   * Holds the ijkplayer video view. The binding only keeps the reference and does not drive
   * playback.
   */
  @NonNull
  public final IjkVideoView videoView;

  /**
   * _localFieldCount is the number of observable slots the base class tracks, and the subclass
   * passes 0. Each argument is taken from the mapped bindings array by position, so the parameter
   * order must match the casts in the subclass exactly.
   */
  protected ActivityIpcSosRecordIjkplayer2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, LocalCustomButton btnAllMessageLand, LocalCustomButton btnAllMessagePort,
      ImageView btnBackLand, ImageView btnBackLand2, ImageView btnDownload,
      ImageView btnDownloadTittle, ImageView btnErrorIcon, LocalCustomButton btnErrorRetry,
      ImageView btnFunctionPlayLand, LocalCustomButton btnGoLiveLand,
      LocalCustomButton btnGoLivePort, RelativeLayout commonBar, ImageView commonBarBack,
      LocalTextView commonBarTitle, LocalTextView commonTopToast, TopToast commonTopToastLy,
      RelativeLayout contentLayout, LinearLayout controlView, FrameLayout flDownload,
      FrameLayout flDownloadTittle, LinearLayout fullscreenControl, ImageView glviewFullscreen,
      ProgressBar imgLoading, LinearLayout llBtnLand, LinearLayout llError,
      RelativeLayout llFunctionBtnLand, LinearLayout llFunctionBtnPort,
      ProgressBar pbDownloadProgress, ProgressBar pbDownloadProgressTittle,
      ImageView resumePause, RelativeLayout rlPlayer, MySeekBar seekBar,
      MySeekBar seekBarFullscreen, TextView seekBarFullscreenTime, TextView seekbarTime, View vDivider,
      IjkVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAllMessageLand = btnAllMessageLand;
    this.btnAllMessagePort = btnAllMessagePort;
    this.btnBackLand = btnBackLand;
    this.btnBackLand2 = btnBackLand2;
    this.btnDownload = btnDownload;
    this.btnDownloadTittle = btnDownloadTittle;
    this.btnErrorIcon = btnErrorIcon;
    this.btnErrorRetry = btnErrorRetry;
    this.btnFunctionPlayLand = btnFunctionPlayLand;
    this.btnGoLiveLand = btnGoLiveLand;
    this.btnGoLivePort = btnGoLivePort;
    this.commonBar = commonBar;
    this.commonBarBack = commonBarBack;
    this.commonBarTitle = commonBarTitle;
    this.commonTopToast = commonTopToast;
    this.commonTopToastLy = commonTopToastLy;
    this.contentLayout = contentLayout;
    this.controlView = controlView;
    this.flDownload = flDownload;
    this.flDownloadTittle = flDownloadTittle;
    this.fullscreenControl = fullscreenControl;
    this.glviewFullscreen = glviewFullscreen;
    this.imgLoading = imgLoading;
    this.llBtnLand = llBtnLand;
    this.llError = llError;
    this.llFunctionBtnLand = llFunctionBtnLand;
    this.llFunctionBtnPort = llFunctionBtnPort;
    this.pbDownloadProgress = pbDownloadProgress;
    this.pbDownloadProgressTittle = pbDownloadProgressTittle;
    this.resumePause = resumePause;
    this.rlPlayer = rlPlayer;
    this.seekBar = seekBar;
    this.seekBarFullscreen = seekBarFullscreen;
    this.seekBarFullscreenTime = seekBarFullscreenTime;
    this.seekbarTime = seekbarTime;
    this.vDivider = vDivider;
    this.videoView = videoView;
  }

  /**
   * This is the usual entry point. With attachToRoot false, root only lends layout params and the
   * returned binding's root is not added to it.
   */
  @NonNull
  public static ActivityIpcSosRecordIjkplayer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes this layout's resource id to inflateInternal, which inflates the views and returns the
   * binding for the new root. The component is forwarded unchanged.
   */
  @NonNull
  @Deprecated
  public static ActivityIpcSosRecordIjkplayer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIpcSosRecordIjkplayer2Binding>inflateInternal(inflater, R.layout.activity_ipc_sos_record_ijkplayer2, root, attachToRoot, component);
  }

  /**
   * Use this when no parent is known. The call ends in inflateInternal with a null root and
   * attachToRoot false, so the inflated root gets no parent layout params.
   */
  @NonNull
  public static ActivityIpcSosRecordIjkplayer2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIpcSosRecordIjkplayer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityIpcSosRecordIjkplayer2Binding>inflateInternal(inflater, R.layout.activity_ipc_sos_record_ijkplayer2, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, for example by setContentView. The default
   * component is filled in.
   */
  public static ActivityIpcSosRecordIjkplayer2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIpcSosRecordIjkplayer2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind is given this layout id, and its result is cast to this type. Passing a view
    // from a different layout therefore cannot give a usable binding of this class.
    return (ActivityIpcSosRecordIjkplayer2Binding)bind(component, view, R.layout.activity_ipc_sos_record_ijkplayer2);
  }
}
