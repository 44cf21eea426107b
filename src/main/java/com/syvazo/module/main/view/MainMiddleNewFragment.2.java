package com.syvazo.module.main.view;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import com.syvazo.common.HomeManager;
import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dincore.common.IDeviceListChangeListener;
import com.syvazo.dincore.common.IDeviceStatusListener;
import com.syvazo.dinnet.databinding.MainFragmentNewBinding;
import com.syvazo.model.LanguageUpdataEvent;
import com.syvazo.model.TuyaItemPlus;
import com.syvazo.model.UserDeviceListChangeEvent;
import com.syvazo.model.family.FamilyListChangeEvent;
import com.syvazo.model.panel.MainPanelFunctionItem;
import com.syvazo.model.panel.MainPanelHelper;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.main.adapter.MainPanelAdapter;
import com.syvazo.module.main.adapter.MainPanelAddMoreSection;
import com.syvazo.module.main.adapter.MainPanelBaseSection;
import com.syvazo.module.main.adapter.MainPanelFunctionSection;
import com.syvazo.module.main.adapter.MainPanelPaddingSection;
import com.syvazo.module.main.adapter.MainPanelPluginSection;
import com.syvazo.module.main.adapter.MainPanelShortcutSection;
import com.syvazo.module.other.RestrictModelInputPhoneDialog;
import com.syvazo.module.settting.adapter.ipc.IpcItemSection;
import com.syvazo.module.settting.ui.MyFamilyFragment;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.api.IHomeCallBack;
import com.syvazo.panel.bean.device.PanelDevice;
import com.syvazo.panel.common.PanelParamsHelper;
import com.syvazo.ui.MainTittleLayout;
import com.syvazo.ui.device.DeviceStatusHelper;
import com.syvazo.ui.device.MainDeviceStatusView;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.MapUtils;
import com.iget.m5.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;

import java.util.ArrayList;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Main panel screen. Builds the sectioned list: functions (type 0), shortcuts (1), door sensors
 * (2) and cameras (3), followed by an add-more card and a padding section. It also reacts to
 * device, family and language events.
 */
