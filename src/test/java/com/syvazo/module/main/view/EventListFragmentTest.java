/*
 * Drives the home screens through MainScreen and checks what the user sees, using the cloud and
 * panel that StartApp provides. Each test logs in a new account and binds the panel into a new
 * home. It then adds events on the cloud or has the panel send a message over its WebSocket, and
 * waits with StartApp.await for the screen to follow. Tests that change the panel or
 * EventListHelper put them back in a finally block, because later tests in the same run share
 * them. Two helpers find the SIM icon's colour by drawing the status view into a recording canvas.
 */
package com.syvazo.module.main.view;

import static com.syvazo.dscam.DsCamSettingsScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.iget.m5.R;
import com.iget.m5.standin.cloud.HomeRoutes;
import com.iget.m5.standin.panel.PanelStandIn;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.StartApp;
import com.syvazo.common.HomeManager;
import com.syvazo.model.home.EventListHelper;
import com.syvazo.module.main.MainScreen;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.module.settting.ui.ImageDialog;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.HomeCloud;
import com.syvazo.module_home.bean.Home;
import com.syvazo.panel.PanelManager;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DeviceInfoHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform")
public class EventListFragmentTest {

    @Test
    public void theEventListShowsThePanelsEventsAndTheStatusLineOpensTheDetail() throws Exception {
        MainActivity main = MainScreen.loggedIn();
        Home home = MainScreen.withPanel(main);
        // Event times are in nanoseconds (milliseconds times 1,000,000), so 60_000_000_000 below
        // is one minute before now.
        long now = System.currentTimeMillis() * 1000000L;
        // The event names the logged-in user's uid as the one who armed.
        HomeRoutes.addEvent(StartApp.cloud, home.getHomeID(), 1, new JSONObject().put("cmdname", "TASK_ARM")
                .put("user", DinSDK.getUserInstance().getUser().getUid()).put("time", now - 60_000_000_000L)
                .put("messageid", "e-arm-1").put("type", "TASK_ARM").put("result", 1));

        // as the home page's event-list entry opens it
        main.addCommonFragment(EventListFragment.newInstance());
        // Runs the looper so the list fragment is created and sends its request before the list is
        // read.
        MainScreen.idle();
        ListView list = MainScreen.top(main).getView().findViewById(R.id.main_fragment_listview);
        // a day's heading and the event's row
        assertTrue(StartApp.await(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2));

        // back on the home page, the panel's status line opens the status detail
        main.onBackPressed();
        // onBackPressed has removed the list, so the home pager's page is the screen clicked here.
        MainScreen.click(MainScreen.page(main, MainMiddleNewFragment.class).getView(), R.id.pdsv_device_status);
        assertTrue(MainScreen.top(main) instanceof DeviceStatusDetailFragment);
        // it shows the panel's own state: its Wi-Fi signal and MAC, its battery on mains, its SIM in and working
        View detail = MainScreen.top(main).getView();
        // Only the battery text is awaited, since the detail fills in from the panel's answer; the
        // other fields are read once after it.
        assertTrue(StartApp.await(() -> text(detail, R.id.tv_battery_quantity).equals(StartApp.panel.batteryLevel + "%")));
        assertEquals(String.valueOf(StartApp.panel.wifiRssi), text(detail, R.id.tv_wifi_signal_name));
        assertEquals(StartApp.panel.wifiMac, text(detail, R.id.tv_wifi_address_name));
        assertEquals(main.getString(R.string.power_connected), text(detail, R.id.tv_battery_status));
        assertEquals(main.getString(R.string.sim_normal), text(detail, R.id.tv_sim_status_info));
    }

