/*
 * A base model that inflates its own binding without a parent, so it can be shown as a standalone
 * view outside an adapter. Each getBinding call re-runs convert with a null holder and points both
 * click variables at onDo.
 */
package com.syvazo.ui.rv;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.BR;

public abstract class BindModel<V extends ViewDataBinding>
        implements BaseBindModel<V> {

    protected String TAG = BindModel.class.getSimpleName();

    private Context mContext;

    private BindModel() {

    }

    public BindModel(Context context) {
        mContext = context;
    }

    @Override
    public void onDo(View v) {
        Log.d(TAG, "onDo: ");
    }


    /**
     * Returns the same cached root on every call, refreshed by getBinding.
     */
    public View getView() {
        return getBinding() == null ? null : getBinding().getRoot();
    }

    private V mBinding;

    /**
     * Inflates only once, but every call fills the binding again, so each getView also re-applies
     * the model's data and click handlers.
     */
    public synchronized V getBinding() {
        if (null == mBinding) {
            mBinding = DataBindingUtil.inflate(LayoutInflater.from
                    (mContext), getLayoutID(), null, false);
        }

        if (null != mBinding) {
            convert(null, mBinding);
            setClick(mBinding);
        }
        return mBinding;
    }

    // Binding variable ids 2 and 1 are the layout's click listener variables
    private void setClick(V binding) {
        binding.setVariable(BR.itemClick, (View.OnClickListener) v -> onDo(v));
        binding.setVariable(BR.childClick, (View.OnClickListener) v -> onDo(v));
    }
}
