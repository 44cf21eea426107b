/*
 * Gives typed access to six views of the fragment_sign_up_new layout, which are a custom button,
 * an EditText, three TextViews and a plain View. The inflate overloads and the two bind methods
 * all lead to ViewDataBinding, which builds the concrete binding for
 * R.layout.fragment_sign_up_new. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. The subclass resolves each view
 * once and passes it to the constructor, and the final fields then hold it.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;

/**
 * Typed view holder for R.layout.fragment_sign_up_new.
 */
public abstract class FragmentSignUpNewBinding extends ViewDataBinding {
  /**
   * This is a custom button type from the shared UI package, not the framework Button.
   */
  @NonNull
  public final LocalCustomButton btnNext;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final TextView tvPhoneZone;

  @NonNull
  public final TextView tvViaEmail;

  @NonNull
  public final TextView tvViaPhone;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vPhoneLine;

  /**
   * Receives views the subclass has already cast from its mapped array, so the argument order here
   * must match the casts there.
   */
  protected FragmentSignUpNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LocalCustomButton btnNext, EditText etAccount, TextView tvPhoneZone, TextView tvViaEmail, TextView tvViaPhone, View vPhoneLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.etAccount = etAccount;
    this.tvPhoneZone = tvPhoneZone;
    this.tvViaEmail = tvViaEmail;
    this.tvViaPhone = tvViaPhone;
    this.vPhoneLine = vPhoneLine;
  }

  @NonNull
  public static FragmentSignUpNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params, and attachToRoot decides whether the inflated root is
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignUpNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSignUpNewBinding>inflateInternal(inflater, R.layout.fragment_sign_up_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignUpNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignUpNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the parent is null and attachToRoot is false, the root comes back detached and has
    // no parent layout params.
    return ViewDataBinding.<FragmentSignUpNewBinding>inflateInternal(inflater, R.layout.fragment_sign_up_new, null, false, component);
  }

  public static FragmentSignUpNewBinding bind(@NonNull View view) {
    // Works only on a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignUpNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view comes from fragment_sign_up_new.
    return (FragmentSignUpNewBinding)bind(component, view, R.layout.fragment_sign_up_new);
  }
}
