package com.syvazo.module.main.view;

import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import androidx.databinding.ViewDataBinding;
import com.syvazo.common.HomeManager;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dincore.common.IDeviceListChangeListener;
import com.syvazo.dincore.common.IDeviceStatusListener;
import com.syvazo.dscam.DsCamMultiFullPlayActivity;
import com.syvazo.dscam.timeline.MotionRecordTimelinePlayerActivity;
import com.syvazo.model.BleGetDeviceOnlineEvent;
import com.syvazo.model.CloseActivityEvent;
import com.syvazo.model.DeviceResultEvent;
import com.syvazo.model.DoorbellCallPushEvent;
import com.syvazo.model.IPCMotionDetectedPushEvent;
import com.syvazo.model.PlayMotionDetectedRecordEvent;
import com.syvazo.model.ShowSuccessToastEvent;
import com.syvazo.model.event.NeedGetAllDeviceEvent;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.doorbell.play.DsDoorbellPlayFocusModeActivity;
import com.syvazo.module.doorbell.play.DsDoorbellPlayFullscreenActivity;
import com.syvazo.module.ipc.common.video.IPCHeartLaiMotionRecordIJKPlayerActivity2;
import com.syvazo.module.ipc.heartlai.HeartLaiFullPlayActivity;
import com.syvazo.module.settting.ui.AdvancedSettingFragment;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.module.settting.ui.BaseToastFragment;
import com.syvazo.module.settting.ui.MotionDetectedPushDialog;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.api.IHomeCallBack;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.MainTittleLayout;
import com.syvazo.ui.device.MainDeviceStatusView;
import com.syvazo.util.ActivityController;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDJSONUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.DDSystemUtil;
import com.iget.m5.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainMiddleNewFragment extends BaseFragment implements MainTittleLayout.OnTittleLayoutClickListener, MainDeviceStatusView.OnDeviceStatusActionClickListener, IDeviceCallBack, IDeviceStatusListener, IDeviceListChangeListener, IHomeCallBack, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * getClass() gives the runtime class, so a subclass logs under its own name.
     */
    private String TAG = getClass().getSimpleName();


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BleGetDeviceOnlineEvent ev) {
        DDLog.i("Ble", "BleGetDeviceOnlineEvent");
        // This flag is a one-shot gate. It is cleared right away, so repeated online events are
        // ignored until something sets it back to true.
        if (!CommonDataUtil.getInstance().isCanToAddBleDevice()) {
            return;
        }
        CommonDataUtil.getInstance().setCanToAddBleDevice(false);
        CommonDataUtil.getInstance().setBleToAdd(true);
        // If the advanced settings page is open, the flow returns there after the success toast
        // instead of going home.
        if (getDelegateActivity().isCommonFragmentExist(AdvancedSettingFragment.class.getName())) {
            CommonDataUtil.getInstance().setBleToChange(true);
        } else {

            getMainActivity().smoothToHome();
            CommonDataUtil.getInstance().setNeedToUserView(false);
        }

        DDLog.d("login", "LoginFailTest,网络，isNetworkAvailable:" + DDSystemUtil.isNetworkAvailable(getContext()));
        if (ev.isAddPanelMode()) {
            showMsgFragment("", true, getResources().getString(R.string.success), "");
            // The 4000 ms delay keeps the success toast visible before fragments are removed. The
            // no-argument Handler posts to this thread's looper, which is the main thread here
            // because of ThreadMode.MAIN.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getDelegateActivity().removeAllCommonFragment();
                    // If a panel already existed, all devices are fetched again. Otherwise only
                    // the family info is refreshed.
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
                    // Outside add-panel mode, only the toast fragment is removed, and other open
                    // fragments stay.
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
        // The navigation target depends on priority: settings if bleToChange is set, then the user
        // view, then home.
        if (CommonDataUtil.getInstance().isBleToChange()) {
            getMainActivity().smoothToSetting();
        } else {
            if (CommonDataUtil.getInstance().isNeedToUserView()) {
                getMainActivity().smoothToUser();

            } else {
                getMainActivity().smoothToHome();
            }
        }
        // needToUserView and bleToAdd are reset here, but bleToChange is not, because it is read
        // again in the delayed step.
        CommonDataUtil.getInstance().setNeedToUserView(false);
        CommonDataUtil.getInstance().setBleToAdd(false);
        showMsgFragment("", true, getResources().getString(R.string.success), "");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDelegateActivity().removeAllCommonFragment();
                // After all fragments are removed, the advanced settings page is reopened if the
                // flow started there.
                if (CommonDataUtil.getInstance().isBleToChange()) {
                    getMainActivity().addCommonFragment(AdvancedSettingFragment.newInstance());
                }
            }
        }, 4000);
    }

    private Dialog ipcMotionDetectionAlertDialog;//IPC 移动侦测弹窗
    private long lastMotionDialogShowedTimeMillis;//上次弹窗的时间戳
    private JSONObject motionDetectedData;

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onIPCMotionDetectedPushEvent(IPCMotionDetectedPushEvent ipcMotionDetectedPushEvent) {
        Log.d(TAG, "onIPCMotionDetectedPushEvent: ");
        // The event is sticky, so a push posted before this subscriber registered is still
        // delivered. Removing it ensures it is handled once and not replayed on a later
        // registration.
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
            // The multi-camera view can hold several cameras. The push is suppressed only if this
            // camera is among them.
            if (ActivityController.getInstance().currentActivity() instanceof DsCamMultiFullPlayActivity && !TextUtils.isEmpty(ipc_id)) {
                DsCamMultiFullPlayActivity activity = (DsCamMultiFullPlayActivity) ActivityController.getInstance().currentActivity();
                if (activity.isContainIPC(ipc_id)) {
                    Log.w(TAG, "handIPCMotionDetected: v005/v006直播界面不弹移动侦测 " + ipc_id);
                    return;
                }
            }
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (ipcMotionDetectionAlertDialog != null && ipcMotionDetectionAlertDialog.isShowing()) {
            long l = currentTimeMillis - lastMotionDialogShowedTimeMillis;
            // A second push within 5000 ms of the last shown dialog is dropped, not queued. For
            // example, a dialog shown at 10,000 ms means a push at 14,000 is ignored, while a push
            // at 15,001 dismisses the old dialog and shows a new one.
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
        // gmtime is divided by 1,000,000 before formatting. For example, 3,000,000,000 becomes
        // 3,000.
        String time = DDSystemUtil.timeStamp2Date(DDJSONUtil.getLong(jsonObject, "gmtime") / 1000000, "yyyy.MM.dd HH:mm:ss");
        String message = DDJSONUtil.getString(jsonObject, "message");
        String eventId = DDJSONUtil.getString(jsonObject, "event_id");
        // triggering_time is in seconds, and the player takes milliseconds. For example, 1,700
        // becomes 1,700,000.
        long triggerTimeMillis = DDJSONUtil.getLong(jsonObject, "triggering_time") * 1000L;//需要转换为 ms

        // The dialog is attached to the current activity, so nothing is shown if there is none or
        // it is finishing.
        if (ActivityController.getInstance().currentActivity() != null
                && !ActivityController.getInstance().currentActivity().isFinishing()) {//页面存在 弹窗弹出
            MotionDetectedPushDialog.AlertClickCallback okListener = new MotionDetectedPushDialog.AlertClickCallback() {
                @Override
                public void onClick(MotionDetectedPushDialog dialog) {
                    // All live play screens are closed first, so the live view opened below is not
                    // stacked on another one.
                    ActivityController.getInstance().finishActivity(HeartLaiFullPlayActivity.class);
                    ActivityController.getInstance().finishActivity(DsCamMultiFullPlayActivity.class);
                    ActivityController.getInstance().finishActivity(DsDoorbellPlayFocusModeActivity.class);
                    ActivityController.getInstance().finishActivity(DsDoorbellPlayFullscreenActivity.class);


                    // Without a home or camera id there is nothing to open, so the user sees an
                    // error toast.
                    if (TextUtils.isEmpty(home_id) || TextUtils.isEmpty(ipc_id)) {
                        showErrorToast();
                        return;
                    }
                    //如果是当前家庭 直接跳转，如果不是 先切换在跳转
                    if (HomeManager.getInstance().getCurrentHome() == null || !home_id.equals(HomeManager.getInstance().getCurrentHome().getHomeID())) {
                        // The push is parked here while the home switch runs.
                        // checkNeedHandlePushData reads it back and opens the live view only if
                        // the current home then matches.
                        motionDetectedData = jsonObject;
                        showTimeOutLoadinFramgment();
                        HomeManager.getInstance().changeFamily(home_id);
                        return;
                    }
                    EventBus.getDefault().post(new CloseActivityEvent());
                    // "heartlai" is matched case-sensitively, and the dscam providers are matched
                    // case-insensitively. Any other provider closes the dialog without opening
                    // anything.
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

            MotionDetectedPushDialog.AlertClickCallback cancelListener = new MotionDetectedPushDialog.AlertClickCallback() {
                @Override
                public void onClick(MotionDetectedPushDialog dialog) {

                    EventBus.getDefault().post(new PlayMotionDetectedRecordEvent());
                    //存入已经点击标志
                    DBUtil.Put(eventId, true);
                    if ("heartlai".equals(provider)) {
                        IPCHeartLaiMotionRecordIJKPlayerActivity2.start(getDelegateActivity(), eventId, ipc_id, provider, ipcname);
                        // This is set only when a player was started, so unknown providers leave
                        // the flag unchanged.
                        getMainActivity().setNotNeedToLogin(true);
                    } else if ("dscam".equalsIgnoreCase(provider) || "DSCAM_V006".equalsIgnoreCase(provider)) {
                        MotionRecordTimelinePlayerActivity.start(getDelegateActivity(), ipc_id, eventId, triggerTimeMillis);
                        getMainActivity().setNotNeedToLogin(true);
                    }
                }
            };
            // Without a cover image, a plain alert is used. Only its OK button is wired, and it
            // runs the same live-view callback.
            if (TextUtils.isEmpty(cover)) {//没有图片
                ipcMotionDetectionAlertDialog = AlertDialog.createBuilder(ActivityController.getInstance().currentActivity())
                        .setOk(getString(R.string.ipc_motion_detect_go_live))
                        .setCancel(getString(R.string.ignore))
                        .setContent(message)
                        .setOKListener(new AlertDialog.AlertOkClickCallback() {
                            @Override
                            public void onOkClick() {
                                if (okListener != null) {
                                    // The callback receives a null dialog. okListener never reads
                                    // that argument.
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
            // The throttle window is measured from this moment, so it only restarts when a dialog
            // is actually shown. Suppressed or dropped pushes do not extend it.
            lastMotionDialogShowedTimeMillis = currentTimeMillis;
            ipcMotionDetectionAlertDialog.show();
        }
    }

    private MotionDetectedPushDialog doorbellCallAlertDialog = null;
    private JSONObject doorbellCallData;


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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIPCAlertExhaustedEvent(DeviceResultEvent deviceResultEvent) {
        // DeviceResultEvent carries many command types, and only IPC_ALERT_EXHAUSTED is handled
        // here.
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

            // The focus-mode doorbell screen for the same camera suppresses the call dialog, as
            // does the fullscreen screen checked below.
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
        // Unlike motion pushes, a new doorbell call always replaces a showing call dialog, with no
        // time window.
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


            MotionDetectedPushDialog.AlertClickCallback o = new MotionDetectedPushDialog.AlertClickCallback() {
                @Override
                public void onClick(MotionDetectedPushDialog dialog) {
                    // Only camera play screens are closed here. The doorbell focus screen is
                    // started below.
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
            // The button slots are reversed here. The OK slot shows "ignore" and only dismisses,
            // while the cancel slot shows "answer" and runs o.
            doorbellCallAlertDialog = MotionDetectedPushDialog.createBuilder(ActivityController.getInstance().currentActivity())
                    .setOk(getString(R.string.ignore))
                    .setCancel(getString(R.string.answer))
                    .setImgUrl(cover)
                    .setTitle(title)
                    .setContent(message)
                    .setOnDialogInitListener(new MotionDetectedPushDialog.OnDialogInitListener() {
                        @Override
                        public void onDialogInit(ViewDataBinding binding) {
                            // INVISIBLE hides the close icon but keeps its space in the layout.
                            // The call can then be closed only through the two buttons.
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
            // The parked push is cleared before it is validated, so it is used at most once even
            // when it is incomplete or the home still differs.
            motionDetectedData = null;
            // Provider is also required here, while the dialog callback checks only the home and
            // camera ids.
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
}
