package com.syvazo.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.iget.m5.R;
import com.iget.m5.standin.cloud.DincoreRoutes;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.StartApp;
import com.syvazo.module.main.MainJobs;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.user.modify.SetUidFragment;
import com.syvazo.module_home.DinSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform")
public class SignUpFragmentTest {

    @Test
    public void signsUpByEmailWithTheCodeSentThereRefusingABadAddressAndAWrongCode() throws Exception {
        MainActivity main = MainJobs.start();
        String email = "s" + System.nanoTime() + "@home.org";
        View signUp = MainJobs.child(MainJobs.top(main), SignUpFragment.class).getView();
        MainJobs.click(signUp, R.id.tv_via_email);
        MainJobs.type(signUp, R.id.et_account, "s@home");
        MainJobs.click(signUp, R.id.btn_next);
        assertTrue(MainJobs.top(main) instanceof AccountFragment);
        MainJobs.type(signUp, R.id.et_account, email);
        MainJobs.click(signUp, R.id.btn_next);
        assertTrue(StartApp.await(() -> MainJobs.top(main) instanceof SignUpVerifyCodeFragment));
        View code = MainJobs.top(main).getView();
        String sent = DincoreRoutes.codeSentTo(StartApp.cloud, email);

        MainJobs.type(code, R.id.gpv_code, sent.equals("000000") ? "111111" : "000000");
        MainJobs.idle();
        assertTrue(MainJobs.top(main) instanceof SignUpVerifyCodeFragment);

        MainJobs.type(code, R.id.gpv_code, sent);
        assertTrue(StartApp.await(() -> MainJobs.top(main) instanceof SetUidFragment));
        assertEquals(email, DinSDK.getUserInstance().getUser().getEmail());
    }
}
