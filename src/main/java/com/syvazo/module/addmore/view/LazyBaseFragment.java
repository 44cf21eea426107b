/*
 * Turns fragment lifecycle, hide and show, and ViewPager user-visible-hint events into three
 * hooks: first visible, once per view, then resume and pause. The hooks fire only when visibility
 * really changes, because mViewVisible records the last state sent out and repeats are dropped. A
 * child cannot become visible while its LazyBaseFragment parent is not, and a parent passes its
 * changes on to visible LazyBaseFragment children. Subclasses call super.onCreateView after their
 * own view is ready, since that call can fire the hooks straight away.
 */
package com.syvazo.module.addmore.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.syvazo.module.BaseFragment;
import com.syvazo.util.DDLog;

import java.util.List;

public class LazyBaseFragment extends BaseFragment {

    /**
     * Lets setUserVisibleHint ignore hints that arrive before a view exists.
     */
    private boolean mViewCreated;
    private boolean mViewVisible;
    /**
     * Reset in onDestroyView, so a recreated view runs onFragmentFirstVisible again.
     */
    private boolean mFirstVisible = true;

    protected void onFragmentFirstVisible() {
        DDLog.d(TAG, "onFragmentFirstVisible");
    }

    protected void onFragmentResume() {
        DDLog.d(TAG, "onFragmentResume");
    }

    protected void onFragmentPause() {
        DDLog.d(TAG, "onFragmentPause");
    }

    private void dispatchViewVisibleState(boolean isVisibleToUser) {
        // The parent check only blocks becoming visible; becoming invisible always goes through.
        if (isVisibleToUser && isParentInvisible()) {
            return;
        }

        // Drops repeated events, e.g. onResume and setUserVisibleHint both reporting visible.
        if (mViewVisible == isVisibleToUser) {
            return;
        }

        mViewVisible = isVisibleToUser;

        if (isVisibleToUser) {
            if (mFirstVisible) {
                mFirstVisible = false;
                onFragmentFirstVisible();
            }
            onFragmentResume();
            // Children are notified after mViewVisible is already true, so their isParentInvisible
            // check passes.
            dispatchChildViewVisibleState(true);
        } else {
            onFragmentPause();
            dispatchChildViewVisibleState(false);
        }

    }

    private void dispatchChildViewVisibleState(boolean isVisibleToUser) {
        FragmentManager fragmentManager = getChildFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fg : fragments) {
            // Only children that are not hidden and are on the current pager page are notified.
            if (fg instanceof LazyBaseFragment && !fg.isHidden() && fg.getUserVisibleHint()) {
                ((LazyBaseFragment) fg).dispatchViewVisibleState(isVisibleToUser);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View page = super.onCreateView(inflater, container, savedInstanceState);
        mViewCreated = true;

        // Covers the first display; later returns to the foreground are handled by onResume.
        if (!isHidden() && getUserVisibleHint()) {
            dispatchViewVisibleState(true);
        }
        return page;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewCreated = false;
        mViewVisible = false;
        mFirstVisible = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The !mFirstVisible check leaves the first show to onCreateView; this path only re-shows
        // a view that has been visible before.
        if (!mFirstVisible && !isHidden() && !mViewVisible && getUserVisibleHint()) {
            dispatchViewVisibleState(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a page that is both current and visible is paused, so offscreen pager pages stay
        // silent.
        if (mViewVisible && getUserVisibleHint()) {
            dispatchViewVisibleState(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints before the view exists are ignored; onCreateView checks the hint itself once the
        // view is created.
        if (mViewCreated) {
            if (mViewVisible && !isVisibleToUser) {
                dispatchViewVisibleState(false);
            } else if (!mViewVisible && isVisibleToUser) {
                dispatchViewVisibleState(true);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchViewVisibleState(!hidden);
    }

    /**
     * A parent that is missing or not a LazyBaseFragment counts as visible.
     */
    private boolean isParentInvisible() {
        Fragment parent = getParentFragment();
        DDLog.d(TAG, "getParentFragment:" + parent);
        if (parent instanceof LazyBaseFragment) {
            LazyBaseFragment lz = (LazyBaseFragment) parent;
            return !lz.mViewVisible;
        }
        return false;
    }

}
