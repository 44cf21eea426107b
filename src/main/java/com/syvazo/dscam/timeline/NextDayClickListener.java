/*
 * Steps the timeline player's selected day forward by one, capped at today, on a click passed
 * through SingleClickAspect's around advice. onClick wraps the work in a NextDayClickClosure.
 * onClickBody resets the ruler scale and selection, then moves mSelectCalendar. It pushes the
 * resulting time, in seconds, to both the ruler and the activity.
 */
package com.syvazo.dscam.timeline;

import android.view.View;

import com.lorlebex.lorrarel_annotations.annotations.SingleClick;
import com.lorlebex.lorrarel_annotations.runtime.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.Calendar;

class NextDayClickListener implements View.OnClickListener {
    /**
     * Created by the static initializer before any click, and reused by each one.
     */
    private static JoinPoint.StaticPart joinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MotionRecordTimelinePlayerActivity.java", NextDayClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.syvazo.dscam.timeline.MotionRecordTimelinePlayerActivity$5", "android.view.View", "v", "", "void"), 730);
    }

    final MotionRecordTimelinePlayerActivity activity;

    NextDayClickListener(MotionRecordTimelinePlayerActivity activity) {
        this.activity = activity;

    }

    static final void onClickBody(NextDayClickListener listener, View v, JoinPoint joinPoint) {
        listener.activity.mActivatedTimeRulerView.setScaleTimeMin();
        listener.activity.onSelectedEmpty();
        listener.activity.mSelectCalendar.add(Calendar.DAY_OF_MONTH, 1);
        // Clearing milliseconds means the divide by 1000 below drops nothing when the day is not
        // capped.
        listener.activity.mSelectCalendar.set(Calendar.MILLISECOND, 0);
        // A day past mTodayCalendar is replaced by today's instant. For example, a selection at
        // 23:00 yesterday, with today held at 10:00, becomes 23:00 today after the add, which is
        // later, so it falls back to 10:00 today.
        if (listener.activity.mSelectCalendar.after(listener.activity.mTodayCalendar)) {
            listener.activity.mSelectCalendar.setTimeInMillis(listener.activity.mTodayCalendar.getTimeInMillis());
        }
        // Milliseconds since the epoch divided by 1000, for example 86,400,000 gives 86,400. The
        // same value is given to the ruler and to onTimeUpdate, so the two agree.
        long sec = listener.activity.mSelectCalendar.getTimeInMillis() / 1000;
        listener.activity.mActivatedTimeRulerView.setInitTime(sec, true, false, false, true);
        listener.activity.onTimeUpdate(sec);
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            // The day change happens only if the aspect proceeds on this linked join point.
            aspectOf.aroundJoinPoint(new NextDayClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
