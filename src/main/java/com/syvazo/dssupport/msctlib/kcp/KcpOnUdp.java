/*
 * Wraps one Kcp engine in two concurrent queues, so network and caller threads only enqueue while
 * every engine call happens inside update(). The closed flag gates each entry point: once it is
 * set, incoming buffers are released instead of queued, and update() does nothing.
 */
package com.syvazo.dssupport.msctlib.kcp;

import io.netty.buffer.ByteBuf;

import java.net.InetSocketAddress;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * One KCP session with a UDP peer. Datagrams handed to input() and buffers handed to send() are
 * queued and worked off by update(), which its owner calls every few milliseconds on one thread:
 * each whole message received goes to the listener's handleReceive. With a timeout set, a session
 * that hears nothing for that long closes and reports handleClose.
 */
public class KcpOnUdp {
    private final Kcp kcp;
    private final KcpListerner listerner;
    private final InetSocketAddress local;
    private volatile InetSocketAddress remote;
    /**
     * Filled by input() from any thread and drained by update(); each queued buffer is owned by
     * the queue until it is released.
     */
    private final Queue<ByteBuf> received = new ConcurrentLinkedQueue<>();
    private final Queue<ByteBuf> sendList = new ConcurrentLinkedQueue<>();
    private volatile boolean closed;
    /**
     * Zero or less turns the idle close off.
     */
    private long timeout;
    /**
     * Time of the last segment the engine accepted; it starts at construction, so a new session
     * gets a full timeout before it can close.
     */
    private long lastTime = System.currentTimeMillis();

    public KcpOnUdp(Output output, InetSocketAddress local, InetSocketAddress remote, KcpListerner listerner) {
        // The engine's user object is this session, which is how KcpServer.out finds the remote to
        // write to.
        this.kcp = new Kcp(output, this);
        this.local = local;
        this.remote = remote;
        this.listerner = listerner;
    }

    public void noDelay(int nodelay, int interval, int resend, int nc) {
        kcp.noDelay(nodelay, interval, resend, nc);
    }

    public void wndSize(int sndwnd, int rcvwnd) {
        kcp.wndSize(sndwnd, rcvwnd);
    }

    public void setMtu(int mtu) {
        kcp.setMtu(mtu);
    }

    public void setConv(int conv) {
        kcp.setConv(conv);
    }

    public void setMinRto(int minRto) {
        kcp.setMinRto(minRto);
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public long getTimeout() {
        return timeout;
    }

    public void input(ByteBuf data) {
        if (closed) {
            // Released here, because nothing drains the queue after close.
            data.release();
            return;
        }
        received.add(data);
    }

    public void send(ByteBuf data) {
        if (closed) {
            data.release();
            return;
        }
        sendList.add(data);
    }

    /**
     * Drops what is queued and not yet taken by the engine.
     */
    public void reset() {
        releaseAll(received);
        releaseAll(sendList);
    }

    public void update() {
        if (closed) {
            return;
        }
        long now = System.currentTimeMillis();
        ByteBuf in;
        while ((in = received.poll()) != null) {
            // Only input the engine accepts (return 0) counts as activity, so rejected segments do
            // not keep the session alive.
            if (kcp.input(in) == 0) {
                lastTime = now;
            }
            // Released right after input, whether or not the engine accepted it.
            in.release();
        }
        int size;
        // Whole messages are read after this tick's input, and kcp.update(now) runs last so the
        // acks and the queued sends of this tick are flushed.
        while ((size = kcp.peekSize()) > 0) {
            // A pooled buffer sized to the message; update() hands it to the listener and never
            // releases it.
            ByteBuf message = io.netty.buffer.PooledByteBufAllocator.DEFAULT.buffer(size);
            kcp.receive(message);
            try {
                listerner.handleReceive(message, this);
            } catch (Throwable ex) {
                listerner.handleException(ex, this);
            }
        }
        ByteBuf out;
        while ((out = sendList.poll()) != null) {
            kcp.send(out); // the engine releases it
        }
        kcp.update(now);
        // The test is strict: with timeout 30000 and the last accepted input at 1000, the session
        // closes at now 31001, not at 31000.
        if (timeout > 0 && now - lastTime > timeout) {
            close();
            // close() runs first, so the listener already sees isClosed() as true.
            listerner.handleClose(this);
        }
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        // Set before the queues are emptied, so later input() and send() calls release their
        // buffers instead of queueing them.
        closed = true;
        reset();
    }

    private static void releaseAll(Queue<ByteBuf> queue) {
        ByteBuf buf;
        while ((buf = queue.poll()) != null) {
            buf.release();
        }
    }

    public Kcp getKcp() {
        return kcp;
    }

    public KcpListerner getListerner() {
        return listerner;
    }

    public InetSocketAddress getLocal() {
        return local;
    }

    public InetSocketAddress getRemote() {
        return remote;
    }

    public void setRemote(InetSocketAddress remote) {
        this.remote = remote;
    }

    @Override
    public String toString() {
        return "KcpOnUdp{conv=" + kcp.getConv() + ", local=" + local + ", remote=" + remote + "}";
    }
}
