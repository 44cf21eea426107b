/*
 * Supplies threads for an executor; the atomic counter gives each thread a distinct number even
 * when several are created at once.
 */
package com.syvazo.dssupport.msctlib.udp;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Daemon threads named prefix-1, prefix-2, ...
 */
public class NamedThreadFactory implements ThreadFactory {
    private final String prefix;
    private final AtomicInteger count = new AtomicInteger();

    public NamedThreadFactory(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, prefix + "-" + count.incrementAndGet());
        // As daemons they do not keep the JVM running once all other threads have ended.
        thread.setDaemon(true);
        return thread;
    }
}
