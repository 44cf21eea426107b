/*
 * Base row model that can also build its own view outside an adapter. getBinding inflates the
 * layout once, keeps the binding, then on every call reruns convert with a null holder and routes
 * both click variables to onDo. Inside an adapter, convert instead receives the row's binding and
 * keeps it.
 */
package com.syvazo.plugin.widget.customview.rv;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.plugin.widget.BR;

public abstract class BindModel<V extends ViewDataBinding> implements BaseBindModel<V> {
    protected String TAG = getClass().getSimpleName();

    protected Context mContext;
    protected V mBinding;

    public BindModel() {

    }

    public BindModel(Context context) {
        mContext = context;
    }


    @Override
    public boolean onDo(View view) {
        // False lets the adapter pass clicks on to its outer listeners.
        return false;
    }

    @Override
    public void convert(BaseViewHolder helper, V item) {
        Log.d(TAG, "convert: ");
        mBinding = item;
    }

    public View getView() {
        return getView(null);
    }


    /**
     * Inflation reads mContext, so build with the Context constructor first; synchronized so
     * concurrent callers share one inflation.
     */
    public synchronized V getBinding(ViewGroup parent) {

        if (mBinding == null) {

            mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), getLayoutID(), parent, false);

        }
        if (mBinding != null) {
            convert(null, mBinding);
            setClick(mBinding);
        }
        return mBinding;
    }

    public View getView(ViewGroup parent) {
        return getBinding(parent) == null ? null : getBinding(parent).getRoot();
    }

    public View getView(LayoutInflater layoutInflater, ViewGroup parent, boolean att) {
        return layoutInflater.inflate(getLayoutID(), parent, att);
    }

    /**
     * Both variables go to onDo and its result is dropped, as no outer listener exists here.
     */
    private void setClick(V mBinding) {
        mBinding.setVariable(BR.itemClick, (View.OnClickListener) v -> {
            onDo(v);

        });
        mBinding.setVariable(BR.childClick, (View.OnClickListener) v -> {
            onDo(v);

        });
    }
}
