/*
 * Extends a SmartRefreshLayout so that when its secondary state moves from ReleaseToRefresh
 * straight to None, the layout enters a "pure refresh" mode: refreshing is switched off and the
 * registered listener is told. While that mode lasts, setEnableRefresh calls are ignored, so the
 * layout stays disabled until setPureRefreshFinished turns refresh back on and clears the flag.
 */
package com.syvazo.ui.device;

import android.content.Context;
import android.util.AttributeSet;

import com.syvazo.util.DDLog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public class CustomizeSmartRefreshLayout extends SmartRefreshLayout {
    public CustomizeSmartRefreshLayout(Context context) {
        super(context);
    }

    public CustomizeSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isPureRefreshing;

    @Override
    protected void setViceState(RefreshState state) {
        // If a drag is under way on the opposite side (header versus footer) from the incoming
        // state, the main state is reset to None first.
        if (mState.isDragging && mState.isHeader != state.isHeader) {
            notifyStateChanged(RefreshState.None);
        }
        if (mViceState != state) {
            // Only this exact step, ReleaseToRefresh to None, starts pure refresh; the flag is set
            // before mEnableRefresh is written directly, since the overridden setEnableRefresh
            // ignores calls once the flag is on.
            if (RefreshState.ReleaseToRefresh == mViceState && RefreshState.None == state){
                isPureRefreshing = true;
                mEnableRefresh = false;
                if (null != mPureRefreshListener){
                    mPureRefreshListener.onPureRefresh(this);
                }
            }
            mViceState = state;
        }
    }

    public void setPureRefreshFinished(){
        DDLog.d("Refresh", "setPureRefreshFinished");
        mEnableRefresh = true;
        isPureRefreshing = false;
    }

    public boolean isPureRefreshing() {
        return isPureRefreshing;
    }

    public void setPureRefreshing(boolean pureRefreshing) {
        isPureRefreshing = pureRefreshing;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        // During pure refresh a requested change is dropped, not deferred.
        if (!isPureRefreshing){
            mEnableRefresh = enabled;
        }
        return this;
    }

    private OnPureRefreshListener mPureRefreshListener;

    public interface OnPureRefreshListener{
        void onPureRefresh(SmartRefreshLayout refreshLayout);
    }

    public void setOnPureRefreshListener(OnPureRefreshListener l){
        mPureRefreshListener = l;
    }
}
