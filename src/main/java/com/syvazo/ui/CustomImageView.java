/*
 * An ImageView that lowers its image alpha while a finger is down and restores full opacity on
 * release or cancel. A flag can switch touch handling off, and can also leave the image dimmed to
 * the same alpha so the disabled state is visible.
 */
package com.syvazo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CustomImageView extends ImageView {

    /**
     * Alpha on the 0–255 scale used by setImageAlpha. It is shared by the pressed look and the
     * disabled look. Changing it does not redraw the image until the next press or setCanTouch
     * call.
     */
    private int imageTouchAlpha = 0x66;
    private boolean canTouch = true;

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public int getImageTouchAlpha() {
        return imageTouchAlpha;
    }

    public void setImageTouchAlpha(int imageTouchAlpha) {
        this.imageTouchAlpha = imageTouchAlpha;
    }

    public boolean isCanTouch() {
        return canTouch;
    }

    public void setCanTouch(boolean canTouch) {
        // Always updates the image alpha to match the new state.
        setCanTouch(canTouch, true);
    }

    /**
     * Passing changeAlpha false changes only whether touches are handled and keeps whatever alpha
     * the image has now.
     */
    public void setCanTouch(boolean canTouch, boolean changeAlpha) {
        this.canTouch = canTouch;
        if (changeAlpha) {
            if (canTouch)
                setImageAlpha(0xff);
            else
                setImageAlpha(imageTouchAlpha);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false consumes nothing, so the event goes back to the parent and super never
        // sees it, which means no click or press handling.
        if (!canTouch)
            return false;

        // Other actions such as ACTION_MOVE leave the alpha as it is.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setImageAlpha(imageTouchAlpha);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setImageAlpha(0xff);
                break;
        }
        // The alpha change happens first, then the normal ImageView click and long-press handling
        // runs.
        return super.onTouchEvent(event);
    }
}
