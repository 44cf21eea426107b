/*
 * Typed access to the views of the fragment_dscam_ipc_sdcard layout. These are a format button, an
 * SD card image, a NumberProgressBar, a storage switch and several LocalTextView labels, plus the
 * included title bar as a nested binding. Instances come only from the inflate and bind factories.
 * These let the data binding base class build the concrete subclass and pass the found views to
 * the protected constructor, so every field is set when a factory returns.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.syvazo.dinnet.R;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public abstract class FragmentDscamIpcSdcardBinding extends ViewDataBinding {
  @NonNull
  public final LocalCustomButton btFormat;

  @NonNull
  public final ImageView imSdCard;

  /**
   * A progress bar from the com.daimajia.numberprogressbar library, not the platform ProgressBar.
   */
  @NonNull
  public final NumberProgressBar pbSdCard;

  @NonNull
  public final IOSSwitch switchTurnOnStorage;

  /**
   * Nested binding of the included title bar; its views are reached through its own fields.
   */
  @NonNull
  public final CommonTitleBarBinding title;

  @NonNull
  public final LocalTextView tvSdCard;

  @NonNull
  public final LocalTextView tvSdCardHint;

  @NonNull
  public final LocalTextView tvSdCardUse;

  @NonNull
  public final LocalTextView tvTurnOnStorage;

  @NonNull
  public final LocalTextView tvVideoFile;

  /**
   * Each view is stored once in a final field; _localFieldCount tells the base class how many
   * observable local fields to track.
   */
  protected FragmentDscamIpcSdcardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LocalCustomButton btFormat, ImageView imSdCard,
      NumberProgressBar pbSdCard, IOSSwitch switchTurnOnStorage, CommonTitleBarBinding title,
      LocalTextView tvSdCard, LocalTextView tvSdCardHint, LocalTextView tvSdCardUse,
      LocalTextView tvTurnOnStorage, LocalTextView tvVideoFile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btFormat = btFormat;
    this.imSdCard = imSdCard;
    this.pbSdCard = pbSdCard;
    this.switchTurnOnStorage = switchTurnOnStorage;
    this.title = title;
    this.tvSdCard = tvSdCard;
    this.tvSdCardHint = tvSdCardHint;
    this.tvSdCardUse = tvSdCardUse;
    this.tvTurnOnStorage = tvTurnOnStorage;
    this.tvVideoFile = tvVideoFile;
  }

  @NonNull
  public static FragmentDscamIpcSdcardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With attachToRoot false, root only provides layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDscamIpcSdcardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_dscam_ipc_sdcard and returns its binding; the component may be null.
    return ViewDataBinding.<FragmentDscamIpcSdcardBinding>inflateInternal(inflater, R.layout.fragment_dscam_ipc_sdcard, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root view must be attached by the caller.
   */
  @NonNull
  public static FragmentDscamIpcSdcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDscamIpcSdcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDscamIpcSdcardBinding>inflateInternal(inflater, R.layout.fragment_dscam_ipc_sdcard, null, false, component);
  }

  /**
   * Wraps a view that is expected to be the root of an already inflated fragment_dscam_ipc_sdcard.
   */
  public static FragmentDscamIpcSdcardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDscamIpcSdcardBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds the binding for this layout id, and the cast narrows it to this type.
    return (FragmentDscamIpcSdcardBinding)bind(component, view, R.layout.fragment_dscam_ipc_sdcard);
  }
}
