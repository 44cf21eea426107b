/*
 * Connects FourGSettingFragment's annotated fields and click handlers to the views of its inflated
 * layout, and undoes that later. The constructor looks up each view by id in source, casts it to
 * the field type and stores it on the fragment. It also attaches click listeners for save and
 * back. unbind clears all of it.
 */
package com.syvazo.module.settting.ui.model;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class FourGSettingFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the binding as already released.
   */
  private FourGSettingFragment target;

  /**
   * Views that carry listeners are kept so unbind can detach those listeners.
   */
  private View btnSaveView;
  private View commonBarBackView;

  public FourGSettingFragment_ViewBinding(final FourGSettingFragment target, View source) {
    this.target = target;

    // A required lookup: a missing id or a wrong view type fails here with a message naming the
    // field, rather than showing up later as a null field.
    target.switch4g = Utils.findRequiredViewAsType(source, R.id.switch4G, "field 'switch4g'", IOSSwitch.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'tvTitle'", LocalTextView.class);
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rlInfo, "field 'rlInfo'", RelativeLayout.class);
    target.etPsd = Utils.findRequiredViewAsType(source, R.id.etPsd, "field 'etPsd'", EditText.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    target.etApn = Utils.findRequiredViewAsType(source, R.id.etApn, "field 'etApn'", EditText.class);
    View view;
    // The save button is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'toSave'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", LocalCustomButton.class);
    btnSaveView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not submit two
    // saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSave();
      }
    });
    target.mTv4gAuto = Utils.findRequiredViewAsType(source, R.id.tv_4g_auto, "field 'mTv4gAuto'", LocalTextView.class);
    target.mTvApn = Utils.findRequiredViewAsType(source, R.id.tvApn, "field 'mTvApn'", LocalTextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'mTvUserName'", LocalTextView.class);
    target.mTvPsd = Utils.findRequiredViewAsType(source, R.id.tvPsd, "field 'mTvPsd'", LocalTextView.class);
    // The back button has no field; it is looked up only to attach toClose.
    view = Utils.findRequiredView(source, R.id.common_bar_back, "method 'toClose'");
    commonBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClose();
      }
    });
  }

  @Override
  public void unbind() {
    FourGSettingFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its view is gone.
    target.switch4g = null;
    target.tvTitle = null;
    target.rlInfo = null;
    target.etPsd = null;
    target.etUserName = null;
    target.etApn = null;
    target.btnSave = null;
    target.mTv4gAuto = null;
    target.mTvApn = null;
    target.mTvUserName = null;
    target.mTvPsd = null;

    // Listeners are removed so the views no longer reference the fragment.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
  }
}
