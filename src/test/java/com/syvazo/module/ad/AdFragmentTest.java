/*
 * Registers two ads with the app's cloud, starts the main screen and waits until AdFragment is on
 * top with its view created. It then checks that the ad list stored under DBKey.AD_LIST has both
 * entries, that the pager holds two pages with one dot for each, and that tapping the close button
 * brings AccountFragment to the top.
 */
package com.syvazo.module.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.iget.m5.R;
import com.iget.m5.standin.cloud.IapRoutes;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.StartApp;
import com.syvazo.config.DBKey;
import com.syvazo.model.AdEntry;
import com.syvazo.module.main.MainScreen;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.user.AccountFragment;
import com.syvazo.util.DBUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform")
public class AdFragmentTest {

    @Test
    public void theStartShowsTheCloudsAdsAndTheirCloseButtonClosesThem() throws Exception {
        // Each image URL is built from the cloud's own host and port, so the screen fetches it
        // from the same server.
        IapRoutes.addAd(StartApp.cloud, "http://" + StartApp.cloud.hostAndPort() + "/ad/spring.png");
        IapRoutes.addAd(StartApp.cloud, "http://" + StartApp.cloud.hostAndPort() + "/ad/summer.png");
        MainActivity main = MainScreen.start();
        // the start fetches the ad list, keeps it where the ad screen reads it and opens that screen
        assertTrue(StartApp.await(() -> MainScreen.top(main) instanceof AdFragment && MainScreen.top(main).getView() != null));
        assertEquals(2, JSON.parseObject(DBUtil.Str(DBKey.AD_LIST), AdEntry.class).getResult().size());
        ViewPager pager = MainScreen.top(main).getView().findViewById(R.id.ad_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((ViewGroup) MainScreen.top(main).getView().findViewById(R.id.ad_viewpager_dots)).getChildCount());
        MainScreen.top(main).getView().findViewById(R.id.ad_del_btn).performClick();
        // The result of await is asserted, so a close that never changes the screen fails the
        // test.
        assertTrue(StartApp.await(() -> MainScreen.top(main) instanceof AccountFragment));
    }
}
