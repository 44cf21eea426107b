/*
 * Base type for the layout_ai_follow screen, exposing its list, the binding of the included title
 * bar and a tip text view as final fields the constructor sets once. The static inflate and bind
 * methods all route to ViewDataBinding with R.layout.layout_ai_follow. The overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() and call the deprecated ones that take
 * it.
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

public abstract class LayoutAiFollowBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  @NonNull
  public final SmartCommonTitleBarBinding smartCommonBar;

  @NonNull
  public final com.syvazo.ui.LocalTextView tvTip;

  /**
   * Subclasses supply the views already found; LayoutAiFollowBindingImpl passes 1 as the local
   * field count.
   */
  protected LayoutAiFollowBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rv, SmartCommonTitleBarBinding smartCommonBar, com.syvazo.ui.LocalTextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.smartCommonBar = smartCommonBar;
    this.tvTip = tvTip;
  }

  @NonNull
  public static LayoutAiFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the caller adds the inflated view itself; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAiFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAiFollowBinding>inflateInternal(inflater, R.layout.layout_ai_follow, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAiFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAiFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must put getRoot() into a view tree itself.
    return ViewDataBinding.<LayoutAiFollowBinding>inflateInternal(inflater, R.layout.layout_ai_follow, null, false, component);
  }

  @NonNull
  public static LayoutAiFollowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAiFollowBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of a view inflated from layout_ai_follow; the cast narrows the binding that
    // bind returns for that layout id.
    return (LayoutAiFollowBinding)bind(component, view, R.layout.layout_ai_follow);
  }
}
