/*
 * Holds typed references to the views of the dialog_hue_auth layout, namely a button, an image, a
 * LinearLayout and two text views, and offers static inflate and bind factories for it. Factories
 * without a component substitute DataBindingUtil's default component and reach ViewDataBinding
 * through deprecated overloads that carry the layout id.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public abstract class DialogHueAuthBinding extends ViewDataBinding {
  public final LocalCustomButton btnOk;

  public final ImageView ivApng;

  public final LinearLayout tiggleDialogLayout;

  public final LocalTextView tvContent;

  public final LocalTextView tvTitle;

  /**
   * tvContent and tvTitle are both LocalTextView, so their argument order must match;
   * DialogHueAuthBindingImpl passes slot 3 and then slot 1 for them.
   */
  protected DialogHueAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LocalCustomButton btnOk, ImageView ivApng, LinearLayout tiggleDialogLayout,
      LocalTextView tvContent, LocalTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.ivApng = ivApng;
    this.tiggleDialogLayout = tiggleDialogLayout;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  public static DialogHueAuthBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHueAuthBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Returns the binding rather than the inflated view; the root view itself is reachable through
    // getRoot.
    return ViewDataBinding.<DialogHueAuthBinding>inflateInternal(inflater, R.layout.dialog_hue_auth, root, attachToRoot, component);
  }

  public static DialogHueAuthBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHueAuthBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<DialogHueAuthBinding>inflateInternal(inflater, R.layout.dialog_hue_auth, null, false, component);
  }

  public static DialogHueAuthBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHueAuthBinding bind(View view, Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding.
    return (DialogHueAuthBinding)bind(component, view, R.layout.dialog_hue_auth);
  }
}
