/*
 * An AppCompatEditText that adds nothing of its own: its three constructors pass straight to the
 * superclass, so it behaves and styles exactly like the library field.
 */
package com.syvazo.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The edit field of the camera's Wi-Fi password screen.
 */
public class NumberEditText extends AppCompatEditText {

    public NumberEditText(Context context) {
        super(context);
    }

    public NumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
