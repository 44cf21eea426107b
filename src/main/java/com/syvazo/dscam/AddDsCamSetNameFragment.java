/*
 * Lets the user name a camera that has just been added, or skip naming. The entered name is
 * checked locally, then sent to the device as a set_name command map through Device.submit; the
 * outcome arrives later in onCmdCallBack, which this fragment receives because initData registered
 * it on the device. On success, or on skip, all common fragments are removed and a one-time guide
 * tip event may be posted, with separate first-time flags for V006 cameras and for other cameras.
 */
package com.syvazo.dscam;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dinnet.databinding.ModifyPlugsLayoutBinding;
import com.syvazo.dinsdk.DinConst;
import com.syvazo.dscam.guide.event.ShowDsCamGuideTipEvent;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module_home.DinHome;
import com.syvazo.module_home.DinSDK;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.DensityUtils;
import com.syvazo.util.Local;
import com.syvazo.util.RegxUtil;
import com.iget.m5.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddDsCamSetNameFragment extends MyBaseFragment<ModifyPlugsLayoutBinding> implements IDeviceCallBack {

    /**
     * Argument key for the device id; AddDsCamConfigFragment reuses it when building its own
     * arguments.
     */
    public static final String ID = "id";
    private Device device;
    private String id;


    public static AddDsCamSetNameFragment newInstance(String id) {
        AddDsCamSetNameFragment modifyPlugsFragment = new AddDsCamSetNameFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ID, id);
        modifyPlugsFragment.setArguments(bundle);
        return modifyPlugsFragment;
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.modify_plugs_layout;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        mBinding.commonBarBack.setOnClickListener(v -> toClose());
        mBinding.btnSave.setOnClickListener(v -> toSave());
        mBinding.btnSkip.setOnClickListener(v -> toSkip());
    }

    @Override
    public void initData() {
        super.initData();

        // Fixes the spacer at 150 dp with zero weight, so it no longer takes up leftover space in
        // the LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.space.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtils.dp2px(getContext(), 150);
        layoutParams.weight = 0f;
        mBinding.space.setLayoutParams(layoutParams);

        mBinding.commonBarTitle.setLocalText(getResources().getString(R.string.modify_plugs_title));
        mBinding.modifyPlugsInput.setHint(Local.s(getResources().getString(R.string.modifyaccessoryhint)));
        mBinding.btnSave.setLocalText(getResources().getString(R.string.save));
        mBinding.btnSkip.setLocalText(getResources().getString(R.string.skip));
        mBinding.btnSkip.setVisibility(View.VISIBLE);

        String tid = getArguments().getString(ID);
        mBinding.modifyPlugsNetwork.setVisibility(View.GONE);
        mBinding.modifyPlugsHint.setVisibility(View.GONE);
        mBinding.sirenSetting.setVisibility(View.GONE);

        id = tid;
        device = DinSDK.getHomeInstance().getDevice(id);
        // With no device the callback is never registered, and onDestroyView skips unregistering
        // to match.
        if (device == null) {
            showErrorToast();
            return;
        }
        // Hides back, leaving save and skip as the visible ways out of this step.
        mBinding.commonBarBack.setVisibility(View.INVISIBLE);
        mBinding.llFamily.setVisibility(View.INVISIBLE);
        device.registerDeviceCallBack(this);
        mBinding.modifyPlugsType.setLocalText(getResources().getString(R.string.device_managent_ip_camera));
        mBinding.modifyPlugsId.setText("ID:" + id);
    }


    public void toClose() {
        removeSelf();
    }

    public void toSave() {
        // The name is trimmed before checking; an empty string or one rejected by
        // RegxUtil.isLegalName shows the format error instead of sending anything.
        String data = mBinding.modifyPlugsInput.getText().toString().trim();
        if (TextUtils.isEmpty(data) || !RegxUtil.isLegalName(data)) {
            getMainActivity()
                    .showTopToast(R.drawable.icon_toast_fail, Local.s(getString(R.string.name_format_error_prefix)) + getString(R.string.name_format_error_char));
        } else {
            toChangeName();
        }
    }

    public void toSkip() {
        getDelegateActivity().removeAllCommonFragment();
        checkNotifyShowGuideTip();
    }

    private void toChangeName() {
        // Rechecks emptiness because this reads the input field again instead of taking the value
        // toSave validated.
        if (TextUtils.isEmpty(mBinding.modifyPlugsInput.getText().toString().trim())) {
            return;
        }
        // The loading dialog is closed either in onCmdCallBack when the set_name result arrives or
        // just below when the device cannot be found.
        showTimeOutLoadinFramgmentWithErrorAlert();
        DDLog.i(TAG, "toChangePluginName");
        // Looks the device up again through DinHome rather than using the field set in initData.
        Device device = DinHome.getInstance().getDevice(id);
        if (device != null) {
            DDLog.i(TAG, "修改名字");
            Map result = new HashMap();
            result.put("cmd", DinConst.CMD_SET_NAME);
            result.put("name", mBinding.modifyPlugsInput.getText().toString().trim());
            device.submit(result);
        } else {
            closeTimeOutLoadinFramgmentWithErrorAlert();
            showErrorToast();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (device != null) {
            device.unregisterDeviceCallBack(this);
        }
    }


    @Override
    public void onCmdCallBack(String id, String cmd, Map result) {
        if (id.equals(device.getId())) {
            if (cmd.equals(DinConst.CMD_SET_NAME)) {
                final int status = DeviceHelper.getInt(result, "status", 0);
                closeTimeOutLoadinFramgmentWithErrorAlert();

                if (status == 1) {
                    // After a successful rename the camera is connected through IPCManager if it
                    // is not connected yet.
                    if (!DsCamUtils.isDeviceConnected(device)) {
                        IPCManager.getInstance().connectDevice(device);
                    }
                    getDelegateActivity().removeAllCommonFragment();
                    checkNotifyShowGuideTip();

                } else {
                    showErrorToast();
                }


            }
        }
    }

    /**
     * Posts ShowDsCamGuideTipEvent at most once per key: the flag is stored before posting, so a
     * second V006 camera, or a second camera of another kind, finds its key already present and
     * posts nothing.
     */
    private void checkNotifyShowGuideTip() {
        Device dev = DinHome.getInstance().getDevice(id);
        if (dev == null) {
            return;
        }
        if (DsCamUtils.isDsCamV006Device(device)) {
            if (!DBUtil.contain("KEY_FIRST_ADD_DSCAM_V006")) {
                DBUtil.Put("KEY_FIRST_ADD_DSCAM_V006", true);
                EventBus.getDefault().post(new ShowDsCamGuideTipEvent(id));
            }
        } else {
            if (!DBUtil.contain("KEY_FIRST_ADD_DSCAM_V005")) {
                DBUtil.Put("KEY_FIRST_ADD_DSCAM_V005", true);
                EventBus.getDefault().post(new ShowDsCamGuideTipEvent(id));
            }
        }

    }
}
