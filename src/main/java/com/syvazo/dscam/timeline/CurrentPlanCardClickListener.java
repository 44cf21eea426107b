/*
 * Forwards a click on the current plan card to the activity's clickCurrentPlanCard, passing it
 * through SingleClickAspect's around advice. A static join point part is made when the class
 * loads. Each click combines it with this listener and the view into a fresh join point, then
 * wraps the body in a CurrentPlanCardClickClosure. The body runs only when the advice proceeds.
 */
package com.syvazo.dscam.timeline;

import android.view.View;

import com.lorlebex.lorrarel_annotations.annotations.SingleClick;
import com.lorlebex.lorrarel_annotations.runtime.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CurrentPlanCardClickListener implements View.OnClickListener {
    /**
     * Describes a public void onClick(View v) execution. It is built once and shared by all
     * instances of this listener.
     */
    private static JoinPoint.StaticPart joinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MotionRecordTimelinePlayerActivity.java", CurrentPlanCardClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.syvazo.dscam.timeline.MotionRecordTimelinePlayerActivity$25", "android.view.View", "v", "", "void"), 2270);
    }

    final MotionRecordTimelinePlayerActivity activity;

    CurrentPlanCardClickListener(MotionRecordTimelinePlayerActivity activity) {
        this.activity = activity;

    }

    /**
     * Static and handed the listener explicitly, so the closure can call it with the values it
     * captured.
     */
    static final void onClickBody(CurrentPlanCardClickListener listener, View v, JoinPoint joinPoint) {
        listener.activity.clickCurrentPlanCard();
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            // The aspect receives a join point linked to the closure, and proceeding on that join
            // point invokes CurrentPlanCardClickClosure.run.
            aspectOf.aroundJoinPoint(new CurrentPlanCardClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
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
