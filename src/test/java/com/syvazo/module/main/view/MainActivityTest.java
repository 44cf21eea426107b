/*
 * Tests MainActivity's page switching, its stack of screens, its loading timeouts and how it reads
 * a push intent. The activity is started through Robolectric on StartApp. With no kept account it
 * opens the login screen first, so most tests wait for that screen before acting. In its last test
 * the class registers itself on EventBus to record each FragmentListChangeEvent.
 */
package com.syvazo.module.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.syvazo.StartApp;
import com.syvazo.model.FragmentListChangeEvent;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.login.LoadingFragment;
import com.syvazo.module.main.MainScreen;
import com.syvazo.module.user.AccountFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class MainActivityTest {

    /** A screen of its own class, to stack over the others. */
    public static class TopFragment extends BaseFragment {
    }

    @Test
    public void movesBetweenItsPagesAndStacksAndUnstacksScreens() throws Exception {
        // Built directly rather than through MainScreen.start, so MainScreen.controller does not
        // track this activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // no account kept: the start logs in again, fails and opens the login screen over home
        assertTrue(StartApp.await(() -> main.isCommonFragmentExist(AccountFragment.class.getName())));
        // The pager holds three pages and starts on home.
        assertEquals(3, main.mMainViewpager.getAdapter().getCount());
        assertEquals(MainActivity.PAGE_HOME, main.getCurrentPage());
        main.smoothToUser();
        assertEquals(MainActivity.PAGE_USER, main.getCurrentPage());
        main.smoothToSetting();
        assertEquals(MainActivity.PAGE_SETTING, main.getCurrentPage());
        main.smoothToHome();
        assertEquals(MainActivity.PAGE_HOME, main.getCurrentPage());

        LoadingFragment loading = LoadingFragment.newInstance(0, "");
        main.addCommonFragment(loading);
        main.addCommonFragment(new TopFragment());
        // a second screen of a class already stacked is not added
        main.addCommonFragment(new TopFragment());
        ShadowLooper.idleMainLooper();
        // Three screens: the login screen, the loading screen and a single TopFragment.
        assertEquals(3, main.getFragmentList().size());
        assertTrue(main.isFragmentInTop(TopFragment.class.getSimpleName()));
        assertTrue(loading.isAdded());

        // Removes every screen above the login screen, the loading screen with them.
        main.removeToFragment(AccountFragment.class.getName());
        ShadowLooper.idleMainLooper();
        assertEquals(1, main.getFragmentList().size());
        assertTrue(main.isFragmentInTop(AccountFragment.class.getSimpleName()));
        assertTrue(!loading.isAdded());

        // back does not leave the login screen
        main.onBackPressed();
        assertEquals(1, main.getFragmentList().size());
    }

    @Test
    public void aPushAboutArmingWithOpenSensorsAsksTheReadyToArmQuestion() {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("cmdtype", "TASK_HOMEARM").putExtra("pluginid", "0a1b").putExtra("pluginname", "Front door");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        // An intent carrying an arm command and a plugin name sets the ready-to-arm fields when
        // the activity starts.
        assertTrue(main.isOpenDialogReadyToArm);
        assertEquals("TASK_HOMEARM", main.readyToArmCmd);
        assertEquals("Front door", main.pluginName);
    }

    @Test
    public void aLoadingLeftWithTheScreenShowsNoFailureAlertLater() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().showTimeOutLoadinFramgmentWithErrorAlert();
        controller.pause().stop().destroy();
        // Counts the dialogs shown so far, then runs the looper through the loading's 20 s. The
        // count must not grow once the activity is destroyed.
        int shown = ShadowDialog.getShownDialogs().size();
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void anEarlierLoadingsTimeoutLeavesANewerLoadingShowing() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(StartApp.await(() -> main.isCommonFragmentExist(AccountFragment.class.getName())));
        // The first loading is closed at 5 s and a new one is shown. Idling 20 more seconds puts
        // the clock at 25 s, past the first loading's timeout, which must not close the newer one.
        main.showTimeOutLoadinFramgment();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        main.closeLoadingFragment();
        // a newer loading, whose work is still running when the first one's 20 s are up
        main.showLoadingFragment(0, "");
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertTrue(main.isCommonFragmentExist(LoadingFragment.class.getName()));
    }

    /**
     * A thread-safe list, because EventBus delivers on whichever thread posts the event.
     */
    private final List<Boolean> stackChanges = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onStackChange(FragmentListChangeEvent event) {
        // isHasFragment is false once no screen is left.
        stackChanges.add(event.isHasFragment());
    }

    @Test
    public void clearingAllItsScreensTellsThatNoScreenIsLeft() throws Exception {
        MainActivity main = MainScreen.start();
        EventBus.getDefault().register(this);
        try {
            main.removeAllCommonFragment();
            assertEquals(0, main.getFragmentList().size());
            // Exactly one event was posted, and it says no screen is left.
            assertEquals(Arrays.asList(false), stackChanges);
        } finally {
            // Unregistered in finally so this test instance is not left subscribed to the default
            // bus.
            EventBus.getDefault().unregister(this);
        }
    }
}
