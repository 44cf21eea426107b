/*
 * Covers redeeming recharge codes and joining a beta task from the cloud storage service screen.
 * Before each test the cloud's services map is cleared and an account is signed up. Each test then
 * registers a code or task in the cloud and calls open to launch IapRootActivity as a camera's
 * settings would. Codes are typed into the redeem dialog or filled in by the scanner activity. The
 * checks are that an empty entry keeps the dialog open, that wrong and reused codes bring an error
 * dialog without changing the service count, and that a beta task is joined with the account's
 * email.
 */
package com.syvazo.module.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.iget.m5.R;
import com.iget.m5.standin.cloud.DincoreRoutes;
import com.iget.m5.standin.cloud.IapRoutes;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.StartApp;
import com.syvazo.dincore.DinCore;
import com.syvazo.dincore.DincoreCloud.Reply;
import com.syvazo.util.Local;
import com.journeyapps.barcodescanner.BarcodeResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform")
public class RedeemAndInviteTest {

    /**
     * Set by open and read by top, so top may only be called after open.
     */
    private IapRootActivity iap;

    @Before
    public void signUp() throws Exception {
        // Clearing first means each test's size checks count only services that test created.
        IapRoutes.services(StartApp.cloud).clear();
        String email = "redeem@home.test";
        Reply<Object> code = new Reply<>();
        DinCore.getUserInstance().getEmailValidateCode(email, code);
        code.get();
        Reply<Object> signUp = new Reply<>();
        // The code is read back from what the cloud sent to the address requested just above.
        DinCore.getUserInstance().registerAccountWithEmail(email, DincoreRoutes.codeSentTo(StartApp.cloud, email), signUp);
        signUp.get();
    }

    /** The camera's service screen, as its settings open it. */
    private void open() throws Exception {
        // A bare activity stands in as the caller; start records the intent on it, and the service
        // screen is built from that intent.
        Activity camera = Robolectric.buildActivity(Activity.class).setup().get();
        IapRootActivity.start(camera, IapRootActivity.START_FRAG_CLOUD_STORAGE_SERVICE);
        iap = Robolectric.buildActivity(IapRootActivity.class, shadowOf(camera).getNextStartedActivity()).setup().get();
        // Waits for the service fragment's view and its renew button, so callers can click at
        // once.
        assertTrue(StartApp.await(() -> top() != null && top().findViewById(R.id.btn_renew) != null));
    }

