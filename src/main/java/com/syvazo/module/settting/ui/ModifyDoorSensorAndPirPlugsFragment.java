/*
 * Shows one accessory's settings screen: its ID, type label and name, plus its block mode, chime
 * target and always-push setting for the accessory types that support them. The screen is built in
 * onCreateView, where binding the views, reading the Builder from the arguments and looking up the
 * Device run in a fixed order. Each change (rename, delete, block mode, chime) is sent with
 * Device.submit, and the fragment shows a loading view and sets isSelfOperate. The panel's reply
 * comes back through onCmdCallBack, which updates the views and notifies the optional ICallBack.
 * Chime selection runs in another fragment and returns as a SmartButtonActionChangeEvent through
 * EventBus.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.model.SmartButtonActionChangeEvent;
import com.syvazo.model.SmartButtonSceneData;
import com.syvazo.model.SmartButtonTargetData;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.ui.event.PluginDeleteEvent;
import com.syvazo.module_home.DinHome;
import com.syvazo.panel.common.PanelParamsHelper;
import com.syvazo.ui.ActionSheet;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDJSONUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.syvazo.util.RegxUtil;
import com.syvazo.util.SmartButtonUtil;
import com.iget.m5.R;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for its own mode ActionSheet and as the device command callback, so both
 * user choices and panel replies come back into this one instance.
 */
public class ModifyDoorSensorAndPirPlugsFragment extends BaseFragment implements ActionSheet.ActionSheetListener, IDeviceCallBack {
    @BindView(R.id.modify_plugs_id)
    TextView modifyPlugsId;

