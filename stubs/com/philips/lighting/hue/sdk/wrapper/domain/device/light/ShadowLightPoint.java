package com.philips.lighting.hue.sdk.wrapper.domain.device.light;

import com.philips.lighting.hue.sdk.wrapper.connection.BridgeResponseCallback;
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeResponseDispatcher;
import com.philips.lighting.hue.sdk.wrapper.domain.Bridge;
import com.philips.lighting.hue.sdk.wrapper.domain.ReturnCode;
import com.philips.lighting.hue.sdk.wrapper.domain.device.DeviceConfiguration;
import com.philips.lighting.hue.sdk.wrapper.domain.device.DeviceState;
import com.philips.lighting.hue.sdk.wrapper.utilities.NativeTools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.Field;

/**
 * Stand-in for the Hue SDK's native library (not the real one), for LightPoint: a Robolectric shadow of its
 * native update methods that sends them to the light's bridge as CLIP requests, and the code that builds
 * and refreshes a LightPoint from the bridge's JSON, as the native side does.
 */
@Implements(value = LightPoint.class, isInAndroidSdk = false)
public class ShadowLightPoint {
    @RealObject
    private LightPoint realLight;

    /**
     * allowedConnectionType and sendDeltasOnly are ignored in this stub: the whole state always
     * goes as one CLIP PUT to the bridge of the light's session, or the callback gets
     * NOT_CONNECTED when that session has no bridge. The SDK uses these arguments to choose the
     * connection and to send only the changed values.
     */
    @Implementation
    protected void updateStateNative(DeviceState state, int allowedConnectionType, BridgeResponseCallback callback,
                                     boolean sendDeltasOnly) {
        send(realLight, "PUT", "/lights/" + realLight.getIdentifier() + "/state", toJson((LightState) state), callback);
    }

    /**
     * Here too the connection type and sendDeltasOnly are ignored, and only the configuration's
     * name is sent.
     */
    @Implementation
    protected void updateConfigurationNative(DeviceConfiguration configuration, int allowedConnectionType,
                                             BridgeResponseCallback callback, boolean sendDeltasOnly) {
        try {
            send(realLight, "PUT", "/lights/" + realLight.getIdentifier(),
                    new JSONObject().put("name", configuration.getName()), callback);
        } catch (JSONException e) {
            BridgeResponseDispatcher.dispatch(callback, null, ReturnCode.WRONG_PARAMETER);
        }
    }

    private static void send(LightPoint light, String method, String resource, JSONObject body, BridgeResponseCallback callback) {
        Bridge bridge = Bridge.ofSession(light.getSessionKey());
        if (bridge == null) {
            BridgeResponseDispatcher.dispatch(callback, null, ReturnCode.NOT_CONNECTED);
        } else {
            bridge.request(method, resource, body, callback);
        }
    }

    private static JSONObject toJson(LightState s) {
        try {
            JSONObject json = new JSONObject().put("on", s.isOn()).put("bri", s.getBrightness()).put("hue", s.getHue())
                    .put("sat", s.getSaturation()).put("ct", s.getCT()).put("transitiontime", s.getTransitionTime())
                    .put("bri_inc", s.getBrightnessIncrement()).put("hue_inc", s.getHueIncrement())
                    .put("sat_inc", s.getSaturationIncrement()).put("ct_inc", s.getCTIncrement());
            if (s.getXY() != null) json.put("xy", new JSONArray().put(s.getXY().getValue1()).put(s.getXY().getValue2()));
            if (s.getXYIncrement() != null) {
                json.put("xy_inc", new JSONArray().put(s.getXYIncrement().getValue1()).put(s.getXYIncrement().getValue2()));
            }
            if (s.getAlert() != null) json.put("alert", s.getAlert().name().toLowerCase());
            if (s.getEffect() != null) json.put("effect", s.getEffect().name().toLowerCase());
            return json;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A light of the bridge's JSON (name, type, modelid, state...) under the given session. */
    public static LightPoint create(long sessionKey, String identifier, JSONObject json) throws JSONException {
        LightPoint light = new LightPoint(sessionKey, identifier, new LightState());
        light.config = new LightConfiguration(null, NativeTools.StringToBytes(json.optString("modelid")),
                NativeTools.StringToBytes(json.optString("swversion")), NativeTools.StringToBytes(json.optString("manufacturername")),
                NativeTools.StringToBytes(json.optString("uniqueid")), null);
        light.setLightType(json.optString("type").contains("color") ? LightType.EXTENDED_COLOR.getValue() : LightType.DIMMABLE.getValue());
        apply(light, json);
        return light;
    }

    /** Takes the bridge's JSON of a light into the cached light in place; true when anything changed. */
    public static boolean apply(LightPoint light, JSONObject json) throws JSONException {
        LightState state = light.getLightState();
        LightState before = state.clone();
        JSONObject s = json.getJSONObject("state");
        state.setOn(s.getBoolean("on"));
        if (s.has("bri")) state.setBrightness(s.getInt("bri"));
        if (s.has("hue")) state.setHue(s.getInt("hue")).setSaturation(s.getInt("sat"));
        if (s.has("ct")) state.setCT(s.getInt("ct"));
        if (s.has("xy")) state.setXY(s.getJSONArray("xy").getDouble(0), s.getJSONArray("xy").getDouble(1));
        // the mode the bridge names is set last, so it is the one the state shows
        switch (s.optString("colormode")) {
            case "hs":
                state.setHue(s.getInt("hue")).setSaturation(s.getInt("sat"));
                break;
            case "ct":
                state.setCT(s.getInt("ct"));
                break;
        }
        try {
            Field reachable = LightState.class.getDeclaredField("reachable");
            reachable.setAccessible(true);
            reachable.set(state, s.optBoolean("reachable", true));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        boolean renamed = rename(light, json.getString("name"));
        return renamed || !before.equals(state);
    }

    /** Sets a cached light's name; true when it changed. */
    public static boolean rename(LightPoint light, String name) {
        if (light == null || name.equals(light.getName())) return false;
        light.config.setName(name);
        return true;
    }
}
