/*
 * Hosts a subclass-supplied data-binding layout inside a fixed collapsing-toolbar shell and keeps
 * the shell's container exactly as tall as the space below the app bar. initView inflates the
 * content into the container, and onGlobalLayout then sizes the container once the root and app
 * bar have real heights, caching both. The app bar offset listener reuses those cached heights,
 * re-reading them if still zero, to grow the container as the bar collapses. Title text and
 * expanded state are pushed to the collapsing toolbar and app bar.
 */
package com.syvazo.module;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.databinding.FragmentBaseScrollTittleBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.iget.m5.R;

/**
 * <br>
 * 本fragment 继承自{@link MyBaseFragment} 简单封装CollapsingToolbarLayout的二次封装<br>
 * 实现通过提供layoutID来展示需要的fragment<br>
 * 实现通过代码的方式自定义CollapsingToolbarLayout的title进行展示<br>
 * 实现通过代码的方式自定义折叠展開<br>
 */
public abstract class BaseScrollTittleFragment<V extends ViewDataBinding>
        extends MyBaseFragment<FragmentBaseScrollTittleBinding> implements ViewTreeObserver.OnGlobalLayoutListener {

    protected V mContentBinding;

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        // Inflated with attachToParent false so the container can be cleared and then hold only
        // this root; provideLayoutId must name a data-binding layout.
        mContentBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), provideLayoutId(), mBinding.flContainer, false);
        mBinding.flContainer.removeAllViews();
        mBinding.flContainer.addView(mContentBinding.getRoot());
        // Heights are still zero at this point, so the first sizing waits until a layout pass has
        // run.
        mBinding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(this);
        mBinding.appbarLayout.addOnOffsetChangedListener((AppBarLayout appBarLayout, int verticalOffset) -> {
            // Fallback for an offset callback that fires before onGlobalLayout has stored non-zero
            // heights.
            if (mTotalHeight <= 0 || mAppBarHeight <= 0) {
                mTotalHeight = mBinding.getRoot().getHeight();
                mAppBarHeight = mBinding.appbarLayout.getHeight();
            }
            int height2change = mTotalHeight;
            int appbarHeight = mAppBarHeight;
            ViewGroup.LayoutParams layoutParams = mBinding.flContainer.getLayoutParams();
            // verticalOffset is zero when expanded and negative while collapsing, so the container
            // grows; e.g. total 1000, app bar 300 and offset -200 give 1000 - 300 + 200 = 900.
            layoutParams.height = height2change - appbarHeight - verticalOffset;
            mBinding.flContainer.setLayoutParams(layoutParams);
        });
    }

    /**
     * 设置CollapsingToolbarLayout的标题
     *
     * @param localTittle 标题内容
     */
    protected void setLocalTittle(final String localTittle) {
        mBinding.collapsingToolbarLayout.setTitle(localTittle == null ? "" : localTittle);
    }

    /**
     * 设置是否展开
     *
     * @param expanded 是否展开
     */
    protected void setTittleExpanded(final boolean expanded) {
        mBinding.appbarLayout.setExpanded(expanded, true);
        // Only this method and toggle change the flag; the offset listener never updates it.
        this.tittleExpanded = expanded;
    }

    /**
     * Starts false, so the first toggle call requests expansion.
     */
    private boolean tittleExpanded = false;

    /**
     * 实现切换展开合并功能
     */
    protected void toggle() {
        this.tittleExpanded = !tittleExpanded;
        mBinding.appbarLayout.setExpanded(tittleExpanded, true);
    }

    /**
     * Final so subclasses supply their content through provideLayoutId while the shell layout
     * stays fixed.
     */
    @Override
    protected final int provideContentViewLayoutId() {
        return R.layout.fragment_base_scroll_tittle;
    }

    protected abstract int provideLayoutId();

    private int mTotalHeight = 0;
    private int mAppBarHeight = 0;

    @Override
    public void onGlobalLayout() {
        int height = mBinding.getRoot().getHeight();
        int appHeight = mBinding.appbarLayout.getHeight();
        mTotalHeight = height;
        mAppBarHeight = appHeight;
        ViewGroup.LayoutParams layoutParams = mBinding.flContainer.getLayoutParams();
        // E.g. a root of 1000 and an app bar of 300 leave 700 for the container.
        layoutParams.height = height - appHeight;
        mBinding.flContainer.setLayoutParams(layoutParams);
        // Removed after the first pass so later layouts do not overwrite the height the offset
        // listener sets.
        mBinding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
