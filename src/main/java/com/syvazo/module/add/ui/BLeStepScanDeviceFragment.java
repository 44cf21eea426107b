/*
 * Scans over Bluetooth LE for panel devices, shows the new ones in a slide-up list and connects to
 * either the device the user taps or, when a target id is passed in the arguments, the device
 * whose name equals that id. On entry, realStartScan checks Bluetooth, runtime permissions and
 * (below Android 12) location services, then a repeating timer starts a scan round.
 * bleScanCallback fills scratch lists during each round and swaps them into the displayed lists
 * when the round ends. startConnect stops scanning and arms a 50 second timeout. The PanelBinder
 * reports back through the IPanelConnectListener methods, which lead to a password page on success
 * or to a reset and rescan on failure. clean() is the shared teardown of scanning, timers and the
 * loading view.
 */
package com.syvazo.module.add.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.syvazo.SyvaZoApplication;
import com.syvazo.common.HomeManager;
import com.syvazo.dincore.activtor.api.base.impl.BasePluginBinder;
import com.syvazo.model.BleCloseTimerEvent;
import com.syvazo.model.BleDeviceSimpleEntry;
import com.syvazo.model.BleStartScanEvent;
import com.syvazo.model.WindowFocusChangedEvent;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.add.ui.adapter.BleScanDeviceAdapter;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.module_home.DinSDK;
import com.syvazo.panel.add.PanelBinder;
import com.syvazo.panel.add.callback.IPanelConnectListener;
import com.syvazo.panel.add.callback.IPanelScanListener;
import com.syvazo.permission.PermissionDialogUtil;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.DDSystemUtil;
import com.syvazo.util.DisplayUtil;
import com.syvazo.util.ScreenUtils;
import com.github.sahasbhop.apngview.ApngDrawable;
import com.github.sahasbhop.apngview.ApngImageLoader;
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
 * Implements IPanelConnectListener because startConnect passes this fragment to
 * mPanelBinder.connect, so connection and notify events for the chosen device arrive in the
 * callbacks at the end of the class.
 */
public class BLeStepScanDeviceFragment extends BaseFragment implements IPanelConnectListener {

