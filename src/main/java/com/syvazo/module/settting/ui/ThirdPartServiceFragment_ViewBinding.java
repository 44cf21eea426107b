/*
 * Binds ThirdPartServiceFragment's title and web view fields and sends the title bar's back button
 * to its close method. The back button is looked up only for its click, so the fragment has no
 * field for it. unbind clears both fields and detaches the listener.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class ThirdPartServiceFragment_ViewBinding implements Unbinder {
  private ThirdPartServiceFragment target;

  private View commonBarBackView;

  /**
   * The title and the web view must be in the layout, or the lookup throws at bind time.
   */
  public ThirdPartServiceFragment_ViewBinding(final ThirdPartServiceFragment target, View source) {
    this.target = target;

    View view;
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    target.aboutUsWebview = Utils.findRequiredViewAsType(source, R.id.setting_webview, "field 'aboutUsWebview'", WebView.class);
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
    ThirdPartServiceFragment target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarTitle = null;
    target.aboutUsWebview = null;

    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
  }
}
