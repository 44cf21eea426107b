/*
 * Keeps a stack of overlay fragments in R.id.main_common_fragment_container above the activity's
 * own content, and shows loading overlays and OK dialogs on top. Two parallel lists record the
 * stack in push order: one holds the fragment instances and the other their fully qualified class
 * names. Each push and pop updates both lists, and removal by name depends on their indices
 * matching. Pushing pauses the old top, and popping exits the removed fragment and re-enters the
 * new top. A FragmentListChangeEvent is posted when the stack goes from empty to one entry or back
 * to empty.
 */
package com.syvazo.plugin.widget.view.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentTransaction;

import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.customview.AlertDialog;
import com.syvazo.plugin.widget.model.FragmentListChangeEvent;
import com.syvazo.util.DDLog;
import com.syvazo.plugin.widget.view.LoadingFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class BaseMainActivity extends BaseFragmentActivity {

    /**
     * Fragments in push order with the top last; kept index-aligned with mFragmentNameList, which
     * holds each one's getClass().getName().
     */
    private ArrayList<BaseFragment> mFragmentList = new ArrayList<>();
    /**
     * Because addCommonFragment rejects a class name already listed, at most one fragment of any
     * class is on the stack at a time.
     */
    private ArrayList<String> mFragmentNameList = new ArrayList<>();

    /**
     * Last loading overlay shown; the timeout runnables compare against it by identity, so a
     * delayed close skips an overlay that has since been replaced.
     */
    private LoadingFragment loadingFragment;
    /**
     * Only the error-alert timeout keeps its Handler here, so it alone can be cancelled, by
     * closeTimeOutLoadinFramgmentWithErrorAlert and onDestroy.
     */
    Handler timeoutHandler;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }

    /**
     * Closes any current loading overlay first, because the class-name check in addCommonFragment
     * would otherwise reject a second LoadingFragment.
     */
    public final void showLoadingFragment(int blackOrBlue, String description) {
        closeLoadingFragment();
        loadingFragment = LoadingFragment.newInstance(blackOrBlue, description);
        addCommonFragment(loadingFragment);
    }

    public final void showLoadingFragment(int blackOrBlue, String description, boolean canBack) {
        closeLoadingFragment();
        loadingFragment = LoadingFragment.newInstance(blackOrBlue, description, canBack);
        addCommonFragment(loadingFragment);
    }

    /**
     * Goes through removeCommonFragmentAndData, so the overlay's onExitFragment runs, and because
     * it is a LoadingFragment the fragment below gets no onEnterFragment call.
     */
    public final void closeLoadingFragment() {
        if (loadingFragment != null) {
            removeCommonFragmentAndData(loadingFragment, true);
        }
    }

    public final void showTimeOutLoadinFramgment() {
        showLoadingFragment(LoadingFragment.BLACK, "");
        // This Handler is not kept, so the timeout cannot be cancelled. After 20000 ms it closes
        // the loading fragment shown here, unless a newer one has taken its place.
        final LoadingFragment shown = loadingFragment;
        // new Handler() binds to the calling thread's Looper, so these timeout methods must be
        // called from a thread that has one, such as the main thread; otherwise the constructor
        // throws.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingFragment == shown) closeLoadingFragment();
            }
        }, 20000L);
    }

    /**
     * Same as the no-argument version, but the caller picks the delay in milliseconds.
     */
    public final void showTimeOutLoadinFramgment(long milliseconds) {
        showLoadingFragment(LoadingFragment.BLACK, "");
        final LoadingFragment shown = loadingFragment;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingFragment == shown) closeLoadingFragment();
            }
        }, milliseconds);
    }

    /**
     * Cancelling the pending runnable as well keeps the error dialog from appearing once loading
     * has ended normally.
     */
    public final void closeTimeOutLoadinFramgmentWithErrorAlert() {
        closeLoadingFragment();
        if(timeoutHandler!=null){
            timeoutHandler.removeCallbacksAndMessages(null);
        }
    }

    public final void showTimeOutLoadinFramgmentWithErrorAlert() {
        showLoadingFragment(LoadingFragment.BLACK, "");
        final LoadingFragment shown = loadingFragment;
        // Drops any earlier timeout so only the newest one can fire.
        if(timeoutHandler!=null){
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        timeoutHandler=new Handler();
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingFragment == shown) closeLoadingFragment();
                // The error dialog is shown even when the overlay was already replaced and so was
                // left open.
                showErrorToast();
            }
        }, 20000L);
    }

    /**
     * Passes canBack true to the loading overlay.
     */
    public final void showTimeOutLoadinFramgmentWithBack() {
        showLoadingFragment(LoadingFragment.BLACK, "", true);
        final LoadingFragment shown = loadingFragment;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingFragment == shown) closeLoadingFragment();
            }
        }, 20000L);
    }

    /**
     * Blue overlay through the two-argument overload, so no canBack flag is passed.
     */
    public final void showBlueTimeOutLoadinFramgmentWithBack() {
        showLoadingFragment(LoadingFragment.BLUE, "");
        final LoadingFragment shown = loadingFragment;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingFragment == shown) closeLoadingFragment();
            }
        }, 20000L);
    }

    /**
     * Blue overlay with canBack true.
     */
    public final void showBlueTimeOutLoadinFramgment() {
        showLoadingFragment(LoadingFragment.BLUE, "", true);
        final LoadingFragment shown = loadingFragment;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingFragment == shown) closeLoadingFragment();
            }
        }, 20000L);
    }

    /**
     * Matches the fully qualified class name, the same form that mFragmentNameList stores.
     */
    public boolean isCommonFragmentExist(String fragmentName) {
        if (mFragmentList != null) {
            for (int i = 0; i < mFragmentList.size(); i++) {
                if (mFragmentList.get(i).getClass().getName().equals(fragmentName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Matches the lower-cased simple class name by prefix; for example, a class named
     * BleStepOneFragment becomes blestepone... and matches.
     */
    public boolean isApStepFragmentExit() {
        if (mFragmentList != null) {
            for (int i = 0; i < mFragmentList.size(); i++) {
                if (mFragmentList.get(i).getClass().getSimpleName().toLowerCase().startsWith("blestep")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks the name list, which always grows and shrinks together with mFragmentList.
     */
    public boolean isHasFragment(){
        return mFragmentList!=null && mFragmentNameList.size()>0;
    }

    /**
     * 用于首个Fragment 以上所有Fragment的添加
     *
     * @param mFragment
     */
    public void addCommonFragment(final BaseFragment mFragment) {
        try {
            // The body runs at once when called on the UI thread and is posted otherwise, so a
            // push from a background thread takes effect later and the try catches only errors
            // raised synchronously.
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mFragment == null)
                        return;
                    // Rejects the same instance or any fragment of a class already on the stack;
                    // the log line below runs either way.
                    if (!mFragmentList.contains(mFragment) && !mFragmentNameList.contains(mFragment.getClass().getName())) {
                        if (mFragmentList.size() > 0) {
                            // The old top is told it is covered before the new fragment is
                            // recorded.
                            mFragmentList.get(mFragmentList.size() - 1).onPauseFragment();
                        }
                        mFragmentList.add(mFragment);
                        mFragmentNameList.add(mFragment.getClass().getName());

                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.addToBackStack(mFragment.getClass().getName());

                        fragmentTransaction.add(R.id.main_common_fragment_container, mFragment, mFragment.getClass().getName()).show(mFragment);
                        // Commits even after the activity state is saved, where commit() would
                        // throw; such a transaction can be lost if the activity is restored.
                        fragmentTransaction.commitAllowingStateLoss();

                        // A size of 1 means the stack has just gone from empty to non-empty.
                        if (mFragmentList.size() == 1) {
                            EventBus.getDefault().post(new FragmentListChangeEvent(true));
                        }
                    }
                    DDLog.d("BaseMainActivity", "Fragment'name is " + mFragment.getClass().getName() + ";mFragment.getTag() is " + mFragment.getTag());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null fragment throws at getClass, and the catch prints it, leaving the stack unchanged.
     */
    public void removeCommonFragmentAndData(BaseFragment mFragment, boolean isAnim) {
        try {
            String name = mFragment.getClass().getName();
            removeCommonFragment(mFragment, isAnim);
            mFragment.onExitFragment();
            // Removing the name by value is exact because only one fragment per class can be
            // listed.
            if (mFragmentList.contains(mFragment)) {
                mFragmentList.remove(mFragment);
                mFragmentNameList.remove(mFragment.getClass().getName());
            }
            // When the removed fragment is a LoadingFragment, the new top gets no onEnterFragment
            // call.
            if (mFragmentList.size() > 0 && !name.equals(LoadingFragment.class.getName())) {
                mFragmentList.get(mFragmentList.size() - 1).onEnterFragment();
            }
            if (mFragmentList.size() == 0) {
                EventBus.getDefault().post(new FragmentListChangeEvent(false));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeCommonFragment(BaseFragment mFragment, boolean isAnim) {
        try {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (isAnim) {
                // The close transition is applied only when isAnim is true.
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            }
            fragmentTransaction.remove(mFragment);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds name in mFragmentNameList and removes mFragmentList at the same index, so the two
     * lists must stay aligned; name is the fully qualified class name.
     */
    public void removeCommonFragment(String name) {
        if (mFragmentList.size() == 0) {
            return;
        }
        for (int i = 0; i < mFragmentList.size(); i++) {
            if (mFragmentNameList.get(i).equals(name)) {
                removeCommonFragmentAndData(mFragmentList.get(i), true);
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The top overlay goes through popCommonFragment, so both lists drop it as well.
        if (mFragmentList.size() > 0) {
            popCommonFragment(true);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 移除所有的commonfragment
     */
    public void removeAllCommonFragment() {
        if (mFragmentList.size() == 0) {
            return;
        }
        // Only the top fragment gets the close animation; the rest go without one. No
        // onExitFragment is called.
        for (int i = 0; i < mFragmentList.size() - 1; i++) {
            removeCommonFragment(mFragmentList.get(i), false);
        }
        removeCommonFragment(mFragmentList.get(mFragmentList.size() - 1), true);
        // Both lists are cleared after every removal transaction is committed, and the empty-stack
        // event follows.
        mFragmentList.clear();
        mFragmentNameList.clear();
        EventBus.getDefault().post(new FragmentListChangeEvent(false));

    }

    /**
     * 移除到指定的Fragment
     *
     * @param className
     */
    public void removeToFragment(String className) {
        if (mFragmentList.size() == 0) {
            return;
        }
        int index = -1;

        // Takes the first fragment whose fully qualified class name equals className.
        for (int i = 0; i < mFragmentList.size(); i++) {
            if (mFragmentList.get(i).getClass().getName().equals(className)) {
                index = i;
                break;
            }
        }
        // Does nothing when no fragment matches or when the match is already on top.
        if (index == -1 || index == mFragmentList.size() - 1) {
            return;
        }
        // Example: for the stack [A, B, C, D] with target B, index is 1; C is removed here without
        // animation and D is removed below with animation.
        for (int i = index + 1; i < mFragmentList.size() - 1; i++) {
            removeCommonFragment(mFragmentList.get(i), false);
        }
        removeCommonFragment(mFragmentList.get(mFragmentList.size() - 1), true);
        // Walks backward so removing by index does not shift the entries still to be removed; in
        // the example this drops indices 3 then 2, leaving [A, B], and B gets onEnterFragment,
        // while C and D get no onExitFragment.
        for (int i = mFragmentList.size() - 1; i > index; i--) {
            mFragmentList.remove(i);
            mFragmentNameList.remove(i);
        }

        if (mFragmentList.size() > 0) {
            mFragmentList.get(mFragmentList.size() - 1).onEnterFragment();
        }

        if (mFragmentList.size() == 0) {
            EventBus.getDefault().post(new FragmentListChangeEvent(false));
        }
    }

    public boolean isFragmentInTop(BaseFragment baseFragment) {
        try {
            // On an empty stack, get(-1) throws and the catch returns false.
            boolean equals = mFragmentList.get(mFragmentList.size() - 1).equals(baseFragment);
            if (equals) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isFragmentInTop(String fragmentname) {
        if (mFragmentList == null || mFragmentList.size() <= 0) {
            return false;
        }
        int size = mFragmentList.size() - 1;
        // Compares simple class names without regard to case by lower-casing both; fragmentname
        // must be non-null whenever the stack is non-empty.
        return mFragmentList.get(size).getClass().getSimpleName().toLowerCase().equals(fragmentname.toLowerCase());
    }

    /**
     * Shows an AlertDialog with an OK button and the failed_try_again string, not a toast; it is
     * posted to the UI thread, so background callers can use it.
     */
    public final void showErrorToast() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog
                        .createBuilder(BaseMainActivity.this)
                        .setOk("OK")
                        .setContent(
                                BaseMainActivity.this.getResources().getString(R.string.failed_try_again))
                        .preBuilder().show();
            }
        });
    }

    public final void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog
                        .createBuilder(BaseMainActivity.this)
                        .setOk("OK").setContent(msg)
                        .preBuilder().show();
            }
        });
    }

    /**
     * onclick becomes the OK button listener.
     */
    public final void showToast(final String msg,
            final AlertDialog.AlertOkClickCallback onclick) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog
                        .createBuilder(BaseMainActivity.this)
                        .setOk("OK").setContent(msg)
                        .setOKListener(onclick).preBuilder().show();
            }
        });
    }

    public final void showToast(final String msg, final boolean isShowCancel,
            final AlertDialog.AlertOkClickCallback onclick) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A Cancel button, labelled from the Cancel string resource, is added only when
                // isShowCancel is true.
                if (isShowCancel) {
                    AlertDialog
                            .createBuilder(BaseMainActivity.this)
                            .setOk("OK")
                            .setCancel(getResources().getString(R.string.Cancel))
                            .setContent(msg).setOKListener(onclick)
                            .preBuilder().show();
                } else {
                    AlertDialog
                            .createBuilder(BaseMainActivity.this)
                            .setOk("OK")
                            .setContent(msg).setOKListener(onclick)
                            .preBuilder().show();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        // Stops a pending error-alert timeout from closing fragments or showing a dialog after
        // destruction.
        if(timeoutHandler!=null){
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Returns the live list, not a copy; changing it from outside would break its alignment with
     * the name list.
     */
    public ArrayList<BaseFragment> getFragmentList() {
        return mFragmentList;
    }

    /**
     * Applies the bookkeeping of removeCommonFragmentAndData to the top entry: commits the removal
     * transaction, calls onExitFragment and drops the entry from both lists. It then re-enters the
     * new top unless a LoadingFragment was popped, and posts the empty event at size zero.
     */
    public void popCommonFragment(boolean isAnim) {
        try {
            if (mFragmentList.size() > 0) {
                BaseFragment fragment = mFragmentList.get(mFragmentList.size() - 1);
                removeCommonFragment(fragment, isAnim);
                fragment.onExitFragment();
                mFragmentList.remove(fragment);
                mFragmentNameList.remove(fragment.getClass().getName());
                String name = fragment.getClass().getName();
                if (mFragmentList.size() > 0 && !name.equals(LoadingFragment.class.getName())) {
                    mFragmentList.get(mFragmentList.size() - 1).onEnterFragment();
                }
                if (mFragmentList.size() == 0) {
                    EventBus.getDefault().post(new FragmentListChangeEvent(false));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Live list of fully qualified class names, index-aligned with getFragmentList().
     */
    public ArrayList<String> getFragmentNameList() {
        return mFragmentNameList;
    }

}
