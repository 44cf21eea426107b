/*
 * Connects the fragment's view fields and click methods to views in an inflated layout. The
 * constructor finds each required view by id, assigns it to the fragment and sets debouncing click
 * listeners on the buy and back buttons. unbind clears those fields and listeners, and may run
 * only once.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class SmartButtonSelectTargetFragment_ViewBinding implements Unbinder {
  private SmartButtonSelectTargetFragment target;

  private View btnBuyView;

  private View commonBarBackView;

  public SmartButtonSelectTargetFragment_ViewBinding(final SmartButtonSelectTargetFragment target,
      View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is absent or the view has another type.
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    target.lvTarget = Utils.findRequiredViewAsType(source, R.id.lv_target, "field 'lvTarget'", RecyclerView.class);
    target.rlEmptyView = Utils.findRequiredViewAsType(source, R.id.rl_empty_view, "field 'rlEmptyView'", RelativeLayout.class);
    target.tvTargetEmptyHind = Utils.findRequiredViewAsType(source, R.id.tv_target_empty_hint, "field 'tvTargetEmptyHind'", LocalTextView.class);
    View view;
    // The view is stored both on the fragment and in btnBuyView, so unbind can later remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onBuyClick'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", LocalCustomButton.class);
    btnBuyView = view;
    // Debouncing drops a click that comes right after another, so a double tap does not open two
    // pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_bar_back, "method 'onBack'");
    commonBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    SmartButtonSelectTargetFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarTitle = null;
    target.lvTarget = null;
    target.rlEmptyView = null;
    target.tvTargetEmptyHind = null;
    target.btnBuy = null;

    // Removing the listeners stops the views from still holding the fragment through their click
    // callbacks.
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
  }
}
