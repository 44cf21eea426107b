/*
 * Abstract binding for heart_lai_ipc_settting_layout. It exposes the included title bar binding
 * plus 44 views as public final typed fields, all annotated @NonNull. The protected constructor
 * receives every reference already located and only stores it. The static inflate and bind
 * overloads funnel into inflateInternal or the base bind lookup with this layout's id, so the
 * concrete subclass is created through those paths rather than by callers.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalTextView;

public abstract class HeartLaiIpcSetttingLayoutBinding extends ViewDataBinding {
    /**
     * Binding of the included common_title_bar layout, filled from slot 1 by the implementation;
     * its own views are reached through it.
     */
    @NonNull
    public final CommonTitleBarBinding commonTitleBar;
    /**
     * This is the first of 24 fields typed as LocalTextView; each is exposed with that class so
     * callers can use its members without casting. formatText itself comes from slot 39, the view
     * with id format_text.
     */
    @NonNull
    public final LocalTextView formatText;
    @NonNull
    public final LocalTextView generateNewText;
    /**
     * This is the first of five IOSSwitch fields; the others are motionDetectBtn,
     * switchCloudService, verticalFlipBtn and videoQualityBtn.
     */
    @NonNull
    public final IOSSwitch horizontalFlipBtn;
    @NonNull
    public final LocalTextView horizontalFlipText;
    /**
     * This is the first of nine LinearLayout fields; it comes from slot 37, the view with id
     * ipc_format_layout.
     */
    @NonNull
    public final LinearLayout ipcFormatLayout;
    /**
     * This is one of two ImageView fields; the other is ipcPasswordNor, from slot 8.
     */
    @NonNull
    public final ImageView ipcOfflineIcon;
    @NonNull
    public final LinearLayout ipcOfflineLayout;
    @NonNull
    public final LocalTextView ipcOfflineText;
    @NonNull
    public final ImageView ipcPasswordNor;
    /**
     * This is one of three plain TextView fields, together with ipcSettingIpcIpText and
     * ipcSettingIpcPidText.
     */
    @NonNull
    public final TextView ipcPasswordText;
    @NonNull
    public final LocalTextView ipcSettingAdvancesetting;
    @NonNull
    public final LocalTextView ipcSettingDetail;
    @NonNull
    public final LinearLayout ipcSettingFunLayout;
    @NonNull
    public final LocalTextView ipcSettingIpcIp;
    @NonNull
    public final LinearLayout ipcSettingIpcIpLayout;
    /**
     * Typed only as View, so only View members are available without a cast; it comes from slot
     * 11.
     */
    @NonNull
    public final View ipcSettingIpcIpLine;
    @NonNull
    public final TextView ipcSettingIpcIpText;
    @NonNull
    public final LocalTextView ipcSettingIpcPassword;
    @NonNull
    public final LocalTextView ipcSettingIpcPid;
    @NonNull
    public final TextView ipcSettingIpcPidText;
    @NonNull
    public final LocalTextView ipcSettingIpcStatus;
    @NonNull
    public final LocalTextView ipcSettingIpcStatusText;
    @NonNull
    public final LinearLayout ipcSettingMotionLayout;
    @NonNull
    public final LocalTextView ipcSetttingOther;
    @NonNull
    public final LocalTextView ipcWave;
    @NonNull
    public final LinearLayout ipcWaveLayout;
    @NonNull
    public final LocalTextView ipcWifiSetting;
    @NonNull
    public final LinearLayout llAlertService;
    @NonNull
    public final LinearLayout llPwd;
    @NonNull
    public final LinearLayout llRecordSetting;
    @NonNull
    public final IOSSwitch motionDetectBtn;
    @NonNull
    public final LocalTextView motionDetectText;
    @NonNull
    public final LocalTextView playRecordText;
    @NonNull
    public final LocalTextView readCurrentText;
    @NonNull
    public final IOSSwitch switchCloudService;
    @NonNull
    public final LocalTextView syncTimezoneText;
    @NonNull
    public final LocalTextView tvContinuousRecording;
    @NonNull
    public final LocalTextView tvServiceSetting;
    @NonNull
    public final LocalTextView tvTitleAlertService;
    @NonNull
    public final LocalTextView tvTurnOnService;
    @NonNull
    public final IOSSwitch verticalFlipBtn;
    /**
     * Field names mirror the view ids spelled exactly as in the layout: vertical_flipt_text
     * becomes verticalFliptText and ipc_settting_other becomes ipcSetttingOther.
     */
    @NonNull
    public final LocalTextView verticalFliptText;
    @NonNull
    public final IOSSwitch videoQualityBtn;
    @NonNull
    public final LocalTextView videoQualityText;

    /**
     * Parameters come in alphabetical order of field name, not layout order, so the implementation
     * passes its slots in a shuffled order: slot 39 goes to formatText, slot 40 to generateNewText
     * and slot 33 to horizontalFlipBtn.
     */
    protected HeartLaiIpcSetttingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonTitleBarBinding commonTitleBar, LocalTextView formatText, LocalTextView generateNewText, IOSSwitch horizontalFlipBtn, LocalTextView horizontalFlipText, LinearLayout ipcFormatLayout, ImageView ipcOfflineIcon, LinearLayout ipcOfflineLayout, LocalTextView ipcOfflineText, ImageView ipcPasswordNor, TextView ipcPasswordText, LocalTextView ipcSettingAdvancesetting, LocalTextView ipcSettingDetail, LinearLayout ipcSettingFunLayout, LocalTextView ipcSettingIpcIp, LinearLayout ipcSettingIpcIpLayout, View ipcSettingIpcIpLine, TextView ipcSettingIpcIpText, LocalTextView ipcSettingIpcPassword, LocalTextView ipcSettingIpcPid, TextView ipcSettingIpcPidText, LocalTextView ipcSettingIpcStatus, LocalTextView ipcSettingIpcStatusText, LinearLayout ipcSettingMotionLayout, LocalTextView ipcSetttingOther, LocalTextView ipcWave, LinearLayout ipcWaveLayout, LocalTextView ipcWifiSetting, LinearLayout llAlertService, LinearLayout llPwd, LinearLayout llRecordSetting, IOSSwitch motionDetectBtn, LocalTextView motionDetectText, LocalTextView playRecordText, LocalTextView readCurrentText, IOSSwitch switchCloudService, LocalTextView syncTimezoneText, LocalTextView tvContinuousRecording, LocalTextView tvServiceSetting, LocalTextView tvTitleAlertService, LocalTextView tvTurnOnService, IOSSwitch verticalFlipBtn, LocalTextView verticalFliptText, IOSSwitch videoQualityBtn, LocalTextView videoQualityText) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment only stores a reference; no view is read or configured in this
        // constructor.
        this.commonTitleBar = commonTitleBar;
        this.formatText = formatText;
        this.generateNewText = generateNewText;
        this.horizontalFlipBtn = horizontalFlipBtn;
        this.horizontalFlipText = horizontalFlipText;
        this.ipcFormatLayout = ipcFormatLayout;
        this.ipcOfflineIcon = ipcOfflineIcon;
        this.ipcOfflineLayout = ipcOfflineLayout;
        this.ipcOfflineText = ipcOfflineText;
        this.ipcPasswordNor = ipcPasswordNor;
        this.ipcPasswordText = ipcPasswordText;
        this.ipcSettingAdvancesetting = ipcSettingAdvancesetting;
        this.ipcSettingDetail = ipcSettingDetail;
        this.ipcSettingFunLayout = ipcSettingFunLayout;
        this.ipcSettingIpcIp = ipcSettingIpcIp;
        this.ipcSettingIpcIpLayout = ipcSettingIpcIpLayout;
        this.ipcSettingIpcIpLine = ipcSettingIpcIpLine;
        this.ipcSettingIpcIpText = ipcSettingIpcIpText;
        this.ipcSettingIpcPassword = ipcSettingIpcPassword;
        this.ipcSettingIpcPid = ipcSettingIpcPid;
        this.ipcSettingIpcPidText = ipcSettingIpcPidText;
        this.ipcSettingIpcStatus = ipcSettingIpcStatus;
        this.ipcSettingIpcStatusText = ipcSettingIpcStatusText;
        this.ipcSettingMotionLayout = ipcSettingMotionLayout;
        this.ipcSetttingOther = ipcSetttingOther;
        this.ipcWave = ipcWave;
        this.ipcWaveLayout = ipcWaveLayout;
        this.ipcWifiSetting = ipcWifiSetting;
        this.llAlertService = llAlertService;
        this.llPwd = llPwd;
        this.llRecordSetting = llRecordSetting;
        this.motionDetectBtn = motionDetectBtn;
        this.motionDetectText = motionDetectText;
        this.playRecordText = playRecordText;
        this.readCurrentText = readCurrentText;
        this.switchCloudService = switchCloudService;
        this.syncTimezoneText = syncTimezoneText;
        this.tvContinuousRecording = tvContinuousRecording;
        this.tvServiceSetting = tvServiceSetting;
        this.tvTitleAlertService = tvTitleAlertService;
        this.tvTurnOnService = tvTurnOnService;
        this.verticalFlipBtn = verticalFlipBtn;
        this.verticalFliptText = verticalFliptText;
        this.videoQualityBtn = videoQualityBtn;
        this.videoQualityText = videoQualityText;
    }

    @NonNull
    public static HeartLaiIpcSetttingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent, which stays null unless one was
        // installed through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HeartLaiIpcSetttingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only lends layout parameters and the inflated tree is
        // returned without being added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.heart_lai_ipc_settting_layout, root, attachToRoot, component);
    }

    @NonNull
    public static HeartLaiIpcSetttingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view gets no layout parameters from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HeartLaiIpcSetttingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null and attachToRoot is false, which keeps the inflated tree detached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.heart_lai_ipc_settting_layout, null, false, component);
    }

    public static HeartLaiIpcSetttingLayoutBinding bind(@NonNull View view) {
        // Binds to a view that is already inflated instead of creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HeartLaiIpcSetttingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed on the heart_lai_ipc_settting_layout id, so the view must be the
        // root of that layout for the cast to hold.
        return (HeartLaiIpcSetttingLayoutBinding)bind(component, view, R.layout.heart_lai_ipc_settting_layout);
    }
}
