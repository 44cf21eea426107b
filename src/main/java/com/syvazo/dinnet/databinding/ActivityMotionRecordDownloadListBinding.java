/*
 * Typed handle on the views of the activity_motion_record_download_list layout: a title bar
 * included as its own nested binding, a refresh layout wrapping a RecyclerView, and an empty-state
 * LinearLayout with its text. Callers get an instance through inflate or bind, which both hand off
 * to ViewDataBinding. The concrete subclass fills the final view fields once, through the
 * protected constructor. The fields are never reassigned afterwards, so every caller of one
 * binding works with the same view objects.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityMotionRecordDownloadListBinding extends ViewDataBinding {
  /**
   * Holds a nested binding rather than a plain view, so the title bar's own pending bindings and
   * lifecycle owner are driven through this binding.
   */
  @NonNull
  public final CommonTitleBarBinding commonBar;

  @NonNull
  public final LinearLayout llDownloadListEmpty;

  @NonNull
  public final RecyclerView rcvMotionDownloadList;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final LocalTextView tvDownloadListEmpty;

  /**
   * The subclass relies on this parameter order when it casts its mapped view array. Reordering
   * parameters here without changing those casts would put views into the wrong fields.
   */
  protected ActivityMotionRecordDownloadListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonTitleBarBinding commonBar, LinearLayout llDownloadListEmpty,
      RecyclerView rcvMotionDownloadList, SmartRefreshLayout srl, LocalTextView tvDownloadListEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonBar = commonBar;
    this.llDownloadListEmpty = llDownloadListEmpty;
    this.rcvMotionDownloadList = rcvMotionDownloadList;
    this.srl = srl;
    this.tvDownloadListEmpty = tvDownloadListEmpty;
  }

  /**
   * Uses the default binding component. When attachToRoot is true, the inflated tree is added to
   * the given parent.
   */
  @NonNull
  public static ActivityMotionRecordDownloadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMotionRecordDownloadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMotionRecordDownloadListBinding>inflateInternal(inflater, R.layout.activity_motion_record_download_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params are applied to the
   * root.
   */
  @NonNull
  public static ActivityMotionRecordDownloadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMotionRecordDownloadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMotionRecordDownloadListBinding>inflateInternal(inflater, R.layout.activity_motion_record_download_list, null, false, component);
  }

  /**
   * Wraps a view that was already inflated. The cast in the overload below assumes the view came
   * from activity_motion_record_download_list.
   */
  public static ActivityMotionRecordDownloadListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMotionRecordDownloadListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityMotionRecordDownloadListBinding)bind(component, view, R.layout.activity_motion_record_download_list);
  }
}
