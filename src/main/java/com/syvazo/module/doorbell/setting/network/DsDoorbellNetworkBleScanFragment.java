/*
 * Runs the Bluetooth scan step for a doorbell. It repeatedly starts timed discoveries through the
 * DsDoorbellNetworkManager binder, connects as soon as an advertised name equals the device id,
 * and pushes the Wi-Fi list fragment when the connection succeeds. Three Rx subscriptions share
 * the fragment state: scanTimer restarts discovery, connectTimer fails a connection that takes 50
 * s, and showTipTimer opens the help dialog while nothing has matched. A failure empties the
 * lists, stops the binder and goes back to scanning. clean() cancels every timer and runs on
 * success, on destroy and on BleCloseTimerEvent.
 */
package com.syvazo.module.doorbell.setting.network;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.syvazo.SyvaZoApplication;
import com.syvazo.dincore.activtor.api.base.impl.BasePluginBinder;
import com.syvazo.dincore.utils.BleHelper;
import com.syvazo.dinnet.databinding.BleStepScanDeviceLayoutBinding;
import com.syvazo.model.BleCloseTimerEvent;
import com.syvazo.model.BleDeviceSimpleEntry;
import com.syvazo.model.BleStartScanEvent;
import com.syvazo.model.WindowFocusChangedEvent;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.add.ui.BleCheckBluetoothDialog;
import com.syvazo.module.add.ui.adapter.BleScanDeviceAdapter;
import com.syvazo.module_dscam.doorbell.DsDoorbellNetworkManager;
import com.syvazo.module_home.DinSDK;
import com.syvazo.util.DDLog;
import com.syvazo.util.DisplayUtil;
import com.syvazo.util.ScreenUtils;
import com.github.sahasbhop.apngview.ApngDrawable;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements BleHelper.ConnectCallback so that mBinder.connectDevice reports its result back
 * through onStartConnect, onConnectFail, onConnectSuccess and onDisConnected.
 */
public class DsDoorbellNetworkBleScanFragment extends MyBaseFragment<BleStepScanDeviceLayoutBinding> implements BleHelper.ConnectCallback {


    /**
     * Duration in milliseconds used by both list slide animations, in toUp and in toAppear.
     */
    public static final int ANIM_UP_TIME = 300;


    /**
     * Vertical offset of the lowered device list, set in initData from 360 dp. toUp and toAppear
     * animate translationY to and from this value.
     */
    private int listMarginTopPx;
    /**
     * True while the list sits lowered at listMarginTopPx. toUp reads it to pick the direction and
     * then flips it.
     */
    private boolean isUp = true;
    private boolean isScan = false;
    private ArrayList<BleDevice> mdata;
    private BleScanDeviceAdapter bleScanDeviceAdapter;
    private DsDoorbellNetworkManager mBinder;
    private String TAG = "DsDoorbellNetworkBleScanFragment bletest";
    /**
     * BLE devices whose name matched id, in the order they were seen. connectDevice and the
     * adapter's item click both index into this list.
     */
    private ArrayList<BleDevice> bleDeviceArrayList;
    /**
     * List handed to the adapter. It is cleared together with bleDeviceArrayList on enter and on
     * failure.
     */
    private ArrayList<BleDeviceSimpleEntry> simpleBleList;
    private String id;
    /**
     * Last state requested through toAppear. A repeated call with the same value starts no
     * animation.
     */
    private boolean isNowAppear = false;
    private ArrayList<BleDevice> tmpBleDeviceArrayList;
    private ArrayList<BleDeviceSimpleEntry> tmpSimpleBleList;
    /**
     * Before a new subscription is stored in any of these fields, the old one is unsubscribed, so
     * at most one timer of each kind runs.
     */
    private Subscription scanTimer, connectTimer, showTipTimer;


