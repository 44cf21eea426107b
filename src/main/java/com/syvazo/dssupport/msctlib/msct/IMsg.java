/*
 * Empty marker interface; it declares no methods for implementers.
 */
package com.syvazo.dssupport.msctlib.msct;

public interface IMsg {
}
