/*
 * Closes the timeline player activity on a click, sending each click through SingleClickAspect's
 * around advice first. onClick builds a join point from the static part prepared at class load. It
 * packs itself, the view and that join point into a CloseClickClosure and hands the linked join
 * point to the aspect. The closure calls onClickBody only if the advice proceeds.
 */
package com.syvazo.dscam.timeline;

import android.view.View;

import com.lorlebex.lorrarel_annotations.annotations.SingleClick;
import com.lorlebex.lorrarel_annotations.runtime.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CloseClickListener implements View.OnClickListener {
    /**
     * Set once by the static initializer, before any click can reach makeJP, so every click reuses
     * the same method-execution description.
     */
    private static JoinPoint.StaticPart joinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MotionRecordTimelinePlayerActivity.java", CloseClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.syvazo.dscam.timeline.MotionRecordTimelinePlayerActivity$17", "android.view.View", "v", "", "void"), 1300);
    }

    final MotionRecordTimelinePlayerActivity activity;

    CloseClickListener(MotionRecordTimelinePlayerActivity activity) {
        this.activity = activity;

    }

    /**
     * The view and join point are accepted but unused. The only effect is asking the owning
     * activity to close.
     */
    static final void onClickBody(CloseClickListener listener, View v, JoinPoint joinPoint) {
        listener.activity.toClose();
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            // linkClosureAndJoinPoint ties this closure to the join point, so proceeding on it
            // runs CloseClickClosure.run.
            aspectOf.aroundJoinPoint(new CloseClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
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
