package com.syvazo.model;

/**
 * Posted when the activity's window gains or loses focus.
 */
public class WindowFocusChangedEvent {
}
