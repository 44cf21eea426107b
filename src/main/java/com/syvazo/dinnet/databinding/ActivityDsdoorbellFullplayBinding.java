/*
 * Abstract data-binding class for activity_dsdoorbell_fullplay, holding final references to 20
 * views of a doorbell full-screen player: title bar, CameraVideoView, control buttons, a talk
 * background and a top toast. Compared with the V006 binding, most control buttons are
 * CustomImageView, ipcMoreControl is a LinearLayout, and the light views are replaced by ipcIr,
 * ivFocus and viewTalkBg. The inflate and bind overloads route to ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with this layout id. Overloads without a component argument use
 * DataBindingUtil's default component.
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

import com.syvazo.dinnet.R;
import com.syvazo.module.ipc.player.CameraVideoView;
import com.syvazo.ui.CustomImageView;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.TopToast;

public abstract class ActivityDsdoorbellFullplayBinding extends ViewDataBinding {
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

  @NonNull
  public final TopToast commonTopToastLy;

  @NonNull
  public final ImageView ipcClose;

  /**
   * Typed as CustomImageView, like the IR, quality, snapshot, sound, talk and focus buttons, so
   * callers reach that class's methods without a cast.
   */
  @NonNull
  public final CustomImageView ipcControlNor;

  @NonNull
  public final CustomImageView ipcIr;

  @NonNull
  public final LinearLayout ipcMainControl;

  /**
   * ipcMoreControl is a LinearLayout here but a RelativeLayout in the V006 binding, so
   * layout-param code written for one does not fit the other.
   */
  @NonNull
  public final LinearLayout ipcMoreControl;

  @NonNull
  public final View ipcMoreLine;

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

  @NonNull
  public final CameraVideoView videoView;

  /**
   * viewTalkBg is a plain View, so only View methods apply to it without a cast.
   */
  @NonNull
  public final View viewTalkBg;

  protected ActivityDsdoorbellFullplayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView animSnapshot, RelativeLayout commonBar,
      ImageView commonBarBack, ImageView commonBarSetting, TextView commonBarTitle,
      LocalTextView commonTopToast, TopToast commonTopToastLy, ImageView ipcClose,
      CustomImageView ipcControlNor, CustomImageView ipcIr, LinearLayout ipcMainControl,
      LinearLayout ipcMoreControl, View ipcMoreLine, CustomImageView ipcQuality,
      CustomImageView ipcSnap, CustomImageView ipcSound, CustomImageView ipcTalk,
      CustomImageView ivFocus, CameraVideoView videoView, View viewTalkBg) {
    // The base class is set up with the root and the observed-field count before any view
    // reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is stored unchanged; the caller must supply views cast to the declared types
    // in this parameter order.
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
    this.ivFocus = ivFocus;
    this.videoView = videoView;
    this.viewTalkBg = viewTalkBg;
  }

  @NonNull
  public static ActivityDsdoorbellFullplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the three- and four-argument forms share one
    // inflation call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_dsdoorbell_fullplay, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityDsdoorbellFullplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view joins root, while a null root means no parent layout params
    // are applied.
    return ViewDataBinding.<ActivityDsdoorbellFullplayBinding>inflateInternal(inflater, R.layout.activity_dsdoorbell_fullplay, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDsdoorbellFullplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes no parent and passes to the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_dsdoorbell_fullplay, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityDsdoorbellFullplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false flag yield a detached root view that the caller must place in a
    // hierarchy.
    return ViewDataBinding.<ActivityDsdoorbellFullplayBinding>inflateInternal(inflater, R.layout.activity_dsdoorbell_fullplay, null, false, component);
  }

  public static ActivityDsdoorbellFullplayBinding bind(@NonNull View view) {
    // Same default-component delegation as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityDsdoorbellFullplayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view inflated from activity_dsdoorbell_fullplay, because the
    // layout id selects the binding class returned.
    return (ActivityDsdoorbellFullplayBinding)bind(component, view, R.layout.activity_dsdoorbell_fullplay);
  }
}
