/*
 * Wires a LifeStateMonitoringFragment to its inflated layout. The constructor finds each required
 * view under source by id, casts it to the field's type and assigns it into the fragment, then
 * attaches debounced click listeners that call toClose and toPlugins. unbind undoes this by
 * nulling every assigned fragment field and detaching both listeners. The constructor must run
 * once per view hierarchy before the fragment touches these fields. unbind may run only once
 * afterwards, since a second call throws.
 */
package com.syvazo.caremode;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

/**
 * Holds the fragment only between construction and unbind. The two View fields keep the clickable
 * views so their listeners can be removed later.
 */
public class LifeStateMonitoringFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private LifeStateMonitoringFragment target;

  /**
   * The back-button view, kept so unbind can clear its listener.
   */
  private View view7f0901c4;

  /**
   * The plugin-row layout view, kept for the same reason as the back-button view.
   */
  private View view7f090432;

  public LifeStateMonitoringFragment_ViewBinding(final LifeStateMonitoringFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks this id, using the quoted description in its
    // message. castView then throws if the view is not an ImageView, so a layout change fails at
    // bind time rather than later.
    view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'toClose'");
    target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
    view7f0901c4 = view;
    // The debouncing listener drops clicks until the main thread re-enables it, so a rapid double
    // tap on back calls toClose only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClose();
      }
    });
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    target.commonBarLeftIcon = Utils.findRequiredViewAsType(source, R.id.common_bar_left_icon, "field 'commonBarLeftIcon'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    // Separator lines are bound as plain View, so any view type in the layout is accepted here.
    target.lifeMotionAccLine1 = Utils.findRequiredView(source, R.id.life_motion_acc_line_1, "field 'lifeMotionAccLine1'");
    target.lifeMotionAccText = Utils.findRequiredViewAsType(source, R.id.life_motion_acc_text, "field 'lifeMotionAccText'", LocalTextView.class);
    target.careModeLifeMotionArrow = Utils.findRequiredViewAsType(source, R.id.care_mode_life_motion_arrow, "field 'careModeLifeMotionArrow'", ImageView.class);
    target.lifeMotionAccLine2 = Utils.findRequiredView(source, R.id.life_motion_acc_line_2, "field 'lifeMotionAccLine2'");
    // The same view is stored both as the fragment's RelativeLayout field and in view7f090432, and
    // taps on it go to toPlugins.
    view = Utils.findRequiredView(source, R.id.life_motion_acc_layout, "field 'lifeMotionAccLayout' and method 'toPlugins'");
    target.lifeMotionAccLayout = Utils.castView(view, R.id.life_motion_acc_layout, "field 'lifeMotionAccLayout'", RelativeLayout.class);
    view7f090432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPlugins();
      }
    });
    target.lifeMonitorAccHint = Utils.findRequiredViewAsType(source, R.id.life_monitor_acc_hint, "field 'lifeMonitorAccHint'", LocalTextView.class);
    target.careModeMaxTimeLine1 = Utils.findRequiredView(source, R.id.care_mode_max_time_line_1, "field 'careModeMaxTimeLine1'");
    target.careModeMaxTimeText = Utils.findRequiredViewAsType(source, R.id.care_mode_max_time_text, "field 'careModeMaxTimeText'", LocalTextView.class);
    target.careModeMaxTimeArrow = Utils.findRequiredViewAsType(source, R.id.care_mode_max_time_arrow, "field 'careModeMaxTimeArrow'", ImageView.class);
    target.careModeMaxTimeLine2 = Utils.findRequiredView(source, R.id.care_mode_max_time_line_2, "field 'careModeMaxTimeLine2'");
    target.lifeStateTimepickerLayout = Utils.findRequiredViewAsType(source, R.id.life_state_timepicker_layout, "field 'lifeStateTimepickerLayout'", RelativeLayout.class);
    target.lifeStateSystemAlarmDelayText = Utils.findRequiredViewAsType(source, R.id.life_state_system_alarm_delay_text, "field 'lifeStateSystemAlarmDelayText'", LocalTextView.class);
    target.lifeStateSystemAlarmDelayArrow = Utils.findRequiredViewAsType(source, R.id.life_state_system_alarm_delay_arrow, "field 'lifeStateSystemAlarmDelayArrow'", ImageView.class);
    target.lifeStateSystemAlarmDelayStatus = Utils.findRequiredViewAsType(source, R.id.life_state_system_alarm_delay_status, "field 'lifeStateSystemAlarmDelayStatus'", LocalTextView.class);
    target.lifeStateSystemAlarmDelayLine2 = Utils.findRequiredView(source, R.id.life_state_system_alarm_delay_line_2, "field 'lifeStateSystemAlarmDelayLine2'");
    target.lifeStateSystemAlarmDelayLayout = Utils.findRequiredViewAsType(source, R.id.life_state_system_alarm_delay_layout, "field 'lifeStateSystemAlarmDelayLayout'", RelativeLayout.class);
    target.careModeMaxTimeStatus = Utils.findRequiredViewAsType(source, R.id.care_mode_max_time_status, "field 'careModeMaxTimeStatus'", LocalTextView.class);
  }

  @Override
  public void unbind() {
    LifeStateMonitoringFragment target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarBack = null;
    target.commonBarTitle = null;
    target.commonBarLeftIcon = null;
    target.titleLayout = null;
    target.lifeMotionAccLine1 = null;
    target.lifeMotionAccText = null;
    target.careModeLifeMotionArrow = null;
    target.lifeMotionAccLine2 = null;
    target.lifeMotionAccLayout = null;
    target.lifeMonitorAccHint = null;
    target.careModeMaxTimeLine1 = null;
    target.careModeMaxTimeText = null;
    target.careModeMaxTimeArrow = null;
    target.careModeMaxTimeLine2 = null;
    target.lifeStateTimepickerLayout = null;
    target.lifeStateSystemAlarmDelayText = null;
    target.lifeStateSystemAlarmDelayArrow = null;
    target.lifeStateSystemAlarmDelayStatus = null;
    target.lifeStateSystemAlarmDelayLine2 = null;
    target.lifeStateSystemAlarmDelayLayout = null;
    target.careModeMaxTimeStatus = null;

    // The anonymous listeners capture target, so leaving them attached would keep the fragment
    // reachable from the views.
    view7f0901c4.setOnClickListener(null);
    view7f0901c4 = null;
    view7f090432.setOnClickListener(null);
    view7f090432 = null;
  }
}
