/*
 * Base type for the binding of the ble_step_scan_device_layout layout. It holds nine views as
 * public final fields, each assigned once in the constructor. Static inflate and bind methods are
 * its entry points. The overloads without a component take DataBindingUtil's default component.
 * Each path ends in inflateInternal or bind with this layout's id, and that call returns the
 * concrete binding for the layout.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalTextView;

public abstract class BleStepScanDeviceLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView centerIcon;

  @NonNull
  public final ImageView commonBarBack;

  @NonNull
  public final LocalTextView commonBarRight;

  @NonNull
  public final LocalTextView hintToCloseToPhone;

  @NonNull
  public final ImageView imgBtnUp;

  @NonNull
  public final RelativeLayout lyDeviceList;

  /**
   * Names the layout's outer LinearLayout. The Impl fills it from slot 0, which is the root view
   * itself.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final LocalTextView title;

  /**
   * _localFieldCount is passed on to ViewDataBinding. The nine views arrive already found and cast
   * by the subclass, and none is checked for null here.
   */
  protected BleStepScanDeviceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView centerIcon, ImageView commonBarBack, LocalTextView commonBarRight, LocalTextView hintToCloseToPhone,
      ImageView imgBtnUp, RelativeLayout lyDeviceList, LinearLayout root, RecyclerView rvDeviceList,
      LocalTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerIcon = centerIcon;
    this.commonBarBack = commonBarBack;
    this.commonBarRight = commonBarRight;
    this.hintToCloseToPhone = hintToCloseToPhone;
    this.imgBtnUp = imgBtnUp;
    this.lyDeviceList = lyDeviceList;
    this.root = root;
    this.rvDeviceList = rvDeviceList;
    this.title = title;
  }

  /**
   * attachToRoot has LayoutInflater's meaning: when it is true, the inflated view is added to
   * root.
   */
  @NonNull
  public static BleStepScanDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BleStepScanDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The concrete type comes from the layout id, and inflateInternal casts the result to this
    // type.
    return ViewDataBinding.<BleStepScanDeviceLayoutBinding>inflateInternal(inflater, R.layout.ble_step_scan_device_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BleStepScanDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the four-argument form with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BleStepScanDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the view stays detached, and the root element's layout_ attributes have
    // no parent to build layout params from.
    return ViewDataBinding.<BleStepScanDeviceLayoutBinding>inflateInternal(inflater, R.layout.ble_step_scan_device_layout, null, false, component);
  }

  /**
   * For a view already inflated from ble_step_scan_device_layout, e.g. by a plain LayoutInflater,
   * this builds its binding with the default component.
   */
  public static BleStepScanDeviceLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BleStepScanDeviceLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind is given this layout's id, and its result is cast to this type.
    return (BleStepScanDeviceLayoutBinding)bind(component, view, R.layout.ble_step_scan_device_layout);
  }
}
