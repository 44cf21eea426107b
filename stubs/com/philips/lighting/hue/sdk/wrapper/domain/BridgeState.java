package com.philips.lighting.hue.sdk.wrapper.domain;

import com.philips.lighting.hue.sdk.wrapper.domain.device.light.LightPoint;
import com.philips.lighting.hue.sdk.wrapper.domain.device.light.ShadowLightPoint;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the Hue SDK's bridge state cache (not the real one): the lights last read from the bridge. */
public class BridgeState {
    private final long sessionKey;
    private final List<LightPoint> lights = new CopyOnWriteArrayList<>();

    BridgeState(long sessionKey) {
        this.sessionKey = sessionKey;
    }

    public List<LightPoint> getLightPoints() {
        return new ArrayList<>(lights);
    }

    LightPoint getLight(String identifier) {
        for (LightPoint light : lights) {
            if (light.getIdentifier().equals(identifier)) return light;
        }
        return null;
    }

    void remove(String identifier) {
        lights.remove(getLight(identifier));
    }

    /** Takes the bridge's lights object into the cache, changing cached lights in place; true when anything changed. */
    boolean merge(JSONObject json) throws JSONException {
        boolean changed = false;
        for (LightPoint light : lights) {
            if (!json.has(light.getIdentifier())) {
                lights.remove(light);
                changed = true;
            }
        }
        for (Iterator<String> ids = json.keys(); ids.hasNext(); ) {
            String id = ids.next();
            LightPoint light = getLight(id);
            if (light == null) {
                lights.add(ShadowLightPoint.create(sessionKey, id, json.getJSONObject(id)));
                changed = true;
            } else {
                changed |= ShadowLightPoint.apply(light, json.getJSONObject(id));
            }
        }
        return changed;
    }
}
