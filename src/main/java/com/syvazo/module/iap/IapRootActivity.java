/*
 * Host activity for the in-app purchase screens, built on BaseMainActivity's fragment stack. start
 * packs a fragment index, and optionally an argument Bundle, into the launching Intent. onCreate
 * reads them back to choose the first fragment. Back presses first let the top fragment consume
 * the event, then pop it, and finish the activity once one fragment or none is left. showTopToast
 * restyles the shared top toast with an icon and localised text.
 */
package com.syvazo.module.iap;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.syvazo.dinnet.databinding.ActivityIapRootBinding;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.main.view.BaseMainActivity;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.plugin.widget.customview.ActionSheet;
import com.syvazo.plugin.widget.customview.ActionsheetDismiss;
import com.syvazo.util.Local;
import com.iget.m5.R;

import org.greenrobot.eventbus.EventBus;

public class IapRootActivity extends BaseMainActivity {

    /**
     * Both Intent extra keys are written by start and read by onCreate, so they must stay in step.
     */
    private static final String KEY_START_FRAGMENT_INDEX = "KEY_FRAGMENT_INDEX";
    private static final String KEY_ARGS = "KEY_ARGS";
    private ActivityIapRootBinding mBinding;

    public static void start(Context context, int startFragmentIndex) {
        start(context, startFragmentIndex, null);
    }

    /**
     * When launched from MainActivity, that activity gets setNotNeedToLogin(true) before the new
     * activity starts.
     */
    public static void start(Context context, int startFragmentIndex, final Bundle args) {
        if (context instanceof MainActivity) {
            ((MainActivity) context).setNotNeedToLogin(true);
        }
        Intent intent = new Intent(context, IapRootActivity.class);
        intent.putExtra(KEY_START_FRAGMENT_INDEX, startFragmentIndex);
        // args is attached only when non-null, so in that case onCreate's getBundleExtra returns
        // null and takes the no-argument branch.
        if (args != null) {
            intent.putExtra(KEY_ARGS, args);
        }
        context.startActivity(intent);
    }


    /**
     * Accepted values for startFragmentIndex.
     */
    public static final int START_FRAG_BUY_IPC = 1;
    public static final int START_FRAG_CLOUD_STORAGE = 2;
    public static final int START_FRAG_CLOUD_STORAGE_SERVICE = 3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_iap_root, null, false);
        setContentView(mBinding.getRoot());
        // If the extra is missing, the index defaults to START_FRAG_BUY_IPC, and any value not
        // matched below also lands in the final else. For example, 2 opens CloudStorageFragment,
        // while 1, 7 or 0 open BuyIPCFragment.
        int lastFragIndex = getIntent().getIntExtra(KEY_START_FRAGMENT_INDEX, START_FRAG_BUY_IPC);
        if (START_FRAG_CLOUD_STORAGE_SERVICE == lastFragIndex) {
            Bundle args = getIntent().getBundleExtra(KEY_ARGS);
            if (args != null) {
                String mDeviceId = args.getString("deviceId", null);
                // A missing or empty "deviceId" in args gives the same fragment as having no args
                // at all.
                if (TextUtils.isEmpty(mDeviceId)) {
                    addCommonFragment(CloudStorageServiceFragment.newInstance());
                } else {
                    addCommonFragment(CloudStorageServiceFragment.newInstance(mDeviceId));
                }
            } else {
                addCommonFragment(CloudStorageServiceFragment.newInstance());
            }

        } else if (START_FRAG_CLOUD_STORAGE == lastFragIndex) {
            addCommonFragment(CloudStorageFragment.newInstance());
        } else {
            addCommonFragment(BuyIPCFragment.newInstance());
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // An open ActionSheet is told to close through EventBus. The same back press still
            // goes on to the fragment handling below.
            if (!ActionSheet.mDismissed) {
                EventBus.getDefault().post(new ActionsheetDismiss());
            }
            // With one fragment or none on the stack, the activity finishes instead of popping, so
            // it never shows an empty host.
            if (1 >= getFragmentList().size()) {
                toClose();
                return;
            }
            // The top fragment gets the first chance; if it returns true, the press is consumed
            // and nothing is removed.
            if (getFragmentList().get(getFragmentList().size() - 1).onBackPressed()) {
                return;
            }
            // Otherwise the top fragment is removed with animation, which goes through the
            // override below.
            removeCommonFragmentAndData(getFragmentList().get(getFragmentList().size() - 1), true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void removeCommonFragmentAndData(BaseFragment mFragment, boolean isAnim) {
        // Only a fragment whose class name the base stack knows is removed; a null or unknown
        // fragment is just logged.
        if (mFragment != null && isCommonFragmentExist(mFragment.getClass().getName())) {
            // 栈里fragment为1，或以下，直接结束activity
            if (1 >= getFragmentList().size()) {
                toClose();
            } else {
                super.removeCommonFragmentAndData(mFragment, isAnim);
            }
        } else {
            Log.w("IapRootActivity", "removeCommonFragmentAndData: 不存在 " + mFragment);
        }

    }


    private void toClose() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showTopToast(int icon, String text) {
        if (!TextUtils.isEmpty(text)) {
            // A non-positive icon id falls back to a default drawable, so showTopToast(0, text)
            // still shows an icon.
            int mIcon = icon <= 0 ? R.drawable.icon_define_setting_cry : icon;
            Drawable drawable = getResources().getDrawable(mIcon);
            // setCompoundDrawables does not size the drawable itself, so bounds are set to its
            // minimum size first; without this the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBinding.commonTopToast.setCompoundDrawables(drawable, null, null, null);
            mBinding.commonTopToast.setText(Local.s(text));
            // The block and plugin variants and the second line are hidden, so only the plain text
            // toast with the first line shows.
            mBinding.commonTopToastBlock.setVisibility(View.GONE);
            mBinding.commonTopToastBlockPlugin.setVisibility(View.GONE);
            mBinding.ivLine2.setVisibility(View.GONE);
            mBinding.ivLine1.setVisibility(View.VISIBLE);
            mBinding.commonTopToastLy.showToast();
        }
    }
}
