/*
 * Gives typed access to the views of a Wi-Fi credentials form. These are a top bar with back and
 * left icons and a title, name and password text fields each paired with an image view, a remember
 * checkbox, a hint text and a next button. Instances are created only through the static inflate
 * and bind factories. All of them resolve one layout resource, and the default-component variants
 * delegate to the deprecated ones that take an explicit component.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public abstract class EditTuyaWifiBinding extends ViewDataBinding {
  @NonNull
  public final ImageView commonBarBack;

  @NonNull
  public final ImageView commonBarLeftIcon;

  @NonNull
  public final LocalTextView commonBarTitle;

  @NonNull
  public final LocalCustomButton editTuyaNext;

  @NonNull
  public final CheckBox tuyaEditRemember;

  @NonNull
  public final LocalTextView tuyaEditWifiHint;

  @NonNull
  public final EditText tuyaEditWifiPassword;

  @NonNull
  public final ImageView tuyaEditWifiPasswordIcon;

  @NonNull
  public final EditText tuyaEditWifiSsid;

  @NonNull
  public final ImageView tuyaEditWifiSsidNor;

  /**
   * EditText and ImageView parameters alternate in the form section, with the password EditText
   * before the name EditText. Passing them out of order still compiles but binds one field where
   * the other is expected, so keep this order in step with the subclass.
   */
  protected EditTuyaWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView commonBarBack, ImageView commonBarLeftIcon, LocalTextView commonBarTitle,
      LocalCustomButton editTuyaNext, CheckBox tuyaEditRemember, LocalTextView tuyaEditWifiHint,
      EditText tuyaEditWifiPassword, ImageView tuyaEditWifiPasswordIcon, EditText tuyaEditWifiSsid,
      ImageView tuyaEditWifiSsidNor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonBarBack = commonBarBack;
    this.commonBarLeftIcon = commonBarLeftIcon;
    this.commonBarTitle = commonBarTitle;
    this.editTuyaNext = editTuyaNext;
    this.tuyaEditRemember = tuyaEditRemember;
    this.tuyaEditWifiHint = tuyaEditWifiHint;
    this.tuyaEditWifiPassword = tuyaEditWifiPassword;
    this.tuyaEditWifiPasswordIcon = tuyaEditWifiPasswordIcon;
    this.tuyaEditWifiSsid = tuyaEditWifiSsid;
    this.tuyaEditWifiSsidNor = tuyaEditWifiSsidNor;
  }

  @NonNull
  public static EditTuyaWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditTuyaWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root; when false, root only
    // supplies layout parameters.
    return (EditTuyaWifiBinding)ViewDataBinding.inflateInternal(inflater, R.layout.edit_tuya_wifi, root, attachToRoot, component);
  }

  @NonNull
  public static EditTuyaWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditTuyaWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout parameters from a container are not applied and the caller
    // must add the root view.
    return (EditTuyaWifiBinding)ViewDataBinding.inflateInternal(inflater, R.layout.edit_tuya_wifi, null, false, component);
  }

  public static EditTuyaWifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditTuyaWifiBinding bind(@NonNull View view, @Nullable Object component) {
    // This expects a view inflated from this same layout, and the cast relies on that layout
    // mapping to this binding class.
    return (EditTuyaWifiBinding)bind(component, view, R.layout.edit_tuya_wifi);
  }
}
