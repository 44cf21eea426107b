/*
 * Scans Bluetooth LE for the camera whose advertised name matches this screen's device id,
 * connects to it through a plugin network manager, and opens the Wi-Fi change screen once
 * connected. initData picks the V006 or generic manager from the device's subcategory and stores
 * it in mBinder, which the scan and connect paths call directly. realStartScan checks Bluetooth,
 * permissions and (below Android 12) GPS before startScanTimer repeats discovery. A matching
 * result calls connectDevice, which posts the connect and arms a timeout; a timeout or connect
 * failure goes through fail, which resets the lists and scans again. The dialogs share one field
 * so only one shows at a time, and clean cancels the scan, connect-timeout and tip timers.
 */
package com.syvazo.dscam;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.syvazo.SyvaZoApplication;
import com.syvazo.common.IPCManager;
import com.syvazo.dincore.activtor.api.base.impl.BasePluginBinder;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.utils.BleHelper;
import com.syvazo.dinnet.databinding.BleStepScanDeviceLayoutBinding;
import com.syvazo.model.BleCloseTimerEvent;
import com.syvazo.model.BleDeviceSimpleEntry;
import com.syvazo.model.BleStartScanEvent;
import com.syvazo.model.WindowFocusChangedEvent;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.add.ui.BleCheckBluetoothDialog;
import com.syvazo.module.add.ui.adapter.BleScanDeviceAdapter;
import com.syvazo.module_dscam.BaseCamNetworkManager;
import com.syvazo.module_dscam.DsCamNetworkManager;
import com.syvazo.module_dscam.v006.DsCamV006NetworkManager;
import com.syvazo.module_home.DinSDK;
import com.syvazo.permission.PermissionDialogUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.DDSystemUtil;
import com.syvazo.util.DisplayUtil;
import com.syvazo.util.ScreenUtils;
import com.github.sahasbhop.apngview.ApngDrawable;
import com.iget.m5.R;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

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

public class DsCamNetworkBleScanFragment extends MyBaseFragment<BleStepScanDeviceLayoutBinding> implements BleHelper.ConnectCallback {
    /**
     * Duration in milliseconds of every list slide animation run by toUp and toAppear.
     */
    public static final int ANIM_UP_TIME = 300;
    private BaseCamNetworkManager mBinder;
    private String id;
    /**
     * True while the list sits lowered at listMarginTopPx; toUp chooses its direction from this
     * flag and flips it after starting each animation.
     */
    private boolean isUp = true;
    private ArrayList<BleDevice> mdata;
    /**
     * Scan results whose name matched the id; connectDevice reads the element at its position
     * argument when the delayed connect runs, and onScanning always passes 0.
     */
    private ArrayList<BleDevice> bleDeviceArrayList;
    private ArrayList<BleDevice> tmpBleDeviceArrayList;
    /**
     * Backing list handed to the adapter in initData, so clearing it and calling
     * notifyDataSetChanged empties the visible list.
     */
    private ArrayList<BleDeviceSimpleEntry> simpleBleList;
    private ArrayList<BleDeviceSimpleEntry> tmpSimpleBleList;
    private BleScanDeviceAdapter bleScanDeviceAdapter;
    /**
     * Guards stopScan so cancelScan is only issued while a scan is marked active; onScanFinished
     * resets it.
     */
    private boolean isScan = false;
    /**
     * Vertical offset in pixels of the lowered list, from 360dp in initData; for example at
     * density 3 this is 1080 px.
     */
    private int listMarginTopPx;
    private String TAG = "DsCamBleScanFragment bletest";
    private Subscription scanTimer;
    private Subscription connectTimer;
    private Subscription showTipTimer;
    /**
     * Device subcategory; the value "DSCAM_V006" selects the V006 icon and manager, while null
     * (device not found) or any other value selects the generic ones.
     */
    private String provider;
    /**
     * Posts the delayed connect; as a no-argument Handler it runs on the looper of the thread that
     * constructs the fragment, and it is nulled in onDestroyView.
     */
    private ConnectHandler connectHandler = new ConnectHandler();

    /**
     * Stores the id under "deviceID", the key initData reads back from the arguments.
     */
    public static DsCamNetworkBleScanFragment newInstance(String deviceID) {
        DsCamNetworkBleScanFragment dsCamBleScanFragment = new DsCamNetworkBleScanFragment();
        Bundle args = new Bundle();
        args.putString("deviceID", deviceID);
        dsCamBleScanFragment.setArguments(args);
        return dsCamBleScanFragment;
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.ble_step_scan_device_layout;
    }

