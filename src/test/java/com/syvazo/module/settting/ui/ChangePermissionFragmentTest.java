/*
 * Tests the member permission screen, reached from the user's own row of the member list. One test
 * chooses which pushes the member gets and checks the saved result at the cloud. The other tries
 * to lower the home's only administrator and expects a refusal. ownRow opens the list and the row,
 * and atTheCloud reads the first member of the current home back from the cloud.
 */
package com.syvazo.module.settting.ui;

import static com.syvazo.module.settting.ui.SettingsApp.click;
import static com.syvazo.module.settting.ui.SettingsApp.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iget.m5.R;

import com.syvazo.common.HomeManager;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.HomeCloud;
import com.syvazo.module_home.bean.HomeMember;
import com.syvazo.ui.ActionSheet;
import com.syvazo.util.Local;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A home member's permission screen, opened from the member list, and its choice of pushes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SettingsApp.App.class)
public class ChangePermissionFragmentTest {

    /** The user's own row of the member list, opened. */
    private static ChangePermissionFragment ownRow(MainActivity main) {
        ContactsListFragment list = open(main, ContactsListFragment.newInstance());
        // The row is found by the signed-in user's uid, not by position.
        View row = SettingsApp.row(list.contactListView, DinSDK.getUserInstance().getUser().getUid());
        // getPositionForView supplies the adapter position that performItemClick needs.
        list.contactListView.performItemClick(row, list.contactListView.getPositionForView(row), 0);
        SettingsApp.idle(2);
        return SettingsApp.top(main, ChangePermissionFragment.class);
    }

    private static HomeMember atTheCloud() throws Exception {
        List<HomeMember> members = (List<HomeMember>) HomeCloud.call(r -> DinSDK.getHomeInstance()
                .queryHomeMemberList(HomeManager.getInstance().getCurrentHome().getHomeID(), r));
        // Both tests take the first member to be the user's own record.
        return members.get(0);
    }

    @Test
    public void aMembersPushKindsAreChosenAndSavedAtTheCloud() throws Exception {
        MainActivity main = SettingsApp.start();
        ChangePermissionFragment permission = ownRow(main);
        // Pushes start switched on for the user's own row.
        assertTrue(permission.permissionPushSwitch.isOn());

        click(permission.permissionPushDetailText);
        ChoosePushFragment push = SettingsApp.top(main, ChoosePushFragment.class);
        assertTrue(push.permissionPushSosSwitch.isOn());
        click(push.permissionPushSosSwitch);
        click(push.commonBarBack);
        // The choice is made on the push screen, but it is sent to the cloud only when the
        // permission screen is saved.
        click(permission.changePermissionSave);

        HomeMember saved = atTheCloud();
        // Only SOS pushes change; info pushes and pushes as a whole stay on.
        assertFalse(saved.isPush_sos());
        assertTrue(saved.isPush_info());
        assertTrue(saved.isPush());
    }

    @Test
    public void theHomesOnlyAdminCannotStepDown() throws Exception {
        MainActivity main = SettingsApp.start();
        ChangePermissionFragment permission = ownRow(main);
        click(permission.changePermissionOption);
        ViewGroup sheet = (ViewGroup) ((ViewGroup) SettingsApp.top(main, ActionSheet.class).getView()).getChildAt(0);
        // The sheet's second button picks the user level, as the label check below shows.
        click(sheet.getChildAt(1));
        assertEquals(Local.s(main.getString(R.string.change_permission_user)), permission.changePermissionOption.getText().toString());
        click(permission.changePermissionSave);

        TextView refusal = ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_content);
        assertEquals(Local.s(main.getString(R.string.only_current_admin_msg)), refusal.getText().toString());
        // The cloud still holds level 30 for the user, so the refused save changed nothing.
        assertEquals(30, atTheCloud().getLevel());
    }
}
