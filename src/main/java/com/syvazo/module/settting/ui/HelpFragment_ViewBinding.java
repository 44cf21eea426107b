/*
 * Binds HelpFragment's title and web view fields, and routes back-button clicks to close. unbind
 * nulls both fields and removes the click listener.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class HelpFragment_ViewBinding implements Unbinder {
  private HelpFragment target;

  private View commonBarBackView;

  /**
   * Each typed lookup fails when the layout lacks the id or the view type differs.
   */
  public HelpFragment_ViewBinding(final HelpFragment target, View source) {
    this.target = target;

    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.setting_webview, "field 'mWebview'", WebView.class);
    View view;
    // The back button is found only to attach the close handler and is stored so that unbind can
    // detach it.
    view = Utils.findRequiredView(source, R.id.common_bar_back, "method 'close'");
    commonBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    HelpFragment target = this.target;
    // A second call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarTitle = null;
    target.mWebview = null;

    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
  }
}
