/*
 * Shows the add-a-chime screen for one doorbell and opens the QR scanner when the scan label is
 * tapped. The doorbell id comes in through newInstance's arguments and is read back in initView.
 * The id is kept only for other code to read through getTargetDoorbellId, because the scanner
 * launch does not receive it. The back button removes the fragment.
 */
package com.syvazo.module.doorbell.chime;

import android.os.Bundle;
import android.view.View;

import com.syvazo.dinnet.databinding.FragmentAddChimeBinding;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.settting.ui.ScannerActivity;
import com.iget.m5.R;

public class AddChimeFragment extends MyBaseFragment<FragmentAddChimeBinding> {

    private String targetDoorbellId;

    public static AddChimeFragment newInstance(String doorbellId) {
        Bundle args = new Bundle();
        args.putString("targetDoorbellId", doorbellId);
        AddChimeFragment fragment = new AddChimeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_add_chime;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        // The fragment must be created through newInstance, because getArguments() returns null
        // otherwise and this call would then throw.
        targetDoorbellId=getArguments().getString("targetDoorbellId");

        // 设置标题
        mBinding.title.commonBarTitle.setLocalText(getString(R.string.add_a_chime));

        // 设置返回按钮
        mBinding.title.commonBarBack.setOnClickListener((v) -> {
            removeSelf();
        });

        // 设置提示文本
        mBinding.tvTip.setLocalText(getString(R.string.add_a_chime_tip));

        // 设置图片
        mBinding.ivImg.setImageResource(R.drawable.img_chime_power_on);

        // 设置扫描按钮文本
        mBinding.tvScan.setLocalText(getString(R.string.tap_to_scan));
        mBinding.tvScan.setOnClickListener((v) -> {
            // 点击扫描按钮
            ScannerActivity.startScan(getMainActivity(), false);
        });

    }

    /**
     * 获取目标门铃ID
     * @return 目标门铃ID
     */
    public String getTargetDoorbellId() {
        // Returns null until initView has run.
        return targetDoorbellId;
    }
}
