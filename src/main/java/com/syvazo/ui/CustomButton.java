/*
 * A button that dims itself while pressed and can build its own rounded, state-dependent
 * background from colour resources. setPressed scales the alpha down on press and restores it on
 * release. Each colour setter resolves its resource and rebuilds the whole background, so the
 * colours set so far are combined, and any colour not yet set counts as 0.
 */
package com.syvazo.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.syvazo.util.DensityUtils;

/**
 * The app's button, the base of LocalCustomButton. Its layout background stays until a colour is
 * set: then it is a rounded shape in the normal colour, the pressed colour while pressed, with a
 * line in the stroke colour. The colours are given as colour resources. While pressed it is dimmed,
 * unless setChangeOnTouch(false).
 */
public class CustomButton extends AppCompatButton {

    /**
     * While pressed the alpha is this fraction of the alpha before the press: 1.0 becomes 0.6.
     */
    private static final float PRESSED_ALPHA = 0.6f;

    private int normalColor;
    private int pressedColor;
    private int strokeColor;
    private boolean changeOnTouch = true;
    /**
     * Remembered on press, so release restores the caller's alpha rather than 1.
     */
    private float alphaBeforePress = 1f;

    public CustomButton(Context context) {
        super(context);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChangeOnTouch(boolean changeOnTouch) {
        this.changeOnTouch = changeOnTouch;
    }

    @Override
    public void setPressed(boolean pressed) {
        // Acts only on a real change of state, so repeated setPressed(true) calls do not dim the
        // button further.
        if (changeOnTouch && pressed != isPressed()) {
            if (pressed) {
                alphaBeforePress = getAlpha();
                setAlpha(alphaBeforePress * PRESSED_ALPHA);
            } else {
                setAlpha(alphaBeforePress);
            }
        }
        super.setPressed(pressed);
    }

    public void setNormalColor(@ColorRes int colorRes) {
        normalColor = ContextCompat.getColor(getContext(), colorRes);
        updateBackground();
    }

    public void setPressedColor(@ColorRes int colorRes) {
        pressedColor = ContextCompat.getColor(getContext(), colorRes);
        updateBackground();
    }

    public void setStrokeColor(@ColorRes int colorRes) {
        strokeColor = ContextCompat.getColor(getContext(), colorRes);
        updateBackground();
    }

    private void updateBackground() {
        StateListDrawable background = new StateListDrawable();
        // The pressed entry must come first: a StateListDrawable uses the first matching entry,
        // and the empty state set matches every state.
        background.addState(new int[]{android.R.attr.state_pressed}, shape(pressedColor));
        background.addState(new int[]{}, shape(normalColor));
        setBackground(background);
    }

    private GradientDrawable shape(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        // A 24 dp radius makes the ends fully round on buttons up to 48 dp high.
        shape.setCornerRadius(DensityUtils.dp2px(getContext(), 24));
        // A resolved stroke colour of 0 (never set, or fully transparent) means no outline.
        if (strokeColor != 0) {
            shape.setStroke(DensityUtils.dp2px(getContext(), 1), strokeColor);
        }
        return shape;
    }
}
