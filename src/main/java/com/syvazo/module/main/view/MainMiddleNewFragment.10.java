package com.syvazo.module.main.view;

import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import com.syvazo.common.DinsafeAPI;
import com.syvazo.common.HomeManager;
import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dincore.common.IDeviceListChangeListener;
import com.syvazo.dincore.common.IDeviceStatusListener;
import com.syvazo.dincore.user.UserManager;
import com.syvazo.dinnet.databinding.MainFragmentNewBinding;
import com.syvazo.dscam.guide.DsCamGuideTipDialog;
import com.syvazo.dscam.guide.event.MotionFrequencyPushEvent;
import com.syvazo.dscam.guide.event.ShowDsCamGuideTipEvent;
import com.syvazo.model.GoMotionRecordListFragmentEvent;
import com.syvazo.model.UserPermissonUpdata;
import com.syvazo.model.event.HadLoginEvent;
import com.syvazo.model.event.HadLogoutEvent;
import com.syvazo.model.event.PanelUpgradeStateChangeEvent;
import com.syvazo.model.family.FamilyListChangeEvent;
import com.syvazo.model.family.FcmAuthorityUpdatedEvent;
import com.syvazo.model.family.FcmIpcLowBatteryEvent;
import com.syvazo.model.family.FcmMemberDeleteEvent;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.iap.BetaUserInviteSuccessEvent;
import com.syvazo.module.iap.CloudStorageServiceHelper;
import com.syvazo.module.iap.ListBigBannerResponse;
import com.syvazo.module.ipc.common.video.global.motion.MotionDownloadManager;
import com.syvazo.module.main.adapter.MainBannerSection;
import com.syvazo.module.main.adapter.MainPanelAdapter;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.module.settting.ui.ApStepHeartLaiIpcFragment;
import com.syvazo.module.settting.ui.IPCSosRecordListFragment;
import com.syvazo.module.settting.ui.event.NotificationLanguageChangeEvent;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.api.IHomeCallBack;
import com.syvazo.module_home.bean.Home;
import com.syvazo.nova.Widget;
import com.syvazo.panel.bean.device.PanelDevice;
import com.syvazo.permission.event.CheckNotificationStateEvent;
import com.syvazo.permission.event.NeedPermissionEvent;
import com.syvazo.ui.MainTittleLayout;
import com.syvazo.ui.device.BottomSheetBehaviorWithDisabledState;
import com.syvazo.ui.device.MainDeviceStatusView;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDJSONUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.DensityUtils;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * Main middle fragment: handles home messages, device upgrade and family
 * events, the banner list, and the DsCam guide tip dialog.
 */
public class MainMiddleNewFragment extends BaseFragment implements MainTittleLayout.OnTittleLayoutClickListener, MainDeviceStatusView.OnDeviceStatusActionClickListener, IDeviceCallBack, IDeviceStatusListener, IDeviceListChangeListener, IHomeCallBack, ViewTreeObserver.OnGlobalLayoutListener {

    private String TAG = getClass().getSimpleName();

    private MainFragmentNewBinding mBinding;

    private BottomSheetBehaviorWithDisabledState<LinearLayout> mPanelBehavior;

    private LinearLayout mCurrentContentView;


    private MainPanelAdapter mPanelContentAdapter;

    private PanelDevice mPanelDevice;

