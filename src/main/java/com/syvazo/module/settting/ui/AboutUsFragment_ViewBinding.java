/*
 * ButterKnife binding for the about-us fragment. The constructor looks up the title text view and
 * the web view in the fragment's root view, assigns them to the fragment's fields, and wires the
 * back button to close(). unbind clears those fields and the back listener so the fragment no
 * longer holds the view tree after unbinding.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class AboutUsFragment_ViewBinding implements Unbinder {
  private AboutUsFragment target;

  /**
   * This holds the back button view only so that unbind can detach its click listener; the
   * fragment keeps no field for it.
   */
  private View view7f0901c4;

  public AboutUsFragment_ViewBinding(final AboutUsFragment target, View source) {
    this.target = target;

    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    target.aboutUsWebview = Utils.findRequiredViewAsType(source, R.id.setting_webview, "field 'aboutUsWebview'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.common_bar_back, "method 'close'");
    view7f0901c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    AboutUsFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarTitle = null;
    target.aboutUsWebview = null;

    view7f0901c4.setOnClickListener(null);
    view7f0901c4 = null;
  }
}
