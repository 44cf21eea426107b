/*
 * Binds the siren settings fragment to its inflated layout and later releases it. The constructor
 * finds each required view by id, stores it in a fragment field and, for clickable views, attaches
 * a debounced listener that calls a fragment handler. Seven settings rows each have a label, a
 * current-value text and an image that all call one shared handler, while the back image and the
 * save button call close and toSave. unbind, valid once after construction, nulls the fragment's
 * fields and detaches every listener through the click-view fields this class keeps.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

/**
 * Implements Unbinder so its owner can later release the views through unbind; one instance serves
 * one fragment and one inflated view tree.
 */
public class SirenSettingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; set by the constructor and nulled by unbind, where a null value
   * marks the bindings as already cleared.
   */
  private SirenSettingFragment target;

  /**
   * Each ...ClickView field keeps the view that got a listener, only so unbind can detach that
   * listener; the fragment's own fields can't serve for this because unbind nulls them before it
   * detaches listeners.
   */
  private View commonBarBackClickView;

  private View btnSaveClickView;

  /**
   * The home-arm light row is spread over this field and the next two, and all three views get
   * listeners calling toHomeArmLightMode; the same three-fields-per-row pattern repeats for arm
   * light, disarm light, alert time, remind volume, alarm volume and SOS.
   */
  private View sirenSettingHomearmLightModeClickView;

  private View sirenSettingHomearmLightCurrentModeClickView;

  private View sirenSettingHomearmLightModeNorClickView;

  private View sirenSettingArmLightModeClickView;

  private View sirenSettingArmLightCurrentModeClickView;

  private View sirenSettingArmLightModeNorClickView;

  private View sirenSettingDisarmLightModeClickView;

  private View sirenSettingDisarmLightCurrentModeClickView;

  private View sirenSettingDisarmLightModeNorClickView;

  private View sirenSettingAlertTimeClickView;

  private View sirenSettingAlertTimeCurrentNumberClickView;

  private View sirenSettingAlertTimeNorClickView;

  private View sirenSettingRemindVolumeClickView;

  private View sirenSettingRemindVolumeCurrentNumberClickView;

  private View sirenSettingRemindVolumeNorClickView;

  private View sirenSettingAlarmVolumeModeClickView;

  private View sirenSettingAlarmVolumeCurrentNumberClickView;

  private View sirenSettingAlarmVolumeNorClickView;

  private View sirenSettingSosModeClickView;

  private View sirenSettingSosCurrentModeClickView;

  private View sirenSettingSosModeNorClickView;

  /**
   * Requires source to be the inflated layout holding every id used below. findRequiredView and
   * findRequiredViewAsType throw IllegalStateException, quoting the description string, when an id
   * is absent, and castView fails the same way when the view has another type. A layout change
   * that drops or retypes a view therefore fails here at bind time, not later as a null field.
   * target is final because each anonymous listener captures the parameter directly.
   */
  public SirenSettingFragment_ViewBinding(final SirenSettingFragment target, View source) {
    this.target = target;

    // Reused for every clickable view: it holds the looked-up view through the cast into the
    // fragment field, the save into a ...ClickView field and the listener attachment.
    View view;
    // Lookup and cast are split because the untyped View is needed for the click field and the
    // listener, while the fragment field needs the cast ImageView.
    view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'close'");
    target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
    commonBarBackClickView = view;
    // DebouncingOnClickListener drops further clicks until the main thread's queue has moved on,
    // so a quick double tap on back calls close once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls go through the captured parameter rather than this.target, so they never see the
        // null that unbind writes; detaching the listener in unbind is what stops them.
        target.close();
      }
    });
    // The title text is bound without a listener, so no click-view field exists for it and unbind
    // only nulls the fragment field.
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    // The save button uses the same four steps as the back image; its listener calls toSave, the
    // only handler wired to this single view.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'toSave'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", LocalCustomButton.class);
    btnSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSave();
      }
    });
    // These six views, the disarm, home-arm and arm reminder texts and their IOSSwitch toggles,
    // are only assigned; nothing in this binding listens to them.
    target.sirenSettingDisarmRemind = Utils.findRequiredViewAsType(source, R.id.siren_setting_disarm_remind, "field 'sirenSettingDisarmRemind'", LocalTextView.class);
    target.sirenSettingDisarmSwitch = Utils.findRequiredViewAsType(source, R.id.siren_setting_disarm_switch, "field 'sirenSettingDisarmSwitch'", IOSSwitch.class);
    target.sirenSettingHomearmRemind = Utils.findRequiredViewAsType(source, R.id.siren_setting_homearm_remind, "field 'sirenSettingHomearmRemind'", LocalTextView.class);
    target.sirenSettingHomearmSwitch = Utils.findRequiredViewAsType(source, R.id.siren_setting_homearm_switch, "field 'sirenSettingHomearmSwitch'", IOSSwitch.class);
    target.sirenSettingArmRemind = Utils.findRequiredViewAsType(source, R.id.siren_setting_arm_remind, "field 'sirenSettingArmRemind'", LocalTextView.class);
    target.sirenSettingArmSwitch = Utils.findRequiredViewAsType(source, R.id.siren_setting_arm_switch, "field 'sirenSettingArmSwitch'", IOSSwitch.class);
    // First of three views in the home-arm light row. The label, the current-mode text and the
    // image at the next two steps each get their own listener, all calling toHomeArmLightMode, so
    // a tap anywhere in the row runs the same action. For example, tapping the current-mode text
    // runs doClick, which calls target.toHomeArmLightMode().
    view = Utils.findRequiredView(source, R.id.siren_setting_homearm_light_mode, "field 'sirenSettingHomearmLightMode' and method 'toHomeArmLightMode'");
    target.sirenSettingHomearmLightMode = Utils.castView(view, R.id.siren_setting_homearm_light_mode, "field 'sirenSettingHomearmLightMode'", LocalTextView.class);
    sirenSettingHomearmLightModeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHomeArmLightMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.siren_setting_homearm_light_current_mode, "field 'sirenSettingHomearmLightCurrentMode' and method 'toHomeArmLightMode'");
    target.sirenSettingHomearmLightCurrentMode = Utils.castView(view, R.id.siren_setting_homearm_light_current_mode, "field 'sirenSettingHomearmLightCurrentMode'", LocalTextView.class);
    sirenSettingHomearmLightCurrentModeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHomeArmLightMode();
      }
    });
    // The row's image is cast to ImageView rather than LocalTextView; passing the wrong class to
    // castView would throw at bind time.
    view = Utils.findRequiredView(source, R.id.siren_setting_homearm_light_mode_nor, "field 'sirenSettingHomearmLightModeNor' and method 'toHomeArmLightMode'");
    target.sirenSettingHomearmLightModeNor = Utils.castView(view, R.id.siren_setting_homearm_light_mode_nor, "field 'sirenSettingHomearmLightModeNor'", ImageView.class);
    sirenSettingHomearmLightModeNorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHomeArmLightMode();
      }
    });
    // The arm light row follows the home-arm pattern, with its label, current-mode text and image
    // all calling toArmLightMode.
    view = Utils.findRequiredView(source, R.id.siren_setting_arm_light_mode, "field 'sirenSettingArmLightMode' and method 'toArmLightMode'");
    target.sirenSettingArmLightMode = Utils.castView(view, R.id.siren_setting_arm_light_mode, "field 'sirenSettingArmLightMode'", LocalTextView.class);
    sirenSettingArmLightModeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toArmLightMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.siren_setting_arm_light_current_mode, "field 'sirenSettingArmLightCurrentMode' and method 'toArmLightMode'");
    target.sirenSettingArmLightCurrentMode = Utils.castView(view, R.id.siren_setting_arm_light_current_mode, "field 'sirenSettingArmLightCurrentMode'", LocalTextView.class);
    sirenSettingArmLightCurrentModeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toArmLightMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.siren_setting_arm_light_mode_nor, "field 'sirenSettingArmLightModeNor' and method 'toArmLightMode'");
    target.sirenSettingArmLightModeNor = Utils.castView(view, R.id.siren_setting_arm_light_mode_nor, "field 'sirenSettingArmLightModeNor'", ImageView.class);
    sirenSettingArmLightModeNorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toArmLightMode();
      }
    });
    // Disarm light row: three views, each calling toDisArmLightMode.
    view = Utils.findRequiredView(source, R.id.siren_setting_disarm_light_mode, "field 'sirenSettingDisarmLightMode' and method 'toDisArmLightMode'");
    target.sirenSettingDisarmLightMode = Utils.castView(view, R.id.siren_setting_disarm_light_mode, "field 'sirenSettingDisarmLightMode'", LocalTextView.class);
    sirenSettingDisarmLightModeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDisArmLightMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.siren_setting_disarm_light_current_mode, "field 'sirenSettingDisarmLightCurrentMode' and method 'toDisArmLightMode'");
    target.sirenSettingDisarmLightCurrentMode = Utils.castView(view, R.id.siren_setting_disarm_light_current_mode, "field 'sirenSettingDisarmLightCurrentMode'", LocalTextView.class);
    sirenSettingDisarmLightCurrentModeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDisArmLightMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.siren_setting_disarm_light_mode_nor, "field 'sirenSettingDisarmLightModeNor' and method 'toDisArmLightMode'");
    target.sirenSettingDisarmLightModeNor = Utils.castView(view, R.id.siren_setting_disarm_light_mode_nor, "field 'sirenSettingDisarmLightModeNor'", ImageView.class);
    sirenSettingDisarmLightModeNorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDisArmLightMode();
      }
    });
    // Alert-time row: the label, current-number text and image each call toSelectAlertTime.
    view = Utils.findRequiredView(source, R.id.siren_setting_alert_time, "field 'sirenSettingAlertTime' and method 'toSelectAlertTime'");
    target.sirenSettingAlertTime = Utils.castView(view, R.id.siren_setting_alert_time, "field 'sirenSettingAlertTime'", LocalTextView.class);
    sirenSettingAlertTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSelectAlertTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.siren_setting_alert_time_current_number, "field 'sirenSettingAlertTimeCurrentNumber' and method 'toSelectAlertTime'");
    target.sirenSettingAlertTimeCurrentNumber = Utils.castView(view, R.id.siren_setting_alert_time_current_number, "field 'sirenSettingAlertTimeCurrentNumber'", LocalTextView.class);
    sirenSettingAlertTimeCurrentNumberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSelectAlertTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.siren_setting_alert_time_nor, "field 'sirenSettingAlertTimeNor' and method 'toSelectAlertTime'");
    target.sirenSettingAlertTimeNor = Utils.castView(view, R.id.siren_setting_alert_time_nor, "field 'sirenSettingAlertTimeNor'", ImageView.class);
    sirenSettingAlertTimeNorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSelectAlertTime();
      }
    });
    // Remind-volume row: all three views call toRemindVol; the remind volume and the alarm volume
    // below use separate handlers.
    view = Utils.findRequiredView(source, R.id.siren_setting_remind_volume, "field 'sirenSettingRemindVolume' and method 'toRemindVol'");
    target.sirenSettingRemindVolume = Utils.castView(view, R.id.siren_setting_remind_volume, "field 'sirenSettingRemindVolume'", LocalTextView.class);
    sirenSettingRemindVolumeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRemindVol();
      }
    });
    view = Utils.findRequiredView(source, R.id.siren_setting_remind_volume_current_number, "field 'sirenSettingRemindVolumeCurrentNumber' and method 'toRemindVol'");
    target.sirenSettingRemindVolumeCurrentNumber = Utils.castView(view, R.id.siren_setting_remind_volume_current_number, "field 'sirenSettingRemindVolumeCurrentNumber'", LocalTextView.class);
    sirenSettingRemindVolumeCurrentNumberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRemindVol();
      }
    });
    view = Utils.findRequiredView(source, R.id.siren_setting_remind_volume_nor, "field 'sirenSettingRemindVolumeNor' and method 'toRemindVol'");
    target.sirenSettingRemindVolumeNor = Utils.castView(view, R.id.siren_setting_remind_volume_nor, "field 'sirenSettingRemindVolumeNor'", ImageView.class);
    sirenSettingRemindVolumeNorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRemindVol();
      }
    });
    // Alarm-volume row: the label, current-number text and image each call toAlarmVol.
    view = Utils.findRequiredView(source, R.id.siren_setting_alarm_volume_mode, "field 'sirenSettingAlarmVolumeMode' and method 'toAlarmVol'");
    target.sirenSettingAlarmVolumeMode = Utils.castView(view, R.id.siren_setting_alarm_volume_mode, "field 'sirenSettingAlarmVolumeMode'", LocalTextView.class);
    sirenSettingAlarmVolumeModeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAlarmVol();
      }
    });
    view = Utils.findRequiredView(source, R.id.siren_setting_alarm_volume_current_number, "field 'sirenSettingAlarmVolumeCurrentNumber' and method 'toAlarmVol'");
    target.sirenSettingAlarmVolumeCurrentNumber = Utils.castView(view, R.id.siren_setting_alarm_volume_current_number, "field 'sirenSettingAlarmVolumeCurrentNumber'", LocalTextView.class);
    sirenSettingAlarmVolumeCurrentNumberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAlarmVol();
      }
    });
    view = Utils.findRequiredView(source, R.id.siren_setting_alarm_volume_nor, "field 'sirenSettingAlarmVolumeNor' and method 'toAlarmVol'");
    target.sirenSettingAlarmVolumeNor = Utils.castView(view, R.id.siren_setting_alarm_volume_nor, "field 'sirenSettingAlarmVolumeNor'", ImageView.class);
    sirenSettingAlarmVolumeNorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAlarmVol();
      }
    });
    // SOS row: all three views call toSOSLightMode.
    view = Utils.findRequiredView(source, R.id.siren_setting_sos_mode, "field 'sirenSettingSosMode' and method 'toSOSLightMode'");
    target.sirenSettingSosMode = Utils.castView(view, R.id.siren_setting_sos_mode, "field 'sirenSettingSosMode'", LocalTextView.class);
    sirenSettingSosModeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSOSLightMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.siren_setting_sos_current_mode, "field 'sirenSettingSosCurrentMode' and method 'toSOSLightMode'");
    target.sirenSettingSosCurrentMode = Utils.castView(view, R.id.siren_setting_sos_current_mode, "field 'sirenSettingSosCurrentMode'", LocalTextView.class);
    sirenSettingSosCurrentModeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSOSLightMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.siren_setting_sos_mode_nor, "field 'sirenSettingSosModeNor' and method 'toSOSLightMode'");
    target.sirenSettingSosModeNor = Utils.castView(view, R.id.siren_setting_sos_mode_nor, "field 'sirenSettingSosModeNor'", ImageView.class);
    sirenSettingSosModeNorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSOSLightMode();
      }
    });
    // The light layout is bound last and has no listener, so it is found and cast in one
    // findRequiredViewAsType step.
    target.sirenSettingLightLayout = Utils.findRequiredViewAsType(source, R.id.siren_setting_light_layout, "field 'sirenSettingLightLayout'", LinearLayout.class);
  }

  /**
   * Releases the bindings once. It nulls every fragment field set by the constructor and detaches
   * every listener it attached, so the view tree no longer holds listeners referencing the
   * fragment. A second call throws rather than doing nothing.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared while the fragment's fields below are still
    // reached through the local.
    SirenSettingFragment target = this.target;
    // The guard is needed because after the first call the ...ClickView fields are null, so
    // running the detach steps again would throw NullPointerException at the first
    // setOnClickListener. Failing here gives a clearer message instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so the guard trips on a later call even if a step below throws
    // partway.
    this.target = null;

    // Nulls the same 31 fragment fields the constructor assigned, so the fragment holds no views
    // from the released tree.
    target.commonBarBack = null;
    target.commonBarTitle = null;
    target.btnSave = null;
    target.sirenSettingDisarmRemind = null;
    target.sirenSettingDisarmSwitch = null;
    target.sirenSettingHomearmRemind = null;
    target.sirenSettingHomearmSwitch = null;
    target.sirenSettingArmRemind = null;
    target.sirenSettingArmSwitch = null;
    target.sirenSettingHomearmLightMode = null;
    target.sirenSettingHomearmLightCurrentMode = null;
    target.sirenSettingHomearmLightModeNor = null;
    target.sirenSettingArmLightMode = null;
    target.sirenSettingArmLightCurrentMode = null;
    target.sirenSettingArmLightModeNor = null;
    target.sirenSettingDisarmLightMode = null;
    target.sirenSettingDisarmLightCurrentMode = null;
    target.sirenSettingDisarmLightModeNor = null;
    target.sirenSettingAlertTime = null;
    target.sirenSettingAlertTimeCurrentNumber = null;
    target.sirenSettingAlertTimeNor = null;
    target.sirenSettingRemindVolume = null;
    target.sirenSettingRemindVolumeCurrentNumber = null;
    target.sirenSettingRemindVolumeNor = null;
    target.sirenSettingAlarmVolumeMode = null;
    target.sirenSettingAlarmVolumeCurrentNumber = null;
    target.sirenSettingAlarmVolumeNor = null;
    target.sirenSettingSosMode = null;
    target.sirenSettingSosCurrentMode = null;
    target.sirenSettingSosModeNor = null;
    target.sirenSettingLightLayout = null;

    // Each of the 23 clickable views has its listener removed and its field cleared, in
    // constructor order. Missing one would leave a listener that still calls into the fragment
    // after unbind.
    commonBarBackClickView.setOnClickListener(null);
    commonBarBackClickView = null;
    btnSaveClickView.setOnClickListener(null);
    btnSaveClickView = null;
    sirenSettingHomearmLightModeClickView.setOnClickListener(null);
    sirenSettingHomearmLightModeClickView = null;
    sirenSettingHomearmLightCurrentModeClickView.setOnClickListener(null);
    sirenSettingHomearmLightCurrentModeClickView = null;
    sirenSettingHomearmLightModeNorClickView.setOnClickListener(null);
    sirenSettingHomearmLightModeNorClickView = null;
    sirenSettingArmLightModeClickView.setOnClickListener(null);
    sirenSettingArmLightModeClickView = null;
    sirenSettingArmLightCurrentModeClickView.setOnClickListener(null);
    sirenSettingArmLightCurrentModeClickView = null;
    sirenSettingArmLightModeNorClickView.setOnClickListener(null);
    sirenSettingArmLightModeNorClickView = null;
    sirenSettingDisarmLightModeClickView.setOnClickListener(null);
    sirenSettingDisarmLightModeClickView = null;
    sirenSettingDisarmLightCurrentModeClickView.setOnClickListener(null);
    sirenSettingDisarmLightCurrentModeClickView = null;
    sirenSettingDisarmLightModeNorClickView.setOnClickListener(null);
    sirenSettingDisarmLightModeNorClickView = null;
    sirenSettingAlertTimeClickView.setOnClickListener(null);
    sirenSettingAlertTimeClickView = null;
    sirenSettingAlertTimeCurrentNumberClickView.setOnClickListener(null);
    sirenSettingAlertTimeCurrentNumberClickView = null;
    sirenSettingAlertTimeNorClickView.setOnClickListener(null);
    sirenSettingAlertTimeNorClickView = null;
    sirenSettingRemindVolumeClickView.setOnClickListener(null);
    sirenSettingRemindVolumeClickView = null;
    sirenSettingRemindVolumeCurrentNumberClickView.setOnClickListener(null);
    sirenSettingRemindVolumeCurrentNumberClickView = null;
    sirenSettingRemindVolumeNorClickView.setOnClickListener(null);
    sirenSettingRemindVolumeNorClickView = null;
    sirenSettingAlarmVolumeModeClickView.setOnClickListener(null);
    sirenSettingAlarmVolumeModeClickView = null;
    sirenSettingAlarmVolumeCurrentNumberClickView.setOnClickListener(null);
    sirenSettingAlarmVolumeCurrentNumberClickView = null;
    sirenSettingAlarmVolumeNorClickView.setOnClickListener(null);
    sirenSettingAlarmVolumeNorClickView = null;
    sirenSettingSosModeClickView.setOnClickListener(null);
    sirenSettingSosModeClickView = null;
    sirenSettingSosCurrentModeClickView.setOnClickListener(null);
    sirenSettingSosCurrentModeClickView = null;
    // Last of the SOS row views; after this every field of the binding is null and the instance
    // cannot be reused.
    sirenSettingSosModeNorClickView.setOnClickListener(null);
    sirenSettingSosModeNorClickView = null;
  }
}
