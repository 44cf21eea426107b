/*
 * Checks the home page's Prime Services entry through to a paid plan. A logged-in main screen gets
 * a new home with a bound panel and a camera. The Prime Services tile is found on the drawn panel
 * list and tapped, and its single row, showing expired, opens IapRootActivity at the cloud storage
 * service. A purchase set on the store is then confirmed by the cloud, which gives the home the
 * plan's 30 days, and going back shows the expiration date. The top and startsWith helpers read
 * the topmost fragment's view and match text by prefix.
 */
package com.syvazo.module.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iget.m5.R;
import com.iget.m5.standin.billing.BillingServiceStandIn;
import com.iget.m5.standin.billing.BillingStandIns;
import com.iget.m5.standin.cloud.DscamRoutes;
import com.iget.m5.standin.cloud.IapRoutes;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.DrawnScreen;
import com.syvazo.StartApp;
import com.syvazo.common.HomeManager;
import com.syvazo.module.main.MainScreen;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module_home.DinHome;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.HomeCloud;
import com.syvazo.module_home.bean.Home;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.Local;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The home page's Prime Services: its row opens the video cloud service, where a paid plan opens its days. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform", qualifiers = "w360dp-h640dp-xxhdpi")
public class PrimeServicesTest {

    @Test
    public void theRowOpensTheHomesServiceAndAPaidPlanOpensItsDays() throws Exception {
        // The product id and its 30 days are what the purchase and the remaining_days check
        // further down depend on.
        IapRoutes.addPlan(StartApp.cloud, 0, "cloud_family_month", 30, 4.99);
        BillingServiceStandIn store = BillingStandIns.bind(RuntimeEnvironment.getApplication());
        MainActivity main = MainScreen.loggedIn();
        // a home with the panel and a camera
        Home home = (Home) HomeCloud.call(r -> DinSDK.getHomeInstance().createHome("Flat", "en", r));
        // The camera is added to the cloud under the new home's id before the home list is
        // fetched.
        DscamRoutes.addCamera(StartApp.cloud, home.getHomeID(), "cam-prime", "DSCAM", "Porch", "group-cam-prime", "end", "chat");
        HomeCloud.call(r -> DinHome.getInstance().bindPanel(home.getHomeID(), StartApp.panel.deviceId, r));
        // The list is fetched after the home is created and bound, so it includes the home that
        // changeFamily then switches to.
        HomeCloud.call(r -> HomeManager.getInstance().fetchHomeList(r));
        HomeManager.getInstance().changeFamily(home.getHomeID());
        // The switch completes asynchronously; only once the current device id is the panel's is
        // the main screen idled.
        assertTrue(StartApp.await(() -> StartApp.panel.deviceId.equals(CommonDataUtil.getInstance().getCurrentDeviceId())));
        MainScreen.idle();

        // the Prime Services tile, tapped by its name
        assertTrue(StartApp.await(() -> DrawnScreen.scrolledTo(main, main.findViewById(R.id.rv_panel_content), "Prime Services") != null));
        DrawnScreen.tap(DrawnScreen.scrolledTo(main, main.findViewById(R.id.rv_panel_content), "Prime Services"));
        assertTrue(StartApp.await(() -> MainScreen.top(main) instanceof PrimeServicesFragment && MainScreen.top(main).getView() != null));
        RecyclerView rows = MainScreen.top(main).getView().findViewById(R.id.rcv_content);
        // Exactly one row is expected, showing the localised expired text, since nothing was
        // bought yet.
        assertTrue(StartApp.await(() -> rows.getChildCount() == 1 && RedeemAndInviteTest.shows(rows.getChildAt(0),
                Local.s(main.getString(R.string.expired)))));
        rows.getChildAt(0).performClick();
        // The row's click only records an intent; its KEY_FRAGMENT_INDEX extra, read with 0 as the
        // default, must name the cloud storage service.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(IapRootActivity.START_FRAG_CLOUD_STORAGE_SERVICE, opened.getIntExtra("KEY_FRAGMENT_INDEX", 0));
        IapRootActivity iap = Robolectric.buildActivity(IapRootActivity.class, opened).setup().get();
        assertTrue(StartApp.await(() -> top(iap) != null && top(iap).findViewById(R.id.btn_renew) != null));

        // bought at the store (the test's own purchase): the cloud checks it and the family service opens
        top(iap).findViewById(R.id.btn_renew).performClick();
        // Waits until the renew screen is on top and its button is enabled before pressing it
        // again.
        assertTrue(StartApp.await(() -> iap.isFragmentInTop(CloudStorageServiceRenewFragment.class.getSimpleName()) && top(iap) != null
                && top(iap).findViewById(R.id.btn_renew).isEnabled()));
        // Marks the plan's product, of type inapp, as bought for this app's package, so this
        // purchase succeeds instead of being cancelled as in CloudStorageServiceTest.
        store.setPurchase(RuntimeEnvironment.getApplication().getPackageName(), "cloud_family_month", "inapp");
        top(iap).findViewById(R.id.btn_renew).performClick();
        assertTrue(StartApp.await(() -> RedeemAndInviteTest.shows(iap.getWindow().getDecorView(),
                Local.s(iap.getString(R.string.iap_pay_success_tip)))));
        // The cloud keys services by the home id followed by a slash; 30 is the day count given to
        // addPlan.
        assertEquals(30, IapRoutes.services(StartApp.cloud).get(home.getHomeID() + "/").getInt("remaining_days"));
        assertTrue(StartApp.await(() -> iap.isFragmentInTop(CloudStorageServiceRenewFragment.class.getSimpleName())
                && top(iap).findViewById(R.id.common_bar_back) != null));
        // Going back must leave a single fragment whose text begins with the localised
        // expiration-date label; the date after it varies, hence a prefix match.
        top(iap).findViewById(R.id.common_bar_back).performClick();
        String until = Local.s(main.getString(R.string.iap_expiration_date));
        assertTrue(StartApp.await(() -> iap.getFragmentList().size() == 1 && startsWith(top(iap), until)));
    }

    private static View top(IapRootActivity iap) {
        return iap.getFragmentList().get(iap.getFragmentList().size() - 1).getView();
    }

    /**
     * Same depth-first search as RedeemAndInviteTest.shows, but a TextView matches when its text
     * starts with the given text.
     */
    private static boolean startsWith(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return true;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (startsWith(((android.view.ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
