/*
 * Exposes the three views of layout_alert_service_card2 and the static ways to create or attach a
 * binding for it. The convenience inflate and bind overloads fetch the default binding component
 * and forward to deprecated overloads. Those call ViewDataBinding.inflateInternal or bind with
 * this layout's resource id. The concrete binding fills the fields from its mapped view array
 * through the protected constructor.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public abstract class LayoutAlertServiceCard2Binding extends ViewDataBinding {
  /**
   * The custom button in the card; assigned once and never reassigned.
   */
  @NonNull
  public final LocalCustomButton btnChangeSubsPlan;

  /**
   * The layout's top ConstraintLayout, which the concrete binding takes from slot 0 of its
   * bindings array.
   */
  @NonNull
  public final ConstraintLayout clCurrentPlanCard;

  /**
   * Custom text view located by its id.
   */
  @NonNull
  public final LocalTextView tvCurrentSubsPlan;

  /**
   * Parameters arrive in this fixed order, not in bindings-array slot order. Callers must match it
   * exactly or the casts pair the wrong views.
   */
  protected LayoutAlertServiceCard2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LocalCustomButton btnChangeSubsPlan, ConstraintLayout clCurrentPlanCard, LocalTextView tvCurrentSubsPlan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChangeSubsPlan = btnChangeSubsPlan;
    this.clCurrentPlanCard = clCurrentPlanCard;
    this.tvCurrentSubsPlan = tvCurrentSubsPlan;
  }

  @NonNull
  public static LayoutAlertServiceCard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAlertServiceCard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated card to root. Otherwise root only supplies layout
    // params.
    return ViewDataBinding.<LayoutAlertServiceCard2Binding>inflateInternal(inflater, R.layout.layout_alert_service_card2, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAlertServiceCard2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAlertServiceCard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the card is returned detached and its top-level layout_ attributes
    // are not resolved against a parent.
    return ViewDataBinding.<LayoutAlertServiceCard2Binding>inflateInternal(inflater, R.layout.layout_alert_service_card2, null, false, component);
  }

  public static LayoutAlertServiceCard2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAlertServiceCard2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the top of a tree inflated from layout_alert_service_card2.
    return (LayoutAlertServiceCard2Binding)bind(component, view, R.layout.layout_alert_service_card2);
  }
}
