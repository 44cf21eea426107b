/*
 * A NestedScrollView that logs the result of each touch dispatch, intercept and touch call, and
 * lets callers fix the intercept decision. While customInteracpt is false, onInterceptTouchEvent
 * asks the superclass and stores its answer in intercept. Once setInteracpt turns custom mode on,
 * each event returns the stored flag instead.
 */
package com.syvazo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.syvazo.util.DDLog;

public class MyNestedScrollView extends NestedScrollView {

    private String TAG = "MyNestedScrollView";
    /**
     * Holds the last intercept decision. The superclass result writes it while custom mode is off,
     * and it is returned unchanged while custom mode is on.
     */
    private boolean intercept=false;
    /**
     * When true, onInterceptTouchEvent skips NestedScrollView's own drag detection.
     */
    private boolean customInteracpt=false;

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean b = super.dispatchTouchEvent(ev);
        DDLog.d(TAG,"dispatchTouchEvent: "+ev.getAction()+"/"+b);
        return b;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With setInteracpt(true, false), children keep every gesture, even vertical drags,
        // because the superclass intercept logic is not run.
        if(customInteracpt){
            boolean b = intercept;
            DDLog.d(TAG,"onInterceptTouchEvent: "+ev.getAction()+"/"+b);
            return b;
        }else {
            boolean b = super.onInterceptTouchEvent(ev);
            intercept = b;
            DDLog.d(TAG,"onInterceptTouchEvent: "+ev.getAction()+"/"+b);
            return b;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean b = super.onTouchEvent(ev);
        DDLog.d(TAG,"onTouchEvent: "+ev.getAction()+"/"+b);
        return b;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        // Logs the nested-scrolling child's class name before the parent takes its share of the
        // pre-scroll.
        DDLog.d(TAG,"onNestedPreScroll: "+target.getClass().getSimpleName());
        super.onNestedPreScroll(target, dx, dy, consumed, type);
    }

    /**
     * Both flags are set together. Passing false for customInteracpt restores default
     * interception, and intercept is overwritten on the next event.
     */
    public void setInteracpt(boolean customInteracpt, boolean intercept) {
        this.customInteracpt = customInteracpt;
        this.intercept = intercept;
    }
}
