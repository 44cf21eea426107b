/*
 * Connects ModifyDoorSensorAndPirPlugsFragment's view fields and click handlers to an inflated
 * root view. The constructor looks up every view, assigns twenty fields, and wires six clickable
 * views to toClose, clickRightIcon, toSave, toModeSelect, toSelectChime and
 * toChangeAlwaysPushStatus. unbind reverses this by nulling each field and removing each listener.
 * It must run after the constructor, and only once.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class ModifyDoorSensorAndPirPlugsFragment_ViewBinding implements Unbinder {
  private ModifyDoorSensorAndPirPlugsFragment target;

  /**
   * These raw View references for the six clickable views are kept apart from the typed fields.
   * That way unbind can remove their listeners even though it nulls the fragment's fields first.
   */
  private View commonBarBackView;

  private View commonBarTitleRightIconView;

  private View btnSaveView;

  private View modifyPlugsModeSettingLView;

  private View modifyPlugsChimeSettingLView;

  private View rlAlwaysPushStatusView;

  public ModifyDoorSensorAndPirPlugsFragment_ViewBinding(final ModifyDoorSensorAndPirPlugsFragment target,
      View source) {
    this.target = target;

    View view;
    // Each clickable view is found once as a plain View and then cast to its field's type, so the
    // same object is both the field value and the listener host. The description string names the
    // field and method in any error thrown for a missing or wrongly typed view.
    view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'toClose'");
    target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
    commonBarBackView = view;
    // Debounced, so further clicks are ignored until the main thread has moved past the current
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClose();
      }
    });
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    // The title bar's right icon is both a field and the trigger for clickRightIcon.
    view = Utils.findRequiredView(source, R.id.common_bar_right_icon, "field 'commonBarTitleRightIcon' and method 'clickRightIcon'");
    target.commonBarTitleRightIcon = Utils.castView(view, R.id.common_bar_right_icon, "field 'commonBarTitleRightIcon'", ImageView.class);
    commonBarTitleRightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRightIcon();
      }
    });
    // The save button with id btn_save is stored in the field commonBarLeftIcon and triggers
    // toSave.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'commonBarLeftIcon' and method 'toSave'");
    target.commonBarLeftIcon = Utils.castView(view, R.id.btn_save, "field 'commonBarLeftIcon'", LocalCustomButton.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSave();
      }
    });
    // Display-only views are fetched in one step with findRequiredViewAsType, because no listener
    // is attached to them.
    target.pluginStatusHint = Utils.findRequiredViewAsType(source, R.id.plugin_status_hint, "field 'pluginStatusHint'", LocalTextView.class);
    target.modifyPlugsType = Utils.findRequiredViewAsType(source, R.id.modify_plugs_type, "field 'modifyPlugsType'", LocalTextView.class);
    target.modifyPlugsId = Utils.findRequiredViewAsType(source, R.id.modify_plugs_id, "field 'modifyPlugsId'", TextView.class);
    target.modifyPlugsInput = Utils.findRequiredViewAsType(source, R.id.modify_plugs_input, "field 'modifyPlugsInput'", EditText.class);
    target.modifyPlugsHint = Utils.findRequiredViewAsType(source, R.id.modify_plugs_hint, "field 'modifyPlugsHint'", LocalTextView.class);
    target.modifyPlugsModeSetting = Utils.findRequiredViewAsType(source, R.id.modify_plugs_mode_setting, "field 'modifyPlugsModeSetting'", LocalTextView.class);
    target.modifyPlugsCurrentMode = Utils.findRequiredViewAsType(source, R.id.modify_plugs_current_mode, "field 'modifyPlugsCurrentMode'", LocalTextView.class);
    // btnUserSettingBack and, further down, modifyPlugsChimeSettingBack are bound only as fields;
    // no handler is attached to them here.
    target.btnUserSettingBack = Utils.findRequiredViewAsType(source, R.id.btn_user_setting_back, "field 'btnUserSettingBack'", ImageView.class);
    target.modifyPlugsChimeSetting = Utils.findRequiredViewAsType(source, R.id.modify_plugs_chime_setting, "field 'modifyPlugsChimeSetting'", LocalTextView.class);
    // The whole mode-setting row, not only its label, opens mode selection through toModeSelect.
    view = Utils.findRequiredView(source, R.id.modify_plugs_mode_setting_l, "field 'modifyPlugsModeSettingL' and method 'toModeSelect'");
    target.modifyPlugsModeSettingL = Utils.castView(view, R.id.modify_plugs_mode_setting_l, "field 'modifyPlugsModeSettingL'", RelativeLayout.class);
    modifyPlugsModeSettingLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toModeSelect();
      }
    });
    target.modifyPlugsChimeSettingCurrentMode = Utils.findRequiredViewAsType(source, R.id.modify_plugs_chime_setting_current_mode, "field 'modifyPlugsChimeSettingCurrentMode'", LocalTextView.class);
    target.modifyPlugsChimeSettingBack = Utils.findRequiredViewAsType(source, R.id.modify_plugs_chime_setting_back, "field 'modifyPlugsChimeSettingBack'", ImageView.class);
    // In the same way, the chime row as a whole calls toSelectChime.
    view = Utils.findRequiredView(source, R.id.modify_plugs_chime_setting_l, "field 'modifyPlugsChimeSettingL' and method 'toSelectChime'");
    target.modifyPlugsChimeSettingL = Utils.castView(view, R.id.modify_plugs_chime_setting_l, "field 'modifyPlugsChimeSettingL'", RelativeLayout.class);
    modifyPlugsChimeSettingLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSelectChime();
      }
    });
    // Tapping the always-push row calls toChangeAlwaysPushStatus, and the status label and value
    // views below are bound as plain fields.
    view = Utils.findRequiredView(source, R.id.rl_always_push_status, "field 'rlAlwaysPushStatus' and method 'toChangeAlwaysPushStatus'");
    target.rlAlwaysPushStatus = Utils.castView(view, R.id.rl_always_push_status, "field 'rlAlwaysPushStatus'", RelativeLayout.class);
    rlAlwaysPushStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChangeAlwaysPushStatus();
      }
    });
    target.modifyPlugsAlwaysPushStatus = Utils.findRequiredViewAsType(source, R.id.modify_plugs_always_push_status, "field 'modifyPlugsAlwaysPushStatus'", LocalTextView.class);
    target.modifyPlugsAlwaysPushStatusValue = Utils.findRequiredViewAsType(source, R.id.modify_plugs_always_push_status_value, "field 'modifyPlugsAlwaysPushStatusValue'", LocalTextView.class);
  }

  @Override
  public void unbind() {
    ModifyDoorSensorAndPirPlugsFragment target = this.target;
    // Guards against a second call: target is cleared right after this check, so later calls throw
    // instead of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarBack = null;
    target.commonBarTitle = null;
    target.commonBarTitleRightIcon = null;
    target.commonBarLeftIcon = null;
    target.pluginStatusHint = null;
    target.modifyPlugsType = null;
    target.modifyPlugsId = null;
    target.modifyPlugsInput = null;
    target.modifyPlugsHint = null;
    target.modifyPlugsModeSetting = null;
    target.modifyPlugsCurrentMode = null;
    target.btnUserSettingBack = null;
    target.modifyPlugsChimeSetting = null;
    target.modifyPlugsModeSettingL = null;
    target.modifyPlugsChimeSettingCurrentMode = null;
    target.modifyPlugsChimeSettingBack = null;
    target.modifyPlugsChimeSettingL = null;
    target.rlAlwaysPushStatus = null;
    target.modifyPlugsAlwaysPushStatus = null;
    target.modifyPlugsAlwaysPushStatusValue = null;

    // Listeners are removed through the saved View references, and then those references are
    // cleared. After that, the views no longer hold the anonymous listeners, which each keep a
    // reference to the fragment.
    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
    commonBarTitleRightIconView.setOnClickListener(null);
    commonBarTitleRightIconView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    modifyPlugsModeSettingLView.setOnClickListener(null);
    modifyPlugsModeSettingLView = null;
    modifyPlugsChimeSettingLView.setOnClickListener(null);
    modifyPlugsChimeSettingLView = null;
    rlAlwaysPushStatusView.setOnClickListener(null);
    rlAlwaysPushStatusView = null;
  }
}
