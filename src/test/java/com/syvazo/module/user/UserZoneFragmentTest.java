/*
 * Exercises the password, email, phone and avatar rows of the user page. Each test starts from a
 * signed-in main activity and checks the outcome against the cloud, not only on the screen. Flows
 * advance by typing into and clicking views of whichever fragment is on top, and they finish when
 * the activity's fragment list is empty. Refusals are checked either through the text of the top
 * toast or by the same fragment staying on top.
 */
package com.syvazo.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import com.iget.m5.R;
import com.iget.m5.standin.cloud.DincoreRoutes;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.StartApp;
import com.syvazo.dincore.user.api.IResultCallback2;
import com.syvazo.dincore.user.bean.DinUser;
import com.syvazo.module.main.MainScreen;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.settting.ui.ChangeEmailFragment;
import com.syvazo.module.settting.ui.ChangePhoneFragment;
import com.syvazo.module.settting.ui.ChoosePhoneZoneFragment;
import com.syvazo.module.settting.ui.SettingsApp;
import com.syvazo.module.settting.ui.UserEmailFragment;
import com.syvazo.module.user.modify.ChangeEmailVerifyCodeFragment;
import com.syvazo.module.user.modify.ChangePhoneVerifyCodeFragment;
import com.syvazo.module.user.modify.ChangePwdCheckOldPwdFragment;
import com.syvazo.module.user.modify.SetPwdFragment;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.HomeCloud;
import com.syvazo.util.DBUtil;
import com.syvazo.util.Local;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The account's own page (the main screen's user page): its password, email and phone rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform")
public class UserZoneFragmentTest {

    /**
     * Scrolls the main activity to its user page before looking the fragment up; the tests click
     * its row fields directly on the returned fragment.
     */
    private static UserZoneFragment userPage(MainActivity main) {
        main.smoothToUser();
        return MainScreen.page(main, UserZoneFragment.class);
    }

    /**
     * Reads the text of the activity's common top toast view, where the email and phone screens
     * show refused input.
     */
    private static String toast(MainActivity main) {
        return ((TextView) main.findViewById(R.id.common_top_toast)).getText().toString();
    }

    @Test
    public void thePasswordIsChangedOnceTheOldOneIsConfirmed() throws Exception {
        MainActivity main = MainScreen.loggedIn();
        userPage(main).userZonePasswordLayout.performClick();
        MainScreen.idle();
        View check = MainScreen.top(main).getView();
        assertTrue(MainScreen.top(main) instanceof ChangePwdCheckOldPwdFragment);
        // A password other than the account's secret123 must leave the check screen on top; the
        // assertion runs without waiting, so it expects the refusal to cause no navigation.
        MainScreen.type(check, R.id.et_pwd, "not-secret");
        MainScreen.click(check, R.id.btn_next);
        assertTrue(MainScreen.top(main) instanceof ChangePwdCheckOldPwdFragment);

        MainScreen.type(check, R.id.et_pwd, "secret123");
        MainScreen.click(check, R.id.btn_next);
        assertTrue(StartApp.await(() -> MainScreen.top(main) instanceof SetPwdFragment));
        View set = MainScreen.top(main).getView();
        MainScreen.type(set, R.id.et_pwd, "fresh789");
        MainScreen.click(set, R.id.btn_next);
        assertTrue(StartApp.await(() -> main.getFragmentList().isEmpty()));
        String uid = DinSDK.getUserInstance().getUser().getUid();
        // The uid is read from the signed-in user, so the login targets the same account with the
        // new password. A DinUser result means the cloud accepted it; otherwise the result's text
        // becomes the assertion message.
        Object login = HomeCloud.call(r -> DinSDK.getUserInstance().loginWithUUid(uid, "fresh789", r));
        assertTrue(String.valueOf(login), login instanceof DinUser);
    }

    @Test
    public void theEmailIsChangedWithTheCodeSentToTheNewAddress() throws Exception {
        MainActivity main = MainScreen.loggedIn();
        userPage(main).userZoneEmailLayout.performClick();
        MainScreen.idle();
        assertTrue(MainScreen.top(main) instanceof UserEmailFragment);
        MainScreen.click(MainScreen.top(main).getView(), R.id.change_email_send);
        assertTrue(MainScreen.top(main) instanceof ChangeEmailFragment);
        View change = MainScreen.top(main).getView();
        // With the address field still empty, the next button starts out disabled.
        assertFalse(change.findViewById(R.id.btn_next).isEnabled());
        // Entering the account's current address must be refused with the email-exists message,
        // passed through Local.s to match the text the screen shows.
        MainScreen.type(change, R.id.et_account, DinSDK.getUserInstance().getUser().getEmail());
        MainScreen.click(change, R.id.btn_next);
        assertEquals(Local.s(main.getString(R.string.error_email_exist)), toast(main));
        assertTrue(MainScreen.top(main) instanceof ChangeEmailFragment);
        String email = "n" + System.nanoTime() + "@home.org";
        MainScreen.type(change, R.id.et_account, email);
        MainScreen.click(change, R.id.btn_next);
        assertTrue(StartApp.await(() -> MainScreen.top(main) instanceof ChangeEmailVerifyCodeFragment));
        View code = MainScreen.top(main).getView();
        String sent = DincoreRoutes.codeSentTo(StartApp.cloud, email);

        // Typing a code that differs from the one sent (111111 when the cloud sent 000000, and
        // 000000 otherwise) must leave the verify screen on top.
        MainScreen.type(code, R.id.gpv_code, sent.equals("000000") ? "111111" : "000000");
        MainScreen.idle();
        assertTrue(MainScreen.top(main) instanceof ChangeEmailVerifyCodeFragment);

        MainScreen.type(code, R.id.gpv_code, sent);
        assertTrue(StartApp.await(() -> main.getFragmentList().isEmpty()));
        assertEquals(email, DinSDK.getUserInstance().getUser().getEmail());
        // Logging in with the new address and the unchanged password checks that the cloud moved
        // the account, not just the local user.
        Object login = HomeCloud.call(r -> DinSDK.getUserInstance().loginWithEmailPassword(email, "secret123", r));
        assertTrue(String.valueOf(login), login instanceof DinUser);
    }

