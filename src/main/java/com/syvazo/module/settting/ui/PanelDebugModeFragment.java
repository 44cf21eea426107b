/*
 * Runs a Bluetooth debug session against one panel and shows its progress as four screen steps;
 * the panel is identified by the advertised name passed in as device_id. The confirm button checks
 * phone Bluetooth and the runtime permissions for the SDK level, then enters the loading step.
 * Loading lazily builds a PanelBinder, starts a scan half a second later and connects to a scanned
 * device whose name matches. Once notifications are enabled the fragment sends RunZT and waits in
 * onPanelResult, which moves to the success step and shows the returned text. Connection, notify
 * and command failures, a 20 second inactivity timeout and a 51 second timer all end in fail(),
 * and every handler branches on the shared currentStep.
 */
package com.syvazo.module.settting.ui;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static com.syvazo.module.settting.ui.PanelDebugModeFragment.DebugStep.STEP_DEFAULT;
import static com.syvazo.module.settting.ui.PanelDebugModeFragment.DebugStep.STEP_FAILED;
import static com.syvazo.module.settting.ui.PanelDebugModeFragment.DebugStep.STEP_LOADING;
import static com.syvazo.module.settting.ui.PanelDebugModeFragment.DebugStep.STEP_SUCCESS;

import android.Manifest;
import android.animation.ValueAnimator;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.syvazo.SyvaZoApplication;
import com.syvazo.common.HomeManager;
import com.syvazo.dincore.activtor.api.base.impl.BasePluginBinder;
import com.syvazo.dinnet.databinding.FragmentPanelDebugModeBinding;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.add.ui.BleCheckBluetoothDialog;
import com.syvazo.module_home.DinSDK;
import com.syvazo.panel.add.PanelBinder;
import com.syvazo.panel.add.bean.PanelCmdResult;
import com.syvazo.panel.add.callback.IPanelCmdCallback;
import com.syvazo.panel.add.callback.IPanelConnectListener;
import com.syvazo.panel.add.callback.IPanelScanListener;
import com.syvazo.permission.PermissionDialogUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.DDSystemUtil;
import com.iget.m5.R;
import com.lorlebex.lorrarel_annotations.annotations.SingleClick;
import com.yanzhenjie.permission.AndPermission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class PanelDebugModeFragment extends MyBaseFragment<FragmentPanelDebugModeBinding> implements
    IPanelConnectListener, IPanelCmdCallback {

    private static final String KEY_DEVICE_ID = "device_id";
    /**
     * Request code used when opening the app details settings screen; onActivityResult recognises
     * the return from that screen by it.
     */
    private static final int REQ_PERMISSION_LOCATION = 1123;;
    /**
     * 20,000 ms = 20 s. It is posted with timeoutTask on entering loading and re-posted each time
     * the target panel shows up in a scan, so it measures time since the last sign of progress,
     * not since the start.
     */
    private static final int DURATION_SCAN_TIMEOUT = 20 * 1000;;

    /**
     * Read from the arguments in initView and compared with each scanned device's name using
     * equals, so it must match the panel's advertised name exactly, case included.
     */
    private String deviceId;

    /**
     * Only written at the end of changeViewToStep; the confirm button, back handling and the
     * timeout all branch on it.
     */
    @DebugStep
    private int currentStep = STEP_DEFAULT;
    /**
     * Main-thread handler for the timeout and the delayed disconnect after success; onDestroyView
     * clears every pending message on it so neither runs after the view is gone.
     */
    private final Handler taskHandler = new Handler(Looper.getMainLooper());
    /**
     * Fails only if still loading: any step change removes this task first, and the check stops a
     * late run from overriding a success or failed step.
     */
    private final Runnable timeoutTask = () -> {
        if (STEP_LOADING == currentStep) {
            fail();
            changeViewToStep(STEP_FAILED);
        }
    };

    private PanelBinder mPanelBinder;
    private boolean isPanelWithFamily = true;
    private boolean isSupport4G;

    BleCheckBluetoothDialog checkBluetoothDialog = null;

    private Subscription subscribe;

    /**
     * Separate handler that holds only the delayed scan start, so onDestroyView can drop it on its
     * own.
     */
    private final Handler mScanHandler = new Handler(Looper.getMainLooper());
    /**
     * Receives results from PanelBinder.startScanPanel; the only productive path is onScanning
     * finding the device named by deviceId.
     */
    private final IPanelScanListener bleScanCallback = new IPanelScanListener() {
        @Override
        public void onScanStarted(boolean b) {
            DDLog.d(TAG, "开始扫描");
        }

        @Override
        public void onScanning(BleDevice bleDevice) {
            DDLog.d(TAG, "扫描中:" + bleDevice.getName());
            // Unnamed advertisers are skipped, which also keeps the equals call below from running
            // on null.
            if (bleDevice.getName() == null) {
                return;
            }

            if (!bleDevice.getName().equals(deviceId)) {
                return;
            }

            // Re-posting the timeout gives the connect attempt a fresh 20 s window; a panel found
            // 15 s into the scan still has until 35 s before timeoutTask fires.
            if (mPanelBinder != null) {
                taskHandler.removeCallbacks(timeoutTask);
                taskHandler.postDelayed(timeoutTask, DURATION_SCAN_TIMEOUT);
                isPanelWithFamily = PanelBinder.isDeviceWithFamily(bleDevice);
                isSupport4G = PanelBinder.isDeviceSupport4G(bleDevice);
                mPanelBinder.connect(bleDevice, PanelDebugModeFragment.this);
            }
        }

        @Override
        public void onScanFinished(List<BleDevice> scanResultList) {
            if (scanResultList.isEmpty()) {
                return;
            }
        }
    };

    /**
     * Stores the panel name in the arguments bundle, where initView reads it back; a fragment
     * built without it has null arguments and initView throws on them.
     */
    public static PanelDebugModeFragment newInstance(final String deviceId) {
        PanelDebugModeFragment fragment = new PanelDebugModeFragment();

        Bundle bundle = new Bundle();
        bundle.putString(KEY_DEVICE_ID, deviceId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        deviceId = getArguments().getString(KEY_DEVICE_ID);

        mBinding.commonBar.commonBarTitle.setLocalText(getString(R.string.debug_mode));
        mBinding.commonBar.commonBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View v) {
                removeSelf();
            }
        });
        mBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View v) {
                onConfirmClick();
            }
        });
        mBinding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View v) {
                onCancelClick();
            }
        });
        // Starts in the idle step, which loads the looping animation but leaves it stopped.
        changeViewToStep(STEP_DEFAULT);
    }

    final void onCancelClick() {
        removeSelf();
    }

    /**
     * Drives the step machine from the single main button: idle runs the pre-checks and starts
     * loading, success closes the screen, failed retries directly. A retry skips the permission
     * checks, but toConnectBleDevice still checks Bluetooth.
     */
    final void onConfirmClick() {
        if (currentStep == STEP_DEFAULT) {
            boolean isBleEnable = BleManager.getInstance().isBlueEnable();
            if (!isBleEnable) {
                showOpenPhoneBle();
                return;
            }
            // API 31 is Android 12. Below it BLE scanning needs location permission and enabled
            // location services; from 31 on, BLUETOOTH_SCAN and BLUETOOTH_CONNECT are checked
            // instead. Each missing prerequisite shows a prompt and returns with the step still
            // idle, so the user taps Start again.
            if (Build.VERSION.SDK_INT < 31) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat
                        .checkSelfPermission(getActivity(), ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                    showNeedLocationPermissionDialog();
                    return;
                }

                // 系统GPS
                if (!DDSystemUtil.isOpenGPS(getContext())) {
                    toOpenGPS(0);
                    return;
                }
            } else {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    PermissionDialogUtil.requestBluetoothPermission(getMainActivity());
                    return;
                }
            }
            changeViewToStep(STEP_LOADING);
        } else if (STEP_SUCCESS == currentStep) {
            removeSelf();
        } else if (STEP_FAILED == currentStep) {
            changeViewToStep(STEP_LOADING);
        }
    }

    /**
     * Returns true in every step except idle, so the result depends only on currentStep.
     */
    @Override
    public boolean onBackPressed() {
        return currentStep != STEP_DEFAULT;
    }

    /**
     * Pending timeouts, the delayed scan start and the delayed disconnect are cancelled before the
     * binder is torn down, so none of them runs after teardown. Scanning, the result listener and
     * every BLE connection are then dropped before the binder and adder are destroyed.
     */
    @Override
    public void onDestroyView() {
        taskHandler.removeCallbacksAndMessages(null);
        cancelLoadingAnim();
        mScanHandler.removeCallbacksAndMessages(null);
        clean();
        if (mPanelBinder != null) {
            mPanelBinder.stopBle();
            mPanelBinder.removePanelCmdResultListener(this);
            mPanelBinder.stopScanPanel();
            mPanelBinder.disconnectAllBle();
            mPanelBinder.destroyBinder();
            mPanelBinder.destroyAdder();
        }
        super.onDestroyView();
    }

    /**
     * Removes the timeout first, so leaving loading for any step stops it and loading re-posts it
     * fresh. currentStep is assigned only after the switch, so code inside a case still sees the
     * previous step; e.g. if toConnectBleDevice returns early because Bluetooth is off, the step
     * still becomes loading and timeoutTask turns it into failed 20 s later.
     */
    private void changeViewToStep(@DebugStep final int nextStep) {
        taskHandler.removeCallbacks(timeoutTask);
        switch (nextStep) {
            case STEP_DEFAULT:
                mBinding.commonBar.commonBarBack.setVisibility(View.VISIBLE);
                mBinding.ivDebugging.setVisibility(View.VISIBLE);
                // The idle step loads the looping progress animation but cancels it at once, so it
                // stays frozen until startLoadingAnim plays it.
                String animationPath = "json/animation_debug_progress.json";
                mBinding.ivDebugging.setRepeatCount(ValueAnimator.INFINITE);
                mBinding.ivDebugging.setAnimation(animationPath);
                cancelLoadingAnim();
                mBinding.ivDebugResult.setVisibility(View.GONE);
                mBinding.tvCopy.setVisibility(View.GONE);

                mBinding.tvDebugHint.setTextColor(getResources().getColor(R.color.color_white_01));
                mBinding.tvDebugHint.setTextAppearance(getContext(), R.style.TextFamilyBodyL);
                mBinding.tvDebugHint.setLocalText(R.string.panel_debug_hint_before);

                mBinding.btnConfirm.setVisibility(View.VISIBLE);
                mBinding.btnConfirm.setLocalText(R.string.start);

                mBinding.cancel.setVisibility(View.GONE);
                break;
            case STEP_LOADING:
                startLoadingAnim();

                mBinding.commonBar.commonBarBack.setVisibility(View.VISIBLE);
                mBinding.ivDebugging.setVisibility(View.VISIBLE);
                mBinding.ivDebugResult.setVisibility(View.GONE);
                mBinding.tvCopy.setVisibility(View.GONE);
                mBinding.tvDebugHint.setTextColor(getResources().getColor(R.color.color_white_01));
                mBinding.tvDebugHint.setTextAppearance(getContext(), R.style.TextFamilyBodyL);
                mBinding.tvDebugHint.setLocalText(R.string.panel_debug_hint_debugging);
                mBinding.btnConfirm.setVisibility(View.GONE);
                mBinding.cancel.setVisibility(View.GONE);
                // The timeout is posted before scanning begins, so every loading entry, including
                // a retry from failed, is bounded by 20 s of inactivity.
                taskHandler.postDelayed(timeoutTask, DURATION_SCAN_TIMEOUT);
                doRealScan();
                break;
            case STEP_SUCCESS:
                cancelLoadingAnim();

                // INVISIBLE rather than GONE hides back on the result screens while keeping the
                // title bar layout; leaving then goes through the confirm or quit button.
                mBinding.commonBar.commonBarBack.setVisibility(View.INVISIBLE);
                mBinding.ivDebugging.setVisibility(View.GONE);
                mBinding.ivDebugResult.setVisibility(View.VISIBLE);
                mBinding.ivDebugResult.setImageResource(R.drawable.img_debug_completion);
                // tvCopy is filled with the command result by onPanelResult right after this step
                // change.
                mBinding.tvCopy.setVisibility(View.VISIBLE);

                mBinding.tvDebugHint.setTextColor(getResources().getColor(R.color.color_white_02));
                mBinding.tvDebugHint.setTextAppearance(getContext(), R.style.TextFamilyCaptionL);
                mBinding.tvDebugHint.setLocalText(R.string.panel_debug_long_press_hint);

                mBinding.btnConfirm.setVisibility(View.VISIBLE);
                mBinding.btnConfirm.setLocalText(R.string.done);
                mBinding.cancel.setVisibility(View.GONE);
                break;
            case STEP_FAILED:
                cancelLoadingAnim();

                mBinding.commonBar.commonBarBack.setVisibility(View.INVISIBLE);
                mBinding.ivDebugging.setVisibility(View.GONE);
                mBinding.ivDebugResult.setVisibility(View.VISIBLE);
                mBinding.ivDebugResult.setImageResource(R.drawable.img_debug_fail);
                mBinding.tvCopy.setVisibility(View.GONE);

                mBinding.tvDebugHint.setTextColor(getResources().getColor(R.color.color_white_01));
                mBinding.tvDebugHint.setTextAppearance(getContext(), R.style.TextFamilyTittleM);
                mBinding.tvDebugHint.setLocalText(R.string.panel_debug_failed);

                mBinding.btnConfirm.setVisibility(View.VISIBLE);
                // Retry re-enters loading through onConfirmClick; Quit closes the fragment through
                // onCancelClick.
                mBinding.btnConfirm.setLocalText(R.string.Retry);
                mBinding.cancel.setVisibility(View.VISIBLE);
                mBinding.cancel.setLocalText(R.string.quit);
                break;
        }
        currentStep = nextStep;
    }

    private void startLoadingAnim() {
        mBinding.ivDebugging.playAnimation();
    }

    private void cancelLoadingAnim() {
        mBinding.ivDebugging.pauseAnimation();
        mBinding.ivDebugging.cancelAnimation();
    }

    private void doRealScan() {
        toConnectBleDevice();
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_panel_debug_mode;
    }

    /**
     * Shown when Bluetooth is off once loading has started. OK dismisses only after the adapter
     * reports enabled, so the dialog stays until Bluetooth is on; cancel closes the whole screen.
     */
    private void showNoPhoneBleToast() {
        BleCheckBluetoothDialog dialog = new BleCheckBluetoothDialog(getDelegateActivity(), 0);
        dialog.setOnBtnClickListener(new BleCheckBluetoothDialog.OnBtnClickListener() {
            @Override
            public void clickOk() {
                boolean isBleEnable = BleManager.getInstance().isBlueEnable();
                if (isBleEnable) {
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

    /**
     * Builds the binder once per fragment and reuses it on retries, registers this fragment for
     * command results, arms a one-shot 51 s failure timer and starts scanning 500 ms later.
     */
    private void toConnectBleDevice() {
        if (!BleManager.getInstance().isBlueEnable()) {
            showNoPhoneBleToast();
            return;
        }
        if (mPanelBinder == null) {
            // The plugin activator creates the binder, and the instanceof check guards the cast;
            // any other binder type aborts with an error toast.
            DinSDK.getPluginActivtor().setup(SyvaZoApplication.getAppContext());
            DinSDK.getPluginActivtor().createPanelBinder();
            BasePluginBinder pluginBinder = DinSDK.getPluginActivtor().getPluginBinder();
            if (!(pluginBinder instanceof PanelBinder)) {
                DDLog.e(TAG, "Error panel binder.");
                showErrorToast();
                return;
            }
            // After the cast, init receives empty uid and user id strings when no user is present,
            // while the current home's ID is read directly, so a home must be selected before
            // debugging.
            mPanelBinder = (PanelBinder) pluginBinder;
            // As an BLEDeviceBinder must invoke init() first
            mPanelBinder.init(SyvaZoApplication.getInstance(),
                DinSDK.getUserInstance().getUser() != null ? DinSDK.getUserInstance().getUser().getUid() : "",
                DinSDK.getUserInstance().getUser() != null ? DinSDK.getUserInstance().getUser().getUser_id() : "", HomeManager.getInstance().getCurrentHome().getHomeID());
            // Init scan rule
            // As an BLEDeviceBinder must invoke initScanRule() before invoke `startScanPanel`
            mPanelBinder.initScanRule(0L, new String[]{"21607c6c-88c9-4270-bda1-a8ef167ddf0a"},
                "08a4a09f-f1f8-4696-a608-e06241f0a103", "c298e090-71a7-421e-a2c5-0f99c5489c99");
        }

        // Add panel adder add result listener
        mPanelBinder.addPanelCmdResultListener(this);

        // A timer left from an earlier attempt is cancelled first, so only one overall timer runs
        // per attempt.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        // interval first emits after 51,000 ms and take(1) keeps that single tick, so fail() runs
        // once 51 s from here unless clean() unsubscribes earlier on notify success or failure.
        // Unlike the 20 s timeout, scan hits do not reset it.
        subscribe = Observable.interval(51000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).take(1).subscribe(new Observer<Long>() {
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
        // Scanning starts half a second later on mScanHandler; onDestroyView removes the pending
        // start.
        mScanHandler.postDelayed(() -> mPanelBinder.startScanPanel(bleScanCallback), 500);
    }

    /**
     * Central failure path: shows the failed step, which also cancels the 20 s timeout, drops BLE
     * connections, then stops scanning and the 51 s timer.
     */
    private void fail() {
        DDLog.d(TAG, "onFail");
        changeViewToStep(STEP_FAILED);
        if (mPanelBinder != null) {
            mPanelBinder.disconnectAllBle();
        }
        clean();
    }

    /**
     * Stops the 51 s timer and the scan but keeps any connection; onNotifySuccess relies on that
     * to keep the link for RunZT.
     */
    private void clean() {
        DDLog.d(TAG, "clean");
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        if (mPanelBinder != null) {
            mPanelBinder.stopScanPanel();
        }
    }

    @Override
    public void onStartConnect() {

    }

    @Override
    public void onConnectFail(BleDevice bleDevice, BleException e) {
        fail();
    }

    @Override
    public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt bluetoothGatt, int i) {

    }

    /**
     * Any disconnect, whatever its flags, marks the session failed and asks the user to check the
     * panel's Bluetooth.
     */
    @Override
    public void onDisConnected(BleDevice bleDevice, boolean b, BluetoothGatt bluetoothGatt, int i) {
        fail();
        showOpenDeviceBle();
    }

    /**
     * With notifications on, scanning and the 51 s timer stop, so only the 20 s timeout still
     * bounds the wait for the RunZT result.
     */
    @Override
    public void onNotifySuccess() {
        clean();
        if (mPanelBinder != null) {
            mPanelBinder.runZT();
        }
    }

    @Override
    public void onNotifyFailure(BleDevice bleDevice, BleException e) {
        fail();
    }

    /**
     * Reuses the field so a second disconnect while the dialog is up does not stack another one.
     * OK dismisses only once the binder reports Bluetooth open; cancel just dismisses and leaves
     * the failed step.
     */
    public void showOpenDeviceBle() {
        if (checkBluetoothDialog != null && checkBluetoothDialog.isShowing()) {
            DDLog.d(TAG, "dialog != null && dialog.isShowing()");
            return;
        }
        DDLog.d(TAG, "dialog == null ||  dialog.isNotShowing()");
        checkBluetoothDialog = new BleCheckBluetoothDialog(getDelegateActivity(), 1);
        checkBluetoothDialog.setOnBtnClickListener(new BleCheckBluetoothDialog.OnBtnClickListener() {
            @Override
            public void clickOk() {
                if (mPanelBinder != null && mPanelBinder.isOpenedBluetooth()) {
                    checkBluetoothDialog.dismiss();
                }
            }

            @Override
            public void clickCanal() {
                checkBluetoothDialog.dismiss();
            }
        });
        checkBluetoothDialog.show();
    }

    /**
     * Only RunZT results are acted on; empty commands are logged and dropped, and other commands
     * are ignored. Status 1 is success, and any other status fails.
     */
    @Override
    public void onPanelResult(PanelCmdResult panelCmdResult) {
        DDLog.i(TAG, "onPanelResult： " + panelCmdResult);
        int status = panelCmdResult.getStatus();
        String cmd = panelCmdResult.getCmd();
        if (TextUtils.isEmpty(cmd)) {
            DDLog.e(TAG, "Empty panel adder cmd.");
            return;
        }
        //调试命令
        if ("RunZT".equals(cmd)) {
            if (1 == status) {
                String result = panelCmdResult.getResult();
                // The step change cancels the timeout before the text is set; a null result shows
                // as empty.
                changeViewToStep(STEP_SUCCESS);
                mBinding.tvCopy.setText(result == null ? "" : result);
                // BLE is released 500 ms after success on taskHandler, so closing the screen
                // within that time cancels this and onDestroyView does the teardown instead.
                taskHandler.postDelayed(() -> {
                    if (mPanelBinder != null) {
                        mPanelBinder.stopBle();
                        mPanelBinder.disconnectAllBle();
                    }
                }, 500);
            } else {
                fail();
            }
        }

    }

    /**
     * Shown from the idle step when Bluetooth is off. Unlike showNoPhoneBleToast, OK dismisses
     * without checking the adapter and the user taps Start again; cancel closes the screen.
     */
    public void showOpenPhoneBle() {
        BleCheckBluetoothDialog dialog = new BleCheckBluetoothDialog(getDelegateActivity(), 0);
        dialog.setOnBtnClickListener(new BleCheckBluetoothDialog.OnBtnClickListener() {
            @Override
            public void clickOk() {
                dialog.dismiss();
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
     * The first action closes the screen; the second requests location permission.
     */
    public void showNeedLocationPermissionDialog() {
        PermissionDialogUtil.showNeedBleLocationPermissionDialog(getMainActivity(), false, v -> {
            removeSelf();
        }, v -> {
            getMainActivity().setNotNeedToLogin(true);
            requestLocationPermission();
        });
    }

    /**
     * denied is captured before the request, so settings open only if the permission was already
     * permanently denied and is still denied now; a denial that first sets that state only logs.
     * Granting hides the dialog but does not resume, so the user taps Start again.
     */
    private void requestLocationPermission() {
        String[] permission = new String[]{ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        //是否已经被永久拒绝
        boolean denied = AndPermission.hasAlwaysDeniedPermission(getMainActivity(), permission);
        AndPermission.with(this).runtime().permission(permission).onGranted(permissions -> {
            PermissionDialogUtil.hide();
        }).onDenied(permissions -> {
            DDLog.e(TAG, "Location permission deny!!!");
            //已经永久禁止
            if (denied && AndPermission.hasAlwaysDeniedPermission(PanelDebugModeFragment.this, permissions)) {
                openSystemSetting();
            }
        }).start();
    }

    /**
     * Opens this app's system details page with REQ_PERMISSION_LOCATION so onActivityResult can
     * check the outcome; if starting it throws, the error is logged and a toast is shown.
     */
    protected void openSystemSetting() {
        DDLog.i(TAG, "openSystemSetting");
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + getContext().getPackageName()));
            startActivityForResult(intent, REQ_PERMISSION_LOCATION);
        } catch (Exception e) {
            DDLog.e(TAG, "Can't open system setting!!!");
            e.printStackTrace();
            showErrorToast();
        }
    }

    /**
     * Handles only the return from the settings page: the dialog is hidden once coarse location is
     * granted, fine location is not checked, and other request codes go to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQ_PERMISSION_LOCATION == requestCode) {
            if (ContextCompat.checkSelfPermission(getMainActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            PermissionDialogUtil.hide();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Source-retention IntDef: lint checks that fields and parameters marked with it get one of
     * these four values, and nothing is enforced at runtime.
     */
    @IntDef({STEP_DEFAULT, STEP_LOADING, STEP_SUCCESS, STEP_FAILED})
    @Target({ElementType.FIELD, ElementType.PARAMETER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DebugStep {
        // Idle: the Start button is shown and no scan runs.
        int STEP_DEFAULT = 0;

        // Scanning, connecting or waiting for the RunZT result, bounded by the two timers.
        int STEP_LOADING = 1;

        // RunZT returned status 1; its text is shown and confirm closes the screen.
        int STEP_SUCCESS = 2;

        // Reached from any failure path; confirm retries loading, cancel quits.
        int STEP_FAILED = 3;
    }
}
