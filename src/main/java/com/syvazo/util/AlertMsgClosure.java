/*
 * Lets SaferAspect's around advice run LocalHelper's dialog body; run reads back the helper,
 * message and join point that alertMsg packed.
 */
package com.syvazo.util;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AlertMsgClosure extends AroundClosure {

    public AlertMsgClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slots must follow the order alertMsg builds them in, or the casts throw.
        LocalHelper.alertMsgBody( (LocalHelper) state[0], (String) state[1], (JoinPoint) state[2] );
        return null;
    }
}
