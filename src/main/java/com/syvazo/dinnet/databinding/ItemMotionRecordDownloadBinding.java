/*
 * Holds the seven views of the item_motion_record_download layout as final fields: a LinearLayout
 * and a RelativeLayout, an icon, name and time TextViews, a ProgressBar and a LocalTextView. A
 * subclass constructor fills them from the view tree. Callers reach that through the inflate
 * overloads, which create the tree from R.layout.item_motion_record_download, or through the bind
 * overloads, which wrap a tree already inflated. Each overload lacking a component argument
 * forwards DataBindingUtil.getDefaultComponent() to its deprecated form.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalTextView;

public abstract class ItemMotionRecordDownloadBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contactListBackground;

  @NonNull
  public final ImageView ipcSosRecordIcon;

  @NonNull
  public final TextView ipcSosRecordName;

  @NonNull
  public final RelativeLayout ipcSosRecordNameLayout;

  @NonNull
  public final TextView ipcSosRecordTime;

  /**
   * This class does not set the ProgressBar's range or current value; code that holds the binding
   * updates them.
   */
  @NonNull
  public final ProgressBar pbDownloadProgress;

  @NonNull
  public final LocalTextView tvDone;

  /**
   * Subclasses pass the views in declaration order. Because ipcSosRecordName and ipcSosRecordTime
   * are both TextView, swapping those two arguments would compile yet point the fields at the
   * wrong views.
   */
  protected ItemMotionRecordDownloadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contactListBackground, ImageView ipcSosRecordIcon,
      TextView ipcSosRecordName, RelativeLayout ipcSosRecordNameLayout, TextView ipcSosRecordTime,
      ProgressBar pbDownloadProgress, LocalTextView tvDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactListBackground = contactListBackground;
    this.ipcSosRecordIcon = ipcSosRecordIcon;
    this.ipcSosRecordName = ipcSosRecordName;
    this.ipcSosRecordNameLayout = ipcSosRecordNameLayout;
    this.ipcSosRecordTime = ipcSosRecordTime;
    this.pbDownloadProgress = pbDownloadProgress;
    this.tvDone = tvDone;
  }

  @NonNull
  public static ItemMotionRecordDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up on each call and is not cached in this class.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMotionRecordDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMotionRecordDownloadBinding>inflateInternal(inflater, R.layout.item_motion_record_download, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMotionRecordDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMotionRecordDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMotionRecordDownloadBinding>inflateInternal(inflater, R.layout.item_motion_record_download, null, false, component);
  }

  public static ItemMotionRecordDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMotionRecordDownloadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed with view tells the base class which binding to build, and the cast
    // narrows the result.
    return (ItemMotionRecordDownloadBinding)bind(component, view, R.layout.item_motion_record_download);
  }
}
