/*
 * Abstract binding for R.layout.tuya_color_light_settting_layout that holds nine non-null
 * references. They are title bar image buttons with a title text, a MyTabLayout and a
 * MainFragmentViewPager, a preview image with a status text, and a RelativeLayout named
 * layoutOffline. Instances come only from the static inflate and bind factories. When no component
 * is given, these supply DataBindingUtil's default one and let ViewDataBinding create the concrete
 * subclass for the layout id. Every field is final and is set once in the constructor.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.MainFragmentViewPager;
import com.syvazo.ui.MyTabLayout;

public abstract class TuyaColorLightSetttingLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView commonBarRight;
    @NonNull
    public final RelativeLayout layoutOffline;
    @NonNull
    public final ImageView settingBack;
    @NonNull
    public final MyTabLayout settingTab;
    @NonNull
    public final MainFragmentViewPager setttingViewpager;
    @NonNull
    public final RelativeLayout titleBar;
    @NonNull
    public final ImageView tuyaLightPreview;
    @NonNull
    public final LocalTextView tuyaLightStatus;
    @NonNull
    public final LocalTextView tuyaTitle;
    /**
     * Arguments are matched by position. commonBarRight, settingBack and tuyaLightPreview are all
     * ImageView, so passing them out of order still compiles but stores the wrong view under each
     * field.
     */
    protected TuyaColorLightSetttingLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView commonBarRight, RelativeLayout layoutOffline,
        ImageView settingBack, MyTabLayout settingTab, MainFragmentViewPager setttingViewpager,
        RelativeLayout titleBar, ImageView tuyaLightPreview, LocalTextView tuyaLightStatus,
        LocalTextView tuyaTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonBarRight = commonBarRight;
        this.layoutOffline = layoutOffline;
        this.settingBack = settingBack;
        this.settingTab = settingTab;
        this.setttingViewpager = setttingViewpager;
        this.titleBar = titleBar;
        this.tuyaLightPreview = tuyaLightPreview;
        this.tuyaLightStatus = tuyaLightStatus;
        this.tuyaTitle = tuyaTitle;
    }
    @NonNull
    public static TuyaColorLightSetttingLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TuyaColorLightSetttingLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The untyped component is forwarded as given and may be null. The layout id decides which
        // concrete binding inflateInternal returns.
        return ViewDataBinding.<TuyaColorLightSetttingLayoutBinding>inflateInternal(inflater, R.layout.tuya_color_light_settting_layout, root, attachToRoot, component);
    }
    @NonNull
    public static TuyaColorLightSetttingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root view gets no parent layout
        // parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TuyaColorLightSetttingLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<TuyaColorLightSetttingLayoutBinding>inflateInternal(inflater, R.layout.tuya_color_light_settting_layout, null, false, component);
    }
    @NonNull
    public static TuyaColorLightSetttingLayoutBinding bind(@NonNull View view) {
        // Binds an existing view rather than inflating; view must come from this layout for the
        // cast below to hold.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TuyaColorLightSetttingLayoutBinding bind(@NonNull View view,
        @Nullable Object component) {
        // bind looks up the binding for view against R.layout.tuya_color_light_settting_layout
        // before the cast to this type.
        return (TuyaColorLightSetttingLayoutBinding)bind(component, view, R.layout.tuya_color_light_settting_layout);
    }
}
