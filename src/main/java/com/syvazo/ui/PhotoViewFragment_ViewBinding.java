/*
 * ButterKnife binding that ties PhotoViewFragment's photoview field to the R.id.photoview view and
 * sends its clicks to toClose through a debouncing listener. The constructor does the lookup and
 * wiring. unbind clears the field, the listener and its own references.
 */
package com.syvazo.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.iget.m5.R;

public class PhotoViewFragment_ViewBinding implements Unbinder {
  private PhotoViewFragment target;

  private View photoviewView;

  public PhotoViewFragment_ViewBinding(final PhotoViewFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.photoview, "field 'photoview' and method 'toClose'");
    target.photoview = Utils.castView(view, R.id.photoview, "field 'photoview'", PhotoView.class);
    photoviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClose();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoViewFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoview = null;

    photoviewView.setOnClickListener(null);
    photoviewView = null;
  }
}
