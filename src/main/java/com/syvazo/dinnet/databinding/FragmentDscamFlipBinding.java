/*
 * Typed view holder for the fragment_dscam_flip layout. It exposes two IOSSwitch toggles, their
 * LocalTextView labels and the included title bar binding. A fragment gets an instance from
 * inflate or bind, which let the data binding base class create the concrete subclass and pass the
 * found views to the protected constructor.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalTextView;

public abstract class FragmentDscamFlipBinding extends ViewDataBinding {
  /**
   * Paired with tvHorizontalFlipTitle; switchVerFlip and tvVerFlipTitle form the second pair.
   */
  @NonNull
  public final IOSSwitch switchHorizontalFlip;

  @NonNull
  public final IOSSwitch switchVerFlip;

  /**
   * Nested binding of the included title bar, not a view.
   */
  @NonNull
  public final CommonTitleBarBinding title;

  @NonNull
  public final LocalTextView tvHorizontalFlipTitle;

  @NonNull
  public final LocalTextView tvVerFlipTitle;

  /**
   * Stores each view once in a final field, so the set of views never changes for this binding.
   */
  protected FragmentDscamFlipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IOSSwitch switchHorizontalFlip, IOSSwitch switchVerFlip, CommonTitleBarBinding title,
      LocalTextView tvHorizontalFlipTitle, LocalTextView tvVerFlipTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchHorizontalFlip = switchHorizontalFlip;
    this.switchVerFlip = switchVerFlip;
    this.title = title;
    this.tvHorizontalFlipTitle = tvHorizontalFlipTitle;
    this.tvVerFlipTitle = tvVerFlipTitle;
  }

  @NonNull
  public static FragmentDscamFlipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With attachToRoot false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDscamFlipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_dscam_flip; the component may be null and is passed through as given.
    return ViewDataBinding.<FragmentDscamFlipBinding>inflateInternal(inflater, R.layout.fragment_dscam_flip, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller attaches the returned root view.
   */
  @NonNull
  public static FragmentDscamFlipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDscamFlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDscamFlipBinding>inflateInternal(inflater, R.layout.fragment_dscam_flip, null, false, component);
  }

  /**
   * For a view already inflated from fragment_dscam_flip; the view is expected to be that layout's
   * root.
   */
  public static FragmentDscamFlipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDscamFlipBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDscamFlipBinding)bind(component, view, R.layout.fragment_dscam_flip);
  }
}
