/*
 * Abstract data-binding class for the activity_dscam_multi_player layout, holding final references
 * to five of its views: a toast text and its container, an operate menu, a multi-play container
 * and a camera-select view. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and those calls
 * return the concrete subclass. Overloads without a component argument pass DataBindingUtil's
 * default component.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.DsCamMultiPlayContainerView;
import com.syvazo.ui.DsCamMultiPlayOperateMenuView;
import com.syvazo.ui.DsCamMultiPlaySelectCamView;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.TopToast;

public abstract class ActivityDscamMultiPlayerBinding extends ViewDataBinding {
  @NonNull
  public final LocalTextView commonTopToast;

  @NonNull
  public final TopToast commonTopToastLy;

  @NonNull
  public final DsCamMultiPlayOperateMenuView controlView;

  @NonNull
  public final DsCamMultiPlayContainerView glRoot;

  @NonNull
  public final DsCamMultiPlaySelectCamView menuView;

  protected ActivityDscamMultiPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LocalTextView commonTopToast, TopToast commonTopToastLy,
      DsCamMultiPlayOperateMenuView controlView, DsCamMultiPlayContainerView glRoot,
      DsCamMultiPlaySelectCamView menuView) {
    // The base class receives the root view and the number of observed fields before the view
    // references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTopToast = commonTopToast;
    this.commonTopToastLy = commonTopToastLy;
    this.controlView = controlView;
    this.glRoot = glRoot;
    this.menuView = menuView;
  }

  @NonNull
  public static ActivityDscamMultiPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so both paths share one
    // inflation call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_dscam_multi_player, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityDscamMultiPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; root may be null, and then no
    // parent layout params apply.
    return ViewDataBinding.<ActivityDscamMultiPlayerBinding>inflateInternal(inflater, R.layout.activity_dscam_multi_player, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDscamMultiPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same delegation pattern as the three-argument form, but with no parent at all.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_dscam_multi_player, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityDscamMultiPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned binding's root view has no parent and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<ActivityDscamMultiPlayerBinding>inflateInternal(inflater, R.layout.activity_dscam_multi_player, null, false, component);
  }

  public static ActivityDscamMultiPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityDscamMultiPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from activity_dscam_multi_player, because the
    // layout id selects which binding class is built.
    return (ActivityDscamMultiPlayerBinding)bind(component, view, R.layout.activity_dscam_multi_player);
  }
}
