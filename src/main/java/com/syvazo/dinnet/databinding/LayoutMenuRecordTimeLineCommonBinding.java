/*
 * Exposes the seven id-bearing views of layout_menu_record_time_line_common and factory methods
 * that produce a binding for it. Inflate overloads without a component fetch the default binding
 * component and forward to deprecated overloads, which pass this layout's resource id to
 * ViewDataBinding.inflateInternal. bind attaches to an existing tree. The top-level LinearLayout
 * is not exposed here; the concrete binding keeps it privately.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.timeruler.menu.AnimaSnapshotImageView;

public abstract class LayoutMenuRecordTimeLineCommonBinding extends ViewDataBinding {
  /**
   * Image view located by id and set once in the constructor.
   */
  @NonNull
  public final ImageView ivMenuPlay;

  /**
   * Second image view located by id.
   */
  @NonNull
  public final ImageView ivMenuReplay;

  /**
   * Third image view, also found by its id.
   */
  @NonNull
  public final ImageView ivPreviewImg;

  /**
   * LinearLayout located by id inside the layout, separate from the layout's own top-level
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout llMenuEmpty;

  /**
   * Progress bar found by id.
   */
  @NonNull
  public final ProgressBar pbLoading;

  /**
   * Custom image view from the time ruler menu package, found by id.
   */
  @NonNull
  public final AnimaSnapshotImageView snapshotView;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View vBgBlack;

  /**
   * The seven views must arrive in this order. The concrete binding casts slots 1 to 7 in the same
   * sequence.
   */
  protected LayoutMenuRecordTimeLineCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMenuPlay, ImageView ivMenuReplay, ImageView ivPreviewImg, LinearLayout llMenuEmpty, ProgressBar pbLoading, AnimaSnapshotImageView snapshotView, View vBgBlack) {
    // The local field count goes to the base class before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMenuPlay = ivMenuPlay;
    this.ivMenuReplay = ivMenuReplay;
    this.ivPreviewImg = ivPreviewImg;
    this.llMenuEmpty = llMenuEmpty;
    this.pbLoading = pbLoading;
    this.snapshotView = snapshotView;
    this.vBgBlack = vBgBlack;
  }

  @NonNull
  public static LayoutMenuRecordTimeLineCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMenuRecordTimeLineCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root. Otherwise root only supplies layout params
    // for the top view.
    return ViewDataBinding.<LayoutMenuRecordTimeLineCommonBinding>inflateInternal(inflater, R.layout.layout_menu_record_time_line_common, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMenuRecordTimeLineCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMenuRecordTimeLineCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the tree detached, and its top-level layout_ attributes are
    // not resolved against any parent.
    return ViewDataBinding.<LayoutMenuRecordTimeLineCommonBinding>inflateInternal(inflater, R.layout.layout_menu_record_time_line_common, null, false, component);
  }

  public static LayoutMenuRecordTimeLineCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMenuRecordTimeLineCommonBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, so the view must be the top of a tree inflated from
    // layout_menu_record_time_line_common.
    return (LayoutMenuRecordTimeLineCommonBinding)bind(component, view, R.layout.layout_menu_record_time_line_common);
  }
}
