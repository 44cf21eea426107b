/*
 * Abstract binding for the fragment_user_permission_description layout. It exposes the included
 * title bar binding and the ViewPager as typed fields, and offers static factories to obtain an
 * instance. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout id,
 * and every bind overload ends in the base-class bind lookup, so callers never construct the
 * concrete subclass themselves.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.syvazo.dinnet.R;

public abstract class FragmentUserPermissionDescriptionBinding extends ViewDataBinding {
    /**
     * Binding of the included common_title_bar layout; the title bar's own views are reached
     * through it rather than through fields here.
     */
    @NonNull
    public final CommonTitleBarBinding commonTitleBar;
    @NonNull
    public final ViewPager vpPermission;

    /**
     * Only subclasses call this, passing views they have already located; _localFieldCount tells
     * the base class how many observed slots to track.
     */
    protected FragmentUserPermissionDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonTitleBarBinding commonTitleBar, ViewPager vpPermission) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonTitleBar = commonTitleBar;
        this.vpPermission = vpPermission;
    }

    @NonNull
    public static FragmentUserPermissionDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentUserPermissionDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters and the inflated view
        // is not added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_permission_description, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentUserPermissionDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentUserPermissionDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_permission_description, null, false, component);
    }

    public static FragmentUserPermissionDescriptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUserPermissionDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed on the fragment_user_permission_description layout id, so the view
        // must be the root of that layout for the cast to hold.
        return (FragmentUserPermissionDescriptionBinding)bind(component, view, R.layout.fragment_user_permission_description);
    }
}
