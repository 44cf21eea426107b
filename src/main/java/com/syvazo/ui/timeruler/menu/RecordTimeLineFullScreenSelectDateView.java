/*
 * Wraps a date picker from the menu layout in the animated menu base view and passes each picked
 * date outward. The constructor calls init before mBinding is used, then hooks the inner picker so
 * a pick goes to the listener set here and the menu closes. setup passes a date configuration
 * straight to the inner picker.
 */
package com.syvazo.ui.timeruler.menu;

import android.content.Context;
import android.util.AttributeSet;

import com.syvazo.dinnet.databinding.LayoutMenuRecordTimeLineFullScreenSelectDateBinding;
import com.iget.m5.R;

public class RecordTimeLineFullScreenSelectDateView extends RecordMeneAnimationBaseView<LayoutMenuRecordTimeLineFullScreenSelectDateBinding> {
    private MenuSelectDateView.OnDateSelectedListener mOnDateSelectedListener;

    public RecordTimeLineFullScreenSelectDateView(Context context) {
        this(context,null);
    }

    public RecordTimeLineFullScreenSelectDateView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RecordTimeLineFullScreenSelectDateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        // The outer listener is read when a date is picked, not when this hook is installed, so
        // setOnDateSelectedListener can be called any time after construction.
        mBinding.selectDateView.setOnDateSelectedListener(new MenuSelectDateView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                if(null!=mOnDateSelectedListener){
                    mOnDateSelectedListener.onDateSelected(year,month,day);
                }
                // The menu hides whether or not an outer listener exists, so a pick always closes
                // it.
                hideMenuAnima(null);
            }
        });

    }

    public void setOnDateSelectedListener(MenuSelectDateView.OnDateSelectedListener onDateSelectedListener) {
        this.mOnDateSelectedListener = onDateSelectedListener;
    }

    /**
     * Call after construction, because the constructor is what wires mBinding to the inner picker.
     */
    public void setup(MenuSelectDateView.DateConfig config){
        mBinding.selectDateView.setConfig(config);
    }

    @Override
    protected int provideMenuLayoutId() {
        return R.layout.layout_menu_record_time_line_full_screen_select_date;
    }


}
