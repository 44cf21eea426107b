/*
 * Declares the typed binding for the R.layout.item_dscam_multi_play_preview layout, holding two
 * ImageViews, R.id.iv_icon_center and R.id.iv_preview_img, and two TextViews,
 * R.id.tv_preview_ipc_name and R.id.tv_selected_index, as final fields. The plain inflate and bind
 * methods fill in DataBindingUtil.getDefaultComponent() and delegate to deprecated overloads,
 * which pass the layout id to ViewDataBinding. A concrete subclass builds the instance and fills
 * these fields through the protected constructor.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;

public abstract class ItemDscamMultiPlayPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIconCenter;

  @NonNull
  public final ImageView ivPreviewImg;

  @NonNull
  public final TextView tvPreviewIpcName;

  @NonNull
  public final TextView tvSelectedIndex;

  /**
   * The four views are assigned by position, so a subclass must pass them in the order declared
   * here.
   */
  protected ItemDscamMultiPlayPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIconCenter, ImageView ivPreviewImg, TextView tvPreviewIpcName, TextView tvSelectedIndex) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIconCenter = ivIconCenter;
    this.ivPreviewImg = ivPreviewImg;
    this.tvPreviewIpcName = tvPreviewIpcName;
    this.tvSelectedIndex = tvSelectedIndex;
  }

  @NonNull
  public static ItemDscamMultiPlayPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDscamMultiPlayPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here selects which layout inflateInternal inflates; root and attachToRoot pass
    // through unchanged.
    return ViewDataBinding.<ItemDscamMultiPlayPreviewBinding>inflateInternal(inflater, R.layout.item_dscam_multi_play_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDscamMultiPlayPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDscamMultiPlayPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the inflated view detached for the caller to
    // place.
    return ViewDataBinding.<ItemDscamMultiPlayPreviewBinding>inflateInternal(inflater, R.layout.item_dscam_multi_play_preview, null, false, component);
  }

  public static ItemDscamMultiPlayPreviewBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDscamMultiPlayPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on the given view and casts it, which throws
    // ClassCastException if another binding type comes back.
    return (ItemDscamMultiPlayPreviewBinding)bind(component, view, R.layout.item_dscam_multi_play_preview);
  }
}
