/*
 * Gives typed access to the views of the fragment_ipc_cloud_storage_service layout, with one final
 * field per view set once by the constructor. Its inflate and bind factories route through
 * ViewDataBinding with that layout's resource id. Overloads without a component argument pass
 * DataBindingUtil's default component. title is the binding of an included layout, and vDivider
 * here is a LinearLayout rather than a plain View.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalTextView;

public abstract class FragmentIpcCloudStorageServiceBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout llContent;
    @NonNull
    public final RecyclerView rvBanner;
    @NonNull
    public final RecyclerView rvFunction;
    @NonNull
    public final RecyclerView rvServiceCard;
    @NonNull
    public final NestedScrollView sv;
    /**
     * This is the included title bar binding; its own views are reached through it, not through
     * this class.
     */
    @NonNull
    public final CommonTitleBarBinding title;
    @NonNull
    public final LocalTextView tvCloudStorageTip1;
    @NonNull
    public final LocalTextView tvFeatures;
    @NonNull
    public final LinearLayout vDivider;

    /**
     * Arguments come in field-name order, which differs from the slot order the subclass uses when
     * it casts them.
     */
    protected FragmentIpcCloudStorageServiceBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RelativeLayout llContent, RecyclerView rvBanner,
            RecyclerView rvFunction, RecyclerView rvServiceCard, NestedScrollView sv,
            CommonTitleBarBinding title, LocalTextView tvCloudStorageTip1,
            LocalTextView tvFeatures, LinearLayout vDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llContent = llContent;
        this.rvBanner = rvBanner;
        this.rvFunction = rvFunction;
        this.rvServiceCard = rvServiceCard;
        this.sv = sv;
        this.title = title;
        this.tvCloudStorageTip1 = tvCloudStorageTip1;
        this.tvFeatures = tvFeatures;
        this.vDivider = vDivider;
    }

    /**
     * attachToRoot true adds the tree to root, while false lets root, which may be null, supply
     * only layout parameters.
     */
    @NonNull
    public static FragmentIpcCloudStorageServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentIpcCloudStorageServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout resource id decides which tree inflateInternal builds, and the component may
        // be null.
        return ViewDataBinding.<FragmentIpcCloudStorageServiceBinding>inflateInternal(inflater,R.layout.fragment_ipc_cloud_storage_service, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentIpcCloudStorageServiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Ends in inflation with a null parent and no attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentIpcCloudStorageServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentIpcCloudStorageServiceBinding>inflateInternal(inflater,R.layout.fragment_ipc_cloud_storage_service, null, false, component);
    }

    @NonNull
    public static FragmentIpcCloudStorageServiceBinding bind(@NonNull View view) {
        // For a view already holding this layout's tree, this wraps it rather than inflating
        // again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentIpcCloudStorageServiceBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The base class uses the layout id to choose the binding, and the result is cast to this
        // type.
        return (FragmentIpcCloudStorageServiceBinding) bind(component, view, R.layout.fragment_ipc_cloud_storage_service);
    }
}
