/*
 * Scans for nearby Bluetooth LE cameras, lists them, and connects to the one the user taps before
 * opening the Wi-Fi setup step. initData picks a plugin binder from the provider argument.
 * onEnterFragment and onFinishAnim call realStartScan, which checks that Bluetooth is on and that
 * permissions are granted before starting a repeating timer. Each tick of that timer runs a timed
 * discovery through the binder, whose callback fills two pairs of parallel lists shown by the
 * adapter. A tap starts a connection guarded by a 50 s timeout; success opens
 * DsCamWifiListFragment, while failure clears the list and scans again.
 */
package com.syvazo.dscam;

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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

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
import com.syvazo.module_dscam.BaseCamBinder;
import com.syvazo.module_dscam.DsCamBinder;
import com.syvazo.module_dscam.v006.DsCamV006Binder;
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
 * Implements BleHelper.ConnectCallback so that mBinder.connectDevice can report its outcome back
 * here through onConnectSuccess, onConnectFail and onDisConnected.
 */
public class DsCamBleScanFragment extends MyBaseFragment<BleStepScanDeviceLayoutBinding> implements BleHelper.ConnectCallback {

    private String TAG = "DsCamBleScanFragment bletest";
    /**
     * Set only at the end of initData, and only when the plugin binder is a DsCamBinder or a
     * DsCamV006Binder; otherwise it stays null, which is why several methods check it first.
     */
    private BaseCamBinder mBinder;
    /**
     * Request code for the system app-settings screen; onActivityResult matches it to know the
     * user is coming back from granting location.
     */
    private static final int REQ_PERMISSION_LOCATION = 1124;
    private ArrayList<BleDevice> mdata;
    private String provider;
    /**
     * Kept index-aligned with simpleBleList: entry i of one describes device i of the other. The
     * adapter shows simpleBleList, and an item click uses its position to index this list, so the
     * two must always be added to and cleared together.
     */
    private ArrayList<BleDevice> bleDeviceArrayList;
    private BleScanDeviceAdapter bleScanDeviceAdapter;
    private ArrayList<BleDeviceSimpleEntry> simpleBleList;
    public static final int ANIM_UP_TIME = 300;
    /**
     * Resting translationY of the device list when it is collapsed: screen height minus 216 dp,
     * set in initData.
     */
    private int listMarginTopPx;
    /**
     * True while the list sits at its collapsed offset, so the next toUp slides it up to 0; false
     * while it is expanded.
     */
    private boolean isUp = true;
    private boolean isScan = false;
    private Subscription scanTimer;
    private Subscription showTipTimer;
    /**
     * Whether toAppear has slid the list on screen; toAppear returns early when asked for the
     * state it is already in.
     */
    private boolean isNowAppear = false;
    private Subscription connectTimer;
    private String currentID;
    /**
     * Collect only the devices seen in the current discovery pass. onScanStarted empties them and
     * onScanFinished copies them into the displayed lists, so a device missing from the latest
     * pass drops out of the list.
     */
    private ArrayList<BleDevice> tmpBleDeviceArrayList;
    private ArrayList<BleDeviceSimpleEntry> tmpSimpleBleList;
    /**
     * Passed to mBinder.discoveryDevice on every scan-timer tick. Each callback posts its work to
     * the UI thread because it changes the lists, the adapter and the views.
     */
    private final BleScanCallback bleScanCallback = new BleScanCallback() {
        @Override
        public void onScanStarted(boolean success) {
            getDelegateActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    DDLog.d(TAG, "开始扫描");
                    // A new pass begins empty. If nothing is listed yet, the three-minute help-tip
                    // timer starts, unless it is already running.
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
        public void onScanning(BleDevice bleDevice) {
            // Advertisements without a name are dropped, since the name gives both the entry label
            // and, later, currentID.
            if (bleDevice.getName() == null) {
                return;
            }
            getDelegateActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DDLog.d(TAG, "扫描中");
                    // Results are ignored while another fragment covers this one, for example
                    // after a connection has moved on to the Wi-Fi step.
                    if (!getDelegateActivity().isFragmentInTop(DsCamBleScanFragment.class.getSimpleName())) {
                        return;
                    }
                    String name = bleDevice.getName();
                    // The entry keeps only the last four characters of the name, or the whole
                    // name if it is shorter. A name ending in
                    // "A1B2" gives "A1B2". Type 0 marks a device PanelBinder.isNewDevice accepts
                    // and type 1 any other; type 1 entries are never listed.
                    BleDeviceSimpleEntry bleDeviceSimpleEntry = new BleDeviceSimpleEntry(PanelBinder.isNewDevice(bleDevice) ? 0 : 1, name.substring(Math.max(0, name.length() - 4)), false);

                    bleDeviceSimpleEntry.setIconID(R.drawable.icon_cell_camera);
                    Log.d(TAG, "run: " + name + " /type:" + bleDeviceSimpleEntry.getType());

                    if (bleDeviceSimpleEntry.getType() != 1) {
                        DDLog.d(TAG, "tmpBleDeviceArrayList 增加了");
                        // Every accepted sighting goes into the pass lists, which replace the
                        // displayed lists once the pass ends.
                        tmpBleDeviceArrayList.add(bleDevice);
                        tmpSimpleBleList.add(bleDeviceSimpleEntry);
                    }

                    DDLog.d(TAG, "simpleBleList is " + simpleBleList.toString());
                    // A device is shown at once only if no equal entry is listed yet; contains
                    // compares entries with BleDeviceSimpleEntry.equals.
                    if (bleDeviceSimpleEntry.getType() != 1 && !simpleBleList.contains(bleDeviceSimpleEntry)) {
                        DDLog.d(TAG, "bleDeviceArrayList 增加了 !simpleBleList.contains(bleDeviceSimpleEntry");
                        bleDeviceArrayList.add(bleDevice);
                        simpleBleList.add(bleDeviceSimpleEntry);
                        bleScanDeviceAdapter.notifyDataSetChanged();
                    }
                    // The first time the list gets an entry, it is made visible and slid in from
                    // below the screen.
                    if (mBinding.lyDeviceList != null && mBinding.lyDeviceList.getVisibility() != View.VISIBLE && simpleBleList.size() != 0) {
                        mBinding.lyDeviceList.setVisibility(View.VISIBLE);
                        toAppear(true);
                    }
                    // Any named device seen while this fragment is on top cancels the pending help
                    // tip.
                    closeShowTipTimer();
                }
            });
        }

        @Override
        public void onScanFinished(List<BleDevice> scanResultList) {
            // Unlike onScanning, this top-fragment check runs on the callback's own thread, before
            // posting to the UI thread.
            if (!getDelegateActivity().isFragmentInTop(DsCamBleScanFragment.class.getSimpleName())) {
                return;
            }
            getDelegateActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DDLog.d(TAG, "扫描结束");
                    isScan = false;
                    DDLog.d(TAG, "tmpBleDeviceArrayList size is " + tmpBleDeviceArrayList.size());
                    DDLog.d(TAG, "simpleBleList size is " + simpleBleList.size());
                    // The displayed lists are swapped for this pass's results. If pass one listed
                    // A and B and pass two saw only B, the list now holds just B.
                    bleDeviceArrayList.clear();
                    bleDeviceArrayList.addAll(tmpBleDeviceArrayList);
                    simpleBleList.clear();
                    simpleBleList.addAll(tmpSimpleBleList);
                    bleScanDeviceAdapter.notifyDataSetChanged();
                    // A pass that found nothing slides the list away and hides it.
                    if (mBinding.lyDeviceList != null && mBinding.lyDeviceList.getVisibility() == View.VISIBLE && simpleBleList.size() == 0) {
                        toAppear(false);
                        mBinding.lyDeviceList.setVisibility(View.GONE);
                    }
                }
            });

        }
    };

    /**
     * The provider goes into the arguments and is read in initData; "DSCAM_V006" selects the V006
     * binder and image, and any other value uses DsCamBinder.
     */
    public static DsCamBleScanFragment newInstance(String provider) {
        Bundle bundle = new Bundle();
        bundle.putString("provider", provider);
        DsCamBleScanFragment fragment = new DsCamBleScanFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.ble_step_scan_device_layout;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);

        mBinding.commonBarRight.setOnClickListener(v -> toHelp());
        mBinding.commonBarBack.setOnClickListener(v -> toBack());
        mBinding.imgBtnUp.setOnClickListener(v -> toUp());
        mBinding.title.setOnClickListener(v -> toUp());
    }


    @Override
    public void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        // The four lists must exist before the adapter is built below and before any scan callback
        // can run.
        provider = getArguments().getString("provider");
        bleDeviceArrayList = new ArrayList<>();
        simpleBleList = new ArrayList<>();
        tmpBleDeviceArrayList = new ArrayList<>();
        tmpSimpleBleList = new ArrayList<>();
        mBinding.hintToCloseToPhone.setLocalText(getResources().getString(R.string.ble_ipc_scan_close_to_phone));
        mBinding.commonBarRight.setLocalText(getResources().getString(R.string.ble_add_no_ipc_found));
        mBinding.title.setLocalText(getResources().getString(R.string.choose_camera));
        // For example, a 2000 px tall screen at density 3 gives 216 dp = 648 px, so the list rests
        // at translationY 1352.
        listMarginTopPx = ScreenUtils.getScreenHeight(getDelegateActivity()) - DisplayUtil.dip2px(getContext(), 216);

        // This listener only removes itself on the first layout pass.
        mBinding.root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mBinding.root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        mBinding.rvDeviceList.setLayoutManager(new LinearLayoutManager(getDelegateActivity(), LinearLayoutManager.VERTICAL, false));
        // The lists are only changed in place, with clear, add and addAll, and each change is
        // followed by notifyDataSetChanged.
        bleScanDeviceAdapter = new BleScanDeviceAdapter(simpleBleList);
        mBinding.rvDeviceList.setAdapter(bleScanDeviceAdapter);
        bleScanDeviceAdapter.setOnItemClick(new BleScanDeviceAdapter.OnItemClick() {
            @Override
            public void connect(BleDeviceSimpleEntry bleDeviceSimpleEntry, int pos) {
                // Scanning stops before connecting. The tapped device's name is kept as currentID
                // so it can be passed to the Wi-Fi fragment on success.
                closeScanTimer();
                showLoadingFragment(1);
                currentID = bleDeviceArrayList.get(pos).getName();
                mBinder.connectDevice(bleDeviceArrayList.get(pos), DsCamBleScanFragment.this);
                // A one-shot 50 s timeout on the main thread that calls fail() if it fires. Both
                // fail and clean (run from onConnectSuccess) unsubscribe it first, so it only
                // fires when neither outcome has arrived.
                connectTimer = Observable.interval(50000, TimeUnit.MILLISECONDS).take(1)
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
        });

        mBinding.lyDeviceList.setVisibility(View.GONE);
        mBinding.centerIcon.setImageResource("DSCAM_V006".equals(provider) ? R.drawable.img_ipc_006_power_on : R.drawable.img_ipc_wireless_power_on);

        // The activator must be set up before a binder is created, and the binder is read back
        // only after it has been created.
        DinSDK.getPluginActivtor().setup(SyvaZoApplication.getAppContext());
        if ("DSCAM_V006".equals(provider)) {
            DinSDK.getPluginActivtor().createDsCamV006Binder();
        } else {
            DinSDK.getPluginActivtor().createDsCamBinder();
        }
        BasePluginBinder pluginBinder = DinSDK.getPluginActivtor().getPluginBinder();
        // On any other binder type, mBinder stays null and an error toast is shown.
        if (!(pluginBinder instanceof DsCamBinder) && !(pluginBinder instanceof DsCamV006Binder)) {
            DDLog.e(TAG, "Error dscamBinder binder.");
            showErrorToast();
            return;
        }
        mBinder = (BaseCamBinder) pluginBinder;
        // Ties the binder to the current home's ID before any discovery or connection.
        mBinder.setBindHomeID(HomeManager.getInstance().getCurrentHome().getHomeID());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
     * Starts the center icon's animation only if the view holds an ApngDrawable that is not
     * already running.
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
     * Each time the fragment is entered, the lists are emptied and scanning restarts.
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

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        // realStartScan can run from here and from onEnterFragment; startScanTimer closes any
        // existing timer first, so a second call restarts the timer instead of adding another.
        realStartScan();
    }

    public void toBack() {
        getDelegateActivity().removeCommonFragmentAndData(this,true);
    }

    /**
     * Toggles the list between its collapsed offset (listMarginTopPx) and fully expanded (0). The
     * arrow icon shows the direction of the next move. With an offset of 1352, a first tap
     * animates 1352 to 0 over 300 ms.
     */
    public void toUp() {

        ObjectAnimator animator;
        if (isUp) {
            animator = ObjectAnimator.ofFloat(mBinding.lyDeviceList, "translationY", listMarginTopPx, 0f);
            mBinding.imgBtnUp.setImageDrawable(SyvaZoApplication.getAppContext().getResources()
                    .getDrawable(R.drawable.btn_cell_device_down));
        } else {
            animator = ObjectAnimator.ofFloat(mBinding.lyDeviceList, "translationY", 0f, listMarginTopPx);
            mBinding.imgBtnUp.setImageDrawable(SyvaZoApplication.getAppContext().getResources()
                    .getDrawable(R.drawable.btn_cell_device_up));
        }

        animator.setDuration(ANIM_UP_TIME);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
        isUp = !isUp;

    }


    /**
     * Slides the list between off-screen (translationY equal to the screen height) and its
     * collapsed offset. Visibility is left to the callers, which set it before opening and after
     * closing.
     */
    public void toAppear(boolean open) {
        DDLog.d(TAG,"toAppear");
        if (isNowAppear == open) {
            return;
        }

        ObjectAnimator animator;
        if (open) {
            animator = ObjectAnimator.ofFloat(mBinding.lyDeviceList, "translationY", ScreenUtils.getScreenHeight(getDelegateActivity()), listMarginTopPx);
            animator.setDuration(ANIM_UP_TIME);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();
        } else {
            animator = ObjectAnimator.ofFloat(mBinding.lyDeviceList, "translationY", listMarginTopPx, ScreenUtils.getScreenHeight(getDelegateActivity()));
            animator.setDuration(ANIM_UP_TIME);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();
        }

        isNowAppear = open;
    }

    /**
     * Animates from wherever the list currently sits, collapsed or expanded, to off-screen, hides
     * it when the animation ends, and resets isUp so the next toUp expands it again.
     */
    private void toDisappear() {
        if (!isNowAppear) {
            return;
        }
        mBinding.imgBtnUp.setImageDrawable(SyvaZoApplication.getAppContext().getResources()
                .getDrawable(R.drawable.btn_cell_device_up));
        ObjectAnimator animator;
        Log.d(TAG, "toDisappear: " + mBinding.lyDeviceList.getTranslationY());
        animator = ObjectAnimator.ofFloat(mBinding.lyDeviceList, "translationY", mBinding.lyDeviceList.getTranslationY(), ScreenUtils.getScreenHeight(getDelegateActivity()));
        animator.setDuration(ANIM_UP_TIME);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                mBinding.lyDeviceList.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();


        isNowAppear = false;
        isUp = true;
    }

    /**
     * Shared by showOpenPhoneBle, showOpenDeviceBle and showNeedLocationPermissionDialog; each
     * checks isShowing, so only one of these dialogs is shown at a time.
     */
    BleCheckBluetoothDialog dialog = null;

    /**
     * Type-0 dialog. OK retries the scan when a binder exists. Cancel sets isQuit, so focus
     * changes stop re-prompting.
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
     * Set when the user declines a prompt, which suppresses the Bluetooth check in the
     * focus-change handler; showOpenPhoneBle clears it again.
     */
    private boolean isQuit = false;

    /**
     * On each window focus change, for example when returning from system settings, the list is
     * hidden, a prompt is shown and the stack is popped back to this fragment, but only if
     * Bluetooth is off and the user has not declined.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WindowFocusChangedEvent ev) {
        if (!BleManager.getInstance().isBlueEnable() && !isQuit) {
            toDisappear();
            showOpenPhoneBle();
            getDelegateActivity().removeToFragment(getClass().getName());
        }
    }

    /**
     * Type-2 dialog, opened by the help button, the help-tip timer and onDisConnected. OK pops
     * back to this fragment and repeats realStartScan's permission checks before scanning; cancel
     * removes the fragment.
     */
    public void showOpenDeviceBle() {
        if (dialog != null && dialog.isShowing()) {
            DDLog.d(TAG, "dialog != null && dialog.isShowing()");
            return;
        }
        DDLog.d(TAG, "dialog == null ||  dialog.isNotShowing()");
        dialog = new BleCheckBluetoothDialog(getDelegateActivity(), 2);
        dialog.setOnBtnClickListener(new BleCheckBluetoothDialog.OnBtnClickListener() {
            @Override
            public void clickOk() {
                dialog.dismiss();
                if (getDelegateActivity().isCommonFragmentExist(DsCamBleScanFragment.class.getName())) {
                    getDelegateActivity().removeToFragment(DsCamBleScanFragment.class.getName());
                    // Below Android 12 (S), BLE scanning needs location permission and location
                    // services turned on; from 12 onward it needs BLUETOOTH_SCAN and
                    // BLUETOOTH_CONNECT instead.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            showNeedLocationPermissionDialog();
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
     * Checks run in order: Bluetooth enabled (only when mBinder is set), then permissions, then
     * location services on older Android. The first missing item shows its prompt and returns, and
     * each prompt's success path calls back into this method.
     */
    private void realStartScan() {
        DDLog.i(TAG, "realStartScan");
        if (mBinder != null && !BleManager.getInstance().isBlueEnable()) {
            showOpenPhoneBle();
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                showNeedLocationPermissionDialog();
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

        // The animation and the scan timer start only after every check has passed.
        toStartAnim();
        startScanTimer();
    }


    /**
     * Request location permission
     */
    private void requestLocationPermission() {
        final String[] permission = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Captured before the request, so system settings open only when the permission was
        // already permanently denied and still is afterwards. A first-time permanent denial does
        // not send the user to settings.
        final boolean alwaysDenied = AndPermission.hasAlwaysDeniedPermission(getMainActivity(), permission);
        AndPermission.with(this)
                .runtime()
                .permission(permission)
                .onGranted(permissions -> {
                    // On grant, both the permission dialog and any shared dialog are closed before
                    // scanning again.
                    PermissionDialogUtil.hide();
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    realStartScan();
                })
                .onDenied(permissions -> {
                    DDLog.e(TAG, "Location permission deny!!!");
                    if (alwaysDenied && AndPermission.hasAlwaysDeniedPermission(DsCamBleScanFragment.this, permissions)) {
                        openSystemSetting();
                    }

                })
                .start();
    }

    /**
     * Stops the animation, the timers and any pending connection before asking. The left button
     * quits and removes this fragment; the right button runs the runtime request.
     */
    public void showNeedLocationPermissionDialog() {
        if (dialog != null && dialog.isShowing()) {
            DDLog.d(TAG, "dialog != null && dialog.isShowing()");
            return;
        }
        toStopAnim();
        clean();
        PermissionDialogUtil.showNeedBleLocationPermissionDialog(getMainActivity(),
                false,
                v -> {
                    isQuit = true;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    removeSelf();
                },
                v -> {
                    getMainActivity().setNotNeedToLogin(true);
                    requestLocationPermission();
                });
    }

    /**
     * Open system settings
     */
    protected void openSystemSetting() {
        DDLog.i(TAG, "openSystemSetting");
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            Uri uri = Uri.parse("package:" + getContext().getPackageName());
            intent.setData(uri);
            getMainActivity().setNotNeedToLogin(true);
            startActivityForResult(intent, REQ_PERMISSION_LOCATION);
        } catch (Exception e) {
            DDLog.e(TAG, "Can't open system setting!!!");
            e.printStackTrace();
            showErrorToast();
        }
    }

    /**
     * After returning from settings, only coarse location is checked. If it is granted, the
     * permission dialog is hidden and the scan restarts; other request codes go to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQ_PERMISSION_LOCATION == requestCode) {
            if (ContextCompat.checkSelfPermission(getMainActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            PermissionDialogUtil.hide();
            realStartScan();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.title})
    public void toUp2() {
        toUp();
    }

    /**
     * Fires at once and then every 20.5 s; each tick asks for a 20 s discovery, so a pass ends
     * about 0.5 s before the next begins. For example, passes start at 0, 20.5 and 41 s. The timer
     * does not observe on the main thread, which is why the callbacks post to the UI thread.
     */
    public void startScanTimer() {
        closeScanTimer();

        scanTimer = Observable.interval(00, 20500, TimeUnit.MILLISECONDS)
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
                        mBinder.discoveryDevice(20000L, bleScanCallback);

                    }
                });
    }

    /**
     * Stops both the timer and any discovery pass already running in the binder.
     */
    public void closeScanTimer() {
        if (scanTimer != null && !scanTimer.isUnsubscribed()) {
            scanTimer.unsubscribe();
        }
        if (mBinder != null) {
            mBinder.stopDiscoveryDevice();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BleStartScanEvent ev) {
        DDLog.d(TAG, "BleStartScanEvent");
    }


    /**
     * Shared by the 50 s timeout and onConnectFail. It clears the list, stops the binder, closes
     * loading, cancels the timeout and then starts a fresh scan through the usual checks.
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
        realStartScan();
    }

    @Override
    public void onStartConnect() {

    }

    @Override
    public void onConnectFail(String ID) {
        //连接失败
        fail();

    }

    /**
     * clean stops scanning and the timeout before the Wi-Fi step opens with the tapped device's
     * name.
     */
    @Override
    public void onConnectSuccess() {
        DDLog.i(TAG, "onConnectSuccess");
        clean();
        getDelegateActivity().addCommonFragment(DsCamWifiListFragment.newInstance(currentID, true));
    }

    /**
     * Shows the device-side help dialog and pops back to this fragment.
     */
    @Override
    public void onDisConnected() {
        DDLog.i(TAG, "onDisConnected");
        showOpenDeviceBle();
        getDelegateActivity().removeToFragment(getClass().getName());
    }

    /**
     * Can be called more than once; each timer is unsubscribed only if it is still active.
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

    /**
     * Lets other code stop this fragment's timers and loading through EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BleCloseTimerEvent ev) {
        clean();
    }

    /**
     * Fires every 180 s, first after 180 s, until it is closed or the lifecycle ends. Each tick
     * opens the help dialog, which does nothing while a dialog is already showing.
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

    private void closeShowTipTimer() {
        if (showTipTimer != null && !showTipTimer.isUnsubscribed()) {
            showTipTimer.unsubscribe();
        }
    }

    /**
     * The back key is always consumed here and removes this fragment through toBack.
     */
    @Override
    public boolean onBackPressed() {
        toBack();
        return true;
    }
}
