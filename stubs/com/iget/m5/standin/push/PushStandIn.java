package com.iget.m5.standin.push;

import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.iget.m5.standin.cloud.CloudStandIn;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;

/**
 * Stand-in for the push service and the messaging host behind it (not the real ones). Routes on the
 * cloud stand-in take the push SDK's alias posts ("push/setalias/" and "push/unsetalias/" + app id,
 * form fields AppId and Args; Args is the JSON that the NativeHelper stand-in wrapped in Base64) and
 * keep, per app id, each user's device token and push type. push() sends a message to a user's
 * registered device: the app's messaging service receives it as the messaging host would hand it;
 * issueToken gives the app its device token.
 */
public class PushStandIn {

    /** app id -> (uid -> registration JSON: Uid, Token, PushType) */
    private final Map<String, Map<String, JSONObject>> aliases = new ConcurrentHashMap<>();

    public static PushStandIn install(CloudStandIn cloud) {
        PushStandIn push = new PushStandIn();
        cloud.route("/push/setalias/", (request, c) -> push.alias(request, true));
        cloud.route("/push/unsetalias/", (request, c) -> push.alias(request, false));
        return push;
    }

    private MockResponse alias(RecordedRequest request, boolean set) throws Exception {
        Map<String, String> form = form(request.getBody().readUtf8());
        String appId = form.get("AppId");
        String args = form.get("Args");
        if (appId == null || args == null || !request.getPath().endsWith("/" + appId)) {
            return answer(-1, "AppId or Args missing");
        }
        JSONObject json = new JSONObject(new String(Base64.getDecoder().decode(args), StandardCharsets.UTF_8));
        String uid = json.optString("Uid");
        String token = json.optString("Token");
        if (uid.isEmpty() || token.isEmpty()) {
            return answer(-1, "Uid or Token missing");
        }
        Map<String, JSONObject> users = aliases.computeIfAbsent(appId, k -> new ConcurrentHashMap<>());
        if (set) {
            users.put(uid, json);
        } else if (users.containsKey(uid) && token.equals(users.get(uid).optString("Token"))) {
            users.remove(uid);
        }
        return answer(1, "");
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new ConcurrentHashMap<>();
        HttpUrl url = HttpUrl.get("http://form/?" + body);
        for (String name : url.queryParameterNames()) {
            form.put(name, url.queryParameter(name));
        }
        return form;
    }

    private static MockResponse answer(int status, String message) throws Exception {
        return new MockResponse().setHeader("Content-Type", "application/json")
                .setBody(new JSONObject().put("Status", status).put("ErrorMessage", message).toString());
    }

    /** Gives the app a new device token, as the messaging host does when the app registers. */
    public String issueToken(FirebaseMessagingService instanceIdService) {
        String token = "standin-" + UUID.randomUUID();
        instanceIdService.onNewToken(token);
        return token;
    }

    /** The device token registered for a user of an app, or null. */
    public String tokenOf(String appId, String uid) {
        Map<String, JSONObject> users = aliases.get(appId);
        return users == null || !users.containsKey(uid) ? null : users.get(uid).optString("Token");
    }

    /**
     * Sends data to the user's registered device, handing it to the app's messaging service.
     * Returns false, sending nothing, when the user has no device registered.
     */
    public boolean push(String appId, String uid, Map<String, String> data, FirebaseMessagingService device) {
        String token = tokenOf(appId, uid);
        if (token == null) {
            return false;
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> e : data.entrySet()) {
            bundle.putString(e.getKey(), e.getValue());
        }
        bundle.putString("google.to", token);
        bundle.putString("google.message_id", "standin-" + System.nanoTime());
        device.onMessageReceived(new RemoteMessage(bundle));
        return true;
    }
}
