/*
 * Holds the arguments of a getTypeId call on TiggleDeviceFragment so an AspectJ around advice can
 * run the method body getTypeId_aroundBody0 when it proceeds.
 */
package com.syvazo.module.settting.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TiggleDeviceFragment$AjcClosure1 extends AroundClosure {
  public TiggleDeviceFragment$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // The state order is fixed: fragment, String argument, then join point; any other order fails
    // with a ClassCastException.
    return TiggleDeviceFragment.getTypeId_aroundBody0((TiggleDeviceFragment) state[0], (String) state[1], (JoinPoint) state[2]);
  }
}
