/*
 * Shows an edit screen for one plug or light described by the parcelable Builder passed in the
 * arguments. In add mode the name field is edited in place and saved with a button. Otherwise the
 * name is changed through a dialog, and an action sheet offers deletion. Save and delete both look
 * up the Device by the builder's id, register this fragment as its command callback and submit a
 * map with a "cmd" key. onCmdCallBack then closes the loading view and leaves the screen on status
 * 1. Removal of the loaded device from the home list also closes the screen, and onDestroyView
 * undoes both registrations.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dincore.common.IDeviceListChangeListener;
import com.syvazo.dinnet.databinding.ModifyTuyaLayoutBinding;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module_home.DinSDK;
import com.syvazo.ui.ActionSheet;
import com.syvazo.util.Local;
import com.syvazo.util.RegxUtil;
import com.iget.m5.R;

import java.util.HashMap;
import java.util.Map;

public class ModifyTuyaFragment extends MyBaseFragment<ModifyTuyaLayoutBinding> implements IDeviceCallBack, IDeviceListChangeListener {

    /**
     * Type strings compared with builder.getType() in initData to choose the type label; only
     * smart_plugin can also show the power-statistics entry.
     */
    public static final String TUYA_SMART_PLUGIN = "smart_plugin";

    public static final String TUYA_LIGHT = "light";

    /**
     * Stays null until toSave or the delete confirmation finds the device by id; it is the device
     * unregistered in onDestroyView and the one whose id filters callbacks.
     */
    private Device device;
    /**
     * Name last submitted with set_name; assigned only after the input has passed the empty and
     * RegxUtil checks.
     */
    private String newName;

    private Builder builder;

    /**
     * Stores the builder under the "data" key that initData reads back; without it the screen
     * removes itself on first data load.
     */
    public static ModifyTuyaFragment newInstance(Builder builder) {
        ModifyTuyaFragment modifyPlugsFragment = new ModifyTuyaFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", builder);
        modifyPlugsFragment.setArguments(bundle);
        return modifyPlugsFragment;
    }


    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.modify_tuya_layout;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        mBinding.commonBarBack.setOnClickListener(v -> removeSelf());
        mBinding.commonBarRightIcon.setOnClickListener(v -> showMoreActionDialog());
        mBinding.btnSave.setOnClickListener(v -> toSave());
        mBinding.modifyPlugsMoreSetting.setOnClickListener(v -> toElectric());
    }


    @Override
    public void initData() {
        super.initData();

        mBinding.commonBarTitle.setLocalText(getResources().getString(R.string.modify_plugs_title));
        mBinding.btnSave.setLocalText(getString(R.string.save));
        mBinding.modifyPlugsInput.setHint(Local.s(getResources().getString(R.string.modifyaccessoryhint)));
        mBinding.modifyPlugsMoreSetting.setLocalText(getResources().getString(R.string.tuya_power));
        // Relies on arguments set by newInstance; with a null builder the screen removes itself
        // and returns before registering the device list listener below.
        builder = getArguments().getParcelable("data");
        if (builder == null) {
            removeSelf();
            return;
        }
        if (builder.isShowDelete()) {
            mBinding.commonBarRightIcon.setVisibility(View.VISIBLE);
        } else {
            mBinding.commonBarRightIcon.setVisibility(View.GONE);
        }
        // Add mode edits in place and saves with the button; edit mode makes the field
        // non-focusable with an edit icon, so a tap opens the rename dialog instead of the
        // keyboard.
        if (builder.isAdd()) {
            mBinding.btnSave.setVisibility(View.VISIBLE);
        } else {
            mBinding.btnSave.setVisibility(View.GONE);
            mBinding.modifyPlugsInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_nav_edit, 0);
            mBinding.modifyPlugsInput.setFocusable(false);
            mBinding.modifyPlugsInput.setOnClickListener(v -> showChangeNameDialog());
        }
        if (!TextUtils.isEmpty(builder.getName())) {
            mBinding.modifyPlugsInput.setText(builder.getName());
        }
        // Hidden by default; only a smart_plugin that is not being added shows the power entry,
        // and a type matching neither constant keeps the layout's own type label.
        mBinding.modifyPlugsMoreSetting.setVisibility(View.GONE);
        if (TUYA_SMART_PLUGIN.equals(builder.getType())) {
            mBinding.modifyPlugsType.setLocalText(getResources().getString(R.string.tuya_smart_plugin));
            if (!builder.isAdd()) {
                mBinding.modifyPlugsMoreSetting.setVisibility(View.VISIBLE);
            }
        } else if (TUYA_LIGHT.equals(builder.getType())) {
            mBinding.modifyPlugsType.setLocalText(getResources().getString(R.string.tuya_color_light));
        }
        // Reached only after the builder check passes; onDestroyView removes this registration.
        DinSDK.getHomeInstance().registerDeviceListChangeListener(this);
    }


    /**
     * Trims the input and rejects an empty or RegxUtil-illegal name with a toast; otherwise it
     * sends set_name, and the result arrives in onCmdCallBack. For example, "  Lamp  " is sent as
     * "Lamp".
     */
    public void toSave() {
        String name = mBinding.modifyPlugsInput.getText().toString().trim();
        if (!TextUtils.isEmpty(name) && RegxUtil.isLegalName(name)) {
            // The loading view is shown before the lookup, so the early return below has to close
            // it again.
            showTimeOutLoadinFramgmentWithErrorAlert();
            newName = name;
            device = DinSDK.getHomeInstance().getDevice(builder.getId());
            if (device == null) {
                Log.e(TAG, "toSave: device is null");
                closeTimeOutLoadinFramgmentWithErrorAlert();
                showErrorToast();
                return;
            }
            // Registered before submit so the reply can reach onCmdCallBack.
            device.registerDeviceCallBack(this);
            Map data = new HashMap<>();

            data.put("cmd", "set_name");
            data.put("name", newName);
            device.submit(data);
        } else {
            getMainActivity().showTopToast(R.drawable.icon_toast_fail, Local.s(getString(R.string.name_format_error_prefix)) + getString(R.string.name_format_error_char));
        }
    }


    /**
     * Asks for confirmation first; only the OK button looks up the device and sends delete_device,
     * whose reply is handled by onCmdCallBack like set_name.
     */
    public void toDeleteItem() {

        AlertDialog.createBuilder(getDelegateActivity())
                .setOk(getResources().getString(R.string.smart_plugs_list_delete_yes))
                .setCancel(getResources().getString(R.string.smart_plugs_list_delete_no))
                .setContent(getResources().getString(R.string.smart_plugs_list_delete_confirm))
                .setOKListener(new AlertDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        showTimeOutLoadinFramgmentWithErrorAlert();
                        device = DinSDK.getHomeInstance().getDevice(builder.getId());
                        if (device == null) {
                            Log.e(TAG, "toDeleteItem: device is null");
                            closeTimeOutLoadinFramgmentWithErrorAlert();
                            showErrorToast();
                            return;
                        }
                        // ModifyTuyaFragment.this is required because plain this here is the
                        // anonymous OK callback.
                        device.registerDeviceCallBack(ModifyTuyaFragment.this);
                        Map data = new HashMap<>();
                        data.put("cmd", "delete_device");
                        device.submit(data);
                    }
                }).preBuilder().show();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the external callback and both listener registrations so the SDK stops calling
        // into a fragment whose view is gone.
        if (callBack != null) {
            callBack = null;
        }
        DinSDK.getHomeInstance().unRegisterDeviceListChangeListener(this);
        // device is still null if neither save nor delete ran, and in that case nothing was
        // registered on it.
        if (device != null) {
            device.unregisterDeviceCallBack(this);
        }
    }

    /**
     * Replies for other device ids are ignored. For set_name or delete_device, status 1 closes the
     * screen and any other value shows an error toast; the UI work is posted with runOnUiThread.
     */
    @Override
    public void onCmdCallBack(String id, final String cmd, Map map) {

        if (!device.getId().equals(id)) {
            return;
        }
        closeTimeOutLoadinFramgmentWithErrorAlert();
        // The status is unboxed from the map's Object value; only 1 counts as success in the
        // switch below.
        final int status = (int) map.get("status");
        Log.d(TAG, "onCmdCallBack: " + map.get("errorMessage"));
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Other commands match no case and change nothing, though the loading view was
                // already closed above.
                switch (cmd) {
                    case "set_name":
                    case "delete_device":
                        if (status == 1) {
                            removeSelf();
                        } else {

                            showErrorToast();


                        }
                        break;
                }
            }
        });


    }


    @Override
    public void onDeviceAdd(Device device) {


    }

    @Override
    public void onDeviceRemove(String id) {
        // Listener is registered before any device is loaded, so ignore removals until then
        if (device == null || !device.getId().equals(id)) {

            return;
        }
        // Closes the loading view and the screen when the loaded device leaves the home list;
        // either this or the delete reply can end the screen.
        closeTimeOutLoadinFramgmentWithErrorAlert();

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeSelf();

            }
        });

    }

    private ICallBack callBack;

    public ICallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(ICallBack callBack) {
        this.callBack = callBack;
    }


    /**
     * Result callbacks for delete and rename, held in callBack through setCallBack.
     */
    public interface ICallBack {

        public void onDeletePlug(String addr);

        public void onChangeName(int staus, String name);
    }

    /**
     * Opens the statistics screen for the builder's id; reachable only from the power entry, which
     * initData shows for an existing smart_plugin.
     */
    public void toElectric() {
        getMainActivity().addCommonFragment(TuyaElectricStatisticsFragment.newInstance(builder.getId()));
    }

    /**
     * The dialog is prefilled with the current name and does not dismiss itself, so each branch
     * dismisses it. A valid name is copied into the field and saved through toSave, which trims
     * and checks it again.
     */
    public void showChangeNameDialog() {

        EdittextDialog
                .createBuilder(getDelegateActivity()).setOk(getResources().getString(R.string.Confirm)).setCancel(getResources().getString(R.string.Cancel))
                .setDefaultName(mBinding.modifyPlugsInput.getText().toString())
                .setContent(getResources().getString(R.string.rename_accessory))
                .setAutoDismiss(false)
                .setOKListener(new EdittextDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick(EdittextDialog dialog, String name) {
                        if (!TextUtils.isEmpty(name) && RegxUtil.isLegalName(name)) {
                            dialog.dismiss();
                            mBinding.modifyPlugsInput.setText(name);
                            toSave();
                        } else {
                            getMainActivity().showTopToast(R.drawable.icon_toast_fail, Local.s(getString(R.string.name_format_error_prefix)) + getString(R.string.name_format_error_char));
                            dialog.dismiss();
                        }
                    }
                }).preBuilder().show();

    }


    /**
     * The action sheet has one other button, Delete, at index 0; choosing it opens toDeleteItem's
     * confirmation.
     */
    public void showMoreActionDialog() {
        ActionSheet.createBuilder(getDelegateActivity().getApplicationContext(), getDelegateActivity().getSupportFragmentManager())
                .setTitle(false)
                .setCancelButtonTitle(Local.s(getResources().getString(R.string.cancel)))
                .setOtherButtonTitles(Local.s(getResources().getString(R.string.delete)))
                .setLastButtonTextColor(getContext().getResources().getColor(R.color.color_del_button_text))
                .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                if (index == 0) {
                    toDeleteItem();
                }
            }
        }).show();
    }


}
