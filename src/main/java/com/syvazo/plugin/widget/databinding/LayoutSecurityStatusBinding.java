/*
 * Holds references to the layout_security_status layout, which consists of two included layouts: a
 * time-task edit item bound as securityStatus and a title bar bound as smartCommonBar. The static
 * inflate and bind methods pass the layout id to ViewDataBinding, which builds the concrete
 * subclass. That subclass resolves both included bindings and passes them to the constructor to
 * store.
 */
package com.syvazo.plugin.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.plugin.widget.R;

public abstract class LayoutSecurityStatusBinding extends ViewDataBinding {
  @NonNull
  public final ItemTimeTaskPluginEditBinding securityStatus;

  @NonNull
  public final SmartCommonTitleBarBinding smartCommonBar;

  /**
   * Both arguments are child bindings, not plain views, so each has its own root view and fields
   * reached through these references.
   */
  protected LayoutSecurityStatusBinding(Object _bindingComponent, View _root, int _localFieldCount, ItemTimeTaskPluginEditBinding securityStatus, SmartCommonTitleBarBinding smartCommonBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.securityStatus = securityStatus;
    this.smartCommonBar = smartCommonBar;
  }

  @NonNull
  public static LayoutSecurityStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; it returns the same kind of binding as the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSecurityStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSecurityStatusBinding>inflateInternal(inflater, R.layout.layout_security_status, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSecurityStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSecurityStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root is inflated without a parent and left unattached.
    return ViewDataBinding.<LayoutSecurityStatusBinding>inflateInternal(inflater, R.layout.layout_security_status, null, false, component);
  }

  @NonNull
  public static LayoutSecurityStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSecurityStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper picks the binding class from the layout id and returns it as a ViewDataBinding,
    // hence the cast.
    return (LayoutSecurityStatusBinding)bind(component, view, R.layout.layout_security_status);
  }
}
