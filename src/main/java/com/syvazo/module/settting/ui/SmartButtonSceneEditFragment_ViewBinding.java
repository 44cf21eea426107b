/*
 * Looks up the fragment's child views inside a root view, stores them in the fragment's fields,
 * and sends clicks from five of them to the fragment's single onViewClick handler. The constructor
 * does every lookup at once, so each listed id must exist in the layout with the stated type or
 * construction fails. unbind reverses that work by clearing the fragment's view fields and
 * detaching the five listeners through the private view fields kept for that purpose. The expected
 * order is construction first, then one unbind.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.CustomizeSegmentTabLayout;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.VolumeControlerView;
import com.iget.m5.R;

public class SmartButtonSceneEditFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private SmartButtonSceneEditFragment target;

  /**
   * Kept so unbind can remove the listeners after the fragment's own fields have been nulled.
   */
  private View llCommandView;
  private View llCustomerSetting1View;
  private View btnTopView;
  private View btnBottomView;
  private View commonBarBackView;

  public SmartButtonSceneEditFragment_ViewBinding(final SmartButtonSceneEditFragment target,
      View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field when the id is missing
    // from source or the view has another type, so a layout mismatch shows up here rather than as
    // a later null.
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    target.stlActionTypeTab = Utils.findRequiredViewAsType(source, R.id.stl_action_type_tab, "field 'stlActionTypeTab'", CustomizeSegmentTabLayout.class);
    target.ivActionType = Utils.findRequiredViewAsType(source, R.id.iv_action_type, "field 'ivActionType'", ImageView.class);
    target.tvCommand = Utils.findRequiredViewAsType(source, R.id.tv_command, "field 'tvCommand'", LocalTextView.class);
    target.tvCommandValue = Utils.findRequiredViewAsType(source, R.id.tv_command_value, "field 'tvCommandValue'", LocalTextView.class);
    target.ivCommandNor = Utils.findRequiredViewAsType(source, R.id.iv_command_nor, "field 'ivCommandNor'", ImageView.class);
    // Found as a plain View first because the same object is both cast into the fragment's field
    // and given the click listener.
    View view = Utils.findRequiredView(source, R.id.ll_command, "field 'llCommand' and method 'onViewClick'");
    target.llCommand = Utils.castView(view, R.id.ll_command, "field 'llCommand'", LinearLayout.class);
    llCommandView = view;
    // The debouncing listener drops a click that arrives right after another accepted click, so a
    // quick double tap gives one onViewClick call; the anonymous class captures target, which is
    // why the parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share this handler, so the fragment has to tell them apart from
        // the view passed in.
        target.onViewClick(p0);
      }
    });
    target.tvCustomerSetting1 = Utils.findRequiredViewAsType(source, R.id.tv_customer_setting1, "field 'tvCustomerSetting1'", LocalTextView.class);
    target.tvCustomerSettingValue1 = Utils.findRequiredViewAsType(source, R.id.tv_customer_setting_value1, "field 'tvCustomerSettingValue1'", LocalTextView.class);
    target.ivCustomerSettingNor1 = Utils.findRequiredViewAsType(source, R.id.iv_customer_setting_nor1, "field 'ivCustomerSettingNor1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_customer_setting1, "field 'llCustomerSetting1' and method 'onViewClick'");
    target.llCustomerSetting1 = Utils.castView(view, R.id.ll_customer_setting1, "field 'llCustomerSetting1'", LinearLayout.class);
    llCustomerSetting1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvCustomerSetting2 = Utils.findRequiredViewAsType(source, R.id.tv_customer_setting2, "field 'tvCustomerSetting2'", LocalTextView.class);
    target.vcvVolume = Utils.findRequiredViewAsType(source, R.id.vcv_volume, "field 'vcvVolume'", VolumeControlerView.class);
    // Bound without a click listener, unlike llCustomerSetting1.
    target.llCustomerSetting2 = Utils.findRequiredViewAsType(source, R.id.ll_customer_setting2, "field 'llCustomerSetting2'", LinearLayout.class);
    target.llSettingDetail = Utils.findRequiredViewAsType(source, R.id.ll_setting_detail, "field 'llSettingDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_top, "field 'btnTop' and method 'onViewClick'");
    target.btnTop = Utils.castView(view, R.id.btn_top, "field 'btnTop'", LocalCustomButton.class);
    btnTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClick'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", LocalCustomButton.class);
    btnBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'onViewClick'");
    target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
    commonBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tabSelectorL = Utils.findRequiredViewAsType(source, R.id.tab_selector_l, "field 'tabSelectorL'", LinearLayout.class);
    // The field name and the id differ here; ll_selector_tab is the id that must appear in the
    // layout.
    target.llTabSelectorTop = Utils.findRequiredViewAsType(source, R.id.ll_selector_tab, "field 'llTabSelectorTop'", LinearLayout.class);
    target.ivTopSingleImage = Utils.findRequiredViewAsType(source, R.id.iv_single_top_image, "field 'ivTopSingleImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    SmartButtonSceneEditFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the instance counts as unbound even if a later step
    // throws.
    this.target = null;

    // Nulling these drops the fragment's references to the old view tree, so those views can be
    // collected while the fragment object lives on.
    target.commonBarTitle = null;
    target.stlActionTypeTab = null;
    target.ivActionType = null;
    target.tvCommand = null;
    target.tvCommandValue = null;
    target.ivCommandNor = null;
    target.llCommand = null;
    target.tvCustomerSetting1 = null;
    target.tvCustomerSettingValue1 = null;
    target.ivCustomerSettingNor1 = null;
    target.llCustomerSetting1 = null;
    target.tvCustomerSetting2 = null;
    target.vcvVolume = null;
    target.llCustomerSetting2 = null;
    target.llSettingDetail = null;
    target.btnTop = null;
    target.btnBottom = null;
    target.commonBarBack = null;
    target.tabSelectorL = null;
    target.llTabSelectorTop = null;
    target.ivTopSingleImage = null;

    // Removing each listener breaks the link from the view back to the fragment held by the
    // anonymous listener.
    llCommandView.setOnClickListener(null);
    llCommandView = null;
    llCustomerSetting1View.setOnClickListener(null);
    llCustomerSetting1View = null;
    btnTopView.setOnClickListener(null);
    btnTopView = null;
    btnBottomView.setOnClickListener(null);
    btnBottomView = null;
    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
  }
}
