package com.syvazo.plugin.widget.model;

/**
 * EventBus event of the smart widget; it carries nothing.
 */
public class LogoutEvent {
}
