package com.syvazo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.json.JSONObject;

/**
 * Unpacks the state array built by createResultEvent. Indices 0 to 3 must keep that order.
 */
public class WebSocketService$AjcClosure1 extends AroundClosure {

   public WebSocketService$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      WebSocketService.createResultEvent_aroundBody0((WebSocketService)state[0], (JSONObject)state[1], Conversions.longValue(state[2]), (JoinPoint)state[3]);
      return null;
   }
}