    @Test
    public void aPhoneIsBoundInTheZonePickedWithTheCodeSentThere() throws Exception {
        MainActivity main = MainScreen.loggedIn();
        userPage(main).userZonePhoneLayout.performClick();
        MainScreen.idle();
        assertTrue(MainScreen.top(main) instanceof ChangePhoneFragment);
        View change = MainScreen.top(main).getView();
        MainScreen.click(change, R.id.tv_phone_zone);
        // Picks index 1 of both zone arrays and finds the row by its label, which is the code and
        // the name joined by a space.
        SettingsApp.row(MainScreen.top(main).getView(), ChoosePhoneZoneFragment.countryCodes[1] + " " + ChoosePhoneZoneFragment.countryNames[1]).performClick();
        MainScreen.idle();
        String zone = ChoosePhoneZoneFragment.countryCodes[1];
        assertEquals(zone, ((TextView) change.findViewById(R.id.tv_phone_zone)).getText().toString());
        // Two digits must be refused with the phone-format message.
        MainScreen.type(change, R.id.et_account, "12");
        MainScreen.click(change, R.id.btn_next);
        assertEquals(Local.s(main.getString(R.string.phone_format_illegal)), toast(main));
        // 400000000 plus nanoTime modulo 99999999 gives a nine-digit number between 400000000 and
        // 499999998 while nanoTime is non-negative, and it changes from run to run.
        String phone = String.valueOf(400000000 + System.nanoTime() % 99999999);
        MainScreen.type(change, R.id.et_account, phone);
        MainScreen.click(change, R.id.btn_next);
        assertTrue(StartApp.await(() -> MainScreen.top(main) instanceof ChangePhoneVerifyCodeFragment));
        View code = MainScreen.top(main).getView();
        // The code is looked up under the zone and number joined by a space, the same form the
        // user's phone is expected to take afterwards.
        MainScreen.type(code, R.id.gpv_code, DincoreRoutes.codeSentTo(StartApp.cloud, zone + " " + phone));
        assertTrue(StartApp.await(() -> main.getFragmentList().isEmpty()));
        assertEquals(zone + " " + phone, DinSDK.getUserInstance().getUser().getPhone());
    }

    @Test
    public void theAvatarIsShownFromTheImageHostAfterARestart() throws Exception {
        // The returned activity is not kept; it is torn down below through MainScreen.controller.
        MainScreen.loggedIn();
        // a picture of 7 by 5 pixels, uploaded as the page does once the user has cropped it
        File picture = File.createTempFile("avatar", ".png");
        // The image is all black RGB saved as PNG; its unequal width and height let the final
        // check recognise the decoded avatar by size alone.
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", picture);
        // The callback queues either the returned key or an error line, so the wait below also
        // ends on failure, and the equality check then shows the error text.
        BlockingQueue<Object> uploaded = new LinkedBlockingQueue<>();
        DinSDK.getUserInstance().uploadUserAvatar(picture.getPath(), new IResultCallback2<String>() {
            @Override
            public void onSuccess(String key) {
                uploaded.add(key);
            }

            @Override
            public void onError(int errorCode, String error) {
                uploaded.add(errorCode + " " + error);
            }
        });
        assertTrue(StartApp.await(() -> !uploaded.isEmpty()));
        Object key = uploaded.poll();
        assertEquals(key, DinSDK.getUserInstance().getUser().getAvatar());

        // the app again, with the account kept: it signs in, and its user page, once shown, loads the avatar
        MainScreen.controller.pause().stop().destroy();
        // The stored token is deleted before the new activity starts, so the wait below needs a
        // token to be stored again together with a signed-in user.
        DBUtil.Delete("token");
        ActivityController<MainActivity> restarted = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            MainActivity main = restarted.get();
            assertTrue(StartApp.await(() -> DBUtil.Str("token") != null && DinSDK.getUserInstance().isLogin()));
            assertEquals(key, DinSDK.getUserInstance().getUser().getAvatar());
            UserZoneFragment page = userPage(main);
            assertTrue(StartApp.await(() -> page.userZoneAvatar.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) page.userZoneAvatar.getDrawable()).getBitmap().getWidth() == 7
                    && ((BitmapDrawable) page.userZoneAvatar.getDrawable()).getBitmap().getHeight() == 5));
        } finally {
            // Destroying the second activity in finally stops it from outliving a failed
            // assertion.
            restarted.pause().stop().destroy();
        }
    }
}
