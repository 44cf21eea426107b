package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.MainFragmentViewPager;

/**
 * Holder for fragment_dscam_tip_improve_accuracy. The title bar comes in as an included
 * CommonTitleBarBinding, and the other three are plain views.
 */
public abstract class FragmentDscamTipImproveAccuracyBinding extends ViewDataBinding {
  @NonNull
  public final LocalCustomButton btnNext;

  @NonNull
  public final CommonTitleBarBinding title;

  @NonNull
  public final LocalTextView tvTipTittle;

  @NonNull
  public final MainFragmentViewPager vpTip;

  /**
   * Argument order must match the subclass call: button, title binding, text, then pager.
   */
  protected FragmentDscamTipImproveAccuracyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LocalCustomButton btnNext, CommonTitleBarBinding title,
      LocalTextView tvTipTittle, MainFragmentViewPager vpTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.title = title;
    this.tvTipTittle = tvTipTittle;
    this.vpTip = vpTip;
  }

  @NonNull
  public static FragmentDscamTipImproveAccuracyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDscamTipImproveAccuracyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params. With attachToRoot true, the inflated view is also added to
    // root.
    return ViewDataBinding.<FragmentDscamTipImproveAccuracyBinding>inflateInternal(inflater, R.layout.fragment_dscam_tip_improve_accuracy, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDscamTipImproveAccuracyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDscamTipImproveAccuracyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the returned root.
    return ViewDataBinding.<FragmentDscamTipImproveAccuracyBinding>inflateInternal(inflater, R.layout.fragment_dscam_tip_improve_accuracy, null, false, component);
  }

  public static FragmentDscamTipImproveAccuracyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDscamTipImproveAccuracyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of fragment_dscam_tip_improve_accuracy for the cast to hold.
    return (FragmentDscamTipImproveAccuracyBinding)bind(component, view, R.layout.fragment_dscam_tip_improve_accuracy);
  }
}
