/*
 * Connects a BLeStepScanDeviceFragment to its inflated layout. The constructor looks up each
 * required view under source, stores it in the fragment's fields and wires four views' clicks to
 * the fragment's handlers. The binder keeps those clicked views in its own fields, so unbind can
 * remove their listeners, including the two views the fragment has no field for. unbind may run
 * only once.
 */
package com.syvazo.module.add.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class BLeStepScanDeviceFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  private BLeStepScanDeviceFragment target;

  /**
   * These are kept so unbind can clear their listeners. img_view_help and ly_title_bar are bound
   * only for their clicks.
   */
  private View imgViewHelpView;
  private View commonBarBackView;
  private View imgBtnUpView;
  private View lyTitleBarView;

  public BLeStepScanDeviceFragment_ViewBinding(final BLeStepScanDeviceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, and the string is the description
    // used in that error.
    view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'toBack'");
    target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
    commonBarBackView = view;
    // The debouncing listener drops a repeat tap that arrives before the first is handled, so a
    // fast double tap on back reaches toBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LocalTextView.class);
    target.commonBarRight = Utils.findRequiredViewAsType(source, R.id.common_bar_right, "field 'commonBarRight'", LocalTextView.class);
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", RelativeLayout.class);
    target.hintToCloseToPhone = Utils.findRequiredViewAsType(source, R.id.hint_to_close_to_phone, "field 'hintToCloseToPhone'", LocalTextView.class);
    target.centerIcon = Utils.findRequiredViewAsType(source, R.id.center_icon, "field 'centerIcon'", ImageView.class);
    target.lySearch = Utils.findRequiredViewAsType(source, R.id.ly_search, "field 'lySearch'", LinearLayout.class);
    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_device_list, "field 'rvDeviceList'", RecyclerView.class);
    target.lyDeviceList = Utils.findRequiredViewAsType(source, R.id.ly_device_list, "field 'lyDeviceList'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_btn_up, "field 'imgBtnUp' and method 'toUp'");
    target.imgBtnUp = Utils.castView(view, R.id.img_btn_up, "field 'imgBtnUp'", ImageView.class);
    imgBtnUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUp();
      }
    });
    // line is bound as a plain View without a cast, so any view type under that id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.img_view_help, "method 'toHelp'");
    imgViewHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHelp();
      }
    });
    // ly_title_bar calls toUp2, a handler separate from img_btn_up's toUp.
    view = Utils.findRequiredView(source, R.id.ly_title_bar, "method 'toUp2'");
    lyTitleBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUp2();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied and nulled first, so a second call throws instead of clearing an already
    // released fragment again.
    BLeStepScanDeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This drops the fragment's references to the views, so the old view tree is no longer held
    // through the fragment.
    target.commonBarBack = null;
    target.title = null;
    target.commonBarRight = null;
    target.commonTitleBar = null;
    target.hintToCloseToPhone = null;
    target.centerIcon = null;
    target.lySearch = null;
    target.rvDeviceList = null;
    target.lyDeviceList = null;
    target.imgBtnUp = null;
    target.line = null;

    // Each removed listener also drops the anonymous listener's captured target, so the views no
    // longer point back at the fragment.
    imgViewHelpView.setOnClickListener(null);
    imgViewHelpView = null;
    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
    imgBtnUpView.setOnClickListener(null);
    imgBtnUpView = null;
    lyTitleBarView.setOnClickListener(null);
    lyTitleBarView = null;
  }
}
