/*
 * Immutable record of a home id and a message text, plus a needRefresh flag. The two-argument
 * constructor sets the flag to true, while the three-argument constructor takes it from the
 * caller.
 */
package com.syvazo.model.family;

public class FcmMemberDeleteEvent {
    private final String homeId;
    private final String message;
    private final boolean needRefresh;

    /**
     * Equivalent to calling the three-argument constructor with needRefresh set to true.
     */
    public FcmMemberDeleteEvent(String homeId, String message) {
        this.homeId = homeId;
        this.message = message;
        this.needRefresh = true;
    }

    public FcmMemberDeleteEvent(String homeId, String message, boolean needRefresh) {
        this.homeId = homeId;
        this.message = message;
        this.needRefresh = needRefresh;
    }

    public String getHomeId() {
        return homeId;
    }

    public String getMessage() {
        return message;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    @Override
    public String toString() {
        return "FcmMemberDeleteEvent{" +
                "homeId='" + homeId + '\'' +
                ", message='" + message + '\'' +
                ", needRefresh=" + needRefresh +
                '}';
    }
}