    @Test
    public void theSettingsSwitchesFilterTheEventsTheListAsksTheCloudFor() throws Exception {
        MainActivity main = MainScreen.loggedIn();
        Home home = MainScreen.withPanel(main);
        long now = System.currentTimeMillis() * 1000000L;
        HomeRoutes.addEvent(StartApp.cloud, home.getHomeID(), 1, new JSONObject().put("cmdname", "TASK_ARM")
                .put("time", now - 60_000_000_000L).put("messageid", "e-arm-2").put("type", "TASK_ARM").put("result", 1));
        // A second event, 30 seconds before now and so 30 seconds after the arm event.
        HomeRoutes.addEvent(StartApp.cloud, home.getHomeID(), 0, new JSONObject().put("cmdname", "TASK_SOS")
                .put("time", now - 30_000_000_000L).put("messageid", "e-sos-2").put("type", "TASK_SOS").put("result", 1));
        main.addCommonFragment(EventListFragment.newInstance());
        MainScreen.idle();
        ListView list = MainScreen.top(main).getView().findViewById(R.id.main_fragment_listview);
        // Three items: one day heading plus the arm row and the SOS row.
        assertTrue(StartApp.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));

        // The bar's right button opens the event settings, which becomes the top screen.
        MainScreen.click(MainScreen.top(main).getView(), R.id.common_bar_right);
        View settings = MainScreen.top(main).getView();
        // as kept: alarms, arm states, accessories online and operations shown; door sensors and tamper not
        assertTrue(((IOSSwitch) settings.findViewById(R.id.switch_security_status)).isOn());
        assertFalse(((IOSSwitch) settings.findViewById(R.id.switch_tamper)).isOn());
        try {
            // Turning arm states off and going back makes the list ask again with that filter, so
            // 3 items become 2: the heading and the SOS row.
            MainScreen.click(settings, R.id.switch_security_status);
            MainScreen.click(settings, R.id.common_bar_back);
            // back on the list, only the alarm is left
            assertTrue(StartApp.await(() -> list.getAdapter().getCount() == 2));
        } finally {
            // Turns the arm-state mark back on even when an assertion failed, since
            // EventListHelper's single instance is still used by later tests.
            EventListHelper.getInstance().updateLocalMark(EventListHelper.MARK_SECURITY_STATUS, true);
        }
    }

    @Test
    public void thePanelsDoorbellPictureShowsOnTheAdminsHomePageAndNotOnAGuests() throws Exception {
        MainActivity main = MainScreen.loggedIn();
        Home home = MainScreen.withPanel(main);
        // Waits until a WebSocket is open to the cloud, or the panel's message would reach no
        // screen.
        assertTrue(StartApp.await(() -> StartApp.cloud.connectedSockets() > 0));
        // the panel's doorbell took a picture, told on the panel's WebSocket
        StartApp.panel.doorbellCapture("Someone rang the porch bell");
        assertTrue(StartApp.await(() -> ShadowDialog.getLatestDialog() instanceof ImageDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Someone rang the porch bell", text(dialog.getWindow().getDecorView(), R.id.dialog_hint));
        // the picture from the media host: the panel's 64 by 48 pixels, which the loader scales down to the view
        ImageView picture = dialog.findViewById(R.id.img_view);
        // The picture is loaded after the dialog opens, so its drawable is awaited.
        assertTrue(StartApp.await(() -> picture.getDrawable() instanceof BitmapDrawable));
        int width = ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth();
        // Checks the 64:48 shape rather than a size. For a bitmap scaled to 32 by 24: 32 × 48 =
        // 1536 = 24 × 64.
        assertTrue(width > 0 && width * 48 == ((BitmapDrawable) picture.getDrawable()).getBitmap().getHeight() * 64);
        assertEquals("Confirm", text(dialog.getWindow().getDecorView(), R.id.ok_btn));
        // Cancel is given no word: it shows as its art
        assertTrue(dialog.findViewById(R.id.cancel_btn).isShown() && dialog.findViewById(R.id.cancel_btn).getBackground() instanceof GradientDrawable);
        dialog.findViewById(R.id.ok_btn).performClick();
        assertFalse(dialog.isShowing());

        // a guest (level 10) of the home is shown none
        String code = (String) HomeCloud.call(r -> DinSDK.getHomeInstance().getInvitationFamilyMemberCode(home.getHomeID(), 10, r));
        // The code is made while the admin is still logged in. After the logout, loggedIn
        // registers and signs in a second account, and its start destroys the admin's
        // MainActivity.
        HomeCloud.call(r -> DinSDK.getUserInstance().logout(() -> r.onSuccess()));
        MainScreen.loggedIn();
        // The guest joins with the code. The home list is then fetched again so changeFamily can
        // switch to the shared home.
        HomeCloud.call(r -> DinSDK.getHomeInstance().verifyInvitationFamilyMemberCode(code, r));
        HomeCloud.call(r -> HomeManager.getInstance().fetchHomeList(r));
        HomeManager.getInstance().changeFamily(home.getHomeID());
        assertTrue(StartApp.await(() -> StartApp.panel.deviceId.equals(CommonDataUtil.getInstance().getCurrentDeviceId())
                && DeviceInfoHelper.getInstance().getCurrentDeviceInfo().getPermission() == 10));
        assertTrue(StartApp.await(() -> StartApp.cloud.connectedSockets() > 0));
        StartApp.panel.doorbellCapture("Someone rang the porch bell");
        // With no event to await, two idles give the push about two seconds of real time to arrive
        // before the check that no picture dialog is showing.
        MainScreen.idle();
        MainScreen.idle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof ImageDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void thePanelsPowerChangeShowsItsMessageOnTheHomePageWithAClosingWord() throws Exception {
        MainActivity main = MainScreen.loggedIn();
        MainScreen.withPanel(main);
        assertTrue(StartApp.await(() -> StartApp.cloud.connectedSockets() > 0));
        try {
            // the panel leaves mains power, told on the panel's WebSocket
            StartApp.panel.powerChange(false, "The panel runs on its battery");
            // The message arrives asynchronously, so the alert dialog is awaited before its text
            // is read.
            assertTrue(StartApp.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                    && ShadowDialog.getLatestDialog().isShowing()));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("The panel runs on its battery", text(dialog.getWindow().getDecorView(), R.id.alert_dialog_content));
            assertEquals("OK", text(dialog.getWindow().getDecorView(), R.id.alert_dialog_ok));
            dialog.findViewById(R.id.alert_dialog_ok).performClick();
            assertFalse(dialog.isShowing());
        } finally {
            // Sets the panel back to charging however far the test got, because the panel is
            // shared with later tests.
            StartApp.panel.charging = true;
        }
    }

    @Test
    public void thePanelsWordThatItsSimIsGoneChangesTheHomePagesSimStatus() throws Exception {
        MainActivity main = MainScreen.loggedIn();
        MainScreen.withPanel(main);
        View status = MainScreen.page(main, MainMiddleNewFragment.class).getView().findViewById(R.id.pdsv_device_status);
        int working = colour(main, R.drawable.icon_sim_ok);
        int none = colour(main, R.drawable.icon_sim_empty);
        // Waits for the working-SIM colour and for the panel WebSocket, so the pushed message has
        // a connection to arrive on.
        assertTrue(StartApp.await(() -> drawn(status).contains(working) && PanelManager.getInstance().getPanelOperator().isWsConnect()));
        // The empty-SIM colour must be absent before the push, or the wait below would pass at
        // once.
        assertFalse(drawn(status).contains(none));

        // the panel tells that it has no SIM card (0), its result encoded as it encodes them all
        StartApp.cloud.push(new JSONObject().put("Action", "/device/sim").put("Result", PanelStandIn.encode("0")).toString());
        // The status view redraws after the message, and its icon now has the empty-SIM colour.
        assertTrue(StartApp.await(() -> drawn(status).contains(none)));
    }

    /**
     * Reads the solid colour of an icon that is a GradientDrawable shape. The cast fails for any
     * other kind of drawable.
     */
    private static int colour(MainActivity main, int icon) {
        return ((GradientDrawable) main.getDrawable(icon)).getColor().getDefaultColor();
    }

    /** The colours of the shapes that the view draws (its icons). */
    private static List<Integer> drawn(View view) {
        List<Integer> colours = new ArrayList<>();
        // Math.max(1, ...) keeps the bitmap at least 1 by 1, because createBitmap rejects a zero
        // width or height, as a view not yet laid out would have.
        view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(RectF rect, Paint paint) {
                // Only rectangles are recorded, and each paint's colour is taken before the
                // rectangle is drawn.
                colours.add(paint.getColor());
                super.drawRect(rect, paint);
            }
        });
        return colours;
    }
}
