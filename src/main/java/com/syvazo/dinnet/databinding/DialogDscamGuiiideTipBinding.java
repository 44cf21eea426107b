/*
 * Binds the dialog_dscam_guiiide_tip layout: two buttons, a card, a text view, an image view and a
 * RelativeLayout become final fields. Static factories either inflate the layout, with or without
 * a parent, or bind a view already inflated from it. The variants without a component reuse
 * DataBindingUtil's default component.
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

public abstract class DialogDscamGuiiideTipBinding extends ViewDataBinding {
  public final LocalCustomButton btnCancel;

  public final LocalCustomButton btnOk;

  public final CardView cv;

  public final LocalTextView dialogContent;

  public final ImageView imgView;

  public final RelativeLayout sosMessageDialogLayout;

  /**
   * btnCancel and btnOk share a type, so a subclass must pass them in exactly this order, or each
   * field will point at the other's view.
   */
  protected DialogDscamGuiiideTipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LocalCustomButton btnCancel, LocalCustomButton btnOk, CardView cv,
      LocalTextView dialogContent, ImageView imgView, RelativeLayout sosMessageDialogLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.cv = cv;
    this.dialogContent = dialogContent;
    this.imgView = imgView;
    this.sosMessageDialogLayout = sosMessageDialogLayout;
  }

  public static DialogDscamGuiiideTipBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDscamGuiiideTipBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot true, the inflated tree is added to root; in either case the binding is
    // returned, not the parent.
    return ViewDataBinding.<DialogDscamGuiiideTipBinding>inflateInternal(inflater, R.layout.dialog_dscam_guiiide_tip, root, attachToRoot, component);
  }

  public static DialogDscamGuiiideTipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDscamGuiiideTipBinding inflate(LayoutInflater inflater, Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<DialogDscamGuiiideTipBinding>inflateInternal(inflater, R.layout.dialog_dscam_guiiide_tip, null, false, component);
  }

  public static DialogDscamGuiiideTipBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDscamGuiiideTipBinding bind(View view, Object component) {
    // Expects view to belong to a tree inflated from this layout id.
    return (DialogDscamGuiiideTipBinding)bind(component, view, R.layout.dialog_dscam_guiiide_tip);
  }
}
