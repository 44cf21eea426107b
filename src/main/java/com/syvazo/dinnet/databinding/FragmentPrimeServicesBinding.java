/*
 * Gives typed access to the views of the fragment_prime_services layout, which are an included
 * title-bar binding and a RecyclerView. Every static inflate and bind method ends in
 * ViewDataBinding, which builds the concrete binding for R.layout.fragment_prime_services. The
 * overloads without a component pass DataBindingUtil's default component to the ones that take it
 * explicitly. The subclass constructor hands the resolved views up, and these final fields keep
 * them for the life of the binding.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;
import com.syvazo.dinnet.R;

/**
 * Binding for fragment_prime_services: commonBar, rcvContent.
 */
public abstract class FragmentPrimeServicesBinding extends ViewDataBinding {
  /**
   * Holds the binding of the included title-bar layout rather than a plain view, so its inner
   * views are reached through it.
   */
  @NonNull
  public final CommonTitleBarBinding commonBar;

  @NonNull
  public final RecyclerView rcvContent;

  protected FragmentPrimeServicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleBarBinding commonBar,
      RecyclerView rcvContent) {
    // _localFieldCount is the number of observable slots the subclass needs for change tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.commonBar = commonBar;
    this.rcvContent = rcvContent;
  }

  @NonNull
  public static FragmentPrimeServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the caller's parent for layout params; attachToRoot decides whether the new root is
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrimeServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPrimeServicesBinding>inflateInternal(inflater, R.layout.fragment_prime_services, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrimeServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrimeServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false leaves the root detached and without parent
    // layout params.
    return ViewDataBinding.<FragmentPrimeServicesBinding>inflateInternal(inflater, R.layout.fragment_prime_services, null, false, component);
  }

  public static FragmentPrimeServicesBinding bind(@NonNull View view) {
    // Expects a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrimeServicesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's layout is fragment_prime_services.
    return (FragmentPrimeServicesBinding)bind(component, view, R.layout.fragment_prime_services);
  }
}
