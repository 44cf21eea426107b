/*
 * Wraps a time picker in the animated menu base view with cancel and confirm buttons. Confirm
 * reads the hour, minute and second positions from the picker at click time and passes them to the
 * listener if one is set. Both buttons then hide the menu, and setup seeds the picker with a
 * starting time.
 */
package com.syvazo.ui.timeruler.menu;

import android.content.Context;
import android.util.AttributeSet;

import com.syvazo.dinnet.databinding.LayoutMenuRecordTimeLineFullScreenSelectTimeBinding;
import com.iget.m5.R;

public class RecordTimeLineFullScreenSelectTimeView extends RecordMeneAnimationBaseView<LayoutMenuRecordTimeLineFullScreenSelectTimeBinding>{
    private MenuSelectTimeView.OnTimePickListener mTimePickListener;

    public RecordTimeLineFullScreenSelectTimeView(Context context) {
        this(context,null);
    }

    public RecordTimeLineFullScreenSelectTimeView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RecordTimeLineFullScreenSelectTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        initListener();
    }

    private void initListener() {
        mBinding.btnCancal.setOnClickListener(view -> {
            hideMenuAnima(null);
        });
        // The positions are read at confirm time, so any scrolling since setup is included. With
        // no listener set, confirm behaves like cancel.
        mBinding.btnConfirm.setOnClickListener(view -> {
            if(null!=mTimePickListener){
                int hour = mBinding.selectTimeView.getHourPosition();
                int min = mBinding.selectTimeView.getMinPosition();
                int second = mBinding.selectTimeView.getSecondPosition();
                mTimePickListener.onTimePick(hour,min,second);
            }
            hideMenuAnima(null);
        });
    }

    /**
     * Passes the values straight to the inner picker without checking their range, so the caller
     * must supply values the picker accepts.
     */
    public void setup(int h,int m,int s){
        mBinding.selectTimeView.setup(h,m,s);
    }

    public void setTimePickListener(MenuSelectTimeView.OnTimePickListener timePickListener) {
        this.mTimePickListener = timePickListener;
    }

    @Override
    protected int provideMenuLayoutId() {
        return R.layout.layout_menu_record_time_line_full_screen_select_time;
    }
    
}
