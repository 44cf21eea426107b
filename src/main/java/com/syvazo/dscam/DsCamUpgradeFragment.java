/*
 * Upgrades a camera device's outdated firmware modules one at a time and shows each step on
 * screen. The module list comes from DsCamUpgradeManager when the view is built. sendUpgradeCmd
 * submits an upgrade for the entry at currentUpgradeIndex, and onCmdCallBack reacts to the
 * device's upgrade and connect notifications. After a module reports success, the device is
 * disconnected and then reconnected. The reconnect notification sends the next module or, once the
 * index passes the end of the list, shows completion. The changeTo methods set currentState and
 * the layout, and they arm or cancel one timeout on the shared main-thread handler.
 */
package com.syvazo.dscam;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;

import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dinnet.databinding.FragmentDscamUpgradeBinding;
import com.syvazo.model.AppStateEvent;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module_home.bean.IPCFirmwareVersionResponse;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.syvazo.util.MapUtils;
import com.syvazo.util.VersionCompareUtil;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with EventBus for app background events and with the device as a callback; both are
 * undone in onDestroyView.
 */
public class DsCamUpgradeFragment extends MyBaseFragment<FragmentDscamUpgradeBinding> implements IDeviceCallBack {

    /**
     * Looked up from the deviceId argument in initView; when it is not found the fragment removes
     * itself, and later code assumes it is set.
     */
    private Device device;
    /**
     * Main-thread handler that holds the timeout and the delayed reconnect and completion steps.
     * It is set to null in onDestroyView, so queued callback work checks it first.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Position in needUpgradeInfoList of the module being upgraded. It moves forward only after a
     * success report with progress 100, and reaching the list size means the last module is done.
     */
    private volatile int currentUpgradeIndex = 0;
    /**
     * Result from DsCamUpgradeManager; only its "info" entry, the list of modules to upgrade, is
     * read here.
     */
    private Map<String, Object> needUpgradeVersionInfo;
    private List<IPCFirmwareVersionResponse.FirmwareInfo> needUpgradeInfoList;
    /**
     * Gates onCmdCallBack: notifications are ignored until an upgrade has been sent, and again
     * once nextUpgrade reaches completion.
     */
    private boolean isClickStart = false;
    /**
     * Module types whose success has already been counted, so a repeated success report for one
     * type cannot advance the index twice; cleared on each fresh start.
     */
    private List upgradedModule = new ArrayList();

