/*
 * Drives the doorbell Bluetooth pairing step: it scans for nearby doorbells through a
 * DsDoorbellBinder, lists the ones that qualify, and connects to the one the user taps. Scanning
 * runs as back-to-back 20-second rounds; each round collects devices into temporary lists that
 * replace the shown list when the round ends, while newly seen devices are also appended to the
 * shown list at once. Before any scan, realStartScan checks that the binder exists, Bluetooth is
 * on and the permissions for the running Android version are granted, and otherwise opens a prompt
 * or the system settings. A tap stops scanning and arms a 50-second timeout; connect success stops
 * all timers and pushes the Wi-Fi list step, while failure or timeout clears the list and scans
 * again.
 */
package com.syvazo.module.doorbell.add;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.syvazo.SyvaZoApplication;
import com.syvazo.common.HomeManager;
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
import com.syvazo.module_dscam.doorbell.DsDoorbellBinder;
import com.syvazo.module_home.DinSDK;
import com.syvazo.panel.add.PanelBinder;
import com.syvazo.permission.PermissionDialogUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.DDSystemUtil;
import com.syvazo.util.DisplayUtil;
import com.syvazo.util.ScreenUtils;
import com.github.sahasbhop.apngview.ApngDrawable;
import com.iget.m5.R;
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

/**
 * Implements BleHelper.ConnectCallback so the binder reports connect progress straight back to
 * this fragment; the callbacks at the end of the class either move on to the next step or restart
 * scanning.
 */
public class DsDoorbellBleScanFragment extends MyBaseFragment<BleStepScanDeviceLayoutBinding> implements BleHelper.ConnectCallback {
    private String TAG = "DsDoorbellBleScanFragment bletest";
    /**
     * Devices shown in the list, kept index-aligned with simpleBleList, since a tap at position N
     * connects to bleDeviceArrayList.get(N).
     */
    private ArrayList<BleDevice> bleDeviceArrayList;
    /**
     * Display entries backing the adapter; the adapter holds this same list, so it is only cleared
     * and refilled, never reassigned.
     */
    private ArrayList<BleDeviceSimpleEntry> simpleBleList;
    /**
     * Per-round buffer filled during one scan round and copied into bleDeviceArrayList when that
     * round finishes; cleared when the next round starts.
     */
    private ArrayList<BleDevice> tmpBleDeviceArrayList;
    /**
     * Display-entry buffer paired with tmpBleDeviceArrayList in the same way.
     */
    private ArrayList<BleDeviceSimpleEntry> tmpSimpleBleList;
    /**
     * Repeating discovery timer; see startScanTimer.
     */
    private Subscription scanTimer;
    /**
     * One-shot 50 s connect timeout armed on a tap; it calls fail() unless clean() or fail()
     * cancels it first.
     */
    private Subscription connectTimer;
    /**
     * Three-minute help prompt timer, armed when a round starts with an empty list.
     */
    private Subscription showTipTimer;
    private ArrayList<BleDevice> mdata;
    /**
     * Resting translationY of the device panel when collapsed; the panel slides between this
     * value, 0 (expanded) and the screen height (hidden).
     */
    private int listMarginTopPx;
    /**
     * True while the panel is collapsed, so the next toUp() expands it.
     */
    private boolean isUp = true;
    private boolean isScan = false;
    private BleScanDeviceAdapter bleScanDeviceAdapter;
    /**
     * Whether the panel has slid on screen; guards toAppear against replaying the same slide.
     */
    private boolean isNowAppear = false;
    /**
     * Stays null if the plugin activator returns another binder type; realStartScan,
     * closeScanTimer and onDestroyView check for that.
     */
    private DsDoorbellBinder mBinder;
    /**
     * Duration in milliseconds of every panel slide animation.
     */
    public static final int ANIM_UP_TIME=300;

    public static DsDoorbellBleScanFragment newInstance() {
        return new DsDoorbellBleScanFragment();
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.ble_step_scan_device_layout;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        mBinding.commonBarRight.setOnClickListener(v ->
                toHelp());
        mBinding.commonBarBack.setOnClickListener(v ->
                toBack());
        mBinding.imgBtnUp.setOnClickListener(v ->
                toUp());
        mBinding.title.setOnClickListener(v ->
                toUp());
    }

