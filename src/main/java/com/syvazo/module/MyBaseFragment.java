/*
 * Base fragment that inflates a data-binding layout named by the subclass, binds ButterKnife to
 * its root, and runs initView then initData before returning that root. A zero layout id makes
 * onCreateView throw. Lifecycle callbacks are logged, and onDestroyView releases the ButterKnife
 * bindings.
 */
package com.syvazo.module;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syvazo.util.DDLog;

/**
 * 重要提示:此处为模板代码,如非有需要请勿更改
 * 只需继承此类即可
 */
public abstract class MyBaseFragment<V extends ViewDataBinding> extends BaseFragment {
    /**
     * Assigned in onCreateView; null before it runs.
     */
    protected V mBinding;
    //下面是用来解除butterknife注入和初始化isInit变量所定义的变量和方法,不需更改
    protected Unbinder mUnbinder;
    /**
     * Becomes true only after initView and initData have both returned.
     */
    protected boolean isInit = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DDLog.d(TAG, "onCreateView()");
        //判断当前fragment是否提供了Layout，如有则注入初始化方法，如无则抛出异常
        if (provideContentViewLayoutId() != 0) {
            // attachToParent is false because the fragment manager attaches the returned root
            // itself.
            mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), provideContentViewLayoutId(), container, false);
            // Binding happens before initView so annotated subclass fields are already set when
            // initView runs.
            mUnbinder = ButterKnife.bind(this, mBinding.getRoot());
            initView(mBinding.getRoot(), savedInstanceState);
            initData();
            isInit = true;
            return mBinding.getRoot();
        } else {
            throw new IllegalArgumentException("provideContentViewLayoutId(): you should provide a layout id!");
        }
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
        if (mUnbinder != null) {
            //注意:在调用该方法时onCreateView中由butterknife注入的变量将被清空为null
            mUnbinder.unbind();
            // Cleared so a repeated onDestroyView skips the unbind.
            mUnbinder = null;
        }
    }

    /**
     * Must return a non-zero layout id.
     */
    protected abstract int provideContentViewLayoutId();

}
