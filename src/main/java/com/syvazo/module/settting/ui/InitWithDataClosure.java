/*
 * Closure through which SaferAspect runs initWithData: its state holds the fragment and its join
 * point, and run passes both to initWithDataBody.
 */
package com.syvazo.module.settting.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InitWithDataClosure extends AroundClosure {
    public InitWithDataClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SirenSettingFragment.initWithDataBody((SirenSettingFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
