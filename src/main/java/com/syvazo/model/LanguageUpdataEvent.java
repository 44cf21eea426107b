package com.syvazo.model;

/**
 * The app's language texts changed (LocalHelper.EVENT_FINISHED: a language was loaded).
 */
public class LanguageUpdataEvent {
    private final String eventType;

    public LanguageUpdataEvent(String eventType) {
        this.eventType = eventType;
    }

    public String getEventType() {
        return eventType;
    }
}
