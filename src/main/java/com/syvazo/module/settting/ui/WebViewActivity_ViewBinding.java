/*
 * Binds WebViewActivity's title and WebView fields and its back-bar click to their views, and
 * releases them on unbind. The back bar is held locally so its listener can be cleared.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View view7f090198;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // With no source view given, an activity searches its window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.setting_webview, "field 'mWebview'", WebView.class);
    // The back bar is a method-only binding with no activity field; the debounced listener calls
    // close.
    view = Utils.findRequiredView(source, R.id.common_bar_back, "method 'close'");
    view7f090198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // unbind works only once; a second call throws because target has been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarTitle = null;
    target.mWebview = null;

    view7f090198.setOnClickListener(null);
    view7f090198 = null;
  }
}
