/*
 * Holds typed, non-null references to the views of the fragment_forget_pwd layout and gives
 * callers static entry points that either inflate that layout or attach to a view tree already
 * inflated from it. Each entry point ends in a ViewDataBinding helper keyed by
 * R.layout.fragment_forget_pwd, which builds the concrete subclass and hands it the views it
 * found. The overloads that take no component pass DataBindingUtil's default component.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;

public abstract class FragmentForgetPwdBinding extends ViewDataBinding {
  @NonNull
  public final LocalCustomButton btnNext;

  /**
   * A nested binding for the included title bar layout, not a view; its own views are reached
   * through it.
   */
  @NonNull
  public final CommonTitleBarBinding commonTitleBar;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final LinearLayout flRoot;

  @NonNull
  public final LinearLayout llInputPhone;

  @NonNull
  public final TextView tvPhoneZone;

  @NonNull
  public final TextView tvViaEmail;

  @NonNull
  public final TextView tvViaPhone;

  @NonNull
  public final View vPhoneLine;

  /**
   * Called only by a subclass that has already looked up the views; _localFieldCount tells the
   * base class how many observable fields it tracks, and each view is stored as given.
   */
  protected FragmentForgetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LocalCustomButton btnNext, CommonTitleBarBinding commonTitleBar, EditText etAccount,
      LinearLayout flRoot, LinearLayout llInputPhone, TextView tvPhoneZone, TextView tvViaEmail,
      TextView tvViaPhone, View vPhoneLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.commonTitleBar = commonTitleBar;
    this.etAccount = etAccount;
    this.flRoot = flRoot;
    this.llInputPhone = llInputPhone;
    this.tvPhoneZone = tvPhoneZone;
    this.tvViaEmail = tvViaEmail;
    this.tvViaPhone = tvViaPhone;
    this.vPhoneLine = vPhoneLine;
  }

  @NonNull
  public static FragmentForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with DataBindingUtil's default component, which is null
    // unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a non-null root and attachToRoot false, root only supplies layout parameters; with
   * attachToRoot true the inflated tree is also added to root.
   */
  @NonNull
  @Deprecated
  public static FragmentForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentForgetPwdBinding>inflateInternal(inflater, R.layout.fragment_forget_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and false for attach, so the returned tree is detached.
    return ViewDataBinding.<FragmentForgetPwdBinding>inflateInternal(inflater, R.layout.fragment_forget_pwd, null, false, component);
  }

  public static FragmentForgetPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForgetPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should come from fragment_forget_pwd; whatever binding the helper returns is cast
    // to this type.
    return (FragmentForgetPwdBinding)bind(component, view, R.layout.fragment_forget_pwd);
  }
}
