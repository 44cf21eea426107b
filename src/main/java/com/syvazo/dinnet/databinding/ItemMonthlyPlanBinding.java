/*
 * Declares the view fields of the item_monthly_plan layout: a ConstraintLayout, a LinearLayout and
 * eight LocalTextView fields. The concrete binding in ItemMonthlyPlanBindingImpl fills them from
 * its mapped view array, with clRoot as the layout root and the others matched by view id. Callers
 * get an instance through the inflate overloads, which create the view tree, or through the bind
 * overloads, which wrap an existing one. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalTextView;

public abstract class ItemMonthlyPlanBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final LinearLayout llDes;

  @NonNull
  public final LocalTextView tvDiscount;

  @NonNull
  public final LocalTextView tvDiscountPrice;

  @NonNull
  public final LocalTextView tvDiscountPriceInterval;

  @NonNull
  public final LocalTextView tvOriginPrice;

  @NonNull
  public final LocalTextView tvOriginPriceInterval;

  @NonNull
  public final LocalTextView tvPlanTotalAlert;

  @NonNull
  public final LocalTextView tvRecomendDes;

  @NonNull
  public final LocalTextView tvTitle;

  /**
   * Parameter order must match what subclasses pass. ItemMonthlyPlanBindingImpl, for example,
   * gives bindings[1] as tvTitle, the last parameter here, and bindings[7] as llDes, the second.
   * Two LocalTextView arguments in swapped places would still compile but would point the fields
   * at the wrong views.
   */
  protected ItemMonthlyPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, LinearLayout llDes, LocalTextView tvDiscount,
      LocalTextView tvDiscountPrice, LocalTextView tvDiscountPriceInterval,
      LocalTextView tvOriginPrice, LocalTextView tvOriginPriceInterval,
      LocalTextView tvPlanTotalAlert, LocalTextView tvRecomendDes, LocalTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.llDes = llDes;
    this.tvDiscount = tvDiscount;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvDiscountPriceInterval = tvDiscountPriceInterval;
    this.tvOriginPrice = tvOriginPrice;
    this.tvOriginPriceInterval = tvOriginPriceInterval;
    this.tvPlanTotalAlert = tvPlanTotalAlert;
    this.tvRecomendDes = tvRecomendDes;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemMonthlyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMonthlyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_monthly_plan under root's layout parameters; with attachToRoot true, the new
    // tree is also added to root.
    return ViewDataBinding.<ItemMonthlyPlanBinding>inflateInternal(inflater, R.layout.item_monthly_plan, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMonthlyPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMonthlyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMonthlyPlanBinding>inflateInternal(inflater, R.layout.item_monthly_plan, null, false, component);
  }

  public static ItemMonthlyPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMonthlyPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding type view belongs to, and the cast narrows
    // the base result to this class.
    return (ItemMonthlyPlanBinding)bind(component, view, R.layout.item_monthly_plan);
  }
}
