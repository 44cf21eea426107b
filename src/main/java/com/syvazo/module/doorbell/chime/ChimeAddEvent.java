/*
 * Carries the id, and optionally the name, of a newly added chime. ChimeListFragment receives it
 * over EventBus and reloads its list.
 */
package com.syvazo.module.doorbell.chime;

public class ChimeAddEvent {
    private String chimeId;
    private String chimeName;
    /**
     * With this constructor chimeName stays null.
     */
    public ChimeAddEvent(String chimeId) {
        this.chimeId = chimeId;
    }

    public ChimeAddEvent(String chimeId, String chimeName) {
        this.chimeId = chimeId;
        this.chimeName=chimeName;
    }
    public String getChimeId() {
        return chimeId;
    }

    public String getChimeName() {
        return chimeName;
    }

}
