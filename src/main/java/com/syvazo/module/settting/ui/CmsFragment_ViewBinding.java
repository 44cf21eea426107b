/*
 * Connects a CmsFragment to its inflated layout. The constructor looks up each required view by
 * id, casts it into the matching field of the fragment and wires the save and back views to toSave
 * and toClose through debounced click listeners. A single call to unbind reverses this, clearing
 * the fields and the listeners.
 */
package com.syvazo.module.settting.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.MainFragmentViewPager;
import com.flyco.tablayout.SegmentTabLayout;
import com.iget.m5.R;

public class CmsFragment_ViewBinding implements Unbinder {
  private CmsFragment target;

  /**
   * The clicked views are kept so that unbind can detach their listeners.
   */
  private View viewBtnSave;

  private View viewCommonBarBack;

  @UiThread
  public CmsFragment_ViewBinding(final CmsFragment target, View source) {
    this.target = target;

    View view;
    // If the view is missing from the layout, the error text names the field and the method that
    // need it.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mCommonBarLeftIcon' and method 'toSave'");
    target.mCommonBarLeftIcon = Utils.castView(view, R.id.btn_save, "field 'mCommonBarLeftIcon'", LocalCustomButton.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSave();
      }
    });
    target.mCommonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'mCommonBarTitle'", LocalTextView.class);
    target.mCmsTab = Utils.findRequiredViewAsType(source, R.id.cms_tab, "field 'mCmsTab'", SegmentTabLayout.class);
    target.mCmsViewpager = Utils.findRequiredViewAsType(source, R.id.cms_viewpager, "field 'mCmsViewpager'", MainFragmentViewPager.class);
    view = Utils.findRequiredView(source, R.id.common_bar_back, "method 'toClose'");
    viewCommonBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CmsFragment target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonBarLeftIcon = null;
    target.mCommonBarTitle = null;
    target.mCmsTab = null;
    target.mCmsViewpager = null;

    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewCommonBarBack.setOnClickListener(null);
    viewCommonBarBack = null;
  }
}
