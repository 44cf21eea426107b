/*
 * Empty marker event; posting it alone signals that notification state should be checked.
 */
package com.syvazo.permission.event;

public class CheckNotificationStateEvent {
}
