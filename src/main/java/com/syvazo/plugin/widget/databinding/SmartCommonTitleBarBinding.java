/*
 * Gives typed access to the views of the smart_common_title_bar layout: a root RelativeLayout,
 * back and right ImageViews, a LocalTextView title and a divider View, all held as final fields.
 * The static inflate overloads build the view tree from R.layout.smart_common_title_bar through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view tree that was already inflated.
 * Both paths return an instance whose fields the constructor fills once. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the ones that take it.
 */
package com.syvazo.plugin.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.plugin.widget.R;
import com.syvazo.ui.LocalTextView;

public abstract class SmartCommonTitleBarBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlTittleRoot;

  @NonNull
  public final ImageView smartCommonBarBack;

  @NonNull
  public final ImageView smartCommonBarRight;

  @NonNull
  public final LocalTextView smartCommonBarTitle;

  @NonNull
  public final View vLine;

  /**
   * Hands the component, root view and local field count to ViewDataBinding before storing the
   * five views; the fields are final, so they cannot be reassigned after construction.
   */
  protected SmartCommonTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlTittleRoot, ImageView smartCommonBarBack, ImageView smartCommonBarRight,
      LocalTextView smartCommonBarTitle, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlTittleRoot = rlTittleRoot;
    this.smartCommonBarBack = smartCommonBarBack;
    this.smartCommonBarRight = smartCommonBarRight;
    this.smartCommonBarTitle = smartCommonBarTitle;
    this.vLine = vLine;
  }

  @NonNull
  public static SmartCommonTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload; with attachToRoot true the inflated tree is added
    // to root, and with false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmartCommonTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SmartCommonTitleBarBinding>inflateInternal(inflater, R.layout.smart_common_title_bar, root, attachToRoot, component);
  }

  @NonNull
  public static SmartCommonTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmartCommonTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the root view to a
    // container itself.
    return ViewDataBinding.<SmartCommonTitleBarBinding>inflateInternal(inflater, R.layout.smart_common_title_bar, null, false, component);
  }

  public static SmartCommonTitleBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SmartCommonTitleBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which layout the view belongs to, and the result is
    // cast to this type, so the view must be the root of a smart_common_title_bar tree.
    return (SmartCommonTitleBarBinding)bind(component, view, R.layout.smart_common_title_bar);
  }
}
