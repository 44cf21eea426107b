/*
 * Gives typed access to the ten views of the layout_menu_record_time_line_full_screen_timeruler
 * layout. These are the root LinearLayout clMenuTimeline, four ImageView fields, the llDate
 * LinearLayout, a RecordTimeLineHorizontalPageIndicatorView, a TimeRulerView and two LocalTextView
 * fields. All static inflate and bind overloads send this layout's resource id to ViewDataBinding.
 * Those without a component argument add DataBindingUtil.getDefaultComponent(). The concrete
 * subclass maps the view tree and passes each view into the protected constructor.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.timeruler.TimeRulerView;
import com.syvazo.ui.timeruler.menu.RecordTimeLineHorizontalPageIndicatorView;

public abstract class LayoutMenuRecordTimeLineFullScreenTimerulerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clMenuTimeline;

  @NonNull
  public final ImageView ivTimelineClose;

  @NonNull
  public final ImageView ivTimelineDown;

  @NonNull
  public final ImageView ivTimelineFilter;

  @NonNull
  public final ImageView ivTimelineUp;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final RecordTimeLineHorizontalPageIndicatorView pageIndicator;

  @NonNull
  public final TimeRulerView trv;

  @NonNull
  public final LocalTextView tvTimelineDate;

  @NonNull
  public final LocalTextView tvTimelineTime;

  /**
   * Parameters come in field-name order, not in the order the views appear in the layout. The
   * subclass must therefore pass each slot to the parameter of the same name and type.
   * clMenuTimeline is the layout's root view itself.
   */
  protected LayoutMenuRecordTimeLineFullScreenTimerulerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout clMenuTimeline, ImageView ivTimelineClose,
      ImageView ivTimelineDown, ImageView ivTimelineFilter, ImageView ivTimelineUp,
      LinearLayout llDate, RecordTimeLineHorizontalPageIndicatorView pageIndicator,
      TimeRulerView trv, LocalTextView tvTimelineDate, LocalTextView tvTimelineTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMenuTimeline = clMenuTimeline;
    this.ivTimelineClose = ivTimelineClose;
    this.ivTimelineDown = ivTimelineDown;
    this.ivTimelineFilter = ivTimelineFilter;
    this.ivTimelineUp = ivTimelineUp;
    this.llDate = llDate;
    this.pageIndicator = pageIndicator;
    this.trv = trv;
    this.tvTimelineDate = tvTimelineDate;
    this.tvTimelineTime = tvTimelineTime;
  }

  /**
   * Uses the default binding component. If attachToRoot is false, root only supplies layout
   * parameters and is not given the view as a child.
   */
  @NonNull
  public static LayoutMenuRecordTimeLineFullScreenTimerulerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_menu_record_time_line_full_screen_timeruler, root, attachToRoot, bindingComponent)
   */
  @NonNull
  @Deprecated
  public static LayoutMenuRecordTimeLineFullScreenTimerulerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the timeruler layout resource and wraps the resulting view tree in
    // this binding type. component may be null.
    return ViewDataBinding.<LayoutMenuRecordTimeLineFullScreenTimerulerBinding>inflateInternal(inflater, R.layout.layout_menu_record_time_line_full_screen_timeruler, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root LinearLayout has no layout parameters until the caller
   * attaches it.
   */
  @NonNull
  public static LayoutMenuRecordTimeLineFullScreenTimerulerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_menu_record_time_line_full_screen_timeruler, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutMenuRecordTimeLineFullScreenTimerulerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same inflation with null as the parent and no attaching, leaving placement to the caller.
    return ViewDataBinding.<LayoutMenuRecordTimeLineFullScreenTimerulerBinding>inflateInternal(inflater, R.layout.layout_menu_record_time_line_full_screen_timeruler, null, false, component);
  }

  /**
   * Wraps an existing view that was inflated from this layout, using the default component.
   */
  public static LayoutMenuRecordTimeLineFullScreenTimerulerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, bindingComponent)
   */
  @Deprecated
  public static LayoutMenuRecordTimeLineFullScreenTimerulerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the matching binding class in ViewDataBinding, so the returned object
    // is this type and the cast holds.
    return (LayoutMenuRecordTimeLineFullScreenTimerulerBinding)bind(component, view, R.layout.layout_menu_record_time_line_full_screen_timeruler);
  }
}
