/*
 * Typed handle on the views of the activity_motion_record_timeline_player layout. These include a
 * video view with menu and control overlays, a time ruler, date and time navigation ImageViews, a
 * download list entry with an amount text, a service card, a top toast and a loading view.
 * Thirty-five views are held as final fields, plus one nested binding for the alert service card.
 * Only that card takes part in pending-binding and lifecycle propagation. Instances come from
 * inflate or bind, which hand off to ViewDataBinding, and the concrete subclass fills every field
 * once through the protected constructor.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LoadingView;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.MyScrollView;
import com.syvazo.ui.TopToast;
import com.syvazo.ui.timeruler.MyIjkVideoView;
import com.syvazo.ui.timeruler.TimeRulerView;
import com.syvazo.ui.timeruler.menu.RecordTimeLineActionMenuView;
import com.syvazo.ui.timeruler.menu.RecordTimeLinePageIndicatorView;
import com.syvazo.ui.timeruler.menu.RecordTimeLineVideoMenuView;

public abstract class ActivityMotionRecordTimelinePlayerBinding extends ViewDataBinding {
  @NonNull
  public final RecordTimeLineActionMenuView actionMenuView;

  @NonNull
  public final LocalCustomButton btnManage;

  /**
   * Here the title bar is a plain RelativeLayout inside this layout, not a nested binding, so
   * there are no bindings of its own to drive.
   */
  @NonNull
  public final RelativeLayout commonBar;

  @NonNull
  public final LocalTextView commonTopToast;

  @NonNull
  public final TopToast commonTopToastLy;

  /**
   * The root view of the inflated layout; the subclass takes it from slot 0 of the mapped array.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout controlView;

  @NonNull
  public final CardView cvPlayer;

  @NonNull
  public final FrameLayout flDownloadList;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDownloadList;

  @NonNull
  public final ImageView ivExpired;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivNextDay;

  @NonNull
  public final ImageView ivNextTime;

  @NonNull
  public final ImageView ivPreviousDay;

  @NonNull
  public final ImageView ivPreviousTime;

  @NonNull
  public final LinearLayout layoutAlertService;

  /**
   * The only nested binding in this class. The subclass registers it as a contained binding and
   * forwards invalidation, the lifecycle owner and execution to it.
   */
  @NonNull
  public final LayoutAlertServiceCard2Binding layoutAlertServiceBeta;

  @NonNull
  public final LinearLayout llDate;

  /**
   * Parent view that hosts the layout_alert_service_card2 include; the binding for that include is
   * layoutAlertServiceBeta.
   */
  @NonNull
  public final LinearLayout llServiceRoot;

  @NonNull
  public final ConstraintLayout lll;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecordTimeLinePageIndicatorView pageIndicator;

  @NonNull
  public final RelativeLayout rlPlayer;

  @NonNull
  public final MyScrollView scrollView;

  @NonNull
  public final TimeRulerView trv;

  @NonNull
  public final LocalTextView tvDate;

  @NonNull
  public final LocalTextView tvDes;

  /**
   * A plain TextView, unlike the LocalTextView used for the other text fields.
   */
  @NonNull
  public final TextView tvDownloadAmount;

  @NonNull
  public final LocalTextView tvName;

  @NonNull
  public final LocalTextView tvScrollUpHint;

  @NonNull
  public final LocalTextView tvTime;

  @NonNull
  public final View vDivider;

  @NonNull
  public final RecordTimeLineVideoMenuView videoMenuView;

  @NonNull
  public final MyIjkVideoView videoView;

  /**
   * The subclass passes its casts in exactly this parameter order. If a parameter is inserted or
   * moved without updating every cast there, construction either fails with a ClassCastException
   * or silently swaps views of the same type.
   */
  protected ActivityMotionRecordTimelinePlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecordTimeLineActionMenuView actionMenuView,
      LocalCustomButton btnManage, RelativeLayout commonBar, LocalTextView commonTopToast,
      TopToast commonTopToastLy, RelativeLayout contentLayout, LinearLayout controlView,
      CardView cvPlayer, FrameLayout flDownloadList, ImageView ivBack, ImageView ivDownloadList,
      ImageView ivExpired, ImageView ivFilter, ImageView ivNextDay, ImageView ivNextTime,
      ImageView ivPreviousDay, ImageView ivPreviousTime, LinearLayout layoutAlertService,
      LayoutAlertServiceCard2Binding layoutAlertServiceBeta, LinearLayout llDate,
      LinearLayout llServiceRoot, ConstraintLayout lll, LoadingView loadingView,
      RecordTimeLinePageIndicatorView pageIndicator, RelativeLayout rlPlayer, MyScrollView scrollView,
      TimeRulerView trv, LocalTextView tvDate, LocalTextView tvDes, TextView tvDownloadAmount,
      LocalTextView tvName, LocalTextView tvScrollUpHint, LocalTextView tvTime, View vDivider,
      RecordTimeLineVideoMenuView videoMenuView, MyIjkVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionMenuView = actionMenuView;
    this.btnManage = btnManage;
    this.commonBar = commonBar;
    this.commonTopToast = commonTopToast;
    this.commonTopToastLy = commonTopToastLy;
    this.contentLayout = contentLayout;
    this.controlView = controlView;
    this.cvPlayer = cvPlayer;
    this.flDownloadList = flDownloadList;
    this.ivBack = ivBack;
    this.ivDownloadList = ivDownloadList;
    this.ivExpired = ivExpired;
    this.ivFilter = ivFilter;
    this.ivNextDay = ivNextDay;
    this.ivNextTime = ivNextTime;
    this.ivPreviousDay = ivPreviousDay;
    this.ivPreviousTime = ivPreviousTime;
    this.layoutAlertService = layoutAlertService;
    this.layoutAlertServiceBeta = layoutAlertServiceBeta;
    this.llDate = llDate;
    this.llServiceRoot = llServiceRoot;
    this.lll = lll;
    this.loadingView = loadingView;
    this.pageIndicator = pageIndicator;
    this.rlPlayer = rlPlayer;
    this.scrollView = scrollView;
    this.trv = trv;
    this.tvDate = tvDate;
    this.tvDes = tvDes;
    this.tvDownloadAmount = tvDownloadAmount;
    this.tvName = tvName;
    this.tvScrollUpHint = tvScrollUpHint;
    this.tvTime = tvTime;
    this.vDivider = vDivider;
    this.videoMenuView = videoMenuView;
    this.videoView = videoView;
  }

  /**
   * Uses the default binding component. When attachToRoot is true, the inflated tree is added to
   * root.
   */
  @NonNull
  public static ActivityMotionRecordTimelinePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload that takes an explicit component. The parent-aware inflate path ends here; the
   * no-parent path ends in the overload further below.
   */
  @NonNull
  @Deprecated
  public static ActivityMotionRecordTimelinePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMotionRecordTimelinePlayerBinding>inflateInternal(inflater, R.layout.activity_motion_record_timeline_player, root, attachToRoot, component);
  }

  /**
   * Inflates detached and with no parent, so parent layout params are not applied.
   */
  @NonNull
  public static ActivityMotionRecordTimelinePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMotionRecordTimelinePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMotionRecordTimelinePlayerBinding>inflateInternal(inflater, R.layout.activity_motion_record_timeline_player, null, false, component);
  }

  /**
   * Binds a view that was inflated from activity_motion_record_timeline_player; the cast in the
   * overload below depends on that layout.
   */
  public static ActivityMotionRecordTimelinePlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMotionRecordTimelinePlayerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityMotionRecordTimelinePlayerBinding)bind(component, view, R.layout.activity_motion_record_timeline_player);
  }
}
