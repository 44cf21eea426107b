/*
 * Replaces ClassicsFooter's protected state texts after super(context), passing resource strings
 * through Local.s. Pulling and release share release_to_load, loading, refreshing and failed share
 * loading, and finish becomes a single space.
 */
package com.syvazo.module.main.view;

import android.content.Context;

import com.syvazo.util.Local;
import com.iget.m5.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public class CommonRefreshFooter extends ClassicsFooter{
    public CommonRefreshFooter(Context context) {
        super(context);

        mTextPulling = Local.s(getResources().getString(R.string.release_to_load));
        mTextRelease = Local.s(getResources().getString(R.string.release_to_load));
        mTextLoading = Local.s(getResources().getString(R.string.loading));
        mTextRefreshing = Local.s(getResources().getString(R.string.loading));
        mTextFinish = " ";
        mTextFailed = Local.s(getResources().getString(R.string.loading));
        mTextNothing = Local.s("No more data");
    }
}