    @BindView(R.id.modify_plugs_type)
    LocalTextView modifyPlugsType;
    @BindView(R.id.modify_plugs_input)
    EditText modifyPlugsInput;
    @BindView(R.id.btn_user_setting_back)
    ImageView btnUserSettingBack;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.common_bar_right_icon)
    ImageView commonBarTitleRightIcon;
    /**
     * Save button, shown only when builder.isAdd() is true; it starts disabled and the TextWatcher
     * in initView enables it only while the name field is non-empty.
     */
    @BindView(R.id.btn_save)
    LocalCustomButton commonBarLeftIcon;

    /**
     * Read from the fragment arguments in initData; its data string is parsed into mData, and the
     * chime and push-status handlers write updated JSON back into it.
     */
    private Builder builder;

    @BindView(R.id.modify_plugs_mode_setting)
    LocalTextView modifyPlugsModeSetting;
    @BindView(R.id.modify_plugs_current_mode)
    LocalTextView modifyPlugsCurrentMode;
    @BindView(R.id.modify_plugs_hint)
    LocalTextView modifyPlugsHint;
    @BindView(R.id.modify_plugs_mode_setting_l)
    RelativeLayout modifyPlugsModeSettingL;
    @BindView(R.id.plugin_status_hint)
    LocalTextView pluginStatusHint;
    @BindView(R.id.modify_plugs_chime_setting)
    LocalTextView modifyPlugsChimeSetting;
    @BindView(R.id.modify_plugs_chime_setting_back)
    ImageView modifyPlugsChimeSettingBack;
    @BindView(R.id.modify_plugs_chime_setting_current_mode)
    LocalTextView modifyPlugsChimeSettingCurrentMode;
    @BindView(R.id.modify_plugs_chime_setting_l)
    RelativeLayout modifyPlugsChimeSettingL;
    private Unbinder unbinder;
    private Device mPluginDevice;
    /**
     * Set to true just before each submit from this screen; onCmdCallBack uses it to tell a reply
     * to our own request apart from an unsolicited push-status update, and clears it once a reply
     * is handled.
     */
    private boolean isSelfOperate;
    /**
     * Block mode: 0 normal, 1 tamper alarm, 2 block plugin, 3 chime, matching the cases in
     * updataMode. Each action sets it before submitting, so the success reply's updataMode and
     * onBlockModeChange report the requested mode.
     */
    private int mCurrentMode = 0;
    /**
     * Parsed copy of builder's data JSON; holds "block", "push_status" and the chime settings
     * object under key "0".
     */
    private JSONObject mData;
    /**
     * Only set when the plugin ID starts with "!"; otherwise it stays null and the always-push row
     * stays hidden.
     */
    private String sType;
    private ICallBack callBack;
    private String sendID;
    @BindView(R.id.rl_always_push_status)
    RelativeLayout rlAlwaysPushStatus;
    @BindView(R.id.modify_plugs_always_push_status)
    LocalTextView modifyPlugsAlwaysPushStatus;
    @BindView(R.id.modify_plugs_always_push_status_value)
    LocalTextView modifyPlugsAlwaysPushStatusValue;
    /**
     * Last push_status value read from mData by updateAlwaysPushSettingVisible.
     */
    private boolean mAlwaysPush;

    public ICallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(ICallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Stores the Builder under the "data" key, which initData reads back with getParcelable.
     */
    public static ModifyDoorSensorAndPirPlugsFragment newInstance(Builder builder) {
        ModifyDoorSensorAndPirPlugsFragment modifyPlugsFragment = new ModifyDoorSensorAndPirPlugsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", builder);
        modifyPlugsFragment.setArguments(bundle);
        return modifyPlugsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before initView and initData run, because both use the bound fields.
        // initData must also run before findDevice, since builder is first assigned in initData.
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.modify_door_sensor_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        initView(rootView, savedInstanceState);
        initData();
        findDevice();
        return rootView;
    }

    /**
     * Leaves mPluginDevice null when the ID is empty or DinHome has no such device; every submit
     * path checks for null and shows an error toast instead. The callback registered here is
     * removed in onDestroyView.
     */
    private void findDevice() {
        String pluginId = builder.getId();
        if (!TextUtils.isEmpty(pluginId)) {
            Device pluginDevice = DinHome.getInstance().getDevice(pluginId);
            mPluginDevice = pluginDevice;
            if (pluginDevice != null) {
                pluginDevice.registerDeviceCallBack(this);
            }
        }
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        // Starts disabled so an empty name cannot be saved before the user types anything.
        commonBarLeftIcon.setEnabled(false);
        modifyPlugsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                commonBarLeftIcon.setEnabled(s.length() > 0);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        commonBarTitle.setLocalText(getResources().getString(R.string.modify_plugs_title));
        commonBarLeftIcon.setLocalText(getString(R.string.save));
        modifyPlugsInput.setHint(Local.s(getResources().getString(R.string.modifyaccessoryhint)));
        modifyPlugsChimeSetting.setLocalText(getString(R.string.select_chime));
        modifyPlugsAlwaysPushStatus.setLocalText(getString(R.string.modify_plugs_always_push_status));

        // builder is assigned here from the arguments and then used for the rest of setup.
        if ((builder = getArguments().getParcelable("data")) == null) {
            removeSelf();
        }

        String id = builder.getId();
        builder.isOffical();

        if (builder.isShowDelete()) {
            commonBarTitleRightIcon.setVisibility(View.VISIBLE);
        } else {
            commonBarTitleRightIcon.setVisibility(View.GONE);
        }

        // In edit mode the field cannot take focus; tapping it opens the rename dialog, which
        // saves right away instead of waiting for the Save button.
        if (builder.isAdd()) {
            commonBarLeftIcon.setVisibility(View.VISIBLE);
        } else {
            commonBarLeftIcon.setVisibility(View.GONE);
            modifyPlugsInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_nav_edit, 0);
            modifyPlugsInput.setFocusable(false);
            modifyPlugsInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showChangeNameDialog();
                }
            });
        }

        modifyPlugsModeSetting.setLocalText(getResources().getString(R.string.modify_plugs_mode_setting));
        // Hidden by default; only the "!"-prefixed branch below shows it, for the listed stype
        // values.
        modifyPlugsModeSettingL.setVisibility(View.GONE);

        try {
            mData = new JSONObject(builder.getData());
            DDLog.d(TAG, mData.toString());

            String localsType = "";
            // The type label comes from the first source that applies: decodeid if present,
            // otherwise stype when the ID starts with "!", otherwise the ID itself.
            if (!TextUtils.isEmpty(DDJSONUtil.getString(mData, "decodeid"))) {
                localsType = CommonDataUtil.getInstance().getSTypeByDecodeid(DDJSONUtil.getString(mData, "decodeid"));
            } else if (builder.getId().startsWith("!")) {
                sType = DDJSONUtil.getString(mData, "stype");
                sendID = DDJSONUtil.getString(mData, "sendid");
                localsType = CommonDataUtil.getInstance().getASKNameByBSType(sType);
                if (!TextUtils.isEmpty(sType)){
                    if (sType.equals("1C") || sType.equals("11")){
                        modifyPlugsInput.setText(getMainActivity().getResources().getString(R.string.door_sensor_modify_view));
                    }
                }
                if (sType.equals("36") || sType.equals("38") || sType.equals("3D") || sType.equals("2C") ||  "3F".equals(sType)) { // 处理门磁
                    modifyPlugsModeSettingL.setVisibility(View.VISIBLE);
                    // A missing "block" key counts as mode 0 (normal).
                    mCurrentMode = DDJSONUtil.getInt(mData, "block", 0);
                    updataMode();
                }
            } else {
                localsType = CommonDataUtil.getInstance().getSTypeByID(builder.getId());
            }
            modifyPlugsType.setLocalText(localsType);
            // With no stored name the field shows the localized type label plus the ID, e.g. label
            // "X" and ID "P1" give "X_P1".
            if (!TextUtils.isEmpty(builder.getName())) {
                modifyPlugsInput.setText(builder.getName());
            } else {
                modifyPlugsInput.setText(Local.s(localsType) + "_" + builder.getId());
            }
        } catch (JSONException e) {
        }


        // Offline takes precedence: a device that is both offline and low on power shows only the
        // offline hint.
        if (builder.isOffline() || builder.isLowPower()) {
            pluginStatusHint.setVisibility(View.VISIBLE);
            if (builder.isOffline()) {
                pluginStatusHint.setLocalText(getResources().getString(R.string.plugin_offline_hint));
            } else {
                pluginStatusHint.setLocalText(getResources().getString(R.string.plugin_lowpower_hint));
            }
        } else {
            pluginStatusHint.setVisibility(View.GONE);
        }

        modifyPlugsId.setText("ID:" + id);
    }

    /**
     * Refreshes the mode text, the hint, the chime row and the always-push row from mCurrentMode
     * and mData. It runs during setup and again after each successful plugin_configblock reply.
     */
    private void updataMode() {
        switch (mCurrentMode) {
            case 1:
                modifyPlugsCurrentMode.setLocalText(getResources().getString(R.string.block_mode_tamper_alarm));
                modifyPlugsHint.setLocalText(getResources().getString(R.string.block_mode_tamper_alarm_hint));
                modifyPlugsChimeSettingL.setVisibility(View.GONE);
                modifyPlugsHint.setVisibility(View.VISIBLE);
                updateAlwaysPushSettingVisible();
                break;
            case 2:
                modifyPlugsCurrentMode.setLocalText(getResources().getString(R.string.block_mode_plugin));
                modifyPlugsHint.setLocalText(getResources().getString(R.string.block_mode_block_plugin_hint));
                modifyPlugsChimeSettingL.setVisibility(View.GONE);
                modifyPlugsHint.setVisibility(View.VISIBLE);
                updateAlwaysPushSettingVisible();
                break;
            case 3:
                modifyPlugsCurrentMode.setLocalText(getResources().getString(R.string.block_mode_chime));
                modifyPlugsHint.setLocalText(getResources().getString(R.string.block_mode_chime_hint));
                modifyPlugsHint.setVisibility(View.VISIBLE);
                // Chime settings live in the nested object under key "0", written by
                // onEventMainThread.
                JSONObject blockChimeData = DDJSONUtil.getJSONObject(mData, "0");
                updateAlwaysPushSettingVisible();
                // If no chime object is stored, the method returns here, leaving the chime row's
                // visibility as it was.
                if (blockChimeData != null && blockChimeData.length() > 0) {
                    String blockChimeName = DDJSONUtil.getString(blockChimeData, "name");
                    String blockChimePluginId = DDJSONUtil.getString(blockChimeData, "pluginid");
                    // With no stored chime name, a label is built from the target's decodeid, then
                    // its stype if its ID starts with "!", otherwise from its ID. The result is
                    // the label plus "_" plus the target ID.
                    if (TextUtils.isEmpty(blockChimeName)) {
                        String blockChimeLocalsType = blockChimeName;
                        if (!TextUtils.isEmpty(DDJSONUtil.getString(blockChimeData, "decodeid"))) {
                            blockChimeLocalsType = CommonDataUtil.getInstance().getSTypeByDecodeid(DDJSONUtil.getString(blockChimeData, "decodeid"));
                        }
                        if (!TextUtils.isEmpty(blockChimePluginId)) {
                            if (blockChimePluginId.startsWith("!")) {
                                String blockChimesType = DDJSONUtil.getString(blockChimeData, "stype");
                                if (!TextUtils.isEmpty(blockChimesType)) {
                                    blockChimeLocalsType = CommonDataUtil.getInstance().getASKNameByBSType(blockChimesType);
                                }
                            } else {
                                blockChimeLocalsType = CommonDataUtil.getInstance().getSTypeByID(blockChimePluginId);
                            }
                        }
                        blockChimeName=Local.s(blockChimeLocalsType) + "_" + blockChimePluginId;
                    }
                    modifyPlugsChimeSettingCurrentMode.setText(blockChimeName);
                    modifyPlugsChimeSettingL.setVisibility(View.VISIBLE);
                } else {
                    return;
                }
                break;

            // Any mode value other than 1, 2 or 3 is shown as normal.
            default:
                modifyPlugsCurrentMode.setLocalText(getResources().getString(R.string.block_mode_normal));
                modifyPlugsChimeSettingL.setVisibility(View.GONE);
                modifyPlugsHint.setVisibility(View.GONE);
                updateAlwaysPushSettingVisible();
                break;
        }
    }

    /**
     * The row is visible only for stype "38" or "3D" in mode 0 or 1. In every other case it falls
     * through to GONE. The shown value is read fresh from mData each time, so updating mData
     * before calling this is enough to refresh it.
     */
    private void updateAlwaysPushSettingVisible() {
        if ("38".equals(sType) || "3D".equals(sType)) {
            if (mCurrentMode == 0 || 1 == mCurrentMode) {
                rlAlwaysPushStatus.setVisibility(View.VISIBLE);
                mAlwaysPush = DDJSONUtil.getBoolean(mData, "push_status");
                String mAlwaysPushStatus = "";
                if(mAlwaysPush){
                    mAlwaysPushStatus = Local.s(getString(R.string.on));
                }else{
                    mAlwaysPushStatus = Local.s(getString(R.string.off));
                }
                modifyPlugsAlwaysPushStatusValue.setLocalText(mAlwaysPushStatus);
                return;
            }
        }
        rlAlwaysPushStatus.setVisibility(View.GONE);
    }

    /**
     * The dialog is built with auto-dismiss off, so both branches of the OK handler dismiss it
     * themselves.
     */
    public void showChangeNameDialog() {

        EdittextDialog.createBuilder(getDelegateActivity())
                .setOk(getResources().getString(R.string.Confirm))
                .setCancel(getResources().getString(R.string.Cancel))
                .setDefaultName(modifyPlugsInput.getText().toString())
                .setContent(getResources().getString(R.string.rename_accessory))
                .setAutoDismiss(false)
                .setOKListener(new EdittextDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick(EdittextDialog dialog, String name) {
                        // Checks the untrimmed name; toSave then trims it and checks it again
                        // before submitting.
                        if (!TextUtils.isEmpty(name) && RegxUtil.isLegalName(name)) {
                            dialog.dismiss();
                            modifyPlugsInput.setText(name);
                            toSave();
                        } else {
                            getMainActivity().showTopToast(R.drawable.icon_toast_fail, Local.s(getString(R.string.name_format_error_prefix)) + getString(R.string.name_format_error_char));
                            dialog.dismiss();
                        }
                    }
                }).preBuilder().show();
    }

    @OnClick(R.id.btn_save)
    public void toSave() {
        // The name is trimmed before the check and before submit, so a name made only of spaces is
        // rejected as empty.
        String etName = modifyPlugsInput.getText().toString().trim();
        if (!TextUtils.isEmpty(etName) && RegxUtil.isLegalName(etName)) {
            DDLog.i(TAG, "toChangePluginName");
            if (mPluginDevice != null) {
                DDLog.i(TAG, "修改名字");
                showTimeOutLoadinFramgmentWithErrorAlert();
                isSelfOperate = true;
                // The reply arrives as plugin_setname in onCmdCallBack, which closes this screen
                // and reports the new name through callBack.
                mPluginDevice.submit(PanelParamsHelper.setPluginName(etName));
            } else {
                // No device was found, so the loading view is closed and an error toast shown
                // without sending anything.
                closeTimeOutLoadinFramgmentWithErrorAlert();
                showErrorToast();
            }
        } else {
            getMainActivity().showTopToast(R.drawable.icon_toast_fail, Local.s(getString(R.string.name_format_error_prefix)) + getString(R.string.name_format_error_char));
        }
    }

    @OnClick(R.id.modify_plugs_chime_setting_l)
    public void toSelectChime() {
        // Same path as choosing the chime option in the mode ActionSheet.
        toChime();
    }

    @OnClick(R.id.rl_always_push_status)
    public void toChangeAlwaysPushStatus() {
        // Opens the push-status screen with the same builder; a change made there comes back to
        // this screen through onCmdCallBack as set_door_window_push_status.
        DoorSensorAlwaysPushSettingFragment mFragment = DoorSensorAlwaysPushSettingFragment.newInstance(builder);
        getMainActivity().addCommonFragment(mFragment);
    }

    @OnClick(R.id.modify_plugs_mode_setting_l)
    public void toModeSelect() {
        // Button order sets the indexes handled in onOtherButtonClick: 0 chime, 1 block plugin, 2
        // tamper alarm, 3 normal.
        ActionSheet.createBuilder(getDelegateActivity().getApplicationContext(), getDelegateActivity().getSupportFragmentManager())
                .setTitle(false)
                .setCancelButtonTitle(Local.s(getResources().getString(R.string.device_management_add_cancel)))
                .setOtherButtonTitles(Local.s(getResources().getString(R.string.block_mode_chime)), Local.s(getResources().getString(R.string.block_mode_plugin)), Local.s(getResources().getString(R.string.block_mode_tamper_alarm)), Local.s(getResources().getString(R.string.block_mode_normal)))
                .setCancelableOnTouchOutside(true).setListener(this).show();

    }

    @OnClick(R.id.common_bar_back)
    public void toClose() {
        removeSelf();
    }

    @OnClick(R.id.common_bar_right_icon)
    public void clickRightIcon() {
        showMoreActionDialog();
    }

    /**
     * Undoes what onCreateView and findDevice set up: the device callback, the EventBus
     * subscription and the view binding.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPluginDevice != null) {
            mPluginDevice.unregisterDeviceCallBack(this);
            mPluginDevice = null;
        }
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        if (callBack != null) {
            callBack = null;
        }
    }

    /**
     * Receives the chosen chime target and action from the target-selection fragment opened by
     * toChime. It rebuilds mData from builder's current data, then writes the chime fields into
     * the "0" object, creating it if absent. It stores the result back in builder and submits mode
     * 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SmartButtonActionChangeEvent event) {
        closeTimeOutLoadinFramgmentWithErrorAlert();
        // Called with this fragment's class name, as an activity-level navigation step once the
        // selection arrives.
        getDelegateActivity().removeToFragment(getClass().getName());
        try {
            mData = new JSONObject(builder.getData());
            JSONObject actionchimeData = DDJSONUtil.getJSONObject(mData, "0");
            if (actionchimeData == null) {
                actionchimeData = new JSONObject();
                mData.put("0", actionchimeData);
            }
            actionchimeData.put("music", event.getNewAction().getActionData().getMusicIndex());
            actionchimeData.put("volume", event.getNewAction().getActionData().getVolumeIndex());
            actionchimeData.put("name", event.getNewAction().getTargetData().getTargetName());
            actionchimeData.put("pluginid", event.getNewAction().getTargetData().getTargetId());
            actionchimeData.put("scenary", SmartButtonUtil.getSceneStringByType(event.getNewAction().getSceneType()));
            actionchimeData.put("sendid", event.getNewAction().getTargetData().getSendid());
            actionchimeData.put("stype", event.getNewAction().getTargetData().getStype());
            builder.setData(mData);
        } catch (JSONException e) {
            DDLog.e(TAG, "ERROR");
            e.printStackTrace();
            // On a JSON error nothing is submitted and the mode stays as it was.
            return;
        }
        toSaveChime();
    }


    private void toSaveChime() {
        if (mPluginDevice != null) {
            showTimeOutLoadinFramgmentWithErrorAlert();
            isSelfOperate = true;
            // Mode 3 is set before submit, so the success reply shows the chime view through
            // updataMode.
            mCurrentMode = 3;
            mPluginDevice.submit(PanelParamsHelper.configPluginBlock((byte) 3));
        } else {
            showErrorToast();
            DDLog.e(TAG, "No plugin device.");
        }

    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    /**
     * Any index above 2 is treated as normal mode.
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        if (index == 0) {
            toChime();
        } else if (index == 1) {
            toBlockPlugin();
        } else if (index == 2) {
            toBlockTamperAlarm();
        } else {
            toBlockNormal();
        }
    }

    /**
     * Builds the target from the top-level fields of builder's data. The current music and volume
     * indexes come from the "0" object, defaulting to 0 when absent. The chosen result comes back
     * later through onEventMainThread.
     */
    private void toChime() {
        JSONObject askData;
        try {
            askData = new JSONObject(builder.getData());
            SmartButtonTargetData smartButtonTargetData = new SmartButtonTargetData.Builder()
                    .setTargetName(DDJSONUtil.getString(askData, "name"))
                    .setTargetId(DDJSONUtil.getString(askData, "id"))
                    .setSendid(DDJSONUtil.getString(askData, "sendid"))
                    .setStype(DDJSONUtil.getString(askData, "stype"))
                    .setDtype(DDJSONUtil.getInt(askData, "dtype"))
                    .createSmartButtonTargetData();

            SmartButtonSceneData smartButtonSceneData = new SmartButtonSceneData.Builder().setItemType(2).setSceneType(1).createSmartButtonSceneData();
            JSONObject actionchimeData = DDJSONUtil.getJSONObject(askData, "0");
            smartButtonSceneData.getActionData().setMusicIndex(DDJSONUtil.getInt(actionchimeData, "music", 0));
            smartButtonSceneData.getActionData().setVolumeIndex(DDJSONUtil.getInt(actionchimeData, "volume", 0));
            getDelegateActivity().addCommonFragment(SmartButtonSelectTargetFragment.newInstance(smartButtonSceneData, smartButtonTargetData));
        } catch (JSONException e) {
            DDLog.e(TAG, "ERROR");
            e.printStackTrace();
        }
    }

    /**
     * Normal mode is applied with no confirmation dialog, unlike block plugin and tamper alarm.
     */
    private void toBlockNormal() {
        if (mPluginDevice != null) {
            DDLog.i(TAG, "toBlockNormal");
            showTimeOutLoadinFramgmentWithErrorAlert();
            isSelfOperate = true;
            mCurrentMode = 0;
            mPluginDevice.submit(PanelParamsHelper.configPluginBlock((byte) 0));
        } else {
            showErrorToast();
            DDLog.e(TAG, "No plugin device.");
        }
    }

    /**
     * Asks for confirmation first; mode 2 is set and sent only when the user presses OK.
     */
    private void toBlockPlugin() {
        AlertDialog.createBuilder(getDelegateActivity())
                .setOk(Local.s(getResources().getString(R.string.sure)))
                .setCancel(Local.s(getResources().getString(R.string.cancel)))
                .setContent(Local.s(getResources().getString(R.string.block_plugin_content)))
                .setOKListener(new AlertDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        if (mPluginDevice != null) {
                            DDLog.i(TAG, "toBlockPlugin");
                            showTimeOutLoadinFramgmentWithErrorAlert();
                            isSelfOperate = true;
                            mCurrentMode = 2;
                            mPluginDevice.submit(PanelParamsHelper.configPluginBlock((byte) 2));
                        } else {
                            showErrorToast();
                            DDLog.e(TAG, "No plugin device.");
                        }
                    }
                }).preBuilder().show();
    }

    /**
     * Asks for confirmation first; mode 1 is set and sent only when the user presses OK.
     */
    private void toBlockTamperAlarm() {
        AlertDialog.createBuilder(getDelegateActivity())
                .setOk(Local.s(getResources().getString(R.string.sure)))
                .setCancel(Local.s(getResources().getString(R.string.cancel)))
                .setContent(Local.s(getResources().getString(R.string.block_tamper_content)))
                .setOKListener(new AlertDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        if (mPluginDevice != null) {
                            DDLog.i(TAG, "toBlockTamperAlarm");
                            showTimeOutLoadinFramgmentWithErrorAlert();
                            isSelfOperate = true;
                            mCurrentMode = 1;
                            mPluginDevice.submit(PanelParamsHelper.configPluginBlock((byte) 1));
                        } else {
                            showErrorToast();
                            DDLog.e(TAG, "No plugin device.");
                        }
                    }
                }).preBuilder().show();
    }


    /**
     * Reached only from the Delete entry in showMoreActionDialog. The plugin_delete reply in
     * onCmdCallBack notifies listeners and closes the screen.
     */
    private void toDeleteItem() {
        AlertDialog
                .createBuilder(getDelegateActivity())
                .setOk(getResources().getString(R.string.smart_plugs_list_delete_yes))
                .setCancel(getResources().getString(R.string.smart_plugs_list_delete_no))
                .setContent(getResources().getString(R.string.smart_plugs_list_delete_confirm))
                .setOKListener(new AlertDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        if (mPluginDevice != null) {
                            DDLog.i(TAG, "toDeleteItem");
                            showTimeOutLoadinFramgmentWithErrorAlert();
                            isSelfOperate = true;
                            mPluginDevice.submit(PanelParamsHelper.deletePlugin());
                        } else {
                            showErrorToast();
                            DDLog.e(TAG, "No plugin device.");
                        }
                    }
                }).preBuilder().show();
    }


    @Override
    public void onCmdCallBack(String belongID, String cmd, Map map) {
        // Ignores replies with an empty ID or command, and replies for any device other than the
        // one found in findDevice.
        if (!TextUtils.isEmpty(belongID) && !TextUtils.isEmpty(cmd) && mPluginDevice != null && belongID.equals(mPluginDevice.getId())) {
            DDLog.i(TAG, "onCmdCallBack, map: " + map);
            int status = DeviceHelper.getInt(map, "status", 0);
            // A successful push-status update that this screen did not request only refreshes the
            // always-push row. Every other reply clears isSelfOperate, closes the loading view,
            // and shows an error toast unless status is 1.
            if (!isSelfOperate && 1 == status && "set_door_window_push_status".equals(cmd)) {
                String result = DeviceHelper.getString(map, "result", null);
                tryUpdateAlwaysPushStatus(result);
            } else {
                isSelfOperate = false;
                closeTimeOutLoadinFramgmentWithErrorAlert();
                if (1 != status) {
                    showErrorToast();
                } else {
                    if ("plugin_setname".equals(cmd)) {
                        // On success the new name is reported with the builder's message index and
                        // the text currently in the input field.
                        removeSelf();
                        if (callBack != null) {
                            callBack.onChangeName(builder.getMessageIndex(), modifyPlugsInput.getText().toString());
                        }
                    } else if ("plugin_delete".equals(cmd)) {
                        if (callBack != null) {
                            callBack.onDelete(builder.getId());
                        }
                        // Besides the direct callback, the deletion is broadcast on EventBus as a
                        // PluginDeleteEvent carrying the plugin ID.
                        EventBus.getDefault().post(new PluginDeleteEvent(builder.getId()));
                        removeSelf();
                    } else if ("plugin_configblock".equals(cmd)) {
                        // mCurrentMode already holds the mode requested before submit, so the
                        // views and the callback reflect that mode.
                        updataMode();
                        showSuccess();
                        if (callBack != null) {
                            callBack.onBlockModeChange(builder.getId(), mCurrentMode);
                        }
                    }
                }

            }
        }
    }

    /**
     * Applies the push status only when the result's plugin_id matches this screen's plugin ID.
     * The value is saved into both mData and builder so that later screens opened with the builder
     * see it. Any parsing failure, including a null result, is caught and printed.
     */
    private void tryUpdateAlwaysPushStatus(String result) {
        DDLog.i(TAG, "tryUpdateAlwaysPushStatus, result: " + result);
        try {
            JSONObject mResultObject = new JSONObject(result);
            String plugin_id = DDJSONUtil.getString(mResultObject, "plugin_id");
            boolean push_status = DDJSONUtil.getBoolean(mResultObject, "push_status");
            if (!TextUtils.isEmpty(plugin_id) && plugin_id.equals(builder.getId())) {
                if (null != mData) {
                    mData.put("push_status", push_status);
                    builder.setData(mData);
                    updateAlwaysPushSettingVisible();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses its own listener instead of this fragment's, so its single button (index 0) leads only
     * to delete, never to the mode handlers.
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

    /**
     * Lets the screen that opened this fragment learn of renames, block mode changes and
     * deletions. It is called only after the panel replies with status 1, and it is cleared in
     * onDestroyView.
     */
    public interface ICallBack {
        void onChangeName(int messageIndex, String pluginName);

        void onBlockModeChange(String pluginId, int blockModeId);

        void onDelete(String pluginId);
    }
}
