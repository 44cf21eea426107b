/*
 * Holds typed references into the main_fragment_new layout, where three included sub-layouts are
 * exposed as their own binding objects rather than as plain views. clPanelTittleParent,
 * layoutContent and layoutEmpty each carry the views of their included layout, so callers reach
 * the empty-state views through, for example, layoutEmpty.ivScan. MainFragmentNewBindingImpl fills
 * every field from one array of mapped views and keeps the nested bindings in step with this one.
 * The static factories work as in the other bindings here: overloads without a component use
 * DataBindingUtil's default one, and R.layout.main_fragment_new selects the binding built.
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
import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.dinnet.R;
import com.syvazo.ui.MainTittleLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class MainFragmentNewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomPanel;

  /**
   * Binding of the included main_fragment_panel_tittle_bar layout; its views are reached through
   * it, not as fields of this class.
   */
  @NonNull
  public final MainFragmentPanelTittleBarBinding clPanelTittleParent;

  @NonNull
  public final MainFragmentContentBinding layoutContent;

  /**
   * Binding of the included main_fragment_empty layout; MainFragmentNewBindingImpl runs its
   * pending bindings whenever this binding executes.
   */
  @NonNull
  public final MainFragmentEmptyBinding layoutEmpty;

  @NonNull
  public final ImageView mainFragmentBlackView;

  @NonNull
  public final MainTittleLayout mtlTittleBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvPanelContent;

  /**
   * Each argument is stored as given in the field of the same name, so a caller must pass them in
   * this order; MainFragmentNewBindingImpl casts them from its mapped array in exactly this
   * sequence.
   */
  protected MainFragmentNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomPanel, MainFragmentPanelTittleBarBinding clPanelTittleParent,
      MainFragmentContentBinding layoutContent, MainFragmentEmptyBinding layoutEmpty,
      ImageView mainFragmentBlackView, MainTittleLayout mtlTittleBar,
      SmartRefreshLayout refreshLayout, RecyclerView rvPanelContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomPanel = bottomPanel;
    this.clPanelTittleParent = clPanelTittleParent;
    this.layoutContent = layoutContent;
    this.layoutEmpty = layoutEmpty;
    this.mainFragmentBlackView = mainFragmentBlackView;
    this.mtlTittleBar = mtlTittleBar;
    this.refreshLayout = refreshLayout;
    this.rvPanelContent = rvPanelContent;
  }

  @NonNull
  public static MainFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static MainFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true the inflated view is added to root; root alone
    // only supplies layout params.
    return ViewDataBinding.<MainFragmentNewBinding>inflateInternal(inflater, R.layout.main_fragment_new, root, attachToRoot, component);
  }

  @NonNull
  public static MainFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static MainFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is not in any container
    // until the caller adds it.
    return ViewDataBinding.<MainFragmentNewBinding>inflateInternal(inflater, R.layout.main_fragment_new, null, false, component);
  }

  @NonNull
  public static MainFragmentNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static MainFragmentNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated main_fragment_new view; the layout id selects the binding type,
    // which makes the cast hold.
    return (MainFragmentNewBinding)bind(component, view, R.layout.main_fragment_new);
  }
}
