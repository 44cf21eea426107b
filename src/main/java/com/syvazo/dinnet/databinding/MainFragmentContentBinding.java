/*
 * Binds the main_fragment_content layout to fourteen typed fields covering its buttons,
 * containers, status and tab views, an image, two LocalTextViews and two plain Views.
 * MainFragmentContentBindingImpl finds the views and passes them positionally to the protected
 * constructor. Callers obtain a binding through inflate, which inflates the layout first, or
 * through bind, which wraps an already inflated root. The shorter overloads supply
 * DataBindingUtil's default component and forward to the deprecated ones.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.device.MainDeviceStatusView;
import com.syvazo.ui.device.ToolbarTabLayout;

public abstract class MainFragmentContentBinding extends ViewDataBinding {
  @NonNull
  public final LocalCustomButton btnAddMore;

  @NonNull
  public final LocalCustomButton btnUpgrade;

  /**
   * Filled from slot 0 of the mapped views, the layout's root in MainFragmentContentBindingImpl.
   */
  @NonNull
  public final ConstraintLayout clMainContainer;

  @NonNull
  public final ImageView ivCurrentPlan;

  @NonNull
  public final LinearLayout llAlertServiceStatus;

  @NonNull
  public final LinearLayout llNoDeviceInfo;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final MainDeviceStatusView mdsvDeviceStatus;

  /**
   * Typed as plain View, as is rtbvBlurView2.
   */
  @NonNull
  public final View rtbvBlurView;

  @NonNull
  public final View rtbvBlurView2;

  @NonNull
  public final ToolbarTabLayout stlActionTypeTab;

  @NonNull
  public final LocalTextView tvAlertDes;

  @NonNull
  public final LocalTextView tvFullProtect;

  /**
   * Despite its tv prefix this field holds a LinearLayout, so TextView methods are not available
   * on it.
   */
  @NonNull
  public final LinearLayout tvTopInfo;

  /**
   * MainFragmentContentBindingImpl passes arguments by position. The four LinearLayout parameters
   * share a type, as do the two LocalTextView ones, so misordering them compiles and silently
   * swaps fields.
   */
  protected MainFragmentContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LocalCustomButton btnAddMore, LocalCustomButton btnUpgrade, ConstraintLayout clMainContainer,
      ImageView ivCurrentPlan, LinearLayout llAlertServiceStatus, LinearLayout llNoDeviceInfo,
      LinearLayout llToolbar, MainDeviceStatusView mdsvDeviceStatus, View rtbvBlurView,
      View rtbvBlurView2, ToolbarTabLayout stlActionTypeTab, LocalTextView tvAlertDes,
      LocalTextView tvFullProtect, LinearLayout tvTopInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddMore = btnAddMore;
    this.btnUpgrade = btnUpgrade;
    this.clMainContainer = clMainContainer;
    this.ivCurrentPlan = ivCurrentPlan;
    this.llAlertServiceStatus = llAlertServiceStatus;
    this.llNoDeviceInfo = llNoDeviceInfo;
    this.llToolbar = llToolbar;
    this.mdsvDeviceStatus = mdsvDeviceStatus;
    this.rtbvBlurView = rtbvBlurView;
    this.rtbvBlurView2 = rtbvBlurView2;
    this.stlActionTypeTab = stlActionTypeTab;
    this.tvAlertDes = tvAlertDes;
    this.tvFullProtect = tvFullProtect;
    this.tvTopInfo = tvTopInfo;
  }

  @NonNull
  public static MainFragmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainFragmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates main_fragment_content and has the data-binding mapper create the concrete binding;
    // with attachToRoot true the inflated tree is added to root.
    return ViewDataBinding.<MainFragmentContentBinding>inflateInternal(inflater, R.layout.main_fragment_content, root, attachToRoot, component);
  }

  @NonNull
  public static MainFragmentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainFragmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainFragmentContentBinding>inflateInternal(inflater, R.layout.main_fragment_content, null, false, component);
  }

  public static MainFragmentContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainFragmentContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding around an existing view through the mapper for this layout's id; no
    // inflation happens.
    return (MainFragmentContentBinding)bind(component, view, R.layout.main_fragment_content);
  }
}
