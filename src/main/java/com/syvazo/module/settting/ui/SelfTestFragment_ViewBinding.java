/*
 * Binds SelfTestFragment's views from an inflated layout, wires three click handlers, and later
 * undoes both. The constructor looks up each required view by id and assigns it to the fragment's
 * field. A missing view or one of the wrong type throws an exception that names the field. The
 * three clickable views are also kept in fields so that unbind can remove their listeners.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class SelfTestFragment_ViewBinding implements Unbinder {
  private SelfTestFragment target;

  /**
   * Holds the back view so its listener can be cleared in unbind; the next two fields do the same
   * for the change-ip and start views.
   */
  private View view7f0901c4;

  private View view7f090187;

  private View view7f09062a;

  public SelfTestFragment_ViewBinding(final SelfTestFragment target, View source) {
    this.target = target;

    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'close'");
    target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
    view7f0901c4 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread's next queued task
    // runs, so a fast double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_ip, "field 'changeIp' and method 'toChangeIp'");
    target.changeIp = Utils.castView(view, R.id.change_ip, "field 'changeIp'", LocalTextView.class);
    view7f090187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChangeIp();
      }
    });
    view = Utils.findRequiredView(source, R.id.self_start, "field 'selfStart' and method 'toStartTest'");
    target.selfStart = Utils.castView(view, R.id.self_start, "field 'selfStart'", LocalTextView.class);
    view7f09062a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toStartTest();
      }
    });
    target.selfTestPing = Utils.findRequiredViewAsType(source, R.id.self_test_ping, "field 'selfTestPing'", LocalTextView.class);
    target.selfTestArm = Utils.findRequiredViewAsType(source, R.id.self_test_arm, "field 'selfTestArm'", LocalTextView.class);
    target.selfTestPush = Utils.findRequiredViewAsType(source, R.id.self_test_push, "field 'selfTestPush'", LocalTextView.class);
    target.selfTestDns = Utils.findRequiredViewAsType(source, R.id.self_test_dns, "field 'selfTestDns'", LocalTextView.class);
  }

  @Override
  public void unbind() {
    SelfTestFragment target = this.target;
    // A second unbind throws, so the fragment must call it exactly once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first keeps that check valid. Afterwards the fragment's view fields are
    // null, so its handlers must not touch them until it is bound again.
    this.target = null;

    target.commonBarTitle = null;
    target.commonBarBack = null;
    target.changeIp = null;
    target.selfStart = null;
    target.selfTestPing = null;
    target.selfTestArm = null;
    target.selfTestPush = null;
    target.selfTestDns = null;

    // Removing the listeners drops the views' references to the fragment held through the
    // anonymous classes.
    view7f0901c4.setOnClickListener(null);
    view7f0901c4 = null;
    view7f090187.setOnClickListener(null);
    view7f090187 = null;
    view7f09062a.setOnClickListener(null);
    view7f09062a = null;
  }
}
