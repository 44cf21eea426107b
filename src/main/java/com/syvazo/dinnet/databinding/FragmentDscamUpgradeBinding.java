/*
 * Abstract typed holder for the fragment_dscam_upgrade layout: ten public final fields, nine of
 * them views and one the CommonTitleBarBinding of an included title bar. The static inflate and
 * bind factories all end in ViewDataBinding's inflateInternal or bind with
 * R.layout.fragment_dscam_upgrade. The overloads without a component add DataBindingUtil's default
 * component and forward to the deprecated ones. The concrete subclass builds the views and binding
 * and passes them to the constructor, which stores them after the base constructor.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.airbnb.lottie.LottieAnimationView;
import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public abstract class FragmentDscamUpgradeBinding extends ViewDataBinding {
  @NonNull
  public final LocalCustomButton btnOk;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LottieAnimationView lavIcon;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final Space space;

  /**
   * Unlike the other fields this holds a child binding, not a view; the title bar's views are
   * reached through it.
   */
  @NonNull
  public final CommonTitleBarBinding title;

  @NonNull
  public final LocalTextView tvDeviceName;

  @NonNull
  public final LocalTextView tvLoading;

  @NonNull
  public final LocalTextView tvUpgradeDes;

  @NonNull
  public final LocalTextView tvVersion;

  /**
   * Parameters run in alphabetical field order, so the subclass must pass the title binding sixth
   * even though it sits in an earlier slot of the mapped array.
   */
  protected FragmentDscamUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LocalCustomButton btnOk, ImageView ivLoading, LottieAnimationView lavIcon, LinearLayout llLoading, Space space, CommonTitleBarBinding title, LocalTextView tvDeviceName, LocalTextView tvLoading, LocalTextView tvUpgradeDes, LocalTextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.ivLoading = ivLoading;
    this.lavIcon = lavIcon;
    this.llLoading = llLoading;
    this.space = space;
    this.title = title;
    this.tvDeviceName = tvDeviceName;
    this.tvLoading = tvLoading;
    this.tvUpgradeDes = tvUpgradeDes;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static FragmentDscamUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and keeps root and attachToRoot as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDscamUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params; attachToRoot true also adds the inflated view to it.
    return ViewDataBinding.<FragmentDscamUpgradeBinding>inflateInternal(inflater, R.layout.fragment_dscam_upgrade, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDscamUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDscamUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller places the returned root.
    return ViewDataBinding.<FragmentDscamUpgradeBinding>inflateInternal(inflater, R.layout.fragment_dscam_upgrade, null, false, component);
  }

  public static FragmentDscamUpgradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDscamUpgradeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of a fragment_dscam_upgrade inflation.
    return (FragmentDscamUpgradeBinding)bind(component, view, R.layout.fragment_dscam_upgrade);
  }
}
