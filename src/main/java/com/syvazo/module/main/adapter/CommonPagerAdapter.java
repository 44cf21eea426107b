/*
 * A pager adapter over a list of fragments that the caller passes in, which this adapter edits in
 * place through add and remove.
 */
package com.syvazo.module.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.syvazo.module.BaseFragment;

import java.util.ArrayList;

public class CommonPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<BaseFragment> mDatas;

    public CommonPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> datas) {
        super(fm);
        this.mDatas = datas;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException.
        return mDatas.get(position);
    }
    public void remove(int position) {
        mDatas.remove(position);
        this.notifyDataSetChanged();
    }
    public void add(int position, BaseFragment fragment) {
        mDatas.add(position, fragment);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on each notifyDataSetChanged,
        // so inserts and removals appear at the right positions.
        return POSITION_NONE;
    }
}
