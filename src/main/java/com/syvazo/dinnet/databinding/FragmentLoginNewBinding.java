/*
 * Exposes twelve typed view handles for the fragment_login_new layout: buttons, a checkbox, two
 * text inputs, an image, two containers, four text views and one plain View. The concrete subclass
 * locates these views and fills them through the protected constructor. Callers reach an instance
 * through the inflate overloads or bind. The overloads that take an explicit component are
 * deprecated, and the others pass the default component to them.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;

/**
 * Typed view holder for R.layout.fragment_login_new.
 */
public abstract class FragmentLoginNewBinding extends ViewDataBinding {
  @NonNull
  public final LocalCustomButton btnLogin;

  @NonNull
  public final CheckBox cbRemember;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView ivPsdIcon;

  @NonNull
  public final LinearLayout llInputAccount;

  @NonNull
  public final LinearLayout loginPassLayout;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvPhoneZone;

  @NonNull
  public final TextView tvViaEmail;

  @NonNull
  public final TextView tvViaPhone;

  @NonNull
  public final View vPhoneLine;

  /**
   * Arguments arrive in the order the concrete binding casts them, and each one is stored
   * unchanged in the final field of the same name. _localFieldCount goes to the base class so it
   * can size its field-observer storage.
   */
  protected FragmentLoginNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LocalCustomButton btnLogin, CheckBox cbRemember, EditText etAccount, EditText etPwd, ImageView ivPsdIcon, LinearLayout llInputAccount, LinearLayout loginPassLayout, TextView tvForgetPwd, TextView tvPhoneZone, TextView tvViaEmail, TextView tvViaPhone, View vPhoneLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.cbRemember = cbRemember;
    this.etAccount = etAccount;
    this.etPwd = etPwd;
    this.ivPsdIcon = ivPsdIcon;
    this.llInputAccount = llInputAccount;
    this.loginPassLayout = loginPassLayout;
    this.tvForgetPwd = tvForgetPwd;
    this.tvPhoneZone = tvPhoneZone;
    this.tvViaEmail = tvViaEmail;
    this.tvViaPhone = tvViaPhone;
    this.vPhoneLine = vPhoneLine;
  }

  @NonNull
  public static FragmentLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the parent and attach flag through unchanged, so with attachToRoot true the returned
    // binding's root is already a child of root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation paths end here or in the two-argument sibling, and both use
    // R.layout.fragment_login_new.
    return ViewDataBinding.<FragmentLoginNewBinding>inflateInternal(inflater, R.layout.fragment_login_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view comes back detached: with a null parent and no attach, the root's own layout params
    // are ignored.
    return ViewDataBinding.<FragmentLoginNewBinding>inflateInternal(inflater, R.layout.fragment_login_new, null, false, component);
  }

  public static FragmentLoginNewBinding bind(@NonNull View view) {
    // Uses the default component, so it works on any view inflated from fragment_login_new without
    // a custom component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be that layout's root; the result is cast to this abstract type.
    return (FragmentLoginNewBinding)bind(component, view, R.layout.fragment_login_new);
  }
}
