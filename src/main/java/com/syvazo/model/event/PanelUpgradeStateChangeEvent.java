package com.syvazo.model.event;

/**
 * No fields; the event type by itself is the notification.
 */
public class PanelUpgradeStateChangeEvent {
}
