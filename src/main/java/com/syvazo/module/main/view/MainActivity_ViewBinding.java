/*
 * Binds MainActivity's view fields to views from its layout and clears them again. The
 * one-argument constructor searches the window's decor view, while the two-argument form takes any
 * root view. unbind nulls every bound field and can succeed only once per binding.
 */
package com.syvazo.module.main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.ui.DragRelativeLayout;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.MainFragmentViewPager;
import com.syvazo.ui.TimeTextView;
import com.syvazo.ui.TopToast;
import com.iget.m5.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when an id is absent or has the
    // wrong type, so a mismatch between layout and activity shows up at bind time.
    target.mMainViewpager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mMainViewpager'", MainFragmentViewPager.class);
    target.mainSosHintLayout = Utils.findRequiredViewAsType(source, R.id.main_sos_hint_layout, "field 'mainSosHintLayout'", DragRelativeLayout.class);
    target.sosTime = Utils.findRequiredViewAsType(source, R.id.sos_time, "field 'sosTime'", TimeTextView.class);
    target.sosImage = Utils.findRequiredViewAsType(source, R.id.sos_image, "field 'sosImage'", ImageView.class);
    target.commonTopToast = Utils.findRequiredViewAsType(source, R.id.common_top_toast, "field 'commonTopToast'", LocalTextView.class);
    target.commonTopToastBlock = Utils.findRequiredViewAsType(source, R.id.common_top_toast_block, "field 'commonTopToastBlock'", LocalTextView.class);
    target.commonTopToastBlockPlugin = Utils.findRequiredViewAsType(source, R.id.common_top_toast_block_plugin, "field 'commonTopToastBlockPlugin'", TextView.class);
    target.commonTopToastLy = Utils.findRequiredViewAsType(source, R.id.common_top_toast_ly, "field 'commonTopToastLy'", TopToast.class);
    target.ivLine1 = Utils.findRequiredViewAsType(source, R.id.iv_line1, "field 'ivLine1'", ImageView.class);
    target.ivLine2 = Utils.findRequiredViewAsType(source, R.id.iv_line2, "field 'ivLine2'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views after unbinding.
    target.mMainViewpager = null;
    target.mainSosHintLayout = null;
    target.sosTime = null;
    target.sosImage = null;
    target.commonTopToast = null;
    target.commonTopToastBlock = null;
    target.commonTopToastBlockPlugin = null;
    target.commonTopToastLy = null;
    target.ivLine1 = null;
    target.ivLine2 = null;
  }
}
