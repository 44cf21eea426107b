package com.syvazo.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.iget.m5.R;
import com.iget.m5.standin.cloud.DincoreRoutes;
import com.syvazo.StartApp;
import com.syvazo.common.HomeManager;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.main.adapter.GroupItem;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.main.view.MainMiddleNewFragment;
import com.syvazo.module.user.AccountFragment;
import com.syvazo.module.user.LoginFragment;
import com.syvazo.module_home.DinHome;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.HomeCloud;
import com.syvazo.module_home.bean.Home;
import com.syvazo.util.CommonDataUtil;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Steps on the main screen from the program's start: MainActivity on the app's cloud stand-in (StartApp). */
public final class MainScreen {

    /** The last MainActivity started, to take it through its life cycle. */
    public static ActivityController<MainActivity> controller;

    /** MainActivity as the launcher opens it, with the login screen it shows when no one is logged in. */
    public static MainActivity start() throws Exception {
        if (controller != null && !controller.get().isDestroyed()) {
            // the last test's MainActivity goes, so that its screens take no more of the app's events
            controller.pause().stop().destroy();
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertTrue(StartApp.await(() -> main.isCommonFragmentExist(AccountFragment.class.getName())));
        return main;
    }

    /** An account at the cloud (email, uid and password), then logged out again. */
    public static String newAccount(String uid, String password) throws Exception {
        String email = "m" + System.nanoTime() + "@home.org";
        HomeCloud.call(r -> DinSDK.getUserInstance().getEmailValidateCode(email, r));
        HomeCloud.call(r -> DinSDK.getUserInstance().registerAccountWithEmail(email, DincoreRoutes.codeSentTo(StartApp.cloud, email), r));
        HomeCloud.call(r -> DinSDK.getUserInstance().modifyUidPassword(uid, password, r));
        HomeCloud.call(r -> DinSDK.getUserInstance().logout(() -> r.onSuccess()));
        return email;
    }

    /** The fragment of that class among the fragment's children (a pager's pages). */
    public static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + parent);
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static void click(View root, int id) throws InterruptedException {
        root.findViewById(id).performClick();
        idle();
    }

    /** Runs the main looper for a second of real time (the cloud's answers come back meanwhile). */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /** MainActivity with a new account logged in through the login screen. */
    public static MainActivity loggedIn() throws Exception {
        MainActivity main = start();
        String email = newAccount("uid" + System.nanoTime() % 100000, "secret123");
        View login = child(top(main), LoginFragment.class).getView();
        type(login, R.id.et_account, email);
        type(login, R.id.et_pwd, "secret123");
        click(login, R.id.btn_login);
        assertTrue(StartApp.await(() -> !main.isCommonFragmentExist(AccountFragment.class.getName())));
        return main;
    }

    /** MainActivity logged in, in a new home that the cloud's panel stand-in is bound to (as the add flow binds it). */
    public static Home withPanel(MainActivity main) throws Exception {
        Home home = (Home) HomeCloud.call(r -> DinSDK.getHomeInstance().createHome("Flat", "en", r));
        HomeCloud.call(r -> DinHome.getInstance().bindPanel(home.getHomeID(), StartApp.panel.deviceId, r));
        HomeCloud.call(r -> HomeManager.getInstance().fetchHomeList(r));
        HomeManager.getInstance().changeFamily(home.getHomeID());
        assertTrue(StartApp.await(() -> StartApp.panel.deviceId.equals(CommonDataUtil.getInstance().getCurrentDeviceId())));
        // the switch's last steps (its loading screen closing) end before a test opens screens
        idle();
        return home;
    }

    /** The screen on top of MainActivity's stack. */
    public static BaseFragment top(MainActivity main) {
        return main.getFragmentList().get(main.getFragmentList().size() - 1);
    }

    /** The page of that class in MainActivity's pager. */
    public static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The view that shows the text, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list row that holds the view (the list's child it is in), or null. */
    public static View rowOf(View shown) {
        while (shown != null && !(shown.getParent() instanceof RecyclerView)) {
            shown = (View) shown.getParent();
        }
        return shown;
    }

    /** The camera row's cover (its video view's picture) shows a picture of that size. */
    public static void assertCover(View row, int width, int height) {
        ImageView cover = (ImageView) ((ViewGroup) row.findViewById(R.id.cvv)).getChildAt(1);
        assertTrue(cover.isShown() && cover.getDrawable() instanceof BitmapDrawable);
        assertEquals(width, ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth());
        assertEquals(height, ((BitmapDrawable) cover.getDrawable()).getBitmap().getHeight());
    }

    /** The row of the list that shows the text, bound as the list binds it, or null. */
    public static View rowShowing(RecyclerView list, String text) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            if (find(row.itemView, text) != null) {
                return row.itemView;
            }
        }
        return null;
    }

    /** Opens the home page title's home list and taps the home of that name. */
    public static void pickHome(MainActivity main, String name) throws InterruptedException {
        click(page(main, MainMiddleNewFragment.class).getView(), R.id.main_bar_title);
        ListView homes = Shadows.shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.main_family_listview);
        for (int i = 0; i < homes.getAdapter().getCount(); i++) {
            if (name.equals(((GroupItem) homes.getAdapter().getItem(i)).getTitle())) {
                homes.performItemClick(null, i, i);
            }
        }
        idle();
    }
}
