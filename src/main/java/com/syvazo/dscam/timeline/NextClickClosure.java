/*
 * Holds the next-item click body as an AspectJ closure for around advice to run by proceeding.
 */
package com.syvazo.dscam.timeline;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NextClickClosure extends AroundClosure {
    public NextClickClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] state) {
        // Relies on NextClickListener.onClick packing listener, view and join point at indexes 0,
        // 1 and 2.
        NextClickListener.onClickBody((NextClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
