/*
 * Binds the fragment's annotated views and its back button. The constructor looks up each required
 * view in the source view, assigns it to the fragment's package-visible field and wires the back
 * button to toBack through a debouncing listener. unbind clears these fields and the listener and
 * can only run once.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.MainFragmentListView;
import com.syvazo.ui.PullToRefreshLayout;
import com.iget.m5.R;

public class TuyaElectricStatisticsFragment_ViewBinding implements Unbinder {
  private TuyaElectricStatisticsFragment target;

  private View commonBarBackView;

  public TuyaElectricStatisticsFragment_ViewBinding(final TuyaElectricStatisticsFragment target,
      View source) {
    this.target = target;

    View view;
    // The description names the field and method for the error that is thrown if the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'toBack'");
    target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
    // Kept so unbind can detach the click listener.
    commonBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    target.commonBar = Utils.findRequiredViewAsType(source, R.id.common_bar, "field 'commonBar'", RelativeLayout.class);
    target.electricList = Utils.findRequiredViewAsType(source, R.id.electric_list, "field 'electricList'", MainFragmentListView.class);
    target.pulllayout = Utils.findRequiredViewAsType(source, R.id.pulllayout, "field 'pulllayout'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TuyaElectricStatisticsFragment target = this.target;
    // A second unbind throws, since target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarBack = null;
    target.commonBarTitle = null;
    target.commonBar = null;
    target.electricList = null;
    target.pulllayout = null;

    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
  }
}
