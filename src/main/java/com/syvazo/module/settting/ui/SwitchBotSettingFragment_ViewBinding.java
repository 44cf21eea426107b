/*
 * Binds SwitchBotSettingFragment's annotated view fields to views in the inflated layout and wires
 * three clickable views to its toBack, toChangeName and toAdvanceSetting methods. The constructor
 * looks up each view by id, casts it to the field's type, and keeps the clickable views so unbind
 * can later detach their listeners. unbind nulls the fragment's fields and may run only once. The
 * fragment obtains this object through ButterKnife.bind in onCreateView and calls unbind in
 * onDestroyView.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class SwitchBotSettingFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null marks the binding as already released.
   */
  private SwitchBotSettingFragment target;

  /**
   * This and the next two saved views are kept only so unbind can remove the listeners set on
   * them.
   */
  private View commonBarBackView;

  private View commonBarLeftIconView;

  private View modifyPlugsNetworkView;

  public SwitchBotSettingFragment_ViewBinding(final SwitchBotSettingFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, with a message naming the field and the method, when the id is
    // missing from the layout, so a layout without this view fails at bind time.
    view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'toBack'");
    target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
    commonBarBackView = view;
    // The debouncing listener drops clicks that come while an earlier one is still pending, so a
    // very fast double tap calls toBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    view = Utils.findRequiredView(source, R.id.common_bar_left_icon, "field 'commonBarLeftIcon' and method 'toChangeName'");
    target.commonBarLeftIcon = Utils.castView(view, R.id.common_bar_left_icon, "field 'commonBarLeftIcon'", ImageView.class);
    commonBarLeftIconView = view;
    // Debounced like the back button, so a very fast repeated tap does not start two rename
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChangeName();
      }
    });
    target.pluginStatusHint = Utils.findRequiredViewAsType(source, R.id.plugin_status_hint, "field 'pluginStatusHint'", LocalTextView.class);
    target.modifyPlugsType = Utils.findRequiredViewAsType(source, R.id.modify_plugs_type, "field 'modifyPlugsType'", LocalTextView.class);
    target.modifyPlugsId = Utils.findRequiredViewAsType(source, R.id.modify_plugs_id, "field 'modifyPlugsId'", TextView.class);
    target.modifyPlugsInput = Utils.findRequiredViewAsType(source, R.id.modify_plugs_input, "field 'modifyPlugsInput'", EditText.class);
    target.modifyPlugsHint = Utils.findRequiredViewAsType(source, R.id.modify_plugs_hint, "field 'modifyPlugsHint'", LocalTextView.class);
    view = Utils.findRequiredView(source, R.id.modify_plugs_network, "field 'modifyPlugsNetwork' and method 'toAdvanceSetting'");
    target.modifyPlugsNetwork = Utils.castView(view, R.id.modify_plugs_network, "field 'modifyPlugsNetwork'", LocalTextView.class);
    modifyPlugsNetworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAdvanceSetting();
      }
    });
    // The siren views are bound as required fields, so the layout has to contain all four of them.
    target.sirenSetting = Utils.findRequiredViewAsType(source, R.id.siren_setting, "field 'sirenSetting'", LocalTextView.class);
    target.sirenTest = Utils.findRequiredViewAsType(source, R.id.siren_test, "field 'sirenTest'", LocalCustomButton.class);
    target.sirenHelp = Utils.findRequiredViewAsType(source, R.id.siren_help, "field 'sirenHelp'", LocalTextView.class);
    target.sirenTestLayout = Utils.findRequiredViewAsType(source, R.id.siren_test_layout, "field 'sirenTestLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SwitchBotSettingFragment target = this.target;
    // A second unbind fails here instead of resetting the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // View fields are reset to null so the fragment holds no views after its view is destroyed.
    target.commonBarBack = null;
    target.commonBarTitle = null;
    target.commonBarLeftIcon = null;
    target.pluginStatusHint = null;
    target.modifyPlugsType = null;
    target.modifyPlugsId = null;
    target.modifyPlugsInput = null;
    target.modifyPlugsHint = null;
    target.modifyPlugsNetwork = null;
    target.sirenSetting = null;
    target.sirenTest = null;
    target.sirenHelp = null;
    target.sirenTestLayout = null;

    // Each listener is removed before its saved view is dropped, so that view no longer calls into
    // the fragment.
    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
    commonBarLeftIconView.setOnClickListener(null);
    commonBarLeftIconView = null;
    modifyPlugsNetworkView.setOnClickListener(null);
    modifyPlugsNetworkView = null;
  }
}
