/*
 * Connects BleConfigNetFragment's fields to the views in its layout and forwards clicks on the
 * back view and the next view to toBack and toNext. The constructor looks up each view by id and
 * fails if a required view is missing or has the wrong type. It keeps the two clickable views so
 * their listeners can be removed later. unbind clears the fragment's fields and those listeners,
 * and it can run only once.
 */
package com.syvazo.module.add.ui;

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

public class BleConfigNetFragment_ViewBinding implements Unbinder {
  private BleConfigNetFragment target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View commonBarBackView;

  private View offlineNextView;

  public BleConfigNetFragment_ViewBinding(final BleConfigNetFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the view is missing or cannot be
    // cast.
    view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'toBack'");
    target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
    commonBarBackView = view;
    // DebouncingOnClickListener ignores rapid repeat taps before passing the click to toBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", RelativeLayout.class);
    target.centerIcon = Utils.findRequiredViewAsType(source, R.id.center_icon, "field 'centerIcon'", LottieAnimationView.class);
    target.hintToOpenDeviceBle = Utils.findRequiredViewAsType(source, R.id.hint_to_open_device_ble, "field 'hintToOpenDeviceBle'", LocalTextView.class);
    view = Utils.findRequiredView(source, R.id.offline_next, "field 'offlineNext' and method 'toNext'");
    target.offlineNext = Utils.castView(view, R.id.offline_next, "field 'offlineNext'", LocalCustomButton.class);
    offlineNextView = view;
    // Routes the next button to toNext, which opens the confirm dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNext();
      }
    });
  }

  @Override
  public void unbind() {
    BleConfigNetFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's fields are null, and its animation helpers rely on that null
    // check.
    target.commonBarBack = null;
    target.commonBarTitle = null;
    target.commonTitleBar = null;
    target.centerIcon = null;
    target.hintToOpenDeviceBle = null;
    target.offlineNext = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the fragment.
    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
    offlineNextView.setOnClickListener(null);
    offlineNextView = null;
  }
}
