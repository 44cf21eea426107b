package com.syvazo.caremode;

import static org.junit.Assert.assertTrue;

import com.iget.m5.R;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.StartApp;
import com.syvazo.module.main.MainScreen;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.ui.IOSSwitch;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform")
public class CareModeFragmentTest {

    @Test
    public void theCareModeSwitchTurnsCareModeOnAtThePanel() throws Exception {
        MainActivity main = MainScreen.loggedIn();
        MainScreen.withPanel(main);
        // as the home page's care-mode entry opens it
        main.addCommonFragment(CareModeFragment.newInstance());
        assertTrue(StartApp.await(() -> MainScreen.top(main) instanceof CareModeFragment && MainScreen.top(main).getView() != null));
        IOSSwitch careMode = MainScreen.top(main).getView().findViewById(R.id.care_mode_switch);
        // The switch must start off; otherwise the panel check below could pass without the tap
        // changing anything.
        assertTrue(!careMode.isOn());

        careMode.performClick();
        // careMode is polled once per looper step. A failed read becomes an AssertionError and
        // ends the test at once instead of being retried.
        assertTrue(StartApp.await(() -> careMode(true)));
        assertTrue(careMode.isOn());
    }

    private static boolean careMode(boolean on) {
        try {
            // The reply nests the flag as {"care_mode": {"care_mode": true|false}}.
            JSONObject data = (JSONObject) StartApp.panel.read("/device/get-care-mode-data/", null);
            return data.getJSONObject("care_mode").getBoolean("care_mode") == on;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
