/*
 * Binds a scene screen's header button, title text and RecyclerView into a fragment and sends
 * clicks from two views to its onViewClick handler; unbind clears those fields and listeners, and
 * throws if called a second time.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class SmartButtonSceneFragment_ViewBinding implements Unbinder {
  private SmartButtonSceneFragment target;

  private View commonBarRightView;
  private View settingBackView;

  public SmartButtonSceneFragment_ViewBinding(final SmartButtonSceneFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.common_bar_right, "field 'commonBarRight' and method 'onViewClick'");
    target.commonBarRight = Utils.castView(view, R.id.common_bar_right, "field 'commonBarRight'", ImageView.class);
    commonBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvSceneActionTittle = Utils.findRequiredViewAsType(source, R.id.tv_scene_action_tittle, "field 'tvSceneActionTittle'", LocalTextView.class);
    target.lvSceneAction = Utils.findRequiredViewAsType(source, R.id.lv_scene_action, "field 'lvSceneAction'", RecyclerView.class);
    // setting_back is found only for its click; no fragment field receives it, so it is held
    // solely in settingBackView and its listener.
    view = Utils.findRequiredView(source, R.id.setting_back, "method 'onViewClick'");
    settingBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmartButtonSceneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three fields assigned in the constructor are cleared; the back view had no fragment
    // field to reset.
    target.commonBarRight = null;
    target.tvSceneActionTittle = null;
    target.lvSceneAction = null;

    // The stored private views are used here because the back view cannot be reached through the
    // fragment.
    commonBarRightView.setOnClickListener(null);
    commonBarRightView = null;
    settingBackView.setOnClickListener(null);
    settingBackView = null;
  }
}
