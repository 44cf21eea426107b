/*
 * Forwards a click to the activity's clickCurrentPlanCard through SingleClickAspect's around
 * advice, mirroring the other two plan card listeners with its own closure class and static join
 * point. The static part is built at class load. Each click makes a join point for this listener
 * and view, wraps the body in a CurrentPlanCardClickClosure3, and lets the aspect decide whether
 * to proceed.
 */
package com.syvazo.dscam.timeline;

import android.view.View;

import com.lorlebex.lorrarel_annotations.annotations.SingleClick;
import com.lorlebex.lorrarel_annotations.runtime.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CurrentPlanCardClickListener3 implements View.OnClickListener {
    /**
     * Created once by the static initializer and reused on every click.
     */
    private static JoinPoint.StaticPart joinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MotionRecordTimelinePlayerActivity.java", CurrentPlanCardClickListener3.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.syvazo.dscam.timeline.MotionRecordTimelinePlayerActivity$27", "android.view.View", "v", "", "void"), 2292);
    }

    final MotionRecordTimelinePlayerActivity activity;

    CurrentPlanCardClickListener3(MotionRecordTimelinePlayerActivity activity) {
        this.activity = activity;

    }

    /**
     * Only the activity reference matters here. The view and join point are ignored.
     */
    static final void onClickBody(CurrentPlanCardClickListener3 listener, View v, JoinPoint joinPoint) {
        listener.activity.clickCurrentPlanCard();
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            // A fresh closure and join point are made on every click. Proceeding on the linked
            // join point calls CurrentPlanCardClickClosure3.run.
            aspectOf.aroundJoinPoint(new CurrentPlanCardClickClosure3(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything the advice throws, checked or not, propagates unwrapped through rethrow.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
