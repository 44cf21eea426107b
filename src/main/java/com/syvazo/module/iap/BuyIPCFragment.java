/*
 * Shows a hint and a buy button under a title bar for the video cloud service. Tapping the button
 * opens a fixed product page through an ACTION_VIEW intent. All setup, including the back button
 * that removes this fragment, happens in initData rather than initView.
 */
package com.syvazo.module.iap;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.syvazo.dinnet.databinding.FragmentBuyIpcBinding;
import com.syvazo.module.MyBaseFragment;
import com.iget.m5.R;

public class BuyIPCFragment extends MyBaseFragment<FragmentBuyIpcBinding> {

    public static BuyIPCFragment newInstance() {
        Bundle args = new Bundle();
        BuyIPCFragment fragment = new BuyIPCFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_buy_ipc;
    }

    @Override
    public void initData() {
        super.initData();
        if (TextUtils.isEmpty("https://links.example/products")) {
            mBinding.btnBuy.setVisibility(View.GONE);
        } else {
            mBinding.btnBuy.setVisibility(View.VISIBLE);
        }
        mBinding.title.commonBarTitle.setLocalText(getString(R.string.iap_video_cloud_service));
        mBinding.title.commonBarBack.setOnClickListener(v -> {
            removeSelf();
        });
        mBinding.deviceSetttingHint.setLocalText(getString(R.string.ipc_subscription_buy_ipc_hint));
        mBinding.btnBuy.setLocalText(getString(R.string.ipc_subscription_buy_one));
        mBinding.btnBuy.setOnClickListener(v -> {
            // The address is parsed again on each tap and passed as the intent data, so the system
            // chooses whichever app on the device handles it.
            Uri uri = Uri.parse("https://links.example/products");
            Intent it = new Intent();
            it.setAction(Intent.ACTION_VIEW);
            it.setData(uri);
            startActivity(it);
        });
    }
}
