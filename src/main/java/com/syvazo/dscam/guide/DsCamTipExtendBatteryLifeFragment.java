/*
 * Builds the four-page extend-battery-life guide on top of the base pager. Each page is a content
 * fragment holding an image, a titled text and sometimes action rows. The rows that open
 * motion-detection settings are added only if the device is online while pages are built, and each
 * tap checks again, showing an error toast when the device is offline. The last page links to the
 * improve-accuracy guide and, for the V006 sub-category, to the solar-charge guide; either link
 * closes this fragment first.
 */
package com.syvazo.dscam.guide;

import android.os.Bundle;
import android.view.View;

import com.syvazo.dinnet.databinding.FragmentDscamTipExtendBatteryLifeBinding;
import com.syvazo.dscam.DsCamMotionDetectionAccFragment;
import com.syvazo.dscam.DsCamMotionDetectionConSettingFragment;
import com.syvazo.dscam.guide.model.BaseTipModel;
import com.syvazo.dscam.guide.model.TipClickableCenterModel;
import com.syvazo.dscam.guide.model.TipClickableLeftModel;
import com.syvazo.dscam.guide.model.TipContentWithTittleModel;
import com.syvazo.dscam.guide.model.TipImageModel;
import com.syvazo.ui.MainFragmentViewPager;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.util.ArrayList;

public class DsCamTipExtendBatteryLifeFragment extends DsCamTipBaseFragment<FragmentDscamTipExtendBatteryLifeBinding> {

    /**
     * Indexes given to the titled content models, following the page order 0 to 3.
     */
    private static final int INDEX_DETECTION_TIME = 0;
    private static final int INDEX_DETECTION_ACCURACY = 1;
    private static final int INDEX_REDUCE_APP_USAGE = 2;
    private static final int INDEX_REDUCE_TRIGGER_PIR = 3;

    /**
     * Passes the device id through arguments so the base class can resolve the device in initView.
     */
    public static DsCamTipExtendBatteryLifeFragment newInstance(final String deviceId) {
        DsCamTipExtendBatteryLifeFragment fragment = new DsCamTipExtendBatteryLifeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_DEVICE_ID, deviceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        // The first page's label is set here because onSelectNextStep runs only on page changes.
        mBinding.btnNext.setLocalText(R.string.next);
        mBinding.title.commonBarTitle.setText("");
        mBinding.tvTipTittle.setLocalText(R.string.dscam_guide_tittle_extend_battery_life);
        mBinding.title.commonBarBack.setOnClickListener(v -> onBackClick());
        mBinding.btnNext.setOnClickListener(v -> onNextClick());
    }

    @Override
    protected void initTipFragments() {
        ArrayList<BaseTipModel> modelList = new ArrayList<>();
        modelList.add(new TipImageModel(R.drawable.img_user_guide_detection_time));
        modelList.add(new TipContentWithTittleModel(INDEX_DETECTION_TIME,
                Local.s(getString(R.string.dscam_guide_tittle_detection_time)),
                Local.s(getString(R.string.dscam_guide_content_detection_time)))
        );
        // The online state is read once, at build time; a device that comes online later gets no
        // settings row on these pages.
        if (isDeviceOnline()) {
            modelList.add(new TipClickableLeftModel(Local.s(getString(R.string.go_setting)),
                    view -> {
                        // Checked again at tap time because the device may have disconnected after
                        // the page was built.
                        if (!isDeviceOnline()) {
                            showErrorToast();
                            return;
                        }
                        getDelegateActivity().addCommonFragment(DsCamMotionDetectionConSettingFragment.newInstance(deviceId));
                    }));
        }
        mFragments.add(DsCamTipContentFragment.newInstance(modelList));

        // A fresh list for each page, because the previous page's fragment keeps a reference to
        // its own list.
        modelList = new ArrayList<>();
        modelList.add(new TipImageModel(R.drawable.img_user_guide_detection_range));
        modelList.add(new TipContentWithTittleModel(INDEX_DETECTION_ACCURACY,
                Local.s(getString(R.string.dscam_guide_tittle_detection_accuracy)),
                Local.s(getString(R.string.dscam_guide_content_detection_accuracy)))
        );
        if (isDeviceOnline()) {
            modelList.add(new TipClickableLeftModel(Local.s(getString(R.string.go_setting)),
                    view -> {
                        if (!isDeviceOnline()) {
                            showErrorToast();
                            return;
                        }
                        getDelegateActivity().addCommonFragment(DsCamMotionDetectionAccFragment.newInstance(deviceId));
                    }));
        }
        mFragments.add(DsCamTipContentFragment.newInstance(modelList));

        modelList = new ArrayList<>();
        modelList.add(new TipImageModel(R.drawable.img_user_guide_reduce_time));
        modelList.add(new TipContentWithTittleModel(INDEX_REDUCE_APP_USAGE,
                Local.s(getString(R.string.dscam_guide_tittle_reduce_app_usage)),
                Local.s(getString(R.string.dscam_guide_content_reduce_app_usage)))
        );
        // The third page has no action row.
        mFragments.add(DsCamTipContentFragment.newInstance(modelList));

        modelList = new ArrayList<>();
        modelList.add(new TipImageModel(R.drawable.img_user_guide_trigger));
        modelList.add(new TipContentWithTittleModel(INDEX_REDUCE_TRIGGER_PIR,
                Local.s(getString(R.string.dscam_guide_tittle_reduce_trigger_pir)),
                Local.s(getString(R.string.dscam_guide_content_reduce_trigger_pir)))
        );
        modelList.add(new TipClickableCenterModel(Local.s(getString(R.string.dscam_guide_tittle_improve_accuracy)),
                view -> {
                    // Closes this guide first, then opens the improve-accuracy guide with the same
                    // device id.
                    removeSelf();
                    getDelegateActivity().addCommonFragment(DsCamTipImproveAccuracyFragment.newInstance(deviceId));
                }));
        // The solar-charge link appears only for the V006 sub-category, and is omitted when the
        // device is unknown.
        if (isDsCamV006()) {
            modelList.add(new TipClickableCenterModel(Local.s(getString(R.string.dscam_guide_tittle_solar_charge)),
                    view -> {
                        removeSelf();
                        getDelegateActivity().addCommonFragment(DsCamTipSolarChargeFragment.newInstance(deviceId));
                    }));
        }
        mFragments.add(DsCamTipContentFragment.newInstance(modelList));
    }

    @Override
    protected void onSelectNextStep() {
        // With four pages, index 3 shows the quit label and indexes 0 to 2 show next.
        if (isLastStep()) {
            mBinding.btnNext.setLocalText(R.string.quit);
        } else {
            mBinding.btnNext.setLocalText(R.string.next);
        }
    }

    @Override
    protected MainFragmentViewPager provideViewPager() {
        return mBinding.vpTip;
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_dscam_tip_extend_battery_life;
    }
}
