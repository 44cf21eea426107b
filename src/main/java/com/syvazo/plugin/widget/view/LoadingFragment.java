/*
 * Shows a full-screen loading animation with a caption and can block the Back key. The two
 * newInstance factories store the colour choice, caption and back flag in the arguments Bundle,
 * and initData reads them back. initData therefore needs the arguments from a factory. A fragment
 * created with the plain constructor has no arguments, and getArguments() returns null there.
 */
package com.syvazo.plugin.widget.view;

import android.os.Bundle;

import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.databinding.SmartLodingLayoutBinding;
import com.syvazo.plugin.widget.view.base.BaseFragment;

public class LoadingFragment extends BaseFragment<SmartLodingLayoutBinding> {

    public boolean isCanBack = false;
    public static final int BLACK = 0;
    public static final int BLUE = 1;

    public static LoadingFragment newInstance(int blackOrBlue, String description, boolean canBack) {
        LoadingFragment loadingFragment = new LoadingFragment();
        Bundle args = new Bundle();
        args.putInt("blackOrBlue", blackOrBlue);
        args.putBoolean("canBack", canBack);
        args.putString("description", description);
        loadingFragment.setArguments(args);
        return loadingFragment;
    }

    /**
     * Stores no "canBack" entry, so getBoolean in initData gets false and Back stays blocked.
     */
    public static LoadingFragment newInstance(int blackOrBlue, String description) {
        LoadingFragment loadingFragment = new LoadingFragment();
        Bundle args = new Bundle();
        args.putInt("blackOrBlue", blackOrBlue);
        args.putString("description", description);
        loadingFragment.setArguments(args);
        return loadingFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.smart_loding_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        isCanBack = getArguments().getBoolean("canBack");
        // Only BLACK sets a colour. BLUE, or any other value, keeps the background from the
        // layout.
        if (getArguments().getInt("blackOrBlue") == BLACK) {
            mBinding.lodingBackground.setBackgroundColor(getResources().getColor(R.color.colorLoadingBlack));
        }
        mBinding.lodingText.setLocalText(getArguments().getString("description"));
        String jsonStr = "json/animation_loading.json";
        // One less than Integer.MAX_VALUE, so the loop effectively never ends while the screen is
        // shown.
        mBinding.lodingImage.setRepeatCount(2147483646);
        mBinding.lodingImage.setAnimation(jsonStr);
        mBinding.lodingImage.playAnimation();
    }

    @Override
    public boolean onBackPressed() {
        if (!isCanBack) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
