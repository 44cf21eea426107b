/*
 * Moves the timeline player back one step when clicked, routing the click through
 * SingleClickAspect's around advice. The static join point part is built at class load. Each click
 * then makes a join point for this listener and view, wraps onClickBody in a PreviousClickClosure,
 * and gives the linked join point to the aspect, which decides whether to proceed.
 */
package com.syvazo.dscam.timeline;

import android.view.View;

import com.lorlebex.lorrarel_annotations.annotations.SingleClick;
import com.lorlebex.lorrarel_annotations.runtime.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PreviousClickListener implements View.OnClickListener {
    /**
     * Shared description of the onClick execution, set once by the static initializer.
     */
    private static JoinPoint.StaticPart joinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MotionRecordTimelinePlayerActivity.java", PreviousClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.syvazo.dscam.timeline.MotionRecordTimelinePlayerActivity$10", "android.view.View", "v", "", "void"), 821);
    }

    final MotionRecordTimelinePlayerActivity activity;

    PreviousClickListener(MotionRecordTimelinePlayerActivity activity) {
        this.activity = activity;

    }

    /**
     * false as the first argument picks the previous direction, the opposite of NextClickListener.
     * The second argument is true in both.
     */
    static final void onClickBody(PreviousClickListener listener, View v, JoinPoint joinPoint) {
        listener.activity.navigateNextOrPrevious(false, true);
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            // Proceeding on this linked join point reaches PreviousClickClosure.run and then
            // onClickBody.
            aspectOf.aroundJoinPoint(new PreviousClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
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
