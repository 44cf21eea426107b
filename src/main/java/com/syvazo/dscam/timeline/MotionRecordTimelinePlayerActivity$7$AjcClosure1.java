/*
 * Holds one click's listener, view and join point so SingleClickAspect can run onClick_aroundBody0
 * if its advice proceeds.
 */
package com.syvazo.dscam.timeline;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MotionRecordTimelinePlayerActivity$7$AjcClosure1 extends AroundClosure{
    public MotionRecordTimelinePlayerActivity$7$AjcClosure1(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) {
        // The args parameter is ignored; the state order must match the array built in onClick.
        Object[] state = this.state;
        MotionRecordTimelinePlayerActivity$7.onClick_aroundBody0((MotionRecordTimelinePlayerActivity$7) state[0], (View) state[1], (JoinPoint)state[2]);
        return null;
    }
}
