/*
 * Runs the home screen. It has a header showing the state of the current home's alarm panel, an
 * arm/disarm/SOS toolbar, and a bottom sheet. The sheet's grid holds function, shortcut, door
 * sensor, camera, banner, add-more and padding sections. A NeedGetAllDeviceEvent reload picks the
 * panel off the main thread and waits on mFetchAddDeviceLock for the TuyaManager and IPCManager
 * fetches. It then lets refreshMainContentTypeWithData choose the layout and rebuild the sections.
 * Source lists pass through the MainPanelHelper blacklist into the section lists, and edit mode
 * shows every item so the blacklist can be saved again. While mLoadingDevices is set, plugin
 * updates wait for that rebuild.
 */
package com.syvazo.module.main.view;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import com.syvazo.caremode.CareModeNoActionDialog;
import com.syvazo.common.HomeManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dincore.common.IDeviceListChangeListener;
import com.syvazo.dincore.common.IDeviceStatusListener;
import com.syvazo.dinnet.databinding.MainFragmentNewBinding;
import com.syvazo.model.TuyaItem;
import com.syvazo.model.TuyaItemPlus;
import com.syvazo.model.panel.MainPanelFunctionItem;
import com.syvazo.model.panel.MainPanelHelper;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.addmore.view.AddMoreFragment;
import com.syvazo.module.addmore.view.AddMoreHelper;
import com.syvazo.module.family.view.CreateFamilyFragment;
import com.syvazo.module.main.adapter.MainBannerSection;
import com.syvazo.module.main.adapter.MainPanelAdapter;
import com.syvazo.module.main.adapter.MainPanelAddMoreSection;
import com.syvazo.module.main.adapter.MainPanelBaseSection;
import com.syvazo.module.main.adapter.MainPanelFunctionSection;
import com.syvazo.module.main.adapter.MainPanelPluginSection;
import com.syvazo.module.main.adapter.MainPanelShortcutSection;
import com.syvazo.module.settting.adapter.ipc.IpcItemSection;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.module.settting.ui.MotionDetectedPushDialog;
import com.syvazo.module.settting.ui.ScannerActivity;
import com.syvazo.module.settting.ui.WebViewActivity;
import com.syvazo.module_home.DinHome;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.api.IHomeCallBack;
import com.syvazo.panel.bean.device.PanelDevice;
import com.syvazo.panel.common.PanelParamsHelper;
import com.syvazo.permission.PermissionDialogUtil;
import com.syvazo.ui.MainTittleLayout;
import com.syvazo.ui.PanelItemDivider;
import com.syvazo.ui.device.BottomSheetBehaviorWithDisabledState;
import com.syvazo.ui.device.MainDeviceStatusView;
import com.syvazo.ui.device.NoScrollGridLayoutManager;
import com.syvazo.util.DDLog;
import com.syvazo.util.DensityUtils;
import com.syvazo.util.Local;
import com.syvazo.util.ModifyPluginInfoHelper;
import com.syvazo.util.NoAlphaItemAnimator;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.iget.m5.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import android.text.TextUtils;
import com.syvazo.common.IPCManager;
import com.syvazo.model.LanguageUpdataEvent;
import com.syvazo.model.UserDeviceListChangeEvent;
import com.syvazo.model.family.FamilyListChangeEvent;
import com.syvazo.module.main.adapter.MainPanelPaddingSection;
import com.syvazo.module.other.RestrictModelInputPhoneDialog;
import com.syvazo.module.settting.ui.MyFamilyFragment;
import com.syvazo.ui.device.DeviceStatusHelper;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DBUtil;
import com.syvazo.util.MapUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.syvazo.dincore.common.IDefaultCallBack;
import com.syvazo.model.CareModeNoActionEvent;
import com.syvazo.model.CloseAllDeviceEvent;
import com.syvazo.model.DeviceCmdEvent;
import com.syvazo.panel.operate.bean.event.DeviceResultEvent;
import com.syvazo.model.FamilyInfoUpdateEvent;
import com.syvazo.model.FamilySwitchEvent;
import com.syvazo.model.KnockToSosChange;
import com.syvazo.model.SOSFragmentShowEvent;
import com.syvazo.model.SOSevent;
import com.syvazo.model.SelfTestEvent;
import com.syvazo.model.UserPermissonUpdata;
import com.syvazo.model.UserUidChangeEvent;
import com.syvazo.panel.operate.bean.event.WebSocketEvent;
import com.syvazo.model.event.GetAllDeviceFinishedEvent;
import com.syvazo.model.event.NeedGetAllDeviceEvent;
import com.syvazo.model.event.UpdateFamilyPanelStateEvent;
import com.syvazo.model.family.FetchHomeListEvent;
import com.syvazo.module.iap.CloudStorageServiceHelper;
import com.syvazo.nova.Widget;
import com.syvazo.tuya.TuyaManager;
import com.syvazo.util.DeviceInfoHelper;
import com.syvazo.util.RandomStringUtils;
import java.util.List;
import android.graphics.Color;
import com.syvazo.http.DDSecretUtil;
import com.syvazo.model.RemoveSosFinish;
import com.syvazo.model.UnCloseDoorEntry;
import com.syvazo.module.settting.ui.DefineHomeArmFragment;
import com.syvazo.util.DDJSONUtil;
import com.syvazo.util.comparator.TuyaItemPlusComparator;
import com.google.gson.Gson;
import java.util.Collections;
import org.json.JSONException;
import com.syvazo.model.DeviceOnlineEvent;
import com.syvazo.model.SosStatusEntry;
import com.syvazo.model.event.DeviceOfflineEvent;
import com.syvazo.plugin.widget.model.CloseSmartWidgetEvent;
import android.content.Context;
import com.syvazo.SyvaZoApplication;
import com.syvazo.model.DeletePlugin;
import com.syvazo.panel.operate.bean.event.DeviceSimStatueEvent;
import com.syvazo.model.event.PanelUpgradeStateChangeEvent;
import android.util.Log;
import androidx.databinding.ViewDataBinding;
import com.syvazo.dscam.DsCamMultiFullPlayActivity;
import com.syvazo.dscam.timeline.MotionRecordTimelinePlayerActivity;
import com.syvazo.model.BleGetDeviceOnlineEvent;
import com.syvazo.model.CloseActivityEvent;
import com.syvazo.model.DoorbellCallPushEvent;
import com.syvazo.model.IPCMotionDetectedPushEvent;
import com.syvazo.model.PlayMotionDetectedRecordEvent;
import com.syvazo.model.ShowSuccessToastEvent;
import com.syvazo.module.doorbell.play.DsDoorbellPlayFocusModeActivity;
import com.syvazo.module.doorbell.play.DsDoorbellPlayFullscreenActivity;
import com.syvazo.module.ipc.common.video.IPCHeartLaiMotionRecordIJKPlayerActivity2;
import com.syvazo.module.ipc.heartlai.HeartLaiFullPlayActivity;
import com.syvazo.module.settting.ui.AdvancedSettingFragment;
import com.syvazo.module.settting.ui.BaseToastFragment;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.ActivityController;
import com.syvazo.util.DDSystemUtil;
import com.syvazo.dinsdk.DinSDKHelper;
import com.syvazo.dinsdk.ExecutorAction;
import com.syvazo.dscam.DsCamUtils;
import com.syvazo.model.AlertServicePlanUpdateEvent;
import com.syvazo.model.IPCAlertExhaustedEvent;
import com.syvazo.model.event.GetPluginQuantityEvent;
import com.syvazo.module.iap.IPCSubscriptionFragment;
import com.syvazo.module.settting.ui.IPCAlertExhaustedPushDialog;
import com.syvazo.module_heartlai.util.HeartLaiUtils;
import com.syvazo.panel.bean.device.DoorSensorDevice;
import com.syvazo.panel.bean.device.SmartPlugDevice;
import com.syvazo.config.APIKey;
import com.syvazo.config.LocalKey;
import com.syvazo.dscam.DsCamStatusChange;
import com.syvazo.model.event.IpcSyncTimezoneEvent;
import com.syvazo.module.ipc.heartlai.GoNetworkConfigFragmentEvent;
import com.syvazo.module.ipc.heartlai.event.HeartLaiConnectStatusChangeEvent;
import com.syvazo.module.ipc.heartlai.event.IPCDelEvent;
import com.syvazo.module.ipc.heartlai.event.IPCInfoChangeEvent;
import com.syvazo.module.settting.ui.ApStepHeartLaiIpcFragment;
import com.syvazo.tuya.event.TuyaListUpdateEvent;
import com.syvazo.util.NetworkCheckUtil;
import com.syvazo.util.PingUtil;
import com.syvazo.util.viewanimator.AnimationListener;
import com.syvazo.common.DinsafeAPI;
import com.syvazo.dincore.user.UserManager;
import com.syvazo.dscam.guide.DsCamGuideTipDialog;
import com.syvazo.dscam.guide.event.MotionFrequencyPushEvent;
import com.syvazo.dscam.guide.event.ShowDsCamGuideTipEvent;
import com.syvazo.model.GoMotionRecordListFragmentEvent;
import com.syvazo.model.event.HadLoginEvent;
import com.syvazo.model.event.HadLogoutEvent;
import com.syvazo.model.family.FcmAuthorityUpdatedEvent;
import com.syvazo.model.family.FcmIpcLowBatteryEvent;
import com.syvazo.model.family.FcmMemberDeleteEvent;
import com.syvazo.module.iap.BetaUserInviteSuccessEvent;
import com.syvazo.module.iap.ListBigBannerResponse;
import com.syvazo.module.ipc.common.video.global.motion.MotionDownloadManager;
import com.syvazo.module.settting.ui.IPCSosRecordListFragment;
import com.syvazo.module.settting.ui.event.NotificationLanguageChangeEvent;
import com.syvazo.module_home.bean.Home;
import com.syvazo.permission.event.CheckNotificationStateEvent;
import com.syvazo.permission.event.NeedPermissionEvent;
import java.util.HashSet;
import java.util.Set;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Besides being a fragment, this class is its own listener for several things: title bar clicks,
 * device status view clicks, commands and status from the panel and from home plugins (this is
 * passed to registerDeviceCallBack), device list changes from the home, home connection messages
 * (onMessage), and the global layout pass that sizes the bottom sheet's peek height.
 */
