/*
 * Shows the current alarm panel's status page: SIM card, battery and network details read from the
 * panel device's stored values, plus an accessory-status row. initView registers this fragment
 * with EventBus and with the panel device's command callbacks, then shows a timeout loading
 * overlay. onFinishAnim fills the sections, or closes the page if no panel was found. A faulty SIM
 * status sends a SIM-info command to the panel, and the reply reaching onCmdCallBack fills a
 * collapsible detail block. onDestroyView undoes both registrations, so later callbacks and events
 * no longer reach this instance.
 */
package com.syvazo.module.main.view;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.syvazo.SyvaZoApplication;
import com.syvazo.common.DinsafeAPI;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dinnet.databinding.FragmentDeviceStatusDetailBinding;
import com.syvazo.panel.operate.bean.event.DeviceResultEvent;
import com.syvazo.model.SimDataEntry;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module_home.DinHome;
import com.syvazo.module_home.DinSDK;
import com.syvazo.panel.common.PanelParamsHelper;
import com.syvazo.ui.AccessoryStatusItemView;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.DensityUtils;
import com.syvazo.util.DeviceInfoHelper;
import com.syvazo.util.Local;
import com.syvazo.util.RandomStringUtils;
import com.iget.m5.R;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing IDeviceCallBack lets findPanel register this fragment on the panel device, so
 * command replies arrive in onCmdCallBack.
 */
public class DeviceStatusDetailFragment extends MyBaseFragment<FragmentDeviceStatusDetailBinding> implements IDeviceCallBack {

    private final static int SIN_PIN_ERROR_CODE = 3;
    /**
     * Last SIM details built from a successful get_simcard_info reply; each successful reply
     * replaces it.
     */
    private SimDataEntry.ResultBean simData;
    /**
     * Set by findPanel only when a current panel ID exists and the home has that device; otherwise
     * it stays null. onDestroyView clears it.
     */
    private Device mPanelDevice;

    /**
     * Takes no arguments; the bundle is attached empty.
     */
    public static DeviceStatusDetailFragment newInstance() {
        Bundle bundle = new Bundle();
        DeviceStatusDetailFragment fragment = new DeviceStatusDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        // findPanel could not resolve a panel, so there is nothing to read; the loading overlay is
        // closed before the page removes itself.
        if (null == mPanelDevice) {
            closeLoadingFragment();
            showErrorToast();
            removeSelf();
            return;
        }

        // initSimCard runs first because it decides whether the loading overlay closes now or
        // waits for the SIM reply; the other two only read stored values.
        initSimCard();
        initPower();
        initNetwork();
    }

    private void findPanel() {
        // An empty panel ID or an unknown device leaves mPanelDevice null, which onFinishAnim
        // treats as an error.
        String home_panel_id = CommonDataUtil.getInstance().getCurrentPanelID();
        if (!TextUtils.isEmpty(home_panel_id)) {
            if (DinHome.getInstance().getDevice(home_panel_id) != null) {
                mPanelDevice = DinHome.getInstance().getDevice(home_panel_id);
                mPanelDevice.registerDeviceCallBack(this);
            }
        }
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_device_status_detail;
    }

