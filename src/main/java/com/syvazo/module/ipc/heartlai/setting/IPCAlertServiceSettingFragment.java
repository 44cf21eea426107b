/*
 * Lets the user edit one IPC's alert settings: whether alerts follow the device's arm state or a
 * daily time window, and whether the alert mode is normal or backup. initData reads the setting
 * bean from the arguments, wires the views and calls update to fill them in. Any user edit sets
 * isChangeSetting, so leaving by the title-bar back button or system back shows a save-or-discard
 * prompt. save copies the seek bar window and check boxes into the bean's ipc_service and sends
 * them with alertCondition and alertMode through DinsafeAPI. Subscription details come from
 * CommonDataUtil and are redrawn on each AlertServicePlanUpdateEvent while the fragment is
 * registered on EventBus.
 */
package com.syvazo.module.ipc.heartlai.setting;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.syvazo.common.DinsafeAPI;
import com.syvazo.dinnet.databinding.FragmentIpcAlertServiceSettingBinding;
import com.syvazo.model.AlertServicePlanUpdateEvent;
import com.syvazo.model.DeviceAlertServicePlanResponse;
import com.syvazo.model.IPCAlertServiceSettingResponse;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.iap.IPCSubscriptionFragment;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.ui.ActionSheet;
import com.syvazo.ui.CircleSeekBar;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DeviceInfoHelper;
import com.syvazo.util.Local;
import com.iget.m5.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IPCAlertServiceSettingFragment extends MyBaseFragment<FragmentIpcAlertServiceSettingBinding> {

    /**
     * Setting passed in through the arguments; it is read on open, and after a successful save its
     * condition and mode are updated to the saved values.
     */
    private IPCAlertServiceSettingResponse.ResultBean ipcAlertServiceSetting;

    private String ipc_id;

    /**
     * Set only by changeToConditionByDeviceStatus and changeToConditionByTime, and sent as-is by
     * save.
     */
    private String alertCondition;//time status
    private String[] alertModeOptions;
    /**
     * Holds "backup", "normal", or the server's own value when update finds something other than
     * "backup".
     */
    private String alertMode;

    /**
     * Becomes true on any user edit and is never reset here, so once set, every back press goes
     * through showNotSaveTip.
     */
    private boolean isChangeSetting = false;

    /**
     * The bean travels in the arguments through putSerializable, so its class must implement
     * Serializable.
     */
    public static IPCAlertServiceSettingFragment newInstance(String ipc_id, IPCAlertServiceSettingResponse.ResultBean ipcAlertServiceSetting) {

        Bundle args = new Bundle();
        args.putString("ipc_id", ipc_id);
        args.putSerializable("ipcAlertServiceSetting", ipcAlertServiceSetting);
        IPCAlertServiceSettingFragment fragment = new IPCAlertServiceSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_ipc_alert_service_setting;
    }

    @Override
    public void initData() {
        super.initData();
        // Registered before the null check below, and unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        ipcAlertServiceSetting = (IPCAlertServiceSettingResponse.ResultBean) getArguments().getSerializable("ipcAlertServiceSetting");
        // Without a setting the fragment closes itself and skips all view setup, so update and
        // save never run on a null bean.
        if (ipcAlertServiceSetting == null) {
            removeSelf();
            return;
        }
        ipc_id = getArguments().getString("ipc_id");
        mBinding.title.commonBarBack.setOnClickListener((v)->{
            if(isChangeSetting){
                showNotSaveTip();
            }else{
                removeSelf();
            }
        });
        mBinding.title.commonBarTitle.setLocalText(getString(R.string.ipc_settting_service_setting));
        mBinding.title.commonBarRightIcon.setVisibility(View.GONE);
        mBinding.btnSave.setLocalText(getString(R.string.save));
        mBinding.btnSave.setOnClickListener((v)->{
           save();
        });
        mBinding.tvAlertCondition.setLocalText(getString(R.string.ipc_setting_alert_conditions));
        mBinding.tvAlertCondition.setOnClickListener((v)->{
            showConditionOption();
        });

        mBinding.tvAlertConditionNumber.setOnClickListener((v)->{
            showConditionOption();
        });

        mBinding.tvAlertMode.setLocalText(getString(R.string.ipc_setting_alert_mode));
        mBinding.tvAlertMode.setOnClickListener((v)->{
            showAlertModeOption();
        });

        mBinding.tvAlertModeNumber.setOnClickListener((v)->{
            showAlertModeOption();
        });

        // The order matters: update and showAlertModeOption both treat index 1 as "backup" and
        // index 0 as normal.
        alertModeOptions = new String[]{Local.s(getResources().getString(R.string.ipc_setting_alert_mode_normal)),
                Local.s(getResources().getString(R.string.ipc_setting_alert_mode_no_alert))};

        IPCSettingUtils.initCommonStyleCircleSeekBar(getContext(), mBinding.csb);
        // Dragging either end marks the page as changed and redraws the period label immediately,
        // before anything is saved.
        mBinding.csb.setOnCircleSeekBarChangeListener(new CircleSeekBar.OnCircleSeekBarChangeListener() {
            @Override
            public void onSeekProgressChange(int startIndex, int endIndex) {

                isChangeSetting = true;

                mBinding.tvRecordingPeriodTime.setText(IPCSettingUtils.getFormatPeriod(getContext(), startIndex, endIndex));
            }
        });

        update(ipcAlertServiceSetting);
    }

    private void update(IPCAlertServiceSettingResponse.ResultBean ipcAlertServiceSetting){

        IPCAlertServiceSettingResponse.ResultBean.IpcServiceBean ipc_service = ipcAlertServiceSetting.getIpc_service();
        // Only "backup" selects option 1. Any other value, null included, shows option 0 but keeps
        // the server's value in alertMode, so it is sent back unchanged unless the user picks a
        // mode.
        if("backup".equals(ipc_service.getAlert_mode())){
            alertMode = "backup";
            mBinding.tvAlertModeNumber.setText(alertModeOptions[1]);
        }else{
            alertMode = ipc_service.getAlert_mode();
            mBinding.tvAlertModeNumber.setText(alertModeOptions[0]);
        }

        // Any condition other than "time" falls through to the device-status layout.
        if("time".equals(ipc_service.getAlert_conditions())){

            changeToConditionByTime();

            // Seek bar positions are ten-minute steps, six per hour. For example, 07:35 gives 7 *
            // 6 + 35 / 10 = 42 + 3 = 45, because integer division drops the leftover 5 minutes.
            int startIndex = ipc_service.getStart_hour() * 6 + ipc_service.getStart_min()/10;
            int endIndex = ipc_service.getEnd_hour() * 6 + ipc_service.getEnd_min()/10;
            mBinding.tvRecordingPeriodTime.setText(IPCSettingUtils.getFormatPeriod(getContext(), startIndex, endIndex));
            mBinding.csb.setStartIndex(startIndex);
            mBinding.csb.setEndIndex(endIndex);

        }else{
            // The check boxes are loaded only in this branch, and the seek bar only in the time
            // branch. save still reads both groups whichever condition is active.
            changeToConditionByDeviceStatus();
            mBinding.cbIpcSettingArm.setChecked(ipc_service.getArm());
            mBinding.cbIpcSettingDisarm.setChecked(ipc_service.getDisarm());
            mBinding.cbIpcSettingHomearm.setChecked(ipc_service.getHomearm());
            mBinding.cbIpcSettingSos.setChecked(ipc_service.getSos());
        }

        updatSubscriptionInfo();

    }

    /**
     * Does nothing when there is no plan info or no subscription, so the views keep their previous
     * contents. Otherwise it shows the VIP icon, the plan text and the remaining count, and sets
     * the button label according to isHasSubs.
     */
    private void updatSubscriptionInfo(){
        DeviceAlertServicePlanResponse.AlertServicePlanInfo alertServicePlanInfo = CommonDataUtil.getInstance().getAlertServicePlanInfo();
        if (alertServicePlanInfo != null && alertServicePlanInfo.getSubscription() != null) {


            mBinding.layoutAlertService.tvCurrentSubsPlan.setCompoundDrawablesWithIntrinsicBounds(IPCAlertServiceUtil.getVIPLevelIcon(alertServicePlanInfo.getCurrentVIP()), 0, 0, 0);
            mBinding.layoutAlertService.tvCurrentSubsPlanDes.setText(alertServicePlanInfo.getSubscription().getPlanDes(getContext()));
            mBinding.layoutAlertService.tvCurrentSubsRemainCount.setText(String.valueOf(alertServicePlanInfo.getTotalRemain()));
            mBinding.layoutAlertService.tvCurrentSubsRemain.setLocalText(getString(R.string.ipc_subscription_remainder));

            if (alertServicePlanInfo.getSubscription().isHasSubs()) {
                mBinding.layoutAlertService.btnChangeSubsPlan.setLocalText(getString(R.string.ipc_subscription_more));
            } else {
                mBinding.layoutAlertService.btnChangeSubsPlan.setLocalText(getString(R.string.ipc_subscription_upgrade_service));
            }
            mBinding.layoutAlertService.btnChangeSubsPlan.setOnClickListener((v) -> {
                getDelegateActivity().addCommonFragment(IPCSubscriptionFragment.newInstance());
            });
        }
    }

    /**
     * Switches the page to device-status mode. Only the disarm and home-arm rows respond to the
     * user; arm and SOS are shown but cannot be changed here.
     */
    private void changeToConditionByDeviceStatus(){
        alertCondition = "status";
        mBinding.tvConditionTip.setLocalText(getString(R.string.ipc_setting_alert_conditions_follow_device_tip));
        mBinding.tvIpcSetttingArm.setLocalText(getString(R.string.toolbar_arm_text));
        mBinding.tvIpcSetttingDisarm.setLocalText(getString(R.string.toolbar_disarm_text));
        mBinding.tvIpcSetttingHomearm.setLocalText(getString(R.string.toolbar_homearm_text));
        mBinding.tvIpcSetttingSos.setLocalText(getString(R.string.main_section_sos));
        mBinding.tvAlertConditionNumber.setLocalText(getString(R.string.ipc_setting_alert_conditions_follow_device));
        mBinding.llConditionByDeviceStatus.setVisibility(View.VISIBLE);
        mBinding.llConditionByTime.setVisibility(View.GONE);


        // A tap on a row's label flips its box by hand. The boxes' own click listeners only record
        // the change.
        mBinding.tvIpcSetttingDisarm.setOnClickListener((v)->{
            isChangeSetting = true;
            mBinding.cbIpcSettingDisarm.setChecked(!mBinding.cbIpcSettingDisarm.isChecked());
        });
        mBinding.tvIpcSetttingHomearm.setOnClickListener((v)->{
            isChangeSetting = true;
            mBinding.cbIpcSettingHomearm.setChecked(!mBinding.cbIpcSettingHomearm.isChecked());
        });
        mBinding.cbIpcSettingDisarm.setOnClickListener((v)->{
            isChangeSetting = true;
        });
        mBinding.cbIpcSettingHomearm.setOnClickListener((v)->{
            isChangeSetting = true;
        });

        // Arm and SOS are made neither clickable nor focusable, so save sends back the values
        // update loaded for them.
        mBinding.tvIpcSetttingArm.setClickable(false);
        mBinding.tvIpcSetttingArm.setFocusable(false);
        mBinding.cbIpcSettingArm.setClickable(false);
        mBinding.cbIpcSettingArm.setFocusable(false);
        mBinding.tvIpcSetttingSos.setClickable(false);
        mBinding.tvIpcSetttingSos.setFocusable(false);
        mBinding.cbIpcSettingSos.setClickable(false);
        mBinding.cbIpcSettingSos.setFocusable(false);
        mBinding.sv.setInteracpt(false, false);
    }

    /**
     * Leaves the seek bar untouched, so switching here from status mode shows whatever window the
     * seek bar already holds.
     */
    private void changeToConditionByTime(){
        alertCondition = "time";
        mBinding.tvConditionTip.setLocalText(getString(R.string.ipc_setting_alert_conditions_by_time_tip));
        mBinding.tvRecordingPeriod.setLocalText(getString(R.string.ipc_settting_alert_period));
        mBinding.tvAlertConditionNumber.setLocalText(getString(R.string.ipc_setting_alert_conditions_by_time));
        mBinding.llConditionByDeviceStatus.setVisibility(View.GONE);
        mBinding.llConditionByTime.setVisibility(View.VISIBLE);
        mBinding.sv.setInteracpt(true, false);
    }

    /**
     * Button index 0 is "follow device" and index 1 is "by time", matching the order of the
     * titles. Choosing the current option still marks the page as changed.
     */
    private void showConditionOption() {
        ActionSheet.createBuilder(getDelegateActivity().getApplicationContext(), getDelegateActivity().getSupportFragmentManager())
                .setTitle(false)
                .setCancelButtonTitle(Local.s(getResources().getString(R.string.device_management_add_cancel)))
                .setOtherButtonTitles(Local.s(getResources().getString(R.string.ipc_setting_alert_conditions_follow_device)),
                        Local.s(getResources().getString(R.string.ipc_setting_alert_conditions_by_time)))
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        Log.d(TAG, "onOtherButtonClick: " + index);
                        isChangeSetting = true;
                        if (index == 0) {
                            changeToConditionByDeviceStatus();
                        } else if (index == 1) {
                            changeToConditionByTime();
                        }
                    }
                })
                .show();

    }

    /**
     * Writes the window and all four flags into ipc_service before sending, whichever condition is
     * active, so the server always receives both groups.
     */
    private void save(){


        IPCAlertServiceSettingResponse.ResultBean.IpcServiceBean ipc_service = ipcAlertServiceSetting.getIpc_service();

        ipc_service.setStart_hour(IPCSettingUtils.getHourFormCircleSeekBarIndex(mBinding.csb.getStartIndex()));
        ipc_service.setStart_min(IPCSettingUtils.getMinFormCircleSeekBarIndex(mBinding.csb.getStartIndex()));
        ipc_service.setEnd_hour(IPCSettingUtils.getHourFormCircleSeekBarIndex(mBinding.csb.getEndIndex()));
        ipc_service.setEnd_min(IPCSettingUtils.getMinFormCircleSeekBarIndex(mBinding.csb.getEndIndex()));
        // When the end position converts to 0:00, the end hour is changed to 24. A window running
        // to midnight, such as 22:00 to 0:00, is therefore sent as 22:00 to 24:00.
        if(ipc_service.getEnd_hour() == 0 && ipc_service.getEnd_min() == 0){
            ipc_service.setEnd_hour(24);
        }

        ipc_service.setArm(mBinding.cbIpcSettingArm.isChecked());
        ipc_service.setDisarm(mBinding.cbIpcSettingDisarm.isChecked());
        ipc_service.setHomearm(mBinding.cbIpcSettingHomearm.isChecked());
        ipc_service.setSos(mBinding.cbIpcSettingSos.isChecked());

        // The loading view is closed in both callbacks, on success and on failure.
        showTimeOutLoadinFramgmentWithErrorAlert();
        DinsafeAPI.getApi().modifyIPCAlertServiceSettingDetail(DeviceInfoHelper.getInstance().getCurrentDeviceInfo().getToken(),
                ipc_id, alertCondition, alertMode, ipc_service.getArm(), ipc_service.getDisarm(), ipc_service.getHomearm(), ipc_service.getSos(),
                ipc_service.getStart_hour(), ipc_service.getStart_min(), ipc_service.getEnd_hour(), ipc_service.getEnd_min()).
                enqueue(new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        closeTimeOutLoadinFramgmentWithErrorAlert();
                        // Only the HTTP status is checked here, not the body. On a non-2xx
                        // response or a network failure, an error toast appears and the fragment
                        // stays open with its edits.
                        if (response.isSuccessful()) {
                            getMainActivity().showTopToast(getString(R.string.success));

                            // Copies the saved condition and mode into the bean, then closes the
                            // fragment.
                            if (ipcAlertServiceSetting != null) {
                                ipcAlertServiceSetting.getIpc_service().setAlert_conditions(alertCondition);
                                ipcAlertServiceSetting.getIpc_service().setAlert_mode(alertMode);
                            }
                            removeSelf();
                        } else {
                            showErrorToast();
                        }
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        closeTimeOutLoadinFramgmentWithErrorAlert();
                        showErrorToast();
                    }
                });

    }

    /**
     * OK runs save, which closes the fragment only on success. Cancel discards the edits and
     * closes it.
     */
    private void showNotSaveTip(){
       AlertDialog.createBuilder(getContext())
              .setContent(Local.s(getString(R.string.ipc_setting_not_save_tip)))
                .setOk(getString(R.string.ok))
                .setCancel(getString(R.string.cancel))
                .setOKListener(()->{
                    save();
                })
                .setCancelListener(()->{
                    removeSelf();
                })
              .preBuilder()
              .show();
    }

    /**
     * Index 1 sets "backup" and any other index sets "normal". The label always shows the chosen
     * option's text.
     */
    private void showAlertModeOption() {
        ActionSheet.createBuilder(getDelegateActivity().getApplicationContext(), getDelegateActivity().getSupportFragmentManager())
                .setTitle(false)
                .setCancelButtonTitle(Local.s(getResources().getString(R.string.device_management_add_cancel)))
                .setOtherButtonTitles(alertModeOptions)
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        Log.d(TAG, "onOtherButtonClick: " + index);
                        isChangeSetting = true;
                        mBinding.tvAlertModeNumber.setText(alertModeOptions[index]);
                        if (index == 1) {
                            alertMode = "backup";
                        } else {
                            alertMode = "normal";
                        }
                    }
                })
                .show();
    }

    /**
     * Runs on the main thread because it updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AlertServicePlanUpdateEvent alertServicePlanUpdateEvent) {
        updatSubscriptionInfo();
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press while the prompt is shown.
        if(isChangeSetting){
            showNotSaveTip();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
