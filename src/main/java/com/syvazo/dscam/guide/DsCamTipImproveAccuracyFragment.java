/*
 * Builds the three-page improve-accuracy guide on the base pager, with the same structure as the
 * battery-life guide: each page holds images and a titled text. The first page's image and text
 * use the V006 variants when the device sub-category is V006 and the 005 variants otherwise,
 * including when the device is unknown. The last page links to the battery-life guide and, for
 * V006, to the solar-charge guide, closing this fragment first.
 */
package com.syvazo.dscam.guide;

import android.os.Bundle;
import android.view.View;

import com.syvazo.dinnet.databinding.FragmentDscamTipImproveAccuracyBinding;
import com.syvazo.dscam.guide.model.BaseTipModel;
import com.syvazo.dscam.guide.model.TipClickableCenterModel;
import com.syvazo.dscam.guide.model.TipContentWithTittleModel;
import com.syvazo.dscam.guide.model.TipImageModel;
import com.syvazo.ui.MainFragmentViewPager;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.util.ArrayList;

public class DsCamTipImproveAccuracyFragment extends DsCamTipBaseFragment<FragmentDscamTipImproveAccuracyBinding> {

    /**
     * Indexes given to the titled content models, following the page order 0 to 2.
     */
    private static final int INDEX_CHOOSE_PROPER_FIELD = 0;
    private static final int INDEX_PLACED_HORIZONTALLY = 1;
    private static final int INDEX_DO_NOT_FACE_DIRECTION = 2;

    /**
     * Passes the device id through arguments so the base class can resolve the device in initView.
     */
    public static DsCamTipImproveAccuracyFragment newInstance(final String deviceId) {
        DsCamTipImproveAccuracyFragment fragment = new DsCamTipImproveAccuracyFragment();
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
        mBinding.tvTipTittle.setLocalText(R.string.dscam_guide_tittle_improve_accuracy);
        mBinding.title.commonBarBack.setOnClickListener(v -> onBackClick());
        mBinding.btnNext.setOnClickListener(v -> onNextClick());
    }

    @Override
    protected void initTipFragments() {
        ArrayList<BaseTipModel> modelList = new ArrayList<>();
        // isDsCamV006 is false for a null device, so a missing device falls back to the 005 image
        // and text.
        modelList.add(new TipImageModel(isDsCamV006() ? R.drawable.img_user_guide_camera_position_006 : R.drawable.img_user_guide_camera_position_005));
        modelList.add(new TipContentWithTittleModel(INDEX_CHOOSE_PROPER_FIELD,
                Local.s(getString(R.string.dscam_guide_tittle_proper_field)),
                Local.s(getString(isDsCamV006() ? R.string.dscam_guide_content_proper_field_v006 : R.string.dscam_guide_content_proper_field_v005)))
        );
        mFragments.add(DsCamTipContentFragment.newInstance(modelList));

        modelList = new ArrayList<>();
        modelList.add(new TipImageModel(R.drawable.img_user_guide_pir_horizontally));
        modelList.add(new TipContentWithTittleModel(INDEX_PLACED_HORIZONTALLY,
                Local.s(getString(R.string.dscam_guide_tittle_placed_horizontally)),
                Local.s(getString(R.string.dscam_guide_content_placed_horizontally)))
        );
        mFragments.add(DsCamTipContentFragment.newInstance(modelList));

        modelList = new ArrayList<>();
        // This page shows two images, wrong placement then right placement, in list order before
        // the text.
        modelList.add(new TipImageModel(R.drawable.img_user_guide_detection_wrong));
        modelList.add(new TipImageModel(R.drawable.img_user_guide_detection_right));
        modelList.add(new TipContentWithTittleModel(INDEX_DO_NOT_FACE_DIRECTION,
                Local.s(getString(R.string.dscam_guide_tittle_do_not_face_direction)),
                Local.s(getString(R.string.dscam_guide_content_do_not_face_direction)))
        );
        // Links to the battery-life guide, whose last page links back here; each switch removes
        // the current guide before adding the other.
        modelList.add(new TipClickableCenterModel(Local.s(getString(R.string.dscam_guide_tittle_extend_battery_life)),
                view -> {
                    removeSelf();
                    getDelegateActivity().addCommonFragment(DsCamTipExtendBatteryLifeFragment.newInstance(deviceId));
                }));
        // The solar-charge link appears only for the V006 sub-category.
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
        // With three pages, index 2 shows the quit label and indexes 0 and 1 show next.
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
        return R.layout.fragment_dscam_tip_improve_accuracy;
    }
}
