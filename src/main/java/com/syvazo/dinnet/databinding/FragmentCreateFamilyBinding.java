/*
 * Abstract typed holder for the fragment_create_family layout that keeps four views as final
 * public fields and offers static inflate and bind factories. The overloads without a component
 * fetch DataBindingUtil's default component and forward to the deprecated overloads that take one.
 * Those end in ViewDataBinding's inflateInternal or bind, always with
 * R.layout.fragment_create_family, so each path builds from the same layout. The concrete subclass
 * locates the views and passes them to the constructor, which stores them after the base
 * constructor runs.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

/**
 * Typed view holder for R.layout.fragment_create_family.
 */
public abstract class FragmentCreateFamilyBinding extends ViewDataBinding {
  @NonNull
  public final LocalCustomButton btnSave;

  @NonNull
  public final EditText etFamilyName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LocalTextView tvCreateFamilyHint;

  /**
   * Receives views the subclass has already found and cast, in this fixed order; the local field
   * count goes to the base class unchanged.
   */
  protected FragmentCreateFamilyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LocalCustomButton btnSave, EditText etFamilyName, ImageView ivBack, LocalTextView tvCreateFamilyHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.etFamilyName = etFamilyName;
    this.ivBack = ivBack;
    this.tvCreateFamilyHint = tvCreateFamilyHint;
  }

  @NonNull
  public static FragmentCreateFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout params; with true, the
    // inflated view is also added to root.
    return ViewDataBinding.<FragmentCreateFamilyBinding>inflateInternal(inflater, R.layout.fragment_create_family, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreateFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the caller must attach the returned root to a container
    // itself.
    return ViewDataBinding.<FragmentCreateFamilyBinding>inflateInternal(inflater, R.layout.fragment_create_family, null, false, component);
  }

  public static FragmentCreateFamilyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateFamilyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of a fragment_create_family inflation.
    return (FragmentCreateFamilyBinding)bind(component, view, R.layout.fragment_create_family);
  }
}
