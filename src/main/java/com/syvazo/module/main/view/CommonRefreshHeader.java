/*
 * Overwrites ClassicsHeader's state texts after super(context), passing resource strings through
 * Local.s. Pulling, release and the secondary text use release_to_load, loading, refreshing and
 * failed use loading, and finish is a single space.
 */
package com.syvazo.module.main.view;

import android.content.Context;

import com.syvazo.util.Local;
import com.iget.m5.R;
import com.scwang.smart.refresh.header.ClassicsHeader;

public class CommonRefreshHeader extends ClassicsHeader{
    public CommonRefreshHeader(Context context) {
        super(context);

        mTextPulling = Local.s(getResources().getString(R.string.release_to_load));
        mTextRelease = Local.s(getResources().getString(R.string.release_to_load));
        mTextLoading = Local.s(getResources().getString(R.string.loading));
        mTextRefreshing = Local.s(getResources().getString(R.string.loading));
        mTextFinish = " ";
        mTextFailed = Local.s(getResources().getString(R.string.loading));
        mTextSecondary = Local.s(getResources().getString(R.string.release_to_load));
    }
}
