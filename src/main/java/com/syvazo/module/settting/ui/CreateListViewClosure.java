/*
 * Closure that createListView hands to SaferAspect. Its run ignores args and calls
 * createListViewBody with the fragment and join point held in state slots 0 and 1.
 */
package com.syvazo.module.settting.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateListViewClosure extends AroundClosure {
    public CreateListViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        ContactsListFragment.createListViewBody((ContactsListFragment) closureState[0], (JoinPoint) closureState[1]);
        return null;
    }
}
