package com.syvazo.model.event;

/**
 * Has no fields; posting the type alone is the request.
 */
public class NeedLoginAgainEvent {
}
