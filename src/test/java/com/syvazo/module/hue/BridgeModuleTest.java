/*
 * Tests the BridgeModule singleton against a local Hue bridge object that starts each test with
 * one light. Every callback (connection and state events, action results, discovery lists) goes
 * into one queue. next() runs the main looper and takes from that queue, so each assertion checks
 * what arrives next, in order. pairedLight presses the link button before connecting and drops
 * events until INITIALIZED. It leaves the module paired with its light list loaded, for the tests
 * that only need a working connection. tearDown disconnects the module before shutting the bridge
 * down.
 */
package com.syvazo.module.hue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.iget.m5.standin.hue.HueBridgeStandIn;
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeConnection;
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeStateUpdatedEvent;
import com.philips.lighting.hue.sdk.wrapper.connection.ConnectionEvent;
import com.philips.lighting.hue.sdk.wrapper.discovery.BridgeDiscoveryResult;
import com.philips.lighting.hue.sdk.wrapper.domain.Bridge;
import com.philips.lighting.hue.sdk.wrapper.domain.HueError;
import com.philips.lighting.hue.sdk.wrapper.domain.ReturnCode;
import com.philips.lighting.hue.sdk.wrapper.domain.device.light.LightPoint;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's Hue facade against a bridge stand-in: find and pair a bridge, then work its lights. */
@RunWith(RobolectricTestRunner.class)
public class BridgeModuleTest {
    /**
     * One FIFO for every kind of callback. Assertions compare by identity against enum constants,
     * and each test instance gets its own empty queue.
     */
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();
    /**
     * The same singleton is used by every test, so each one re-initialises it in setUp and
     * disconnects it in tearDown.
     */
    private final BridgeModule hue = BridgeModule.getInstance();
    private HueBridgeStandIn standIn;

    /**
     * Connection and state events share the queue. They are different enum types, so a connection
     * event never equals a state event in the comparisons below.
     */
    private final BridgeModule.OnBridgeConnectCallback listener = new BridgeModule.OnBridgeConnectCallback() {
        @Override
        public void onConnectionEvent(BridgeConnection connection, ConnectionEvent event) {
            events.add(event);
        }

        @Override
        public void onBridgeStateUpdated(Bridge bridge, BridgeStateUpdatedEvent event) {
            events.add(event);
        }
    };

    /**
     * Success is queued as ReturnCode.SUCCESS so that success and failure read alike from next().
     * The error list of a failure is dropped.
     */
    private final BridgeModule.OnBridgeActionCallback action = new BridgeModule.OnBridgeActionCallback() {
        @Override
        public void onSuccess() {
            events.add(ReturnCode.SUCCESS);
        }

        @Override
        public void onFail(ReturnCode code, List<HueError> errors) {
            events.add(code);
        }
    };

    @Before
    public void setUp() throws Exception {
        standIn = new HueBridgeStandIn().start(0);
        // The tests expect this light at index 0 of getLightPoints, under this exact name.
        standIn.addLight("Hue color lamp 1");
        // init needs an Activity, so a bare one is built and set up through Robolectric.
        hue.init(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @After
    public void tearDown() throws Exception {
        hue.disconnect();
        standIn.shutdown();
    }

    /** The next event that reaches the UI thread. */
    private Object next() throws InterruptedException {
        // Up to 200 rounds of a 25 ms poll, about 5 s plus idling time. Each round first idles the
        // main looper, because the callbacks are posted to the UI thread and enqueue only once it
        // runs.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Object event = events.poll(25, TimeUnit.MILLISECONDS);
            if (event != null) return event;
        }
        // fail throws AssertionError, so the return below is only there to satisfy the compiler.
        fail("nothing reached the UI thread");
        return null;
    }

    private LightPoint pairedLight() throws Exception {
        // Pressing the button before connecting avoids a LINK_BUTTON_NOT_PRESSED round. The loop
        // below still discards every event until the state reaches INITIALIZED.
        standIn.setLinkButton(true);
        hue.connect(standIn.address(), listener);
        while (next() != BridgeStateUpdatedEvent.INITIALIZED) {
        }
        return hue.getLightPoints().get(0);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void findsAndPairsABridgeThenNamesIt() throws Exception {
        // Discovery results arrive as a List, hence the unchecked cast below. The first result
        // must carry the bridge's own id.
        hue.startBridgeDiscovery((results, code) -> events.add(results));
        BridgeDiscoveryResult result = ((List<BridgeDiscoveryResult>) next()).get(0);
        assertEquals(standIn.getBridgeId(), result.getUniqueID());

        hue.connect(result.getIP(), listener);
        // With the button not yet pressed, the first event must be a refusal.
        assertEquals(ConnectionEvent.LINK_BUTTON_NOT_PRESSED, next());
        standIn.setLinkButton(true);
        Object event;
        // The module can retry and be refused more than once before the press is seen, so repeated
        // refusals are skipped.
        do {
            event = next();
        } while (event == ConnectionEvent.LINK_BUTTON_NOT_PRESSED);
        // After pairing, the order must be exactly AUTHENTICATED, CONNECTED, then INITIALIZED.
        assertEquals(ConnectionEvent.AUTHENTICATED, event);
        assertEquals(ConnectionEvent.CONNECTED, next());
        assertEquals(BridgeStateUpdatedEvent.INITIALIZED, next());
        assertEquals(standIn.getBridgeId(), hue.getCurrentBridgeId());

        hue.changeBridgeName("Living room", action);
        assertEquals(ReturnCode.SUCCESS, next());
        assertEquals("Living room", standIn.getName());
        // A completed pairing also records the bridge's address as the last one used and its id as
        // known.
        assertEquals(standIn.address(), hue.getLastUsedBridgeIp());
        assertTrue(hue.checkBridgeWhetherKnow(standIn.getBridgeId()));
    }

    @Test
    public void listsTheLightsAndRenamesOne() throws Exception {
        LightPoint light = pairedLight();
        assertEquals("Hue color lamp 1", light.getName());
        hue.changeLightName(light, "Desk lamp", action);
        assertEquals(ReturnCode.SUCCESS, next());
        assertEquals("Desk lamp", standIn.light(light.getIdentifier()).getString("name"));
        assertEquals("Desk lamp", hue.getLightByIdentifier(light.getIdentifier()).getName());
    }

    @Test
    public void switchesAndColoursALightAndSeesTheBridgeState() throws Exception {
        LightPoint light = pairedLight();
        // Success comes first, then a LIGHTS_AND_GROUPS state event. The same LightPoint object
        // then reports the light as on.
        hue.setLightOnOrOff(true, light, action);
        assertEquals(ReturnCode.SUCCESS, next());
        assertEquals(BridgeStateUpdatedEvent.LIGHTS_AND_GROUPS, next());
        assertTrue(light.getLightState().isOn());

        // 0xFFFF0000 is opaque red in ARGB. The bridge must store it in xy colour mode with
        // brightness 128 from the 128f given here.
        hue.setLightColor(0xFFFF0000, 128f, light, action);
        assertEquals(ReturnCode.SUCCESS, next());
        JSONObject state = standIn.light(light.getIdentifier()).getJSONObject("state");
        assertEquals("xy", state.getString("colormode"));
        assertEquals(128, state.getInt("bri"));
        assertEquals(BridgeStateUpdatedEvent.LIGHTS_AND_GROUPS, next());
        // After the state update, the light's colour read back through the app has more red than
        // green.
        assertTrue(light.getLightState().getColor().getRGB().r > light.getLightState().getColor().getRGB().g);
    }
}
