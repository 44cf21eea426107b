/*
 * Holds one decoded message: its option headers by key, the decoded payload, and flags for origin,
 * ack, result, need-result and delay. Each setter returns this, so a model can be built in one
 * chained expression, and the message id is read back from option header 246.
 */
package com.syvazo.dssupport.msctlib.queue;

import com.syvazo.dssupport.msctlib.msct.IMsg;
import com.syvazo.dssupport.msctlib.msct.OptionHeader;
import com.syvazo.dssupport.msctlib.msct.Utils;

import java.util.HashMap;

public class MsctMsgModel implements IMsg {
    /**
     * Maps header key to OptionHeader; it may be null, which both id getters handle.
     */
    private HashMap<Integer, OptionHeader> optionHeaders;
    private boolean isFromServer;
    private String decodedPayload;
    private boolean isMyMessageId;
    private boolean isNeedResult;
    private boolean isDelay=false;

    public boolean isAck() {
        return isAck;
    }

    public MsctMsgModel setAck(boolean ack) {
        isAck = ack;
        return this;
    }

    public boolean isResult() {
        return isResult;
    }

    public MsctMsgModel setResult(boolean result) {
        isResult = result;
        return this;
    }

    private boolean isAck = false;
    private boolean isResult = false;
    private int conv;

    public HashMap<Integer, OptionHeader> getOptionHeaders() {
        return optionHeaders;
    }

    public MsctMsgModel setOptionHeaders(HashMap<Integer, OptionHeader> optionHeaders) {
        this.optionHeaders = optionHeaders;
        return this;
    }

    public boolean isFromServer() {
        return isFromServer;
    }

    public MsctMsgModel setFromServer(boolean fromServer) {
        isFromServer = fromServer;
        return this;
    }

    public String getDecodedPayload() {
        return decodedPayload;
    }

    public MsctMsgModel setDecodedPayload(String decodedPayload) {
        this.decodedPayload = decodedPayload;
        return this;
    }

    public boolean isMyMessageId() {
        return isMyMessageId;
    }

    public MsctMsgModel setMyMessageId(boolean myMessageId) {
        isMyMessageId = myMessageId;
        return this;
    }

    public int getConv() {
        return conv;
    }

    public MsctMsgModel setConv(int conv) {
        this.conv = conv;
        return this;
    }


    /**
     * Leaves out conv and isDelay.
     */
    @Override
    public String toString() {
        return "MsctMsgModel{" +
                "optionHeaders=" + optionHeaders +
                ", isFromServer=" + isFromServer +
                ", decodedPayload='" + decodedPayload + '\'' +
                ", isMyMessageId=" + isMyMessageId +
                ", isNeedResult=" + isNeedResult +
                ", isAck=" + isAck +
                ", isResult=" + isResult +
                '}';
    }

    /**
     * Returns an empty string rather than null when there is no header map or no entry 246, so
     * callers can compare ids without a null check; the entry's bytes go through
     * Utils.unSignByteToString. 246 is also the key MsctTask.setTaskId writes the task id under.
     */
    public String getMessageId() {
        return this.getOptionHeaders() != null && this.getOptionHeaders().get(246) != null ? Utils.unSignByteToString(this.getOptionHeaders().get(246).Values) : "";
    }

    /**
     * Same lookup on header key 241, giving an empty string when it is absent.
     */
    public String getUUid() {
        return this.getOptionHeaders() != null && this.getOptionHeaders().get(241) != null ? Utils.unSignByteToString(this.getOptionHeaders().get(241).Values) : "";
    }
    public boolean isNeedResult() {
        return isNeedResult;
    }

    public MsctMsgModel setNeedResult(boolean needResult) {
        isNeedResult = needResult;
        return this;
    }

    public boolean isDelay() {
        return isDelay;
    }

    public MsctMsgModel setDelay(boolean delay) {
        isDelay = delay;
        return this;
    }
}
