/*
 * Binds SettingFragment's back button, tab strip and pager from the inflated layout and routes
 * debounced back-button clicks to toBack; unbind clears those fields and the listener.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.MainFragmentViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.iget.m5.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  private View view7f090634;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // Looking up a required view throws if the id is missing from the layout, and castView throws
    // if the view has the wrong type, so the layout and the fields must stay in step.
    view = Utils.findRequiredView(source, R.id.setting_back, "field 'settingBack' and method 'toBack'");
    target.settingBack = Utils.castView(view, R.id.setting_back, "field 'settingBack'", ImageView.class);
    // Kept so unbind can remove the click listener from the back view.
    view7f090634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
    target.settingTab = Utils.findRequiredViewAsType(source, R.id.setting_tab, "field 'settingTab'", CommonTabLayout.class);
    target.setttingViewpager = Utils.findRequiredViewAsType(source, R.id.settting_viewpager, "field 'setttingViewpager'", MainFragmentViewPager.class);
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // A second unbind throws, so it must run exactly once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingBack = null;
    target.settingTab = null;
    target.setttingViewpager = null;

    view7f090634.setOnClickListener(null);
    view7f090634 = null;
  }
}
