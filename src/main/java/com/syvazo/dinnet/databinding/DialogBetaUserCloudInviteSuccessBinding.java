/*
 * Gives typed access to the five views of the dialog_beta_user_cloud_invite_success layout and
 * supplies static inflate and bind factories for it. The public factories without a component
 * delegate to deprecated overloads using DataBindingUtil's default component. Those overloads pass
 * the layout id to ViewDataBinding and return the resulting binding, so a caller can either
 * inflate fresh views or attach to a view inflated earlier from the same layout.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public abstract class DialogBetaUserCloudInviteSuccessBinding extends ViewDataBinding {
  public final CardView cv;

  public final LocalTextView dialogContent;

  public final ImageView imgView;

  public final LocalCustomButton okBtn;

  public final RelativeLayout sosMessageDialogLayout;

  /**
   * Fields are final and set only here, so each reference stays tied to the view tree this binding
   * was built from.
   */
  protected DialogBetaUserCloudInviteSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cv, LocalTextView dialogContent, ImageView imgView,
      LocalCustomButton okBtn, RelativeLayout sosMessageDialogLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cv = cv;
    this.dialogContent = dialogContent;
    this.imgView = imgView;
    this.okBtn = okBtn;
    this.sosMessageDialogLayout = sosMessageDialogLayout;
  }

  public static DialogBetaUserCloudInviteSuccessBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBetaUserCloudInviteSuccessBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<DialogBetaUserCloudInviteSuccessBinding>inflateInternal(inflater, R.layout.dialog_beta_user_cloud_invite_success, root, attachToRoot, component);
  }

  public static DialogBetaUserCloudInviteSuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBetaUserCloudInviteSuccessBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and attachToRoot false, so the root view carries no parent-derived
    // layout params until it is added somewhere.
    return ViewDataBinding.<DialogBetaUserCloudInviteSuccessBinding>inflateInternal(inflater, R.layout.dialog_beta_user_cloud_invite_success, null, false, component);
  }

  public static DialogBetaUserCloudInviteSuccessBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBetaUserCloudInviteSuccessBinding bind(View view, Object component) {
    // Only the three-argument bind needs a cast, because it returns a plain ViewDataBinding; view
    // should be the root of a tree inflated from this layout id.
    return (DialogBetaUserCloudInviteSuccessBinding)bind(component, view, R.layout.dialog_beta_user_cloud_invite_success);
  }
}
