/*
 * Holds typed references to the thirteen views of the ipc_wifi_setting layout and provides static
 * factories that either inflate that layout or bind an already inflated view to this type. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.ipc_wifi_setting, and
 * both bind overloads end in the base bind call with the same layout id, so that id decides which
 * binding the library builds. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The view fields are final and set once in the
 * constructor, so a subclass must supply every view when it calls super.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.NumberEditText;

public abstract class IpcWifiSettingBinding extends ViewDataBinding {
  @NonNull
  public final LocalCustomButton btnSave;

  @NonNull
  public final ImageView commonBarBack;

  @NonNull
  public final ImageView commonBarLeft;

  @NonNull
  public final LocalTextView commonBarTitle;

  @NonNull
  public final RelativeLayout commonTitleBar;

  @NonNull
  public final EditText ipcWifiName;

  @NonNull
  public final NumberEditText ipcWifiPassword;

  @NonNull
  public final ImageView ipcWifiPasswordIcon;

  @NonNull
  public final NumberEditText ipcWifiRePassword;

  @NonNull
  public final ImageView ipcWifiRepasswordIcon;

  @NonNull
  public final Space space;

  @NonNull
  public final LocalTextView tuyaEditWifiHint;

  @NonNull
  public final CheckBox wifiRemember;

  /**
   * _localFieldCount goes straight to the base class; IpcWifiSettingBindingImpl passes 0 because
   * the layout observes no fields. Views are stored by position, and several share a type (four
   * ImageViews, two NumberEditTexts, two LocalTextViews), so a caller that swaps two of them still
   * compiles but points fields at the wrong views.
   */
  protected IpcWifiSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LocalCustomButton btnSave, ImageView commonBarBack, ImageView commonBarLeft,
      LocalTextView commonBarTitle, RelativeLayout commonTitleBar, EditText ipcWifiName,
      NumberEditText ipcWifiPassword, ImageView ipcWifiPasswordIcon,
      NumberEditText ipcWifiRePassword, ImageView ipcWifiRepasswordIcon, Space space,
      LocalTextView tuyaEditWifiHint, CheckBox wifiRemember) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.commonBarBack = commonBarBack;
    this.commonBarLeft = commonBarLeft;
    this.commonBarTitle = commonBarTitle;
    this.commonTitleBar = commonTitleBar;
    this.ipcWifiName = ipcWifiName;
    this.ipcWifiPassword = ipcWifiPassword;
    this.ipcWifiPasswordIcon = ipcWifiPasswordIcon;
    this.ipcWifiRePassword = ipcWifiRePassword;
    this.ipcWifiRepasswordIcon = ipcWifiRepasswordIcon;
    this.space = space;
    this.tuyaEditWifiHint = tuyaEditWifiHint;
    this.wifiRemember = wifiRemember;
  }

  @NonNull
  public static IpcWifiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so that the deprecated four-argument overload does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static IpcWifiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater rules: with attachToRoot false, root only
    // supplies layout params and the returned root is not yet added to it.
    return ViewDataBinding.<IpcWifiSettingBinding>inflateInternal(inflater, R.layout.ipc_wifi_setting, root, attachToRoot, component);
  }

  @NonNull
  public static IpcWifiSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static IpcWifiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root view gets no parent layout params until the caller adds it to a
    // container.
    return ViewDataBinding.<IpcWifiSettingBinding>inflateInternal(inflater, R.layout.ipc_wifi_setting, null, false, component);
  }

  public static IpcWifiSettingBinding bind(@NonNull View view) {
    // For a layout inflated elsewhere; the view should be the root of an ipc_wifi_setting layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static IpcWifiSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding chosen by the layout id, so the cast holds
    // only when view really came from ipc_wifi_setting.
    return (IpcWifiSettingBinding)bind(component, view, R.layout.ipc_wifi_setting);
  }
}
