/*
 * Wires the fragment's view fields to the inflated layout and routes clicks on the back icon and
 * the next button to toClose and toNext. The constructor looks up each view by id, failing if a
 * view is missing or of the wrong type, and keeps the two clickable views so unbind can detach
 * their listeners. unbind nulls every field and may run only once; a second call throws
 * IllegalStateException.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class ApStepHeartLaiIpcFragment_ViewBinding implements Unbinder {
  private ApStepHeartLaiIpcFragment target;

  /**
   * Kept only so unbind can remove the click listener; the fragment's own field holds the same
   * view.
   */
  private View commonBarBackView;

  private View ipcApNextView;

  public ApStepHeartLaiIpcFragment_ViewBinding(final ApStepHeartLaiIpcFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'toClose'");
    target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
    commonBarBackView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one is handled,
    // so a double tap does not run toClose twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClose();
      }
    });
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    target.commonBarLeftIcon = Utils.findRequiredViewAsType(source, R.id.common_bar_left_icon, "field 'commonBarLeftIcon'", ImageView.class);
    target.commonBar = Utils.findRequiredViewAsType(source, R.id.common_bar, "field 'commonBar'", RelativeLayout.class);
    target.ipcApImage = Utils.findRequiredViewAsType(source, R.id.ipc_ap_image, "field 'ipcApImage'", LottieAnimationView.class);
    target.ipcApHint = Utils.findRequiredViewAsType(source, R.id.ipc_ap_hint, "field 'ipcApHint'", LocalTextView.class);
    view = Utils.findRequiredView(source, R.id.ipc_ap_next, "field 'ipcApNext' and method 'toNext'");
    target.ipcApNext = Utils.castView(view, R.id.ipc_ap_next, "field 'ipcApNext'", LocalCustomButton.class);
    ipcApNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNext();
      }
    });
  }

  @Override
  public void unbind() {
    ApStepHeartLaiIpcFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarBack = null;
    target.commonBarTitle = null;
    target.commonBarLeftIcon = null;
    target.commonBar = null;
    target.ipcApImage = null;
    target.ipcApHint = null;
    target.ipcApNext = null;

    // Listeners are detached so these views no longer call into the fragment after unbinding.
    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
    ipcApNextView.setOnClickListener(null);
    ipcApNextView = null;
  }
}
