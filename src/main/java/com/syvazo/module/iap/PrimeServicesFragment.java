/*
 * Shows the prime services screen as a RecyclerView that is filled once CloudStorageServiceHelper
 * reports product schedules. onCreateView inflates the layout. Then initView shows a loading
 * indicator and attaches the adapter, and initData registers the schedule listener and starts a
 * fetch. The listener's update replaces the list and hides the loading indicator, and
 * onDestroyView unregisters it.
 */
package com.syvazo.module.iap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvazo.dinnet.databinding.FragmentPrimeServicesBinding;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.rv.BaseBindModel;
import com.syvazo.ui.rv.BindMultiAdapter;
import com.iget.m5.R;

import java.util.List;

public class PrimeServicesFragment extends BaseFragment {

    private FragmentPrimeServicesBinding mBinding;
    private BindMultiAdapter<BaseBindModel> mAdapter = new BindMultiAdapter<>();

    public static PrimeServicesFragment newInstance() {
        return new PrimeServicesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_prime_services, container, false);
        initView(mBinding.getRoot(), savedInstanceState);
        initData();
        return mBinding.getRoot();
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        showBlueTimeOutLoadinFramgment();

        mBinding.commonBar.commonBarTitle.setLocalText(getString(R.string.prime_services));
        mBinding.commonBar.commonBarBack.setOnClickListener(v -> removeSelf());

        mBinding.rcvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rcvContent.setAdapter(mAdapter);

    }

    @Override
    public void initData() {
        super.initData();
        // The listener is registered before the fetch starts, so an update delivered right away is
        // not lost.
        CloudStorageServiceHelper.getInstance().registerProductSchedulesListener(listener);
        CloudStorageServiceHelper.getInstance().fetchProductSchedules("");

    }

    private CloudStorageServiceHelper.OnListProductSchedulesListener listener = new CloudStorageServiceHelper.OnListProductSchedulesListener() {
        @Override
        public void onUpdate(List<ServiceCardItemModel> list) {
            // Clearing first means each update leaves exactly one cloud storage card instead of
            // adding another; the card reads the schedules from the helper itself when bound.
            mAdapter.setNewData(null);
            mAdapter.addData(new PrimeServiceModel(PrimeServicesFragment.this, PrimeServiceModel.TYPE_CLOUD_STORAGE));

            //隐藏loading
            closeLoadingFragment();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initData, so the helper stops calling back into a
        // fragment whose views are gone.
        CloudStorageServiceHelper.getInstance().unregisterProductSchedulesListener(listener);
        listener = null;
    }
}
