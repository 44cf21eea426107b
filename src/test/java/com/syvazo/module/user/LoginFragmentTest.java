package com.syvazo.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.iget.m5.R;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.StartApp;
import com.syvazo.module.main.MainJobs;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module_home.DinSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform")
public class LoginFragmentTest {

    @Test
    public void logsInByEmailAfterAWrongPasswordIsRefusedAndLogsOut() throws Exception {
        MainActivity main = MainJobs.start();
        String email = MainJobs.newAccount("uid" + System.nanoTime() % 100000, "secret123");
        View login = MainJobs.child(MainJobs.top(main), LoginFragment.class).getView();

        MainJobs.type(login, R.id.et_account, email);
        MainJobs.type(login, R.id.et_pwd, "wrong-one");
        MainJobs.click(login, R.id.btn_login);
        assertTrue(main.isCommonFragmentExist(AccountFragment.class.getName()));
        assertFalse(DinSDK.getUserInstance().isLogin());

        MainJobs.type(login, R.id.et_pwd, "secret123");
        MainJobs.click(login, R.id.btn_login);
        assertTrue(StartApp.await(() -> !main.isCommonFragmentExist(AccountFragment.class.getName())));
        assertEquals(email, DinSDK.getUserInstance().getUser().getEmail());

        main.smoothToUser();
        MainJobs.click(MainJobs.page(main, UserZoneFragment.class).getView(), R.id.user_zone_logout_text);
        assertTrue(StartApp.await(() -> main.isCommonFragmentExist(AccountFragment.class.getName())));
        assertFalse(DinSDK.getUserInstance().isLogin());
    }
}
