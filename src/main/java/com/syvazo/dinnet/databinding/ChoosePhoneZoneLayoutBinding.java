/*
 * Exposes the back image, the title text and the RecyclerView of the choose_phone_zone_layout
 * screen as final fields. The static inflate overloads create the layout, and the bind overloads
 * wrap a view that already exists. Each ends in a ViewDataBinding helper that returns the concrete
 * subclass, and that subclass fills these fields. No bindable variables are declared, so the
 * binding only hands out view references.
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
import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalTextView;

public abstract class ChoosePhoneZoneLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView commonBarBack;

  @NonNull
  public final LocalTextView commonBarTitle;

  @NonNull
  public final RecyclerView rv;

  protected ChoosePhoneZoneLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView commonBarBack, LocalTextView commonBarTitle, RecyclerView rv) {
    // The subclass passes the views in already cast, and the local field count goes to the base
    // class unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.commonBarBack = commonBarBack;
    this.commonBarTitle = commonBarTitle;
    this.rv = rv;
  }

  @NonNull
  public static ChoosePhoneZoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChoosePhoneZoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with it false, a non-null root still
    // supplies layout parameters.
    return ViewDataBinding.<ChoosePhoneZoneLayoutBinding>inflateInternal(inflater, R.layout.choose_phone_zone_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ChoosePhoneZoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChoosePhoneZoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<ChoosePhoneZoneLayoutBinding>inflateInternal(inflater, R.layout.choose_phone_zone_layout, null, false, component);
  }

  @NonNull
  public static ChoosePhoneZoneLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChoosePhoneZoneLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from choose_phone_zone_layout; the cast relies on the view
    // coming from that layout.
    return (ChoosePhoneZoneLayoutBinding)bind(component, view, R.layout.choose_phone_zone_layout);
  }
}
