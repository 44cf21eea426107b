/*
 * Wires the views of a full-screen play activity's layout into that activity's fields and routes
 * their touches and clicks to its methods. The two-argument constructor looks up each view by
 * resource id, assigns the field-backed ones to the target, and keeps every view that received a
 * listener in a private field of its own. The speak button, the four move directions and the two
 * zoom controls forward the raw MotionEvent and return the target's result; every other control
 * uses a debounced click listener. unbind() reverses all of this and may run only once, after
 * construction: it nulls the target's fields, detaches every listener and drops the stored views.
 */
package com.syvazo.module.ipc.heartlai;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.module.ipc.player.CameraVideoView;
import com.syvazo.ui.MyViewFlipper;
import com.iget.m5.R;

public class HeartLaiFullPlayActivity_ViewBinding implements Unbinder {

  /**
   * Activity being bound. It is null after unbind(), which is how a second unbind() call is
   * detected.
   */
  private HeartLaiFullPlayActivity target;

  /**
   * Each View field from here down holds a view that got a listener, kept only so unbind() can
   * detach that listener later.
   */
  private View speakBtnView;

  private View moveView;

  private View listenerView;

  private View speakView;

  private View snapshotView;

  private View commonBarBackView;

  private View fullScreenView;

  private View moveBackView;

  private View speakBackView;

  private View moveLeftView;

  private View moveRightView;

  private View moveUpView;

  private View moveDownView;

  private View zoomInView;

  private View zoomOutView;

