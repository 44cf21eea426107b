package com.tuya.sdk.home.event;

import org.greenrobot.eventbus.EventBus;

/** Stand-in for the Tuya SDK class of this name (not the real one): posts home events on the event bus. */
public class HomeEventSender {

    /** Posted when a home is gone for this user. */
    public static class HomeDeleteEvent {
        public final long homeId;

        public HomeDeleteEvent(long homeId) {
            this.homeId = homeId;
        }
    }

    public static void sendHomeDelete(long homeId) {
        EventBus.getDefault().post(new HomeDeleteEvent(homeId));
    }
}
