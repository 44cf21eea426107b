/*
 * Add-more screen: a title bar with back and scan buttons sits above a tab strip bound to a pager
 * of AddMoreTabRootFragment pages, one page per root tab title. onCreateView must call
 * AddMoreHelper's initTabTittles before initView, because initView reads the titles from the
 * shared helper singleton, and onDestroyView clears them again. If there are no titles, initView
 * logs an error and returns, leaving the pager and tabs without an adapter.
 */
package com.syvazo.module.addmore.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.syvazo.common.HomeManager;
import com.syvazo.config.LocalKey;
import com.syvazo.dinnet.databinding.FragmentAddMoreBinding;
import com.syvazo.model.addmore.TabInfo;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.main.adapter.CommonPagerAdapter;
import com.syvazo.module.settting.ui.ScannerActivity;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.iget.m5.R;

import java.util.ArrayList;

/**
 * 添加更多
 */
public class AddMoreFragment extends BaseFragment {

    private FragmentAddMoreBinding mBinding;
    private CommonPagerAdapter mAdapter;
    private ArrayList<BaseFragment> mFragments;

    public static AddMoreFragment newInstance() {
        return new AddMoreFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_more, container, false);
        AddMoreHelper.getInstance().initTabTittles();
        initView(mBinding.getRoot(), savedInstanceState);
        initData();
        return mBinding.getRoot();
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);

        // The title text is cleared, so the bar carries only the back and scan actions on the page
        // background color.
        mBinding.tittleBar.smartCommonBarTitle.setLocalText(null);
        mBinding.tittleBar.vLine.setVisibility(View.GONE);
        mBinding.tittleBar.rlTittleRoot.setBackgroundColor(getResources().getColor(R.color.add_more_page_bg_color));
        mBinding.tittleBar.smartCommonBarBack.setOnClickListener(v -> removeSelf());
        mBinding.tittleBar.smartCommonBarRight.setImageResource(R.drawable.icon_scan);
        // Guests (home level equal to LocalKey.GUEST) do not see the scan button; the click
        // listener is still attached below.
        mBinding.tittleBar.smartCommonBarRight.setVisibility(LocalKey.GUEST == HomeManager.getInstance().getCurrentHome().getLevel() ? View.GONE : View.VISIBLE);

        mBinding.tittleBar.smartCommonBarRight.setOnClickListener(v ->
                ScannerActivity.startScan(getMainActivity(), false)
        );


        ArrayList<String> rootTabTittles = AddMoreHelper.getInstance().getRootTabTittles();
        if (null == rootTabTittles || rootTabTittles.size() == 0) {
            DDLog.e(TAG, "initView:rootTabTittles is empty");
            return;
        }
        // Tab labels are localized through Local.s, while each page's TabInfo gets the raw title
        // together with its index; for two titles, the pages get TabInfo(0, first) and TabInfo(1,
        // second).
        String[] localTittles = new String[rootTabTittles.size()];
        for (int i = 0; i < rootTabTittles.size(); i++) {
            localTittles[i] = Local.s(rootTabTittles.get(i));
        }

        mFragments = new ArrayList<BaseFragment>();
        for (int i = 0; i < rootTabTittles.size(); i++) {
            mFragments.add(AddMoreTabRootFragment.newInstance(new TabInfo(i, rootTabTittles.get(i))));
        }
        // Selecting a tab moves the pager; reselecting the current tab does nothing.
        mBinding.tabAddMore.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mBinding.vpAddMore.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mAdapter = new CommonPagerAdapter(getChildFragmentManager(), mFragments);

        mBinding.vpAddMore.setCanSlide(true);
        mBinding.vpAddMore.setAdapter(mAdapter);

        mBinding.tabAddMore.setTextAppearanceResId(R.style.TextFamilyTittleL);
        mBinding.tabAddMore.setViewPager(mBinding.vpAddMore, localTittles);
        // Setting as many offscreen pages as there are tabs keeps every page alive once it has
        // been created, instead of tearing it down when it is swiped away.
        mBinding.vpAddMore.setOffscreenPageLimit(rootTabTittles.size());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The titles are cleared when the view is destroyed, and the next onCreateView rebuilds
        // them before initView reads them.
        AddMoreHelper.getInstance().cleanTabTittles();
    }
}
