package com.syvazo.module.user.forgetpwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.iget.m5.R;
import com.iget.m5.standin.cloud.DincoreRoutes;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.StartApp;
import com.syvazo.config.APIKey;
import com.syvazo.module.main.MainJobs;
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
        MainActivity main = MainJobs.start();
        String email = MainJobs.newAccount("uid" + System.nanoTime() % 100000, "secret123");
        MainJobs.click(MainJobs.child(MainJobs.top(main), LoginFragment.class).getView(), R.id.tv_forget_pwd);
        View forget = MainJobs.top(main).getView();
        MainJobs.type(forget, R.id.et_account, email);
        MainJobs.click(forget, R.id.btn_next);
        assertTrue(StartApp.await(() -> MainJobs.top(main) instanceof ForgetPwdVerifyCodeFragment));
        View code = MainJobs.top(main).getView();
        String sent = DincoreRoutes.codeSentTo(StartApp.cloud, email);

        MainJobs.type(code, R.id.gpv_code, sent.equals("000000") ? "111111" : "000000");
        MainJobs.idle();
        assertTrue(MainJobs.top(main) instanceof ForgetPwdVerifyCodeFragment);

        MainJobs.type(code, R.id.gpv_code, sent);
        assertTrue(StartApp.await(() -> MainJobs.top(main) instanceof ForgetSetPwdFragment));
        View set = MainJobs.top(main).getView();
        MainJobs.type(set, R.id.et_pwd, "12345");
        MainJobs.click(set, R.id.btn_next);
        assertTrue(MainJobs.top(main) instanceof ForgetSetPwdFragment);

        MainJobs.type(set, R.id.et_pwd, "renewed456");
        MainJobs.click(set, R.id.btn_next);
        assertTrue(StartApp.await(() -> !main.isCommonFragmentExist(AccountFragment.class.getName())));
        assertEquals(email, DinSDK.getUserInstance().getUser().getEmail());
    }

    @Test
    public void aPhoneAccountResetsItsPasswordWithTheCodeSentToThePhone() throws Exception {
        MainActivity main = MainJobs.start();
        String email = MainJobs.newAccount("uid" + System.nanoTime() % 100000, "secret123");
        String zone = APIKey.DEFAULT_PHONE_TEXT.split(" ")[0];
        String phone = String.valueOf(500000000 + System.nanoTime() % 99999999);
        HomeCloud.call(r -> DinSDK.getUserInstance().loginWithEmailPassword(email, "secret123", r));
        HomeCloud.call(r -> DinSDK.getUserInstance().bindPhone(zone, phone, r));
        HomeCloud.call(r -> DinSDK.getUserInstance().verifyBindPhone(zone, phone, DincoreRoutes.codeSentTo(StartApp.cloud, zone + " " + phone), r));
        HomeCloud.call(r -> DinSDK.getUserInstance().logout(() -> r.onSuccess()));

        MainJobs.click(MainJobs.child(MainJobs.top(main), LoginFragment.class).getView(), R.id.tv_forget_pwd);
        View forget = MainJobs.top(main).getView();
        MainJobs.click(forget, R.id.tv_via_phone);
        MainJobs.type(forget, R.id.et_account, phone);
        MainJobs.click(forget, R.id.btn_next);
        assertTrue(StartApp.await(() -> MainJobs.top(main) instanceof ForgetPwdVerifyCodeFragment));
        MainJobs.type(MainJobs.top(main).getView(), R.id.gpv_code, DincoreRoutes.codeSentTo(StartApp.cloud, zone + " " + phone));
        assertTrue(StartApp.await(() -> MainJobs.top(main) instanceof ForgetSetPwdFragment));
        View set = MainJobs.top(main).getView();
        MainJobs.type(set, R.id.et_pwd, "renewed456");
        MainJobs.click(set, R.id.btn_next);
        assertTrue(StartApp.await(() -> !main.isCommonFragmentExist(AccountFragment.class.getName())));
        assertEquals(zone + " " + phone, DinSDK.getUserInstance().getUser().getPhone());
    }
}
