package com.syvazo.module.app.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.DrawnScreen;
import com.syvazo.StartApp;
import com.syvazo.module.main.MainScreen;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.util.DBUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform", qualifiers = "w360dp-h640dp-xxhdpi")
public class PasswordActivityTest {

    @Test
    public void comingBackToTheAppAsksForTheAppPasswordAndLetsInOnlyTheRightOne() throws Exception {
        MainActivity main = MainScreen.loggedIn();
        // as the app password setting saves it; then the user leaves the app and comes back
        DBUtil.SPut("app_password", "240618");
        MainScreen.controller.pause().stop().restart().start().resume();
        assertTrue(StartApp.await(() -> main.isCommonFragmentExist(PasswordActivity.class.getName())));
        PasswordActivity password = (PasswordActivity) main.getFragmentList().stream()
                .filter(f -> f instanceof PasswordActivity).findFirst().get();
        assertTrue(password.onBackPressed());

        // it hides the home page: what shows is the keypad alone
        assertEquals("[]", DrawnScreen.faults(DrawnScreen.laidOut(main)).toString());
        // each of the ten keys shows its digit, whole in the window, and the delete key its word
        for (char c = '0'; c <= '9'; c++) {
            key(password.getView(), c);
        }
        assertEquals("[]", DrawnScreen.blankControls(password.getView()).toString());
        enter(main, password.getView(), "111111");
        assertTrue(password.isAdded());
        enter(main, password.getView(), "240618");
        assertTrue(StartApp.await(() -> !main.isCommonFragmentExist(PasswordActivity.class.getName())));
        assertEquals("240618", DBUtil.SGet("app_password"));
    }

    @Test
    public void aStartWithAKeptAccountAsksForTheAppPasswordAfterItsAutoLogin() throws Exception {
        MainScreen.loggedIn();
        DBUtil.SPut("app_password", "240618");
        MainScreen.controller.pause().stop().destroy();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the auto-login's success clears the screens; the password asked at the start stands after it
        for (int i = 0; i < 4; i++) {
            MainScreen.idle();
        }
        assertTrue(main.isCommonFragmentExist(PasswordActivity.class.getName()));
    }

    /** The key that shows the digit, whole in the window. */
    private static TextView key(View keypad, char digit) {
        TextView key = DrawnScreen.shown(keypad, String.valueOf(digit));
        assertNotNull("no key shows " + digit, key);
        assertTrue(DrawnScreen.inSight(key));
        return key;
    }

    private static void enter(MainActivity main, View keypad, String digits) throws InterruptedException {
        DrawnScreen.laidOut(main);
        for (char c : digits.toCharArray()) {
            // the tap runs the main looper, after which Butter Knife's click listener takes the next click
            DrawnScreen.tap(key(keypad, c));
        }
        // the shake after a wrong password ends before new digits count
        MainScreen.idle();
    }
}
