/*
 * Builds the solar-panel charging guide as a single pager page whose list of tip models shows two
 * example images, a titled explanation and two links to the related guides. The base class owns
 * the pager and its fragment list: this class supplies the pager, the layout and the pages in
 * initTipFragments, then relabels the bottom button in onSelectNextStep. Both links close this
 * screen first and then open the other guide for the same device id, so the guides replace one
 * another instead of stacking.
 */
package com.syvazo.dscam.guide;

import android.os.Bundle;
import android.view.View;

import com.syvazo.dinnet.databinding.FragmentDscamTipSolarChargeBinding;
import com.syvazo.dscam.guide.model.BaseTipModel;
import com.syvazo.dscam.guide.model.TipClickableCenterModel;
import com.syvazo.dscam.guide.model.TipContentWithTittleModel;
import com.syvazo.dscam.guide.model.TipImageModel;
import com.syvazo.ui.MainFragmentViewPager;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.util.ArrayList;

/**
 * 太阳能板充电须知Fragment
 */
public class DsCamTipSolarChargeFragment extends DsCamTipBaseFragment<FragmentDscamTipSolarChargeBinding> {
    private static final int INDEX_ENSURE_SUNLIGHT = 0;

    /**
     * The id is stored under "device_id", the same key DsCamUserGuideFragment uses.
     */
    public static DsCamTipSolarChargeFragment newInstance(String deviceId) {
        DsCamTipSolarChargeFragment fragment = new DsCamTipSolarChargeFragment();
        Bundle args = new Bundle();
        args.putString("device_id", deviceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        // The button starts as quit, the same label onSelectNextStep gives on the last step.
        mBinding.btnNext.setLocalText(R.string.quit);
        // The bar title is left blank because the guide heading is shown in tvTipTittle below it.
        mBinding.title.commonBarTitle.setText("");
        mBinding.tvTipTittle.setLocalText(R.string.dscam_guide_tittle_solar_charge);

        mBinding.title.commonBarBack.setOnClickListener(v -> onBackClick());
        mBinding.btnNext.setOnClickListener(v -> onNextClick());
    }

    @Override
    protected void initTipFragments() {
        ArrayList<BaseTipModel> tipModels = new ArrayList<>();

        tipModels.add(new TipImageModel(R.drawable.img_user_guide_sunlight_wrong));
        tipModels.add(new TipImageModel(R.drawable.img_user_guide_sunlight_right));
        tipModels.add(new TipContentWithTittleModel(Local.s(getString(R.string.dscam_guide_tittle_ensure_sunlight))
                , Local.s(getString(R.string.dscam_guide_content_ensure_sunlight))));
        // removeSelf runs before the new guide is added, so going back skips this screen.
        tipModels.add(new TipClickableCenterModel(Local.s(getString(R.string.dscam_guide_tittle_extend_battery_life)), v -> {
            removeSelf();
            getDelegateActivity().addCommonFragment(DsCamTipExtendBatteryLifeFragment.newInstance(deviceId));
        }));
        tipModels.add(new TipClickableCenterModel(Local.s(getString(R.string.dscam_guide_tittle_improve_accuracy)), v -> {
            removeSelf();
            getDelegateActivity().addCommonFragment(DsCamTipImproveAccuracyFragment.newInstance(deviceId));
        }));

        // All five models go into one content page, so the pager holds a single page for this
        // guide.
        mFragments.add(DsCamTipContentFragment.newInstance(tipModels));
    }

    @Override
    protected void onSelectNextStep() {
        // The final step offers quit and every earlier step offers next.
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
        return R.layout.fragment_dscam_tip_solar_charge;
    }
}
