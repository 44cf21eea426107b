/*
 * Holds the seven views of fragment_modify_hue as typed, final fields: two LocalCustomButtons, an
 * ImageView, an EditText, a TextView and two LocalTextViews. The subclass resolves these views
 * from the inflated tree and passes them to the protected constructor. Static inflate and bind
 * methods create or attach the binding; the deprecated variants accept a custom binding component,
 * and the others pass the default one.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

/**
 * Typed handles to the views of fragment_modify_hue, the rename and delete page of a Hue bridge or light.
 */
public abstract class FragmentModifyHueBinding extends ViewDataBinding {
  @NonNull
  public final LocalCustomButton btnSave;

  @NonNull
  public final ImageView commonBarBack;

  @NonNull
  public final LocalTextView commonBarTitle;

  @NonNull
  public final EditText etName;

  @NonNull
  public final LocalCustomButton modifyNameDelete;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final LocalTextView tvType;

  /**
   * Fields are assigned in parameter order. The concrete binding must pass views whose order and
   * types match this signature.
   */
  protected FragmentModifyHueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LocalCustomButton btnSave, ImageView commonBarBack, LocalTextView commonBarTitle, EditText etName, LocalCustomButton modifyNameDelete, TextView tvId, LocalTextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.commonBarBack = commonBarBack;
    this.commonBarTitle = commonBarTitle;
    this.etName = etName;
    this.modifyNameDelete = modifyNameDelete;
    this.tvId = tvId;
    this.tvType = tvType;
  }

  @NonNull
  public static FragmentModifyHueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only adds the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentModifyHueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_modify_hue into root when attachToRoot is true; otherwise root
    // only supplies layout params.
    return ViewDataBinding.<FragmentModifyHueBinding>inflateInternal(inflater, R.layout.fragment_modify_hue, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentModifyHueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentModifyHueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the caller owns placing the returned root.
    return ViewDataBinding.<FragmentModifyHueBinding>inflateInternal(inflater, R.layout.fragment_modify_hue, null, false, component);
  }

  public static FragmentModifyHueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentModifyHueBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding class registered for R.layout.fragment_modify_hue and casts the result.
    // The view must be that layout's root.
    return (FragmentModifyHueBinding)bind(component, view, R.layout.fragment_modify_hue);
  }
}
