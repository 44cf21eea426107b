/*
 * Handles a tap by opening a dialog listing mIpcListSrc with mIpcListSelected marked, and reports
 * the outcome to the activity's mOnIpcSelectedListener. As with the sibling listeners, onClick
 * wraps itself, the view and a fresh join point in an AjcClosure1 and passes it to
 * SingleClickAspect's around advice, which decides whether onClick_aroundBody0 runs.
 */
package com.syvazo.dscam.timeline;

import android.view.View;

import com.syvazo.dscam.timeline.dialog.RecordSelectIpcDialog;
import com.lorlebex.lorrarel_annotations.annotations.SingleClick;
import com.lorlebex.lorrarel_annotations.runtime.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MotionRecordTimelinePlayerActivity$9 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0;
    final MotionRecordTimelinePlayerActivity this$0;

    static {
        // Fills ajc$tjp_0 at class load so onClick can build join points from it.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MotionRecordTimelinePlayerActivity.java", MotionRecordTimelinePlayerActivity$9.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.syvazo.dscam.timeline.MotionRecordTimelinePlayerActivity$9", "android.view.View", "v", "", "void"), 808);
    }

    MotionRecordTimelinePlayerActivity$9(final MotionRecordTimelinePlayerActivity this$0) {
        this.this$0 = this$0;
    }

    static final void onClick_aroundBody0(MotionRecordTimelinePlayerActivity$9 ajc$this, View v, JoinPoint point) {
        new RecordSelectIpcDialog.Builder()
                .onIpcSelectedListener(ajc$this.this$0.mOnIpcSelectedListener)
                .ipcList(ajc$this.this$0.mIpcListSrc, ajc$this.this$0.mIpcListSelected)
                .build()
                .show(ajc$this.this$0.getSupportFragmentManager(), "RecordSelectIpcDialog");
    }

    @Override
    @SingleClick
    public void onClick(final View v) {
        // Routed through SingleClickAspect to suppress repeated taps
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect.aspectOf().aroundJoinPoint(new MotionRecordTimelinePlayerActivity$9$AjcClosure1(new Object[] { this, v, point }).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
