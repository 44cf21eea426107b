/*
 * Gives typed, final access to the three views of the multi-play list menu layout, plus static
 * ways to obtain them. inflate builds the views from R.layout.layout_dscam_multi_play_list_menu,
 * and bind wraps a tree already inflated from it. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the component-taking forms. Those forms
 * are marked deprecated and call ViewDataBinding helpers directly. The fields are set once, by a
 * subclass through the protected constructor.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;

public abstract class LayoutDscamMultiPlayListMenuBinding extends ViewDataBinding {
  @NonNull
  public final LocalCustomButton btnMenuConfirm;

  @NonNull
  public final LinearLayout llMenuRoot;

  @NonNull
  public final RecyclerView rcvMenu;

  /**
   * Reached only from subclasses, which pass views already located in the inflated tree.
   * _localFieldCount sizes the base class's tracking of observable fields.
   */
  protected LayoutDscamMultiPlayListMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LocalCustomButton btnMenuConfirm, LinearLayout llMenuRoot,
      RecyclerView rcvMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMenuConfirm = btnMenuConfirm;
    this.llMenuRoot = llMenuRoot;
    this.rcvMenu = rcvMenu;
  }

  @NonNull
  public static LayoutDscamMultiPlayListMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDscamMultiPlayListMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the menu views become children of root. When it is false, root
    // only lends layout parameters.
    return ViewDataBinding.<LayoutDscamMultiPlayListMenuBinding>inflateInternal(inflater, R.layout.layout_dscam_multi_play_list_menu, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDscamMultiPlayListMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDscamMultiPlayListMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the menu is built detached, with no parent layout parameters applied.
    return ViewDataBinding.<LayoutDscamMultiPlayListMenuBinding>inflateInternal(inflater, R.layout.layout_dscam_multi_play_list_menu, null, false, component);
  }

  public static LayoutDscamMultiPlayListMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDscamMultiPlayListMenuBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view roots a tree from this menu layout, since the lookup is keyed
    // by that layout id.
    return (LayoutDscamMultiPlayListMenuBinding)bind(component, view, R.layout.layout_dscam_multi_play_list_menu);
  }
}
