/*
 * A two-state toggle drawn as a rounded track with a white knob. A click flips the state, redraws,
 * and then tells the listener; setOn changes the state without telling it. The default size is 51
 * by 31 dp, and the drawing scales to whatever size the layout gives.
 */
package com.syvazo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch in the iOS look: a tap flips it and tells the listener the new state; setOn
 * changes it without telling anyone. A disabled switch ignores taps.
 */
public class IOSSwitch extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean on;
    private OnSwitchStateChangeListener listener;

    public interface OnSwitchStateChangeListener {
        void onStateSwitched(boolean isOn);
    }

    public IOSSwitch(Context context) {
        this(context, null);
    }

    public IOSSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IOSSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Being clickable lets View's touch handling turn taps into performClick.
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        on = !on;
        invalidate();
        // The state is already flipped when super runs any click listener, and the state listener
        // is called after that.
        boolean handled = super.performClick();
        if (listener != null) {
            listener.onStateSwitched(on);
        }
        return handled;
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
        invalidate();
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // resolveSize lets the layout override the default; at density 2 the wanted size is 102 by
        // 62 px.
        setMeasuredDimension(resolveSize((int) (51 * d), widthMeasureSpec), resolveSize((int) (31 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        paint.setColor(on ? Color.rgb(76, 217, 100) : Color.rgb(200, 200, 200));
        // A corner radius of half the height makes the track's ends semicircles.
        canvas.drawRoundRect(0, 0, getWidth(), h, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The knob sits at the right end when on and the left end when off. Its radius is 2 px
        // under half the height, so a rim of track shows around it.
        canvas.drawCircle(on ? getWidth() - h / 2 : h / 2, h / 2, h / 2 - 2, paint);
    }
}
