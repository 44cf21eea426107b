/*
 * Logs in, adds a panel to the home and taps the home page's add button, then checks that
 * AddMoreFragment is on top and that its ViewPager holds exactly one page per root tab title from
 * AddMoreHelper.
 */
package com.syvazo.module.addmore.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.iget.m5.R;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.StartApp;
import com.syvazo.module.main.MainScreen;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.main.view.MainMiddleNewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform")
public class AddMoreFragmentTest {

    @Test
    public void theHomePagesAddButtonOpensTheCatalogueWithItsTabs() throws Exception {
        MainActivity main = MainScreen.loggedIn();
        MainScreen.withPanel(main);
        MainScreen.click(MainScreen.page(main, MainMiddleNewFragment.class).getView(), R.id.btn_add_more);
        assertTrue(MainScreen.top(main) instanceof AddMoreFragment);
        ViewPager tabs = MainScreen.top(main).getView().findViewById(R.id.vp_add_more);
        // The page count must equal the helper's title count, so the pager is built from those
        // titles.
        assertEquals(AddMoreHelper.getInstance().getRootTabTittles().size(), tabs.getAdapter().getCount());
        // The equality above would also pass with no titles and no pages, so this rules out an
        // empty catalogue.
        assertTrue(tabs.getAdapter().getCount() > 0);
    }
}
