/*
 * Binds ChoosePushFragment's @BindView fields to views in the inflated layout and routes clicks on
 * the back arrow to close. Every field is looked up as a required view, so a layout lacking any of
 * the ids fails in the constructor instead of leaving a null field. unbind nulls all eleven fields
 * and detaches the single click listener, and it throws if called again.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class ChoosePushFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already released.
   */
  private ChoosePushFragment target;

  /**
   * Only the back arrow gets a listener, so it is the only view kept beyond the fragment's own
   * fields.
   */
  private View commonBarBackView;

  public ChoosePushFragment_ViewBinding(final ChoosePushFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks the view's class and throws if the view under that id is
    // not a LocalTextView.
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'close'");
    target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
    commonBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.permissionPushSysText = Utils.findRequiredViewAsType(source, R.id.permission_push_sys_text, "field 'permissionPushSysText'", LocalTextView.class);
    // The switches are only bound here; their state listeners are installed later by the
    // fragment's initData.
    target.permissionPushSysSwitch = Utils.findRequiredViewAsType(source, R.id.permission_push_sys_switch, "field 'permissionPushSysSwitch'", IOSSwitch.class);
    target.pushSysDescription = Utils.findRequiredViewAsType(source, R.id.push_sys_description, "field 'pushSysDescription'", LocalTextView.class);
    target.permissionPushInfoText = Utils.findRequiredViewAsType(source, R.id.permission_push_info_text, "field 'permissionPushInfoText'", LocalTextView.class);
    target.permissionPushInfoSwitch = Utils.findRequiredViewAsType(source, R.id.permission_push_info_switch, "field 'permissionPushInfoSwitch'", IOSSwitch.class);
    target.pushInfoDescription = Utils.findRequiredViewAsType(source, R.id.push_info_description, "field 'pushInfoDescription'", LocalTextView.class);
    target.permissionPushSosText = Utils.findRequiredViewAsType(source, R.id.permission_push_sos_text, "field 'permissionPushSosText'", LocalTextView.class);
    target.permissionPushSosSwitch = Utils.findRequiredViewAsType(source, R.id.permission_push_sos_switch, "field 'permissionPushSosSwitch'", IOSSwitch.class);
    target.pushSosDescription = Utils.findRequiredViewAsType(source, R.id.push_sos_description, "field 'pushSosDescription'", LocalTextView.class);
  }

  @Override
  public void unbind() {
    ChoosePushFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarTitle = null;
    target.commonBarBack = null;
    target.permissionPushSysText = null;
    target.permissionPushSysSwitch = null;
    target.pushSysDescription = null;
    target.permissionPushInfoText = null;
    target.permissionPushInfoSwitch = null;
    target.pushInfoDescription = null;
    target.permissionPushSosText = null;
    target.permissionPushSosSwitch = null;
    target.pushSosDescription = null;

    // Removing the listener drops the anonymous class's reference to the fragment, which it holds
    // through target.
    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
  }
}
