/*
 * Declares typed references for the motion detection sensitivity layout: a scroll view, a scale
 * bar, a hint text, an image, a save button and a nested title binding. The static inflate and
 * bind overloads all target R.layout.fragment_dscam_motion_detection_acc, and each one that takes
 * no component fills in the default component from DataBindingUtil. The protected constructor is
 * how FragmentDscamMotionDetectionAccBindingImpl fills the six final fields.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.dinnet.R;

public abstract class FragmentDscamMotionDetectionAccBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.syvazo.ui.ScrollLocalTextView hint;
    @NonNull
    public final android.widget.ImageView iv;
    @NonNull
    public final com.syvazo.ui.LocalCustomButton save;
    @NonNull
    public final com.syvazo.ui.ScaleBar scaleBar;
    @NonNull
    public final com.syvazo.ui.MyNestedScrollView sv;
    /**
     * A nested binding for the included title bar, not a View.
     */
    @NonNull
    public final com.syvazo.dinnet.databinding.CommonTitleBarBinding title;
    /**
     * Parameters are in alphabetical field order (hint, iv, save, scaleBar, sv, title), and the
     * subclass must pass its slot casts in this same order.
     */
    protected FragmentDscamMotionDetectionAccBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.syvazo.ui.ScrollLocalTextView hint
        , android.widget.ImageView iv
        , com.syvazo.ui.LocalCustomButton save
        , com.syvazo.ui.ScaleBar scaleBar
        , com.syvazo.ui.MyNestedScrollView sv
        , com.syvazo.dinnet.databinding.CommonTitleBarBinding title
    ) {
        // The parent takes the observed field count before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.hint = hint;
        this.iv = iv;
        this.save = save;
        this.scaleBar = scaleBar;
        this.sv = sv;
        this.title = title;
    }
    @NonNull
    public static FragmentDscamMotionDetectionAccBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The root is attached to the given parent only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDscamMotionDetectionAccBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The type is given explicitly, so the layout id passed here must stay this class's own
        // layout.
        return androidx.databinding.ViewDataBinding.<FragmentDscamMotionDetectionAccBinding>inflateInternal(inflater, R.layout.fragment_dscam_motion_detection_acc, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDscamMotionDetectionAccBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates detached from any parent, with the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDscamMotionDetectionAccBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the root is returned unattached.
        return androidx.databinding.ViewDataBinding.<FragmentDscamMotionDetectionAccBinding>inflateInternal(inflater, R.layout.fragment_dscam_motion_detection_acc, null, false, component);
    }
    public static FragmentDscamMotionDetectionAccBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDscamMotionDetectionAccBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast fails if the view came from a different layout, since bind returns the binding
        // type registered for that layout.
        return (FragmentDscamMotionDetectionAccBinding)bind(component, view, R.layout.fragment_dscam_motion_detection_acc);
    }
}
