/*
 * Connects an inflated contact-list layout to its ContactsListFragment. The constructor looks up
 * the title text, the list view and the no-SIM hint and stores them in the fragment's fields. It
 * sends list item taps to toItemClick and back-button clicks to close. It keeps its own references
 * to the two views that carry listeners, so unbind can detach them after it has cleared the
 * fragment's fields.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class ContactsListFragment_ViewBinding implements Unbinder {
  private ContactsListFragment target;

  private View contactListViewRef;
  private View commonBarBackRef;

  public ContactsListFragment_ViewBinding(final ContactsListFragment target, View source) {
    this.target = target;

    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    // The description names both the field and the method, so a missing view is reported against
    // both bindings; the view is looked up once and then cast, because it is both stored and given
    // a listener.
    View view = Utils.findRequiredView(source, R.id.contact_list_view, "field 'contactListView' and method 'toItemClick'");
    target.contactListView = Utils.castView(view, R.id.contact_list_view, "field 'contactListView'", ListView.class);
    // unbind uses this reference rather than the fragment field, because it nulls
    // target.contactListView before it removes the item listener.
    contactListViewRef = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.toItemClick(p0, p1, p2, p3);
      }
    });
    target.contactNoSimHint = Utils.findRequiredViewAsType(source, R.id.contact_no_sim_hint, "field 'contactNoSimHint'", LocalTextView.class);
    view = Utils.findRequiredView(source, R.id.common_bar_back, "method 'close'");
    commonBarBackRef = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that comes in before the previous
    // one has been handled, so a quick double tap calls close once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    ContactsListFragment target = this.target;
    // Clearing target below makes unbind one-shot; this check is what tells a repeated call from
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarTitle = null;
    target.contactListView = null;
    target.contactNoSimHint = null;

    ((AdapterView<?>) contactListViewRef).setOnItemClickListener(null);
    contactListViewRef = null;

    commonBarBackRef.setOnClickListener(null);
    commonBarBackRef = null;
  }
}
