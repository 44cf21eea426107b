/*
 * Empty event class carrying no fields or methods.
 */
package com.syvazo.dscam;

public class IPCUpgradeEvent {
}
