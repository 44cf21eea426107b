/*
 * Binds LoadingFragment's three views by id from the inflated layout and clears them on unbind.
 * Each lookup throws if the view is missing or has another type. unbind may run only once, because
 * a second call finds the target gone and throws.
 */
package com.syvazo.module.login;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class LoadingFragment_ViewBinding implements Unbinder {
  private LoadingFragment target;

  public LoadingFragment_ViewBinding(LoadingFragment target, View source) {
    this.target = target;

    target.lodingImage = Utils.findRequiredViewAsType(source, R.id.loding_image, "field 'lodingImage'", LottieAnimationView.class);
    target.lodingText = Utils.findRequiredViewAsType(source, R.id.loding_text, "field 'lodingText'", LocalTextView.class);
    target.lodingBackground = Utils.findRequiredViewAsType(source, R.id.loding_background, "field 'lodingBackground'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LoadingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind is caught by the null check
    // above.
    this.target = null;

    target.lodingImage = null;
    target.lodingText = null;
    target.lodingBackground = null;
  }
}
