/*
 * Binds the arm rules settings layout. It exposes eighteen views: rows for custom home arm, ready
 * to arm, entry delay, exit delay and SOS time, each with a label and an image, plus a row with an
 * IOSSwitch for device arm/disarm sound. It also holds the binding of an included common title
 * bar. The abstract class fixes the field set and supplies the static inflate and bind entry
 * points, while the subclass below builds the instance from a mapped bindings array.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalTextView;

public abstract class FragmentArmRulesBinding extends ViewDataBinding {
  @NonNull
  public final LocalTextView advancedSettingEntryDelay;

  @NonNull
  public final ImageView advancedSettingEntryDelayNor;

  @NonNull
  public final LocalTextView advancedSettingExitDelay;

  @NonNull
  public final ImageView advancedSettingExitDelayNor;

  @NonNull
  public final LocalTextView advancedSettingSosTime;

  @NonNull
  public final ImageView advancedSettingSosTimeNor;

  /**
   * Nested binding for the included title bar, not a view; its own views are reached through it,
   * and the subclass registers it so its changes reach this binding.
   */
  @NonNull
  public final CommonTitleBarBinding commonBar;

  @NonNull
  public final ImageView ivCustomHomeArmNor;

  @NonNull
  public final ImageView ivReadyToArmNor;

  @NonNull
  public final RelativeLayout rlAdvancedSettingEntryDelay;

  @NonNull
  public final RelativeLayout rlAdvancedSettingExitDelay;

  @NonNull
  public final RelativeLayout rlAdvancedSettingSosTime;

  @NonNull
  public final RelativeLayout rlCustomHomeArm;

  /**
   * Declared as a LinearLayout, unlike the other rl fields, which are RelativeLayouts; any cast or
   * layout-parameter code for this row has to use the LinearLayout type.
   */
  @NonNull
  public final LinearLayout rlDeviceArmDisarmSound;

  @NonNull
  public final RelativeLayout rlReadyToArm;

  /**
   * Switch for the device arm/disarm sound row; it sits in the layout beside
   * tvDeviceArmDisarmSound.
   */
  @NonNull
  public final IOSSwitch switchDeviceArmDisarmSound;

  @NonNull
  public final LocalTextView tvCustomHomeArm;

  @NonNull
  public final LocalTextView tvDeviceArmDisarmSound;

  @NonNull
  public final LocalTextView tvReadyToArm;

  /**
   * Parameter order matters. The subclass passes bindings-array entries positionally, for example
   * bindings[9] as advancedSettingEntryDelay and bindings[1] as commonBar. Reordering these
   * parameters without changing that cast list would put views into the wrong fields or fail at
   * the cast.
   */
  protected FragmentArmRulesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LocalTextView advancedSettingEntryDelay, ImageView advancedSettingEntryDelayNor,
      LocalTextView advancedSettingExitDelay, ImageView advancedSettingExitDelayNor,
      LocalTextView advancedSettingSosTime, ImageView advancedSettingSosTimeNor,
      CommonTitleBarBinding commonBar, ImageView ivCustomHomeArmNor, ImageView ivReadyToArmNor,
      RelativeLayout rlAdvancedSettingEntryDelay, RelativeLayout rlAdvancedSettingExitDelay,
      RelativeLayout rlAdvancedSettingSosTime, RelativeLayout rlCustomHomeArm,
      LinearLayout rlDeviceArmDisarmSound, RelativeLayout rlReadyToArm,
      IOSSwitch switchDeviceArmDisarmSound, LocalTextView tvCustomHomeArm,
      LocalTextView tvDeviceArmDisarmSound, LocalTextView tvReadyToArm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advancedSettingEntryDelay = advancedSettingEntryDelay;
    this.advancedSettingEntryDelayNor = advancedSettingEntryDelayNor;
    this.advancedSettingExitDelay = advancedSettingExitDelay;
    this.advancedSettingExitDelayNor = advancedSettingExitDelayNor;
    this.advancedSettingSosTime = advancedSettingSosTime;
    this.advancedSettingSosTimeNor = advancedSettingSosTimeNor;
    this.commonBar = commonBar;
    this.ivCustomHomeArmNor = ivCustomHomeArmNor;
    this.ivReadyToArmNor = ivReadyToArmNor;
    this.rlAdvancedSettingEntryDelay = rlAdvancedSettingEntryDelay;
    this.rlAdvancedSettingExitDelay = rlAdvancedSettingExitDelay;
    this.rlAdvancedSettingSosTime = rlAdvancedSettingSosTime;
    this.rlCustomHomeArm = rlCustomHomeArm;
    this.rlDeviceArmDisarmSound = rlDeviceArmDisarmSound;
    this.rlReadyToArm = rlReadyToArm;
    this.switchDeviceArmDisarmSound = switchDeviceArmDisarmSound;
    this.tvCustomHomeArm = tvCustomHomeArm;
    this.tvDeviceArmDisarmSound = tvDeviceArmDisarmSound;
    this.tvReadyToArm = tvReadyToArm;
  }

  /**
   * With attachToRoot true the inflated root is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentArmRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArmRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_arm_rules and returns the binding object built
    // for that layout, cast to this type.
    return ViewDataBinding.<FragmentArmRulesBinding>inflateInternal(inflater, R.layout.fragment_arm_rules, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentArmRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArmRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout, inflated with no parent and not attached, so the caller must add
    // binding.getRoot() to a container itself.
    return ViewDataBinding.<FragmentArmRulesBinding>inflateInternal(inflater, R.layout.fragment_arm_rules, null, false, component);
  }

  public static FragmentArmRulesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArmRulesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_arm_rules; bind resolves the
    // binding class from that layout id.
    return (FragmentArmRulesBinding)bind(component, view, R.layout.fragment_arm_rules);
  }
}
