/*
 * Binds TuyaLightListagment's annotated fields to views in the inflated layout and sends
 * back-button clicks to toClose. Calling unbind once nulls those fields and detaches the click
 * listener.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class TuyaLightListagment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private TuyaLightListagment target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View commonBarBackView;

  public TuyaLightListagment_ViewBinding(final TuyaLightListagment target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws if the id is absent; the quoted text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'toClose'");
    target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
    commonBarBackView = view;
    // ButterKnife's debouncing listener filters rapid repeated taps before toClose runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClose();
      }
    });
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    target.commonBar = Utils.findRequiredViewAsType(source, R.id.common_bar, "field 'commonBar'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.smart_plugs_list, "field 'mRecyclerView'", RecyclerView.class);
    target.listviewEmpty = Utils.findRequiredViewAsType(source, R.id.listview_empty, "field 'listviewEmpty'", LocalTextView.class);
    target.finishBtn = Utils.findRequiredViewAsType(source, R.id.smart_plugin_finish, "field 'finishBtn'", LocalTextView.class);
  }

  @Override
  public void unbind() {
    TuyaLightListagment target = this.target;
    // A second unbind fails rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarBack = null;
    target.commonBarTitle = null;
    target.commonBar = null;
    target.mRecyclerView = null;
    target.listviewEmpty = null;
    target.finishBtn = null;

    // Removing the listener stops the back view from keeping a reference to the fragment.
    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
  }
}
