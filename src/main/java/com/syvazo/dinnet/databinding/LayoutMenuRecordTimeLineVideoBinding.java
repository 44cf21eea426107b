/*
 * Binds the layout_menu_record_time_line_video layout to typed fields: a root FrameLayout and
 * three menu views, each of its own class. Callers either inflate the layout with one of the
 * static inflate overloads or wrap an already inflated view with bind. Each short overload
 * forwards to a deprecated one that takes an explicit binding component, filling in
 * DataBindingUtil's default component. The class is abstract and only stores references, so a
 * subclass has to find the views and pass them to the constructor.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.timeruler.menu.RecordTimeLineCommonMenuView;
import com.syvazo.ui.timeruler.menu.RecordTimeLineFullScreenMenuView;
import com.syvazo.ui.timeruler.menu.RecordTimeLineHalfScreenMenuView;

public abstract class LayoutMenuRecordTimeLineVideoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flMenuVideoRoot;

  @NonNull
  public final RecordTimeLineCommonMenuView rlVideoMenuCommon;

  @NonNull
  public final RecordTimeLineFullScreenMenuView rlVideoMenuFullscreen;

  @NonNull
  public final RecordTimeLineHalfScreenMenuView rlVideoMenuOrigin;

  /**
   * Stores the views a subclass found in the inflated tree; _localFieldCount tells ViewDataBinding
   * how many observable fields to track.
   */
  protected LayoutMenuRecordTimeLineVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flMenuVideoRoot,
      RecordTimeLineCommonMenuView rlVideoMenuCommon,
      RecordTimeLineFullScreenMenuView rlVideoMenuFullscreen,
      RecordTimeLineHalfScreenMenuView rlVideoMenuOrigin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flMenuVideoRoot = flMenuVideoRoot;
    this.rlVideoMenuCommon = rlVideoMenuCommon;
    this.rlVideoMenuFullscreen = rlVideoMenuFullscreen;
    this.rlVideoMenuOrigin = rlVideoMenuOrigin;
  }

  @NonNull
  public static LayoutMenuRecordTimeLineVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was last set through DataBindingUtil, and null if nothing
    // was.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMenuRecordTimeLineVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters and the inflated view stays
    // detached.
    return ViewDataBinding.<LayoutMenuRecordTimeLineVideoBinding>inflateInternal(inflater, R.layout.layout_menu_record_time_line_video, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMenuRecordTimeLineVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMenuRecordTimeLineVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutMenuRecordTimeLineVideoBinding>inflateInternal(inflater, R.layout.layout_menu_record_time_line_video, null, false, component);
  }

  public static LayoutMenuRecordTimeLineVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMenuRecordTimeLineVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Has the data-binding mapper build a binding around view for this layout's id, then narrows
    // the result to this type.
    return (LayoutMenuRecordTimeLineVideoBinding)bind(component, view, R.layout.layout_menu_record_time_line_video);
  }
}
