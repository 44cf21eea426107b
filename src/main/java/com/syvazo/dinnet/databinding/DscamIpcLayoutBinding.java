/*
 * Exposes the eighteen views of a layout built around a camera video view as non-null final
 * fields, so callers reach them without lookups. The fields cover the top bar with back, title and
 * settings, the video view, the main and extra control rows with their buttons, and the toast
 * area. Instances come from the static inflate and bind factories, all of which resolve the same
 * layout resource. The concrete subclass supplies the views in constructor order.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.module.ipc.player.CameraVideoView;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.TopToast;

public abstract class DscamIpcLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView animSnapshot;

  @NonNull
  public final RelativeLayout commonBar;

  @NonNull
  public final ImageView commonBarBack;

  @NonNull
  public final ImageView commonBarSetting;

  @NonNull
  public final TextView commonBarTitle;

  @NonNull
  public final LocalTextView commonTopToast;

  /**
   * The pairing is easy to mix up: commonTopToastLy is the TopToast container and commonTopToast
   * is the LocalTextView, and their names differ only by the suffix.
   */
  @NonNull
  public final TopToast commonTopToastLy;

  @NonNull
  public final ImageView ipcClose;

  @NonNull
  public final ImageView ipcControlNor;

  @NonNull
  public final ImageView ipcIr;

  @NonNull
  public final RelativeLayout ipcMainControl;

  @NonNull
  public final RelativeLayout ipcMoreControl;

  @NonNull
  public final View ipcMoreLine;

  @NonNull
  public final ImageView ipcQuality;

  @NonNull
  public final ImageView ipcSnap;

  @NonNull
  public final ImageView ipcSound;

  @NonNull
  public final ImageView ipcTalk;

  @NonNull
  public final CameraVideoView videoView;

  /**
   * The arguments are positional and many share a type (ten ImageViews, three RelativeLayouts), so
   * a swapped order still compiles but wires the wrong view to a field. The subclass must pass
   * them in exactly this order.
   */
  protected DscamIpcLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView animSnapshot, RelativeLayout commonBar, ImageView commonBarBack,
      ImageView commonBarSetting, TextView commonBarTitle, LocalTextView commonTopToast,
      TopToast commonTopToastLy, ImageView ipcClose, ImageView ipcControlNor, ImageView ipcIr,
      RelativeLayout ipcMainControl, RelativeLayout ipcMoreControl, View ipcMoreLine,
      ImageView ipcQuality, ImageView ipcSnap, ImageView ipcSound, ImageView ipcTalk,
      CameraVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animSnapshot = animSnapshot;
    this.commonBar = commonBar;
    this.commonBarBack = commonBarBack;
    this.commonBarSetting = commonBarSetting;
    this.commonBarTitle = commonBarTitle;
    this.commonTopToast = commonTopToast;
    this.commonTopToastLy = commonTopToastLy;
    this.ipcClose = ipcClose;
    this.ipcControlNor = ipcControlNor;
    this.ipcIr = ipcIr;
    this.ipcMainControl = ipcMainControl;
    this.ipcMoreControl = ipcMoreControl;
    this.ipcMoreLine = ipcMoreLine;
    this.ipcQuality = ipcQuality;
    this.ipcSnap = ipcSnap;
    this.ipcSound = ipcSound;
    this.ipcTalk = ipcTalk;
    this.videoView = videoView;
  }

  @NonNull
  public static DscamIpcLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DscamIpcLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding registered for it. The cast
    // holds only while that layout maps to this binding type.
    return (DscamIpcLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dscam_ipc_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DscamIpcLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DscamIpcLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates without a parent, so the caller must attach the returned root view itself.
    return (DscamIpcLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dscam_ipc_layout, null, false, component);
  }

  public static DscamIpcLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DscamIpcLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // This binds to a view already inflated from this layout instead of inflating a new tree.
    return (DscamIpcLayoutBinding)bind(component, view, R.layout.dscam_ipc_layout);
  }
}
