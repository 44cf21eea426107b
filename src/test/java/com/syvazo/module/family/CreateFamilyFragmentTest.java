/*
 * Starts from a logged-in home page with no panel added and taps iv_scan, which must open
 * CreateFamilyFragment with all its controls visible. Saving the name "<home>" must leave the form
 * on top. Saving "Lake house" must make that home HomeManager's current one and remove every
 * CreateFamilyFragment from the fragment list.
 */
package com.syvazo.module.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.iget.m5.R;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.DrawnScreen;
import com.syvazo.StartApp;
import com.syvazo.common.HomeManager;
import com.syvazo.module.family.view.CreateFamilyFragment;
import com.syvazo.module.main.MainScreen;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.main.view.MainMiddleNewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform")
public class CreateFamilyFragmentTest {

    @Test
    public void theEmptyHomePageCreatesAHomeRefusingAnIllegalNameAndSwitchesToIt() throws Exception {
        MainActivity main = MainScreen.loggedIn();
        MainScreen.click(MainScreen.page(main, MainMiddleNewFragment.class).getView(), R.id.iv_scan);
        assertTrue(MainScreen.top(main) instanceof CreateFamilyFragment);
        View create = MainScreen.top(main).getView();
        // each control of the screen shows, its back arrow among them
        DrawnScreen.assertControlsShow(main, create);

        // This name must be refused, and the check runs right after the click with no wait.
        MainScreen.type(create, R.id.et_family_name, "<home>");
        MainScreen.click(create, R.id.btn_save);
        assertTrue(MainScreen.top(main) instanceof CreateFamilyFragment);

        MainScreen.type(create, R.id.et_family_name, "Lake house");
        MainScreen.click(create, R.id.btn_save);
        // Waiting until the home is current, not merely created, confirms that the app switches to
        // it.
        assertTrue(StartApp.await(() -> HomeManager.getInstance().getCurrentHome() != null
                && "Lake house".equals(HomeManager.getInstance().getCurrentHome().getHomeName())));
        // Counts through the whole fragment list rather than only the top, so the form cannot
        // remain anywhere in the stack.
        assertEquals(0, main.getFragmentList().stream().filter(f -> f instanceof CreateFamilyFragment).count());
    }
}
