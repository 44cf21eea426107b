/*
 * Runs the forgotten-password flow from the login screen, once for an account reached by email and
 * once for one reached by phone. Each test starts the main activity and creates an account. It
 * then moves through the forget screen, the code screen and the new-password screen. It ends once
 * the account fragment is gone, checking that the signed-in user still carries the same email or
 * phone.
 */
package com.syvazo.module.user.forgetpwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.iget.m5.R;
import com.iget.m5.standin.cloud.DincoreRoutes;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.StartApp;
import com.syvazo.config.APIKey;
import com.syvazo.module.main.MainScreen;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.user.AccountFragment;
import com.syvazo.module.user.LoginFragment;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.HomeCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform")
public class ForgetPwdFragmentTest {

    @Test
    public void aForgottenPasswordIsResetWithTheCodeSentByEmailAndTheNewOneLogsIn() throws Exception {
        MainActivity main = MainScreen.start();
        // newAccount returns the email of the account it creates, and that email is typed as the
        // account to reset.
        String email = MainScreen.newAccount("uid" + System.nanoTime() % 100000, "secret123");
        MainScreen.click(MainScreen.child(MainScreen.top(main), LoginFragment.class).getView(), R.id.tv_forget_pwd);
        View forget = MainScreen.top(main).getView();
        MainScreen.type(forget, R.id.et_account, email);
        MainScreen.click(forget, R.id.btn_next);
        assertTrue(StartApp.await(() -> MainScreen.top(main) instanceof ForgetPwdVerifyCodeFragment));
        View code = MainScreen.top(main).getView();
        String sent = DincoreRoutes.codeSentTo(StartApp.cloud, email);

        // The mismatching code is 111111 when the cloud sent 000000 and 000000 otherwise, so the
        // verify screen must stay on top.
        MainScreen.type(code, R.id.gpv_code, sent.equals("000000") ? "111111" : "000000");
        MainScreen.idle();
        assertTrue(MainScreen.top(main) instanceof ForgetPwdVerifyCodeFragment);

        MainScreen.type(code, R.id.gpv_code, sent);
        assertTrue(StartApp.await(() -> MainScreen.top(main) instanceof ForgetSetPwdFragment));
        View set = MainScreen.top(main).getView();
        // A five-character password must be refused, leaving the set screen on top.
        MainScreen.type(set, R.id.et_pwd, "12345");
        MainScreen.click(set, R.id.btn_next);
        assertTrue(MainScreen.top(main) instanceof ForgetSetPwdFragment);

        MainScreen.type(set, R.id.et_pwd, "renewed456");
        MainScreen.click(set, R.id.btn_next);
        assertTrue(StartApp.await(() -> !main.isCommonFragmentExist(AccountFragment.class.getName())));
        assertEquals(email, DinSDK.getUserInstance().getUser().getEmail());
    }

    @Test
    public void aPhoneAccountResetsItsPasswordWithTheCodeSentToThePhone() throws Exception {
        MainActivity main = MainScreen.start();
        String email = MainScreen.newAccount("uid" + System.nanoTime() % 100000, "secret123");
        // The zone is the first space-separated token of APIKey.DEFAULT_PHONE_TEXT; only the
        // number itself is typed on the forget screen.
        String zone = APIKey.DEFAULT_PHONE_TEXT.split(" ")[0];
        String phone = String.valueOf(500000000 + System.nanoTime() % 99999999);
        // The phone is bound directly through the SDK: log in, request a code, verify it with the
        // code looked up under zone plus number, then log out so the reset starts from the login
        // screen.
        HomeCloud.call(r -> DinSDK.getUserInstance().loginWithEmailPassword(email, "secret123", r));
        HomeCloud.call(r -> DinSDK.getUserInstance().bindPhone(zone, phone, r));
        HomeCloud.call(r -> DinSDK.getUserInstance().verifyBindPhone(zone, phone, DincoreRoutes.codeSentTo(StartApp.cloud, zone + " " + phone), r));
        // logout takes a plain callback, so it is adapted here by calling r.onSuccess.
        HomeCloud.call(r -> DinSDK.getUserInstance().logout(() -> r.onSuccess()));

        MainScreen.click(MainScreen.child(MainScreen.top(main), LoginFragment.class).getView(), R.id.tv_forget_pwd);
        View forget = MainScreen.top(main).getView();
        MainScreen.click(forget, R.id.tv_via_phone);
        MainScreen.type(forget, R.id.et_account, phone);
        MainScreen.click(forget, R.id.btn_next);
        assertTrue(StartApp.await(() -> MainScreen.top(main) instanceof ForgetPwdVerifyCodeFragment));
        MainScreen.type(MainScreen.top(main).getView(), R.id.gpv_code, DincoreRoutes.codeSentTo(StartApp.cloud, zone + " " + phone));
        assertTrue(StartApp.await(() -> MainScreen.top(main) instanceof ForgetSetPwdFragment));
        View set = MainScreen.top(main).getView();
        MainScreen.type(set, R.id.et_pwd, "renewed456");
        MainScreen.click(set, R.id.btn_next);
        assertTrue(StartApp.await(() -> !main.isCommonFragmentExist(AccountFragment.class.getName())));
        // After the reset, the user must carry the bound phone as zone and number joined by a
        // space.
        assertEquals(zone + " " + phone, DinSDK.getUserInstance().getUser().getPhone());
    }
}
