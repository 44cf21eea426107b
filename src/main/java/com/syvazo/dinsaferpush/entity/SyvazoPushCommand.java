/*
 * Holds the outcome of a push command: its type, an integer result code, an error message, the
 * push channel it came through and a map of extra values. It is Serializable, so it can be carried
 * in a Bundle or Intent. setExtra copies entries into the map this object owns rather than
 * adopting the caller's map.
 */
package com.syvazo.dinsaferpush.entity;

import com.syvazo.dinsaferpush.PushChannel;
import com.syvazo.dinsaferpush.core.DLog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Params of command message
 */
public class SyvazoPushCommand implements Serializable {

    private String commandType; //command type
    private int resultCode;
    private String errorMsg;
    private PushChannel pushChannel; // current push channel
    /**
     * Assigned only here and never replaced, so getExtra always returns this same map and setExtra
     * copies into it.
     */
    private HashMap<String, Object> extra = new HashMap<>();


    public String getCommandType() {
        return commandType;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public HashMap<String, Object> getExtra() {
        return extra;
    }

    public PushChannel getPushChannel() {
        return pushChannel;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setCommandType(String commandType) {
        this.commandType = commandType;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Copy values to extra
     */
    public void setExtra(Map<String, Object> extra) {
        // A null argument is logged and ignored, keeping the current entries. Otherwise the old
        // entries are dropped before copying, so the result mirrors the argument.
        if (this.extra == null || extra == null) {
            DLog.e("SyvazoPush", getClass().getSimpleName() + " --> setExtra(Map): this.extra==null");
        } else {
            this.extra.clear();
            this.extra.putAll(extra);
        }
    }

    public void setPushChannel(PushChannel pushChannel) {
        this.pushChannel = pushChannel;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public String toString() {
        return "SyvazoPushCommand {" +
                "commandType='" + commandType + '\'' +
                ", resultCode=" + resultCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", pushChannel=" + pushChannel +
                ", extra=" + extra +
                '}';
    }
}
