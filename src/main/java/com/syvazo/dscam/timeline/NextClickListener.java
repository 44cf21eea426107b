/*
 * Moves the timeline player forward one step when clicked, sending the click through
 * SingleClickAspect's around advice. A static join point part is made at class load. Each click
 * then creates a join point for this listener and view and wraps onClickBody in a
 * NextClickClosure. The body calls navigateNextOrPrevious only when the advice proceeds.
 */
package com.syvazo.dscam.timeline;

import android.view.View;

import com.lorlebex.lorrarel_annotations.annotations.SingleClick;
import com.lorlebex.lorrarel_annotations.runtime.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NextClickListener implements View.OnClickListener {
    /**
     * Static part for the onClick execution, created once and shared by every instance.
     */
    private static JoinPoint.StaticPart joinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MotionRecordTimelinePlayerActivity.java", NextClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.syvazo.dscam.timeline.MotionRecordTimelinePlayerActivity$11", "android.view.View", "v", "", "void"), 829);
    }

    final MotionRecordTimelinePlayerActivity activity;

    NextClickListener(MotionRecordTimelinePlayerActivity activity) {
        this.activity = activity;

    }

    /**
     * true as the first argument selects the next direction, as opposed to PreviousClickListener,
     * which passes false. The second argument is true in both.
     */
    static final void onClickBody(NextClickListener listener, View v, JoinPoint joinPoint) {
        listener.activity.navigateNextOrPrevious(true, true);
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            // Proceeding on this linked join point runs NextClickClosure.run, which calls
            // onClickBody.
            aspectOf.aroundJoinPoint(new NextClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked or unchecked, a Throwable from the advice propagates unwrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
