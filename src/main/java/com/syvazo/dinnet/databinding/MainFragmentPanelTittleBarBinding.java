/*
 * Holds typed references to the four views of the main_fragment_panel_tittle_bar layout and static
 * factories that produce the binding. Overloads without a component fetch DataBindingUtil's
 * default component and forward to deprecated overloads. Those overloads inflate
 * R.layout.main_fragment_panel_tittle_bar through ViewDataBinding.inflateInternal, while bind
 * wraps a hierarchy already inflated. MainFragmentNewBinding exposes an instance as
 * clPanelTittleParent, and its implementation runs this binding's pending work and sets its
 * lifecycle owner together with its own.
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
import com.syvazo.ui.LocalTextView;

public abstract class MainFragmentPanelTittleBarBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPanelTittle;

  /**
   * Typed only as View, so code using it has just the View API unless it casts.
   */
  @NonNull
  public final View ivPanelMenuIcon;

  @NonNull
  public final LocalTextView tvPanelMenuLeft;

  @NonNull
  public final LocalTextView tvPanelMenuRight;

  /**
   * _localFieldCount is handed to the ViewDataBinding base unchanged; the views are stored as
   * given.
   */
  protected MainFragmentPanelTittleBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clPanelTittle, View ivPanelMenuIcon,
      LocalTextView tvPanelMenuLeft, LocalTextView tvPanelMenuRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPanelTittle = clPanelTittle;
    this.ivPanelMenuIcon = ivPanelMenuIcon;
    this.tvPanelMenuLeft = tvPanelMenuLeft;
    this.tvPanelMenuRight = tvPanelMenuRight;
  }

  @NonNull
  public static MainFragmentPanelTittleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static MainFragmentPanelTittleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params; attachToRoot true also adds the inflated view to it.
    return ViewDataBinding.<MainFragmentPanelTittleBarBinding>inflateInternal(inflater, R.layout.main_fragment_panel_tittle_bar, root, attachToRoot, component);
  }

  @NonNull
  public static MainFragmentPanelTittleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static MainFragmentPanelTittleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is not in any container
    // until the caller adds it.
    return ViewDataBinding.<MainFragmentPanelTittleBarBinding>inflateInternal(inflater, R.layout.main_fragment_panel_tittle_bar, null, false, component);
  }

  @NonNull
  public static MainFragmentPanelTittleBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static MainFragmentPanelTittleBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id decides the binding type built, which makes the cast hold.
    return (MainFragmentPanelTittleBarBinding)bind(component, view, R.layout.main_fragment_panel_tittle_bar);
  }
}
