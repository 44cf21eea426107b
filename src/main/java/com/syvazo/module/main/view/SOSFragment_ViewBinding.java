/*
 * Looks up the SOSFragment's views inside a given root view and stores them in the fragment's
 * fields, then sends clicks on the stop and ignore buttons to toStop and toIgnore. The constructor
 * does all the binding at once. unbind undoes it and may be called only once per binding, after
 * which the fragment's view fields are null.
 */
package com.syvazo.module.main.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.CircularView;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.TimeTextView;
import com.iget.m5.R;

public class SOSFragment_ViewBinding implements Unbinder {
  private SOSFragment target;

  /**
   * Holds the raw stop button view so unbind can still detach its listener after the fragment's
   * field has been cleared.
   */
  private View sosStopView;
  private View sosIgnoreView;

  public SOSFragment_ViewBinding(final SOSFragment target, View source) {
    this.target = target;

    target.sosTitle = Utils.findRequiredViewAsType(source, R.id.sos_title, "field 'sosTitle'", LocalTextView.class);
    target.sosAvator = Utils.findRequiredViewAsType(source, R.id.sos_avator, "field 'sosAvator'", CircularView.class);
    target.sosName = Utils.findRequiredViewAsType(source, R.id.sos_name, "field 'sosName'", TextView.class);
    target.sosDescription = Utils.findRequiredViewAsType(source, R.id.sos_description, "field 'sosDescription'", LocalTextView.class);
    View view;
    // A required lookup fails at once if the id is missing, with an error that names the field and
    // method from this description string, instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.sos_stop, "field 'sosStop' and method 'toStop'");
    target.sosStop = Utils.castView(view, R.id.sos_stop, "field 'sosStop'", LocalCustomButton.class);
    sosStopView = view;
    // The debouncing listener ignores clicks that follow too closely on one it has just handled,
    // so a quick double tap calls toStop only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toStop();
      }
    });
    view = Utils.findRequiredView(source, R.id.sos_ignore, "field 'sosIgnore' and method 'toIgnore'");
    target.sosIgnore = Utils.castView(view, R.id.sos_ignore, "field 'sosIgnore'", LocalCustomButton.class);
    sosIgnoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toIgnore();
      }
    });
    target.sosTime = Utils.findRequiredViewAsType(source, R.id.sos_time, "field 'sosTime'", TimeTextView.class);
    target.sosIntimidationDescription = Utils.findRequiredViewAsType(source, R.id.sos_intimidation_description, "field 'sosIntimidationDescription'", LocalTextView.class);
  }

  @Override
  public void unbind() {
    SOSFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sosTitle = null;
    target.sosAvator = null;
    target.sosName = null;
    target.sosDescription = null;
    target.sosStop = null;
    target.sosIgnore = null;
    target.sosTime = null;
    target.sosIntimidationDescription = null;

    // Removing the listeners stops the views from keeping a reference to the fragment through the
    // anonymous listeners.
    sosStopView.setOnClickListener(null);
    sosStopView = null;
    sosIgnoreView.setOnClickListener(null);
    sosIgnoreView = null;
  }
}
