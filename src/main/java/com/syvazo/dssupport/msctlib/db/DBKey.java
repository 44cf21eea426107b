/*
 * Storage key names; KEY_USER_INFO names the user-info entry.
 */
package com.syvazo.dssupport.msctlib.db;

public class DBKey {
    public final static String KEY_USER_INFO = "KEY_USER_INFO";


}