    // 超时时间设置为10分钟
    private static final long UPGRADE_TIMEOUT = 10 * 60 * 1000;
    private static final int STATE_NORMAL = 0;
    private static final int STATE_UPGRADEING = 1;
    private static final int STATE_RESTARTING = 2;
    private static final int STATE_COMPLETE = 3;
    private static final int STATE_FAIL = 4;
    /**
     * Read by the timeout runnable and by the connect branch of onCmdCallBack; the low-battery and
     * already-upgrading screens also set STATE_FAIL.
     */
    private int currentState = STATE_NORMAL;
    private static final int STATE_NOUPGRADE = 5;//无升级


    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_dscam_upgrade;
    }

    /**
     * Arguments are the device id to look up and whether to send the first upgrade at once instead
     * of waiting for the Update button.
     */
    public static DsCamUpgradeFragment newInstance(String deviceId, boolean autoUpgrade) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putBoolean("autoUpgrade", autoUpgrade);
        DsCamUpgradeFragment fragment = new DsCamUpgradeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        EventBus.getDefault().register(this);
        device = IPCManager.getInstance().getDeviceById(
                getArguments().getString("deviceId"));
        if (device == null) {
            removeSelf();
            return;
        }
        mBinding.title.commonBarTitle.setLocalText(getString(R.string.firmware_version));
        mBinding.title.commonBarBack.setOnClickListener(v -> {
            removeSelf();
        });
        needUpgradeVersionInfo = DsCamUpgradeManager.getInstance().getNeedUpgradeModultFirmwareVersionInfo(device);
        needUpgradeInfoList = (List<IPCFirmwareVersionResponse.FirmwareInfo>) needUpgradeVersionInfo.get("info");
        // A null or empty "info" list means nothing to upgrade, so the up-to-date screen is shown
        // and no upgrade flow starts.
        if (needUpgradeInfoList == null || needUpgradeInfoList.size() == 0) {
            changeToNoUpgrade();
            return;
        }
        boolean autoUpgrade = getArguments().getBoolean("autoUpgrade", false);
        if (autoUpgrade) {
            startUpgrade();
        } else {
            changeToNormal();
        }
    }

    @Override
    public void initData() {
        super.initData();
        if (device == null) {
            removeSelf();
            return;
        }
        // From here on, device notifications arrive in onCmdCallBack; this step is skipped when
        // initView found no device.
        device.registerDeviceCallBack(this);
    }

    /**
     * Joins the values of the device's "versions" map with slashes in key iteration order, so
     * modules at 1.2 and 3.4 give "1.2/3.4"; a null or empty map gives an empty string.
     */
    private String getCurrentIPCVersion() {
        Map versions = DeviceHelper.getMap(device, "versions");
        StringBuilder currentVersion = new StringBuilder();
        if (versions != null && versions.size() > 0) {
            Set<String> keys = versions.keySet();
            for (String type : keys) {
                currentVersion.append(versions.get(type)).append("/");
            }
            // Cuts off the slash appended after the last value.
            return currentVersion.substring(0, currentVersion.lastIndexOf("/"));
        }
        return "";
    }

    /**
     * 更新显示升级进度,形式为1/2
     *
     * @param index 从0开始
     */
    private void refreshCurrentUpgradeIndex(int index) {
        // The total is the full list size. While restarting after the first of three modules the
        // index has not moved yet, so the text still reads 1/3.
        mBinding.tvVersion.setText(Local.s(getString(R.string.progress)) + ":" + (index + 1) + "/" + needUpgradeInfoList.size());
    }

    private void startUpgrade() {
        DDLog.d(TAG, "startUpgrade-->" + "currentUpgradeIndex:" + currentUpgradeIndex);


        // A fresh run starts at the first module and forgets which types were counted; a retry
        // after failure goes through nextUpgrade instead and keeps both.
        upgradedModule.clear();

        currentUpgradeIndex = 0;
        sendUpgradeCmd();
        isClickStart = true;
        refreshCurrentUpgradeIndex(currentUpgradeIndex);
        // changeToUpgrading also starts the ten-minute timeout.
        changeToUpgrading();
    }

    private void nextUpgrade() {
        DDLog.d(TAG, "nextUpgrade-->" + "currentUpgradeIndex:" + currentUpgradeIndex);
        // Reached from a connect notification after a reconnect, or from the Retry button. With
        // two modules, once both succeed the index is 2, so this branch stops the timeout and
        // shows completion after two seconds; otherwise the module at the current index is sent.
        if (isClickStart && currentUpgradeIndex >= needUpgradeInfoList.size()) {
            Log.w(TAG, "nextUpgrade-->" + "升级已完成,跳转到成功页面");
            // Cleared first so later notifications are ignored and a second connect cannot
            // schedule completion again.
            isClickStart = false;
            //升级完成,跳到成功
            handler.removeCallbacks(timeOutRunnable);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    changeToUpgradeComplete();
                }
            }, 2000);
        } else {
            sendUpgradeCmd();
            isClickStart = true;
            refreshCurrentUpgradeIndex(currentUpgradeIndex);
            changeToUpgrading();
        }
    }

    private void sendUpgradeCmd() {
        DDLog.d(TAG, "sendUpgradeCmd-->" + "currentUpgradeIndex:" + currentUpgradeIndex);
        DDLog.w(TAG, "sendUpgradeCmd version1:" + getCurrentIPCVersion());
        IPCFirmwareVersionResponse.FirmwareInfo info = null;
        try {
            // An index past the end throws here and leaves info null, so nothing is sent.
            info = needUpgradeInfoList.get(currentUpgradeIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info == null) {
            DDLog.e(TAG, "sendUpgradeCmd: firmwareInfo is null!");
            return;
        }
        // The command carries the module type plus the firmware's download url and md5 from the
        // list entry.
        Map pars = new HashMap();
        pars.put("cmd", "upgrade");
        pars.put("type", info.getType());
        pars.put("url", info.getUrl());
        pars.put("md5", info.getMd5());
        device.submit(pars);
        DDLog.w(TAG, "sendUpgradeCmd version2:" + getCurrentIPCVersion());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            // Drops pending timeout, reconnect and completion runnables so none of them touch the
            // destroyed view.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (device != null) {
            device.unregisterDeviceCallBack(this);
        }
    }

    @Override
    public void onCmdCallBack(String deviceId, String cmdType, Map result) {
        if (device == null) {
            return;
        }
        // Notifications for other devices, and any that arrive before the first upgrade is sent,
        // are dropped before switching threads.
        if (!deviceId.equals(device.getId())) {
            return;
        }
        if (!isClickStart) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The state changes below run on the UI thread, the same thread the handler uses, so the
        // index and state are not updated from two threads at once.
        activity.runOnUiThread(() -> {
            // The handler is cleared in onDestroyView, so a body queued before that returns here.
            if (handler == null) {
                return;
            }
            switch (cmdType) {
                case "connect":
                    // A missing status reads as -1 and is ignored.
                    int status = (Integer) MapUtils.get(result, "status", -1);
                    DDLog.d(TAG, "onCmdCallBack: connect status " + status);
                    if (status == 1) {

                        // Advances only while waiting on a reconnect after a module: either in the
                        // restarting state, or with the index already past the last module. After
                        // the last module the state stays upgrading, so the index test is what
                        // lets completion through.
                        if (!(currentUpgradeIndex >= needUpgradeInfoList.size() || currentState == STATE_RESTARTING)) {
                            Log.w(TAG, "onCmdCallBack: currentState is not restarting");
                            return;
                        }
                        //已连接

                        nextUpgrade();

                    }
                    break;
                case "upgrade":
                    //origin_status：-2 升级中
                    //origin_status：-3 低电量
                    //origin_status：0 升级失败
                    //origin_status：1 升级成功
                    //type这个字段是升级通知所属的子模块类型
                    int origin_status = (Integer) MapUtils.get(result, "origin_status", -1);
                    // When needHandleMessageId is true, upgrade reports not marked as owned are
                    // skipped.
                    if (needHandleMessageId() && !DeviceHelper.getBoolean(result, "owned", false)) {
                        DDLog.w(TAG, "onCmdCallBack: not my upgrade callback");
                        break;
                    }

                    String type = DeviceHelper.getString(result, "type", "");
                    int progress = DeviceHelper.getInt(result, "progress", 0);

                    DDLog.d(TAG, "onCmdCallBack--> upgrade:" + origin_status + " /type:" + type + " /progress:" + progress);

                    if (origin_status == 1) {
                        //升级成功

                        if (progress == 100) {

                            // A duplicate success report for an already counted type returns
                            // without touching the index.
                            if (upgradedModule.contains(type)) {
                                DDLog.w(TAG, "onCmdCallBack: " + type + " handed");
                                return;
                            }

                            upgradedModule.add(type);


                            // Called before the increment, so checkHasNextUpgrade sees the index
                            // of the module that just finished. With two modules, success at index
                            // 0 takes its not-last branch and the index becomes 1; success at
                            // index 1 takes its last branch and the index becomes 2.
                            checkHasNextUpgrade();
                            Log.w(TAG, "onCmdCallBack UPGRADE: currentUpgradeIndex1:" + currentUpgradeIndex);
                            currentUpgradeIndex++;
                            Log.w(TAG, "onCmdCallBack UPGRADE: currentUpgradeIndex2:" + currentUpgradeIndex);
                        }

                    } else if (origin_status == -2) {
                        //升级中

                        handler.removeCallbacksAndMessages(null);
                        changeToDoingUpgrade();
                    } else if (origin_status == -3) {
                        //低电量

                        handler.removeCallbacksAndMessages(null);
                        changeToLowBattery();
                    } else if (origin_status == 0) {
                        //升级失败，可以重试
                        int progress1 = DeviceHelper.getInt(result, "progress", 0);
                        // Failure reports at progress 70 or 95 are ignored, and the state and the
                        // timeout stay as they are.
                        if (progress1 == 70 || progress1 == 95) {
                            Log.w(TAG, "onCmdCallBack: 3518_app的1.0.3升级指令progress返回70或95时不处理");
                        } else {
                            handler.removeCallbacksAndMessages(null);
                            changeToUpgradeFail();
                        }

                    } else {
                        // Any other status, including a missing one read as -1, is treated as a
                        // failure.
                        handler.removeCallbacksAndMessages(null);
                        changeToUpgradeFail();
                    }
                    break;
            }
        });
    }

    /**
     * Picks the follow-up for the module that just succeeded by comparing currentUpgradeIndex with
     * the last list position.
     */
    private void checkHasNextUpgrade() {
        if (currentUpgradeIndex < needUpgradeInfoList.size() - 1) {
            //不是全部更新完成
            DDLog.d(TAG, "checkHasNextUpgrade: 不是最后一个");
            // The device is disconnected and, five seconds later, reconnected unless it is already
            // connected. The connect notification then sends the next module through nextUpgrade.
            disconectIPC();
            changeToRestarting();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!DsCamUtils.isDeviceConnected(device)) {
                        reconnectIPC();
                    } else {
                        DDLog.w(TAG, "checkHasNextUpgrade: 设备已连接,不用重新连接.");
                    }
                }
            }, 5000);
        } else if (currentUpgradeIndex == needUpgradeInfoList.size() - 1) {
            //最后一个了
            DDLog.d(TAG, "checkHasNextUpgrade: 最后一个");
            disconectIPC();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!DsCamUtils.isDeviceConnected(device)) {
                        reconnectIPC();
                    } else {
                        DDLog.w(TAG, "checkHasNextUpgrade: 设备已连接,不用重新连接.");
                    }
                }
            }, 5000);
        } else {
            //全部更新完成了
            DDLog.d(TAG, "checkHasNextUpgrade: 更新完成");
            // Reached only when the index is already past the last position; completion is shown
            // after two seconds without a reconnect.
            handler.removeCallbacks(timeOutRunnable);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    changeToUpgradeComplete();
                }
            }, 2000);
        }
    }

    private void disconectIPC() {
        //断开连接
        DDLog.d(TAG, "run: disconnect");
        Map par = new HashMap();
        par.put("cmd", "disconnect");
        device.submit(par);
    }

    private void reconnectIPC() {
        //重新连接
        DDLog.d(TAG, "run: connect");
        Map par = new HashMap();
        par.put("cmd", "connect");
        device.submit(par);
    }

    /**
     * Starting screen that shows the current versions and an Update button, which begins a fresh
     * run from the first module.
     */
    private void changeToNormal() {
        DDLog.d(TAG, "changeToNormal: ");
        currentState = STATE_NORMAL;
        mBinding.lavIcon.setImageResource(R.drawable.img_ipc_update);
        mBinding.tvDeviceName.setText(DeviceHelper.getString(device, "name", ""));
        // The #plugin placeholder in the localized text is replaced with the device name set just
        // above.
        mBinding.tvUpgradeDes.setText(Local.s(getString(R.string.ipc_upgrade_dialog_nor)).replace("#plugin", mBinding.tvDeviceName.getText()));
        mBinding.tvVersion.setTextColor(ContextCompat.getColor(getContext(), R.color.color_white_02));
        mBinding.tvVersion.setText(getCurrentIPCVersion());
        mBinding.space.setVisibility(View.VISIBLE);
        mBinding.llLoading.setVisibility(View.GONE);
        mBinding.btnOk.setVisibility(View.VISIBLE);
        mBinding.btnOk.setLocalText(getString(R.string.update));
        mBinding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startUpgrade();
            }
        });
        mBinding.ivLoading.clearAnimation();
    }

    /**
     * Shown when nothing needs upgrading; there is no button, so no upgrade can start from this
     * screen.
     */
    private void changeToNoUpgrade() {
        DDLog.d(TAG, "changeToNoUpgrade: ");
        currentState = STATE_NOUPGRADE;
        mBinding.lavIcon.setImageResource(R.drawable.img_ipc_uptodate);
        mBinding.tvDeviceName.setText(DeviceHelper.getString(device, "name", ""));
        mBinding.tvVersion.setTextColor(ContextCompat.getColor(getContext(), R.color.color_white_02));
        mBinding.tvVersion.setText(getCurrentIPCVersion());
        mBinding.tvUpgradeDes.setLocalText(getString(R.string.the_current_version_is_up_to_date));
        mBinding.space.setVisibility(View.VISIBLE);
        mBinding.llLoading.setVisibility(View.GONE);
        mBinding.btnOk.setVisibility(View.GONE);
    }

    /**
     * Shown between modules while the device reboots; the progress text still counts the module
     * that just finished, because the index moves after this call.
     */
    private void changeToRestarting() {
        DDLog.d(TAG, "changeToRestarting: ");
        currentState = STATE_RESTARTING;
        mBinding.lavIcon.setImageResource(R.drawable.img_ipc_update);
        mBinding.tvDeviceName.setText(DeviceHelper.getString(device, "name", ""));
        mBinding.tvUpgradeDes.setLocalText(getString(R.string.ipc_upgrade_state_des_downloading));
        mBinding.tvVersion.setTextColor(ContextCompat.getColor(getContext(), R.color.color_brand_text));
        mBinding.space.setVisibility(View.GONE);
        mBinding.llLoading.setVisibility(View.VISIBLE);
        mBinding.btnOk.setVisibility(View.GONE);
        mBinding.ivLoading.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotation));

        refreshCurrentUpgradeIndex(currentUpgradeIndex);

        // Removing before posting restarts the ten-minute window instead of stacking a second
        // timeout.
        handler.removeCallbacks(timeOutRunnable);
        handler.postDelayed(timeOutRunnable, UPGRADE_TIMEOUT);
    }

    private void changeToUpgrading() {
        DDLog.d(TAG, "changeToUpgrading: ");
        currentState = STATE_UPGRADEING;
        mBinding.lavIcon.setImageResource(R.drawable.img_ipc_update);
        mBinding.tvDeviceName.setText(DeviceHelper.getString(device, "name", ""));
        mBinding.tvUpgradeDes.setLocalText(getString(R.string.ipc_upgrade_state_des_downloading));
        mBinding.tvVersion.setTextColor(ContextCompat.getColor(getContext(), R.color.color_brand_text));
        mBinding.space.setVisibility(View.GONE);
        mBinding.llLoading.setVisibility(View.VISIBLE);
        mBinding.tvLoading.setText("");
        mBinding.btnOk.setVisibility(View.GONE);
        mBinding.ivLoading.clearAnimation();
        mBinding.ivLoading.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotation));

        refreshCurrentUpgradeIndex(currentUpgradeIndex);

        handler.removeCallbacks(timeOutRunnable);
        handler.postDelayed(timeOutRunnable, UPGRADE_TIMEOUT);
    }


    /**
     * Final success screen. It posts IPCUpgradeEvent on EventBus and asks the device to connect if
     * the last reconnect has not brought it back.
     */
    private void changeToUpgradeComplete() {
        DDLog.d(TAG, "changeToUpgradeComplete: ");
        currentState = STATE_COMPLETE;
        mBinding.lavIcon.setAnimation("json/animation_succeed.json");
        mBinding.lavIcon.setRepeatCount(0);
        mBinding.lavIcon.playAnimation();
        mBinding.tvDeviceName.setText(DeviceHelper.getString(device, "name", ""));
        mBinding.tvVersion.setTextColor(ContextCompat.getColor(getContext(), R.color.color_white_02));
        mBinding.tvVersion.setText(getCurrentIPCVersion());
        mBinding.tvUpgradeDes.setLocalText(getString(R.string.ipc_upgrade_state_des_complete));
        mBinding.space.setVisibility(View.VISIBLE);
        mBinding.llLoading.setVisibility(View.GONE);
        mBinding.btnOk.setVisibility(View.VISIBLE);
        mBinding.btnOk.setLocalText(getString(R.string.Done));
        mBinding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeSelf();
            }
        });
        mBinding.ivLoading.clearAnimation();
        EventBus.getDefault().post(new IPCUpgradeEvent());
        handler.removeCallbacks(timeOutRunnable);

        if (!DsCamUtils.isDeviceConnected(device)) {
            DDLog.w(TAG, "changeToUpgradeComplete: 设备未连接,重新连接");
            Map par = new HashMap();
            par.put("cmd", "connect");
            device.submit(par);
        }
    }

    /**
     * The Retry button calls nextUpgrade, which resends the module at the current index without
     * resetting the index or the counted types, or shows completion if the index is already past
     * the end.
     */
    private void changeToUpgradeFail() {
        DDLog.d(TAG, "changeToUpgradeFail: ");
        currentState = STATE_FAIL;
        mBinding.lavIcon.setAnimation("json/animation_failed.json");
        mBinding.lavIcon.setRepeatCount(0);
        mBinding.lavIcon.playAnimation();
        mBinding.tvDeviceName.setText(DeviceHelper.getString(device, "name", ""));
        mBinding.tvUpgradeDes.setLocalText(getString(R.string.ipc_upgrade_state_des_error));
        mBinding.tvVersion.setTextColor(ContextCompat.getColor(getContext(), R.color.color_brand_text));
        mBinding.space.setVisibility(View.VISIBLE);
        mBinding.llLoading.setVisibility(View.GONE);
        mBinding.btnOk.setVisibility(View.VISIBLE);
        mBinding.btnOk.setLocalText(getString(R.string.Retry));
        mBinding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextUpgrade();
            }
        });
        mBinding.ivLoading.clearAnimation();

        refreshCurrentUpgradeIndex(currentUpgradeIndex);
        handler.removeCallbacks(timeOutRunnable);
    }

    /**
     * Sets STATE_FAIL with no button, so the timeout cannot fire, and a later connect notification
     * only advances if the index is past the end.
     */
    private void changeToLowBattery() {
        DDLog.d(TAG, "changeToLowBattery: ");
        currentState = STATE_FAIL;
        mBinding.lavIcon.setImageResource(R.drawable.img_ipc_update);
        mBinding.tvDeviceName.setText(DeviceHelper.getString(device, "name", ""));
        mBinding.tvUpgradeDes.setLocalText(getString(R.string.ipc_upgrade_state_des_low_battery));
        mBinding.tvVersion.setTextColor(ContextCompat.getColor(getContext(), R.color.color_brand_text));
        mBinding.tvVersion.setText("");
        mBinding.space.setVisibility(View.VISIBLE);
        mBinding.llLoading.setVisibility(View.GONE);
        mBinding.btnOk.setVisibility(View.GONE);
        mBinding.ivLoading.clearAnimation();
        handler.removeCallbacks(timeOutRunnable);
    }

    private void changeToDoingUpgrade() {
        DDLog.d(TAG, "changeToDoingUpgrade: ");
        // Same fail state as low battery: no button, and the timeout is cancelled.
        currentState = STATE_FAIL;
        mBinding.lavIcon.setImageResource(R.drawable.img_ipc_update);
        mBinding.tvDeviceName.setText(DeviceHelper.getString(device, "name", ""));
        mBinding.tvUpgradeDes.setLocalText(getString(R.string.ipc_upgrade_state_des_doing_upgrade));
        mBinding.tvVersion.setTextColor(ContextCompat.getColor(getContext(), R.color.color_brand_text));
        mBinding.tvVersion.setText("");
        mBinding.space.setVisibility(View.VISIBLE);
        mBinding.llLoading.setVisibility(View.GONE);
        mBinding.btnOk.setVisibility(View.GONE);
        mBinding.ivLoading.clearAnimation();
        handler.removeCallbacks(timeOutRunnable);
    }


    /**
     * Moving the app to the background removes the fragment, which ends the flow for this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppStateEvent(AppStateEvent appStateEvent) {
        if (appStateEvent.isBackground()) {
            removeSelf();
        }
    }

    /**
     * Fails the screen only while upgrading or restarting, so any other screen in place when it
     * fires is left alone.
     */
    private Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            if (currentState == STATE_UPGRADEING || currentState == STATE_RESTARTING) {
                DDLog.w(TAG, "timeOutRunnable: 超时了");
                changeToUpgradeFail();
            }
        }
    };

    /**
     * Reads the device's "3518_app" version, using 0.0.1 when it is absent. When
     * VersionCompareUtil reports that version as newer than 0.9.6 this returns false, otherwise
     * true, and true makes onCmdCallBack require the "owned" flag on upgrade reports.
     */
    private boolean needHandleMessageId() {
        String oldVersion = (String) MapUtils.get(device.getInfo(), "3518_app", "0.0.1");
        Log.d(TAG, "needHandleMessageId: " + oldVersion);
        if (VersionCompareUtil.isNewVersionLargeThanOldVersion(oldVersion, "0.9.6")) {
            //新版本
            DDLog.w(TAG, "needHandleMessageId: false");
            return false;
        } else {
            DDLog.w(TAG, "needHandleMessageId: true");
            return true;
        }
    }
}
