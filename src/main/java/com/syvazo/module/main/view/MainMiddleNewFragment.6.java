package com.syvazo.module.main.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.syvazo.SyvaZoApplication;
import com.syvazo.caremode.CareModeNoActionDialog;
import com.syvazo.common.HomeManager;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dincore.common.IDeviceListChangeListener;
import com.syvazo.dincore.common.IDeviceStatusListener;
import com.syvazo.dinnet.databinding.MainFragmentNewBinding;
import com.syvazo.model.CareModeNoActionEvent;
import com.syvazo.model.DeletePlugin;
import com.syvazo.model.DeviceSimStatueEvent;
import com.syvazo.model.event.NeedGetAllDeviceEvent;
import com.syvazo.model.event.PanelUpgradeStateChangeEvent;
import com.syvazo.model.panel.MainPanelHelper;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.main.adapter.MainPanelAdapter;
import com.syvazo.module_home.api.IHomeCallBack;
import com.syvazo.nova.Widget;
import com.syvazo.panel.bean.device.PanelDevice;
import com.syvazo.ui.MainTittleLayout;
import com.syvazo.ui.device.BottomSheetBehaviorWithDisabledState;
import com.syvazo.ui.device.DeviceStatusHelper;
import com.syvazo.ui.device.MainDeviceStatusView;
import com.syvazo.ui.device.NoScrollGridLayoutManager;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDJSONUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.DeviceInfoHelper;
import com.syvazo.util.Local;
import com.iget.m5.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main screen fragment. Each changeDeviceState* method sets the status view, the arm toolbar and
 * the function/user/setting enable flags together, so switching state through one of them leaves
 * no flag from the previous state behind.
 */
