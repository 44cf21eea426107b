/*
 * Lists third-party library licenses in a RecyclerView, with a back button in the title bar that
 * closes the fragment. initData takes the items from ThirdPartLicenseHelper, wraps each one in a
 * ThirdPartLicenseModel and hands the list to a BindMultiAdapter. The data-binding object made in
 * onCreateView has to exist before initData runs.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvazo.dinnet.databinding.FragmentThirdPartLicenseBinding;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.adapter.ThirdPartLicenseItem;
import com.syvazo.module.settting.adapter.ThirdPartLicenseModel;
import com.syvazo.ui.rv.BindMultiAdapter;
import com.syvazo.util.ThirdPartLicenseHelper;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.List;

public class ThirdPartLicenseFragment extends BaseFragment {

    public static ThirdPartLicenseFragment newInstance() {
        return new ThirdPartLicenseFragment();
    }

    private FragmentThirdPartLicenseBinding mBinding;

    private BindMultiAdapter<ThirdPartLicenseModel> mAdapter;
    private List<ThirdPartLicenseModel> mDataList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_third_part_license, container, false);
        // Called after inflation because initData reaches every view through mBinding.
        initData();
        return mBinding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();

        mBinding.commonTitleBar.commonBarBack.setOnClickListener((v) -> {
            removeSelf();
        });
        mBinding.commonTitleBar.commonBarTitle.setLocalText(getResources().getString(R.string.third_party_licenses));

        mDataList = new ArrayList<>();
        List<ThirdPartLicenseItem> list = ThirdPartLicenseHelper.getAllDependencyLibraryLicenses();
        // A null or empty result leaves mDataList empty, so the list shows no rows instead of
        // failing.
        if (list != null && list.size() > 0) {
            for (ThirdPartLicenseItem item : list) {
                mDataList.add(new ThirdPartLicenseModel(item));
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mBinding.rcvLicense.setLayoutManager(layoutManager);
        mAdapter = new BindMultiAdapter<>();
        mBinding.rcvLicense.setAdapter(mAdapter);
        // Data is set after the adapter is attached, with one model per license item in the
        // helper's order.
        mAdapter.setNewData(mDataList);
    }
}
