/*
 * Shows the configuration step of adding a camera: two spinners track a time-zone sync and a
 * configuration file update, driven by status codes the plugin binder reports through
 * onBindResult. initData waits one second and then asks the binder to sync; status 21 finishes the
 * first row, while status 22 finishes the second and moves on to AddDsCamSetNameFragment. A
 * three-minute fallback posted in initView moves on to the same naming step even if no status ever
 * arrives. All delayed work runs on one Handler, which is emptied when the view is destroyed.
 */
package com.syvazo.dscam;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.syvazo.common.IPCManager;
import com.syvazo.dincore.activtor.api.base.IPluginBindCallBack;
import com.syvazo.dincore.activtor.api.base.impl.BasePluginBinder;
import com.syvazo.dincore.common.Device;
import com.syvazo.dinnet.databinding.FragmentAddDscamConfigBinding;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module_dscam.BaseCamBinder;
import com.syvazo.module_dscam.DsCamBinder;
import com.syvazo.module_dscam.v006.DsCamV006Binder;
import com.syvazo.module_home.DinSDK;
import com.syvazo.util.DDLog;
import com.iget.m5.R;

public class AddDsCamConfigFragment extends MyBaseFragment<FragmentAddDscamConfigBinding> implements IPluginBindCallBack {


    private Device device;
    private BaseCamBinder mBinder;


    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment; every delayed step here shares it, which lets one removeCallbacksAndMessages
     * call cancel them all.
     */
    private Handler handler = new Handler();

    public static AddDsCamConfigFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString(AddDsCamSetNameFragment.ID, id);
        AddDsCamConfigFragment fragment = new AddDsCamConfigFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_add_dscam_config;
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        // The id travels under AddDsCamSetNameFragment.ID, so both steps read the same argument
        // key.
        device = IPCManager.getInstance().getDsCamDeviceByID(getArguments().getString(AddDsCamSetNameFragment.ID));
        if (device == null) {
            removeSelf();
            return;
        }
        mBinding.title.commonBarTitle.setLocalText(getString(R.string.device_settings));
        mBinding.title.commonBarBack.setVisibility(View.INVISIBLE);
        mBinding.tvTimezone.setLocalText(getString(R.string.sync_time_zone));
        mBinding.tvUpdateLogo.setLocalText(getString(R.string.update_configuration_files));
        startLoading(mBinding.ivTimeZone);
        startLoading(mBinding.ivUpdateLogo);

        // 180000 ms is three minutes; this timeout still fires if initData found no camera binder,
        // since only a status 22 or onDestroyView clears it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getDelegateActivity().removeAllCommonFragment();
                getDelegateActivity().addCommonFragment(AddDsCamSetNameFragment.newInstance(getArguments().getString(AddDsCamSetNameFragment.ID)));
            }
        }, 180000);
    }

    @Override
    public void initData() {
        super.initData();
        BasePluginBinder binder = DinSDK.getPluginActivtor().getPluginBinder();
        // Only the two camera binder types are accepted; any other binder shows an error and
        // leaves mBinder null, so onDestroyView skips destroyBinder.
        if (binder instanceof DsCamBinder || binder instanceof DsCamV006Binder) {
            mBinder = (BaseCamBinder) binder;
        } else {
            DDLog.e(TAG, "Error dscamBinder binder.");
            showErrorToast();
            return;
        }
        mBinder.addBindCallBack(this);
        // The callback is registered before syncConfig is sent, so the statuses the sync reports
        // reach onBindResult.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinder.syncConfig();
            }
        }, 1000);
    }


    private void startLoading(ImageView imageView) {
        // Clears any tint first so the loading drawable is not coloured by the tint stopLoading
        // leaves on the view.
        imageView.setImageTintList(null);
        imageView.setImageResource(R.drawable.icon_plugin_list_status_loading);
        imageView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotation));
    }

    private void stopLoading(ImageView imageView) {
        imageView.clearAnimation();
        imageView.setImageResource(R.drawable.btn_user_setting_select);
        imageView.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_brand_primary)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes pending posts so none of them touch the fragment or its activity after the view
        // is gone; the binder is then released.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mBinder != null) {
            mBinder.destroyBinder();
        }

    }

    @Override
    public void onBindResult(int status, String message) {
        if (status == 21) {
            stopLoading(mBinding.ivTimeZone);
        } else if (status == 22) {
            // Clearing the handler cancels the three-minute fallback and a syncConfig not yet
            // sent, so the naming step is added only once, 600 ms after the finished tick is
            // shown.
            handler.removeCallbacksAndMessages(null);
            stopLoading(mBinding.ivUpdateLogo);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getDelegateActivity().removeAllCommonFragment();
                    getDelegateActivity().addCommonFragment(AddDsCamSetNameFragment.newInstance(getArguments().getString(AddDsCamSetNameFragment.ID)));
                }
            }, 600);
        }
    }
}
