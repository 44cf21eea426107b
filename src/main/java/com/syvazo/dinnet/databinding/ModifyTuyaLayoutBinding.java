/*
 * Gives typed access to eight views of modify_tuya_layout: a save button, the back icon, right
 * icon and title of the top bar, an id text, an input field and two labels. Callers obtain
 * instances through the static inflate and bind factories, which hand R.layout.modify_tuya_layout
 * to ViewDataBinding, and a subclass such as ModifyTuyaLayoutBindingImpl supplies the found views
 * to the protected constructor. Overloads without a component argument fill it in from
 * DataBindingUtil.getDefaultComponent().
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public abstract class ModifyTuyaLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LocalCustomButton btnSave;

  @NonNull
  public final ImageView commonBarBack;

  @NonNull
  public final ImageView commonBarRightIcon;

  @NonNull
  public final LocalTextView commonBarTitle;

  @NonNull
  public final TextView modifyPlugsId;

  @NonNull
  public final EditText modifyPlugsInput;

  @NonNull
  public final LocalTextView modifyPlugsMoreSetting;

  @NonNull
  public final LocalTextView modifyPlugsType;

  /**
   * Each field is final and set once here, so the view references stay fixed for the binding's
   * life; the local field count is passed to ViewDataBinding unchanged.
   */
  protected ModifyTuyaLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LocalCustomButton btnSave, ImageView commonBarBack, ImageView commonBarRightIcon,
      LocalTextView commonBarTitle, TextView modifyPlugsId, EditText modifyPlugsInput,
      LocalTextView modifyPlugsMoreSetting, LocalTextView modifyPlugsType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.commonBarBack = commonBarBack;
    this.commonBarRightIcon = commonBarRightIcon;
    this.commonBarTitle = commonBarTitle;
    this.modifyPlugsId = modifyPlugsId;
    this.modifyPlugsInput = modifyPlugsInput;
    this.modifyPlugsMoreSetting = modifyPlugsMoreSetting;
    this.modifyPlugsType = modifyPlugsType;
  }

  @NonNull
  public static ModifyTuyaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it; with true it is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

   @NonNull
  @Deprecated
  public static ModifyTuyaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ModifyTuyaLayoutBinding>inflateInternal(inflater, R.layout.modify_tuya_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ModifyTuyaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout parameters from a container and is
    // not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

   @NonNull
  @Deprecated
  public static ModifyTuyaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ModifyTuyaLayoutBinding>inflateInternal(inflater, R.layout.modify_tuya_layout, null, false, component);
  }

  @NonNull
  public static ModifyTuyaLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

   @NonNull
  @Deprecated
  public static ModifyTuyaLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of modify_tuya_layout.
    return (ModifyTuyaLayoutBinding)bind(component, view, R.layout.modify_tuya_layout);
  }
}
