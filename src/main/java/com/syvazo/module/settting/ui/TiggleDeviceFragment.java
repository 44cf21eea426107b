/*
 * Lets the user pick an accessory type from one of two catalogues and pair it, either as an RF
 * accessory through the panel's LAN trigger binder or as a Wi-Fi accessory through a
 * TuyaTriggerBinder provisioning flow. Seven parallel lists hold the catalogue, and currentIndex
 * selects one entry across all of them. RF pairing runs toScan, toStartScan, onWsOpen and then the
 * toScanPlugin dialog. Two matching trigger messages in onWsMessage build typeId, and the dialog's
 * OK then opens the naming screen. Wi-Fi pairing drives a single TiggleDialog through
 * TUYA_VIEW_TYPE views and ends in onBindResult. The dialog, mSuccessCount and the plug id fields
 * are shared by both flows.
 */
package com.syvazo.module.settting.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.SyvaZoApplication;
import com.syvazo.dincore.activtor.api.base.IPluginBindCallBack;
import com.syvazo.dincore.activtor.api.base.IPluginScanCallback;
import com.syvazo.dincore.activtor.bean.Plugin;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.http.DDSecretUtil;
import com.syvazo.model.CloseAllDeviceEvent;
import com.syvazo.model.NewAskPlugInfo;
import com.syvazo.model.WifiChangeEvent;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.adapter.TiggleDeviceAdapter;
import com.syvazo.module_home.DinHome;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_tuya.tuya.TuyaTriggerBinder;
import com.syvazo.panel.add.plugin.ITriggerDeviceCallback;
import com.syvazo.panel.add.plugin.TriggerDeviceBinder;
import com.syvazo.permission.PermissionDialogUtil;
import com.syvazo.tuya.TuyaManager;
import com.syvazo.tuya.TuyaUtils;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDJSONUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.DDSystemUtil;
import com.syvazo.util.DeviceInfoHelper;
import com.syvazo.util.DisplayUtil;
import com.syvazo.util.Local;
import com.syvazo.util.NavigatorUtil;
import com.google.gson.Gson;
import com.iget.m5.R;
import com.tuya.smart.android.device.utils.WiFiUtil;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This instance is the callback for both binders: the panel binder calls onWsOpen, onWsMessage,
 * onWsFailure and onError, and the Tuya binder calls onBindResult and onActiveInteract.
 */
