/*
 * Declares typed references to every id-bearing view of the camera settings layout, plus static
 * factories that inflate that layout or attach to an already inflated copy. Each inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.fragment_dscam_ipc_setting, and each bind
 * overload passes that same layout id to ViewDataBinding.bind. FragmentDscamIpcSettingBindingImpl
 * supplies the views to the protected constructor, which assigns every final field once. Callers
 * then reach views such as switchCloudService directly as fields instead of searching the
 * hierarchy.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.dinnet.R;

public abstract class FragmentDscamIpcSettingBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imSdCardNor;
    @NonNull
    public final android.widget.ImageView iv;
    @NonNull
    public final android.widget.ImageView ivAdvanceNor;
    @NonNull
    public final com.syvazo.ui.DividerLinearLayout llAlertService;
    @NonNull
    public final android.widget.LinearLayout llTurnOnService;
    @NonNull
    public final android.widget.ProgressBar pbLoadingCloudService;
    @NonNull
    public final com.syvazo.ui.IOSSwitch switchCloudService;
    @NonNull
    public final com.syvazo.ui.IOSSwitch switchWebrtc;
    /**
     * This is a nested binding for the included title bar, not a View, so its inner views are
     * reached through its own fields.
     */
    @NonNull
    public final com.syvazo.dinnet.databinding.CommonTitleBarBinding title;
    @NonNull
    public final com.syvazo.ui.LocalTextView tvAdvanceSetting;
    @NonNull
    public final com.syvazo.ui.LocalTextView tvDeviceSetting;
    @NonNull
    public final com.syvazo.ui.LocalTextView tvFlipSetting;
    @NonNull
    public final com.syvazo.ui.LocalTextView tvMotionDetection;
    @NonNull
    public final com.syvazo.ui.LocalTextView tvNoSdCard;
    @NonNull
    public final com.syvazo.ui.LocalTextView tvPluginName;
    /**
     * Unlike the neighbouring labels, this is typed as CopyMenuTextView, so callers can use that
     * class's own methods here without a cast.
     */
    @NonNull
    public final com.syvazo.ui.CopyMenuTextView tvPlugsId;
    @NonNull
    public final com.syvazo.ui.LocalTextView tvPlugsType;
    @NonNull
    public final com.syvazo.ui.LocalTextView tvRecordSettingTitle;
    @NonNull
    public final com.syvazo.ui.LocalTextView tvSdCard;
    @NonNull
    public final com.syvazo.ui.LocalTextView tvServiceSetting;
    @NonNull
    public final com.syvazo.ui.LocalTextView tvTitleAlertService;
    @NonNull
    public final com.syvazo.ui.LocalTextView tvTurnOnService;
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final android.view.View vDot;
    /**
     * Parameters follow the alphabetical order of the field names, not layout order. The subclass
     * must pass its casts in exactly this order: for example, imSdCardNor is first here even
     * though its view sits in slot 17.
     */
    protected FragmentDscamIpcSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imSdCardNor
        , android.widget.ImageView iv
        , android.widget.ImageView ivAdvanceNor
        , com.syvazo.ui.DividerLinearLayout llAlertService
        , android.widget.LinearLayout llTurnOnService
        , android.widget.ProgressBar pbLoadingCloudService
        , com.syvazo.ui.IOSSwitch switchCloudService
        , com.syvazo.ui.IOSSwitch switchWebrtc
        , com.syvazo.dinnet.databinding.CommonTitleBarBinding title
        , com.syvazo.ui.LocalTextView tvAdvanceSetting
        , com.syvazo.ui.LocalTextView tvDeviceSetting
        , com.syvazo.ui.LocalTextView tvFlipSetting
        , com.syvazo.ui.LocalTextView tvMotionDetection
        , com.syvazo.ui.LocalTextView tvNoSdCard
        , com.syvazo.ui.LocalTextView tvPluginName
        , com.syvazo.ui.CopyMenuTextView tvPlugsId
        , com.syvazo.ui.LocalTextView tvPlugsType
        , com.syvazo.ui.LocalTextView tvRecordSettingTitle
        , com.syvazo.ui.LocalTextView tvSdCard
        , com.syvazo.ui.LocalTextView tvServiceSetting
        , com.syvazo.ui.LocalTextView tvTitleAlertService
        , com.syvazo.ui.LocalTextView tvTurnOnService
        , android.view.View vDot
    ) {
        // The parent is set up first with the component, the root and the count of observed
        // fields, and only then are the view fields assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.imSdCardNor = imSdCardNor;
        this.iv = iv;
        this.ivAdvanceNor = ivAdvanceNor;
        this.llAlertService = llAlertService;
        this.llTurnOnService = llTurnOnService;
        this.pbLoadingCloudService = pbLoadingCloudService;
        this.switchCloudService = switchCloudService;
        this.switchWebrtc = switchWebrtc;
        this.title = title;
        this.tvAdvanceSetting = tvAdvanceSetting;
        this.tvDeviceSetting = tvDeviceSetting;
        this.tvFlipSetting = tvFlipSetting;
        this.tvMotionDetection = tvMotionDetection;
        this.tvNoSdCard = tvNoSdCard;
        this.tvPluginName = tvPluginName;
        this.tvPlugsId = tvPlugsId;
        this.tvPlugsType = tvPlugsType;
        this.tvRecordSettingTitle = tvRecordSettingTitle;
        this.tvSdCard = tvSdCard;
        this.tvServiceSetting = tvServiceSetting;
        this.tvTitleAlertService = tvTitleAlertService;
        this.tvTurnOnService = tvTurnOnService;
        this.vDot = vDot;
    }
    @NonNull
    public static FragmentDscamIpcSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil. The root is attached to the given
        // parent only when attachToRoot is true; otherwise the parent only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDscamIpcSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding created for it. The type is
        // given explicitly, so the layout id must be this class's own layout.
        return androidx.databinding.ViewDataBinding.<FragmentDscamIpcSettingBinding>inflateInternal(inflater, R.layout.fragment_dscam_ipc_setting, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDscamIpcSettingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container until it
        // is added to one.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDscamIpcSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentDscamIpcSettingBinding>inflateInternal(inflater, R.layout.fragment_dscam_ipc_setting, null, false, component);
    }
    public static FragmentDscamIpcSettingBinding bind(@NonNull android.view.View view) {
        // Wraps a view that was already inflated from this layout, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDscamIpcSettingBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_dscam_ipc_setting; binding a view
        // from another layout yields a different binding type, and the cast fails.
        return (FragmentDscamIpcSettingBinding)bind(component, view, R.layout.fragment_dscam_ipc_setting);
    }
}
