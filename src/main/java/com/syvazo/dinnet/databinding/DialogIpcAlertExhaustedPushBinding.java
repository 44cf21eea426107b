/*
 * Exposes the seven views of the dialog_ipc_alert_exhausted_push layout as final fields: two
 * buttons, a card, an image, a RelativeLayout, and title and content text views. It also provides
 * static factories to obtain the binding. Inflate overloads create a new view tree from the
 * layout, and bind overloads attach to an existing one. Those without a component pass
 * DataBindingUtil's default component to their deprecated counterparts, which call ViewDataBinding
 * with the layout id.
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

public abstract class DialogIpcAlertExhaustedPushBinding extends ViewDataBinding {
  public final LocalCustomButton cancelBtn;

  public final CardView cv;

  public final ImageView imgView;

  public final LocalCustomButton okBtn;

  public final RelativeLayout sosMessageDialogLayout;

  public final LocalTextView tvContent;

  public final LocalTextView tvTitle;

  /**
   * cancelBtn/okBtn and tvContent/tvTitle are same-typed pairs, so argument order must match
   * exactly; DialogIpcAlertExhaustedPushBindingImpl supplies slots 6 and 5 for the buttons and
   * slots 4 and 3 for the texts.
   */
  protected DialogIpcAlertExhaustedPushBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LocalCustomButton cancelBtn, CardView cv, ImageView imgView,
      LocalCustomButton okBtn, RelativeLayout sosMessageDialogLayout, LocalTextView tvContent,
      LocalTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.cv = cv;
    this.imgView = imgView;
    this.okBtn = okBtn;
    this.sosMessageDialogLayout = sosMessageDialogLayout;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  public static DialogIpcAlertExhaustedPushBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogIpcAlertExhaustedPushBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot true, the tree is added to root at once; with false, root only supplies
    // layout params.
    return ViewDataBinding.<DialogIpcAlertExhaustedPushBinding>inflateInternal(inflater, R.layout.dialog_ipc_alert_exhausted_push, root, attachToRoot, component);
  }

  public static DialogIpcAlertExhaustedPushBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogIpcAlertExhaustedPushBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<DialogIpcAlertExhaustedPushBinding>inflateInternal(inflater, R.layout.dialog_ipc_alert_exhausted_push, null, false, component);
  }

  public static DialogIpcAlertExhaustedPushBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogIpcAlertExhaustedPushBinding bind(View view, Object component) {
    // Looks up the binding for this layout id on an existing view and casts it to this type.
    return (DialogIpcAlertExhaustedPushBinding)bind(component, view, R.layout.dialog_ipc_alert_exhausted_push);
  }
}
