/*
 * Shows the safety settings screen for the current panel. It binds views, fills their labels,
 * decides which rows are visible from panel state, and opens sub-screens on taps. onCreateView
 * looks up the panel for the current panel ID and registers as its device callback and as an
 * EventBus subscriber; onDestroyView undoes both and releases the view bindings. Tapping the SOS
 * message label sends a get_panel_message request, and the isSelfOperate flag ties that request to
 * the matching onCmdCallBack reply, which opens ChangeMessageFragment with the returned language.
 * KnockToSosChange events update both the stored device info and the knock switch.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.common.HomeManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDefaultCallBack2;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.model.KnockToSosChange;
import com.syvazo.model.home.HomeDeviceInfoEntry;
import com.syvazo.module.BaseFragment;
import com.syvazo.module_home.DinHome;
import com.syvazo.module_home.DinSDK;
import com.syvazo.panel.common.PanelParamsHelper;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.DDSystemUtil;
import com.syvazo.util.DeviceInfoHelper;
import com.iget.m5.R;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SafeSettingFragment extends BaseFragment implements IDeviceCallBack {
    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.device_management_knock_over)
    LocalTextView deviceManagementKnockOver;
    @BindView(R.id.device_management_knock_switch)
    IOSSwitch deviceManagementKnockSwitch;
    @BindView(R.id.device_management_knock_line)
    View deviceManagementKnockLine;
    @BindView(R.id.device_management_address)
    LocalTextView deviceManagementAddress;
    @BindView(R.id.device_management_address_nor)
    ImageView deviceManagementAddressNor;
    @BindView(R.id.device_management_sos_message_line)
    View deviceManagementSosMessageLine;
    @BindView(R.id.device_management_sos_message)
    LocalTextView deviceManagementSosMessage;
    @BindView(R.id.device_management_sos_message_nor)
    ImageView deviceManagementSosMessageNor;
    @BindView(R.id.advanced_setting_sos_setting_line)
    View advancedSettingSosSettingLine;
    @BindView(R.id.advanced_setting_sos_setting)
    LocalTextView advancedSettingSosSetting;
    @BindView(R.id.advanced_setting_sos_setting_nor)
    ImageView advancedSettingSosSettingNor;
    @BindView(R.id.advanced_setting_contactid_line)
    View advancedSettingContactidLine;
    @BindView(R.id.advanced_setting_contactid)
    LocalTextView advancedSettingContactid;
    @BindView(R.id.advanced_setting_contactid_nor)
    ImageView advancedSettingContactidNor;
    @BindView(R.id.advanced_setting_cms_line)
    View advancedSettingCmsLine;
    @BindView(R.id.advanced_setting_cms)
    LocalTextView advancedSettingCms;
    @BindView(R.id.advanced_setting_cms_nor)
    ImageView advancedSettingCmsNor;
    @BindView(R.id.device_management_safe_layout)
    RelativeLayout deviceManagementSafeLayout;
    @BindView(R.id.tv_sos_message)
    LocalTextView tvSosMessage;

    /**
     * Set in onCreateView only when a current panel ID exists and DinHome has a device for it.
     * When it stays null, no device callback is registered and onCmdCallBack returns early.
     */
    private Device mPanelDevice;
    /**
     * Set by toSosMessage and cleared once its reply is handled, so onCmdCallBack acts only on a
     * get_panel_message reply that follows this screen's own request.
     */
    private boolean isSelfOperate;
    /**
     * Holds what ButterKnife.bind returns; onDestroyView calls unbind on it to null the view
     * fields.
     */
    private Unbinder unbinder;


    public static SafeSettingFragment newInstance() {
        return new SafeSettingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.safer_setting_layout, container, false);
        // Binding has to come before initData, because initData writes to the bound views.
        unbinder = ButterKnife.bind(this, view);
        String panelId = CommonDataUtil.getInstance().getCurrentPanelID();

        // Without a panel the screen still builds, but every later use of mPanelDevice sees null.
        if (!TextUtils.isEmpty(panelId) && DinHome.getInstance().getDevice(panelId) != null) {
            mPanelDevice = DinHome.getInstance().getDevice(panelId);
            mPanelDevice.registerDeviceCallBack(this);
        }

        initData();
        // Paired with unregister in onDestroyView; without that call the bus would keep delivering
        // KnockToSosChange to a fragment whose views are gone.
        EventBus.getDefault().register(this);


        return view;
    }

    @OnClick(R.id.common_bar_back)
    public void toClose() {
        removeSelf();
    }


    @Override
    public void initData() {
        super.initData();
        commonBarTitle.setLocalText(getResources().getString(R.string.device_management_safe_label));
        deviceManagementKnockOver.setLocalText(getResources().getString(R.string.device_managent_knoce_over));
        deviceManagementAddress.setLocalText(getResources().getString(R.string.device_managent_contacts));
        deviceManagementSosMessage.setLocalText(getResources().getString(R.string.device_managent_sos_message));
        advancedSettingSosSetting.setLocalText(getResources().getString(R.string.advanced_setting_sos_setting));
        advancedSettingContactid.setLocalText(getResources().getString(R.string.advanced_setting_contactid));
        advancedSettingCms.setLocalText(getResources().getString(R.string.advanced_setting_cms));
        tvSosMessage.setLocalText(getResources().getString(R.string.device_managent_sos_message));

        // The firmware string is passed on even when it is null; updataSOSsetting treats a null or
        // empty value as "show the row".
        String versionCode = DeviceHelper.getString(mPanelDevice, "firmwareVersion", null);
        updataSOSsetting(versionCode);
        updateContactId();

        updateCms();

        // This listener is set in code rather than by @OnClick, so tapping the label starts the
        // panel message request instead of the home-language lookup bound to rl_sos_message.
        deviceManagementSosMessage.setOnClickListener((v) -> {
            toSosMessage();
        });


        // A missing or false isOnline reading hides the whole safe layout.
        boolean panelOnline = DeviceHelper.getBoolean(mPanelDevice, "isOnline", false);
        deviceManagementSafeLayout.setVisibility(panelOnline ? View.VISIBLE : View.GONE);
    }

    /**
     * Makes the CMS row, its line view and its image visible with no condition.
     */
    private void updateCms() {
        {
            advancedSettingCmsLine.setVisibility(View.VISIBLE);
            advancedSettingCms.setVisibility(View.VISIBLE);
            advancedSettingCmsNor.setVisibility(View.VISIBLE);
        }
    }

    // True when the controller firmware version (major.minor.patch) is above 1.1.0
    public boolean shouldOpenCms() {
        // Returns false when device info or its firmware version is missing, when the text before
        // the first '/' is empty, or when that text does not have exactly three dot-separated
        // fields.
        HomeDeviceInfoEntry.ResultBean resultBean = DeviceInfoHelper.getInstance().getCurrentDeviceInfo();
        if (null == resultBean || null == DeviceInfoHelper.getInstance().getCurrentDeviceInfo().getFirmware_version())
            return false;
        String[] arr = DeviceInfoHelper.getInstance().getCurrentDeviceInfo().getFirmware_version().split("/");
        String controller_code = arr[0];
        if (TextUtils.isEmpty(controller_code))
            return false;
        String[] configVersion = controller_code.split("\\.");
        if (3 != configVersion.length)
            return false;
        // Fields are compared from major down. 2.0.0 returns true at the major step, 1.0.9 returns
        // false at the minor step, 1.1.0 reaches the patch step and gives false, and 1.1.3 gives
        // true. A non-numeric field throws NumberFormatException, which the catch turns into
        // false.
        try {
            int maInt = Integer.parseInt(configVersion[0]);
            if (maInt > 1)
                return true;
            else if (maInt < 1)
                return false;


            maInt = Integer.parseInt(configVersion[1]);
            if (maInt > 1)
                return true;
            else if (maInt < 1)
                return false;

            maInt = Integer.parseInt(configVersion[2]);
            return maInt > 0;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The loading fragment shown here is closed in onGetPanelPushMessage when the reply arrives.
     */
    public void toSosMessage() {
        showLoadingFragment(1);
        isSelfOperate =true;
        mPanelDevice.submit(PanelParamsHelper.getPanelMessage());
    }

    private void updateContactId() {

        // Hides the contact ID row, its line view and its image with no condition.
        advancedSettingContactid.setVisibility(View.GONE);
        advancedSettingContactidLine.setVisibility(View.GONE);
        advancedSettingContactidNor.setVisibility(View.GONE);
    }

    private void updataSOSsetting(String versionCode) {

        // Only the text before the first '/' is compared against "0.1". A VersionComparison result
        // of exactly 1 hides the SOS setting row, line and image, and any other result shows them.
        // A null or empty version also shows them.
        if (!TextUtils.isEmpty(versionCode)) {
            String[] split = versionCode.split("/");
            String firmware = split[0];
            int compare = DDSystemUtil.VersionComparison("0.1", firmware);
            if (compare == 1) {
                advancedSettingSosSetting.setVisibility(View.GONE);
                advancedSettingSosSettingLine.setVisibility(View.GONE);
                advancedSettingSosSettingNor.setVisibility(View.GONE);
            } else {
                advancedSettingSosSetting.setVisibility(View.VISIBLE);
                advancedSettingSosSettingLine.setVisibility(View.VISIBLE);
                advancedSettingSosSettingNor.setVisibility(View.VISIBLE);
            }
        } else {
            advancedSettingSosSetting.setVisibility(View.VISIBLE);
            advancedSettingSosSettingLine.setVisibility(View.VISIBLE);
            advancedSettingSosSettingNor.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Runs on the main thread, so the switch can be set directly. The new knock state is also
     * written into the shared current device info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KnockToSosChange knockToSosChange) {
        DeviceInfoHelper.getInstance().getCurrentDeviceInfo().setKnock_over_to_sos(knockToSosChange.isKnock());
        deviceManagementKnockSwitch.setOn(knockToSosChange.isKnock());
    }


    @OnClick(R.id.device_management_address)
    public void toChooseContacts() {
        getDelegateActivity().addCommonFragment(ContactsListFragment.newInstance());
    }

    @OnClick({R.id.advanced_setting_sos_setting, R.id.advanced_setting_sos_setting_nor})
    public void toSOSSetting() {
        getDelegateActivity().addCommonFragment(SosSettingFragment.newInstance());
    }

    @OnClick({R.id.advanced_setting_contactid, R.id.advanced_setting_contactid_nor})
    public void toContactId() {
        getDelegateActivity().addCommonFragment(ContactIdFragment.newInstance());
    }

    @OnClick({R.id.advanced_setting_cms, R.id.advanced_setting_cms_nor})
    public void toCms() {
        getDelegateActivity().addCommonFragment(CmsFragment.newInstance());
    }

    /**
     * This row asks DinSDK for the current home's notification language, whereas the SOS message
     * label asks the panel.
     */
    @OnClick(R.id.rl_sos_message)
    public void toNotificationLanguage() {
        showTimeOutLoadinFramgmentWithErrorAlert();
        DinSDK.getHomeInstance().getHomeNotificationLanguage(HomeManager.getInstance().getCurrentHome().getHomeID(), new IDefaultCallBack2<String>() {
            @Override
            public void onSuccess(String s) {
                closeTimeOutLoadinFramgmentWithErrorAlert();
                // A null or empty language is passed to ChangeMessageFragment as an empty string.
                getDelegateActivity().addCommonFragment(ChangeMessageFragment.newInstance(true, TextUtils.isEmpty(s) ? "" : s));
            }

            @Override
            public void onError(int i, String s) {
                // On an error the handler only logs and closes the loader; no screen is opened.
                DDLog.e(TAG, "Error, i: " + i + ", s: " + s);
                closeTimeOutLoadinFramgmentWithErrorAlert();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // This is null when no panel was found in onCreateView, in which case nothing was
        // registered.
        if (mPanelDevice != null) {
            mPanelDevice.unregisterDeviceCallBack(this);
        }
        EventBus.getDefault().unregister(this);
        // This call comes last; after it, the bound view fields are null.
        unbinder.unbind();
    }

    @Override
    public void onCmdCallBack(String did, String cmd, Map map) {
        // Replies are dropped when the device ID or the command is empty, or when no panel is
        // held.
        if (TextUtils.isEmpty(did) || TextUtils.isEmpty(cmd) || mPanelDevice == null) {
            return;
        }

        // A missing status reads as 0, which onGetPanelPushMessage treats as a failure.
        int status = DeviceHelper.getInt(map, "status", 0);
        // The flag resets only after a matching reply; replies to other commands leave it set.
        if ("get_panel_message".equals(cmd)&&isSelfOperate) {
            onGetPanelPushMessage(status, map);
            isSelfOperate = false;

        }
    }

    private void onGetPanelPushMessage(int status, Map map) {
        DDLog.i(TAG, "onGetPanelPushMessage, status: " + status + ", result: " + map);

        // Any status other than 1 closes the loader and shows an error toast without navigating.
        if (1 != status) {
            closeLoadingFragment();
            showErrorToast();
            return;
        }

        Map result = DeviceHelper.getMap(map, "result");
        // A missing result map or lang key yields an empty string for ChangeMessageFragment.
        String lang = DeviceHelper.getString(result, "lang", "");

        closeLoadingFragment();

        getDelegateActivity().addCommonFragment(ChangeMessageFragment.newInstance(true, lang));
    }
}
