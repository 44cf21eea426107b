/*
 * Binds TiggleDeviceFragment's view fields to the inflated layout and connects six clickable views
 * to its handlers, while the title, two hints, the icon and the second official hint are bound as
 * plain fields. The constructor finds each view by id and casts it to the field's type. For each
 * clickable view it also keeps the view so unbind can detach the listener later. Both the cancel
 * button and the title bar back button call close, so they share one exit path. unbind nulls all
 * eleven fields and clears all six listeners, and it may run only once.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class TiggleDeviceFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null means the binding has already been released.
   */
  private TiggleDeviceFragment target;

  /**
   * The six saved views below exist only so unbind can remove their click listeners.
   */
  private View tiggleDeviceSelectView;

  private View tiggleDeviceBackgroundView;

  private View tiggleDeviceScanView;

  private View tiggleDeviceCancelView;

  private View commonBarBackView;

  private View tiggleDeviceOfficalSelectView;

  public TiggleDeviceFragment_ViewBinding(final TiggleDeviceFragment target, View source) {
    this.target = target;

    View view;
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    target.tiggleDeviceHint = Utils.findRequiredViewAsType(source, R.id.tiggle_device_hint, "field 'tiggleDeviceHint'", LocalTextView.class);
    // A required lookup throws at bind time, with a message naming the field and toSelectType,
    // when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tiggle_device_select, "field 'tiggleDeviceSelect' and method 'toSelectType'");
    target.tiggleDeviceSelect = Utils.castView(view, R.id.tiggle_device_select, "field 'tiggleDeviceSelect'", TextView.class);
    tiggleDeviceSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSelectType();
      }
    });
    // The background layout is clickable itself, so a tap on it calls closeWindow rather than
    // close.
    view = Utils.findRequiredView(source, R.id.tiggle_device_background, "field 'tiggleDeviceBackground' and method 'closeWindow'");
    target.tiggleDeviceBackground = Utils.castView(view, R.id.tiggle_device_background, "field 'tiggleDeviceBackground'", RelativeLayout.class);
    tiggleDeviceBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeWindow();
      }
    });
    view = Utils.findRequiredView(source, R.id.tiggle_device_scan, "field 'tiggleDeviceScan' and method 'toScan'");
    target.tiggleDeviceScan = Utils.castView(view, R.id.tiggle_device_scan, "field 'tiggleDeviceScan'", LocalCustomButton.class);
    tiggleDeviceScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toScan();
      }
    });
    // Cancel and the back button bound next both call close, so a change to close affects both
    // exits.
    view = Utils.findRequiredView(source, R.id.tiggle_device_cancel, "field 'tiggleDeviceCancel' and method 'close'");
    target.tiggleDeviceCancel = Utils.castView(view, R.id.tiggle_device_cancel, "field 'tiggleDeviceCancel'", LocalCustomButton.class);
    tiggleDeviceCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'close'");
    target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
    commonBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // The icon and the hints have no click handler and are bound as plain fields.
    target.tiggleDeviceIcon = Utils.findRequiredViewAsType(source, R.id.tiggle_device_icon, "field 'tiggleDeviceIcon'", ImageView.class);
    target.tiggleDeviceOfficalHint = Utils.findRequiredViewAsType(source, R.id.tiggle_device_offical_hint, "field 'tiggleDeviceOfficalHint'", LocalTextView.class);
    // Follows the same required lookup and debounced click as the select text, but calls
    // toSelectOffical.
    view = Utils.findRequiredView(source, R.id.tiggle_device_offical_select, "field 'tiggleDeviceOfficalSelect' and method 'toSelectOffical'");
    target.tiggleDeviceOfficalSelect = Utils.castView(view, R.id.tiggle_device_offical_select, "field 'tiggleDeviceOfficalSelect'", TextView.class);
    tiggleDeviceOfficalSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSelectOffical();
      }
    });
    target.tiggleDeviceOfficalHint2 = Utils.findRequiredViewAsType(source, R.id.tiggle_device_offical_hint2, "field 'tiggleDeviceOfficalHint2'", LocalTextView.class);
  }

  @Override
  public void unbind() {
    TiggleDeviceFragment target = this.target;
    // Stops a second unbind, which would otherwise reach listener views that have already been set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven fields are reset so the fragment keeps no view references once its view is gone.
    target.commonBarTitle = null;
    target.tiggleDeviceHint = null;
    target.tiggleDeviceSelect = null;
    target.tiggleDeviceBackground = null;
    target.tiggleDeviceScan = null;
    target.tiggleDeviceCancel = null;
    target.commonBarBack = null;
    target.tiggleDeviceIcon = null;
    target.tiggleDeviceOfficalHint = null;
    target.tiggleDeviceOfficalSelect = null;
    target.tiggleDeviceOfficalHint2 = null;

    // Each listener is removed before its saved view reference is dropped.
    tiggleDeviceSelectView.setOnClickListener(null);
    tiggleDeviceSelectView = null;
    tiggleDeviceBackgroundView.setOnClickListener(null);
    tiggleDeviceBackgroundView = null;
    tiggleDeviceScanView.setOnClickListener(null);
    tiggleDeviceScanView = null;
    tiggleDeviceCancelView.setOnClickListener(null);
    tiggleDeviceCancelView = null;
    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
    tiggleDeviceOfficalSelectView.setOnClickListener(null);
    tiggleDeviceOfficalSelectView = null;
  }
}
