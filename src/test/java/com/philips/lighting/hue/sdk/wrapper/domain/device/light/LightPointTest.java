package com.philips.lighting.hue.sdk.wrapper.domain.device.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.iget.m5.standin.hue.HueBridgeStandIn;
import com.philips.lighting.hue.sdk.wrapper.Persistence;
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeConnectionType;
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeResponseCallback;
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeStateUpdatedCallback;
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeStateUpdatedEvent;
import com.philips.lighting.hue.sdk.wrapper.domain.Bridge;
import com.philips.lighting.hue.sdk.wrapper.domain.BridgeBuilder;
import com.philips.lighting.hue.sdk.wrapper.domain.HueError;
import com.philips.lighting.hue.sdk.wrapper.domain.ReturnCode;
import com.philips.lighting.hue.sdk.wrapper.domain.clip.ClipResponse;
import com.philips.lighting.hue.sdk.wrapper.utilities.HueColor;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A light of a paired bridge, changed through LightPoint's updates and read back from the bridge. */
@RunWith(RobolectricTestRunner.class)
public class LightPointTest {
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();
    private HueBridgeStandIn standIn;
    private Bridge bridge;
    private LightPoint light;

    @Before
    public void pair() throws Exception {
        standIn = new HueBridgeStandIn().start(0);
        standIn.addLight("Hue color lamp 1");
        standIn.setLinkButton(true);
        Persistence.setStorageLocation(RuntimeEnvironment.getApplication().getFilesDir().getPath(), "test");
        bridge = new BridgeBuilder("app", "test").setIpAddress(standIn.address())
                .addBridgeStateUpdatedCallback(new BridgeStateUpdatedCallback() {
                    @Override
                    public void onBridgeStateUpdated(Bridge b, BridgeStateUpdatedEvent event) {
                        events.add(event);
                    }
                }).build();
        bridge.connect();
        assertEquals(BridgeStateUpdatedEvent.INITIALIZED, events.poll(5, TimeUnit.SECONDS));
        light = bridge.getBridgeState().getLightPoints().get(0);
    }

    @After
    public void unpair() throws Exception {
        bridge.disconnect();
        standIn.shutdown();
    }

    private BridgeResponseCallback answers(BlockingQueue<Object> codes) {
        return new BridgeResponseCallback() {
            @Override
            public void handleCallback(Bridge b, ReturnCode code, List<ClipResponse> responses, List<HueError> errors) {
                codes.add(code);
            }
        };
    }

    private JSONObject bridgeState() throws Exception {
        return standIn.light(light.getIdentifier()).getJSONObject("state");
    }

    @Test
    public void switchesOnSetsColourAndWhiteAndShowsTheBridgeState() throws Exception {
        BlockingQueue<Object> codes = new LinkedBlockingQueue<>();
        light.updateState(new LightState().setOn(true), BridgeConnectionType.LOCAL, answers(codes));
        assertEquals(ReturnCode.SUCCESS, codes.poll(5, TimeUnit.SECONDS));
        assertTrue(bridgeState().getBoolean("on"));
        assertEquals(BridgeStateUpdatedEvent.LIGHTS_AND_GROUPS, events.poll(5, TimeUnit.SECONDS));
        assertTrue(light.getLightState().isOn());

        LightState red = new LightState().setXYBWithColor(new HueColor(new HueColor.RGB(255, 0, 0), null, null));
        light.updateState(red, BridgeConnectionType.LOCAL, answers(codes));
        assertEquals(ReturnCode.SUCCESS, codes.poll(5, TimeUnit.SECONDS));
        assertEquals("xy", bridgeState().getString("colormode"));
        assertEquals(BridgeStateUpdatedEvent.LIGHTS_AND_GROUPS, events.poll(5, TimeUnit.SECONDS));
        HueColor.RGB shown = light.getLightState().getColor().getRGB();
        assertTrue(shown.r > 200 && shown.g < 60 && shown.b < 60);

        light.updateState(new LightState().setCT(153), answers(codes));
        assertEquals(ReturnCode.SUCCESS, codes.poll(5, TimeUnit.SECONDS));
        assertEquals(153, bridgeState().getInt("ct"));
        assertEquals(BridgeStateUpdatedEvent.LIGHTS_AND_GROUPS, events.poll(5, TimeUnit.SECONDS));
        assertEquals(Integer.valueOf(153), light.getLightState().getCT());

        light.updateState(new LightState().setOn(false), null, answers(codes));
        assertEquals(ReturnCode.NOT_ALLOWED, codes.poll(5, TimeUnit.SECONDS));
        assertTrue(bridgeState().getBoolean("on"));
    }

    @Test
    public void renamesTheLightOnTheBridge() throws Exception {
        BlockingQueue<Object> codes = new LinkedBlockingQueue<>();
        light.updateConfiguration(new LightConfiguration("Desk lamp"), answers(codes));
        assertEquals(ReturnCode.SUCCESS, codes.poll(5, TimeUnit.SECONDS));
        assertEquals("Desk lamp", standIn.light(light.getIdentifier()).getString("name"));
        assertEquals("Desk lamp", light.getName());
    }
}
