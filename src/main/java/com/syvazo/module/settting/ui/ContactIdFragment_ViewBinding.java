/*
 * Wires a ContactIdFragment to its inflated layout. The constructor finds each required view by
 * id, casts it to the declared type and assigns it to the fragment's field. It also hooks the back
 * view and the left icon view to toClose and toSave through debounced click listeners. A single
 * call to unbind undoes this, nulling the fields and removing both listeners.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class ContactIdFragment_ViewBinding implements Unbinder {
  private ContactIdFragment target;

  /**
   * The clicked views are held so that unbind can remove their listeners.
   */
  private View viewCommonBarBack;

  private View viewCommonBarLeftIcon;

  @UiThread
  public ContactIdFragment_ViewBinding(final ContactIdFragment target, View source) {
    this.target = target;

    View view;
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    target.contactIdHit = Utils.findRequiredViewAsType(source, R.id.contact_id_hit, "field 'contactIdHit'", LocalTextView.class);
    target.contactidSwitch = Utils.findRequiredViewAsType(source, R.id.contactid_switch, "field 'contactidSwitch'", IOSSwitch.class);
    target.contactId = Utils.findRequiredViewAsType(source, R.id.contact_id, "field 'contactId'", EditText.class);
    target.phoneZone = Utils.findRequiredViewAsType(source, R.id.phone_zone, "field 'phoneZone'", EditText.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.common_bar_back, "method 'toClose'");
    viewCommonBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClose();
      }
    });
    // The left icon view is the save control; clicking it runs the input checks in toSave.
    view = Utils.findRequiredView(source, R.id.common_bar_left_icon, "method 'toSave'");
    viewCommonBarLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactIdFragment target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarTitle = null;
    target.contactIdHit = null;
    target.contactidSwitch = null;
    target.contactId = null;
    target.phoneZone = null;
    target.phoneText = null;

    viewCommonBarBack.setOnClickListener(null);
    viewCommonBarBack = null;
    viewCommonBarLeftIcon.setOnClickListener(null);
    viewCommonBarLeftIcon = null;
  }
}
