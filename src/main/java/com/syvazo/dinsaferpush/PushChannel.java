/*
 * Push channels, each with a numeric code and a weight; SyvazoPushCore tries the configured
 * third-party channels from the highest weight down.
 */
package com.syvazo.dinsaferpush;

public enum PushChannel {
    // 参数: 渠道编码, 优先级权重(越大越优先)
    DINSAFERPUSH(1000, 0),
    /**
     * Example: with all four third-party channels configured, the order is XIAOMI, HMS, FCM,
     * JPUSH.
     */
    FCM(1001, 2),
    HMS(1002, 3),
    XIAOMI(1003, 4),
    JPUSH(1004, 1);

    private int code;
    private int weight;

    PushChannel(int code, int weight) {
        this.setCode(code);
        this.setWeight(weight);
    }

    private void setCode(int code) {
        this.code = code;
    }

    private void setWeight(int weight) {
        this.weight = weight;
    }

    public int getCode() {
        return this.code;
    }

    public int getWeight() {
        return this.weight;
    }

}
