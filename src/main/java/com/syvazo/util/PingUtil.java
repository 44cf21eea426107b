package com.syvazo.util;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

/**
 * How long this phone takes to reach a server: the average time of three TCP connections to the
 * address's host and port, in milliseconds; -1 when none can be made.
 */
public class PingUtil {

    private static final int COUNT = 3;
    private static final int TIMEOUT_MS = 2000;

    public static int getAvgRTT(String url) {
        try {
            URI uri = URI.create(url);
            int port = uri.getPort() > 0 ? uri.getPort() : "https".equals(uri.getScheme()) ? 443 : 80;
            long total = 0;
            for (int i = 0; i < COUNT; i++) {
                long start = System.nanoTime();
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(uri.getHost(), port), TIMEOUT_MS);
                }
                total += System.nanoTime() - start;
            }
            return (int) (total / COUNT / 1000000);
        } catch (Exception e) {
            return -1;
        }
    }
}
