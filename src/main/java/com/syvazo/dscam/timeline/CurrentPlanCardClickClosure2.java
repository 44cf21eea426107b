/*
 * Holds the click body of CurrentPlanCardClickListener2 as an AspectJ closure that around advice
 * runs when it proceeds.
 */
package com.syvazo.dscam.timeline;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CurrentPlanCardClickClosure2 extends AroundClosure {
    public CurrentPlanCardClickClosure2(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] state) {
        // The casts rely on CurrentPlanCardClickListener2.onClick packing listener, view and join
        // point in that order. The run argument itself is ignored.
        CurrentPlanCardClickListener2.onClickBody((CurrentPlanCardClickListener2) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
