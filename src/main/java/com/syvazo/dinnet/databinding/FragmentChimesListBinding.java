/*
 * Declares the typed view fields of fragment_chimes_list and the static ways to obtain an
 * instance. The inflate overloads build the views from that layout, and bind wraps an existing
 * view. The overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones, which call ViewDataBinding's inflateInternal or bind with the layout id.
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
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public abstract class FragmentChimesListBinding extends ViewDataBinding {
  @NonNull
  public final LocalCustomButton btnAddChime;

  @NonNull
  public final RecyclerView rv;

  /**
   * Binding of the included title bar layout rather than a view, so the title bar's own views are
   * reached through it.
   */
  @NonNull
  public final CommonTitleBarBinding title;

  @NonNull
  public final LocalTextView tvEmptyHint;

  /**
   * _localFieldCount tells the parent how many observed fields to track; the subclass passes the
   * views it found.
   */
  protected FragmentChimesListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LocalCustomButton btnAddChime, RecyclerView rv, CommonTitleBarBinding title, LocalTextView tvEmptyHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddChime = btnAddChime;
    this.rv = rv;
    this.title = title;
    this.tvEmptyHint = tvEmptyHint;
  }

  @NonNull
  public static FragmentChimesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChimesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root.
    return ViewDataBinding.<FragmentChimesListBinding>inflateInternal(inflater, R.layout.fragment_chimes_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChimesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChimesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the inflated root is not attached anywhere.
    return ViewDataBinding.<FragmentChimesListBinding>inflateInternal(inflater, R.layout.fragment_chimes_list, null, false, component);
  }

  public static FragmentChimesListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChimesListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the given view as a fragment_chimes_list root, passing that layout id so the matching
    // binding type is built.
    return (FragmentChimesListBinding)bind(component, view, R.layout.fragment_chimes_list);
  }
}
