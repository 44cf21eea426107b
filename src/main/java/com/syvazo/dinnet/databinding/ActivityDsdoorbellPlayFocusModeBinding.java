/*
 * Declares typed public final references to the views of the focus-mode doorbell player layout,
 * plus the static factories that produce them. inflate inflates
 * R.layout.activity_dsdoorbell_play_focus_mode, and bind wraps a view already inflated from that
 * layout; both go through the ViewDataBinding base. A subclass such as
 * ActivityDsdoorbellPlayFocusModeBindingImpl fills the fields through the protected constructor.
 * Overloads without a component fetch DataBindingUtil.getDefaultComponent() and delegate to the
 * @Deprecated overloads that take one.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.module.ipc.player.CameraVideoView;
import com.syvazo.ui.CustomImageView;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.TopToast;

/**
 * Abstract, so the views can only be supplied by a subclass that knows the slot layout; each field
 * is set once in the constructor and is final afterwards.
 */
public abstract class ActivityDsdoorbellPlayFocusModeBinding extends ViewDataBinding {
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
   * The TopToast holder; the subclass fills it from slot 26, while commonTopToast comes from slot
   * 27.
   */
  @NonNull
  public final TopToast commonTopToastLy;

  @NonNull
  public final FrameLayout flIpcTalk;

  @NonNull
  public final FrameLayout flVideoView;

  @NonNull
  public final CustomImageView ipcClose;

  @NonNull
  public final CustomImageView ipcIr;

  @NonNull
  public final LinearLayout ipcMainControl;

  @NonNull
  public final LinearLayout ipcMoreControl;

  @NonNull
  public final CustomImageView ipcQuality;

  @NonNull
  public final CustomImageView ipcSnap;

  @NonNull
  public final CustomImageView ipcSound;

  @NonNull
  public final CustomImageView ipcTalk;

  @NonNull
  public final CustomImageView ivFocus;

  /**
   * The layout's root view itself: the subclass passes slot 0 here rather than a child view.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * space1 to space5 are plain Space views with ids; the subclass fills them from slots 17, 19,
   * 21, 23 and 25, interleaved with ipcSnap, ipcSound, ipcIr and ipcQuality in slots 18, 20, 22
   * and 24.
   */
  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final Space space3;

  @NonNull
  public final Space space4;

  @NonNull
  public final Space space5;

  @NonNull
  public final TextView tvFocusModeTitle;

  @NonNull
  public final LocalTextView tvTip;

  @NonNull
  public final CameraVideoView videoView;

  @NonNull
  public final View viewTalkBg;

  /**
   * Takes one view per field in alphabetical field order, from animSnapshot to viewTalkBg. It
   * passes the component, root and observed-field count to ViewDataBinding, then stores each view
   * as given. A caller that shifts one argument puts a view in the wrong field, or fails at its
   * own cast if the types differ.
   */
  protected ActivityDsdoorbellPlayFocusModeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView animSnapshot, RelativeLayout commonBar, ImageView commonBarBack,
      ImageView commonBarSetting, TextView commonBarTitle, LocalTextView commonTopToast,
      TopToast commonTopToastLy, FrameLayout flIpcTalk, FrameLayout flVideoView,
      CustomImageView ipcClose, CustomImageView ipcIr, LinearLayout ipcMainControl,
      LinearLayout ipcMoreControl, CustomImageView ipcQuality, CustomImageView ipcSnap,
      CustomImageView ipcSound, CustomImageView ipcTalk, CustomImageView ivFocus,
      RelativeLayout rlRoot, Space space1, Space space2, Space space3, Space space4, Space space5,
      TextView tvFocusModeTitle, LocalTextView tvTip, CameraVideoView videoView, View viewTalkBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animSnapshot = animSnapshot;
    this.commonBar = commonBar;
    this.commonBarBack = commonBarBack;
    this.commonBarSetting = commonBarSetting;
    this.commonBarTitle = commonBarTitle;
    this.commonTopToast = commonTopToast;
    this.commonTopToastLy = commonTopToastLy;
    this.flIpcTalk = flIpcTalk;
    this.flVideoView = flVideoView;
    this.ipcClose = ipcClose;
    this.ipcIr = ipcIr;
    this.ipcMainControl = ipcMainControl;
    this.ipcMoreControl = ipcMoreControl;
    this.ipcQuality = ipcQuality;
    this.ipcSnap = ipcSnap;
    this.ipcSound = ipcSound;
    this.ipcTalk = ipcTalk;
    this.ivFocus = ivFocus;
    this.rlRoot = rlRoot;
    this.space1 = space1;
    this.space2 = space2;
    this.space3 = space3;
    this.space4 = space4;
    this.space5 = space5;
    this.tvFocusModeTitle = tvFocusModeTitle;
    this.tvTip = tvTip;
    this.videoView = videoView;
    this.viewTalkBg = viewTalkBg;
  }

  /**
   * root, when given, supplies layout parameters, and it becomes the parent only if attachToRoot
   * is true.
   */
  @NonNull
  public static ActivityDsdoorbellPlayFocusModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDsdoorbellPlayFocusModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDsdoorbellPlayFocusModeBinding>inflateInternal(inflater, R.layout.activity_dsdoorbell_play_focus_mode, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, through the deprecated overload below with the
   * default component.
   */
  @NonNull
  public static ActivityDsdoorbellPlayFocusModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDsdoorbellPlayFocusModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDsdoorbellPlayFocusModeBinding>inflateInternal(inflater, R.layout.activity_dsdoorbell_play_focus_mode, null, false, component);
  }

  /**
   * Expects a view inflated from this layout; the overload below casts whatever the base bind
   * returns for R.layout.activity_dsdoorbell_play_focus_mode to this type.
   */
  public static ActivityDsdoorbellPlayFocusModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDsdoorbellPlayFocusModeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityDsdoorbellPlayFocusModeBinding)bind(component, view, R.layout.activity_dsdoorbell_play_focus_mode);
  }
}
