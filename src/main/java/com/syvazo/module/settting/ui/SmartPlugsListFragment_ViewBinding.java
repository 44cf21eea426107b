/*
 * Binds the SmartPlugsListFragment view fields from its inflated layout and wires the back button
 * to toClose; unbind reverses both.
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

public class SmartPlugsListFragment_ViewBinding implements Unbinder {
  private SmartPlugsListFragment target;

  private View viewCommonBarBack;

  public SmartPlugsListFragment_ViewBinding(final SmartPlugsListFragment target, View source) {
    this.target = target;

    View view;
    // The lookup fails with the given description if the layout lacks the view. The back view is
    // kept so its listener can be cleared on unbind.
    view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'toClose'");
    target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
    viewCommonBarBack = view;
    // A debounced listener, so rapid repeated taps do not each call toClose.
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
    target.smartPluginFinish = Utils.findRequiredViewAsType(source, R.id.smart_plugin_finish, "field 'smartPluginFinish'", LocalTextView.class);
  }

  @Override
  public void unbind() {
    SmartPlugsListFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarBack = null;
    target.commonBarTitle = null;
    target.commonBar = null;
    target.mRecyclerView = null;
    target.listviewEmpty = null;
    target.smartPluginFinish = null;

    // Drops the click listener so the view no longer refers to this binding or the fragment.
    viewCommonBarBack.setOnClickListener(null);
    viewCommonBarBack = null;
  }
}
