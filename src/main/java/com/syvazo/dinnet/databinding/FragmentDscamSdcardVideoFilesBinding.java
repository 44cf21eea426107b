/*
 * Declares typed view fields for the SD-card video files screen: a title bar built from plain
 * views, a record list inside a pull-to-refresh layout, and an empty-list text. Static inflate and
 * bind helpers all target the fragment_dscam_sdcard_video_files layout. They return a subclass
 * instance that fills these fields through the protected constructor.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.IPCSosRecordListView;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.PullToRefreshLayout;

/**
 * The title bar parts are separate view fields rather than an included binding, so no child
 * binding is exposed here.
 */
public abstract class FragmentDscamSdcardVideoFilesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView commonBarBack;

  @NonNull
  public final ImageView commonBarLeft;

  @NonNull
  public final LocalTextView commonBarTitle;

  @NonNull
  public final RelativeLayout commonTitleBar;

  @NonNull
  public final IPCSosRecordListView ipcSosRecordListview;

  @NonNull
  public final PullToRefreshLayout ipcSosRecordPulllayout;

  @NonNull
  public final LocalTextView listviewEmpty;

  /**
   * Each field is final and set once here from views the subclass has already located.
   * _localFieldCount goes to the base class.
   */
  protected FragmentDscamSdcardVideoFilesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView commonBarBack, ImageView commonBarLeft,
      LocalTextView commonBarTitle, RelativeLayout commonTitleBar,
      IPCSosRecordListView ipcSosRecordListview, PullToRefreshLayout ipcSosRecordPulllayout,
      LocalTextView listviewEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonBarBack = commonBarBack;
    this.commonBarLeft = commonBarLeft;
    this.commonBarTitle = commonBarTitle;
    this.commonTitleBar = commonTitleBar;
    this.ipcSosRecordListview = ipcSosRecordListview;
    this.ipcSosRecordPulllayout = ipcSosRecordPulllayout;
    this.listviewEmpty = listviewEmpty;
  }

  /**
   * Uses the default component. attachToRoot decides whether the result joins root.
   */
  @NonNull
  public static FragmentDscamSdcardVideoFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. It passes the given component and this screen's layout id to
   * inflateInternal.
   */
  @NonNull
  @Deprecated
  public static FragmentDscamSdcardVideoFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDscamSdcardVideoFilesBinding>inflateInternal(inflater, R.layout.fragment_dscam_sdcard_video_files, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no parent layout params apply.
   */
  @NonNull
  public static FragmentDscamSdcardVideoFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. Same as the parentless form but with an explicit component.
   */
  @NonNull
  @Deprecated
  public static FragmentDscamSdcardVideoFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDscamSdcardVideoFilesBinding>inflateInternal(inflater, R.layout.fragment_dscam_sdcard_video_files, null, false, component);
  }

  /**
   * Binds an existing view of this layout using the default component.
   */
  public static FragmentDscamSdcardVideoFilesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDscamSdcardVideoFilesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view must come from this layout.
    return (FragmentDscamSdcardVideoFilesBinding)bind(component, view, R.layout.fragment_dscam_sdcard_video_files);
  }
}
