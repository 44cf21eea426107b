package com.syvazo.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.iget.m5.R;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.StartApp;
import com.syvazo.module.main.MainScreen;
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
        MainActivity main = MainScreen.start();
        // nanoTime modulo 100000 gives a uid of up to five digits, which usually differs from one
        // run to the next.
        String email = MainScreen.newAccount("uid" + System.nanoTime() % 100000, "secret123");
        View login = MainScreen.child(MainScreen.top(main), LoginFragment.class).getView();

        MainScreen.type(login, R.id.et_account, email);
        MainScreen.type(login, R.id.et_pwd, "wrong-one");
        MainScreen.click(login, R.id.btn_login);
        // The refusal is checked at once, with no wait: AccountFragment stays and DinSDK reports
        // no login.
        assertTrue(main.isCommonFragmentExist(AccountFragment.class.getName()));
        assertFalse(DinSDK.getUserInstance().isLogin());

        MainScreen.type(login, R.id.et_pwd, "secret123");
        MainScreen.click(login, R.id.btn_login);
        // The login answer comes back asynchronously, so the test waits for AccountFragment to
        // close.
        assertTrue(StartApp.await(() -> !main.isCommonFragmentExist(AccountFragment.class.getName())));
        assertEquals(email, DinSDK.getUserInstance().getUser().getEmail());

        main.smoothToUser();
        MainScreen.click(MainScreen.page(main, UserZoneFragment.class).getView(), R.id.user_zone_logout_text);
        assertTrue(StartApp.await(() -> main.isCommonFragmentExist(AccountFragment.class.getName())));
        assertFalse(DinSDK.getUserInstance().isLogin());
    }
}
