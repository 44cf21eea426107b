/*
 * Gives typed, final access to nine views of the record timeline action menu layout. These are
 * four menu ImageViews, a download ImageView with its FrameLayout and ProgressBar, the actions
 * LinearLayout and the root-named FrameLayout. The inflate overloads build the views from
 * R.layout.layout_menu_record_time_line_action. The bind overloads wrap a tree already made from
 * it. Overloads without a component supply DataBindingUtil.getDefaultComponent() and delegate to
 * the deprecated component-taking forms, which call ViewDataBinding helpers with the layout id.
 * The fields are assigned once, by a subclass through the protected constructor.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;

public abstract class LayoutMenuRecordTimeLineActionBinding extends ViewDataBinding {
  /**
   * Typed as ImageView despite its button-style name, so it offers only View and ImageView
   * methods.
   */
  @NonNull
  public final ImageView btnDownload;

  @NonNull
  public final FrameLayout flDownload;

  @NonNull
  public final FrameLayout flMenuActionRoot;

  @NonNull
  public final ImageView ivMenuFullscreen;

  @NonNull
  public final ImageView ivMenuSnapshot;

  @NonNull
  public final ImageView ivMenuSound;

  @NonNull
  public final ImageView ivMenuSpeed;

  @NonNull
  public final LinearLayout llActions;

  /**
   * Held as a plain ProgressBar; setting its progress or visibility is left to the code using this
   * binding.
   */
  @NonNull
  public final ProgressBar pbDownloadProgress;

  /**
   * Called only from subclasses, with views already found in the inflated tree. _localFieldCount
   * sizes the base class's tracking of observable fields.
   */
  protected LayoutMenuRecordTimeLineActionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnDownload, FrameLayout flDownload,
      FrameLayout flMenuActionRoot, ImageView ivMenuFullscreen, ImageView ivMenuSnapshot,
      ImageView ivMenuSound, ImageView ivMenuSpeed, LinearLayout llActions,
      ProgressBar pbDownloadProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDownload = btnDownload;
    this.flDownload = flDownload;
    this.flMenuActionRoot = flMenuActionRoot;
    this.ivMenuFullscreen = ivMenuFullscreen;
    this.ivMenuSnapshot = ivMenuSnapshot;
    this.ivMenuSound = ivMenuSound;
    this.ivMenuSpeed = ivMenuSpeed;
    this.llActions = llActions;
    this.pbDownloadProgress = pbDownloadProgress;
  }

  @NonNull
  public static LayoutMenuRecordTimeLineActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component so callers can ignore components entirely.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMenuRecordTimeLineActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the menu views become children of root. With false, root only
    // contributes layout parameters.
    return ViewDataBinding.<LayoutMenuRecordTimeLineActionBinding>inflateInternal(inflater, R.layout.layout_menu_record_time_line_action, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMenuRecordTimeLineActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMenuRecordTimeLineActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false build the menu detached, with no parent layout parameters.
    return ViewDataBinding.<LayoutMenuRecordTimeLineActionBinding>inflateInternal(inflater, R.layout.layout_menu_record_time_line_action, null, false, component);
  }

  public static LayoutMenuRecordTimeLineActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMenuRecordTimeLineActionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for a view that roots a tree from layout_menu_record_time_line_action, since the
    // lookup is keyed by that id and the result is cast to this type.
    return (LayoutMenuRecordTimeLineActionBinding)bind(component, view, R.layout.layout_menu_record_time_line_action);
  }
}
