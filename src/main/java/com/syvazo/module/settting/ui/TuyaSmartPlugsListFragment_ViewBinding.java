/*
 * Binds the bar, list and label views of TuyaSmartPlugsListFragment from the given root view and
 * routes back-button clicks to toClose. unbind clears those fields and detaches the listener, and
 * it may run only once, since a second call throws.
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

public class TuyaSmartPlugsListFragment_ViewBinding implements Unbinder {
  private TuyaSmartPlugsListFragment target;

  private View view7f090095;

  public TuyaSmartPlugsListFragment_ViewBinding(final TuyaSmartPlugsListFragment target,
      View source) {
    this.target = target;

    View view;
    // The back view is looked up as a plain View first so that one reference serves the field
    // cast, the click listener and view7f090095.
    view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'toClose'");
    target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
    view7f090095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClose();
      }
    });
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    target.commonBar = Utils.findRequiredViewAsType(source, R.id.common_bar, "field 'commonBar'", RelativeLayout.class);
    // Each required lookup fails with the quoted description if the root view lacks the id or the
    // view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.smart_plugs_list, "field 'mRecyclerView'", RecyclerView.class);
    target.listviewEmpty = Utils.findRequiredViewAsType(source, R.id.listview_empty, "field 'listviewEmpty'", LocalTextView.class);
    target.smartPluginFinish = Utils.findRequiredViewAsType(source, R.id.smart_plugin_finish, "field 'smartPluginFinish'", LocalTextView.class);
  }

  @Override
  public void unbind() {
    TuyaSmartPlugsListFragment target = this.target;
    // target was nulled by the first call, so a repeated unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarBack = null;
    target.commonBarTitle = null;
    target.commonBar = null;
    target.mRecyclerView = null;
    target.listviewEmpty = null;
    target.smartPluginFinish = null;

    // Removing the listener releases the fragment reference that the anonymous listener captured.
    view7f090095.setOnClickListener(null);
    view7f090095 = null;
  }
}
