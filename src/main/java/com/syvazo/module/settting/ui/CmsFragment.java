/*
 * Shows and edits the alarm panel's CMS reporting settings, with one tab and one page per
 * protocol. After the enter animation it submits get_cms_info to the current panel, and
 * onCmdCallBack routes the reply to onGetCmsInfo. That method turns each returned entry into a
 * CmsProtocolModel and builds the tabs and SiaProtocolFragment pages. Save reads the edited model
 * from the selected page, submits set_cms_info as JSON and raises isSelfOperate, so only that
 * reply closes the loading view and, on status 1, closes the screen. The save button's enabled
 * state comes from DeviceCmsSaveEnableEvent on the EventBus, and both the panel callback and the
 * bus registration last from onCreateView to onDestroyView.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.model.CmsProtocolModel;
import com.syvazo.model.DeviceCmsSaveEnableEvent;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.main.adapter.CommonPagerAdapter;
import com.syvazo.module_home.DinHome;
import com.syvazo.panel.common.PanelParamsHelper;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.MainFragmentViewPager;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CmsFragment extends BaseFragment implements IDeviceCallBack {

    /**
     * Set in findPanel and left null when there is no current panel id or no device for it, which
     * onFinishAnim treats as an error. It is cleared in onDestroyView after the callback is
     * unregistered.
     */
    private Device mPanelDevice;

    private Unbinder unbinder;

    @BindView(R.id.btn_save)
    LocalCustomButton mCommonBarLeftIcon;
    @BindView(R.id.common_bar_title)
    LocalTextView mCommonBarTitle;

    @BindView(R.id.cms_tab)
    SegmentTabLayout mCmsTab;

    @BindView(R.id.cms_viewpager)
    MainFragmentViewPager mCmsViewpager;

    private CommonPagerAdapter mAdapter;

    private ArrayList<BaseFragment> mFragmentList;

    private List<CmsProtocolModel> mProtocols;

    /**
     * Fallback protocol names that onGetCmsInfo uses when the panel reports no protocols; each
     * name becomes one tab with an empty info object.
     */
    private String[] mTitles = {"SIA Protocol"};

    /**
     * Index of the selected page, kept in step by both the tab listener and the pager listener,
     * and read by toSave to pick the fragment whose values are sent. It starts at 0, the first
     * page.
     */
    private int mCurrentProtocolIndex;

    /**
     * Alpha given to the save button while it is disabled.
     */
    public static float BACKGROUND_ALPHA = 0.5f;

    public static CmsFragment newInstance() {
        return new CmsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Loading is opened before the request is sent; onGetCmsInfo closes it when the
        // get_cms_info reply arrives.
        showTimeOutLoadinFramgmentWithErrorAlert();
        View v = inflater.inflate(R.layout.cms_layout, container, false);
        unbinder = ButterKnife.bind(this, v);
        // Binding must come before initData, because initData writes to the bound title and button
        // views.
        findPanel();

        // Unregistered in onDestroyView, so save-enable events only reach a view that is still
        // bound.
        EventBus.getDefault().register(this);
        initData();
        return v;
    }

    /**
     * Looks up the device for the current panel id and subscribes this fragment to its command
     * replies.
     */
    private void findPanel() {
        String panelId = CommonDataUtil.getInstance().getCurrentPanelID();
        if (!TextUtils.isEmpty(panelId)) {
            if (DinHome.getInstance().getDevice(panelId) != null) {
                mPanelDevice = DinHome.getInstance().getDevice(panelId);
                mPanelDevice.registerDeviceCallBack(this);
            }
        }
    }

    @Override
    public void initData() {
        super.initData();

        mCommonBarTitle.setLocalText(getResources().getString(R.string.advanced_setting_cms));
        mCommonBarLeftIcon.setLocalText(getString(R.string.save));
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();

        // Without a panel nothing can be loaded, so loading is closed, an error is shown and the
        // screen is removed.
        if (mPanelDevice == null) {
            closeTimeOutLoadinFramgmentWithErrorAlert();
            showErrorToast();
            removeSelf();
            return;
        }
        // The reply comes back later through onCmdCallBack with cmd get_cms_info.
        mPanelDevice.submit(PanelParamsHelper.getCmsInfo());
    }


    @OnClick(R.id.common_bar_back)
    public void toClose() {
        removeSelf();
    }


    /**
     * Example: false disables the button and sets alpha 0.5; true enables it at full opacity 1.
     */
    public void enableSave(boolean b) {
        mCommonBarLeftIcon.setEnabled(b);
        if (b) {
            mCommonBarLeftIcon.setAlpha(1);
        } else {
            mCommonBarLeftIcon.setAlpha(BACKGROUND_ALPHA);
        }
    }

    /**
     * Set just before this screen submits set_cms_info. onCmdCallBack clears it on the resultType
     * 1 reply to set_cms_info.
     */
    private boolean isSelfOperate;

    @OnClick(R.id.btn_save)
    public void toSave() {
        // Save does nothing before the pages exist, for example after a failed load, or when the
        // selected page is not a SiaProtocolFragment.
        if (mFragmentList == null || mFragmentList.size() == 0)
            return;
        BaseFragment fragment = mFragmentList.get(mCurrentProtocolIndex);
        if (!(fragment instanceof SiaProtocolFragment))
            return;
        SiaProtocolFragment sia = (SiaProtocolFragment) fragment;
        CmsProtocolModel updateProtocolInfo = sia.getUpdateProtocolInfo();
        // A null model from the page means there is nothing to send, so only an error toast is
        // shown.
        if (updateProtocolInfo == null) {
            showErrorToast();
        } else {
            // Raised before submitting so that onCmdCallBack treats the set_cms_info reply as this
            // screen's own.
            isSelfOperate = true;
            showTimeOutLoadinFramgment();
            JSONObject info = new JSONObject();
            try {
                info.put("primary_ip", updateProtocolInfo.getInfo().getPrimary_ip());
                info.put("primary_port", updateProtocolInfo.getInfo().getPrimary_port());
                info.put("secondary_ip", updateProtocolInfo.getInfo().getSecondary_ip());
                info.put("secondary_port", updateProtocolInfo.getInfo().getSecondary_port());
                info.put("account_number", updateProtocolInfo.getInfo().getAccount_number());
                info.put("encryption", updateProtocolInfo.getInfo().isEncryption());
                info.put("encryption_key", updateProtocolInfo.getInfo().getEncryption_key());
                info.put("network", updateProtocolInfo.getInfo().getNetwork());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The protocol name goes as its own argument and the eight settings go as one JSON
            // string.
            mPanelDevice.submit(PanelParamsHelper.setCmsInfo(updateProtocolInfo.getProtocolName(), info.toString()));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregistering stops panel replies from reaching this fragment once its views are
        // unbound.
        if (mPanelDevice != null) {
            mPanelDevice.unregisterDeviceCallBack(this);
            mPanelDevice = null;
        }
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceCmsSaveEnableEvent event) {
        enableSave(event.isCanSave());
    }


    /**
     * Builds one tab title and one SiaProtocolFragment for each model in mProtocols; with no
     * models it only shows an error. Example: two models give two titles localized through Local.s
     * and pages 0 and 1.
     */
    public void initPageAndTab() {
        if (mProtocols == null || mProtocols.size() == 0) {
            showErrorToast();
            return;
        }
        mFragmentList = new ArrayList<>();
        String[] localTitles = new String[mProtocols.size()];
        for (int i = 0; i < mProtocols.size(); i++) {
            localTitles[i] = Local.s(mProtocols.get(i).getProtocolName());
            mFragmentList.add(SiaProtocolFragment.newInstance(mProtocols.get(i)));
        }

        mCmsTab.setTextsize(13);
        mCmsTab.setTabData(localTitles);
        // The child fragment manager is used because the pages are nested inside this fragment.
        mAdapter = new CommonPagerAdapter(getChildFragmentManager(), mFragmentList);
        mCmsViewpager.setAdapter(mAdapter);
        mCmsViewpager.setCanSlide(true);
        // A tab tap moves the pager, and a swipe moves the tab through onPageSelected, so both
        // paths update mCurrentProtocolIndex and call toCloseInput.
        mCmsTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mCurrentProtocolIndex = position;
                toCloseInput();
                mCmsViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        mCmsViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                i("null?:" + mCmsTab.getTabCount() + ",position:" + position);
                try {
                    mCurrentProtocolIndex = position;
                    toCloseInput();
                    mCmsTab.setCurrentTab(position);
                } catch (Exception e) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @Override
    public void onCmdCallBack(String deviceId, String cmd, Map map) {
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(cmd))
            return;

        if (mPanelDevice == null)
            return;

        // A missing status reads as 0 and so counts as failure; a missing resultType reads as -1
        // and never passes the save-reply check.
        int status = DeviceHelper.getInt(map, "status", 0);
        int resultType = DeviceHelper.getInt(map, "resultType", -1);

        // Load replies are handled whether or not a save is pending.
        if ("get_cms_info".equals(cmd)) {
            onGetCmsInfo(status, map);
            return;
        }

        // While the flag is set, only the set_cms_info reply clears it.
        if (resultType == 1 && isSelfOperate) {

            if ("set_cms_info".equals(cmd)) {
                isSelfOperate = false;
                closeLoadingFragment();
                // Success removes the screen; failure shows an error and keeps the screen open
                // with the edits.
                if (1 == status) {
                    removeSelf();
                } else {
                    showErrorToast();
                }
            }
        }

    }

    private void onGetCmsInfo(int status, Map result) {
        DDLog.i(TAG, "onGetSosMessageInfo, status: " + status + ", result: " + result);
        // Closes the loading view opened in onCreateView, on success and on failure alike.
        closeTimeOutLoadinFramgmentWithErrorAlert();
        if (1 == status) {
            Map resultMap = DeviceHelper.getMap(result, "result");
            List<Map<String, Object>> list_cid = DeviceHelper.getList(resultMap, "datas");
            int allProtocolLength = list_cid.size();
            // An empty datas list falls back to the names in mTitles, so the screen still shows
            // one editable page.
            if (allProtocolLength == 0) {
                mProtocols = new ArrayList<>(mTitles.length);
                for (String protocol : mTitles) {
                    CmsProtocolModel model = new CmsProtocolModel();
                    model.setProtocolName(protocol);
                    model.setInfo(new CmsProtocolModel.CmsProtocolInfo());
                    mProtocols.add(model);
                }

            } else {
                mProtocols = new ArrayList<>();
                // Missing fields default to empty strings, port 0 and encryption off, so each page
                // gets a complete model.
                for (Map item : list_cid) {
                    CmsProtocolModel model = new CmsProtocolModel();
                    CmsProtocolModel.CmsProtocolInfo info = new CmsProtocolModel.CmsProtocolInfo();
                    info.setPrimary_ip(DeviceHelper.getString(item, "primary_ip", ""));
                    info.setPrimary_port(DeviceHelper.getInt(item, "primary_port", 0));
                    info.setSecondary_ip(DeviceHelper.getString(item, "secondary_ip", ""));
                    info.setSecondary_port(DeviceHelper.getInt(item, "secondary_port", 0));
                    info.setAccount_number(DeviceHelper.getString(item, "account_number", ""));
                    info.setEncryption(DeviceHelper.getBoolean(item, "encryption", false));
                    info.setEncryption_key(DeviceHelper.getString(item, "encryption_key", ""));
                    info.setNetwork(DeviceHelper.getString(item, "network", ""));
                    model.setProtocolName(DeviceHelper.getString(item, "protocolName", ""));
                    model.setInfo(info);
                    mProtocols.add(model);
                }
            }
            initPageAndTab();
        } else {
            showErrorToast();
        }


    }

}
