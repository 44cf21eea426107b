/*
 * Guides the user through joining a camera's own access-point Wi-Fi, then hands off to the camera
 * Wi-Fi list screen once the phone is on that network. The arguments bundle carries the device
 * JSON, an add-or-modify flag and a camera type, and initData builds a HeartLaiNetworkConfigurer
 * from them and registers a connect listener. Two entry points start the connection: the next
 * button (toNext) and the app returning to the foreground (onEvent). Each checks permissions and
 * compares the current SSID with a name built from pid. Both post a 60-second timeout on the
 * shared static handler, which is cleared by connect success, by the already-connected path and by
 * onDestroyView.
 */
package com.syvazo.module.settting.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.syvazo.common.HomeManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.model.AppStateEvent;
import com.syvazo.model.UserDeviceListChangeEvent;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.ipc.heartlai.setting.HeartLaiWifiListFragment;
import com.syvazo.module_heartlai.add.HeartLaiBinder;
import com.syvazo.module_heartlai.add.ap.APNetworkConfigurer;
import com.syvazo.module_heartlai.add.impl.HeartLaiNetworkConfigurer;
import com.syvazo.module_heartlai.util.HeartLaiUtils;
import com.syvazo.permission.PermissionDialogUtil;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDJSONUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.DDSystemUtil;
import com.syvazo.util.Local;
import com.iget.m5.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ApStepHeartLaiIpcFragment extends BaseFragment {
    /**
     * Arguments key for the camera type int: 1 picks the second animation asset, 2 the third, and
     * any other value, including an absent key read as 0, keeps the default.
     */
    private static final String KEY_IPC_TYPE = "ipcType";

    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.common_bar_left_icon)
    ImageView commonBarLeftIcon;
    @BindView(R.id.common_bar)
    RelativeLayout commonBar;
    @BindView(R.id.ipc_ap_image)
    LottieAnimationView ipcApImage;
    @BindView(R.id.ipc_ap_hint)
    LocalTextView ipcApHint;
    @BindView(R.id.ipc_ap_next)
    LocalCustomButton ipcApNext;
    /**
     * Static, so every instance shares it, and removeCallbacksAndMessages(null) on it drops all
     * pending timeouts, whichever instance posted them. The no-argument constructor binds it to
     * the looper of the thread that initialises the class.
     */
    static Handler handler = new Handler();
    private Unbinder unbinder;
    /**
     * Device reported by the configurer after setConfigParms; later read for its cameraPID and its
     * connection state.
     */
    private Device model;
    /**
     * Device pid taken from the JSON argument. Characters 8 to 16 form the suffix of the expected
     * access-point SSID, so it must be at least 17 characters long or substring throws.
     */
    private String pid = "";

    private HeartLaiNetworkConfigurer networkConfigurer;
    private HeartLaiBinder ipcBinder;

    /**
     * Packs the device JSON string, the add/modify flag and the camera type into the arguments,
     * where initData, toNext and onEvent read them back.
     */
    public static ApStepHeartLaiIpcFragment newInstance(String data, boolean isAdd, int ipcType) {
        ApStepHeartLaiIpcFragment apStepIpcFragment = new ApStepHeartLaiIpcFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        bundle.putBoolean("isAdd", isAdd);
        bundle.putInt(KEY_IPC_TYPE, ipcType);
        apStepIpcFragment.setArguments(bundle);
        return apStepIpcFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registered before the view exists and unregistered first in onDestroyView, so onEvent
        // only runs while the view is alive.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.ipc_ap_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initData uses the ButterKnife-bound views, so it must run after bind.
        initData();
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        commonBarTitle.setLocalText(getResources().getString(R.string.modify_plugs_network_ap));
        String ipc_ap_hint = Local.s(getResources().getString(R.string.ipc_ap_hint));
        ipcApNext.setLocalText(getResources().getString(R.string.ipc_ap_change_wifi));
        String jsonPath;
        jsonPath = "json/animation_open_ipc_ap.json";
        if (isTypeGun()) {
            jsonPath = "json/animation_open_ipc_ap_2.json";
        } else if (isTypeShake()) {
            jsonPath = "json/animation_open_ipc_ap_3.json";
        }
        ipcApImage.setAnimation(jsonPath);
        ipcApImage.setRepeatCount(LottieDrawable.INFINITE);// 动画重复次数
        JSONObject deviceData = null;


        // The add flow takes its configurer from a new HeartLaiBinder, while modifying an existing
        // device creates a standalone configurer.
        if (getArguments().getBoolean("isAdd")) {
            ipcBinder = new HeartLaiBinder(getContext());
            networkConfigurer = (HeartLaiNetworkConfigurer) ipcBinder.getNetworkConfigurer();
        } else {
            networkConfigurer = new HeartLaiNetworkConfigurer();
        }

        try {
            deviceData = new JSONObject(getArguments().getString("data"));
            // A fixed password field is added to the device JSON before it is passed on as the
            // data parameter.
            deviceData.put("password", "admin");
            Log.d(TAG, "initData: " + deviceData.toString());
            Bundle params = new Bundle();
            params.putString("id", DDJSONUtil.getString(deviceData, "id"));
            params.putString("home_id", HomeManager.getInstance().getCurrentHome().getHomeID());
            params.putBoolean("isAdd", getArguments().getBoolean("isAdd"));
            params.putBoolean("isAutoDisconnectAp", true);
            params.putString("data", deviceData.toString());
            networkConfigurer.setConfigParms(getDelegateActivity(), params);
            // model is only available after setConfigParms has consumed the params built above.
            model = networkConfigurer.getCurrentConfigDevice();
        } catch (JSONException e) {

        }

        pid = DDJSONUtil.getString(deviceData, "pid");
        DDLog.d(TAG, "id is " + pid);
        // Replaces the #AP_Name placeholder with the expected SSID. For example, pid
        // ABCDEFGH123456789 yields IPcam***123456789, taking indices 8 through 16.
        ipcApHint.setLocalText(ipc_ap_hint.replace("#AP_Name", "IPcam***" + pid.substring(8, 17)));

        // Only success is acted on. State changes and failures leave the 60-second timeout to
        // close the loading screen and show the error toast.
        networkConfigurer.addConnectListener(new APNetworkConfigurer.OnConnectListener() {
            @Override
            public void onConnectStateChange(int state) {

            }

            @Override
            public void onConnectSuccess() {
                // The fragment switch runs through runOnUiThread, whatever thread delivers the
                // callback.
                getDelegateActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cancels the pending timeout so the error toast cannot fire after the
                        // hand-off.
                        handler.removeCallbacksAndMessages(null);
                        // The Wi-Fi list gets the cameraPID (empty if unset), the add flag and
                        // this same configurer, so the connection carries over to the next screen.
                        HeartLaiWifiListFragment wifiListFragment = HeartLaiWifiListFragment.newInstance(DeviceHelper.getString(model, "cameraPID", ""), true, getArguments().getBoolean("isAdd"), true, networkConfigurer);
                        getMainActivity().addCommonFragment(wifiListFragment);
                    }
                });
            }

            @Override
            public void onConnectFail(int code) {

            }
        });

    }

    private boolean isTypeGun() {
        int type = getArguments().getInt(KEY_IPC_TYPE);
        return 1 == type;
    }

    private boolean isTypeShake() {
        int type = getArguments().getInt(KEY_IPC_TYPE);
        return 2 == type;
    }

    /**
     * When the entry animation ends, starts the Lottie loop and, if location services are off,
     * prompts the user to turn them on.
     */
    @Override
    public void onFinishAnim() {
        toStartAnim();
        if (!DDSystemUtil.isOpenGPS(getContext())) {
            toOpenGPS(0);
        }
    }

    @Override
    public void onEnterFragment() {
        toStartAnim();
    }

    private void toStartAnim() {
        // The view field is null once unbind has cleared it.
        if (ipcApImage == null) {
            return;
        }
        ipcApImage.playAnimation();
    }

    @OnClick(R.id.ipc_ap_next)
    public void toNext() {
        // Ignores taps while another fragment covers this one.
        if (!getDelegateActivity().isFragmentInTop(this)) {
            return;
        }
        // Below Android 12 the code requires both location permissions and location services on;
        // from Android 12 it requires Bluetooth scan and connect instead. Any missing piece shows
        // a prompt and stops here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Sets the main activity's not-need-to-login flag before showing the permission
                // dialog, the same as before opening system Wi-Fi settings below.
                getMainActivity().setNotNeedToLogin(true);
                PermissionDialogUtil.showNeedWIFILocationDialog(getMainActivity());
                return;
            }
            if (!DDSystemUtil.isOpenGPS(getContext())) {
                toOpenGPS(0);
                return;
            }
        } else {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {

                PermissionDialogUtil.requestBluetoothPermission(getMainActivity());
                return;
            }
        }
        String wifiSSID = DDSystemUtil.getWIFISSID(getDelegateActivity());
        DDLog.d(TAG, "wifiSSID is " + wifiSSID);
        DDLog.d(TAG, "APIKey.IPC_AP is " + "IPcam***" + pid.substring(8, 17));
        // Not on the camera's access point, or the SSID could not be read, so it opens system
        // Wi-Fi settings. onEvent repeats this check when a foreground AppStateEvent arrives.
        if (wifiSSID == null || !wifiSSID.equals("IPcam***" + pid.substring(8, 17))) {
            getMainActivity().setNotNeedToLogin(true);
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        } else {
            // Shows the loading screen and arms a 60000 ms timeout that closes it with an error
            // toast unless the handler is cleared first.
            showLoadingFragment(0, "");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeLoadingFragment();
                    showErrorToast();
                }
            }, 60000);

            // If the device already reports connected, the timeout is cancelled at once and the
            // Wi-Fi list opens directly. Otherwise connect() starts, and onConnectSuccess
            // completes the hand-off.
            if (HeartLaiUtils.isDeviceConnected(model)) {
                handler.removeCallbacksAndMessages(null);
                HeartLaiWifiListFragment wifiListFragment = HeartLaiWifiListFragment.newInstance(DeviceHelper.getString(model, "cameraPID", ""), true, getArguments().getBoolean("isAdd"), true, networkConfigurer);
                getMainActivity().addCommonFragment(wifiListFragment);
            } else {
                networkConfigurer.connect();
            }
        }
    }

    private void toStopAnim() {
        // When called on the UI thread, runOnUiThread runs the pause at once. The null check
        // covers a run after unbind has cleared the view.
        getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ipcApImage == null) {
                    return;
                }
                ipcApImage.pauseAnimation();
            }
        });
    }

    /**
     * Acts only on a foreground event while this fragment is on top. It repeats toNext's
     * permission checks but returns silently instead of prompting, except that location services
     * being off still triggers the prompt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppStateEvent stateEvent) {
        if (stateEvent.isBackground()) {
            return;
        }
        if (!getDelegateActivity().isFragmentInTop(this)) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            if (!DDSystemUtil.isOpenGPS(getContext())) {
                toOpenGPS(0);
                return;
            }
        } else {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

        }
        String wifiSSID = DDSystemUtil.getWIFISSID(getDelegateActivity());
        if (wifiSSID == null || !wifiSSID.equals("IPcam***" + pid.substring(8, 17))) {
            // Wrong network: shows a dialog whose OK does nothing. Its cancel leaves the flow,
            // clearing all common fragments when adding or returning to ModifyASKPlugsFragment
            // when modifying.
            getDelegateActivity().showToast(getResources().getString(R.string.ipc_ap_wrong), getResources().getString(R.string.ipc_ap_add), getResources().getString(R.string.ipc_ap_cancel), new AlertDialog.AlertOkClickCallback() {
                @Override
                public void onOkClick() {

                }
            }, new AlertDialog.AlertCancelClickCallback() {
                @Override
                public void onClick() {
                    if (getArguments().getBoolean("isAdd")) {
                        getDelegateActivity().removeAllCommonFragment();
                    } else {
                        getDelegateActivity().removeToFragment(ModifyASKPlugsFragment.class.getName());
                    }
                }
            });
        } else {
            // Right network: arms the same one-minute timeout as toNext, but this path always
            // calls reconnect() without first checking whether the device is connected.
            showLoadingFragment(0, "");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeLoadingFragment();
                    showErrorToast();
                }
            }, 60000);
            networkConfigurer.reconnect();
        }
    }


    /**
     * Both the back arrow and system back land here. Only confirming the exit dialog removes the
     * fragment, and cancel keeps the user on this step.
     */
    @OnClick(R.id.common_bar_back)
    public void toClose() {
        getDelegateActivity().showToast(getResources().getString(R.string.ipc_ap_exit), getResources().getString(R.string.ipc_ap_add), getResources().getString(R.string.ipc_ap_cancel), new AlertDialog.AlertOkClickCallback() {
            @Override
            public void onOkClick() {
                removeSelf();
            }
        }, new AlertDialog.AlertCancelClickCallback() {
            @Override
            public void onClick() {

            }
        });
    }

    @Override
    public boolean onBackPressed() {
        toClose();
        // Consumes the back press so the exit dialog appears instead of the fragment closing
        // directly.
        return true;
    }

    @Override
    public void onDestroyView() {
        // Unregistered first so no AppStateEvent reaches the fragment while its views are torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        toStopAnim();
        unbinder.unbind();
        // Clears any pending one-minute timeout. Because the handler is static, this also drops
        // callbacks posted by other instances.
        handler.removeCallbacksAndMessages(null);
        // When wsIsConnect() is false, posts a device-list change event and reloads all data.
        if (!getMainActivity().wsIsConnect()) {
            EventBus.getDefault().post(new UserDeviceListChangeEvent());
            CommonDataUtil.getInstance().getAllData();
        }

        // Released last, after the timeout has been cleared.
        if (networkConfigurer != null) {
            networkConfigurer.destory();
        }

    }


}
