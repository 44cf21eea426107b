package com.syvazo.util;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

/**
 * How well this phone reaches a server, measured with TCP connections to the address's host and
 * port: the average time of three, in milliseconds, and the share of them that fail.
 */
public class PingUtil {

    private static final int COUNT = 3;
    private static final int TIMEOUT_MS = 2000;

    /** -1 when no connection can be made. */
    public static int getAvgRTT(String url) {
        long total = 0;
        for (int i = 0; i < COUNT; i++) {
            long millis = connectMillis(url);
            if (millis < 0) {
                return -1;
            }
            total += millis;
        }
        return (int) (total / COUNT);
    }

    /** In percent. */
    public static int getPacketLoss(String url) {
        int lost = 0;
        for (int i = 0; i < COUNT; i++) {
            lost += connectMillis(url) < 0 ? 1 : 0;
        }
        return lost * 100 / COUNT;
    }

    private static long connectMillis(String url) {
        try {
            URI uri = URI.create(url);
            int port = uri.getPort() > 0 ? uri.getPort() : "https".equals(uri.getScheme()) ? 443 : 80;
            long start = System.nanoTime();
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(uri.getHost(), port), TIMEOUT_MS);
            }
            return (System.nanoTime() - start) / 1000000;
        } catch (Exception e) {
            return -1;
        }
    }
}
