/*
 * Connects HeartLaiWifiListFragment's annotated fields to views in the inflated layout and routes
 * clicks on the back and refresh icons to close() and toRefresh(). The constructor looks up each
 * required id in source and assigns it to the target. unbind() clears those fields and listeners
 * and may run only once.
 */
package com.syvazo.module.ipc.heartlai.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class HeartLaiWifiListFragment_ViewBinding implements Unbinder {
  private HeartLaiWifiListFragment target;

  private View commonBarBackView;

  private View commonBarRightView;

  public HeartLaiWifiListFragment_ViewBinding(final HeartLaiWifiListFragment target,
      View source) {
    this.target = target;

    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    target.choosePhoneZoneListview = Utils.findRequiredViewAsType(source, R.id.choose_phone_zone_listview, "field 'choosePhoneZoneListview'", ListView.class);
    // The back icon is both a field and a click target, so it is found once, cast into the field,
    // and kept here so unbind can detach its listener.
    View view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'close'");
    target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
    commonBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // The refresh icon is handled the same way; its click calls toRefresh, which does nothing
    // while the fragment has no configurer.
    view = Utils.findRequiredView(source, R.id.common_bar_right, "field 'commonBarRight' and method 'toRefresh'");
    target.commonBarRight = Utils.castView(view, R.id.common_bar_right, "field 'commonBarRight'", ImageView.class);
    commonBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    HeartLaiWifiListFragment target = this.target;
    // A second call throws because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarTitle = null;
    target.choosePhoneZoneListview = null;
    target.commonBarBack = null;
    target.commonBarRight = null;

    // The listeners capture target, so removing them releases the fragment from these views.
    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
    commonBarRightView.setOnClickListener(null);
    commonBarRightView = null;
  }
}
