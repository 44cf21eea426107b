/*
 * Exposes the five id-bearing views of layout_alert_service_card, a button and four custom text
 * views, along with factory methods for the binding. The inflate and bind overloads without a
 * component fetch the default binding component and forward to deprecated overloads, which pass
 * this layout's resource id to ViewDataBinding. The top-level view is not exposed here; the
 * concrete binding keeps it privately.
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
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public abstract class LayoutAlertServiceCardBinding extends ViewDataBinding {
  /**
   * Button located by id, set once in the constructor.
   */
  @NonNull
  public final LocalCustomButton btnChangeSubsPlan;

  /**
   * Text view located by id.
   */
  @NonNull
  public final LocalTextView tvCurrentSubsPlan;

  /**
   * Second text view in the card, also found by its id.
   */
  @NonNull
  public final LocalTextView tvCurrentSubsPlanDes;

  /**
   * Text view found by id, set alongside the others in the constructor.
   */
  @NonNull
  public final LocalTextView tvCurrentSubsRemain;

  /**
   * Text view found by id; like every field here it is final and never null once constructed.
   */
  @NonNull
  public final LocalTextView tvCurrentSubsRemainCount;

  /**
   * Five views arrive in this parameter order. A subclass must cast its slots to match, since a
   * mismatch silently assigns the wrong view to a field.
   */
  protected LayoutAlertServiceCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LocalCustomButton btnChangeSubsPlan, LocalTextView tvCurrentSubsPlan, LocalTextView tvCurrentSubsPlanDes, LocalTextView tvCurrentSubsRemain, LocalTextView tvCurrentSubsRemainCount) {
    // The base class receives the local field count first so it can size its observer table before
    // the view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChangeSubsPlan = btnChangeSubsPlan;
    this.tvCurrentSubsPlan = tvCurrentSubsPlan;
    this.tvCurrentSubsPlanDes = tvCurrentSubsPlanDes;
    this.tvCurrentSubsRemain = tvCurrentSubsRemain;
    this.tvCurrentSubsRemainCount = tvCurrentSubsRemainCount;
  }

  @NonNull
  public static LayoutAlertServiceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAlertServiceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true places the inflated card inside root. Otherwise root only lends layout
    // params.
    return ViewDataBinding.<LayoutAlertServiceCardBinding>inflateInternal(inflater, R.layout.layout_alert_service_card, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAlertServiceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAlertServiceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, returning a free-standing tree.
    return ViewDataBinding.<LayoutAlertServiceCardBinding>inflateInternal(inflater, R.layout.layout_alert_service_card, null, false, component);
  }

  public static LayoutAlertServiceCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAlertServiceCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, so the view must be the top of a tree inflated from
    // layout_alert_service_card.
    return (LayoutAlertServiceCardBinding)bind(component, view, R.layout.layout_alert_service_card);
  }
}
