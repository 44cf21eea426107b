/*
 * Drives the cloud storage service screens against the app's in-process cloud and billing store. A
 * monthly plan is registered in the cloud, an account is signed up by email code, and
 * IapRootActivity is launched the way a camera's settings launch it. The test then goes from the
 * expired service card to the renew screen and tries to buy with no purchase set on the store. It
 * expects a cancellation dialog and no service created in the cloud. The top and shows helpers
 * read the topmost fragment's view and search it for exact text.
 */
package com.syvazo.module.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iget.m5.R;
import com.iget.m5.standin.billing.BillingServiceStandIn;
import com.iget.m5.standin.billing.BillingStandIns;
import com.iget.m5.standin.cloud.DincoreRoutes;
import com.iget.m5.standin.cloud.IapRoutes;
import com.syvazo.StartApp;
import com.syvazo.dincore.DinCore;
import com.syvazo.dincore.DincoreCloud.Reply;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class CloudStorageServiceTest {

    @Test
    public void plansAndServiceComeFromTheCloudAndAnUnpaidPurchaseOpensNoService() throws Exception {
        IapRoutes.addPlan(StartApp.cloud, 0, "cloud_family_month", 30, 4.99);
        // The same store object is asked about ownership at the end, so it is bound before any
        // screen asks it for prices.
        BillingServiceStandIn store = BillingStandIns.bind(RuntimeEnvironment.getApplication());
        String email = "iap@home.test";
        Reply<Object> code = new Reply<>();
        // Sign-up needs a code requested first; get blocks until the reply arrives, and codeSentTo
        // then reads back the code the cloud sent to that address.
        DinCore.getUserInstance().getEmailValidateCode(email, code);
        code.get();
        Reply<Object> signUp = new Reply<>();
        DinCore.getUserInstance().registerAccountWithEmail(email, DincoreRoutes.codeSentTo(StartApp.cloud, email), signUp);
        signUp.get();

        // as a camera's settings open the service screen
        Activity camera = Robolectric.buildActivity(Activity.class).setup().get();
        // start only records an intent on the camera activity; the test builds IapRootActivity
        // itself from that intent, so the fragment index travels in its extras.
        IapRootActivity.start(camera, IapRootActivity.START_FRAG_CLOUD_STORAGE_SERVICE);
        IapRootActivity iap = Robolectric.buildActivity(IapRootActivity.class, shadowOf(camera).getNextStartedActivity())
                .setup().get();
        // the home's service card: none bought, so expired
        assertTrue(StartApp.await(() -> shows(top(iap), "Expired")));
        top(iap).findViewById(R.id.btn_renew).performClick();
        // the plan on sale, at the store's price, chosen first
        assertTrue(StartApp.await(() -> iap.isFragmentInTop(CloudStorageServiceRenewFragment.class.getSimpleName())
                && shows(top(iap), "USD 1.00")));

        // Nothing has been set as purchased on the store, so this attempt ends in the cancellation
        // dialog checked below.
        top(iap).findViewById(R.id.btn_renew).performClick();
        assertTrue(StartApp.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(shows(asked.getWindow().getDecorView(), "The payment was cancelled."));
        // Both sides are checked: the store owns nothing and the cloud's service map stays empty.
        assertFalse(store.isOwned("cloud_family_month"));
        assertEquals(0, IapRoutes.services(StartApp.cloud).size());
    }

    /**
     * The last entry of the fragment list is the one on top; its view can be null before the
     * fragment is created.
     */
    private static View top(IapRootActivity iap) {
        return iap.getFragmentList().get(iap.getFragmentList().size() - 1).getView();
    }

    /**
     * Depth-first search for a TextView whose whole text equals text; a null view fails instanceof
     * and gives false, so it can be polled before a screen is built.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // The instanceof test sits in the loop condition, so a plain view ends the loop at once
        // without a cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
