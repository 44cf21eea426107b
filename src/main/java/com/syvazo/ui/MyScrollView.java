/*
 * Gates both touch paths of the ScrollView on one flag. While the flag is false,
 * onInterceptTouchEvent never takes a gesture from the children, and onTouchEvent reports every
 * event as unhandled, so the events go back up to the parent.
 */
package com.syvazo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView whose scrolling by touch can be switched off (setEnableScroll(false)); scrollTo
 * still moves it.
 */
public class MyScrollView extends ScrollView {

    /**
     * True by default, so until it is cleared the view scrolls like a plain ScrollView.
     */
    private boolean enableScroll = true;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEnableScroll(boolean enableScroll) {
        this.enableScroll = enableScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return enableScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return enableScroll && super.onTouchEvent(ev);
    }
}
