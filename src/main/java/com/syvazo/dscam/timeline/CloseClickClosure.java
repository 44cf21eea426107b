/*
 * Wraps the close button's click body in an AspectJ closure, so that around advice can run it by
 * proceeding.
 */
package com.syvazo.dscam.timeline;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloseClickClosure extends AroundClosure {
    public CloseClickClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] state) {
        // Slots 0 to 2 hold the listener, view and join point in the order
        // CloseClickListener.onClick packs them. The run argument is not read.
        CloseClickListener.onClickBody((CloseClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
