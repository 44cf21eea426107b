/*
 * Declares final references to each view of the fragment_ipc_subscription layout that has an id: a
 * scrolling content area, a tab bar, two RecyclerViews, a current-plan card, a back image and a
 * set of LocalTextView labels. The static factories inflate that layout or bind an existing root,
 * and each one passes the fixed layout id to ViewDataBinding. The no-component overloads supply
 * DataBindingUtil.getDefaultComponent(). A concrete subclass maps the views and calls the
 * protected constructor with them.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.flyco.tablayout.CommonTabLayout;

public abstract class FragmentIpcSubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final LocalCustomButton btnChangeSubsPlan;

  @NonNull
  public final ConstraintLayout clCurrentPlanCard;

  /**
   * commonBarBack is a plain ImageView held directly, unlike the included title bar bindings of
   * the other settings screens.
   */
  @NonNull
  public final ImageView commonBarBack;

  @NonNull
  public final LinearLayout llContent;

  /**
   * rvAddition and rvMonthly share a type, so code that fills them has to take care not to swap
   * them.
   */
  @NonNull
  public final RecyclerView rvAddition;

  @NonNull
  public final RecyclerView rvMonthly;

  @NonNull
  public final NestedScrollView sv;

  /**
   * tab is a CommonTabLayout from the com.flyco.tablayout library rather than an Android or
   * AndroidX widget.
   */
  @NonNull
  public final CommonTabLayout tab;

  @NonNull
  public final LocalTextView tvCloudbackup;

  @NonNull
  public final LocalTextView tvCurrentSubsPlan;

  @NonNull
  public final LocalTextView tvCurrentSubsPlanDes;

  @NonNull
  public final LocalTextView tvCurrentSubsRemain;

  @NonNull
  public final LocalTextView tvCurrentSubsRemainCount;

  /**
   * Field names such as tvExtrasercurity and tvRealtimealert are kept exactly as written, because
   * the subclass fills them by position.
   */
  @NonNull
  public final LocalTextView tvExtrasercurity;

  @NonNull
  public final LocalTextView tvManageSubscription;

  @NonNull
  public final LocalTextView tvPlanDes;

  @NonNull
  public final LocalTextView tvPrivacyPolicy;

  @NonNull
  public final LocalTextView tvRealtimealert;

  @NonNull
  public final LocalTextView tvServiceTerms;

  /**
   * Parameters follow the alphabetical field order. Many of them are LocalTextView, so an argument
   * passed in the wrong position still compiles but ends up in the wrong field. Each field below
   * is assigned once.
   */
  protected FragmentIpcSubscriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LocalCustomButton btnChangeSubsPlan,
      ConstraintLayout clCurrentPlanCard, ImageView commonBarBack, LinearLayout llContent,
      RecyclerView rvAddition, RecyclerView rvMonthly, NestedScrollView sv, CommonTabLayout tab,
      LocalTextView tvCloudbackup, LocalTextView tvCurrentSubsPlan,
      LocalTextView tvCurrentSubsPlanDes, LocalTextView tvCurrentSubsRemain,
      LocalTextView tvCurrentSubsRemainCount, LocalTextView tvExtrasercurity,
      LocalTextView tvManageSubscription, LocalTextView tvPlanDes, LocalTextView tvPrivacyPolicy,
      LocalTextView tvRealtimealert, LocalTextView tvServiceTerms) {
    // _localFieldCount tells ViewDataBinding how many observed fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChangeSubsPlan = btnChangeSubsPlan;
    this.clCurrentPlanCard = clCurrentPlanCard;
    this.commonBarBack = commonBarBack;
    this.llContent = llContent;
    this.rvAddition = rvAddition;
    this.rvMonthly = rvMonthly;
    this.sv = sv;
    this.tab = tab;
    this.tvCloudbackup = tvCloudbackup;
    this.tvCurrentSubsPlan = tvCurrentSubsPlan;
    this.tvCurrentSubsPlanDes = tvCurrentSubsPlanDes;
    this.tvCurrentSubsRemain = tvCurrentSubsRemain;
    this.tvCurrentSubsRemainCount = tvCurrentSubsRemainCount;
    this.tvExtrasercurity = tvExtrasercurity;
    this.tvManageSubscription = tvManageSubscription;
    this.tvPlanDes = tvPlanDes;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRealtimealert = tvRealtimealert;
    this.tvServiceTerms = tvServiceTerms;
  }

  @NonNull
  public static FragmentIpcSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument version, but with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIpcSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal takes layout params from root and attaches the new view to it only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentIpcSubscriptionBinding>inflateInternal(inflater, R.layout.fragment_ipc_subscription, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIpcSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIpcSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller places the returned root itself.
    return ViewDataBinding.<FragmentIpcSubscriptionBinding>inflateInternal(inflater, R.layout.fragment_ipc_subscription, null, false, component);
  }

  public static FragmentIpcSubscriptionBinding bind(@NonNull View view) {
    // Binds with the default component, so the two bind overloads differ only in the component
    // they use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIpcSubscriptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of fragment_ipc_subscription, because the result is cast to this type.
    return (FragmentIpcSubscriptionBinding)bind(component, view, R.layout.fragment_ipc_subscription);
  }
}
