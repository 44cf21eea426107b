/*
 * Holds the download list click body as an AspectJ closure, so around advice can run it by
 * proceeding.
 */
package com.syvazo.dscam.timeline;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DownloadListClickClosure extends AroundClosure {
    public DownloadListClickClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] state) {
        // Slot order matches DownloadListClickListener.onClick: listener, view, join point. The
        // run argument is not consulted.
        DownloadListClickListener.onClickBody((DownloadListClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
