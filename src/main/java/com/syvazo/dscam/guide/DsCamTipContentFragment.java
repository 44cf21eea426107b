/*
 * Shows one guide page as a vertical list of tip models rendered by a multi-type adapter.
 * newInstance hands in the list, and the list is displayed once the view is created.
 */
package com.syvazo.dscam.guide;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvazo.dinnet.databinding.FragmentDscamTipContentBinding;
import com.syvazo.dscam.guide.model.BaseTipModel;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.ui.rv.BindMultiAdapter;
import com.iget.m5.R;

import java.util.ArrayList;

public class DsCamTipContentFragment extends MyBaseFragment<FragmentDscamTipContentBinding> {

    public static DsCamTipContentFragment newInstance(final ArrayList<BaseTipModel> modelList) {
        DsCamTipContentFragment fragment = new DsCamTipContentFragment();
        fragment.setModelList(modelList);
        return fragment;
    }

    private ArrayList<BaseTipModel> mModelList;
    private BindMultiAdapter<BaseTipModel> mAdapter = new BindMultiAdapter<>();

    /**
     * The list is only held in this field and is given to the adapter in initView, so it must be
     * set before initView runs.
     */
    public void setModelList(ArrayList<BaseTipModel> mModelList) {
        this.mModelList = mModelList;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        mBinding.rcvTipContent.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rcvTipContent.setAdapter(mAdapter);
        mAdapter.setNewData(mModelList);
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_dscam_tip_content;
    }
}
