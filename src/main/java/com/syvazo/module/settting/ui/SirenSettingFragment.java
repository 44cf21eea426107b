package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dinsafe.Dinsafe;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.module.BaseFragment;
import com.syvazo.module_home.DinHome;
import com.syvazo.panel.common.PanelParamsHelper;
import com.syvazo.ui.ActionSheet;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.iget.m5.R;
import com.lorlebex.lorrarel_annotations.runtime.SaferAspect;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SirenSettingFragment extends BaseFragment implements IDeviceCallBack{
    private String mData, mDisarmRemind, mHomeArmRemind, mArmRemind, mSirenTime, mDisArmMode, mAlartMode, mHomeMode, mArmMode, mSirenRemindVol, mSirenAlarmVol;

    /**
     * Resolved from PLUGINID in findDevice and null when the id is empty or unknown, in which case
     * saving only shows an error toast; onDestroyView unregisters the callback and then clears it.
     */
    private Device mPluginDevice;

    private static final String DATA = "data";
    private static final String STYPE = "stype";

    private static final String PLUGINID = "pluginid";
    private static final String SEND_ID = "sendid";
    private static final String ISCANSETLIGHT="ISCANSETLIGHT";

    /**
     * Light mode codes stored in the string are 0 for off, 1 for always on and 2 for flash;
     * getModeWithValue shows any other code with the flash label.
     */
    private static final String OFF = "0";
    private static final String FLASH = "2";
    private static final String ON = "1";
    private static final String ALWAYS = "1";

    /**
     * The five-argument newInstance sets this true and the two-argument one sets it false. It
     * decides how the SOS mode is normalised and picked, and how the light layout's visibility is
     * chosen.
     */
    private static final String ISASK = "ISASK";

    // Join point of initWithData, run through SaferAspect
    private static JoinPoint.StaticPart initWithDataStaticPart;

    @BindView(R.id.siren_setting_disarm_switch)
    IOSSwitch sirenSettingDisarmSwitch;
    @BindView(R.id.siren_setting_homearm_switch)
    IOSSwitch sirenSettingHomearmSwitch;
    @BindView(R.id.siren_setting_arm_switch)
    IOSSwitch sirenSettingArmSwitch;
    @BindView(R.id.siren_setting_disarm_remind)
    LocalTextView sirenSettingDisarmRemind;
    @BindView(R.id.siren_setting_homearm_remind)
    LocalTextView sirenSettingHomearmRemind;
    @BindView(R.id.siren_setting_arm_remind)
    LocalTextView sirenSettingArmRemind;

    @BindView(R.id.siren_setting_disarm_light_mode)
    LocalTextView sirenSettingDisarmLightMode;
    @BindView(R.id.siren_setting_disarm_light_current_mode)
    LocalTextView sirenSettingDisarmLightCurrentMode;
    @BindView(R.id.siren_setting_disarm_light_mode_nor)
    ImageView sirenSettingDisarmLightModeNor;

    @BindView(R.id.siren_setting_homearm_light_mode)
    LocalTextView sirenSettingHomearmLightMode;
    @BindView(R.id.siren_setting_homearm_light_current_mode)
    LocalTextView sirenSettingHomearmLightCurrentMode;
    @BindView(R.id.siren_setting_homearm_light_mode_nor)
    ImageView sirenSettingHomearmLightModeNor;

    @BindView(R.id.siren_setting_arm_light_mode)
    LocalTextView sirenSettingArmLightMode;
    @BindView(R.id.siren_setting_arm_light_current_mode)
    LocalTextView sirenSettingArmLightCurrentMode;
    @BindView(R.id.siren_setting_arm_light_mode_nor)
    ImageView sirenSettingArmLightModeNor;

    @BindView(R.id.siren_setting_sos_mode)
    LocalTextView sirenSettingSosMode;
    @BindView(R.id.siren_setting_sos_current_mode)
    LocalTextView sirenSettingSosCurrentMode;
    @BindView(R.id.siren_setting_sos_mode_nor)
    ImageView sirenSettingSosModeNor;

    @BindView(R.id.siren_setting_remind_volume)
    LocalTextView sirenSettingRemindVolume;
    @BindView(R.id.siren_setting_remind_volume_current_number)
    LocalTextView sirenSettingRemindVolumeCurrentNumber;
    @BindView(R.id.siren_setting_remind_volume_nor)
    ImageView sirenSettingRemindVolumeNor;

    @BindView(R.id.siren_setting_alarm_volume_mode)
    LocalTextView sirenSettingAlarmVolumeMode;
    @BindView(R.id.siren_setting_alarm_volume_current_number)
    LocalTextView sirenSettingAlarmVolumeCurrentNumber;
    @BindView(R.id.siren_setting_alarm_volume_nor)
    ImageView sirenSettingAlarmVolumeNor;

    @BindView(R.id.siren_setting_alert_time)
    LocalTextView sirenSettingAlertTime;
    @BindView(R.id.siren_setting_alert_time_current_number)
    LocalTextView sirenSettingAlertTimeCurrentNumber;
    @BindView(R.id.siren_setting_alert_time_nor)
    ImageView sirenSettingAlertTimeNor;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;

    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.btn_save)
    LocalCustomButton btnSave;

    @BindView(R.id.siren_setting_light_layout)
    LinearLayout sirenSettingLightLayout;

    private Unbinder unbinder;

    /**
     * Set just before submitting, so that onCmdCallBack acts only on the reply to this screen's
     * own change_siren_setting command; the flag is cleared when that reply arrives.
     */
    private boolean selfOperate ;

    static {
        initJoinPoints();
    }

    /**
     * Builds the static description of initWithData's execution, which initWithData pairs with
     * each instance. It runs once from the static initializer, so the static part exists before
     * any fragment is created.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("SirenSettingFragment.java", SirenSettingFragment.class);
        initWithDataStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "initWithData", "com.syvazo.module.settting.ui.SirenSettingFragment", "",
                        "", "", "void"), 208);
    }

    /**
     * When data is null the bundle stays empty, so every flag reads false, no device is looked up
     * and initWithDataBody falls back to its default string.
     */
    public static SirenSettingFragment newInstance(String data,String pluginiD, String SendID,String sType,boolean isCanSetLight) {
        Bundle args = new Bundle();
        if (data != null) {
            args.putSerializable(DATA, data);
            args.putString(PLUGINID, pluginiD);
            args.putString(SEND_ID, SendID);
            args.putString(STYPE, sType);
            args.putBoolean(ISCANSETLIGHT,isCanSetLight);
            args.putBoolean(ISASK,true);
        }
        SirenSettingFragment fragment = new SirenSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets ISASK false and leaves STYPE unset, so initWithDataBody skips the hex unpacking and the
     * data must already be in comma form.
     */
    public static SirenSettingFragment newInstance(String data,String pluginiD) {
        Bundle args = new Bundle();
        if (data != null) {
            args.putSerializable(DATA, data);
            args.putString(PLUGINID, pluginiD);
            args.putBoolean(ISASK,false);
        }
        SirenSettingFragment fragment = new SirenSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootview = inflater.inflate(R.layout.siren_setting_layout, container, false);
        // Binding must come before initData and initWithData, because both write to the bound
        // views. initData must run before initWithData because it loads mData from the arguments.
        unbinder = ButterKnife.bind(this, rootview);
        findDevice();
        initData();
        initWithData();
        return rootview;
    }

    private void findDevice() {
        //And now let's find the device
        String deviceID = getArguments().getString(PLUGINID);

        // An empty or missing id leaves mPluginDevice null. The registration made here is undone
        // by the unregister call in onDestroyView.
        if (!TextUtils.isEmpty(deviceID)) {
            mPluginDevice = DinHome.getInstance().getDevice(deviceID);

            if (mPluginDevice != null) {
                mPluginDevice.registerDeviceCallBack(this);
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        commonBarTitle.setLocalText(getResources().getString(R.string.siren_setting));
        btnSave.setLocalText(getString(R.string.save));
        // This is null when the fragment was created with null data; initWithDataBody substitutes
        // a default in that case.
        mData = (String) getArguments().getSerializable(DATA);

        sirenSettingDisarmRemind.setLocalText(getResources().getString(R.string.siren_disarm));
        sirenSettingHomearmRemind.setLocalText(getResources().getString(R.string.siren_homearm));
        sirenSettingArmRemind.setLocalText(getResources().getString(R.string.siren_arm));
        sirenSettingDisarmLightMode.setLocalText(getResources().getString(R.string.siren_disarm_light_mode));
        sirenSettingHomearmLightMode.setLocalText(getResources().getString(R.string.siren_homearm_light_mode));
        sirenSettingArmLightMode.setLocalText(getResources().getString(R.string.siren_arm_light_mode));
        sirenSettingSosMode.setLocalText(getResources().getString(R.string.siren_sos));
        sirenSettingRemindVolume.setLocalText(getResources().getString(R.string.siren_remind_volume));
        sirenSettingAlarmVolumeMode.setLocalText(getResources().getString(R.string.siren_setting_alarm_volume));
        sirenSettingAlertTime.setLocalText(getResources().getString(R.string.siren_alert_time));
    }

    private void initWithData(){
        // The body is not called directly. A join point for this call is built, and the state
        // array hands the fragment and the join point to InitWithDataClosure, whose run calls
        // initWithDataBody when the SaferAspect advice proceeds.
        JoinPoint point = Factory.makeJP(initWithDataStaticPart, this, this);
        SaferAspect aspect = SaferAspect.aspectOf();
        Object[] state = {this, point};
        aspect.weaveJoinPoint(new InitWithDataClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Splits mData into ten fields and fills the views. The fields are: 0 to 2 are the disarm,
     * home arm and arm reminders, 3 is the alert time, 4 is the disarm light, 5 is SOS, 6 is the
     * home arm light, 7 is the arm light, 8 is the remind volume and 9 is the alarm volume.
     */
    static final void initWithDataBody(SirenSettingFragment fragment, JoinPoint point) {
        if (fragment.mData == null) {
            // Tracing the default: all reminders are off, the alert time is 1, SOS is flash and
            // both volumes are 10. The home and arm light codes of 1 become 0 below, because the
            // always-on option is not offered.
            fragment.mData = "0,0,0,1,0,2,1,1,10,10";
        }
        // These types report the setting as packed hex bytes; unpack them into the comma separated form
        if ("21".equals(fragment.getArguments().getString(STYPE)) || "22".equals(fragment.getArguments().getString(STYPE)) || "34".equals(fragment.getArguments().getString(STYPE)) || "35".equals(fragment.getArguments().getString(STYPE))) {
            // For example, "A3,1B,E4" is unpacked into 1,0,1,3,0,1,2,3,10,5, as traced step by
            // step below.
            fragment.i("mdata:" + fragment.mData);
            String[] tempData = fragment.mData.split(",");

            // In the first byte, the top bit, the second bit and the third bit each become one
            // value, and the low five bits become the fourth. For example, "A3" is 10100011, which
            // gives 1,0,1,3.
            String dd = Integer.toBinaryString(Integer.valueOf(tempData[0], 16));
            // Left-padding to eight bits keeps the fixed substring positions aligned; "05" gives
            // 101, which is padded to 00000101.
            if (dd.length() < 8) {
                int length = dd.length();
                for (int j = 0; j < 8 - length; j++)
                    dd = "0" + dd;
            }

            String mTData = Integer.valueOf(dd.substring(0, 1), 2).toString();
            mTData += "," + Integer.valueOf(dd.substring(1, 2), 2).toString();
            mTData += "," + Integer.valueOf(dd.substring(2, 3), 2).toString();
            mTData += "," + Integer.valueOf(dd.substring(3, 8), 2).toString() + ",";

            // Each later byte gives four 2-bit values, high bits first. For example, "1B" is
            // 00011011, which gives 0,1,2,3, and "E4" is 11100100, which gives 3,2,1,0.
            for (int i = 1; i < tempData.length; i++) {
                String d = Integer.toBinaryString(Integer.valueOf(tempData[i], 16));
                if (d.length() < 8) {
                    int length = d.length();
                    for (int j = 0; j < 8 - length; j++)
                        d = "0" + d;
                }

                for (int k = 0; k < d.length(); k = k + 2) {
                    mTData += Integer.valueOf(d.substring(k, k + 2), 2).toString() + ",";
                }
            }

            // When every value is a single digit, 19 characters hold the first ten values and
            // their commas. In the example the built text is 1,0,1,3,0,1,2,3,3,2,1,0, and this
            // keeps 1,0,1,3,0,1,2,3,3,2. With fewer than three input bytes the text is shorter
            // than 19 characters and substring throws.
            mTData = mTData.substring(0, 19);

            tempData = mTData.split(",");
            // Keeps the first eight values (15 characters) and replaces values 8 and 9, which are
            // 2-bit indexes, with volume codes from getValueWithIndex. In the example 3 becomes 10
            // and 2 becomes 5, giving 1,0,1,3,0,1,2,3,10,5.
            mTData = mTData.substring(0, 15);
            mTData += "," + fragment.getValueWithIndex(Integer.parseInt(tempData[8]));
            mTData += "," + fragment.getValueWithIndex(Integer.parseInt(tempData[9]));
            fragment.mData = mTData;

            fragment.i(mTData);
        }
        // If there are fewer than ten fields, the indexing below throws
        // ArrayIndexOutOfBoundsException.
        String[] values = fragment.mData.split(",");
        // Only the exact code "1" turns a reminder switch on; any other value leaves it off.
        fragment.sirenSettingDisarmSwitch.setOn(ON.equals(values[0]));
        fragment.mDisarmRemind = values[0];
        fragment.sirenSettingHomearmSwitch.setOn(ON.equals(values[1]));
        fragment.mHomeArmRemind = values[1];
        fragment.sirenSettingArmSwitch.setOn(ON.equals(values[2]));
        fragment.mArmRemind = values[2];

        fragment.sirenSettingAlertTimeCurrentNumber.setLocalText(values[3]);
        fragment.mSirenTime = values[3];

        fragment.mDisArmMode = values[4];
        // isShowLightAlwaysOn returns false, so any disarm light code other than 0 or 2 is shown
        // and kept as 0.
        if (!fragment.isShowLightAlwaysOn() && !fragment.mDisArmMode.equals(OFF) && !fragment.mDisArmMode.equals(FLASH)) {
            fragment.mDisArmMode = OFF;
        }
        fragment.sirenSettingDisarmLightCurrentMode.setLocalText(fragment.getModeWithValue(fragment.mDisArmMode));

        fragment.mAlartMode = values[5];
        fragment.i("mAlartMode:" + fragment.mAlartMode + " !mAlartMode.equals(OFF):" + !fragment.mAlartMode.equals(OFF) + " !mAlartMode.equals(FLASH):" + !fragment.mAlartMode.equals(FLASH));
        // The SOS code is forced from anything other than 0 or 2 to 0 only when ISASK is set.
        // Otherwise a code of 1 is kept and shown as always on, which matches the three-option
        // picker that toSOSLightMode offers in that case.
        if (fragment.getArguments().getBoolean(ISASK))
        if (!fragment.mAlartMode.equals(OFF) && !fragment.mAlartMode.equals(FLASH)) {
            fragment.mAlartMode = OFF;
        }
        fragment.sirenSettingSosCurrentMode.setLocalText(fragment.getModeWithValue(fragment.mAlartMode));


        fragment.mHomeMode = values[6];
        if (!fragment.isShowLightAlwaysOn() && !fragment.mHomeMode.equals(OFF) && !fragment.mHomeMode.equals(FLASH)) {
            fragment.mHomeMode = OFF;
        }
        fragment.sirenSettingHomearmLightCurrentMode.setLocalText(fragment.getModeWithValue(fragment.mHomeMode));

        fragment.mArmMode = values[7];
        if (!fragment.isShowLightAlwaysOn() && !fragment.mArmMode.equals(OFF) && !fragment.mArmMode.equals(FLASH)) {
            fragment.mArmMode = OFF;
        }
        fragment.sirenSettingArmLightCurrentMode.setLocalText(fragment.getModeWithValue(fragment.mArmMode));

        // Volume codes are 0, 1, 5 and 10. getNameWithValue shows any other value with the mute
        // label, but the raw value stays in the field and is saved unchanged.
        fragment.sirenSettingRemindVolumeCurrentNumber.setLocalText(fragment.getNameWithValue(values[8]));
        fragment.mSirenRemindVol = values[8];

        fragment.sirenSettingAlarmVolumeCurrentNumber.setLocalText(fragment.getNameWithValue(values[9]));
        fragment.mSirenAlarmVol = values[9];

        // With ISASK set, the caller's ISCANSETLIGHT flag decides visibility. Otherwise the layout
        // shows only when PLUGINID is non-empty and characters 11 and 12 of its
        // Dinsafe.str64ToHexStr form equal "02"; a converted string shorter than 13 characters
        // makes substring throw.
        if(fragment.getArguments().getBoolean(ISASK)){
            if(fragment.getArguments().getBoolean(ISCANSETLIGHT)){
                fragment.sirenSettingLightLayout.setVisibility(View.VISIBLE);
            }else{
                fragment.sirenSettingLightLayout.setVisibility(View.GONE);
            }
        }else{
            if(!TextUtils.isEmpty(fragment.getArguments().getString(PLUGINID))
                    && Dinsafe.str64ToHexStr(fragment.getArguments().getString(PLUGINID)).substring(11,13).equals("02")) {
                fragment.sirenSettingLightLayout.setVisibility(View.VISIBLE);
            }
            else{
                fragment.sirenSettingLightLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Because isShowLightAlwaysOn is false, the sheet offers Off and Flash, so index 0 is stored
     * as code 0 and index 1 as code 2. With the three-button sheet, the index equals the code.
     */
    @OnClick({R.id.siren_setting_homearm_light_current_mode,R.id.siren_setting_homearm_light_mode_nor,R.id.siren_setting_homearm_light_mode})
    public void toHomeArmLightMode() {
        toSelectMode(isShowLightAlwaysOn(), new ActionSheet.ActionSheetListener() {
            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancle) {

            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {

                if (!isShowLightAlwaysOn() && index == 1) {
                    mHomeMode = (index + 1) + "";
                } else {
                    mHomeMode = index + "";
                }

                sirenSettingHomearmLightCurrentMode.setLocalText(getModeWithValue(mHomeMode));
            }
        });
    }

    /**
     * Uses the same index-to-code mapping as toHomeArmLightMode, applied to the arm light mode.
     */
    @OnClick({R.id.siren_setting_arm_light_current_mode,R.id.siren_setting_arm_light_mode_nor,R.id.siren_setting_arm_light_mode})
    public void toArmLightMode() {
        toSelectMode(isShowLightAlwaysOn(), new ActionSheet.ActionSheetListener() {
            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancle) {

            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {

                if (!isShowLightAlwaysOn() && index == 1) {
                    mArmMode = (index + 1) + "";
                } else {
                    mArmMode = index + "";
                }

                sirenSettingArmLightCurrentMode.setLocalText(getModeWithValue(mArmMode));
            }
        });
    }

    /**
     * Uses the same index-to-code mapping as toHomeArmLightMode, applied to the disarm light mode.
     */
    @OnClick({R.id.siren_setting_disarm_light_current_mode,R.id.siren_setting_disarm_light_mode_nor,R.id.siren_setting_disarm_light_mode})
    public void toDisArmLightMode() {
        toSelectMode(isShowLightAlwaysOn(), new ActionSheet.ActionSheetListener() {
            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancle) {

            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {

                if (!isShowLightAlwaysOn() && index == 1) {
                    mDisArmMode = (index + 1) + "";
                } else {
                    mDisArmMode = index + "";
                }

                sirenSettingDisarmLightCurrentMode.setLocalText(getModeWithValue(mDisArmMode));
            }
        });
    }

    /**
     * Here ISASK, rather than isShowLightAlwaysOn, picks the sheet. With ISASK set, the two-button
     * sheet is shown and index 1 becomes code 2; without it, Off, Always and Flash map to codes 0,
     * 1 and 2.
     */
    @OnClick({R.id.siren_setting_sos_current_mode,R.id.siren_setting_sos_mode_nor,R.id.siren_setting_sos_mode})
    public void toSOSLightMode() {
        toSelectMode(!getArguments().getBoolean(ISASK), new ActionSheet.ActionSheetListener() {
            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancle) {

            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {

                if (getArguments().getBoolean(ISASK) && index == 1) {
                    mAlartMode = (index + 1) + "";
                } else {
                    mAlartMode = index + "";
                }

                sirenSettingSosCurrentMode.setLocalText(getModeWithValue(mAlartMode));
            }
        });
    }

    private void toSelectAlarmMode(ActionSheet.ActionSheetListener listener) {
        ActionSheet.createBuilder(getDelegateActivity().getApplicationContext(), getDelegateActivity().getSupportFragmentManager())
                .setTitle(false)
                .setCancelButtonTitle(Local.s(getResources().getString(R.string.device_management_add_cancel)))
                .setOtherButtonTitles(
                        Local.s(getResources().getString(R.string.off)),
                        Local.s(getResources().getString(R.string.flash)))
                .setCancelableOnTouchOutside(true).setListener(listener).show();
    }

    /**
     * The button order matters, because the listeners turn the tapped index into a mode code. Both
     * the two-button order Off, Flash and the three-button order Off, Always, Flash must stay in
     * step with those listeners.
     */
    private void toSelectMode(boolean isShow, ActionSheet.ActionSheetListener listener) {
        if (isShow) {
            ActionSheet.createBuilder(getDelegateActivity().getApplicationContext(), getDelegateActivity().getSupportFragmentManager())
                    .setTitle(false)
                    .setCancelButtonTitle(Local.s(getResources().getString(R.string.device_management_add_cancel)))
                    .setOtherButtonTitles(
                            Local.s(getResources().getString(R.string.off)),
                            Local.s(getResources().getString(R.string.always)),
                            Local.s(getResources().getString(R.string.flash)))
                    .setCancelableOnTouchOutside(true).setListener(listener).show();
        } else {
            ActionSheet.createBuilder(getDelegateActivity().getApplicationContext(), getDelegateActivity().getSupportFragmentManager())
                    .setTitle(false)
                    .setCancelButtonTitle(Local.s(getResources().getString(R.string.device_management_add_cancel)))
                    .setOtherButtonTitles(
                            Local.s(getResources().getString(R.string.off)),
                            Local.s(getResources().getString(R.string.flash)))
                    .setCancelableOnTouchOutside(true).setListener(listener).show();
        }
    }

    /**
     * The buttons labelled 1 to 5 arrive as indexes 0 to 4, so the stored alert time is the index
     * plus one.
     */
    @OnClick({R.id.siren_setting_alert_time,R.id.siren_setting_alert_time_nor,R.id.siren_setting_alert_time_current_number})
    public void toSelectAlertTime() {
        ActionSheet.createBuilder(getDelegateActivity().getApplicationContext(), getDelegateActivity().getSupportFragmentManager())
                .setTitle(false)
                .setCancelButtonTitle(Local.s(getResources().getString(R.string.device_management_add_cancel)))
                .setOtherButtonTitles(
                        "1",
                        "2",
                        "3",
                        "4",
                        "5")
                .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancle) {

            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                mSirenTime = (index + 1) + "";

                sirenSettingAlertTimeCurrentNumber.setLocalText(mSirenTime);
            }
        }).show();
    }

    @OnClick({R.id.siren_setting_remind_volume,R.id.siren_setting_remind_volume_current_number,R.id.siren_setting_remind_volume_nor})
    public void toRemindVol() {
        toSelectVol(new ActionSheet.ActionSheetListener() {
            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancle) {

            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                // Indexes 0 and 1 are stored as they are, while 2 and 3 are stored as 5 and 10.
                // These are the same codes getValueWithIndex produces and getNameWithValue turns
                // back into labels.
                mSirenRemindVol = index + "";

                if (index == 2) {
                    mSirenRemindVol = "5";
                }

                if (index == 3) {
                    mSirenRemindVol = "10";
                }

                sirenSettingRemindVolumeCurrentNumber.setLocalText(getNameWithValue(mSirenRemindVol));

            }
        });
    }

    @OnClick({R.id.siren_setting_alarm_volume_mode,R.id.siren_setting_alarm_volume_nor,R.id.siren_setting_alarm_volume_current_number})
    public void toAlarmVol() {
        toSelectVol(new ActionSheet.ActionSheetListener() {
            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancle) {

            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                // Uses the same index-to-volume-code mapping as toRemindVol, applied to the alarm
                // volume.
                mSirenAlarmVol = index + "";

                if (index == 2) {
                    mSirenAlarmVol = "5";
                }

                if (index == 3) {
                    mSirenAlarmVol = "10";
                }

                sirenSettingAlarmVolumeCurrentNumber.setLocalText(getNameWithValue(mSirenAlarmVol));

            }
        });
    }

    private void toSelectVol(ActionSheet.ActionSheetListener listener) {
        // The four labels are in index order 0 to 3, which the listeners map to volume codes 0, 1,
        // 5 and 10.
        String[] vol = {
                Local.s(getResources().getString(R.string.siren_mute)),
                Local.s(getResources().getString(R.string.siren_low)),
                Local.s(getResources().getString(R.string.siren_middle)),
                Local.s(getResources().getString(R.string.siren_high))};

        ActionSheet.createBuilder(getDelegateActivity().getApplicationContext(), getDelegateActivity().getSupportFragmentManager())
                .setTitle(false)
                .setCancelButtonTitle(Local.s(getResources().getString(R.string.device_management_add_cancel)))
                .setOtherButtonTitles(vol).setCancelableOnTouchOutside(true).setListener(listener).show();
    }

    /**
     * Starts from the mute label, so null or unknown codes show as mute. The checks that follow
     * are independent, and at most one of them can match.
     */
    private String getNameWithValue(String value) {
        String volString = getDelegateActivity().getString(R.string.siren_mute);
        if ("0".equals(value)) {
            volString = getDelegateActivity().getString(R.string.siren_mute);
        }

        if ("1".equals(value)) {
            volString = getDelegateActivity().getString(R.string.siren_low);
        }

        if ("5".equals(value)) {
            volString = getDelegateActivity().getString(R.string.siren_middle);
        }

        if ("10".equals(value)) {
            volString = getDelegateActivity().getString(R.string.siren_high);
        }

        return volString;
    }

    /**
     * Turns a 2-bit volume index from the packed format into a volume code: 0 gives 0, 1 gives 1,
     * 2 gives 5 and 3 gives 10. Any other index also gives 10.
     */
    private String getValueWithIndex(int index) {
        if (index == 0) {
            return "0";
        }
        if (index == 1) {
            return "1";
        }
        if (index == 2) {
            return "5";
        }
        if (index == 3) {
            return "10";
        }
        return "10";
    }

    /**
     * Maps 0 to the off label and 1 to the always label; every other value, including null, gets
     * the flash label.
     */
    private String getModeWithValue(String value) {
        if (OFF.equals(value)) {
            return getResources().getString(R.string.off);
        }
        if (ON.equals(value)) {
            return getResources().getString(R.string.always);
        }

        return getResources().getString(R.string.flash);
    }

    /**
     * Saves at once only when all three reminder switches and the disarm, arm and home arm light
     * modes are off. Otherwise a dialog is shown, and saving happens only from its OK button. The
     * SOS mode plays no part in this check.
     */
    @OnClick(R.id.btn_save)
    public void toSave() {
        if (!sirenSettingDisarmSwitch.isOn() && !sirenSettingHomearmSwitch.isOn() && !sirenSettingArmSwitch.isOn()
                && mDisArmMode.equals(OFF) && mArmMode.equals(OFF) && mHomeMode.equals(OFF)) {

            toDoSave();

        } else {

            AlertDialog.createBuilder(getMainActivity()).setContent(getResources().getString(R.string.siren_content)).setOk(getResources().getString(R.string.know_it)).setOKListener(new AlertDialog.AlertOkClickCallback() {
                @Override
                public void onOkClick() {
                    toDoSave();
                }
            }).setCancel(getResources().getString(R.string.reset_siren)).preBuilder().show();

        }
    }

    /**
     * Writes the ten values in the same order initWithDataBody reads them, always in plain comma
     * form. Switches contribute 1 or 0, and the rest are the current field values; for example,
     * the normalised default gives 0,0,0,1,0,2,0,0,10,10.
     */
    private void toDoSave() {
        StringBuilder sirenSetting = new StringBuilder();

        if (sirenSettingDisarmSwitch.isOn()) {
            sirenSetting.append(ON).append(",");
        } else {
            sirenSetting.append(OFF).append(",");
        }

        if (sirenSettingHomearmSwitch.isOn()) {
            sirenSetting.append(ON).append(",");
        } else {
            sirenSetting.append(OFF).append(",");
        }

        if (sirenSettingArmSwitch.isOn()) {
            sirenSetting.append(ON).append(",");
        } else {
            sirenSetting.append(OFF).append(",");
        }

        sirenSetting.append(mSirenTime).append(",");
        sirenSetting.append(mDisArmMode).append(",");
        sirenSetting.append(mAlartMode).append(",");
        sirenSetting.append(mHomeMode).append(",");
        sirenSetting.append(mArmMode).append(",");
        sirenSetting.append(mSirenRemindVol).append(",");
        sirenSetting.append(mSirenAlarmVol);


        if(mPluginDevice != null) {

            // The loading view is shown and selfOperate is set before submit, so the flag is
            // already true whenever the reply reaches onCmdCallBack, even if that happens during
            // submit.
            showTimeOutLoadinFramgmentWithErrorAlert();

            selfOperate = true;

            mPluginDevice.submit(PanelParamsHelper.changeSirenSetting(sirenSetting.toString()));
        }else{
            DDLog.e(TAG, "No siren device");

            showErrorToast();
        }
    }

    @OnClick(R.id.common_bar_back)
    public void close() {
        removeSelf();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregistering here stops device replies from reaching this fragment once its view is
        // gone. Clearing the reference makes onCmdCallBack return early for any late call.
        if(mPluginDevice != null) {
            mPluginDevice.unregisterDeviceCallBack(this);
            mPluginDevice = null;
        }

        unbinder.unbind();
    }

    /**
     * Always returns false, so every light picker offers only Off and Flash, and a stored
     * always-on light code is reset to off when the screen opens.
     */
    private boolean isShowLightAlwaysOn() {
        return false;
    }

    @Override
    public void onCmdCallBack(String deviceID, String cmd, Map parms) {
        // Ignores replies that lack a device id or command, and replies for any device other than
        // this siren, including those arriving after mPluginDevice has been cleared.
        if(TextUtils.isEmpty(deviceID) || TextUtils.isEmpty(cmd) || (mPluginDevice == null) || !deviceID.equals(mPluginDevice.getId())){
            return;
        }

        DDLog.i(TAG, "onCmdCallBack, relay control: " + parms);

        // A missing status reads as 0, which is treated as failure below.
        int status = DeviceHelper.getInt(parms, "status", 0);

        // Only the first change_siren_setting reply after a save is acted on; clearing the flag
        // stops a repeated reply from being handled again.
        if(selfOperate && "change_siren_setting".equals(cmd)){

            selfOperate = false;

            closeTimeOutLoadinFramgmentWithErrorAlert();

            // Status 1 closes the screen; any other status keeps it open and shows an error toast.
            if(1 == status){
                removeSelf();
            }else{
                showErrorToast();
            }
        }
    }
}
