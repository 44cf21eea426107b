/*
 * Gives typed access to seven views of scanner_layout: a back icon, a title bar, two image
 * buttons, two text labels and a DecoratedBarcodeView from the journeyapps barcode scanner
 * library. Callers get an instance from the static inflate or bind factories, which pass
 * R.layout.scanner_layout to ViewDataBinding, and a subclass supplies the found views to the
 * protected constructor. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalTextView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public abstract class ScannerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView commonBarBack;

  @NonNull
  public final LinearLayout commonTitleBar;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivToggle;

  @NonNull
  public final LocalTextView tvHelp;

  @NonNull
  public final LocalTextView tvInfo;

  @NonNull
  public final DecoratedBarcodeView zxingScanner;

  /**
   * Stores each view once in a final field; the local field count goes to ViewDataBinding
   * unchanged.
   */
  protected ScannerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView commonBarBack, LinearLayout commonTitleBar, ImageView ivAlbum, ImageView ivToggle,
      LocalTextView tvHelp, LocalTextView tvInfo, DecoratedBarcodeView zxingScanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonBarBack = commonBarBack;
    this.commonTitleBar = commonTitleBar;
    this.ivAlbum = ivAlbum;
    this.ivToggle = ivToggle;
    this.tvHelp = tvHelp;
    this.tvInfo = tvInfo;
    this.zxingScanner = zxingScanner;
  }

  @NonNull
  public static ScannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and the view is added to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

   @NonNull
  @Deprecated
  public static ScannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScannerLayoutBinding>inflateInternal(inflater, R.layout.scanner_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ScannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing sizes the root from a container and it is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

   @NonNull
  @Deprecated
  public static ScannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ScannerLayoutBinding>inflateInternal(inflater, R.layout.scanner_layout, null, false, component);
  }

  @NonNull
  public static ScannerLayoutBinding bind(@NonNull View view) {
    // Binds a view already inflated from scanner_layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

   @NonNull
  @Deprecated
  public static ScannerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of scanner_layout.
    return (ScannerLayoutBinding)bind(component, view, R.layout.scanner_layout);
  }
}
