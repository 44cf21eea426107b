/*
 * Declares the view references of the doorbell advanced-settings layout and the factory methods
 * that inflate it or bind it. Most device details come as a LocalTextView title paired with a
 * value view: id, battery, network, Wi-Fi signal, IP address, MAC address and version. The single
 * views tvChangeNetwork, ipcTimeZone and ipcReset have no pair. All of these are public final
 * fields, set once by the constructor from a subclass's mapped view array.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;

public abstract class FragmentDsdoorbellAdvanceSettingBinding extends ViewDataBinding {

    @NonNull
    public final com.syvazo.ui.LocalTextView ipcReset;
    @NonNull
    public final com.syvazo.ui.LocalTextView ipcTimeZone;
    @NonNull
    public final com.syvazo.dinnet.databinding.CommonTitleBarBinding title;
    @NonNull
    public final com.syvazo.ui.LocalTextView tvChangeNetwork;
    /**
     * The value views for battery, network, Wi-Fi signal, IP and MAC are plain TextViews, and each
     * is paired with a LocalTextView title field.
     */
    @NonNull
    public final android.widget.TextView tvDeviceCurrentBattery;
    @NonNull
    public final com.syvazo.ui.LocalTextView tvDeviceCurrentBatteryTitle;
    @NonNull
    public final android.widget.TextView tvDeviceCurrentNetwork;
    @NonNull
    public final com.syvazo.ui.LocalTextView tvDeviceCurrentNetworkTitle;
    /**
     * The device id value, like tvIpcVersion, is a CopyMenuTextView rather than a plain TextView.
     */
    @NonNull
    public final com.syvazo.ui.CopyMenuTextView tvDeviceId;
    @NonNull
    public final com.syvazo.ui.LocalTextView tvDeviceIdTitle;
    @NonNull
    public final android.widget.TextView tvDeviceIpAddress;
    @NonNull
    public final com.syvazo.ui.LocalTextView tvDeviceIpAddressTitle;
    @NonNull
    public final android.widget.TextView tvDeviceMacAddress;
    @NonNull
    public final com.syvazo.ui.LocalTextView tvDeviceMacAddressTitle;
    @NonNull
    public final android.widget.TextView tvDeviceWifiRssi;
    @NonNull
    public final com.syvazo.ui.LocalTextView tvDeviceWifiRssiTitle;
    @NonNull
    public final com.syvazo.ui.CopyMenuTextView tvIpcVersion;
    @NonNull
    public final com.syvazo.ui.LocalTextView tvIpcVersionTitle;

    /**
     * Parameters follow alphabetical field order, not screen order, and the subclass passes array
     * slots in exactly this order. Several neighbouring parameters share a type, so swapping two
     * of them would still cast and compile but would show values in the wrong views.
     */
    protected FragmentDsdoorbellAdvanceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.syvazo.ui.LocalTextView ipcReset
        , com.syvazo.ui.LocalTextView ipcTimeZone
        , com.syvazo.dinnet.databinding.CommonTitleBarBinding title
        , com.syvazo.ui.LocalTextView tvChangeNetwork
        , android.widget.TextView tvDeviceCurrentBattery
        , com.syvazo.ui.LocalTextView tvDeviceCurrentBatteryTitle
        , android.widget.TextView tvDeviceCurrentNetwork
        , com.syvazo.ui.LocalTextView tvDeviceCurrentNetworkTitle
        , com.syvazo.ui.CopyMenuTextView tvDeviceId
        , com.syvazo.ui.LocalTextView tvDeviceIdTitle
        , android.widget.TextView tvDeviceIpAddress
        , com.syvazo.ui.LocalTextView tvDeviceIpAddressTitle
        , android.widget.TextView tvDeviceMacAddress
        , com.syvazo.ui.LocalTextView tvDeviceMacAddressTitle
        , android.widget.TextView tvDeviceWifiRssi
        , com.syvazo.ui.LocalTextView tvDeviceWifiRssiTitle
        , com.syvazo.ui.CopyMenuTextView tvIpcVersion
        , com.syvazo.ui.LocalTextView tvIpcVersionTitle
    ) {
        // _localFieldCount tells the base class how many child bindings are observed; the subclass
        // passes 1, for title.
        super(_bindingComponent, _root, _localFieldCount);
        this.ipcReset = ipcReset;
        this.ipcTimeZone = ipcTimeZone;
        // title is a child binding for the included bar, not a view; the bar's own views are
        // reached through its fields.
        this.title = title;
        this.tvChangeNetwork = tvChangeNetwork;
        this.tvDeviceCurrentBattery = tvDeviceCurrentBattery;
        this.tvDeviceCurrentBatteryTitle = tvDeviceCurrentBatteryTitle;
        this.tvDeviceCurrentNetwork = tvDeviceCurrentNetwork;
        this.tvDeviceCurrentNetworkTitle = tvDeviceCurrentNetworkTitle;
        this.tvDeviceId = tvDeviceId;
        this.tvDeviceIdTitle = tvDeviceIdTitle;
        this.tvDeviceIpAddress = tvDeviceIpAddress;
        this.tvDeviceIpAddressTitle = tvDeviceIpAddressTitle;
        this.tvDeviceMacAddress = tvDeviceMacAddress;
        this.tvDeviceMacAddressTitle = tvDeviceMacAddressTitle;
        this.tvDeviceWifiRssi = tvDeviceWifiRssi;
        this.tvDeviceWifiRssiTitle = tvDeviceWifiRssiTitle;
        this.tvIpcVersion = tvIpcVersion;
        this.tvIpcVersionTitle = tvIpcVersionTitle;
    }

    /**
     * Uses the app-wide default component; root and attachToRoot follow the rules of
     * LayoutInflater.inflate.
     */
    @NonNull
    public static FragmentDsdoorbellAdvanceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDsdoorbellAdvanceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here or at the two-argument overload with this layout's resource
        // id, so they all produce the same mapping.
        return ViewDataBinding.<FragmentDsdoorbellAdvanceSettingBinding>inflateInternal(inflater, R.layout.fragment_dsdoorbell_advance_setting, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the layout params of the root element are not applied.
     */
    @NonNull
    public static FragmentDsdoorbellAdvanceSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDsdoorbellAdvanceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentDsdoorbellAdvanceSettingBinding>inflateInternal(inflater, R.layout.fragment_dsdoorbell_advance_setting, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    @NonNull
    public static FragmentDsdoorbellAdvanceSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDsdoorbellAdvanceSettingBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDsdoorbellAdvanceSettingBinding)bind(component, view, R.layout.fragment_dsdoorbell_advance_setting);
    }
}
