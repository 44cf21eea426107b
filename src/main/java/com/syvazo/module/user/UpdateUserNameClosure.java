/*
 * Lets AspectJ around advice run UserZoneFragment.updateUserNameBody, casting the fragment from
 * state slot 0 and its JoinPoint from slot 1; run returns null.
 */
package com.syvazo.module.user;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpdateUserNameClosure extends AroundClosure {

    public UpdateUserNameClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        UserZoneFragment.updateUserNameBody((UserZoneFragment) closureState[0], (JoinPoint) closureState[1]);
        return null;
    }
}
