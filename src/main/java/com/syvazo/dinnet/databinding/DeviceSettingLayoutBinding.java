/*
 * Exposes four views of the device_setting_layout resource as final fields and provides static
 * factories that build the binding, either by inflating that layout or by wrapping a view already
 * inflated from it. Each factory without a component argument forwards to its deprecated twin with
 * DataBindingUtil's default component. The twins hand R.layout.device_setting_layout to
 * ViewDataBinding's inflateInternal or bind and cast the result to this type.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalTextView;

/**
 * Abstract, so callers obtain instances only through the static factories below, which return the
 * concrete binding the data binding library creates for this layout.
 */
public abstract class DeviceSettingLayoutBinding extends ViewDataBinding {

    public final RelativeLayout deviceManagementAddLayout;
    public final LocalTextView deviceManagementAddText;
    public final LocalTextView deviceSetttingHint;
    public final RecyclerView rv;

    /**
     * Called by a subclass with views it has already located; _localFieldCount sizes the base
     * class's table of observed fields.
     */
    protected DeviceSettingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout deviceManagementAddLayout, LocalTextView deviceManagementAddText
            , LocalTextView deviceSetttingHint
            , RecyclerView rv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceManagementAddLayout = deviceManagementAddLayout;
        this.deviceManagementAddText = deviceManagementAddText;
        this.deviceSetttingHint = deviceSetttingHint;
        this.rv = rv;
    }

    public static DeviceSettingLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceSettingLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // When attachToRoot is false, root only lends layout params, and the caller must add the
        // returned binding's root view itself.
        return (DeviceSettingLayoutBinding) ViewDataBinding.<DeviceSettingLayoutBinding>inflateInternal(inflater, R.layout.device_setting_layout, root, attachToRoot, component);
    }

    public static DeviceSettingLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceSettingLayoutBinding inflate(LayoutInflater inflater, Object component) {
        return (DeviceSettingLayoutBinding) ViewDataBinding.<DeviceSettingLayoutBinding>inflateInternal(inflater, R.layout.device_setting_layout, null, false, component);
    }

    public static DeviceSettingLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceSettingLayoutBinding bind(View view, Object component) {
        return (DeviceSettingLayoutBinding) bind(component, view, R.layout.device_setting_layout);
    }
}
