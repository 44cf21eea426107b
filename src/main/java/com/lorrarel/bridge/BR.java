/*
 * Four fixed integer constants, numbered 0 to 3, used by name.
 */
package com.lorrarel.bridge;

public class BR {
    public static final int _all =0;
    public static final int childClick =1 ;
    public static final int itemClick =2 ;
    public static final int model = 3;
}
