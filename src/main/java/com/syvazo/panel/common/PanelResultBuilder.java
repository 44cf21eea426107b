/*
 * Assembles the response map for a panel command. A static success or error factory, or a new
 * instance, sets fields through chained with* calls. createResult then copies them into a new
 * HashMap under cmd, status, originStatus, errorMessage, result, owner and, when set, resultType.
 * The builder keeps its state, so each createResult call reflects the current fields and returns
 * the same result map by reference.
 */
package com.syvazo.panel.common;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PanelResultBuilder {

    protected final static int FAIL = 0;
    protected final static int SUCCESS = 1;
    private boolean operateSelf = true;
    private String cmd;
    /**
     * -1 means unset; createResult then leaves out "resultType".
     */
    private int resultType = -1;
    private int status = 1;
    private int originstatus = 1;
    private String errorMsg = "";
    private Map<String, Object> result = new HashMap<>();
    private String resultStr;


    public PanelResultBuilder withCmd(String cmd) {
        this.cmd = cmd;
        return this;
    }

    public PanelResultBuilder withResultType(int resultType) {
        // Only FAIL (0) or SUCCESS (1) are stored. withResultType(2) leaves the prior value, so a
        // fresh builder still omits the key.
        if (resultType == FAIL || SUCCESS == resultType) {
            this.resultType = resultType;
        }
        return this;
    }

    public PanelResultBuilder withOperateBySelf(boolean operateSelf) {
        this.operateSelf = operateSelf;
        return this;
    }


    public PanelResultBuilder withStatus(int status) {
        this.status = status;
        return this;
    }

    public PanelResultBuilder withOriginStatus(int status) {
        this.originstatus = status;
        return this;
    }


    public PanelResultBuilder withErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }


    public PanelResultBuilder withResult(Map<String, Object> result) {
        // A null map is ignored, and the default empty map is kept.
        if (result != null) {
            this.result = result;
        }
        return this;
    }

    public PanelResultBuilder withResult(String result) {
        if (result != null) {
            this.resultStr = result;
        }
        return this;
    }


    public Map<String, Object> createResult() {
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("cmd", this.cmd);
        resultMap.put("status", this.status);
        resultMap.put("originStatus", this.originstatus);
        resultMap.put("errorMessage", this.errorMsg);
        // A non-empty resultStr wins. TextUtils.isEmpty treats both null and "" as empty, so
        // withResult("") falls back to the map.
        resultMap.put("result", TextUtils.isEmpty(this.resultStr) ? this.result : this.resultStr);
        resultMap.put("owner", this.operateSelf);
        if (this.resultType == FAIL || SUCCESS == this.resultType) {
            resultMap.put("resultType", this.resultType);
        }
        return resultMap;
    }


    /**
     * Success factories set status 1 and error factories set status 0; originStatus stays 1 in
     * both unless withOriginStatus is called.
     */
    public static PanelResultBuilder success(String cmd, boolean type, int resultType, Map<String, Object> result) {
        return new PanelResultBuilder().withCmd(cmd)
                .withStatus(1).withOperateBySelf(type).withResultType(resultType).withResult(result);
    }


    public static PanelResultBuilder success(String cmd, boolean type, int resultType, String result) {
        return new PanelResultBuilder().withCmd(cmd)
                .withStatus(1).withOperateBySelf(type).withResultType(resultType).withResult(result);
    }


    public static PanelResultBuilder success(String cmd, boolean type, String result) {
        return new PanelResultBuilder().withCmd(cmd)
                .withStatus(1).withOperateBySelf(type).withResult(result);
    }


    public static PanelResultBuilder success(String cmd, boolean type, Map<String, Object> result) {
        return new PanelResultBuilder().withCmd(cmd)
                .withStatus(1).withOperateBySelf(type).withResult(result);
    }


    /**
     * Error builders leave result as the empty map and put msg under "errorMessage".
     */
    public static PanelResultBuilder error(String cmd, boolean type, int resultType, String msg) {
        return new PanelResultBuilder().withCmd(cmd)
                .withStatus(0).withOperateBySelf(type).withResultType(resultType).withErrorMsg(msg);
    }


    public static PanelResultBuilder error(String cmd, boolean type, String msg) {
        return new PanelResultBuilder().withCmd(cmd)
                .withStatus(0).withOperateBySelf(type).withErrorMsg(msg);
    }

}
