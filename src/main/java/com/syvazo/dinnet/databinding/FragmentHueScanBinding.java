/*
 * Declares the typed view handles for the hue scan screen and the static ways to obtain them. Each
 * public field is final and is set once by the constructor from views a subclass has already
 * located. The inflate overloads inflate R.layout.fragment_hue_scan through the data-binding
 * library, and bind attaches a binding to a view already inflated from that layout.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public abstract class FragmentHueScanBinding extends ViewDataBinding {
  @NonNull
  public final LocalCustomButton btnScan;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivRefresh;

  /**
   * This is the binding of the included title bar layout, not a plain view.
   */
  @NonNull
  public final CommonTitleBarBinding title;

  @NonNull
  public final LocalTextView tvTip;

  @NonNull
  public final LocalTextView tvTipNotFound;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks.
   */
  protected FragmentHueScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LocalCustomButton btnScan, ImageView iv, ImageView ivRefresh, CommonTitleBarBinding title,
      LocalTextView tvTip, LocalTextView tvTipNotFound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnScan = btnScan;
    this.iv = iv;
    this.ivRefresh = ivRefresh;
    this.title = title;
    this.tvTip = tvTip;
    this.tvTipNotFound = tvTipNotFound;
  }

  @NonNull
  public static FragmentHueScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which the deprecated overload below takes
    // explicitly instead.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHueScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHueScanBinding>inflateInternal(inflater, R.layout.fragment_hue_scan, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHueScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHueScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<FragmentHueScanBinding>inflateInternal(inflater, R.layout.fragment_hue_scan, null, false, component);
  }

  public static FragmentHueScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHueScanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library's bind returns the base ViewDataBinding type for the
    // fragment_hue_scan layout id.
    return (FragmentHueScanBinding)bind(component, view, R.layout.fragment_hue_scan);
  }
}
