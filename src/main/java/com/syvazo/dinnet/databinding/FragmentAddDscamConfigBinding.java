/*
 * Holds typed references to the views of the fragment_add_dscam_config layout: a time-zone row
 * with its icon and text, an update-logo image and text, and the binding of an included common
 * title bar. An instance comes from one of two routes. The inflate overloads build the view tree
 * from that layout, and bind wraps a tree already inflated from it. Both routes end in the
 * ViewDataBinding helpers with the same layout id. The overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads that take one.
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

public abstract class FragmentAddDscamConfigBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTimeZone;

  @NonNull
  public final ImageView ivUpdateLogo;

  @NonNull
  public final LinearLayout llTimezone;

  /**
   * A nested binding for the included title bar, not a view; its views are reached through it.
   */
  @NonNull
  public final CommonTitleBarBinding title;

  @NonNull
  public final LocalTextView tvTimezone;

  @NonNull
  public final LocalTextView tvUpdateLogo;

  /**
   * Only stores the references the subclass picks out of its slot array; _localFieldCount tells
   * the base class how many observed fields to track, and the subclass passes 1.
   */
  protected FragmentAddDscamConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTimeZone, ImageView ivUpdateLogo, LinearLayout llTimezone,
      CommonTitleBarBinding title, LocalTextView tvTimezone, LocalTextView tvUpdateLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTimeZone = ivTimeZone;
    this.ivUpdateLogo = ivUpdateLogo;
    this.llTimezone = llTimezone;
    this.title = title;
    this.tvTimezone = tvTimezone;
    this.tvUpdateLogo = tvUpdateLogo;
  }

  @NonNull
  public static FragmentAddDscamConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the returned tree is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddDscamConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddDscamConfigBinding>inflateInternal(inflater, R.layout.fragment_add_dscam_config, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddDscamConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddDscamConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false build the tree detached and without parent layout parameters.
    return ViewDataBinding.<FragmentAddDscamConfigBinding>inflateInternal(inflater, R.layout.fragment_add_dscam_config, null, false, component);
  }

  public static FragmentAddDscamConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddDscamConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, so the cast holds only
    // for a view inflated from fragment_add_dscam_config.
    return (FragmentAddDscamConfigBinding)bind(component, view, R.layout.fragment_add_dscam_config);
  }
}
