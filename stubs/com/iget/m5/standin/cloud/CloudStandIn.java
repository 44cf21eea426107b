package com.iget.m5.standin.cloud;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.iget.m5.standin.panel.PanelStandIn;
import com.iget.m5.standin.push.PushStandIn;
import com.syvazo.config.APIKey;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Stand-in for the cloud service (not the real one): a plain HTTP and WebSocket server on this machine
 * that keeps what the app sends in memory and answers from it. Each module of the app has the calls it
 * makes as routes (a path prefix and a handler) in a file of its own beside this one, installed below.
 */
public class CloudStandIn {

    /** Answers one request that matched a route's path prefix. */
    public interface Route {
        MockResponse answer(RecordedRequest request, CloudStandIn cloud) throws Exception;
    }

    private final MockWebServer server = new MockWebServer();
    private final MockWebServer plain = new MockWebServer();
    private boolean proxying;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
    private final Set<String> unrouted = ConcurrentHashMap.newKeySet();
    /** What the app has sent, kept by the routes under keys of their own. */
    public final Map<String, Object> store = new ConcurrentHashMap<>();

    public CloudStandIn() {
        route("/ws", (request, cloud) -> cloud.webSocket(null));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return CloudStandIn.this.dispatch(request.getPath(), request);
            }
        });
    }

    private MockResponse dispatch(String path, RecordedRequest request) {
        Route best = null;
        int bestLength = -1;
        for (Map.Entry<String, Route> e : routes.entrySet()) {
            if (path.startsWith(e.getKey()) && e.getKey().length() > bestLength) {
                best = e.getValue();
                bestLength = e.getKey().length();
            }
        }
        if (best == null) {
            if (unrouted.add(path.split("\\?")[0])) {
                System.err.println("cloud stand-in: no route for " + request.getMethod() + " " + path);
            }
            return new MockResponse().setResponseCode(404);
        }
        try {
            return best.answer(request, this);
        } catch (Exception e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    /**
     * Also answers the plain-http requests that this JVM sends to hosts elsewhere (such as the fixed
     * upload hosts a library names): a second, plain server becomes the JVM's http proxy, and such
     * a request is routed by "http://host/path". Requests to this machine still go straight.
     */
    public CloudStandIn proxyPlainHttp() throws IOException {
        plain.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // the request line's target: a proxied request names the whole address there
                String target = request.getRequestLine().split(" ")[1];
                return CloudStandIn.this.dispatch(target.startsWith("/") ? "http://" + request.getHeader("Host") + target : target, request);
            }
        });
        plain.start(InetAddress.getByName("127.0.0.1"), 0);
        proxying = true;
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(plain.getPort()));
        return this;
    }

    /**
     * The answer that upgrades a request to a WebSocket kept with the others (for push()); a
     * non-null greeting is sent to the app as soon as the socket opens.
     */
    public MockResponse webSocket(String greeting) {
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                sockets.add(webSocket);
                if (greeting != null) {
                    webSocket.send(greeting);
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
        });
    }

    /** Closes every open WebSocket from the server's side, as a cloud restart would. */
    public void closeSockets(int code, String reason) {
        for (WebSocket socket : sockets) {
            socket.close(code, reason);
            sockets.remove(socket);
        }
    }

    public CloudStandIn route(String pathPrefix, Route route) {
        routes.put(pathPrefix, route);
        return this;
    }

    /**
     * Serves https and wss instead of http and ws (the app's core client only speaks those), with a
     * certificate for 127.0.0.1 and localhost made here, and makes this JVM trust it: the
     * certificate goes into a trust store file that javax.net.ssl.trustStore names, which the
     * app's HTTP clients read for their default trust. Call before start.
     */
    public CloudStandIn useTls() throws Exception {
        HeldCertificate certificate = new HeldCertificate.Builder()
                .commonName("cloud stand-in")
                .addSubjectAlternativeName("127.0.0.1")
                .addSubjectAlternativeName("localhost")
                .build();
        HandshakeCertificates serverCertificates = new HandshakeCertificates.Builder()
                .heldCertificate(certificate)
                .build();
        server.useHttps(serverCertificates.sslSocketFactory(), false);
        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        trustStore.load(null, null);
        trustStore.setCertificateEntry("cloud-stand-in", certificate.certificate());
        File file = File.createTempFile("cloud-stand-in", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            trustStore.store(out, "standin".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return this;
    }

    /** Starts on 127.0.0.1 at the given port (0: any free port). */
    public CloudStandIn start(int port) throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), port);
        return this;
    }

    public void shutdown() throws IOException {
        closeSockets(1000, "bye");
        server.shutdown();
        if (proxying) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            plain.shutdown();
        }
    }

    /** host:port of the running server. */
    public String hostAndPort() {
        return server.getHostName() + ":" + server.getPort();
    }

    public int getPort() {
        return server.getPort();
    }

    /** Sends a text message to every app connected to the WebSocket. */
    public void push(String text) {
        for (WebSocket socket : sockets) {
            socket.send(text);
        }
    }

    public int connectedSockets() {
        return sockets.size();
    }

    /**
     * The cloud as the app's start meets it, on 127.0.0.1 at the port of APIKey's address: the
     * account, home, panel, camera, language, push, video-service, feedback, smart-widget, Hue and
     * Tuya account calls, the app's ids (its own, its DinsafeAPI's and its smart widget's) registered
     * with its secret, and the given panel stand-in as the home panel the cloud knows; the cameras'
     * E2E relay (E2eRelay) on UDP at APIKey's E2E port.
     */
    public static CloudStandIn forApp(PanelStandIn panel) throws Exception {
        CloudStandIn cloud = new CloudStandIn().useTls();
        DincoreRoutes.install(cloud);
        DincoreRoutes.registerApp(cloud, APIKey.APP_ID, APIKey.APP_SECRET);
        // the app's own calls (DinsafeAPI) name the app "your_app_id" in each path, coded with the app's secret
        DincoreRoutes.registerApp(cloud, "your_app_id", APIKey.APP_SECRET);
        // the smart widget that the home page's tile opens (MainPanelFunctionSection) names the app
        // "YOUR_SMART_WIDGET_APP_ID", and its calls go through the app's core client with the app's secret
        DincoreRoutes.registerApp(cloud, "YOUR_SMART_WIDGET_APP_ID", APIKey.APP_SECRET);
        DincoreRoutes.registerCameraSecret(cloud, APIKey.APP_ID, APIKey.HELIO_CAM_SECRET);
        HomeRoutes.install(cloud);
        HomeRoutes.addPanel(cloud, panel.deviceId, panel.token, "Panel");
        PanelRoutes.install(cloud, panel);
        DscamRoutes.install(cloud);
        StartRoutes.install(cloud);
        PushStandIn.install(cloud);
        SettingsBRoutes.install(cloud);
        IapRoutes.install(cloud);
        HeartLaiRoutes.install(cloud);
        SettingsARoutes.install(cloud);
        WidgetRoutes.install(cloud);
        HueRoutes.install(cloud);
        TuyaRoutes.install(cloud);
        String domain = APIKey.DOMIAN;
        cloud.proxyPlainHttp().start(Integer.parseInt(domain.substring(domain.lastIndexOf(':') + 1)));
        // the cameras' E2E relay, where APIKey's E2E setting points the app
        E2eRelay.start(cloud, APIKey.E2E_PORT);
        return cloud;
    }

    /** Runs the cloud for the app (port: the first argument, else APIKey's), until stopped. */
    public static void main(String[] args) throws Exception {
        if (args.length > 0) {
            System.setProperty("m5.cloud", "127.0.0.1:" + args[0]);
        }
        CloudStandIn cloud = forApp(new PanelStandIn("panel-" + System.currentTimeMillis(), "panel-token"));
        StartRoutes.putLanguage(cloud, "default", "en-us", Map.of("Loading", "Loading"));
        System.out.println("cloud stand-in on " + cloud.hostAndPort());
        Thread.currentThread().join();
    }
}
