package com.syvazo.module.settting.ui;

import static com.syvazo.module.settting.ui.SettingsA.click;
import static com.syvazo.module.settting.ui.SettingsA.open;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.syvazo.common.HomeManager;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.HomeCloud;
import com.syvazo.module_home.bean.HomeMember;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A home member's permission screen, opened from the member list, and its choice of pushes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SettingsA.App.class)
public class ChangePermissionFragmentTest {

    @Test
    public void aMembersPushKindsAreChosenAndSavedAtTheCloud() throws Exception {
        MainActivity main = SettingsA.start();
        ContactsListFragment list = open(main, ContactsListFragment.newInstance());
        View row = SettingsA.row(list.contactListView, DinSDK.getUserInstance().getUser().getUid());
        list.contactListView.performItemClick(row, list.contactListView.getPositionForView(row), 0);
        SettingsA.idle(2);
        ChangePermissionFragment permission = SettingsA.top(main, ChangePermissionFragment.class);
        assertTrue(permission.permissionPushSwitch.isOn());

        click(permission.permissionPushDetailText);
        ChoosePushFragment push = SettingsA.top(main, ChoosePushFragment.class);
        assertTrue(push.permissionPushSosSwitch.isOn());
        click(push.permissionPushSosSwitch);
        click(push.commonBarBack);
        click(permission.changePermissionSave);

        List<HomeMember> members = (List<HomeMember>) HomeCloud.call(r -> DinSDK.getHomeInstance()
                .queryHomeMemberList(HomeManager.getInstance().getCurrentHome().getHomeID(), r));
        assertFalse(members.get(0).isPush_sos());
        assertTrue(members.get(0).isPush_info());
        assertTrue(members.get(0).isPush());
    }
}
