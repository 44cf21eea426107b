/*
 * Shows a single switch for a door sensor's always-push setting and sends the new value to the
 * device. A Builder parcelled into the arguments supplies the device id and a JSON string. The
 * push_status read from that string sets the switch's starting state. Toggling the switch marks
 * the request as sent by this page, shows a loading dialog with a timeout, and submits the
 * command. onCmdCallBack then handles the matching result: status 1 shows success and closes the
 * page, and any other status shows an error toast. onDestroyView unregisters the device callback.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dinnet.databinding.FragmentDoorSensorAlwaysPushSettingBinding;
import com.syvazo.module.BaseFragment;
import com.syvazo.module_home.DinHome;
import com.syvazo.panel.common.PanelParamsHelper;
import com.syvazo.util.DDJSONUtil;
import com.syvazo.util.DDLog;
import com.iget.m5.R;

import java.util.Map;

import org.json.JSONObject;

public class DoorSensorAlwaysPushSettingFragment extends BaseFragment implements IDeviceCallBack {

    /**
     * Argument key under which newInstance stores the Builder and onCreateView reads it back.
     */
    private static final String DATA = "data";
    private FragmentDoorSensorAlwaysPushSettingBinding mBinding;
    private Builder builder;
    /**
     * Set just before a submit and cleared by the next callback for this device, so that commands
     * from other pages are ignored.
     */
    private boolean isSelfOperate;
    private boolean mAlwaysPush;
    private Device mPluginDevice;
    private JSONObject mData;
    private static final String OPENED = "OPENED";

    public static DoorSensorAlwaysPushSettingFragment newInstance(Builder builder) {
        final DoorSensorAlwaysPushSettingFragment fragment = new DoorSensorAlwaysPushSettingFragment();
        final Bundle args = new Bundle();
        args.putParcelable(DATA, builder);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_door_sensor_always_push_setting, container, false);
        // This depends on the fragment having been created through newInstance, which puts the
        // Builder into the arguments.
        builder = getArguments().getParcelable(DATA);
        // If the JSON fails to parse, the error is only printed, so mData can stay null and
        // mAlwaysPush stays false, leaving the switch shown as off.
        try {
            mData = new JSONObject(builder.getData());
            mAlwaysPush = DDJSONUtil.getBoolean(mData, "push_status");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // findDevice runs before initView so that the switch listener can already see
        // mPluginDevice, and so that callbacks are registered before any command can be sent.
        findDevice();
        initView(mBinding.getRoot(), savedInstanceState);
        initData();
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPluginDevice != null) {
            mPluginDevice.unregisterDeviceCallBack(this);
            mPluginDevice = null;
        }
    }

    private void findDevice() {
        if (builder == null) {
            return;
        }
        String pluginId = builder.getId();
        // With an empty id, mPluginDevice stays null and every toggle takes the error-toast
        // branch.
        if (!TextUtils.isEmpty(pluginId)) {
            Device device = DinHome.getInstance().getDevice(pluginId);
            // The lookup result is stored even when it is null; only a non-null device gets the
            // callback registered.
            mPluginDevice = device;
            if (device != null) {
                device.registerDeviceCallBack(this);
            }
        }
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        mBinding.commonBar.commonBarTitle.setLocalText(getString(R.string.modify_plugs_always_push_status));
        mBinding.tvAlwaysPushHint.setLocalText(getString(R.string.modify_plugs_always_push_status_hint));
        mBinding.switchOpen.setOn(mAlwaysPush);
        mBinding.commonBar.commonBarBack.setOnClickListener(v -> removeSelf());
        mBinding.switchOpen.setOnSwitchStateChangeListener(isOn -> {
            if (mPluginDevice != null) {
                showTimeOutLoadinFramgmentWithErrorAlert();
                // The flag is raised before submit so that a result arriving during or right after
                // the call is still treated as this page's own.
                isSelfOperate = true;
                mPluginDevice.submit(PanelParamsHelper.setDoorWindowPushStatus(isOn));
            } else {
                showErrorToast();
                DDLog.e(TAG, "No plugin device.");
            }
        });
    }

    @Override
    public void onCmdCallBack(String deviceId, String cmd, Map map) {
        // Callbacks without a device id or command, or arriving after onDestroyView cleared the
        // device, are dropped.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(cmd) || mPluginDevice == null) {
            return;
        }
        if (!deviceId.equals(mPluginDevice.getId())) {
            return;
        }
        // Only react to results of commands sent from this page
        if (isSelfOperate) {
            DDLog.i(TAG, "onCmdCallBack, map: " + map);
            // The flag is consumed by the first callback from this device, whatever its cmd, so a
            // later result from the same device is ignored.
            isSelfOperate = false;
            // A missing status defaults to 0, which counts as failure below. For example, status 1
            // closes the page, while 0 or 2 shows the toast and keeps the page open with the
            // switch left as toggled.
            int status = DeviceHelper.getInt(map, "status", 0);
            if ("set_door_window_push_status".equals(cmd)) {
                closeTimeOutLoadinFramgmentWithErrorAlert();
                if (1 != status) {
                    showErrorToast();
                } else {
                    showSuccess();
                    removeSelf();
                }
            }
        }
    }
}