    /**
     * clean runs before destroyBinder so the scan timer is stopped and stopDiscoveryDevice reaches
     * the manager before it is torn down; removing callbacks keeps a pending connect from running
     * after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clean();
        if (mBinder != null) {
            mBinder.destroyBinder();
        }
        if (connectHandler != null) {
            connectHandler.removeCallbacksAndMessages(null);
            connectHandler = null;
        }
        // Balances the register call in initData.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Both the title and the arrow button toggle the list position; the right bar text opens
        // the help dialog.
        mBinding.commonBarBack.setOnClickListener(v -> toBack());
        mBinding.title.setOnClickListener(v -> toUp());
        mBinding.imgBtnUp.setOnClickListener(v -> toUp());
        mBinding.commonBarRight.setOnClickListener(v -> toHelp());
    }


    @Override
    public void initData() {
        super.initData();
        // Registration happens here, so the event handlers below only receive events after
        // initData and until onDestroyView.
        EventBus.getDefault().register(this);
        bleDeviceArrayList = new ArrayList<>();
        simpleBleList = new ArrayList<>();
        // Expects the arguments set by newInstance; the id later drives the name match in
        // onScanning and is passed on after connecting.
        id = getArguments().getString("deviceID");
        tmpBleDeviceArrayList = new ArrayList<>();
        tmpSimpleBleList = new ArrayList<>();
        mBinding.hintToCloseToPhone.setLocalText(getResources().getString(R.string.ble_ipc_scan_change_network_close_to_phone));
        mBinding.commonBarRight.setLocalText(getResources().getString(R.string.ble_add_no_ipc_found));
        mBinding.title.setLocalText(getResources().getString(R.string.ble_scan_list_title));
        listMarginTopPx = DisplayUtil.dip2px(getContext(),360);
        mBinding.rvDeviceList.setLayoutManager(new LinearLayoutManager(getDelegateActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter keeps this same list instance, so later clears of simpleBleList are what the
        // view shows.
        bleScanDeviceAdapter = new BleScanDeviceAdapter(simpleBleList);
        mBinding.rvDeviceList.setAdapter(bleScanDeviceAdapter);
        bleScanDeviceAdapter.setOnItemClick(new BleScanDeviceAdapter.OnItemClick() {
            @Override
            public void connect(BleDeviceSimpleEntry bleDeviceSimpleEntry, int position) {
                connectDevice(position);
            }

        });
        // The list starts hidden; the scan path only connects to the matched device and never
        // fills simpleBleList.
        mBinding.lyDeviceList.setVisibility(View.GONE);

        // An unknown id leaves provider null, which falls through to the generic icon and manager
        // below.
        Device device = IPCManager.getInstance().getDeviceById(id);
        if (device != null) {
            provider = device.getSubCategory();
            Log.d(TAG, "initData: provider:" + provider);
        }
        mBinding.centerIcon.setImageResource("DSCAM_V006".equals(provider) ? R.drawable.img_ipc_006_power_on : R.drawable.img_ipc_wireless_power_on);
        // The manager is created first and then read back with getPluginBinder, so the create call
        // must come before that read.
        DinSDK.getPluginActivtor().setup(SyvaZoApplication.getAppContext());
        if ("DSCAM_V006".equals(provider)) {
            DinSDK.getPluginActivtor().createDsCamV006NetworkManager();
        } else {
            DinSDK.getPluginActivtor().createDsCamNetworkManager();
        }
        BasePluginBinder binder = DinSDK.getPluginActivtor().getPluginBinder();
        // Any other binder type is rejected with a toast and mBinder stays null, so scanning later
        // has no manager to call.
        if (!(binder instanceof DsCamNetworkManager) && !(binder instanceof DsCamV006NetworkManager)) {
            DDLog.e(TAG, "Error DsCamNetworkManager binder.");
            showErrorToast();
            return;
        }
        mBinder = (BaseCamNetworkManager) binder;
    }


    /**
     * Stops discovery before connecting and drops any connect already pending, so several matches
     * in quick succession post only one connect, run 500 ms later. A fresh 50-second timeout
     * replaces any earlier one; interval with take(1) emits once after 50000 ms, on the main
     * thread, and triggers fail unless a success, failure or clean unsubscribes it first.
     */
    private void connectDevice(int position) {
        closeScanTimer();
        connectHandler.removeCallbacksAndMessages(null);
        connectHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "connectDevice: " + bleDeviceArrayList.get(position).getName());
                mBinder.connectDevice(bleDeviceArrayList.get(position), DsCamNetworkBleScanFragment.this);
            }
        }, 500);
        if (connectTimer != null && !connectTimer.isUnsubscribed()) {
            connectTimer.unsubscribe();
        }
        connectTimer = Observable.interval(50000, TimeUnit.MILLISECONDS).take(1).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new rx.Subscriber<Object>() {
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
     * Opens the device guide dialog; the tip timer also calls this after each three-minute wait
     * without a match.
     */
    public void toHelp() {
        showOpenDeviceBle();
    }


    /**
     * Starts the animated image in the center icon only when it holds an ApngDrawable that is not
     * yet running, so repeated calls are harmless.
     */
    private void toStartAnim() {
        if (mBinding.centerIcon == null) {
            return;
        }
        ApngDrawable drawable = ApngDrawable.getFromView(mBinding.centerIcon);
        if (drawable == null) {
            return;
        }
        if (!drawable.isRunning()) {
            drawable.start();
        }
    }

    /**
     * Mirror of toStartAnim; stops the animation only if it is running.
     */
    private void toStopAnim() {
        DDLog.d(TAG, "toStopAnim");
        if (mBinding.centerIcon == null) {
            return;
        }
        ApngDrawable drawable = ApngDrawable.getFromView(mBinding.centerIcon);
        if (drawable == null) {
            return;
        }
        if (drawable.isRunning()) {
            drawable.stop();
        }
    }


    /**
     * Clears the previous results and refreshes the adapter so each entry into the screen starts
     * from an empty list before scanning.
     */
    @Override
    public void onEnterFragment() {
        super.onEnterFragment();
        bleDeviceArrayList.clear();
        simpleBleList.clear();
        bleScanDeviceAdapter.notifyDataSetChanged();
        realStartScan();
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
     * Scanning may also start here; startScanTimer closes any running timer first, so a second
     * call restarts the cycle rather than adding another.
     */
    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        realStartScan();
    }

    public void toBack() {
        getDelegateActivity().removeCommonFragmentAndData(this, true);
    }

    /**
     * When lowered, animates translationY from listMarginTopPx to 0 and swaps the arrow to the
     * down image; otherwise slides back from 0 to listMarginTopPx with the up image. With 1080 px
     * the raise runs 1080 to 0 over 300 ms.
     */
    public void toUp() {
        ObjectAnimator objectAnimator;
        if (isUp) {
            objectAnimator = ObjectAnimator.ofFloat(mBinding.lyDeviceList, "translationY", new float[]{listMarginTopPx, 0f});
            mBinding.imgBtnUp.setImageDrawable(SyvaZoApplication.getAppContext().getResources().getDrawable(R.drawable.btn_cell_device_down));
        } else {
            objectAnimator = ObjectAnimator.ofFloat(mBinding.lyDeviceList, "translationY", new float[]{0f, listMarginTopPx});
            mBinding.imgBtnUp.setImageDrawable(SyvaZoApplication.getAppContext().getResources().getDrawable(R.drawable.btn_cell_device_up));
        }
        objectAnimator.setDuration(ANIM_UP_TIME);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.start();
        isUp = !isUp;
    }

    private boolean isNowAppear = false;

    /**
     * Slides the list between the screen bottom and its lowered position; a call that matches the
     * current isNowAppear state does nothing, and the flag starts false.
     */
    public void toAppear(boolean isAppear) {
        DDLog.d(TAG, "toAppear");
        if (isNowAppear == isAppear) {
            return;
        }
        if (isAppear) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mBinding.lyDeviceList, "translationY", new float[]{ScreenUtils.getScreenHeight(getDelegateActivity()), (float) listMarginTopPx});
            objectAnimator.setDuration(ANIM_UP_TIME);
            objectAnimator.setInterpolator(new DecelerateInterpolator());
            objectAnimator.start();
        } else {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mBinding.lyDeviceList, "translationY", new float[]{listMarginTopPx, ScreenUtils.getScreenHeight(getDelegateActivity())});
            objectAnimator.setDuration(ANIM_UP_TIME);
            objectAnimator.setInterpolator(new DecelerateInterpolator());
            objectAnimator.start();
        }
        isNowAppear = isAppear;
    }

    /**
     * Shared by all three dialog builders, each of which returns early while a dialog is showing,
     * so prompts never stack.
     */
    BleCheckBluetoothDialog dialog = null;

    /**
     * Clears isQuit because a new prompt is being shown; Cancel sets it so the focus event handler
     * stops reopening this prompt, while OK retries the scan only if a manager exists.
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
                if (mBinder != null) {
                    dialog.dismiss();
                    realStartScan();
                } else {
                    dialog.dismiss();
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

    /**
     * Exceptions from cancelScan are swallowed, and isScan stays true if one is thrown.
     */
    private void stopScan() {
        try {
            if (isScan) {
                BleManager.getInstance().cancelScan();
                isScan = false;
            }
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WindowFocusChangedEvent event) {
        if (!BleManager.getInstance().isBlueEnable() && !isQuit) {
            showOpenPhoneBle();
        }
    }

    /**
     * Uses dialog type 3; OK rescans only when a manager exists and Bluetooth is on, and Cancel
     * closes this screen.
     */
    public void showOpenDeviceBle() {
        if (dialog != null && dialog.isShowing()) {
            DDLog.d(TAG, "dialog != null && dialog.isShowing()");
            return;
        }
        DDLog.d(TAG, "dialog == null ||  dialog.isNotShowing()");
        dialog = new BleCheckBluetoothDialog(getDelegateActivity(), 3);
        dialog.setOnBtnClickListener(new BleCheckBluetoothDialog.OnBtnClickListener() {
            @Override
            public void clickOk() {
                dialog.dismiss();
                if (mBinder != null && BleManager.getInstance().isBlueEnable()) {
                    realStartScan();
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

    /**
     * Set when the user cancels the Bluetooth or permission prompt, suppressing the automatic
     * re-prompt in the focus event handler.
     */
    private boolean isQuit = false;

    /**
     * Checks in order and stops at the first missing requirement: Bluetooth off (only when a
     * manager exists), then permissions, then GPS on versions before Android 12. For example on
     * Android 11 with location granted but GPS off it calls toOpenGPS(0). Only when every check
     * passes does it start the animation and the scan timer.
     */
    private void realStartScan() {
        DDLog.i(TAG, "realStartScan");
        if (mBinder != null && !BleManager.getInstance().isBlueEnable()) {
            showOpenPhoneBle();
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                showNeedLocationPermissionDialog();
            } else if (!DDSystemUtil.isOpenGPS(getContext())) {
                toOpenGPS(0);
            } else {
                toStartAnim();
                startScanTimer();
            }
        } else {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                PermissionDialogUtil.requestBluetoothPermission(getMainActivity());
            } else {
                toStartAnim();
                startScanTimer();
            }
        }
    }

    /**
     * On grant, closes any open dialog and reenters realStartScan, which still checks GPS; on
     * denial, the app settings page opens only when the denial is permanent.
     */
    private void requestLocationPermission() {
        AndPermission.with(this).runtime().permission(
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS"
        ).onGranted(new Action<List<String>>() {

            @Override
            public void onAction(List<String> permissions) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                realStartScan();
            }
        }).onDenied(new Action<List<String>>() {

            @Override
            public void onAction(List<String> permissions) {
                DDLog.e(TAG, "Location permission deny!!!");
                if (AndPermission.hasAlwaysDeniedPermission(DsCamNetworkBleScanFragment.this, permissions)) {
                    openSystemSetting();
                }
            }
        }).start();
    }

    /**
     * OK rechecks the same requirements as realStartScan; while any is missing it requests it and
     * returns with the dialog still open, and only when all pass does it dismiss and scan. Cancel
     * sets isQuit and closes the screen.
     */
    public void showNeedLocationPermissionDialog() {
        if (dialog != null && dialog.isShowing()) {
            DDLog.d(TAG, "dialog != null && dialog.isShowing()");
            return;
        }
        dialog = new BleCheckBluetoothDialog(getDelegateActivity(), 10);
        dialog.setOnBtnClickListener(new BleCheckBluetoothDialog.OnBtnClickListener() {
            @Override
            public void clickOk() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        getMainActivity().setNotNeedToLogin(true);
                        requestLocationPermission();
                        return;
                    } else if (!DDSystemUtil.isOpenGPS(getContext())) {
                        toOpenGPS(0);
                        return;
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        PermissionDialogUtil.requestBluetoothPermission(getMainActivity());
                        return;
                    }
                }
                dialog.dismiss();
                realStartScan();
            }

            @Override
            public void clickCanal() {
                isQuit = true;
                dialog.dismiss();
                removeSelf();
            }
        });
        dialog.show();
    }


    /**
     * Opens this app's details page in system settings; if the activity cannot be started the
     * error is logged and a toast is shown.
     */
    protected void openSystemSetting() {
        DDLog.i(TAG, "openSystemSetting");
        try{
            Intent localIntent = new Intent();
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.addCategory("android.intent.category.DEFAULT");
            localIntent.setData(Uri.parse("package:" + getContext().getPackageName()));
            getMainActivity().setNotNeedToLogin(true);
            startActivity(localIntent);
        }catch (Exception e){
            DDLog.e(TAG,"Can't open system setting!!!");
            e.printStackTrace();
            showErrorToast();
        }

    }

    /**
     * Callbacks switch to the UI thread before touching the lists or timers, since the lists and
     * adapter are also used from UI-thread code.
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
                    if (bleDeviceArrayList.size() <= 0) {
                        if (showTipTimer == null || showTipTimer.isUnsubscribed()) {
                            startShowTipTimer();
                        } else {
                            return;
                        }
                    }
                }
            });
        }

        @Override
        public void onScanning(BleDevice result) {
            if (result.getName() == null) {
                return;
            }
            getDelegateActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DDLog.d(TAG, "扫描中");
                    if (!getDelegateActivity().isFragmentInTop(DsCamNetworkBleScanFragment.class.getSimpleName())) {
                        return;
                    }
                    String deviceName = result.getName();
                    String mId = id;
                    if (!TextUtils.isEmpty(id) && id.contains("_")) {
                        mId = id.split("_")[0];
                    }
                    Log.d(TAG, "onScanning-->id:" + mId + " /name:" + deviceName);
                    if (mId.equalsIgnoreCase(deviceName)) {
                        bleDeviceArrayList.add(result);
                        connectDevice(0);
                        // Only a device that matches the id cancels the help tip.
                        closeShowTipTimer();
                    }
                }
            });
        }

        @Override
        public void onScanFinished(List<BleDevice> scanResultList) {
            if (!getDelegateActivity().isFragmentInTop(DsCamNetworkBleScanFragment.class.getSimpleName())) {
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
     * The first tick fires at once and later ones every 20500 ms, each running a 20000 ms
     * discovery, which leaves a 500 ms gap before the next one starts. Ticks arrive on RxJava's
     * default interval scheduler, not the main thread, and this subscription is not
     * lifecycle-bound, so clean or closeScanTimer must end it.
     */
    public void startScanTimer() {
        closeScanTimer();
        scanTimer = Observable.interval(0, 20500, TimeUnit.MILLISECONDS)
                .subscribe(new rx.Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        DDLog.d(TAG, "onNext");
                        mBinder.discoveryDevice(20000, bleScanCallback);
                    }
                });
    }

    /**
     * Stops both the repeating timer and any discovery in progress; exceptions from
     * stopDiscoveryDevice, including a null manager, are printed and ignored.
     */
    public void closeScanTimer() {
        if (scanTimer != null && !scanTimer.isUnsubscribed()) {
            scanTimer.unsubscribe();
        }
        try {
            mBinder.stopDiscoveryDevice();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BleStartScanEvent bleStartScanEvent) {
        DDLog.d(TAG, "BleStartScanEvent");
    }

    @Override
    public boolean onBackPressed() {
        toBack();
        return true;
    }

    @Override
    public void onStartConnect() {
    }

    @Override
    public void onConnectFail(String err) {
        fail();
    }

    /**
     * Empties both lists, shows a toast, stops the manager and cancels the connect timeout, then
     * reenters realStartScan, so every failure restarts the permission checks and the scan cycle.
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
        realStartScan();
    }

    @Override
    public void onConnectSuccess() {
        DDLog.i(TAG, "onConnectSuccess");
        clean();
        getDelegateActivity().addCommonFragment(DsCamNetworkChangeWifiListFragment.newInstance(true, id));
    }

    @Override
    public void onDisConnected() {
        DDLog.i(TAG, "onDisConnected");
        showOpenDeviceBle();
    }

    /**
     * Cancels the three timers but leaves any connect already posted to connectHandler;
     * onDestroyView clears that separately.
     */
    private void clean() {
        DDLog.d(TAG, "clean");
        closeScanTimer();
        if (connectTimer != null && !connectTimer.isUnsubscribed()) {
            connectTimer.unsubscribe();
        }
        closeShowTipTimer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BleCloseTimerEvent bleCloseTimerEvent) {
        clean();
    }


    /**
     * Fires every 180000 ms, three minutes, on the main thread until closed or the lifecycle ends;
     * toHelp returns early while a dialog is already showing, so repeated ticks do not stack
     * prompts.
     */
    private void startShowTipTimer() {
        if (showTipTimer != null && !showTipTimer.isUnsubscribed()) {
            showTipTimer.unsubscribe();
        }
        showTipTimer = Observable.interval(180000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Subscriber<Object>() {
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
     * Called when a device matches and from clean; a timer already unsubscribed is left alone.
     */
    private void closeShowTipTimer() {
        if (showTipTimer != null && !showTipTimer.isUnsubscribed()) {
            showTipTimer.unsubscribe();
        }
    }

    /**
     * Static, so the handler holds no reference to the fragment; it adds nothing to Handler.
     */
    private static class ConnectHandler extends Handler {
    }
}
