/*
 * Numeric error codes; 1 marks an unknown error.
 */
package com.syvazo.dssupport.msctlib;

public class ErrorCode {

    public static final int ERROR_UNKNOW = 1;
}
