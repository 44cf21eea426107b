/*
 * Shows and edits a camera's horizontal and vertical image flip. The switches are filled from the
 * cached device info map ("hflip", "vflip"), and toggling one submits a set command and shows a
 * loading view that the matching reply closes. When the device is connected, a get_params request
 * refreshes the cache, and its reply re-reads the switches through updata. The fragment listens
 * for command replies, connection-status events and device removal, and when a reload event
 * delivers a new Device object it moves its callback registration to that object.
 */
package com.syvazo.dscam;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dincore.common.IDeviceListChangeListener;
import com.syvazo.dinnet.databinding.FragmentDscamFlipBindingImpl;
import com.syvazo.model.event.NeedReloadDeviceEvent;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.settting.ui.IPCListNewFragment;
import com.syvazo.module_home.DinSDK;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.util.DDLog;
import com.syvazo.util.DsDeviceOfflineTouchListener;
import com.syvazo.util.MapUtils;
import com.iget.m5.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DsCamFlipFragment extends MyBaseFragment<FragmentDscamFlipBindingImpl> implements IDeviceCallBack, IDeviceListChangeListener {


    private Device device;

    public static DsCamFlipFragment newInstance(String id) {
        Bundle args = new Bundle();
        // The id is stored with putSerializable but read back in initView with getString, which
        // works because the stored value is a String.
        args.putSerializable("id", id);
        DsCamFlipFragment fragment = new DsCamFlipFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_dscam_flip;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        // Registration happens before the null check, so the early-return path is still balanced
        // by the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        String id = getArguments().getString("id");
        device = IPCManager.getInstance().getDsCamDeviceByID(id);
        if (device == null) {
            showErrorToast();
            removeSelf();
            return;
        }

        // Reads networkState through the fragment's field rather than a captured device, so it
        // keeps reporting for the current object after onEvent swaps it.
        DsDeviceOfflineTouchListener offlineTouchListener = new DsDeviceOfflineTouchListener(device.getId()) {
            @Override
            public int getDeviceStatus() {
                return getDeviceConnectStatus(DsCamFlipFragment.this.device);
            }
        };

        mBinding.title.commonBarBack.setOnClickListener(v -> removeSelf());
        mBinding.title.commonBarTitle.setLocalText(getString(R.string.flip));

        mBinding.tvHorizontalFlipTitle.setLocalText(getString(R.string.horizontal_text));
        mBinding.tvVerFlipTitle.setLocalText(getString(R.string.ver_text));

        mBinding.switchHorizontalFlip.setOnTouchListener(offlineTouchListener);
        mBinding.switchHorizontalFlip.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
            @Override
            public void onStateSwitched(boolean isOn) {
                // Skips the command when the switch already agrees with the cached value; e.g.
                // cached hflip true and isOn true returns, while isOn false submits set_hflip with
                // false.
                boolean isHorizontal = (boolean) MapUtils.get(device.getInfo(),"hflip",false);
                if (isHorizontal == isOn) {
                    return;
                }
                setHor(isOn);
            }
        });

        mBinding.switchVerFlip.setOnTouchListener(offlineTouchListener);
        mBinding.switchVerFlip.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
            @Override
            public void onStateSwitched(boolean isOn) {

                // Same guard as the horizontal switch, keyed on the cached vflip value.
                boolean isVer = (boolean) MapUtils.get(device.getInfo(),"vflip",false);
                if (isVer == isOn) {
                    return;
                }
                setVer(isOn);
            }
        });

        // Cached values are shown first; loadData then asks a connected device for fresh ones, and
        // that reply calls updata again.
        updata();
        loadData();

        DinSDK.getHomeInstance().registerDeviceListChangeListener(this);
    }

    private int getDeviceConnectStatus(final Device device) {
        // Uses the dincore MapUtils, not the imported one, and returns the default -1 when
        // networkState is absent.
        return (int) com.syvazo.dincore.utils.MapUtils.get(device.getInfo(), "networkState", -1);
    }

    private void loadData() {
        // Nothing is requested while the device is not connected; the CMD_CONNECT reply calls back
        // here to fetch once it is.
        if (DsCamUtils.isDeviceConnected(device)) {
            showTimeOutLoadinFramgmentWithErrorAlert();
            getIPCInfo();
        }
    }

    /**
     * Sends {cmd: set_hflip, hflip: isHor}. The reply only closes the loading view, and the switch
     * is re-read from device info on the next updata.
     */
    private void setHor(boolean isHor) {
        showTimeOutLoadinFramgmentWithErrorAlert();
        Map<String, Object> parms = new HashMap<>();
        parms.put("cmd", DsCamCmd.SET_HFLIP);
        parms.put("hflip", isHor);
        device.submit(parms);
    }

    private void setVer(boolean isVer) {
        showTimeOutLoadinFramgmentWithErrorAlert();
        Map<String, Object> parms = new HashMap<>();
        parms.put("cmd", DsCamCmd.SET_VFLIP);
        parms.put("vflip", isVer);
        device.submit(parms);
    }

    private void getIPCInfo() {
        showTimeOutLoadinFramgmentWithErrorAlert();
        Map<String, Object> parms = new HashMap<>();
        parms.put("cmd", DsCamCmd.GET_PARAMS);
        device.submit(parms);
        DDLog.i(TAG, "发送获取dscam信息指令");
    }


    @Override
    public void initData() {
        super.initData();
        // Command replies for this device reach onCmdCallBack from here on.
        device.registerDeviceCallBack(this);

        // Controls are dimmed when the device is not connected; the flag is negated because
        // updateViewsAlpha takes a disabled flag.
        updateViewsAlpha(!DsCamUtils.isDeviceConnected(device));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        DinSDK.getHomeInstance().unRegisterDeviceListChangeListener(this);
        if (device != null) {
            device.unregisterDeviceCallBack(this);
        }
    }

    public void updata() {
        // Posted to the UI thread because it is also called from device callbacks and event
        // handlers; it requires the fragment to still have an activity.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean isHorizontal = (boolean) MapUtils.get(device.getInfo(),"hflip",false);
                boolean isVer = (boolean) MapUtils.get(device.getInfo(),"vflip",false);
                mBinding.switchHorizontalFlip.setOn(isHorizontal);
                mBinding.switchVerFlip.setOn(isVer);
                updateViewsAlpha(!DsCamUtils.isDeviceConnected(device));

            }
        });
    }

    /**
     * Only changes opacity to 0.5 or 1; touches on the switches are still handled by the offline
     * touch listener.
     */
    private void updateViewsAlpha(boolean viewDisabled) {
        if (viewDisabled) {
            //灰色
            mBinding.tvHorizontalFlipTitle.setAlpha(0.5f);
            mBinding.tvVerFlipTitle.setAlpha(0.5f);
            mBinding.switchHorizontalFlip.setAlpha(0.5f);
            mBinding.switchVerFlip.setAlpha(0.5f);
        } else {
            //正常
            mBinding.tvHorizontalFlipTitle.setAlpha(1f);
            mBinding.tvVerFlipTitle.setAlpha(1f);
            mBinding.switchHorizontalFlip.setAlpha(1f);
            mBinding.switchVerFlip.setAlpha(1f);
        }
    }

    @Override
    public void onCmdCallBack(String id, String cmd, Map map) {
        // Replies for other devices, or replies without a command name, are ignored.
        if (device == null || !device.getId().equals(id) || TextUtils.isEmpty(cmd)) {
            return;
        }
        Log.d(TAG, "onCmdCallBack: " + cmd);
        switch (cmd) {
            case DsCamCmd.SET_VFLIP:
                closeTimeOutLoadinFramgmentWithErrorAlert();
                break;
            case DsCamCmd.SET_HFLIP:
                closeTimeOutLoadinFramgmentWithErrorAlert();
                break;
            // On status 1 the loading view closes and the stack returns to the camera list; any
            // other status keeps this screen and shows an error.
            case "delete_device":
                if ((int)map.get("status")==1){
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    removeSelf();
                    getDelegateActivity().removeToFragment(IPCListNewFragment.class.getName());
                    return;
                }
                closeTimeOutLoadinFramgmentWithErrorAlert();
                showErrorToast();
                break;
            case DsCamCmd.CMD_CONNECT:
                loadData();
                break;
            case DsCamCmd.GET_PARAMS:
                DDLog.i(TAG, "收到获取dscam信息指令：" + (int) map.get("status"));
                // Either outcome closes the loading view, and updata runs in both cases so the
                // switches reflect whatever info the device holds.
                if ((int) map.get("status") == 1) {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    DDLog.i(TAG, "get ipc info success:" + map.get("version"));
                } else {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    showErrorToast();
                }
                updata();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        removeSelf();
        return true;
    }

    @Override
    public void onDeviceAdd(Device device) {

    }

    @Override
    public void onDeviceRemove(String deviceId) {
        if (device == null) {
            return;
        }
        if (deviceId.equals(device.getId())) {
            // The teardown is posted to the UI thread before it touches fragments.
            getDelegateActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    removeSelf();
                    getDelegateActivity().removeToFragment(IPCListNewFragment.class.getName());
                }
            });
        }
    }

    /**
     * Delivered on the main thread; only events naming this device refresh the switches and
     * opacity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDsCamConnectStatusChangeEvent(DsCamStatusChange e) {
        if (e == null || device == null) {
            return;
        }
        if (TextUtils.isEmpty(e.getDeviceID()) || !e.getDeviceID().equals(device.getId())) {
            return;
        }
        updata();
    }

    @Subscribe
    public void onEvent(NeedReloadDeviceEvent e) {
        // When ifNeedReload(1) holds, the device is fetched again by id, and if a different object
        // comes back the callback moves from the old instance to the new one so replies keep
        // arriving.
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
