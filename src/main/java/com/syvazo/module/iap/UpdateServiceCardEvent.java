/*
 * Declares no members, so an instance carries nothing beyond its type.
 */
package com.syvazo.module.iap;

public class UpdateServiceCardEvent {
}
