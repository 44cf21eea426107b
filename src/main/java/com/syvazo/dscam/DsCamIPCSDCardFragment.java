/*
 * Shows a camera's SD card usage and offers a video file list and a card format. Usage comes from
 * the cached device info ("tfUsed", "tfCapacity") and is drawn by initData, which runs again
 * whenever a get_params reply succeeds. Formatting asks for confirmation, submits format_tf, and
 * on success requests fresh parameters so the usage bar is redrawn. Actions are blocked while the
 * device is offline or connecting, and connection-status events dim or restore the controls.
 */
package com.syvazo.dscam;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dinnet.databinding.FragmentDscamIpcSdcardBinding;
import com.syvazo.dscam.sdrecord.DsCamVideoListFragment;
import com.syvazo.model.event.ClickActionOnDeviceOfflineEvent;
import com.syvazo.model.event.NeedReloadDeviceEvent;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.ui.ActionSheet;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.syvazo.util.MapUtils;
import com.iget.m5.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DsCamIPCSDCardFragment extends MyBaseFragment<FragmentDscamIpcSdcardBinding> implements IDeviceCallBack {
    private Device device;

    public static DsCamIPCSDCardFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putSerializable("id", id);
        DsCamIPCSDCardFragment fragment = new DsCamIPCSDCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_dscam_ipc_sdcard;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        EventBus.getDefault().register(this);
        String id = getArguments().getString("id");
        // Looked up with getDeviceById, whereas the reload handler below uses getDsCamDeviceByID.
        device = IPCManager.getInstance().getDeviceById(id);
        if (device == null) {
            showErrorToast();
            removeSelf();
            return;
        }

        mBinding.title.commonBarBack.setOnClickListener(v -> removeSelf());
        mBinding.title.commonBarTitle.setLocalText(getString(R.string.ipc_sd_card));

        mBinding.tvVideoFile.setLocalText(getString(R.string.ipc_video_files));
        mBinding.tvVideoFile.setOnClickListener(v -> {
            // Opens the video list only for a connected device.
            if (assertDeviceOffline(device)) return;
            getDelegateActivity().addCommonFragment(DsCamVideoListFragment.newInstance(device.getId()));
        });

        mBinding.tvSdCard.setLocalText(getString(R.string.icp_space_usage));
        mBinding.tvSdCardHint.setLocalText(getString(R.string.ipc_sd_card_hint));


        // Callback registration comes after the null check, so it is skipped when the device was
        // not found.
        device.registerDeviceCallBack(this);

        mBinding.switchTurnOnStorage.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
            @Override
            public void onStateSwitched(boolean isOn) {
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Guards the case where initView found no device and removed the fragment.
        if (device == null) {
            return;
        }

        // Values are treated as kilobytes; missing keys default to 0L, and the cast needs the
        // stored values to be Long.
        long used = (long) MapUtils.get(device.getInfo(),"tfUsed",0L);
        long total = (long) MapUtils.get(device.getInfo(),"tfCapacity",0L);

        // Math.floor on a long yields a double, so the text reads like "512.0KB". Above 1024 the
        // value is scaled: 1536 becomes 1.5, which is floored to "1.0MB", and 2,097,152 is not
        // below 1024*1024, so it becomes "2.0GB". Exactly 1024 stays "1024.0KB".
        String sUsed = Math.floor(used) + "KB";
        if (used > 1024) {
            if (used > 1024 && used < 1024 * 1024) {
                sUsed = Math.floor(used / 1024f) + "MB";
            } else {
                sUsed = Math.floor(used / 1024f / 1024f) + "GB";
            }
        }

        // Capacity uses the same thresholds and formatting as the used value.
        String sTotal = Math.floor(total) + "KB";
        if (total > 1024) {
            if (total > 1024 && total < 1024 * 1024) {
                sTotal = Math.floor(total / 1024f) + "MB";
            } else {
                sTotal = Math.floor(total / 1024f / 1024f) + "GB";
            }
        }


        mBinding.pbSdCard.setMax(100);
        // A zero or negative capacity means no readable card: the usage text is hidden, the bar is
        // empty and the cannot-read hint replaces the normal one.
        if (total <= 0) {
            mBinding.tvSdCardUse.setVisibility(View.INVISIBLE);
            mBinding.pbSdCard.setProgress(0);
            mBinding.tvSdCardHint.setLocalText(getString(R.string.icp_sd_card_cannot_read));
        } else {
            mBinding.tvSdCardUse.setVisibility(View.VISIBLE);
            mBinding.tvSdCardUse.setText(sUsed + " / " + sTotal);
            // The percentage is truncated to int; e.g. 1536 used of 2,097,152 gives about 0.07 and
            // shows 0.
            mBinding.pbSdCard.setProgress((int) (used / (total * 1f) * 100));
            mBinding.tvSdCardHint.setLocalText(getString(R.string.ipc_sd_card_hint));
        }

        mBinding.btFormat.setLocalText(getString(R.string.sdcard_format));
        // Set on every initData run; each new listener replaces the previous one.
        mBinding.btFormat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (assertDeviceOffline(device)) return;
                ActionSheet.createBuilder(getDelegateActivity().getApplicationContext(),
                        getDelegateActivity().getSupportFragmentManager())
                        .setTitle(false)
                        .setCancelButtonTitle(Local.s(getResources().getString(R.string.device_management_add_cancel)))
                        .setOtherButtonTitles(Local.s(getString(R.string.sdcard_format)))
                        .setLastButtonTextColor(getContext().getResources().getColor(R.color.color_del_button_text))
                        .setCancelableOnTouchOutside(true)
                        .setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                            }

                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                Log.d(TAG, "onOtherButtonClick: " + index);
                                // Index 0 is the only other button, the format confirmation; the
                                // loading view opened here stays up until the get_params reply
                                // that follows a successful format.
                                if (index == 0) {
                                    showTimeOutLoadinFramgmentWithErrorAlert();
                                    Map<String, Object> parms = new HashMap<>();
                                    parms.put("cmd", DsCamCmd.FORMAT_TF);
                                    device.submit(parms);
                                }
                            }
                        }).show();
            }
        });

        updateByDeviceStatue();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super.onDestroyView, and checks device because initView may have left
        // it null.
        EventBus.getDefault().unregister(this);
        if (device != null) {
            device.unregisterDeviceCallBack(this);
        }
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        removeSelf();
        return true;
    }

    @Override
    public void onCmdCallBack(String id, String cmd, Map map) {
        if (device == null || !device.getId().equals(id) || TextUtils.isEmpty(cmd)) {
            return;
        }
        DDLog.i(TAG, "onCmdCallBack: " + cmd);
        switch (cmd) {
            case DsCamCmd.FORMAT_TF:
                // DeviceHelper.getInt defaults to 0, so a reply without a status counts as a
                // failure.
                int status = DeviceHelper.getInt(map, "status", 0);
                if (status != 1) {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    showErrorToast();
                    return;
                }
                // On success the loading view is left open; the reply to getIPCInfo closes it and
                // redraws the usage.
                showToast(getString(R.string.ipc_format_sd_card_success_hint));
                getIPCInfo();
                break;
            case DsCamCmd.GET_PARAMS:
                // Closed whatever the status, which ends the loading view left open by the format
                // step.
                closeTimeOutLoadinFramgmentWithErrorAlert();
                status = DeviceHelper.getInt(map, "status", 0);
                if (status != 1) {
                    showErrorToast();
                    return;
                }
                // Rerunning initData reads the refreshed tfUsed and tfCapacity and redraws the
                // bar.
                initData();
                break;
        }
    }

    /**
     * Shows no loading view itself; it relies on the one still open from the format request.
     */
    private void getIPCInfo() {
        Map<String, Object> parms = new HashMap<>();
        parms.put("cmd", DsCamCmd.GET_PARAMS);
        device.submit(parms);
        DDLog.i(TAG, "发送获取dscam信息指令");
    }

    /**
     * Returns true when an action must be blocked: an offline device also posts
     * ClickActionOnDeviceOfflineEvent, while a connecting one is blocked without any event.
     */
    private boolean assertDeviceOffline(final Device device){
        if (DsCamUtils.isDeviceOffline(device)) {
            EventBus.getDefault().post(new ClickActionOnDeviceOfflineEvent(device.getId()));
            return true;
        }
        if (DsCamUtils.isDeviceConnecting(device)) {
            return true;
        }

        return false;
    }

    private void updateByDeviceStatue(){
        if (DsCamUtils.isDeviceConnected(device)){
            //正常
            mBinding.tvVideoFile.setAlpha(1f);
            // Besides opacity, setChangeOnTouch follows the connection state; the click itself is
            // still guarded by assertDeviceOffline.
            mBinding.btFormat.setChangeOnTouch(true);
            mBinding.btFormat.setAlpha(1f);
        }else{
            //灰色
            mBinding.tvVideoFile.setAlpha(0.5f);
            mBinding.btFormat.setChangeOnTouch(false);
            mBinding.btFormat.setAlpha(0.5f);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDsCamConnectStatusChangeEvent(DsCamStatusChange e) {
        if (e == null) {
            return;
        }
        if (TextUtils.isEmpty(e.getDeviceID()) || !e.getDeviceID().equals(device.getId())) {
            return;
        }
        updateByDeviceStatue();
    }

    @Subscribe
    public void onEvent(NeedReloadDeviceEvent e) {
        // Same swap as on the flip screen: a different instance for this id takes over the
        // callback registration.
        if (e.ifNeedReload(1)) {
            if (device != null) {
                DDLog.i(TAG, "更新DsCamDevice");
                String deviceId = device.getId();
                Device d = IPCManager.getInstance().getDsCamDeviceByID(deviceId);
                if (d != null && d != device) {
                    device.unregisterDeviceCallBack(this);
                    device = d;
                    device.registerDeviceCallBack(this);
                }
            }
        }
    }
}
