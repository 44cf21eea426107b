/*
 * Exposes the views of the fragment_dsdoorbell_setting layout as public final fields, along with a
 * nested binding for its included title bar, so callers reach each view without looking it up by
 * id. The static inflate methods build the view tree from that layout and return its binding. The
 * bind methods wrap a view tree that already exists. Both routes end in ViewDataBinding, which
 * creates the concrete subclass that fills these fields through the protected constructor. Every
 * overload that takes no component passes DataBindingUtil's default component on to the overload
 * that does.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.CopyMenuTextView;
import com.syvazo.ui.DividerLinearLayout;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalTextView;

/**
 * The class is abstract and its constructor is protected, so code gets an instance from inflate or
 * bind. FragmentDsdoorbellSettingBindingImpl is the shown subclass that supplies the views and the
 * refresh logic.
 */
public abstract class FragmentDsdoorbellSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imSdCardNor;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivChimesAdded;

  @NonNull
  public final LinearLayout llAlertService;

  @NonNull
  public final DividerLinearLayout llChime;

  @NonNull
  public final LinearLayout llTurnOnService;

  @NonNull
  public final ProgressBar pbLoadingCloudService;

  @NonNull
  public final IOSSwitch switchCloudService;

  /**
   * title is a nested binding, not a view: its own fields reach the included title bar's views,
   * and the subclass refreshes it together with this binding.
   */
  @NonNull
  public final CommonTitleBarBinding title;

  @NonNull
  public final LocalTextView tvAdvanceSetting;

  @NonNull
  public final LocalTextView tvChimesAdded;

  @NonNull
  public final LocalTextView tvChimesCount;

  @NonNull
  public final LocalTextView tvDeviceSetting;

  @NonNull
  public final LocalTextView tvNoSdCard;

  @NonNull
  public final LocalTextView tvPluginName;

  /**
   * tvPlugsId is the one CopyMenuTextView among the text fields; every other text field is a
   * LocalTextView.
   */
  @NonNull
  public final CopyMenuTextView tvPlugsId;

  @NonNull
  public final LocalTextView tvPlugsType;

  @NonNull
  public final LocalTextView tvRecordSettingTitle;

  @NonNull
  public final LocalTextView tvSdCard;

  @NonNull
  public final LocalTextView tvServiceSetting;

  @NonNull
  public final LocalTextView tvTitleAlertService;

  @NonNull
  public final LocalTextView tvTurnOnService;

  /**
   * _localFieldCount tells ViewDataBinding how many observed sources the binding listens to; the
   * shown subclass passes 1, for the title binding. Each view argument is stored unchanged in the
   * field of the same name.
   */
  protected FragmentDsdoorbellSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imSdCardNor, ImageView iv, ImageView ivChimesAdded,
      LinearLayout llAlertService, DividerLinearLayout llChime, LinearLayout llTurnOnService,
      ProgressBar pbLoadingCloudService, IOSSwitch switchCloudService, CommonTitleBarBinding title,
      LocalTextView tvAdvanceSetting, LocalTextView tvChimesAdded, LocalTextView tvChimesCount,
      LocalTextView tvDeviceSetting, LocalTextView tvNoSdCard, LocalTextView tvPluginName,
      CopyMenuTextView tvPlugsId, LocalTextView tvPlugsType, LocalTextView tvRecordSettingTitle,
      LocalTextView tvSdCard, LocalTextView tvServiceSetting, LocalTextView tvTitleAlertService,
      LocalTextView tvTurnOnService) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imSdCardNor = imSdCardNor;
    this.iv = iv;
    this.ivChimesAdded = ivChimesAdded;
    this.llAlertService = llAlertService;
    this.llChime = llChime;
    this.llTurnOnService = llTurnOnService;
    this.pbLoadingCloudService = pbLoadingCloudService;
    this.switchCloudService = switchCloudService;
    this.title = title;
    this.tvAdvanceSetting = tvAdvanceSetting;
    this.tvChimesAdded = tvChimesAdded;
    this.tvChimesCount = tvChimesCount;
    this.tvDeviceSetting = tvDeviceSetting;
    this.tvNoSdCard = tvNoSdCard;
    this.tvPluginName = tvPluginName;
    this.tvPlugsId = tvPlugsId;
    this.tvPlugsType = tvPlugsType;
    this.tvRecordSettingTitle = tvRecordSettingTitle;
    this.tvSdCard = tvSdCard;
    this.tvServiceSetting = tvServiceSetting;
    this.tvTitleAlertService = tvTitleAlertService;
    this.tvTurnOnService = tvTurnOnService;
  }

  @NonNull
  public static FragmentDsdoorbellSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Under LayoutInflater rules, attachToRoot true adds the new root to root at once. With false,
    // root only supplies layout parameters, and the caller attaches the view later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDsdoorbellSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_dsdoorbell_setting through DataBindingUtil, which
    // picks the binding class for that layout id and returns it typed as this class.
    return ViewDataBinding.<FragmentDsdoorbellSettingBinding>inflateInternal(inflater, R.layout.fragment_dsdoorbell_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDsdoorbellSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent passed, the layout's root gets no layout parameters from a container; the
    // caller decides where the view goes.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDsdoorbellSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDsdoorbellSettingBinding>inflateInternal(inflater, R.layout.fragment_dsdoorbell_setting, null, false, component);
  }

  /**
   * Unlike inflate, bind creates no views; it expects the root of an already inflated
   * fragment_dsdoorbell_setting tree.
   */
  public static FragmentDsdoorbellSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDsdoorbellSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the general binding type, so the cast narrows it; the layout id
    // is what selects this binding class.
    return (FragmentDsdoorbellSettingBinding)bind(component, view, R.layout.fragment_dsdoorbell_setting);
  }
}
