/*
 * Sets the btnJoin field of a MyFamilyListAdapter bottom-row holder from its row view and clears
 * it on unbind.
 */
package com.syvazo.module.settting.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalCustomButton;
import com.iget.m5.R;

public class MyFamilyListAdapter$BottomViewHolder_ViewBinding implements Unbinder {
  private MyFamilyListAdapter.BottomViewHolder target;

  public MyFamilyListAdapter$BottomViewHolder_ViewBinding(MyFamilyListAdapter.BottomViewHolder target,
      View source) {
    this.target = target;

    // Throws if the view with id btn_join is missing or is not a LocalCustomButton.
    target.btnJoin = Utils.findRequiredViewAsType(source, R.id.btn_join, "field 'btnJoin'", LocalCustomButton.class);
  }

  @Override
  public void unbind() {
    MyFamilyListAdapter.BottomViewHolder target = this.target;
    // target is nulled by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnJoin = null;
  }
}
