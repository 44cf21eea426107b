/*
 * Connects DeletePanelFragment's annotated fields and click handlers to the views in its inflated
 * layout, and later disconnects them. The constructor looks up each id, casts the view, stores it
 * in the fragment and attaches a debounced click listener. The delete button calls toDeletePanel,
 * while the cancel button and the bar's back button both call toClose. unbind clears the
 * fragment's fields and every listener, and may run only once.
 */
package com.syvazo.module.settting.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class DeletePanelFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private DeletePanelFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners. common_bar_back has no
   * field in the fragment, so commonBarBackView is its only reference.
   */
  private View btnDeleteView;

  private View commonBarBackView;

  private View btnCancelView;

  public DeletePanelFragment_ViewBinding(final DeletePanelFragment target, View source) {
    this.target = target;

    View view;
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    target.tvDeletePanelHint = Utils.findRequiredViewAsType(source, R.id.tv_delete_panel_hint, "field 'tvDeletePanelHint'", LocalTextView.class);
    // findRequiredView throws if the id is absent from the layout, so every bound id must exist in
    // the inflated view.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'toDeletePanel'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", LocalCustomButton.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDeletePanel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancal, "field 'btnCancel' and method 'toClose'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancal, "field 'btnCancel'", LocalCustomButton.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClose();
      }
    });
    // The back button is bound only for its click, so its view is not stored in any fragment
    // field.
    view = Utils.findRequiredView(source, R.id.common_bar_back, "method 'toClose'");
    commonBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClose();
      }
    });
  }

  @Override
  public void unbind() {
    DeletePanelFragment target = this.target;
    // A second unbind call fails here instead of clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarTitle = null;
    target.tvDeletePanelHint = null;
    target.btnDelete = null;
    target.btnCancel = null;

    // Removing the listeners stops late clicks from reaching a fragment whose fields are now null.
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
  }
}
