/*
 * Checks that the home page's title opens a popup list of the account's homes and that tapping a
 * row switches the current home. The test makes two homes on the cloud, fetches them into
 * HomeManager and selects the first. It then opens the popup twice: once to close it by its dimmed
 * backdrop, and once to tap the second row.
 */
package com.syvazo.module.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.PixelFormat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.iget.m5.R;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.DrawnScreen;
import com.syvazo.StartApp;
import com.syvazo.common.HomeManager;
import com.syvazo.module.main.MainScreen;
import com.syvazo.module.main.adapter.GroupItem;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.HomeCloud;
import com.syvazo.module_home.bean.Home;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The home page title's list of homes, as the program's cloud (StartApp) lists them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform")
public class HomeTitleListTest {

    @Test
    public void theSecondOfTwoHomesTappedInTheTitlesListIsTheHomeSwitchedTo() throws Exception {
        MainActivity main = MainScreen.loggedIn();
        Home first = (Home) HomeCloud.call(r -> DinSDK.getHomeInstance().createHome("First", "en", r));
        Home second = (Home) HomeCloud.call(r -> DinSDK.getHomeInstance().createHome("Second", "en", r));
        // The list is fetched before changeFamily so that HomeManager knows both homes.
        HomeCloud.call(r -> HomeManager.getInstance().fetchHomeList(r));
        HomeManager.getInstance().changeFamily(first.getHomeID());
        View page = MainScreen.page(main, MainMiddleNewFragment.class).getView();
        TextView title = page.findViewById(R.id.main_bar_title);
        // The title updates asynchronously after the switch, so it is awaited.
        assertTrue(StartApp.await(() -> "First".equals(title.getText().toString())));

        // the list opens over the home page dimmed, and a tap on the dimmed page closes it
        MainScreen.click(page, R.id.main_bar_title);
        View backdrop = DrawnScreen.laidOut(main).findViewById(R.id.main_fragment_black_view);
        // The backdrop has no controls drawn blank, and its background is translucent so the page
        // shows through it.
        assertEquals(Collections.emptyList(), DrawnScreen.blankControls(backdrop));
        assertEquals(PixelFormat.TRANSLUCENT, backdrop.getBackground().getOpacity());
        DrawnScreen.tap(backdrop);
        // One tap on the backdrop closes both the popup and the dimmed view.
        assertFalse(Shadows.shadowOf(main.getApplication()).getLatestPopupWindow().isShowing());
        assertFalse(backdrop.isShown());

        // the list shows the homes in the order they were made; the second row is the second home
        MainScreen.click(page, R.id.main_bar_title);
        ListView homes = Shadows.shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.main_family_listview);
        assertEquals("First", ((GroupItem) homes.getAdapter().getItem(0)).getTitle());
        assertEquals("Second", ((GroupItem) homes.getAdapter().getItem(1)).getTitle());
        // Position 1 and id 1, with no row view, pick the second home. Both the title and
        // HomeManager's current home must then follow it.
        homes.performItemClick(null, 1, 1);
        assertTrue(StartApp.await(() -> "Second".equals(title.getText().toString())));
        assertEquals(second.getHomeID(), HomeManager.getInstance().getCurrentHome().getHomeID());
    }
}
