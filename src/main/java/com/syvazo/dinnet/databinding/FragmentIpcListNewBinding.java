/*
 * Declares typed references to the views of the fragment_ipc_list_new layout: an included title
 * bar binding, a RecyclerView and an empty-hint text view. It also supplies static factories that
 * either inflate that layout or bind a root view that already exists. Every factory passes the
 * fixed layout id to ViewDataBinding, and the overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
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
import com.syvazo.ui.LocalTextView;

public abstract class FragmentIpcListNewBinding extends ViewDataBinding {
  /**
   * commonBar is a binding for the included title bar layout, not a plain view, so the title bar's
   * own views are reached through it.
   */
  @NonNull
  public final CommonTitleBarBinding commonBar;

  @NonNull
  public final RecyclerView rvIpc;

  @NonNull
  public final LocalTextView tvEmptyHint;

  /**
   * _localFieldCount goes to ViewDataBinding, which uses it to size its table of observed fields.
   * The concrete subclass supplies that count together with the views it has mapped.
   */
  protected FragmentIpcListNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleBarBinding commonBar, RecyclerView rvIpc, LocalTextView tvEmptyHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonBar = commonBar;
    this.rvIpc = rvIpc;
    this.tvEmptyHint = tvEmptyHint;
  }

  @NonNull
  public static FragmentIpcListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIpcListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_ipc_list_new. It takes layout params from root
    // and adds the new view to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentIpcListNewBinding>inflateInternal(inflater, R.layout.fragment_ipc_list_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIpcListNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIpcListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the inflated root stays detached.
    return ViewDataBinding.<FragmentIpcListNewBinding>inflateInternal(inflater, R.layout.fragment_ipc_list_new, null, false, component);
  }

  public static FragmentIpcListNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIpcListNewBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of fragment_ipc_list_new, because the result is cast to this
    // binding type.
    return (FragmentIpcListNewBinding)bind(component, view, R.layout.fragment_ipc_list_new);
  }
}
