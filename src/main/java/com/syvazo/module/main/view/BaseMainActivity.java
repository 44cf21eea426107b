/*
 * Keeps a stack of overlay fragments in R.id.main_common_fragment_container, plus a parallel list
 * of their full class names. addCommonFragment pushes onto the stack, and the pop, remove and
 * truncate methods take fragments off it. Depending on the path, these calls run onPauseFragment,
 * onEnterFragment and onExitFragment on the fragments. They also post FragmentListChangeEvent when
 * the stack turns non-empty or empty. Loading overlays are LoadingFragments on that same stack,
 * optionally closed by Handler timeouts that onDestroy cancels, and the class also offers alert
 * dialogs and one pending camera-permission callback.
 */
package com.syvazo.module.main.view;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syvazo.model.FragmentListChangeEvent;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.BaseFragmentActivity;
import com.syvazo.module.login.LoadingFragment;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.util.DDLog;
import com.syvazo.util.DDSystemUtil;
import com.iget.m5.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class BaseMainActivity
        extends BaseFragmentActivity {
    /**
     * Overlay stack, last entry on top. mFragmentNameList holds each entry's full class name at
     * the same index, so every change must update both lists in step; addCommonFragment refuses a
     * class already present.
     */
    private ArrayList<BaseFragment> mFragmentList = new ArrayList<BaseFragment>();
    private ArrayList<String> mFragmentNameList = new ArrayList<String>();
    /**
     * Latest LoadingFragment from showLoadingFragment. Closing does not clear it, so a timeout's
     * identity check still matches after an early close and just runs closeLoadingFragment again.
     */
    private LoadingFragment loadingFragment;




    @Override
    protected void loadData() {


    }

    @Override
    protected boolean initVariables() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }


    /**
     * Closes any current loading overlay first, since addCommonFragment ignores a fragment whose
     * class name is already stacked and the new one would not appear.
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
     * Removes the fragment held in loadingFragment, then any other LoadingFragment entry found by
     * class name. If the field's fragment is no longer stacked, removeCommonFragmentAndData still
     * runs its remove transaction and onExitFragment on it.
     */
    public final void closeLoadingFragment() {
        if (loadingFragment != null) {
            removeCommonFragmentAndData(loadingFragment, true);
        }

        if (isCommonFragmentExist(LoadingFragment.class.getName())) {
            removeCommonFragment(LoadingFragment.class.getName());
        }


    }

    /**
     * This local Handler's post cannot be cancelled. After 20 s (20 * 1000 ms) it closes the
     * loading fragment shown here, unless a newer one has taken its place.
     */
    public final void showTimeOutLoadinFramgment() {
        showLoadingFragment(0, "");
        // Captured so the delayed check can tell whether a later showLoadingFragment call replaced
        // this overlay.
        final LoadingFragment shown = loadingFragment;
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread, where the runnable later runs.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingFragment == shown) closeLoadingFragment();
            }
        }, 20 * 1000);
    }
    /**
     * The delay is times milliseconds, passed straight to postDelayed.
     */
    public final void showTimeOutLoadinFramgment(long times) {
        showLoadingFragment(0, "");
        final LoadingFragment shown = loadingFragment;
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingFragment == shown) closeLoadingFragment();
            }
        }, times);
    }
    /**
     * Pending 20 s timeout shared by the error-alert, back and blue variants. Each cancels the
     * previous post before creating a new handler, so only the latest of these can fire.
     */
    Handler timeoutHandler;

    /**
     * Only closes the overlay and cancels the timeoutHandler post; no alert is shown here.
     */
    public final void closeTimeOutLoadinFramgmentWithErrorAlert() {
        closeLoadingFragmentWithTimeOut();
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending post on timeoutHandler, whichever show
     * method made it.
     */
    public final void closeLoadingFragmentWithTimeOut() {
        closeLoadingFragment();
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * After 20 s, unless closeLoadingFragmentWithTimeOut runs first or the activity is destroyed,
     * this closes its loading fragment, unless a newer one has taken its place, and shows the
     * failure alert.
     */
    public final void showTimeOutLoadinFramgmentWithErrorAlert() {
        showLoadingFragment(0, "");
        final LoadingFragment shown = loadingFragment;
        // Cancel before the field is replaced; once it points at a new Handler, the old pending
        // runnable can no longer be reached.
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        timeoutHandler = new Handler();
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingFragment == shown) closeLoadingFragment();
                showErrorToast();
            }
        }, 20 * 1000);
    }

    /**
     * onTimeout runs on the thread that called showTimeOutLoadinFramgmentWithCallBack, 40 s later,
     * after the overlay is closed if it is still current. A null callBack just skips this step.
     */
    public interface ILoadingCallBack {
        void onTimeout();
    }

    /**
     * Separate from timeoutHandler, so only closeLoadingFragmentWithCallBack or the activity's
     * destruction cancels this 40 s timeout.
     */
    Handler timeoutHandler2;

    public final void showTimeOutLoadinFramgmentWithCallBack(final ILoadingCallBack callBack) {
        showLoadingFragment(0, "");
        final LoadingFragment shown = loadingFragment;
        if (timeoutHandler2 != null) {
            timeoutHandler2.removeCallbacksAndMessages(null);
        }
        timeoutHandler2 = new Handler();
        timeoutHandler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingFragment == shown) closeLoadingFragment();
                if (callBack != null) {
                    callBack.onTimeout();
                }
            }
        }, 40 * 1000);
    }
    /**
     * Drops the pending 40 s post, so onTimeout is not called.
     */
    public final void closeLoadingFragmentWithCallBack() {
        closeLoadingFragment();
        if (timeoutHandler2 != null) {
            timeoutHandler2.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Passes canBack true. Sharing timeoutHandler, it also cancels a pending error-alert or blue
     * timeout.
     */
    public final void showTimeOutLoadinFramgmentWithBack() {
        showLoadingFragment(0, "", true);
        final LoadingFragment shown = loadingFragment;
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        timeoutHandler = new Handler();
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingFragment == shown) closeLoadingFragment();

            }
        }, 20 * 1000);
    }


    /**
     * Passes 1 as blackOrBlue through the two-argument overload, so no canBack flag reaches
     * LoadingFragment, unlike showBlueTimeOutLoadinFramgment.
     */
    public final void showBlueTimeOutLoadinFramgmentWithBack() {
        showLoadingFragment(1, "");
        final LoadingFragment shown = loadingFragment;
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        timeoutHandler = new Handler();
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingFragment == shown) closeLoadingFragment();

            }
        }, 20 * 1000);
    }


    public final void showBlueTimeOutLoadinFramgment() {
        showLoadingFragment(1, "", true);
        final LoadingFragment shown = loadingFragment;
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        timeoutHandler = new Handler();
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingFragment == shown) closeLoadingFragment();


            }
        }, 20 * 1000);
    }





    /**
     * Compares full class names, so a same-named class in another package does not match.
     */
    public boolean isCommonFragmentExist(String fragmentClassName) {
        if (mFragmentList != null) {
            for (int i = 0; i < mFragmentList.size(); i++) {
                if (mFragmentList.get(i) != null
                        && mFragmentList.get(i).getClass().getName()
                        .equals(fragmentClassName)) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Prefix match on lowercased simple names: for example, a class named ApStepOne lowercases to
     * apstepone, which starts with apstep, so this returns true. Any exception while scanning
     * yields false.
     */
    public boolean isApStepFragmentExit() {
        try {
            if (mFragmentList != null) {
                for (int i = 0; i < mFragmentList.size(); i++) {
                    if (mFragmentList.get(i) != null
                           && (mFragmentList.get(i).getClass().getSimpleName().toLowerCase()
                            .startsWith("blestep".toLowerCase()) || mFragmentList.get(i).getClass().getSimpleName().toLowerCase()
                            .startsWith("apstep".toLowerCase()))) {
                        return true;
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public boolean isHasFragment() {
        return mFragmentList != null && mFragmentNameList.size() > 0;
    }


    /**
     * runOnUiThread runs the body at once when already on the UI thread, inside this try. From
     * another thread the body is queued, the stack changes later, and its exceptions are not
     * caught here.
     */
    public void addCommonFragment(final BaseFragment mFragment) {
        try {


            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mFragment == null) {
                        return;
                    }

                    // Rejects the same instance and any other fragment of the same class. The
                    // stack stays untouched, and only the log line below runs.
                    if (!mFragmentList.contains(mFragment) && !mFragmentNameList.contains(mFragment.getClass().getName())) {
                        if (mFragmentList.size() > 0) {
                            // The outgoing top is told it is covered before the new fragment is
                            // stacked.
                            mFragmentList.get(mFragmentList.size() - 1).onPauseFragment();

                        }
                        mFragmentList.add(mFragment);
                        mFragmentNameList.add(mFragment.getClass().getName());
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.addToBackStack(mFragment.getClass().getName());


                        fragmentTransaction.add(R.id.main_common_fragment_container, mFragment,
                                mFragment.getClass().getSimpleName()).show(mFragment);
                        // Allows committing after the activity saved its state instead of throwing
                        // IllegalStateException; the change is then not kept in saved state.
                        fragmentTransaction.commitAllowingStateLoss();
                        // Size 1 means the stack just went from empty to non-empty, the only
                        // moment a true event is posted.
                        if (mFragmentList.size() == 1) {
                            EventBus.getDefault().post(new FragmentListChangeEvent(true));
                        }


                    }
                    DDLog.d("BaseMainActivity", "Fragment'name is " + mFragment.getClass().getName() + ";mFragment.getTag() is "
                            + mFragment.getTag());

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Order matters: remove transaction, then onExitFragment, then both list entries, then
     * onEnterFragment on the new top. A null argument throws inside the try and is only logged.
     */
    public void removeCommonFragmentAndData(BaseFragment mFragment, boolean isAnima) {
        try {


            String fragmentName = mFragment.getClass().getName();
            removeCommonFragment(mFragment, isAnima);
            mFragment.onExitFragment();

            // A fragment not in the stack still got the transaction and onExitFragment above; only
            // the list step is skipped.
            if (mFragmentList.contains(mFragment)) {
                mFragmentList.remove(mFragment);
                mFragmentNameList.remove(mFragment.getClass().getName());
            }


            // Removing a LoadingFragment skips onEnterFragment on the fragment beneath, although
            // pushing it did call onPauseFragment there. Any other removal calls it on the new
            // top, even when the removed fragment was not the top.
            if (mFragmentList.size() > 0 && !fragmentName.equals(LoadingFragment.class.getName())) {

                mFragmentList.get(mFragmentList.size() - 1).onEnterFragment();
            }

            // Posted whenever the stack is empty afterwards, even if the fragment was never in it.
            if (mFragmentList.size() == 0) {
                EventBus.getDefault().post(new FragmentListChangeEvent(false));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only commits the transaction; callers update both lists and call the lifecycle hooks
     * themselves. isAnima true selects the standard close transition.
     */
    private void removeCommonFragment(BaseFragment mFragment, boolean isAnima) {

        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (isAnima) {
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            }

            fragmentTransaction.remove(mFragment);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the name at index i and removes the fragment at the same i, which relies on the lists
     * staying in step. It stops at the first match, since removal shifts later entries.
     */
    public void removeCommonFragment(String fragmentName) {


        if (mFragmentList.size() == 0) {
            return;
        }

        for (int i = 0; i < mFragmentList.size(); i++) {
            if (mFragmentNameList.get(i).equals(fragmentName)) {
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
     * Only the top fragment gets the close transition. This path calls no onExitFragment.
     */
    public void removeAllCommonFragment() {
        if (mFragmentList.size() == 0) {
            return;
        }

        // Lower entries go without a transition, and the lists are cleared only after the loop, so
        // the indexes stay valid. No onEnterFragment runs either.
        for (int i = 0; i < mFragmentList.size() - 1; i++) {
            removeCommonFragment(mFragmentList.get(i), false);

        }
        removeCommonFragment(mFragmentList.get(mFragmentList.size() - 1), true);
        mFragmentList.clear();
        mFragmentNameList.clear();
        EventBus.getDefault().post(new FragmentListChangeEvent(false));
    }

    /**
     * Pops everything above the first fragment with this full class name. Example: [A, B, C, D]
     * with B gives index 1; C is removed unanimated and D with the close transition. Entries 3 and
     * 2 are dropped, leaving [A, B], and B gets onEnterFragment. No onExitFragment runs on C or D.
     */
    public void removeToFragment(String fragmentName) {
        if (mFragmentList.size() == 0) {
            return;
        }
        int index = -1;
        for (int i = 0; i < mFragmentList.size(); i++) {
            if (mFragmentList.get(i).getClass().getName().equals(fragmentName)) {
                index = i;
                break;
            }
        }

        // Nothing changes when no entry matches or the match is already on top.
        if (index == -1 || index == mFragmentList.size() - 1) {
            return;
        }

        for (int i = index + 1; i < mFragmentList.size() - 1; i++) {
            removeCommonFragment(mFragmentList.get(i), false);
        }

        removeCommonFragment(mFragmentList.get(mFragmentList.size() - 1), true);


        // Walks down from the end, so each removal never shifts an index still to be visited.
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

    /**
     * On an empty stack get(-1) throws, which is caught and reported as false.
     */
    public boolean isFragmentInTop(BaseFragment fragment) {
        try {
            return mFragmentList.get(mFragmentList.size() - 1).equals(fragment);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Compares the top's simple class name ignoring case, so "loadingfragment" matches
     * LoadingFragment. A null fragmentname throws when the stack is non-empty.
     */
    public boolean isFragmentInTop(String fragmentname) {
        boolean flag = false;
        if (mFragmentList != null && mFragmentList.size() > 0) {
            flag = mFragmentList.get(mFragmentList.size() - 1).getClass().getSimpleName().toLowerCase().equals(fragmentname.toLowerCase());
        }
        return flag;
    }

    /**
     * Sent by requestCameraPermission and checked in onRequestPermissionsResult before the stored
     * callback runs.
     */
    public static final int REQUEST_PERMISSION_CAMERA_CODE = 1112;



    /**
     * Shows the project's AlertDialog with an OK button and the failed_try_again text rather than
     * a toast. runOnUiThread lets callers on any thread use it.
     */
    public final void showErrorToast() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                AlertDialog.createBuilder(BaseMainActivity.this).setOk("OK").setContent(getResources().getString(R.string.failed_try_again)).preBuilder().show();
            }
        });
    }


    public final void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.createBuilder(BaseMainActivity.this).setOk("OK").setContent(msg).preBuilder().show();
            }
        });
    }

    public final void showToast(final String msg, final String ok, final String canel, final AlertDialog.AlertOkClickCallback onclick, final AlertDialog.AlertCancelClickCallback oncancel) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.createBuilder(BaseMainActivity.this).setOk(ok).setAutoDissmiss(true).setCancel(canel).setContent(msg).setOKListener(onclick).setCancelListener(oncancel).preBuilder().show();
            }
        });
    }

    public final void showToast(final String msg, final AlertDialog.AlertOkClickCallback onclick) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.createBuilder(BaseMainActivity.this).setOk("OK").setContent(msg).setOKListener(onclick).preBuilder().show();
            }
        });
    }

    /**
     * isShowCancel adds a button labelled from R.string.Cancel; in both branches OK uses onclick.
     */
    public final void showToast(final String msg,final boolean isShowCancel, final AlertDialog.AlertOkClickCallback onclick) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isShowCancel)
                    AlertDialog.createBuilder(BaseMainActivity.this).setOk("OK").setCancel(getResources().getString(R.string.Cancel)).setContent(msg).setOKListener(onclick).preBuilder().show();
                else
                AlertDialog.createBuilder(BaseMainActivity.this).setOk("OK").setContent(msg).setOKListener(onclick).preBuilder().show();
            }
        });
    }


    public void showTopToast(int type, String message) {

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
        // Cancelled before super.onDestroy, so no timeout closes fragments or opens dialogs for a
        // destroyed activity.
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        if (timeoutHandler2 != null) {
            timeoutHandler2.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Returns the live list, so outside changes bypass the name list and the lifecycle hooks.
     */
    public ArrayList<BaseFragment> getFragmentList() {
        return mFragmentList;
    }

    /**
     * Same steps as removeCommonFragmentAndData, applied to the top entry; an empty stack is left
     * alone.
     */
    public void popCommonFragment(boolean isAnima) {

        try {


            if (mFragmentList.size() > 0) {
                BaseFragment mLastFragment = mFragmentList.get(mFragmentList.size() - 1);
                removeCommonFragment(mLastFragment, isAnima);


                mLastFragment.onExitFragment();


                mFragmentList.remove(mLastFragment);
                mFragmentNameList.remove(mLastFragment.getClass().getName());
                String fragmentName = mLastFragment.getClass().getName();


                if (mFragmentList.size() > 0 && !fragmentName.equals(LoadingFragment.class.getName())) {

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


    public ArrayList<String> getFragmentNameList() {
        return mFragmentNameList;
    }


    /**
     * Only one pending camera request is tracked; a new request replaces the earlier callback.
     */
    private OnPermissionResult onPermissionResult;

    /**
     * True only when DDSystemUtil.isMarshmallow() holds and the camera permission is not yet
     * granted.
     */
    public boolean needCameraPermission() {
        return DDSystemUtil.isMarshmallow()
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
    }

    public void requestCameraPermission(OnPermissionResult onPermissionResult) {
        this.onPermissionResult = onPermissionResult;
        String[] permissionsCamera = new String[]{Manifest.permission.CAMERA};
        // Below API 23 nothing is requested, and the callback is not called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissionsCamera, REQUEST_PERMISSION_CAMERA_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (null != onPermissionResult && requestCode == REQUEST_PERMISSION_CAMERA_CODE) {
            onPermissionResult.onPermissionResult(requestCode, permissions, grantResults);
        }
        // Cleared after every result, so a result for another request code drops a pending camera
        // callback without calling it.
        onPermissionResult = null;
    }


}
