package com.syvazo.tuya.event;

/**
 * Posted on the EventBus when TuyaManager's plug or bulb list has changed; subscribers read the lists again.
 */
public class TuyaListUpdateEvent {
}
