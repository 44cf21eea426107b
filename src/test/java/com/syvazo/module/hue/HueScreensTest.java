package com.syvazo.module.hue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.iget.m5.R;
import com.iget.m5.standin.hue.HueBridgeStandIn;
import com.syvazo.StartApp;
import com.syvazo.SignedInApp;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.hue.add.HueAuthDialog;
import com.syvazo.module.hue.add.HueScanFragment;
import com.syvazo.module.main.view.MainActivity;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The Hue screens opened over the app's main screen, against a bridge stand-in and the app's cloud. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class)
public class HueScreensTest {

    private HueBridgeStandIn bridge;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        bridge = new HueBridgeStandIn().start(0);
        bridge.addLight("Hue color lamp 1");
        main = SignedInApp.start();
    }

    @After
    public void tearDown() throws Exception {
        BridgeModule.getInstance().disconnect();
        bridge.shutdown();
    }

    private <T extends BaseFragment> T top(Class<T> type) throws InterruptedException {
        assertTrue(type.getSimpleName(), StartApp.await(() -> main.isFragmentInTop(type.getSimpleName())
                && main.getFragmentList().get(main.getFragmentList().size() - 1).getView() != null));
        return type.cast(main.getFragmentList().get(main.getFragmentList().size() - 1));
    }

    /** Scans (as the device settings' Hue item opens the scan), presses the link button, and lands on the lights. */
    private HueLightListFragment paired() throws Exception {
        main.addCommonFragment(HueScanFragment.newInstance(null));
        top(HueScanFragment.class).getView().findViewById(R.id.btn_scan).performClick();
        assertTrue(StartApp.await(() -> ShadowDialog.getLatestDialog() instanceof HueAuthDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        bridge.setLinkButton(true);
        return top(HueLightListFragment.class);
    }

    @Test
    public void findsAndPairsABridgeThenSavesItsName() throws Exception {
        HueLightListFragment list = paired();
        assertEquals(bridge.getBridgeId(), BridgeModule.getInstance().getCurrentBridgeId());
        @SuppressWarnings("unchecked")
        Map<String, Map<String, String>> hubs = (Map<String, Map<String, String>>) StartApp.cloud.store.get("hue.hubs");
        assertEquals(bridge.getName(), hubs.values().iterator().next().get(bridge.getBridgeId()));

        list.getView().findViewById(R.id.btn_edit).performClick();
        View modify = top(ModifyHueBridgeFragment.class).getView();
        ((TextView) modify.findViewById(R.id.et_name)).setText("Living room");
        modify.findViewById(R.id.btn_save).performClick();
        top(HueLightListFragment.class);
        assertEquals("Living room", hubs.values().iterator().next().get(bridge.getBridgeId()));
        assertEquals("Living room", BridgeModule.getInstance().getCurrentBridgeName());
    }

    /** Lays the screen out at a phone's size (the list makes its cells then). */
    private View laidOut(BaseFragment fragment) throws InterruptedException {
        View root = fragment.getView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
        return root;
    }

    /** The bridge's one light's cell in the list. */
    private View lightCell() throws Exception {
        HueLightListFragment list = paired();
        RecyclerView lights = list.getView().findViewById(R.id.rv);
        assertTrue(StartApp.await(() -> lights.getAdapter().getItemCount() == 1));
        return ((RecyclerView) laidOut(list).findViewById(R.id.rv)).getChildAt(0);
    }

    /** The first light's cell in the list, then its colour screen. */
    private HueLightControlFragement firstLightControl() throws Exception {
        View cell = lightCell();
        assertEquals("Hue color lamp 1", ((TextView) cell.findViewById(R.id.main_section_name)).getText().toString());
        cell.findViewById(R.id.btn_color_change).performClick();
        return top(HueLightControlFragement.class);
    }

    @Test
    public void listsTheLightsAndRenamesOne() throws Exception {
        firstLightControl().getView().findViewById(R.id.common_bar_right).performClick();
        View modify = top(ModifyHueLightFragment.class).getView();
        ((TextView) modify.findViewById(R.id.et_name)).setText("Desk lamp");
        modify.findViewById(R.id.btn_save).performClick();
        top(HueLightControlFragement.class);
        assertEquals("Desk lamp", bridge.light("1").getString("name"));
    }

    @Test
    public void switchesALightFromItsCellAndSeesTheBridgeState() throws Exception {
        View cell = lightCell();
        boolean wasOn = bridge.light("1").getJSONObject("state").getBoolean("on");
        cell.findViewById(R.id.main_section_icon).performClick();
        assertTrue(StartApp.await(() -> Boolean.valueOf(!wasOn).equals(stateOf("on"))));
        // the bridge's new state comes back to the app's copy of the light
        assertTrue(StartApp.await(() -> BridgeModule.getInstance().getLightPoints().get(0).getLightState().isOn() != wasOn));
    }

    /** Touches a view (down, then up at the same point) as a finger does. */
    private static void touch(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Waits with the main thread running posts at once, as a device's does: the switch's answer flips the
     * app's copy of the light, which a heartbeat landing first would flip the wrong way.
     */
    private static boolean settles(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
        }
        return condition.getAsBoolean();
    }

    @Test
    public void turnsALightOnSetsItsColourAndWhiteThenOff() throws Exception {
        HueLightControlFragement control = firstLightControl();
        // made visible as ActivityController.visible() does: the pager builds its pages once in a window
        ReflectionHelpers.setField(main, "mDecor", main.getWindow().getDecorView());
        ReflectionHelpers.callInstanceMethod(main, "makeVisible");
        ShadowLooper.idleMainLooper();
        View colour = control.getChildFragmentManager().getFragments().get(0).getView();
        touch(colour.findViewById(R.id.btn_tuya_switch), 1, 1);
        View wheel = colour.findViewById(R.id.colorPickerView);
        assertTrue(settles(() -> Boolean.TRUE.equals(stateOf("on")) && wheel.isEnabled()));
        // the wheel's right edge is pure red; lifting the finger sends it with the slider's brightness
        touch(wheel, wheel.getWidth() - 1, wheel.getHeight() / 2f);
        assertTrue(StartApp.await(() -> "xy".equals(stateOf("colormode"))));
        assertTrue(((JSONArray) stateOf("xy")).optDouble(0) > 0.6);

        ((ViewPager) control.getView().findViewById(R.id.settting_viewpager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        View white = control.getChildFragmentManager().getFragments().get(1).getView();
        SeekBar brightness = white.findViewById(R.id.seekBar);
        touch(brightness, 1, brightness.getHeight() / 2f); // halfway up the slider
        assertTrue(StartApp.await(() -> Integer.valueOf(127).equals(stateOf("bri"))));
        assertEquals(0.32, ((JSONArray) stateOf("xy")).optDouble(0), 0.03);
        touch(white.findViewById(R.id.btn_tuya_switch), 1, 1);
        // the page follows the bridge's answer: off, the slider is locked
        assertTrue(settles(() -> Boolean.FALSE.equals(stateOf("on")) && !brightness.isEnabled()));
    }

    private Object stateOf(String key) {
        try {
            return bridge.light("1").getJSONObject("state").opt(key);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