  /**
   * Uses the activity window's decor view as the search root, so the activity's layout must
   * already be set or the required lookups fail.
   */
  public HeartLaiFullPlayActivity_ViewBinding(HeartLaiFullPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The view argument is the root searched for every id. Each findRequired call throws if the id
   * is absent, and castView throws if the view has another type, so a mismatched layout fails here
   * at bind time.
   */
  public HeartLaiFullPlayActivity_ViewBinding(final HeartLaiFullPlayActivity target, View view) {
    this.target = target;

    target.commonBarTitle = Utils.findRequiredViewAsType(view, R.id.common_bar_title, "field 'commonBarTitle'", TextView.class);
    target.mVideoView = Utils.findRequiredViewAsType(view, R.id.video_view, "field 'mVideoView'", CameraVideoView.class);
    target.ipcControlMain = Utils.findRequiredViewAsType(view, R.id.ipc_control_main, "field 'ipcControlMain'", LinearLayout.class);
    target.ipcControlFlipper = Utils.findRequiredViewAsType(view, R.id.ipc_control_flipper, "field 'ipcControlFlipper'", MyViewFlipper.class);
    // The lookup description names both the field and toTalk, so a failure message points at both
    // uses of this one view.
    View view1 = Utils.findRequiredView(view, R.id.ipc_control_speak_btn, "field 'ipcControlSpeakBtn' and method 'toTalk'");
    target.ipcControlSpeakBtn = Utils.castView(view1, R.id.ipc_control_speak_btn, "field 'ipcControlSpeakBtn'", ImageView.class);
    speakBtnView = view1;
    // A touch listener rather than a click listener, so the target receives each MotionEvent,
    // including press and release. Its boolean result tells Android whether the event is consumed.
    view1.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.toTalk(p0, p1);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.ipc_control_move, "field 'ipcControlMove' and method 'toMove'");
    target.ipcControlMove = Utils.castView(view1, R.id.ipc_control_move, "field 'ipcControlMove'", Button.class);
    moveView = view1;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been handled, so a quick double tap calls toMove() once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMove();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.ipc_control_listener, "field 'ipcControlListener' and method 'toListener'");
    target.ipcControlListener = Utils.castView(view1, R.id.ipc_control_listener, "field 'ipcControlListener'", Button.class);
    listenerView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toListener();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.ipc_control_speak, "field 'ipcControlSpeak' and method 'toSpeakLayout'");
    target.ipcControlSpeak = Utils.castView(view1, R.id.ipc_control_speak, "field 'ipcControlSpeak'", Button.class);
    speakView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSpeakLayout();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.ipc_control_snapshot, "field 'ipcControlSnapshot' and method 'toSnapshot'");
    target.ipcControlSnapshot = Utils.castView(view1, R.id.ipc_control_snapshot, "field 'ipcControlSnapshot'", Button.class);
    snapshotView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSnapshot();
      }
    });
    // From here on the views are only listener targets, so no activity field is assigned for them.
    view1 = Utils.findRequiredView(view, R.id.common_bar_back, "method 'close'");
    commonBarBackView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // The full-screen control and the title bar's back view both call close(), so both exit the
    // same way.
    view1 = Utils.findRequiredView(view, R.id.ipc_full_screen, "method 'close'");
    fullScreenView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // The back views of the move and speak panels both call toMainControl().
    view1 = Utils.findRequiredView(view, R.id.ipc_control_move_back, "method 'toMainControl'");
    moveBackView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMainControl();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.ipc_control_speak_back, "method 'toMainControl'");
    speakBackView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMainControl();
      }
    });
    // Direction and zoom controls use touch listeners, so the target gets every MotionEvent of a
    // gesture rather than a single completed click.
    view1 = Utils.findRequiredView(view, R.id.ipc_control_move_left, "method 'toMoveLeft'");
    moveLeftView = view1;
    view1.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.toMoveLeft(p0, p1);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.ipc_control_move_right, "method 'toMoveRight'");
    moveRightView = view1;
    view1.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.toMoveRight(p0, p1);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.ipc_control_move_up, "method 'toMoveUp'");
    moveUpView = view1;
    view1.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.toMoveUp(p0, p1);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.ipc_control_move_down, "method 'toMoveDown'");
    moveDownView = view1;
    view1.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.toMoveDown(p0, p1);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.ipc_control_move_zoom_in, "method 'toZoomIn'");
    zoomInView = view1;
    view1.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.toZoomIn(p0, p1);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.ipc_control_move_zoom_out, "method 'toZoomOut'");
    zoomOutView = view1;
    view1.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.toZoomOut(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before any other work, so a
    // repeated call hits the null check and throws instead of running a second time.
    HeartLaiFullPlayActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the activity's view fields means the activity no longer references these views after
    // unbinding.
    target.commonBarTitle = null;
    target.mVideoView = null;
    target.ipcControlMain = null;
    target.ipcControlFlipper = null;
    target.ipcControlSpeakBtn = null;
    target.ipcControlMove = null;
    target.ipcControlListener = null;
    target.ipcControlSpeak = null;
    target.ipcControlSnapshot = null;

    // Each listener is removed with the same setter that installed it, touch for touch and click
    // for click. Nulling the stored view afterwards drops this object's own reference to it.
    speakBtnView.setOnTouchListener(null);
    speakBtnView = null;
    moveView.setOnClickListener(null);
    moveView = null;
    listenerView.setOnClickListener(null);
    listenerView = null;
    speakView.setOnClickListener(null);
    speakView = null;
    snapshotView.setOnClickListener(null);
    snapshotView = null;
    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
    fullScreenView.setOnClickListener(null);
    fullScreenView = null;
    moveBackView.setOnClickListener(null);
    moveBackView = null;
    speakBackView.setOnClickListener(null);
    speakBackView = null;
    moveLeftView.setOnTouchListener(null);
    moveLeftView = null;
    moveRightView.setOnTouchListener(null);
    moveRightView = null;
    moveUpView.setOnTouchListener(null);
    moveUpView = null;
    moveDownView.setOnTouchListener(null);
    moveDownView = null;
    zoomInView.setOnTouchListener(null);
    zoomInView = null;
    zoomOutView.setOnTouchListener(null);
    zoomOutView = null;
  }
}
