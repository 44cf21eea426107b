/*
 * Binds LanguageFragment's title and language list to views in its layout, and routes taps on the
 * back button to close through a debounced listener. unbind nulls both fields, removes the
 * listener, and throws if the bindings were already cleared.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class LanguageFragment_ViewBinding implements Unbinder {
  private LanguageFragment target;

  /**
   * The back button has no fragment field, so this reference is what unbind uses to detach its
   * listener.
   */
  private View viewCommonBarBack;

  public LanguageFragment_ViewBinding(final LanguageFragment target, View source) {
    this.target = target;

    View view;
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    target.languageListview = Utils.findRequiredViewAsType(source, R.id.language_listview, "field 'languageListview'", ListView.class);
    // Only the method is bound here, so the fragment gets no field for the back button.
    view = Utils.findRequiredView(source, R.id.common_bar_back, "method 'close'");
    viewCommonBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    LanguageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarTitle = null;
    target.languageListview = null;

    viewCommonBarBack.setOnClickListener(null);
    viewCommonBarBack = null;
  }
}
