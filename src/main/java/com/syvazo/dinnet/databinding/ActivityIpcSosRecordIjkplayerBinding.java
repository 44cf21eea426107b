/*
 * Declares the typed handle for the activity_ipc_sos_record_ijkplayer layout. It holds one final
 * reference per view with an id, plus one nested binding, commonBar, for the included title bar.
 * The implementing subclass sets every field once through the protected constructor. The inflate
 * overloads inflate that layout resource and return this type, and bind attaches to a root
 * inflated elsewhere. The overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. Compared with the ijkplayer2
 * binding, progress here uses NumberProgressBar fields, and the title bar is a child binding
 * rather than plain views.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;

import tv.danmaku.ijk.media.player.video.IjkVideoView;

/**
 * Abstract so that a concrete subclass performs the view lookup. Its fields are final and are
 * never reassigned after construction.
 */
public abstract class ActivityIpcSosRecordIjkplayerBinding extends ViewDataBinding {
  @NonNull
  public final LocalCustomButton btnAllMessageLand;

  @NonNull
  public final LocalCustomButton btnAllMessagePort;

  @NonNull
  public final ImageView btnBackLand;

  @NonNull
  public final ImageView btnBackLand2;

  @NonNull
  public final ImageView btnFunctionPlayLand;

  @NonNull
  public final LocalCustomButton btnGoLiveLand;

  @NonNull
  public final LocalCustomButton btnGoLivePort;

  /**
   * This is a child binding, not a View, so the title bar's own views are reached through it. The
   * include is declared under the root view.
   */
  @NonNull
  public final CommonTitleBarBinding commonBar;

  /**
   * This is the layout's root view, passed in as bindings[0].
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout controlView;

  @NonNull
  public final LinearLayout fullscreenControl;

  @NonNull
  public final ImageView glviewFullscreen;

  @NonNull
  public final ImageView imgLoading;

  @NonNull
  public final RelativeLayout llFunctionBtnLand;

  @NonNull
  public final LinearLayout llFunctionBtnPort;

  @NonNull
  public final ImageView resumePause;

  @NonNull
  public final RelativeLayout rlPlayer;

  /**
   * seekBar and seekBarFullscreen are NumberProgressBar instances here, while the ijkplayer2
   * layout uses MySeekBar. Code shared between the two screens therefore cannot treat these fields
   * the same way.
   */
  @NonNull
  public final NumberProgressBar seekBar;

  @NonNull
  public final NumberProgressBar seekBarFullscreen;

  @NonNull
  public final TextView seekBarFullscreenTime;

  @NonNull
  public final TextView seekbarTime;

  @NonNull
  public final IjkVideoView videoView;

  /**
   * The subclass passes 1 for _localFieldCount: a single observable slot, used to watch commonBar.
   * Arguments arrive by position, so their order must match the casts in the subclass.
   */
  protected ActivityIpcSosRecordIjkplayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LocalCustomButton btnAllMessageLand, LocalCustomButton btnAllMessagePort,
      ImageView btnBackLand, ImageView btnBackLand2, ImageView btnFunctionPlayLand,
      LocalCustomButton btnGoLiveLand, LocalCustomButton btnGoLivePort,
      CommonTitleBarBinding commonBar, LinearLayout contentLayout, LinearLayout controlView,
      LinearLayout fullscreenControl, ImageView glviewFullscreen, ImageView imgLoading,
      RelativeLayout llFunctionBtnLand, LinearLayout llFunctionBtnPort, ImageView resumePause,
      RelativeLayout rlPlayer, NumberProgressBar seekBar, NumberProgressBar seekBarFullscreen,
      TextView seekBarFullscreenTime, TextView seekbarTime, IjkVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAllMessageLand = btnAllMessageLand;
    this.btnAllMessagePort = btnAllMessagePort;
    this.btnBackLand = btnBackLand;
    this.btnBackLand2 = btnBackLand2;
    this.btnFunctionPlayLand = btnFunctionPlayLand;
    this.btnGoLiveLand = btnGoLiveLand;
    this.btnGoLivePort = btnGoLivePort;
    this.commonBar = commonBar;
    this.contentLayout = contentLayout;
    this.controlView = controlView;
    this.fullscreenControl = fullscreenControl;
    this.glviewFullscreen = glviewFullscreen;
    this.imgLoading = imgLoading;
    this.llFunctionBtnLand = llFunctionBtnLand;
    this.llFunctionBtnPort = llFunctionBtnPort;
    this.resumePause = resumePause;
    this.rlPlayer = rlPlayer;
    this.seekBar = seekBar;
    this.seekBarFullscreen = seekBarFullscreen;
    this.seekBarFullscreenTime = seekBarFullscreenTime;
    this.seekbarTime = seekbarTime;
    this.videoView = videoView;
  }

  /**
   * With attachToRoot false, root only supplies layout params, and the returned root stays
   * detached.
   */
  @NonNull
  public static ActivityIpcSosRecordIjkplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIpcSosRecordIjkplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_ipc_sos_record_ijkplayer through inflateInternal. The component is passed
    // on unchanged.
    return ViewDataBinding.<ActivityIpcSosRecordIjkplayerBinding>inflateInternal(inflater, R.layout.activity_ipc_sos_record_ijkplayer, root, attachToRoot, component);
  }

  /**
   * Use this when there is no parent. The call ends with a null root and attachToRoot false.
   */
  @NonNull
  public static ActivityIpcSosRecordIjkplayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIpcSosRecordIjkplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityIpcSosRecordIjkplayerBinding>inflateInternal(inflater, R.layout.activity_ipc_sos_record_ijkplayer, null, false, component);
  }

  /**
   * Binds a root that was already inflated from this layout, using the default component.
   */
  public static ActivityIpcSosRecordIjkplayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIpcSosRecordIjkplayerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type based on the layout id, so the view must come from
    // activity_ipc_sos_record_ijkplayer.
    return (ActivityIpcSosRecordIjkplayerBinding)bind(component, view, R.layout.activity_ipc_sos_record_ijkplayer);
  }
}
