/*
 * Declares final references to each view of the fragment_ipc_setting layout that has an id. That
 * includes the included title bar binding, several text rows, and four groups of a container, a
 * label, a ProgressBar and an IOSSwitch for HD, horizontal flip, vertical flip and cloud service.
 * Static inflate and bind overloads create an instance for that layout, and the no-component
 * overloads add DataBindingUtil.getDefaultComponent(). A concrete subclass locates the views and
 * hands them to the protected constructor.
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

public abstract class FragmentIpcSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ipcSettingFunLayout;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout llAlertService;

  /**
   * llHd, llHorizontalFlip and llVerticalFlip are DividerLinearLayout, while llAlertService,
   * llTurnOnService and ipcSettingFunLayout are plain LinearLayout.
   */
  @NonNull
  public final DividerLinearLayout llHd;

  @NonNull
  public final DividerLinearLayout llHorizontalFlip;

  @NonNull
  public final LinearLayout llTurnOnService;

  @NonNull
  public final DividerLinearLayout llVerticalFlip;

  /**
   * The four ProgressBar fields line up with the four IOSSwitch fields further down, one pair each
   * for cloud service, HD, horizontal flip and vertical flip.
   */
  @NonNull
  public final ProgressBar pbLoadingCloudService;

  @NonNull
  public final ProgressBar pbLoadingHd;

  @NonNull
  public final ProgressBar pbLoadingHorizontalFlip;

  @NonNull
  public final ProgressBar pbLoadingVerticalFlip;

  @NonNull
  public final IOSSwitch switchCloudService;

  @NonNull
  public final IOSSwitch switchHd;

  @NonNull
  public final IOSSwitch switchHorizontalFlipBtn;

  @NonNull
  public final IOSSwitch switchVerticalFlipBtn;

  /**
   * title is the binding of an included layout rather than a view, and its views are reached
   * through it.
   */
  @NonNull
  public final CommonTitleBarBinding title;

  @NonNull
  public final LocalTextView tvAdvanceSetting;

  @NonNull
  public final LocalTextView tvContinuousRecording;

  @NonNull
  public final LocalTextView tvDeviceSetting;

  @NonNull
  public final LocalTextView tvFormatSd;

  @NonNull
  public final LocalTextView tvHd;

  @NonNull
  public final LocalTextView tvHorizontalFlipText;

  @NonNull
  public final LocalTextView tvMotionDetection;

  @NonNull
  public final LocalTextView tvPluginName;

  /**
   * tvPlugsId is the only CopyMenuTextView here, while the other text fields are LocalTextView.
   */
  @NonNull
  public final CopyMenuTextView tvPlugsId;

  @NonNull
  public final LocalTextView tvPlugsType;

  @NonNull
  public final LocalTextView tvRecordSettingTitle;

  @NonNull
  public final LocalTextView tvServiceSetting;

  @NonNull
  public final LocalTextView tvTitleAlertService;

  @NonNull
  public final LocalTextView tvTurnOnService;

  /**
   * The field name follows the layout id tv_vertical_flipt_text as written.
   */
  @NonNull
  public final LocalTextView tvVerticalFliptText;

  @NonNull
  public final LocalTextView tvVideo;

  /**
   * Parameters come in alphabetical field order, not layout order. Several share a type, such as
   * three LinearLayouts, four ProgressBars, four IOSSwitches and many LocalTextViews, so swapping
   * two of them still compiles but attaches a field to the wrong view. Every field is assigned
   * exactly once below.
   */
  protected FragmentIpcSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ipcSettingFunLayout, ImageView iv, LinearLayout llAlertService,
      DividerLinearLayout llHd, DividerLinearLayout llHorizontalFlip,
      LinearLayout llTurnOnService, DividerLinearLayout llVerticalFlip,
      ProgressBar pbLoadingCloudService, ProgressBar pbLoadingHd, ProgressBar pbLoadingHorizontalFlip,
      ProgressBar pbLoadingVerticalFlip, IOSSwitch switchCloudService, IOSSwitch switchHd,
      IOSSwitch switchHorizontalFlipBtn, IOSSwitch switchVerticalFlipBtn,
      CommonTitleBarBinding title, LocalTextView tvAdvanceSetting,
      LocalTextView tvContinuousRecording, LocalTextView tvDeviceSetting,
      LocalTextView tvFormatSd, LocalTextView tvHd, LocalTextView tvHorizontalFlipText,
      LocalTextView tvMotionDetection, LocalTextView tvPluginName, CopyMenuTextView tvPlugsId,
      LocalTextView tvPlugsType, LocalTextView tvRecordSettingTitle,
      LocalTextView tvServiceSetting, LocalTextView tvTitleAlertService,
      LocalTextView tvTurnOnService, LocalTextView tvVerticalFliptText, LocalTextView tvVideo) {
    // _localFieldCount sizes ViewDataBinding's table of observed fields before the view fields are
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.ipcSettingFunLayout = ipcSettingFunLayout;
    this.iv = iv;
    this.llAlertService = llAlertService;
    this.llHd = llHd;
    this.llHorizontalFlip = llHorizontalFlip;
    this.llTurnOnService = llTurnOnService;
    this.llVerticalFlip = llVerticalFlip;
    this.pbLoadingCloudService = pbLoadingCloudService;
    this.pbLoadingHd = pbLoadingHd;
    this.pbLoadingHorizontalFlip = pbLoadingHorizontalFlip;
    this.pbLoadingVerticalFlip = pbLoadingVerticalFlip;
    this.switchCloudService = switchCloudService;
    this.switchHd = switchHd;
    this.switchHorizontalFlipBtn = switchHorizontalFlipBtn;
    this.switchVerticalFlipBtn = switchVerticalFlipBtn;
    this.title = title;
    this.tvAdvanceSetting = tvAdvanceSetting;
    this.tvContinuousRecording = tvContinuousRecording;
    this.tvDeviceSetting = tvDeviceSetting;
    this.tvFormatSd = tvFormatSd;
    this.tvHd = tvHd;
    this.tvHorizontalFlipText = tvHorizontalFlipText;
    this.tvMotionDetection = tvMotionDetection;
    this.tvPluginName = tvPluginName;
    this.tvPlugsId = tvPlugsId;
    this.tvPlugsType = tvPlugsType;
    this.tvRecordSettingTitle = tvRecordSettingTitle;
    this.tvServiceSetting = tvServiceSetting;
    this.tvTitleAlertService = tvTitleAlertService;
    this.tvTurnOnService = tvTurnOnService;
    this.tvVerticalFliptText = tvVerticalFliptText;
    this.tvVideo = tvVideo;
  }

  @NonNull
  public static FragmentIpcSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and otherwise behaves like the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIpcSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The new view is added to root only when attachToRoot is true, and root supplies the layout
    // params either way.
    return ViewDataBinding.<FragmentIpcSettingBinding>inflateInternal(inflater, R.layout.fragment_ipc_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIpcSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIpcSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and the caller must add it to a
    // container itself.
    return ViewDataBinding.<FragmentIpcSettingBinding>inflateInternal(inflater, R.layout.fragment_ipc_setting, null, false, component);
  }

  public static FragmentIpcSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIpcSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // bind expects view to be the root of fragment_ipc_setting, since the result is cast to this
    // type.
    return (FragmentIpcSettingBinding)bind(component, view, R.layout.fragment_ipc_setting);
  }
}
