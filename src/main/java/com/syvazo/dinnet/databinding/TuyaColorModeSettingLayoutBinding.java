/*
 * Abstract binding for R.layout.tuya_color_mode_setting_layout that exposes nine non-null views.
 * They include a ColorWheelView, a SeekBar with a percent TextView, a switch RelativeLayout with
 * its LocalTextView label, a preview image with a status text, and a RelativeLayout named
 * layoutOffline. Callers obtain it through the static inflate and bind factories. The overloads
 * without a component pass DataBindingUtil's default component to deprecated overloads, which give
 * the layout id to ViewDataBinding to create the concrete subclass. The constructor only assigns
 * fields.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.ColorWheelView;
import com.syvazo.ui.LocalTextView;

public abstract class TuyaColorModeSettingLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout btnTuyaSwitch;
    @NonNull
    public final ColorWheelView colorPickerView;
    @NonNull
    public final ImageView imgBtnLeft;
    @NonNull
    public final RelativeLayout layoutOffline;
    /**
     * A plain android.widget.SeekBar here, unlike the VerticalSeekBar used by the white-mode
     * layout binding.
     */
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final LocalTextView textBtnSwitch;
    @NonNull
    public final ImageView tuyaLightPreview;
    @NonNull
    public final LocalTextView tuyaLightStatus;
    @NonNull
    public final TextView tvSeekBarPercent;
    /**
     * Views are assigned by position. btnTuyaSwitch and layoutOffline are both RelativeLayout, and
     * imgBtnLeft and tuyaLightPreview are both ImageView, so a reordered call compiles but swaps
     * them.
     */
    protected TuyaColorModeSettingLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RelativeLayout btnTuyaSwitch, ColorWheelView colorPickerView,
        ImageView imgBtnLeft, RelativeLayout layoutOffline, SeekBar seekBar,
        LocalTextView textBtnSwitch, ImageView tuyaLightPreview, LocalTextView tuyaLightStatus,
        TextView tvSeekBarPercent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnTuyaSwitch = btnTuyaSwitch;
        this.colorPickerView = colorPickerView;
        this.imgBtnLeft = imgBtnLeft;
        this.layoutOffline = layoutOffline;
        this.seekBar = seekBar;
        this.textBtnSwitch = textBtnSwitch;
        this.tuyaLightPreview = tuyaLightPreview;
        this.tuyaLightStatus = tuyaLightStatus;
        this.tvSeekBarPercent = tvSeekBarPercent;
    }
    @NonNull
    public static TuyaColorModeSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and defers to the overload that names the layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TuyaColorModeSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.tuya_color_mode_setting_layout and returns its
        // generated binding; a null component is allowed.
        return ViewDataBinding.<TuyaColorModeSettingLayoutBinding>inflateInternal(inflater, R.layout.tuya_color_mode_setting_layout, root, attachToRoot, component);
    }
    @NonNull
    public static TuyaColorModeSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to a null parent with attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TuyaColorModeSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent, the inflated root is returned detached and without parent layout
        // parameters.
        return ViewDataBinding.<TuyaColorModeSettingLayoutBinding>inflateInternal(inflater, R.layout.tuya_color_mode_setting_layout, null, false, component);
    }
    @NonNull
    public static TuyaColorModeSettingLayoutBinding bind(@NonNull View view) {
        // Reuses an inflated view instead of creating one, with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TuyaColorModeSettingLayoutBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast holds only if view was inflated from R.layout.tuya_color_mode_setting_layout.
        return (TuyaColorModeSettingLayoutBinding)bind(component, view, R.layout.tuya_color_mode_setting_layout);
    }
}
