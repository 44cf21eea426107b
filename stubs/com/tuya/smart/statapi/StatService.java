package com.tuya.smart.statapi;

import java.util.Map;

/** Stand-in for the Tuya SDK's analytics service (not the real one): the members that the project calls. */
public interface StatService {
    void eventObjectMap(String eventId, Map<String, Object> values);
}
