package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import com.syvazo.ui.LocalTextView;
import com.syvazo.dinnet.R;

/**
 * Binding for item_prime_service_banner: btnGo, tvDes, tvPreview, tvTitle.
 */
public abstract class ItemPrimeServiceBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnGo;

  @NonNull
  public final LocalTextView tvDes;

  @NonNull
  public final View tvPreview;

  @NonNull
  public final LocalTextView tvTitle;

  protected ItemPrimeServiceBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnGo,
      LocalTextView tvDes,
      View tvPreview,
      LocalTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGo = btnGo;
    this.tvDes = tvDes;
    this.tvPreview = tvPreview;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemPrimeServiceBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPrimeServiceBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPrimeServiceBannerBinding>inflateInternal(inflater, R.layout.item_prime_service_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPrimeServiceBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPrimeServiceBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPrimeServiceBannerBinding>inflateInternal(inflater, R.layout.item_prime_service_banner, null, false, component);
  }

  public static ItemPrimeServiceBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPrimeServiceBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPrimeServiceBannerBinding)bind(component, view, R.layout.item_prime_service_banner);
  }
}
