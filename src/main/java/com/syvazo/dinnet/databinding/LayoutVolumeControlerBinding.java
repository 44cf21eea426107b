/*
 * Exposes the views of the layout_volume_controler layout as typed fields: five RadioButtons, one
 * for mute and four numbered volume ones, five LocalTextViews and four plain Views.
 * LayoutVolumeControlerBindingImpl looks the views up and passes them to the protected
 * constructor. Callers reach a binding through the static inflate and bind methods, whose shorter
 * overloads fill in DataBindingUtil's default component.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalTextView;

public abstract class LayoutVolumeControlerBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rbMute;

  @NonNull
  public final RadioButton rbVolume1;

  @NonNull
  public final RadioButton rbVolume2;

  @NonNull
  public final RadioButton rbVolume3;

  @NonNull
  public final RadioButton rbVolume4;

  @NonNull
  public final LocalTextView tv1;

  @NonNull
  public final LocalTextView tv2;

  @NonNull
  public final LocalTextView tv3;

  @NonNull
  public final LocalTextView tv4;

  @NonNull
  public final LocalTextView tvMute;

  /**
   * Typed only as View, so callers get no widget-specific methods on the four line fields.
   */
  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine3;

  @NonNull
  public final View vLine4;

  /**
   * LayoutVolumeControlerBindingImpl passes views here by position, not by id. Parameters of one
   * type are interchangeable to the compiler, so reordering them would silently swap fields, for
   * example rbVolume1 with rbVolume2.
   */
  protected LayoutVolumeControlerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton rbMute, RadioButton rbVolume1, RadioButton rbVolume2, RadioButton rbVolume3,
      RadioButton rbVolume4, LocalTextView tv1, LocalTextView tv2, LocalTextView tv3,
      LocalTextView tv4, LocalTextView tvMute, View vLine1, View vLine2, View vLine3, View vLine4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbMute = rbMute;
    this.rbVolume1 = rbVolume1;
    this.rbVolume2 = rbVolume2;
    this.rbVolume3 = rbVolume3;
    this.rbVolume4 = rbVolume4;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvMute = tvMute;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
    this.vLine4 = vLine4;
  }

  @NonNull
  public static LayoutVolumeControlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutVolumeControlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_volume_controler and has the data-binding mapper build the concrete subclass
    // for it; root and attachToRoot keep their LayoutInflater meaning.
    return ViewDataBinding.<LayoutVolumeControlerBinding>inflateInternal(inflater, R.layout.layout_volume_controler, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutVolumeControlerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutVolumeControlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutVolumeControlerBinding>inflateInternal(inflater, R.layout.layout_volume_controler, null, false, component);
  }

  public static LayoutVolumeControlerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVolumeControlerBinding bind(@NonNull View view, @Nullable Object component) {
    // Same path as inflate without the inflation: the mapper builds the binding around view for
    // this layout id.
    return (LayoutVolumeControlerBinding)bind(component, view, R.layout.layout_volume_controler);
  }
}
