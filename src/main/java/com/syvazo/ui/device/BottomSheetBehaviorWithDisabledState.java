package com.syvazo.ui.device;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The main page's bottom panel behaviour: a bottom sheet whose dragging can be switched off
 * (setDraggable) while the panel is being edited.
 */
public class BottomSheetBehaviorWithDisabledState<V extends View> extends BottomSheetBehavior<V> {

    public BottomSheetBehaviorWithDisabledState() {
        super();
    }

    public BottomSheetBehaviorWithDisabledState(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
