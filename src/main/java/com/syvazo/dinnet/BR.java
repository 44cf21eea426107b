/*
 * Integer ids that data binding uses to name bindable variables and properties.
 */
package com.syvazo.dinnet;

public class BR {
  public static final int _all = 0;

  public static final int childClick = 1;

  public static final int itemClick = 2;

  public static final int model = 3;
}
