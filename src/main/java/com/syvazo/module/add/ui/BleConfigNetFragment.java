/*
 * Runs the Bluetooth network-setup step for the current panel. It shows a looping animation and
 * asks the user to confirm. It then scans over BLE for the device whose name equals the current
 * panel ID and connects to it. On confirm, toConnectBleDevice sets up a PanelBinder, starts a
 * one-shot 51-second timeout and posts the scan 500 ms later. Results come back through the
 * IPanelConnectListener callbacks: onNotifySuccess opens the password step, while the timeout, a
 * connect failure or a notify failure all go through fail(). clean() is the shared teardown that
 * cancels the timeout, stops scanning and closes the loading view, and onDestroyView also releases
 * the binder and unregisters from EventBus.
 */
package com.syvazo.module.add.ui;

import android.bluetooth.BluetoothGatt;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.syvazo.SyvaZoApplication;
import com.syvazo.common.HomeManager;
import com.syvazo.dincore.activtor.api.base.impl.BasePluginBinder;
import com.syvazo.model.BleCloseTimerEvent;
import com.syvazo.model.WindowFocusChangedEvent;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.module_home.DinSDK;
import com.syvazo.panel.add.PanelBinder;
import com.syvazo.panel.add.callback.IPanelConnectListener;
import com.syvazo.panel.add.callback.IPanelScanListener;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class BleConfigNetFragment extends BaseFragment implements IPanelConnectListener {

    /**
     * Bound in onCreateView and set to null again by unbind, which is why the animation helpers
     * check centerIcon for null.
     */
    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.common_title_bar)
    RelativeLayout commonTitleBar;
    @BindView(R.id.center_icon)
    LottieAnimationView centerIcon;
    @BindView(R.id.hint_to_open_device_ble)
    LocalTextView hintToOpenDeviceBle;

    @BindView(R.id.offline_next)
    LocalCustomButton offlineNext;
    private Unbinder unbinder;
    /**
     * Starts true and is overwritten from the matched device in onScanning. It reaches the next
     * step as 1 or 0.
     */
    private boolean isPanelWithFamily = true;

    /**
     * Runs the delayed scan start on the main thread. Its pending callbacks are dropped in
     * onDestroyView.
     */
    private Handler mScanHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept so that showOpenDeviceBle can tell whether its dialog is already on screen and not open
     * a second one.
     */
    BleCheckBluetoothDialog checkBluetoothDialog = null;
    private BleCheckBluetoothDialog phoneBluetoothDialog = null;
    public String TAG = "BleConfigNetFragment bletest";
    /**
     * Stays null until the user confirms and toConnectBleDevice gets a binder of this type, so
     * teardown code checks it first.
     */
    private PanelBinder mPanelBinder;
    /**
     * The pending timeout. Each new attempt replaces it, and clean() cancels it.
     */
    private Subscription subscribe;
    private boolean isSupport4G;


    public static BleConfigNetFragment newInstance() {
        return new BleConfigNetFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.ble_config_net_layout, container, false);
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, rootView);
        // Runs after binding because initData writes to the bound views.
        initData();
        return rootView;
    }


    @Override
    public void initData() {
        super.initData();
        commonBarTitle.setLocalText(getResources().getString(R.string.ble_btn_set_net));
        hintToOpenDeviceBle.setLocalText(getResources().getString(R.string.ble_config_net_hint));

        offlineNext.setLocalText(getResources().getString(R.string.Next));
        String s = "json/animation_open_bluetooth.json";
        // Loads the animation to loop forever, but playback only begins in toStartAnim.
        centerIcon.setRepeatCount(LottieDrawable.INFINITE);
        centerIcon.setAnimation(s);

    }

    @OnClick(R.id.offline_next)
    public void toNext() {
        showToNextToast();
    }

    private void toStartAnim() {
        if (centerIcon == null) {
            return;
        }
         centerIcon.playAnimation();
    }

    private void toStopAnim() {
        if (centerIcon == null) {
            return;
        }
        // Pauses and then cancels, so the animation stops rather than being left paused.
        centerIcon.pauseAnimation();
        centerIcon.cancelAnimation();
    }

    @Override
    public void onEnterFragment() {
        super.onEnterFragment();
        toStartAnim();
    }

    @Override
    public void onPauseFragment() {
        super.onPauseFragment();
        toStopAnim();
    }

    @Override
    public void onExitFragment() {
        super.onExitFragment();
        toStopAnim();
    }

    @Override
    public void onResume() {
        super.onResume();
        toStartAnim();
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        // When the entry animation ends, a phone with Bluetooth off gets the enable prompt instead
        // of the animation.
        if (!BleManager.getInstance().isBlueEnable()) {
            showNoPhoneBleToast();
        } else {
            toStartAnim();
        }

    }

    @OnClick(R.id.common_bar_back)
    public void toBack() {
        removeSelf();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a scan still waiting in its 500 ms delay, so it cannot start after the binder
        // below is destroyed.
        mScanHandler.removeCallbacksAndMessages(null);
        clean();
        // The binder only exists if the user confirmed. It is released in this order: stop the
        // scan, disconnect, destroy the binder, then destroy the adder.
        if (null != mPanelBinder) {
            mPanelBinder.stopScanPanel();
            mPanelBinder.disconnectAllBle();
            mPanelBinder.destroyBinder();
            mPanelBinder.destroyAdder();
        }
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus)
            toStartAnim();
        else toStopAnim();
    }

    private void showNoPhoneBleToast() {
        // Returns early so that repeated focus events cannot stack several copies of the same
        // prompt.
        if (phoneBluetoothDialog != null && phoneBluetoothDialog.isShowing()) {
            return;
        }
        BleCheckBluetoothDialog dialog = new BleCheckBluetoothDialog(getDelegateActivity(), 0);
        phoneBluetoothDialog = dialog;
        dialog.setOnBtnClickListener(new BleCheckBluetoothDialog.OnBtnClickListener() {
            @Override
            public void clickOk() {
                // OK only closes the prompt once Bluetooth is actually on. Cancel closes it and
                // leaves this step.
                if (BleManager.getInstance().isBlueEnable()) {
                    dialog.dismiss();
                }

            }

            @Override
            public void clickCanal() {

                dialog.dismiss();

                removeSelf();
            }
        });
        dialog.show();
    }

    private void showToNextToast() {

        getDelegateActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.createBuilder(getDelegateActivity())
                        .setOk(Local.s(getResources().getString(R.string.smart_plugs_list_delete_yes)))
                        .setOKListener(new AlertDialog.AlertOkClickCallback() {
                            @Override
                            public void onOkClick() {
                                // Confirming starts the connection. Cancel only closes the dialog.
                                toConnectBleDevice();

                            }
                        })
                        .setCanCancel(true)
                        .setCancel(Local.s(getResources().getString(R.string.smart_plugs_list_delete_no)))
                        .setContent(Local.s(getResources().getString(R.string.ble_dialog_light_splash)))
                        .preBuilder().show();
            }
        });

    }

    private void toConnectBleDevice() {

        // Bluetooth is checked again because it may have been switched off while the confirm
        // dialog was open.
        if (!BleManager.getInstance().isBlueEnable()) {
            showNoPhoneBleToast();
        } else {
            // The binder is set up, created and then fetched. If it is not a PanelBinder, an error
            // is shown and the method returns before any timeout or scan starts.
            DinSDK.getPluginActivtor().setup(SyvaZoApplication.getAppContext());
            DinSDK.getPluginActivtor().createPanelBinder();
            BasePluginBinder pluginBinder = DinSDK.getPluginActivtor().getPluginBinder();
            if (pluginBinder instanceof PanelBinder) {
                mPanelBinder = (PanelBinder) pluginBinder;
            } else {
                DDLog.e(TAG, "Error panel binder.");
                showErrorToast();
                return;
            }

            // Uid and user id fall back to empty strings when no user is present. The home ID
            // comes from the current home.
            mPanelBinder.init(SyvaZoApplication.getInstance(),
                    DinSDK.getUserInstance().getUser() != null ? DinSDK.getUserInstance().getUser().getUid() : "",
                    DinSDK.getUserInstance().getUser() != null ? DinSDK.getUserInstance().getUser().getUser_id() : "",
                    HomeManager.getInstance().getCurrentHome().getHomeID()
            );
            // The scan filter has to be configured before startScanPanel runs.
            mPanelBinder.initScanRule(0, new String[]{"21607c6c-88c9-4270-bda1-a8ef167ddf0a"}, "08a4a09f-f1f8-4696-a608-e06241f0a103", "c298e090-71a7-421e-a2c5-0f99c5489c99");

            // Closed again by clean(), whether the attempt succeeds or fails.
            showLoadingFragment(1);

            // Cancels any earlier timer, so repeated confirms leave only one pending timeout.
            if (subscribe != null && !subscribe.isUnsubscribed()) {
                subscribe.unsubscribe();
            }
            // interval(51 * 1000 ms) limited by take(1) emits a single tick 51 s after
            // subscription, on the main thread, and that tick calls fail(). If clean() runs first,
            // the subscription is cancelled and fail() is never reached.
            subscribe = Observable.interval(51 * 1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).take(1).subscribe(new Observer<Long>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Long aLong) {
                    fail();
                }
            });

            // The scan starts 500 ms after setup, on the main looper.
            mScanHandler.postDelayed(() -> mPanelBinder.startScanPanel(bleScanCallback), 500);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WindowFocusChangedEvent ev) {
        // Bluetooth is re-checked each time the window focus event arrives.
        if (!BleManager.getInstance().isBlueEnable()) {
            showNoPhoneBleToast();
        }
    }

    /**
     * Shared failure path for the timeout, onConnectFail and onNotifyFailure. It shows an error,
     * disconnects and tears down.
     */
    private void fail() {
        DDLog.d(TAG, "onFail");
        showErrorToast();
        if (null != mPanelBinder) {
            mPanelBinder.disconnectAllBle();
        }
        clean();
    }

    /**
     * Every step here is guarded, so clean() can run several times in one attempt: from fail,
     * BleCloseTimerEvent, onNotifySuccess and onDestroyView.
     */
    private void clean() {
        DDLog.d(TAG, "clean");
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        if (null != mPanelBinder) {
            mPanelBinder.stopScanPanel();
        }
        closeLoadingFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BleCloseTimerEvent ev) {
        clean();
    }

    /**
     * Does nothing. Progress waits for onNotifySuccess or a failure callback.
     */
    @Override
    public void onStartConnect() {

    }

    @Override
    public void onConnectFail(BleDevice bleDevice, BleException exception) {
        fail();
    }


    @Override
    public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {

    }

    @Override
    public void onDisConnected(BleDevice device, boolean isActiveDisConnected, BluetoothGatt gatt, int status) {
        // On disconnect, the loading view is closed with an error alert. Fragments are removed
        // back to this one by class name, and then the device Bluetooth prompt is shown.
        closeTimeOutLoadinFramgmentWithErrorAlert();
        getMainActivity().removeToFragment(BleConfigNetFragment.class.getName());
        showOpenDeviceBle();
    }

    @Override
    public void onNotifySuccess() {
        // Cleans up first so that the timeout cannot fire fail() after the step has succeeded.
        clean();
        // Passes the two flags read from the scanned device in onScanning, with the family flag
        // turned into 1 or 0.
        getDelegateActivity().addCommonFragment(BleStepCheckPasswordFragment.newInstance(1, isPanelWithFamily ? 1 : 0, isSupport4G));
    }

    @Override
    public void onNotifyFailure(BleDevice bleDevice, BleException exception) {
        fail();
    }

    /**
     * 接入面板的扫描回调
     */
    private final IPanelScanListener bleScanCallback = new IPanelScanListener() {

        @Override
        public void onScanStarted(boolean success) {
            DDLog.d(TAG, "开始扫描");
        }

        @Override
        public void onScanning(BleDevice bleDevice) {
            DDLog.d(TAG, "扫描中:" + bleDevice.getName());
            if (bleDevice.getName() == null) {
                return;
            }
            if (!bleDevice.getName().equals(CommonDataUtil.getInstance().getCurrentPanelID())) {
                return;
            }

            // A device flagged as new gets the reset dialog and is not connected to.
            if (PanelBinder.isNewDevice(bleDevice)) {
                DDLog.e(TAG, "主机已经被重置了，不能配网了，需要删除后重新添加");
                showPanelWasResetDialog();
                return;
            }

            // Both flags are read from this device before connecting, so they are set by the time
            // onNotifySuccess opens the next step. This fragment receives the connect callbacks.
            if (mPanelBinder != null) {
                isPanelWithFamily = PanelBinder.isDeviceWithFamily(bleDevice);
                isSupport4G = PanelBinder.isDeviceSupport4G(bleDevice);
                mPanelBinder.connect(bleDevice, BleConfigNetFragment.this);
            }
        }

        @Override
        public void onScanFinished(List<BleDevice> scanResultList) {
            boolean isEmpty = scanResultList.isEmpty();
        }
    };

    private void showPanelWasResetDialog() {
        // OK is the only button, and it leaves this step.
        AlertDialog.createBuilder(getContext()).setOk("OK").setOKListener(() -> {
            removeSelf();
        }).setContent(getString(R.string.ble_step_config_network_had_reset_hint)).preBuilder().show();
    }


    public void showOpenDeviceBle() {

        // Shows at most one device Bluetooth dialog at a time.
        if (checkBluetoothDialog != null && checkBluetoothDialog.isShowing()) {
            DDLog.d(TAG, "dialog != null && dialog.isShowing()");
            return;
        } else {
            DDLog.d(TAG, "dialog == null ||  dialog.isNotShowing()");


            checkBluetoothDialog = new BleCheckBluetoothDialog(getDelegateActivity(), 1);
            checkBluetoothDialog.setOnBtnClickListener(new BleCheckBluetoothDialog.OnBtnClickListener() {
                @Override
                public void clickOk() {
                    // OK closes and leaves the step only if the binder exists and reports
                    // Bluetooth opened. Otherwise the dialog stays open.
                    if (null != mPanelBinder && mPanelBinder.isOpenedBluetooth()) {
                        checkBluetoothDialog.dismiss();
                        removeSelf();
                    }

                }

                @Override
                public void clickCanal() {
                    checkBluetoothDialog.dismiss();
                    removeSelf();
                }
            });
            checkBluetoothDialog.show();
        }

    }

}