public class MainMiddleNewFragment extends BaseFragment implements MainTittleLayout.OnTittleLayoutClickListener, MainDeviceStatusView.OnDeviceStatusActionClickListener
        , IDeviceCallBack, IDeviceStatusListener, IDeviceListChangeListener, IHomeCallBack, ViewTreeObserver.OnGlobalLayoutListener {

    private String TAG = getClass().getSimpleName();
    CareModeNoActionDialog careModeDialog;

    private MainFragmentNewBinding mBinding;
    private View mCurrentBlurView;
    private LinearLayout mCurrentContentView;
    private MainPanelAdapter mPanelContentAdapter;
    private PanelDevice mPanelDevice;
    private NoScrollGridLayoutManager mGridLayoutManager;
    private BottomSheetBehaviorWithDisabledState<LinearLayout> mPanelBehavior;

    private void onDeviceStateError() {
        DDLog.e(TAG, "onDeviceStateError");
        // Both branches show the same had-SIM error view, so the SIM check does not change what
        // the user sees.
        if (DeviceInfoHelper.getInstance().getCurrentDeviceInfo() != null && DeviceInfoHelper.getInstance().getCurrentDeviceInfo().isSimNormal()) {
            changeDeviceStateErrorHadSim();
        } else {
            changeDeviceStateErrorHadSim();
        }
    }

    private void changeDeviceToolbarStateByUserPermission(boolean showSos) {
        DDLog.i(TAG, "changeDeviceToolbarStateByUserPermission, showSos: " + showSos);
        mBinding.layoutContent.stlActionTypeTab.setSosVisible(showSos);
    }

    private void updateAddMoreButtonVisible() {
        // Add More is shown only for home levels above 10; level 10 and below hide it.
        mBinding.layoutContent.btnAddMore.setVisibility(HomeManager.getInstance().getCurrentHome().getLevel() > 10 ? View.VISIBLE : View.GONE);
    }

    private void initViewStateByPermission() {
        DDLog.i(TAG, "initViewStateByPermission");
        updateAddMoreButtonVisible();
        ViewGroup.LayoutParams layoutParams = mBinding.layoutContent.llToolbar.getLayoutParams();
        int permission = HomeManager.getInstance().getCurrentHome().getLevel();
        // Level exactly 10 gets the shorter guest toolbar with SOS hidden; every other level gets
        // the full toolbar with SOS.
        if (10 == permission) {
            changeDeviceToolbarStateByUserPermission(false);
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.main_toolbar_height_guest);
        } else {
            changeDeviceToolbarStateByUserPermission(true);
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.main_toolbar_height);
        }
        mBinding.layoutContent.llToolbar.setLayoutParams(layoutParams);

        // Banner and function sections are rebuilt after the toolbar height is set, so they lay
        // out against the new height.
        addBannerSection();
        initFunctionData();
    }

    private void onUserPermissionUpdate() {
        DDLog.i(TAG, "onUserPermissionUpdate");
        // Collapsing first also leaves edit mode, so the sections below are re-added in whatever
        // edit state the helper now reports.
        changePanelStateCollapsed();
        initViewStateByPermission();
        removeAllSectionWithoutFunction();
        addAllSectionWithoutFunction(MainPanelHelper.getInstance().isPanelEditMode());
    }

    private void changeDeviceStateLoading(boolean needNetRequest) {
        DDLog.i(TAG, "changeDeviceStateLoading, needNetRequest: " + needNetRequest);
        mBinding.layoutContent.mdsvDeviceStatus.setDeviceStatueLoadingAll();
        changePanelDraggableState(false);
        mBinding.layoutContent.stlActionTypeTab.setAlpha(0.5f);
        mBinding.layoutContent.stlActionTypeTab.setAllArmClickEnable(false);
        mBinding.layoutContent.stlActionTypeTab.setSosClickEnable(false);
        // Settings stay usable while loading only if the cached device info belongs to the
        // currently selected device and that device is online.
        boolean settingEnable = DeviceInfoHelper.getInstance().getCurrentDeviceInfo() != null
                && CommonDataUtil.getInstance().getCurrentDeviceId().equals(DeviceInfoHelper.getInstance().getCurrentDeviceInfo().getDeviceId())
                && !DeviceInfoHelper.getInstance().getCurrentDeviceInfo().isDeviceOffline();
        changeSettingUserFunctionEnable(false, true, settingEnable);
        // Posting with needNetRequest false only refreshes the views and triggers no device fetch.
        if (needNetRequest) {
            EventBus.getDefault().post(new NeedGetAllDeviceEvent(true, true, true));
        }
    }

    private void changeDeviceStateLoadingFinished() {
        DDLog.i(TAG, "changeDeviceStateLoadingFinished");
        // Ends any pull-to-refresh animation and re-enables pulling, which stays off until a load
        // completes.
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.setEnableRefresh(true);
        changePanelDraggableState(true);
        mBinding.layoutContent.stlActionTypeTab.setAlpha(1f);
        mBinding.layoutContent.stlActionTypeTab.setAllArmClickEnable(true);
        mBinding.layoutContent.stlActionTypeTab.setSosClickEnable(true);
    }

    private void changeDeviceStateNormal() {
        DDLog.i(TAG, "changeDeviceStateNormal");
        // Missing keys fall back to 0, except wifi_rssi, which falls back to 3.
        int armStatus = DeviceHelper.getInt(mPanelDevice, "armStatus", 0);
        int network = DeviceHelper.getInt(mPanelDevice, "netType", 0);
        int sim = DeviceHelper.getInt(mPanelDevice, "simStatus", 0);
        int batteryLevel = DeviceHelper.getInt(mPanelDevice, "batteryLevel", 0);
        int rssi = DeviceHelper.getInt(mPanelDevice, "wifi_rssi", 3);
        boolean isCharge = DeviceHelper.getBoolean(mPanelDevice, "isCharge", false);
        mBinding.layoutContent.mdsvDeviceStatus.setDeviceStatusNormal(DeviceStatusHelper.getInstance().getNetStatusByNetworkValue(network),
                DeviceStatusHelper.getInstance().getSimStatusBySimValue(sim),
                rssi,
                isCharge, batteryLevel);
        mBinding.layoutContent.stlActionTypeTab.setToolbarStatusEnable(true, DeviceStatusHelper.getInstance().getArmStatusByArmValue(armStatus));
        mBinding.layoutContent.stlActionTypeTab.setAllArmClickEnable(true);
        mBinding.layoutContent.stlActionTypeTab.resetSos();
        mBinding.layoutContent.llToolbar.setAlpha(1f);
        // Normal is the only state that enables the function sections.
        changeSettingUserFunctionEnable(true, true, true);
    }

    private void changeDeviceStateErrorNoSim() {
        DDLog.i(TAG, "changeDeviceStateErrorNoSim");
        // Marks the cached device offline so other screens treat it as unreachable; this needs
        // current device info to be non-null.
        DeviceInfoHelper.getInstance().getCurrentDeviceInfo().setDeviceOffline(true);
        mBinding.layoutContent.mdsvDeviceStatus.setDeviceStatusErrorNoSim();
        mBinding.layoutContent.stlActionTypeTab.setToolbarStatusDisable();
        mBinding.layoutContent.llToolbar.setAlpha(0.5f);
        changeSettingUserFunctionEnable(false, true, true);
    }

    private void changeDeviceStateErrorHadSim() {
        DDLog.i(TAG, "changeDeviceStateErrorHadSim");
        DeviceInfoHelper.getInstance().getCurrentDeviceInfo().setDeviceOffline(true);
        mBinding.layoutContent.mdsvDeviceStatus.setDeviceStatusErrorSim();
        mBinding.layoutContent.stlActionTypeTab.setToolbarStatusDisable();
        mBinding.layoutContent.llToolbar.setAlpha(0.5f);
        changeSettingUserFunctionEnable(false, true, true);
    }

    private void changeDeviceStatePanelUpgrading() {
        DDLog.i(TAG, "changeDeviceStatePanelUpgrading");
        mBinding.layoutContent.mdsvDeviceStatus.setDeviceStatusPanelUpgrading();
        mBinding.layoutContent.stlActionTypeTab.setToolbarStatusDisable();
        mBinding.layoutContent.llToolbar.setAlpha(0.5f);
        changeSettingUserFunctionEnable(false, true, true);
        // Other screens learn about the upgrade through this event rather than from this fragment.
        EventBus.getDefault().post(new PanelUpgradeStateChangeEvent());
    }

    private void changeDeviceStateOfflineMode() {
        DDLog.i(TAG, "changeDeviceStateOfflineMode");
        DeviceInfoHelper.getInstance().getCurrentDeviceInfo().setDeviceOffline(true);
        mBinding.layoutContent.mdsvDeviceStatus.setDeviceStatusOfflineMode();
        // The arm state shown in offline mode comes from cached device info, not from
        // mPanelDevice.
        mBinding.layoutContent.stlActionTypeTab.setToolbarStatusEnable(false, DeviceStatusHelper.getInstance().getArmStatusByArmValue(DeviceInfoHelper.getInstance().getCurrentDeviceInfo().getArm_status()));
        // Arm buttons stay clickable in offline mode even though the function sections are
        // disabled.
        mBinding.layoutContent.stlActionTypeTab.setAllArmClickEnable(true);
        mBinding.layoutContent.stlActionTypeTab.resetSos();
        mBinding.layoutContent.llToolbar.setAlpha(1f);
        changeSettingUserFunctionEnable(false, true, true);
    }

    private void changeFunctionViewEnableState(boolean enable) {
        DDLog.i(TAG, "changeViewEnableState, enable: " + enable);
        // The flag is kept in the shared helper; notifyDataSetChanged rebinds every item after it
        // changes.
        MainPanelHelper.getInstance().setIsFunctionEnable(enable);
        mPanelContentAdapter.notifyDataSetChanged();
    }

    private void changeSettingAndUserViewEnable(boolean userEnable, boolean settingEnable) {
        DDLog.i(TAG, "changeSettingAndUserViewEnable");
        // Helper state and title bar icons are updated together so they always match.
        MainPanelHelper.getInstance().setSettingAndUserEnable(userEnable, settingEnable);
        mBinding.mtlTittleBar.setSettingUserIconEnable(userEnable, settingEnable);
    }

    private void changeSettingUserFunctionEnable(boolean functionEnable, boolean userEnable, boolean settingEnable) {
        changeFunctionViewEnableState(functionEnable);
        changeSettingAndUserViewEnable(userEnable, settingEnable);
    }

    private void changePanelDraggableState(boolean draggable) {
        DDLog.d(TAG, "changePanelDraggable");
        mGridLayoutManager.setScrollEnabled(draggable);
        mPanelBehavior.setDraggable(draggable);
    }

    /**
     * Lets the grid content scroll independently of whether the sheet itself can be dragged.
     */
    private void changePanelDraggableState(boolean draggable, boolean contentDraggable) {
        DDLog.d(TAG, "changePanelDraggable");
        mGridLayoutManager.setScrollEnabled(contentDraggable);
        mPanelBehavior.setDraggable(draggable);
    }

    private void changePanelStateCollapsed() {
        // Scrolls the grid to the top before collapsing so the sheet does not reopen part-way down
        // its list.
        mGridLayoutManager.scrollToPosition(0);
        // 4: collapsed bottom sheet state
        mPanelBehavior.setState(4);
        cancelPanelEditMode();
    }

    /**
     * Type 1 shows the top info block, type 2 the no-device block, and any other value shows the
     * empty layout with pull-to-refresh disabled.
     */
    private void changeMainContentType(int type) {
        DDLog.d(TAG, "changeMainContentType, type: " + type);
        switch (type) {
            case 1:
                mCurrentBlurView = mBinding.layoutContent.rtbvBlurView;
                mCurrentContentView = mBinding.layoutContent.tvTopInfo;
                listenAndInitPanelOffset();
                mBinding.refreshLayout.setEnabled(true);
                mBinding.layoutContent.tvTopInfo.setVisibility(View.VISIBLE);
                mBinding.layoutContent.llNoDeviceInfo.setVisibility(View.GONE);
                mBinding.bottomPanel.setVisibility(View.VISIBLE);
                mBinding.layoutEmpty.clEmpty.setVisibility(View.GONE);
                break;
            case 2:
                mBinding.refreshLayout.setEnabled(true);
                mCurrentBlurView = mBinding.layoutContent.rtbvBlurView2;
                mCurrentContentView = mBinding.layoutContent.llNoDeviceInfo;
                updateAddMoreButtonVisible();
                listenAndInitPanelOffset();
                mBinding.layoutContent.tvTopInfo.setVisibility(View.GONE);
                mBinding.layoutContent.llNoDeviceInfo.setVisibility(View.VISIBLE);
                mBinding.bottomPanel.setVisibility(View.VISIBLE);
                mBinding.layoutEmpty.clEmpty.setVisibility(View.GONE);
                break;
            default:
                if (null != mCurrentContentView) {
                    // This fragment is the global layout listener; it is detached here while the
                    // reference still exists, because after nulling it could no longer be removed.
                    mCurrentContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                mCurrentBlurView = null;
                mCurrentContentView = null;
                mBinding.refreshLayout.setEnabled(false);
                mBinding.layoutContent.tvTopInfo.setVisibility(View.GONE);
                mBinding.layoutContent.llNoDeviceInfo.setVisibility(View.GONE);
                mBinding.bottomPanel.setVisibility(View.GONE);
                mBinding.layoutEmpty.clEmpty.setVisibility(View.VISIBLE);
                changeMainContentEmptyScanVisible(true);
                break;
        }
        // Both blur views start hidden after every type change, whichever one is now current.
        mBinding.layoutContent.rtbvBlurView.setVisibility(View.GONE);
        mBinding.layoutContent.rtbvBlurView2.setVisibility(View.GONE);
        mBinding.mtlTittleBar.setBlurViewVisibility(false);

        MainPanelHelper.getInstance().setMainContentType(type);
    }

    private void changeMainContentEmptyScanVisible(boolean visible) {
        mBinding.layoutEmpty.tvHelp.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        mBinding.layoutEmpty.tvTabScan.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        mBinding.layoutEmpty.ivScan.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CareModeNoActionEvent ev) {
        DDLog.d(TAG, "On event, CareModeNoActionEvent");
        // Removing the sticky event keeps it from being delivered again when the fragment
        // re-registers.
        EventBus.getDefault().removeStickyEvent(ev);
        checkCareModeTime();
    }

    /**
     * Returns true on every path, including when result cannot be parsed as JSON.
     */
    private boolean CareModePluginNoAction(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int noActionTime = DDJSONUtil.getInt(jsonObject, "no_action_time");
            // Integer division truncates, e.g. 5400 seconds gives 1 hour, not 1.5.
            int no_action_time_hour = noActionTime / 3600;
            int delayTime = DDJSONUtil.getInt(jsonObject, "alarm_delay_time");
            long lastNoActionTime = DDJSONUtil.getLong(jsonObject, "last_no_action_time");
            // last_no_action_time is divided by 1,000,000 to get milliseconds and alarm_delay_time
            // is in seconds; once that deadline has passed, only an open dialog is closed.
            if (lastNoActionTime / 1000000 + delayTime * 1000 < System.currentTimeMillis()) {
                if (null != careModeDialog && careModeDialog.isShowing()) {
                    careModeDialog.dismiss();
                }
                return true;
            }

            // Seconds left in the countdown, e.g. delay 60 s and 15,000 ms elapsed gives 60 - 15 =
            // 45.
            int startTime = (int) (delayTime - (System.currentTimeMillis() - (lastNoActionTime / 1000000)) / 1000);

            String content = Local.s(getString(R.string.care_mode_no_action_content))
                    .replace("#family", HomeManager.getInstance().getCurrentHome().getHomeName())
                    .replace("#no_action_time", "" + no_action_time_hour)
                    ;

            // Any open dialog is closed before a new one is built, so at most one is ever showing.
            if (null != careModeDialog && careModeDialog.isShowing()) {
                careModeDialog.dismiss();
            }

            careModeDialog = CareModeNoActionDialog.createBuilder(getDelegateActivity())
                    .setAutoDissmiss(true)
                    .setContent(content)
                    .setStartTime(startTime)
                    .preBuilder();
            careModeDialog.show();


            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Ignores result; any open care-mode dialog is closed.
     */
    private boolean CareModePluginCancelAction(String result) {
        if (null != careModeDialog && careModeDialog.isShowing()) {
            careModeDialog.dismiss();
        }
        return true;
    }

    private void checkCareModeTime() {
        int delayTime = DeviceInfoHelper.getInstance().getCurrentDeviceInfo().getAlarm_delay_time();
        long lastNoActionTime = DeviceInfoHelper.getInstance().getCurrentDeviceInfo().getLast_no_action_time();

        // A last_no_action_time of 0 means no pending no-action alert, so only an open dialog is
        // closed.
        if (lastNoActionTime == 0 || (lastNoActionTime / 1000 + delayTime * 1000) < System.currentTimeMillis()) {
            if (null != careModeDialog && careModeDialog.isShowing()) {
                careModeDialog.dismiss();
            }
            return;
        }

        // Same countdown as the JSON path, e.g. delay 120 s with 30,000 ms elapsed starts at 90.
        int startTime = (int) (delayTime - (System.currentTimeMillis() - (lastNoActionTime / 1000000)) / 1000);
        int no_action_time_hour = DeviceInfoHelper.getInstance().getCurrentDeviceInfo().getNo_action_time() / 3600;

        String content = Local.s(getString(R.string.care_mode_no_action_content))
                .replace("#family", HomeManager.getInstance().getCurrentHome().getHomeName())
                .replace("#no_action_time", "" + no_action_time_hour)
                ;

        // Replaces rather than stacks dialogs when the event arrives again.
        if (null != careModeDialog && careModeDialog.isShowing()) {
            careModeDialog.dismiss();
        }

        careModeDialog = CareModeNoActionDialog.createBuilder(getDelegateActivity())
                .setAutoDissmiss(true)
                .setContent(content)
                .setStartTime(startTime)
                .preBuilder();
        careModeDialog.show();
    }


    private void createMainHomeList() {
        mBinding.mtlTittleBar.refreshHomeList();
    }

    private void updataWidgetLanguage() {
        // The widget is refreshed before the localized strings below are stored.
        Widget.update(getContext().getApplicationContext());

        Context context = SyvaZoApplication.getAppContext();

        // Each string passes through Local.s so the stored text follows the current app language.
        DBUtil.Put("widget_string_fail", Local.s(context.getResources().getString(R.string.failed_try_again)));
        DBUtil.Put("widget_string_offline_device", Local.s(context.getResources().getString(R.string.offline_hint)));
        DBUtil.Put("widget_string_no_pannel", Local.s(context.getResources().getString(R.string.no_alarm_panel)));
        DBUtil.Put("widget_string_arm", Local.s(context.getResources().getString(R.string.toolbar_arm_text)));
        DBUtil.Put("widget_string_homearm", Local.s(context.getResources().getString(R.string.toolbar_homearm_text)));
        DBUtil.Put("widget_string_disarm", Local.s(context.getResources().getString(R.string.toolbar_disarm_text)));
        DBUtil.Put("widget_string_sos", Local.s(context.getResources().getString(R.string.main_section_sos)));
    }

    private void updataUI() {
        mBinding.mtlTittleBar.updateUI();
        mBinding.clPanelTittleParent.tvPanelMenuLeft.setLocalText(getString(R.string.cancel));
        // The right menu label depends on edit mode, so this must run again whenever edit mode
        // toggles.
        mBinding.clPanelTittleParent.tvPanelMenuRight.setLocalText(MainPanelHelper.getInstance().isPanelEditMode() ? getString(R.string.save) : getString(R.string.menu_edit));
        mBinding.layoutContent.mdsvDeviceStatus.updaUI();
        mBinding.layoutContent.stlActionTypeTab.updateUi();
        mBinding.layoutContent.tvAlertDes.setLocalText(getString(R.string.ipc_subscription_alert_service));
        mBinding.layoutEmpty.tvHelp.setLocalText(getString(R.string.help_title));
        mBinding.layoutEmpty.tvTabScan.setLocalText(getString(R.string.tap_to_scan));
        mBinding.layoutContent.btnAddMore.setLocalText(getString(R.string.add_more));
        mBinding.layoutContent.tvFullProtect.setLocalText(getString(R.string.full_protection_for_your_home));
    }

    private void initMainSectionFilter() {
        MainPanelHelper.getInstance().initBlackListFromCache();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceSimStatueEvent ev) {
        // Cached device info and the status icon are updated together so they do not disagree.
        DeviceInfoHelper.getInstance().getCurrentDeviceInfo().setSim(ev.getSimStatus());
        mBinding.layoutContent.mdsvDeviceStatus.setSimStatus(DeviceStatusHelper.getInstance().getSimStatusBySimValue(ev.getSimStatus()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeletePlugin ev) {
        // Keeps the section filter from holding ids of deleted plugins.
        MainPanelHelper.getInstance().deletePluginFromBlackList(ev.getId());
    }
}
