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

public class MainMiddleNewFragment extends BaseFragment implements MainTittleLayout.OnTittleLayoutClickListener,
        MainDeviceStatusView.OnDeviceStatusActionClickListener, IDeviceCallBack, IDeviceStatusListener, IDeviceListChangeListener, IHomeCallBack, ViewTreeObserver.OnGlobalLayoutListener {
    private String                                      TAG                      = getClass().getSimpleName();

    public static final int                             PANEL_ROW_ITEM_COUNT     = 6;

    private final int                                   PANEL_ITEM_DIVIDER_WIDTH_DP = 10;

    private final static long                            DURATION_MOTION_DIALOG_INTERVAL = 5000;

    private final float                                 PANEL_ALPHA_PERCENT      = 0.4f;
    private final int                                   MAX_BLUR_VALUE           = 25;
    private MainFragmentNewBinding                      mBinding;

    private MainPanelAdapter mPanelContentAdapter;
    private BottomSheetBehaviorWithDisabledState<LinearLayout> mPanelBehavior;


    private final int LOADING_ITEM_COUNT    = 4;

    private static Handler deviceOfflineDialogHandler                    = new Handler();

    private ArrayList<MainPanelFunctionItem> mFunctionSectionList;
    private ArrayList<TuyaItemPlus> mShortcutSectionList;
    private ArrayList<TuyaItemPlus> mDoorSensorSectionList;
    private ArrayList<Device> mIpcSectionList;

    private Map mPluginStatusMap;
    private final ArrayList<TuyaItemPlus> smartPlugs = new ArrayList<>();
    private final ArrayList<TuyaItemPlus> doorSensors = new ArrayList<>();

    public static long mLastCmdTime    = 0;

    private JSONObject doorbellCallData;
    private JSONObject motionDetectedData;

    private IDeviceCallBack iDeviceCallBack;
    private IDeviceStatusListener iDeviceStatusListener;

    private Dialog dscamGuideTipDialog;

    private NoScrollGridLayoutManager mGridLayoutManager;

    private LinearLayout mCurrentContentView;
    private View mCurrentBlurView;
    private MainPanelBaseSection.OnItemClickListener mSectionItemClickListener;

    private MotionDetectedPushDialog doorbellCallAlertDialog;
    private Dialog ipcMotionDetectionAlertDialog;
    private PanelDevice mPanelDevice;

    private static final byte[] mFetchAddDeviceLock   = new byte[0];
    private volatile boolean mCheckNotificationPermission = false;
    CareModeNoActionDialog careModeDialog;

    private boolean selfOperate;

    private long lastPermissionUpdateTime;
    private volatile boolean mLoadingDevices;
    private AlertDialog mNetWorkErrorDialog;

    ArrayList<TuyaItemPlus> mTuyaSmartPluginList = new ArrayList<>();
    ArrayList<Device> mTuyaSmartPluginDeviceList = new ArrayList<>();
    ArrayList<TuyaItemPlus> mTuyaColorLightList = new ArrayList<>();
    ArrayList<Device> mTuyaColorLightDeviceList = new ArrayList<>();

    private long lastMotionDialogShowedTimeMillis = 0;
    private boolean isShowNetWorkError = false;

    public static MainMiddleNewFragment newInstance() {
        MainMiddleNewFragment fragment       = new MainMiddleNewFragment();

        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_new, container, false);

        // The EventBus registration and the home status callback are both undone in onDestroyView.
        // Each view creation must be paired with that teardown, or the callbacks are registered
        // twice.
        EventBus.getDefault().register(this);
        DinSDK.getHomeInstance().addHomeStatusCallback(this);
        initListener();
        initData();
        // initPanel sets up mPanelBehavior, which setPanelEditMode reads, so it must run before
        // any edit-mode action.
        initPanel();
        // The adapter and lists are created here. Every later step in onCreateView that touches
        // mPanelContentAdapter or the section lists must run after this call.
        initPanelRecyclerView();

        changeMainContentType(0);
        changeMainContentEmptyScanVisible(false);
        initLoadingCardData();
        initMainSectionFilter();
        initAlertService();
        mPanelContentAdapter.notifyDataSetChanged();
        updataUI();
        return mBinding.getRoot();
    }

    /**
     * The notification permission dialog is shown only to a logged-in user who does not already
     * have the permission.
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

        // The handler is static and shared by every instance of this fragment. Passing null
        // removes all of its pending callbacks and messages, not only those posted by this view.
        if (null != deviceOfflineDialogHandler) {
            deviceOfflineDialogHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mBinding.mtlTittleBar.setTittleClickListener(this);
        mBinding.mainFragmentBlackView.setOnClickListener(view -> mBinding.mtlTittleBar.hideChangeDeviceDialog());

        mBinding.layoutContent.mdsvDeviceStatus.setOnDeviceStatusActionClickListener(this);

        // Panel dragging is turned off while the family info refresh is in progress.
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            DDLog.i(TAG, "OnRefreshing......");
            changePanelDraggableState(false);
            HomeManager.getInstance().refreshFamilyInfo();
        });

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

                    // Only home levels 30 and 20 may open shortcut items. Any other level is
                    // logged and ignored.
                    if (30 != HomeManager.getInstance().getCurrentHome().getLevel() &&
                            20 != HomeManager.getInstance().getCurrentHome().getLevel()) {
                        DDLog.e(TAG, "访客不能点击ShortCutItem");
                        return;
                    }

                    // positionInSection is used as an index into mShortcutSectionList, so that
                    // list must stay in the same order as the items shown in the section.
                    TuyaItemPlus clickItem = mShortcutSectionList.get(positionInSection);
                    if (clickItem.isTuya()) {
                        // 涂鸦插排/彩灯, 需要进插排设置页面
                        ModifyPluginInfoHelper.getInstance().modifyTuyaPluginInfo(clickItem.isTuyaColorLight(),
                                getMainActivity(), clickItem.getId(), clickItem.getName());
                    } else if(clickItem.isAskPlug()){
                        // AskPlug需要先请求插件详情
                        Device device = DinHome.getInstance().getDevice(clickItem.getId());
                        // If the device is not in the home's device list, no request is sent and
                        // an error toast is shown instead.
                        if (device != null) {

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
                    // The door sensor settings page is stricter than shortcuts: only level 30
                    // passes.
                    if (30 != HomeManager.getInstance().getCurrentHome().getLevel()) {
                        DDLog.e(TAG, "非管理员不能进入门磁设置页");
                        return;
                    }

                    // As with shortcuts, the click position indexes mDoorSensorSectionList
                    // directly.
                    TuyaItemPlus clickItem = mDoorSensorSectionList.get(positionInSection);
                    // Category 10 items and AskPlug items both request plugin details from the
                    // device first, behind a loading view that times out with an error. Other
                    // items open the settings page right away.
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

            // Scanning needs at least one home. With an empty or null home list, the user is sent
            // to create a family first.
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

            // In function mode 2, add-more goes straight to the QR scanner and skips the add-more
            // page.
            if (2 == AddMoreHelper.getInstance().getFunctionMode()) {
                // 该模式下直接扫描二维码
                ScannerActivity.startScan(getMainActivity(), false);
            } else {
                getMainActivity().addCommonFragment(AddMoreFragment.newInstance());
            }
        });

        // Removed again in onDestroyView through unRegisterDeviceListChangeListener.
        DinSDK.getHomeInstance().registerDeviceListChangeListener(this);
    }

    /**
     * Registers this fragment as the global layout listener of the current content view. It does
     * nothing if no content view has been set yet.
     */
    private void listenAndInitPanelOffset() {
        DDLog.i(TAG, "listenAndInitPanelOffset");

        if (null == mCurrentContentView) {
            return;
        }

        mCurrentContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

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

                // Pull-to-refresh is allowed only while the panel is collapsed. The panel title is
                // visible in every other state.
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
                    // Eases the blur alpha from 0 to 1 as slideOffset goes from 0 (collapsed) to 1
                    // (expanded): (cos((1+s)π))/2 + 0.5 gives 0 at s=0, 0.5 at s=0.5 and 1 at s=1,
                    // changing slowly near both ends.
                    mBinding.mtlTittleBar.setBlurViewAlpha((float) (Math.cos((1 + slideOffset) * Math.PI) / 2) + 0.5f);
                }
                if(null != mCurrentBlurView) {
                    mCurrentBlurView.setAlpha((float) (Math.cos((1 + slideOffset) * Math.PI) / 2) + 0.5f);
                }

                // The title bar and panel background reach full opacity once the panel is 40%
                // open. Below that they scale linearly: at slideOffset 0.2 the alpha is 0.5 and
                // the background is 127 of 255.
                if (slideOffset > PANEL_ALPHA_PERCENT) {
                    mBinding.clPanelTittleParent.clPanelTittle.setAlpha(1f);
                    mBinding.bottomPanel.getBackground().setAlpha(255);
                } else {
                    mBinding.clPanelTittleParent.clPanelTittle.setAlpha(slideOffset / PANEL_ALPHA_PERCENT);
                    mBinding.bottomPanel.getBackground().setAlpha((int)(255 * (slideOffset / PANEL_ALPHA_PERCENT)));
                }

                // The blur view is shown again only while the user is dragging. onStateChanged
                // hides it on collapse, so a settle animation alone does not bring it back.
                if (null != mCurrentBlurView && View.VISIBLE != mCurrentBlurView.getVisibility()
                        && BottomSheetBehavior.STATE_DRAGGING == mPanelBehavior.getState()) {
                    mCurrentBlurView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Returns false, and changes nothing, when the panel is not fully expanded or is already in
     * the requested mode. Callers rely on this to skip rebuilding the sections.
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

    private void cancelPanelEditMode() {
        DDLog.d(TAG, "cancelPanelEditMode");

        if (!setPanelEditMode(false)) {
            return;
        }

        // Cancelling rebuilds the non-function sections in normal mode without saving a blacklist,
        // so selection changes made during editing are not stored.
        removeAllSectionWithoutFunction();
        addAllSectionWithoutFunction(false);

        changePanelDraggableState(true);
    }

    private void savePanelEditMode() {
        DDLog.d(TAG, "savePanelEditMode");

        if (!setPanelEditMode(false)) {
            return;
        }

        // Every shortcut, door sensor or IPC item left hidden goes into the new blacklist by id.
        // An IPC device without an "isSelected" value counts as selected, so it is not
        // blacklisted.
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
            boolean isSelected = DeviceHelper.getBoolean(device, "isSelected", true);
            if (!isSelected) {
                newBlackList.put(device.getId());
            }
        }

        // The blacklist is stored before the item lists are refreshed and the sections rebuilt.
        MainPanelHelper.getInstance().updateBlackList(newBlackList);

        updateTuyaListViewWithPluginCache(false);
        removeAllSectionWithoutFunction();
        addAllSectionWithoutFunction(false);

        changePanelDraggableState(true);
    }

    private void enterPanelEditMode() {
        DDLog.d(TAG, "enterPanelEditMode");

        if (!setPanelEditMode(true)) {
            return;
        }

        // Sections are rebuilt in edit mode, and dragging the panel is turned off until the edit
        // is saved or cancelled.
        removeAllSectionWithoutFunction();
        addAllSectionWithoutFunction(true);

        changePanelDraggableState(false, true);
    }

    private void initPanelRecyclerView() {
        DDLog.i(TAG, "initPanelRecyclerView");

        mFunctionSectionList = new ArrayList<>();
        mShortcutSectionList = new ArrayList<>();
        mDoorSensorSectionList = new ArrayList<>();
        mIpcSectionList = new ArrayList<>();

        mPanelContentAdapter = new MainPanelAdapter();

        mGridLayoutManager = new NoScrollGridLayoutManager(getContext(), PANEL_ROW_ITEM_COUNT);

        // The grid has PANEL_ROW_ITEM_COUNT (6) columns, and every span below is a share of it.
        // Headers, IPC, add-more and banner items take the full row. Function items take 2 (three
        // per row), shortcut and plugin items take 3 (two per row). Changing the column count
        // means changing these literals too.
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

}
