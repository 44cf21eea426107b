/*
 * Connects RelayControlFragment's annotated fields and handlers to the views of an inflated
 * layout. The constructor finds each required view in source, casts it into the matching fragment
 * field and attaches listeners: the three relay buttons share a touch handler that forwards to
 * toBtnUp, and the back and right title-bar views get click listeners that call toClose and
 * toEdit. unbind reverses all of this and may run only once per instance.
 */
package com.syvazo.module.settting.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class RelayControlFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private RelayControlFragment target;

  /**
   * Each view that has a listener attached is kept so that unbind can detach it later.
   */
  private View btnRelayUpView;

  private View btnRelayStopView;

  private View btnRelayDownView;

  private View commonBarBackView;

  private View commonBarRightView;

  public RelayControlFragment_ViewBinding(final RelayControlFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field or method in the error raised when the view is missing or
    // has the wrong type.
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_relay_up, "field 'btnRelayUp' and method 'toBtnUp'");
    target.btnRelayUp = Utils.castView(view, R.id.btn_relay_up, "field 'btnRelayUp'", Button.class);
    btnRelayUpView = view;
    // The touch result from toBtnUp is returned as is, so the event is not consumed and the button
    // keeps its own behaviour.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.toBtnUp(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_relay_stop, "field 'btnRelayStop' and method 'toBtnUp'");
    target.btnRelayStop = Utils.castView(view, R.id.btn_relay_stop, "field 'btnRelayStop'", Button.class);
    btnRelayStopView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.toBtnUp(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_relay_down, "field 'btnRelayDown' and method 'toBtnUp'");
    target.btnRelayDown = Utils.castView(view, R.id.btn_relay_down, "field 'btnRelayDown'", Button.class);
    btnRelayDownView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.toBtnUp(p0, p1);
      }
    });
    target.btnRelayUpLoading = Utils.findRequiredViewAsType(source, R.id.btn_relay_up_loading, "field 'btnRelayUpLoading'", ImageView.class);
    target.btnRelayStopLoading = Utils.findRequiredViewAsType(source, R.id.btn_relay_stop_loading, "field 'btnRelayStopLoading'", ImageView.class);
    target.btnRelayDownLoading = Utils.findRequiredViewAsType(source, R.id.btn_relay_down_loading, "field 'btnRelayDownLoading'", ImageView.class);
    target.bgUp = Utils.findRequiredViewAsType(source, R.id.bg_up, "field 'bgUp'", ImageView.class);
    target.bgDown = Utils.findRequiredViewAsType(source, R.id.bg_down, "field 'bgDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_bar_back, "method 'toClose'");
    commonBarBackView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not close the
    // screen or open the edit screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_bar_right, "method 'toEdit'");
    commonBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toEdit();
      }
    });
  }

  @Override
  public void unbind() {
    RelayControlFragment target = this.target;
    // A second call to unbind fails here instead of clearing fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old views be released once the fragment's view
    // is destroyed.
    target.commonBarTitle = null;
    target.btnRelayUp = null;
    target.btnRelayStop = null;
    target.btnRelayDown = null;
    target.btnRelayUpLoading = null;
    target.btnRelayStopLoading = null;
    target.btnRelayDownLoading = null;
    target.bgUp = null;
    target.bgDown = null;

    // Detaching the listeners removes the views' references back to the fragment through its
    // handlers.
    btnRelayUpView.setOnTouchListener(null);
    btnRelayUpView = null;
    btnRelayStopView.setOnTouchListener(null);
    btnRelayStopView = null;
    btnRelayDownView.setOnTouchListener(null);
    btnRelayDownView = null;
    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
    commonBarRightView.setOnClickListener(null);
    commonBarRightView = null;
  }
}
