/*
 * An empty class with no fields or methods; only its type distinguishes it.
 */
package com.syvazo.model.event;

public class DeviceOfflineEvent {
}
