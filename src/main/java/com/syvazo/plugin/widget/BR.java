/*
 * Data-binding property ids, where _all at zero stands for every bindable property.
 */
package com.syvazo.plugin.widget;

public class BR {
  public static final int _all = 0;
  public static final int childClick = 1;
  public static final int itemClick = 2;
  public static final int model = 3;
}
