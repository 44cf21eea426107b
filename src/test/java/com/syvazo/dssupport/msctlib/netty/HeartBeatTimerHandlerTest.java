/*
 * Drives HeartBeatTimerHandler behind MsctDecoder on an EmbeddedChannel whose clock the test
 * moves, so no real time passes. Ten rounds each take the queued heartbeat packet, feed the
 * device's replies back in and advance 50 seconds, and no disconnect is reported. Once replies
 * stop, four silent intervals still leave the session up, and the fifth makes NioSender report
 * onDisconnect("timeout") to the callback registered on its MSCT sender.
 */
package com.syvazo.dssupport.msctlib.netty;

import static com.syvazo.dssupport.msctlib.netty.MsctSessionTest.CHAT_SECRET;
import static com.syvazo.dssupport.msctlib.netty.MsctSessionTest.END_ID;
import static com.syvazo.dssupport.msctlib.netty.MsctSessionTest.END_SECRET;
import static com.syvazo.dssupport.msctlib.netty.MsctSessionTest.GROUP;
import static org.junit.Assert.assertEquals;

import com.iget.m5.standin.msct.MsctDeviceStandIn;
import com.syvazo.dssupport.msctlib.msct.MsctResponse;

import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.channel.socket.DatagramPacket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HeartBeatTimerHandlerTest {

    @Test
    public void answeredHeartbeatsKeepTheSessionAndFiveMissedOnesEndIt() throws Exception {
        // Not started: the test only calls answer() on it, passing packet bytes directly.
        MsctDeviceStandIn device = new MsctDeviceStandIn(END_SECRET, CHAT_SECRET);
        NioSender nioSender = new NioSender();
        IMsctSender msct = nioSender.createMsct(GROUP, CHAT_SECRET, END_ID, END_SECRET);
        List<String> disconnects = new ArrayList<>();
        msct.addSenderCallBack(new ISenderCallBack() {
            @Override
            public void onReceive(MsctResponse msctResponse) {
            }

            @Override
            public void onConnenct() {
            }

            @Override
            public void onReconnect() {
            }

            @Override
            public void onDisconnect(String msg) {
                disconnects.add(msg);
            }
        });
        // the pipeline's MSCT part as NioSender.init builds it, on a channel whose clock the test moves
        InetSocketAddress deviceAddress = new InetSocketAddress("127.0.0.1", 9);
        // The 50 here matches the 50-second steps the clock is moved by below. nioSender is both
        // the handler's sender and its heartbeat callback, and that is how the timeout reaches the
        // disconnect list.
        HeartBeatTimerHandler heartBeat = new HeartBeatTimerHandler(deviceAddress, 50, nioSender);
        heartBeat.setHeartBeatCallBack(nioSender);
        EmbeddedChannel channel = new EmbeddedChannel(new MsctDecoder(), heartBeat);

        for (int i = 0; i < 10; i++) {
            // At i = 0 the clock has not moved yet, so a beat must already be queued when the
            // channel is built; otherwise beat is null and content() throws.
            DatagramPacket beat = channel.readOutbound();
            for (byte[] reply : device.answer(ByteBufUtil.getBytes(beat.content()))) {
                channel.writeInbound(new DatagramPacket(Unpooled.wrappedBuffer(reply), deviceAddress, deviceAddress));
            }
            channel.advanceTimeBy(50, TimeUnit.SECONDS);
            channel.runPendingTasks();
        }
        assertEquals(0, disconnects.size());

        // No replies from here on; after four missed intervals (200 seconds) the session is still
        // kept.
        for (int i = 0; i < 4; i++) {
            channel.advanceTimeBy(50, TimeUnit.SECONDS);
            channel.runPendingTasks();
        }
        assertEquals(0, disconnects.size());
        // The fifth missed interval, 250 seconds after the last answer, ends the session with the
        // message "timeout".
        channel.advanceTimeBy(50, TimeUnit.SECONDS);
        channel.runPendingTasks();
        assertEquals("[timeout]", disconnects.toString());
    }
}
