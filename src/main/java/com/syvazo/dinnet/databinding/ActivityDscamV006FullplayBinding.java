/*
 * Abstract data-binding class for activity_dscam_v006_fullplay, exposing 23 views of the layout as
 * final public fields: the title bar, the CameraVideoView, the light, sound, talk, snapshot and
 * quality controls, and a top toast. The generated Impl subclass pulls these views out of its
 * bindings array and passes them to the protected constructor. The static inflate and bind
 * overloads all route to ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout
 * id. Overloads without a component argument use DataBindingUtil's default component.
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
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.TopToast;

public abstract class ActivityDscamV006FullplayBinding extends ViewDataBinding {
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

  @NonNull
  public final ImageView ipcControlNor;

  @NonNull
  public final ImageView ipcLight;

  @NonNull
  public final ImageView ipcLightAlarmFlash;

  @NonNull
  public final ImageView ipcLightFlash;

  @NonNull
  public final ImageView ipcLightOff;

  @NonNull
  public final ImageView ipcLightOn;

  /**
   * ipcMainControl is a LinearLayout while ipcMoreControl is a RelativeLayout, so code that casts
   * their layout params must match each type.
   */
  @NonNull
  public final LinearLayout ipcMainControl;

  @NonNull
  public final RelativeLayout ipcMoreControl;

  /**
   * ipcMoreLine is typed as a plain View, so only View methods are available on it without a cast.
   */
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
  public final LinearLayout llLight;

  /**
   * videoView is typed as the custom CameraVideoView, so player code reaches its own methods
   * through this field with no findViewById cast.
   */
  @NonNull
  public final CameraVideoView videoView;

  protected ActivityDscamV006FullplayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView animSnapshot, RelativeLayout commonBar, ImageView commonBarBack,
      ImageView commonBarSetting, TextView commonBarTitle, LocalTextView commonTopToast,
      TopToast commonTopToastLy, ImageView ipcClose, ImageView ipcControlNor, ImageView ipcLight,
      ImageView ipcLightAlarmFlash, ImageView ipcLightFlash, ImageView ipcLightOff,
      ImageView ipcLightOn, LinearLayout ipcMainControl, RelativeLayout ipcMoreControl,
      View ipcMoreLine, ImageView ipcQuality, ImageView ipcSnap, ImageView ipcSound,
      ImageView ipcTalk, LinearLayout llLight, CameraVideoView videoView) {
    // The base class is built first; the Impl passes 0 observed fields because this layout binds
    // no observable data.
    super(_bindingComponent, _root, _localFieldCount);
    // The parameter order here is the order the Impl must follow when it casts its bindings array
    // entries, and it differs from the index order.
    this.animSnapshot = animSnapshot;
    this.commonBar = commonBar;
    this.commonBarBack = commonBarBack;
    this.commonBarSetting = commonBarSetting;
    this.commonBarTitle = commonBarTitle;
    this.commonTopToast = commonTopToast;
    this.commonTopToastLy = commonTopToastLy;
    this.ipcClose = ipcClose;
    this.ipcControlNor = ipcControlNor;
    this.ipcLight = ipcLight;
    this.ipcLightAlarmFlash = ipcLightAlarmFlash;
    this.ipcLightFlash = ipcLightFlash;
    this.ipcLightOff = ipcLightOff;
    this.ipcLightOn = ipcLightOn;
    this.ipcMainControl = ipcMainControl;
    this.ipcMoreControl = ipcMoreControl;
    this.ipcMoreLine = ipcMoreLine;
    this.ipcQuality = ipcQuality;
    this.ipcSnap = ipcSnap;
    this.ipcSound = ipcSound;
    this.ipcTalk = ipcTalk;
    this.llLight = llLight;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityDscamV006FullplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so there is one
    // inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_dscam_v006_fullplay, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityDscamV006FullplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root, while a null root leaves it without
    // parent layout params.
    return ViewDataBinding.<ActivityDscamV006FullplayBinding>inflateInternal(inflater, R.layout.activity_dscam_v006_fullplay, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDscamV006FullplayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so this reaches the two-argument form below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_dscam_v006_fullplay, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityDscamV006FullplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false flag return a detached view that the caller must add, for example
    // through setContentView.
    return ViewDataBinding.<ActivityDscamV006FullplayBinding>inflateInternal(inflater, R.layout.activity_dscam_v006_fullplay, null, false, component);
  }

  public static ActivityDscamV006FullplayBinding bind(@NonNull View view) {
    // Uses the default component, the same as the inflate overloads without one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityDscamV006FullplayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for a view inflated from activity_dscam_v006_fullplay, because the layout id
    // decides which binding class the cast receives.
    return (ActivityDscamV006FullplayBinding)bind(component, view, R.layout.activity_dscam_v006_fullplay);
  }
}