public class TiggleDeviceFragment extends BaseFragment implements ITriggerDeviceCallback, IPluginBindCallBack, TuyaTriggerBinder.ActivatorCallback {

    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.tiggle_device_hint)
    LocalTextView tiggleDeviceHint;
    @BindView(R.id.tiggle_device_select)
    TextView tiggleDeviceSelect;
    @BindView(R.id.tiggle_device_icon)
    ImageView tiggleDeviceIcon;
    @BindView(R.id.tiggle_device_scan)
    LocalCustomButton tiggleDeviceScan;
    @BindView(R.id.tiggle_device_cancel)
    LocalCustomButton tiggleDeviceCancel;
    @BindView(R.id.tiggle_device_background)
    RelativeLayout tiggleDeviceBackground;
    @BindView(R.id.tiggle_device_offical_hint)
    LocalTextView tiggleDeviceOfficalHint;
    @BindView(R.id.tiggle_device_offical_hint2)
    LocalTextView tiggleDeviceOfficalHint2;
    @BindView(R.id.tiggle_device_offical_select)
    TextView tiggleDeviceOfficalSelect;
    /**
     * Index into all seven parallel catalogue lists. toScan does nothing when it is -1. It is set
     * by the type popup, by a match on currentTriggerType, and reset to 0 whenever the catalogue
     * is switched.
     */
    private int currentIndex = 0;

    /**
     * Selects which catalogue is loaded, is passed to the binder on every scan, and decides which
     * result handler runs after the second trigger and which screen follows.
     */
    private boolean isOfficalPlugin = true;
    /**
     * Set when the second trigger id contains "newask". The id is then resolved remotely through
     * getNewAskPlugInfo, and OK leads to ModifyASKPlugsFragment.
     */
    private boolean isNewAskPlug = false;

    /**
     * First trigger message. Pairing succeeds only when the second message equals it and is not
     * empty.
     */
    private String plugId;
    private String secondPlugId;

    /**
     * Result of a successful pairing, handed to the naming or add screen. It is built from the
     * message for official plugins and is the raw message for the other catalogue.
     */
    private String typeId = "";
    /**
     * When true, onWsMessage copies the second id into plugId as well, so a single trigger always
     * passes the equality check.
     */
    private boolean isOtherSiren = false;

    private TiggleDeviceAdapter tiggleAdapter;
    private TiggleDeviceAdapter officalAdapter;

    /**
     * Both popups wrap the same popview and tiggleListView. Each opener therefore dismisses the
     * other one and reinstalls its own adapter and click listener before showing.
     */
    private PopupWindow popupWindow;
    private PopupWindow officalPopupWindow;
    private ListView tiggleListView;
    private View popview;
    /**
     * Lottie assets for the Tuya dialog: the ADD pair is shown in STEP_ONE and the HELP pair in
     * the HELP view, chosen by whether the entry is "WIFI Plug".
     */
    private static final String TUYA_SWITCH_ADD_URL = "json/animation_add_tuya_accessory.json";
    private static final String TUYA_BULB_ADD_URL = "json/animation_add_tuya_accessory_bulb.json";
    private static final String TUYA_SWITCH_HELP_URL = "json/animation_trigger_tuya_switch.json";
    private static final String TUYA_BULB_HELP_URL = "json/animation_trigger_tuya_bulb.json";
    private static final String RELAY = "12";
    private static final String SMART_BUTTON = "3B";
    private static final String RELAY_DTYPE = "10";
    private static final String SMART_BUTTON_DTYPE = "10";
    private static final String SMART_BUTTON_URL = "json/animation_trigger_smart_button.json";
    private static final String RELAY_URL = "json/animation_add_relay.json";
    /**
     * Used as both the catalogue code and the big type of the "WIFI Plug" entry. That entry is
     * never scanned through the panel, because toScan routes it to the Tuya flow.
     */
    private String TUYA = "-1";
    private boolean isTimeOutToFindDevice = false;
    /**
     * One dialog shared by RF pairing and the Tuya flow. Each flow start or Tuya failure replaces
     * it, and many callbacks write to it directly.
     */
    private TiggleDialog dialog;
    /**
     * The seven lists below are parallel. Entry i in each list describes the same accessory, so
     * every add or remove must touch all of them.
     */
    private ArrayList<String> mDeviceList = new ArrayList<>();
    private ArrayList<String> mOfficalList = new ArrayList<>();
    private List<Device> mOldDeviceList;
    /**
     * Catalogue code per entry. It is sent to the binder in toStartScan, passed to the
     * not-official add screen, and replaces the stype for the remote controller.
     */
    private ArrayList<String> mData = new ArrayList<>();
    /**
     * Big-type string per entry, used as the leading part of the official typeId.
     */
    private ArrayList<String> mBigType = new ArrayList<>();

    private ArrayList<String> mDataApng = new ArrayList<>();
    private ArrayList<String> mDescription = new ArrayList<>();
    private ArrayList<String> mDescription_2 = new ArrayList<>();

    /**
     * Animation size per entry in the asset's units. Dialogs halve each value and convert it to
     * pixels; for example, {404, 206} becomes dip2px(202) by dip2px(103).
     */
    private ArrayList<int[]> mSizeList = new ArrayList<>();

    private Unbinder unbinder;
    /**
     * Number of trigger messages received in the current pairing. A value of 1 means the first
     * trigger, and 2 or more means the result is ready. It is reset on cancel, failure and
     * completion.
     */
    private int mSuccessCount = 0;

    /**
     * When false, the Tuya dialog shows NO_WIFI: OK opens the system Wi-Fi settings and cancel
     * closes the dialog, whatever currentTuyaDialog holds.
     */
    private boolean isConnectedWifi = true;
    /**
     * Blocks OK clicks while waiting for a trigger. onWsMessage clears it after every non-empty
     * message, and each accepted click sets it again.
     */
    private boolean isScaning = true;

    /**
     * The string Android reports when the SSID cannot be read. Showing it in STEP_TWO_NO_PWD
     * prompts once to enable GPS.
     */
    private String UNKNOW_SSID = "<unknown ssid>";

    //TUYA
    private TUYA_VIEW_TYPE currentTuyaDialog = TUYA_VIEW_TYPE.STEP_ONE;
    /**
     * True while the Tuya dialog is open. Network checks and closeTuyaDialog do nothing when it is
     * false.
     */
    private boolean isScaningTuya = false;
    /**
     * Keeps the GPS prompt in STEP_TWO_NO_PWD to one per stay in that view. changeTuyaDialog
     * clears it for any other view.
     */
    private boolean isHasAlertDialogForGPS = false;

    private static final String KEY_TRIGGER_PLUGIN_TYPE = "trigger_plugin_type";

    /**
     * English catalogue name to preselect, matched exactly against mDeviceList entries.
     */
    private String currentTriggerType;
    /**
     * Created in onFinishAnim only when the current panel reports a LAN IP; otherwise it stays
     * null and toStartScan reports an error.
     */
    private TriggerDeviceBinder mTriggerDeviceBinder;
    /**
     * Only one Tuya binder is kept. toAddTuya destroys the previous one before replacing it, and
     * onDestroyView destroys the last.
     */
    private TuyaTriggerBinder tuyaBinder;
    /**
     * Plugin handed to the next screen. It is built from typeId for official ids and taken from
     * the lookup result for new ASK ids.
     */
    private Plugin mTriggerPlugin;
    private NewAskPlugInfo.ResultBean newAskPlugInfoResult;

    /**
     * Binder messages with special meaning in onWsMessage; any other non-empty message is treated
     * as a trigger id.
     */
    private static final String ALREADLY_ADD = "-50";
    private static final String WS_CLOSE = "-1";

    /**
     * Compared with the selected entry's name to apply the stype and big-type overrides.
     */
    private static String REMOTECONTROL = "Remote Controller";
    private static String PANIICBUTTON = "Emergency Button";

    /**
     * An empty type means no preselection, so the first catalogue entry stays selected.
     */
    public static TiggleDeviceFragment newInstance() {
        return newInstance("");
    }

    /**
     * The type travels in the arguments bundle and is read back in onCreateView, so it survives
     * fragment recreation.
     */
    public static TiggleDeviceFragment newInstance(String str) {
        TiggleDeviceFragment fragment = new TiggleDeviceFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TRIGGER_PLUGIN_TYPE, str);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before initData, because initData writes labels and the selection
        // text into them.
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.tiggle_device_layout, container, false);
        unbinder = ButterKnife.bind(this, v);
        // getArguments() is only non-null when the fragment was built by newInstance.
        currentTriggerType = getArguments().getString(KEY_TRIGGER_PLUGIN_TYPE);
        initData();

        LayoutInflater inflater1 = (LayoutInflater) getDelegateActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The dropdown list is inflated once with no parent and reused by both popups.
        popview = inflater1.inflate(R.layout.tiggle_device_list, null);
        tiggleListView = popview.findViewById(R.id.tiggle_device_list);
        // Registers for WifiChangeEvent and CloseAllDeviceEvent; onDestroyView unregisters.
        EventBus.getDefault().register(this);


        return v;
    }

    /**
     * The trigger binder is created only after the enter animation finishes, so a scan started
     * earlier finds it null.
     */
    @Override
    public void onFinishAnim() {
        super.onFinishAnim();

        // A LAN IP is required because the binder connects to the panel on the local network;
        // without one the binder is not created.
        String panelLanIP = DeviceHelper.getString(DinHome.getInstance().getDevice(CommonDataUtil.getInstance().getCurrentPanelID()), "lanIP", "");
        if (!TextUtils.isEmpty(panelLanIP)) {
            DinSDK.getPluginActivtor().setup(SyvaZoApplication.getAppContext());
            mTriggerDeviceBinder = (TriggerDeviceBinder) DinSDK.getPluginActivtor().createTriggerDeviceBinder(panelLanIP);
        }
    }

    /**
     * Loads the official catalogue first, because isOfficalPlugin starts true.
     */
    @Override
    public void initData() {
        super.initData();
        commonBarTitle.setLocalText(getResources().getString(R.string.tiggle_deivce_title));
        tiggleDeviceScan.setLocalText(getResources().getString(R.string.tiggle_device_next));
        tiggleDeviceCancel.setLocalText(getResources().getString(R.string.Cancel));
        tiggleDeviceHint.setLocalText(getResources().getString(R.string.tiggle_device_type_brand));
        tiggleDeviceOfficalHint.setLocalText(getResources().getString(R.string.tiggle_device_hint_brand));
        tiggleDeviceOfficalHint2.setLocalText(getResources().getString(R.string.tiggle_device_hint_2));

        // Order matters: toSelectOffical treats index 0 as official and index 1 as the other
        // catalogue.
        mOfficalList.add(getResources().getString(R.string.offical_plugin));
        mOfficalList.add(getResources().getString(R.string.not_offical_plugin));

        initOfficalPluginData();

        mOldDeviceList = new ArrayList<>();
        mOldDeviceList.addAll(TuyaManager.getInstance().getAllDevice());

    }

    /**
     * Rebuilds the lists with the eight-entry catalogue. Clearing every list first keeps the
     * indexes aligned.
     */
    public void initOtherPluginData() {
        //Door
        mData.clear();
        mDataApng.clear();
        mDeviceList.clear();
        mBigType.clear();
        mDescription.clear();
        mDescription_2.clear();
        mSizeList.clear();

        // Each block appends exactly one value to every list in the same order. Skipping one list
        // would shift every later entry.
        mData.add("0B");
        mDataApng.add("json/animation_trigger_doorsensor.json");
        mDeviceList.add("Door Window Sensor");
        mBigType.add("0");
        mDescription.add(getResources().getString(R.string.door_tiggle_hint_1));
        mDescription_2.add(getResources().getString(R.string.door_tiggle_hint_2));
        mSizeList.add(new int[]{404, 206});

        //ChuangaoPir
        mData.add("09");
        mDataApng.add("json/animation_trigger_pir_sensor_chuango.json");
        mDeviceList.add("PIR Sensor");
        mBigType.add("0");
        mDescription.add(getResources().getString(R.string.chuangao_pir_tiggle_hint_1));
        mDescription_2.add(getResources().getString(R.string.chuangao_pir_tiggle_hint_2));
        mSizeList.add(new int[]{332, 267});

        //Smoke
        mData.add("05");
        mDataApng.add("json/animation_trigger_smoke_sensor.json");
        mDeviceList.add("Smoke Sensor");
        mBigType.add("0");
        mDescription.add(getResources().getString(R.string.smoke_tiggle_hint_1));
        mDescription_2.add(getResources().getString(R.string.smoke_tiggle_hint_2));
        mSizeList.add(new int[]{453, 238});

        //Vibration-shake
        mData.add("06");
        mDataApng.add("json/animation_trigger_shake_doorsensor.json");
        mDeviceList.add("Vibration Sensor");
        mBigType.add("0");
        mDescription.add(getResources().getString(R.string.vibration_tiggle_hint_1));
        mDescription_2.add(getResources().getString(R.string.vibration_tiggle_hint_2));
        mSizeList.add(new int[]{261, 288});

        //Remote control
        mData.add("01");
        mDataApng.add("json/animation_trigger_remote_control.json");
        mDeviceList.add("Remote Controller");
        mBigType.add("1");
        mDescription.add(getResources().getString(R.string.remote_tiggle_hint_1));
        mDescription_2.add(getResources().getString(R.string.remote_tiggle_hint_2));
        mSizeList.add(new int[]{339, 232});

        //Water
        mData.add("0E");
        mDataApng.add("json/animation_trigger_watersensor.json");
        mDeviceList.add("Liquid Sensor");
        mBigType.add("0");
        mDescription.add(getResources().getString(R.string.liquid_tiggle_hint_1));
        mDescription_2.add(getResources().getString(R.string.liquid_tiggle_hint_2));
        mSizeList.add(new int[]{280, 258});

        //Keypad
        mData.add("1B");
        mDataApng.add("json/animation_trigger_keypad.json");
        mDeviceList.add("Wireless Keypad");
        mBigType.add("1");
        mDescription.add(getResources().getString(R.string.wireless_tiggle_hint_1));
        mDescription_2.add(getResources().getString(R.string.wireless_tiggle_hint_2));
        mSizeList.add(new int[]{382, 216});


        //Chuango Siren
        mData.add("14");
        mDataApng.add("json/animation_trigger_outdoor_siren_chuango.json");
        mDeviceList.add("Wireless Siren");
        // The siren in this catalogue shows the same hint for both steps, because it pairs with a
        // single trigger through toScanOtherSirenPlugin.
        mBigType.add("4");
        mDescription.add(getResources().getString(R.string.wireless_siren_tiggle_hint_other));
        mDescription_2.add(getResources().getString(R.string.wireless_siren_tiggle_hint_other));
        mSizeList.add(new int[]{413, 238});


        // The first entry whose English name equals currentTriggerType becomes selected. With no
        // match, currentIndex and the shown text stay as they were.
        if (!TextUtils.isEmpty(currentTriggerType)) {
            for (int i = 0; i < mDeviceList.size(); i++) {
                String device = mDeviceList.get(i);
                if (currentTriggerType.equals(device)) {
                    tiggleDeviceSelect.setText(Local.s(currentTriggerType));
                    currentIndex = i;
                    break;
                }
            }
        }


    }

    /**
     * Rebuilds the lists with the thirteen-entry official catalogue, then refreshes the selector
     * text from currentIndex and applies the preselection.
     */
    public void initOfficalPluginData() {

        mData.clear();
        mDataApng.clear();
        mDeviceList.clear();
        mBigType.clear();
        mDescription.clear();
        mDescription_2.clear();
        mSizeList.clear();
        //Door
        mData.add("0B");
        mDataApng.add("json/animation_trigger_doorsensor.json");
        mDeviceList.add("Door Window Sensor");
        mBigType.add("0");
        mDescription.add(getResources().getString(R.string.door_tiggle_hint_1));
        mDescription_2.add(getResources().getString(R.string.door_tiggle_hint_2));
        mSizeList.add(new int[]{404, 206});

        //RollingDoor
        mData.add("3D");
        mDataApng.add("json/animation_trigger_rolling_doorsensor.json");
        mDeviceList.add("Rolling Door Window Sensor");
        mBigType.add("10");
        mDescription.add(getResources().getString(R.string.rolling_door_tiggle_hint_1));
        mDescription_2.add(getResources().getString(R.string.rolling_door_tiggle_hint_2));
        mSizeList.add(new int[]{404, 206});

        //PIR
        mData.add("09");
        mDataApng.add("json/animation_trigger_pir.json");
        mDeviceList.add("PIR Sensor");
        mBigType.add("0");
        mDescription.add(getResources().getString(R.string.pir_tiggle_hint_1));
        mDescription_2.add(getResources().getString(R.string.pir_tiggle_hint_2));
        mSizeList.add(new int[]{332, 267});

        //Smoke
        mData.add("05");
        mDataApng.add("json/animation_trigger_smoke_sensor.json");
        mDeviceList.add("Smoke Sensor");
        mBigType.add("0");
        mDescription.add(getResources().getString(R.string.smoke_tiggle_hint_1));
        mDescription_2.add(getResources().getString(R.string.smoke_tiggle_hint_2));
        mSizeList.add(new int[]{453, 238});

        //Vibration-shake
        mData.add("06");
        mDataApng.add("json/animation_trigger_shake_doorsensor.json");
        mDeviceList.add("Vibration Sensor");
        mBigType.add("0");
        mDescription.add(getResources().getString(R.string.vibration_tiggle_hint_1));
        mDescription_2.add(getResources().getString(R.string.vibration_tiggle_hint_2));
        mSizeList.add(new int[]{261, 288});

        //Remote control
        mData.add("01");
        mDataApng.add("json/animation_trigger_remote_control.json");
        mDeviceList.add("Remote Controller");
        mBigType.add("1");
        mDescription.add(getResources().getString(R.string.remote_tiggle_hint_1));
        mDescription_2.add(getResources().getString(R.string.remote_tiggle_hint_2));
        mSizeList.add(new int[]{339, 232});


        //Water
        mData.add("0E");
        mDataApng.add("json/animation_trigger_watersensor.json");
        mDeviceList.add("Liquid Sensor");
        mBigType.add("0");
        mDescription.add(getResources().getString(R.string.liquid_tiggle_hint_1));
        mDescription_2.add(getResources().getString(R.string.liquid_tiggle_hint_2));
        mSizeList.add(new int[]{280, 258});

        //Keypad
        mData.add("1B");
        mDataApng.add("json/animation_trigger_keypad.json");
        mDeviceList.add("Wireless Keypad");
        mBigType.add("7");
        mDescription.add(getResources().getString(R.string.wireless_tiggle_hint_1));
        mDescription_2.add(getResources().getString(R.string.wireless_tiggle_hint_2));
        mSizeList.add(new int[]{382, 216});

        //Siren
        mData.add("14");
        mDataApng.add("json/animation_trigger_siren.json");
        mDeviceList.add("Wireless Siren");
        mBigType.add("4");
        mDescription.add(getResources().getString(R.string.wireless_siren_tiggle_hint_1));
        mDescription_2.add(getResources().getString(R.string.wireless_siren_tiggle_hint_2));
        mSizeList.add(new int[]{479, 266});

        //Plug
        mData.add("15");
        mDataApng.add("json/animation_trigger_switch.json");
        mDeviceList.add("Smart Plug");
        mBigType.add("3");
        mDescription.add(getResources().getString(R.string.smart_plug_tiggle_hint_1));
        mDescription_2.add(getResources().getString(R.string.smart_plug_tiggle_hint_2));
        mSizeList.add(new int[]{389, 247});

        //RFID
        mData.add("37");
        mDataApng.add("json/animation_trigger_rfid.json");
        mDeviceList.add("RFID Tag");
        mBigType.add("1");
        mDescription.add(getResources().getString(R.string.rfid_tiggle_hint_1));
        mDescription_2.add(getResources().getString(R.string.rfid_tiggle_hint_2));
        mSizeList.add(new int[]{344, 206});

        //TUYA
        mData.add(TUYA);
        mDataApng.add(TUYA_SWITCH_ADD_URL);
        mDeviceList.add("WIFI Plug");
        mBigType.add(TUYA);
        mDescription.add(getResources().getString(R.string.tuya_switch_tiggle_hint));
        mDescription_2.add(getResources().getString(R.string.tuya_switch_tiggle_hint_help));
        mSizeList.add(new int[]{244, 244});

        //Add smart button device
        mData.add(SMART_BUTTON);
        mDataApng.add(SMART_BUTTON_URL);
        // This name comes from resources, so preselection matches it only when currentTriggerType
        // equals the localized string.
        mDeviceList.add(getResources().getString(R.string.smart_button_name));
        mBigType.add(SMART_BUTTON_DTYPE);
        mDescription.add(getResources().getString(R.string.smart_button_hint_1));
        mDescription_2.add(getResources().getString(R.string.smart_button_hint_2));
        mSizeList.add(new int[]{296, 216});


        // Shows the entry at the current index before preselection runs. On the first call from
        // initData that is index 0.
        tiggleDeviceSelect.setText(Local.s(mDeviceList.get(currentIndex)));
        // The catalogue selector and its hint are hidden here, so the user cannot reach the other
        // catalogue unless these views are made visible.
        tiggleDeviceOfficalSelect.setVisibility(View.GONE);
        tiggleDeviceOfficalHint.setVisibility(View.GONE);
        if (isOfficalPlugin) {
            tiggleDeviceOfficalSelect.setText(Local.s(mOfficalList.get(0)));
        } else {
            tiggleDeviceOfficalSelect.setText(Local.s(mOfficalList.get(1)));
        }
        if (!TextUtils.isEmpty(currentTriggerType)) {
            for (int i = 0; i < mDeviceList.size(); i++) {
                String device = mDeviceList.get(i);
                if (currentTriggerType.equals(device)) {
                    tiggleDeviceSelect.setText(Local.s(currentTriggerType));
                    currentIndex = i;
                    break;
                }
            }
        }


    }

    /**
     * Opens the catalogue dropdown. The popup is created lazily on first open with the width of
     * the type selector. The listener is reinstalled each time because the list view is shared
     * with the type popup.
     */
    @OnClick(R.id.tiggle_device_offical_select)
    public void toSelectOffical() {

        if (officalPopupWindow == null) {
            officalAdapter = new TiggleDeviceAdapter(this.getDelegateActivity(), mOfficalList);
            officalPopupWindow = new PopupWindow(popview, tiggleDeviceSelect.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
            officalPopupWindow.setClippingEnabled(false);
        }

        tiggleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                officalPopupWindow.dismiss();
                tiggleDeviceOfficalSelect.setText(Local.s(mOfficalList.get(i)));


                // Switching catalogues rebuilds all seven lists in place and resets the selection
                // to the first entry. The type adapter is only notified if the type popup was
                // opened before.
                if (i == 0) {
                    isOfficalPlugin = true;
                    initOfficalPluginData();
                } else {
                    isOfficalPlugin = false;
                    initOtherPluginData();
                }
                if (tiggleAdapter != null) {
                    tiggleAdapter.notifyDataSetChanged();
                }
                tiggleDeviceSelect.setText(Local.s(mDeviceList.get(0)));
                currentIndex = 0;

            }
        });

        tiggleListView.setAdapter(officalAdapter);

        // Caps the list height at four rows. A 13-entry catalogue shows four rows and scrolls,
        // while the two-item catalogue list is two rows high.
        if (officalAdapter.getCount() > 4) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tiggleDeviceSelect.getWidth(), this.getResources().getDimensionPixelOffset(R.dimen.group_list_item_height) * 4);
            tiggleListView.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tiggleDeviceSelect.getWidth(), this.getResources().getDimensionPixelOffset(R.dimen.group_list_item_height) * officalAdapter.getCount());
            tiggleListView.setLayoutParams(params);
        }

        // The other popup holds the same content view and must be closed before this one can show
        // it.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        if (officalPopupWindow.isShowing()) {
            officalPopupWindow.dismiss();
        } else {
            // The popup is neither focusable nor closed by outside touches. It closes on a second
            // tap on the selector, on an item pick, or through the background view's closeWindow.
            officalPopupWindow.setFocusable(false);
            officalPopupWindow.setOutsideTouchable(false);
            officalPopupWindow.showAsDropDown(tiggleDeviceOfficalSelect, 0, 10);
        }


    }


    /**
     * Opens the accessory-type dropdown. It works the same way as toSelectOffical, but a pick only
     * updates currentIndex and the label.
     */
    @OnClick(R.id.tiggle_device_select)
    public void toSelectType() {

        if (popupWindow == null) {
            tiggleAdapter = new TiggleDeviceAdapter(this.getDelegateActivity(), mDeviceList);
            popupWindow = new PopupWindow(popview, tiggleDeviceSelect.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
            popupWindow.setClippingEnabled(false);
        }

        tiggleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                popupWindow.dismiss();
                tiggleDeviceSelect.setText(Local.s(mDeviceList.get(i)));

                currentIndex = i;
            }
        });

        tiggleListView.setAdapter(tiggleAdapter);

        if (tiggleAdapter.getCount() > 4) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tiggleDeviceSelect.getWidth(), this.getResources().getDimensionPixelOffset(R.dimen.group_list_item_height) * 4);
            tiggleListView.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tiggleDeviceSelect.getWidth(), this.getResources().getDimensionPixelOffset(R.dimen.group_list_item_height) * tiggleAdapter.getCount());
            tiggleListView.setLayoutParams(params);
        }

        if (officalPopupWindow != null && officalPopupWindow.isShowing()) {
            officalPopupWindow.dismiss();
        }

        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
            popupWindow.showAsDropDown(tiggleDeviceSelect, 0, 10);
        }
    }

    /**
     * Closes whichever dropdown is showing. It is also called before leaving the screen so no
     * popup outlives the fragment.
     */
    @OnClick(R.id.tiggle_device_background)
    public void closeWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        if (officalPopupWindow != null && officalPopupWindow.isShowing()) {
            officalPopupWindow.dismiss();
        }
    }

    /**
     * Routes the selected entry. "WIFI Plug" and "WIFI Bulb" go to the Tuya flow. Every other
     * entry needs an online panel and starts the binder scan behind a loading view, which onWsOpen
     * or onWsFailure closes.
     */
    @OnClick(R.id.tiggle_device_scan)
    public void toScan() {
        if (currentIndex == -1) {
            return;
        }
        //是自己本地扫描add plugin
        if (isPanelPlugin()) {

            // The panel check comes first, so an offline or missing panel stops RF pairing before
            // any loading view is shown.
            boolean isHadPanel = CommonDataUtil.getInstance().isHadPanel();
            if (!isHadPanel || !DeviceHelper.getBoolean(DinHome.getInstance().getDevice(CommonDataUtil.getInstance().getCurrentPanelID()), "isOnline", false)) {
                DDLog.e(TAG, "不能在没有主机或主机离线的情况下通过触发配对的方式添加RF配件");
                showAddRFPluginOnPanelStateError();
                return;
            }
            if (!isOfficalPlugin && mDeviceList.get(currentIndex).equals("Wireless Siren")) {
                showLoadingFragment(1);
                toStartScan();
            } else if (!mDeviceList.get(currentIndex).equals("WIFI Plug") && !mDeviceList.get(currentIndex).equals("WIFI Bulb")) {
                showLoadingFragment(1);
                toStartScan();
            } else {
                toScanTuya();
            }
        } else { //是云端扫描add device
            toScanTuya();
        }
    }

    /**
     * True for every entry except the two Wi-Fi names, which are provisioned by phone rather than
     * paired through the panel.
     */
    private boolean isPanelPlugin() {
        return !mDeviceList.get(currentIndex).equals("WIFI Plug") && !mDeviceList.get(currentIndex).equals("WIFI Bulb");
    }

    /**
     * Asks the panel binder to listen for one trigger of the selected code. This fragment is the
     * callback. It is called again from the dialog's OK to listen for the second trigger.
     */
    private void toStartScan() {
        Device currentPanel = DinHome.getInstance().getDevice(CommonDataUtil.getInstance().getCurrentPanelID());
        // Both failure paths close the loading view here, because onWsOpen will never run to close
        // it.
        if (currentPanel == null) {
            DDLog.e(TAG, "mPanel is null.");
            closeLoadingFragment();
            AlertDialog.createBuilder(getDelegateActivity())
                    .setAutoDissmiss(true)
                    .setCanCancel(false)
                    .setContentColor(getResources().getColor(R.color.common_dialog_content))
                    .setBackgroundTint(Color.WHITE)
                    .setOk(getResources().getString(R.string.ok))
                    .setContent(getString(R.string.no_panel_add_plugin_hint))
                    .preBuilder()
                    .show();
            return;
        }

        if (mTriggerDeviceBinder == null) {
            DDLog.e(TAG, "mTriggerDeviceBinder is null.");
            closeLoadingFragment();
            showErrorToast();
            return;
        }
        mTriggerDeviceBinder.toStartScan(isOfficalPlugin, mData.get(currentIndex), this);
    }

    /**
     * Single-trigger pairing for the siren in the other catalogue. mSuccessCount starts at 1 and
     * isScaning at false, so OK is active right away. A tap shows step 2 and calls toStartScan.
     * The next message makes the count 2 and, through isOtherSiren, sets plugId and secondPlugId
     * to the same id, so the result passes. A final OK opens the add screen.
     */
    public void toScanOtherSirenPlugin() {
        plugId = "";
        secondPlugId = "";
        String OK = getResources().getString(R.string.Next);
        String learn = getResources().getString(R.string.learn_step_1);
        mSuccessCount = 1;
        isOtherSiren = true;
        isScaning = false;
        dialog = TiggleDialog.createBuilder(this.getDelegateActivity())
                .setAutoDismiss(false)
                .setCancel(getResources().getString(R.string.Cancel))
                .setOk(OK)
                .setTitle(learn)
                .setTiggleHint(mDescription.get(currentIndex))
                .setIconUrl(mDataApng.get(currentIndex))
                .setOKListener(new TiggleDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick(TiggleDialog dialog) {
                        if (!isScaning) {
                            // With a count of 1, the tap advances the text to step 2 before
                            // listening again.
                            if (mSuccessCount == 1) {
                                dialog.setTitleString(getResources().getString(R.string.learn_step_2));
                                dialog.setContent(mDescription_2.get(currentIndex));
                            }
                            // A count of 2 means a result is already shown. OK tears down the
                            // binder, leaves this screen and hands typeId, the code and the plugin
                            // on.
                            if (mSuccessCount >= 2) {
                                dialog.dismiss();
                                mSuccessCount = 0;
                                if (mTriggerDeviceBinder != null) {
                                    mTriggerDeviceBinder.destroyBinder();
                                }
                                closeWindow();
                                removeSelf();
                                NavigatorUtil.getInstance().toAddNotOfficalPlugsFragment("", typeId, mData.get(currentIndex), mTriggerPlugin);
                            } else {
                                String panelLanIp = DeviceHelper.getString(DinHome.getInstance().getDevice(CommonDataUtil.getInstance().getCurrentPanelID()), "lanIP", "");
                                // Listening again needs the panel's LAN IP. Without it only an
                                // error toast is shown, yet isScaning is still set below, which
                                // blocks further OK taps.
                                if (!TextUtils.isEmpty(panelLanIp)) {
                                    toStartScan();
                                    dialog.setApngSize(DisplayUtil.dip2px(getDelegateActivity(), mSizeList.get(currentIndex)[0] / 2), DisplayUtil.dip2px(getDelegateActivity(), mSizeList.get(currentIndex)[1] / 2), 0, 0);
                                    dialog.setOkText(getResources().getString(R.string.tiggle_loading));
                                    dialog.setOkTextAlpha(0.5f);
                                    dialog.setApng(mDataApng.get(currentIndex), -1);
                                } else {
                                    showErrorToast();
                                }
                            }

                            isScaning = true;
                        }
                    }

                    // Cancelling resets the count and destroys the binder so late messages do not
                    // update a closed dialog.
                    @Override
                    public void onCancel(TiggleDialog dialog) {
                        mSuccessCount = 0;
                        if (mTriggerDeviceBinder != null) {
                            mTriggerDeviceBinder.destroyBinder();
                        }
                    }
                })
                .preBuilder();
        // Full opacity marks OK as usable immediately, unlike toScanPlugin, which starts dimmed
        // while waiting.
        dialog.setOkTextAlpha(1);
        dialog.setApngSize(DisplayUtil.dip2px(getDelegateActivity(), mSizeList.get(currentIndex)[0] / 2), DisplayUtil.dip2px(getDelegateActivity(), mSizeList.get(currentIndex)[1] / 2), 0, 0);
        dialog.show();
    }

    public void toScanPlugin() {
        plugId = "";
        secondPlugId = "";
        isOtherSiren = false;
        isScaning = true;
        String OK = getResources().getString(R.string.tiggle_loading);
        String learn = getResources().getString(R.string.learn_step_1);

        dialog = TiggleDialog.createBuilder(this.getDelegateActivity())
                .setAutoDismiss(false)
                .setCancel(getResources().getString(R.string.Cancel))
                .setOk(OK)
                .setTitle(learn)
                .setTiggleHint(mDescription.get(currentIndex))
                .setIconUrl(mDataApng.get(currentIndex))
                .setOKListener(new TiggleDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick(TiggleDialog dialog) {
                        if (!isScaning) {
                            // A count of 0 can occur here after a reset. The tap then restores the
                            // step 1 text and listens again.
                            if (mSuccessCount == 0) {
                                dialog.setTitleString(getResources().getString(R.string.learn_step_1));
                                dialog.setContent(mDescription.get(currentIndex));
                            } else if (mSuccessCount == 1) {
                                dialog.setTitleString(getResources().getString(R.string.learn_step_2));
                                dialog.setContent(mDescription_2.get(currentIndex));
                            }
                            if (mSuccessCount >= 2) {
                                dialog.dismiss();
                                mSuccessCount = 0;
                                if (mTriggerDeviceBinder != null) {
                                    mTriggerDeviceBinder.destroyBinder();
                                }
                                closeWindow();
                                removeSelf();
                                // The next screen depends on the result type: new ASK plugins go
                                // to ModifyASKPlugsFragment with the lookup result as JSON, other
                                // official plugins go to the name screen, and the other catalogue
                                // goes to the not-official add screen.
                                if (isOfficalPlugin) {
                                    if (isNewAskPlug) {
                                        Gson gson = new Gson();
                                        String data = gson.toJson(newAskPlugInfoResult);
                                        DDLog.d(TAG, data);
                                        Builder builder = new Builder();
                                        builder.setId(typeId)
                                                .setAdd(true)
                                                .setOffical(true)
                                                .setShowDelete(false)
                                                .setShowwave(false)
                                                .setData(new Gson().toJson(newAskPlugInfoResult));

                                        getDelegateActivity().addCommonFragment(ModifyASKPlugsFragment.newInstance(builder, mTriggerPlugin));
                                        // Cleared after use so a later pairing in this fragment
                                        // does not inherit the new ASK route.
                                        isNewAskPlug = false;
                                    } else {
                                        NavigatorUtil.getInstance().toModifyPlugsNameFragment("", typeId, true, isOfficalPlugin, mTriggerPlugin);
                                    }
                                } else {
                                    NavigatorUtil.getInstance().toAddNotOfficalPlugsFragment("", typeId, mData.get(currentIndex), mTriggerPlugin);
                                }
                            } else {
                                String panelLanIp = DeviceHelper.getString(DinHome.getInstance().getDevice(CommonDataUtil.getInstance().getCurrentPanelID()), "lanIP", "");
                                if (!TextUtils.isEmpty(panelLanIp)) {
                                    dialog.setApngSize(DisplayUtil.dip2px(getDelegateActivity(), mSizeList.get(currentIndex)[0] / 2), DisplayUtil.dip2px(getDelegateActivity(), mSizeList.get(currentIndex)[1] / 2), 0, 0);
                                    toStartScan();
                                    dialog.setOkText(getResources().getString(R.string.tiggle_loading));
                                    dialog.setOkTextAlpha(0.5f);
                                    dialog.setApng(mDataApng.get(currentIndex), -1);
                                } else {
                                    showErrorToast();
                                }
                            }
                            isScaning = true;
                        }
                    }

                    @Override
                    public void onCancel(TiggleDialog dialog) {
                        mSuccessCount = 0;
                        if (mTriggerDeviceBinder != null) {
                            mTriggerDeviceBinder.destroyBinder();
                        }
                    }
                })
                .preBuilder();
        // Dimmed OK signals the waiting state, which isScaning enforces until the first trigger
        // message arrives.
        dialog.setOkTextAlpha(0.5f);
        dialog.setApngSize(DisplayUtil.dip2px(getDelegateActivity(), mSizeList.get(currentIndex)[0] / 2), DisplayUtil.dip2px(getDelegateActivity(), mSizeList.get(currentIndex)[1] / 2), 0, 0);
        dialog.show();

    }

    /**
     * Both the bar's back icon and the cancel button ask for confirmation before destroying the
     * binder and leaving.
     */
    @OnClick({R.id.common_bar_back, R.id.tiggle_device_cancel})
    public void close() {
        AlertDialog.createBuilder(getDelegateActivity())
                .setOk(getResources().getString(R.string.Yes))
                .setContent(getResources().getString(R.string.learn_step_cancel))
                .setOKListener(new AlertDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        if (mTriggerDeviceBinder != null) {
                            mTriggerDeviceBinder.destroyBinder();
                        }
                        closeWindow();
                        removeSelf();
                    }
                })
                .setCancel(getResources().getString(R.string.No))
                .preBuilder()
                .show();
    }

    /**
     * Always consumes the back press and asks for confirmation instead. "Yes" leaves the screen,
     * and "No" only closes any open dropdown.
     */
    @Override
    public boolean onBackPressed() {
        getDelegateActivity().showToast(
                getResources().getString(R.string.learn_step_cancel),
                getResources().getString(R.string.Yes),
                getResources().getString(R.string.No),
                () -> {
                    if (mTriggerDeviceBinder != null) {
                        mTriggerDeviceBinder.destroyBinder();
                    }
                    closeWindow();
                    removeSelf();
                },
                () -> {
                    closeWindow();
                }
        );

        return true;
    }

    /**
     * Releases everything this fragment started: view bindings, the panel binder, the EventBus
     * registration and the Tuya binder.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (mTriggerDeviceBinder != null) {
            mTriggerDeviceBinder.destroyBinder();
        }
        EventBus.getDefault().unregister(this);
        if (tuyaBinder != null) {
            tuyaBinder.destroyBinder();
            tuyaBinder = null;
        }
    }

    /**
     * Result check for the other catalogue. Success needs a non-empty second id equal to the
     * first. typeId is then the raw message, and no type ID is shown in the dialog.
     */
    private void toDoWithOutOfficalPlugin(String msg) {
        DDLog.d(TAG, "toDoWithOutOfficalPlugin");
        if (!secondPlugId.equals(plugId) || TextUtils.isEmpty(secondPlugId)) {
            dialog.setTitleString(getResources().getString(R.string.learn_step_2));
            dialog.setOkText("");
            dialog.setOkTextAlpha(1);
            dialog.setContent(getResources().getString(R.string.learn_step_fail));
            dialog.setApng("json/animation_failed.json", 0);
            dialog.setApngSize(DisplayUtil.dip2px(getDelegateActivity(), 60), DisplayUtil.dip2px(getDelegateActivity(), 60), DisplayUtil.dip2px(getDelegateActivity(), 80), DisplayUtil.dip2px(getDelegateActivity(), 70));

        } else {
            dialog.setTitleString(getResources().getString(R.string.learn_step_2));
            dialog.setOkText(getResources().getString(R.string.Next));
            dialog.setOkTextAlpha(1);
            typeId = msg;
            dialog.setContent(getResources().getString(R.string.tiggle_success));
            dialog.setApng("json/animation_succeed.json", 0);
            dialog.setApngSize(DisplayUtil.dip2px(getDelegateActivity(), 60), DisplayUtil.dip2px(getDelegateActivity(), 60), DisplayUtil.dip2px(getDelegateActivity(), 80), DisplayUtil.dip2px(getDelegateActivity(), 70));

            String typeName = mDeviceList.get(currentIndex);
            dialog.setTypeName(Local.s(typeName));
            dialog.setTypeID("");
        }
    }


    /**
     * Result check for official plugins. Ids containing "newask" are resolved remotely. Other ids
     * become typeId: the big type, then the stype, then the id segment after "_". If that is
     * shorter than 11 characters, "FFFF" is appended before conversion with hexStrToStr64.
     */
    public void toDoWithOfficalPlugin(String msg) {
        DDLog.d(TAG, "toDoWithOfficalPlugin");
        if (!secondPlugId.equals(plugId) || TextUtils.isEmpty(secondPlugId)) {
            setDialogToErrorStatus();

        } else {
            if (secondPlugId.contains("newask")) {//ASK新增包
                isNewAskPlug = true;
                // The split expects at least two segments, used as stype and send id. Fewer
                // segments is treated as a failed pairing.
                String[] strings = secondPlugId.split("_");
                if (strings.length >= 2) {//stype_sendId
                    getNewAskPlugInfo(strings[0], strings[1]);
                } else {
                    isNewAskPlug = false;
                    DDLog.e(TAG, "Error plug id:" + secondPlugId);
                    setDialogToErrorStatus();
                }

            } else {//非新增包
                isNewAskPlug = false;
                // All three helpers split msg on "_"; a message without an underscore throws in
                // getTypeId.
                String shortBigType = getBigTypeWithSpecialControl(msg);
                String type = getStypeWithSpecialRule(msg);
                String preTypeId = getTypeId(msg);

                // Example with the door entry (big type "0") and a message "0B_123456": "0" + "0B"
                // + "123456" gives "00B123456". That is 9 characters, so it is padded to
                // "00B123456FFFF".
                typeId = shortBigType + type + preTypeId;

                if (typeId.length() < 11) {
                    typeId += "FFFF";
                }

                // An empty conversion result falls through to the error view below.
                typeId = DDSecretUtil.hexStrToStr64(typeId);

                if (!TextUtils.isEmpty(typeId)) {
                    // the naming screen adds the plugin it is given (ModifyPlugsFragment.toSave)
                    mTriggerPlugin = new Plugin(typeId);
                    setDialogToSuccessStatus();
                    // OK becomes the way forward; the next tap sees a count of 2 and navigates.
                    dialog.setOkText(getResources().getString(R.string.Next));
                    dialog.setOkTextAlpha(1);
                } else {
                    setDialogToErrorStatus();
                }
            }

        }
    }

    /**
     * Failure view for step 2. The OK label is cleared and a failure animation is shown at a fixed
     * 60 dip size with offsets.
     */
    private void setDialogToErrorStatus() {
        dialog.setTitleString(getResources().getString(R.string.learn_step_2));
        dialog.setOkText("");
        dialog.setOkTextAlpha(1);
        dialog.setContent(getResources().getString(R.string.learn_step_fail));
        dialog.setApng("json/animation_failed.json", 0);
        dialog.setApngSize(DisplayUtil.dip2px(getDelegateActivity(), 60), DisplayUtil.dip2px(getDelegateActivity(), 60), DisplayUtil.dip2px(getDelegateActivity(), 80), DisplayUtil.dip2px(getDelegateActivity(), 70));
    }

    /**
     * Success view. The type name comes from the ASK lookup when a new ASK result exists,
     * otherwise from the selected catalogue entry.
     */
    private void setDialogToSuccessStatus() {
        dialog.setContent(getResources().getString(R.string.tiggle_success));
        dialog.setApng("json/animation_succeed.json", 0);
        dialog.setApngSize(DisplayUtil.dip2px(getDelegateActivity(), 60), DisplayUtil.dip2px(getDelegateActivity(), 60), DisplayUtil.dip2px(getDelegateActivity(), 80), DisplayUtil.dip2px(getDelegateActivity(), 70));

        String typeString = isNewAskPlug && newAskPlugInfoResult != null ?
                CommonDataUtil.getInstance().getASKNameByBSType(newAskPlugInfoResult.getStype())
                : mDeviceList.get(currentIndex);

        dialog.setTypeName(Local.s(typeString));
        dialog.setTypeID(typeId);
    }


    /**
     * Looks up a new ASK plugin through the binder. Only code 1 with a non-empty plugin id and
     * source data counts as success. The source data is parsed into NewAskPlugInfo.ResultBean, and
     * any parse exception shows the error view.
     */
    private void getNewAskPlugInfo(String stype, String sendId) {
        if (mTriggerDeviceBinder == null) {
            DDLog.e(TAG, "Empty trigger device binder.");
            setDialogToErrorStatus();
            return;
        }
        mTriggerDeviceBinder.getNewAskPlugInfo(stype, sendId, new IPluginScanCallback() {
            @Override
            public void onScanResult(int code, Plugin plugin) {
                if (1 == code && plugin != null && !TextUtils.isEmpty(plugin.getPluginID()) && !TextUtils.isEmpty(plugin.getSourceData())) {
                    DDLog.d(TAG, "onResponse");
                    try {
                        mTriggerPlugin = plugin;
                        newAskPlugInfoResult = new Gson().fromJson(plugin.getSourceData(), NewAskPlugInfo.ResultBean.class);
                        // For new ASK plugins the plugin id from the lookup replaces the built
                        // typeId.
                        typeId = plugin.getPluginID();
                        setDialogToSuccessStatus();
                        dialog.setOkText(getResources().getString(R.string.Next));
                        dialog.setOkTextAlpha(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        setDialogToErrorStatus();
                    }

                } else {
                    DDLog.d(TAG, "onFailure");
                    setDialogToErrorStatus();
                }
            }
        });
    }


    //Remote Emgency Button
    public String getBigTypeWithSpecialControl(String msg) {
        // The big type normally comes from the selected entry. It is replaced by "8" only when the
        // entry is named as PANIICBUTTON and the message's first segment is "30".
        String[] id = msg.split("_");
        String bigtype = mBigType.get(currentIndex);
        if (PANIICBUTTON.equals(mDeviceList.get(currentIndex)) && id[0].equals("30")) {
            bigtype = "8";
        }
        return bigtype;
    }

    /**
     * Returns the segment after the first "_". msg must contain at least one underscore, or the
     * index access throws.
     */
    public String getTypeId(String msg) {
        String[] id = msg.split("_");
        return id[1];
    }

    /**
     * The stype is normally the message's first segment. For the remote controller entry the
     * catalogue code replaces it, which is "01" in both catalogues.
     */
    public String getStypeWithSpecialRule(String msg) {
        String[] id = msg.split("_");
        String stype = id[0];
        if (REMOTECONTROL.equals(mDeviceList.get(currentIndex))) {
            stype = mData.get(currentIndex);
        }
        return stype;
    }

    /**
     * Starts Wi-Fi provisioning. On Android 6 and later it needs coarse location, which is
     * required to read the SSID, and GPS enabled. It then opens the Tuya dialog on STEP_ONE, or on
     * NO_WIFI when there is no Wi-Fi connection.
     */
    private void toScanTuya() {
        if (DDSystemUtil.isMarshmallow()) {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Without the permission only an explanation dialog is shown; the user must start
                // the scan again afterwards.
                PermissionDialogUtil.showNeedWIFILocationDialog(getMainActivity());
                return;
            }
        }
        if (!DDSystemUtil.isOpenGPS(getContext())) {
            toOpenGPS(0);
        } else {
            plugId = "";
            secondPlugId = "";
            isOtherSiren = false;
            isScaning = true;
            String OK = getResources().getString(R.string.tiggle_loading);
            String learn = Local.s(getResources().getString(R.string.add_tuya_title));

            dialog = TiggleDialog.createBuilder(this.getDelegateActivity())
                    .setAutoDismiss(false)
                    .setCancel(getResources().getString(R.string.Cancel))
                    .setOk(OK)
                    .setTitle(learn)
                    .setTiggleHint(mDescription.get(currentIndex))
                    .setIconUrl(mDataApng.get(currentIndex))
                    .isTuya(true)
                    .setOKListener(new TiggleDialog.AlertOkClickCallback() {
                        @Override
                        public void onOkClick(TiggleDialog dialog) {
                            tuyaOkClick();

                        }

                        @Override
                        public void onCancel(TiggleDialog dialog) {
                            tuyaCancelClick();
                        }
                    })
                    .setTitleIconListener(new TiggleDialog.TitleIconClickCallback() {
                        @Override
                        public void onClick(TiggleDialog dialog) {
                            tuyaTitleIconClick();

                        }
                    })
                    .preBuilder().setOnWindowFocusChangedListener(new TiggleDialog.OnWindowFocusChangedListener() {
                        @Override
                        public void onWindowFocusChanged() {
                            checkNetForTuya();
                        }
                    });
            dialog.show();

            if (DDSystemUtil.isConnectedWifi(getDelegateActivity())) {//已经连上wifi 执行添加程序
                isConnectedWifi = true;
                currentTuyaDialog = TUYA_VIEW_TYPE.STEP_ONE;
                // currentTuyaDialog holds the step; NO_WIFI is shown but never stored, so
                // isConnectedWifi carries that state instead.
                changeTuyaDialog(currentTuyaDialog);

            } else {
                isConnectedWifi = false;
                changeTuyaDialog(TUYA_VIEW_TYPE.NO_WIFI);
            }
            // Set after the dialog is built so checkNetForTuya and closeTuyaDialog act on it from
            // now on.
            isScaningTuya = true;
        }
    }

    /**
     * Redraws the dialog for one view only. Callers decide whether to store the view in
     * currentTuyaDialog, so NO_WIFI can be shown while the pending step is kept.
     */
    private void changeTuyaDialog(TUYA_VIEW_TYPE level) {
        DDLog.d(TAG, "changeTuyaDialog:" + level);
        // Leaving the password view re-arms the one-time GPS prompt for the next visit.
        if (level != TUYA_VIEW_TYPE.STEP_TWO_NO_PWD) {
            isHasAlertDialogForGPS = false;
        }
        switch (level) {
            case NO_WIFI: //no net to notify that tyua dialog
                dialog.setTitleIconVisibility(false);

                dialog.setContent(getResources().getString(R.string.add_tuya_no_wifi));
                dialog.setStaticIcon(R.drawable.icon_trigger_tuya_change_wifi);
                dialog.setStaticIconVisibility(true);
                dialog.setLayoutWifiVisibility(false);
                dialog.setMIconVisibility(false);

                dialog.setOkText(getResources().getString(R.string.add_tuya_to_setwifi));
                dialog.setCanCelText(getResources().getString(R.string.cancel));

                dialog.setOKVisibility(true);
                dialog.setCancelVisibility(true);
                break;
            case STEP_ONE: //has net we set up one tuya relay ui
                dialog.setTitleIconVisibility(true);
                dialog.setTitleIconRes(R.drawable.icon_trigger_tuya_help);

                dialog.setStaticIconVisibility(false);
                dialog.setLayoutWifiVisibility(false);
                dialog.setMIconVisibility(false);

                // Only the "WIFI Plug" name gets the plug text and animation. Any other entry that
                // reaches this flow gets the bulb version.
                if (mDeviceList.get(currentIndex).equals("WIFI Plug")) {//smartplug
                    dialog.setContent(getResources().getString(R.string.tuya_switch_tiggle_hint));
                    dialog.setApngSize(DisplayUtil.dip2px(getDelegateActivity(), 122), DisplayUtil.dip2px(getDelegateActivity(), 122), 0, 0);
                    dialog.setApng(TUYA_SWITCH_ADD_URL, -1);
                } else {//bulb
                    dialog.setContent(getResources().getString(R.string.tuya_light_tiggle_hint));
                    dialog.setApngSize(DisplayUtil.dip2px(getDelegateActivity(), 122), DisplayUtil.dip2px(getDelegateActivity(), 122), 0, 0);
                    dialog.setApng(TUYA_BULB_ADD_URL, -1);
                }


                dialog.setMIconVisibility(true);

                dialog.setOkText(getResources().getString(R.string.Next));
                dialog.setCanCelText(getResources().getString(R.string.Cancel));
                dialog.setOKVisibility(true);
                dialog.setCancelVisibility(true);
                break;
            case HELP:
                dialog.setTitleIconVisibility(false);

                dialog.setStaticIconVisibility(false);
                dialog.setLayoutWifiVisibility(false);
                dialog.setMIconVisibility(false);


                if (mDeviceList.get(currentIndex).equals("WIFI Plug")) {//smartplug
                    dialog.setContent(getResources().getString(R.string.tuya_switch_tiggle_hint_help));
                    dialog.setApngSize(DisplayUtil.dip2px(getDelegateActivity(), 210), DisplayUtil.dip2px(getDelegateActivity(), 122), 0, 0);
                    dialog.setApng(TUYA_SWITCH_HELP_URL, -1);
                } else {//bulb
                    dialog.setContent(getResources().getString(R.string.tuya_light_tiggle_hint_help));
                    dialog.setApngSize(DisplayUtil.dip2px(getDelegateActivity(), 74), DisplayUtil.dip2px(getDelegateActivity(), 111), 0, 0);
                    dialog.setApng(TUYA_BULB_HELP_URL, -1);
                }

                dialog.setMIconVisibility(true);

                dialog.setCanCelText(getResources().getString(R.string.ok));
                dialog.setOKVisibility(false);
                dialog.setCancelVisibility(true);
                break;
            case STEP_TWO_HAS_PWD: //has net we set up has pwd ui
                dialog.setTitleIconVisibility(false);

                dialog.setContent("");
                // Shows the connected SSID. Confirm provisions with the stored SSID and password,
                // and the cancel button switches to manual entry.
                dialog.setConnectionWifi(WiFiUtil.getCurrentSSID(getDelegateActivity()));
                dialog.setStaticIcon(R.drawable.icon_trigger_tuya_use_follow_wifi);
                dialog.setStaticIconVisibility(true);
                dialog.setLayoutWifiVisibility(false);
                dialog.setMIconVisibility(false);

                dialog.setOkText(getResources().getString(R.string.Confirm));
                dialog.setCanCelText(getResources().getString(R.string.add_tuya_other_wifi));
                dialog.setOKVisibility(true);
                dialog.setCancelVisibility(true);
                break;
            case STEP_TWO_NO_PWD: //has net we set up no pwd ui
                dialog.setTitleIconVisibility(false);

                dialog.setContent("");
                dialog.setStaticIconVisibility(false);
                dialog.setLayoutWifiVisibility(true);
                dialog.setMIconVisibility(false);

                // Prefills the password only when the current SSID equals the stored one.
                // Otherwise the field starts empty.
                String currentwifi = DDSystemUtil.getWIFISSID(this.getContext());
                dialog.setTuyaEditWifiSsid(currentwifi);
                if (currentwifi.equals(DBUtil.SGet("remember_wifi"))) {
                    dialog.setTuyaEditWifiPassword(DBUtil.SGet("remember_wifi_password"));
                } else {
                    dialog.setTuyaEditWifiPassword("");
                }
                dialog.resetPwdInvisible();

                dialog.setHasNoPwdSSIDClickListener(new TiggleDialog.HasNoPwdSSIDClickCallback() {
                    @Override
                    public void onClick() {
                        getDelegateActivity().startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    }
                });


                dialog.setCanCelText(getResources().getString(R.string.Back));
                dialog.setOkText(getResources().getString(R.string.save));
                dialog.setOKVisibility(true);
                dialog.setCancelVisibility(true);

                // An unreadable SSID prompts to enable GPS once per stay. A readable SSID re-arms
                // the prompt.
                if (currentwifi.equals(UNKNOW_SSID) && !isHasAlertDialogForGPS) {
                    toOpenGPS(0);
                    isHasAlertDialogForGPS = true;
                } else if (!currentwifi.equals(UNKNOW_SSID)) {
                    isHasAlertDialogForGPS = false;
                }
                break;
            case FAIL:
                dialog.setTitleIconVisibility(false);
                dialog.setContent(getResources().getString(R.string.add_tuya_fail));
                dialog.setStaticIcon(R.drawable.animation_login_error);
                dialog.setStaticIconVisibility(true);
                dialog.setLayoutWifiVisibility(false);
                dialog.setMIconVisibility(false);

                dialog.setOkText(getResources().getString(R.string.add_tuya_add_again));
                dialog.setCanCelText(getResources().getString(R.string.Cancel));
                dialog.setOKVisibility(true);
                dialog.setCancelVisibility(true);
                break;
        }
    }


    /**
     * OK handler for every Tuya view. Without Wi-Fi it opens the system Wi-Fi settings. Otherwise
     * STEP_ONE moves to one of the two password views, both password views start provisioning, and
     * FAIL restarts from STEP_ONE or NO_WIFI.
     */
    public void tuyaOkClick() {
        DDLog.d(TAG, "click dialog's ok btn：" + currentTuyaDialog);
        if (!(isConnectedWifi)) {//if no net ，click btn to home's wifi setting ui
            startActivity(new android.content.Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
            return;
        }
        switch (currentTuyaDialog) {
            case STEP_ONE:
                //step one's to button：judge and check init which tuya ui
                if (isRememberWifiPwd()) {
                    currentTuyaDialog = TUYA_VIEW_TYPE.STEP_TWO_HAS_PWD;
                    changeTuyaDialog(currentTuyaDialog);
                } else {
                    currentTuyaDialog = TUYA_VIEW_TYPE.STEP_TWO_NO_PWD;
                    changeTuyaDialog(currentTuyaDialog);
                }
                break;
            case STEP_TWO_HAS_PWD:
                //step ready to go btn ：start scan
                toAddTuya(DBUtil.SGet("remember_wifi"), DBUtil.SGet("remember_wifi_password"));
                break;
            case STEP_TWO_NO_PWD:
                //step ready to go btn ：start scan
                String pwd = dialog.getTuyaEditWifiPassword();
                // An empty password leaves the dialog as it is; nothing is saved and no
                // provisioning starts.
                if (TextUtils.isEmpty(pwd) || pwd.equals("")) {
                    return;
                }
                //save info
                if (dialog.getTuyaWifiIsRemember()) {
                    DBUtil.SPut("remember_wifi", dialog.getTuyaEditWifiSsid());
                    DBUtil.SPut("remember_wifi_password", dialog.getTuyaEditWifiPassword());
                } else {
                    DBUtil.Delete("remember_wifi");
                    DBUtil.Delete("remember_wifi_password");

                }
                toAddTuya(dialog.getTuyaEditWifiSsid(), dialog.getTuyaEditWifiPassword());
                break;
            case FAIL:
                // A retry re-checks Wi-Fi, since the connection may have changed since the
                // failure.
                if (DDSystemUtil.isConnectedWifi(getDelegateActivity())) {//已经连上wifi 执行添加程序
                    isConnectedWifi = true;
                    currentTuyaDialog = TUYA_VIEW_TYPE.STEP_ONE;
                    changeTuyaDialog(currentTuyaDialog);

                } else {
                    isConnectedWifi = false;
                    changeTuyaDialog(TUYA_VIEW_TYPE.NO_WIFI);
                }
                break;

        }
    }

    /**
     * Cancel handler. Without Wi-Fi, in STEP_ONE and in FAIL it closes the dialog. In HELP and the
     * password-entry view it goes back to STEP_ONE. In STEP_TWO_HAS_PWD it switches to manual
     * entry.
     */
    public void tuyaCancelClick() {
        DDLog.d(TAG, "click dialog's cancel btn");
        if (!(isConnectedWifi)) {
            closeTuyaDialog();
            return;
        }
        switch (currentTuyaDialog) {
            case STEP_ONE:
                //step one's cancel btn：shut fragment
                closeTuyaDialog();
                break;
            case HELP:
                //step help hint to change ui to tuya scan
                currentTuyaDialog = TUYA_VIEW_TYPE.STEP_ONE;
                changeTuyaDialog(currentTuyaDialog);
                break;
            case STEP_TWO_HAS_PWD:
                //step other to button：to change ui
                currentTuyaDialog = TUYA_VIEW_TYPE.STEP_TWO_NO_PWD;
                changeTuyaDialog(currentTuyaDialog);
                break;
            case STEP_TWO_NO_PWD:
                //to change scan first step ui
                currentTuyaDialog = TUYA_VIEW_TYPE.STEP_ONE;
                changeTuyaDialog(currentTuyaDialog);
                break;
            case FAIL:
                closeTuyaDialog();
                break;
        }
    }


    /**
     * The title icon opens HELP from STEP_ONE. In the password view it submits exactly as OK does.
     * In other views it does nothing.
     */
    public void tuyaTitleIconClick() {
        DDLog.d(TAG, "click dialog's help btn");
        switch (currentTuyaDialog) {
            case STEP_ONE:
                //to change to help ui
                currentTuyaDialog = TUYA_VIEW_TYPE.HELP;
                changeTuyaDialog(currentTuyaDialog);
                break;
            case STEP_TWO_NO_PWD:
                //step ready to go btn ：start scan
                String pwd = dialog.getTuyaEditWifiPassword();
                if (TextUtils.isEmpty(pwd) || pwd.equals("")) {
                    return;
                }
                //save info
                if (dialog.getTuyaWifiIsRemember()) {
                    DBUtil.SPut("remember_wifi", dialog.getTuyaEditWifiSsid());
                    DBUtil.SPut("remember_wifi_password", dialog.getTuyaEditWifiPassword());
                } else {
                    DBUtil.Delete("remember_wifi");
                    DBUtil.Delete("remember_wifi_password");

                }
                toAddTuya(dialog.getTuyaEditWifiSsid(), dialog.getTuyaEditWifiPassword());
                break;
        }
    }

    /**
     * True when the connected SSID equals the stored one. It does not check that a password is
     * stored.
     */
    private boolean isRememberWifiPwd() {
        String currentwifi = WiFiUtil.getCurrentSSID(getDelegateActivity());

        if (currentwifi.equals(DBUtil.SGet("remember_wifi"))) {
            return true;
        }
        return false;
    }

    private void toMatchTuya() {
        if (dialog != null)
            toAddTuya("ExampleWifi", "PLACEHOLDER_PASSWORD");
    }

    /**
     * Any Wi-Fi change re-evaluates the Tuya dialog on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WifiChangeEvent ev) {
        checkNetForTuya();
    }

    /**
     * Dismisses only while the Tuya flow is active and clears the flag, so later network checks
     * stop redrawing a closed dialog.
     */
    public void closeTuyaDialog() {
        if (dialog != null) {
            if (isScaningTuya) {
                isScaningTuya = false;
                dialog.dismiss();
            }
        }
    }

    /**
     * Redraws the Tuya dialog for the current network. Losing Wi-Fi shows NO_WIFI but keeps the
     * stored step. Regaining it returns to that step, and a password view is re-chosen from
     * whether the new SSID matches the stored one.
     */
    private void checkNetForTuya() {
        DDLog.d(TAG, "checkNetForTuya");
        if (dialog != null) {
            //among checking the net has any changes,according to the dialog's ui to decide
            if (isScaningTuya) {
                if (currentTuyaDialog == TUYA_VIEW_TYPE.FAIL) {
                    if (currentTuyaDialog == TUYA_VIEW_TYPE.NO_WIFI) {

                        return;
                    }
                }
                DDLog.d(TAG, "net is change");
                if (!DDSystemUtil.isConnectedWifi(getDelegateActivity())) {
                    DDLog.d(TAG, "net is change is no wifi");
                    isConnectedWifi = false;
                    changeTuyaDialog(TUYA_VIEW_TYPE.NO_WIFI);
                } else {
                    isConnectedWifi = true;
                    DDLog.d(TAG, "net is change is have wifi");
                    if (currentTuyaDialog == TUYA_VIEW_TYPE.STEP_TWO_HAS_PWD || currentTuyaDialog == TUYA_VIEW_TYPE.STEP_TWO_NO_PWD) {
                        if (isRememberWifiPwd()) {
                            currentTuyaDialog = TUYA_VIEW_TYPE.STEP_TWO_HAS_PWD;
                        } else {
                            currentTuyaDialog = TUYA_VIEW_TYPE.STEP_TWO_NO_PWD;
                        }
                    }
                    changeTuyaDialog(currentTuyaDialog);
                }
            }

        }
    }


    @Override
    public void onStart() {
        DDLog.d(TAG, "onStart");
        super.onStart();
    }

    /**
     * Rechecks on resume so coming back from the system Wi-Fi settings updates the dialog.
     */
    @Override
    public void onResume() {

        DDLog.d(TAG, "onResume");
        checkNetForTuya();
        super.onResume();
    }

    @Override
    public void onStop() {
        DDLog.d(TAG, "onStop");
        super.onStop();
    }

    @Override
    public void onPause() {
        DDLog.d(TAG, "onPause");
        super.onPause();
    }

    /**
     * Focus changes also trigger the check, covering returns that may not resume this fragment.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        DDLog.d(TAG, "onWindowFocusChanged");
        checkNetForTuya();
    }

    /**
     * Views of the Tuya dialog. currentTuyaDialog is assigned every value except NO_WIFI, which is
     * only drawn.
     */
    enum TUYA_VIEW_TYPE {
        NO_WIFI, HELP, STEP_ONE, STEP_TWO_HAS_PWD, STEP_TWO_NO_PWD, FAIL
    }

    /**
     * The loading view replaces the dialog while binding. Each call replaces tuyaBinder with one
     * built from the given ssid and pwd.
     */
    public void toAddTuya(final String ssid, final String pwd) {
        DDLog.d(TAG, "toAddTuya:ssid_" + ssid);
        // The Tuya dialog closes before the loading view appears. Any earlier binder is destroyed
        // so only the new binder reports back.
        closeTuyaDialog();
        showLoadingFragment(1);
        if (tuyaBinder != null) {
            tuyaBinder.destroyBinder();
        }
        tuyaBinder = new TuyaTriggerBinder(getContext(), ssid, pwd);
        tuyaBinder.setActivatorCallback(this);
        tuyaBinder.addBindCallBack(this);

        // The result arrives in onBindResult, which either opens ModifyTuyaFragment or calls
        // tuyaScanFail.
        tuyaBinder.start();
    }

    public void tuyaScanFail() {
        // Ignored unless this fragment is on top, so a late failure does not open a dialog over
        // another screen.
        if (!getDelegateActivity().isFragmentInTop(TiggleDeviceFragment.class.getSimpleName())) {
            return;
        }
        // Stored credentials are deleted, so the stored SSID no longer matches the connected one
        // and the next STEP_ONE OK asks for the password.
        DBUtil.Delete("remember_wifi");
        DBUtil.Delete("remember_wifi_password");

        DDLog.d(TAG, "增加涂鸦失败");
        plugId = "";
        secondPlugId = "";
        isOtherSiren = false;
        isScaning = true;
        String OK = getResources().getString(R.string.tiggle_loading);
        String learn = Local.s(getResources().getString(R.string.add_tuya_title));

        dialog = TiggleDialog.createBuilder(this.getDelegateActivity())
                .setAutoDismiss(false)
                .setCancel(getResources().getString(R.string.Cancel))
                .setOk(OK)
                .setTitle(learn)
                .setTiggleHint(mDescription.get(currentIndex))
                .setIconUrl(mDataApng.get(currentIndex))
                .isTuya(true)
                .setOKListener(new TiggleDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick(TiggleDialog dialog) {
                        tuyaOkClick();

                    }

                    @Override
                    public void onCancel(TiggleDialog dialog) {
                        tuyaCancelClick();
                    }
                })
                .setTitleIconListener(new TiggleDialog.TitleIconClickCallback() {
                    @Override
                    public void onClick(TiggleDialog dialog) {
                        tuyaTitleIconClick();
                    }
                })
                .preBuilder().setOnWindowFocusChangedListener(new TiggleDialog.OnWindowFocusChangedListener() {
                    @Override
                    public void onWindowFocusChanged() {
                        checkNetForTuya();
                    }
                });
        dialog.show();

        // A fresh dialog opens directly in FAIL. Its OK retries from STEP_ONE and its cancel
        // closes.
        isScaningTuya = true;
        currentTuyaDialog = TUYA_VIEW_TYPE.FAIL;
        changeTuyaDialog(currentTuyaDialog);

    }

    /**
     * Closes the open pairing or Tuya dialog whenever this event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseAllDeviceEvent ev) {
        DDLog.d(TAG, "onEventMainThread(CloseAllDeviceEvent ev): maybe 有人报警");
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * The panel binder is connected, so the loading view closes and the pairing dialog opens on
     * the UI thread. If a dialog is already showing, it is kept and no new one opens.
     */
    @Override
    public void onWsOpen(Response response) {
        closeLoadingFragment();
        getDelegateActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog == null || (dialog != null && !dialog.isShowing())) {
                    // The other catalogue's siren uses the single-trigger dialog. Every other
                    // panel entry uses the two-trigger one.
                    if (!isOfficalPlugin && mDeviceList.get(currentIndex).equals("Wireless Siren")) {
                        toScanOtherSirenPlugin();
                    } else {
                        toScanPlugin();
                    }
                }
            }
        });
    }

    /**
     * Only connection and timeout failures are handled. They close the dialog, popups and loading
     * view and reset the counters, so pairing restarts from toScan.
     */
    @Override
    public void onWsFailure(Throwable t, Response response) {
        if (t instanceof ConnectException || t instanceof SocketTimeoutException) {
            getDelegateActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(Local.s(getResources().getString(R.string.tiggle_ws_connect_error)));
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    mSuccessCount = 0;
                    isScaning = false;
                    secondPlugId = "";
                    mSuccessCount = 0;
                    closeWindow();
                    closeLoadingFragment();
                }
            });
        }
    }

    @Override
    public void onWsClosing(int code, String reason) {

    }

    /**
     * Binder messages. ALREADLY_ADD and WS_CLOSE end the attempt with a reset count. Any other
     * text is a trigger id: the first is kept as plugId, and the second as secondPlugId and the
     * result. isScaning is cleared afterwards so OK works again.
     */
    @Override
    public void onWsMessage(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // An accessory already known to the panel ends pairing with a toast.
        if (msg.equals(ALREADLY_ADD)) {
            showToast(getResources().getString(R.string.tiggle_has_plug));
            if (dialog != null)
                dialog.dismiss();
            mSuccessCount = 0;
        } else if (msg.equals(WS_CLOSE)) {
            getDelegateActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.setTitleString("");
                    dialog.setOkText("");
                    dialog.setOkTextAlpha(1);
                    dialog.setContent(getResources().getString(R.string.learn_step_fail));
                    dialog.setApng("json/animation_failed.json", 0);
                    dialog.setApngSize(DisplayUtil.dip2px(getDelegateActivity(), 60), DisplayUtil.dip2px(getDelegateActivity(), 60), DisplayUtil.dip2px(getDelegateActivity(), 80), DisplayUtil.dip2px(getDelegateActivity(), 70));
                }
            });
            String ssid = DDSystemUtil.getWIFISSID(getDelegateActivity());
            // The failure toast depends on whether the phone's SSID matches the current device
            // info's SSID, compared case-insensitively. Otherwise the generic error toast is
            // shown.
            if (ssid != null && ssid.toLowerCase().equals(DeviceInfoHelper.getInstance().getCurrentDeviceInfo().getSsid().toLowerCase())) {
                showToast(getResources().getString(R.string.learn_step_fail));
            } else {
                showErrorToast();
            }
            if (dialog != null)
                dialog.dismiss();
            mSuccessCount = 0;
        } else {
            // The count is updated on this thread before posting, so the UI runnable reads the
            // count after this message. The siren flow starts at 1, so its first message lands on
            // 2 here.
            mSuccessCount = mSuccessCount + 1;
            if (mSuccessCount == 1) {
                plugId = msg;
            } else if (mSuccessCount == 2) {
                secondPlugId = msg;
                if (isOtherSiren) {
                    plugId = msg;
                }
            }
            i(msg);
            getDelegateActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The second message shows the final result. The first only prompts the user
                    // to trigger again.
                    if (mSuccessCount == 2) {
                        if (isOfficalPlugin) {
                            toDoWithOfficalPlugin(msg);
                        } else {
                            toDoWithOutOfficalPlugin(msg);
                        }
                    } else if (mSuccessCount == 1) {
                        dialog.setTitleString(getResources().getString(R.string.learn_step_2));
                        dialog.setOkText(getResources().getString(R.string.Next));
                        dialog.setOkTextAlpha(1);
                        dialog.setApng("json/animation_succeed.json", 0);
                        dialog.setContent(getResources().getString(R.string.tiggle_first_success));
                        dialog.setApngSize(DisplayUtil.dip2px(getDelegateActivity(), 60), DisplayUtil.dip2px(getDelegateActivity(), 60), DisplayUtil.dip2px(getDelegateActivity(), 80), DisplayUtil.dip2px(getDelegateActivity(), 70));
                    }
                }
            });
        }

        isScaning = false;

    }

    /**
     * Any other binder error shows a connection toast and closes the loading view. An open dialog
     * is left as it is.
     */
    @Override
    public void onError(Throwable ex) {
        showToast(Local.s(getResources().getString(R.string.tiggle_ws_connect_error)));
        closeLoadingFragment();
    }

    /**
     * Code 1 is a successful Tuya bind. msg is parsed as JSON for "deviceid" and "productid". The
     * fragment leaves, and ModifyTuyaFragment opens with the id and the type derived from the
     * product id. Any other code shows the FAIL dialog.
     */
    @Override
    public void onBindResult(int code, String msg) {
        if (code == 1) {
            JSONObject bindObj = null;
            try {
                bindObj = new JSONObject(msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String productid = DDJSONUtil.getString(bindObj, "productid");
            closeLoadingFragment();
            removeSelf();
            Builder builder = new Builder()
                    .setId(DDJSONUtil.getString(bindObj, "deviceid"))
                    .setType(TuyaUtils.getTuyaTypeByProductId(productid))
                    .setAdd(true)
                    .setShowDelete(false);

            getMainActivity().addCommonFragment(ModifyTuyaFragment.newInstance(builder));
        } else {
            closeLoadingFragment();
            tuyaScanFail();
        }
    }

    /**
     * Returns whether the found device's product id is an official Tuya product; the binder
     * receives this answer.
     */
    @Override
    public boolean onActiveInteract(DeviceBean deviceBean) {
        return TuyaUtils.checkIsOfficalTuya(deviceBean.getProductId());
    }

    /**
     * Shown by toScan when there is no panel or it is offline; it only offers OK and leaves the
     * screen as it is.
     */
    private void showAddRFPluginOnPanelStateError() {
        AlertDialog.createBuilder(getContext())
                .setOk("OK")
                .setContent(getString(R.string.no_panel_add_plugin_hint))
                .preBuilder()
                .show();
    }
}
