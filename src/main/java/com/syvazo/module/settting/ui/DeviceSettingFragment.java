/*
 * Builds and maintains the device-settings list of a home and routes the result of a scanned QR
 * code to the matching add-device flow. The list comes only from header views. refresh() rebuilds
 * them from DeviceSettingPlugProvider, and it runs on resume and on many EventBus events while the
 * view exists. Scanning is chained: the action sheet opens the scanner, the scanner's ScanQREvent
 * either joins a home ("Home_" codes) or goes to a PluginActivatorManager, and that manager's
 * onScanResult picks the next fragment by plugin type. The current panel Device is held with this
 * fragment registered as its callback, so panel replies reach onCmdCallBack. Panel replies clear
 * loading flags and finish the SOS-message request.
 */
package com.syvazo.module.settting.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvazo.common.HomeManager;
import com.syvazo.dincore.activtor.api.base.IPluginScanCallback;
import com.syvazo.dincore.activtor.bean.Plugin;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDefaultCallBack2;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dscam.DsCamBleScanFragment;
import com.syvazo.model.AddAccessoryEvent;
import com.syvazo.model.DeviceResultEvent;
import com.syvazo.model.FamilyInfoUpdateEvent;
import com.syvazo.model.FamilySwitchEvent;
import com.syvazo.model.LanguageUpdataEvent;
import com.syvazo.model.PluginUpdata;
import com.syvazo.model.ScanQREvent;
import com.syvazo.model.SetSOSEvent;
import com.syvazo.model.UpdatePluginNumber;
import com.syvazo.model.UserPermissonUpdata;
import com.syvazo.model.UserUidChangeEvent;
import com.syvazo.model.event.DeviceOfflineEvent;
import com.syvazo.model.event.GetDeviceInfoEvent;
import com.syvazo.model.event.GetFamilyMemberAvatarsEvent;
import com.syvazo.model.event.GetPluginQuantityEvent;
import com.syvazo.model.event.PanelUpgradeStateChangeEvent;
import com.syvazo.model.event.UpdateFamilyPanelStateEvent;
import com.syvazo.model.family.FamilyListChangeEvent;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.add.ui.BLeStepScanDeviceFragment;
import com.syvazo.module.add.ui.BleConfigNetFragment;
import com.syvazo.module.ipc.heartlai.event.IPCListUpdateEvent;
import com.syvazo.module.main.view.DeviceStatusDetailFragment;
import com.syvazo.module.settting.ui.model.DeviceSettingPlugProvider;
import com.syvazo.module_home.DinHome;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.activator.PluginActivatorManager;
import com.syvazo.module_home.bean.Home;
import com.syvazo.panel.PanelManager;
import com.syvazo.panel.common.PanelParamsHelper;
import com.syvazo.permission.PermissionDialogUtil;
import com.syvazo.tuya.TuyaAddFragment;
import com.syvazo.tuya.TuyaManager;
import com.syvazo.tuya.event.TuyaListUpdateEvent;
import com.syvazo.ui.ActionSheet;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.rv.BaseBindModel;
import com.syvazo.ui.rv.BindMultiAdapter;
import com.syvazo.ui.rv.BindRecyclerViewUtil;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDJSONUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.DDSystemUtil;
import com.syvazo.util.Local;
import com.syvazo.util.NavigatorUtil;
import com.iget.m5.R;
import com.lorlebex.lorrarel_annotations.annotations.MethodTrace;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvazo.config.LocalKey;

/**
 * Acts as three listeners at once: the add action sheet's button listener, the current panel's
 * command callback, and the plugin activator's scan callback.
 */
public class DeviceSettingFragment extends MyBaseFragment implements ActionSheet.ActionSheetListener, IDeviceCallBack, IPluginScanCallback {

    public static DeviceSettingFragment newInstance() {

        return new DeviceSettingFragment();
    }

