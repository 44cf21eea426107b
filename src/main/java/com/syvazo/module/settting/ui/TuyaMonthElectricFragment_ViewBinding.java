/*
 * Wires the view fields of a TuyaMonthElectricFragment to views found under the given root view,
 * attaches the back button's click handler, and undoes both in unbind. The constructor looks up
 * each required view by id and casts it to the field's type. The back view is also kept in
 * view7f090095 so that unbind can detach its listener later. unbind may run only once: a second
 * call finds target already null and throws.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.github.mikephil.charting.charts.LineChart;
import com.iget.m5.R;

public class TuyaMonthElectricFragment_ViewBinding implements Unbinder {
  private TuyaMonthElectricFragment target;

  private View view7f090095;

  public TuyaMonthElectricFragment_ViewBinding(final TuyaMonthElectricFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is missing or the
    // view has another type, so the layout must contain every one of these views.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'lineChart'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'toBack'");
    target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
    view7f090095 = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so rapid taps reach
    // toBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    target.commonBar = Utils.findRequiredViewAsType(source, R.id.common_bar, "field 'commonBar'", RelativeLayout.class);
    target.monthElectricKey = Utils.findRequiredViewAsType(source, R.id.month_electric_key, "field 'monthElectricKey'", LocalTextView.class);
    target.monthElectricValue = Utils.findRequiredViewAsType(source, R.id.month_electric_value, "field 'monthElectricValue'", LocalTextView.class);
    target.monthElectric = Utils.findRequiredViewAsType(source, R.id.month_electric, "field 'monthElectric'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TuyaMonthElectricFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields is what makes a second unbind throw instead of
    // clearing again.
    this.target = null;

    target.lineChart = null;
    target.commonBarBack = null;
    target.commonBarTitle = null;
    target.commonBar = null;
    target.monthElectricKey = null;
    target.monthElectricValue = null;
    target.monthElectric = null;

    // Detaching the listener drops the anonymous listener's captured reference to the fragment.
    view7f090095.setOnClickListener(null);
    view7f090095 = null;
  }
}
