package com.syvazo.module.app.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.iget.m5.R;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.StartApp;
import com.syvazo.module.main.MainJobs;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.util.DBUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform")
public class PasswordActivityTest {

    @Test
    public void comingBackToTheAppAsksForTheAppPasswordAndLetsInOnlyTheRightOne() throws Exception {
        MainActivity main = MainJobs.loggedIn();
        // as the app password setting saves it; then the user leaves the app and comes back
        DBUtil.SPut("app_password", "240618");
        MainJobs.controller.pause().stop().restart().start().resume();
        assertTrue(StartApp.await(() -> main.isCommonFragmentExist(PasswordActivity.class.getName())));
        PasswordActivity password = (PasswordActivity) main.getFragmentList().stream()
                .filter(f -> f instanceof PasswordActivity).findFirst().get();
        assertTrue(password.onBackPressed());

        enter(password.getView(), "111111");
        assertTrue(password.isAdded());
        enter(password.getView(), "240618");
        assertTrue(StartApp.await(() -> !main.isCommonFragmentExist(PasswordActivity.class.getName())));
        assertEquals("240618", DBUtil.SGet("app_password"));
    }

    @Test
    public void aStartWithAKeptAccountAsksForTheAppPasswordAfterItsAutoLogin() throws Exception {
        MainJobs.loggedIn();
        DBUtil.SPut("app_password", "240618");
        MainJobs.controller.pause().stop().destroy();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the auto-login's success clears the screens; the password asked at the start stands after it
        for (int i = 0; i < 4; i++) {
            MainJobs.idle();
        }
        assertTrue(main.isCommonFragmentExist(PasswordActivity.class.getName()));
    }

    private static void enter(View keypad, String digits) throws InterruptedException {
        int[] keys = {R.id.button_zero, R.id.button_one, R.id.button_two, R.id.button_three, R.id.button_four,
                R.id.button_five, R.id.button_six, R.id.button_seven, R.id.button_eight, R.id.button_nine};
        for (char c : digits.toCharArray()) {
            keypad.findViewById(keys[c - '0']).performClick();
            // Butter Knife's click listener takes the next click only after the main looper ran
            ShadowLooper.idleMainLooper();
        }
        // the shake after a wrong password ends before new digits count
        MainJobs.idle();
    }
}
