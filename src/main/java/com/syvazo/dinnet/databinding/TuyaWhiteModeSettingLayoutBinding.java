/*
 * Abstract binding for R.layout.tuya_white_mode_setting_layout that holds seven non-null views: a
 * switch RelativeLayout with its label, three ImageViews, a VerticalSeekBar and a percent
 * TextView. Instances are created only through the static inflate and bind factories. The
 * overloads without a component supply DataBindingUtil's default one and route to deprecated
 * overloads, which hand the layout id to ViewDataBinding. The constructor stores the views it is
 * given.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.VerticalSeekBar;

public abstract class TuyaWhiteModeSettingLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout btnTuyaSwitch;
    @NonNull
    public final ImageView imgBtnLeft;
    @NonNull
    public final ImageView imgDown;
    @NonNull
    public final ImageView imgUp;
    /**
     * Typed as the com.syvazo.ui VerticalSeekBar, so code written for the color-mode binding's
     * SeekBar field does not carry over directly.
     */
    @NonNull
    public final VerticalSeekBar seekBar;
    @NonNull
    public final LocalTextView textBtnSwitch;
    @NonNull
    public final TextView tvSeekBarPercent;
    /**
     * imgBtnLeft, imgDown and imgUp are all ImageView, so their order in the call decides which
     * field each view lands in, and the compiler cannot catch a swap.
     */
    protected TuyaWhiteModeSettingLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RelativeLayout btnTuyaSwitch, ImageView imgBtnLeft, ImageView imgDown,
        ImageView imgUp, VerticalSeekBar seekBar, LocalTextView textBtnSwitch,
        TextView tvSeekBarPercent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnTuyaSwitch = btnTuyaSwitch;
        this.imgBtnLeft = imgBtnLeft;
        this.imgDown = imgDown;
        this.imgUp = imgUp;
        this.seekBar = seekBar;
        this.textBtnSwitch = textBtnSwitch;
        this.tvSeekBarPercent = tvSeekBarPercent;
    }
    @NonNull
    public static TuyaWhiteModeSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Defers to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TuyaWhiteModeSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id passed here decides which concrete binding is returned; component may be
        // null.
        return ViewDataBinding.<TuyaWhiteModeSettingLayoutBinding>inflateInternal(inflater, R.layout.tuya_white_mode_setting_layout, root, attachToRoot, component);
    }
    @NonNull
    public static TuyaWhiteModeSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the result is not attached and has no parent layout
        // parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TuyaWhiteModeSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<TuyaWhiteModeSettingLayoutBinding>inflateInternal(inflater, R.layout.tuya_white_mode_setting_layout, null, false, component);
    }
    @NonNull
    public static TuyaWhiteModeSettingLayoutBinding bind(@NonNull View view) {
        // Binds an existing view using the default component instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TuyaWhiteModeSettingLayoutBinding bind(@NonNull View view,
        @Nullable Object component) {
        // view must come from R.layout.tuya_white_mode_setting_layout for the returned binding to
        // be this type.
        return (TuyaWhiteModeSettingLayoutBinding)bind(component, view, R.layout.tuya_white_mode_setting_layout);
    }
}
