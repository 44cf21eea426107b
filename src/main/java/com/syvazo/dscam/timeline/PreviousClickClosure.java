/*
 * Holds the previous-item click body as an AspectJ closure that around advice runs when it
 * proceeds.
 */
package com.syvazo.dscam.timeline;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PreviousClickClosure extends AroundClosure {
    public PreviousClickClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] state) {
        // Reads listener, view and join point from slots 0, 1 and 2, as
        // PreviousClickListener.onClick packs them. The run argument is ignored.
        PreviousClickListener.onClickBody((PreviousClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