    @Override
    public void onMessage(final String msg) {

        // Message parsing and dispatch both run on the UI thread, because nearly every branch
        // shows a dialog or changes views.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {


                DDLog.i(TAG, "On home message, msg: " + msg);
                try {
                    JSONObject msgObj = new JSONObject(msg);
                    String cmd = DDJSONUtil.getString(msgObj, "cmd");
                    String operatorUserId = DDJSONUtil.getString(msgObj, "userid");
                    // A message without a cmd is dropped without logging.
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
                        case "DeviceUpgrading":
                            // The upgrading flag is written into the panel info before the UI
                            // changes, so later reads of the info agree with what is shown.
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
                            // A device added by the signed-in user is ignored. The return leaves
                            // run(), so neither the refresh nor the default log happens.
                            if (!TextUtils.isEmpty(operatorUserId) && DinSDK.getUserInstance().getUser() != null && operatorUserId.equals(DinSDK.getUserInstance().getUser().getUser_id())) {
                                DDLog.i(TAG, "Add by self, do nothing...");
                                return;
                            }

                            // While the AP step flow is open, refresh only when its camera page is on top
                            if (getMainActivity().isApStepFragmentExit()
                                    && !getMainActivity().isFragmentInTop(ApStepHeartLaiIpcFragment.class.getSimpleName())) {
                                // While the AP step flow is open and another page sits above its
                                // camera page, the family refresh is skipped.
                                break;
                            }
                            showLoadingFragment(0);
                            HomeManager.getInstance().refreshFamilyInfo();
                            break;

                        // force-logout matches a case that does nothing, so it does not fall
                        // through to the unhandled-cmd error log.
                        case "force-logout":
                            break;
                        case "HOME_IPC_MOTION_DETECTED":
                        // Both motion cmd names are handled the same way.
                        case "HOME_IPC_MOTION_DETECTED_EVENT":
                            handIPCMotionDetected(msgObj);
                            break;
                        case "HOME_DOOR_BELL_SCREENSHOT_EVENT":
                            handleDoorbellCall(msgObj);
                            break;
                        case "IPC_LOW_BATTERY":
                            String pid = DDJSONUtil.getString(msgObj, "pid");
                            // This local msg hides the raw message parameter for the rest of the
                            // switch block.
                            String msg = DDJSONUtil.getString(msgObj, "message");
                            // Uses the same type 8 and pid postfix as the FcmIpcLowBatteryEvent
                            // path, so both sources show the same dialog.
                            postDialogMessage(8, pid, msg);
                            break;

                        case "FREQUENCY_IS_TOO_HIGH":
                            String ipcPid = DDJSONUtil.getString(msgObj, "ipc_pid");
                            // Type 1 is also the type used for MotionFrequencyPushEvent.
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

    private void onDeleteOfflinePanel(JSONObject msgObj) {
        DDLog.i(TAG, "onDeleteOfflinePanel");
        try {
            String homeId = DDJSONUtil.getString(msgObj, "home_id");
            String message = DDJSONUtil.getString(msgObj, "message");
            // A deletion notice is shown only when it names the current home.
            if (!TextUtils.isEmpty(homeId) && homeId.equals(HomeManager.getInstance().getCurrentHome().getHomeID())) {
                postDialogMessage(message);
            }
        } catch (Exception e) {
            DDLog.e(TAG, "Error on process onDeleteOfflinePanel");
            e.printStackTrace();
        }

    }


    private void onDeviceUpgrading(String resultStr) {
        DDLog.i(TAG, "onDeviceUpgrading");

        // Called from the UI thread, so runOnUiThread runs this at once rather than queuing it.
        getMainActivity().runOnUiThread(
                () -> changeDeviceStatePanelUpgrading()
        );

    }


    private void onDeviceUpgradeComplete(JSONObject msgObj) {
        DDLog.i(TAG, "onDeviceUpgradeComplete");

        getMainActivity().runOnUiThread(
                () -> changeDeviceStateNormal()
        );
        // Listeners are told about the upgrade state only after the panel view has been reset.
        EventBus.getDefault().post(new PanelUpgradeStateChangeEvent());
    }

    private void onHomeMemberDelete(JSONObject msgObj) {
        DDLog.i(TAG, "onHomeMemberDelete");

        try {
            // The list-change event is posted before the current home index is adjusted below.
            EventBus.getDefault().post(new FamilyListChangeEvent());
            String home_id = DDJSONUtil.getString(msgObj, "home_id");
            // With no homes left, no home is selected, but the message is still shown.
            if (HomeManager.getInstance().getHomeList().size() > 0) {
                if (null == DinSDK.getHomeInstance().getCurrentHome() || TextUtils.isEmpty(DinSDK.getHomeInstance().getCurrentHome().getHomeID())) {
                    // With no usable current home, selection falls back to the first home.
                    HomeManager.getInstance().changeFamily(0);
                } else {
                    List<Home> homeList = HomeManager.getInstance().getHomeList();
                    for (int i = 0; i < homeList.size(); i++) {
                        // If no home has the message's home_id, the current index stays unchanged.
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

    private void onHomeMemberAuthorityUpdate(JSONObject msgObj) {
        DDLog.i(TAG, "onHomeMemberAuthorityUpdate");
        try {
            // Every stacked page is closed and the home screen shown, whether or not the update
            // concerns the current home.
            getMainActivity().removeAllCommonFragment();
            getMainActivity().smoothToHome();
            String home_id = DDJSONUtil.getString(msgObj, "home_id");
            String msg = DDJSONUtil.getString(msgObj, "message");
            // The permission refresh is broadcast only when the updated home is the current one.
            if (null != DinSDK.getHomeInstance().getCurrentHome() && null != DinSDK.getHomeInstance().getCurrentHome().getHomeID() && DinSDK.getHomeInstance().getCurrentHome().getHomeID().equals(home_id)) {
                EventBus.getDefault().post(new UserPermissonUpdata());
            }
            postDialogMessage(1, "", msg);

            // The widget level is taken from the current home, which may differ from home_id.
            DBUtil.Put("widget_family_level", HomeManager.getInstance().getCurrentHome().getLevel());
            Widget.update(getContext().getApplicationContext());
        } catch (Exception e) {
            DDLog.e(TAG, "Error on onHomeMemberAuthorityUpdate!!!");
            e.printStackTrace();
        }
    }


    private void postDialogMessage(final int type, final String postfix, final String msg) {
        // Only null is rejected; an empty string still opens an empty dialog.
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
                    .setOKListener(new AlertDialog.OnOkListener() {
                        @Override
                        public void onOk(AlertDialog dialog, String inputContetn) {
                        }

                        @Override
                        public void onDismiss(AlertDialog dialog) {
                        }
                    })
                    .preBuilder().show();
        });
    }

    private void postDialogMessage(final String msg) {
        postDialogMessage(0, "", msg);
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FcmAuthorityUpdatedEvent ev) {
        DDLog.d(TAG, "On event, FcmAuthorityUpdatedEvent");

        // Sticky events are removed first so they are handled once. Otherwise EventBus would
        // deliver them again on the next registration.
        EventBus.getDefault().removeStickyEvent(ev);
        List<Home> homeList = HomeManager.getInstance().getHomeList();
        String targetHomeId = ev.getHomeId();
        // With no target home or no homes, the event is dropped and no dialog is shown.
        if (TextUtils.isEmpty(targetHomeId) || null == homeList || homeList.size() <= 0) {
            return;
        }

        // The new level is written into the matching Home object in place. Only the first match is
        // changed.
        if (ev.isNeedRefresh()) {
            DDLog.i(TAG, "需要更新数据");

            for (int i = 0; i < homeList.size(); i++) {
                if (targetHomeId.equals(homeList.get(i).getHomeID())) {
                    homeList.get(i).setLevel(ev.getLevel());
                    break;
                }
            }
        }


        // The dialog is shown even when no home matched the id.
        postDialogMessage(1, "", ev.getMessage());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FcmIpcLowBatteryEvent ev) {
        DDLog.d(TAG, "On event, FcmIpcLowBatteryEvent");

        EventBus.getDefault().removeStickyEvent(ev);

        String msg = ev.getMessage();
        if (TextUtils.isEmpty(msg)) {
            // Push text wins. The local template is used only when it is empty, with #Camera
            // replaced by the camera name.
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
                    // Removes at most the first home with this id.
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
                // When the last home is removed, FamilyListChangeEvent(true) is posted instead of
                // selecting a home.
                EventBus.getDefault().post(new FamilyListChangeEvent(true));
            }

        }

        postDialogMessage(ev.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HadLogoutEvent ev) {
        // On logout the main content returns to type 0, all cameras are released, the cloud
        // storage state is reset and pending motion downloads are cancelled.
        changeMainContentType(0);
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

    /**
     * volatile because the subscriber below has no thread mode. EventBus then calls it on the
     * posting thread, which need not be the UI thread.
     */
    private volatile boolean mCheckNotificationPermission;

    @Subscribe
    public void onEvent(CheckNotificationStateEvent ev) {
        mCheckNotificationPermission = true;
    }


    @Override
    public void onGlobalLayout() {
        // Without a content view nothing is computed and the listener stays registered for the
        // next layout pass.
        if (mCurrentContentView == null) {
            return;
        }
        DDLog.i(TAG, "计算偏移量");
        int totalHeight = mBinding.layoutContent.clMainContainer.getHeight();
        //内容高度
        int topViewHeight;
        ViewGroup.MarginLayoutParams layoutParams = null;
        // Params that are not margin params fail the cast, and the height is then used without
        // margins.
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

        // The panel title margin dimension minus 10dp.
        int functionTittleMarginTop = getResources().getDimensionPixelSize(R.dimen.panel_function_tittle_margin_top) - DensityUtils.dp2px(getContext(), 10);
        // Example: container 1600px, content 900px, title 120px, margin 30px gives a peek height
        // of 1600 - 900 + 120 + 30 = 850px.
        int peekHeight = totalHeight - topViewHeight + panelTittleHeight + functionTittleMarginTop;
        mPanelBehavior.setPeekHeight(peekHeight);
        // The listener is removed after one successful computation, so the peek height is set once
        // per registration.
        mCurrentContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

    }

    /**
     * Loads the big banner list, skipping tasks the user has ignored.
     */
    private void initBannerData() {
        DinsafeAPI.getApi().listBigBanner().enqueue(new Callback<ListBigBannerResponse>() {
            @Override
            public void onResponse(Call<ListBigBannerResponse> call, Response<ListBigBannerResponse> response) {
                // Only status 1 with a non-empty result fills the banner; any other reply or a
                // failure clears it with null.
                if (null != response && null != response.body() && response.body().getStatus() == 1 && null != response.body().getResult() && response.body().getResult().size() > 0) {

                    List<ListBigBannerResponse.BigBannerBean> data = new ArrayList<>();

                    Set<String> ignoreSet = new HashSet<>();
                    try {
                        JSONArray ignoreList;
                        // Ignored task ids are stored per user as a JSON array string. A missing
                        // user or bad JSON leaves the set empty, so every banner is kept.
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
                            // If every banner is ignored, an empty list is passed on, not null.
                            ignore = ignoreSet.contains(model.getTask_id());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!ignore) {
                            data.add(model);
                        }
                    }

                    // Retrofit on Android delivers callbacks on the main thread, which the adapter
                    // update needs.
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

    private void addBannerSection() {
        // The banner section is keyed "banner". It is created hidden and added only once.
        MainBannerSection mainBannerSection = (MainBannerSection) mPanelContentAdapter.getSection("banner");
        if (mainBannerSection == null) {
            mainBannerSection = new MainBannerSection(getDelegateActivity());
            mainBannerSection.setVisible(false);
            mPanelContentAdapter.addSection("banner", mainBannerSection);
        }
    }

    private void setBannerData(List<ListBigBannerResponse.BigBannerBean> data) {
        MainBannerSection mainBannerSection = (MainBannerSection) mPanelContentAdapter.getSection(
                "banner");
        // Without a banner section the data is discarded, but the adapter is still refreshed.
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


    private Dialog dscamGuideTipDialog;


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
     * Type 0 comes from ShowDsCamGuideTipEvent. Type 1 comes from motion frequency pushes and
     * FREQUENCY_IS_TOO_HIGH messages.
     */
    public void showDsCamGuideTip(String deviceId, int type) {
        if (TextUtils.isEmpty(deviceId)) {
            DDLog.e(TAG, "showDsCamGuideTip, empty deviceId!!!!");
            return;
        }
        // Only one tip is kept open. A visible tip is dismissed before the new one replaces the
        // reference.
        if (null != dscamGuideTipDialog && dscamGuideTipDialog.isShowing()) {
            dscamGuideTipDialog.dismiss();
            dscamGuideTipDialog = null;
        }
        dscamGuideTipDialog = new DsCamGuideTipDialog.Builder(getDelegateActivity(), deviceId, type).preBuilder();
        dscamGuideTipDialog.show();
    }


}
