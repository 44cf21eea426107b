package com.syvazo.model.event;

/**
 * Carries no data; the type alone signals subscribers.
 */
public class NeedLogoutEvent {
}
