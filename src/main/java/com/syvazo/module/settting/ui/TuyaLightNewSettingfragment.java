/*
 * Shows the settings screen for one light device: a tab strip over a pager with a colour-mode page
 * and a white-mode page. Each resume looks the device up by the argument id, registers this
 * fragment for command results, online/offline changes and list removals, rebuilds the tabs and
 * pager, and syncs them to the device's on/off state and mode; each pause unregisters those
 * listeners. Picking a tab sends a mode-change command when the light is on. If the device is
 * offline while this screen is on top, the screen swaps itself for the offline variant; if the
 * device disappears, it closes.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dincore.common.IDeviceListChangeListener;
import com.syvazo.dincore.common.IDeviceStatusListener;
import com.syvazo.model.TabEntity;
import com.syvazo.model.TuyaLightSwitchChangeEvent;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.main.adapter.CommonPagerAdapter;
import com.syvazo.module_home.DinSDK;
import com.syvazo.tuya.TuyaManager;
import com.syvazo.tuya.event.TuyaListUpdateEvent;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.MainFragmentViewPager;
import com.syvazo.ui.MyTabLayout;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.syvazo.util.MapUtils;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TuyaLightNewSettingfragment extends BaseFragment implements IDeviceCallBack, IDeviceStatusListener, IDeviceListChangeListener {

    private Unbinder unbinder;
    /**
     * Compared with the device's "mode" info and sent as the command's "mode" value; tab 0 maps to
     * COLOR_MODE and tab 1 to WHITE_MODE.
     */
    private static final String COLOR_MODE = "colour";
    private static final String WHITE_MODE = "white";
    @BindView(R.id.common_bar_right)
    ImageView commonBarRight;
    @BindView(R.id.tuya_light_status)
    LocalTextView tuyaLightStatus;
    @BindView(R.id.layout_offline)
    RelativeLayout layoutOffline;
    @BindView(R.id.tuya_title)
    LocalTextView tuyaTitle;
    @BindView(R.id.setting_back)
    ImageView settingBack;
    @BindView(R.id.setting_tab)
    MyTabLayout settingTab;
    @BindView(R.id.settting_viewpager)
    MainFragmentViewPager setttingViewpager;
    /**
     * Order must match the pages built in initData: index 0 is colour, index 1 is white.
     */
    private String[] mTitles = {Local.s("Colored Mode"), Local.s("White Light Mode")};
    private ArrayList<CustomTabEntity> mTabEntities;
    private CommonPagerAdapter mAdapter;

    private String id;
    private String name;
    private Device device;

    /**
     * Stores id and name under the "id" and "name" keys that initData reads back; an id the home
     * instance does not know makes the screen close on resume.
     */
    public static TuyaLightNewSettingfragment newInstance(String id, String name) {

        TuyaLightNewSettingfragment lightSettingagment = new TuyaLightNewSettingfragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("name", name);
        lightSettingagment.setArguments(bundle);
        return lightSettingagment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View MainView = inflater.inflate(R.layout.tuya_color_light_settting_layout, container, false);
        unbinder = ButterKnife.bind(this, MainView);
        EventBus.getDefault().register(this);
        return MainView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The full lookup, listener registration and UI rebuild run on every resume, paired with
        // the unregistration in onPause.
        initData();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Skipped when the lookup in initData failed, since nothing was registered then.
        if (device != null) {
            device.unregisterDeviceStatusListener(this);
            device.unregisterDeviceCallBack(this);
            DinSDK.getHomeInstance().unRegisterDeviceListChangeListener(this);
        }
    }

    @Override
    public void onDestroyView() {
        DDLog.d(TAG, "onDestroyView");
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so bus events stop once the view is gone.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void initData() {
        super.initData();

        id = getArguments().getString("id");
        name = getArguments().getString("name");
        device = DinSDK.getHomeInstance().getDevice(id);

        // A missing device shows an error and closes the screen before any listener is registered
        // or view is touched.
        if (device == null) {
            showErrorToast();
            removeSelf();
            return;
        }

        device.registerDeviceCallBack(this);
        device.registerDeviceStatusListener(this);
        DinSDK.getHomeInstance().registerDeviceListChangeListener(this);

        tuyaTitle.setLocalText(name);
        commonBarRight.setVisibility(View.VISIBLE);
        // A fresh tab list and adapter are built on each call, so a resume replaces the pages
        // instead of adding to them.
        mTabEntities = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }
        settingTab.setTextsize(13);
        settingTab.setTabData(mTabEntities);
        ArrayList<BaseFragment> fragmentList = new ArrayList<>();

        TuyaColorModeFragment tuyaColorModeFragment = new TuyaColorModeFragment();
        BaseFragment fragment1 = tuyaColorModeFragment.newInstance(id);
        fragmentList.add(fragment1);

        TuyaWhiteModeFragment tuyaWhiteModeFragment = new TuyaWhiteModeFragment();
        BaseFragment fragment2 = tuyaWhiteModeFragment.newInstance(id);
        fragmentList.add(fragment2);

        mAdapter = new CommonPagerAdapter(getChildFragmentManager(), fragmentList);
        setttingViewpager.setAdapter(mAdapter);

        // Switches the page first, then posts the switch event even when the light is off; a
        // command is sent only when the light is on. For example, tapping tab 1 submits cmd
        // "tuya_set_blub_mode" with mode "white".
        settingTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setttingViewpager.setCurrentItem(position);
                if (device == null) return;
                EventBus.getDefault().post(new TuyaLightSwitchChangeEvent(true));
                if (!isLightOn()) {
                    DDLog.d(TAG, "IsOff");
                    return;
                }
                Map par = new HashMap();
                par.put("cmd", "tuya_set_blub_mode");
                if (position == 0) {
                    par.put("mode", COLOR_MODE);
                } else {
                    par.put("mode", WHITE_MODE);
                }
                device.submit(par);
            }

            @Override
            public void onTabReselect(int position) {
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
                    // Keeps the tab strip in step with swipes; a position outside the tab count
                    // falls back to tab 0.
                    if (position >= 0 && position < settingTab.getTabCount()) {
                        settingTab.setCurrentTab(position);
                    } else
                        settingTab.setCurrentTab(0);
                } catch (Exception e) {

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        updataStatus();

        if (device != null) {
            // Only a state of 1 counts as online; a missing state reads as -1, which counts as
            // offline.
            boolean isOnline = ((int) MapUtils.get(device.getInfo(), "state", -1) == 1) ? true : false;
            // The hand-over happens only while this fragment is on top, so a screen stacked above
            // it is left alone.
            if (!isOnline && getDelegateActivity().isFragmentInTop(TuyaLightNewSettingfragment.class.getSimpleName())) {
                getDelegateActivity().addCommonFragment(TuyaLightNewSettingOfflinefragment.newInstance(id, name));
                removeSelf();
            }
        }
    }

    @OnClick(R.id.setting_back)
    public void toBack() {
        removeSelf();
    }

    @OnClick(R.id.common_bar_right)
    public void toEdit() {
        // Opens the edit screen for this device as an existing light, with delete allowed and the
        // current name taken from the device info.
        getMainActivity().addCommonFragment(ModifyTuyaFragment.newInstance(new Builder().setId(device.getId()).setAdd(false).setType("light").setName(String.valueOf(MapUtils.get(device.getInfo(), "name", ""))).setShowDelete(true)));
    }

    /**
     * Runs on resume and after every command result or online event. It picks the page from the
     * mode and refreshes the title. While the light is off, it disables the pager and tabs and
     * dims the tabs to half opacity.
     */
    private void updataStatus() {

        DDLog.d(TAG, "updataStatus");
        if (device == null) return;

        logStatus();

        if (isColorMode()) {
            DDLog.d(TAG, "IsColor");
            setttingViewpager.setCurrentItem(0);
        } else {
            setttingViewpager.setCurrentItem(1);
        }
        // The name from the device info replaces the one passed in the arguments; an absent entry
        // gives an empty title.
        name = String.valueOf(MapUtils.get(device.getInfo(), "name", ""));
        tuyaTitle.setLocalText(name);


        if (!isLightOn()) {
            DDLog.d(TAG, "IsOff");
            setttingViewpager.setEnabled(false);
            settingTab.setEnabled(false);
            settingTab.setAlpha(0.5f);
        } else {
            setttingViewpager.setEnabled(true);
            settingTab.setEnabled(true);
            settingTab.setAlpha(1f);
        }


    }

    private void logStatus() {
        DDLog.d(TAG, " 开关状态：" + isLightOn() + " 模式：" + !isColorMode());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceChange(TuyaListUpdateEvent tuyaListChange) {

        if (TuyaManager.getInstance().getTuyaDevice(id) == null) {
            removeSelf();
        }
    }

    /**
     * False when there is no id or device, or when the info has no "isOn" entry.
     */
    private boolean isLightOn() {

        if (!TextUtils.isEmpty(id) && device != null) {

            return (boolean) MapUtils.get(device.getInfo(), "isOn", false);
        }
        return false;

    }

    /**
     * A missing "mode" entry counts as white, so the pager then shows page 1.
     */
    private boolean isColorMode() {
        if (!TextUtils.isEmpty(id) && device != null) {

            return ((String) MapUtils.get(device.getInfo(), "mode", WHITE_MODE)).equals(COLOR_MODE);
        }
        return false;
    }

    @Override
    public void onCmdCallBack(String s, String s1, Map map) {
        updataStatus();
    }

    @Override
    public void online(String s) {

        // Acts only on events for this screen's device.
        if (s.equals(device.getId())) {
            updataStatus();
        }

    }

    @Override
    public void offline(String s, String s1) {
        if (s.equals(device.getId())) {
            if (getDelegateActivity().isFragmentInTop(TuyaLightNewSettingfragment.class.getSimpleName())) {
                getDelegateActivity().addCommonFragment(TuyaLightNewSettingOfflinefragment.newInstance(id, name));
                removeSelf();
            }
        }
    }

    @Override
    public void onDeviceAdd(Device device) {

    }

    @Override
    public void onDeviceRemove(String s) {

        if (s.equals(id)) {
            removeSelf();
        }

    }
}
