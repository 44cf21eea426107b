/*
 * Holds typed references to the six views of the main_fragment_tittle_bar layout, plus static
 * factories that produce the binding. Overloads without a component argument fetch
 * DataBindingUtil's default component and forward to deprecated overloads that take it as Object.
 * The inflate variants have ViewDataBinding.inflateInternal inflate
 * R.layout.main_fragment_tittle_bar, while bind wraps views that are already inflated. The class
 * is abstract and keeps no dirty state of its own; a concrete subclass fills the final fields
 * through the constructor.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalTextView;

public abstract class MainFragmentTittleBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mainBarBlurView;

  @NonNull
  public final ImageView mainBarSettting;

  @NonNull
  public final LocalTextView mainBarTitle;

  @NonNull
  public final ImageView mainBarUser;

  @NonNull
  public final ImageView mainBatMenuIcon;

  @NonNull
  public final RelativeLayout mainFragmentBar;

  /**
   * Arguments map to fields by position, so a subclass must pass them in this order: blur view,
   * settting, title, user, menu icon, then bar; swapping two ImageViews would still compile but
   * bind them to the wrong fields.
   */
  protected MainFragmentTittleBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView mainBarBlurView, ImageView mainBarSettting,
      LocalTextView mainBarTitle, ImageView mainBarUser, ImageView mainBatMenuIcon,
      RelativeLayout mainFragmentBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainBarBlurView = mainBarBlurView;
    this.mainBarSettting = mainBarSettting;
    this.mainBarTitle = mainBarTitle;
    this.mainBarUser = mainBarUser;
    this.mainBatMenuIcon = mainBatMenuIcon;
    this.mainFragmentBar = mainFragmentBar;
  }

  @NonNull
  public static MainFragmentTittleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; otherwise root, if given, only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static MainFragmentTittleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainFragmentTittleBarBinding>inflateInternal(inflater, R.layout.main_fragment_tittle_bar, root, attachToRoot, component);
  }

  @NonNull
  public static MainFragmentTittleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static MainFragmentTittleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the returned root detached.
    return ViewDataBinding.<MainFragmentTittleBarBinding>inflateInternal(inflater, R.layout.main_fragment_tittle_bar, null, false, component);
  }

  @NonNull
  public static MainFragmentTittleBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static MainFragmentTittleBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding type, which is what lets the cast to this class succeed.
    return (MainFragmentTittleBarBinding)bind(component, view, R.layout.main_fragment_tittle_bar);
  }
}
