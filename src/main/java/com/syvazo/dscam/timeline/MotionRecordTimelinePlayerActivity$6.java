/*
 * Handles a tap by moving the activity's selected day back one date, then refreshing the time
 * ruler and playback position from it. onClick never runs the body directly: it packs itself, the
 * view and a new join point into an AjcClosure1 and hands it to SingleClickAspect's around advice,
 * which decides whether the closure proceeds into onClick_aroundBody0. All state read and written
 * lives in the enclosing activity.
 */
package com.syvazo.dscam.timeline;

import android.view.View;

import com.lorlebex.lorrarel_annotations.annotations.SingleClick;
import com.lorlebex.lorrarel_annotations.runtime.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.Calendar;

class MotionRecordTimelinePlayerActivity$6 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0;
    final MotionRecordTimelinePlayerActivity this$0;

    static {
        // Runs once at class load, so ajc$tjp_0 is set before any click can build a join point
        // from it.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MotionRecordTimelinePlayerActivity.java", MotionRecordTimelinePlayerActivity$6.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.syvazo.dscam.timeline.MotionRecordTimelinePlayerActivity$6", "android.view.View", "v", "", "void"), 752);
    }

    MotionRecordTimelinePlayerActivity$6(final MotionRecordTimelinePlayerActivity this$0) {
        this.this$0 = this$0;
    }

    // Steps the selected day back by one, never past today.
    static final void onClick_aroundBody0(MotionRecordTimelinePlayerActivity$6 ajc$this, View v, JoinPoint point) {
        ajc$this.this$0.mActivatedTimeRulerView.setScaleTimeMin();
        ajc$this.this$0.onSelectedEmpty();
        ajc$this.this$0.mSelectCalendar.add(Calendar.DATE, -1);
        // Zeroes the sub-second part; for example 10:00:05.750 becomes 10:00:05.000, so the
        // division below loses nothing.
        ajc$this.this$0.mSelectCalendar.set(Calendar.MILLISECOND, 0);
        if (ajc$this.this$0.mSelectCalendar.after(ajc$this.this$0.mTodayCalendar)) {
            ajc$this.this$0.mSelectCalendar.setTimeInMillis(ajc$this.this$0.mTodayCalendar.getTimeInMillis());
        }
        // Converts to whole seconds; for example 86,400,000 ms gives 86,400, and the ruler and
        // onTimeUpdate both get this same value.
        long selectedSec = ajc$this.this$0.mSelectCalendar.getTimeInMillis() / 1000L;
        ajc$this.this$0.mActivatedTimeRulerView.setInitTime(selectedSec, true, false, false, true);
        ajc$this.this$0.onTimeUpdate(selectedSec);
    }

    @Override
    @SingleClick
    public void onClick(final View v) {
        // Routed through SingleClickAspect to suppress repeated taps
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect.aspectOf().aroundJoinPoint(new MotionRecordTimelinePlayerActivity$6$AjcClosure1(new Object[] { this, v, point }).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
