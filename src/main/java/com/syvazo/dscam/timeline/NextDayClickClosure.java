/*
 * Holds the next-day click body as an AspectJ closure, so around advice can run it by proceeding.
 */
package com.syvazo.dscam.timeline;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NextDayClickClosure extends AroundClosure {
    public NextDayClickClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] state) {
        // Slots follow the order NextDayClickListener.onClick packs them: listener, view, join
        // point.
        NextDayClickListener.onClickBody((NextDayClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
