/*
 * Supplies the raw heartbeat payload; a null result skips that send.
 */
package com.syvazo.dssupport.msctlib.netty;

public interface IHeartBeatMsg {

    byte[] getHeartBeat();

}
