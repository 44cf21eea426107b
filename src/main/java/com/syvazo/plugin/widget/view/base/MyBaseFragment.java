/*
 * Serves as a base for fragments whose view comes from a data-binding layout. onCreateView
 * inflates the layout id the subclass supplies into mBinding, then calls initView with the binding
 * root, then initData, and finally sets isInit. The other overrides only log.
 */
package com.syvazo.plugin.widget.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.util.DDLog;

public abstract class MyBaseFragment<V extends ViewDataBinding> extends BaseFragment {
    protected V mBinding;
    protected boolean isInit = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DDLog.d(TAG, "onCreateView()");
        // A zero layout id throws IllegalArgumentException before anything is inflated.
        if (provideContentViewLayoutId() == 0) {
            throw new IllegalArgumentException("provideContentViewLayoutId(): you should provide a layout id!");
        }
        // attachToParent is false because the fragment manager attaches the returned root; the
        // inflater comes from getContext() rather than the parameter.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), provideContentViewLayoutId(), container, false);
        initView(mBinding.getRoot(), savedInstanceState);
        initData();
        // isInit becomes true only after initView and initData return without throwing.
        isInit = true;
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        DDLog.d(TAG, "onResume()");
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        DDLog.d(TAG, "onFinishAnim()");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        DDLog.d(TAG, "setUserVisibleHint():" + isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DDLog.d(TAG, "onDestroyView()");
    }

    /**
     * 提供布局id
     *
     * @return
     */
    @LayoutRes
    protected abstract int provideContentViewLayoutId();

}
