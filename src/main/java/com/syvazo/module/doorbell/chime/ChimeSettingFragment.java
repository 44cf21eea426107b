/*
 * Lets the user bind a chime accessory to a doorbell device, and later rename, test, delete or
 * re-bind it. The fromType argument picks the mode: the two add modes show a save button that
 * sends add_chime to the chosen doorbell, while settings mode offers rename, test, delete and
 * doorbell selection. Every action builds a command map and submits it through the current
 * doorbell Device. Results arrive asynchronously in onCmdCallBack, because the fragment registers
 * itself on whichever doorbell is current, moves that registration when the doorbell changes and
 * drops it in onDestroyView. doorbellId and doorbellDevice are the shared state that the save
 * button, the command senders and the callback filter all read.
 */
package com.syvazo.module.doorbell.chime;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dinnet.databinding.FragmentChimeSettingBinding;
import com.syvazo.dscam.DsCamUtils;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.add.ui.BleCheckBluetoothDialog;
import com.syvazo.module.doorbell.add.AddDsDoorbellSetNameFragment;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.module.settting.ui.EdittextDialog;
import com.syvazo.ui.ActionSheet;
import com.syvazo.util.ActivityController;
import com.syvazo.util.Local;
import com.syvazo.util.MapUtils;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChimeSettingFragment extends MyBaseFragment<FragmentChimeSettingBinding> implements IDeviceCallBack {
    private String doorbellId;
    private String chimeId;
    /**
     * The doorbell that every command is submitted to and whose callbacks are received; it may be
     * null when the id has no match, and clickSave checks for that.
     */
    private Device doorbellDevice;
    /**
     * Set only by newInstance and not kept in the arguments bundle, unlike the ids; initView uses
     * it only to prefill the name field.
     */
    private Device chimeDevice;

    /**
     * Overwritten in initView by the argument value; if the bundle lacks "fromType", Bundle.getInt
     * returns 0, which selects FROM_TYPE_ADD_DOORBELL.
     */
    private int fromType = FROM_TYPE_SETTING;

    public static final int FROM_TYPE_ADD_DOORBELL = 0;//添加门铃时用
    public static final int FROM_TYPE_SCAN = 1;//扫描添加时用
    public static final int FROM_TYPE_SETTING = 2;// 门铃设置chime设备


    /**
     * Ids and mode go into the arguments so initView can read them back; the chime Device is
     * handed over through the field instead.
     */
    public static ChimeSettingFragment newInstance(String doorbellId, String chimeId, Device chimeDevice, int fromType) {
        Bundle args = new Bundle();
        args.putString("doorbellId", doorbellId);
        args.putString("chimeId", chimeId);
        args.putInt("fromType", fromType);
        ChimeSettingFragment fragment = new ChimeSettingFragment();
        fragment.setArguments(args);
        fragment.chimeDevice = chimeDevice;
        return fragment;
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_chime_setting;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        doorbellId = getArguments().getString("doorbellId");
        chimeId = getArguments().getString("chimeId");
        fromType = getArguments().getInt("fromType");
        // The lookup can return null, for example when doorbellId is null in scan mode, so the
        // registration and name display below are guarded.
        doorbellDevice = IPCManager.getInstance().getDsDoorbellDeviceByID(doorbellId);
        mBinding.commonBarTitle.setLocalText(getString(R.string.accessory_settings));
        mBinding.modifyPlugsType.setLocalText(getResources().getString(R.string.Chime));
        mBinding.btnSave.setLocalText(getString(R.string.save));
        mBinding.btnTestChime.setLocalText(getString(R.string.test_the_chime));
        mBinding.tvHelp.setLocalText(getString(R.string.siren_help));
        mBinding.modifyPlugsId.setText("ID:" + chimeId);
        if (doorbellDevice != null) {
            doorbellDevice.registerDeviceCallBack(this);
            mBinding.tvDoorbell.setText((String) MapUtils.get(doorbellDevice.getInfo(), "name", ""));
        }
        if (chimeDevice != null) {
            mBinding.etName.setText((String) MapUtils.get(chimeDevice.getInfo(), "name", ""));
        }
        // In add-doorbell mode the doorbell is the one being set up, so its row is hidden and only
        // the name decides, through the watcher, whether saving is allowed.
        if (fromType == FROM_TYPE_ADD_DOORBELL) {
            mBinding.commonBarBack.setVisibility(View.VISIBLE);
            mBinding.commonBarBack.setOnClickListener(v -> {
                removeSelf();
            });
            mBinding.llSaveBtn.setVisibility(View.VISIBLE);
            mBinding.btnSave.setVisibility(View.VISIBLE);
            mBinding.btnSave.setOnClickListener(v -> {
                clickSave();
            });

            mBinding.tvDoorbell.setVisibility(View.GONE);
            mBinding.tvDoorbell.setCompoundDrawables(null, null, null, null);
            // Re-runs refreshSaveBtn after every edit, so clearing the name disables saving again.
            mBinding.etName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    refreshSaveBtn();
                }
            });

        } else if (fromType == FROM_TYPE_SCAN) {
            mBinding.commonBarBack.setVisibility(View.VISIBLE);
            mBinding.commonBarBack.setOnClickListener(v -> {
                removeSelf();
            });
            mBinding.llSaveBtn.setVisibility(View.VISIBLE);
            mBinding.btnSave.setVisibility(View.VISIBLE);
            mBinding.btnSave.setOnClickListener(v1 -> {
                clickSave();
            });
            // Starts disabled, although refreshSaveBtn at the end of initView recomputes the state
            // from the name and doorbellId.
            mBinding.btnSave.setEnabled(false);
            mBinding.btnSave.setAlpha(0.7f);

            // The dimmed colour marks that no doorbell is chosen yet; it turns white once one is
            // selected.
            mBinding.tvDoorbell.setTextColor(ContextCompat.getColor(getContext(), R.color.color_white_03));
            mBinding.tvDoorbell.setOnClickListener(v -> {
                clickDoorbell();
            });
            mBinding.etName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    refreshSaveBtn();
                }
            });
            // With exactly one doorbell it is picked without asking: list size 1 gives index 0,
            // and its id fills doorbellId so that typing a name enables save. With zero or two or
            // more, the user must choose through clickDoorbell.
            if (IPCManager.getInstance().getAllDoorbellDevice() != null && IPCManager.getInstance().getAllDoorbellDevice().size() == 1) {
                doorbellDevice = IPCManager.getInstance().getAllDoorbellDevice().get(0);
                doorbellId = doorbellDevice.getId();
                if (doorbellDevice != null) {
                    doorbellDevice.registerDeviceCallBack(this);
                }
                mBinding.tvDoorbell.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                mBinding.tvDoorbell.setText((String) MapUtils.get(doorbellDevice.getInfo(), "name", ""));
            }
        } else if (fromType == FROM_TYPE_SETTING) {
            // In settings mode the name field is not focusable; edits go through
            // showChangeNameDialog, which submits each rename at once instead of waiting for a
            // save.
            mBinding.commonBarBack.setVisibility(View.VISIBLE);
            mBinding.commonBarBack.setOnClickListener(v -> {
                removeSelf();
            });
            mBinding.commonBarRightIcon.setVisibility(View.VISIBLE);
            mBinding.commonBarRightIcon.setOnClickListener(v -> {
                clickMoreSetting();
            });
            mBinding.tvDoorbell.setOnClickListener(v -> {
                clickDoorbell();
            });
            mBinding.llTestChime.setVisibility(View.VISIBLE);
            mBinding.etName.setFocusable(false);
            mBinding.etName.setOnClickListener(v -> {
                showChangeNameDialog();
            });
            mBinding.tvHelp.setOnClickListener(v -> {
                showHelpDialog();
            });
            mBinding.btnTestChime.setOnClickListener(v -> {
                testChime();
            });
        }
        // Sets the initial button state for every mode, from the prefilled name and whatever
        // doorbellId is known by now.
        refreshSaveBtn();
    }

    @Override
    public void initData() {
        super.initData();
    }

    public void showChangeNameDialog() {
        EdittextDialog.createBuilder(getDelegateActivity())
                .setOk(getResources().getString(R.string.Confirm))
                .setCancel(getResources().getString(R.string.Cancel))
                .setDefaultName(mBinding.etName.getText().toString())
                .setContent(getResources().getString(R.string.rename_accessory))
                .setAutoDismiss(false)
                .setOKListener(new EdittextDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick(EdittextDialog dialog, String string) {
                        // setAutoDismiss(false) keeps the dialog open, so an empty entry is
                        // ignored and the user can retype.
                        if (TextUtils.isEmpty(string)) {
                            return;
                        }
                        dialog.dismiss();
                        mBinding.etName.setText(string);
                        saveName();
                    }
                }).preBuilder().show();
    }

    /**
     * Uses the loading variant with an error alert; its failure branch in onCmdCallBack closes it
     * through closeTimeOutLoadinFramgmentWithErrorAlert.
     */
    private void saveName() {
        showTimeOutLoadinFramgmentWithErrorAlert();
        Map<String, Object> data = new HashMap<>();
        data.put("cmd", "rename_chime");
        data.put("chime_id", chimeId);
        data.put("chime_name", mBinding.etName.getText().toString());
        doorbellDevice.submit(data);
    }

    private void showHelpDialog() {
        AlertDialog dialog = AlertDialog.createBuilder(getContext())
                .setContent(Local.s(getString(R.string.chime_help)))
                .setOk(Local.s(getString(R.string.know_it)))
                .preBuilder();
        dialog.show();
    }

    /**
     * Success or failure comes back as "test_chime" in onCmdCallBack, which closes this loading
     * view.
     */
    private void testChime() {
        showTimeOutLoadinFramgment();
        Map<String, Object> data = new HashMap<>();
        data.put("cmd", "test_chime");
        data.put("chime_id", chimeId);
        doorbellDevice.submit(data);
    }

    /**
     * Reached only from the save button, which refreshSaveBtn enables once a doorbellId is set;
     * the null check still covers an id that has no matching Device.
     */
    private void clickSave() {
        if (doorbellDevice == null) {
            showTip(R.string.failed_try_again);
            return;
        }
        showTimeOutLoadinFramgment();
        Map<String, Object> data = new HashMap<>();
        data.put("cmd", "add_chime");
        data.put("chime_id", chimeId);
        data.put("chime_rfid", "0014");
        data.put("chime_name", mBinding.etName.getText().toString());
        doorbellDevice.submit(data);
    }

    /**
     * Builds the sheet titles in the same order as getAllDoorbellDevice, so a clicked index maps
     * back to a device at the same position.
     */
    private void clickDoorbell() {
        List<String> doorbellNameList = new ArrayList<>();
        for (Device device : IPCManager.getInstance().getAllDoorbellDevice()) {
            doorbellNameList.add((String) MapUtils.get(device.getInfo(), "name", ""));
        }
        ActionSheet.createBuilder(getDelegateActivity().getApplicationContext(), getDelegateActivity().getSupportFragmentManager())
                .setTitle(false)
                .setCancelButtonTitle(Local.s(getResources().getString(R.string.device_management_add_cancel)))
                .setOtherButtonTitles(doorbellNameList.toArray(new String[]{}))
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {

                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        Log.d(TAG, "onOtherButtonClick: " + index);
                        try {
                            List<Device> mallDoorbellDevice = IPCManager.getInstance().getAllDoorbellDevice();
                            // Bounds check against a fresh copy of the list: if doorbells were
                            // removed after the sheet opened, an index of 2 with only two devices
                            // is ignored.
                            if (mallDoorbellDevice != null && mallDoorbellDevice.size() > 0 && mallDoorbellDevice.size() > index) {
                                Device device = mallDoorbellDevice.get(index);
                                // In settings mode a chime stays on its doorbell: picking a
                                // different one only shows a tip, while picking the same one
                                // continues.
                                if (fromType == FROM_TYPE_SETTING && !TextUtils.isEmpty(doorbellId) && !device.getId().equals(doorbellId)) {
                                    showChangeChimeDoorbellTip();
                                    return;
                                }
                                // Compares the shown name with the device now at that index; if
                                // the list was reordered after the sheet opened, the names differ
                                // and the click does nothing.
                                if (doorbellNameList.get(index).equals(MapUtils.get(device.getInfo(), "name", ""))) {
                                    // An offline doorbell is refused before any state changes, so
                                    // the previous selection stays as it was.
                                    if (!DsCamUtils.isDeviceConnected(device)) {
                                        showTip(R.string.add_chime_doorbell_offline_tip);
                                        return;
                                    }
                                    // Unregisters from the old doorbell first, so its callbacks no
                                    // longer reach the id filter in onCmdCallBack after the
                                    // switch.
                                    if (doorbellDevice != null) {
                                        doorbellDevice.unregisterDeviceCallBack(ChimeSettingFragment.this);
                                    }
                                    doorbellId = device.getId();
                                    // Looked up again by id rather than using the list entry,
                                    // matching how initView gets the doorbell.
                                    doorbellDevice = IPCManager.getInstance().getDsDoorbellDeviceByID(doorbellId);
                                    if (doorbellDevice != null) {
                                        doorbellDevice.registerDeviceCallBack(ChimeSettingFragment.this);
                                    }
                                    mBinding.tvDoorbell.setText(doorbellNameList.get(index));
                                    mBinding.tvDoorbell.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                                    refreshSaveBtn();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).show();
    }

    /**
     * Both a name and a doorbell are required: name "Hall" with a doorbellId set gives alpha 1 and
     * enabled, while an empty name or a missing id gives alpha 0.7 and disabled.
     */
    private void refreshSaveBtn() {
        if (!TextUtils.isEmpty(mBinding.etName.getText().toString()) && !TextUtils.isEmpty(doorbellId)) {
            mBinding.btnSave.setAlpha(1f);
            mBinding.btnSave.setEnabled(true);
        } else {
            mBinding.btnSave.setAlpha(0.7f);
            mBinding.btnSave.setEnabled(false);
        }
    }

    /**
     * The sheet has a single item, Delete, so index 0 is the only value that starts deletion.
     */
    private void clickMoreSetting() {
        ActionSheet.createBuilder(getDelegateActivity().getApplicationContext(), getDelegateActivity().getSupportFragmentManager())
                .setTitle(false)
                .setCancelButtonTitle(Local.s(getResources().getString(R.string.device_management_add_cancel)))
                .setLastButtonTextColor(getContext().getResources().getColor(R.color.color_del_button_text))
                .setOtherButtonTitles(Local.s(getString(R.string.delete)))
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {

                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        if (index == 0) {
                            showConfirmDelDialog();
                        }

                    }
                }).show();
    }

    private void showConfirmDelDialog() {
        AlertDialog.createBuilder(getDelegateActivity())
                .setOk(getResources().getString(R.string.ok))
                .setCancel(getResources().getString(R.string.cancel))
                .setContent(getResources().getString(R.string.smart_plugs_list_delete_confirm))
                .setOKListener(new AlertDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        // The loading view is shown here and again inside deleteDevice; the
                        // "del_chime" failure branch closes it with the error alert.
                        showTimeOutLoadinFramgmentWithErrorAlert();
                        deleteDevice();
                    }
                }).preBuilder().show();
    }

    /**
     * The chime is removed by id through the doorbell; on success the callback posts a list
     * refresh and closes this page.
     */
    private void deleteDevice() {
        showTimeOutLoadinFramgment();
        Map<String, Object> data = new HashMap<>();
        data.put("cmd", "del_chime");
        data.put("chime_id", chimeId);
        doorbellDevice.submit(data);
    }

    /**
     * A plain message dialog with one OK button that only dismisses it.
     */
    private void showTip(int tip) {
        AlertDialog.createBuilder(getDelegateActivity())
                .setOk(getResources().getString(R.string.ok))
                .setContent(getResources().getString(tip))
                .setOKListener(new AlertDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                    }
                }).preBuilder().show();
    }

    private void showChangeChimeDoorbellTip() {
        AlertDialog.createBuilder(getDelegateActivity())
                .setOk(getResources().getString(R.string.know_it))
                .setContent(getResources().getString(R.string.change_chime_doorbell_tip))
                .setOKListener(new AlertDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                    }
                }).preBuilder().show();
    }

    /**
     * Both buttons dismiss the dialog and close this page, so the user cannot retry the add from
     * here.
     */
    public void showChimeHaveBindedTip() {
        BleCheckBluetoothDialog mBleCheckBluetoothDialog = new BleCheckBluetoothDialog(getDelegateActivity(), 6);
        mBleCheckBluetoothDialog.setOnBtnClickListener(new BleCheckBluetoothDialog.OnBtnClickListener() {
            @Override
            public void clickOk() {
                mBleCheckBluetoothDialog.dismiss();
                removeSelf();
            }

            @Override
            public void clickCanal() {
                mBleCheckBluetoothDialog.dismiss();
                removeSelf();
            }
        });
        mBleCheckBluetoothDialog.show();
    }

    /**
     * Drops the registration on whichever doorbell is current at that moment, which after a switch
     * is the newly chosen one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (doorbellDevice != null) {
            doorbellDevice.unregisterDeviceCallBack(this);
        }
    }

    /**
     * All registered doorbells' results come through here, so anything whose id is not the current
     * doorbellId is ignored.
     */
    @Override
    public void onCmdCallBack(String id, String cmd, Map map) {
        if (!id.equals(doorbellId)) {
            return;
        }
        Log.d(TAG, "onCmdCallBack: " + cmd);
        // The result is handled on the UI thread, because the handlers change views and dialogs.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The map must hold an Integer "status"; 1 means success in every branch below.
                int status = (int) map.get("status");
                switch (cmd) {
                    case "add_chime":
                        if (status == 1) {
                            // The event carries the chime id and the name the user typed, and is
                            // posted before the page closes.
                            EventBus.getDefault().post(new ChimeAddEvent(chimeId, mBinding.etName.getText().toString()));
                            //扫描后添加，添加成功后关闭当前页面
                            if (fromType == FROM_TYPE_SCAN) {
                                closeLoadingFragment();
                                removeSelf();
                                //添加门铃时添加，添加成功直接退出到指定页面
                            } else if (fromType == FROM_TYPE_ADD_DOORBELL) {
                                // After closing itself, it goes back to the add-doorbell name page
                                // if it is on the stack, otherwise to the chime list; if neither
                                // is found, only this page is removed.
                                removeSelf();
                                closeLoadingFragment();
                                if (ActivityController.getInstance().getFragment(AddDsDoorbellSetNameFragment.class) != null) {
                                    getDelegateActivity().removeToFragment(AddDsDoorbellSetNameFragment.class.getName());
                                } else if (ActivityController.getInstance().getFragment(ChimeListFragment.class) != null) {
                                    getDelegateActivity().removeToFragment(ChimeListFragment.class.getName());
                                }
                            }
                        } else if (status == -1) {
                            closeLoadingFragment();
                            showChimeHaveBindedTip();
                        } else {
                            closeLoadingFragment();
                            showTip(R.string.failed_try_again);
                        }
                        break;
                    // There is no break here, so a rename result runs the "del_chime" branch: on
                    // success it posts a list refresh and closes this page as well.
                    case "rename_chime":

                    case "del_chime":
                        if (status == 1) {
                            EventBus.getDefault().post(new ChimeListRefreshEvent());
                            closeLoadingFragment();
                            removeSelf();
                        } else {
                            closeTimeOutLoadinFramgmentWithErrorAlert();
                        }
                        break;
                    // A successful test only closes the loading view; the page stays open for
                    // further tests.
                    case "test_chime":
                        if (status == 1) {
                            closeLoadingFragment();
                        } else {
                            closeTimeOutLoadinFramgmentWithErrorAlert();
                        }
                        break;
                }
            }
        });
    }
}