    @Override
    public void initData() {
        super.initData();

        // Registered here and unregistered in onDestroyView; the three @Subscribe handlers below
        // depend on it.
        EventBus.getDefault().register(this);
        bleDeviceArrayList = new ArrayList<>();
        simpleBleList = new ArrayList<>();
        tmpBleDeviceArrayList = new ArrayList<>();
        tmpSimpleBleList = new ArrayList<>();

        mBinding.hintToCloseToPhone.setLocalText(getResources().getString(R.string.ble_doorbell_scan_close_to_phone));
        mBinding.commonBarRight.setLocalText(getResources().getString(R.string.ble_add_no_ipc_found));
        mBinding.title.setLocalText(getResources().getString(R.string.choose_camera));
        // 计算出listView距离root View的距离，用于toUp() 动画函数
        listMarginTopPx = ScreenUtils.getScreenHeight(getContext()) - DisplayUtil.dip2px(getContext(), 320);
        // After the first layout pass, raises listMarginTopPx to the panel's measured height if
        // that is larger, then removes itself so it runs only once; e.g. a 1920 px screen minus
        // 320 dp (960 px at density 3) gives 960, and a panel measuring 1100 px lifts it to 1100.
        mBinding.root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (listMarginTopPx < mBinding.lyDeviceList.getMeasuredHeight()) {
                    listMarginTopPx = mBinding.lyDeviceList.getMeasuredHeight();
                }
                mBinding.root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        mBinding.rvDeviceList.setLayoutManager(new LinearLayoutManager(getDelegateActivity(), LinearLayoutManager.VERTICAL, false));
        bleScanDeviceAdapter = new BleScanDeviceAdapter(simpleBleList);
        mBinding.rvDeviceList.setAdapter(bleScanDeviceAdapter);

        bleScanDeviceAdapter.setOnItemClick(new BleScanDeviceAdapter.OnItemClick() {
            @Override
            public void connect(BleDeviceSimpleEntry bleDeviceSimpleEntry, int position) {
                // Discovery stops first so no scan round runs during the connection attempt.
                closeScanTimer();
                showLoadingFragment(1);
                // The device name is kept for onConnectSuccess, which hands it to the Wi-Fi list
                // step.
                currentID = bleDeviceArrayList.get(position).getName();
                // Passing this fragment routes the outcome to onConnectSuccess, onConnectFail or
                // onDisConnected.
                mBinder.connectDevice(bleDeviceArrayList.get(position), DsDoorbellBleScanFragment.this);

                // interval(50000).take(1) emits once after 50 s, so this is a single timeout
                // delivered on the main thread; bindToLifecycle ties it to the fragment's
                // lifecycle, and clean() or fail() cancel it earlier.
                connectTimer = Observable.interval(50000, TimeUnit.MILLISECONDS).take(1).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Subscriber<Object>() {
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
        });
        // The panel starts hidden; onScanning makes it visible and slides it in when the first
        // doorbell is listed.
        mBinding.lyDeviceList.setVisibility(View.GONE);

        mBinding.centerIcon.setImageResource(R.drawable.img_vdoorbell_wireless_power_on);

        // Sets up the plugin activator and creates the doorbell binder, then reads it back as the
        // current plugin binder.
        DinSDK.getPluginActivtor().setup(SyvaZoApplication.getAppContext());
        DinSDK.getPluginActivtor().createDsDoorbellBinder();
        BasePluginBinder pluginBinder = DinSDK.getPluginActivtor().getPluginBinder();

        // For a binder of any other type, mBinder stays null and the steps that need it check for
        // null.
        if (!(pluginBinder instanceof DsDoorbellBinder)) {
            DDLog.e(TAG, "Error DsDoorbellBinder binder.");
            showErrorToast();
            return;
        }
        mBinder = (DsDoorbellBinder) pluginBinder;
        // Ties the binder to the current home's ID.
        mBinder.setBindHomeID(HomeManager.getInstance().getCurrentHome().getHomeID());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clean() stops the scan timer and discovery before the binder is destroyed.
        clean();
        if (mBinder != null) {
            mBinder.destroyBinder();
        }
        EventBus.getDefault().unregister(this);
    }

    public void toHelp() {
        showOpenDeviceBle();
    }

    /**
     * Starts the animated center image only if it holds an ApngDrawable that is not already
     * running; toStopAnim mirrors this.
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
     * 进入界面
     */
    @Override
    public void onEnterFragment() {
        super.onEnterFragment();
        // 清空列表
        bleDeviceArrayList.clear();
        simpleBleList.clear();
        bleScanDeviceAdapter.notifyDataSetChanged();
        realStartScan();
    }

    /**
     * 离开界面
     */
    @Override
    public void onPauseFragment() {
        DDLog.d(TAG, "onPauseFragment");
        super.onPauseFragment();
        // Only the animation stops here; scan rounds keep running until clean() or
        // closeScanTimer() stops them.
        toStopAnim();
    }

    /**
     * 返回上一个界面
     */
    @Override
    public void onExitFragment() {
        DDLog.d(TAG, "onExitFragment");
        super.onExitFragment();
        toStopAnim();
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        // Scanning also starts once the entry animation finishes; startScanTimer cancels any
        // earlier timer first, so this second call does not stack rounds.
        realStartScan();
    }

    public void toBack() {
        getDelegateActivity().removeCommonFragmentAndData(DsDoorbellBleScanFragment.this, true);

    }

    /**
     * 点击向上按钮弹起控件
     * 当没弹出控件时执行动画弹出，否则执行动画回到底部
     */
    public void toUp() {
        // When collapsed, slides the panel from listMarginTopPx up to 0 and shows the down arrow;
        // otherwise slides it back down and shows the up arrow.
        if (isUp) {
            ObjectAnimator upAnimator = ObjectAnimator.ofFloat(mBinding.lyDeviceList, "translationY", listMarginTopPx, 0);
            mBinding.imgBtnUp.setImageDrawable(SyvaZoApplication.getAppContext().getResources().getDrawable(R.drawable.btn_cell_device_down));
            upAnimator.setDuration(ANIM_UP_TIME);
            upAnimator.setInterpolator(new DecelerateInterpolator());
            upAnimator.start();
        } else {
            ObjectAnimator upAnimator = ObjectAnimator.ofFloat(mBinding.lyDeviceList, "translationY", 0, listMarginTopPx);
            mBinding.imgBtnUp.setImageDrawable(SyvaZoApplication.getAppContext().getResources().getDrawable(R.drawable.btn_cell_device_up));
            upAnimator.setDuration(ANIM_UP_TIME);
            upAnimator.setInterpolator(new DecelerateInterpolator());
            upAnimator.start();
        }
        isUp = !isUp;
    }

    /**
     * 控件显示函数
     *
     * @param isAppear true 出现；false消失
     */
    public void toAppear(boolean isAppear) {
        DDLog.d(TAG, "toAppear");
        // A call with the current state does nothing, so the scan callback can call this for every
        // device without replaying the slide.
        if (isNowAppear == isAppear) {
            return;
        }
        if (isAppear) {
            // Slides in from just below the screen (translationY equal to the screen height) to
            // the collapsed rest position.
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
     * 消失函数
     */
    private void toDisappear() {
        // Nothing to animate if the panel never appeared.
        if (!isNowAppear) {
            return;
        }
        mBinding.imgBtnUp.setImageDrawable(SyvaZoApplication.getAppContext().getResources().getDrawable(R.drawable.btn_cell_device_up));
        Log.d(TAG, "toDisappear: "+mBinding.lyDeviceList.getTranslationY());
        // Starting from the current translationY makes this work whether the panel is expanded (0)
        // or collapsed (listMarginTopPx).
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mBinding.lyDeviceList, "translationY", mBinding.lyDeviceList.getTranslationY(), ScreenUtils.getScreenHeight(getDelegateActivity()));
        objectAnimator.setDuration(ANIM_UP_TIME);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The panel is set GONE only after the slide ends, so the slide stays visible;
                // onScanning shows it again while it is GONE.
                mBinding.lyDeviceList.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();
        // Resets state so the next appearance starts collapsed, matching the up arrow set above.
        isNowAppear = false;
        isUp = true;
    }

    /**
     * Shared by showOpenPhoneBle and showOpenDeviceBle; either returns early while any dialog held
     * here is showing.
     */
    BleCheckBluetoothDialog dialog = null;

    public void showOpenPhoneBle() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        // Clearing isQuit re-enables the focus-change check; a cancel sets it again so that check
        // stops reopening this prompt.
        isQuit = false;
        dialog = new BleCheckBluetoothDialog(getDelegateActivity(), 0);
        dialog.setOnBtnClickListener(new BleCheckBluetoothDialog.OnBtnClickListener() {
            @Override
            public void clickOk() {
                if (mBinder != null) {
                    dialog.dismiss();
                    // OK retries the scan, which checks Bluetooth again and reopens this prompt if
                    // it is still off.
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
     * Set when the user cancels the Bluetooth or permission prompt; stops the focus-change handler
     * from showing the Bluetooth prompt again.
     */
    private boolean isQuit = false;

    /**
     * Focus Change
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final WindowFocusChangedEvent ev) {
        // On every window focus change, if Bluetooth is off and the user has not cancelled, hides
        // the list, prompts to turn Bluetooth on and pops later fragments back down to this one.
        if (!BleManager.getInstance().isBlueEnable() && !isQuit) {
            toDisappear();
            showOpenPhoneBle();
            getDelegateActivity().removeToFragment(getClass().getName());
        }
    }

    public void showOpenDeviceBle() {
        if (dialog != null && dialog.isShowing()) {
            DDLog.d(TAG, "dialog != null && dialog.isShowing()");
            return;
        }
        DDLog.d(TAG, "dialog == null ||  dialog.isNotShowing()");
        // The dialog opened from the top-bar button, the three-minute tip timer and on disconnect.
        dialog = new BleCheckBluetoothDialog(getDelegateActivity(), 4);
        dialog.setOnBtnClickListener(new BleCheckBluetoothDialog.OnBtnClickListener() {
            @Override
            public void clickOk() {
                dialog.dismiss();
                // Continues only if this fragment is still in the stack; removeToFragment then
                // drops any fragments above it.
                if (getDelegateActivity().isCommonFragmentExist(DsDoorbellBleScanFragment.class.getName())) {
                    //去除 帮助界面
                    getDelegateActivity().removeToFragment(DsDoorbellBleScanFragment.class.getName());

                    // Below API 31, BLE scanning needs location permission and location services
                    // on; from API 31 it needs BLUETOOTH_SCAN and BLUETOOTH_CONNECT instead.
                    if (Build.VERSION.SDK_INT < 31) {
                        if (ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            // 若权限不足使用通式提示动态获取权限
                            showNeedLocationPermissionDialog();
                            return;
                        }
                        // 检查GPS开关
                        if (!DDSystemUtil.isOpenGPS(getContext())) {
                            toOpenGPS(0);
                            return;
                        }
                    } else {
                        if (ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                            // 若权限不足使用通式提示动态获取权限
                            PermissionDialogUtil.requestBluetoothPermission(getMainActivity());
                            return;
                        }
                    }
                    // 开启扫描
                    realStartScan();
                }
            }

            @Override
            public void clickCanal() {
                dialog.dismiss();
                // Cancel leaves the pairing step entirely.
                removeSelf();
            }
        });
        dialog.show();
    }

    private void realStartScan() {
        DDLog.i(TAG, "realStartScan");
        // Without a binder or with Bluetooth off, this falls through to the Bluetooth prompt.
        if (mBinder != null && BleManager.getInstance().isBlueEnable()) {
            if (Build.VERSION.SDK_INT < 31) {
                // 权限不足，请求权限
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // 若权限不足使用通式提示动态获取权限
                    showNeedLocationPermissionDialog();
                    return;
                }
                // 位置服务开关关闭则提示打开
                if (!DDSystemUtil.isOpenGPS(getContext())) {
                    toOpenGPS(0);
                    return;
                }
            } else {
                // 权限不足，请求权限
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    // 若权限不足使用通式提示动态获取权限
                    PermissionDialogUtil.requestBluetoothPermission(getMainActivity());
                    return;
                }
            }
            // All checks passed: start the image animation and the repeating scan rounds.
            toStartAnim();
            startScanTimer();
        } else {
            showOpenPhoneBle();
        }
    }

    // ======================动态权限展示逻辑===========================

    private static final int REQ_PERMISSION_LOCATION = 1125;

    private void requestLocationPermission() {
        // denied is captured before the request, so the onDenied check can tell a permission that
        // was already permanently denied from one just refused.
        final String[] permission = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        final boolean denied = AndPermission.hasAlwaysDeniedPermission(getMainActivity(), permission);
        AndPermission.with(this)
                .runtime()
                .permission(permission)
                .onGranted(permissions -> {
                    PermissionDialogUtil.hide();
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // 开启扫描
                    realStartScan();
                })
                .onDenied(permissions -> {
                    DDLog.e(TAG, "Location permission deny!!!");
                    // Opens system settings only when the permissions were permanently denied both
                    // before and after this request, since the runtime prompt cannot appear then.
                    if (denied && AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
                        openSystemSetting();
                    }
                })
                .start();
    }

    public void showNeedLocationPermissionDialog() {
        if (dialog != null && dialog.isShowing()) {
            DDLog.d(TAG, "dialog != null && dialog.isShowing()");
            return;
        }

        // stop anim
        toStopAnim();
        // clean
        clean();

        // By this point clean() has stopped the scan rounds, discovery, timers and loading screen,
        // so nothing scans while permission is missing; the first handler gives up and leaves the
        // step, the second asks for location permission.
        PermissionDialogUtil.showNeedBleLocationPermissionDialog(getMainActivity(), false, v -> {
            isQuit = true;
            if (dialog != null) {
                dialog.dismiss();
            }
            removeSelf();
        }, v -> {
            getMainActivity().setNotNeedToLogin(true);
            requestLocationPermission();
        });
    }

    /**
     * 到系统设置打开权限开关的界面
     */
    protected void openSystemSetting() {
        DDLog.i(TAG, "openSystemSetting");
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Opens this app's details page in system settings, identified by its package name.
            intent.setData(Uri.parse("package:" + getContext().getPackageName()));
            getMainActivity().setNotNeedToLogin(true);
            // The result returns through onActivityResult with REQ_PERMISSION_LOCATION.
            startActivityForResult(intent, REQ_PERMISSION_LOCATION);
        } catch (Exception e) {
            DDLog.e(TAG, "Can't open system setting!!!");
            e.printStackTrace();
            showErrorToast();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (REQ_PERMISSION_LOCATION == requestCode) {
            // If coarse location is still missing, nothing restarts; otherwise realStartScan runs
            // its own full checks.
            if (ContextCompat.checkSelfPermission(getMainActivity(),
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            PermissionDialogUtil.hide();
            // 开启扫描
            realStartScan();
            return;
        }
        // Other request codes go to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void startScanTimer() {
        // Cancels any earlier timer and stops discovery first, so repeated calls never run two
        // timer chains.
        closeScanTimer();
        // First tick at 0 ms, then every 20500 ms, and each tick starts a 20000 ms discovery,
        // leaving a 500 ms gap: rounds begin at 0, 20.5 s, 41 s and so on. Ticks arrive on
        // RxJava's computation scheduler, and unlike the other timers this one is not bound to the
        // lifecycle, so only closeScanTimer stops it.
        scanTimer = Observable.interval(0, 20500, TimeUnit.MILLISECONDS).subscribe(new Subscriber<Object>() {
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

    public void closeScanTimer() {
        // Does nothing for a timer never started or already cancelled; the binder check covers a
        // failed binder setup.
        if (scanTimer != null && !scanTimer.isUnsubscribed()) {
            scanTimer.unsubscribe();
        }
        if (mBinder != null) {
            mBinder.stopDiscoveryDevice();
        }
    }

    /**
     * Receives BleStartScanEvent but only logs it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onEventMainThread(BleStartScanEvent ev) {
        DDLog.d(TAG, "BleStartScanEvent");

    }

    /**
     * Receives each discovery round's events and posts its list and view work to the UI thread
     * with runOnUiThread.
     */
    private final BleScanCallback bleScanCallback = new BleScanCallback() {
        @Override
        public void onScanStarted(boolean success) {
            getDelegateActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DDLog.d(TAG, "开始扫描");
                    // A new round starts with empty buffers so onScanFinished publishes only
                    // devices seen in this round.
                    tmpBleDeviceArrayList.clear();
                    tmpSimpleBleList.clear();
                    // Arms the help prompt only when nothing is listed yet and the timer is not
                    // already running, so repeated empty rounds do not restart the countdown.
                    if (bleDeviceArrayList.size() <= 0 && !(showTipTimer != null && !showTipTimer.isUnsubscribed())) {
                        startShowTipTimer();
                    }
                }
            });
        }

        @Override
        public void onScanning(BleDevice bleDevice) {
            // Unnamed advertisements are dropped before any UI work, which also keeps getName()
            // non-null below.
            if (bleDevice.getName() == null) {
                return;
            }
            getDelegateActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DDLog.d(TAG, "扫描中");
                    // Results are ignored while another fragment is on top, such as the Wi-Fi list
                    // step after a connection.
                    if (!getDelegateActivity().isFragmentInTop(DsDoorbellBleScanFragment.class.getSimpleName())) {
                        return;
                    }
                    String name = bleDevice.getName();

                    // 扫描到的名字是 xxxx，display类型是 0或者1，选定是否选上

                    BleDeviceSimpleEntry bleDeviceSimpleEntry = new BleDeviceSimpleEntry(PanelBinder.isNewDevice(bleDevice) ? 0 : 1, name.substring(Math.max(0, name.length() - 4)), false);
                    // The entry built above is labelled with the last four characters of the name,
                    // e.g. "DB-ABC1234" becomes "1234", while Math.max keeps a shorter name such
                    // as "AB" whole; type 0 marks a device PanelBinder.isNewDevice accepts, 1 any
                    // other.
                    bleDeviceSimpleEntry.setIconID(R.drawable.icon_cell_doorbell);
                    Log.d(TAG, "run: " + name + " /type:" + bleDeviceSimpleEntry.getType());

                   // Type-1 devices never enter either list; type-0 devices go into this round's
                   // buffers.
                   if (bleDeviceSimpleEntry.getType() != 1) {
                       DDLog.d(TAG, "tmpBleDeviceArrayList 增加了");

                       tmpBleDeviceArrayList.add(bleDevice);
                       tmpSimpleBleList.add(bleDeviceSimpleEntry);
                       // Only a device that is listed cancels the pending three-minute help
                       // prompt.
                       closeShowTipTimer();
                   }


                    DDLog.d(TAG, "simpleBleList is " + simpleBleList.toString());
                    // contains relies on BleDeviceSimpleEntry equality, so an entry already shown
                    // is not added twice; the device and its entry are appended together to keep
                    // indexes aligned.
                    if (bleDeviceSimpleEntry.getType() != 1 && !simpleBleList.contains(bleDeviceSimpleEntry)) {
                        DDLog.d(TAG, "bleDeviceArrayList 增加了 !simpleBleList.contains(bleDeviceSimpleEntry");

                        bleDeviceArrayList.add(bleDevice);
                        simpleBleList.add(bleDeviceSimpleEntry);
                        bleScanDeviceAdapter.notifyDataSetChanged();
                    }

                    // The first listed device makes the hidden panel visible and slides it in;
                    // toAppear ignores later calls.
                    if (mBinding.lyDeviceList != null && mBinding.lyDeviceList.getVisibility() != View.VISIBLE && simpleBleList.size() != 0) {
                        mBinding.lyDeviceList.setVisibility(View.VISIBLE);
                        toAppear(true);
                    }

                }
            });
        }

        @Override
        public void onScanFinished(List<BleDevice> scanResultList) {
            // Unlike onScanning, the top-fragment check runs before posting, so a round that ends
            // while covered leaves the shown list as it was.
            if (!getDelegateActivity().isFragmentInTop(DsDoorbellBleScanFragment.class.getSimpleName())) {
                return;
            }
            getDelegateActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DDLog.d(TAG, "扫描结束");
                    isScan = false;
                    DDLog.d(TAG, "tmpBleDeviceArrayList size is " + tmpBleDeviceArrayList.size());
                    DDLog.d(TAG, "simpleBleList size is " + simpleBleList.size());
                    // Replaces the shown list with this round's buffers, so a doorbell missed in
                    // the latest round drops out; every device appended in onScanning during the
                    // round is also in the buffers, so it stays.
                    bleDeviceArrayList.clear();
                    bleDeviceArrayList.addAll(tmpBleDeviceArrayList);
                    simpleBleList.clear();
                    simpleBleList.addAll(tmpSimpleBleList);
                    bleScanDeviceAdapter.notifyDataSetChanged();

                }
            });
        }
    };

    private String currentID;
    /**
     * Shared by the connect timeout and onConnectFail; cancelling the timeout here keeps a failure
     * reported by the binder from being followed by a second fail() when the 50 s elapse.
     */
    private void fail() {
        DDLog.d(TAG, "onFail");
        simpleBleList.clear();
        bleDeviceArrayList.clear();
        bleScanDeviceAdapter.notifyDataSetChanged();

        showErrorToast();

        mBinder.stop();
        closeLoadingFragment();
        if (connectTimer != null && !connectTimer.isUnsubscribed()) {
            connectTimer.unsubscribe();
        }
        // Scanning resumes so the user can tap a device again.
        realStartScan();
    }

    /**
     * Stops all background work of this screen: scan rounds and discovery, the connect timeout,
     * the help timer and the loading screen; used on destroy, on BleCloseTimerEvent, before the
     * permission dialog and on connect success.
     */
    private void clean() {
        DDLog.d(TAG, "clean");
        closeScanTimer();

        if (connectTimer != null && !connectTimer.isUnsubscribed()) {
            connectTimer.unsubscribe();

        }
        closeShowTipTimer();
        closeLoadingFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onEventMainThread(BleCloseTimerEvent ev) {
        clean();
    }

    /**
     * 三分钟显示引导方法
     */
    private void startShowTipTimer() {
        // Cancels a previous countdown so at most one runs.
        if (showTipTimer != null && !showTipTimer.isUnsubscribed()) {
            showTipTimer.unsubscribe();
        }
        // interval without take(1) fires every three minutes (180000 ms) until cancelled, each
        // time calling toHelp, which does nothing while a dialog is showing.
        showTipTimer = Observable.interval(3 * 60 * 1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Subscriber<Object>() {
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

    private void closeShowTipTimer() {
        // Called from onScanning for each listed device; does nothing when the timer is not
        // running.
        if (showTipTimer != null && !showTipTimer.isUnsubscribed()) {
            showTipTimer.unsubscribe();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back is always consumed by leaving this step.
        toBack();
        return true;
    }

    @Override
    public void onStartConnect() {

    }

    @Override
    public void onConnectFail(String s) {
        // Same path as the 50 s timeout.
        fail();
    }

    @Override
    public void onConnectSuccess() {
        DDLog.i(TAG, "onConnectSuccess");
        // Timers and discovery stop before the next step is pushed, so no scan round or timeout
        // fires behind it.
        clean();
        // currentID is the name recorded when the device was tapped.
        getDelegateActivity().addCommonFragment(DsDoorbellWifiListFragment.newInstance(currentID, true));
    }

    @Override
    public void onDisConnected() {
        DDLog.i(TAG, "onDisConnected");
        // On disconnect, shows the help dialog and pops any later step so the user is back on this
        // scan screen.
        showOpenDeviceBle();
        getDelegateActivity().removeToFragment(getClass().getName());
    }
}
