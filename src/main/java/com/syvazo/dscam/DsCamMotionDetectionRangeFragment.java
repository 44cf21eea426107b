/*
 * Lets the user choose one of three motion detection ranges for a camera and sends the choice to
 * the device. initView finds the camera from the id argument and closes the screen at once if it
 * is missing. Otherwise it preselects the scale bar from the device's pirLevel and registers for
 * command and device-list callbacks. Save submits a set_pir_level command under a loading overlay,
 * and the matching command reply or the device's removal closes the screen. onDestroyView
 * unregisters both listeners.
 */
package com.syvazo.dscam;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dincore.common.IDeviceListChangeListener;
import com.syvazo.dinnet.databinding.FragmentDscamMotionDetectionRangeBinding;
import com.syvazo.dssupport.utils.DDLog;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.settting.ui.IPCListNewFragment;
import com.syvazo.module_home.DinSDK;
import com.syvazo.ui.ScaleBar;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DsCamMotionDetectionRangeFragment extends MyBaseFragment<FragmentDscamMotionDetectionRangeBinding> implements IDeviceCallBack, IDeviceListChangeListener {
    private Device device;
    /**
     * Device PIR level. initView overwrites it from the device, using 1 when none is stored.
     */
    private int pirLevel = 1;

    public static DsCamMotionDetectionRangeFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putSerializable("id", id);
        DsCamMotionDetectionRangeFragment fragment = new DsCamMotionDetectionRangeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        // The "id" key is the one newInstance stores in the arguments bundle.
        String id = getArguments().getString("id");
        device = IPCManager.getInstance().getDsCamDeviceByID(id);
        // Returning here skips both registrations, so onDestroyView only needs to guard the device
        // unregister.
        if (device == null) {
            showErrorToast();
            removeSelf();
            return;
        }
        mBinding.title.commonBarTitle.setLocalText(getString(R.string.motion_detection_range));
        mBinding.title.commonBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeSelf();
            }
        });

        // One selected and one unselected bitmap are shared by all three items. The cast requires
        // these drawables to be bitmap drawables.
        Bitmap unSelect = ((BitmapDrawable) getResources().getDrawable(R.drawable.choose_nor)).getBitmap();
        Bitmap select = ((BitmapDrawable) getResources().getDrawable(R.drawable.choose_sel)).getBitmap();


        List<ScaleBar.ScaleBarItem> mData = new ArrayList<>();
        ScaleBar.ScaleBarItem scaleBarItem = new ScaleBar.ScaleBarItem();
        scaleBarItem.setName(Local.s(getString(R.string.narrow)));
        scaleBarItem.setIndex(0);

        scaleBarItem.setUnSelectImage(unSelect);
        scaleBarItem.setSelectImage(select);

        ScaleBar.ScaleBarItem mediumm = new ScaleBar.ScaleBarItem();
        mediumm.setName(Local.s(getString(R.string.medium)));
        mediumm.setIndex(1);
        mediumm.setUnSelectImage(unSelect);
        mediumm.setSelectImage(select);

        ScaleBar.ScaleBarItem heightt = new ScaleBar.ScaleBarItem();
        heightt.setName(Local.s(getString(R.string.wide)));
        heightt.setIndex(3);

        heightt.setUnSelectImage(unSelect);
        heightt.setSelectImage(select);

        mData.add(scaleBarItem);
        mData.add(mediumm);
        mData.add(heightt);

        // Maps level to bar position: level 1 selects position 0 and level 2 selects position 1.
        // Any other value, such as 3 or 0, selects the last position 2.
        pirLevel = DeviceHelper.getInt(device, "pirLevel", 1);
        if (pirLevel == 1) {
            mBinding.scaleBar.setSelectIndex(0);
        } else if (pirLevel == 2) {
            mBinding.scaleBar.setSelectIndex(1);
        } else {
            mBinding.scaleBar.setSelectIndex(2);
        }
        mBinding.scaleBar.setData(mData);

        // Registered only after the device is known. onDestroyView undoes both registrations.
        device.registerDeviceCallBack(this);
        DinSDK.getHomeInstance().registerDeviceListChangeListener(this);

        mBinding.save.setLocalText(getString(R.string.save));
        mBinding.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // The selected position, not the item's own index, decides the level sent.
        int select = mBinding.scaleBar.getSelectIndex();
        // The overlay stays up until the set_pir_level reply closes it, or until it times out with
        // an error alert.
        showTimeOutLoadinFramgmentWithErrorAlert();
        Map par = new HashMap<>();
        par.put("cmd", "set_pir_level");
        // Level is position plus one, so the wide position 2 sends pirLevel 3 and narrow position
        // 0 sends 1.
        par.put("pirLevel", select + 1);
        device.submit(par);
    }


    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_dscam_motion_detection_range;
    }


    @Override
    public void onCmdCallBack(String deviceID, String cmd, Map map) {
        // Drops replies for other devices, replies with an empty command, and any reply when the
        // lookup failed.
        if (device == null || !device.getId().equals(deviceID) || TextUtils.isEmpty(cmd)) {
            return;
        }
        DDLog.d(TAG, "onCmdCallBack: " + cmd);
        switch (cmd) {
            // The reply map is not read here, so any set_pir_level reply closes the overlay and
            // the screen.
            case "set_pir_level":
                closeTimeOutLoadinFramgmentWithErrorAlert();
                removeSelf();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DinSDK.getHomeInstance().unRegisterDeviceListChangeListener(this);
        if (device != null) {
            device.unregisterDeviceCallBack(this);
        }
    }

    @Override
    public void onDeviceAdd(Device device) {

    }

    @Override
    public void onDeviceRemove(String deviceID) {
        if (device != null && deviceID.equals(device.getId())) {
            // Posted to the UI thread because it closes the overlay and pops fragments. After
            // removing itself, it unwinds back to the IPC list screen.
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
}
