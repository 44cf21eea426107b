/*
 * Immutable record of a home id, an integer level and a message text, plus a needRefresh flag. The
 * three-argument constructor sets needRefresh to true, while the four-argument one takes it from
 * the caller.
 */
package com.syvazo.model.family;

public class FcmAuthorityUpdatedEvent {
    private final String homeId;
    /**
     * Stored exactly as given; no range check is made here.
     */
    private final int level;
    private final String message;
    private final boolean needRefresh;

    public FcmAuthorityUpdatedEvent(String homeId, int level, String message) {
        this.homeId = homeId;
        this.level = level;
        this.message = message;
        // Same result as calling the four-argument constructor with true.
        this.needRefresh = true;
    }

    public FcmAuthorityUpdatedEvent(String homeId, int level, String message, boolean needRefresh) {
        this.homeId = homeId;
        this.level = level;
        this.message = message;
        this.needRefresh = needRefresh;
    }

    public String getHomeId() {
        return homeId;
    }

    public int getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "FcmAuthorityUpdatedEvent{" +
                "homeId='" + homeId + '\'' +
                ", level=" + level +
                ", message='" + message + '\'' +
                ", needRefresh=" + needRefresh +
                '}';
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }
}
