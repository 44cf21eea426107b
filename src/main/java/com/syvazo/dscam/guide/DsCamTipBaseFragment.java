/*
 * Base for multi-page tip guides. Subclasses supply the pages, the pager and a page-change hook;
 * this class reads the device from arguments, wires the pager and steps back and forth. initView
 * runs in a fixed order: the device is resolved first so subclasses can branch on it while
 * building pages, then the pages are built, then the adapter is attached. Swiping is disabled, so
 * pages change only through the setCurrentItem calls here, and at either end the fragment removes
 * itself.
 */
package com.syvazo.dscam.guide;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dscam.DsCamUtils;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.main.adapter.CommonPagerAdapter;
import com.syvazo.ui.MainFragmentViewPager;

import java.util.ArrayList;

public abstract class DsCamTipBaseFragment<V extends ViewDataBinding> extends MyBaseFragment<V> {

    protected static final String KEY_DEVICE_ID = "device_id";
    protected String deviceId;
    protected Device device;

    /**
     * Filled by initTipFragments and handed to the adapter in initViewPager, so it must be
     * complete before that call.
     */
    protected final ArrayList<BaseFragment> mFragments = new ArrayList<>();
    protected CommonPagerAdapter mAdapter;
    protected MainFragmentViewPager vpTip;

    protected static final int INDEX_FIRST = 0;
    /**
     * Tracks the selected page. It is updated only in onPageSelected, so it stays 0 until the
     * first page change.
     */
    private int mCurrentIndex = INDEX_FIRST;

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        findDevice();
        vpTip = provideViewPager();
        initTipFragments();
        initViewPager();
    }

    /**
     * Without arguments, deviceId and device stay null, and isDeviceOnline and isDsCamV006 then
     * return false.
     */
    private void findDevice() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        deviceId = bundle.getString(KEY_DEVICE_ID);
        device = IPCManager.getInstance().getDsCamDeviceByID(deviceId);
    }

    private void initViewPager() {
        mAdapter = new CommonPagerAdapter(getChildFragmentManager(), mFragments);
        vpTip.setCanSlide(false);
        vpTip.setAdapter(mAdapter);
        vpTip.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The hook runs only on page changes, not for the initial page, so subclasses set
                // the first page's button label themselves.
                mCurrentIndex = position;
                onSelectNextStep();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * An empty page list counts as both the first and the last step, so next and back both remove
     * the fragment. With four pages, index 3 is the last step.
     */
    protected boolean isLastStep() {
        if (mFragments.size() < 1) {
            return true;
        }
        return mCurrentIndex == mFragments.size() - 1;
    }

    protected boolean isFirstStep() {
        if (mFragments.size() < 1) {
            return true;
        }
        return mCurrentIndex == INDEX_FIRST;
    }

    /**
     * @return true if already on the first step, false if moved back one page
     */
    private boolean onClickBackInner() {
        if (isFirstStep()) {
            return true;
        } else {
            // The new index reaches mCurrentIndex through onPageSelected, not here.
            provideViewPager().setCurrentItem(mCurrentIndex - 1, true);
        }
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // Inverts onClickBackInner: returns true after stepping back a page, and false on the
        // first step so the press is left to the caller.
        return !onClickBackInner();
    }

    protected void onBackClick() {
        if (onClickBackInner()) {
            removeSelf();
        }
    }

    /**
     * On the last step the fragment removes itself; otherwise it animates to the next page, and
     * onPageSelected then updates the index and the label.
     */
    protected void onNextClick() {
        if (isLastStep()) {
            removeSelf();
        } else {
            vpTip.setCurrentItem(mCurrentIndex + 1, true);
        }
    }

    protected boolean isDeviceOnline() {
        if (device == null) {
            return false;
        }
        return DsCamUtils.isDeviceConnected(device);
    }

    /**
     * Needs an exact match of the sub-category string; a null device gives false.
     */
    protected boolean isDsCamV006() {
        if (device == null) {
            return false;
        }
        return "DSCAM_V006".equals(device.getSubCategory());
    }

    protected abstract void initTipFragments();

    protected abstract void onSelectNextStep();

    protected abstract MainFragmentViewPager provideViewPager();

}
