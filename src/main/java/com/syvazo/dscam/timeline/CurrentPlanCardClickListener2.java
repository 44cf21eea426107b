/*
 * Forwards a click to the activity's clickCurrentPlanCard through SingleClickAspect's around
 * advice, with the same shape as CurrentPlanCardClickListener but its own closure class and static
 * join point. The static part is created at class load. Each click then makes a join point for
 * this listener and view, wraps the body in a CurrentPlanCardClickClosure2, and gives the linked
 * join point to the aspect.
 */
package com.syvazo.dscam.timeline;

import android.view.View;

import com.lorlebex.lorrarel_annotations.annotations.SingleClick;
import com.lorlebex.lorrarel_annotations.runtime.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CurrentPlanCardClickListener2 implements View.OnClickListener {
    /**
     * Shared static description of the onClick execution, filled in by the static initializer
     * before the first click.
     */
    private static JoinPoint.StaticPart joinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MotionRecordTimelinePlayerActivity.java", CurrentPlanCardClickListener2.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.syvazo.dscam.timeline.MotionRecordTimelinePlayerActivity$26", "android.view.View", "v", "", "void"), 2284);
    }

    final MotionRecordTimelinePlayerActivity activity;

    CurrentPlanCardClickListener2(MotionRecordTimelinePlayerActivity activity) {
        this.activity = activity;

    }

    /**
     * Same activity call as the other plan card listeners. The view and join point are unused
     * here.
     */
    static final void onClickBody(CurrentPlanCardClickListener2 listener, View v, JoinPoint joinPoint) {
        listener.activity.clickCurrentPlanCard();
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            // This instance is passed as both the this and target of the join point, with the
            // clicked view as its only argument.
            JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            // The body runs only if the aspect proceeds on this linked join point.
            aspectOf.aroundJoinPoint(new CurrentPlanCardClickClosure2(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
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