public class MainMiddleNewFragment extends BaseFragment implements MainTittleLayout.OnTittleLayoutClickListener,
        MainDeviceStatusView.OnDeviceStatusActionClickListener, IDeviceCallBack, IDeviceStatusListener, IDeviceListChangeListener, IHomeCallBack, ViewTreeObserver.OnGlobalLayoutListener {

    private String TAG = this.getClass().getSimpleName();

    /**
     * Span count of the panel grid. The span sizes in initPanelRecyclerView divide it evenly: 2
     * gives three cells per row, 3 gives two per row, and 6 fills a whole row.
     */
    public static final int                             PANEL_ROW_ITEM_COUNT     = 6;

    /**
     * Gap between panel grid cells, in dp. initPanelRecyclerView converts it to pixels with
     * DensityUtils.dp2px before building the PanelItemDivider.
     */
    private final int                                   PANEL_ITEM_DIVIDER_WIDTH_DP = 10;

    private final static long                            DURATION_MOTION_DIALOG_INTERVAL = 5000;

    /**
     * Slide offset at which the panel title and the sheet background reach full opacity. Below it
     * both scale linearly: an offset of 0.2 gives title alpha 0.5 and background alpha 127.
     */
    private final float                                 PANEL_ALPHA_PERCENT      = 0.4f;
    private final int                                   MAX_BLUR_VALUE           = 25;
    /**
     * Binding for main_fragment_new, created in onCreateView. Every view is reached through it, so
     * any handler that touches views depends on onCreateView having run first.
     */
    private MainFragmentNewBinding                      mBinding;

    /**
     * Sectioned adapter for the panel grid. Sections are looked up, added and removed by their
     * title string, so each title must be unique. The titles come from
     * MainPanelHelper.getSectionTittleByType, the string resources, or the literal "banner".
     */
    private MainPanelAdapter mPanelContentAdapter;
    /**
     * Behavior of the bottom sheet that holds the panel grid. Its state decides whether edit mode
     * may be entered (expanded only) and whether pull-to-refresh is allowed (collapsed only).
     */
    private BottomSheetBehaviorWithDisabledState<LinearLayout> mPanelBehavior;


    private final int LOADING_ITEM_COUNT    = 4;

    /**
     * Static, so every instance of this fragment shares it. It schedules the delayed network-error
     * dialog. Its pending callbacks are cleared in onDestroyView, when the websocket connects, and
     * before each new schedule in toShowNetWorkError.
     */
    private static Handler deviceOfflineDialogHandler                    = new Handler();

    /**
     * Lists backing the displayed sections. Each object is passed to its section's constructor
     * once and then refilled in place with clear() and add() on every rebuild, so the references
     * stay the same.
     */
    private ArrayList<MainPanelFunctionItem> mFunctionSectionList;
    private ArrayList<TuyaItemPlus> mShortcutSectionList;
    private ArrayList<TuyaItemPlus> mDoorSensorSectionList;
    private ArrayList<Device> mIpcSectionList;

    /**
     * Command map of the last plugin_state_change or TASK_DS_STATUS that arrived while
     * mLoadingDevices was true. A later one overwrites an earlier one. checkUpdatePluginStatus
     * replays it after the sections are rebuilt and then sets it back to null.
     */
    private Map mPluginStatusMap;
    /**
     * Every smart plug of the home plugin set, blacklisted ones included, built in
     * getHomePluginDevice. addShortcutSection adds these same objects to mShortcutSectionList, so
     * changing an item here also changes the displayed cell when it is shown.
     */
    private final ArrayList<TuyaItemPlus> smartPlugs = new ArrayList<>();
    /**
     * Every door sensor of the home plugin set, blacklisted ones included. addDoorSensorSection
     * adds these same objects to mDoorSensorSectionList.
     */
    private final ArrayList<TuyaItemPlus> doorSensors = new ArrayList<>();

    public static long mLastCmdTime    = 0;

    /**
     * Push payloads kept when the user acts on a call or motion alert from a home other than the
     * current one. motionDetectedData is read, and then cleared, by checkNeedHandlePushData once
     * the reload after the home switch finishes.
     */
    private JSONObject doorbellCallData;
    private JSONObject motionDetectedData;

    /**
     * Listeners for the devices listed by TuyaManager, built in initData. They are registered on
     * each such device every time updataTuyaSmartPluginList or updataTuyaColorLightList includes
     * it. They are separate from this fragment, which listens to the panel and to home plugins.
     */
    private IDeviceCallBack iDeviceCallBack;
    private IDeviceStatusListener iDeviceStatusListener;

    /**
     * At most one guide tip is kept. showDsCamGuideTip dismisses the previous one before showing a
     * new one, and SOSFragmentShowEvent dismisses it.
     */
    private Dialog dscamGuideTipDialog;

    /**
     * Grid layout manager whose scrolling is switched together with the sheet's draggability in
     * the changePanelDraggableState overloads.
     */
    private NoScrollGridLayoutManager mGridLayoutManager;

    /**
     * Header view and blur view for the current content type, set in changeMainContentType. Both
     * are null in the empty layout. onGlobalLayout measures the header to size the sheet's peek
     * height, and onSlide fades the blur view.
     */
    private LinearLayout mCurrentContentView;
    private View mCurrentBlurView;
    /**
     * Shared click handler for the shortcut and door sensor sections. initListener creates it, and
     * onCreateView calls initListener before initLoadingCardData, so the first shortcut section
     * already has a listener.
     */
    private MainPanelBaseSection.OnItemClickListener mSectionItemClickListener;

    private MotionDetectedPushDialog doorbellCallAlertDialog = null;
    private Dialog ipcMotionDetectionAlertDialog;
    /**
     * Panel device of the current home, or null when the home has none. It is reassigned on the
     * background reload thread. This fragment is registered on it as command callback and as
     * status listener.
     */
    private PanelDevice mPanelDevice;

    /**
     * Static monitor shared by all instances. It serializes NeedGetAllDeviceEvent reloads, and the
     * reload waits on it for the asynchronous TuyaManager and IPCManager fetch callbacks.
     */
    private static final byte[] mFetchAddDeviceLock   = new byte[0];
    /**
     * Set by CheckNotificationStateEvent on the posting thread, hence volatile.
     * refreshMainContentTypeWithData reads it once after a reload and clears it before checking
     * notification permission.
     */
    private volatile boolean mCheckNotificationPermission = false;
    /**
     * Care mode countdown dialog. Each new countdown dismisses the showing one first, so at most
     * one is visible.
     */
    CareModeNoActionDialog careModeDialog;

    /**
     * True only between onOfflineModeClick sending the SIM card request and its get_simcard_info
     * reply. The reply is handled only while the flag is set, and handling it clears the flag.
     */
    private boolean selfOperate;

    /**
     * Time of the last UserPermissonUpdata that was handled. A later event within 1000 ms of it is
     * dropped.
     */
    private long lastPermissionUpdateTime;
    /**
     * True from the start of a NeedGetAllDeviceEvent reload until refreshMainContentTypeWithData
     * ends it. It is volatile because the background reload writes it and main-thread handlers
     * read it to hold off plugin updates and section rebuilds.
     */
    private volatile boolean mLoadingDevices;
    private AlertDialog mNetWorkErrorDialog;

    /**
     * The *DeviceList fields cache the devices TuyaManager returned (see updateTuyaPluginCache).
     * The matching *List fields hold the display items built from them, blacklisted ones excluded
     * unless edit mode is on.
     */
    ArrayList<TuyaItemPlus> mTuyaSmartPluginList = new ArrayList<>();
    ArrayList<Device> mTuyaSmartPluginDeviceList = new ArrayList<>();
    ArrayList<TuyaItemPlus> mTuyaColorLightList = new ArrayList<>();
    ArrayList<Device> mTuyaColorLightDeviceList = new ArrayList<>();

    /**
     * Time the motion alert dialog was last shown. handIPCMotionDetected ignores new motion pushes
     * for 5000 ms after it while that dialog is still showing.
     */
    private long lastMotionDialogShowedTimeMillis = 0;
    /**
     * Set when a network-error dialog is scheduled, so another user_network_error does not
     * schedule a second one. It is cleared only when the dialog's OK button is pressed.
     */
    private boolean isShowNetWorkError = false;

    public static MainMiddleNewFragment newInstance() {
        MainMiddleNewFragment fragment       = new MainMiddleNewFragment();

        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_new, container, false);

        // Sticky subscribers receive any pending sticky event during this call. Their handlers
        // remove the event, so it is shown only once.
        EventBus.getDefault().register(this);
        DinSDK.getHomeInstance().addHomeStatusCallback(this);
        initListener();
        initData();
        initPanel();
        initPanelRecyclerView();

        // Until data arrives the empty layout is shown. Passing the empty type turns the scan
        // controls on, so the next call hides them again.
        changeMainContentType(MainPanelHelper.MAIN_CONTENT_TYPE_EMPTY);
        changeMainContentEmptyScanVisible(false);
        initLoadingCardData();
        initMainSectionFilter();
        initAlertService();
        // One full redraw after the loading placeholders and blacklist are set up. updataUI then
        // applies the localized texts.
        mPanelContentAdapter.notifyDataSetChanged();
        updataUI();
        return mBinding.getRoot();
    }

    /**
     * Does nothing for a logged-out user or one who already granted notification permission;
     * otherwise it shows the permission dialog. It is reached only through the
     * mCheckNotificationPermission flag after a reload.
     */
    private void checkNotificationPermission() {
        if (!DinSDK.getUserInstance().isLogin()) {
            return;
        }

        if (PermissionDialogUtil.hasNotificationPermission(getMainActivity())) {
            return;
        }

        PermissionDialogUtil.showNeedNotificationPermissionDialog(getMainActivity());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mPanelDevice) {
            mPanelDevice.destory();
        }
        DinSDK.getHomeInstance().removeHomeStatueCallback(MainMiddleNewFragment.this);
        DinSDK.getHomeInstance().unRegisterDeviceListChangeListener(this);

        EventBus.getDefault().unregister(this);

        if (null != deviceOfflineDialogHandler) {
            deviceOfflineDialogHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mBinding.mtlTittleBar.setTittleClickListener(this);
        // The dark overlay appears when the title bar's popup opens (onOpenPopupWindow). Tapping
        // it closes the device-switch dialog.
        mBinding.mainFragmentBlackView.setOnClickListener(view -> mBinding.mtlTittleBar.hideChangeDeviceDialog());

        mBinding.layoutContent.mdsvDeviceStatus.setOnDeviceStatusActionClickListener(this);

        // Locks the panel while the home is refreshed. The lock is lifted at the end of the
        // NeedGetAllDeviceEvent reload, or in the failure branch of FamilyInfoUpdateEvent.
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            DDLog.i(TAG, "OnRefreshing......");
            changePanelDraggableState(false);
            HomeManager.getInstance().refreshFamilyInfo();
        });

        // Clicks are ignored in edit mode, where a tap toggles visibility instead. Shortcut cells
        // (section type 1) need an admin or user level. Door sensor cells (type 2) need admin.
        // positionInSection indexes the list the section was built on.
        mSectionItemClickListener = new MainPanelBaseSection.OnItemClickListener() {
            @Override
            public void onItemClick(String sectionTittle, boolean isEditMode, View clickView, int positionInSection) {
                DDLog.i(TAG, "On section item click, section: " + sectionTittle + ", position: " + positionInSection);

                if (isEditMode) {
                    // 编辑模式下，点击Item不处理
                    DDLog.i(TAG, "编辑模式下，点击Item不处理");
                    return;
                }

                int sectionType = MainPanelHelper.getInstance().getSectionTypeByTittle(getContext(), sectionTittle);
                if (1 == sectionType) {

                    // Any level other than ADMIN or USER is refused here, with nothing shown to
                    // the user.
                    if (LocalKey.ADMIN != HomeManager.getInstance().getCurrentHome().getLevel() &&
                            LocalKey.USER != HomeManager.getInstance().getCurrentHome().getLevel()) {
                        DDLog.e(TAG, "访客不能点击ShortCutItem");
                        return;
                    }

                    // Works as an index only because the shortcut section was built on
                    // mShortcutSectionList and is rebuilt whenever that list changes.
                    TuyaItemPlus clickItem = mShortcutSectionList.get(positionInSection);
                    // Three routes: items from TuyaManager open their own settings page, AskPlug
                    // items fetch plugin details first, and other plugs open the generic plugin
                    // editor.
                    if (clickItem.isTuya()) {
                        // 涂鸦插排/彩灯, 需要进插排设置页面
                        ModifyPluginInfoHelper.getInstance().modifyTuyaPluginInfo(clickItem.isTuyaColorLight(),
                                getMainActivity(), clickItem.getId(), clickItem.getName());
                    } else if(clickItem.isAskPlug()){
                        // AskPlug需要先请求插件详情
                        Device device = DinHome.getInstance().getDevice(clickItem.getId());
                        if (device != null) {

                            // The detail reply arrives in onPluginCmdCallBack as
                            // get_plugin_detail. That handler closes this loading view and opens
                            // the matching editor.
                            showTimeOutLoadinFramgmentWithErrorAlert();
                            device.submit(PanelParamsHelper.getPluginDetail());
                        } else {
                            DDLog.e(TAG ,"Empty smart plug");
                            showErrorToast();
                        }

                    }else {
                        // 非涂鸦插排/彩灯
                        ModifyPluginInfoHelper.getInstance().modifyPluginInfo(getMainActivity(), clickItem.getDecodeid(),
                                clickItem.getId(), clickItem.getName(), true, true);
                    }
                } else if (2 == sectionType) {
                    // Only ADMIN may open door sensor settings; every other level is refused here.
                    if (LocalKey.ADMIN != HomeManager.getInstance().getCurrentHome().getLevel()) {
                        DDLog.e(TAG, "非管理员不能进入门磁设置页");
                        return;
                    }

                    TuyaItemPlus clickItem = mDoorSensorSectionList.get(positionInSection);
                    // Category 10 items take the same detail-request route as AskPlug smart plugs.
                    // Any other category opens the editor directly.
                    if (10 == clickItem.getCategory()) {
                        // 先请求插件详情
                        Device device = DinHome.getInstance().getDevice(clickItem.getId());
                        if (device != null) {
                            showTimeOutLoadinFramgmentWithErrorAlert();
                            device.submit(PanelParamsHelper.getPluginDetail());
                        } else {
                            DDLog.e(TAG ,"Empty smart plug");
                            showErrorToast();
                        }
                    } else {
                        ModifyPluginInfoHelper.getInstance().modifyPluginInfo(getMainActivity(), clickItem.getDecodeid(), clickItem.getId(), clickItem.getName(), true);
                    }
                } else {
                    DDLog.e(TAG, "暂未处理该类型的item点击事件");
                }
            }

        };

        mBinding.layoutEmpty.ivScan.setOnClickListener(v -> {
            DDLog.i(TAG, "On scan click.");

            // Scanning needs a home to add devices to. With an empty or null home list, the user
            // is sent to create a home first.
            if (HomeManager.getInstance().getHomeList() != null && HomeManager.getInstance().getHomeList().size() > 0) {
                ScannerActivity.startScan(getMainActivity(), false);
            } else {
                getMainActivity().addCommonFragment(CreateFamilyFragment.newInstance(null));
            }

        });

        mBinding.layoutEmpty.tvHelp.setOnClickListener(v -> {
            DDLog.i(TAG, "On help click.");
            getMainActivity().setNotNeedToLogin(true);
            startActivity(WebViewActivity.getStartIntent(getContext(), "https://help.example/scan_help"));
        });

        mBinding.layoutContent.btnAddMore.setOnClickListener(v -> {
            DDLog.i(TAG, "On add more click.");

            // In function mode 2 the add-more button opens the QR scanner directly instead of the
            // AddMoreFragment picker.
            if (2 == AddMoreHelper.getInstance().getFunctionMode()) {
                // 该模式下直接扫描二维码
                ScannerActivity.startScan(getMainActivity(), false);
            } else {
                getMainActivity().addCommonFragment(AddMoreFragment.newInstance());
            }
        });

        // Unregistered in onDestroyView.
        DinSDK.getHomeInstance().registerDeviceListChangeListener(this);
    }

    /**
     * Asks for one peek-height calculation at the next layout pass. onGlobalLayout removes the
     * listener after computing, so each call computes once. In the empty layout there is no
     * content view, so nothing is registered.
     */
    private void listenAndInitPanelOffset() {
        DDLog.i(TAG, "listenAndInitPanelOffset");

        if (null == mCurrentContentView) {
            return;
        }

        mCurrentContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * The sheet starts collapsed with its title invisible and its background fully transparent.
     * onSlide fades both in as the sheet is pulled up.
     */
    private void initPanel() {
        DDLog.i(TAG, "initPanel");
        // Set panel tittle bar text and listener
        mBinding.clPanelTittleParent.tvPanelMenuLeft.setText(Local.s(getString(R.string.cancel)));
        mBinding.clPanelTittleParent.tvPanelMenuLeft.setOnClickListener(v -> cancelPanelEditMode());
        mBinding.clPanelTittleParent.tvPanelMenuRight.setOnClickListener(v -> {
            if (MainPanelHelper.getInstance().isPanelEditMode()) {
                savePanelEditMode();
            } else {
                enterPanelEditMode();
            }
        });

        mPanelBehavior =
                (BottomSheetBehaviorWithDisabledState) BottomSheetBehaviorWithDisabledState.from(mBinding.bottomPanel);
        mPanelBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        mBinding.clPanelTittleParent.clPanelTittle.setAlpha(0f);
        mBinding.bottomPanel.getBackground().setAlpha(0);
        mBinding.clPanelTittleParent.clPanelTittle.setVisibility(View.INVISIBLE);

        mPanelBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                DDLog.d(TAG, "onSlide, state: " + newState);
                if (BottomSheetBehavior.STATE_COLLAPSED == newState) {
                    if (null != mCurrentBlurView) {
                        mCurrentBlurView.setVisibility(View.GONE);
                    }
                    mBinding.mtlTittleBar.setBlurViewVisibility(false);
                }

                if(BottomSheetBehavior.STATE_COLLAPSED == newState){
                    mBinding.refreshLayout.setEnableRefresh(true);
                    mBinding.clPanelTittleParent.clPanelTittle.setVisibility(View.INVISIBLE);
                }else{
                    mBinding.refreshLayout.setEnableRefresh(false);
                    mBinding.clPanelTittleParent.clPanelTittle.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                if (BottomSheetBehavior.STATE_COLLAPSED != mPanelBehavior.getState()) {
                    mBinding.mtlTittleBar.setBlurViewVisibility(true);
                    mBinding.mtlTittleBar.setBlurViewAlpha((float) (Math.cos((1 + slideOffset) * Math.PI) / 2) + 0.5f);
                }
                if(null != mCurrentBlurView) {
                    mCurrentBlurView.setAlpha((float) (Math.cos((1 + slideOffset) * Math.PI) / 2) + 0.5f);
                }

                // Title and background reach full opacity once the offset passes
                // PANEL_ALPHA_PERCENT; below it they scale with offset / 0.4.
                if (slideOffset > PANEL_ALPHA_PERCENT) {
                    mBinding.clPanelTittleParent.clPanelTittle.setAlpha(1f);
                    mBinding.bottomPanel.getBackground().setAlpha(255);
                } else {
                    mBinding.clPanelTittleParent.clPanelTittle.setAlpha(slideOffset / PANEL_ALPHA_PERCENT);
                    mBinding.bottomPanel.getBackground().setAlpha((int)(255 * (slideOffset / PANEL_ALPHA_PERCENT)));
                }

                // The content blur view is made visible on the first slide frame of a drag, and
                // hidden again in onStateChanged when the sheet collapses.
                if (null != mCurrentBlurView && View.VISIBLE != mCurrentBlurView.getVisibility()
                        && BottomSheetBehavior.STATE_DRAGGING == mPanelBehavior.getState()) {
                    mCurrentBlurView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Returns true only when the mode actually changed. It refuses when the sheet is not fully
     * expanded or the mode is already the requested one. Callers rebuild the sections only on
     * true, so repeated taps do nothing.
     */
    private boolean setPanelEditMode(boolean isEdit) {
        DDLog.d(TAG, "setPanelEditMode, isEdit: " + isEdit);

        if (BottomSheetBehavior.STATE_EXPANDED != mPanelBehavior.getState()) {
            DDLog.e(TAG, "Can't edit when panel is not on expanded.");
            return false;
        }

        if (MainPanelHelper.getInstance().isPanelEditMode() == isEdit) {
            DDLog.e(TAG, "Old panel edit mode is same with new, do nothing.");
            return false;
        }

        if (isEdit) {
            mBinding.clPanelTittleParent.tvPanelMenuLeft.setVisibility(View.VISIBLE);
            mBinding.clPanelTittleParent.tvPanelMenuRight.setText(Local.s(getString(R.string.save)));
        } else {
            mBinding.clPanelTittleParent.tvPanelMenuLeft.setVisibility(View.GONE);
            mBinding.clPanelTittleParent.tvPanelMenuRight.setText(Local.s(getString(R.string.menu_edit)));
        }
        MainPanelHelper.getInstance().setPanelEditMode(isEdit);

        return true;
    }

    /**
     * Leaves edit mode without saving. The rebuild filters items by the stored blacklist and sets
     * each shown item's flag to true, so visibility toggles that were never saved are thrown away.
     */
    private void cancelPanelEditMode() {
        DDLog.d(TAG, "cancelPanelEditMode");

        if (!setPanelEditMode(false)) {
            return;
        }

        removeAllSectionWithoutFunction();
        addAllSectionWithoutFunction(false);

        changePanelDraggableState(true);
    }

    /**
     * Saves visibility choices as the new blacklist. Edit mode is turned off first, so
     * updateTuyaListViewWithPluginCache reads isPanelEditMode as false and filters against the
     * list just stored. For example, three shortcuts with one hidden write that one id.
     */
    private void savePanelEditMode() {
        DDLog.d(TAG, "savePanelEditMode");

        if (!setPanelEditMode(false)) {
            return;
        }

        JSONArray newBlackList = new JSONArray();
        for (TuyaItemPlus plugin: mShortcutSectionList) {
            if (!plugin.isShow()) {
                newBlackList.put(plugin.getId());
            }
        }
        for (TuyaItemPlus doorSensor: mDoorSensorSectionList) {
            if (!doorSensor.isShow()) {
                newBlackList.put(doorSensor.getId());
            }
        }
        for (Device device: mIpcSectionList) {
            // Cameras keep their choice in device info under isSelected. A device that has no such
            // key counts as selected, so it stays shown.
            boolean isSelected = DeviceHelper.getBoolean(device, "isSelected", true);
            if (!isSelected) {
                newBlackList.put(device.getId());
            }
        }

        MainPanelHelper.getInstance().updateBlackList(newBlackList);

        updateTuyaListViewWithPluginCache(false);
        removeAllSectionWithoutFunction();
        addAllSectionWithoutFunction(false);

        changePanelDraggableState(true);
    }

    /**
     * Rebuilds the sections with blacklisted items included and their show flags set. The sheet
     * itself is locked in place, but the grid can still scroll so every item can be reached.
     */
    private void enterPanelEditMode() {
        DDLog.d(TAG, "enterPanelEditMode");

        if (!setPanelEditMode(true)) {
            return;
        }

        removeAllSectionWithoutFunction();
        addAllSectionWithoutFunction(true);

        changePanelDraggableState(false, true);
    }

    /**
     * Creates the four section lists once. The add and remove methods later refill them in place.
     */
    private void initPanelRecyclerView() {
        DDLog.i(TAG, "initPanelRecyclerView");

        mFunctionSectionList = new ArrayList<>();
        mShortcutSectionList = new ArrayList<>();
        mDoorSensorSectionList = new ArrayList<>();
        mIpcSectionList = new ArrayList<>();

        mPanelContentAdapter = new MainPanelAdapter();

        mGridLayoutManager = new NoScrollGridLayoutManager(getContext(), PANEL_ROW_ITEM_COUNT);

        // Maps each adapter position to a width out of 6 spans. Headers, cameras, add-more and the
        // banner take a full row. Function cells take 2, so three share a row. Shortcut and plugin
        // cells take 3, so two share a row. Any other section, such as padding, takes 1.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mPanelContentAdapter.getSectionItemViewType(position) == SectionedRecyclerViewAdapter.VIEW_TYPE_HEADER) {
                    return 6;
                }

                Section section = mPanelContentAdapter.getSectionForPosition(position);
                if (section instanceof MainPanelFunctionSection) {
                    return 2;
                } else if (section instanceof MainPanelShortcutSection || section instanceof MainPanelPluginSection) {
                    return 3;
                } else if (section instanceof IpcItemSection || section instanceof MainPanelAddMoreSection) {
                    return 6;
                } else if (section instanceof MainBannerSection) {
                    return 6;
                } else {
                    return 1;
                }
            }
        });
        mBinding.rvPanelContent.setLayoutManager(mGridLayoutManager);
        mBinding.rvPanelContent.setAdapter(mPanelContentAdapter);

        // 自定义分割线
        PanelItemDivider panelItemDivider = new PanelItemDivider(getActivity(), getResources().getColor(R.color.transparent), DensityUtils.dp2px(getContext(), PANEL_ITEM_DIVIDER_WIDTH_DP));
        mBinding.rvPanelContent.addItemDecoration(panelItemDivider);
        mBinding.rvPanelContent.setItemAnimator(new NoAlphaItemAnimator());
    }

    @Override
    public void initData() {
        super.initData();
        //所有设备的状态监听器
        iDeviceStatusListener = new IDeviceStatusListener() {
            @Override
            public void online(String deviceId) {
                // Looks the device up again by id. A device that is no longer in the home is
                // ignored.
                final Device device = DinSDK.getHomeInstance().getDevice(deviceId);
                if (null == device) {
                    return;
                }

                String subType = device.getSubCategory();

                if (subType.equals("02")) {
                    updataTuyaColorLightStatus(device);
                } else if (subType.equals("01")) {
                    updataTuyaSmartPluginStatus(device);
                } else {
                    return;
                }

                //更新捷径item的状态
                int position = findIndexInTargetList(mShortcutSectionList, device.getId());
                if (position >= 0) {
                    mPanelContentAdapter.notifyItemChangedInSection(MainPanelHelper.getInstance().getSectionTittleByType(getContext(), MainPanelHelper.SECTION_TYPE_SHORTCUT), position);
                }
            }

            @Override
            public void offline(String deviceId, String error) {
                final Device device = DinSDK.getHomeInstance().getDevice(deviceId);
                if (null == device) {
                    return;
                }

                String subType = device.getSubCategory();

                if (subType.equals("02")) {
                    updataTuyaColorLightStatus(device);
                } else if (subType.equals("01")) {
                    updataTuyaSmartPluginStatus(device);
                } else {
                    return;
                }

                //更新捷径item的状态
                int position = findIndexInTargetList(mShortcutSectionList, device.getId());
                if (position >= 0) {
                    mPanelContentAdapter.notifyItemChangedInSection(MainPanelHelper.getInstance().getSectionTittleByType(getContext(), MainPanelHelper.SECTION_TYPE_SHORTCUT), position);
                }
            }
        };

        //所有设备的命令执行回调
        iDeviceCallBack = new IDeviceCallBack() {
            @Override
            public void onCmdCallBack(final String deviceId, final String cmd, final Map map) {
                final Device device = DinSDK.getHomeInstance().getDevice(deviceId);
                if (null == device) {
                    return;
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        switch (cmd) {
                            case "tuya_set_on":

                                // Only subcategory "01" is a smart plug; every other device here
                                // is handled as a color light.
                                if (device.getSubCategory().equals("01")) {
                                    updataTuyaSmartPluginStatus(device);
                                } else {
                                    updataTuyaColorLightStatus(device);
                                }
                                //更新捷径item的状态
                                int position = findIndexInTargetList(mShortcutSectionList, device.getId());
                                if (position >= 0) {
                                    mPanelContentAdapter.notifyItemChangedInSection(MainPanelHelper.getInstance().getSectionTittleByType(getContext(), MainPanelHelper.SECTION_TYPE_SHORTCUT), position);
                                }
                                break;

                            case "set_name":
                                int itemPosition = findIndexInTargetList(mShortcutSectionList, device.getId());
                                if (itemPosition >= 0) {
                                    String name = (String) MapUtils.get(device.getInfo(), "name", "");
                                    mShortcutSectionList.get(itemPosition).setName(name);
                                    mPanelContentAdapter.notifyItemChangedInSection(MainPanelHelper.getInstance().getSectionTittleByType(getContext(), MainPanelHelper.SECTION_TYPE_SHORTCUT), itemPosition);
                                }
                                break;

                            default:
                                break;
                        }

                    }
                });
            }
        };
    }

    /**
     * 功能设备
     * <p>
     * Function data only type 0, only one 0
     */
    private void initFunctionData() {
        DDLog.i(TAG, "initFunctionData");
        MainPanelHelper.getInstance().initFunctionData(mFunctionSectionList);

        String sectionTittle = MainPanelHelper.getInstance().getSectionTittleByType(getContext(), MainPanelHelper.SECTION_TYPE_FUNCTION);
        mPanelContentAdapter.removeSection(sectionTittle);

        if (mFunctionSectionList.size() > 0) {
            mPanelContentAdapter.addSection(sectionTittle, new MainPanelFunctionSection(getMainActivity(), sectionTittle, mFunctionSectionList));
        }
    }

    /**
     * 用于临时显示一些监测项目
     * 监测项目暂没有数据，暂时显示placeholder
     * <p>
     * Max loading view is 4.
     */
    private void initLoadingCardData() {
        DDLog.i(TAG, "initLoadingCardData");

        // Fills the shortcut list with up to four placeholder items, which the first rebuild
        // replaces with real ones.
        MainPanelHelper.getInstance().initLoadingItemData(mShortcutSectionList, 4);

        if (mShortcutSectionList.size() <= 0) {
            DDLog.i(TAG, "don't show loaidng item.");
            return;
        }

        String sectionTittle = MainPanelHelper.getInstance().getSectionTittleByType(getContext(), MainPanelHelper.SECTION_TYPE_SHORTCUT);

        if (mShortcutSectionList.size() > 0) {
            mPanelContentAdapter.addSection(sectionTittle, new MainPanelShortcutSection(getMainActivity(), sectionTittle, mShortcutSectionList, mSectionItemClickListener));
        } else {
            mPanelContentAdapter.removeSection(sectionTittle);
        }
    }

    /**
     * 移除除了功能区以外的所有section
     */
    private void removeAllSectionWithoutFunction() {
        DDLog.d(TAG, "removeAllSectionWithoutFunction");
        int[] sectionTypes = MainPanelHelper.getInstance().getAllSectionTypesWithoutFunction();
        for (int i = sectionTypes.length - 1; i >= 0; i--) {
            mPanelContentAdapter.removeSection(MainPanelHelper.getInstance().getSectionTittleByType(getContext(), sectionTypes[i]));
        }

        mPanelContentAdapter.removeSection(getResources().getString(R.string.section_tittle_add_more));

        mPanelContentAdapter.removeSection(getResources().getString(R.string.section_tittle_padding));
    }

    /**
     * Clears every section, function and banner included. refreshMainContentTypeWithData uses it
     * when the home has no panel, cameras or TuyaManager devices.
     */
    private void removeAllSection() {
        DDLog.d(TAG, "removeAllSection");
        mPanelContentAdapter.removeAllSections();
        mPanelContentAdapter.notifyDataSetChanged();
    }

    /**
     * 按排序增加除功能区以外的所有section
     */
    private void addAllSectionWithoutFunction(boolean showBlackPlugin) {
        DDLog.d(TAG, "addAllSectionWithoutFunction, showBlackPlugin: " + showBlackPlugin);
        int[] sectionTypes = MainPanelHelper.getInstance().getSectionTypesWithSort();

        for (int type : sectionTypes) {
            if (1 == type) {
                addShortcutSection(showBlackPlugin);
            } else if (2 == type) {
                addDoorSensorSection(showBlackPlugin);
            } else if (3 == type) {
                addIpcSection(showBlackPlugin);
            } else {
                DDLog.e(TAG, "Unhandle this section type: " + type);
            }
        }

        if (CommonDataUtil.getInstance().isHadPanel()) {
            Section addSection = new MainPanelAddMoreSection(getMainActivity());
            mPanelContentAdapter.addSection(getResources().getString(R.string.section_tittle_add_more), addSection);
        }

        Section paddingView = new MainPanelPaddingSection();
        mPanelContentAdapter.addSection(getResources().getString(R.string.section_tittle_padding), paddingView);
        mPanelContentAdapter.notifyDataSetChanged();
    }

    private void addShortcutSection(boolean showBlackPlugin) {
        DDLog.d(TAG, "addShortcutSection, showBlackPlugin: " + showBlackPlugin);
        String sectionTittle = MainPanelHelper.getInstance().getSectionTittleByType(getContext(), MainPanelHelper.SECTION_TYPE_SHORTCUT);
        // Built in this order: rebuilt TuyaManager smart plugs, then color lights, then the home
        // plugin plugs from smartPlugs.
        mShortcutSectionList.clear();

        updataTuyaSmartPluginList(mTuyaSmartPluginDeviceList, showBlackPlugin);
        updataTuyaColorLightList(mTuyaColorLightDeviceList, showBlackPlugin);

        mShortcutSectionList.addAll(mTuyaSmartPluginList);
        mShortcutSectionList.addAll(mTuyaColorLightList);

        // With smartPlugs {A, B} and B blacklisted, edit mode adds A shown and B hidden, while
        // normal mode adds only A.
        for (TuyaItemPlus item : smartPlugs) {
            if (showBlackPlugin) {
                item.setShow(!MainPanelHelper.getInstance().checkIsInBlackList(item.getId()));
                mShortcutSectionList.add(item);
            } else {
                if (!MainPanelHelper.getInstance().checkIsInBlackList(item.getId())) {
                    item.setShow(true);
                    mShortcutSectionList.add(item);
                }
            }
        }


        // An empty list removes the section instead of leaving an empty header.
        if (mShortcutSectionList.size() <= 0) {
            mPanelContentAdapter.removeSection(sectionTittle);
            DDLog.e(TAG, "Shortcut list is empty.");
            return;
        }

        // An existing section is reused, since it was built on this same list object; a new
        // section is created only the first time, or after the section was removed.
        Section shortcutSection = mPanelContentAdapter.getSection(sectionTittle);
        if (null == shortcutSection) {
            if (mShortcutSectionList.size() > 0) {
                shortcutSection = new MainPanelShortcutSection(getContext(), sectionTittle, mShortcutSectionList, mSectionItemClickListener);
                mPanelContentAdapter.addSection(sectionTittle, shortcutSection);
            }
        }
    }

    private void addDoorSensorSection(boolean showBlackPlugin) {
        DDLog.d(TAG, "addDoorSensorSection, showBlackPlugin: " + showBlackPlugin);
        String sectionTittle = MainPanelHelper.getInstance().getSectionTittleByType(getContext(), MainPanelHelper.SECTION_TYPE_DOOR_SENSOR);

        // Same filtering as the shortcut section, applied to the door sensor source list.
        mDoorSensorSectionList.clear();

        for (TuyaItemPlus item : doorSensors) {
            if (showBlackPlugin) {
                item.setShow(!MainPanelHelper.getInstance().checkIsInBlackList(item.getId()));
                mDoorSensorSectionList.add(item);
            } else {
                if (!MainPanelHelper.getInstance().checkIsInBlackList(item.getId())) {
                    item.setShow(true);
                    mDoorSensorSectionList.add(item);
                }
            }
        }

        if (mDoorSensorSectionList.size() <= 0) {
            mPanelContentAdapter.removeSection(sectionTittle);
            DDLog.e(TAG, "Shortcut list is empty.");
            return;
        }

        Section doorSensorSection = mPanelContentAdapter.getSection(sectionTittle);
        if (null == doorSensorSection) {
            if (mDoorSensorSectionList.size() > 0) {
                // Door sensors use MainPanelPluginSection, which the span lookup gives 3 spans, so
                // two share a row.
                doorSensorSection = new MainPanelPluginSection(getContext(), sectionTittle, mDoorSensorSectionList, mSectionItemClickListener);
                mPanelContentAdapter.addSection(sectionTittle, doorSensorSection);
            }
        }
    }

    private void addIpcSection(boolean showBlackPlugin) {
        DDLog.d(TAG, "addIpcSection, showBlackPlugin: " + showBlackPlugin);
        String sectionTittle = MainPanelHelper.getInstance().getSectionTittleByType(getContext(), MainPanelHelper.SECTION_TYPE_IPC);

        // Cameras come straight from IPCManager rather than from a source list kept here.
        mIpcSectionList.clear();

        for (Device ipcItem : IPCManager.getInstance().getAllDevice()) {
            if (showBlackPlugin) {
                boolean isSelected = !MainPanelHelper.getInstance().checkIsInBlackList(ipcItem.getId());
                // Edit mode writes each camera's visibility into its device info.
                // savePanelEditMode reads it back, treating a missing value as selected.
                ipcItem.getInfo().put("isSelected", isSelected);
                mIpcSectionList.add(ipcItem);
            } else {
                if (!MainPanelHelper.getInstance().checkIsInBlackList(ipcItem.getId())) {
                    mIpcSectionList.add(ipcItem);
                }
            }
        }


        if (mIpcSectionList.size() <= 0) {
            mPanelContentAdapter.removeSection(sectionTittle);
            DDLog.e(TAG, "Ipc list is empty.");
            return;
        }

        Section cameraSection = mPanelContentAdapter.getSection(sectionTittle);
        if (null == cameraSection) {
            if (mIpcSectionList.size() > 0) {
                // Camera cells are full width, since the span lookup gives IpcItemSection 6 spans.
                cameraSection = new IpcItemSection(getMainActivity(), sectionTittle, mIpcSectionList, true, true);
                mPanelContentAdapter.addSection(sectionTittle, cameraSection);
            }
        }
    }

    @Override
    public void onOpenPopupWindow() {
        DDLog.i(TAG, "onOpenPopupWindow");
        changePanelStateCollapsed();
        mBinding.mainFragmentBlackView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHidePopupWindow() {
        DDLog.i(TAG, "onHidePopupWindow");
        mBinding.mainFragmentBlackView.setVisibility(View.GONE);
    }

    @Override
    public void onUserIconClick() {
        DDLog.i(TAG, "onUserIconClick");
        if (!MainPanelHelper.getInstance().isUserEnable()) {
            DDLog.e(TAG, "当前情况下不能进入用户中心页");
            return;
        }

        changePanelStateCollapsed();
        ((MainActivity) getActivity()).smoothToUser();
    }

    @Override
    public void onSettingIconClick() {
        DDLog.i(TAG, "onSettingIconClick");
        if (!MainPanelHelper.getInstance().isSettingEnable()) {
            DDLog.e(TAG, "当前情况下不能进入设置页");
            return;
        }

        changePanelStateCollapsed();
        ((MainActivity) getActivity()).smoothToSetting();
    }

    @Override
    public void onFaimlyClick(int position) {
        DDLog.i(TAG, "onFamilyClick. index: " + position);

        showLoadingFragment(0);
        HomeManager.getInstance().changeFamily(position);
    }

    @Override
    public void onManageFamilyClick() {
        DDLog.i(TAG, "onManageFamilyClick");
        getDelegateActivity().addCommonFragment(MyFamilyFragment.newInstance());
    }

    @Override
    public void onRetryClick() {
        DDLog.i(TAG, "onRetryClick");
        //重连，刷新界面
        mBinding.refreshLayout.setEnableRefresh(false);
        HomeManager.getInstance().refreshFamilyInfo();
    }

    @Override
    public void onOfflineModeClick() {
        DDLog.i(TAG, "onOfflineModeClick");
        if (null == mPanelDevice) {
            DDLog.e(TAG, "Empty panel device");
            showErrorToast();
            return;
        }

        showTimeOutLoadinFramgmentWithErrorAlert();

        selfOperate = true;
        mPanelDevice.submit(PanelParamsHelper.getSimCardInfo());
    }

    /**
     * @param webPhone It can be empty string that get default phone from DB.
     */
    private void showConfirmPhoneDialog(String webPhone) {
        DDLog.i(TAG, "showConfirmPhoneDialog, webPhone: " + webPhone);

        String defaultPhone = webPhone;
        final String devicePhoneDbKey = "restrict_device_phone_" + CommonDataUtil.getInstance().getCurrentDeviceId();
        if (TextUtils.isEmpty(webPhone)) {
            //如果为空的话，尝试从DB里面去获取之前存有的电话号码
            defaultPhone = DBUtil.Str(devicePhoneDbKey);
            DDLog.d(TAG, "get default phone from DB, phone: " + defaultPhone);
        }

        RestrictModelInputPhoneDialog.createBuilder(getContext())
                .setCurrentPhone(defaultPhone)
                .setOKListener(new RestrictModelInputPhoneDialog.AlertClickCallback() {
                    @Override
                    public void onOkClick(RestrictModelInputPhoneDialog dialog, String phone) {
                        DDLog.i(TAG, "input phone: " + phone);
                        if (TextUtils.isEmpty(phone.trim())) {
                            DDLog.e(TAG, "the input phone is null");
                            return;
                        }

                        DBUtil.Put(devicePhoneDbKey, phone);
                        DDLog.d(TAG, "save phone: " + phone);

                        changeDeviceStateOfflineMode();
                    }

                    @Override
                    public void onCancelClick(RestrictModelInputPhoneDialog dialog) {

                    }
                })
                .preBuilder().show();
    }

    /**
     * 设备状态栏单击事件，可以进入设备详情页
     */
    @Override
    public void onDeviceStateViewRootClick() {
        //jumt into DeviceStatusDetailFragment
        if (LocalKey.ADMIN == HomeManager.getInstance().getCurrentHome().getLevel()) {
            getDelegateActivity().addCommonFragment(DeviceStatusDetailFragment.newInstance());
        }
    }

    /**
     * Ignored for an empty payload or while the panel is offline or upgrading. Charge, battery and
     * network type come from the ping JSON; Wi-Fi strength and SIM state come from panel info,
     * with defaults 3 and 0.
     */
    public void onPingUpdate(String ping) {
        DDLog.d(TAG, "onPingUpdate");
        if (TextUtils.isEmpty(ping) || !DeviceHelper.getBoolean(mPanelDevice, "isOnline", false) || DeviceHelper.getBoolean(mPanelDevice, "upgrading", false)) {
            DDLog.e(TAG, "主机离线或升级中，不能刷新Ping值");
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(ping);
            boolean ischarge = jsonObject.getBoolean("ischarge");
            int batterylevel = jsonObject.getInt("batterylevel");
            int nettype = jsonObject.getInt("nettype");
            // Its value is unused, but org.json's getString throws when the key is missing, so a
            // ping without ipaddr aborts the update through the catch.
            jsonObject.getString("ipaddr");
            int wifiRssi = DeviceHelper.getInt(mPanelDevice, "wifi_rssi", 3);
            int simState = DeviceHelper.getInt(mPanelDevice, "simStatus", 0);

            mBinding.layoutContent.mdsvDeviceStatus.setDeviceStatusNormal(
                    DeviceStatusHelper.getInstance().getNetStatusByNetworkValue(nettype),
                    DeviceStatusHelper.getInstance().getSimStatusBySimValue(simState),
                    wifiRssi, ischarge, batterylevel);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LanguageUpdataEvent event) {
        DDLog.d(TAG, "LanguageUpdataEvent");
        updataUI();
        updataWidgetLanguage();
        mPanelContentAdapter.notifyDataSetChanged();
    }

    @Deprecated
    @Subscribe
    public void onEvent(UserDeviceListChangeEvent event) {
        DDLog.i("login", "onEvent" + DBUtil.Num("current_device"));
        createMainHomeList();
        initDeviceStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FamilyListChangeEvent event) {
        // An empty home list switches to the empty layout. A non-empty one keeps the current
        // layout until a reload picks it.
        createMainHomeList();

        if (HomeManager.getInstance().getHomeList().size() <= 0) {
            changeMainContentType(MainPanelHelper.MAIN_CONTENT_TYPE_EMPTY);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FamilySwitchEvent event) {
        DDLog.i(TAG, "onEvent, FamilySwitchEvent, success: " + event.isSuccess());
        createMainHomeList();
        if (event.isSuccess()) {
            if (DinHome.getInstance().getCurrentHomeInfo() != null && DinHome.getInstance().getCurrentHomeInfo().getDevice() != null && !TextUtils.isEmpty(DinHome.getInstance().getCurrentHomeInfo().getDevice().getDeviceid())) {
                CommonDataUtil.getInstance().setCurrentPanelID(DinHome.getInstance().getCurrentHomeInfo().getDevice().getDeviceid());
            } else {
                CommonDataUtil.getInstance().setCurrentPanelID("");
            }

            changePanelStateCollapsed();
            IPCManager.getInstance().releaseAllDevice();
            TuyaManager.getInstance().releaseAllDevice();
            DBUtil.removeWidgetInfo();
            getMainActivity().showSOSLayout(false);
            Widget.update(getContext().getApplicationContext());
            EventBus.getDefault().post(new NeedGetAllDeviceEvent(true, true, true));
        } else {
            closeLoadingFragment();
            showErrorToast();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FamilyInfoUpdateEvent event) {
        DDLog.i(TAG, "onEvent, FamilyInfoUpdateEvent, success: " + event.isSuccess());
        if (event.isSuccess()) {
            createMainHomeList();
            if (DinHome.getInstance().getCurrentHomeInfo() != null && DinHome.getInstance().getCurrentHomeInfo().getDevice() != null && !TextUtils.isEmpty(DinHome.getInstance().getCurrentHomeInfo().getDevice().getDeviceid())) {
                CommonDataUtil.getInstance().setCurrentPanelID(DinHome.getInstance().getCurrentHomeInfo().getDevice().getDeviceid());
            } else {
                CommonDataUtil.getInstance().setCurrentPanelID("");
            }
            TuyaManager.getInstance().releaseAllDevice();
            DBUtil.removeWidgetInfo();
            Widget.update(getContext().getApplicationContext());
            EventBus.getDefault().post(new NeedGetAllDeviceEvent(true, true, true));
        } else {
            closeLoadingFragment();
            showErrorToast();
            mBinding.refreshLayout.finishRefresh();
            // 4: collapsed state of the bottom sheet
            if (4 == mPanelBehavior.getState()) {
                mBinding.refreshLayout.setEnableRefresh(true);
            }
            changePanelDraggableState(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(NeedGetAllDeviceEvent event) {
        DDLog.i(TAG, "NeedGetAllDeviceEvent");
        DBUtil.Put("widget_current_family_name", HomeManager.getInstance().getCurrentHome().getHomeName());
        DBUtil.Put("widget_family_level", HomeManager.getInstance().getCurrentHome().getLevel());
        CloudStorageServiceHelper.getInstance().fetchProductSchedules("", false);

        synchronized (mFetchAddDeviceLock) {
            // Held true until refreshMainContentTypeWithData finishes, so plugin events and
            // plugin-list callbacks that arrive meanwhile defer their rebuilds.
            mLoadingDevices = true;
            if (event.isRequestPanel()) {
                DDLog.i(TAG, "需要获取主机Device");
                try {
                    // The source lists are cleared on the UI thread. This is posted and runs at
                    // some point while this thread goes on to read the panel list.
                    getActivity().runOnUiThread(() -> {
                        smartPlugs.clear();
                        doorSensors.clear();
                    });

                    List<Device> deviceList = DinHome.getInstance().getDeviceByType("PANEL");
                    if (deviceList != null && deviceList.size() > 0) {
                        for (int i = 0; i < deviceList.size(); i++) {
                            // The first PanelDevice found becomes the panel. The previous one
                            // stops sending commands here before it is replaced.
                            if (deviceList.get(i) instanceof PanelDevice) {
                                if (mPanelDevice != null)
                                    mPanelDevice.unregisterDeviceCallBack(MainMiddleNewFragment.this);
                                mPanelDevice = (PanelDevice) deviceList.get(i);
                                EventBus.getDefault().post(new UpdateFamilyPanelStateEvent());
                                break;
                            }
                        }
                    } else {
                        if (mPanelDevice != null) {
                            mPanelDevice.unregisterDeviceCallBack(MainMiddleNewFragment.this);
                            mPanelDevice = null;
                        }
                    }

                    // Registers on the new panel, asks for its plugs and members, loads the home
                    // plugins into smartPlugs and doorSensors, and stores panel and user values
                    // for the widget.
                    if (mPanelDevice != null) {
                        CommonDataUtil.getInstance().setCurrentPanelID(mPanelDevice.getId());
                        mPanelDevice.registerDeviceCallBack(MainMiddleNewFragment.this);
                        mPanelDevice.registerDeviceStatusListener(MainMiddleNewFragment.this);

                        mPanelDevice.submit(PanelParamsHelper.getPlugsAndMembers());
                        getHomePluginDevice();

                        DBUtil.Put("widget_device_token", DeviceHelper.getString(mPanelDevice, "deviceToken", ""));
                        DBUtil.Put("widget_current_device_name", DeviceHelper.getString(mPanelDevice, "name", ""));
                        // Default 2 matches the value DisArmCallBackAction stores under
                        // service_status.
                        DBUtil.Put("service_status", DeviceHelper.getInt(mPanelDevice, "armStatus", 2));
                        DBUtil.Put("widget_device_status", DeviceHelper.getBoolean(mPanelDevice, "isOnline", false));
                        DBUtil.Put("widget_uid", DinSDK.getUserInstance().getUser().getUid());
                        DBUtil.SPut("widget_user_token", DinSDK.getUserInstance().getUser().getToken());
                        DBUtil.SPut("widget_home_id", HomeManager.getInstance().getCurrentHome().getHomeID());
                        Widget.update(getContext().getApplicationContext());
                    } else {
                        EventBus.getDefault().post(new UpdateFamilyPanelStateEvent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (event.isRequestTuya()) {
                DDLog.i(TAG, TAG + "-->需要获取涂鸦Device");
                // On success the display item lists are cleared and rebuilt from the fresh cache,
                // but no sections are rebuilt yet. Both outcomes must notify, or the wait below
                // would never return.
                TuyaManager.getInstance().fetchTuya(new IDefaultCallBack() {
                    @Override
                    public void onSuccess() {
                        mTuyaColorLightList.clear();
                        mTuyaSmartPluginList.clear();
                        updateTuyaPluginCache();
                        updateTuyaListViewWithPluginCache(false);
                        // notify() has to run while holding the monitor; the waiting thread
                        // released it by calling wait().
                        synchronized (mFetchAddDeviceLock) {
                            mFetchAddDeviceLock.notify();
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        synchronized (mFetchAddDeviceLock) {
                            mFetchAddDeviceLock.notify();
                        }
                    }
                });
                try {
                    DDLog.i(TAG, "等待获取Tuya结果");
                    // wait() releases mFetchAddDeviceLock so the callback's synchronized block can
                    // enter, and returns once that block calls notify().
                    mFetchAddDeviceLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }


            if (event.isRequestIpc()) {
                DDLog.i(TAG, "需要获取IPC Device");
                IPCManager.getInstance().fetchIPC(new IDefaultCallBack() {
                    @Override
                    public void onSuccess() {
                        // Connection to every fetched camera starts before the waiting reload is
                        // released.
                        IPCManager.getInstance().connectAllDevice();
                        synchronized (mFetchAddDeviceLock) {
                            mFetchAddDeviceLock.notify();
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        synchronized (mFetchAddDeviceLock) {
                            mFetchAddDeviceLock.notify();
                        }
                    }
                });
                try {
                    DDLog.i(TAG, "等待获取IPC结果");
                    mFetchAddDeviceLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        // The blacklist is reloaded from cache before the UI rebuild filters sections with it.
        initMainSectionFilter();
        DDLog.i(TAG, "即将切换到主线程更新页面");
        getActivity().runOnUiThread(() -> {
            // Order matters: refreshMainContentTypeWithData rebuilds the sections and clears
            // mLoadingDevices before checkUpdatePluginStatus replays a deferred plugin update into
            // them. The loading view is closed only when the reload included cameras.
            mBinding.refreshLayout.finishRefresh();
            // 4: collapsed state of the bottom sheet
            if (4 == mPanelBehavior.getState()) {
                mBinding.refreshLayout.setEnableRefresh(true);
            }
            changePanelDraggableState(true);

            refreshMainContentTypeWithData();

            checkNeedHandlePushData();

            if (event.isRequestIpc()) closeLoadingFragment();

            checkUpdatePluginStatus();

            initBannerData();
        });
    }

    /**
     * Replays the plugin state command stored while devices were loading, then drops it. A failure
     * is logged and the stored map is kept.
     */
    private void checkUpdatePluginStatus() {
        if (mPluginStatusMap != null && mPluginStatusMap.size() > 0) {
            try {
                DDLog.i(TAG, "checkUpdatePluginStatus");
                String resultStr = DeviceHelper.getString(mPluginStatusMap, "result", "");
                String cmd = DeviceHelper.getString(mPluginStatusMap, "cmd", "");
                updatePluginState(cmd, resultStr);
                mPluginStatusMap = null;
            } catch (Exception e) {
                DDLog.e(TAG, "Error on checkUpdatePluginStatus");
                e.printStackTrace();
            }
        }

    }

    /**
     * Chooses among three layouts. With a panel: the error header when offline, otherwise the
     * upgrading or normal header, plus SOS, badge, ready-to-arm and care mode checks. Without a
     * panel but with cameras or TuyaManager devices: the no-panel layout with all functions on.
     * Without any: the empty layout and no sections.
     */
    private void refreshMainContentTypeWithData() {
        if (CommonDataUtil.getInstance().isHadPanel()) {//有主机
            DDLog.i(TAG, "有主机");
            changeMainContentType(MainPanelHelper.MAIN_CONTENT_TYPE_PANEL);

            boolean online = DeviceHelper.getBoolean(mPanelDevice, "isOnline", false);
            boolean upgrading = DeviceHelper.getBoolean(mPanelDevice, "upgrading", false);
            if (!online) {//掉线
                changeDeviceStateErrorHadSim();
                initViewStateByPermission();
                removeAllSectionWithoutFunction();
                addAllSectionWithoutFunction(false);
            } else {//没掉线，等于在线状态
                if (upgrading) {//升级中
                    changeDeviceStatePanelUpgrading();
                } else {//没掉线没升级中，在线正常状态
                    changeDeviceStateNormal();
                }
                initViewStateByPermission();
                removeAllSectionWithoutFunction();
                addAllSectionWithoutFunction(false);
                i("adEntry sos:" + DeviceInfoHelper.getInstance().getCurrentDeviceInfo().isSos());
                // When the panel reports an active SOS, its details are requested; the
                // get_panel_sosinfo reply reaches onGetSOSStatus, which may open SOSFragment.
                if (DeviceHelper.getBoolean(mPanelDevice, "sos", false)) {
                    mPanelDevice.submit(PanelParamsHelper.getPanelSosInfo());
                } else {
                    getMainActivity().showSOSLayout(false);
                    getMainActivity().removeCommonFragment(SOSFragment.class.getName());
                }
                toUpdataUserBadge();
                // One-shot flag on the main activity: it is cleared before the ready-to-arm dialog
                // opens, so the dialog appears at most once per request.
                if (getMainActivity().isOpenDialogReadyToArm) {
                    getMainActivity().isOpenDialogReadyToArm = false;
                    showReadyToArmDialog();
                }
                //check careMode
                if (EventBus.getDefault().getStickyEvent(CareModeNoActionEvent.class) == null) {
                    checkCareModeTime();
                }
            }
        } else {//无主机
            DDLog.i(TAG, "没有主机");
            if ((IPCManager.getInstance().getAllDevice() != null && IPCManager.getInstance().getAllDevice().size() > 0)
                    || (mTuyaColorLightDeviceList != null && mTuyaColorLightDeviceList.size() > 0)
                    || (mTuyaSmartPluginDeviceList != null && mTuyaSmartPluginDeviceList.size() > 0)) {//有IPC或涂鸦设备，没有主机
                changeMainContentType(MainPanelHelper.MAIN_CONTENT_TYPE_NO_PANEL);
                initViewStateByPermission();
                removeAllSectionWithoutFunction();
                addAllSectionWithoutFunction(false);
                changeSettingUserFunctionEnable(true, true, true);
            } else {//没主机也没IPC
                changeMainContentType(MainPanelHelper.MAIN_CONTENT_TYPE_EMPTY);
                removeAllSection();
            }
        }
        // Ends the loading phase so plugin events update the UI directly again, and tells other
        // screens the reload has finished.
        mLoadingDevices = false;
        EventBus.getDefault().post(new GetAllDeviceFinishedEvent());
        if (mCheckNotificationPermission) {
            mCheckNotificationPermission = false;
            checkNotificationPermission();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FetchHomeListEvent event) {
        DDLog.i(TAG, "OnFetchHomeListEvent ");
        createMainHomeList();
        if (!event.isSuccess()) {
            showErrorToast();
            closeLoadingFragment();
        } else if (event.isSuccess() && HomeManager.getInstance().getHomeList().size() <= 0) {
            closeLoadingFragment();
            changeMainContentType(MainPanelHelper.MAIN_CONTENT_TYPE_EMPTY);
            DDLog.e(TAG, "Have no home now.");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseAllDeviceEvent ev) {
        mBinding.mtlTittleBar.hideChangeDeviceDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WebSocketEvent ev) {
        mBinding.mtlTittleBar.hideChangeDeviceDialog();
    }

    /**
     * No threadMode, so it runs on the posting thread.
     */
    @Subscribe
    public void onEventMainThread(SelfTestEvent event) {
        if (event.getCode().equals(SelfTestEvent.ARM_TASK)) {
            mBinding.layoutContent.stlActionTypeTab.toArm();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceResultEvent ev) {
        DDLog.d(TAG, "DeviceResultEvent, result: " + ev.getReslut());
        if ("SET_KNOCK_OVER_TO_SOS".equals(ev.getCmdType())) {

            boolean isKnock = DeviceInfoHelper.getInstance().getCurrentDeviceInfo().isKnock_over_to_sos();

            if (ev.getStatus() == 1) {
                String result = ev.getReslut().replace("\"", "");
                if ("1".equals(result))
                    EventBus.getDefault().post(new KnockToSosChange(true));
                else
                    EventBus.getDefault().post(new KnockToSosChange(false));

            } else {
                EventBus.getDefault().post(new KnockToSosChange(isKnock));
            }


        } else if (ev.getStatus() == 1) {
            if (!SetHomearmCallBackAction(ev)) {
                if (!SetSostextCallBackAction(ev)) {
                    DoorBellCallBackAction(ev);
                }
            }

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceCmdEvent ev) {
        if ("TASK_DISARM".equals(ev.getType())) {

            if (!TextUtils.isEmpty(ev.getMessageid())) {
                if (mPanelDevice != null) {
                    mPanelDevice.submit(PanelParamsHelper.operationArm(2, true));
                    return;
                }
            }

            mBinding.layoutContent.stlActionTypeTab.toDisArm();

        } else if ("TASK_ARM".equals(ev.getType())) {
            mBinding.layoutContent.stlActionTypeTab.toArm();
        }

    }


    @Subscribe
    public void onSosEvent(SOSevent soSevent) {//sos exit
        DDLog.d(TAG, "onSosEvent");
        mBinding.layoutContent.stlActionTypeTab.resetSos();
    }

    @Subscribe
    public void onSosEvent(SOSFragmentShowEvent soSevent) {
        DDLog.d(TAG, "SOSFragmentShowEvent");
        if (ipcMotionDetectionAlertDialog != null && ipcMotionDetectionAlertDialog.isShowing()) {
            ipcMotionDetectionAlertDialog.dismiss();
            ipcMotionDetectionAlertDialog = null;
        }
        if (dscamGuideTipDialog != null && dscamGuideTipDialog.isShowing()) {
            dscamGuideTipDialog.dismiss();
            dscamGuideTipDialog = null;
        }
    }

    @Subscribe
    public void onEventMainThread(UserUidChangeEvent event) {
        toUpdataUserBadge();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserPermissonUpdata ev) {
        DDLog.d(TAG, "UserPermissonUpdata");
        long current = System.currentTimeMillis();
        if (current - lastPermissionUpdateTime < 1000) return;
        lastPermissionUpdateTime = current;
        listenAndInitPanelOffset();
        onUserPermissionUpdate();

    }


    public void getTuyaAccount() {
        DDLog.d(TAG, "getTuyaAccount");
        // The two message id arguments are drawn separately, so they usually differ.
        CommonDataUtil.getInstance().loginTuya(RandomStringUtils.getMessageId(), RandomStringUtils.getMessageId(), DeviceInfoHelper.getInstance().getCurrentDeviceInfo().getTuya().getCountrycode(), true);
    }

    public void toGetTuyaPlugin(boolean autoRefresh) {
        // Fetch errors are ignored; the current item lists and sections stay as they were.
        DDLog.i(TAG, "toGetTuyaPlugin");
        TuyaManager.getInstance().fetchTuya(new IDefaultCallBack() {
            @Override
            public void onSuccess() {
                updateTuyaPluginCache();
                updateTuyaListViewWithPluginCache(autoRefresh);
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    /**
     * Replaces the cached device lists with what TuyaManager now holds. The display item lists are
     * not rebuilt here.
     */
    private void updateTuyaPluginCache() {
        mTuyaSmartPluginDeviceList.clear();
        mTuyaSmartPluginDeviceList.addAll(TuyaManager.getInstance().getTuyaPlugsList());
        mTuyaColorLightDeviceList.clear();
        mTuyaColorLightDeviceList.addAll(TuyaManager.getInstance().getTuyaBulbList());
        DDLog.i(TAG, "updateTuyaPluginCache-->plug size: " + mTuyaSmartPluginDeviceList.size() + " /bulb size: " + mTuyaColorLightDeviceList.size());
    }

    /**
     * Rebuilds the item lists from the cache using the current edit mode, so edit mode keeps
     * blacklisted items with their toggles. Sections pick up the new items only when autoRefresh
     * is true or at the next section rebuild.
     */
    public void updateTuyaListViewWithPluginCache(boolean autoRefresh) {
        DDLog.i(TAG, "updateTuyaListViewWithPluginCache");
        boolean showBlock = MainPanelHelper.getInstance().isPanelEditMode();
        updataTuyaSmartPluginList(mTuyaSmartPluginDeviceList, showBlock);
        updataTuyaColorLightList(mTuyaColorLightDeviceList, showBlock);
        if (autoRefresh) {
            removeAllSectionWithoutFunction();
            addAllSectionWithoutFunction(showBlock);
        }
    }



    /**
     * Each call builds new items, so earlier visibility toggles are replaced by the blacklist
     * values. Included devices get their status applied and both listeners registered, and the
     * result is sorted with TuyaItemPlusComparator.
     */
    private void updataTuyaSmartPluginList(final List<Device> datas, boolean showBlock) {
        mTuyaSmartPluginList.clear();
        for (int i = 0; i < datas.size(); i++) {
            TuyaItemPlus bean = new TuyaItemPlus(datas.get(i).getId(),
                    String.valueOf(MapUtils.get(datas.get(i).getInfo(), "name", "")),
                    12);
            if (showBlock || !MainPanelHelper.getInstance().checkIsInBlackList(bean.getId())) {
                boolean isInBlock = MainPanelHelper.getInstance().checkIsInBlackList(bean.getId());
                bean.setShow(!isInBlock);
                mTuyaSmartPluginList.add(bean);
                // Runs after the item is added, because the status method finds the item by id in
                // mTuyaSmartPluginList.
                updataTuyaSmartPluginStatus(datas.get(i));
                Device tuyaDevice = datas.get(i);
                tuyaDevice.registerDeviceStatusListener(iDeviceStatusListener);
                tuyaDevice.registerDeviceCallBack(iDeviceCallBack);
            }
        }
        if(mTuyaSmartPluginList.size()>0) {
            Collections.sort(mTuyaSmartPluginList, new TuyaItemPlusComparator());
        }
        DDLog.i(TAG, "updataTuyaSmartPluginList: " + mTuyaSmartPluginList.size());
    }

    private void updataTuyaColorLightList(final List<Device> datas, boolean showBlock) {
        mTuyaColorLightList.clear();
        for (int i = 0; i < datas.size(); i++) {
            TuyaItemPlus bean = new TuyaItemPlus(datas.get(i).getId(),
                    String.valueOf(MapUtils.get(datas.get(i).getInfo(), "name", "")),
                    5);
            if (showBlock || !MainPanelHelper.getInstance().checkIsInBlackList(bean.getId())) {
                boolean isInBlock = MainPanelHelper.getInstance().checkIsInBlackList(bean.getId());
                bean.setShow(!isInBlock);
                mTuyaColorLightList.add(bean);
                updataTuyaColorLightStatus(datas.get(i));
                Device tuyaDevice = datas.get(i);
                tuyaDevice.registerDeviceStatusListener(iDeviceStatusListener);
                tuyaDevice.registerDeviceCallBack(iDeviceCallBack);

            }
        }
        if(mTuyaColorLightList.size()>0) {
            Collections.sort(mTuyaColorLightList, new TuyaItemPlusComparator());
        }
        DDLog.i(TAG, "updataTuyaColorLightList: " + mTuyaColorLightList.size());
    }

    /**
     * Looks the device up by id among the smart plug items. A state of 1 means online, and then
     * isOn picks the on or off type. Any other state only marks the item offline and leaves its
     * type unchanged. Loading is marked finished in both cases.
     */
    private void updataTuyaSmartPluginStatus(Device data) {
        if(data == null){
            return;
        }
        TuyaItemPlus plugin = null;
        for(TuyaItemPlus tuyaItemPlus :mTuyaSmartPluginList){
            if(tuyaItemPlus.getId().equals(data.getId())){
                plugin = tuyaItemPlus;
                break;
            }
        }
        if (plugin == null) {
            DDLog.d("Tuya", "updataTuyaSmartPluginStatus-->plugin 为空: " + data.getId());
            return;
        }
        plugin.setLoadingStatus(TuyaItemPlus.LOADING_STATUS_SUCCESS);
        int state = (int) MapUtils.get(data.getInfo(), "state", -1);
        boolean isOnline = false;
        if (state == 1) {
            isOnline = true;
        }
        if (isOnline) {
            plugin.setOnline(true);
            boolean isOn = (boolean) MapUtils.get(data.getInfo(), "isOn", false);
            if (isOn) {
                plugin.setType(TuyaItem.TUYA_SMARTPLUGIN_ON);
            } else {
                plugin.setType(TuyaItem.TUYA_SMARTPLUGIN_OFF);
            }
        } else {
            plugin.setOnline(false);
        }
        DDLog.d(TAG, "updataTuyaSmartPluginStatus-->loading status: " + plugin.getLoadingStatus() + " /online?" + plugin.isOnline());
    }

    /**
     * Same logic as the smart plug status, applied to mTuyaColorLightList with the light on/off
     * types.
     */
    private void updataTuyaColorLightStatus(Device data) {
        if(data == null){
            return;
        }
        TuyaItemPlus plugin = null;
        for(TuyaItemPlus tuyaItemPlus :mTuyaColorLightList){
            if(tuyaItemPlus.getId().equals(data.getId())){
                plugin = tuyaItemPlus;
                break;
            }
        }
        if (plugin == null) {
            i("plugin 为空:" + data.getId());
            return;
        }
        plugin.setLoadingStatus(TuyaItemPlus.LOADING_STATUS_SUCCESS);
        int state = (int) MapUtils.get(data.getInfo(), "state", -1);
        boolean isOnline = false;
        if (state == 1) {
            isOnline = true;
        }
        if (isOnline) {
            plugin.setOnline(true);
            boolean isOn = (boolean) MapUtils.get(data.getInfo(), "isOn", false);
            if (isOn) {
                plugin.setType(TuyaItem.LIGHT_ON);
            } else {
                plugin.setType(TuyaItem.LIGHT_OFF);
            }
        } else {
            plugin.setOnline(false);
        }
    }


    /**
     * Puts the toolbar back to the panel's stored arm status: 1 sets home arm, 0 sets arm, and 2,
     * a missing value (default -1) or any other value sets disarm.
     */
    private void initDeviceStatus() {
        DDLog.d(TAG, "initDeviceStatus");
        int armStatus = DeviceHelper.getInt(mPanelDevice, "armStatus",-1);
        if (armStatus == 1) {
            mBinding.layoutContent.stlActionTypeTab.initHomeArm();
        } else if (armStatus == 0) {
            mBinding.layoutContent.stlActionTypeTab.initArm(false);
        } else if (armStatus == 2) {
            mBinding.layoutContent.stlActionTypeTab.initDisarm();
        } else {
            mBinding.layoutContent.stlActionTypeTab.initDisarm();
        }


    }



    /**
     * A result with a non-empty plugin list marks doors left open. If not forced, the plugin
     * details go onto the main activity, arm is applied and the ready-to-arm dialog opens. If
     * forced, only the user who sent the command sees the dialog, while others get the toolbar
     * reset. Without plugins, arm is applied directly.
     */
    private boolean newArmCallBackAction(String result, boolean isSelf, int alllV2Log) {
        try {
            Gson son = new Gson();
            JSONObject resultJson = new JSONObject(result);
            String plugins = DDJSONUtil.getString(resultJson, "plugins");
            if (!TextUtils.isEmpty(plugins)) {
                UnCloseDoorEntry.ResultBean resultBean = son.fromJson(result, UnCloseDoorEntry.ResultBean.class);
                if (resultBean.getPlugins().size() > 0) {

                    if (!resultBean.isForce()) {
                        if (!TextUtils.isEmpty(DDJSONUtil.getString(resultJson, "pluginid")))
                            getMainActivity().pluginId = DDJSONUtil.getString(resultJson, "pluginid");
                        if (!TextUtils.isEmpty(DDJSONUtil.getString(resultJson, "pluginname")))
                            getMainActivity().pluginName = DDJSONUtil.getString(resultJson, "pluginname");
                        if (!TextUtils.isEmpty(DDJSONUtil.getString(resultJson, "category")))
                            getMainActivity().category = DDJSONUtil.getString(resultJson, "category");
                        if (!TextUtils.isEmpty(DDJSONUtil.getString(resultJson, "subcategory")))
                            getMainActivity().subCategory = DDJSONUtil.getString(resultJson, "subcategory");
                        ArmCallBackAction(result, alllV2Log);
                        showReadyToArmDialog("TASK_ARM", resultBean);
                    } else {
                        if (isSelf) {
                            showReadyToArmDialog("TASK_ARM", resultBean);
                        } else {
                            initDeviceStatus();
                        }
                    }

                } else {
                    ArmCallBackAction(result, alllV2Log);
                }
            } else {
                ArmCallBackAction(result, alllV2Log);
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * The toolbar moves to armed only for the latest command with no queued backup operations
     * (alllV2Log of 0). The widget's service_status becomes 0 even when parsing fails.
     */
    private boolean ArmCallBackAction(String result, int alllV2Log) {
        try {
            JSONObject resultJson = new JSONObject(result);
            boolean isNewOperate = DDJSONUtil.getBoolean(resultJson, "is_latest_cmd");

            if (isNewOperate && alllV2Log == 0) {

                mBinding.layoutContent.stlActionTypeTab.initArm(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DBUtil.Put("service_status", 0);
        Widget.update(getContext().getApplicationContext());
        return true;
    }


    /**
     * For the latest command, a queue size of 0 also resets the toolbar, closes SOS and shows the
     * toast. The SOS layout is hidden, RemoveSosFinish is posted and the sound plays for every
     * latest command. service_status becomes 2 in every case.
     */
    private boolean DisArmCallBackAction(String result, boolean self, int allV2Log) {
        try {

            JSONObject resultJson = new JSONObject(result);
            boolean isNewOperate = DDJSONUtil.getBoolean(resultJson, "is_latest_cmd");

            if (isNewOperate) {
                if (allV2Log == 0) {
                    mBinding.layoutContent.stlActionTypeTab.initDisarm();
                    getMainActivity().removeCommonFragment(SOSFragment.class.getName());
                    getMainActivity().showTopToast(R.drawable.btn_disarm_sel, getString(R.string.disarm_toast));
                }
                getMainActivity().showSOSLayout(false);
                EventBus.getDefault().post(new RemoveSosFinish(self));
                mBinding.layoutContent.stlActionTypeTab.playSound(1, 1.0F, 1.0F, 0, 2, 1.0F);
            } else {
                i("ignore arm");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DBUtil.Put("service_status", 2);
        Widget.update(getContext().getApplicationContext());
        return true;
    }

    /**
     * Same branching as newArmCallBackAction, except that only the plugin id and name are copied
     * to the main activity.
     */
    private boolean newHomeArmCallBackAction(String result, boolean isSelf, int alllV2Log) {
        try {
            JSONObject resultJson = new JSONObject(result);
            String plugins = DDJSONUtil.getString(resultJson, "plugins");
            if (!TextUtils.isEmpty(plugins)) {
                Gson son = new Gson();
                UnCloseDoorEntry.ResultBean resultBean = son.fromJson(result, UnCloseDoorEntry.ResultBean.class);
                if (resultBean.getPlugins().size() > 0) {
                    if (!resultBean.isForce()) {
                        if (!TextUtils.isEmpty(DDJSONUtil.getString(resultJson, "pluginid")))
                            getMainActivity().pluginId = DDJSONUtil.getString(resultJson, "pluginid");
                        if (!TextUtils.isEmpty(DDJSONUtil.getString(resultJson, "pluginname")))
                            getMainActivity().pluginName = DDJSONUtil.getString(resultJson, "pluginname");
                        HomeArmCallBackAction(result, alllV2Log);
                        showReadyToArmDialog("TASK_HOMEARM", resultBean);
                    } else {
                        if (isSelf) {
                            showReadyToArmDialog("TASK_HOMEARM", resultBean);
                        } else {
                            initDeviceStatus();
                        }
                    }

                } else {
                    HomeArmCallBackAction(result, alllV2Log);
                }
            } else {
                HomeArmCallBackAction(result, alllV2Log);
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * The home arm sound plays for the latest command even when queued operations skip the toolbar
     * update. service_status becomes 1 in every case.
     */
    private boolean HomeArmCallBackAction(String result, int alllV2Log) {
        try {
            JSONObject resultJson = new JSONObject(result);
            boolean isNewOperate = DDJSONUtil.getBoolean(resultJson, "is_latest_cmd");
            if (isNewOperate) {
                if (alllV2Log == 0) {
                    mBinding.layoutContent.stlActionTypeTab.initHomeArm();
                }
                mBinding.layoutContent.stlActionTypeTab.playSound(1, 1.0F, 1.0F, 0, 0, 1.0F);

            } else {
                i("ignore arm");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DBUtil.Put("service_status", 1);
        Widget.update(getContext().getApplicationContext());
        return true;
    }

    /**
     * Shows the panel's power message, then redraws the battery from panel info, which is read
     * there rather than taken from this payload.
     */
    private boolean UppowerCallBackAction(String result) {
        try {
            JSONObject resultJson = new JSONObject(result);
            String content = DDJSONUtil.getString(resultJson, "message");
            AlertDialog.createBuilder(getDelegateActivity())
                    .setAutoDissmiss(true)
                    .setCanCancel(false)
                    .setContentColor(getResources().getColor(R.color.common_dialog_content))
                    .setBackgroundTint(Color.WHITE)
                    .setType(6)
                    .setOk(getResources().getString(R.string.send_email_confirm_text))
                    .setContent(content)
                    .preBuilder().show();

            mBinding.layoutContent.mdsvDeviceStatus.setBatteryStatus(DeviceHelper.getBoolean(mPanelDevice, "isCharge",false), DeviceHelper.getInt(mPanelDevice, "batteryLevel",0));
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Returns true for SET_HOMEARM even when the flag is not stored, so the caller's chain stops.
     * The flag is stored only while DefineHomeArmFragment is not open.
     */
    private boolean SetHomearmCallBackAction(DeviceResultEvent ev) {
        if ("SET_HOMEARM".equals(ev.getCmdType())) {
            if (!getDelegateActivity().isCommonFragmentExist(DefineHomeArmFragment.class.getName())) {
                DeviceInfoHelper.getInstance().getCurrentDeviceInfo().setHas_homearm_set(true);
                DeviceInfoHelper.getInstance().saveDeviceInfo();
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Returns true and stores the flag for SET_SOSTEXT; any other command returns false so the
     * next handler in the chain is tried.
     */
    private boolean SetSostextCallBackAction(DeviceResultEvent ev) {
        if ("SET_SOSTEXT".equals(ev.getCmdType())) {
            DeviceInfoHelper.getInstance().getCurrentDeviceInfo().setHas_sos_text_set(true);
            DeviceInfoHelper.getInstance().saveDeviceInfo();
        } else {
            return false;
        }
        return true;
    }

    /**
     * The dialog appears only when the password was changed by a different user, judged by
     * comparing userid with the logged-in uid.
     */
    private boolean SetPasswordCallBackAction(String result) {
        try {
            JSONObject resultJson = new JSONObject(result);
            String uid = DDJSONUtil.getString(resultJson, "userid");
            String content = DDJSONUtil.getString(resultJson, "message");
            if (!uid.equals(DinSDK.getUserInstance().getUser().getUid())) {
                AlertDialog.createBuilder(getDelegateActivity())
                        .setAutoDissmiss(true)
                        .setType(7)
                        .setContentColor(getResources().getColor(R.color.common_dialog_content))
                        .setBackgroundTint(Color.WHITE)
                        .setOk(getResources().getString(R.string.send_email_confirm_text))
                        .setContent(content)
                        .setOKListener(new AlertDialog.AlertOkClickCallback() {
                            @Override
                            public void onOkClick() {

                            }
                        })
                        .preBuilder().show();
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Shows the panel's low battery message. The method returns true in every case.
     */
    private boolean LowBatteryCallBackAction(String result) {
        try {
            JSONObject resultJson = new JSONObject(result);
            String content = DDJSONUtil.getString(resultJson, "message");
            AlertDialog.createBuilder(getDelegateActivity())
                    .setAutoDissmiss(true)
                    .setType(3)
                    .setContentColor(getResources().getColor(R.color.common_dialog_content))
                    .setBackgroundTint(Color.WHITE)
                    .setOk(getResources().getString(R.string.has_know))
                    .setContent(content)
                    .preBuilder().show();

            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return true;
        }
    }


    /**
     * Marks in panel info that a message was set. The result text is not read.
     */
    private boolean SetDeviceTextCallBackAction(String result) {
        if (mPanelDevice != null && mPanelDevice.getInfo() != null) {
            mPanelDevice.getInfo().put("isMessageSet", true);
        }
        return true;
    }

    /**
     * Acts only when operationCMD is EVENT_LOWERPOWER, passing the plugin id as the dialog
     * postfix. Any other command, or a parse failure, returns false.
     */
    private boolean EventLowerPowerCallBackAction(String result) {
        try {
            JSONObject resultJson = new JSONObject(result);
            String operateCmd = DDJSONUtil.getString(resultJson, "operationCMD");
            if ("EVENT_LOWERPOWER".equals(operateCmd)) {
                String content = DDJSONUtil.getString(resultJson, "message");
                String postfix = "";
                try {
                    postfix = DDJSONUtil.getString(resultJson, "pluginid");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                AlertDialog.createBuilder(getDelegateActivity())
                        .setAutoDissmiss(true)
                        .setContentColor(getResources().getColor(R.color.common_dialog_content))
                        .setBackgroundTint(Color.WHITE)
                        .setOk(getResources().getString(R.string.has_know))
                        .setPostfix(postfix)
                        .setType(4)
                        .setContent(content)
                        .preBuilder().show();
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Updates the plugin's online flag before showing the message. The postfix is sendid-stype
     * only when both are present, for example "12" and "ab" give "12-ab"; otherwise it stays
     * empty.
     */
    private boolean EventPluginLiveCallBackAction(String result) {
        updatePluginLivingState(result);
        try {
            JSONObject resultJson = new JSONObject(result);

            String content = DDJSONUtil.getString(resultJson, "message");
            String postfix = "";
            try {
                String sendId = DDJSONUtil.getString(resultJson, "sendid");
                String sType = DDJSONUtil.getString(resultJson, "stype");
                if (!TextUtils.isEmpty(sendId) && !TextUtils.isEmpty(sType))
                    postfix = sendId + "-" + sType;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            AlertDialog.createBuilder(getDelegateActivity())
                    .setAutoDissmiss(true)
                    .setContentColor(getResources().getColor(R.color.common_dialog_content))
                    .setBackgroundTint(Color.WHITE)
                    .setPostfix(postfix)
                    .setType(5)
                    .setOk(getResources().getString(R.string.has_know))
                    .setContent(content)
                    .preBuilder().show();
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Only the ADMIN level sees the doorbell image. The image key is turned into a signed download
     * link before the dialog shows. Parse errors are swallowed, and true is returned whenever the
     * command matched.
     */
    private boolean DoorBellCallBackAction(DeviceResultEvent ev) {
        if ("DOORBELL_CAPTURE".equals(ev.getCmdType())) {
            try {
                if (DeviceInfoHelper.getInstance().getCurrentDeviceInfo().getPermission() == LocalKey.ADMIN) {
                    JSONObject jsonObject = new JSONObject(ev.getReslut());
                    String key = DDJSONUtil.getString(jsonObject, "img");
                    String redirectUrl = DDSecretUtil.privateDownloadUrlWithDeadline("http://media.vendor.example/" + key);
                    getMainActivity().toShowDoorBellDialog(DDJSONUtil.getString(jsonObject, "message"), redirectUrl);
                    getMainActivity().setDoorBellImageUrl("");
                }
            } catch (JSONException e) {
            }

            return true;
        } else {
            return false;
        }
    }

    //Update online state when plugin is on or offline.
    private void updatePluginLivingState(String result) {
        // Online means operationCMD equals PLUGIN_ONLINE; any other command means offline. Plugin
        // type 3 is looked up among shortcuts and 111 among door sensors, matched by send id.
        // Other types and empty send ids are ignored.
        DDLog.i(TAG, "updatePluginLivingState, ev: " + result);

        try {
            JSONObject content = new JSONObject(result);
            String operatorCmd = DDJSONUtil.getString(content, "operationCMD");
            boolean isOnline = "PLUGIN_ONLINE".equals(operatorCmd) ? true : false;
            int pluginType = MainPanelHelper.getInstance().getAskPluginType(content);
            String sendId = DDJSONUtil.getString(content, "sendid");
            if (TextUtils.isEmpty(sendId)) {
                DDLog.e(TAG, "Sendid为空");
                return;
            }
            if (3 == pluginType) {
                updateOnlineStateShortCut(sendId, isOnline);
            } else if (111 == pluginType) {
                updateOnlineStateDoorSensor(sendId, isOnline);
            }

        } catch (Exception ex) {
            DDLog.e(TAG, "Error on updatePluginOnlineState");
            ex.printStackTrace();
        }
    }



    //Update online state for short cut.
    private boolean updateOnlineStateShortCut(String sendid, boolean isOnline) {
        // The displayed list is checked first so its cell can be redrawn. A blacklisted plug only
        // exists in smartPlugs and is updated there without a redraw. setNeedOnlineState(true)
        // makes the item carry an online state from now on.
        DDLog.i(TAG, "updateOnlineStateShortCut, sendid: " + sendid + ", online: " + isOnline);
        int findIndex = findIndexInTargetListBySendId(mShortcutSectionList, sendid);
        if (findIndex >= 0) {
            mShortcutSectionList.get(findIndex).setOnline(isOnline);
            mShortcutSectionList.get(findIndex).setNeedOnlineState(true);
            String shortcutTittle = MainPanelHelper.getInstance().getSectionTittleByType(getContext(), MainPanelHelper.SECTION_TYPE_SHORTCUT);
            mPanelContentAdapter.notifyItemChangedInSection(shortcutTittle, findIndex);
            DDLog.i(TAG, "Update plug online state.");
            return true;
        }

        findIndex = findIndexInTargetListBySendId(smartPlugs, sendid);
        if (findIndex >= 0) {
            smartPlugs.get(findIndex).setOnline(isOnline);
            smartPlugs.get(findIndex).setNeedOnlineState(true);
            DDLog.i(TAG, "Update plug online state in source list.");
            return true;
        }
        return false;
    }

    //Update online state for door sensor.
    private boolean updateOnlineStateDoorSensor(String sendid, boolean isOnline) {
        // Same two-step lookup as updateOnlineStateShortCut, over the door sensor section list and
        // then doorSensors.
        DDLog.i(TAG, "updateOnlineStateDoorSensor, sendid: " + sendid + ", online: " + isOnline);
        int findIndex = findIndexInTargetListBySendId(mDoorSensorSectionList, sendid);
        if (findIndex >= 0) {
            mDoorSensorSectionList.get(findIndex).setOnline(isOnline);
            mDoorSensorSectionList.get(findIndex).setNeedOnlineState(true);
            String doorTittle = MainPanelHelper.getInstance().getSectionTittleByType(getContext(), MainPanelHelper.SECTION_TYPE_DOOR_SENSOR);
            mPanelContentAdapter.notifyItemChangedInSection(doorTittle, findIndex);
            DDLog.i(TAG, "Update door sensor online state.");
            return true;
        }

        findIndex = findIndexInTargetListBySendId(doorSensors, sendid);
        if (findIndex >= 0) {
            doorSensors.get(findIndex).setOnline(isOnline);
            doorSensors.get(findIndex).setNeedOnlineState(true);
            DDLog.i(TAG, "Update door sensor online in source list.");
            return true;
        }
        return false;
    }


    /**
     * 更新配件开合状态
     */
    private void updatePluginState(String cmd, String ev) {
        DDLog.i(TAG, "updatePluginState, ev: " + ev);

        JSONObject jObj = null;
        JSONArray js = null;
        try {
            try {
                jObj = new JSONObject(ev);

                if ("TASK_DS_STATUS".equals(cmd)) {
                    String message = DDJSONUtil.getString(jObj, "message");

                    String postfix = "";
                    try {
                        JSONArray plugins = DDJSONUtil.getJSONarray(jObj, "plugins");
                        if (plugins != null && plugins.length() > 0) {
                            JSONObject plugin = (JSONObject) plugins.get(0);
                            postfix = DDJSONUtil.getString(plugin, "id");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (!TextUtils.isEmpty(message)) {
                        AlertDialog.createBuilder(getDelegateActivity())
                                .setAutoDissmiss(true)
                                .setContentColor(getResources().getColor(R.color.common_dialog_content))
                                .setType(2)
                                .setPostfix(postfix)
                                .setBackgroundTint(-1)
                                .setOk(getResources().getString(R.string.ok))
                                .setContent(message)
                                .preBuilder().show();
                    }
                }

                js = DDJSONUtil.getJSONarray(jObj, "plugins");
            } catch (Exception e) {
                // Parsing a bare array here lets the same loop handle both shapes of result.
                js = new JSONArray(ev);
            }
            if (js != null && js.length() > 0) {
                for (int i = 0; i < js.length(); i++) {
                    JSONObject itemJson = (JSONObject) js.get(i);
                    if (DDJSONUtil.has(itemJson, "enable")) {
                        String itemId = DDJSONUtil.getString(itemJson, "id");
                        boolean enable = DDJSONUtil.getBoolean(itemJson, "enable");

                        // 处理真实数据，更新界面
                        if (updatePluginStateDoorSensor(itemId, enable)) {
                            DDLog.i(TAG, "在DoorSensor中找到并更新状态");
                        }
                    }
                }
            }
        } catch (JSONException e) {
            DDLog.e(TAG, "Error on updatePluginState");
            e.printStackTrace();
        }
    }

    /**
     * Reads plugin_id and block from a plugin_configblock result. A result without a block key is
     * ignored.
     */
    private void updatePluginStateBlock(String reslut) {
        DDLog.i(TAG, "updatePluginStateBlock");
        try {
            JSONObject itemJson = new JSONObject(reslut);
            if (DDJSONUtil.has(itemJson, "block")) {
                // 处理真实数据，更新界面
                String itemId = DDJSONUtil.getString(itemJson, "plugin_id");
                int block = DDJSONUtil.getInt(itemJson, "block");
                if (updatePluginStateBlockDoorSensor(itemId, block)) {
                    DDLog.i(TAG, "在DoorSensor中找到并更新Block状态");
                }
            }
        } catch (JSONException e) {
            DDLog.e(TAG, "Error on updatePluginState");
            e.printStackTrace();
        }
    }

    /**
     * Returns false for an empty id, an unknown id, or a sensor whose stype has no ready-to-arm
     * state. Displayed sensors are updated and redrawn; blacklisted ones are updated only in
     * doorSensors.
     */
    private boolean updatePluginStateDoorSensor(String itemId, boolean enable) {
        DDLog.d(TAG, "updatePluginState, ID: " + itemId);

        if (TextUtils.isEmpty(itemId)) {
            DDLog.e(TAG, "pluginid empty.");
            return false;
        }

        // 门磁分组列表中查找
        int index = findIndexInTargetList(mDoorSensorSectionList, itemId);
        if (index >= 0) {
            if (!CommonDataUtil.getInstance().isPluginCanReady2Arm(mDoorSensorSectionList.get(index).getStype())) {
                DDLog.e(TAG, "当前DoorSensor没有开合状态, pluginId: " + itemId);
                return false;
            }

            mDoorSensorSectionList.get(index).setHaveApart(true);
            mDoorSensorSectionList.get(index).setApart(enable);

            // 设置页面更新
            String sectionTittle = MainPanelHelper.getInstance().getSectionTittleByType(getContext(), MainPanelHelper.SECTION_TYPE_DOOR_SENSOR);
            mPanelContentAdapter.notifyItemChangedInSection(sectionTittle, index);

            DDLog.i(TAG, "Update door sensor state.");
            return true;
        }

        // 如果分组列表中没有，就在全局列表中查找
        ArrayList<TuyaItemPlus> targetList = doorSensors;
        index = findIndexInTargetList(targetList, itemId);
        if (index >= 0) {
            if (!CommonDataUtil.getInstance().isPluginCanReady2Arm(targetList.get(index).getStype())) {
                DDLog.e(TAG, "当前DoorSensor没有开合状态2, pluginId: " + itemId);
                return false;
            }

            targetList.get(index).setHaveApart(true);
            targetList.get(index).setApart(enable);

            DDLog.i(TAG, "Update door sensor state in black list.");
            return true;
        }
        return false;
    }

    /**
     * After storing the block value, the open/closed flag is recomputed as: stype supports
     * ready-to-arm, or the item needs block. Displayed sensors are redrawn, and source-only ones
     * are updated silently.
     */
    private boolean updatePluginStateBlockDoorSensor(String itemId, int block) {
        DDLog.d(TAG, "updatePluginStateBlockDoorSensor, ID: " + itemId);
        if (TextUtils.isEmpty(itemId)) {
            DDLog.e(TAG, "plugin id empty.");
            return false;
        }

        // 门磁分组列表中查找
        int index = findIndexInTargetList(mDoorSensorSectionList, itemId);
        if (index >= 0) {

            mDoorSensorSectionList.get(index).setBlock(block);
            mDoorSensorSectionList.get(index).setHaveApart(CommonDataUtil.getInstance().isPluginCanReady2Arm(mDoorSensorSectionList.get(index).getStype()) || mDoorSensorSectionList.get(index).isNeedBlock());

            // 设置页面更新
            String sectionTittle = MainPanelHelper.getInstance().getSectionTittleByType(getContext(), MainPanelHelper.SECTION_TYPE_DOOR_SENSOR);
            mPanelContentAdapter.notifyItemChangedInSection(sectionTittle, index);

            DDLog.i(TAG, "Update door sensor block state.");
            return true;
        }

        // 如果分组列表中没有，就在源列表中查找
        ArrayList<TuyaItemPlus> targetList = doorSensors;
        index = findIndexInTargetList(targetList, itemId);
        if (index >= 0) {
            targetList.get(index).setBlock(block);
            targetList.get(index).setHaveApart(CommonDataUtil.getInstance().isPluginCanReady2Arm(targetList.get(index).getStype()) || targetList.get(index).isNeedBlock());

            DDLog.i(TAG, "Update door sensor block state in source list.");
            return true;
        }
        return false;
    }

    /**
     * Tries the plug lists first, then the door sensor lists, and stops at the first that finds
     * the id.
     */
    private void updatePluginName(String pluginName, String name) {
        DDLog.i(TAG, "updatePluginName, pluginId: " + pluginName + ", name: " + name);
        // 先从快捷分区列表中更新，再从门磁分区列表中更新
        boolean isSuccess = updatePluginNameFromShortcutSection(pluginName, name);

        if (isSuccess) {
            return;
        }

        isSuccess = updatePluginNameFromDoorSensorSection(pluginName, name);

        if (isSuccess) {
            return;
        }
    }

    /**
     * The source list is updated first so hidden plugs get the name too. Plugin info is then
     * saved, and the displayed item is updated and redrawn when present. Empty id or name returns
     * false.
     */
    private boolean updatePluginNameFromShortcutSection(String pluginId, String name) {
        DDLog.d(TAG, "updatePluginNameFromShortcutSection, name: " + name);

        if (TextUtils.isEmpty(pluginId) || TextUtils.isEmpty(name)) {
            return false;
        }

        boolean isSuccess = false;
        int index;

        if ((index = findIndexInTargetList(smartPlugs, pluginId)) >= 0) {
            smartPlugs.get(index).setName(name);
            isSuccess = true;

            DDLog.d(TAG, "updatePluginNameFromShortcutSection");
        }

        if (isSuccess) {
            // 保存配件数据
            DeviceInfoHelper.getInstance().saveHomePluginInfo();

            // 设置更新
            index = findIndexInTargetList(mShortcutSectionList, pluginId);
            if (index >= 0) {
                mShortcutSectionList.get(index).setName(name);
                mPanelContentAdapter.notifyItemChangedInSection(MainPanelHelper.getInstance().getSectionTittleByType(getContext(),
                        MainPanelHelper.SECTION_TYPE_SHORTCUT), index);
            }

            DDLog.i(TAG, "Update plug name.");
        }
        return isSuccess;
    }

    /**
     * Same as the shortcut rename, over doorSensors and the door sensor section.
     */
    private boolean updatePluginNameFromDoorSensorSection(String pluginId, String name) {
        DDLog.d(TAG, "updatePluginNameFromDoorSensorSection, name: " + name);

        if (TextUtils.isEmpty(pluginId) || TextUtils.isEmpty(name)) {
            return false;
        }

        boolean isSuccess = false;
        int index;

        if ((index = findIndexInTargetList(doorSensors, pluginId)) >= 0) {
            doorSensors.get(index).setName(name);
            isSuccess = true;

            DDLog.d(TAG, "updatePluginNameFromShortcutSection-door sensor list");
        }

        if (isSuccess) {
            // 保存配件数据
            DeviceInfoHelper.getInstance().saveHomePluginInfo();

            // 设置更新
            index = findIndexInTargetList(mDoorSensorSectionList, pluginId);
            if (index >= 0) {
                mDoorSensorSectionList.get(index).setName(name);
                mPanelContentAdapter.notifyItemChangedInSection(MainPanelHelper.getInstance().getSectionTittleByType(getContext(),
                        MainPanelHelper.SECTION_TYPE_DOOR_SENSOR), index);
            }

            DDLog.i(TAG, "Update door sensor name.");
        }
        return isSuccess;
    }

    /**
     * The new plug goes to the front of smartPlugs without re-sorting, then every non-function
     * section is rebuilt so the blacklist and edit mode apply. isAsk is only logged.
     */
    private void add2ShortcutSection(boolean isAsk, TuyaItemPlus newPlug) {
        DDLog.i(TAG, "add2ShortcutSection, isAsk: " + isAsk);

        if (newPlug == null || TextUtils.isEmpty(newPlug.getId())) {
            DDLog.e(TAG, "Empty plug data.");
            return;
        }

        // 全局列表中添加
        smartPlugs.add(0, newPlug);

        // 刷新分组列表，其中包括添加到分组中处理
        removeAllSectionWithoutFunction();
        addAllSectionWithoutFunction(MainPanelHelper.getInstance().isPanelEditMode());
    }

    /**
     * Removes the id from the blacklist first, then removes it from whichever source list holds
     * it. The first list that finds it saves the change and rebuilds the sections.
     */
    private void deletePlugin(String pluginId) {
        DDLog.i(TAG, "deletePlugin, pluginId: "+pluginId);

        // 删除黑名单中的数据
        MainPanelHelper.getInstance().deletePluginFromBlackList(pluginId);

        // 先从快捷功能分组中删除，再从门磁人体探测分组中删除
        boolean isSuccess = removeFromShortcutSection(pluginId);
        if (isSuccess) {
            return;
        }

        isSuccess = removeFromDoorSensorSection(pluginId);
        if (isSuccess) {
            return;
        }

    }

    /**
     * Removes only from smartPlugs. The rebuild then drops the item from the displayed list,
     * keeping edit mode if it is on.
     */
    private boolean removeFromShortcutSection(String pluginId) {
        if (TextUtils.isEmpty(pluginId)) {
            return false;
        }
        boolean isSuccess = false;

        int index;

        if ((index = findIndexInTargetList(smartPlugs, pluginId)) >= 0) {
            smartPlugs.remove(index);
            isSuccess = true;

            DDLog.d(TAG, "removeFromShortcutSection-source list");
        }
        if (isSuccess) {
            // 保存配件数据
            DeviceInfoHelper.getInstance().saveHomePluginInfo();

            // 刷新设置分组列表
            removeAllSectionWithoutFunction();
            addAllSectionWithoutFunction(MainPanelHelper.getInstance().isPanelEditMode());
        }

        return isSuccess;
    }

    private boolean removeFromDoorSensorSection(String pluginId) {
        DDLog.d(TAG, "removeFromDoorSensorSection, pluginId: "+pluginId);

        if (TextUtils.isEmpty(pluginId)) {
            return false;
        }
        boolean isSuccess = false;

        int index;

        if ((index = findIndexInTargetList(doorSensors, pluginId)) >= 0) {
            doorSensors.remove(index);
            isSuccess = true;

            DDLog.d(TAG, "removeFromDoorSensorSection-door sensor list");
        }

        if (isSuccess) {
            // 保存配件数据
            DeviceInfoHelper.getInstance().saveHomePluginInfo();

            // 刷新设置分组列表
            removeAllSectionWithoutFunction();
            addAllSectionWithoutFunction(MainPanelHelper.getInstance().isPanelEditMode());
        }

        return isSuccess;
    }


    /**
     * Same as add2ShortcutSection, for door sensors.
     */
    private void add2DoorSensorSection(boolean isAsk, TuyaItemPlus newDoorSensor) {
        DDLog.i(TAG, "add2DoorSensorSection, isAsk: " + isAsk);

        if (newDoorSensor == null || TextUtils.isEmpty(newDoorSensor.getId())) {
            DDLog.e(TAG, "Empty plug data.");
            return;
        }

        // 全局列表中添加
        doorSensors.add(0, newDoorSensor);

        // 刷新分组列表，其中包括添加到分组中处理
        removeAllSectionWithoutFunction();
        addAllSectionWithoutFunction(MainPanelHelper.getInstance().isPanelEditMode());
    }

    /**
     * The item is updated in smartPlugs. Its cell is redrawn only when it is currently in the
     * shortcut section, which holds the same object.
     */
    private void changeOldSmartPlugState(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String plugId = changeOldSmartPlugState(smartPlugs, jsonObject);
            int index = findIndexInTargetList(mShortcutSectionList, plugId);
            if (-1 < index) {
                mPanelContentAdapter.notifyItemChangedInSection(MainPanelHelper.getInstance().getSectionTittleByType(getContext(), MainPanelHelper.SECTION_TYPE_SHORTCUT), index);
                DDLog.i(TAG, "更新旧插座-刷新页面");
            }
        } catch (Exception e) {
            DDLog.e(TAG, "changeOldSmartPlugState-ERROR!!!!!!!!!");
        }
    }

    /**
     * The old plug format sends the enable value as a string, and "1" means on. The returned id is
     * null when no item matches or the inputs are empty.
     */
    private String changeOldSmartPlugState(ArrayList<TuyaItemPlus> srcList, JSONObject jsonObject) {
        if (srcList == null || srcList.size() == 0 || jsonObject == null) {
            return null;
        }

        try {
            for (int i = 0; i < srcList.size(); i++) {
                TuyaItemPlus item = srcList.get(i);
                if (item.getId().equals(DDJSONUtil.getString(jsonObject, "pluginid"))) {
                    if ("1".equals(DDJSONUtil.getString(jsonObject, "plugin_item_smart_plug_enable"))) {
                        item.setType(TuyaItem.SMARTPLUGIN_ON);
                    } else {
                        item.setType(TuyaItem.SMARTPLUGIN_OFF);
                    }
                    item.setLoadingStatus(TuyaItemPlus.LOADING_STATUS_SUCCESS);
                    DDLog.i(TAG, "更新旧插座开关状态");
                    return item.getId();
                }
            }
        } catch (Exception e) {
            DDLog.e(TAG, "changeOldSmartPlugState-ERROR!!!!!!!!!!!!!1");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The ask plug format sends the enable value as a number, and 1 means on. Otherwise it matches
     * changeOldSmartPlugState.
     */
    private String changeAskSmartPlugState(ArrayList<TuyaItemPlus> srcList, JSONObject jsonObject) {
        if (srcList == null || srcList.size() == 0 || jsonObject == null) {
            return null;
        }
        try {
            for (int i = 0; i < srcList.size(); i++) {
                TuyaItemPlus item = srcList.get(i);
                if (item.getId().equals(DDJSONUtil.getString(jsonObject, "pluginid"))) {
                    if (1 == DDJSONUtil.getInt(jsonObject, "plugin_item_smart_plug_enable")) {
                        item.setType(TuyaItem.SMARTPLUGIN_ON);
                    } else {
                        item.setType(TuyaItem.SMARTPLUGIN_OFF);
                    }
                    item.setLoadingStatus(TuyaItemPlus.LOADING_STATUS_SUCCESS);
                    DDLog.i(TAG, "更新ASK插座开关状态");
                    return item.getId();
                }
            }
        } catch (Exception e) {
            DDLog.e(TAG, "changeAskSmartPlugState-ERROR!!!!!!!!!!!!!1");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the first index whose send id equals sendId, or -1 for an empty list, an empty id or
     * no match.
     */
    private int findIndexInTargetListBySendId(ArrayList<TuyaItemPlus> srcList, String sendId) {
        if (srcList.size() <= 0 || TextUtils.isEmpty(sendId)) {
            return -1;
        }

        for (int i = 0; i < srcList.size(); i++) {
            if (sendId.equals(srcList.get(i).getSendid())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first index whose id equals id, or -1 for an empty list, an empty id or no
     * match. Every lookup by plugin id in this class goes through it.
     */
    private int findIndexInTargetList(ArrayList<TuyaItemPlus> srcList, String id) {
        if (srcList.size() <= 0 || TextUtils.isEmpty(id)) {
            return -1;
        }

        for (int i = 0; i < srcList.size(); i++) {
            if (id.equals(srcList.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Same flow as changeOldSmartPlugState(String), with the ask plug parser.
     */
    private void changeAskSmartPlugState(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String plugId = changeAskSmartPlugState(smartPlugs, jsonObject);
            int index = findIndexInTargetList(mShortcutSectionList, plugId);
            if (-1 < index) {
                mPanelContentAdapter.notifyItemChangedInSection(MainPanelHelper.getInstance().getSectionTittleByType(getContext(), MainPanelHelper.SECTION_TYPE_SHORTCUT), index);
                DDLog.i(TAG, "更新ASK插座-刷新页面");
            }
        } catch (Exception e) {
            DDLog.e(TAG, "changeOldSmartPlugState-ERROR!!!!!!!!!");
        }
    }


    /**
     * 显示Ready to Arm 页面
     */
    private void showReadyToArmDialog(String cmd, UnCloseDoorEntry.ResultBean mUnCloseDoorEntry) {
        DDLog.d(TAG, "showReadyToArmDialog");
        EventBus.getDefault().post(new CloseAllDeviceEvent());
        if (!getDelegateActivity().isFragmentInTop(SOSFragment.class.getSimpleName())) {
            if (getDelegateActivity().isFragmentInTop(ReadyToArmDialogFragment.class.getSimpleName())) {
                getDelegateActivity().popCommonFragment(true);
            }
            getDelegateActivity().addCommonFragment(ReadyToArmDialogFragment.newInstance(cmd, mUnCloseDoorEntry));
        }
    }

    /**
     * Uses the command stored on the main activity. Nothing is added when that command is empty.
     */
    private void showReadyToArmDialog() {
        EventBus.getDefault().post(new CloseAllDeviceEvent());
        if (!getDelegateActivity().isFragmentInTop(SOSFragment.class.getSimpleName())) {
            if (getDelegateActivity().isFragmentInTop(ReadyToArmDialogFragment.class.getSimpleName())) {
                getDelegateActivity().popCommonFragment(true);
            }
            if (!TextUtils.isEmpty(getMainActivity().readyToArmCmd)) {
                getDelegateActivity().addCommonFragment(ReadyToArmDialogFragment.newInstance(getMainActivity().readyToArmCmd));
            }

        }

    }

    public void toUpdataUserBadge() {
        DDLog.d(TAG, "toUpdataUserBadge");
        // Always clears the badge, whatever the user's state.
        mBinding.mtlTittleBar.changeUserBadgeStatus(false);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceOnlineEvent ev) {
        DDLog.i(TAG, "DeviceOnlineEvent");
        getMainActivity().reConnectWebSocket(false);
        showTimeOutLoadinFramgment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceOfflineEvent ev) {
        DDLog.i(TAG, "DeviceOfflineEvent");
        showToast(getString(R.string.offline_hint));
        onDeviceStateError();
        DBUtil.Put("widget_device_status", false);
        Widget.update(getContext().getApplicationContext());
    }


    /**
     * A null map hides the SOS layout. For an active alarm the time is divided by 1,000,000 (for
     * example 5,000,000,000 becomes 5,000) and stored with the SOS type as cmd in the static
     * SOSFragment.sosStatusEntry before SOSFragment opens. A care mode dialog is dismissed either
     * way.
     */
    private void onGetSOSStatus(Map<String, Object> map) {
        DDLog.d(TAG, "onGetSOSStatus");
        if (map == null) {
            getMainActivity().showSOSLayout(false);
            return;
        }

        SosStatusEntry sosStatusEntry = new SosStatusEntry();
        SosStatusEntry.ResultBean resultBean = new SosStatusEntry.ResultBean();

        resultBean.setIsdevice(DeviceHelper.getBoolean(map, "isdevice", false));
        resultBean.setSosalarm(DeviceHelper.getBoolean(map, "sosalarm", false));
        resultBean.setTime(DeviceHelper.getLong(map, "time", 0L));
        resultBean.setUid(DeviceHelper.getString(map, "uid", ""));
        resultBean.setPhoto(DeviceHelper.getString(map, "photo", ""));
        resultBean.setPluginid(DeviceHelper.getString(map, "pluginid", ""));
        resultBean.setPluginname(DeviceHelper.getString(map, "pluginname", ""));
        resultBean.setIntimidationmessage(DeviceHelper.getString(map, "intimidationmessage", ""));
        resultBean.setSubcategory(DeviceHelper.getString(map, "subcategory", ""));
        resultBean.setCategory(DeviceHelper.getString(map, "category", ""));
        resultBean.setSostype(DeviceHelper.getString(map, "sostype", ""));
        sosStatusEntry.setResult(resultBean);
        if (sosStatusEntry.getResult().isSosalarm()) {
            sosStatusEntry.getResult().setTime(sosStatusEntry.getResult().getTime() / 1000000L);
            sosStatusEntry.setCmd(sosStatusEntry.getResult().getSostype());
            SOSFragment.sosStatusEntry = sosStatusEntry;
            EventBus.getDefault().post(new CloseAllDeviceEvent());
            EventBus.getDefault().post(new CloseSmartWidgetEvent());
            getDelegateActivity().addCommonFragment(SOSFragment.newInstance());
        } else {
            getMainActivity().showSOSLayout(false);
        }
        if (careModeDialog != null && careModeDialog.isShowing()) {
            careModeDialog.dismiss();
        }
    }

    /**
     * Shows the offline header, changeDeviceStateErrorHadSim.
     */
    private void onDeviceStateError() {
        DDLog.e(TAG, "onDeviceStateError");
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

    /**
     * Any level above GUEST sees the add-more button.
     */
    private void updateAddMoreButtonVisible() {
        mBinding.layoutContent.btnAddMore.setVisibility(HomeManager.getInstance().getCurrentHome().getLevel() > LocalKey.GUEST ? View.VISIBLE : View.GONE);
    }

    /**
     * A GUEST gets no SOS button and the shorter toolbar height; other levels get both. The banner
     * section is added when missing and the function section is rebuilt, since both depend on
     * level.
     */
    private void initViewStateByPermission() {
        DDLog.i(TAG, "initViewStateByPermission");
        updateAddMoreButtonVisible();
        ViewGroup.LayoutParams layoutParams = mBinding.layoutContent.llToolbar.getLayoutParams();
        int permission = HomeManager.getInstance().getCurrentHome().getLevel();
        if (LocalKey.GUEST == permission) {
            changeDeviceToolbarStateByUserPermission(false);
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.main_toolbar_height_guest);
        } else {
            changeDeviceToolbarStateByUserPermission(true);
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.main_toolbar_height);
        }
        mBinding.layoutContent.llToolbar.setLayoutParams(layoutParams);

        addBannerSection();
        initFunctionData();
    }

    /**
     * Collapses the sheet and rebuilds every permission-dependent part, keeping edit mode if it is
     * on.
     */
    private void onUserPermissionUpdate() {
        DDLog.i(TAG, "onUserPermissionUpdate");
        changePanelStateCollapsed();
        initViewStateByPermission();
        removeAllSectionWithoutFunction();
        addAllSectionWithoutFunction(MainPanelHelper.getInstance().isPanelEditMode());
    }

    /**
     * Locks the panel and toolbar while loading. Settings stay reachable only when
     * DeviceInfoHelper's current device has the current id and is not offline. needNetRequest
     * starts a full reload.
     */
    private void changeDeviceStateLoading(boolean needNetRequest) {
        DDLog.i(TAG, "changeDeviceStateLoading, needNetRequest: " + needNetRequest);
        mBinding.layoutContent.mdsvDeviceStatus.setDeviceStatueLoadingAll();
        changePanelDraggableState(false);
        mBinding.layoutContent.stlActionTypeTab.setAlpha(0.5f);
        mBinding.layoutContent.stlActionTypeTab.setAllArmClickEnable(false);
        mBinding.layoutContent.stlActionTypeTab.setSosClickEnable(false);
        boolean settingEnable = DeviceInfoHelper.getInstance().getCurrentDeviceInfo() != null
                && CommonDataUtil.getInstance().getCurrentDeviceId().equals(DeviceInfoHelper.getInstance().getCurrentDeviceInfo().getDeviceId())
                && !DeviceInfoHelper.getInstance().getCurrentDeviceInfo().isDeviceOffline();
        changeSettingUserFunctionEnable(false, true, settingEnable);
        if (needNetRequest) {
            EventBus.getDefault().post(new NeedGetAllDeviceEvent(true, true, true));
        }
    }

    /**
     * Reverses changeDeviceStateLoading: ends the refresh and allows it again, unlocks the panel
     * and restores the toolbar.
     */
    private void changeDeviceStateLoadingFinished() {
        DDLog.i(TAG, "changeDeviceStateLoadingFinished");
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.setEnableRefresh(true);
        changePanelDraggableState(true);
        mBinding.layoutContent.stlActionTypeTab.setAlpha(1f);
        mBinding.layoutContent.stlActionTypeTab.setAllArmClickEnable(true);
        mBinding.layoutContent.stlActionTypeTab.setSosClickEnable(true);
    }

    /**
     * Draws the header from panel info, with defaults 0 and Wi-Fi 3 when a value is missing, and
     * enables the toolbar, functions, user and settings.
     */
    private void changeDeviceStateNormal() {
        DDLog.i(TAG, "changeDeviceStateNormal");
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
        changeSettingUserFunctionEnable(true, true, true);
    }

    /**
     * Marks the device offline and disables the toolbar and functions. User and settings stay
     * enabled so the panel can still be managed.
     */
    private void changeDeviceStateErrorNoSim() {
        DDLog.i(TAG, "changeDeviceStateErrorNoSim");
        DeviceInfoHelper.getInstance().getCurrentDeviceInfo().setDeviceOffline(true);
        mBinding.layoutContent.mdsvDeviceStatus.setDeviceStatusErrorNoSim();
        mBinding.layoutContent.stlActionTypeTab.setToolbarStatusDisable();
        mBinding.layoutContent.llToolbar.setAlpha(0.5f);
        changeSettingUserFunctionEnable(false, true, true);
    }

    /**
     * Same states as the no-SIM variant, with the SIM error header.
     */
    private void changeDeviceStateErrorHadSim() {
        DDLog.i(TAG, "changeDeviceStateErrorHadSim");
        DeviceInfoHelper.getInstance().getCurrentDeviceInfo().setDeviceOffline(true);
        mBinding.layoutContent.mdsvDeviceStatus.setDeviceStatusErrorSim();
        mBinding.layoutContent.stlActionTypeTab.setToolbarStatusDisable();
        mBinding.layoutContent.llToolbar.setAlpha(0.5f);
        changeSettingUserFunctionEnable(false, true, true);
    }

    /**
     * Tells other screens the upgrade state changed once the upgrading header is drawn.
     */
    private void changeDeviceStatePanelUpgrading() {
        DDLog.i(TAG, "changeDeviceStatePanelUpgrading");
        mBinding.layoutContent.mdsvDeviceStatus.setDeviceStatusPanelUpgrading();
        mBinding.layoutContent.stlActionTypeTab.setToolbarStatusDisable();
        mBinding.layoutContent.llToolbar.setAlpha(0.5f);
        changeSettingUserFunctionEnable(false, true, true);
        EventBus.getDefault().post(new PanelUpgradeStateChangeEvent());
    }

    /**
     * Offline mode keeps the arm buttons usable at full opacity, showing the arm status stored in
     * DeviceInfoHelper, while functions stay disabled.
     */
    private void changeDeviceStateOfflineMode() {
        DDLog.i(TAG, "changeDeviceStateOfflineMode");
        DeviceInfoHelper.getInstance().getCurrentDeviceInfo().setDeviceOffline(true);
        mBinding.layoutContent.mdsvDeviceStatus.setDeviceStatusOfflineMode();
        mBinding.layoutContent.stlActionTypeTab.setToolbarStatusEnable(false, DeviceStatusHelper.getInstance().getArmStatusByArmValue(DeviceInfoHelper.getInstance().getCurrentDeviceInfo().getArm_status()));
        mBinding.layoutContent.stlActionTypeTab.setAllArmClickEnable(true);
        mBinding.layoutContent.stlActionTypeTab.resetSos();
        mBinding.layoutContent.llToolbar.setAlpha(1f);
        changeSettingUserFunctionEnable(false, true, true);
    }

    /**
     * Sections read the function flag from MainPanelHelper when binding, so a full redraw is
     * needed for them to pick it up.
     */
    private void changeFunctionViewEnableState(boolean enable) {
        DDLog.i(TAG, "changeViewEnableState, enable: " + enable);
        MainPanelHelper.getInstance().setIsFunctionEnable(enable);
        mPanelContentAdapter.notifyDataSetChanged();
    }

    /**
     * Stores both flags in MainPanelHelper, which onUserIconClick and onSettingIconClick read, and
     * enables or disables the matching title bar icons.
     */
    private void changeSettingAndUserViewEnable(boolean userEnable, boolean settingEnable) {
        DDLog.i(TAG, "changeSettingAndUserViewEnable");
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
     * Lets the grid scroll while the sheet itself stays locked; edit mode uses this.
     */
    private void changePanelDraggableState(boolean draggable, boolean contentDraggable) {
        DDLog.d(TAG, "changePanelDraggable");
        mGridLayoutManager.setScrollEnabled(contentDraggable);
        mPanelBehavior.setDraggable(draggable);
    }

    /**
     * Scrolls to the top and collapses. cancelPanelEditMode then leaves edit mode only when
     * setPanelEditMode accepts it.
     */
    private void changePanelStateCollapsed() {
        mGridLayoutManager.scrollToPosition(0);
        mPanelBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        cancelPanelEditMode();
    }

    /**
     * The panel and no-panel types use different header and blur views and register a peek-height
     * pass. The empty type, or any other value, unregisters the layout listener, clears both
     * views, disables refresh and shows the empty page. Every type hides all blur views, then the
     * type is stored in MainPanelHelper.
     */
    private void changeMainContentType(int type) {
        DDLog.d(TAG, "changeMainContentType, type: " + type);
        switch (type) {
            case MainPanelHelper.MAIN_CONTENT_TYPE_PANEL:
                mCurrentBlurView = mBinding.layoutContent.rtbvBlurView;
                mCurrentContentView = mBinding.layoutContent.tvTopInfo;
                listenAndInitPanelOffset();
                mBinding.refreshLayout.setEnabled(true);
                mBinding.layoutContent.tvTopInfo.setVisibility(View.VISIBLE);
                mBinding.layoutContent.llNoDeviceInfo.setVisibility(View.GONE);
                mBinding.bottomPanel.setVisibility(View.VISIBLE);
                mBinding.layoutEmpty.clEmpty.setVisibility(View.GONE);
                break;
            case MainPanelHelper.MAIN_CONTENT_TYPE_NO_PANEL:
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
        mBinding.layoutContent.rtbvBlurView.setVisibility(View.GONE);
        mBinding.layoutContent.rtbvBlurView2.setVisibility(View.GONE);
        mBinding.mtlTittleBar.setBlurViewVisibility(false);

        MainPanelHelper.getInstance().setMainContentType(type);
    }

    /**
     * INVISIBLE rather than GONE keeps the empty layout's spacing when the controls are hidden.
     */
    private void changeMainContentEmptyScanVisible(boolean visible) {
        mBinding.layoutEmpty.tvHelp.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        mBinding.layoutEmpty.tvTabScan.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        mBinding.layoutEmpty.ivScan.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CareModeNoActionEvent ev) {
        DDLog.d(TAG, "On event, CareModeNoActionEvent");
        EventBus.getDefault().removeStickyEvent(ev);
        checkCareModeTime();
    }

    /**
     * no_action_time is in seconds: 7200 gives "2" hours. Once the last-inactivity moment divided
     * by 1,000,000 plus delay × 1000 ms is in the past, any dialog is dismissed. Otherwise a new
     * countdown starts. With delay 60 and inactivity 20 s ago, startTime = 60 − 20 = 40.
     */
    private boolean CareModePluginNoAction(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int noActionTime = DDJSONUtil.getInt(jsonObject, "no_action_time");
            int no_action_time_hour = noActionTime / 3600;
            int delayTime = DDJSONUtil.getInt(jsonObject, "alarm_delay_time");
            long lastNoActionTime = DDJSONUtil.getLong(jsonObject, "last_no_action_time");
            if (lastNoActionTime / 1000000 + delayTime * 1000 < System.currentTimeMillis()) {
                if (null != careModeDialog && careModeDialog.isShowing()) {
                    careModeDialog.dismiss();
                }
                return true;
            }

            // Division binds first: elapsed milliseconds become seconds and are subtracted from
            // the delay in seconds.
            int startTime = (int) (delayTime - (System.currentTimeMillis() - (lastNoActionTime / 1000000)) / 1000);

            String content = Local.s(getString(R.string.care_mode_no_action_content))
                    .replace("#family", HomeManager.getInstance().getCurrentHome().getHomeName())
                    .replace("#no_action_time", "" + no_action_time_hour)
                    ;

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
     * Dismisses the countdown dialog if it is showing. The result is not read.
     */
    private boolean CareModePluginCancelAction(String result) {
        if (null != careModeDialog && careModeDialog.isShowing()) {
            careModeDialog.dismiss();
        }
        return true;
    }

    /**
     * Same timing rule as CareModePluginNoAction, using the values stored in DeviceInfoHelper. A
     * last-inactivity time of 0 means nothing is pending.
     */
    private void checkCareModeTime() {
        int delayTime = DeviceInfoHelper.getInstance().getCurrentDeviceInfo().getAlarm_delay_time();
        long lastNoActionTime = DeviceInfoHelper.getInstance().getCurrentDeviceInfo().getLast_no_action_time();

        if (lastNoActionTime == 0 || (lastNoActionTime / 1000000 + delayTime * 1000) < System.currentTimeMillis()) {
            if (null != careModeDialog && careModeDialog.isShowing()) {
                careModeDialog.dismiss();
            }
            return;
        }

        int startTime = (int) (delayTime - (System.currentTimeMillis() - (lastNoActionTime / 1000000)) / 1000);
        int no_action_time_hour = DeviceInfoHelper.getInstance().getCurrentDeviceInfo().getNo_action_time() / 3600;

        String content = Local.s(getString(R.string.care_mode_no_action_content))
                .replace("#family", HomeManager.getInstance().getCurrentHome().getHomeName())
                .replace("#no_action_time", "" + no_action_time_hour)
                ;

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

    /**
     * Stores localized strings that the home screen widget reads from DBUtil under fixed keys.
     */
    private void updataWidgetLanguage() {
        Widget.update(getContext().getApplicationContext());

        Context context = SyvaZoApplication.getAppContext();

        DBUtil.Put("widget_string_fail", Local.s(context.getResources().getString(R.string.failed_try_again)));
        DBUtil.Put("widget_string_offline_device", Local.s(context.getResources().getString(R.string.offline_hint)));
        DBUtil.Put("widget_string_no_pannel", Local.s(context.getResources().getString(R.string.no_alarm_panel)));
        DBUtil.Put("widget_string_arm", Local.s(context.getResources().getString(R.string.toolbar_arm_text)));
        DBUtil.Put("widget_string_homearm", Local.s(context.getResources().getString(R.string.toolbar_homearm_text)));
        DBUtil.Put("widget_string_disarm", Local.s(context.getResources().getString(R.string.toolbar_disarm_text)));
        DBUtil.Put("widget_string_sos", Local.s(context.getResources().getString(R.string.main_section_sos)));
    }

    /**
     * Reapplies localized texts to the title bar, the sheet menu and the content views. The right
     * menu shows save or edit depending on edit mode.
     */
    private void updataUI() {
        mBinding.mtlTittleBar.updateUI();
        mBinding.clPanelTittleParent.tvPanelMenuLeft.setLocalText(getString(R.string.cancel));
        mBinding.clPanelTittleParent.tvPanelMenuRight.setLocalText(MainPanelHelper.getInstance().isPanelEditMode() ? getString(R.string.save) : getString(R.string.menu_edit));
        mBinding.layoutContent.mdsvDeviceStatus.updaUI();
        mBinding.layoutContent.stlActionTypeTab.updateUi();
        mBinding.layoutContent.tvAlertDes.setLocalText(getString(R.string.ipc_subscription_alert_service));
        mBinding.layoutEmpty.tvHelp.setLocalText(getString(R.string.help_title));
        mBinding.layoutEmpty.tvTabScan.setLocalText(getString(R.string.tap_to_scan));
        mBinding.layoutContent.btnAddMore.setLocalText(getString(R.string.add_more));
        mBinding.layoutContent.tvFullProtect.setLocalText(getString(R.string.full_protection_for_your_home));
    }

    /**
     * Loads the cached blacklist into MainPanelHelper, which every section filter reads.
     */
    private void initMainSectionFilter() {
        MainPanelHelper.getInstance().initBlackListFromCache();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceSimStatueEvent ev) {
        DeviceInfoHelper.getInstance().getCurrentDeviceInfo().setSim(ev.getSimStatus());
        mBinding.layoutContent.mdsvDeviceStatus.setSimStatus(DeviceStatusHelper.getInstance().getSimStatusBySimValue(ev.getSimStatus()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeletePlugin ev) {
        MainPanelHelper.getInstance().deletePluginFromBlackList(ev.getId());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BleGetDeviceOnlineEvent ev) {
        DDLog.i("Ble", "BleGetDeviceOnlineEvent");
        if (!CommonDataUtil.getInstance().isCanToAddBleDevice()) {
            return;
        }
        CommonDataUtil.getInstance().setCanToAddBleDevice(false);
        CommonDataUtil.getInstance().setBleToAdd(true);
        if (getDelegateActivity().isCommonFragmentExist(AdvancedSettingFragment.class.getName())) {
            CommonDataUtil.getInstance().setBleToChange(true);
        } else {

            getMainActivity().smoothToHome();
            CommonDataUtil.getInstance().setNeedToUserView(false);
        }

        DDLog.d("login", "LoginFailTest,网络，isNetworkAvailable:" + DDSystemUtil.isNetworkAvailable(getContext()));
        if (ev.isAddPanelMode()) {
            showMsgFragment("", true, getResources().getString(R.string.success), "");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getDelegateActivity().removeAllCommonFragment();
                    if (CommonDataUtil.getInstance().isHadPanel()) {
                        DDLog.w(TAG, "主机离线重新添加");
                        EventBus.getDefault().post(new NeedGetAllDeviceEvent(true, true, true));
                    } else {
                        DDLog.w(TAG, "没有主机新添加");
                        HomeManager.getInstance().refreshFamilyInfo();
                    }
                    getMainActivity().showLoadingFragment(0, "");
                }
            }, 4000);
        } else {
            showMsgFragment("", true, getResources().getString(R.string.success), "");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getMainActivity().removeCommonFragment(BaseToastFragment.class.getName());
                    EventBus.getDefault().post(new NeedGetAllDeviceEvent(true, true, true));
                    getMainActivity().showLoadingFragment(0, "");
                }
            }, 4000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowSuccessToastEvent ev) {
        DDLog.d(TAG, "bletest ShowSuccessToastEvent");
        if (CommonDataUtil.getInstance().isBleToChange()) {
            getMainActivity().smoothToSetting();
        } else {
            if (CommonDataUtil.getInstance().isNeedToUserView()) {
                getMainActivity().smoothToUser();

            } else {
                getMainActivity().smoothToHome();
            }
        }
        CommonDataUtil.getInstance().setNeedToUserView(false);
        CommonDataUtil.getInstance().setBleToAdd(false);
        showMsgFragment("", true, getResources().getString(R.string.success), "");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDelegateActivity().removeAllCommonFragment();
                if (CommonDataUtil.getInstance().isBleToChange()) {
                    getMainActivity().addCommonFragment(AdvancedSettingFragment.newInstance());
                }
            }
        }, 4000);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onIPCMotionDetectedPushEvent(IPCMotionDetectedPushEvent ipcMotionDetectedPushEvent) {
        Log.d(TAG, "onIPCMotionDetectedPushEvent: ");
        EventBus.getDefault().removeStickyEvent(ipcMotionDetectedPushEvent);
        try {
            JSONObject jsonObject = new JSONObject(ipcMotionDetectedPushEvent.getExtra());
            handIPCMotionDetected(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理IPC移动侦测弹窗
     *
     * @param jsonObject
     */
    private void handIPCMotionDetected(JSONObject jsonObject) throws JSONException {
        //如果ap配网流程处于页面中 不处理
        if (getMainActivity().isApStepFragmentExit()) {
            return;
        }
        if (DinSDK.getUserInstance().getUser() == null) {
            return;
        }
        //ipc直播页不弹 移动侦测弹窗
        String ipc_id = DDJSONUtil.getString(jsonObject, "ipc_pid");
        if (ActivityController.getInstance().currentActivity() != null) {
            if (ActivityController.getInstance().currentActivity() instanceof HeartLaiFullPlayActivity && !TextUtils.isEmpty(ipc_id)) {
                String currentAvToken = ((HeartLaiFullPlayActivity) ActivityController.getInstance().currentActivity()).mCameraPid;
                if (ipc_id.equals(currentAvToken)) {
                    return;
                }
            }
        }
        if (ActivityController.getInstance().currentFragment() != null) {
            if (ActivityController.getInstance().currentFragment() instanceof SOSFragment) {
                return;
            }
        }
        if (ActivityController.getInstance().currentActivity() != null) {
            if (ActivityController.getInstance().currentActivity() instanceof DsCamMultiFullPlayActivity && !TextUtils.isEmpty(ipc_id)) {
                DsCamMultiFullPlayActivity activity = (DsCamMultiFullPlayActivity) ActivityController.getInstance().currentActivity();
                if (activity.isContainIPC(ipc_id)) {
                    Log.w(TAG, "handIPCMotionDetected: v005/v006直播界面不弹移动侦测 " + ipc_id);
                    return;
                }
            }
        }
        // With a dialog shown at t = 0, a push at t = 3000 is dropped, while one at t = 6000
        // dismisses the old dialog and shows the new one.
        long currentTimeMillis = System.currentTimeMillis();
        if (ipcMotionDetectionAlertDialog != null && ipcMotionDetectionAlertDialog.isShowing()) {
            long l = currentTimeMillis - lastMotionDialogShowedTimeMillis;
            if (l <= 5000) {
                //5s 内不管
                return;
            } else {
                ipcMotionDetectionAlertDialog.dismiss();
                ipcMotionDetectionAlertDialog = null;
            }
        }
        String id = DDJSONUtil.getString(jsonObject, "id");
        String home_id = DDJSONUtil.getString(jsonObject, "home_id");
        String homename = DDJSONUtil.getString(jsonObject, "homename");
        String provider = DDJSONUtil.getString(jsonObject, "provider");
        String ipcname = DDJSONUtil.getString(jsonObject, "ipcname");
        String cover = DDJSONUtil.getString(jsonObject, "cover");
        // gmtime is divided by 1,000,000 before formatting as the dialog title.
        String time = DDSystemUtil.timeStamp2Date(DDJSONUtil.getLong(jsonObject, "gmtime") / 1000000, "yyyy.MM.dd HH:mm:ss");
        String message = DDJSONUtil.getString(jsonObject, "message");
        String eventId = DDJSONUtil.getString(jsonObject, "event_id");
        long triggerTimeMillis = DDJSONUtil.getLong(jsonObject, "triggering_time") * 1000L;//需要转换为 ms

        if (ActivityController.getInstance().currentActivity() != null
                && !ActivityController.getInstance().currentActivity().isFinishing()) {//页面存在 弹窗弹出
            // Go live closes any open live-view activities. Missing ids show an error. A camera in
            // another home stores the payload and switches home, and checkNeedHandlePushData opens
            // the view after the reload. heartlai opens HeartLaiFullPlayActivity; dscam and
            // DSCAM_V006, in any case, open DsCamMultiFullPlayActivity with this camera alone.
            MotionDetectedPushDialog.AlertClickCallback okListener = new MotionDetectedPushDialog.AlertClickCallback() {
                @Override
                public void onClick(MotionDetectedPushDialog dialog) {
                    ActivityController.getInstance().finishActivity(HeartLaiFullPlayActivity.class);
                    ActivityController.getInstance().finishActivity(DsCamMultiFullPlayActivity.class);
                    ActivityController.getInstance().finishActivity(DsDoorbellPlayFocusModeActivity.class);
                    ActivityController.getInstance().finishActivity(DsDoorbellPlayFullscreenActivity.class);


                    if (TextUtils.isEmpty(home_id) || TextUtils.isEmpty(ipc_id)) {
                        showErrorToast();
                        return;
                    }
                    //如果是当前家庭 直接跳转，如果不是 先切换在跳转
                    if (HomeManager.getInstance().getCurrentHome() == null || !home_id.equals(HomeManager.getInstance().getCurrentHome().getHomeID())) {
                        motionDetectedData = jsonObject;
                        showTimeOutLoadinFramgment();
                        HomeManager.getInstance().changeFamily(home_id);
                        return;
                    }
                    EventBus.getDefault().post(new CloseActivityEvent());
                    if ("heartlai".equals(provider)) {
                        HeartLaiFullPlayActivity.startActivity(getContext(), ipc_id);
                    } else if ("dscam".equalsIgnoreCase(provider)) {
                        ArrayList<String> ipcList = new ArrayList<>();
                        ipcList.add(ipc_id);
                        DsCamMultiFullPlayActivity.start(getMainActivity(), ipcList);
                    } else if ("DSCAM_V006".equalsIgnoreCase(provider)) {
                        ArrayList<String> ipcList = new ArrayList<>();
                        ipcList.add(ipc_id);
                        DsCamMultiFullPlayActivity.start(getMainActivity(), ipcList);
                    }

                }
            };

            // Marks the event id as viewed in DBUtil, then opens the recording player for the
            // provider. Providers other than these open nothing.
            MotionDetectedPushDialog.AlertClickCallback cancelListener = new MotionDetectedPushDialog.AlertClickCallback() {
                @Override
                public void onClick(MotionDetectedPushDialog dialog) {

                    EventBus.getDefault().post(new PlayMotionDetectedRecordEvent());
                    //存入已经点击标志
                    DBUtil.Put(eventId, true);
                    if ("heartlai".equals(provider)) {
                        IPCHeartLaiMotionRecordIJKPlayerActivity2.start(getDelegateActivity(), eventId, ipc_id, provider, ipcname);
                        getMainActivity().setNotNeedToLogin(true);
                    } else if ("dscam".equalsIgnoreCase(provider) || "DSCAM_V006".equalsIgnoreCase(provider)) {
                        MotionRecordTimelinePlayerActivity.start(getDelegateActivity(), ipc_id, eventId, triggerTimeMillis);
                        getMainActivity().setNotNeedToLogin(true);
                    }
                }
            };
            // Without a cover image a plain AlertDialog is used, and its second button only
            // ignores. With an image, the second button opens the recording.
            if (TextUtils.isEmpty(cover)) {//没有图片
                ipcMotionDetectionAlertDialog = AlertDialog.createBuilder(ActivityController.getInstance().currentActivity())
                        .setOk(getString(R.string.ipc_motion_detect_go_live))
                        .setCancel(getString(R.string.ignore))
                        .setContent(message)
                        .setOKListener(new AlertDialog.AlertOkClickCallback() {
                            @Override
                            public void onOkClick() {
                                if (okListener != null) {
                                    okListener.onClick(null);
                                }
                            }
                        })
                        .preBuilder();

            } else {
                ipcMotionDetectionAlertDialog = MotionDetectedPushDialog.createBuilder(ActivityController.getInstance().currentActivity())
                        .setOk(getString(R.string.ipc_motion_detect_go_live))
                        .setCancel(getString(R.string.ipc_motion_detect_check_the_video))
                        .setImgUrl(cover)
                        .setTitle(time)
                        .setContent(message)
                        .setOKListener(okListener)
                        .setCancelListener(cancelListener)
                        .preBuilder();
            }
            // Stored when showing, so the 5000 ms window counts from this dialog.
            lastMotionDialogShowedTimeMillis = currentTimeMillis;
            ipcMotionDetectionAlertDialog.show();
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDoorbellCallPushEvent(DoorbellCallPushEvent doorbellCallPushEvent) {
        Log.d(TAG, "onDoorbellCallPushEvent: ");
        EventBus.getDefault().removeStickyEvent(doorbellCallPushEvent);
        try {
            JSONObject jsonObject = new JSONObject(doorbellCallPushEvent.getExtra());
            handleDoorbellCall(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A second subscriber to DeviceResultEvent; EventBus delivers each result to both this method
     * and onEventMainThread(DeviceResultEvent). This one acts only on IPC_ALERT_EXHAUSTED.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIPCAlertExhaustedEvent(DeviceResultEvent deviceResultEvent) {
        if ("IPC_ALERT_EXHAUSTED".equals(deviceResultEvent.getCmdType())) {
            Log.e(TAG, "onIPCAlertExhaustedEvent: " + deviceResultEvent.getReslut());
            try {
                JSONObject jsonObject = new JSONObject(deviceResultEvent.getReslut());
                handleIPCAlertExhaustedEvent(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Same suppression rules as motion alerts, checked against the doorbell live views. There is
     * no time window: each call replaces the dialog already showing.
     */
    private void handleDoorbellCall(JSONObject jsonObject) throws JSONException {
        //如果ap配网流程处于页面中 不处理
        if (getMainActivity().isApStepFragmentExit()) {
            return;
        }
        if (DinSDK.getUserInstance().getUser() == null) {
            return;
        }
        //门铃直播页不弹 call弹窗
        String ipc_id = DDJSONUtil.getString(jsonObject, "ipc_pid");
        if (ActivityController.getInstance().currentActivity() != null) {

            if (ActivityController.getInstance().currentActivity() instanceof DsDoorbellPlayFocusModeActivity &&
                    !TextUtils.isEmpty(ipc_id)) {
                String currentAvToken = ((DsDoorbellPlayFocusModeActivity) ActivityController.getInstance().currentActivity()).mCameraPid;
                if (ipc_id.equals(currentAvToken)) {
                    return;
                }
            }
        }
        if (ActivityController.getInstance().currentFragment() != null) {
            if (ActivityController.getInstance().currentFragment() instanceof SOSFragment) {
                return;
            }
        }
        if (ActivityController.getInstance().currentActivity() != null) {
            if (ActivityController.getInstance().currentActivity() instanceof DsDoorbellPlayFullscreenActivity && !TextUtils.isEmpty(ipc_id)) {
                DsDoorbellPlayFullscreenActivity activity = (DsDoorbellPlayFullscreenActivity) ActivityController.getInstance().currentActivity();
                if (ipc_id.equals(activity.mCameraPid)) {
                    Log.w(TAG, "handleDoorbellCall: 直播界面不弹Call弹窗 " + ipc_id);
                    return;
                }
            }
        }
        if (doorbellCallAlertDialog != null && doorbellCallAlertDialog.isShowing()) {
            doorbellCallAlertDialog.dismiss();
            doorbellCallAlertDialog = null;
        }

        String id = DDJSONUtil.getString(jsonObject, "id");
        String home_id = DDJSONUtil.getString(jsonObject, "home_id");
        String homename = DDJSONUtil.getString(jsonObject, "homename");
        String provider = DDJSONUtil.getString(jsonObject, "provider");
        String ipcname = DDJSONUtil.getString(jsonObject, "ipcname");
        String cover = DDJSONUtil.getString(jsonObject, "cover");
        String time = DDSystemUtil.timeStamp2Date(DDJSONUtil.getLong(jsonObject, "gmtime") / 1000000, "yyyy.MM.dd HH:mm:ss");
        String title = DDJSONUtil.getString(jsonObject, "title");
        String message = DDJSONUtil.getString(jsonObject, "message");
        String eventId = DDJSONUtil.getString(jsonObject, "event_id");
        if (ActivityController.getInstance().currentActivity() != null
                && !ActivityController.getInstance().currentActivity().isFinishing()) {//页面存在 弹窗弹出


            // Answer handler, attached as the cancel listener because the buttons are swapped: OK
            // is labeled ignore, cancel is labeled answer. Another home stores the payload and
            // switches; the current home opens the focus-mode player.
            MotionDetectedPushDialog.AlertClickCallback o = new MotionDetectedPushDialog.AlertClickCallback() {
                @Override
                public void onClick(MotionDetectedPushDialog dialog) {
                    ActivityController.getInstance().finishActivity(HeartLaiFullPlayActivity.class);
                    ActivityController.getInstance().finishActivity(DsCamMultiFullPlayActivity.class);

                    if (TextUtils.isEmpty(home_id) || TextUtils.isEmpty(ipc_id)) {
                        showErrorToast();
                        return;
                    }
                    //如果是当前家庭 直接跳转，如果不是 先切换在跳转
                    if (HomeManager.getInstance().getCurrentHome() == null || !home_id.equals(HomeManager.getInstance().getCurrentHome().getHomeID())) {
                        doorbellCallData = jsonObject;
                        showTimeOutLoadinFramgment();
                        HomeManager.getInstance().changeFamily(home_id);
                        return;
                    }
                    EventBus.getDefault().post(new CloseActivityEvent());


                    DsDoorbellPlayFocusModeActivity.startActivity(getMainActivity(), ipc_id, true, false, false, title);


                }
            };
            doorbellCallAlertDialog = MotionDetectedPushDialog.createBuilder(ActivityController.getInstance().currentActivity())
                    .setOk(getString(R.string.ignore))
                    .setCancel(getString(R.string.answer))
                    .setImgUrl(cover)
                    .setTitle(title)
                    .setContent(message)
                    .setOnDialogInitListener(new MotionDetectedPushDialog.OnDialogInitListener() {
                        // Restyles the shared dialog layout for a call: the close icon is hidden,
                        // the title is set to plain black text, and the ignore button gets brand
                        // colors.
                        @Override
                        public void onDialogInit(ViewDataBinding binding) {
                            binding.getRoot().findViewById(R.id.iv_close).setVisibility(View.INVISIBLE);

                            LocalTextView tvTitle = binding.getRoot().findViewById(R.id.dialog_hint);
                            tvTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
                            tvTitle.setTextSize(18f);
                            tvTitle.setTextColor(getResources().getColor(R.color.black));
                            tvTitle.setPadding(0, 0, 0, 0);
                            LocalCustomButton btnIgnore = binding.getRoot().findViewById(R.id.ok_btn);
                            btnIgnore.setNormalColor(R.color.color_brand_light_01);
                            btnIgnore.setPressedColor(R.color.color_brand_light_01);
                            btnIgnore.setStrokeColor(R.color.color_brand_light_01);
                            btnIgnore.setTextColor(getResources().getColor(R.color.color_brand_primary));
                        }
                    })
                    .setOKListener(new MotionDetectedPushDialog.AlertClickCallback() {
                        @Override
                        public void onClick(MotionDetectedPushDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .setCancelListener(o)
                    .preBuilder();

            doorbellCallAlertDialog.show();
        }
    }

    /**
     * 检查是否需要跳转移动侦测对应的直播界面
     */
    private void checkNeedHandlePushData() {

        if (motionDetectedData != null) {
            //移动侦测
            String home_id = DDJSONUtil.getString(motionDetectedData, "home_id");
            String ipc_id = DDJSONUtil.getString(motionDetectedData, "ipc_pid");
            String provider = DDJSONUtil.getString(motionDetectedData, "provider");
            motionDetectedData = null;
            if (TextUtils.isEmpty(home_id) || TextUtils.isEmpty(ipc_id) || TextUtils.isEmpty(provider)) {
                Log.d(TAG, "checkNeedHandlePushData: homeid or ipcid is null!");
                return;
            }
            //不是当前家庭 不跳转
            if (HomeManager.getInstance().getCurrentHome() == null || !home_id.equals(HomeManager.getInstance().getCurrentHome().getHomeID())) {
                return;
            }
            EventBus.getDefault().post(new CloseActivityEvent());
            if ("heartlai".equals(provider)) {
                HeartLaiFullPlayActivity.startActivity(getContext(), ipc_id);
            } else if ("dscam".equals(provider)) {
                ArrayList<String> ipcList = new ArrayList<>();
                ipcList.add(ipc_id);
                DsCamMultiFullPlayActivity.start(getMainActivity(), ipcList);
            } else if ("DSCAM_V006".equals(provider)) {
                ArrayList<String> ipcList = new ArrayList<>();
                ipcList.add(ipc_id);
                DsCamMultiFullPlayActivity.start(getMainActivity(), ipcList);
            }
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onIPCAlertExhaustedPushEvent(IPCAlertExhaustedEvent event) {
        Log.d(TAG, "onIPCAlertExhaustedEventEvent: ");
        EventBus.getDefault().removeStickyEvent(event);
        try {
            JSONObject jsonObject = new JSONObject(event.getExtra());
            handleIPCAlertExhaustedEvent(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skipped during the AP setup flow or without a logged-in user. The push message becomes the
     * title, and the upgrade button opens the subscription page.
     */
    private void handleIPCAlertExhaustedEvent(JSONObject jsonObject) {
        if (getMainActivity().isApStepFragmentExit() || DinSDK.getUserInstance().getUser() == null)
            return;
        String titleText = DDJSONUtil.getString(jsonObject, "message");
        IPCAlertExhaustedPushDialog alertDialog = new IPCAlertExhaustedPushDialog.Builder(getContext())
                .setContent(getString(R.string.ipc_subscription_alert_exhausted_content))
                .setTitle(titleText).setOk(getString(R.string.ignore))
                .setCancel(getString(R.string.ipc_subscription_upgrade_service))
                .setCancelListener(dialog -> getDelegateActivity().addCommonFragment(IPCSubscriptionFragment.newInstance()))
                .preBuilder();
        alertDialog.show();
    }


    /**
     * Only recomputes the sheet's peek height when the alert service plan changes.
     */
    private void initAlertService() {
        listenAndInitPanelOffset();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AlertServicePlanUpdateEvent ev) {
        initAlertService();
    }

    /**
     * 根据Block指令调用后的结果，显示Toast信息
     *
     * @param result
     */

    public void showBlockToast(Map<String, Object> result) {
        DDLog.i(TAG, "showBlockToast, result： " + result);
        String plugin = DeviceHelper.getString(result, "plugin", "");
        String operateCmd = DeviceHelper.getString(result, "operationCMD", null);
        if (TextUtils.isEmpty(plugin)) {
            if ("TASK_ARM".equals(operateCmd)) {
                getMainActivity().showTopToast(R.drawable.btn_arm_sel, getString(R.string.arm_toast));
            } else {
                getMainActivity().showTopToast(R.drawable.btn_homearm_sel, getString(R.string.homearm_toast));
            }
        } else {
            if ("TASK_ARM".equals(operateCmd)) {
                getMainActivity().showTopToast(R.drawable.btn_arm_sel, getString(R.string.arm_toast), plugin);
            } else {
                getMainActivity().showTopToast(R.drawable.btn_homearm_sel, getString(R.string.homearm_toast), plugin);
            }
        }
    }

    @Override
    public void onDeviceAdd(final Device device) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                i("onDeviceAdd:" + device.getId());
                if (device instanceof DoorSensorDevice) {
                    //Door Sensor
                    int category = device.getCategory();
                    TuyaItemPlus item;
                    if (10 == category) {
                        //新的主版本
                        item = MainPanelHelper.getInstance().parseNewDoorSensor(device);
                        add2DoorSensorSection(true, item);
                    } else {
                        //旧的主版本
                        item = MainPanelHelper.getInstance().parseOldDoorSensor(device);
                        add2DoorSensorSection(false, item);
                    }
                    device.registerDeviceCallBack(MainMiddleNewFragment.this);
                } else if (device instanceof SmartPlugDevice) {
                    //SmartPlug
                    TuyaItemPlus item;
                    boolean isAskPlug = DeviceHelper.getBoolean(device, "IS_ASK_SMART_PLUG", false);
                    if (isAskPlug) {
                        item = MainPanelHelper.getInstance().parseAskSmartPlug(device);
                        add2ShortcutSection(true, item);
                    } else {
                        item = MainPanelHelper.getInstance().parseOldSmartPlug(device);
                        add2ShortcutSection(false, item);
                    }
                    device.registerDeviceCallBack(MainMiddleNewFragment.this);
                } else if (HeartLaiUtils.isHeartLaiDevice(device)) {
                    EventBus.getDefault().post(new NeedGetAllDeviceEvent(false, false, true));
                } else {
                    DsCamUtils.isDsCamDevice(device);
                }
            }
        });
    }


    @Override
    public void onDeviceRemove(final String deviceId) {
        i("onDeviceRemove:" + deviceId);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(deviceId)) {
                    DDLog.e(TAG, "Empty device id");
                    return;
                }

                String currentPanelID = CommonDataUtil.getInstance().getCurrentPanelID();
                if (deviceId.equals(currentPanelID)) {
                    //移除了主机
                    DDLog.i(TAG, "移除或重置了主机");
                    getMainActivity().runOnUiThread(() -> {
                        CommonDataUtil.getInstance().setCurrentPanelID("");
                        EventBus.getDefault().post(new NeedGetAllDeviceEvent(true, true, true));
                        getMainActivity().removeAllCommonFragment();
                        getMainActivity().smoothToHome();
                        showTimeOutLoadinFramgmentWithErrorAlert();
                    });
                    return;
                }
                boolean isTuya = false;
                for (TuyaItemPlus tuyaItemPlus : mTuyaColorLightList) {
                    if (tuyaItemPlus.getId().equals(deviceId)) {
                        isTuya = true;
                        break;
                    }
                }
                if (!isTuya) {
                    for (TuyaItemPlus tuyaItemPlus : mTuyaSmartPluginList) {
                        if (tuyaItemPlus.getId().equals(deviceId)) {
                            isTuya = true;
                            break;
                        }
                    }
                }
                if (isTuya) {
                    return;
                }

            }
        });
    }


    /**
     * get home plugin devices
     */
    private void getHomePluginDevice() {
        DDLog.i(TAG, "getHomePluginDevice");
        // runAction builds new plugin lists. They are swapped in and views changed only in thenUI.
        final ArrayList<TuyaItemPlus> newSmartPlugs = new ArrayList<>();
        final ArrayList<TuyaItemPlus> newDoorSensors = new ArrayList<>();
        DinSDKHelper.getInstance().excute(new ExecutorAction() {
            @Override
            public Object runAction() {
                List<Device> deviceList = DinHome.getInstance().getDeviceByType("HomePlugin");
                newSmartPlugs.clear();
                newDoorSensors.clear();
                if (deviceList != null && deviceList.size() > 0) {
                    TuyaItemPlus pluginItem;
                    for (Device device : deviceList) {
                        String deviceId = device.getId();
                        String name = DeviceHelper.getString(device, "NAME", "");
                        String decodeId = DeviceHelper.getString(device, "DECODE_ID", null);
                        String subcategory = DeviceHelper.getString(device, "SUBCATEGORY", null);
                        String stype = DeviceHelper.getString(device, "S_TYPE", null);
                        pluginItem = new TuyaItemPlus(name, deviceId);
                        pluginItem.setCategory(DeviceHelper.getInt(device, "CATEGORY", 10));
                        pluginItem.setBlock(DeviceHelper.getInt(device, "block", 0));
                        pluginItem.setSendid(DeviceHelper.getString(device, "SEND_ID", null));
                        pluginItem.setStype(stype);
                        // An item counts as online unless the device reports otherwise.
                        pluginItem.setOnline(DeviceHelper.getBoolean(device, "isonline", true));
                        pluginItem.setDecodeid(decodeId);
                        pluginItem.setSub_category(subcategory);
                        pluginItem.setNeedLoading(DeviceHelper.getBoolean(device, "HAVE_LOADING_STATE", false));
                        pluginItem.setNeedOnlineState(DeviceHelper.getBoolean(device, "HAVE_ONLINE_STATE", false));
                        // Only a LOADING_STATE of exactly 1 counts as loaded. Any other value
                        // leaves the item loading.
                        pluginItem.setLoadingStatus(1 == DeviceHelper.getInt(device, "LOADING_STATE", 0)
                                ? TuyaItemPlus.LOADING_STATUS_SUCCESS : TuyaItemPlus.LOADING_STATUS_LOADING);
                        if (device instanceof DoorSensorDevice) {
                            //Door Sensor
                            pluginItem.setHaveApart(pluginItem.isNeedBlock());
                            pluginItem.setType(20);
                            newDoorSensors.add(pluginItem);
                        } else if (device instanceof SmartPlugDevice) {
                            //Plug
                            boolean plugStatus = 1 == DeviceHelper.getInt(device, "PLUGIN_SWITCH_STATE", 0);
                            // 0 when switched on, 1 when switched off
                            pluginItem.setType(plugStatus ? 0 : 1);
                            pluginItem.setAskPlug(DeviceHelper.getBoolean(device, "IS_ASK_SMART_PLUG", false));
                            newSmartPlugs.add(pluginItem);
                        }
                        // Every home plugin reports commands to this fragment, which onCmdCallBack
                        // sends on to onPluginCmdCallBack.
                        device.registerDeviceCallBack(MainMiddleNewFragment.this);
                    }
                }

                TuyaItemPlusComparator comparator = new TuyaItemPlusComparator();
                if (newSmartPlugs.size() > 0) {
                    Collections.sort(newSmartPlugs, comparator);
                }
                if (newDoorSensors.size() > 0) {
                    Collections.sort(newDoorSensors, comparator);
                }
                return deviceList;
            }
        }).thenUI(value -> {
            DDLog.i(TAG, "getHomePluginDevice-getdata");
            smartPlugs.clear();
            smartPlugs.addAll(newSmartPlugs);
            doorSensors.clear();
            doorSensors.addAll(newDoorSensors);
            /**正在加载主机、摄像头、涂鸦Device状态，就不重新走这样的流程了*/
            if (mLoadingDevices) {
                DDLog.e(TAG, "还在加载主机、摄像头、涂鸦Device信息，不用刷新。");
                return;
            }
            changePanelDraggableState(true);
            updateTuyaListViewWithPluginCache(false);
            //刷新无功能Section
            removeAllSectionWithoutFunction();
            addAllSectionWithoutFunction(false);
            checkUpdatePluginStatus();

            DDLog.i(TAG, "加载主机首页配件数据完成");
        });
    }


    @Override
    public void onCmdCallBack(String deviceId, String cmd, Map map) {
        DDLog.i(TAG, "onCmdCallBack, s: " + deviceId + "s1: " + cmd + ", map: " + map);
        String currentDeviceId = CommonDataUtil.getInstance().getCurrentPanelID();
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(cmd) || TextUtils.isEmpty(currentDeviceId)) {
            DDLog.e(TAG, "Empty deviceId or cmd");
            return;
        }
        if (!deviceId.equals(currentDeviceId)) {
            onPluginCmdCallBack(deviceId, cmd, map);
            return;
        }
        onPanelCmdCallBack(deviceId, cmd, map);
    }

    /**
     * status 1 marks success. resultType 1 is the final result and 0 the acknowledgement. owner
     * says whether this user sent the command. Commands not listed are ignored.
     */
    public void onPanelCmdCallBack(String deviceId, String cmd, Map map) {
        DDLog.i(TAG, "onPanelCmdCallBack");
        int status = DeviceHelper.getInt(map, "status", -1);
        int resultType = DeviceHelper.getInt(map, "resultType", -1);//1 is result,0 is ack
        boolean operateSelf = DeviceHelper.getBoolean(map, "owner", false);
        switch (cmd) {
            case "operation_arm":
                if (1 == status) {
                    String resultStr = DeviceHelper.getString(map, "result", "");
                    if (1 == resultType) {
                        onOperationArmResult(resultStr, operateSelf);
                    } else if (resultType == 0) {
                        onOperationArmAck(resultStr);
                    }
                } else {
                    DDLog.e(TAG, "Error operation arm cmd result");
                }
                break;
            case "operation_sos":
            case "caremode_noaction_sos":
                if (1 == status) {
                    String resultStr = DeviceHelper.getString(map, "result", "");
                    onOperateSosResult(resultStr);
                }
                break;
            case "show_block_toast":
                Map<String, Object> resultMap = DeviceHelper.getMap(map, "result");
                showBlockToast(resultMap);
                break;
            case "panel_ping_info":
                String resultStr = DeviceHelper.getString(map, "result", "");
                onPingUpdate(resultStr);
                break;

            // During a reload the command is stored for checkUpdatePluginStatus, so it lands after
            // the door sensor lists are rebuilt instead of on lists about to be replaced.
            case "plugin_state_change":
            case "TASK_DS_STATUS":
                if (1 == status) {
                    if (mLoadingDevices) {
                        mPluginStatusMap = map;
                    } else {
                        resultStr = DeviceHelper.getString(map, "result", "");
                        updatePluginState(cmd, resultStr);
                    }
                } else {
                    DDLog.e(TAG, "error status: " + status);
                }
                break;
            case "caremode_noaction":
                resultStr = DeviceHelper.getString(map, "result", "");
                CareModePluginNoAction(resultStr);
                break;
            case "plugin_power_change":
                resultStr = DeviceHelper.getString(map, "result", "");
                EventLowerPowerCallBackAction(resultStr);
                break;
            case "caremode_cancel_sos":
                resultStr = DeviceHelper.getString(map, "result", "");
                CareModePluginCancelAction(resultStr);
                break;

            case "panel_lowpower":
                resultStr = DeviceHelper.getString(map, "result", "");
                LowBatteryCallBackAction(resultStr);
                break;
            case "set_panel_password":
                resultStr = DeviceHelper.getString(map, "result", "");
                SetPasswordCallBackAction(resultStr);
                break;
            case "panel_upgrading":
                resultStr = DeviceHelper.getString(map, "result", "");
                onDeviceUpgrading(resultStr);
                break;
            case "plugin_online_change":
                resultStr = DeviceHelper.getString(map, "result", "");
                EventPluginLiveCallBackAction(resultStr);
                break;
            case "panel_powerchanged":
                resultStr = DeviceHelper.getString(map, "result", "");
                UppowerCallBackAction(resultStr);
                break;
            case "on_arm_state_rollback":
                initDeviceStatus();
                mBinding.layoutContent.stlActionTypeTab.resetSos();
                break;
            case "set_message_template":
            case "set_message_language":
                resultStr = DeviceHelper.getString(map, "result", "");
                SetDeviceTextCallBackAction(resultStr);
                break;
            case "get_panel_sosinfo":
                if (1 == status) {
                    resultMap = DeviceHelper.getMap(map, "result");
                    onGetSOSStatus(resultMap);
                } else {
                    getMainActivity().showSOSLayout(false);
                }
                break;
            case "plugin_delete":
            case "ADD_NEWASKPLUGIN":
            case "ADD_PLUGIN":
                EventBus.getDefault().post(new GetPluginQuantityEvent(true));
                break;
            case "get_simcard_info":
                // Replies are ignored unless this screen asked for them. A normal SIM opens the
                // phone dialog with the panel's number; otherwise an error toast shows.
                if (selfOperate) {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    if (1 == status) {
                        Map<String, Object> result = DeviceHelper.getMap(map, "result");
                        String webPhone = DeviceHelper.getString(result, "d_phone", "");
                        int sim = DeviceHelper.getInt(result, "sim", 0);
                        if (DeviceInfoHelper.getInstance().isSimNormal(sim)) {
                            showConfirmPhoneDialog(webPhone);
                        } else {
                            showToast(getString(R.string.restrict_model_sim_error_tip));
                        }
                    }
                    selfOperate = false;
                }
                break;
            case "user_network_error":
                // Shown only when a user is stored and the AP setup flow is not open.
                // toShowNetWorkError holds back duplicates.
                if (CommonDataUtil.getInstance().checkHasUser() && !getMainActivity().isApStepFragmentExit()) {
                    DDLog.writeOnlineLog("show networkerror in eventbus check user info --->>>>");
                    CommonDataUtil.getInstance().logUser();
                    closeLoadingFragment();
                    toShowNetWorkError();
                }
                break;
            case "panel_offline":
                changeDeviceStateErrorHadSim();
                EventBus.getDefault().post(new DeviceOfflineEvent());
                break;
            case "operation_ws_connection":
                DDLog.i(TAG, "成功连接上Websocket");
                // When not reloading and the panel header is visible, the header is redrawn from
                // the panel's online flag. Any scheduled network-error dialog is cancelled.
                getMainActivity().runOnUiThread(() -> {
                    if (!mLoadingDevices && mPanelDevice != null) {
                        if (mBinding.layoutContent.tvTopInfo.getVisibility() == View.VISIBLE) {
                            if (getMainActivity().isApStepFragmentExit() == false) {
                                closeLoadingFragment();
                            }
                            DDLog.i(TAG, "即将刷新主机状态视图");
                            boolean isOnline = DeviceHelper.getBoolean(mPanelDevice, "isOnline", false);
                            if (isOnline) {
                                changeDeviceStateNormal();
                            } else {
                                changeDeviceStateErrorHadSim();
                            }
                        }
                    }
                    Handler h = deviceOfflineDialogHandler;
                    if (h != null) {
                        h.removeCallbacksAndMessages(null);
                    }
                });
                break;
            case "reset_panel":
                if (1 == status) {
                    resultStr = DeviceHelper.getString(map, "result", "");
                    onPanelReset(resultStr);
                }
                break;
        }
    }

    /**
     * Returns at once if a dialog is already pending or shown. Packet loss is logged on a separate
     * thread. The dialog appears after 2000 ms; OK reconnects when the network is available, or
     * shows loading and schedules the dialog again when it is not.
     */
    public void toShowNetWorkError() {
        if (isShowNetWorkError) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                DDLog.writeOnlineLog("ping domain:" + PingUtil.getPacketLoss(APIKey.SERVER_IP));
            }
        }).start();
        isShowNetWorkError = true;
        deviceOfflineDialogHandler.removeCallbacksAndMessages(null);
        deviceOfflineDialogHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                closeLoadingFragment();
                mNetWorkErrorDialog = AlertDialog.createBuilder(getActivity()).setAutoDissmiss(false)
                        .setCanCancel(false)
                        .setOk(getResources().getString(R.string.send_email_confirm_text))
                        .setContent(getResources().getString(R.string.user_network_problem))
                        .setContentColor(getResources().getColor(R.color.common_dialog_content))
                        .setBackgroundTint(Color.WHITE)
                        .setOKListener(new AlertDialog.AlertOkClickCallback() {
                            @Override
                            public void onOkClick() {
                                boolean isAvailable = NetworkCheckUtil.isNetworkAvailable();
                                if (isAvailable) {
                                    mNetWorkErrorDialog.dismiss();
                                    isShowNetWorkError = false;
                                    getMainActivity().reConnectWebSocket(true);
                                } else {
                                    mNetWorkErrorDialog.dismiss();
                                    isShowNetWorkError = false;
                                    showLoadingFragment(0, "");
                                    toShowNetWorkError();
                                }
                            }
                        })
                        .preBuilder();
                mNetWorkErrorDialog.show();


            }
        }, 2000);
    }

    /**
     * Shows the reset message from the panel; parse failures are logged and nothing is shown.
     */
    private void onPanelReset(String resultStr) {
        try {
            JSONObject json = new JSONObject(resultStr);
            String message = DDJSONUtil.getString(json, "message");
            AlertDialog.createBuilder(getDelegateActivity()).setAutoDissmiss(true).setCanCancel(false)
                    .setContentColor(getResources().getColor(R.color.common_dialog_content))
                    .setBackgroundTint(Color.WHITE)
                    .setOk(getResources().getString(R.string.send_email_confirm_text))
                    .setContent(message)
                    .preBuilder().show();
        } catch (Exception e) {
            DDLog.e(TAG, "Error onPanelReset");
            e.printStackTrace();
        }
    }

    /**
     * TASK_ANTIINTERFER_SOS opens SOSFragment with only message and time. Every other SOS resets
     * the toolbar from panel status, fills the full entry, posts SOSevent and opens SOSFragment.
     * NO_ACTION_SOS also closes the care dialog, and TASK_INTIMIDATIONALARM_SOS shows disarm.
     * Times are divided by 1,000,000.
     */
    private void onOperateSosResult(String result) {
        DDLog.i(TAG, "onOperateSosResult, result: " + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            String cmd = DDJSONUtil.getString(jsonObject, "operationCMD");
            if ("TASK_ANTIINTERFER_SOS".equals(cmd)) {
                SOSFragment.sosStatusEntry = new SosStatusEntry();
                SOSFragment.sosStatusEntry.setResult(new SosStatusEntry.ResultBean());
                SOSFragment.sosStatusEntry.setCmd(cmd);
                SOSFragment.sosStatusEntry.getResult().setIntimidationmessage(DDJSONUtil.getString(jsonObject, "intimidationmessage"));
                SOSFragment.sosStatusEntry.getResult().setTime(DDJSONUtil.getLong(jsonObject, "time") / 1000000);
                EventBus.getDefault().post(new CloseAllDeviceEvent());
                EventBus.getDefault().post(new CloseSmartWidgetEvent());
                getDelegateActivity().addCommonFragment(SOSFragment.newInstance());
            } else {
                initDeviceStatus();
                SOSFragment.sosStatusEntry = new SosStatusEntry();
                SOSFragment.sosStatusEntry.setResult(new SosStatusEntry.ResultBean());
                SOSFragment.sosStatusEntry.setCmd(cmd);
                SOSFragment.sosStatusEntry.getResult().setTime(DDJSONUtil.getLong(jsonObject, "time") / 1000000);
                SOSFragment.sosStatusEntry.getResult().setUid(DDJSONUtil.getString(jsonObject, "uid"));
                SOSFragment.sosStatusEntry.getResult().setPhoto(DDJSONUtil.getString(jsonObject, "photo"));
                SOSFragment.sosStatusEntry.getResult().setPluginid(DDJSONUtil.getString(jsonObject, "pluginid"));
                SOSFragment.sosStatusEntry.getResult().setPluginname(DDJSONUtil.getString(jsonObject, "pluginname"));
                SOSFragment.sosStatusEntry.getResult().setIsdevice(DDJSONUtil.getBoolean(jsonObject, "isdevice"));
                SOSFragment.sosStatusEntry.getResult().setIntimidationmessage(DDJSONUtil.getString(jsonObject, "intimidationmessage"));
                SOSFragment.sosStatusEntry.getResult().setCategory(DDJSONUtil.getString(jsonObject, "category"));
                SOSFragment.sosStatusEntry.getResult().setSubcategory(DDJSONUtil.getString(jsonObject, "subcategory"));
                EventBus.getDefault().post(new CloseAllDeviceEvent());
                EventBus.getDefault().post(new SOSevent());
                EventBus.getDefault().post(new CloseSmartWidgetEvent());
                getDelegateActivity().addCommonFragment(SOSFragment.newInstance());
                if ("NO_ACTION_SOS".equals(cmd)) {
                    if (careModeDialog != null && careModeDialog.isShowing()) {
                        careModeDialog.dismiss();
                    }
                }
                if ("TASK_INTIMIDATIONALARM_SOS".equals(cmd)) {
                    mBinding.layoutContent.stlActionTypeTab.initDisarm();
                }
            }
        } catch (Exception e) {
            DDLog.e(TAG, "Error onOperateSosResult!");
            e.printStackTrace();
        }
    }

    /**
     * Only TASK_ARM with a positive exitDelay reacts. With exitDelay 30 the toast's #delay_time
     * becomes 30, and a 30-step countdown animation runs before resetArm.
     */
    private void onOperationArmAck(String result) {
        DDLog.i(TAG, "onOperationArmAck, result: " + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            String cmd = DDJSONUtil.getString(jsonObject, "operationCMD");
            int delay = DDJSONUtil.getInt(jsonObject, "exitDelay");
            if ("TASK_ARM".equals(cmd) && delay > 0) {
                getMainActivity().showTopToast(R.drawable.btn_arm_sel, Local.s(getString(R.string.arm_delay_toast)).replace("#delay_time", "" + delay));
                mBinding.layoutContent.stlActionTypeTab.initArm(false);
                mBinding.layoutContent.stlActionTypeTab.initArmLoadAnim(delay, new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        mBinding.layoutContent.stlActionTypeTab.resetArm(false);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A negative backup_queue_size is clamped to 0, so -1 is treated as an empty queue and the
     * toolbar is updated. Commands other than the three arm ones are ignored.
     */
    private void onOperationArmResult(String result, boolean self) {
        DDLog.i(TAG, "onOperationArmResult, result: " + result + ", self: " + self);
        try {
            JSONObject jsonObject = new JSONObject(result);
            String cmd = DDJSONUtil.getString(jsonObject, "operationCMD");
            int queueSize = DDJSONUtil.getInt(jsonObject, "backup_queue_size");
            switch (cmd) {
                case "TASK_ARM":
                    newArmCallBackAction(result, self, Math.max(queueSize, 0));
                    break;
                case "TASK_DISARM":
                    DisArmCallBackAction(result, self, Math.max(queueSize, 0));
                    break;
                case "TASK_HOMEARM":
                    newHomeArmCallBackAction(result, self, Math.max(queueSize, 0));
                    break;
            }
        } catch (Exception e) {
            DDLog.e(TAG, "Error onOperationArmResult");
            e.printStackTrace();
        }
    }

    /**
     * Commands that check status leave on anything but 1. plugin_delete and plugin_online_change
     * are handled without a status check. get_plugin_detail closes the loading view before its
     * status check, so a failed reply still closes it.
     */
    public void onPluginCmdCallBack(String deviceId, String cmd, Map map) {
        DDLog.i(TAG, "onPluginCmdCallBack");
        String result;
        JSONObject jsonObject;
        String operationCMD;
        String pluginID;
        String name;
        int status = DeviceHelper.getInt(map, "status", -1);
        switch (cmd) {
            case "plugin_configblock":
                if (1 != status) {
                    DDLog.e(TAG, "error status: " + status);
                    return;
                }
                result = DeviceHelper.getString(map, "result", "");
                updatePluginStateBlock(result);
                break;
            case "plugin_setname":
                if (1 != status) {
                    DDLog.e(TAG, "error status: " + status);
                    return;
                }
                try {
                    result = DeviceHelper.getString(map, "result", "");
                    jsonObject = new JSONObject(result);
                    operationCMD = DDJSONUtil.getString(jsonObject, "operationCMD");
                    // SET_NEWASKPLUGINDATA names the fields plugin_id and name; other commands use
                    // pluginid and plugin_item_name.
                    if (("SET_NEWASKPLUGINDATA").equals(operationCMD)) {
                        pluginID = DDJSONUtil.getString(jsonObject, "plugin_id");
                        name = DDJSONUtil.getString(jsonObject, "name");
                        updatePluginName(pluginID, name);
                    } else {
                        pluginID = DDJSONUtil.getString(jsonObject, "pluginid");
                        name = DDJSONUtil.getString(jsonObject, "plugin_item_name");
                    }
                    updatePluginName(pluginID, name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "plugin_delete":
                try {
                    result = DeviceHelper.getString(map, "result", "");
                    jsonObject = new JSONObject(result);
                    operationCMD = DDJSONUtil.getString(jsonObject, "operationCMD");
                    String pluginId;
                    // DELETE_PLUGIN names the id field pluginid; other deletes use plugin_id.
                    if (("DELETE_PLUGIN").equals(operationCMD)) {
                        pluginId = DDJSONUtil.getString(jsonObject, "pluginid");
                    } else {
                        pluginId = DDJSONUtil.getString(jsonObject, "plugin_id");
                    }
                    deletePlugin(pluginId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "plugin_online_change":
                result = DeviceHelper.getString(map, "result", "");
                EventPluginLiveCallBackAction(result);
                break;
            case "plug_change_on":
                if (1 != status) {
                    DDLog.e(TAG, "error status: " + status);
                    return;
                }
                try {
                    result = DeviceHelper.getString(map, "result", "");
                    jsonObject = new JSONObject(result);
                    operationCMD = DDJSONUtil.getString(jsonObject, "operationCMD");
                    // SET_SMART_PLUG_ENABLE carries the old string format; any other command is
                    // parsed as the ask plug format.
                    if ("SET_SMART_PLUG_ENABLE".equals(operationCMD)) {
                        changeOldSmartPlugState(result);
                    } else {
                        changeAskSmartPlugState(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "get_plugin_detail":
                closeTimeOutLoadinFramgmentWithErrorAlert();
                if (1 != status) {
                    DDLog.e(TAG, "error status: " + status);
                    return;
                }
                try {
                    result = DeviceHelper.getString(map, "result", "");
                    JSONObject askData = new JSONObject(result);
                    // The editor is chosen by device type: door sensors use the door sensor and
                    // PIR editor, all others the ask plugin editor.
                    if (DinHome.getInstance().getDevice(deviceId) instanceof DoorSensorDevice) {
                        ModifyPluginInfoHelper.getInstance().modifyDoorSensorAndPirPluginInfo(getMainActivity(), askData);
                    } else {
                        ModifyPluginInfoHelper.getInstance().modifyAskPluginInfo(getMainActivity(), askData);
                    }
                } catch (JSONException e) {
                    DDLog.e(TAG, "Error on GET_PLUGIN_DETAIL");
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void online(String deviceId) {
        DDLog.i(TAG, "online, s: " + deviceId);
    }

    @Override
    public void offline(String deviceId, String reason) {
        DDLog.i(TAG, "offline, s: " + deviceId + "s1: " + reason);
    }

    private void sortIPCData(ArrayList<Device> sectionList) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoNetworkConfigFragmentEvent(GoNetworkConfigFragmentEvent event) {
        if (TextUtils.isEmpty(event.getId()) || IPCManager.getInstance().getHeartLaiDeviceByID(event.getId()) == null) {
            return;
        }
        getDelegateActivity().addCommonFragment(ApStepHeartLaiIpcFragment.newInstance(DeviceHelper.getString(IPCManager.getInstance().getHeartLaiDeviceByID(event.getId()), "sourceData", "{}"), false, HeartLaiUtils.getSourceDataIpcType(IPCManager.getInstance().getHeartLaiDeviceByID(event.getId()))));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeartLaiConnectStatusChangeEvent(HeartLaiConnectStatusChangeEvent event) {
        DDLog.d(TAG, "onHeartLaiConnectStatusChangeEvent: " + event.getId() + " /status:" + event.getConnectStatus());
        for (Device device : mIpcSectionList) {
            if (event.getId().equals(device.getId())) {
                DDLog.d(TAG, "onHeartLaiConnectStatusChangeEvent: " + DeviceHelper.getInt(device, "cameraStatus", 0));
                device.getInfo().put("cameraStatus", event.getConnectStatus());
                break;
            }
        }
        DDLog.d(TAG, "onHeartLaiConnectStatusChangeEvent: " + DeviceHelper.getInt(IPCManager.getInstance().getHeartLaiDeviceByID(event.getId()), "cameraStatus", 0));

        mPanelContentAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDsCamConnectStatusChangeEvent(DsCamStatusChange event) {
        DDLog.d(TAG, "onDsCamConnectStatusChangeEvent: " + event.getDeviceID());

        int pos = -1;
        for (int i = 0; i < mIpcSectionList.size(); i++) {
            if (mIpcSectionList.get(i).getId().equals(event.getDeviceID())) {
                pos = i;
            }
        }
        if (pos >= 0) {
            // 3: IPC section type
            mPanelContentAdapter.notifyItemChangedInSection(MainPanelHelper.getInstance().getSectionTittleByType(getContext(), MainPanelHelper.SECTION_TYPE_IPC), pos);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IpcSyncTimezoneEvent event) {
        DDLog.d(TAG, "onEvent, IpcSyncedTimezoneEvent: " + event.getDeviceId());
        if (event.isRequest()) return;
        int pos = -1;
        for (int i = 0; i < mIpcSectionList.size(); i++) {
            if (mIpcSectionList.get(i).getId().equals(event.getDeviceId())) {
                pos = i;
            }
        }
        if (pos >= 0) {
            mPanelContentAdapter.notifyItemChangedInSection(MainPanelHelper.getInstance().getSectionTittleByType(getContext(), MainPanelHelper.SECTION_TYPE_IPC), pos);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIPCInfoChangeEvent(IPCInfoChangeEvent event) {
        Log.d(TAG, "onIPCInfoChangeEvent: ");
        closeTimeOutLoadinFramgmentWithErrorAlert();
        mPanelContentAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIPCDelEvent(IPCDelEvent event) {
        EventBus.getDefault().post(new NeedGetAllDeviceEvent(false, false,true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTuyaListUpdateEvent(TuyaListUpdateEvent event) {
        DDLog.i(TAG, "onTuyaListUpdateEvent: ");
        updateTuyaPluginCache();
        if (!mLoadingDevices) {
            updateTuyaListViewWithPluginCache(true);
            refreshMainContentTypeWithData();
        }
    }

    @Override
    public void onConnect() {
        DDLog.i(TAG, "On home connect.");
    }

    @Override
    public void onDisconnect(String s) {
        DDLog.i(TAG, "On home disconnect, s: " + s);
    }

    @Override
    public void onMessage(final String msg) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {


                DDLog.i(TAG, "On home message, msg: " + msg);
                try {
                    JSONObject msgObj = new JSONObject(msg);
                    String cmd = DDJSONUtil.getString(msgObj, "cmd");
                    String operatorUserId = DDJSONUtil.getString(msgObj, "userid");
                    if (TextUtils.isEmpty(cmd)) {
                        return;
                    }
                    switch (cmd) {
                        case "del-ipc":
                            postDialogMessage(Local.s(getString(R.string.ipc_del_tip)).replace("#Camera_Name", DDJSONUtil.getString(msgObj, "name")));
                            break;

                        case "MemberDeleted":
                            onHomeMemberDelete(msgObj);
                            break;
                        case "AuthorityUpdated":
                            onHomeMemberAuthorityUpdate(msgObj);
                            break;
                        // The upgrading flag is written into panel info before the header changes,
                        // so later checks of upgrading read the new value.
                        case "DeviceUpgrading":
                            if (mPanelDevice != null && mPanelDevice.getInfo() != null) {
                                mPanelDevice.getInfo().put("upgrading", true);
                            }
                            onDeviceUpgrading(msg);
                            break;

                        case "DeviceUpgradeComplete":
                            if (mPanelDevice != null && mPanelDevice.getInfo() != null) {
                                mPanelDevice.getInfo().put("upgrading", false);
                            }
                            onDeviceUpgradeComplete(msgObj);
                            break;
                        case "DeviceDeleted":
                            onDeleteOfflinePanel(msgObj);
                            break;
                        case "DeviceAdded":
                            // Devices added by the logged-in user are skipped, so only other
                            // members' additions refresh the home.
                            if (!TextUtils.isEmpty(operatorUserId) && DinSDK.getUserInstance().getUser() != null && operatorUserId.equals(DinSDK.getUserInstance().getUser().getUser_id())) {
                                DDLog.i(TAG, "Add by self, do nothing...");
                                return;
                            }

                            // While the AP step flow is open, refresh only when its camera page is on top
                            if (getMainActivity().isApStepFragmentExit()
                                    && !getMainActivity().isFragmentInTop(ApStepHeartLaiIpcFragment.class.getSimpleName())) {
                                break;
                            }
                            showLoadingFragment(0);
                            HomeManager.getInstance().refreshFamilyInfo();
                            break;

                        // Explicitly ignored by this screen.
                        case "force-logout":
                            break;
                        case "HOME_IPC_MOTION_DETECTED":
                        case "HOME_IPC_MOTION_DETECTED_EVENT":
                            handIPCMotionDetected(msgObj);
                            break;
                        case "HOME_DOOR_BELL_SCREENSHOT_EVENT":
                            handleDoorbellCall(msgObj);
                            break;
                        case "IPC_LOW_BATTERY":
                            // Uses dialog type 8 with the camera pid as postfix, like the
                            // FcmIpcLowBatteryEvent push.
                            String pid = DDJSONUtil.getString(msgObj, "pid");
                            String msg = DDJSONUtil.getString(msgObj, "message");
                            postDialogMessage(8, pid, msg);
                            break;

                        case "FREQUENCY_IS_TOO_HIGH":
                            String ipcPid = DDJSONUtil.getString(msgObj, "ipc_pid");
                            showDsCamGuideTip(ipcPid, 1);
                            break;
                        default:
                            DDLog.e(TAG, "Unhandled cmd: " + cmd);
                            break;
                    }
                } catch (Exception e) {
                    DDLog.e(TAG, "Error on process message from home msct!!!");
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * The message shows only when the deleted panel belonged to the current home.
     */
    private void onDeleteOfflinePanel(JSONObject msgObj) {
        DDLog.i(TAG, "onDeleteOfflinePanel");
        try {
            String homeId = DDJSONUtil.getString(msgObj, "home_id");
            String message = DDJSONUtil.getString(msgObj, "message");
            if (!TextUtils.isEmpty(homeId) && homeId.equals(HomeManager.getInstance().getCurrentHome().getHomeID())) {
                postDialogMessage(message);
            }
        } catch (Exception e) {
            DDLog.e(TAG, "Error on process onDeleteOfflinePanel");
            e.printStackTrace();
        }

    }


    /**
     * runOnUiThread runs the change at once when already on the main thread and posts it
     * otherwise; both command callbacks and home messages call this.
     */
    private void onDeviceUpgrading(String resultStr) {
        DDLog.i(TAG, "onDeviceUpgrading");

        getMainActivity().runOnUiThread(
                () -> changeDeviceStatePanelUpgrading()
        );

    }


    /**
     * The event is posted right away, while the header change may still be queued on the UI
     * thread.
     */
    private void onDeviceUpgradeComplete(JSONObject msgObj) {
        DDLog.i(TAG, "onDeviceUpgradeComplete");

        getMainActivity().runOnUiThread(
                () -> changeDeviceStateNormal()
        );
        EventBus.getDefault().post(new PanelUpgradeStateChangeEvent());
    }

    /**
     * Posts a home list change. Without a current home, the first home is selected; otherwise the
     * home matching home_id gets its index updated. The message then shows either way.
     */
    private void onHomeMemberDelete(JSONObject msgObj) {
        DDLog.i(TAG, "onHomeMemberDelete");

        try {
            EventBus.getDefault().post(new FamilyListChangeEvent());
            String home_id = DDJSONUtil.getString(msgObj, "home_id");
            if (HomeManager.getInstance().getHomeList().size() > 0) {
                if (null == DinSDK.getHomeInstance().getCurrentHome() || TextUtils.isEmpty(DinSDK.getHomeInstance().getCurrentHome().getHomeID())) {
                    HomeManager.getInstance().changeFamily(0);
                } else {
                    List<Home> homeList = HomeManager.getInstance().getHomeList();
                    for (int i = 0; i < homeList.size(); i++) {
                        if (!TextUtils.isEmpty(homeList.get(i).getHomeID()) && homeList.get(i).getHomeID().equals(home_id)) {
                            HomeManager.getInstance().updateCurrentHomeIndex(i);
                            break;
                        }
                    }
                }
            }
            String msg = DDJSONUtil.getString(msgObj, "message");
            postDialogMessage(msg);
        } catch (Exception e) {
            DDLog.e(TAG, "Error on onHomeMemberDelete!!!");
            e.printStackTrace();
        }
    }

    /**
     * Returns to home with every common fragment closed. A change to the current home triggers
     * UserPermissonUpdata. The widget's family level is refreshed.
     */
    private void onHomeMemberAuthorityUpdate(JSONObject msgObj) {
        DDLog.i(TAG, "onHomeMemberAuthorityUpdate");
        try {
            getMainActivity().removeAllCommonFragment();
            getMainActivity().smoothToHome();
            String home_id = DDJSONUtil.getString(msgObj, "home_id");
            String msg = DDJSONUtil.getString(msgObj, "message");
            if (null != DinSDK.getHomeInstance().getCurrentHome() && null != DinSDK.getHomeInstance().getCurrentHome().getHomeID() && DinSDK.getHomeInstance().getCurrentHome().getHomeID().equals(home_id)) {
                EventBus.getDefault().post(new UserPermissonUpdata());
            }
            postDialogMessage(1, "", msg);

            DBUtil.Put("widget_family_level", HomeManager.getInstance().getCurrentHome().getLevel());
            Widget.update(getContext().getApplicationContext());
        } catch (Exception e) {
            DDLog.e(TAG, "Error on onHomeMemberAuthorityUpdate!!!");
            e.printStackTrace();
        }
    }


    /**
     * A null message is dropped, but an empty one still shows. Building happens on the UI thread,
     * so any thread may call this.
     */
    private void postDialogMessage(final int type, final String postfix, final String msg) {
        if (null == msg) {
            DDLog.e(TAG, "Empty msg!!!");
            return;
        }
        getMainActivity().runOnUiThread(() -> {
            AlertDialog.createBuilder(getDelegateActivity())
                    .setAutoDissmiss(true)
                    .setContentColor(getResources().getColor(R.color.common_dialog_content))
                    .setBackgroundTint(Color.WHITE)
                    .setOk(getResources().getString(R.string.send_email_confirm_text))
                    .setContent(msg)
                    .setType(type)
                    .setPostfix(postfix)
                    .setOKListener(new AlertDialog.AlertOkClickCallback() {
                        @Override
                        public void onOkClick() {
                        }
                    })
                    .preBuilder().show();
        });
    }

    /**
     * Plain message dialog with type 0 and no postfix.
     */
    private void postDialogMessage(final String msg) {
        postDialogMessage(0, "", msg);
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FcmAuthorityUpdatedEvent ev) {
        DDLog.d(TAG, "On event, FcmAuthorityUpdatedEvent");

        EventBus.getDefault().removeStickyEvent(ev);
        List<Home> homeList = HomeManager.getInstance().getHomeList();
        String targetHomeId = ev.getHomeId();
        if (TextUtils.isEmpty(targetHomeId) || null == homeList || homeList.size() <= 0) {
            return;
        }

        if (ev.isNeedRefresh()) {
            DDLog.i(TAG, "需要更新数据");

            for (int i = 0; i < homeList.size(); i++) {
                if (targetHomeId.equals(homeList.get(i).getHomeID())) {
                    homeList.get(i).setLevel(ev.getLevel());
                    break;
                }
            }
        }


        postDialogMessage(1, "", ev.getMessage());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FcmIpcLowBatteryEvent ev) {
        DDLog.d(TAG, "On event, FcmIpcLowBatteryEvent");

        EventBus.getDefault().removeStickyEvent(ev);

        String msg = ev.getMessage();
        if (TextUtils.isEmpty(msg)) {
            msg = Local.s(getString(R.string.ipc_low_battery_tip)).replace("#Camera", ev.getIpcName());
        }

        postDialogMessage(8, ev.getPid(), msg);

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FcmMemberDeleteEvent ev) {
        DDLog.d(TAG, "On event, FcmMemberDeleteEvent");

        EventBus.getDefault().removeStickyEvent(ev);

        List<Home> homeList = HomeManager.getInstance().getHomeList();
        String targetHomeId = ev.getHomeId();
        if (TextUtils.isEmpty(targetHomeId) || null == homeList || homeList.size() <= 0) {
            return;
        }

        if (ev.isNeedRefresh()) {
            DDLog.i(TAG, "需要更新数据");
            for (int i = 0; i < homeList.size(); i++) {
                if (targetHomeId.equals(homeList.get(i).getHomeID())) {
                    homeList.remove(i);
                    break;
                }

            }
            if (homeList.size() > 0) {
                if (null == DinSDK.getHomeInstance().getCurrentHome() || TextUtils.isEmpty(DinSDK.getHomeInstance().getCurrentHome().getHomeID())) {
                    HomeManager.getInstance().changeFamily(0);
                } else {
                    for (int i = 0; i < homeList.size(); i++) {
                        if (!TextUtils.isEmpty(homeList.get(i).getHomeID()) && homeList.get(i).getHomeID().equals(targetHomeId)) {
                            HomeManager.getInstance().updateCurrentHomeIndex(i);
                            break;
                        }
                    }
                }
            } else {
                EventBus.getDefault().post(new FamilyListChangeEvent(true));
            }

        }

        postDialogMessage(ev.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HadLogoutEvent ev) {
        changeMainContentType(MainPanelHelper.MAIN_CONTENT_TYPE_EMPTY);
        changeMainContentEmptyScanVisible(false);
        IPCManager.getInstance().releaseAllDevice();
        CloudStorageServiceHelper.getInstance().reset();
        MotionDownloadManager.get().cancelAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HadLoginEvent ev) {
        CloudStorageServiceHelper.getInstance().getServiceConfig();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoMotionRecordListFragmentEvent ev) {
        getDelegateActivity().addCommonFragment(IPCSosRecordListFragment.newInstance());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NeedPermissionEvent ev) {
        goIntentSetting();
    }

    @Subscribe
    public void onEvent(CheckNotificationStateEvent ev) {
        mCheckNotificationPermission = true;
    }


    @Override
    public void onGlobalLayout() {
        if (mCurrentContentView == null) {
            return;
        }
        DDLog.i(TAG, "计算偏移量");
        int totalHeight = mBinding.layoutContent.clMainContainer.getHeight();
        //内容高度
        int topViewHeight;
        ViewGroup.MarginLayoutParams layoutParams = null;
        // When the header's layout params are not margin params, the cast fails and only its
        // height is used.
        try {
            layoutParams = (ViewGroup.MarginLayoutParams) mCurrentContentView.getLayoutParams();
        } catch (Exception p) {
            DDLog.e(TAG, "ERROR.");
            p.printStackTrace();
        }
        if (layoutParams != null) {
            topViewHeight = mCurrentContentView.getHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
        } else {

            topViewHeight = mCurrentContentView.getHeight();
        }

        ///标题高度
        int panelTittleHeight = mBinding.clPanelTittleParent.clPanelTittle.getHeight();

        int functionTittleMarginTop = getResources().getDimensionPixelSize(R.dimen.panel_function_tittle_margin_top) - DensityUtils.dp2px(getContext(), 10);
        int peekHeight = totalHeight - topViewHeight + panelTittleHeight + functionTittleMarginTop;
        mPanelBehavior.setPeekHeight(peekHeight);
        mCurrentContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

    }

    /**
     * Loads the big banner list, skipping tasks the user has ignored.
     */
    private void initBannerData() {
        // The request is asynchronous. On success, banners whose task id is in the user's ignore
        // list, stored as a JSON array under KEY_IGNORE_TASK_ID_ plus the user id, are dropped:
        // tasks a, b and c with ["b"] ignored give a and c. A bad status, an empty result or a
        // failure sets null data.
        DinsafeAPI.getApi().listBigBanner().enqueue(new Callback<ListBigBannerResponse>() {
            @Override
            public void onResponse(Call<ListBigBannerResponse> call, Response<ListBigBannerResponse> response) {
                if (null != response && null != response.body() && response.body().getStatus() == 1 && null != response.body().getResult() && response.body().getResult().size() > 0) {

                    List<ListBigBannerResponse.BigBannerBean> data = new ArrayList<>();

                    Set<String> ignoreSet = new HashSet<>();
                    try {
                        JSONArray ignoreList;
                        if (DBUtil.Exists("KEY_IGNORE_TASK_ID_" + UserManager.getInstance().getUser().getUser_id())) {
                            ignoreList = new JSONArray(DBUtil.Str("KEY_IGNORE_TASK_ID_" + UserManager.getInstance().getUser().getUser_id()));
                        } else {
                            ignoreList = new JSONArray();
                        }

                        if (ignoreList.length() > 0) {
                            for (int i = 0; i < ignoreList.length(); i++) {
                                String id = ignoreList.getString(i);
                                ignoreSet.add(id);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    for (ListBigBannerResponse.BigBannerBean model : response.body().getResult()) {
                        boolean ignore = false;
                        try {
                            ignore = ignoreSet.contains(model.getTask_id());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!ignore) {
                            data.add(model);
                        }
                    }

                    setBannerData(data);

                } else {

                    setBannerData(null);
                }
            }

            @Override
            public void onFailure(Call<ListBigBannerResponse> call, Throwable t) {
                setBannerData(null);
            }
        });
    }

    /**
     * Adds the banner section once, under the title "banner", initially hidden. Later calls find
     * it and do nothing.
     */
    private void addBannerSection() {
        MainBannerSection mainBannerSection = (MainBannerSection) mPanelContentAdapter.getSection("banner");
        if (mainBannerSection == null) {
            mainBannerSection = new MainBannerSection(getDelegateActivity());
            mainBannerSection.setVisible(false);
            mPanelContentAdapter.addSection("banner", mainBannerSection);
        }
    }

    /**
     * Null data is passed on to the section when loading fails. The grid is redrawn even if the
     * section is missing.
     */
    private void setBannerData(List<ListBigBannerResponse.BigBannerBean> data) {
        MainBannerSection mainBannerSection = (MainBannerSection) mPanelContentAdapter.getSection(
                "banner");
        if (mainBannerSection != null) {
            mainBannerSection.setData(data);
        }
        mPanelContentAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onBetaUserInviteSuccessEvent(BetaUserInviteSuccessEvent event) {
        initBannerData();
    }


    @Subscribe
    public void onNotificationLanguageChangeEvent(NotificationLanguageChangeEvent event) {
        initBannerData();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowDsCamGuideTipEvent event) {
        showDsCamGuideTip(event.getDeviceId(), 0);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MotionFrequencyPushEvent ev) {
        DDLog.d(TAG, "On event, MotionFrequencyPushEvent, ev: " + ev.toString());

        EventBus.getDefault().removeStickyEvent(ev);
        showDsCamGuideTip(ev.getDeviceId(), 1);
    }

    /**
     * An empty device id is ignored. A tip already showing is dismissed and replaced.
     */
    public void showDsCamGuideTip(String deviceId, int type) {
        if (TextUtils.isEmpty(deviceId)) {
            DDLog.e(TAG, "showDsCamGuideTip, empty deviceId!!!!");
            return;
        }
        if (null != dscamGuideTipDialog && dscamGuideTipDialog.isShowing()) {
            dscamGuideTipDialog.dismiss();
            dscamGuideTipDialog = null;
        }
        dscamGuideTipDialog = new DsCamGuideTipDialog.Builder(getDelegateActivity(), deviceId, type).preBuilder();
        dscamGuideTipDialog.show();
    }

}
