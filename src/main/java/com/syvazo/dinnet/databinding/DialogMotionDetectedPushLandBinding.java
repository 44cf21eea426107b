/*
 * Holds typed references to the views of the dialog_motion_detected_push_land layout. This set
 * differs from the dialog_motion_detected_push binding: llBtn is added and tvRemainCount is
 * absent, so code shared between the two layouts cannot touch a remaining-count text view here.
 * Static inflate overloads create a tree from R.layout.dialog_motion_detected_push_land, and bind
 * overloads attach to an existing one. Both pass through ViewDataBinding, which supplies the
 * concrete subclass that assigns the fields. The shorter overloads fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Abstract with a protected constructor; callers obtain instances from inflate or bind rather than
 * constructing them.
 */
public abstract class DialogMotionDetectedPushLandBinding extends ViewDataBinding {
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

  /**
   * llBtn is the only field here with no counterpart in the dialog_motion_detected_push binding.
   */
  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LocalCustomButton okBtn;

  @NonNull
  public final RelativeLayout sosMessageDialogLayout;

  @NonNull
  public final LocalTextView tvRemainDes;

  /**
   * Every view parameter is assigned as given, in this order. _localFieldCount passes through to
   * ViewDataBinding as the number of observable fields the subclass watches.
   */
  protected DialogMotionDetectedPushLandBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LocalCustomButton btnUpgrade, LocalCustomButton cancelBtn,
      CardView cv, CardView cvPlanInfo, LocalTextView dialogContent, LocalTextView dialogHint,
      ImageView imgView, ImageView ivClose, LinearLayout llBtn, LocalCustomButton okBtn,
      RelativeLayout sosMessageDialogLayout, LocalTextView tvRemainDes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpgrade = btnUpgrade;
    this.cancelBtn = cancelBtn;
    this.cv = cv;
    this.cvPlanInfo = cvPlanInfo;
    this.dialogContent = dialogContent;
    this.dialogHint = dialogHint;
    this.imgView = imgView;
    this.ivClose = ivClose;
    this.llBtn = llBtn;
    this.okBtn = okBtn;
    this.sosMessageDialogLayout = sosMessageDialogLayout;
    this.tvRemainDes = tvRemainDes;
  }

  @NonNull
  public static DialogMotionDetectedPushLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root. False uses root only for layout parameters, and
    // a null root supplies neither.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMotionDetectedPushLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMotionDetectedPushLandBinding>inflateInternal(inflater, R.layout.dialog_motion_detected_push_land, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMotionDetectedPushLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMotionDetectedPushLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller is responsible for placing getRoot() in a
    // container.
    return ViewDataBinding.<DialogMotionDetectedPushLandBinding>inflateInternal(inflater, R.layout.dialog_motion_detected_push_land, null, false, component);
  }

  public static DialogMotionDetectedPushLandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMotionDetectedPushLandBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is applied to whatever binding the library resolves for view with this layout id,
    // so view should be a root inflated from dialog_motion_detected_push_land.
    return (DialogMotionDetectedPushLandBinding)bind(component, view, R.layout.dialog_motion_detected_push_land);
  }
}
