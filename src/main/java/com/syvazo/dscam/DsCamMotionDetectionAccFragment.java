/*
 * Shows a screen for choosing a camera's motion detection sensitivity on a three-step scale bar
 * and sends the choice to the device. initView looks up the device from the "id" argument, builds
 * the bar, preselects the step that matches the device's stored "mdLevel", and registers for
 * device command callbacks and device list changes. Saving submits a "set_md_level" command with
 * the selected index plus one and shows a loading alert. The matching command callback or removal
 * of the device closes that alert and this screen, and onDestroyView unregisters both listeners.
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
import com.syvazo.dinnet.databinding.FragmentDscamMotionDetectionAccBinding;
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

public class DsCamMotionDetectionAccFragment extends MyBaseFragment<FragmentDscamMotionDetectionAccBinding> implements IDeviceCallBack, IDeviceListChangeListener {
    private Device device;

    /**
     * The id is stored under "id", the key initView reads back, so the fragment should be created
     * here for initView to find its device.
     */
    public static DsCamMotionDetectionAccFragment newInstance(String ID) {

        Bundle args = new Bundle();
        args.putSerializable("id", ID);
        DsCamMotionDetectionAccFragment fragment = new DsCamMotionDetectionAccFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        String id = getArguments().getString("id");
        device = IPCManager.getInstance().getDsCamDeviceByID(id);
        // An unknown id ends the screen before any listener is registered, which is why
        // onDestroyView checks device for null before unregistering its callback.
        if (device == null) {
            showErrorToast();
            removeSelf();
            return;
        }
        mBinding.title.commonBarTitle.setLocalText(getString(R.string.motion_detection_acc));
        mBinding.hint.setLocalText(getString(R.string.detection_acc_hint_low));
        mBinding.iv.setImageResource(R.drawable.img_ipc_motion_accuracy_low);
        mBinding.title.commonBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeSelf();
            }
        });

        Bitmap unSelect = ((BitmapDrawable) getResources().getDrawable(R.drawable.choose_nor)).getBitmap();
        Bitmap select = ((BitmapDrawable) getResources().getDrawable(R.drawable.choose_sel)).getBitmap();
        final List<ScaleBar.ScaleBarItem> mData = new ArrayList<>();
        ScaleBar.ScaleBarItem scaleBarItem = new ScaleBar.ScaleBarItem();
        scaleBarItem.setName(Local.s("Low"));
        scaleBarItem.setIndex(0);
        scaleBarItem.setUnSelectImage(unSelect);
        scaleBarItem.setSelectImage(select);
        mData.add(scaleBarItem);

        scaleBarItem = new ScaleBar.ScaleBarItem();
        scaleBarItem.setName(Local.s("Medium"));
        scaleBarItem.setIndex(1);
        scaleBarItem.setUnSelectImage(unSelect);
        scaleBarItem.setSelectImage(select);
        mData.add(scaleBarItem);

        scaleBarItem = new ScaleBar.ScaleBarItem();
        scaleBarItem.setName(Local.s("High"));
        scaleBarItem.setIndex(3);
        scaleBarItem.setUnSelectImage(unSelect);
        scaleBarItem.setSelectImage(select);
        mData.add(scaleBarItem);

        // The stored level defaults to 1 when absent and maps to a bar index: 1 selects 0, 2
        // selects 1, and any other value selects 2, so a stored 3 or 5 both show the last step.
        mdLevel = DeviceHelper.getInt(device,"mdLevel",1);
        if (mdLevel ==1){
            mBinding.scaleBar.setSelectIndex(0);
        }else if (mdLevel ==2){
            mBinding.scaleBar.setSelectIndex(1);
        }else {
            mBinding.scaleBar.setSelectIndex(2);
        }
        // The hint is taken from the index the bar reports back, so hint, image and selection
        // start out consistent.
        updateMdLevelHint(mBinding.scaleBar.getSelectIndex());
        mBinding.scaleBar.setData(mData);
        device.registerDeviceCallBack(this);
        DinSDK.getHomeInstance().registerDeviceListChangeListener(this);
        mBinding.save.setLocalText(getString(R.string.save));
        mBinding.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
        mBinding.scaleBar.setOnIndexChangeListener(new ScaleBar.OnIndexChangeListener() {
            @Override
            public void onIndexChangeed(int i) {
                updateMdLevelHint(i);
            }
        });
    }

    private void updateMdLevelHint(int index) {
        // The bar index is turned back into a level by adding one, e.g. index 0 gives level 1 and
        // the low hint, while index 2 or anything higher falls to the high hint.
        int mdLevel = index + 1;
        if (mdLevel == 1) {
            mBinding.hint.setLocalText(getResources().getString(R.string.detection_acc_hint_low));
            mBinding.iv.setImageResource(R.drawable.img_ipc_motion_accuracy_low);
        } else if (mdLevel == 2) {
            mBinding.hint.setLocalText(getResources().getString(R.string.detection_acc_hint_medium));
            mBinding.iv.setImageResource(R.drawable.img_ipc_motion_accuracy_medium);
        } else {
            mBinding.hint.setLocalText(getResources().getString(R.string.detection_acc_hint_high));
            mBinding.iv.setImageResource(R.drawable.img_ipc_motion_accuracy_high);
        }
        // Resetting the scroll makes a newly set hint start from its first line rather than the
        // previous text's scroll position.
        mBinding.hint.setScrollY(0);
    }

    /**
     * Holds the level read from the device in initView; it defaults to 1 like the lookup there.
     */
    private int mdLevel = 1;

    private void save() {
        // The level sent is index plus one, so indices 0, 1 and 2 send 1, 2 and 3, matching the
        // mapping applied when the screen opens.
        int index = mBinding.scaleBar.getSelectIndex();
        // The loading alert stays up until a "set_md_level" callback arrives or the device is
        // removed, both of which close it.
        showTimeOutLoadinFramgmentWithErrorAlert();
        Map par = new HashMap();
        par.put("cmd", "set_md_level");
        par.put("md_level", index + 1);
        device.submit(par);
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_dscam_motion_detection_acc;
    }

    @Override
    public void onCmdCallBack(String deviceId, String cmd, Map data) {
        // Callbacks for other devices or with an empty command are ignored, since every registered
        // device callback lands here.
        if (device == null || !device.getId().equals(deviceId) || TextUtils.isEmpty(cmd)) {
            return;
        }
        DDLog.d(this.TAG, "onCmdCallBack: " + cmd);
        switch (cmd) {
            // The reply data is not inspected, so any "set_md_level" callback closes the loading
            // alert and leaves the screen.
            case "set_md_level":
                closeTimeOutLoadinFramgmentWithErrorAlert();
                removeSelf();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The list listener is removed unconditionally, while the device callback is removed only
        // when a device was found in initView.
        DinSDK.getHomeInstance().unRegisterDeviceListChangeListener(this);
        if (device != null)
            device.unregisterDeviceCallBack(this);
    }

    @Override
    public void onDeviceAdd(Device device) {

    }

    @Override
    public void onDeviceRemove(final String id) {
        if (device != null && id.equals(device.getId())) {
            // The view and fragment changes are posted to the UI thread; after closing this screen
            // it also returns to the camera list fragment, since the removed device no longer
            // exists.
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
