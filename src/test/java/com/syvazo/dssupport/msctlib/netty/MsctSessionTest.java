package com.syvazo.dssupport.msctlib.netty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.iget.m5.standin.msct.MsctDeviceStandIn;
import com.syvazo.dincore.common.ISimpleResultCallBack;
import com.syvazo.dssupport.msctlib.RandomStringUtils;
import com.syvazo.dssupport.msctlib.convert.MsctConvert;
import com.syvazo.dssupport.msctlib.kcp.IKcpCallBack;
import com.syvazo.dssupport.msctlib.kcp.IKcpCreateCallBack;
import com.syvazo.dssupport.msctlib.kcp.KcpClientImpl;
import com.syvazo.dssupport.msctlib.msct.IMsg;
import com.syvazo.dssupport.msctlib.msct.MsctContext;
import com.syvazo.dssupport.msctlib.msct.MsctDataFactory;
import com.syvazo.dssupport.msctlib.msct.MsctResponse;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MsctSessionTest {
    /**
     * Package-private so HeartBeatTimerHandlerTest can reuse them; the device is created with the
     * same END_SECRET and CHAT_SECRET pair the senders use.
     */
    static final String GROUP = "group-1";
    static final String END_ID = "end-1";
    static final String END_SECRET = "0123456789abcdef";
    static final String CHAT_SECRET = "fedcba9876543210";

    /**
     * JUnit builds a new instance for each test, so each test starts its own device on its own
     * port.
     */
    private final MsctDeviceStandIn device = new MsctDeviceStandIn(END_SECRET, CHAT_SECRET).start();
    /**
     * Holds, in arrival order, "connected", "disconnected <msg>" and MsctResponse results;
     * request() casts the next element to MsctResponse, so a string arriving first fails with
     * ClassCastException.
     */
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();

    @After
    public void tearDown() {
        device.close();
    }

    private final ISenderCallBack listener = new ISenderCallBack() {
        @Override
        public void onReceive(MsctResponse msctResponse) {
            // Only responses flagged as results are queued, so that other received messages cannot
            // be taken for a request's answer.
            if (msctResponse.isResult()) {
                events.add(msctResponse);
            }
        }

        @Override
        public void onConnenct() {
            events.add("connected");
        }

        @Override
        public void onReconnect() {
        }

        @Override
        public void onDisconnect(String msg) {
            events.add("disconnected " + msg);
        }
    };

    /** A "get" of the command to the device, encrypted with a new IV. */
    private static MsctDataFactory.Builder get(String cmd) {
        // A new 16-character IV for each message. It is sent in option 163 and also given to
        // MsctConvert together with END_SECRET to encrypt the payload.
        String iv = RandomStringUtils.getRandomALLChar(16);
        return new MsctDataFactory.Builder(13, MsctContext.ChannelType.NORCHAN1, new MsctConvert(iv, END_SECRET))
                .addOptionHeader(160, END_ID)
                .addOptionHeader(161, GROUP)
                .addOptionHeader(163, iv)
                .addOptionHeader(245, "get")
                .addOptionHeader(246, RandomStringUtils.getMessageId())
                .addPayload("{\"cmd\":\"" + cmd + "\"}");
    }

    /** The MSCT link to the device through the root sender, once it is connected. */
    private IMsctSender connected(MultipleSender root) throws Exception {
        // The root must be connected before createMsct. The MSCT link then does its own handshake,
        // and if "connected" does not arrive within 10 seconds, poll returns null and the
        // assertion fails.
        root.connect();
        IMsctSender msct = root.createMsct("target-1", GROUP, CHAT_SECRET, END_ID, END_SECRET);
        msct.addSenderCallBack(listener);
        msct.connect();
        assertEquals("connected", events.poll(10, TimeUnit.SECONDS));
        return msct;
    }

    private JSONObject request(IMsctSender msct, String cmd) throws Exception {
        // The device echoes cmd, so callers compare it with the request. If no result arrives
        // within 10 seconds, result is null and getMsctContext throws.
        msct.send(get(cmd).build());
        MsctResponse result = (MsctResponse) events.poll(10, TimeUnit.SECONDS);
        return new JSONObject(result.getMsctContext().getPayloadString());
    }

    @Test
    public void handshakesThenExchangesEncryptedMsctAndKcpMessagesAndDropsADuplicate() throws Exception {
        MultipleSender root = new MultipleSender("127.0.0.1", device.getPort());
        IMsctSender msct = connected(root);

        // the device decrypted the request and its encrypted result came back through the dispatcher
        JSONObject first = request(msct, "get_info");
        assertEquals("get_info", first.getString("cmd"));
        assertEquals(1, first.getInt("status"));

        // the same result again is dropped: the next event is the next request's result
        device.resendLast();
        // Had the repeated get_info result been delivered, it would be the next event and this cmd
        // would read get_info.
        assertEquals("get_state", request(msct, "get_state").getString("cmd"));

        BlockingQueue<Object> kcpEvents = new LinkedBlockingQueue<>();
        // The same id is passed to the second createKcp below, which is what makes the device
        // refuse that one.
        int sessionId = RandomStringUtils.getSessionID();
        IKcpCreateCallBack kcpCreated = new IKcpCreateCallBack() {
            @Override
            public void onCreate(KcpClientImpl kcpClient) {
                kcpClient.setCallBack(new IKcpCallBack() {
                    @Override
                    public void onMessage(int conv, byte[] data) {
                        kcpEvents.add(new String(data));
                    }

                    @Override
                    public void onException(String message) {
                    }

                    @Override
                    public void onClose() {
                    }
                });
                // The client is connected and sends the keepalive only after creation; the
                // device's reply comes back through onMessage as a string.
                kcpClient.connect();
                kcpClient.sendString("{\"cmd\":\"keepalive\"}");
            }

            @Override
            public void onError(int errorCode, String message) {
                // Queued as "code message"; for the refused second session this is "1 session in
                // use".
                kcpEvents.add(errorCode + " " + message);
            }
        };
        root.createKcp(msct, sessionId, KcpClientImpl.TYPE_JSON, kcpCreated);
        JSONObject answer = new JSONObject((String) kcpEvents.poll(10, TimeUnit.SECONDS));
        assertEquals("keepalive", answer.getString("cmd"));
        assertEquals(1, answer.getInt("status"));

        // the device refuses a second session under the same id: the status of its ack is an error
        root.createKcp(msct, sessionId, KcpClientImpl.TYPE_JSON, kcpCreated);
        assertEquals("1 session in use", kcpEvents.poll(10, TimeUnit.SECONDS));
        // After the refusal, no MSCT result or disconnect may reach the listener within 200 ms.
        assertNull(events.poll(200, TimeUnit.MILLISECONDS));
        root.disConnect();
    }

    @Test
    public void anEstabThatTheDeviceNeverAnswersEndsInAnError() throws Exception {
        // A separate device, so closing it leaves the per-test device alone; it must be running
        // for connected() to succeed.
        MsctDeviceStandIn gone = new MsctDeviceStandIn(END_SECRET, CHAT_SECRET).start();
        MultipleSender root = new MultipleSender("127.0.0.1", gone.getPort());
        IMsctSender msct = connected(root);
        // Closed after the handshake, so the KCP setup request gets no answer.
        gone.close();

        BlockingQueue<String> outcome = new LinkedBlockingQueue<>();
        // This overload of createKcp takes no session id.
        root.createKcp(msct, KcpClientImpl.TYPE_JSON, new IKcpCreateCallBack() {
            @Override
            public void onCreate(KcpClientImpl kcpClient) {
                outcome.add("created");
            }

            @Override
            public void onError(int errorCode, String message) {
                outcome.add("error");
            }
        });
        // A longer wait than elsewhere, because the error comes only after the setup has gone
        // unanswered.
        assertEquals("error", outcome.poll(20, TimeUnit.SECONDS));
        root.disConnect();
    }

    @Test
    public void aResultReachesItsSenderOnceWhenASenderOfAnotherGroupIsAheadOfIt() throws Exception {
        MultipleSender root = new MultipleSender("127.0.0.1", device.getPort());
        root.connect();
        // A sender of another group, created first, so it comes ahead of the tested sender in the
        // root.
        root.createMsct("target-0", "group-0", CHAT_SECRET, "end-0", END_SECRET);
        IMsctSender msct = root.createMsct("target-1", GROUP, CHAT_SECRET, END_ID, END_SECRET);
        // known by the device's address too, as a camera's LAN link is, named as the decoder names it
        msct.setIP(InetAddress.getByName("127.0.0.1").getHostName());
        msct.setPort(device.getPort());
        msct.addSenderCallBack(listener);
        msct.connect();
        assertEquals("connected", events.poll(10, TimeUnit.SECONDS));

        assertEquals("get_info", request(msct, "get_info").getString("cmd"));
        // The result must arrive exactly once: no second copy may show up within 500 ms.
        assertNull(events.poll(500, TimeUnit.MILLISECONDS));
        root.disConnect();
    }

    @Test
    public void theResultReachesTheResultCallbackOfItsRequest() throws Exception {
        MultipleSender root = new MultipleSender("127.0.0.1", device.getPort());
        IMsctSender msct = connected(root);

        BlockingQueue<String> results = new LinkedBlockingQueue<>();
        // The callback set on the builder receives the result itself, unlike request(), which
        // reads the listener's queue.
        msct.send(get("get_info")
                .setCallBack(new ISimpleResultCallBack() {
                    @Override
                    public void onResultEvent(IMsg msg) {
                        results.add(((MsctResponse) msg).getMsctContext().getPayloadString());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        results.add(code + " " + msg);
                    }
                })
                .build());
        assertEquals("get_info", new JSONObject(results.poll(10, TimeUnit.SECONDS)).getString("cmd"));
        root.disConnect();
    }
}
