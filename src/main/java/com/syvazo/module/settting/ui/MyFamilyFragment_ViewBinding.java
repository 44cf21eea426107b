/*
 * Binds MyFamilyFragment's title and device list views by id through ButterKnife. It wires list
 * item clicks to toAction, the back button to close and the add button to toAddHome. The views
 * that get listeners are kept so unbind can remove those listeners and null the fragment's fields.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class MyFamilyFragment_ViewBinding implements Unbinder {
  private MyFamilyFragment target;

  private View myDeviceListviewView;

  private View commonBarBackView;

  private View commonBarAddView;

  public MyFamilyFragment_ViewBinding(final MyFamilyFragment target, View source) {
    this.target = target;

    View view;
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    view = Utils.findRequiredView(source, R.id.my_device_listview, "field 'myDeviceListview' and method 'toAction'");
    target.myDeviceListview = Utils.castView(view, R.id.my_device_listview, "field 'myDeviceListview'", SwipeMenuListView.class);
    myDeviceListviewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.toAction(p0, p1, p2, p3);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_bar_back, "method 'close'");
    commonBarBackView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on one already being
    // handled, so close is not triggered twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_bar_add, "method 'toAddHome'");
    commonBarAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAddHome();
      }
    });
  }

  @Override
  public void unbind() {
    MyFamilyFragment target = this.target;
    // unbind may run only once; a second call throws, because target is set to null here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarTitle = null;
    target.myDeviceListview = null;

    ((AdapterView<?>) myDeviceListviewView).setOnItemClickListener(null);
    myDeviceListviewView = null;
    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
    commonBarAddView.setOnClickListener(null);
    commonBarAddView = null;
  }
}
