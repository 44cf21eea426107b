/*
 * Exposes the views of the dialog_motion_detected_push layout as final fields, so callers reach
 * them without looking up ids. The inflate overloads build a new view tree from that layout, and
 * the bind overloads wrap a tree that already exists. Each path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.dialog_motion_detected_push, and the library then creates the concrete subclass that
 * fills these fields. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

/**
 * The constructor is protected, so instances come from a subclass obtained through the static
 * factories below rather than from direct construction.
 */
public abstract class DialogMotionDetectedPushBinding extends ViewDataBinding {
  @NonNull
  public final LocalCustomButton btnUpgrade;

  @NonNull
  public final LocalCustomButton cancelBtn;

  @NonNull
  public final CardView cv;

  @NonNull
  public final CardView cvPlanInfo;

  @NonNull
  public final LocalTextView dialogContent;

  @NonNull
  public final LocalTextView dialogHint;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LocalCustomButton okBtn;

  @NonNull
  public final RelativeLayout sosMessageDialogLayout;

  @NonNull
  public final LocalTextView tvRemainCount;

  @NonNull
  public final LocalTextView tvRemainDes;

  /**
   * Receives each view already resolved by the subclass and stores it unchanged; _localFieldCount
   * is the number of observable fields the subclass tracks and goes straight to ViewDataBinding.
   */
  protected DialogMotionDetectedPushBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LocalCustomButton btnUpgrade, LocalCustomButton cancelBtn, CardView cv, CardView cvPlanInfo,
      LocalTextView dialogContent, LocalTextView dialogHint, ImageView imgView, ImageView ivClose,
      LocalCustomButton okBtn, RelativeLayout sosMessageDialogLayout, LocalTextView tvRemainCount,
      LocalTextView tvRemainDes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpgrade = btnUpgrade;
    this.cancelBtn = cancelBtn;
    this.cv = cv;
    this.cvPlanInfo = cvPlanInfo;
    this.dialogContent = dialogContent;
    this.dialogHint = dialogHint;
    this.imgView = imgView;
    this.ivClose = ivClose;
    this.okBtn = okBtn;
    this.sosMessageDialogLayout = sosMessageDialogLayout;
    this.tvRemainCount = tvRemainCount;
    this.tvRemainDes = tvRemainDes;
  }

  @NonNull
  public static DialogMotionDetectedPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters. A null root gives neither.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMotionDetectedPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMotionDetectedPushBinding>inflateInternal(inflater, R.layout.dialog_motion_detected_push, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMotionDetectedPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMotionDetectedPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root has no parent and the
    // caller must add getRoot() to a container itself.
    return ViewDataBinding.<DialogMotionDetectedPushBinding>inflateInternal(inflater, R.layout.dialog_motion_detected_push, null, false, component);
  }

  public static DialogMotionDetectedPushBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMotionDetectedPushBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of a tree inflated from this layout, since the lookup is keyed to
    // R.layout.dialog_motion_detected_push.
    return (DialogMotionDetectedPushBinding)bind(component, view, R.layout.dialog_motion_detected_push);
  }
}
