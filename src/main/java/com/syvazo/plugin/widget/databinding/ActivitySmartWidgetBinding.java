/*
 * Typed access to the activity_smart_widget layout. The public final fields point at the toast
 * views, the two line images and the main container found in that layout. An instance comes from
 * inflating the layout through an inflate overload, or from wrapping an already inflated view with
 * bind. Overloads without a component argument supply DataBindingUtil's default component and
 * delegate to the ones that take it. The class declares no bindable variables, so it only exposes
 * views.
 */
package com.syvazo.plugin.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.plugin.widget.R;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.TopToast;

public abstract class ActivitySmartWidgetBinding extends ViewDataBinding {
  @NonNull
  public final LocalTextView commonTopToast;

  @NonNull
  public final LocalTextView commonTopToastBlock;

  @NonNull
  public final TextView commonTopToastBlockPlugin;

  @NonNull
  public final TopToast commonTopToastLy;

  @NonNull
  public final ImageView ivLine1;

  @NonNull
  public final ImageView ivLine2;

  @NonNull
  public final RelativeLayout mainCommonFragmentContainer;

  /**
   * Called by the concrete subclass with views it has already located. _localFieldCount is passed
   * straight to ViewDataBinding.
   */
  protected ActivitySmartWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LocalTextView commonTopToast, LocalTextView commonTopToastBlock,
      TextView commonTopToastBlockPlugin, TopToast commonTopToastLy, ImageView ivLine1,
      ImageView ivLine2, RelativeLayout mainCommonFragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTopToast = commonTopToast;
    this.commonTopToastBlock = commonTopToastBlock;
    this.commonTopToastBlockPlugin = commonTopToastBlockPlugin;
    this.commonTopToastLy = commonTopToastLy;
    this.ivLine1 = ivLine1;
    this.ivLine2 = ivLine2;
    this.mainCommonFragmentContainer = mainCommonFragmentContainer;
  }

  /**
   * With attachToRoot true the inflated root is added to root; with false, root only supplies
   * layout parameters and may be null.
   */
  @NonNull
  public static ActivitySmartWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySmartWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySmartWidgetBinding>inflateInternal(inflater, R.layout.activity_smart_widget, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned binding's
   * root view itself.
   */
  @NonNull
  public static ActivitySmartWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySmartWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySmartWidgetBinding>inflateInternal(inflater, R.layout.activity_smart_widget, null, false, component);
  }

  /**
   * Expects a view that was inflated from activity_smart_widget, since the delegate binds it
   * against that layout id.
   */
  public static ActivitySmartWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySmartWidgetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySmartWidgetBinding)bind(component, view, R.layout.activity_smart_widget);
  }
}
