/*
 * Connects PasswordActivity's annotated fields to views in the inflated layout and routes taps on
 * the ten digit buttons and the delete view to target.onClick. The constructor finds every view
 * with Utils.findRequiredView or findRequiredViewAsType, which throw when a required view is
 * missing or has the wrong type. It keeps each clickable view in its own field. unbind reverses
 * this: it nulls the target's view fields, removes every listener and drops its own references,
 * and it can run only once.
 */
package com.syvazo.module.app.password;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

/**
 * ButterKnife.bind returns this object as the Unbinder that PasswordActivity stores and later
 * calls in onDestroyView.
 */
public class PasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how unbind detects a second
   * call.
   */
  private PasswordActivity target;

  /**
   * One field per view that received a click listener, kept so unbind can detach that listener
   * later; title and layout have none.
   */
  private View view7f090148;

  private View view7f09014c;

  private View view7f09014b;

  private View view7f090146;

  private View view7f090145;

  private View view7f09014a;

  private View view7f090149;

  private View view7f090144;

  private View view7f090147;

  private View view7f09014d;

  private View view7f090532;

  /**
   * source must be the root of the inflated password_check_layout; every lookup below is required,
   * so a layout lacking any of these ids stops binding with an exception.
   */
  public PasswordActivity_ViewBinding(final PasswordActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup: found once, cast into the target's typed field, then
    // stored in its own field before the listener is attached.
    View view;
    target.paswordCheckOne = Utils.findRequiredView(source, R.id.pasword_check_one, "field 'paswordCheckOne'");
    target.paswordCheckTwo = Utils.findRequiredView(source, R.id.pasword_check_two, "field 'paswordCheckTwo'");
    target.paswordCheckThree = Utils.findRequiredView(source, R.id.pasword_check_three, "field 'paswordCheckThree'");
    target.paswordCheckFour = Utils.findRequiredView(source, R.id.pasword_check_four, "field 'paswordCheckFour'");
    target.paswordCheckFive = Utils.findRequiredView(source, R.id.pasword_check_five, "field 'paswordCheckFive'");
    target.paswordCheckSix = Utils.findRequiredView(source, R.id.pasword_check_six, "field 'paswordCheckSix'");
    // The description names both the field and onClick because this one view serves both bindings,
    // and it appears in the failure message.
    view = Utils.findRequiredView(source, R.id.password_check_delete, "field 'passwordCheckDelete' and method 'onClick'");
    target.passwordCheckDelete = Utils.castView(view, R.id.password_check_delete, "field 'passwordCheckDelete'", LocalTextView.class);
    view7f090532 = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // debounced, so a fast burst of taps can register fewer digits than were pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes the clicked view itself; onClick tells the digits and delete apart
        // by view.getId().
        target.onClick(p0);
      }
    });
    // Views without listeners are found and cast in one step with findRequiredViewAsType and get
    // no stored view field.
    target.passwordCheckTitle = Utils.findRequiredViewAsType(source, R.id.password_check_title, "field 'passwordCheckTitle'", LocalTextView.class);
    view = Utils.findRequiredView(source, R.id.button_one, "field 'buttonOne' and method 'onClick'");
    target.buttonOne = Utils.castView(view, R.id.button_one, "field 'buttonOne'", Button.class);
    view7f090148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_two, "field 'buttonTwo' and method 'onClick'");
    target.buttonTwo = Utils.castView(view, R.id.button_two, "field 'buttonTwo'", Button.class);
    view7f09014c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_three, "field 'buttonThree' and method 'onClick'");
    target.buttonThree = Utils.castView(view, R.id.button_three, "field 'buttonThree'", Button.class);
    view7f09014b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_four, "field 'buttonFour' and method 'onClick'");
    target.buttonFour = Utils.castView(view, R.id.button_four, "field 'buttonFour'", Button.class);
    view7f090146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_five, "field 'buttonFive' and method 'onClick'");
    target.buttonFive = Utils.castView(view, R.id.button_five, "field 'buttonFive'", Button.class);
    view7f090145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_six, "field 'buttonSix' and method 'onClick'");
    target.buttonSix = Utils.castView(view, R.id.button_six, "field 'buttonSix'", Button.class);
    view7f09014a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_seven, "field 'buttonSeven' and method 'onClick'");
    target.buttonSeven = Utils.castView(view, R.id.button_seven, "field 'buttonSeven'", Button.class);
    view7f090149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_eight, "field 'buttonEight' and method 'onClick'");
    target.buttonEight = Utils.castView(view, R.id.button_eight, "field 'buttonEight'", Button.class);
    view7f090144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_nine, "field 'buttonNine' and method 'onClick'");
    target.buttonNine = Utils.castView(view, R.id.button_nine, "field 'buttonNine'", Button.class);
    view7f090147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_zero, "field 'buttonZero' and method 'onClick'");
    target.buttonZero = Utils.castView(view, R.id.button_zero, "field 'buttonZero'", Button.class);
    view7f09014d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the layout the shake animation in onCreateView moves.
    target.passwordCheckLayout = Utils.findRequiredViewAsType(source, R.id.password_check_layout, "field 'passwordCheckLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PasswordActivity target = this.target;
    // A second call throws IllegalStateException instead of repeating the cleanup on already-null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released before any field is touched.
    this.target = null;

    // From here on the fragment's view fields are null, so any of its code that runs afterwards
    // must not read them.
    target.paswordCheckOne = null;
    target.paswordCheckTwo = null;
    target.paswordCheckThree = null;
    target.paswordCheckFour = null;
    target.paswordCheckFive = null;
    target.paswordCheckSix = null;
    target.passwordCheckDelete = null;
    target.passwordCheckTitle = null;
    target.buttonOne = null;
    target.buttonTwo = null;
    target.buttonThree = null;
    target.buttonFour = null;
    target.buttonFive = null;
    target.buttonSix = null;
    target.buttonSeven = null;
    target.buttonEight = null;
    target.buttonNine = null;
    target.buttonZero = null;
    target.passwordCheckLayout = null;

    // Removing each listener stops a late click from reaching onClick on a fragment whose fields
    // are already null; the stored view is then dropped.
    view7f090532.setOnClickListener(null);
    view7f090532 = null;
    view7f090148.setOnClickListener(null);
    view7f090148 = null;
    view7f09014c.setOnClickListener(null);
    view7f09014c = null;
    view7f09014b.setOnClickListener(null);
    view7f09014b = null;
    view7f090146.setOnClickListener(null);
    view7f090146 = null;
    view7f090145.setOnClickListener(null);
    view7f090145 = null;
    view7f09014a.setOnClickListener(null);
    view7f09014a = null;
    view7f090149.setOnClickListener(null);
    view7f090149 = null;
    view7f090144.setOnClickListener(null);
    view7f090144 = null;
    view7f090147.setOnClickListener(null);
    view7f090147 = null;
    view7f09014d.setOnClickListener(null);
    view7f09014d = null;
  }
}
