/*
 * Binds the title view of a DsCamBleScanFragment so that clicks call the fragment's toUp2 through
 * a debouncing listener, and removes that listener again in unbind.
 */
package com.syvazo.dscam;

import android.view.View;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DsCamBleScanFragment_ViewBinding implements Unbinder {
  private DsCamBleScanFragment target;

  private View titleView;

  public DsCamBleScanFragment_ViewBinding(final DsCamBleScanFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title, "method 'toUp2'");
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUp2();
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run only once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    titleView.setOnClickListener(null);
    titleView = null;
  }
}
