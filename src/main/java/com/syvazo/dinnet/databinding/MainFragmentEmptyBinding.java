/*
 * Holds typed references to the views of the main_fragment_empty layout and offers static
 * factories that produce the binding. Each overload without a component argument fetches
 * DataBindingUtil's default component and forwards to its deprecated twin. The inflate variants
 * have ViewDataBinding.inflateInternal inflate R.layout.main_fragment_empty, while bind wraps a
 * view hierarchy that already exists. The class is abstract, so the object returned is a concrete
 * subclass, and the five view fields are fixed once its constructor has run.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalTextView;

public abstract class MainFragmentEmptyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final LocalTextView tvHelp;

  @NonNull
  public final LocalTextView tvTabScan;

  /**
   * _localFieldCount tells the ViewDataBinding base how many observable slots to track; each view
   * argument is stored as given in the field of the same name.
   */
  protected MainFragmentEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clEmpty, ImageView ivHome, ImageView ivScan, LocalTextView tvHelp,
      LocalTextView tvTabScan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clEmpty = clEmpty;
    this.ivHome = ivHome;
    this.ivScan = ivScan;
    this.tvHelp = tvHelp;
    this.tvTabScan = tvTabScan;
  }

  @NonNull
  public static MainFragmentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root lets the inflater build layout params from it; with attachToRoot true the
    // new view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static MainFragmentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainFragmentEmptyBinding>inflateInternal(inflater, R.layout.main_fragment_empty, root, attachToRoot, component);
  }

  @NonNull
  public static MainFragmentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static MainFragmentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the returned root outside any container, with no
    // layout params taken from a parent.
    return ViewDataBinding.<MainFragmentEmptyBinding>inflateInternal(inflater, R.layout.main_fragment_empty, null, false, component);
  }

  @NonNull
  public static MainFragmentEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static MainFragmentEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here decides which binding type is built, which is what lets the cast
    // to this class hold.
    return (MainFragmentEmptyBinding)bind(component, view, R.layout.main_fragment_empty);
  }
}
