/*
 * Abstract binding for R.layout.timer_picker2 that exposes ten non-null references, including a
 * nested CommonTitleBarBinding, two WheelViews, an IOSSwitch with its label and divider lines, and
 * a LocalCustomButton. Callers get an instance through the static inflate or bind factories. Each
 * overload without a component fills in DataBindingUtil's default component and delegates to a
 * deprecated overload, which passes the layout id to ViewDataBinding so that it builds the
 * concrete subclass. The constructor only stores the views it receives.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.WheelView;

public abstract class TimerPicker2Binding extends ViewDataBinding {
    @NonNull
    public final CommonTitleBarBinding commonBar;
    @NonNull
    public final View lineDeviceArmDisarmSoundBottom;
    @NonNull
    public final View lineDeviceArmDisarmSoundTop;
    @NonNull
    public final LinearLayout llPicker;
    @NonNull
    public final LinearLayout rlDeviceArmDisarmSound;
    @NonNull
    public final IOSSwitch switchDeviceArmDisarmSound;
    @NonNull
    public final WheelView timerPickerMin;
    @NonNull
    public final LocalCustomButton timerPickerSave;
    @NonNull
    public final WheelView timerPickerSeconds;
    @NonNull
    public final LocalTextView tvDeviceArmDisarmSound;
    /**
     * _localFieldCount is passed straight to ViewDataBinding as the number of observed fields the
     * subclass tracks. The views are matched by position, and timerPickerMin and
     * timerPickerSeconds share a type, so swapping those two arguments still compiles but stores
     * them under each other's fields.
     */
    protected TimerPicker2Binding(Object _bindingComponent, View _root, int _localFieldCount,
        CommonTitleBarBinding commonBar, View lineDeviceArmDisarmSoundBottom,
        View lineDeviceArmDisarmSoundTop, LinearLayout llPicker,
        LinearLayout rlDeviceArmDisarmSound, IOSSwitch switchDeviceArmDisarmSound,
        WheelView timerPickerMin, LocalCustomButton timerPickerSave, WheelView timerPickerSeconds,
        LocalTextView tvDeviceArmDisarmSound) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonBar = commonBar;
        this.lineDeviceArmDisarmSoundBottom = lineDeviceArmDisarmSoundBottom;
        this.lineDeviceArmDisarmSoundTop = lineDeviceArmDisarmSoundTop;
        this.llPicker = llPicker;
        this.rlDeviceArmDisarmSound = rlDeviceArmDisarmSound;
        this.switchDeviceArmDisarmSound = switchDeviceArmDisarmSound;
        this.timerPickerMin = timerPickerMin;
        this.timerPickerSave = timerPickerSave;
        this.timerPickerSeconds = timerPickerSeconds;
        this.tvDeviceArmDisarmSound = tvDeviceArmDisarmSound;
    }
    @NonNull
    public static TimerPicker2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TimerPicker2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.timer_picker2 through data binding and returns the
        // generated binding for it, cast to this type.
        return androidx.databinding.ViewDataBinding.<TimerPicker2Binding>inflateInternal(inflater, R.layout.timer_picker2, root, attachToRoot, component);
    }
    @NonNull
    public static TimerPicker2Binding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and attachToRoot false, so the new view has no
        // parent layout parameters.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TimerPicker2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<TimerPicker2Binding>inflateInternal(inflater, R.layout.timer_picker2, null, false, component);
    }
    /**
     * Wraps a view that was already inflated from R.layout.timer_picker2 instead of inflating a
     * new one.
     */
    public static TimerPicker2Binding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TimerPicker2Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on view having been inflated from this layout; the layout id is passed
        // so the binding created matches it.
        return (TimerPicker2Binding)bind(component, view, R.layout.timer_picker2);
    }
}
