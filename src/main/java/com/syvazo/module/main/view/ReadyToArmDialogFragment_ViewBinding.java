/*
 * Connects the dialog's view fields to views in its inflated layout and routes taps on the three
 * buttons to toExecute, toCancal and knowIt. The constructor finds each required view by ID, casts
 * it and assigns it to the fragment's package-visible field. It keeps each button view so that
 * unbind can later detach the listeners.
 */
package com.syvazo.module.main.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public class ReadyToArmDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  private ReadyToArmDialogFragment target;

  /**
   * Button views are kept only so that unbind can remove their click listeners.
   */
  private View viewBtnExecute;
  private View viewBtnCancal;
  private View viewBtnKnow;

  public ReadyToArmDialogFragment_ViewBinding(final ReadyToArmDialogFragment target, View source) {
    this.target = target;

    // The findRequired helpers fail with the given description when the layout lacks the ID or the
    // view has the wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LocalTextView.class);
    target.line = Utils.findRequiredView(source, com.iget.m5.R.id.line, "field 'line'");
    target.readyToArmHint = Utils.findRequiredViewAsType(source, com.iget.m5.R.id.ready_to_arm_hint, "field 'readyToArmHint'", LocalTextView.class);
    View view;
    view = Utils.findRequiredView(source, com.iget.m5.R.id.btn_execute, "field 'btnExecute' and method 'toExecute'");
    target.btnExecute = Utils.castView(view, com.iget.m5.R.id.btn_execute, "field 'btnExecute'", LocalCustomButton.class);
    viewBtnExecute = view;
    // The debouncing listener drops taps that come in quick succession, so a double tap does not
    // submit the arm command twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toExecute();
      }
    });
    view = Utils.findRequiredView(source, com.iget.m5.R.id.btn_cancal, "field 'btnCancal' and method 'toCancal'");
    target.btnCancal = Utils.castView(view, com.iget.m5.R.id.btn_cancal, "field 'btnCancal'", LocalCustomButton.class);
    viewBtnCancal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCancal();
      }
    });
    view = Utils.findRequiredView(source, com.iget.m5.R.id.btn_know, "field 'btnKnow' and method 'knowIt'");
    target.btnKnow = Utils.castView(view, com.iget.m5.R.id.btn_know, "field 'btnKnow'", LocalCustomButton.class);
    viewBtnKnow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.knowIt();
      }
    });
    target.notClosedDoorRecyclerView = Utils.findRequiredViewAsType(source, com.iget.m5.R.id.not_closed_door_recycler_view, "field 'notClosedDoorRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReadyToArmDialogFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.line = null;
    target.readyToArmHint = null;
    target.btnExecute = null;
    target.btnCancal = null;
    target.btnKnow = null;
    target.notClosedDoorRecyclerView = null;

    // Detaching the listeners stops the views from keeping the fragment reachable after unbind.
    viewBtnExecute.setOnClickListener(null);
    viewBtnExecute = null;
    viewBtnCancal.setOnClickListener(null);
    viewBtnCancal = null;
    viewBtnKnow.setOnClickListener(null);
    viewBtnKnow = null;
  }
}
