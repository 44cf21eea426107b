/*
 * Gives typed access to the views of the fragment_ipc_cloud_storage_service_renew layout, with one
 * final field per view filled once by the constructor. Unlike the other two cloud storage bindings
 * in this package, its title bar is not an included binding. Here title is a RelativeLayout, and
 * the bar's back image, title text and right icon have fields of their own. The static inflate and
 * bind factories go through ViewDataBinding with this layout's resource id, and default the
 * component from DataBindingUtil when none is given.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public abstract class FragmentIpcCloudStorageServiceRenewBinding extends ViewDataBinding {
    @NonNull
    public final LocalCustomButton btnRenew;
    @NonNull
    public final ImageView commonBarBack;
    @NonNull
    public final LocalTextView commonBarRightIcon;
    @NonNull
    public final LocalTextView commonBarTitle;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final RelativeLayout llContent;
    @NonNull
    public final RecyclerView rvDeviceList;
    @NonNull
    public final RecyclerView rvPlan;
    @NonNull
    public final NestedScrollView sv;
    /**
     * This is a plain RelativeLayout, not a binding; the bar's views are the commonBar fields.
     */
    @NonNull
    public final RelativeLayout title;
    @NonNull
    public final LocalTextView tvChooseADevice;
    @NonNull
    public final LocalTextView tvFeatures;
    @NonNull
    public final LocalTextView tvQaContent;
    @NonNull
    public final LocalTextView tvServiceTerms;
    @NonNull
    public final LinearLayout vDivider;

    /**
     * Arguments arrive in field-name order, so adding a view means adding it here, in the field
     * list and at the same position in the subclass's cast list.
     */
    protected FragmentIpcCloudStorageServiceRenewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LocalCustomButton btnRenew, ImageView commonBarBack,
            LocalTextView commonBarRightIcon, LocalTextView commonBarTitle,
            LinearLayout llBottom, RelativeLayout llContent, RecyclerView rvDeviceList,
            RecyclerView rvPlan, NestedScrollView sv, RelativeLayout title,
            LocalTextView tvChooseADevice, LocalTextView tvFeatures, LocalTextView tvQaContent,
            LocalTextView tvServiceTerms, LinearLayout vDivider) {
        // _localFieldCount is the number of observable fields the subclass tracks, and the renew
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRenew = btnRenew;
        this.commonBarBack = commonBarBack;
        this.commonBarRightIcon = commonBarRightIcon;
        this.commonBarTitle = commonBarTitle;
        this.llBottom = llBottom;
        this.llContent = llContent;
        this.rvDeviceList = rvDeviceList;
        this.rvPlan = rvPlan;
        this.sv = sv;
        this.title = title;
        this.tvChooseADevice = tvChooseADevice;
        this.tvFeatures = tvFeatures;
        this.tvQaContent = tvQaContent;
        this.tvServiceTerms = tvServiceTerms;
        this.vDivider = vDivider;
    }

    /**
     * root may be null; attachToRoot decides whether the new tree is added to root or root only
     * lends layout parameters.
     */
    @NonNull
    public static FragmentIpcCloudStorageServiceRenewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentIpcCloudStorageServiceRenewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Inflation is keyed on the layout resource id, and component may be null.
        return ViewDataBinding.<FragmentIpcCloudStorageServiceRenewBinding>inflateInternal(inflater,R.layout.fragment_ipc_cloud_storage_service_renew, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentIpcCloudStorageServiceRenewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Leads to inflation with a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentIpcCloudStorageServiceRenewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentIpcCloudStorageServiceRenewBinding>inflateInternal(inflater,R.layout.fragment_ipc_cloud_storage_service_renew, null, false, component);
    }

    @NonNull
    public static FragmentIpcCloudStorageServiceRenewBinding bind(@NonNull View view) {
        // Binds an existing view tree of this layout with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentIpcCloudStorageServiceRenewBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id lets the base class pick the binding for the view, and the result is cast
        // to this type.
        return (FragmentIpcCloudStorageServiceRenewBinding) bind(component, view, R.layout.fragment_ipc_cloud_storage_service_renew);
    }
}
