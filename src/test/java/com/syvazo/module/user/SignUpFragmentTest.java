/*
 * Drives the email sign-up screens of the main activity end to end against the cloud the app is
 * configured with. A second account is created first so that its uid is already taken. The test
 * then enters a malformed address, a real one, a wrong and then the right verification code, a
 * taken and then a free uid, and a short and then an acceptable password. Each step checks which
 * fragment is on top, so a refused input shows up as the screen staying where it is. The final
 * login with the new uid and password confirms that the cloud stored both.
 */
package com.syvazo.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.iget.m5.R;
import com.iget.m5.standin.cloud.DincoreRoutes;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.StartApp;
import com.syvazo.module.main.MainScreen;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.dincore.user.bean.DinUser;
import com.syvazo.module.user.modify.SetPwdFragment;
import com.syvazo.module.user.modify.SetUidFragment;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.HomeCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform")
public class SignUpFragmentTest {

    @Test
    public void signsUpByEmailWithTheCodeSentThereRefusingABadAddressAndAWrongCode() throws Exception {
        MainActivity main = MainScreen.start();
        // nanoTime modulo 100000 keeps the uid short, for example uid4217, and its digits vary
        // between runs, so repeated runs against one cloud are unlikely to reuse a name.
        String taken = "uid" + System.nanoTime() % 100000;
        MainScreen.newAccount(taken, "secret123");
        String email = "s" + System.nanoTime() + "@home.org";
        View signUp = MainScreen.child(MainScreen.top(main), SignUpFragment.class).getView();
        MainScreen.click(signUp, R.id.tv_via_email);
        // An address with no top-level part must be refused, so the next assertion expects the
        // account screen to stay on top.
        MainScreen.type(signUp, R.id.et_account, "s@home");
        MainScreen.click(signUp, R.id.btn_next);
        assertTrue(MainScreen.top(main) instanceof AccountFragment);
        MainScreen.type(signUp, R.id.et_account, email);
        MainScreen.click(signUp, R.id.btn_next);
        assertTrue(StartApp.await(() -> MainScreen.top(main) instanceof SignUpVerifyCodeFragment));
        View code = MainScreen.top(main).getView();
        String sent = DincoreRoutes.codeSentTo(StartApp.cloud, email);

        // The wrong code is chosen so that it can never equal the one sent: if the cloud sent
        // 000000 the test types 111111, and otherwise it types 000000.
        MainScreen.type(code, R.id.gpv_code, sent.equals("000000") ? "111111" : "000000");
        MainScreen.idle();
        assertTrue(MainScreen.top(main) instanceof SignUpVerifyCodeFragment);

        MainScreen.type(code, R.id.gpv_code, sent);
        assertTrue(StartApp.await(() -> MainScreen.top(main) instanceof SetUidFragment));
        assertEquals(email, DinSDK.getUserInstance().getUser().getEmail());

        // then its name and password: a name another account holds is refused, as is a short password
        View uid = MainScreen.top(main).getView();
        MainScreen.type(uid, R.id.et_content, taken);
        MainScreen.click(uid, R.id.btn_next);
        assertTrue(MainScreen.top(main) instanceof SetUidFragment);
        MainScreen.type(uid, R.id.et_content, taken + "b");
        MainScreen.click(uid, R.id.btn_next);
        assertTrue(StartApp.await(() -> MainScreen.top(main) instanceof SetPwdFragment));
        View pwd = MainScreen.top(main).getView();
        MainScreen.type(pwd, R.id.et_pwd, "12345");
        MainScreen.click(pwd, R.id.btn_next);
        assertTrue(MainScreen.top(main) instanceof SetPwdFragment);
        MainScreen.type(pwd, R.id.et_pwd, "first123");
        MainScreen.click(pwd, R.id.btn_next);
        // Success is judged by SetPwdFragment leaving the fragment list, not by which fragment
        // replaces it.
        assertTrue(StartApp.await(() -> main.getFragmentList().stream().noneMatch(f -> f instanceof SetPwdFragment)));
        Object login = HomeCloud.call(r -> DinSDK.getUserInstance().loginWithUUid(taken + "b", "first123", r));
        assertTrue(String.valueOf(login), login instanceof DinUser);
    }
}
