/*
 * Shows permission detail pages for three roles in a ViewPager that wraps around. Five pages are
 * built, and the first and last repeat the roles at the opposite end. A page-change listener
 * records where the user landed. Once scrolling settles, it jumps without animation from a
 * repeated page to the matching real page, so swiping keeps cycling in either direction.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.syvazo.dinnet.databinding.FragmentUserPermissionDescriptionBinding;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.main.adapter.CommonPagerAdapter;
import com.syvazo.util.DensityUtils;
import com.iget.m5.R;

import java.util.ArrayList;
import com.syvazo.config.LocalKey;

public class UserPermissionDescriptionFragment extends BaseFragment {
    /**
     * Index of the first real page; page 0 repeats the last real page and sits before it.
     */
    private static final int FIRST_ITEM_INDEX = 1;
    /**
     * Index of the last real page (GUEST); page 4 repeats page 1 and sits after it.
     */
    private static final int POINT_LENGTH = 3;
    private FragmentUserPermissionDescriptionBinding mBinding;
    private ArrayList<BaseFragment> mFragments;
    private CommonPagerAdapter mAdapter;
    /**
     * Set on every selection, so the idle callback repositions only after an actual page change
     * and not after every settled drag.
     */
    private boolean mIsChanged = false;
    private int mCurrentPagePosition = FIRST_ITEM_INDEX;

    public static UserPermissionDescriptionFragment newInstance() {
        return new UserPermissionDescriptionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_permission_description, container, false);
        initData();
        return mBinding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        mBinding.commonTitleBar.commonBarBack.setOnClickListener(v -> this.removeSelf());
        mBinding.commonTitleBar.commonBarTitle.setLocalText(getResources().getString(R.string.what_is_the_difference));
        mFragments = new ArrayList<>();
        // Order GUEST, ADMIN, USER, GUEST, ADMIN: real pages 1 to 3 are ADMIN, USER, GUEST, while
        // page 0 repeats page 3 and page 4 repeats page 1.
        mFragments.add(UserPermissionDetailFragment.newInstance(LocalKey.GUEST));
        mFragments.add(UserPermissionDetailFragment.newInstance(LocalKey.ADMIN));
        mFragments.add(UserPermissionDetailFragment.newInstance(LocalKey.USER));
        mFragments.add(UserPermissionDetailFragment.newInstance(LocalKey.GUEST));
        mFragments.add(UserPermissionDetailFragment.newInstance(LocalKey.ADMIN));
        mAdapter = new CommonPagerAdapter(getChildFragmentManager(), mFragments);
        mBinding.vpPermission.setPageMargin(DensityUtils.dp2px(getContext(), 20.0F));
        mBinding.vpPermission.setAdapter(mAdapter);
        // Keeps all five pages alive, so a jump between a repeated page and its real page lands on
        // a page that is already built.
        mBinding.vpPermission.setOffscreenPageLimit(5);
        // Opens on the first real page without animation, so the user can swipe back at once onto
        // page 0.
        mBinding.vpPermission.setCurrentItem(FIRST_ITEM_INDEX, false);
        mBinding.vpPermission.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mIsChanged = true;
                // Example: selecting page 4 (the ADMIN repeat) maps to 1, selecting page 0 (the
                // GUEST repeat) maps to 3, and pages 1 to 3 map to themselves.
                if (position > POINT_LENGTH) {
                    mCurrentPagePosition = FIRST_ITEM_INDEX;
                } else if (position < FIRST_ITEM_INDEX) {
                    mCurrentPagePosition = POINT_LENGTH;
                } else {
                    mCurrentPagePosition = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The jump waits for the idle state so it does not cut into a swipe in progress.
                // Passing false makes the switch to an identical page invisible.
                if (state == ViewPager.SCROLL_STATE_IDLE && mIsChanged) {
                    mIsChanged = false;
                    mBinding.vpPermission.setCurrentItem(mCurrentPagePosition, false);
                }
            }
        });
    }
}
