/*
 * Connects a ModifyPlugsFragment to its inflated layout with ButterKnife. The constructor finds
 * each required view under source and stores it in the fragment's fields. It also attaches
 * debounced click listeners that forward to the fragment's clickMore, toNetWork, toSirenSetting,
 * toSave and toClose. The five clickable views are kept in this object's own fields so that unbind
 * can detach their listeners. unbind nulls the fragment's view fields and those listeners, and a
 * second call throws.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class ModifyPlugsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null is the signal that unbind has already run.
   */
  private ModifyPlugsFragment target;

  /**
   * Kept apart from the fragment's fields so unbind can still reach this view to remove its
   * listener after the fragment field is nulled.
   */
  private View viewCommonBarRightIcon;

  private View viewSirenSetting;

  private View viewModifyPlugsNetwork;

  private View viewBtnSave;

  private View viewCommonBarBack;

  public ModifyPlugsFragment_ViewBinding(final ModifyPlugsFragment target, View source) {
    this.target = target;

    View view;
    // The description string only feeds ButterKnife's error message when the id is missing from
    // source or the view has another type.
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    // This view is both a field and a click target, so it is found untyped and then cast; the same
    // instance gets the listener below.
    view = Utils.findRequiredView(source, R.id.common_bar_right_icon, "field 'commonBarTitleRightIcon' and method 'clickMore'");
    target.commonBarTitleRightIcon = Utils.castView(view, R.id.common_bar_right_icon, "field 'commonBarTitleRightIcon'", ImageView.class);
    viewCommonBarRightIcon = view;
    // The debouncing listener ignores taps that arrive while a click is still being dispatched, so
    // a fast double tap calls clickMore once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMore();
      }
    });
    target.modifyPlugsId = Utils.findRequiredViewAsType(source, R.id.modify_plugs_id, "field 'modifyPlugsId'", TextView.class);
    target.modifyPlugsInput = Utils.findRequiredViewAsType(source, R.id.modify_plugs_input, "field 'modifyPlugsInput'", EditText.class);
    target.modifyPlugsType = Utils.findRequiredViewAsType(source, R.id.modify_plugs_type, "field 'modifyPlugsType'", LocalTextView.class);
    view = Utils.findRequiredView(source, R.id.modify_plugs_network, "field 'modifyPlugsNetwork' and method 'toNetWork'");
    target.modifyPlugsNetwork = Utils.castView(view, R.id.modify_plugs_network, "field 'modifyPlugsNetwork'", LocalTextView.class);
    viewModifyPlugsNetwork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNetWork();
      }
    });
    view = Utils.findRequiredView(source, R.id.siren_setting, "field 'sirenSetting' and method 'toSirenSetting'");
    target.sirenSetting = Utils.castView(view, R.id.siren_setting, "field 'sirenSetting'", LocalTextView.class);
    viewSirenSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSirenSetting();
      }
    });
    target.modifyPlugsHint = Utils.findRequiredViewAsType(source, R.id.modify_plugs_hint, "field 'modifyPlugsHint'", LocalTextView.class);
    // The view with id btn_save is stored in the fragment field commonBarLeftIcon as a
    // LocalCustomButton, and its taps call toSave.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'commonBarLeftIcon' and method 'toSave'");
    target.commonBarLeftIcon = Utils.castView(view, R.id.btn_save, "field 'commonBarLeftIcon'", LocalCustomButton.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSave();
      }
    });
    // The back view only gets a listener and has no fragment field, so viewCommonBarBack is its
    // only reference here.
    view = Utils.findRequiredView(source, R.id.common_bar_back, "method 'toClose'");
    viewCommonBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClose();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPlugsFragment target = this.target;
    // Guards against a repeat call, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarTitle = null;
    target.commonBarTitleRightIcon = null;
    target.modifyPlugsId = null;
    target.modifyPlugsInput = null;
    target.modifyPlugsType = null;
    target.modifyPlugsNetwork = null;
    target.sirenSetting = null;
    target.modifyPlugsHint = null;
    target.commonBarLeftIcon = null;

    // Detaching the listeners removes the views' references to these anonymous listeners, which
    // hold the fragment.
    viewCommonBarRightIcon.setOnClickListener(null);
    viewCommonBarRightIcon = null;
    viewModifyPlugsNetwork.setOnClickListener(null);
    viewModifyPlugsNetwork = null;
    viewSirenSetting.setOnClickListener(null);
    viewSirenSetting = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewCommonBarBack.setOnClickListener(null);
    viewCommonBarBack = null;
  }
}
