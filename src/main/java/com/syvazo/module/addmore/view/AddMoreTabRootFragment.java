/*
 * Hosts the second-level tabs under one root tab. On first visibility it asks AddMoreHelper for
 * the child tab titles of its tab, creates one content fragment per title, and puts them in a
 * ViewPager with a tab strip that shows localized titles. On each resume it records its tab in
 * AddMoreHelper as the current root tab.
 */
package com.syvazo.module.addmore.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.syvazo.dinnet.databinding.FragmentAddMoreTabRootBinding;
import com.syvazo.model.addmore.TabInfo;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.main.adapter.CommonPagerAdapter;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.util.ArrayList;

/**
 * @description the second level tab root fragment
 */

public class AddMoreTabRootFragment extends LazyBaseFragment {
    private static final String KEY_TAB_INFO = "tab_info";

    private ArrayList<BaseFragment> mFragments;
    private CommonPagerAdapter mAdapter;
    private FragmentAddMoreTabRootBinding mBinding;
    /**
     * root tab info
     */
    private TabInfo mCurrentTabInfo;

    public static AddMoreTabRootFragment newInstance(TabInfo tabInfo) {
        AddMoreTabRootFragment fragment = new AddMoreTabRootFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_TAB_INFO, tabInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_more_tab_root, container, false);
        // Read before super.onCreateView, which may fire onFragmentFirstVisible straight away.
        mCurrentTabInfo = getArguments().getParcelable(KEY_TAB_INFO);
        initView(mBinding.getRoot(), savedInstanceState);
        initData();
        super.onCreateView(inflater, container, savedInstanceState);
        return mBinding.getRoot();
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        if (mCurrentTabInfo == null) {
            DDLog.e(TAG, "onFragmentFirstVisible:mCurrentTabInfo is empty");
            return;
        }

        DDLog.i(TAG, mCurrentTabInfo.getTabTittle());
        ArrayList<String> childTabTittle = AddMoreHelper.getInstance().getTabTittlesByParentTab(mCurrentTabInfo.getTabTittle());
        // With no child titles the pager stays empty and no content fragments are created.
        if (childTabTittle == null || childTabTittle.size() == 0) {
            DDLog.e(TAG, "onFragmentFirstVisible:childTabTittle is empty");
            return;
        }

        // Only the displayed titles are localized; the raw titles go into TabInfo because the
        // content fragment looks up its list by raw title.
        String[] localTittles = new String[childTabTittle.size()];
        for (int i = 0; i < childTabTittle.size(); i++) {
            localTittles[i] = Local.s(childTabTittle.get(i));
        }

        mFragments = new ArrayList<>();
        for (int i = 0; i < childTabTittle.size(); i++) {
            // Each child's TabInfo index is its position in the pager.
            mFragments.add(AddMoreTabContentFragment.newInstance(new TabInfo(i, childTabTittle.get(i))));
        }
        // Using the child fragment manager makes the pages children of this fragment, so
        // LazyBaseFragment forwards visibility to them and they check this fragment in
        // isParentInvisible.
        mAdapter = new CommonPagerAdapter(getChildFragmentManager(), mFragments);
        mBinding.vpAddMoreRoot.setAdapter(mAdapter);
        // The appearance and background options must be set before setViewPager, which rebuilds
        // the tab views through notifyDataSetChanged, where these fields are read.
        mBinding.tabAddMoreRoot.setTextAppearanceResId(R.style.TextFamilyTittleS);
        mBinding.tabAddMoreRoot.setShowBackground(true);
        mBinding.tabAddMoreRoot.setViewPager(mBinding.vpAddMoreRoot, localTittles);
        // A limit equal to the page count keeps every page alive; with 4 tabs no page is
        // destroyed, so each content page keeps its loaded list and "more" rows.
        mBinding.vpAddMoreRoot.setOffscreenPageLimit(childTabTittle.size());
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();

        AddMoreHelper.getInstance().setCurrentRootTabInfo(mCurrentTabInfo);
    }

}
