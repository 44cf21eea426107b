/*
 * Connects the fragment's annotated fields and click handlers to views in its inflated layout. The
 * constructor looks up each required view by id, casts it to the field's type, and attaches
 * debounced click listeners that call close for the back button and toSave for the left button.
 * unbind reverses this: it clears the target's fields and detaches both listeners.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class CustomRemoteListFragment_ViewBinding implements Unbinder {
  private CustomRemoteListFragment target;

  /**
   * Both clickable views are also held here, so unbind can still detach their listeners after the
   * target's fields are cleared.
   */
  private View commonBarBackView;
  private View commonBarLeftView;

  public CustomRemoteListFragment_ViewBinding(final CustomRemoteListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'close'");
    target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
    commonBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    view = Utils.findRequiredView(source, R.id.common_bar_left, "field 'commonBarLeft' and method 'toSave'");
    target.commonBarLeft = Utils.castView(view, R.id.common_bar_left, "field 'commonBarLeft'", ImageView.class);
    commonBarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSave();
      }
    });
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", RelativeLayout.class);
    target.customRemoteHint = Utils.findRequiredViewAsType(source, R.id.custom_remote_hint, "field 'customRemoteHint'", LocalTextView.class);
    target.customRemoteListview = Utils.findRequiredViewAsType(source, R.id.custom_remote_listview, "field 'customRemoteListview'", ListView.class);
  }

  @Override
  public void unbind() {
    CustomRemoteListFragment target = this.target;
    // Clearing target makes a second unbind throw, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarBack = null;
    target.commonBarTitle = null;
    target.commonBarLeft = null;
    target.commonTitleBar = null;
    target.customRemoteHint = null;
    target.customRemoteListview = null;

    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
    commonBarLeftView.setOnClickListener(null);
    commonBarLeftView = null;
  }
}
