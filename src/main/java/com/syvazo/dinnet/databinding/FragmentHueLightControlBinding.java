/*
 * Declares the binding type for the light control fragment layout. It holds nine views set once by
 * the constructor: image views, relative layouts, text views, a MyTabLayout and a
 * MainFragmentViewPager. Unlike its neighbours, it has no included title binding, and titleBar is
 * an ordinary RelativeLayout. The static inflate and bind methods create or wrap
 * R.layout.fragment_hue_light_control, using DataBindingUtil's default component when none is
 * given.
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
import com.syvazo.ui.MainFragmentViewPager;
import com.syvazo.ui.MyTabLayout;

public abstract class FragmentHueLightControlBinding extends ViewDataBinding {
  @NonNull
  public final ImageView commonBarRight;

  @NonNull
  public final RelativeLayout layoutOffline;

  @NonNull
  public final ImageView settingBack;

  @NonNull
  public final MyTabLayout settingTab;

  @NonNull
  public final MainFragmentViewPager setttingViewpager;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView tuyaLightPreview;

  @NonNull
  public final LocalTextView tuyaLightStatus;

  @NonNull
  public final LocalTextView tuyaTitle;

  /**
   * Receives the nine views in alphabetical field order from the subclass's mapped array; the
   * arguments must keep that order.
   */
  protected FragmentHueLightControlBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView commonBarRight, RelativeLayout layoutOffline,
      ImageView settingBack, MyTabLayout settingTab, MainFragmentViewPager setttingViewpager,
      RelativeLayout titleBar, ImageView tuyaLightPreview, LocalTextView tuyaLightStatus,
      LocalTextView tuyaTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonBarRight = commonBarRight;
    this.layoutOffline = layoutOffline;
    this.settingBack = settingBack;
    this.settingTab = settingTab;
    this.setttingViewpager = setttingViewpager;
    this.titleBar = titleBar;
    this.tuyaLightPreview = tuyaLightPreview;
    this.tuyaLightStatus = tuyaLightStatus;
    this.tuyaTitle = tuyaTitle;
  }

  /**
   * Inflates under root; root is attached to only when attachToRoot is true, and otherwise just
   * supplies layout params.
   */
  @NonNull
  public static FragmentHueLightControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHueLightControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHueLightControlBinding>inflateInternal(inflater, R.layout.fragment_hue_light_control, root, attachToRoot, component);
  }

  /**
   * With no parent, layout params from the root's layout_ attributes are not applied until the
   * view is added.
   */
  @NonNull
  public static FragmentHueLightControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHueLightControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHueLightControlBinding>inflateInternal(inflater, R.layout.fragment_hue_light_control, null, false, component);
  }

  /**
   * Wraps an existing tree whose root view must come from fragment_hue_light_control.
   */
  public static FragmentHueLightControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHueLightControlBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class, so the cast to this type holds.
    return (FragmentHueLightControlBinding)bind(component, view, R.layout.fragment_hue_light_control);
  }
}
