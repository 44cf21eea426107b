/*
 * Tests the My Family page and the user's own settings against SettingsApp's cloud: sharing a home
 * by QR code and joining it with a second account, the level descriptions behind the invite sheet,
 * turning off the app password by entering it, saving the share QR to the album with and without
 * storage permission, and unbinding the email with the code sent to it. Each test starts from
 * SettingsApp.start, reaches screens through open, list rows and action sheet buttons picked by
 * position, then reads the result from the cloud, the local store or Robolectric's shadowed system
 * services.
 */
package com.syvazo.module.settting.ui;

import static com.syvazo.module.settting.ui.SettingsApp.click;
import static com.syvazo.module.settting.ui.SettingsApp.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.iget.m5.R;
import com.iget.m5.standin.cloud.DincoreRoutes;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.syvazo.DrawnScreen;
import com.syvazo.common.HomeManager;
import com.syvazo.module.app.password.PasswordActivity;
import com.syvazo.module.main.adapter.CommonPagerAdapter;
import com.syvazo.dincore.user.bean.DinUser;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.HomeCloud;
import com.syvazo.module_home.bean.HomeMember;
import com.syvazo.util.DBUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;

/** My family (a home shared by its QR code and joined by scanning it) and the user's own settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SettingsApp.App.class)
public class FamilyAndAccountSettingsTest {

    @Test
    public void aHomeSharedByQrIsJoinedByScanningIt() throws Exception {
        MainActivity main = SettingsApp.start();
        String homeId = HomeManager.getInstance().getCurrentHome().getHomeID();
        MyFamilyFragment family = open(main, MyFamilyFragment.newInstance());
        // The page is laid out first so that isShown reflects a real layout.
        DrawnScreen.laidOut(main);
        // the home in use is ticked
        ImageView tick = family.myDeviceListview.findViewById(R.id.my_device_item_checkbox);
        assertTrue(tick.isShown() && tick.getDrawable() != null);
        // the current home's member settings: a user's place (level 20) is shared by a QR code
        family.myDeviceListview.performItemClick(null, 1, 0);
        SettingsApp.idle(1);
        // The first sheet button opens the home's member list.
        AccessoryScanTest.sheetButton(main, 0).performClick();
        SettingsApp.idle(2);
        ListView members = SettingsApp.top(main, ContactsListFragment.class).contactListView;
        // The add button sits on the first member row; the view is built straight from the
        // adapter.
        click(members.getAdapter().getView(0, null, members).findViewById(R.id.contacts_item_add));
        AccessoryScanTest.sheetButton(main, 1).performClick();
        SettingsApp.idle(2);
        ShareQR share = SettingsApp.top(main, ShareQR.class);
        assertNotNull(share.shareQrImageview.getDrawable());
        // The code is read from the fragment's arguments instead of being decoded from the image.
        String code = share.getArguments().getString(ShareQR.CODE);

        // another user of the app scans it from the family page's add button, and is in the home
        DinUser guest = HomeCloud.signUp(SettingsApp.cloud, "pw-guest");
        click(family.getView().findViewById(R.id.common_bar_add));
        AccessoryScanTest.sheetButton(main, 0).performClick();
        SettingsApp.idle(1);
        // The scanner is built from the intent the add sheet started, and the code is handed to it
        // directly.
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        scanner.barcodeResult(new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null));
        // (settings screens of earlier tests' main screens, still listening, may take the one-time code first)
        SettingsApp.idle(3);
        @SuppressWarnings("unchecked")
        List<HomeMember> people = (List<HomeMember>) HomeCloud.call(r -> DinSDK.getHomeInstance().queryHomeMemberList(homeId, r));
        // The home now holds two members: the guest at level 20 and the owner at 30.
        assertEquals(2, people.size());
        for (HomeMember member : people) {
            assertEquals(member.getUser_id().equals(guest.getUser_id()) ? 20 : 30, member.getLevel());
        }
    }

    @Test
    public void theInviteSheetExplainsWhatEachLevelMayDo() throws Exception {
        MainActivity main = SettingsApp.start();
        ListView members = open(main, ContactsListFragment.newInstance()).contactListView;
        click(members.getAdapter().getView(0, null, members).findViewById(R.id.contacts_item_add));
        // The fourth sheet button opens the level descriptions.
        AccessoryScanTest.sheetButton(main, 3).performClick();
        SettingsApp.idle(2);
        ViewPager pages = SettingsApp.top(main, UserPermissionDescriptionFragment.class).getView().findViewById(R.id.vp_permission);
        // it opens on the administrator, who alone sets the security rules; the user comes next
        assertTrue(shows(pageView(pages, 1), "Set system security rules"));
        assertTrue(shows(pageView(pages, 2), "Call for help via SOS Button"));
        assertFalse(shows(pageView(pages, 2), "Set system security rules"));
    }

    @Test
    public void theAppPasswordIsTurnedOffOnlyAfterItIsEntered() throws Exception {
        MainActivity main = SettingsApp.start();
        // The password is stored before the settings page opens, so the page shows the password as
        // set.
        DBUtil.SPut("app_password", "240618");
        main.smoothToSetting();
        SettingsApp.idle(1);
        click(main.findViewById(R.id.app_setting_password));
        PasswordSettingFragment screen = SettingsApp.top(main, PasswordSettingFragment.class);
        DrawnScreen.assertControlsShow(main, screen.getView());
        assertTrue(screen.passwordSetPassChange.isEnabled());
        click(screen.passwordSetPass);
        View keypad = SettingsApp.top(main, PasswordActivity.class).getView();
        int[] keys = {R.id.button_zero, R.id.button_one, R.id.button_two, R.id.button_three, R.id.button_four,
                R.id.button_five, R.id.button_six, R.id.button_seven, R.id.button_eight, R.id.button_nine};
        // keys is indexed by digit, so c - '0' maps each character to its button; for example '2'
        // gives index 2 and button_two. The looper is idled after each press so each digit is
        // handled before the next one.
        for (char c : "240618".toCharArray()) {
            keypad.findViewById(keys[c - '0']).performClick();
            ShadowLooper.idleMainLooper();
        }
        SettingsApp.idle(1);
        // Entering the right password removes the stored key and disables the change option.
        assertFalse(DBUtil.Exists("app_password"));
        assertFalse(screen.passwordSetPassChange.isEnabled());
    }

    @Test
    public void savingTheSharedQrFirstAsksForStorage() throws Exception {
        MainActivity main = SettingsApp.start();
        ShareQR share = open(main, ShareQR.newInstance("home-share-code", "My home"));
        click(share.getView().findViewById(R.id.btn_save_album));
        // Without granted storage permissions, saving only requests them, with the fragment's
        // request code.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertNotNull(asked);
        assertEquals(ShareQR.REQUEST_PERMISSION_SD_CODE, asked.requestCode);
    }

    @Test
    public void theSharedQrIsSavedToTheAlbumAsThePngItIs() throws Exception {
        MainActivity main = SettingsApp.start();
        // Both storage permissions are granted up front so that saving goes ahead without asking.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShareQR share = open(main, ShareQR.newInstance("home-share-code", "My home"));
        DrawnScreen.laidOut(main);
        click(share.getView().findViewById(R.id.btn_save_album));
        // the album's entry is registered as the PNG that the app writes into it
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(main.getContentResolver()).getInsertStatements();
        // The most recent insert is taken as the album entry.
        ShadowContentResolver.InsertStatement saved = inserts.get(inserts.size() - 1);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.getUri());
        assertEquals("image/png", saved.getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
        // Success is reported in the common top toast.
        assertEquals("Saved to album", ((TextView) main.findViewById(R.id.common_top_toast)).getText().toString());
    }

    private static View pageView(ViewPager pages, int index) {
        // Reads a pager page's view through the fragment the adapter holds at that index.
        return ((CommonPagerAdapter) pages.getAdapter()).getItem(index).getView();
    }

    private static boolean shows(View view, String text) {
        // Depth-first search for a TextView whose text equals the given string exactly; a partial
        // match does not count.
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

    @Test
    public void theEmailIsUnbindOnlyWithTheCodeSentToIt() throws Exception {
        MainActivity main = SettingsApp.start();
        DinUser user = DinSDK.getUserInstance().getUser();
        String email = user.getEmail();
        // The number is made unique per run from nanoTime mod 100000000, at most eight digits; for
        // example 12345678 gives "86 12345678", and substring(3) drops the "86 " prefix before the
        // number is sent.
        String phone = "86 " + (System.nanoTime() % 100000000);
        HomeCloud.call(r -> DinSDK.getUserInstance().bindPhone("86", phone.substring(3), r));
        // The code is taken from the cloud's record of what it sent to that number.
        HomeCloud.call(r -> DinSDK.getUserInstance().verifyBindPhone("86", phone.substring(3),
                DincoreRoutes.codeSentTo(SettingsApp.cloud, phone), r));
        // with a phone to sign in by, the email may be unbound
        UserEmailFragment screen = open(main, UserEmailFragment.newInstance());
        // Checks that the back button is drawn before the screen is used.
        DrawnScreen.assertControlsShow(main, screen.getView().findViewById(R.id.common_bar_back));
        click(screen.changeEmailUnbind);
        View code = SettingsApp.top(main, UnbindPhoneEmailVerifyCodeFragment.class).getView().findViewById(R.id.gpv_code);
        String sent = DincoreRoutes.codeSentTo(SettingsApp.cloud, email);
        ((EditText) code).setText(sent.equals("000000") ? "111111" : "000000");
        SettingsApp.idle(2);
        // A wrong code leaves the email bound and the verify screen open.
        assertEquals(email, DinSDK.getUserInstance().getUser().getEmail());
        assertTrue(main.isCommonFragmentExist(UnbindPhoneEmailVerifyCodeFragment.class.getName()));

        ((EditText) code).setText(sent);
        SettingsApp.idle(2);
        // The right code clears the email and closes the email screen.
        assertEquals("", DinSDK.getUserInstance().getUser().getEmail());
        assertFalse(main.isCommonFragmentExist(UserEmailFragment.class.getName()));
    }
}