    private Unbinder unbinder;
    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.title)
    LocalTextView title;
    @BindView(R.id.common_bar_right)
    LocalTextView commonBarRight;
    @BindView(R.id.common_title_bar)
    RelativeLayout commonTitleBar;
    @BindView(R.id.hint_to_close_to_phone)
    LocalTextView hintToCloseToPhone;
    @BindView(R.id.center_icon)
    ImageView centerIcon;
    @BindView(R.id.ly_search)
    LinearLayout lySearch;
    @BindView(R.id.rv_device_list)
    RecyclerView rvDeviceList;
    @BindView(R.id.ly_device_list)
    RelativeLayout lyDeviceList;
    @BindView(R.id.img_btn_up)
    ImageView imgBtnUp;
    @BindView(R.id.line)
    View line;


    /**
     * True while the list sits at its resting offset, so the next toUp raises it to translationY
     * 0; toUp flips it after each animation.
     */
    private boolean isUp = true;
    public static final int ANIM_UP_TIME = 300;
    private boolean isScan = false;
    /**
     * Request code shared by openSystemSetting and onActivityResult, so a return from the app
     * settings page triggers a permission recheck.
     */
    private static final int REQ_PERMISSION_LOCATION = 1123;
    private BleScanDeviceAdapter bleScanDeviceAdapter;
    /**
     * bleDeviceArrayList and simpleBleList are parallel: index i of both describes the same
     * device. The adapter renders simpleBleList, and a click uses its position to pick from
     * bleDeviceArrayList, so both lists must be added to and cleared together.
     */
    private ArrayList<BleDevice> bleDeviceArrayList;
    private ArrayList<BleDeviceSimpleEntry> simpleBleList;
    private String TAG = "BLeStepScanDeviceFragment bletest";
    /**
     * Resting translationY of the device list: 360dp converted to pixels in initDeviceListView.
     */
    private int listMarginTopPx;
    private BleCheckBluetoothDialog bleHelpDialog;
    /**
     * Set in onCreateView when mTargetId is non-empty; in this mode the list is never filled and
     * only the device named mTargetId is connected.
     */
    private boolean mAutoConnectMode = false;
    private String mTargetId;
    private PanelBinder mPanelBinder;
    /**
     * Set when the auto-connect target turns out not to be a new device; toHelp then opens help
     * dialog variant 8 instead of 9.
     */
    private boolean mHelpOpenBle = false;


    /**
     * Scratch lists that collect every device reported during the current scan round;
     * onScanFinished copies them into the displayed lists, so devices that stopped advertising
     * drop out after one round.
     */
    private ArrayList<BleDevice> tmpBleDeviceArrayList;
    private ArrayList<BleDeviceSimpleEntry> tmpSimpleBleList;
    private Subscription scanTimer;
    private Subscription connectTimer;

    private Subscription showTipTimer;
    /**
     * Tracks whether toAppear last slid the list in or out, so repeated calls with the same value
     * start no new animation.
     */
    private boolean isNowAppear = false;
    private static final String KEY_TARGET_ID = "target_id";


    /**
     * Receives results from mPanelBinder.startScanPanel. Each callback posts its work to the UI
     * thread, because the lists, adapter and views are touched there.
     */
    private final IPanelScanListener bleScanCallback = new IPanelScanListener() {
        @Override
        public void onScanStarted(boolean success) {
            // A new round empties the scratch lists but not the displayed ones. The three-minute
            // help tip is armed only while nothing is displayed and no tip timer is live.
            getDelegateActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DDLog.d(TAG, "开始扫描");
                    tmpBleDeviceArrayList.clear();
                    tmpSimpleBleList.clear();
                    if (bleDeviceArrayList.size() <= 0) {
                        if (showTipTimer == null || showTipTimer.isUnsubscribed()) {
                            startShowTipTimer();
                        }
                    }
                }
            });
        }

        @Override
        public void onScanning(final BleDevice bleDevice) {
            // The advertised name serves as the device id, so nameless advertisements are dropped
            // before any UI work.
            if (bleDevice.getName() == null) {
                return;
            }

            getDelegateActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DDLog.d(TAG, "扫描中");
                    // Results are ignored while another fragment, such as the loading or password
                    // page, is on top of this one.
                    if (!getDelegateActivity().isFragmentInTop(BLeStepScanDeviceFragment.class.getSimpleName())) {
                        return;
                    }
                    String deviceId = bleDevice.getName();
                    // Auto-connect: only the exact target name matters and every other device is
                    // ignored. The connect starts without a loading fragment, and startConnect
                    // stops the scan first.
                    if (mAutoConnectMode) {
                        if (mTargetId.equals(deviceId)) {
                            if (!PanelBinder.isNewDevice(bleDevice)) {
                                mHelpOpenBle = true;
                            }
                            closeShowTipTimer();
                            startConnect(bleDevice, false);
                        }
                        return;
                    }

                    // In manual mode only devices that PanelBinder reports as new can be listed
                    // and added.
                    if (!PanelBinder.isNewDevice(bleDevice)) {
                        DDLog.e(TAG, "扫描到旧设备，不处理, deviceId: " + deviceId);
                        return;
                    }

                    // The list key is the last four characters of the name, or the whole name if
                    // it is shorter, so "PANEL-1A2B" is shown as "1A2B".
                    String substring = deviceId.substring(Math.max(0, deviceId.length() - 4));
                    BleDeviceSimpleEntry bleDeviceSimpleEntry = new BleDeviceSimpleEntry(BleDeviceSimpleEntry.BLE_DEVICE_STATUS_NORMAL, substring, false);
                    DDLog.d(TAG, "tmpBleDeviceArrayList 增加了");
                    // Every sighting goes into the scratch lists, so the display after the round
                    // reflects this round only.
                    tmpBleDeviceArrayList.add(bleDevice);
                    tmpSimpleBleList.add(bleDeviceSimpleEntry);
                    DDLog.d(TAG, "simpleBleList is " + simpleBleList.toString());
                    // contains relies on BleDeviceSimpleEntry.equals. A device already on screen
                    // is not added again, while an unseen one appears at once without waiting for
                    // the round to end.
                    if (!simpleBleList.contains(bleDeviceSimpleEntry)) {
                        DDLog.d(TAG, "bleDeviceArrayList 增加了 !simpleBleList.contains(bleDeviceSimpleEntry");
                        bleDeviceArrayList.add(bleDevice);
                        simpleBleList.add(bleDeviceSimpleEntry);
                        bleScanDeviceAdapter.notifyDataSetChanged();
                    }


                    if (lyDeviceList != null) {
                        // The first entry makes the hidden list visible and slides it in from the
                        // bottom of the screen.
                        if (lyDeviceList.getVisibility() != View.VISIBLE && simpleBleList.size() != 0) {
                            lyDeviceList.setVisibility(View.VISIBLE);
                            toAppear(true);
                        }
                    }
                    // Any listed device means the search is working, so the pending help tip is
                    // cancelled.
                    closeShowTipTimer();

                }
            });

        }

        @Override
        public void onScanFinished(List<BleDevice> scanResultList) {
            // This top-fragment check runs on the callback's own thread, before the work is posted
            // to the UI thread.
            if (!getDelegateActivity().isFragmentInTop(BLeStepScanDeviceFragment.class.getSimpleName())) {
                return;
            }
            getDelegateActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DDLog.d(TAG, "扫描结束");

                    isScan = false;
                    DDLog.d(TAG, "tmpBleDeviceArrayList size is " + tmpBleDeviceArrayList.size());
                    DDLog.d(TAG, "simpleBleList size is " + simpleBleList.size());
                    // The displayed lists are replaced by this round's sightings. If round one
                    // showed A and B and round two saw only B, the list now shows only B, and an
                    // index still maps to the same device in both lists.
                    bleDeviceArrayList.clear();
                    bleDeviceArrayList.addAll(tmpBleDeviceArrayList);
                    simpleBleList.clear();
                    simpleBleList.addAll(tmpSimpleBleList);
                    bleScanDeviceAdapter.notifyDataSetChanged();

                    if (lyDeviceList != null) {

                        // If the round found nothing, the visible list slides out and is hidden
                        // again, so the next sighting triggers the slide-in above.
                        if (lyDeviceList.getVisibility() == View.VISIBLE && simpleBleList.size() == 0) {
                            toAppear(false);
                            lyDeviceList.setVisibility(View.GONE);
                        }
                    }
                }
            });

        }
    };

    /**
     * The no-argument form passes an empty target id, which puts the fragment in manual mode.
     */
    public static BLeStepScanDeviceFragment newInstance() {
        return newInstance("");
    }

    public static BLeStepScanDeviceFragment newInstance(final String targetId) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TARGET_ID, targetId);
        BLeStepScanDeviceFragment fragment = new BLeStepScanDeviceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.ble_step_scan_device_layout, container, false);
        // A missing argument defaults to the empty string, which means manual selection.
        mTargetId = getArguments().getString(KEY_TARGET_ID, "");
        mAutoConnectMode = !TextUtils.isEmpty(mTargetId);
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView. The three @Subscribe handlers are
        // only live between the two.
        EventBus.getDefault().register(this);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the flag that showNeedLocationPermissionDialog sets to true before the permission
        // request.
        getMainActivity().setNotNeedToLogin(false);
        // clean runs before the binder is destroyed, because closeScanTimer calls
        // mPanelBinder.stopScanPanel.
        clean();
        // mPanelBinder stays null when initPanelBinder did not get a PanelBinder.
        if (mPanelBinder != null) {
            mPanelBinder.stopScanPanel();
            mPanelBinder.disconnectAllBle();
            mPanelBinder.destroyBinder();
            mPanelBinder.destroyAdder();
        }
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void initData() {
        super.initData();
        // The lists are created before initDeviceListView hands simpleBleList to the adapter.
        // After that they are only cleared and refilled, never reassigned, so notifyDataSetChanged
        // keeps seeing the same instances.
        bleDeviceArrayList = new ArrayList<>();
        simpleBleList = new ArrayList<>();

        tmpBleDeviceArrayList = new ArrayList<>();
        tmpSimpleBleList = new ArrayList<>();

        hintToCloseToPhone.setLocalText(getResources().getString(R.string.ble_scan_close_to_phone));
        commonBarRight.setLocalText(getResources().getString(R.string.ble_scan_right_top_word));
        title.setLocalText(getResources().getString(R.string.ble_scan_list_title));


        // The underline flag is ORed in so the paint's other flags are kept.
        commonBarRight.getPaint().setFlags(commonBarRight.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);


        String url = "assets://apng/animation_find_device.png";
        // The APNG is loaded once here; toStartAnim and toStopAnim later control the drawable
        // attached to centerIcon.
        ApngImageLoader.getInstance().displayApng(url, centerIcon, new ApngImageLoader.ApngConfig(Integer.MAX_VALUE - 1, false));

        initDeviceListView();
        // Runs last; if no PanelBinder is obtained, the views are still set up and mPanelBinder
        // stays null.
        initPanelBinder();
    }

    private void initDeviceListView() {
        // 360dp is the offset the list rests at: toAppear slides it here, and toUp moves it
        // between here and 0.
        listMarginTopPx = DisplayUtil.dip2px(getContext(), 360);
        rvDeviceList.setLayoutManager(new LinearLayoutManager(getDelegateActivity(), RecyclerView.VERTICAL, false));
        bleScanDeviceAdapter = new BleScanDeviceAdapter(simpleBleList);
        rvDeviceList.setAdapter(bleScanDeviceAdapter);
        // Entries not in normal status are refused. A family that already has a panel gets a
        // dialog instead; otherwise the device at the same position in the parallel list is
        // connected with a loading fragment.
        bleScanDeviceAdapter.setOnItemClick(new BleScanDeviceAdapter.OnItemClick() {
            @Override
            public void connect(BleDeviceSimpleEntry bleDeviceSimpleEntry, int position) {
                if (bleDeviceSimpleEntry.getType() != BleDeviceSimpleEntry.BLE_DEVICE_STATUS_NORMAL) {
                    DDLog.e(TAG, "不是全新的主机，不能被添加");
                    return;
                }


                if (CommonDataUtil.getInstance().isHadPanel()) {
                    DDLog.e(TAG, "家庭已经有主机，不能在该家庭添加主机了");
                    showFamilyHadPanelDialog();
                } else {
                    startConnect(bleDeviceArrayList.get(position), true);
                }

            }
        });

        lyDeviceList.setVisibility(View.GONE);
    }

    /**
     * Scanning is stopped before connecting, so that scan results do not keep arriving during the
     * connection.
     */
    private void startConnect(BleDevice bleDevice, boolean showLoadingFragment) {
        if (showLoadingFragment) {
            showLoadingFragment(1);
        }


        closeScanTimer();
        mPanelBinder.connect(bleDevice, this);
        // interval(50000) with take(1) emits once after 50 seconds; unless clean or fail
        // unsubscribes it first, fail() runs as a connection timeout. bindToLifecycle ends it with
        // the fragment.
        connectTimer = Observable.interval(50000L, TimeUnit.MILLISECONDS)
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

    private void initPanelBinder() {
        // The plugin is set up, the panel binder is created and then the binder is fetched. If the
        // binder is not a PanelBinder, the method logs, shows a toast and returns before init and
        // initScanRule.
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
        // With no logged-in user, empty strings are passed for both user ids; the home id comes
        // from the current home.
        mPanelBinder.init(SyvaZoApplication.getInstance()
                , DinSDK.getUserInstance().getUser() != null ? DinSDK.getUserInstance().getUser().getUid() : ""
                , DinSDK.getUserInstance().getUser() != null ? DinSDK.getUserInstance().getUser().getUser_id() : ""
                , HomeManager.getInstance().getCurrentHome().getHomeID());
        // 初始化扫描规则
        mPanelBinder.initScanRule(0, new String[]{"21607c6c-88c9-4270-bda1-a8ef167ddf0a"}, "08a4a09f-f1f8-4696-a608-e06241f0a103", "c298e090-71a7-421e-a2c5-0f99c5489c99");
    }

    /**
     * Returns at once if either dialog is showing, so a repeating tip timer cannot stack dialogs.
     */
    @OnClick(R.id.img_view_help)
    public void toHelp() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (bleHelpDialog != null && bleHelpDialog.isShowing()) {
            return;
        }

        bleHelpDialog = new BleCheckBluetoothDialog(getDelegateActivity(), mHelpOpenBle ? 8 : 9);
        bleHelpDialog.setOnBtnClickListener(new BleCheckBluetoothDialog.OnBtnClickListener() {
            @Override
            public void clickOk() {
                bleHelpDialog.dismiss();
                // Below Android 12 a BLE scan needs location permission and location services on;
                // from Android 12 it needs BLUETOOTH_SCAN and BLUETOOTH_CONNECT. OK repeats
                // realStartScan's checks but scans only when no scan is running.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        showNeedLocationPermissionDialog();
                    } else if (!DDSystemUtil.isOpenGPS(getContext())) {
                        toOpenGPS(0);
                    } else {
                        if (mPanelBinder != null && !mPanelBinder.isScanningPanel()) {
                            realStartScan();
                        }
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        PermissionDialogUtil.requestBluetoothPermission(getMainActivity());
                    } else {
                        if (mPanelBinder != null && !mPanelBinder.isScanningPanel()) {
                            realStartScan();
                        }
                    }
                }

            }

            @Override
            public void clickCanal() {
                // isQuit stops the window-focus handler from reopening the Bluetooth dialog while
                // the fragment is being removed.
                isQuit = true;
                bleHelpDialog.dismiss();
                removeSelf();
            }
        });
        bleHelpDialog.show();

    }


    @OnClick(R.id.common_bar_back)
    public void toBack() {
        getDelegateActivity().removeCommonFragmentAndData(this, true);
    }

    /**
     * Raises the list from listMarginTopPx to 0 or lowers it back over 300 ms, swapping the arrow
     * icon to match the new direction.
     */
    @OnClick(R.id.img_btn_up)
    public void toUp() {
        ObjectAnimator animator;
        if (isUp) {
            animator = ObjectAnimator.ofFloat(lyDeviceList, "translationY", listMarginTopPx, 0);
            imgBtnUp.setImageDrawable(SyvaZoApplication.getAppContext().getResources().getDrawable(R.drawable.btn_cell_device_down));
        } else {
            animator = ObjectAnimator.ofFloat(lyDeviceList, "translationY", 0, listMarginTopPx);
            imgBtnUp.setImageDrawable(SyvaZoApplication.getAppContext().getResources().getDrawable(R.drawable.btn_cell_device_up));
        }
        animator.setDuration(ANIM_UP_TIME);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
        isUp = !isUp;
    }

    /**
     * true slides the list from the screen height up to listMarginTopPx, and false slides it back
     * down. Calling with the current state does nothing.
     */
    public void toAppear(boolean bool) {
        DDLog.d(TAG, "toAppear");
        if (isNowAppear == bool) {
            return;
        }
        if (bool) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(lyDeviceList, "translationY", ScreenUtils.getScreenHeight(getDelegateActivity()), listMarginTopPx);
            animator.setDuration(ANIM_UP_TIME);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(lyDeviceList, "translationY", listMarginTopPx, ScreenUtils.getScreenHeight(getDelegateActivity()));
            animator.setDuration(ANIM_UP_TIME);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();
        }
        isNowAppear = bool;
    }


    /**
     * centerIcon is null after unbinding. The drawable is started only if the APNG is attached and
     * not already running.
     */
    private void toStartAnim() {
        if (centerIcon == null) {
            return;
        }

        ApngDrawable d = ApngDrawable.getFromView(centerIcon);
        if (d == null) {
            return;
        } else {
            if (d.isRunning() == false) {
                d.start();
            }

        }
    }

    private void toStopAnim() {
        DDLog.d(TAG, "toStopAnim");
        if (centerIcon == null) {
            return;
        }
        ApngDrawable d = ApngDrawable.getFromView(centerIcon);
        if (d == null) {
            return;
        } else {
            if (d.isRunning() == true) {
                d.stop();
            }

        }
    }


    /**
     * Each entry clears the displayed list and goes through the full permission and Bluetooth
     * checks before scanning.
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
     * Also starts scanning after the entry animation. startScanTimer cancels any running timer
     * first, so repeated calls do not stack scan loops.
     */
    @Override
    public void onFinishAnim() {
        super.onFinishAnim();


        realStartScan();
    }

    /**
     * One shared dialog field serves showOpenPhoneBle and showOpenDeviceBle, and each checks it,
     * so only one of them is shown at a time.
     */
    BleCheckBluetoothDialog dialog = null;
    private boolean isQuit = false;


    /**
     * Stops scanning and timers, then shows the turn-on-Bluetooth dialog. OK dismisses only once
     * Bluetooth is actually on, then returns to this fragment and rescans; otherwise the dialog
     * stays open.
     */
    public void showOpenPhoneBle() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        toStopAnim();
        clean();
        // Reset so that a later loss of window focus with Bluetooth off can show this dialog
        // again.
        isQuit = false;
        dialog = new BleCheckBluetoothDialog(getDelegateActivity(), 0);
        dialog.setOnBtnClickListener(new BleCheckBluetoothDialog.OnBtnClickListener() {
            @Override
            public void clickOk() {
                if (mPanelBinder != null) {
                    boolean openedBluetooth = mPanelBinder.isOpenedBluetooth();
                    if (openedBluetooth) {
                        dialog.dismiss();
                        if (getDelegateActivity().isCommonFragmentExist(BLeStepScanDeviceFragment.class.getName())) {
                            getDelegateActivity().removeToFragment(BLeStepScanDeviceFragment.class.getName());
                            realStartScan();
                        }
                    }

                }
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
     * Window focus changes, such as returning from the system Bluetooth prompt, recheck the
     * adapter. If Bluetooth is off and the user has not quit, the dialog is shown and fragments
     * above this one are removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WindowFocusChangedEvent ev) {
        DDLog.i(TAG, "WindowFocusChangedEvent");
        if (!BleManager.getInstance().isBlueEnable()) {
            if (!isQuit) {
                showOpenPhoneBle();
                getDelegateActivity().removeToFragment(getClass().getName());
            }

        }
    }

    /**
     * Shown after the device disconnects. OK returns to this fragment and restarts scanning;
     * cancel removes the fragment.
     */
    public void showOpenDeviceBle() {

        if (dialog != null && dialog.isShowing()) {
            DDLog.d(TAG, "dialog != null && dialog.isShowing()");
            return;
        } else {
            DDLog.d(TAG, "dialog == null ||  dialog.isNotShowing()");
        }
        toStopAnim();
        clean();

        dialog = new BleCheckBluetoothDialog(getDelegateActivity(), 1);
        dialog.setOnBtnClickListener(new BleCheckBluetoothDialog.OnBtnClickListener() {
            @Override
            public void clickOk() {
                dialog.dismiss();

                if (getDelegateActivity().isCommonFragmentExist(BLeStepScanDeviceFragment.class.getName())) {
                    getDelegateActivity().removeToFragment(BLeStepScanDeviceFragment.class.getName());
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
     * Gate chain in order: phone Bluetooth, runtime permissions, then location services below
     * Android 12. Each failed step shows its own prompt and returns, and only when all pass do the
     * animation and scan timer start.
     */
    private void realStartScan() {
        DDLog.i(TAG, "realStartScan");

        if (mPanelBinder != null && !mPanelBinder.isOpenedBluetooth()) {
            showOpenPhoneBle();
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                showNeedLocationPermissionDialog();
                return;
            }
        } else {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                PermissionDialogUtil.requestBluetoothPermission(getMainActivity());
                return;
            }
        }


        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (!DDSystemUtil.isOpenGPS(getContext())) {
                toOpenGPS(0);
                return;
            }
        }

        toStartAnim();

        startScanTimer();
    }

    /**
     * b records whether the permissions were already permanently denied before this request.
     * Settings are opened only if they were denied permanently both before and after it; a grant
     * hides the prompt and rescans.
     */
    private void requestLocationPermission() {
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        boolean b = AndPermission.hasAlwaysDeniedPermission(getMainActivity(), permissions);
        AndPermission.with(this).runtime().permission(permissions).onGranted(permissionList -> {
            PermissionDialogUtil.hide();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            realStartScan();
        }).onDenied(permissionList -> {
            DDLog.e(TAG, "Location permission deny!!!");
            if (b) {
                if (AndPermission.hasAlwaysDeniedPermission(this, permissionList)) {
                    openSystemSetting();
                }
            }
        }).start();
    }


    /**
     * Only logs; receiving this event does not start a scan.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BleStartScanEvent ev) {
        DDLog.d(TAG, "BleStartScanEvent");
    }

    /**
     * The first callback quits the flow and removes the fragment. The second sets the
     * not-need-to-login flag, which onDestroyView clears, and then requests the permission.
     */
    public void showNeedLocationPermissionDialog() {
        if (dialog != null && dialog.isShowing()) {
            DDLog.d(TAG, "dialog != null && dialog.isShowing()");
            return;
        }
        toStopAnim();
        clean();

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
     * On return from app settings only coarse location is checked. If it is granted the prompt is
     * hidden and realStartScan checks again; otherwise nothing happens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQ_PERMISSION_LOCATION == requestCode) {
            final boolean allow = ContextCompat.checkSelfPermission(getMainActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            if (!allow) {
                return;
            } else {

                PermissionDialogUtil.hide();
                realStartScan();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Opens this app's details page in system settings. If that fails, an error toast is shown
     * instead of a crash.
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
            this.showErrorToast();
        }

    }

    /**
     * Tapping the title bar toggles the list just like the arrow button.
     */
    @OnClick(R.id.ly_title_bar)
    public void toUp2() {
        toUp();
    }

    /**
     * Emits at once and then every 20.5 seconds, starting a new scan round on each tick. It has no
     * observeOn, so startScanPanel runs on RxJava's timer thread, and the callbacks post to the UI
     * thread themselves. closeScanTimer is the only place this subscription is cancelled.
     */
    public void startScanTimer() {
        closeScanTimer();

        scanTimer = Observable.interval(0L, 20500L, TimeUnit.MILLISECONDS)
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
                        mPanelBinder.startScanPanel(bleScanCallback);
                    }
                });


    }

    /**
     * Besides cancelling the repeat timer, this stops the scan round in progress.
     */
    public void closeScanTimer() {
        if (scanTimer != null && !scanTimer.isUnsubscribed()) {
            scanTimer.unsubscribe();
        }

        mPanelBinder.stopScanPanel();
    }


    /**
     * Shared by the connect timeout and onConnectFail. It empties the list, disconnects, closes
     * the loading view, cancels the timeout and rescans from the permission checks.
     */
    private void fail() {
        DDLog.d(TAG, "onFail");
        simpleBleList.clear();
        bleDeviceArrayList.clear();
        bleScanDeviceAdapter.notifyDataSetChanged();
        showErrorToast();
        mPanelBinder.disconnectAllBle();
        closeLoadingFragment();
        if (connectTimer != null && !connectTimer.isUnsubscribed()) {
            connectTimer.unsubscribe();
        }

        realStartScan();
    }

    /**
     * 停止扫描和计时器，关闭加载框
     */
    private void clean() {
        DDLog.d(TAG, "clean");

        // clean is reached from the Bluetooth and permission dialogs, connect success, notify
        // failure, onDestroyView and BleCloseTimerEvent.
        closeScanTimer();

        if (connectTimer != null && !connectTimer.isUnsubscribed()) {
            connectTimer.unsubscribe();
        }
        closeShowTipTimer();
        closeLoadingFragment();
    }

    /**
     * Lets other components stop this fragment's scan and timers through EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BleCloseTimerEvent ev) {
        clean();
    }


    /**
     * No take(1), so toHelp runs every three minutes until cancelled by a sighting, the target
     * device, clean or the lifecycle. toHelp's own guard keeps it from opening a second dialog.
     */
    private void startShowTipTimer() {
        if (showTipTimer != null && !showTipTimer.isUnsubscribed()) {
            showTipTimer.unsubscribe();
        }

        showTipTimer = Observable.interval(180000L, TimeUnit.MILLISECONDS)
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

    private void closeShowTipTimer() {
        if (showTipTimer != null && !showTipTimer.isUnsubscribed()) {
            showTipTimer.unsubscribe();
        }
    }

    /**
     * Back is always consumed here and handled by toBack.
     */
    @Override
    public boolean onBackPressed() {
        toBack();
        return true;
    }

    /**
     * OK removes every common fragment and returns to the home screen.
     */
    private void showFamilyHadPanelDialog() {
        AlertDialog.createBuilder(getContext())
                .setOk("OK")
                .setOKListener(() -> {
                    getMainActivity().removeAllCommonFragment();
                    getMainActivity().smoothToHome();
                })
                .setContent(getString(R.string.ble_step_had_panel_hint))
                .preBuilder()
                .show();
    }

    @Override
    public void onStartConnect() {

    }

    /**
     * Connection failure resets the list and rescans, just like the 50 second timeout.
     */
    @Override
    public void onConnectFail(BleDevice bleDevice, BleException exception) {
        fail();
    }

    /**
     * Only logs; the flow advances in onNotifySuccess.
     */
    @Override
    public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
        DDLog.i(TAG, "onConnectSuccess");
    }

    /**
     * Closes the loading view with an error alert, returns to this fragment and shows the
     * device-Bluetooth dialog, which also runs clean.
     */
    @Override
    public void onDisConnected(BleDevice bleDevice, boolean isActiveDisConnected, BluetoothGatt gatt, int status) {
        DDLog.i(TAG, "onDisConnected");
        closeTimeOutLoadinFramgmentWithErrorAlert();

        getMainActivity().removeToFragment(BLeStepScanDeviceFragment.class.getName());

        showOpenDeviceBle();
    }

    @Override
    public void onNotifySuccess() {
        DDLog.i(TAG, "onNotifySuccess");
        onRealConnectSuccess();
    }

    /**
     * clean cancels the connect timeout first so that fail cannot fire later. Auto mode sends a
     * new device to the add page and any other device to password check. Manual mode accepts only
     * new devices.
     */
    private void onRealConnectSuccess() {

        if (mPanelBinder.getConnectedDevice() == null) { // 安全起见
            return;
        }

        clean();

        boolean panelFocus = PanelBinder.isDeviceSupport4G(mPanelBinder.getConnectedDevice());
        boolean familyPwd = PanelBinder.isDeviceWithFamily(mPanelBinder.getConnectedDevice());
        boolean newDevice = PanelBinder.isNewDevice(mPanelBinder.getConnectedDevice());

        if (mAutoConnectMode) {
            if (newDevice) {
                go2AddDevicePage(familyPwd, panelFocus);
            } else {
                getDelegateActivity().addCommonFragment(BleStepCheckPasswordFragment.newInstance(1, familyPwd ? 1 : 0, panelFocus));
            }
        } else {
            if (!newDevice) {
                DDLog.e(TAG, "不能添加不是未被添加的主机");
                clean();
                showErrorToast();
                return;
            } else {
                go2AddDevicePage(familyPwd, panelFocus);
            }
        }
    }

    /**
     * The family-password flag selects mode 1 or 0 of the device password page; the 4G flag is
     * passed through.
     */
    private void go2AddDevicePage(boolean familyPwd, boolean panelFocus) {
        if (familyPwd) {
            getDelegateActivity().addCommonFragment(BleStepDeivcePasswordFragment.newInstance(1, panelFocus));
        } else {
            getDelegateActivity().addCommonFragment(BleStepDeivcePasswordFragment.newInstance(0, panelFocus));
        }
    }

    /**
     * Unlike fail, this stops everything and shows a toast but does not restart scanning or clear
     * the list.
     */
    @Override
    public void onNotifyFailure(BleDevice bleDevice, BleException exception) {
        DDLog.i(TAG, "onNotifyFailure");
        clean();
        showErrorToast();
    }
}
