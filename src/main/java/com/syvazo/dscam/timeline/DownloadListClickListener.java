/*
 * Opens MotionRecordDownloadListActivity from the timeline player when clicked, with
 * SingleClickAspect's around advice in between. A static join point part is prepared when the
 * class loads. Each click builds a join point for this listener and view, wraps onClickBody in a
 * DownloadListClickClosure, and hands the linked join point to the aspect, which runs the body
 * only if it proceeds.
 */
package com.syvazo.dscam.timeline;

import android.view.View;

import com.lorlebex.lorrarel_annotations.annotations.SingleClick;
import com.lorlebex.lorrarel_annotations.runtime.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DownloadListClickListener implements View.OnClickListener {
    /**
     * Built in the static initializer, so it exists before any onClick call reaches makeJP.
     */
    private static JoinPoint.StaticPart joinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MotionRecordTimelinePlayerActivity.java", DownloadListClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.syvazo.dscam.timeline.MotionRecordTimelinePlayerActivity$24", "android.view.View", "v", "", "void"), 2077);
    }

    final MotionRecordTimelinePlayerActivity activity;

    DownloadListClickListener(MotionRecordTimelinePlayerActivity activity) {
        this.activity = activity;

    }

    /**
     * The listener's activity is the context for the launch, and 2401 is passed through to start
     * unchanged.
     */
    static final void onClickBody(DownloadListClickListener listener, View v, JoinPoint joinPoint) {
        MotionRecordDownloadListActivity.start(listener.activity, 2401);
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            // The join point records this listener as this and target, and the clicked view as the
            // argument.
            JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            // Linking makes proceed on the join point invoke DownloadListClickClosure.run, which
            // calls onClickBody.
            aspectOf.aroundJoinPoint(new DownloadListClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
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
