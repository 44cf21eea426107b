package com.iget.m5.standin.cloud;

import com.iget.m5.standin.panel.PanelStandIn;

import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;

/**
 * The cloud stand-in's panel calls (part of the cloud stand-in, not the real service): commands to
 * the panel (/device/sendcmd/), the panel's settings and plugin lists, and the panel WebSocket
 * (/device/ws/v2/) on which the panel stand-in's answers reach the app.
 */
public class PanelRoutes {

    private static final String[] READS = {
            "/device/get-device-info/v2/", "/device/exitdelaytime/", "/device/sirentime/",
            "/device/listentrydelaysetting/v4/", "/device/getintimidationalarmsetting/", "/device/getciddata/",
            "/device/getcmsdata/", "/device/getrdasetting/", "/device/gettimezonesetting/", "/device/getsim4gdata/",
            "/device/getsosstate/", "/device/listspecifypluginsetting/v3/", "/device/listspecifypluginsetting/v4/",
            "/device/listaccessorysetting/v2/",
    };

    public static void install(CloudStandIn cloud, PanelStandIn panel) {
        List<WebSocket> sockets = new CopyOnWriteArrayList<>();
        panel.setPusher(text -> {
            for (WebSocket socket : sockets) {
                socket.send(text);
            }
        });
        cloud.route("/device/ws/v2/", (request, c) -> new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                // The first frame signs in: "<user token>&<panel token>_<time>", coded as the app codes.
                if (PanelStandIn.decode(text).contains("&" + panel.token + "_")) {
                    sockets.add(webSocket);
                    webSocket.send("1");
                } else {
                    webSocket.send("-2");
                }
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                sockets.remove(webSocket);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                sockets.remove(webSocket);
            }
        }));
        cloud.route("/device/sendcmd/", (request, c) -> {
            JSONObject cmd = json(request);
            if (!panel.token.equals(cmd.optString("devtoken"))) {
                return reply(-1, "", "device not found");
            }
            // The panel answers on the WebSocket after the cloud has taken the command.
            new Thread(() -> {
                try {
                    panel.command(cmd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
            return reply(1, "", "");
        });
        for (String path : READS) {
            cloud.route(path, (request, c) -> {
                Object result = panel.read(path, json(request));
                return result == null ? reply(-1, "", "no such setting") : reply(1, PanelStandIn.encode(result.toString()), "");
            });
        }
    }

    /** The request's "json" form field, decoded. */
    static JSONObject json(RecordedRequest request) throws Exception {
        for (String field : request.getBody().readUtf8().split("&")) {
            if (field.startsWith("json=")) {
                return new JSONObject(PanelStandIn.decode(URLDecoder.decode(field.substring(5), "UTF-8")));
            }
        }
        return new JSONObject();
    }

    static MockResponse reply(int status, String result, String error) throws Exception {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(new JSONObject()
                .put("Status", status).put("Result", result).put("ErrorMessage", error).toString());
    }
}