    @BindView(R.id.device_management_add_layout)
    RelativeLayout deviceManagementAddLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.device_settting_hint)
    LocalTextView deviceSetttingHint;
    @BindView(R.id.device_management_add_text)
    LocalTextView deviceManagementAddText;

    /**
     * Holds no row data of its own; refresh() fills the list entirely with header views and passes
     * null as the data.
     */
    private BindMultiAdapter<BaseBindModel> adapter;

    private String messageId;

    /**
     * Panel device this fragment is registered on as IDeviceCallBack; it is replaced or cleared
     * whenever the current panel changes, and it is unregistered in onDestroyView.
     */
    private Device mPanelDevice;
    /**
     * Created fresh for each non-home QR scan by createPluginActivtor and handed to
     * TuyaAddFragment for "WIFI Plug" results.
     */
    PluginActivatorManager mPluginActivtor;
    private ActionSheet dialog;
    /**
     * Request code used by checkPerms when it opens the system screen for the draw-over-other-apps
     * permission.
     */
    public final static int OVERLAY_PERMISSION_REQ_CODE = 1235;

    /**
     * Set only by toSosMessage, so that a "get_panel_message" reply opens ChangeMessageFragment
     * once and is ignored otherwise.
     */
    private boolean mCurrentSetPushMessage;

    @Override
    public void initView(View view, Bundle bundle) {
        super.initView(view, bundle);
        // Registration here pairs with unregister in onDestroyView, so events are delivered only
        // while the view and its bound widgets exist.
        EventBus.getDefault().register(this);
        // Sets the activity theme here so the add-accessory ActionSheet shown later from this
        // fragment uses this style.
        getDelegateActivity().setTheme(R.style.ActionSheetStyleiOS7);

        adapter = new BindMultiAdapter<>();
        // Lets the header views stay visible even though the adapter's data list is always null.
        adapter.setHeaderAndEmpty(true);
        rv.setDrawingCacheEnabled(true);
        rv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        updataUserBind();
        updateUserPermission();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        // Rebuilds the list each time the fragment comes back to the foreground, so counts changed
        // on other screens show up.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters before the view is gone, so later events never touch unbound views through
        // refresh() or updateUserPermission().
        EventBus.getDefault().unregister(this);

        // Drops the panel callback so a late panel reply cannot call into this detached fragment.
        if (mPanelDevice != null) {
            mPanelDevice.unregisterDeviceCallBack(this);
            mPanelDevice = null;
        }

        // Tears down any plugin activator left from the last QR scan.
        destoryPluginActivtor();
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.device_setting_layout;
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {

        // Index 0 is the first "other" button, scan QR, set up in toAddAccessory; any other index
        // is the second button and opens TiggleDeviceFragment.
        if (index == 0) {
            getMainActivity().setNotNeedToLogin(true);
            ScannerActivity.startScan(getMainActivity(), false);
        } else {
            getDelegateActivity().addCommonFragment(TiggleDeviceFragment.newInstance());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LanguageUpdataEvent ev) {

        updataUserBind();

        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PluginUpdata ev) {

        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetDeviceInfoEvent ev) {

        refresh();
        updataUserBind();
        updateUserPermission();
    }

    /**
     * Passed to every provider call in refresh(); only the "get_plugsandmembers" panel reply
     * writes the plugin flag, setting it back to false before rebuilding.
     */
    private boolean mIsPluginAmountLoading = false;
    private boolean mIsMemberAvatarLoading = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetPluginQuantityEvent ev) {
        // Both quantity and avatar events fire at start and at end; only a finished, successful
        // fetch triggers a rebuild.
        if (!ev.isStart() && ev.isSuccess()) {
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetFamilyMemberAvatarsEvent ev) {
        if (!ev.isStart() && ev.isSuccess()) {
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserPermissonUpdata ev) {
        refresh();

        updateUserPermission();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FamilySwitchEvent event) {
        i("FamilySwitchEvent: updata");
        updateUserPermission();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FamilyInfoUpdateEvent event) {
        i("FamilyInfoUpdateEvent: updata");

        updateUserPermission();
    }

    /**
     * Uses EventBus's default thread mode, so it runs on the posting thread, unlike the MAIN
     * subscribers around it.
     */
    @Subscribe
    public void onEventMainThread(UserUidChangeEvent event) {
        updataUserBind();
        updateUserPermission();
    }

    /**
     * Also delivered on the posting thread, since no thread mode is given.
     */
    @Subscribe
    public void onEvent(UpdatePluginNumber ev) {
        refresh();
    }

    /**
     * Rebuilds the list, then makes mPanelDevice match the device of the current panel ID.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateFamilyPanelStateEvent ev) {
        refresh();

        // When both the current panel ID and its device exist, it registers on the first device or
        // swaps to a different one. Otherwise it unregisters and clears, so at most one panel
        // holds this callback.
        if (CommonDataUtil.getInstance().getCurrentPanelID() != null && DinHome.getInstance().getDevice(CommonDataUtil.getInstance().getCurrentPanelID()) != null) {
            if (mPanelDevice == null) {
                mPanelDevice = DinHome.getInstance().getDevice(CommonDataUtil.getInstance().getCurrentPanelID());
                mPanelDevice.registerDeviceCallBack(this);
            } else {
                if (mPanelDevice != DinHome.getInstance().getDevice(CommonDataUtil.getInstance().getCurrentPanelID())) {
                    mPanelDevice.unregisterDeviceCallBack(this);
                    mPanelDevice = DinHome.getInstance().getDevice(CommonDataUtil.getInstance().getCurrentPanelID());
                    mPanelDevice.registerDeviceCallBack(this);
                }
            }
        } else {
            if (mPanelDevice != null) {
                mPanelDevice.unregisterDeviceCallBack(this);
                mPanelDevice = null;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddAccessoryEvent ev) {
        toAddAccessory();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SetSOSEvent ev) {
        toSosMessage();
    }

    public void onEventMainThread(DeviceResultEvent ev) {
        if (ev.getCmdType().equals("SET_SOSTEXT")) {
            if (ev.getMessageId().equals(messageId)) {
                closeLoadingFragment();
            }
        }
    }

    /**
     * Second subscriber for GetDeviceInfoEvent next to the MAIN one above; this one runs on the
     * posting thread and acts only on success, so a successful event rebuilds twice.
     */
    @Subscribe
    public void onEvent(GetDeviceInfoEvent ev) {
        if (!ev.isSuccess()) {
            return;
        }
        refresh();
        updataUserBind();
        updateUserPermission();
    }

    @MethodTrace
    private void refresh() {
        // refresh() is reached from many events and from onResume; without a context the fragment
        // is detached and resources and model views can't be built.
        if (getContext() == null) {
            return;
        }

        deviceManagementAddText.setLocalText(getResources().getString(R.string.device_management_add));
        DDLog.d("Bind", "refresh()");
        // Clears old headers and data first; otherwise each call would append another full set of
        // sections.
        adapter.removeAllHeaderView();
        adapter.setNewData(null);

        // Sections are added in fixed order: family members, IPC, accessories, custom rule, panel
        // setting, then bottom padding. The family section uses the avatar loading flag and the
        // next four use the plugin-amount flag.
        adapter.addHeaderView(BindRecyclerViewUtil.getModelView(getContext(), DeviceSettingPlugProvider.getFamilyManageItems(this, true, mIsMemberAvatarLoading)));
        adapter.addHeaderView(BindRecyclerViewUtil.getModelView(getContext(), DeviceSettingPlugProvider.getIpcItems(this, true, mIsPluginAmountLoading)));
        adapter.addHeaderView(BindRecyclerViewUtil.getModelView(getContext(), DeviceSettingPlugProvider.getAccessoryItems(this, true, mIsPluginAmountLoading)));
        adapter.addHeaderView(BindRecyclerViewUtil.getModelView(getContext(), DeviceSettingPlugProvider.getCustomRuleItem(this, true, mIsPluginAmountLoading)));
        adapter.addHeaderView(BindRecyclerViewUtil.getModelView(getContext(), DeviceSettingPlugProvider.getPanelSettingItem(this, true, mIsPluginAmountLoading)));
        adapter.addHeaderView(BindRecyclerViewUtil.getModelView(getContext(), DeviceSettingPlugProvider.getBottomPaddingItem(this)));
    }


    /**
     * Returns false and starts a request when storage or audio access is missing. WRITE is checked
     * only when DDSystemUtil.isMarshmallow(), while READ and RECORD_AUDIO are always checked. With
     * those granted and API above 22, it opens the overlay-permission settings screen when overlay
     * drawing is not allowed; only with everything in place does it return true.
     */
    @SuppressLint("InlinedApi")
    public boolean checkPerms() {

        // 检查AndroidManifest.xml里面声明的权限
        if ((DDSystemUtil.isMarshmallow() && ContextCompat.checkSelfPermission(getDelegateActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                || ContextCompat.checkSelfPermission(getDelegateActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getDelegateActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

            // The request is asynchronous, so the caller gets false now and must call checkPerms
            // again after the user answers.
            requestAudioPermission();

            return false;
        } else {
            if (Build.VERSION.SDK_INT > 22) {
                //Android6.0以上全选需要检查overlay的权限
                if (!Settings.canDrawOverlays(getDelegateActivity())) {
                    //启动Activity让用户授权
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, android.net.Uri.parse("package:" + getActivity().getPackageName()));
                    // The result arrives in onActivityResult with OVERLAY_PERMISSION_REQ_CODE
                    // (1235); this method itself still returns false.
                    startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);
                    return false;
                }
            }
            return true;
        }
    }

    public void requestAudioPermission() {
        // Sets the main activity's not-need-to-login flag before showing the system dialog, as
        // onOtherButtonClick does before opening the scanner.
        getMainActivity().setNotNeedToLogin(true);
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,};
        // Runtime permission requests exist only from API 23 (M), so older versions request
        // nothing here; the request goes through the main activity with request code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getMainActivity().requestPermissions(perms, 1);
        }


    }


    /**
     * Always hides the hint view; it is called on language, device-info and UID changes.
     */
    private void updataUserBind() {
        deviceSetttingHint.setVisibility(View.GONE);
    }


    //----------------------------------------------ScanQRCode-------------------------------------------------//


    private boolean joinHome(String qrCode) {
        // Only codes with the "Home_" prefix are treated as family invitations. It returns true as
        // soon as verification starts, so the caller stops there whatever the server answers.
        if (qrCode.startsWith("Home_")) {
            showTimeOutLoadinFramgmentWithErrorAlert();
            // Shows a loading view with a timeout error alert; both outcomes of the callback close
            // it before doing anything else.
            DinSDK.getHomeInstance().verifyInvitationFamilyMemberCode(qrCode, new IDefaultCallBack2<Home>() {
                @Override
                public void onSuccess(Home data) {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    EventBus.getDefault().post(new FamilyListChangeEvent());
                    // After a successful join it posts FamilyListChangeEvent, switches to the new
                    // home, clears every common fragment and returns to the home screen with a
                    // loading view.
                    HomeManager.getInstance().changeFamily(data.getHomeID());
                    getMainActivity().removeAllCommonFragment();
                    getMainActivity().smoothToHome();
                    getMainActivity().showLoadingFragment(0, "");
                }

                @Override
                public void onError(int errorcode, String errormessage) {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    // -71 and -74 both show the maximum-family message, -72 shows the
                    // already-in-family message, and any other code shows the generic error toast.
                    if (-71 == errorcode) {
                        showToast(getString(R.string.reach_max_amount_of_family));
                    } else if (-74 == errorcode) {
                        showToast(getString(R.string.reach_max_amount_of_family));
                    } else if (-72 == errorcode) {
                        showToast(getString(R.string.already_at_family));
                    } else {
                        showErrorToast();
                    }
                }
            });
            return true;
        } else {
            return false;
        }
    }


    /**
     * Always destroys the previous activator before taking a new one, so repeated scans don't
     * leave an earlier activator set up.
     */
    private void createPluginActivtor() {
        // The current panel's ID and token are read at this moment, so the activator targets
        // whichever panel is current when the scan arrives.
        destoryPluginActivtor();
        mPluginActivtor = DinSDK.getPluginActivtor();
        mPluginActivtor.setup(getContext(), PanelManager.getInstance().getCurrentPanelId(), PanelManager.getInstance().getCurrentPanelToken());
        // Registers this fragment so the activator's answer comes back through onScanResult.
        mPluginActivtor.addScanCallBack(this);
    }

    private void destoryPluginActivtor() {
        if (mPluginActivtor != null) {
            mPluginActivtor.destroyActivator();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ScanQREvent ev) {
        String qrCode = ev.getResult();
        DDLog.i(TAG, "qrCode: " + qrCode);
        // Three outcomes: an empty result is only logged, a "Home_" code goes to joinHome, and any
        // other code starts a plugin scan.
        if (TextUtils.isEmpty(qrCode)) {
            DDLog.e(TAG, "未识别到二维码");
        } else if (joinHome(qrCode)) {
            DDLog.i(TAG, "家庭二维码");
        } else {
            // The loading view opened here is closed at the top of onScanResult.
            showTimeOutLoadinFramgmentWithErrorAlert();
            createPluginActivtor();
            mPluginActivtor.scan(qrCode);
            DDLog.i(TAG, "开始解析二维码对应的配件信息");
        }
    }

    /**
     * The ID is first read as JSON. With an empty "t" and "wave" equal to 1 it opens
     * ModifyPlugsFragment; any other JSON goes to the name screen without the Plugin. If parsing
     * or getInt fails, for example a plain ID such as "abc" or JSON lacking "wave", the catch
     * opens the name screen with the Plugin.
     */
    private void isSirenAdd(String qrCode, Plugin plugin) {
        closeTimeOutLoadinFramgmentWithErrorAlert();
        ModifyPlugsFragment modifyPlugsFragment;
        try {
            JSONObject jsonObject = new JSONObject(qrCode);
            if (TextUtils.isEmpty(DDJSONUtil.getString(jsonObject, "t"))) {
                if (jsonObject.getInt("wave") == 1) {
                    modifyPlugsFragment = ModifyPlugsFragment.newInstance("", qrCode, true, false, true, true);
                    getDelegateActivity().addCommonFragment(modifyPlugsFragment);
                } else {
                    NavigatorUtil.getInstance().toModifyPlugsNameFragment("", qrCode, true, true);
                }
            } else {
                NavigatorUtil.getInstance().toModifyPlugsNameFragment("", qrCode, true, true);
            }
        } catch (Exception e) {
            NavigatorUtil.getInstance().toModifyPlugsNameFragment("", qrCode, true, true, plugin);
        }
    }


    //-----------------ScanQRCode ends-------------------------//


    @OnClick(R.id.device_management_add_layout)
    public void toAddAccessory() {

        // The sheet has a cancel button and two others, scan QR (index 0) and tiggle (index 1),
        // which onOtherButtonClick handles through the listener; a tap outside dismisses it.
        // AddAccessoryEvent also calls this method.
        dialog = ActionSheet.createBuilder(getDelegateActivity().getApplicationContext(), getDelegateActivity().getSupportFragmentManager()).setTitle(false).setCancelButtonTitle(Local.s(getResources().getString(R.string.device_management_add_cancel))).setOtherButtonTitles(Local.s(getResources().getString(R.string.device_management_add_scanQR)), Local.s(getResources().getString(R.string.devie_management_add_tiggle))).setCancelableOnTouchOutside(true).setListener(this).show();
    }


    public void toSosMessage() {
        String panelId = CommonDataUtil.getInstance().getCurrentPanelID();
        // Needs both a current panel ID and a device for it; otherwise it shows only an error
        // toast and sends nothing.
        if (TextUtils.isEmpty(panelId) || DinHome.getInstance().getDevice(panelId) == null) {
            showErrorToast();
            return;
        }
        // The flag must be set before submit, because the reply is handled in onCmdCallBack under
        // "get_panel_message" and ignored while the flag is false.
        mCurrentSetPushMessage = true;
        showLoadingFragment(1);
        // Only sends the request; the loading view stays up until the panel's reply closes it.
        DinHome.getInstance().getDevice(panelId).submit(PanelParamsHelper.getPanelMessage());
    }


    /**
     * Shows the add-device entry only when the current home exists and the user's level is ADMIN
     * or USER; any other level or no home hides it. The null check skips the update when the view
     * is not bound.
     */
    private void updateUserPermission() {
        if (deviceManagementAddLayout != null) {
            if (HomeManager.getInstance().getCurrentHome() != null && (HomeManager.getInstance().getCurrentHome().getLevel() == LocalKey.ADMIN || HomeManager.getInstance().getCurrentHome().getLevel() == LocalKey.USER)) {
                deviceManagementAddLayout.setVisibility(View.VISIBLE);
            } else {
                deviceManagementAddLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Acts only on commands from the current panel, and both desc and cmd must be non-empty; other
     * devices' replies are ignored. Commands other than the two cases below do nothing.
     */
    @Override
    public void onCmdCallBack(String desc, String cmd, Map params) {
        Device panel = null;
        if (!TextUtils.isEmpty(desc) && !TextUtils.isEmpty(cmd)) {
            if (desc.equals(CommonDataUtil.getInstance().getCurrentPanelID())) {

                panel = DinHome.getInstance().getDevice(desc);
                int reponseCount = DeviceHelper.getInt(params, "status", 0);

                switch (cmd) {
                    case "get_plugsandmembers":
                        DDLog.i(TAG, "配件数量或用户数据更新");

                        // The plugin and member data has arrived, so the loading flag is cleared
                        // before rebuilding and the sections show their counts.
                        mIsPluginAmountLoading = false;
                        refresh();

                        break;

                    case "get_panel_message":
                        DDLog.i(TAG, "设置推送语言");

                        // Replies not started by toSosMessage are ignored; clearing the flag first
                        // means a repeated reply can't open a second ChangeMessageFragment.
                        if (mCurrentSetPushMessage == false) {
                            return;
                        }
                        mCurrentSetPushMessage = false;
                        // The language is read from the "result" map held on the panel device, not
                        // from params; if it is missing, lang is "" and is passed on as is.
                        Map resultMap = DeviceHelper.getMap(panel, "result");

                        String lang = DeviceHelper.getString(resultMap, "lang", "");

                        closeLoadingFragment();

                        getDelegateActivity().addCommonFragment(ChangeMessageFragment.newInstance(false, lang));
                        break;
                }
            }
        }
    }


    /**
     * Closes the scan's loading view, then goes through three stages. First it checks the panel
     * for types that need one, then handles the error codes -101, -416 and -102 with toasts. Last,
     * only for result 1 with a plugin, it opens the add flow for that plugin type.
     */
    @Override
    public void onScanResult(int result, Plugin plugin) {
        DDLog.i(TAG, "onScanResult, code: " + result + "，plugin: " + plugin);
        closeTimeOutLoadinFramgmentWithErrorAlert();

        // isPanelPlugin is true for any type not on its list, and for a null plugin or empty type.
        // Those add only when a panel exists and its "isOnline" value is true; otherwise a dialog
        // shows and the scan stops here.
        if (isPanelPlugin(plugin)) {
            if (!CommonDataUtil.getInstance().isHadPanel() || (!DeviceHelper.getBoolean(DinHome.getInstance().getDevice(CommonDataUtil.getInstance().getCurrentPanelID()), "isOnline", false))) {
                DDLog.e(TAG, "不能在没有主机或主机离线的情况下通过扫码添加RF配件");
                showAddRFPluginOnPanelStateError();
                return;
            }
        }
        // For -101 the toast depends on the type: "1F" gets the IPC message and any other type the
        // tiggle message.
        if (-101 == result) {
            if ("1F".equals(plugin.getPluginTypeName())) {
                showToast(getResources().getString(R.string.ipc_has_plug));
            } else {
                showToast(getResources().getString(R.string.tiggle_has_plug));
            }
        } else if (-416 == result) {
            showToast(getResources().getString(R.string.the_number_of_devices_has_reached_its_limit));
        } else if (-102 == result) {
            showToast(getResources().getString(R.string.illegal_ID));
        } else {
            // Any result other than 1, or a null plugin at this point, ends in the generic error
            // toast in the final else.
            if (1 == result && plugin != null) {
                String pluginType = plugin.getPluginTypeName();

                // A scanned panel is compared with the home's panel. If the QR code equals the
                // current panel ID, an online panel opens its status detail and an offline one
                // opens BLE setup for that ID. A different panel shows the already-has-panel
                // dialog, and a home without a panel starts fresh BLE setup.
                if ("PANEL".equals(pluginType)) {
                    //扫码发现主机
                    if (CommonDataUtil.getInstance().isHadPanel()) {
                        String qrCode = plugin.getQrCode();
                        String panelId = qrCode;
                        if (panelId != null && panelId.equals(CommonDataUtil.getInstance().getCurrentPanelID())) {
                            //当前家庭二维码与本地持有主机二维码相同
                            boolean isOnline = DeviceHelper.getBoolean(DinHome.getInstance().getDevice(panelId), "isOnline", false);
                            if (isOnline) {
                                getDelegateActivity().addCommonFragment(DeviceStatusDetailFragment.newInstance());
                            } else {
                                getDelegateActivity().addCommonFragment(BLeStepScanDeviceFragment.newInstance(panelId));
                            }
                        } else {
                            showFamilyHadPanelDialog();
                        }
                    } else {
                        getDelegateActivity().addCommonFragment(BLeStepScanDeviceFragment.newInstance());
                    }
                } else if ("dscam".equals(pluginType)) {
                    getDelegateActivity().addCommonFragment(DsCamBleScanFragment.newInstance("dscam"));
                } else if ("DSCAM_V006".equals(pluginType)) {
                    getDelegateActivity().addCommonFragment(DsCamBleScanFragment.newInstance("DSCAM_V006"));
                } else if ("DSDOORBELL".equals(pluginType)) {
                    showToast(getResources().getString(R.string.illegal_ID));
                } else if ("CHIME".equals(pluginType)) {
                    showToast(getResources().getString(R.string.illegal_ID));
                } else {
                    // Source data that is not valid JSON becomes an empty object, so the lookups
                    // below return their defaults instead of failing.
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(plugin.getSourceData());
                    } catch (Exception e) {
                        DDLog.e(TAG, "Error on new JSONObject");
                        e.printStackTrace();
                        jsonObject = new JSONObject();
                    }
                    String stype = DDJSONUtil.getString(jsonObject, "stype");
                    pluginType = plugin.getPluginTypeName();

                    // A plugin with its own QR code goes straight to the name screen. Otherwise
                    // the routing uses the plugin ID: no leading "!" goes to isSirenAdd, and
                    // "!D..." opens the doorbell editor. Remaining IDs need a non-empty type name.
                    if (!TextUtils.isEmpty(plugin.getQrCode())) {
                        DDLog.i(TAG, "QR CODE NOT NULL.");
                        NavigatorUtil.getInstance().toModifyPlugsNameFragment("", plugin.getPluginID(), plugin.getQrCode(), true, true, plugin);
                    } else {
                        if (!plugin.getPluginID().startsWith("!")) {
                            DDLog.i(TAG, "添加ID不是以!开头的配件");
                            isSirenAdd(plugin.getPluginID(), plugin);
                        } else if ("D".equals(String.valueOf(plugin.getPluginID().charAt(1)))) {
                            DDLog.i(TAG, "NEW_QR_TYPE_DOORBELL");
                            ModifyDoorBellFragment modifyDoorBellFragment = ModifyDoorBellFragment.newInstance(0, "", plugin.getPluginID(), true, plugin.getSourceData());
                            getMainActivity().addCommonFragment(modifyDoorBellFragment);
                        } else if (TextUtils.isEmpty(pluginType)) {
                            DDLog.e(TAG, "Empty plugin type name!!!!");
                            showToast(getResources().getString(R.string.illegal_ID));
                        } else {
                            // "1F" goes to the IPC handler, "WIFI Bulb" is rejected with an
                            // illegal-ID toast, and "WIFI Plug" opens the Tuya add screen. Every
                            // other type opens the generic ASK plug editor with the parsed JSON.
                            switch (pluginType) {
                                case "1F":
                                    onScanResultIpc(result, plugin);
                                    break;
                                case "WIFI Bulb":
                                    DDLog.i(TAG, "添加涂鸦灯泡");
                                    showToast(getResources().getString(R.string.illegal_ID));
                                    break;
                                //添加涂鸦插座
                                case "WIFI Plug":
                                    DDLog.i(TAG, "添加涂鸦插座");
                                    // The activator made for this scan is passed along, so the
                                    // Tuya screen keeps using that instance.
                                    getDelegateActivity().addCommonFragment(TuyaAddFragment.newInstance(plugin, mPluginActivtor));
                                    break;

                                default:
                                    DDLog.i(TAG, "添加其他类型配件");
                                    // Builds the editor as a new official plugin, with no delete
                                    // button and no wave option, carrying the source JSON as its
                                    // data.
                                    Builder builder = new Builder();
                                    builder.setId(plugin.getPluginID()).setAdd(true).setOffical(true).setShowDelete(false).setShowwave(false).setData(jsonObject);
                                    ModifyASKPlugsFragment modifyPlugsFragment = ModifyASKPlugsFragment.newInstance(builder, plugin);
                                    getDelegateActivity().addCommonFragment(modifyPlugsFragment);
                                    break;
                            }
                        }
                    }
                }
            } else {
                DDLog.e(TAG, "Error, code != 1 or plugin is null.");
                showErrorToast();
            }
        }
    }

    /**
     * The dialog's add button opens the QR scanner again; the cancel button only closes it.
     */
    private void showNoDoorbellTip() {
        AlertDialog.createBuilder(getContext()).setOk(getString(R.string.add)).setOKListener(() -> {
            ScannerActivity.startScan(getMainActivity(), false);
        }).setCancel(getString(R.string.cancel)).setContent(getString(R.string.no_video_doorbell_tip)).preBuilder().show();
    }

    /**
     * "PANEL" and the camera, Tuya and doorbell types are excluded here, but "CHIME" is not. A
     * CHIME result therefore passes the panel check before it reaches its illegal-ID toast.
     */
    private boolean isPanelPlugin(Plugin plugin) {
        if (plugin == null || TextUtils.isEmpty(plugin.getPluginTypeName())) {
            return true;
        }

        String type = plugin.getPluginTypeName();

        return !("1F".equals(type) ||
                "WIFI Bulb".equals(type) ||
                "WIFI Plug".equals(type) ||
                "dscam".equals(type) ||
                "PANEL".equals(type) ||
                "DSCAM_V006".equals(type) ||
                "DSDOORBELL".equals(type));
    }

    /**
     * OK clears every common fragment and goes back to the home screen, ending the add flow.
     */
    private void showFamilyHadPanelDialog() {
        AlertDialog.createBuilder(getContext()).setOk("OK").setOKListener(() -> {
            getMainActivity().removeAllCommonFragment();
            getMainActivity().smoothToHome();
        }).setContent(getString(R.string.ble_step_had_panel_hint)).preBuilder().show();
    }

    private void showAddRFPluginOnPanelStateError() {
        AlertDialog.createBuilder(getContext()).setOk("OK").setContent(getString(R.string.no_panel_add_plugin_hint)).preBuilder().show();
    }

    /**
     * Only the "heartlai" provider is supported; any other provider gets an illegal-ID toast.
     */
    private void onScanResultIpc(int result, Plugin plugin) {
        DDLog.i(TAG, "onScanResultIpc");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(plugin.getSourceData());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Order matters: "wave" true opens the Wi-Fi network screen first. Otherwise "ap" true
        // opens the AP setup with "ipc_type", and with neither the generic ASK plug editor opens.
        String provider = DDJSONUtil.getString(jsonObject, "provider");
        if ("heartlai".equals(provider)) {
            boolean wifi = DDJSONUtil.getBoolean(jsonObject, "wave");
            boolean ap = DDJSONUtil.getBoolean(jsonObject, "ap");
            if (wifi) {
                getDelegateActivity().addCommonFragment(ModifyPlugsNetWorkFragment.newInstance(plugin.getPluginID(), true, plugin.getSourceData()));
            } else if (ap) {
                int ipctype = DDJSONUtil.getInt(jsonObject, "ipc_type");
                getDelegateActivity().addCommonFragment(ApStepHeartLaiIpcFragment.newInstance(plugin.getSourceData(), true, ipctype));
            } else {
                Builder builder = new Builder();
                builder.setId(plugin.getPluginID()).setAdd(true).setOffical(true).setShowDelete(false).setShowwave(false).setData(jsonObject);
                ModifyASKPlugsFragment modifyPlugsFragment = ModifyASKPlugsFragment.newInstance(builder, plugin);
                getDelegateActivity().addCommonFragment(modifyPlugsFragment);
            }
        } else {
            DDLog.e(TAG, "No support ipc provider for this app.");
            showToast(getResources().getString(R.string.illegal_ID));
        }

    }

    /**
     * Opens BleConfigNetFragment only when the BLE prerequisites for this Android version are met;
     * otherwise it starts the needed permission or GPS step and stops.
     */
    public void toChangeNetwork() {

        // Below Android 12 (S), BLE scanning needs both coarse and fine location, and location
        // services must be on. From S, BLUETOOTH_SCAN and BLUETOOTH_CONNECT are needed instead,
        // and GPS is not checked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                PermissionDialogUtil.showNeedBleLocationPermissionDialog(getMainActivity());
            } else {
                if (!DDSystemUtil.isOpenGPS(getContext())) {
                    toOpenGPS(0);
                } else {
                    getMainActivity().addCommonFragment(BleConfigNetFragment.newInstance());
                }
            }
        } else {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                PermissionDialogUtil.requestBluetoothPermission(getMainActivity());
            } else {
                getMainActivity().addCommonFragment(BleConfigNetFragment.newInstance());
            }
        }
    }

    /**
     * IPC, Tuya, panel-upgrade and device-offline changes all just trigger a full rebuild of the
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIPCListUpdateEvent(IPCListUpdateEvent event) {
        refresh();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTuyaListUpdateEvent(TuyaListUpdateEvent event) {
        Log.d(TAG, "onTuyaListUpdateEvent: " + TuyaManager.getInstance().getTuyaPlugsList().size());
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PanelUpgradeStateChangeEvent event) {
        Log.d(TAG, "PanelUpgradeStateChangeEvent");
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceOfflineEvent event) {
        Log.d(TAG, "DeviceOfflineEvent");
        refresh();
    }

}
