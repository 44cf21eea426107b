/*
 * Message type codes that MsctContext.Bytes writes into the high nibble of the first frame byte.
 */
package com.syvazo.dssupport.msctlib.msct;

public class MessageType {
    public static final int NOCON = 0x0C;
    public static final int CON = 0x0D;
    public static final int ACK = 0x0E;
    public static final int QOS = 0x0F;
}
