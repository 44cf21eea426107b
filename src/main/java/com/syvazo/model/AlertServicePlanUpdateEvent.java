/*
 * Holds no fields or behavior, so only its type carries meaning.
 */
package com.syvazo.model;

public class AlertServicePlanUpdateEvent {
}