    @Override
    public void initView(final View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        // Must stay paired with the unregister in onDestroyView; EventBus rejects a second
        // registration of the same subscriber.
        EventBus.getDefault().register(this);

        // The overlay stays up until initSimCard or the SIM reply closes it, or until onFinishAnim
        // aborts.
        showTimeOutLoadinFramgment();

        findPanel();

        mBinding.title.commonBarTitle.setLocalText(getString(R.string.device_managent_panel_status));

        mBinding.advancedSettingLabel.setLocalText(getString(R.string.network_status));
        mBinding.advancedSettingNet.setLocalText(getString(R.string.advanced_setting_current_net));
        mBinding.tvIp.setLocalText(getString(R.string.ip_address));
        mBinding.tvBattery.setLocalText(getString(R.string.battery_quantity));
        mBinding.tvSim.setLocalText(getString(R.string.sim_card));
        mBinding.tvSimStatus.setLocalText(getString(R.string.current_status));
        mBinding.tvSinPinErrorHint.setLocalText(getString(R.string.device_sin_pin_error_hint));
        mBinding.tvWifiSignal.setLocalText(getString(R.string.wifi_signal));
        mBinding.tvWifiAddress.setLocalText(getString(R.string.mac_address));
        mBinding.title.commonBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDelegateActivity().removeCommonFragmentAndData(DeviceStatusDetailFragment.this, true);
            }
        });

        // The status text and the arrow both toggle the SIM detail block. initSimCard disables the
        // text and hides the arrow unless the SIM is faulty, so toggling is only possible in that
        // state.
        mBinding.tvSimStatusInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tiggleSimWrongLayoutVisibility();
            }
        });
        mBinding.ivTabIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tiggleSimWrongLayoutVisibility();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops the spinner's rotation so the animation does not keep running on a view that is
        // being torn down.
        mBinding.accessoryStatusLoading.clearAnimation();

        if (mPanelDevice != null) {
            // Unregistering and nulling the device together makes any late reply fail the null
            // check in onCmdCallBack.
            mPanelDevice.unregisterDeviceCallBack(this);
            mPanelDevice = null;
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * Rotation used by the accessory spinner; it must be loaded before
     * changeAccessoryStatusToLoading starts it.
     */
    Animation mRotateAnim;

    /**
     * 初始化动画
     */
    private void initLoadingAnim() {
        mRotateAnim = AnimationUtils.loadAnimation(SyvaZoApplication.getAppContext(), R.anim.rotation);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator keeps the spin at a constant speed, with no slow-down at the end
        // of each turn.
        mRotateAnim.setInterpolator(lin);
    }

    private void initAccessoryStatus() {
        DDLog.i(TAG, "initAccessoryStatus");
        // The animation is loaded before the loading state is shown, because that state starts
        // mRotateAnim at once.
        initLoadingAnim();
        changeAccessoryStatusToLoading();
        requestAccessoryStatus();
    }

    private void requestAccessoryStatus() {
        DDLog.i(TAG, "requestAccessoryStatus");
        String uid = CommonDataUtil.getInstance().getUserUid();
        // The token is read from the current panel device through DinSDK, not from mPanelDevice,
        // so it works even before findPanel has run.
        String panelToken = DeviceHelper.getString(DinSDK.getHomeInstance().getDevice(CommonDataUtil.getInstance().getCurrentPanelID()), "deviceToken", null);
        // Without both values the request cannot be made, so the row drops straight back to its
        // plain value.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(panelToken)) {
            DDLog.w(TAG, "Empty uid or panel token");
            onRequestError();
            return;
        }
        DinsafeAPI.getApi().getHomeExceptionAccessoryInfo(RandomStringUtils.getMessageId(), panelToken, uid)
                .enqueue(new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        DDLog.i(TAG, "onResponse");
                        // Only a status other than 1 is handled here, by reverting the row; a
                        // status of 1 leaves the spinner running.
                        if (1 != response.body().getStatus()) {
                            onRequestError();
                        }
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        DDLog.e(TAG, "onFailure, message: " + t.getMessage());
                        onRequestError();
                    }
                });
    }

    /**
     * Every failure path, whether HTTP failure, bad status or a failed device event, ends in the
     * same plain-value state.
     */
    private void onRequestError() {
        DDLog.i(TAG, "onRequestError");
        changeAccessoryStatusToNormal();
    }

    private void changeAccessoryStatusToLoading() {
        DDLog.i(TAG, "changeAccessoryStatusToLoading");
        // The loading and normal states share one row, rlAccessoryNormal, and differ only in
        // whether the value text or the spinner is shown.
        mBinding.llAccessoryContainer.setVisibility(View.GONE);
        mBinding.rlAccessoryNormal.setVisibility(View.VISIBLE);
        mBinding.tvAccessoryStatusValue.setVisibility(View.GONE);
        mBinding.accessoryStatusLoading.setVisibility(View.VISIBLE);
        mBinding.accessoryStatusLoading.startAnimation(mRotateAnim);
    }

    private void changeAccessoryStatusToNormal() {
        DDLog.i(TAG, "changeAccessoryStatusToLoading");
        mBinding.llAccessoryContainer.setVisibility(View.GONE);
        mBinding.rlAccessoryNormal.setVisibility(View.VISIBLE);
        mBinding.tvAccessoryStatusValue.setVisibility(View.VISIBLE);
        mBinding.accessoryStatusLoading.setVisibility(View.GONE);
        // clearAnimation is needed as well as GONE, or the rotation keeps running on the hidden
        // view.
        mBinding.accessoryStatusLoading.clearAnimation();
    }

    private void changeAccessoryStatusToError() {
        DDLog.i(TAG, "changeAccessoryStatusToError");
        mBinding.accessoryStatusLoading.clearAnimation();
        // The error state swaps the whole single row for the list container that
        // updateAccessoryErrorList fills.
        mBinding.rlAccessoryNormal.setVisibility(View.GONE);
        mBinding.llAccessoryContainer.setVisibility(View.VISIBLE);

    }

    private void updateAccessoryErrorList() {
        DDLog.i(TAG, "updateAccessoryErrorList");
        // Old rows are removed first, so each call rebuilds the list from scratch.
        mBinding.llAccessoryContainer.removeAllViews();
        String lowBatteryStr = Local.s(getResources().getString(R.string.device_status_accessory_low_battery));
        String apartStr = Local.s(getResources().getString(R.string.device_status_accessory_apart));

        String content = lowBatteryStr + " " + apartStr;
        int length = 1;
        if (1 == length) {
            AccessoryStatusItemView child = new AccessoryStatusItemView(getContext());
            child.setTitleContent("aaa", lowBatteryStr);
            mBinding.llAccessoryContainer.addView(child);
            return;
        }
        for (int i = 0; i < length; i++) {
            AccessoryStatusItemView child = new AccessoryStatusItemView(getContext());
            child.setTitleContent("title: " + i, content);
            // 1: first item, 3: last item, 2: middle item
            if (0 == i) {
                child.setItemViewType(1);
            } else {
                if (length - 1 == i) {
                    child.setItemViewType(3);
                } else {
                    child.setItemViewType(2);
                }
            }
            mBinding.llAccessoryContainer.addView(child);
        }
    }



    private void initNetwork() {
        // A missing netType falls back to 0, which hides the Wi-Fi rows below.
        int net_type = DeviceHelper.getInt(mPanelDevice, "netType", 0);
        String ssid = DeviceHelper.getString(mPanelDevice, "ssid", "");

        mBinding.advancedSettingNetName.setText(DeviceInfoHelper.getInstance().geNetworkName(getContext(), net_type, ssid));

        String lanIp = DeviceHelper.getString(mPanelDevice, "lanIP", "");
        mBinding.tvIpAddress.setText(lanIp);

        // A netType of 1 shows the Wi-Fi signal and MAC rows; any other value hides both.
        if (1 == net_type) {
            mBinding.rlWifiAddress.setVisibility(View.VISIBLE);
            mBinding.rlWifiSignal.setVisibility(View.VISIBLE);
            int signal = DeviceHelper.getInt(mPanelDevice, "wifi_rssi", 0);
            String address = DeviceHelper.getString(mPanelDevice, "wifi_mac_addr", "");
            // The RSSI is shown as a raw integer, for example -60, with no unit or conversion.
            mBinding.tvWifiSignalName.setText(String.valueOf(signal));
            mBinding.tvWifiAddressName.setText(address);
        } else {
            mBinding.rlWifiAddress.setVisibility(View.GONE);
            mBinding.rlWifiSignal.setVisibility(View.GONE);
        }
    }

    private void initPower() {
        boolean isCharge = DeviceHelper.getBoolean(mPanelDevice, "isCharge", false);
        mBinding.tvBatteryStatus.setLocalText(getString(DeviceInfoHelper.getInstance().getBatteryStatusText(isCharge)));
        int batteryLevel = DeviceHelper.getInt(mPanelDevice, "batteryLevel", 0);
        String quantity = "-";
        // Zero, negative or missing levels show "-". For example, 57 shows "57%" and 0 shows "-".
        if (batteryLevel > 0) {
            quantity = batteryLevel + "%";
        }
        mBinding.tvBatteryQuantity.setText(quantity);
    }

    private void initSimCard() {
        int sim_status = DeviceHelper.getInt(mPanelDevice, "simStatus", 0);

        int visibility = View.VISIBLE;
        // The PIN-error hint is shown only when DeviceInfoHelper classes the status as a PIN
        // error; every other status hides it.
        if (!DeviceInfoHelper.getInstance().isSimPinError(sim_status)) {
            visibility = View.GONE;
        }
        mBinding.tvSinPinErrorHint.setVisibility(visibility);

        mBinding.tvSimStatusInfo.setLocalText(getString(DeviceInfoHelper.getInstance().getSimStatusText(sim_status)));
        // Only a faulty SIM gets the expandable detail block, which needs data from the panel, so
        // getSimData is called here.
        if (DeviceInfoHelper.getInstance().isSimWrong(sim_status)) {
            mBinding.tvSimStatusInfo.setEnabled(true);
            mBinding.ivTabIcon.setVisibility(View.VISIBLE);

            mBinding.layoutSimWrong.tvImei.setLeftText(Local.s(getResources().getString(R.string.imei_code)));
            mBinding.layoutSimWrong.tvImsi.setLeftText(Local.s(getResources().getString(R.string.imsi_code)));
            mBinding.layoutSimWrong.tvSemaphore.setLeftText(Local.s(getResources().getString(R.string.semaphore)));
            mBinding.layoutSimWrong.tvPin.setLeftText(Local.s(getResources().getString(R.string.pin_status)));


            getSimData();
        } else {
            mBinding.tvSimStatusInfo.setEnabled(false);
            mBinding.layoutSimWrong.getRoot().setVisibility(View.GONE);
            mBinding.ivTabIcon.setVisibility(View.GONE);
            // No SIM query is sent on this path, so the overlay from initView is closed here
            // rather than in onCmdCallBack.
            closeLoadingFragment();
        }
    }

    private void tiggleSimWrongLayoutVisibility() {
        // Flips between GONE and VISIBLE; the branch below reads the visibility after the flip.
        mBinding.layoutSimWrong.getRoot().setVisibility(mBinding.layoutSimWrong.getRoot().getVisibility() == View.GONE ? View.VISIBLE : View.GONE);

        if (mBinding.layoutSimWrong.getRoot().getVisibility() == View.VISIBLE) {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.vLine.getLayoutParams();
            // When expanded, the divider is indented by 15dp; collapsing resets it to 0.
            layoutParams.leftMargin = DensityUtils.dp2px(getContext(), 15);
            mBinding.vLine.setLayoutParams(layoutParams);

            // The arrow turns 0→180 degrees over 200 ms on expand and back on collapse, so it
            // points the way the block will move next.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mBinding.ivTabIcon, "rotation", 0, 180);
            animator.setDuration(200);
            animator.start();
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.vLine.getLayoutParams();
            layoutParams.leftMargin = 0;
            mBinding.vLine.setLayoutParams(layoutParams);

            ObjectAnimator animator = ObjectAnimator.ofFloat(mBinding.ivTabIcon, "rotation", 180, 0);
            animator.setDuration(200);
            animator.start();
        }


    }

    private void getSimData() {
        // This check guards against the panel being cleared in onDestroyView before the call.
        if (null == mPanelDevice) {
            DDLog.e(TAG, "Empty panel device.");
            closeLoadingFragment();
            showErrorToast();
            return;
        }
        // The overlay stays up until onCmdCallBack receives get_simcard_info and closes it.
        showLoadingFragment(0);
        mPanelDevice.submit(PanelParamsHelper.getSimCardInfo());
    }

    private void setSimData(SimDataEntry.ResultBean simData) {

        // Null input leaves the detail rows unchanged.
        if (null == simData) {
            return;
        }

        DDLog.d(TAG, "setSimData: " + simData.toString());

        mBinding.layoutSimWrong.tvImei.setRightText(simData.getImei());
        mBinding.layoutSimWrong.tvImsi.setRightText(simData.getImsi());
        mBinding.layoutSimWrong.tvPin.setRightText(simData.getPin());

        // The signal row shows an icon chosen by the bean from its csq value rather than the raw
        // number.
        mBinding.layoutSimWrong.tvSemaphore.setRightIcon(simData.getCsqIcon());
    }

    //----------------------------------------------------------EVENT

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceResultEvent ev) {
        if ("TASK_PLUGIN_EXCETION".equals(ev.getCmdType())) {
            DDLog.i(TAG, "On device result, CMD: " + "TASK_PLUGIN_EXCETION");
            // Any status other than 1 for this command puts the accessory row back into its
            // plain-value state.
            if (1 != ev.getStatus()) {
                DDLog.e(TAG, "On device result error, result:" + ev.getReslut());
                onRequestError();
            }
        }
    }

    // -------------------------------------DEVICE CALLBACK

    @Override
    public void onCmdCallBack(String deviceID, String command, Map datas) {

        // Callbacks without a device ID or command cannot be matched and are dropped.
        if (TextUtils.isEmpty(deviceID) || TextUtils.isEmpty(command)) {
            return;
        }

        // The device callback may carry replies for other devices; only the registered panel's
        // replies are handled, and none after onDestroyView.
        if (null == mPanelDevice || !deviceID.equals(mPanelDevice.getId())) {
            return;
        }
        // A missing status defaults to -1, so it counts as failure.
        int status = DeviceHelper.getInt(datas, "status", -1);
        switch (command) {
            case "get_simcard_info": {
                DDLog.i(TAG, "获取到Sim卡信息");
                // The overlay closes on any reply to this command, success or not, so a failed
                // query does not leave the page blocked.
                closeLoadingFragment();
                if (1 == status) {
                    // Missing result fields become empty strings, so setSimData never receives
                    // null text from these keys.
                    Map<String, Object> resultMap = DeviceHelper.getMap(datas, "result");
                    simData = new SimDataEntry.ResultBean();
                    simData.setD_phone(DeviceHelper.getString(resultMap, "d_phone", ""));
                    simData.setPin(DeviceHelper.getString(resultMap, "pin", ""));
                    simData.setImei(DeviceHelper.getString(resultMap, "imei", ""));
                    simData.setImsi(DeviceHelper.getString(resultMap, "imsi", ""));
                    simData.setCsq(DeviceHelper.getString(resultMap, "csq", ""));

                    setSimData(simData);
                }
            }
            break;
        }
    }

}
