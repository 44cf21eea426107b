/*
 * Looks the light up by the identifier in its arguments and closes itself when the light is
 * missing or a delete event arrives. Otherwise it fills in the title, builds a pager with a color
 * page then a white page, and keeps that pager in step with a two-tab strip both ways. The right
 * title-bar button opens ModifyHueLightFragment for the same light.
 */
package com.syvazo.module.hue;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.syvazo.dinnet.databinding.FragmentHueLightControlBinding;
import com.syvazo.model.TabEntity;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.main.adapter.CommonPagerAdapter;
import com.syvazo.util.Local;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.iget.m5.R;
import com.philips.lighting.hue.sdk.wrapper.domain.device.light.LightPoint;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Host page for one Hue light: a title bar, a tab strip and a pager with the color page and the
 * white page.
 */
public class HueLightControlFragement extends MyBaseFragment<FragmentHueLightControlBinding> {
    private String lightIdentifier;
    private LightPoint lightPoint;


    /**
     * Tab titles; their order must match the page order in initFragment, index 0 color and index 1
     * white.
     */
    private String[] mTitles;
    private ArrayList<CustomTabEntity> mTabEntities;

    private CommonPagerAdapter mAdapter;


    public static HueLightControlFragement newInstance(String lightIdentifier) {

        Bundle args = new Bundle();
        args.putString("lightIdentifier", lightIdentifier);
        HueLightControlFragement fragment = new HueLightControlFragement();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_hue_light_control;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);


        // Registered before the null check below, so early exits still pair with the unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);

        lightIdentifier = getArguments().getString("lightIdentifier");
        lightPoint = BridgeModule.getInstance().getLightByIdentifier(lightIdentifier);

        // Light not found in BridgeModule: the page closes without building tabs or pages.
        if (lightPoint == null) {
            removeSelf();
            return;
        }

        mBinding.settingBack.setOnClickListener(v -> {
            removeSelf();
        });

        mBinding.tuyaTitle.setText(lightPoint.getName());
        mBinding.commonBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the light's identifier and current name.
                getDelegateActivity().addCommonFragment(ModifyHueLightFragment.newInstance(lightPoint.getIdentifier(), lightPoint.getName()));
            }
        });


        initTaglayout();
        initFragment();

    }

    private void initFragment() {
        ArrayList<BaseFragment> fragmentList = new ArrayList<>();

        fragmentList.add(HueColorModeFragment.newInstance(lightIdentifier));
        fragmentList.add(HueWhiteModeFragment.newInstance(lightIdentifier));

        // The child fragment manager makes both pages children of this fragment.
        mAdapter = new CommonPagerAdapter(getChildFragmentManager(), fragmentList);
        mBinding.setttingViewpager.setAdapter(mAdapter);

        // Pager-to-tab half of the sync; onTabSelect handles tab-to-pager.
        mBinding.setttingViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {

                    // Out-of-range positions fall back to the first tab, and exceptions from the
                    // tab strip are ignored.
                    if (position >= 0 && position < mBinding.settingTab.getTabCount()) {
                        mBinding.settingTab.setCurrentTab(position);
                    } else {
                        mBinding.settingTab.setCurrentTab(0);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initTaglayout() {


        mTitles = new String[]{
                Local.s("Colored Mode"), Local.s("White Light Mode")
        };
        mTabEntities = new ArrayList<CustomTabEntity>();

        for (int i = 0; i < mTitles.length; i++) {
            // One tab entity per title, in title order.
            mTabEntities.add(new TabEntity(mTitles[i]));
        }

        mBinding.settingTab.setTextsize(13);
        mBinding.settingTab.setTabData(mTabEntities);
        mBinding.settingTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mBinding.setttingViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }

        });


    }


    /**
     * Closes this page whenever a HueLightDeleteEvent is posted.
     */
    @Subscribe
    public void onEvent(HueLightDeleteEvent hueLightDeleteEvent) {

        removeSelf();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
