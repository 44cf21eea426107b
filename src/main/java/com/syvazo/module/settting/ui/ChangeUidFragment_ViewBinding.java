/*
 * Wires a ChangeUidFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's fields and attaches debouncing click listeners that call the
 * fragment's close, toSend, closeInput and showMoreActionDialog methods. unbind undoes both steps
 * and can run only once per binding, because it clears the stored target first and throws on a
 * second call. The four *View fields keep the clicked views so their listeners can still be
 * removed after the fragment's own fields are nulled.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class ChangeUidFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private ChangeUidFragment target;

  private View commonBarBackView;

  private View changeUidSendView;

  private View commonBackgroundView;

  private View commonBarLeftIconView;

  public ChangeUidFragment_ViewBinding(final ChangeUidFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the description string only
    // labels that error by naming the field and method that needed the view.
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
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'changeUidSend' and method 'toSend'");
    target.changeUidSend = Utils.castView(view, R.id.btn_save, "field 'changeUidSend'", LocalCustomButton.class);
    changeUidSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSend();
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", LocalTextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.common_background, "field 'commonBackground' and method 'closeInput'");
    target.commonBackground = Utils.castView(view, R.id.common_background, "field 'commonBackground'", LinearLayout.class);
    commonBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeInput();
      }
    });
    View view2;
    // This view has no field on the fragment, only a click handler, so it is held only in
    // commonBarLeftIconView and unbind merely detaches its listener.
    view2 = Utils.findRequiredView(source, R.id.common_bar_left_icon, "method 'showMoreActionDialog'");
    commonBarLeftIconView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMoreActionDialog();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeUidFragment target = this.target;
    // A second unbind fails here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarBack = null;
    target.commonBarTitle = null;
    target.changeUidSend = null;
    target.tvHint = null;
    target.etContent = null;
    target.commonBackground = null;

    // Each anonymous listener captured the fragment through the final target parameter, so the
    // listeners are removed to drop that reference.
    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
    changeUidSendView.setOnClickListener(null);
    changeUidSendView = null;
    commonBackgroundView.setOnClickListener(null);
    commonBackgroundView = null;
    commonBarLeftIconView.setOnClickListener(null);
    commonBarLeftIconView = null;
  }
}
