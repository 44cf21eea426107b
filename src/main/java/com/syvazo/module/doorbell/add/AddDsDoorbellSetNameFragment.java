/*
 * Lets the user name a doorbell that was just added, with a default name filled in, and sends a
 * "set_name" command to the device. initData finds the device by the "id" argument and registers
 * this fragment both as the device's command callback and as an EventBus subscriber; onDestroyView
 * undoes both. Save runs toSave, then toChangeName, then device.submit, and the reply comes back
 * in onCmdCallBack. That reply either ends the add flow or offers a retry. Chime names arriving as
 * ChimeAddEvent are added to the front of chimeList, and the chime rows are rebuilt each time.
 */
package com.syvazo.module.doorbell.add;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dinnet.databinding.FragmentAddDsdoorbellSetnameBinding;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.doorbell.chime.AddChimeFragment;
import com.syvazo.module.doorbell.chime.ChimeAddEvent;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.module_home.DinHome;
import com.syvazo.module_home.DinSDK;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.DDLog;
import com.syvazo.util.DensityUtils;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddDsDoorbellSetNameFragment extends MyBaseFragment<FragmentAddDsdoorbellSetnameBinding> implements IDeviceCallBack {

    public static final String ID = "id";
    private Device device;
    private String id;
    /**
     * Chime names to show, newest first; it starts empty so the first refresh shows the
     * placeholder row.
     */
    private ArrayList<String> chimeList;

    public AddDsDoorbellSetNameFragment() {
        chimeList = new ArrayList<>();
    }

    /**
     * The id goes into the arguments under ID because initData reads it back from there with no
     * null check.
     */
    public static AddDsDoorbellSetNameFragment newInstance(String id) {
        AddDsDoorbellSetNameFragment modifyPlugsFragment = new AddDsDoorbellSetNameFragment();
        Bundle args = new Bundle();
        args.putString(ID, id);
        modifyPlugsFragment.setArguments(args);
        return modifyPlugsFragment;
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_add_dsdoorbell_setname;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        mBinding.commonBarBack.setOnClickListener((v) -> {
            toClose();
        });

        mBinding.btnSave.setOnClickListener((v) -> {
            toSave();
        });

        mBinding.llAddChime.setOnClickListener(v -> {
            // A chime added on that screen reaches this one through ChimeAddEvent.
            getDelegateActivity().addCommonFragment(AddChimeFragment.newInstance(id));
        });
        mBinding.tvAddChime.setLocalText(getString(com.iget.m5.R.string.add_a_chime));
    }

    @Override
    public void initData() {
        super.initData();
        // Registered before the device lookup can return early, so the unconditional unregister in
        // onDestroyView always has a matching registration.
        EventBus.getDefault().register(this);
        mBinding.commonBarTitle.setLocalText(getResources().getString(R.string.modify_plugs_title));
        mBinding.modifyPlugsInput.setHint(Local.s(getResources().getString(R.string.modifyaccessoryhint)));

        // The default name is filled in, so Save works without any typing.
        mBinding.modifyPlugsInput.setText(Local.s(getResources().getString(R.string.video_doorbell)));

        mBinding.btnSave.setLocalText(getResources().getString(R.string.save));

        id = getArguments().getString(ID);
        device = DinSDK.getHomeInstance().getDevice(id);
        // When the device is missing, no command callback is registered, the back button stays
        // visible and no chime rows are drawn.
        if (device == null) {
            showErrorToast();
            return;
        }
        // The back button is hidden only after the lookup succeeds, so from here the screen is
        // left through the save outcome or its dialog.
        mBinding.commonBarBack.setVisibility(View.INVISIBLE);
        device.registerDeviceCallBack(this);
        mBinding.modifyPlugsType.setLocalText(getResources().getString(R.string.device_managent_ip_camera));
        mBinding.modifyPlugsId.setText("ID:" + id);
        refreshChimeList();
    }

    public void toClose() {
        removeSelf();
    }

    /**
     * Rejects empty text only; toChangeName also rejects text that is only spaces, e.g. "   "
     * passes here but fails there. The name it sends is not trimmed.
     */
    public void toSave() {
        if (TextUtils.isEmpty(mBinding.modifyPlugsInput.getText())) {
            return;
        }

        toChangeName();
    }

    private void toChangeName() {


        if (TextUtils.isEmpty(mBinding.modifyPlugsInput.getText().toString().trim())) {
            return;
        }

        // Loading is shown before the lookup and closed again on the failure branch below.
        showTimeOutLoadinFramgmentWithErrorAlert();

        DDLog.i(TAG, "toChangePluginName");
        // This local lookup goes through DinHome and hides the field; onCmdCallBack still compares
        // against the field set in initData.
        Device device = DinHome.getInstance().getDevice(id);
        if (device != null) {
            DDLog.i(TAG, "修改名字");
            Map<String, Object> result = new HashMap<>();
            result.put("cmd", "set_name");
            result.put("name", mBinding.modifyPlugsInput.getText().toString());
            // The device answers later through onCmdCallBack with cmd "set_name".
            device.submit(result);
        } else {
            closeTimeOutLoadinFramgmentWithErrorAlert();
            showErrorToast();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field is null when the lookup in initData failed; in that case no callback was
        // registered.
        if (device != null) {
            device.unregisterDeviceCallBack(this);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCmdCallBack(String deviceID, String cmd, Map map) {
        // Matches on this device's id and on the "set_name" command. The device field is non-null
        // here because the callback is registered only after a successful lookup.
        if (deviceID.equals(device.getId()) && cmd.equals("set_name")) {
            // A missing status reads as 0, which takes the failure branch.
            int status = DeviceHelper.getInt(map, "status", 0);
            closeTimeOutLoadinFramgmentWithErrorAlert();
            if (status == 1) {
                //同步线上设备
                IPCManager.getInstance().connectDevice(device);
                // Clearing all common fragments ends the add flow after the device is reconnected.
                getDelegateActivity().removeAllCommonFragment();
            } else {
                showSaveNameErrorTip();
            }
        }
    }

    /**
     * Retry runs toSave again with whatever text is in the input. Rename later clears the
     * fragments and leaves the device name unchanged.
     */
    private void showSaveNameErrorTip() {
        AlertDialog.createBuilder(getDelegateActivity())
                .setOk(getResources().getString(R.string.Retry))
                .setCancel(getResources().getString(R.string.rename_later))
                .setContent(getResources().getString(R.string.doorbell_save_name_error_tip))
                .setOKListener(() -> {
                    toSave();
                }).setCancelListener(() -> {
                    getDelegateActivity().removeAllCommonFragment();
                }).preBuilder().show();
    }

    private void refreshChimeList() {
        // Only the empty case draws a single no_chime row and tints the add-chime area. chimeList
        // only grows, so this branch runs at most once, from initData.
        if (chimeList == null || chimeList.size() == 0) {
            LocalTextView tvChime = new LocalTextView(getContext());
            tvChime.setLocalText(getString(com.iget.m5.R.string.no_chime));
            tvChime.setTextColor(ContextCompat.getColor(getContext(), com.iget.m5.R.color.color_white_03));
            tvChime.setTextSize(16);
            tvChime.setGravity(Gravity.CENTER_VERTICAL);
            mBinding.llChimes.addView(tvChime);
            // The params are read after addView because LinearLayout gives the child a
            // LinearLayout.LayoutParams there; they are then changed in place to full width and
            // 52dp height.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvChime.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = DensityUtils.dp2px(getContext(), 52);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            mBinding.llAddChimeRoot.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),com.iget.m5.R.color.color_brand_dark_01)));
        } else {
            // Every row is rebuilt from chimeList, and clearing first also removes the placeholder
            // row.
            mBinding.llChimes.removeAllViews();
            // From 4 chimes on, the scroll view is capped at 180dp, about 3.5 rows of 52dp (180 /
            // 52 ≈ 3.46), so the rest scroll.
            if (chimeList.size() >= 4) {
                ViewGroup.LayoutParams lp = mBinding.svChimes.getLayoutParams();
                lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                lp.height = DensityUtils.dp2px(getContext(), 180);
                mBinding.svChimes.setLayoutParams(lp);
            }
            for (int i = 0; i < chimeList.size(); i++) {
                TextView tvChime = new TextView(getContext());

                tvChime.setText(chimeList.get(i));
                tvChime.setTextColor(ContextCompat.getColor(getContext(), com.iget.m5.R.color.color_white_01));
                tvChime.setTextSize(16);
                tvChime.setSingleLine(true);
                tvChime.setGravity(Gravity.CENTER_VERTICAL);
                mBinding.llChimes.addView(tvChime);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvChime.getLayoutParams();
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = DensityUtils.dp2px(getContext(), 52);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChimeAddEvent(ChimeAddEvent event) {
        // Inserting at index 0 puts the newest chime on top. The handler runs on MAIN because
        // refreshChimeList touches views.
        chimeList.add(0,event.getChimeName());
        refreshChimeList();
    }
}