    @Test
    public void aTypedCodeOpensItsServiceAndAnEmptyOneIsKept() throws Exception {
        // Registers the code the test types; its 30 days are what remaining_days is checked
        // against.
        IapRoutes.addRechargeCode(StartApp.cloud, "GIFT-30", 0, 30);
        open();
        top().findViewById(R.id.btn_renew).performClick();
        assertTrue(StartApp.await(() -> iap.isFragmentInTop(CloudStorageServiceRenewFragment.class.getSimpleName()) && top() != null));
        top().findViewById(R.id.common_bar_right_icon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof InputRedemptionCodeDialog && dialog.isShowing());

        // OK with an empty input leaves the dialog showing, so nothing has been sent.
        dialog.findViewById(R.id.dialog_ok).performClick();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.dialog_input)).setText("GIFT-30");
        dialog.findViewById(R.id.dialog_ok).performClick();
        // The service is created asynchronously; once there is one, its remaining_days must be the
        // code's 30.
        assertTrue(StartApp.await(() -> IapRoutes.services(StartApp.cloud).size() == 1));
        // values().iterator().next() reads the only entry, which the size check just above
        // guarantees exists.
        assertEquals(30, IapRoutes.services(StartApp.cloud).values().iterator().next().getInt("remaining_days"));
        assertTrue(StartApp.await(() -> shows(iap.getWindow().getDecorView(), Local.s(iap.getString(R.string.iap_pay_success_tip)))));
    }

    @Test
    public void aWrongCodeAndAUsedOneAreRefused() throws Exception {
        IapRoutes.addRechargeCode(StartApp.cloud, "ONCE-30", 0, 30);
        open();
        top().findViewById(R.id.btn_renew).performClick();
        assertTrue(StartApp.await(() -> iap.isFragmentInTop(CloudStorageServiceRenewFragment.class.getSimpleName()) && top() != null));
        View renew = top();
        // The localised failure text is read once; refused matches it exactly inside the error
        // dialog.
        String failed = iap.getString(R.string.failed_try_again);
        // An unknown code must bring the error dialog and leave the services map empty.
        redeem(renew, "NO-SUCH-CODE");
        assertTrue(StartApp.await(() -> refused(failed)));
        assertEquals(0, IapRoutes.services(StartApp.cloud).size());

        // The first use of ONCE-30 creates one service; the second is refused and the count stays
        // at 1.
        redeem(renew, "ONCE-30");
        assertTrue(StartApp.await(() -> IapRoutes.services(StartApp.cloud).size() == 1));
        redeem(renew, "ONCE-30");
        assertTrue(StartApp.await(() -> refused(failed)));
        assertEquals(1, IapRoutes.services(StartApp.cloud).size());
    }

    /** Types the code in the redeem dialog of the renew screen and sends it. */
    private static void redeem(View renew, String code) {
        // Resetting forgets earlier dialogs, so getLatestDialog next returns the redeem dialog
        // just opened, and refused sees only dialogs shown after it.
        ShadowDialog.reset();
        renew.findViewById(R.id.common_bar_right_icon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_input)).setText(code);
        dialog.findViewById(R.id.dialog_ok).performClick();
    }

    /** The error dialog shown since the code was sent. */
    private static boolean refused(String failed) {
        // The latest dialog must not be the redeem dialog, must not be null, must be showing and
        // must contain the failure text; the null check comes before any dialog method is called.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return !(dialog instanceof InputRedemptionCodeDialog) && dialog != null && dialog.isShowing()
                && shows(dialog.getWindow().getDecorView(), failed);
    }

    @Test
    public void aScannedCodeFillsTheDialog() throws Exception {
        IapRoutes.addRechargeCode(StartApp.cloud, "SCAN-90", 0, 90);
        // Granted before the scan icon is tapped, as the scanner uses the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        open();
        top().findViewById(R.id.btn_renew).performClick();
        assertTrue(StartApp.await(() -> iap.isFragmentInTop(CloudStorageServiceRenewFragment.class.getSimpleName()) && top() != null));
        top().findViewById(R.id.common_bar_right_icon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iv_scan).performClick();
        // The scanner is built from the intent the service activity started when the scan icon was
        // tapped.
        ScanRedeemActivity scan = Robolectric.buildActivity(ScanRedeemActivity.class, shadowOf(iap).getNextStartedActivity()).setup().get();
        // the camera reads the code
        scan.barcodeResult(new BarcodeResult(new Result("SCAN-90", null, null, BarcodeFormat.QR_CODE), null));
        // After one read the scanner finishes, and the redeem dialog, still open, now holds the
        // scanned text.
        assertTrue(scan.isFinishing());
        assertEquals("SCAN-90", ((EditText) dialog.findViewById(R.id.dialog_input)).getText().toString());
        dialog.findViewById(R.id.dialog_ok).performClick();
        assertTrue(StartApp.await(() -> IapRoutes.services(StartApp.cloud).size() == 1));
    }

    @Test
    public void aBetaTaskIsJoinedWithTheAccountsEmail() throws Exception {
        // The task's id, banner title and invitation text; the title and text are what the screens
        // are searched for.
        IapRoutes.addTask(StartApp.cloud, "beta-1", "Join the beta club", "Three months free");
        open();
        assertTrue(StartApp.await(() -> shows(top(), "Join the beta club")));
        // The first banner child belongs to the only task added.
        RecyclerView banners = top().findViewById(R.id.rv_banner);
        banners.getChildAt(0).performClick();
        assertTrue(StartApp.await(() -> iap.isFragmentInTop(BetaUserClubInvitationFragment.class.getSimpleName())
                && top() != null && shows(top(), "Three months free")));
        // the invitation's and the email's buttons, and the success dialog's, say OK
        assertTrue(shows(top().findViewById(R.id.btn_ok), "OK"));
        top().findViewById(R.id.btn_ok).performClick();
        assertTrue(StartApp.await(() -> iap.isFragmentInTop(BetaUserCloudInviteInputEmailFragment.class.getSimpleName())
                && top() != null));
        assertTrue(shows(top().findViewById(R.id.btn_ok), "OK"));
        top().findViewById(R.id.btn_ok).performClick();
        // No email is typed, so the email joined under beta-1 must be the signed-up account's.
        assertTrue(StartApp.await(() -> "redeem@home.test".equals(IapRoutes.joined(StartApp.cloud, "beta-1").values().stream().findFirst().orElse(null))));
        // the success dialog; the invitation closes and the joined task's banner goes
        assertTrue(StartApp.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && iap.getFragmentList().size() == 2
                && iap.getFragmentList().get(0).getView().findViewById(R.id.rv_banner).getVisibility() == View.GONE));
        assertTrue(shows(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn), "OK"));
    }

    private View top() {
        return iap.getFragmentList().get(iap.getFragmentList().size() - 1).getView();
    }

    /**
     * Package-private so PrimeServicesTest can reuse it; it matches a TextView's whole text
     * exactly, depth first.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
