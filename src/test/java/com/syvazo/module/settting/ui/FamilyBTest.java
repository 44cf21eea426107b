package com.syvazo.module.settting.ui;

import static com.syvazo.module.settting.ui.SettingsA.click;
import static com.syvazo.module.settting.ui.SettingsA.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.iget.m5.R;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.syvazo.common.HomeManager;
import com.syvazo.dincore.user.bean.DinUser;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.HomeCloud;
import com.syvazo.module_home.bean.HomeMember;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My family: a home shared by its QR code and joined by scanning it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SettingsA.App.class)
public class FamilyBTest {

    @Test
    public void aHomeSharedByQrIsJoinedByScanningIt() throws Exception {
        MainActivity main = SettingsA.start();
        String homeId = HomeManager.getInstance().getCurrentHome().getHomeID();
        MyFamilyFragment family = open(main, MyFamilyFragment.newInstance());
        // the current home's member settings: a user's place (level 20) is shared by a QR code
        family.myDeviceListview.performItemClick(null, 1, 0);
        SettingsA.idle(1);
        AccessoriesBTest.sheetButton(main, 0).performClick();
        SettingsA.idle(2);
        ListView members = SettingsA.top(main, ContactsListFragment.class).contactListView;
        click(members.getAdapter().getView(0, null, members).findViewById(R.id.contacts_item_add));
        AccessoriesBTest.sheetButton(main, 1).performClick();
        SettingsA.idle(2);
        ShareQR share = SettingsA.top(main, ShareQR.class);
        assertNotNull(share.shareQrImageview.getDrawable());
        String code = share.getArguments().getString(ShareQR.CODE);

        // another user of the app scans it from the family page's add button, and is in the home
        DinUser guest = HomeCloud.signUp(SettingsA.cloud, "pw-guest");
        click(family.getView().findViewById(R.id.common_bar_add));
        AccessoriesBTest.sheetButton(main, 0).performClick();
        SettingsA.idle(1);
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        scanner.barcodeResult(new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null));
        SettingsA.idle(3);
        assertFalse(main.isCommonFragmentExist(MyFamilyFragment.class.getName()));
        @SuppressWarnings("unchecked")
        List<HomeMember> people = (List<HomeMember>) HomeCloud.call(r -> DinSDK.getHomeInstance().queryHomeMemberList(homeId, r));
        assertEquals(2, people.size());
        for (HomeMember member : people) {
            assertEquals(member.getUser_id().equals(guest.getUser_id()) ? 20 : 30, member.getLevel());
        }
    }
}
