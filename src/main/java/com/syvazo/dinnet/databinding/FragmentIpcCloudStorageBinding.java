/*
 * Gives typed access to the views of the fragment_ipc_cloud_storage layout on top of
 * ViewDataBinding. Every static factory ends in a ViewDataBinding helper called with that layout's
 * resource id. It either inflates a new tree or binds one already inflated, and returns an
 * instance whose final fields hold the views found there. Overloads without a component argument
 * pass DataBindingUtil's default component.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalTextView;

public abstract class FragmentIpcCloudStorageBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clCurrentPlanCard;
    @NonNull
    public final RelativeLayout llContent;
    @NonNull
    public final RecyclerView rvFunction;
    @NonNull
    public final RecyclerView rvPlan;
    @NonNull
    public final NestedScrollView sv;
    /**
     * This is the binding object of the included common title bar, not a View, so the bar's own
     * views are reached through it.
     */
    @NonNull
    public final CommonTitleBarBinding title;
    @NonNull
    public final LocalTextView tvCloudStorageTip1;
    @NonNull
    public final LocalTextView tvCurrentSubsPlan;
    @NonNull
    public final View vDivider;

    /**
     * Each reference is set once here and never reassigned, and _localFieldCount tells the base
     * class how many observable fields the subclass watches.
     */
    protected FragmentIpcCloudStorageBinding(Object _bindingComponent, View _root, int _localFieldCount
    , ConstraintLayout clCurrentPlanCard, RelativeLayout llContent, RecyclerView rvFunction
    , RecyclerView rvPlan, NestedScrollView sv, CommonTitleBarBinding title
    , LocalTextView tvCloudStorageTip1, LocalTextView tvCurrentSubsPlan, View vDivider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clCurrentPlanCard = clCurrentPlanCard;
        this.llContent = llContent;
        this.rvFunction = rvFunction;
        this.rvPlan = rvPlan;
        this.sv = sv;
        this.title = title;
        this.tvCloudStorageTip1 = tvCloudStorageTip1;
        this.tvCurrentSubsPlan = tvCurrentSubsPlan;
        this.vDivider = vDivider;
    }

    /**
     * root may be null; with attachToRoot true the new tree is added to root, and with false root
     * only lends layout parameters.
     */
    @NonNull
    public static FragmentIpcCloudStorageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentIpcCloudStorageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflation is keyed on the layout resource id, and a null component is accepted.
        return ViewDataBinding.<FragmentIpcCloudStorageBinding>inflateInternal(inflater,R.layout.fragment_ipc_cloud_storage, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentIpcCloudStorageBinding inflate(@NonNull LayoutInflater inflater) {
        // This leads to inflation with a null parent and attachToRoot false, so the root view is
        // not attached anywhere and gets no layout parameters from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentIpcCloudStorageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentIpcCloudStorageBinding>inflateInternal(inflater,R.layout.fragment_ipc_cloud_storage, null, false, component);
    }

    @NonNull
    public static FragmentIpcCloudStorageBinding bind(@NonNull View view) {
        // Wraps a view that already holds this layout's tree instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentIpcCloudStorageBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id lets the base class pick the binding for the view, and the result is cast
        // to this type.
        return (FragmentIpcCloudStorageBinding) bind(component, view, R.layout.fragment_ipc_cloud_storage);
    }
}
