/*
 * Hosts the settings screen as a tab strip over a pager of two child fragments: device settings at
 * page 0 and app settings at page 1. SettingInfoHelper decides whether the device tab appears.
 * When it does not, the strip has one tab that maps to pager page 1 and sliding is turned off.
 * Events about language, permissions, families, devices and camera or plug lists all lead to
 * updataTabData, which rebuilds the tab titles and then realigns the pager. Tapping the last tab
 * eight times in quick succession posts ShowDebugModeEvent, and becoming visible may prompt for a
 * missing panel timezone.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.model.FamilyInfoUpdateEvent;
import com.syvazo.model.FamilySwitchEvent;
import com.syvazo.model.LanguageUpdataEvent;
import com.syvazo.model.TabEntity;
import com.syvazo.model.UserPermissonUpdata;
import com.syvazo.model.event.GetDeviceInfoEvent;
import com.syvazo.model.event.UpdateFamilyPanelStateEvent;
import com.syvazo.model.family.FamilyListChangeEvent;
import com.syvazo.model.family.FetchHomeListEvent;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.ipc.heartlai.event.IPCListUpdateEvent;
import com.syvazo.module.main.adapter.CommonPagerAdapter;
import com.syvazo.module.settting.ui.event.ShowDebugModeEvent;
import com.syvazo.module_home.DinHome;
import com.syvazo.tuya.TuyaManager;
import com.syvazo.tuya.event.TuyaListUpdateEvent;
import com.syvazo.ui.MainFragmentViewPager;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.syvazo.util.SettingInfoHelper;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.iget.m5.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingFragment extends BaseFragment {


    @BindView(R.id.setting_back)
    ImageView settingBack;

    @BindView(R.id.setting_tab)
    CommonTabLayout settingTab;

    @BindView(R.id.settting_viewpager)
    MainFragmentViewPager setttingViewpager;
    private Unbinder unbinder;
    /**
     * Last selected tab index. It equals a pager index only in two-tab mode, and it is reset to 0
     * whenever the device tab is hidden.
     */
    private int mCurrentIndex = 0;
    private ArrayList<CustomTabEntity> mTabEntities;
    private CommonPagerAdapter mAdapter;

    /**
     * Together with clickCount, tracks reselect taps on the last tab for the debug-mode gesture.
     */
    private long lastClickTimeMillis = 0;
    private static final long DURATION_CLICK_TIME = 500;
    private int clickCount = 0;
    private static final int COUNT_ENTER_DEBUG_MODE = 8;

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.settting_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbind stops the event handlers from reaching view fields that
        // unbind sets to null.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void initData() {
        super.initData();
        // The list must exist before updataUI, which clears and refills it; likewise the adapter
        // must be set before updateViewPager moves the pager.
        mTabEntities = new ArrayList<CustomTabEntity>();
        settingTab.setTextsize(14);
        updataUI();

        ArrayList<BaseFragment> fragments = new ArrayList<>();
        // Both pages are always created, even when only one tab is shown; updateViewPager decides
        // which page the single tab shows.
        fragments.add(DeviceSettingFragment.newInstance());
        fragments.add(AppSettingFragment.newInstance());

        mAdapter = new CommonPagerAdapter(getChildFragmentManager(), fragments);
        setttingViewpager.setAdapter(mAdapter);
        updateViewPager();

        settingTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // In two-tab mode, tab and page indices match one to one.
                setttingViewpager.setCurrentItem(position);
                mCurrentIndex = position;
            }

            @Override
            public void onTabReselect(int position) {
                onTabReClick(position);
            }
        });
        setttingViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                i("null?:" + settingTab.getTabCount() + ",position:" + position);
                try {
                    // Keeps the strip in range when the pager holds more pages than there are
                    // tabs. In one-tab mode the pager sits on page 1 and the tab count is 1, so
                    // tab 0 is selected instead.
                    if (position < 0 || position >= settingTab.getTabCount()) {
                        settingTab.setCurrentTab(0);
                        return;
                    }
                    settingTab.setCurrentTab(position);
                    mCurrentIndex = position;

                } catch (Exception e) {
                    DDLog.e(TAG, "Error....");
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    // Tapping the last tab repeatedly within a short interval opens debug mode
    private void onTabReClick(int index) {
        // Each reselect of the last tab within 500 ms of the previous one adds to the count, and a
        // longer gap restarts it at 1. For example, taps every 300 ms from 0 to 2100 make eight in
        // a row, post the event and reset the count to 0. A 600 ms pause after the fifth tap
        // restarts the count at 1.
        int count = mTabEntities.size();
        if (index < 0 || index >= count) return;
        // The last tab is always the app settings tab, whether one or two tabs are shown.
        if (index == count - 1) {
            long currTimeMillis = System.currentTimeMillis();
            if (currTimeMillis - lastClickTimeMillis > DURATION_CLICK_TIME) {
                clickCount = 1;
            } else {
                clickCount++;
            }
            lastClickTimeMillis = currTimeMillis;
            if (clickCount >= COUNT_ENTER_DEBUG_MODE) {
                clickCount = 0;
                EventBus.getDefault().post(new ShowDebugModeEvent());
            }
        }
    }

    @OnClick(R.id.setting_back)
    public void toBack() {
        getMainActivity().smoothToHome();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LanguageUpdataEvent ev) {
        updataUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateFamilyPanelStateEvent ev) {
        updataTabData();
    }

    private void updataUI() {
        ArrayList<String> mTabTitles = new ArrayList<>();
        i("SettingInfoHelper.getInstance().showDeviceAndAppSetting(): " + SettingInfoHelper.getInstance().showDeviceAndAppSetting());
        // The device tab title is added only when the helper allows it, so the strip ends up with
        // either two tabs or one.
        if (SettingInfoHelper.getInstance().showDeviceAndAppSetting())
            mTabTitles.add(Local.s(getString(R.string.family_setting)));
        mTabTitles.add(Local.s(getString(R.string.app_setting)));

        mTabEntities.clear();
        for (String title : mTabTitles) {
            mTabEntities.add(new TabEntity(title));
        }
        settingTab.setTabData(mTabEntities);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetDeviceInfoEvent ev) {
        updataTabData();
    }


    /**
     * Tab data is rebuilt first so that updateViewPager sees the current tab count. Both methods
     * are synchronized because some callers below may run off the main thread.
     */
    private synchronized void updataTabData() {
        updataUI();
        updateViewPager();
    }

    private synchronized void updateViewPager() {
        if (SettingInfoHelper.getInstance().showDeviceAndAppSetting()) {
            settingTab.setCurrentTab(mCurrentIndex);
            setttingViewpager.setCurrentItem(mCurrentIndex);
            setttingViewpager.setCanSlide(true);
        } else {
            // In one-tab mode the single tab stands for pager page 1, the app settings page.
            if (settingTab.getTabCount() == 1)
                settingTab.setCurrentTab(0);
            setttingViewpager.setCurrentItem(1);
            setttingViewpager.setCanSlide(false);
            mCurrentIndex = 0;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The timezone prompt appears only when the current panel exists, is not upgrading, is
            // online, has no timezone and has a firmware version; any failed check returns without
            // a prompt.
            Device device = DinHome.getInstance().getDevice(CommonDataUtil.getInstance().getCurrentPanelID());
            if (device == null)
                return;
            boolean isUpgrading = DeviceHelper.getBoolean(device, "upgrading", false);
            if (isUpgrading)
                return;
            boolean isOnline = DeviceHelper.getBoolean(device, "isOnline", false);
            if (!isOnline)
                return;
            String timezone = DeviceHelper.getString(device, "timezone", null);
            if (!TextUtils.isEmpty(timezone))
                return;

            String currentVersion = DeviceHelper.getString(device, "firmwareVersion", null);
            if (TextUtils.isEmpty(currentVersion))
                return;
            // Only the part before the first slash goes to checkShowPlugin, for example "1.2.3"
            // from "1.2.3/abc". Splitting a non-empty string always yields at least one element.
            String currents[] = DeviceHelper.getString(device, "firmwareVersion", "").split("/");
            if (currents.length >= 1 && CommonDataUtil.getInstance().checkShowPlugin(currents[0])) {
                AlertDialog.createBuilder(getDelegateActivity()).
                        setOk(getResources().getString(R.string.timezone_setting_go)).
                        setContent(getResources().getString(R.string.timezone_setting_content)).
                        setCanCancel(false).
                        setAutoDissmiss(true).setOKListener(new AlertDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        // Confirming the dialog opens TimeZoneFragment, created with false.
                        getMainActivity().addCommonFragment(TimeZoneFragment.newInstance(false));
                    }
                }).preBuilder().show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserPermissonUpdata ev) {
        updataTabData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FamilyListChangeEvent ev) {
        i("FamilyListChangeEvent: updata");
        updataTabData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FetchHomeListEvent ev) {
        i("FetchHomeListEvent: updata");
        updataTabData();
    }

    /**
     * This handler and the next use the default thread mode, so they run on the posting thread,
     * unlike the main-thread handlers around them.
     */
    @Subscribe
    public void onEvent(FamilySwitchEvent event) {
        i("FamilySwitchEvent: updata");
        updataTabData();
    }

    @Subscribe
    public void onEvent(FamilyInfoUpdateEvent event) {
        i("FamilyInfoUpdateEvent: updata");
        updataTabData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIPCListUpdateEvent(IPCListUpdateEvent event) {
        updataTabData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTuyaListUpdateEvent(TuyaListUpdateEvent event) {
        Log.d(TAG, "onTuyaListUpdateEvent: " + TuyaManager.getInstance().getTuyaPlugsList().size());
        updataTabData();
    }


}
