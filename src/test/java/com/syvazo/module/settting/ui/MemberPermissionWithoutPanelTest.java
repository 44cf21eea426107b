/*
 * Checks that the app's user, as an admin of another user's home that holds no panel, can change a
 * second member's permission from the member list, that the new level is saved at the cloud, and
 * that the screen returns to that list. The home is built first by a second account through
 * HomeCloud: it signs up, creates the home, draws an invitation code and logs out. Only after that
 * does MainScreen.loggedIn put the app's user in place to redeem the code, refresh the home list
 * and switch to the new home. The order matters because the code must be issued while its owner is
 * signed in.
 */
package com.syvazo.module.settting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.StartApp;
import com.syvazo.common.HomeManager;
import com.syvazo.module.main.MainScreen;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.HomeCloud;
import com.syvazo.module_home.bean.Home;
import com.syvazo.module_home.bean.HomeMember;
import com.syvazo.ui.ActionSheet;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A member's permission changed in a home that has no panel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform")
public class MemberPermissionWithoutPanelTest {

    /**
     * The list row is found by the other user's uid text, while the cloud's member list is checked
     * by that user's user_id, so both are kept before logging out.
     */
    @Test
    public void anotherMembersPermissionIsSavedAndTheListStays() throws Exception {
        // another user's home, no panel in it, shared with the app's user as a second admin
        HomeCloud.signUp(StartApp.cloud, "pw-other");
        String other = DinSDK.getUserInstance().getUser().getUid();
        String otherId = DinSDK.getUserInstance().getUser().getUser_id();
        Home flat = HomeCloud.createHome("Flat");
        // Issued under the other user's session; it is redeemed later by the app's user.
        String code = (String) HomeCloud.call(r -> DinSDK.getHomeInstance().getInvitationFamilyMemberCode(flat.getHomeID(), 30, r));
        // Logging out ends the other user's session before MainScreen.loggedIn logs the app's user
        // in.
        HomeCloud.call(r -> DinSDK.getUserInstance().logout(() -> r.onSuccess()));

        MainActivity main = MainScreen.loggedIn();
        HomeCloud.call(r -> DinSDK.getHomeInstance().verifyInvitationFamilyMemberCode(code, r));
        HomeCloud.call(r -> HomeManager.getInstance().fetchHomeList(r));
        // The switch can finish after this call returns, so the next line waits until the current
        // home is the new one before any screen is driven.
        HomeManager.getInstance().changeFamily(flat.getHomeID());
        assertTrue(StartApp.await(() -> flat.getHomeID().equals(HomeManager.getInstance().getCurrentHome().getHomeID())));
        MainScreen.idle();

        ContactsListFragment list = SettingsApp.open(main, ContactsListFragment.newInstance());
        View row = SettingsApp.row(list.contactListView, other);
        // The click goes through the list with the row's own position, so the list's item listener
        // opens the permission screen for that member.
        list.contactListView.performItemClick(row, list.contactListView.getPositionForView(row), 0);
        SettingsApp.idle(2);
        ChangePermissionFragment permission = SettingsApp.top(main, ChangePermissionFragment.class);
        SettingsApp.click(permission.changePermissionOption);
        // The action sheet's first child holds its options; the one at index 1 is the one picked
        // here.
        ViewGroup sheet = (ViewGroup) ((ViewGroup) SettingsApp.top(main, ActionSheet.class).getView()).getChildAt(0);
        SettingsApp.click(sheet.getChildAt(1));
        SettingsApp.click(permission.changePermissionSave);

        @SuppressWarnings("unchecked")
        List<HomeMember> members = (List<HomeMember>) HomeCloud.call(r -> DinSDK.getHomeInstance().queryHomeMemberList(flat.getHomeID(), r));
        // findFirst().get() throws if the member is not in the list, so a missing member fails
        // here as well as a wrong level.
        assertEquals(20, members.stream().filter(m -> m.getUser_id().equals(otherId)).findFirst().get().getLevel());
        // back on the member list, which shows the change
        assertTrue(MainScreen.top(main) instanceof ContactsListFragment);
    }
}
