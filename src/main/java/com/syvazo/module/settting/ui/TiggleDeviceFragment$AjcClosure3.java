/*
 * Holds the arguments of a getStypeWithSpecialRule call on TiggleDeviceFragment so an AspectJ
 * around advice can run getStypeWithSpecialRule_aroundBody2 when it proceeds.
 */
package com.syvazo.module.settting.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TiggleDeviceFragment$AjcClosure3 extends AroundClosure {
  public TiggleDeviceFragment$AjcClosure3(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // The state order is fixed: fragment, String argument, then join point; any other order fails
    // with a ClassCastException.
    return TiggleDeviceFragment.getStypeWithSpecialRule_aroundBody2((TiggleDeviceFragment) state[0], (String) state[1], (JoinPoint) state[2]);
  }
}
