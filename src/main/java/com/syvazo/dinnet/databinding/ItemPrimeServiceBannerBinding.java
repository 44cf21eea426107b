/*
 * Exposes four views of item_prime_service_banner as fields that the constructor sets once.
 * inflate builds a new tree from that layout, and bind attaches to a tree that was already
 * inflated; both pass DataBindingUtil.getDefaultComponent() as the component.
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

/**
 * Binding for item_prime_service_banner (a page of the home screen's banner): tvTitle, tvDes, btnGo, tvPreview.
 */
public abstract class ItemPrimeServiceBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnGo;

  @NonNull
  public final LocalTextView tvDes;

  /**
   * Typed as plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View tvPreview;

  @NonNull
  public final LocalTextView tvTitle;

  /**
   * A subclass must pass its views in this parameter order: btnGo, tvDes, tvPreview, tvTitle.
   */
  protected ItemPrimeServiceBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnGo, LocalTextView tvDes, View tvPreview, LocalTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGo = btnGo;
    this.tvDes = tvDes;
    this.tvPreview = tvPreview;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemPrimeServiceBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot picks whether the new tree joins root or only takes its layout parameters.
    return ViewDataBinding.<ItemPrimeServiceBannerBinding>inflateInternal(inflater, R.layout.item_prime_service_banner,
        root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPrimeServiceBannerBinding bind(@NonNull View view) {
    // view must be the root of a tree inflated from item_prime_service_banner, since the lookup is
    // keyed by that layout id.
    return (ItemPrimeServiceBannerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_prime_service_banner);
  }
}
