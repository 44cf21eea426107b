/*
 * Handles a tap by opening a date dialog whose lower bound comes from mMinCalendar, whose initial
 * value comes from mSelectCalendar and which lists mMotionDateList as events. The chosen date goes
 * to the activity's mOnDateSelectedListener, not back to this class. As in the sibling listeners,
 * onClick packs itself, the view and a new join point into an AjcClosure1 and lets
 * SingleClickAspect decide whether onClick_aroundBody0 runs.
 */
package com.syvazo.dscam.timeline;

import android.view.View;

import com.syvazo.dscam.timeline.dialog.RecordSelectDateDialog;
import com.lorlebex.lorrarel_annotations.annotations.SingleClick;
import com.lorlebex.lorrarel_annotations.runtime.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.Calendar;

class MotionRecordTimelinePlayerActivity$7 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0;
    final MotionRecordTimelinePlayerActivity this$0;

    static {
        // The static part is built once at class load and reused for every click's join point.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MotionRecordTimelinePlayerActivity.java", MotionRecordTimelinePlayerActivity$7.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.syvazo.dscam.timeline.MotionRecordTimelinePlayerActivity$7", "android.view.View", "v", "", "void"), 774);
    }

    MotionRecordTimelinePlayerActivity$7(final MotionRecordTimelinePlayerActivity this$0) {
        this.this$0 = this$0;
    }

    // Opens the date picker bounded by the earliest recording date.
    static final void onClick_aroundBody0(MotionRecordTimelinePlayerActivity$7 ajc$this, View v, JoinPoint point) {
        new RecordSelectDateDialog.Builder()
                .minYear(ajc$this.this$0.mMinCalendar.get(Calendar.YEAR))
                .minMonth(ajc$this.this$0.mMinCalendar.get(Calendar.MONTH) + 1)
                .minDay(ajc$this.this$0.mMinCalendar.get(Calendar.DATE))
                .defaultYear(ajc$this.this$0.mSelectCalendar.get(Calendar.YEAR))
                .defaultMonth(ajc$this.this$0.mSelectCalendar.get(Calendar.MONTH) + 1)
                .defaultDay(ajc$this.this$0.mSelectCalendar.get(Calendar.DATE))
                .events(ajc$this.this$0.mMotionDateList)
                .onDateSelectedListener(ajc$this.this$0.mOnDateSelectedListener)
                .build()
                .show(ajc$this.this$0.getSupportFragmentManager(), "RecordSelectDateDialog");
    }

    @Override
    @SingleClick
    public void onClick(final View v) {
        // Routed through SingleClickAspect to suppress repeated taps
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect.aspectOf().aroundJoinPoint(new MotionRecordTimelinePlayerActivity$7$AjcClosure1(new Object[] { this, v, point }).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
