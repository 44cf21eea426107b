/*
 * Defines the share-device row of the settings list: a click shows an action sheet listing the
 * permission levels on offer, chosen by the current user's permission on the current device. An
 * admin is offered admin, user and guest, and a user is offered user and guest. Any other
 * permission shows no sheet.
 */
package com.syvazo.module.settting.ui.model;

import android.view.View;

import com.syvazo.module.BaseFragment;
import com.syvazo.ui.ActionSheet;
import com.syvazo.util.DeviceInfoHelper;
import com.syvazo.util.Local;
import com.iget.m5.R;
import com.syvazo.config.LocalKey;

/**
 * A row with no custom binding; it passes -1 for both icon and count and false for both load
 * flags, and all its behaviour is in the click handler.
 */
public class DeviceSettingShareDeviceModel extends BaseDeviceSettingPlugModel {
    public DeviceSettingShareDeviceModel(BaseFragment baseFragment) {
        super(baseFragment, baseFragment.getResources().getString(R.string.device_managent_share_device), -1, -1, false, false);
    }

    @Override
    public void onDo(View v) {
        toShareDevice();
    }

    /**
     * Reads the permission fresh from the current device info on every click, so a role change
     * takes effect the next time the row is tapped; it compares with == against the LocalKey
     * constants.
     */
    public void toShareDevice() {
        if (DeviceInfoHelper.getInstance().getCurrentDeviceInfo().getPermission() == LocalKey.ADMIN) {
            // Built with the activity's application context and shown through its support fragment
            // manager. No title is set, a touch outside dismisses the sheet, and every label is
            // loaded from resources and then passed through Local.s.
            ActionSheet.createBuilder(baseFragment.getDelegateActivity().getApplicationContext(), baseFragment.getDelegateActivity().getSupportFragmentManager())
                    .setTitle(null)
                    .setCancelButtonTitle(Local.s(baseFragment.getResources().getString(R.string.device_management_add_cancel)))
                    .setOtherButtonTitles(
                            Local.s(baseFragment.getResources().getString(R.string.change_permission_admin))
                            , Local.s(baseFragment.getResources().getString(R.string.change_permission_user))
                            , Local.s(baseFragment.getResources().getString(R.string.change_permission_guest))
                    )
                    .setCancelableOnTouchOutside(true)
                    .setListener(new ActionSheet.ActionSheetListener() {

                        @Override
                        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        }

                        @Override
                        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                        }
                    }).show();

        } else if (DeviceInfoHelper.getInstance().getCurrentDeviceInfo().getPermission() == LocalKey.USER) {
            // Same sheet as the admin branch minus the admin option, so a user sees two choices,
            // where index 0 is user and index 1 is guest.
            ActionSheet.createBuilder(baseFragment.getDelegateActivity().getApplicationContext(), baseFragment.getDelegateActivity().getSupportFragmentManager())
                    .setTitle(null)
                    .setCancelButtonTitle(Local.s(baseFragment.getResources().getString(R.string.device_management_add_cancel)))
                    .setOtherButtonTitles(
                            Local.s(baseFragment.getResources().getString(R.string.change_permission_user))
                            , Local.s(baseFragment.getResources().getString(R.string.change_permission_guest))
                    )
                    .setCancelableOnTouchOutside(true)
                    .setListener(new ActionSheet.ActionSheetListener() {

                        @Override
                        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        }

                        @Override
                        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                        }
                    }).show();
        }
    }
}
