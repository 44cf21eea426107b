/*
 * Provides the screen for naming, renaming, deleting and configuring one accessory attached to a
 * panel. The arguments carry a Builder with display flags, the id and a JSON data string, plus an
 * optional Plugin used when adding. In add mode, Save binds the plugin through an activator, and
 * the outcome arrives in onBindResult. In edit mode, rename and delete are submitted to the
 * plugin's Device, and replies come back through onCmdCallBack, where isSelfOperate separates
 * replies to this screen's own requests from unsolicited status pushes. Callbacks registered in
 * initData, findDevice and checkReadyToArmStatus are released in onDestroyView.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.syvazo.common.DinsafeAPI;
import com.syvazo.common.HomeManager;
import com.syvazo.dincore.activtor.api.base.IPluginBindCallBack;
import com.syvazo.dincore.activtor.bean.Plugin;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dinnet.databinding.ModifyPlugsLayoutBinding;
import com.syvazo.http.DDSecretUtil;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.model.event.NeedGetAllDeviceEvent;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.family.view.CreateFamilyFragment;
import com.syvazo.module.settting.ui.dialog.ReadyToArmTipDialog;
import com.syvazo.module.settting.ui.event.PluginDeleteEvent;
import com.syvazo.module_home.DinHome;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.activator.PluginActivatorManager;
import com.syvazo.module_home.bean.Home;
import com.syvazo.panel.common.PanelParamsHelper;
import com.syvazo.ui.ActionSheet;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDJSONUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.DeviceInfoHelper;
import com.syvazo.util.Local;
import com.syvazo.util.RandomStringUtils;
import com.syvazo.util.RegxUtil;
import com.syvazo.util.viewanimator.AnimationBuilder;
import com.syvazo.util.viewanimator.AnimationListener;
import com.syvazo.util.viewanimator.ViewAnimator;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the device command listener, the plugin bind listener and the listener for the
 * more-actions sheet, so one instance receives results from all three sources.
 */
public class ModifyASKPlugsFragment extends MyBaseFragment<ModifyPlugsLayoutBinding> implements IDeviceCallBack, IPluginBindCallBack, ActionSheet.ActionSheetListener {

    private static final String KEY_PLUGIN_INFO = "PLUGIN_INFO";

    /**
     * Leaves KEY_PLUGIN_INFO out of the arguments, so mAddPlugin reads back as null in initView.
     */
    public static ModifyASKPlugsFragment newInstance(Builder builder) {
        ModifyASKPlugsFragment modifyPlugsFragment = new ModifyASKPlugsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", builder);
        modifyPlugsFragment.setArguments(bundle);
        return modifyPlugsFragment;
    }

    /**
     * Stores the Plugin as a Serializable next to the Parcelable Builder; add mode needs this
     * Plugin because toSave renames and binds it.
     */
    public static ModifyASKPlugsFragment newInstance(Builder builder, Plugin info) {
        ModifyASKPlugsFragment modifyPlugsFragment = new ModifyASKPlugsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", builder);
        bundle.putSerializable(KEY_PLUGIN_INFO, info);
        modifyPlugsFragment.setArguments(bundle);
        return modifyPlugsFragment;
    }

    /**
     * Set by the host screen; told about a successful rename or delete just after this fragment
     * removes itself, and cleared in onDestroyView.
     */
    private ICallBack callBack;
    private Builder builder;
    /**
     * The accessory's Device, looked up by builder id in findDevice; stays null when the id is
     * empty or unknown, and then rename, delete and siren test show an error toast.
     */
    private Device mPluginDevice;
    /**
     * The current panel's Device, fetched lazily only when a ready-to-arm check is needed after a
     * bind.
     */
    private Device mPanelDevice;
    /**
     * Set just before this screen submits a rename or delete, so the next plugin reply with
     * resultType 1 is taken as the answer to that request; onCmdCallBack clears it.
     */
    private boolean isSelfOperate;
    private Plugin mAddPlugin;
    /**
     * Message id for the HTTP delete request, regenerated on each confirmed delete.
     */
    private String messageId;

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.modify_plugs_layout;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        // Is null when the fragment was created with the single-argument newInstance.
        mAddPlugin = (Plugin) getArguments().getSerializable(KEY_PLUGIN_INFO);


