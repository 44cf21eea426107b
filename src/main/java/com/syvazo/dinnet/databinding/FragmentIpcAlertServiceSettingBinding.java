/*
 * Declares the typed view handles for the IPC alert service setting screen and the static
 * factories that produce them. Besides plain views such as check boxes, text rows and containers,
 * two fields hold bindings of included layouts. The constructor sets each final field once from
 * views a subclass has located. The inflate overloads inflate
 * R.layout.fragment_ipc_alert_service_setting through the data-binding library, and bind attaches
 * to a view already inflated from that layout.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.CircleSeekBar;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.MyNestedScrollView;

public abstract class FragmentIpcAlertServiceSettingBinding extends ViewDataBinding {
  @NonNull
  public final LocalCustomButton btnSave;

  @NonNull
  public final CheckBox cbIpcSettingArm;

  @NonNull
  public final CheckBox cbIpcSettingDisarm;

  @NonNull
  public final CheckBox cbIpcSettingHomearm;

  @NonNull
  public final CheckBox cbIpcSettingSos;

  @NonNull
  public final CircleSeekBar csb;

  /**
   * This is the binding of the included alert service card layout, and the card's own views are
   * reached through it.
   */
  @NonNull
  public final LayoutAlertServiceCardBinding layoutAlertService;

  /**
   * Container rows for the two ways an alert condition is set: by device status and by time.
   */
  @NonNull
  public final LinearLayout llConditionByDeviceStatus;

  @NonNull
  public final LinearLayout llConditionByTime;

  @NonNull
  public final MyNestedScrollView sv;

  /**
   * This is the binding of the included title bar layout.
   */
  @NonNull
  public final CommonTitleBarBinding title;

  @NonNull
  public final LocalTextView tvAlertCondition;

  /**
   * This field is an ImageView, not a text view, and tvAlertModeNor is an ImageView too.
   */
  @NonNull
  public final ImageView tvAlertConditionNor;

  @NonNull
  public final LocalTextView tvAlertConditionNumber;

  @NonNull
  public final LocalTextView tvAlertMode;

  @NonNull
  public final ImageView tvAlertModeNor;

  @NonNull
  public final LocalTextView tvAlertModeNumber;

  @NonNull
  public final LocalTextView tvConditionTip;

  @NonNull
  public final LocalTextView tvIpcSetttingArm;

  @NonNull
  public final LocalTextView tvIpcSetttingDisarm;

  @NonNull
  public final LocalTextView tvIpcSetttingHomearm;

  @NonNull
  public final LocalTextView tvIpcSetttingSos;

  @NonNull
  public final LocalTextView tvRecordingPeriod;

  @NonNull
  public final LocalTextView tvRecordingPeriodTime;

  /**
   * Parameters arrive in the same order as the fields, and each is stored unchanged; a subclass
   * passes the number of fields it observes as _localFieldCount.
   */
  protected FragmentIpcAlertServiceSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LocalCustomButton btnSave, CheckBox cbIpcSettingArm,
      CheckBox cbIpcSettingDisarm, CheckBox cbIpcSettingHomearm, CheckBox cbIpcSettingSos,
      CircleSeekBar csb, LayoutAlertServiceCardBinding layoutAlertService,
      LinearLayout llConditionByDeviceStatus, LinearLayout llConditionByTime, MyNestedScrollView sv,
      CommonTitleBarBinding title, LocalTextView tvAlertCondition, ImageView tvAlertConditionNor,
      LocalTextView tvAlertConditionNumber, LocalTextView tvAlertMode, ImageView tvAlertModeNor,
      LocalTextView tvAlertModeNumber, LocalTextView tvConditionTip,
      LocalTextView tvIpcSetttingArm, LocalTextView tvIpcSetttingDisarm,
      LocalTextView tvIpcSetttingHomearm, LocalTextView tvIpcSetttingSos,
      LocalTextView tvRecordingPeriod, LocalTextView tvRecordingPeriodTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.cbIpcSettingArm = cbIpcSettingArm;
    this.cbIpcSettingDisarm = cbIpcSettingDisarm;
    this.cbIpcSettingHomearm = cbIpcSettingHomearm;
    this.cbIpcSettingSos = cbIpcSettingSos;
    this.csb = csb;
    this.layoutAlertService = layoutAlertService;
    this.llConditionByDeviceStatus = llConditionByDeviceStatus;
    this.llConditionByTime = llConditionByTime;
    this.sv = sv;
    this.title = title;
    this.tvAlertCondition = tvAlertCondition;
    this.tvAlertConditionNor = tvAlertConditionNor;
    this.tvAlertConditionNumber = tvAlertConditionNumber;
    this.tvAlertMode = tvAlertMode;
    this.tvAlertModeNor = tvAlertModeNor;
    this.tvAlertModeNumber = tvAlertModeNumber;
    this.tvConditionTip = tvConditionTip;
    this.tvIpcSetttingArm = tvIpcSetttingArm;
    this.tvIpcSetttingDisarm = tvIpcSetttingDisarm;
    this.tvIpcSetttingHomearm = tvIpcSetttingHomearm;
    this.tvIpcSetttingSos = tvIpcSetttingSos;
    this.tvRecordingPeriod = tvRecordingPeriod;
    this.tvRecordingPeriodTime = tvRecordingPeriodTime;
  }

  @NonNull
  public static FragmentIpcAlertServiceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent set for the app, if any.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIpcAlertServiceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates against root and attaches to it only when attachToRoot is true, and root may be
    // null.
    return ViewDataBinding.<FragmentIpcAlertServiceSettingBinding>inflateInternal(inflater, R.layout.fragment_ipc_alert_service_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIpcAlertServiceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIpcAlertServiceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so no parent supplies layout params and the
    // caller must attach the root.
    return ViewDataBinding.<FragmentIpcAlertServiceSettingBinding>inflateInternal(inflater, R.layout.fragment_ipc_alert_service_setting, null, false, component);
  }

  public static FragmentIpcAlertServiceSettingBinding bind(@NonNull View view) {
    // Binds a view already inflated from fragment_ipc_alert_service_setting, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIpcAlertServiceSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the library's bind returns the base ViewDataBinding type.
    return (FragmentIpcAlertServiceSettingBinding)bind(component, view, R.layout.fragment_ipc_alert_service_setting);
  }
}
