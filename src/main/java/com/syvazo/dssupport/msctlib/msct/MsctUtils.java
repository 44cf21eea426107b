/*
 * Inspects a decoded context to classify it. Each of the three methods first hex-encodes the
 * payload and stores that string on the context. This happens even when the method then returns
 * null, NOCON or false. Only then is the header message type consulted, and only if the context
 * carries at least one option header.
 */
package com.syvazo.dssupport.msctlib.msct;

import com.syvazo.dssupport.msctlib.utils.HexUtil;

import java.util.HashMap;

public class MsctUtils {

    public static MsctResponse getMsctResponse(MsctContext mContext) {
        MsctResponse response = null;
        int[] payloodInt = mContext.payload;
        byte[] payloadByteArray = Utils.unSignByteToByte(payloodInt);
        String payloadString = HexUtil.byte2hex(payloadByteArray);
        mContext.setPayloadString(payloadString);
        MsctContext.Header header = mContext.header;
        HashMap<Integer, OptionHeader> optMap = mContext.optionHeaders;
        // With a null or empty option map no response is built and the method returns null.
        if (optMap != null && optMap.size() > 0) {
            // message type 14 marks an ack, 13 a result
            boolean isAck = header.MessageType == MessageType.ACK;
            boolean isResult = header.MessageType == MessageType.CON;
            // option header 246 carries the message id
            OptionHeader items = optMap.get(Exoption.OPTION_MSGID);
            // A context without the message-id option, or with that option but no values, yields
            // null rather than a response with a null id.
            if (items == null || items.Values == null) {
                return null;
            }
            String messageId = Utils.unSignByteToString(items.Values);
            // Only ack, result, id and context are set, so the fail, timeout and start flags stay
            // false and the sender address stays null.
            response = MsctResponse.builder().isAck(isAck).isResult(isResult).messageId(messageId).msctContext(mContext).build();
            return response;
        }
        return null;
    }

    public static int getMsctMessageType(MsctContext mContext) {
        int[] payloodInt = mContext.payload;
        byte[] payloadByteArray = Utils.unSignByteToByte(payloodInt);
        String payloadString = HexUtil.byte2hex(payloadByteArray);
        mContext.setPayloadString(payloadString);
        MsctContext.Header header = mContext.header;
        HashMap<Integer, OptionHeader> optMap = mContext.optionHeaders;
        // Without option headers the header type is ignored and NOCON is reported regardless.
        if (optMap != null && optMap.size() > 0) {
            return header.MessageType;
        }
        return MessageType.NOCON;
    }

    public static boolean isConPackage(MsctContext mContext) {
        int[] payloodInt = mContext.payload;
        byte[] payloadByteArray = Utils.unSignByteToByte(payloodInt);
        String payloadString = HexUtil.byte2hex(payloadByteArray);
        mContext.setPayloadString(payloadString);
        MsctContext.Header header = mContext.header;
        HashMap<Integer, OptionHeader> optMap = mContext.optionHeaders;
        // Same gate as getMsctMessageType: a context without options is never treated as CON,
        // whatever its header says.
        if (optMap != null && optMap.size() > 0) {
            return header.MessageType == MessageType.CON;
        }
        return false;
    }

}