        mBinding.commonBarBack.setOnClickListener(v -> toClose());
        mBinding.commonBarRightIcon.setOnClickListener(v -> showMoreActionDialog());
        mBinding.btnSave.setLocalText(getString(R.string.save));
        mBinding.btnSave.setEnabled(false);
        mBinding.btnSave.setOnClickListener(v -> toSave());
        // Keeps Save enabled only while the input holds at least one character; a name of spaces
        // still enables it, and toSave rejects it after trimming.
        mBinding.modifyPlugsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mBinding.btnSave.setEnabled(true);
                } else {
                    mBinding.btnSave.setEnabled(false);
                }
            }
        });
        mBinding.modifyPlugsMoreSetting.setOnClickListener(v -> toMoreSetting());
        mBinding.sirenSetting.setOnClickListener(v -> toSirenSetting());
        mBinding.sirenTest.setOnClickListener(v -> toTestSiren());
        mBinding.sirenHelp.setOnClickListener(v -> toShowSirenTestHelp());
        mBinding.modifyPlugsNetwork.setOnClickListener(v -> toNetWork());

        mBinding.llFamily.setOnClickListener(v -> showSelectHomeDialog());
    }

    public void toMoreSetting() {


    }

    @Override
    public void initData() {
        // Runs after initView, so the arguments are already attached and the binding exists.
        super.initData();
        mBinding.commonBarTitle.setLocalText(getResources().getString(R.string.modify_plugs_title));
        mBinding.modifyPlugsInput.setHint(Local.s(getResources().getString(R.string.modifyaccessoryhint)));
        builder = getArguments().getParcelable("data");
        // Registers for bind results only in add mode; onDestroyView removes the registration in
        // every mode.
        if (builder.isAdd()) {
            DinSDK.getPluginActivtor().addBindCallBack(this);
        }
        mBinding.sirenHelp.setLocalText(getResources().getString(R.string.siren_help));
        mBinding.sirenTest.setLocalText(getResources().getString(R.string.siren_test));

        if (builder == null) {
            removeSelf();
        }
        String id = builder.getId();
        builder.isOffical();
        // The right bar icon opens the delete sheet, so it is hidden when deletion is not allowed.
        if (builder.isShowDelete()) {
            mBinding.commonBarRightIcon.setVisibility(View.VISIBLE);
        } else {
            mBinding.commonBarRightIcon.setVisibility(View.GONE);
        }


        // Add mode edits the name inline and confirms it with Save. Edit mode makes the field
        // non-focusable and opens a rename dialog on tap, and that dialog saves at once.
        if (builder.isAdd()) {
            mBinding.btnSave.setVisibility(View.VISIBLE);
        } else {
            mBinding.btnSave.setVisibility(View.GONE);
            mBinding.modifyPlugsInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_nav_edit, 0);
            mBinding.modifyPlugsInput.setFocusable(false);
            mBinding.modifyPlugsInput.setOnClickListener(v -> showChangeNameDialog());
        }
        if (!builder.isShowwave()) {
            mBinding.modifyPlugsNetwork.setVisibility(View.GONE);
        }
        if (builder.isShowSiren()) {
            mBinding.sirenSetting.setLocalText(getResources().getString(R.string.siren_setting));
            mBinding.sirenSetting.setVisibility(View.VISIBLE);
        } else {
            mBinding.sirenSetting.setVisibility(View.GONE);
        }
        if (builder.isShowSirenTest()) {
            mBinding.sirenTestLayout.setVisibility(View.VISIBLE);
            mBinding.commonBarRightIcon.setVisibility(builder.isShowDelete() ? View.VISIBLE : View.GONE);
        } else {
            mBinding.sirenTestLayout.setVisibility(View.GONE);
        }
        mBinding.modifyPlugsMoreSetting.setLocalText(getResources().getString(R.string.modify_plugs_more_setting));
        if (builder.isShowMoreSetting()) {
            mBinding.modifyPlugsMoreSetting.setVisibility(View.VISIBLE);
        } else {
            mBinding.modifyPlugsMoreSetting.setVisibility(View.GONE);
        }
        try {
            // A JSONException here skips both the type label and the default name, and the rest of
            // the setup still runs.
            JSONObject jsonObject = new JSONObject(builder.getData());


            DDLog.d(TAG, jsonObject.toString());
            // Reads index 1 of the id, so the id needs at least two characters. For an id such as
            // "AI01" the second character is 'I', so the type name is looked up as "1F". Any other
            // id uses the stype from the data.
            String asknamebytype = "I".equals("" + id.charAt(1)) ? CommonDataUtil.getInstance().getASKNameByBSType("1F") : CommonDataUtil.getInstance().getASKNameByBSType(DDJSONUtil.getString(jsonObject, "stype"));

            mBinding.modifyPlugsType.setLocalText(asknamebytype);
            // A non-empty builder name wins. With no name, a door sensor (stype "1C" or "11")
            // shows "Door Sensor". Otherwise, when editing with no name, the default is
            // "<localized type>_<id>", and when adding with no name, the field stays empty and
            // Save stays disabled.
            if (!TextUtils.isEmpty(builder.getName())) {
                mBinding.modifyPlugsInput.setText(builder.getName());
            } else if (!builder.isAdd()) {
                mBinding.modifyPlugsInput.setText(Local.s(asknamebytype) + "_" + builder.getId());
            }
            String stype = DDJSONUtil.getString(jsonObject, "stype");
            if (TextUtils.isEmpty(builder.getName()) && !TextUtils.isEmpty(stype) && (stype.equals("1C") || stype.equals("11"))) {
                mBinding.modifyPlugsInput.setText(getMainActivity().getResources().getString(R.string.door_sensor_modify_view));
            }

        } catch (JSONException e) {
        }
        // Offline takes precedence: a plugin that is offline and low on power shows only the
        // offline hint.
        if (builder.isOffline() || builder.isLowPower()) {
            mBinding.pluginStatusHint.setVisibility(View.VISIBLE);
            if (builder.isOffline()) {
                mBinding.pluginStatusHint.setLocalText(getResources().getString(R.string.plugin_offline_hint));
            } else {
                mBinding.pluginStatusHint.setLocalText(getResources().getString(R.string.plugin_lowpower_hint));
            }
        } else {
            mBinding.pluginStatusHint.setVisibility(View.GONE);
        }
        mBinding.modifyPlugsId.setText("ID:" + id);

        mBinding.llFamily.setVisibility(View.GONE);
        mBinding.tvFamily.setLocalText(getString(R.string.family));
        mBinding.tvFamilySelected.setText(HomeManager.getInstance().getCurrentHome().getHomeName());


        // The plugin device is looked up last, after every view is set, so a status push handled
        // in onCmdCallBack finds a populated screen.
        findDevice();
    }

    /**
     * Registers this fragment on the plugin Device so that command replies and status pushes reach
     * onCmdCallBack.
     */
    private void findDevice() {
        String pluginid = builder.getId();
        if (!TextUtils.isEmpty(pluginid)) {
            mPluginDevice = DinHome.getInstance().getDevice(pluginid);
            if (mPluginDevice != null) {
                mPluginDevice.registerDeviceCallBack(this);
            }
        }
    }

    public void toClose() {
        removeSelf();
    }

    /**
     * Three paths, tried in order. An add whose id's second character is 'I' binds through
     * PluginActivatorManager. Any other add binds through DinSDK. Otherwise an existing plugin is
     * renamed. An added plugin's id must therefore have at least two characters.
     */
    public void toSave() {
        // Trims surrounding spaces, so an input of "  " becomes empty and takes the format-error
        // branch.
        String name = mBinding.modifyPlugsInput.getText().toString().trim();
        if (!TextUtils.isEmpty(name) && RegxUtil.isLegalName(name)) {
            if (builder.isAdd() && "I".equals(String.valueOf(builder.getId().charAt(1)))) {
                // The loading overlay opened here stays up until onBindResult closes it.
                showTimeOutLoadinFramgmentWithErrorAlert();
                mAddPlugin.setPluginName(name);
                PluginActivatorManager.getInstance().bindDevice(mAddPlugin);
            } else if (builder.isAdd()) {
                if (mAddPlugin == null) {
                    showErrorToast();
                    DDLog.e(TAG, "Error!!! Empty plugin info.");
                    return;
                }
                // Checks mAddPlugin for null before the name is set, because it is absent when the
                // one-argument factory was used.
                showTimeOutLoadinFramgmentWithErrorAlert();
                mAddPlugin.setPluginName(name);
                DinSDK.getPluginActivtor().bindDevice(mAddPlugin);
            } else {
                showTimeOutLoadinFramgmentWithErrorAlert();
                DDLog.i(TAG, "toChangePluginName");
                if (mPluginDevice != null) {
                    DDLog.i(TAG, "修改名字");
                    // Marks the next plugin reply as this screen's own, so onCmdCallBack handles
                    // the plugin_setname answer and reports the new name to callBack.
                    isSelfOperate = true;
                    mPluginDevice.submit(PanelParamsHelper.setPluginName(name));
                } else {
                    // No device means no reply will ever come, so the overlay opened above is
                    // closed here.
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    showErrorToast();
                }
            }
        } else {
            getMainActivity().showTopToast(R.drawable.icon_toast_fail, Local.s(getString(R.string.name_format_error_prefix)) + getString(R.string.name_format_error_char));
        }
    }

    /**
     * 检查当前状态
     */
    private void checkReadyToArmStatus() {
        // Called from onBindResult while the loading overlay is still shown. The panel's reply
        // ends that overlay in onGetReadyToArmInfo.
        DDLog.i(TAG, "checkReadyToArmStatus");
        if (mPanelDevice == null) {
            // Looks up the panel once and registers on it, so the get_readytoarm_status reply is
            // sent to onCmdCallBack.
            mPanelDevice = DinHome.getInstance().getDevice(CommonDataUtil.getInstance().getCurrentPanelID());
            if (mPanelDevice != null) {
                mPanelDevice.registerDeviceCallBack(this);
            }
        }
        // Without a panel no reply can arrive, so the screen closes the overlay and leaves instead
        // of waiting.
        if (mPanelDevice == null) {
            DDLog.e(TAG, "Error on null panel device.");
            closeTimeOutLoadinFramgmentWithErrorAlert();
            removeSelf();
            return;
        }

        mPanelDevice.submit(PanelParamsHelper.getReadyToArmStatus());
    }

    /**
     * 显示准备布防未开启提示
     */
    private void showReadyToArmNotEnableDialog() {
        // Built on the delegate activity, so it can stay visible after onGetReadyToArmInfo removes
        // this fragment.
        ReadyToArmTipDialog dialog = new ReadyToArmTipDialog(getDelegateActivity());
        dialog.show();
    }

    /**
     * Packs the separate siren fields of object into one "advancesetting" string of three
     * two-digit hex bytes joined by commas. The packed fields are then removed from object in
     * place.
     */
    private void toGetSirentData(JSONObject object) {

        //关闭警报 警报 准备状态
        int isStopHarm = DDJSONUtil.getBoolean(object, "disarm_tone") ? 1 : 0;
        int isHarm = DDJSONUtil.getBoolean(object, "homearm_tone") ? 1 : 0;
        int isArming = DDJSONUtil.getBoolean(object, "arm_tone") ? 1 : 0;
        int sosTime = DDJSONUtil.getInt(object, "sos_time");

        int closeLightTime = DDJSONUtil.getInt(object, "disarm_light");
        int SOSLightTime = DDJSONUtil.getInt(object, "sos_light");
        int ArmLightTime = DDJSONUtil.getInt(object, "homearm_light");

        //准备中
        int readyLightTime = DDJSONUtil.getInt(object, "arm_light");
        //promat_voice
        int promatVol = DDJSONUtil.getInt(object, "prompt_volume");
        //alamr_volume
        int alamrVol = DDJSONUtil.getInt(object, "alarm_volume");

        // A value of -1 read for any numeric field is packed as 0.
        if (-1 == sosTime) {
            sosTime = 0;
        }

        if (-1 == closeLightTime) {
            closeLightTime = 0;
        }

        if (-1 == SOSLightTime) {
            SOSLightTime = 0;
        }

        if (-1 == ArmLightTime) {
            ArmLightTime = 0;
        }

        if (-1 == readyLightTime) {
            readyLightTime = 0;
        }
        if (-1 == promatVol) {
            promatVol = 0;
        }
        if (-1 == alamrVol) {
            alamrVol = 0;
        }

        // Left-pads sos_time to five binary digits so that it fills the low five bits of the first
        // byte.
        String sosTimeString = Integer.toBinaryString(sosTime);
        if (sosTimeString.length() < 5) {
            int length = 5 - sosTimeString.length();
            for (int i = 0; i < length; i++) {
                sosTimeString = "0" + sosTimeString;
            }
        }
        // Puts the three tone flags into the top three bits. For example, disarm_tone true,
        // homearm_tone false, arm_tone true and sos_time 3 give "1" + "0" + "1" + "00011" =
        // "10100011".
        String firstLineSettingString = Integer.toBinaryString(isStopHarm)
                + Integer.toBinaryString(isHarm) + Integer.toBinaryString(isArming) + sosTimeString;


        // Parses the bit string as base 2 and writes it as hex: "10100011" is 163, which gives
        // "a3". A small value such as 5 gives "5", and the padding below makes it "05".
        String firstLineSetresult = Integer.toHexString(Integer.valueOf(firstLineSettingString, 2));
        if (firstLineSetresult.length() < 2) {
            firstLineSetresult = "0" + firstLineSetresult;
        }

        // Joins the four light times and parses them as one base-2 number, so each part has to
        // consist of binary digits for Integer.valueOf to succeed.
        String secondLineSetResult = DDSecretUtil.intToByte(closeLightTime)
                + DDSecretUtil.intToByte(SOSLightTime) + DDSecretUtil.intToByte(ArmLightTime)
                + DDSecretUtil.intToByte(readyLightTime);
        secondLineSetResult = Integer.toHexString(Integer.valueOf(secondLineSetResult, 2));
        if (secondLineSetResult.length() < 2) {
            secondLineSetResult = "0" + secondLineSetResult;
        }

        // Puts the two volumes in the high part, followed by four zero bits, so the low four bits
        // of the third byte are always 0.
        String thirdLineSetResult = DDSecretUtil.intToByte(promatVol) + DDSecretUtil.intToByte(alamrVol) + "0000";
        thirdLineSetResult = Integer.toHexString(Integer.valueOf(thirdLineSetResult, 2));
        if (thirdLineSetResult.length() < 2) {
            thirdLineSetResult = "0" + thirdLineSetResult;
        }
        try {
            // Writes the packed value before removing the source keys, so object carries
            // advancesetting in place of the ten separate fields.
            object.put("advancesetting", firstLineSetresult + "," + secondLineSetResult + "," + thirdLineSetResult);
            object.remove("disarm_tone");
            object.remove("homearm_tone");
            object.remove("arm_tone");
            object.remove("sos_time");
            object.remove("disarm_light");
            object.remove("sos_light");
            object.remove("homearm_light");
            object.remove("arm_light");
            object.remove("prompt_volume");
            object.remove("alarm_volume");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void toSirenSetting() {
        try {
            JSONObject jsonObject = new JSONObject(builder.getData());
            // For stype 21, 22, 34 or 35 the last argument is passed as true. Every other type
            // passes its "lighteffect" flag from the data. A data string that does not parse opens
            // nothing.
            if ("21".equals(DDJSONUtil.getString(jsonObject, "stype")) || "22".equals(DDJSONUtil.getString(jsonObject, "stype"))
                    || ("34".equals(DDJSONUtil.getString(jsonObject, "stype")))
                    || ("35".equals(DDJSONUtil.getString(jsonObject, "stype")))) {
                getDelegateActivity().addCommonFragment(SirenSettingFragment.newInstance(DDJSONUtil.getString(jsonObject, "advancesetting"), builder.getId(), DDJSONUtil.getString(jsonObject, "sendid"), DDJSONUtil.getString(jsonObject, "stype"), true));

            } else {
                getDelegateActivity().addCommonFragment(SirenSettingFragment.newInstance(DDJSONUtil.getString(jsonObject, "advancesetting"), builder.getId(), DDJSONUtil.getString(jsonObject, "sendid"), DDJSONUtil.getString(jsonObject, "stype"), DDJSONUtil.getBoolean(jsonObject, "lighteffect")));

            }

        } catch (JSONException e) {
        }

    }


    public void toDeleteSiren() {
        toDeleteItem();
    }

    /**
     * Asks for confirmation first. Non-ASK plugins are then deleted over HTTP and answered in the
     * Retrofit callback. ASK plugins are deleted through their Device and answered later in
     * onCmdCallBack as plugin_delete.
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
                        // A fresh message id is generated for each confirmed delete, so repeated
                        // attempts do not share one id.
                        messageId = RandomStringUtils.getMessageId();
                        if (!builder.isAskPlugin()) {
                            DinsafeAPI
                                    .getApi()
                                    .getDeleteIpcCall(builder.getId(), messageId, DeviceInfoHelper.getInstance().getCurrentDeviceInfo().getToken())
                                    .enqueue(new Callback<StringResponseEntry>() {
                                        @Override
                                        public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                                            closeTimeOutLoadinFramgmentWithErrorAlert();
                                            StringResponseEntry entry = response.body();
                                            // Counts as success only when there is a body and its
                                            // status is 1. A null body, for example on an HTTP
                                            // error, falls through to the error toast.
                                            if (entry != null && entry.getStatus() == 1) {
                                                // Removes the screen first, then notifies the host
                                                // by callBack and other listeners by
                                                // PluginDeleteEvent. The ASK path in onCmdCallBack
                                                // follows the same order.
                                                removeSelf();
                                                if (callBack != null) {
                                                    callBack.onDeletePlug(builder.getId());
                                                }
                                                EventBus.getDefault().post(new PluginDeleteEvent(builder.getId()));
                                            } else {
                                                showErrorToast();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                                            closeTimeOutLoadinFramgmentWithErrorAlert();
                                            showErrorToast();
                                        }
                                    });
                        } else {
                            if (mPluginDevice != null) {
                                // Marks the reply as this screen's own, so the plugin_delete
                                // answer closes the overlay and finishes the delete.
                                isSelfOperate = true;
                                mPluginDevice.submit(PanelParamsHelper.deletePlugin());
                            } else {
                                closeTimeOutLoadinFramgmentWithErrorAlert();
                                showErrorToast();
                            }
                        }
                    }
                }).preBuilder()
                .show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Removal is unconditional even though registration happened only in add mode.
        DinSDK.getPluginActivtor().removeBindCallBack(this);
        // Cancels a running ten-second countdown so that its update and stop listeners do not
        // touch the destroyed views.
        if (mCountAnim != null) {
            mCountAnim.cancel();
        }
        // Both devices are unregistered and cleared, so no late reply reaches this fragment after
        // its views are gone.
        if (mPluginDevice != null) {
            mPluginDevice.unregisterDeviceCallBack(this);
            mPluginDevice = null;
        }

        if (mPanelDevice != null) {
            mPanelDevice.unregisterDeviceCallBack(this);
            mPanelDevice = null;
        }
        if (callBack != null) {
            callBack = null;
        }
    }

    /**
     * Countdown animation for the siren test; built on the first test and reused afterwards.
     */
    AnimationBuilder mCountAnim;

    /**
     * Sends one siren test command and then runs a ten-second countdown on the button label; the
     * button stays unclickable until the countdown stops.
     */
    public void toTestSiren() {
        // Disables the button before anything else so a second tap cannot send another test; the
        // no-device branch turns it back on.
        mBinding.sirenTest.setClickable(false);
        // Holds the keyframe values 1 to 10 for the custom animation, spread across its 10000 ms
        // duration.
        float[] count = new float[10];
        for (int i = 1; i <= 10; i++) {
            count[i - 1] = i;
        }
        if (mPluginDevice == null) {
            DDLog.e(TAG, "No device");
            mBinding.sirenTest.setClickable(true);
            showErrorToast();
            return;
        }
        mPluginDevice.submit(PanelParamsHelper.testSiren(-1, -1));

        // Built only once, so the listeners keep the binding they captured on the first test.
        if (mCountAnim == null) {
            mCountAnim =
                    ViewAnimator.animate(mBinding.sirenTest).duration(10000)
                            .interpolator(new LinearInterpolator())
                            .custom(new AnimationListener.Update<TextView>() {
                                @Override
                                public void update(TextView view, float value) {
                                    // Shows the whole seconds left: at an animated value of 3.4
                                    // the cast gives 3 and the label reads "(7)".
                                    view.setText(Local.s(getResources().getString(R.string.siren_testing)) + "(" + (10 - (int) value) + ")");
                                }
                            }, count)
                            .onStart(new AnimationListener.Start() {
                                @Override
                                public void onStart() {
                                    mBinding.sirenTest.setAlpha(0.5f);
                                    mBinding.sirenTest.setClickable(false);
                                }
                            }).onStop(new AnimationListener.Stop() {
                                @Override
                                public void onStop() {
                                    // Restores full opacity, the original label and clickability
                                    // once the countdown ends or is cancelled.
                                    mBinding.sirenTest.setAlpha(1);
                                    mBinding.sirenTest.setLocalText(getResources().getString(R.string.siren_test));
                                    mBinding.sirenTest.setVisibility(View.VISIBLE);
                                    mBinding.sirenTest.setClickable(true);
                                }
                            });
        }
        mCountAnim.start();
    }

    public void toShowSirenTestHelp() {

        AlertDialog.createBuilder(getMainActivity())
                .setOk(getResources().getString(R.string.know_it))
                .setContent(getResources().getString(R.string.siren_help_msg))
                .preBuilder()
                .show();
    }

    public void toNetWork() {


    }

    /**
     * Used only in edit mode, where the name field is not focusable. The dialog starts with the
     * current name.
     */
    public void showChangeNameDialog() {
        EdittextDialog.createBuilder(getDelegateActivity())
                .setOk(getResources().getString(R.string.Confirm))
                .setCancel(getResources().getString(R.string.Cancel))
                .setDefaultName(mBinding.modifyPlugsInput.getText().toString())
                .setContent(getResources().getString(R.string.rename_accessory))
                .setAutoDismiss(false)
                .setOKListener(new EdittextDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick(EdittextDialog dialog, String string) {
                        if (!TextUtils.isEmpty(string) && RegxUtil.isLegalName(string)) {
                            dialog.dismiss();
                            // toSave reads the name back from this field, and in edit mode it
                            // takes the rename branch and submits the name to the device.
                            mBinding.modifyPlugsInput.setText(string);
                            toSave();
                        } else {
                            getMainActivity().showTopToast(R.drawable.icon_toast_fail, Local.s(getString(R.string.name_format_error_prefix)) + getString(R.string.name_format_error_char));
                            dialog.dismiss();
                        }
                    }
                })
                .preBuilder()
                .show();
    }

    /**
     * Lists the current home, if one exists, followed by a last entry for creating a family.
     */
    private void showSelectHomeDialog() {
        ArrayList<String> item = new ArrayList<>();
        if (HomeManager.getInstance().getCurrentHome() != null) {
            item.add(HomeManager.getInstance().getCurrentHome().getHomeName());
        }
        item.add(Local.s(getString(R.string.create_a_family)));
        for (int i = 0; i < item.size(); i++) {
            Log.d(TAG, "showSelectHomeDialog: " + i + " /" + item.get(i));
        }

        ActionSheet.createBuilder(getDelegateActivity().getApplicationContext(), getDelegateActivity().getSupportFragmentManager())
                .setTitle(false)
                .setCancelButtonTitle(Local.s(getResources().getString(R.string.device_management_add_cancel)))
                .setOtherButtonTitles(item.toArray(new String[0]))
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        Log.d(TAG, "onOtherButtonClick: " + index);
                        // The create entry is always the last item, so with no current home it
                        // sits at index 0 and picking it still opens the creation screen.
                        if (index == item.size() - 1) {
                            List<Home> homes = HomeManager.getInstance().getHomeList();
                            ArrayList<String> homes1 = new ArrayList<>();
                            if (homes != null && homes.size() > 0) {
                                for (Home home : homes) {
                                    homes1.add(home.getHomeName());
                                }
                            }
                            // Passes the names of all known homes to the creation screen; the list
                            // is empty when HomeManager has none.
                            getDelegateActivity().addCommonFragment(CreateFamilyFragment.newInstance(homes1));
                        }
                    }
                }).show();
    }

    /**
     * Implemented by the host screen, which learns about a finished rename or delete made on this
     * screen.
     */
    public interface ICallBack {

        /**
         * Receives the builder's message index and the text of the name field at the time the
         * rename succeeded.
         */
        void onChangeName(int messageIndex, String name);

        void onDeletePlug(String id);
    }

    public ICallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(ICallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onCmdCallBack(String deviceId, String cmd, Map map) {

        if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(cmd)) {
            DDLog.i(TAG, "onCmdCallBack, map: " + map);
            // A missing status reads as 0, which counts as failure in every branch below.
            int status = DeviceHelper.getInt(map, "status", 0);

            // Checked before the plugin branch so the panel's reply is never handled as a plugin
            // event.
            if (mPanelDevice != null && deviceId.equals(mPanelDevice.getId())
                    && "get_readytoarm_status".equals(cmd)) {
                onGetReadyToArmInfo(status, map);
                return;
            }

            if (mPluginDevice != null && deviceId.equals(mPluginDevice.getId())) {
                // Only resultType 1 is acted on; a missing value reads as -1 and the callback is
                // dropped.
                int resultType = DeviceHelper.getInt(map, "resultType", -1);
                if (1 == resultType) {
                    if (isSelfOperate) {
                        // Clears the flag first, so just one reply is treated as the answer to the
                        // pending request.
                        isSelfOperate = false;
                        closeTimeOutLoadinFramgmentWithErrorAlert();
                        if (1 == status) {
                            if ("plugin_setname".equals(cmd)) {
                                removeSelf();
                                if (callBack != null) {
                                    callBack.onChangeName(builder.getMessageIndex(), mBinding.modifyPlugsInput.getText().toString());
                                }
                            } else if ("plugin_delete".equals(cmd)) {
                                removeSelf();
                                if (callBack != null) {
                                    callBack.onDeletePlug(builder.getId());
                                }
                                EventBus.getDefault().post(new PluginDeleteEvent(builder.getId()));
                            }
                        } else {
                            showErrorToast();
                        }
                    } else {
                        // Unsolicited pushes are applied only when their status is 1.
                        if (1 != status) {
                            return;
                        }
                        String result = DeviceHelper.getString(map, "result", null);
                        if ("plugin_online_change".equals(cmd)) {
                            JSONObject object = null;
                            try {
                                object = new JSONObject(result);
                                JSONObject datajs = new JSONObject(builder.getData());
                                String operationCMD = DDJSONUtil.getString(object, "operationCMD");
                                String id = DDJSONUtil.getString(object, "sendid");
                                String sendid = DDJSONUtil.getString(datajs, "sendid");
                                // The push is matched to this plugin by sendid from the builder
                                // data; pushes about other plugins change nothing.
                                if (sendid.equals(id)) {
                                    if ("PLUGIN_OFFLINE".equals(operationCMD)) {
                                        mBinding.pluginStatusHint.setLocalText(getResources().getString(R.string.plugin_offline_hint));
                                        mBinding.pluginStatusHint.setVisibility(View.VISIBLE);
                                        // For stype "1C" the hint is hidden again even when the
                                        // plugin goes offline.
                                        if (!TextUtils.isEmpty(DDJSONUtil.getString(datajs, "stype")) && DDJSONUtil.getString(datajs, "stype").equals("1C")) {

                                            mBinding.pluginStatusHint.setVisibility(View.INVISIBLE);
                                        }

                                    } else {
                                        mBinding.pluginStatusHint.setVisibility(View.INVISIBLE);

                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        } else if ("plugin_power_change".equals(cmd)) {
                            JSONObject object = null;
                            try {
                                object = new JSONObject(result);
                                JSONObject datajs = new JSONObject(builder.getData());
                                String operationCMD = DDJSONUtil.getString(object, "operationCMD");
                                // Power changes are matched by the pluginid key, while online
                                // changes use sendid.
                                String id = DDJSONUtil.getString(object, "pluginid");
                                String sendid = DDJSONUtil.getString(datajs, "pluginid");
                                if (sendid.equals(id)) {
                                    if ("EVENT_LOWERPOWER".equals(operationCMD)) {
                                        mBinding.pluginStatusHint.setLocalText(getResources().getString(R.string.plugin_lowpower_hint));
                                        mBinding.pluginStatusHint.setVisibility(View.VISIBLE);
                                    } else {
                                        mBinding.pluginStatusHint.setVisibility(View.INVISIBLE);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        } else if ("change_siren_setting".equals(cmd)) {
                            DDLog.i(TAG, "CHANGE_SIREN_SETTING");
                            try {
                                JSONObject object = new JSONObject(result);
                                String operationCMD = DDJSONUtil.getString(object, "operationCMD");
                                if ("SET_NEWASKSIRENDATA".equals(operationCMD)) {
                                    // getString throws when sendid is missing; the catch below
                                    // logs it and leaves the data unchanged.
                                    String sendid = object.getString("sendid");
                                    if (TextUtils.isEmpty(sendid)) {
                                        DDLog.e(TAG, "null sendid");
                                        return;
                                    }
                                    JSONObject data = new JSONObject(builder.getData());
                                    String mSendId = DDJSONUtil.getString(data, "sendid");
                                    if (sendid.equals(mSendId)) {
                                        data.put("advancesetting", DDJSONUtil.getString(object, "advancesetting"));
                                    }

                                    // Writes the data back even when sendid did not match, so the
                                    // builder then holds the re-parsed copy of its own data.
                                    builder.setData(data);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBindResult(int response, String msg) {
        DDLog.i(TAG, "onBindResult, code: " + response + ", msg: " + msg);
        if (response == 1) {
            // Plugins whose type name is "1F" trigger a full device refresh and close every common
            // fragment instead of only this one.
            if ("1F".equals(mAddPlugin.getPluginTypeName())) {
                EventBus.getDefault().post(new NeedGetAllDeviceEvent(false, false, true));
                closeTimeOutLoadinFramgmentWithErrorAlert();
                getDelegateActivity().removeAllCommonFragment();
            } else {

                JSONObject jsondata = null;
                try {
                    // msg is JSON whose "Result" field holds a second JSON string that carries the
                    // new plugin's stype.
                    JSONObject job = new JSONObject(msg);
                    String result = DDJSONUtil.getString(job, "Result");
                    jsondata = new JSONObject(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The ready-to-arm check runs only for admins, only while
                // ReadyToArmTipDialog.checkState() is false, and only for stype 1C, 11, 25, 38 or
                // 3D. The overlay then stays open until the panel replies.
                if (DeviceInfoHelper.getInstance().isAdmin() && !ReadyToArmTipDialog.checkState() && ("1C".equals(DDJSONUtil.getString(jsondata, "stype")) || "11".equals(DDJSONUtil.getString(jsondata, "stype")) || "25".equals(DDJSONUtil.getString(jsondata, "stype")) || "38".equals(DDJSONUtil.getString(jsondata, "stype")) || "3D".equals(DDJSONUtil.getString(jsondata, "stype")))) {
                    checkReadyToArmStatus();
                } else {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    removeSelf();
                }
            }
        } else if (-105 == response) {
            closeTimeOutLoadinFramgmentWithErrorAlert();
            showErrorToast();
        } else if (-101 == response) {
            closeTimeOutLoadinFramgmentWithErrorAlert();
            removeSelf();
            showToast(getResources().getString(R.string.tiggle_has_plug));
        } else {
            closeTimeOutLoadinFramgmentWithErrorAlert();
            showErrorToast();
        }
    }

    /**
     * Closes the overlay left open by onBindResult. The tip dialog appears only when the reply has
     * status 1 and its result map has enable false.
     */
    private void onGetReadyToArmInfo(int status, Map map) {
        DDLog.i(TAG, "onGetSosMessageInfo, status: " + status + ", result: " + map);
        closeTimeOutLoadinFramgmentWithErrorAlert();
        if (1 == status) {
            Map result = DeviceHelper.getMap(map, "result");
            boolean enable = DeviceHelper.getBoolean(result, "enable", false);
            if (!enable) {
                showReadyToArmNotEnableDialog();
            }

        }
        // The screen closes whatever the outcome, including a failed status.
        removeSelf();
    }




    /**
     * The sheet has one extra button, delete, at index 0. Its clicks come back to
     * onOtherButtonClick on this fragment.
     */
    public void showMoreActionDialog() {
        ActionSheet.createBuilder(getDelegateActivity().getApplicationContext(), getDelegateActivity().getSupportFragmentManager())
                .setTitle(false)
                .setCancelButtonTitle(Local.s(getResources().getString(R.string.cancel)))
                .setOtherButtonTitles(Local.s(getResources().getString(R.string.delete)))
                .setLastButtonTextColor(getContext().getResources().getColor(R.color.color_del_button_text))
                .setCancelableOnTouchOutside(true)
                .setListener(this).show();
    }


    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {

        // Index 0 is the single delete button added in showMoreActionDialog.
        if (index == 0) toDeleteItem();


    }
}
