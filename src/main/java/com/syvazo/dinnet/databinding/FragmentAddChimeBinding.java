/*
 * Exposes an image, a tip text, a scan text and a nested title-bar binding for an included layout,
 * all set once by the constructor. The inflate and bind factories resolve one layout resource, and
 * the shorter overloads fill in the default binding component.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalTextView;

public abstract class FragmentAddChimeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImg;

  /**
   * Unlike the other fields, this is a binding rather than a view. Its own fields reach the title
   * bar's views, and the concrete subclass invalidates and executes it together with this binding.
   */
  @NonNull
  public final CommonTitleBarBinding title;

  @NonNull
  public final LocalTextView tvScan;

  @NonNull
  public final LocalTextView tvTip;

  protected FragmentAddChimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImg, CommonTitleBarBinding title, LocalTextView tvScan, LocalTextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
    this.title = title;
    this.tvScan = tvScan;
    this.tvTip = tvTip;
  }

  @NonNull
  public static FragmentAddChimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddChimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast depends on the layout resource mapping to this binding type.
    return (FragmentAddChimeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_chime, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddChimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddChimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentAddChimeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_chime, null, false, component);
  }

  public static FragmentAddChimeBinding bind(@NonNull View view) {
    // This binds to an existing tree from this layout without inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddChimeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAddChimeBinding)bind(component, view, R.layout.fragment_add_chime);
  }
}
