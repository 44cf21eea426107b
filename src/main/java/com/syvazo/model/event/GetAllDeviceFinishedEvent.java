/*
 * Has no fields or methods, so only its type carries any meaning.
 */
package com.syvazo.model.event;

public class GetAllDeviceFinishedEvent {
}
