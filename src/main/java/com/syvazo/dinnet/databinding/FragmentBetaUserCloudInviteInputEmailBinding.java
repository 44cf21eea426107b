/*
 * Exposes the views of the fragment_beta_user_cloud_invite_input_email layout as typed public
 * final fields, and offers static inflate and bind entry points that return a binding for that
 * layout. The three-argument and one-argument inflate calls fill in the default binding component
 * and hand off to the overloads that take a component. Those overloads pass the layout id to
 * ViewDataBinding.inflateInternal, and bind does the same lookup for a view that is already
 * inflated. FragmentBetaUserCloudInviteInputEmailBindingImpl supplies every view through the
 * protected constructor, which assigns each field once, so the fields never change afterwards.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public abstract class FragmentBetaUserCloudInviteInputEmailBinding extends ViewDataBinding {
  @NonNull
  public final LocalCustomButton btnOk;

  @NonNull
  public final LocalTextView changeEmailDescription;

  @NonNull
  public final RelativeLayout changeEmailDescriptionLayout;

  @NonNull
  public final View changeEmailLine;

  @NonNull
  public final ImageView changeEmialIcon;

  @NonNull
  public final LinearLayout commonBackground;

  @NonNull
  public final EditText et;

  /**
   * Holds the binding of the included common title bar, not a plain view, so its own views are
   * reached through this object.
   */
  @NonNull
  public final CommonTitleBarBinding title;

  /**
   * _localFieldCount tells the base class how many observed local fields to track; the Impl passes
   * 1, reserving field 0 for title.
   */
  protected FragmentBetaUserCloudInviteInputEmailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LocalCustomButton btnOk, LocalTextView changeEmailDescription,
      RelativeLayout changeEmailDescriptionLayout, View changeEmailLine, ImageView changeEmialIcon,
      LinearLayout commonBackground, EditText et, CommonTitleBarBinding title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.changeEmailDescription = changeEmailDescription;
    this.changeEmailDescriptionLayout = changeEmailDescriptionLayout;
    this.changeEmailLine = changeEmailLine;
    this.changeEmialIcon = changeEmialIcon;
    this.commonBackground = commonBackground;
    this.et = et;
    this.title = title;
  }

  @NonNull
  public static FragmentBetaUserCloudInviteInputEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBetaUserCloudInviteInputEmailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated tree is added to root;
    // otherwise root only supplies layout parameters.
    return ViewDataBinding.<FragmentBetaUserCloudInviteInputEmailBinding>inflateInternal(inflater, R.layout.fragment_beta_user_cloud_invite_input_email, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBetaUserCloudInviteInputEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBetaUserCloudInviteInputEmailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root's layout parameters are not
    // resolved against any container.
    return ViewDataBinding.<FragmentBetaUserCloudInviteInputEmailBinding>inflateInternal(inflater, R.layout.fragment_beta_user_cloud_invite_input_email, null, false, component);
  }

  public static FragmentBetaUserCloudInviteInputEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBetaUserCloudInviteInputEmailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding for this layout id on the given view; the cast narrows
    // its general ViewDataBinding result.
    return (FragmentBetaUserCloudInviteInputEmailBinding)bind(component, view, R.layout.fragment_beta_user_cloud_invite_input_email);
  }
}