    /**
     * Callback passed to every discoveryDevice call. Its methods move to the UI thread before they
     * touch the lists, the timers or the connection.
     */
    private final BleScanCallback bleScanCallback = new BleScanCallback() {
        @Override
        public void onScanStarted(boolean success) {
            getDelegateActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    DDLog.d(TAG, "开始扫描");

                    tmpBleDeviceArrayList.clear();
                    tmpSimpleBleList.clear();

                    // The help tip is armed only while nothing has matched yet. A tip timer that
                    // is already running is kept rather than restarted, so its 180 s countdown
                    // spans several 20 s scan rounds.
                    if (bleDeviceArrayList.size() <= 0) {

                        if (showTipTimer != null && !showTipTimer.isUnsubscribed()) {
                            return;
                        }

                        startShowTipTimer();
                    }
                }
            });

        }

        @Override
        public void onScanning(BleDevice bleDevice) {
            // A device with no name can never equal id, so it is dropped before anything is posted
            // to the UI thread.
            if (bleDevice.getName() == null) {
                return;
            }

            getDelegateActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    DDLog.d(TAG, "扫描中");

                    // Results are ignored while another fragment is on top, such as the Wi-Fi list
                    // pushed after a successful connect.
                    if (!getDelegateActivity().isFragmentInTop(DsDoorbellNetworkBleScanFragment.class.getSimpleName())) {
                        return;
                    }

                    String name = bleDevice.getName();

                    //只扫描对应 doorbell name的蓝牙
                    if (id.equalsIgnoreCase(name)) {
                        // A match is appended, and connectDevice(0) connects to the first entry of
                        // the list. That call also stops the scan timer and discovery.
                        bleDeviceArrayList.add(bleDevice);
                        connectDevice(0);
                        // Only a device that matches the id cancels the help tip.
                        closeShowTipTimer();
                    }

                }
            });
        }

        @Override
        public void onScanFinished(List<BleDevice> scanResultList) {


            // This check runs on the callback's own thread, before the switch to the UI thread.
            if (!getDelegateActivity().isFragmentInTop(DsDoorbellNetworkBleScanFragment.class.getSimpleName())) {
                return;
            }

            getDelegateActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DDLog.d(TAG, "扫描结束");
                    isScan = false;
                }
            });

        }
    };


    /**
     * Stores id under the deviceID key, which initData reads back.
     */
    public static DsDoorbellNetworkBleScanFragment newInstance(String id) {
        DsDoorbellNetworkBleScanFragment InstanceFragment = new DsDoorbellNetworkBleScanFragment();
        Bundle args = new Bundle();
        args.putString("deviceID", id);
        InstanceFragment.setArguments(args);
        return InstanceFragment;
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.ble_step_scan_device_layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // All timers and discovery are stopped before the binder is destroyed. The EventBus
        // registration made in initData is removed after that.
        clean();
        if (mBinder != null) {
            mBinder.destroyBinder();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        mBinding.commonBarBack.setOnClickListener(v -> toBack());
        // Both the title and the arrow button toggle the list position.
        mBinding.title.setOnClickListener(v -> toUp());
        mBinding.imgBtnUp.setOnClickListener(v -> toUp());
        mBinding.commonBarRight.setOnClickListener(v -> toHelp());

    }

    @Override
    public void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        bleDeviceArrayList = new ArrayList<>();
        simpleBleList = new ArrayList<>();

        // Compared case-insensitively with each advertised BLE name in onScanning.
        id = getArguments().getString("deviceID");


        tmpBleDeviceArrayList = new ArrayList<>();
        tmpSimpleBleList = new ArrayList<>();

        mBinding.hintToCloseToPhone.setLocalText(getResources().getString(R.string.ble_doorbell_scan_close_to_phone));
        mBinding.commonBarRight.setLocalText(getResources().getString(R.string.ble_add_no_ipc_found));
        mBinding.title.setLocalText(getResources().getString(R.string.ble_scan_list_title));

        listMarginTopPx = DisplayUtil.dip2px(getContext(), 360);


        mBinding.rvDeviceList.setLayoutManager(new LinearLayoutManager(getDelegateActivity(), LinearLayoutManager.VERTICAL, false));

        bleScanDeviceAdapter = new BleScanDeviceAdapter(simpleBleList);
        mBinding.rvDeviceList.setAdapter(bleScanDeviceAdapter);
        bleScanDeviceAdapter.setOnItemClick(new BleScanDeviceAdapter.OnItemClick() {
            @Override
            public void connect(BleDeviceSimpleEntry bleDeviceSimpleEntry, int position) {
                // The tapped row's position is used directly as an index into bleDeviceArrayList.
                connectDevice(position);
            }
        });

        mBinding.lyDeviceList.setVisibility(View.GONE);
        mBinding.centerIcon.setImageResource(R.drawable.img_vdoorbell_wireless_power_on);

        // The order matters: setup, then createDsDoorbellNetworkManager, then getPluginBinder, so
        // the binder is read only after the manager exists. If the binder is of any other type,
        // mBinder stays null and only an error toast is shown. The null-checked paths, such as
        // closeScanTimer and the dialog handlers, then skip all binder work.
        DinSDK.getPluginActivtor().setup(SyvaZoApplication.getAppContext());
        DinSDK.getPluginActivtor().createDsDoorbellNetworkManager();
        BasePluginBinder pluginBinder = DinSDK.getPluginActivtor().getPluginBinder();
        if (pluginBinder instanceof DsDoorbellNetworkManager) {
            mBinder = (DsDoorbellNetworkManager) pluginBinder;
        } else {
            DDLog.e(TAG, "Error DsDoorbellNetworkManager binder.");
            showErrorToast();
        }
    }

    /**
     * Stops the scan timer and discovery first, then connects with this fragment as the callback
     * and arms a one-shot timeout. The real result arrives through the ConnectCallback methods,
     * and both fail and clean cancel the timeout.
     */
    private void connectDevice(int position) {
        closeScanTimer();
        mBinder.connectDevice(bleDeviceArrayList.get(position), this);
        // Connection timeout: treat as failure if not connected in time
        if (connectTimer != null && !connectTimer.isUnsubscribed()) {
            connectTimer.unsubscribe();
        }
        // interval(50000) with take(1) emits exactly once, 50 s after subscribing, on the main
        // thread.
        connectTimer = Observable.interval(50000, TimeUnit.MILLISECONDS)
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<Object>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        DDLog.d(TAG, "subscribe里");

                        fail();

                    }
                });
    }

    /**
     * Opens the doorbell-side help dialog. The tip timer also calls it every 180 s.
     */
    public void toHelp() {
        showOpenDeviceBle();
    }

    /**
     * Starts the animated drawable on centerIcon only if it exists and is not already running, so
     * repeated calls have no extra effect.
     */
    private void toStartAnim() {
        if (mBinding.centerIcon == null) {
            return;
        }
        ApngDrawable apngDrawable = ApngDrawable.getFromView(mBinding.centerIcon);
        if (apngDrawable == null) {
            return;
        }
        if (!apngDrawable.isRunning()) {
            apngDrawable.start();
        }
    }

    private void toStopAnim() {
        DDLog.d(TAG, "toStopAnim");
        if (mBinding.centerIcon == null) {
            return;
        }

        ApngDrawable apngDrawable = ApngDrawable.getFromView(mBinding.centerIcon);
        if (apngDrawable == null) {
            return;
        }
        if (apngDrawable.isRunning()) {
            apngDrawable.stop();
        }
    }


    /**
     * Each entry starts from empty lists, then restarts the periodic scan and the icon animation.
     */
    @Override
    public void onEnterFragment() {
        super.onEnterFragment();
        bleDeviceArrayList.clear();
        simpleBleList.clear();
        bleScanDeviceAdapter.notifyDataSetChanged();
        startScanTimer();
        toStartAnim();
    }


    @Override
    public void onPauseFragment() {
        DDLog.d(TAG, "onPauseFragment");
        super.onPauseFragment();
        toStopAnim();
    }

    @Override
    public void onExitFragment() {
        DDLog.d(TAG, "onExitFragment");
        super.onExitFragment();
        toStopAnim();
    }

    /**
     * After the enter animation, the icon animation and scanning start again; startScanTimer
     * replaces any scan timer already running. If Bluetooth is off and the binder exists, the
     * phone-Bluetooth prompt opens.
     */
    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        toStartAnim();
        startScanTimer();

        if (mBinder != null && !BleManager.getInstance().isBlueEnable()) {
            showOpenPhoneBle();
        }
    }

    public void toBack() {
        getDelegateActivity().removeCommonFragmentAndData(this, true);
    }

    /**
     * Slides the list between listMarginTopPx and 0 over 300 ms and swaps the arrow icon. Because
     * isUp starts true, the first tap moves translationY from listMarginTopPx to 0 and shows the
     * down arrow. The next tap reverses both.
     */
    public void toUp() {
        ObjectAnimator objectAnimator;
        if (isUp) {
            objectAnimator = ObjectAnimator.ofFloat(mBinding.lyDeviceList, "translationY", listMarginTopPx, 0);
            mBinding.imgBtnUp.setImageDrawable(SyvaZoApplication.getAppContext().getResources().getDrawable(R.drawable.btn_cell_device_down));
        } else {
            objectAnimator = ObjectAnimator.ofFloat(mBinding.lyDeviceList, "translationY", 0, listMarginTopPx);
            mBinding.imgBtnUp.setImageDrawable(SyvaZoApplication.getAppContext().getResources().getDrawable(R.drawable.btn_cell_device_up));
        }
        objectAnimator.setDuration(ANIM_UP_TIME);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.start();

        isUp = !isUp;
    }

    /**
     * Slides the list from the screen height up to listMarginTopPx, or back down. isNowAppear
     * starts false, so toAppear(false) does nothing until toAppear(true) has run.
     */
    public void toAppear(boolean isAppear) {
        DDLog.d(TAG, "toAppear");
        if (isNowAppear == isAppear) {
            return;
        }

        if (isAppear) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mBinding.lyDeviceList, "translationY", ScreenUtils.getScreenHeight(getDelegateActivity()), listMarginTopPx);
            objectAnimator.setDuration(ANIM_UP_TIME);
            objectAnimator.setInterpolator(new DecelerateInterpolator());
            objectAnimator.start();
        } else {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mBinding.lyDeviceList, "translationY", listMarginTopPx, ScreenUtils.getScreenHeight(getDelegateActivity()));
            objectAnimator.setDuration(ANIM_UP_TIME);
            objectAnimator.setInterpolator(new DecelerateInterpolator());
            objectAnimator.start();
        }

        isNowAppear = isAppear;

    }


    /**
     * A single dialog slot shared by showOpenPhoneBle and showOpenDeviceBle, so neither dialog
     * opens while the other is showing.
     */
    BleCheckBluetoothDialog dialog = null;

    /**
     * Prompts the user to turn on phone Bluetooth. OK re-checks the state: while Bluetooth is
     * still off it reopens the prompt, and otherwise it restarts scanning. Cancel sets isQuit,
     * which stops focus changes from reopening the prompt until it is next shown.
     */
    public void showOpenPhoneBle() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        isQuit = false;
        dialog = new BleCheckBluetoothDialog(getDelegateActivity(), 0);

        dialog.setOnBtnClickListener(new BleCheckBluetoothDialog.OnBtnClickListener() {
            @Override
            public void clickOk() {
                dialog.dismiss();
                if (mBinder != null && !BleManager.getInstance().isBlueEnable()) {
                    showOpenPhoneBle();
                } else {
                    startScanTimer();

                }
            }

            @Override
            public void clickCanal() {
                isQuit = true;
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    private void stopScan() {
        try {
            if (isScan) {
                BleManager.getInstance().cancelScan();
                isScan = false;
            }
        } catch (Exception e) {

        }

    }

    /**
     * Set when the phone-Bluetooth prompt is cancelled. It blocks the automatic re-prompt in the
     * WindowFocusChangedEvent handler, and showOpenPhoneBle resets it.
     */
    private boolean isQuit = false;

    /**
     * On each window focus change, the prompt reopens if Bluetooth is off and the user has not
     * cancelled it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WindowFocusChangedEvent ev) {
        if (!BleManager.getInstance().isBlueEnable() && !isQuit) {
            showOpenPhoneBle();
        }

    }


    /**
     * Shows the doorbell-side help dialog. OK restarts scanning only when the binder exists and
     * Bluetooth is on. Cancel dismisses the dialog and calls removeSelf.
     */
    public void showOpenDeviceBle() {
        if (dialog != null && dialog.isShowing()) {
            DDLog.d(TAG, "dialog != null && dialog.isShowing()");
            return;
        } else {
            DDLog.d(TAG, "dialog == null ||  dialog.isNotShowing()");

            dialog = new BleCheckBluetoothDialog(getDelegateActivity(), 7);
            dialog.setOnBtnClickListener(new BleCheckBluetoothDialog.OnBtnClickListener() {
                @Override
                public void clickOk() {
                    dialog.dismiss();
                    if (mBinder != null && BleManager.getInstance().isBlueEnable()) {
                        startScanTimer();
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

    }


    /**
     * closeScanTimer first cancels any earlier timer and discovery, so only one scan loop runs.
     * interval(0, 20500) fires at once and then every 20.5 s. There is no observeOn, so onNext
     * runs on RxJava's computation scheduler, not on the main thread.
     */
    public void startScanTimer() {
        closeScanTimer();
        // Restart a 20s discovery every 20.5s
        scanTimer = Observable.interval(0, 20500, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {


                        DDLog.d(TAG, "onNext");

                        // Each 20 000 ms discovery has a 500 ms margin to end before the next tick
                        // starts another.
                        mBinder.discoveryDevice(20000L, bleScanCallback);
                    }

                });

    }


    /**
     * Stopping discovery here also ends a round that is still in progress, which connectDevice
     * relies on.
     */
    public void closeScanTimer() {
        if (scanTimer != null && !scanTimer.isUnsubscribed()) {
            scanTimer.unsubscribe();
        }
        if (mBinder != null) {
            mBinder.stopDiscoveryDevice();
        }

    }


    /**
     * Only logs; this event starts no scan.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BleStartScanEvent ev) {
        DDLog.d(TAG, "BleStartScanEvent");
    }


    @Override
    public void onStartConnect() {

    }

    @Override
    public void onConnectFail(String message) {

        fail();
    }

    /**
     * Shared failure path for onConnectFail and the 50 s timeout. It empties both lists, shows a
     * toast, stops the binder, cancels the timeout and resumes scanning. Because the lists are
     * empty, the next match again lands at index 0.
     */
    private void fail() {

        DDLog.d(TAG, "onFail");
        simpleBleList.clear();
        bleDeviceArrayList.clear();
        bleScanDeviceAdapter.notifyDataSetChanged();
        showErrorToast();

        mBinder.stop();
        if (connectTimer != null && !connectTimer.isUnsubscribed()) {
            connectTimer.unsubscribe();
        }

        startScanTimer();

        toStartAnim();

    }

    /**
     * clean runs before the Wi-Fi list is pushed, so no scan round or timeout fires behind the new
     * fragment.
     */
    @Override
    public void onConnectSuccess() {

        DDLog.i(TAG, "onConnectSuccess");
        clean();

        getDelegateActivity().addCommonFragment(DsDoorbellNetworkChangeWifiListFragment.newInstance(true, id));

    }

    /**
     * A dropped connection opens the doorbell-side help dialog, whose OK restarts scanning.
     */
    @Override
    public void onDisConnected() {
        DDLog.i(TAG, "onDisConnected");

        showOpenDeviceBle();
    }

    /**
     * Cancels all three timers and stops discovery.
     */
    private void clean() {
        DDLog.d(TAG, "clean");
        closeScanTimer();
        if (connectTimer != null && !connectTimer.isUnsubscribed()) {
            connectTimer.unsubscribe();
        }
        closeShowTipTimer();
    }


    /**
     * Anything that posts BleCloseTimerEvent stops this fragment's timers and discovery.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BleCloseTimerEvent ev) {
        clean();

    }


    /**
     * interval(180000) without take(1) first fires 180 s after subscribing and then every 180 s
     * until it is cancelled, calling toHelp each time. While a dialog is already showing,
     * showOpenDeviceBle returns without creating another.
     */
    private void startShowTipTimer() {
        if (showTipTimer != null && !showTipTimer.isUnsubscribed()) {
            showTipTimer.unsubscribe();
        }
        showTipTimer = Observable.interval(180000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        toHelp();

                    }
                });
    }

    /**
     * Called when a name matches, and from clean.
     */
    private void closeShowTipTimer() {
        if (showTipTimer != null && !showTipTimer.isUnsubscribed()) {
            showTipTimer.unsubscribe();
        }
    }

    /**
     * Every back press goes through toBack, and the method then returns true.
     */
    @Override
    public boolean onBackPressed() {
        toBack();
        return true;
    }

}
