/*
 * Binds the contact picker layout to ContactsPickerFragment. The constructor fills commonBarTitle,
 * lvContact and contactSearch, sends left-bar clicks to toSave and back clicks to close, and keeps
 * both clickable views. unbind nulls the fields, then detaches the listeners through the kept
 * references. The required lookups throw if an id is missing from the layout or a view has another
 * type.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class ContactsPickerFragment_ViewBinding implements Unbinder {
  private ContactsPickerFragment target;

  private View commonBarLeftRef;
  private View commonBarBackRef;

  public ContactsPickerFragment_ViewBinding(final ContactsPickerFragment target, View source) {
    this.target = target;

    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    target.lvContact = Utils.findRequiredViewAsType(source, R.id.contact_picker_listview, "field 'lvContact'", ListView.class);
    target.contactSearch = Utils.findRequiredViewAsType(source, R.id.contact_search, "field 'contactSearch'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.common_bar_left, "method 'toSave'");
    commonBarLeftRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_bar_back, "method 'close'");
    commonBarBackRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    ContactsPickerFragment target = this.target;
    // Clearing target below makes a second unbind throw instead of touching views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarTitle = null;
    target.lvContact = null;
    target.contactSearch = null;

    commonBarLeftRef.setOnClickListener(null);
    commonBarLeftRef = null;
    commonBarBackRef.setOnClickListener(null);
    commonBarBackRef = null;
  }
}
