/*
 * Carries the decoded QR text from ScanRedeemActivity to EventBus subscribers.
 */
package com.syvazo.module.iap;

public class ScanRedeemEvent {
    private String resultText;

    public ScanRedeemEvent(String text) {
        resultText = text;
    }

    public String getResultText() {
        return resultText;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }
}