public class MainMiddleNewFragment extends BaseFragment implements MainTittleLayout.OnTittleLayoutClickListener,
        MainDeviceStatusView.OnDeviceStatusActionClickListener, IDeviceCallBack, IDeviceStatusListener,
        IDeviceListChangeListener, IHomeCallBack, ViewTreeObserver.OnGlobalLayoutListener {
    private String TAG = getClass().getSimpleName();
    private MainFragmentNewBinding mBinding;
    private MainPanelAdapter mPanelContentAdapter;
    private boolean selfOperate;
    private PanelDevice mPanelDevice;

    private final ArrayList<TuyaItemPlus> smartPlugs;
    ArrayList<TuyaItemPlus> mTuyaSmartPluginList;
    ArrayList<Device> mTuyaSmartPluginDeviceList;

    ArrayList<TuyaItemPlus> mTuyaColorLightList;
    ArrayList<Device> mTuyaColorLightDeviceList;

    private final ArrayList<TuyaItemPlus> doorSensors;
    private ArrayList<TuyaItemPlus> mShortcutSectionList;
    private ArrayList<TuyaItemPlus> mDoorSensorSectionList;
    private ArrayList<MainPanelFunctionItem> mFunctionSectionList;
    private ArrayList<Device> mIpcSectionList;

    private MainPanelBaseSection.OnItemClickListener mSectionItemClickListener;

    private IDeviceStatusListener iDeviceStatusListener;
    private IDeviceCallBack iDeviceCallBack;

    @Override
    public void initData() {
        super.initData();
        //所有设备的状态监听器
        iDeviceStatusListener = new IDeviceStatusListener() {
            // Only subcategory "02" (color light) and "01" (smart plugin) are handled. Other
            // subcategories return before the shortcut section is touched.
            @Override
            public void online(String deviceId) {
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
                    mPanelContentAdapter.notifyItemChangedInSection(MainPanelHelper.getInstance().getSectionTittleByType(getContext(), 1), position);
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
                    mPanelContentAdapter.notifyItemChangedInSection(MainPanelHelper.getInstance().getSectionTittleByType(getContext(), 1), position);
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

                // Command callbacks may arrive off the main thread. Adapter updates are posted to
                // the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        switch (cmd) {
                            case "tuya_set_on":

                                // Unlike online/offline, any subcategory other than "01" is
                                // updated as a color light here.
                                if (device.getSubCategory().equals("01")) {
                                    updataTuyaSmartPluginStatus(device);
                                } else {
                                    updataTuyaColorLightStatus(device);
                                }
                                //更新捷径item的状态
                                int position = findIndexInTargetList(mShortcutSectionList, device.getId());
                                if (position >= 0) {
                                    mPanelContentAdapter.notifyItemChangedInSection(MainPanelHelper.getInstance().getSectionTittleByType(getContext(), 1), position);
                                }
                                break;

                            case "set_name":
                                int itemPosition = findIndexInTargetList(mShortcutSectionList, device.getId());
                                if (itemPosition >= 0) {
                                    // If the device info has no name, the shortcut is renamed to
                                    // "".
                                    String name = (String) MapUtils.get(device.getInfo(), "name", "");
                                    mShortcutSectionList.get(itemPosition).setName(name);
                                    mPanelContentAdapter.notifyItemChangedInSection(MainPanelHelper.getInstance().getSectionTittleByType(getContext(), 1), itemPosition);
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

        String sectionTittle = MainPanelHelper.getInstance().getSectionTittleByType(getContext(), 0);
        // The old function section is always removed first. Rebuilding then never adds a second
        // copy, and an empty list leaves no stale section behind.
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

        // At most 4 placeholder items are added.
        MainPanelHelper.getInstance().initLoadingItemData(mShortcutSectionList, 4);

        // With no placeholders, the shortcut section is left unchanged.
        if (mShortcutSectionList.size() <= 0) {
            DDLog.i(TAG, "don't show loaidng item.");
            return;
        }

        String sectionTittle = MainPanelHelper.getInstance().getSectionTittleByType(getContext(), 1);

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
        // Add-more and padding are not in this type list, so they are removed separately below.
        int[] sectionTypes = MainPanelHelper.getInstance().getAllSectionTypesWithoutFunction();
        for (int i = sectionTypes.length - 1; i >= 0; i--) {
            mPanelContentAdapter.removeSection(MainPanelHelper.getInstance().getSectionTittleByType(getContext(), sectionTypes[i]));
        }

        mPanelContentAdapter.removeSection(getResources().getString(R.string.section_tittle_add_more));

        mPanelContentAdapter.removeSection(getResources().getString(R.string.section_tittle_padding));
    }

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
        // Sections are added in the order given by the helper. Add-more and padding are appended
        // after them, so they always stay at the bottom.
        int[] sectionTypes = MainPanelHelper.getInstance().getSectionTypesWithSort();

        // Type 0 (functions) is not handled here; initFunctionData builds it.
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

        // The add-more card appears only when a panel exists. The padding section is always added.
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
        String sectionTittle = MainPanelHelper.getInstance().getSectionTittleByType(getContext(), 1);
        // Shortcut order is smart plugins, then color lights, then the smartPlugs items.
        mShortcutSectionList.clear();

        updataTuyaSmartPluginList(mTuyaSmartPluginDeviceList, showBlackPlugin);
        updataTuyaColorLightList(mTuyaColorLightDeviceList, showBlackPlugin);

        mShortcutSectionList.addAll(mTuyaSmartPluginList);
        mShortcutSectionList.addAll(mTuyaColorLightList);

        for (TuyaItemPlus item : smartPlugs) {
            // When showBlackPlugin is true, every item is kept and its show flag is false for
            // blacklisted ids. When false, blacklisted items are dropped and the rest are flagged
            // shown.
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


        // An empty result removes the section instead of showing an empty header.
        if (mShortcutSectionList.size() <= 0) {
            mPanelContentAdapter.removeSection(sectionTittle);
            DDLog.e(TAG, "Shortcut list is empty.");
            return;
        }

        // A new section is created only when none exists under this title. An existing one is not
        // replaced.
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
        String sectionTittle = MainPanelHelper.getInstance().getSectionTittleByType(getContext(), 2);

        mDoorSensorSectionList.clear();

        // Uses the same blacklist rule as the shortcut items.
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
                doorSensorSection = new MainPanelPluginSection(getContext(), sectionTittle, mDoorSensorSectionList, mSectionItemClickListener);
                mPanelContentAdapter.addSection(sectionTittle, doorSensorSection);
            }
        }
    }

    private void addIpcSection(boolean showBlackPlugin) {
        DDLog.d(TAG, "addIpcSection, showBlackPlugin: " + showBlackPlugin);
        String sectionTittle = MainPanelHelper.getInstance().getSectionTittleByType(getContext(), 3);

        mIpcSectionList.clear();

        for (Device ipcItem : IPCManager.getInstance().getAllDevice()) {
            if (showBlackPlugin) {
                boolean isSelected = !MainPanelHelper.getInstance().checkIsInBlackList(ipcItem.getId());
                // Cameras are never dropped in this mode. The blacklist state is written into the
                // device info as "isSelected".
                ipcItem.getInfo().put("isSelected", isSelected);
                mIpcSectionList.add(ipcItem);
            } else {
                // Blacklisted cameras are skipped, and "isSelected" is not written.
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
                cameraSection = new IpcItemSection(getMainActivity(), sectionTittle, mIpcSectionList, true, true);
                mPanelContentAdapter.addSection(sectionTittle, cameraSection);
            }
        }
    }

    @Override
    public void onOpenPopupWindow() {
        DDLog.i(TAG, "onOpenPopupWindow");
        // The panel is collapsed before the dim overlay is shown.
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

        // The panel is collapsed before sliding to the user page. The same happens before the
        // settings page.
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

        // The loading view is shown before the family switch starts.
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
        // Without a panel device there is nothing to submit, so only an error toast is shown.
        if (null == mPanelDevice) {
            DDLog.e(TAG, "Empty panel device");
            showErrorToast();
            return;
        }

        showTimeOutLoadinFramgmentWithErrorAlert();

        // The request is marked as started from this screen before the SIM card info is submitted.
        selfOperate = true;
        mPanelDevice.submit(PanelParamsHelper.getSimCardInfo());
    }

    /**
     * @param webPhone It can be empty string that get default phone from DB.
     */
    private void showConfirmPhoneDialog(String webPhone) {
        DDLog.i(TAG, "showConfirmPhoneDialog, webPhone: " + webPhone);

        String defaultPhone = webPhone;
        // The saved phone is stored per device. For device id "abc", the key is
        // "restrict_device_phone_abc".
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
                        // Input that is blank after trimming is ignored, and nothing is saved. The
                        // offline-mode change is not started.
                        if (TextUtils.isEmpty(phone.trim())) {
                            DDLog.e(TAG, "the input phone is null");
                            return;
                        }

                        // The phone is stored first, so the next dialog for this device is
                        // prefilled when no web phone is given.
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
        if (30 == HomeManager.getInstance().getCurrentHome().getLevel()) {
            // The detail page opens only when the current home level is 30. Other levels ignore
            // the tap.
            getDelegateActivity().addCommonFragment(DeviceStatusDetailFragment.newInstance());
        }
    }

    public void onPingUpdate(String ping) {
        DDLog.d(TAG, "onPingUpdate");
        // Pings are ignored while the panel is offline or upgrading. If "isOnline" is missing it
        // counts as offline, and if "upgrading" is missing it counts as not upgrading.
        if (TextUtils.isEmpty(ping) || !DeviceHelper.getBoolean(mPanelDevice, "isOnline", false) || DeviceHelper.getBoolean(mPanelDevice, "upgrading", false)) {
            DDLog.e(TAG, "主机离线或升级中，不能刷新Ping值");
            return;
        }

        try {
            // "ischarge", "batterylevel", "nettype" and "ipaddr" are required. If any is missing
            // or has the wrong type, a JSONException is caught and the status view stays
            // unchanged.
            JSONObject jsonObject = new JSONObject(ping);
            boolean ischarge = jsonObject.getBoolean("ischarge");
            int batterylevel = jsonObject.getInt("batterylevel");
            int nettype = jsonObject.getInt("nettype");
            // "ipaddr" is read only to require that it is present. Its value is not used.
            jsonObject.getString("ipaddr");
            // If the panel has not reported them, Wi-Fi RSSI defaults to 3 and SIM status to 0.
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
        // Titles and widget texts are refreshed before the list is redrawn, so section headers
        // pick up the new language.
        updataUI();
        updataWidgetLanguage();
        mPanelContentAdapter.notifyDataSetChanged();
    }

    @Deprecated
    @Subscribe
    public void onEvent(UserDeviceListChangeEvent event) {
        // This subscriber has no thread mode, so it runs on the posting thread.
        DDLog.i("login", "onEvent" + DBUtil.Num("current_device"));
        createMainHomeList();
        initDeviceStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FamilyListChangeEvent event) {
        createMainHomeList();

        // Once the last home is gone, the main content switches to type 0.
        if (HomeManager.getInstance().getHomeList().size() <= 0) {
            changeMainContentType(0);
        }
    }

}
