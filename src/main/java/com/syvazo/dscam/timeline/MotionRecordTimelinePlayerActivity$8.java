/*
 * Handles a tap by opening a time dialog preset to the activity's current hour, minute and second,
 * with the pick delivered to mTimePickListener. onClick routes the body through SingleClickAspect:
 * it packs itself, the view and a fresh join point into an AjcClosure1, and the advice decides
 * whether onClick_aroundBody0 runs.
 */
package com.syvazo.dscam.timeline;

import android.view.View;

import com.syvazo.dscam.timeline.dialog.RecordSelectTimeDialog;
import com.lorlebex.lorrarel_annotations.annotations.SingleClick;
import com.lorlebex.lorrarel_annotations.runtime.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MotionRecordTimelinePlayerActivity$8 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0;
    final MotionRecordTimelinePlayerActivity this$0;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MotionRecordTimelinePlayerActivity.java", MotionRecordTimelinePlayerActivity$8.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.syvazo.dscam.timeline.MotionRecordTimelinePlayerActivity$8", "android.view.View", "v", "", "void"), 793);
    }

    MotionRecordTimelinePlayerActivity$8(final MotionRecordTimelinePlayerActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * Reads mCurrentHour, mCurrentMin and mCurrentSecond at tap time, so the dialog opens on
     * whatever position the activity last stored.
     */
    static final void onClick_aroundBody0(MotionRecordTimelinePlayerActivity$8 ajc$this, View v, JoinPoint point) {
        new RecordSelectTimeDialog.Builder()
                .hourIndex(ajc$this.this$0.mCurrentHour)
                .minIndex(ajc$this.this$0.mCurrentMin)
                .secondIndex(ajc$this.this$0.mCurrentSecond)
                .timePickListener(ajc$this.this$0.mTimePickListener)
                .build()
                .show(ajc$this.this$0.getSupportFragmentManager(), "RecordSelectTimeDialog");
    }

    @Override
    @SingleClick
    public void onClick(final View v) {
        // Routed through SingleClickAspect to suppress repeated taps
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            // Checked exceptions raised through the advice are caught below and rethrown by
            // rethrow$ unchanged.
            SingleClickAspect.aspectOf().aroundJoinPoint(new MotionRecordTimelinePlayerActivity$8$AjcClosure1(new Object[] { this, v, point }).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
