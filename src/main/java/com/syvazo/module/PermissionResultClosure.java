/*
 * AspectJ around-closure that holds the argument state of BaseFragment.onRequestPermissionsResult
 * and, when run, calls handlePermissionsResult with it.
 */
package com.syvazo.module;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PermissionResultClosure extends AroundClosure {

    public PermissionResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // The argument is ignored and the constructor state is read, in the slot order
        // BaseFragment packed: fragment, boxed request code, permissions, results, join point.
        Object[] args = this.state;
        ((BaseFragment) args[0]).handlePermissionsResult(Conversions.intValue(args[1]), (String[]) args[2], (int[]) args[3], (JoinPoint) args[4]);
        return null;
    }
}
