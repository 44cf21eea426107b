/*
 * Full-screen timeline toolbar holding a time ruler, date and time labels, a page indicator, and
 * buttons that move between events or open the camera filter, time and date menus. Every button
 * except close only reports a menu type to mMenuClickListener, inherited from the base view, and
 * does nothing while that listener is null. The host pushes state back through the public setters,
 * which only change labels, enabled states and the indicator.
 */
package com.syvazo.ui.timeruler.menu;

import android.content.Context;
import android.util.AttributeSet;

import com.syvazo.dinnet.databinding.LayoutMenuRecordTimeLineFullScreenTimerulerBinding;
import com.syvazo.ui.timeruler.TimeRulerView;
import com.iget.m5.R;

public class RecordTimeLineFullScreenTimeRulerMenuView extends RecordMeneAnimationBaseView<LayoutMenuRecordTimeLineFullScreenTimerulerBinding>{

    public RecordTimeLineFullScreenTimeRulerMenuView(Context context) {
        this(context,null);
    }

    public RecordTimeLineFullScreenTimeRulerMenuView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RecordTimeLineFullScreenTimeRulerMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        initListener();
    }

    // Menu ids passed to onRecordMenuClick: 15 next, 16 previous, 14 filter, 13 time, 12 date
    private void initListener() {
        mBinding.ivTimelineClose.setOnClickListener(view -> {
            hideMenuAnima(null);
        });
        // The down arrow maps to the next event and the up arrow to the previous one, and the
        // second argument is 0 for every button here.
        mBinding.ivTimelineDown.setOnClickListener(view -> {
           if(null!=mMenuClickListener){
               mMenuClickListener.onRecordMenuClick(RecordMenuType.TYPE_FULLSCREEN_FOCUS_NEXT_EVENT,0);
           }
        });
        mBinding.ivTimelineUp.setOnClickListener(view -> {
            if(null!=mMenuClickListener){
                mMenuClickListener.onRecordMenuClick(RecordMenuType.TYPE_FULLSCREEN_FOCUS_PREVIOUS_EVENT,0);
            }
        });
        mBinding.ivTimelineFilter.setOnClickListener(view -> {
            if(null!=mMenuClickListener){
                mMenuClickListener.onRecordMenuClick(RecordMenuType.TYPE_FULLSCREEN_SELECT_IPC,0);
            }
        });
        mBinding.tvTimelineTime.setOnClickListener(view -> {
            if(null!=mMenuClickListener){
                mMenuClickListener.onRecordMenuClick(RecordMenuType.TYPE_FULLSCREEN_SELECT_TIME,0);
            }
        });
        mBinding.tvTimelineDate.setOnClickListener(view -> {
            if(null!=mMenuClickListener){
                mMenuClickListener.onRecordMenuClick(RecordMenuType.TYPE_FULLSCREEN_SELECT_DATE,0);
            }
        });
    }

    /**
     * Exposes the embedded ruler so the caller can drive it directly, since no code here
     * configures it.
     */
    public TimeRulerView getTimeRulerView() {
        return mBinding.trv;
    }

    /**
     * Each arrow is set on its own. A disabled arrow stays visible at 40% opacity, and as a
     * disabled view it does not fire its click listener.
     */
    public void updateNextPreEventEnable(final boolean preEnable,final boolean nextEnable){
        if(preEnable){
            mBinding.ivTimelineUp.setEnabled(true);
            mBinding.ivTimelineUp.setAlpha(1.0f);
        }else{
            mBinding.ivTimelineUp.setEnabled(false);
            mBinding.ivTimelineUp.setAlpha(0.4f);
        }
        if(nextEnable){
            mBinding.ivTimelineDown.setEnabled(true);
            mBinding.ivTimelineDown.setAlpha(1.0f);
        }else{
            mBinding.ivTimelineDown.setEnabled(false);
            mBinding.ivTimelineDown.setAlpha(0.4f);
        }
    }


    public void setDisplayTime(final String timeStr){
        // A null value shows a dash so the label is never blank, and the string is shown as given
        // with no formatting here.
        mBinding.tvTimelineTime.setText(timeStr == null ? "-" : timeStr);
    }

    public void setDisplayDate(final String dateStr) {
        mBinding.tvTimelineDate.setText(dateStr == null ? "-" : dateStr);
    }

    /**
     * Passes straight through to the page indicator, which scrolls to the selected dot.
     */
    public void updateIndicatorSelected(final int currentIndex,final int totalCount){
        mBinding.pageIndicator.updateIndicatorSelected(currentIndex, totalCount);
    }

    @Override
    protected int provideMenuLayoutId() {
        return R.layout.layout_menu_record_time_line_full_screen_timeruler;
    }

}
