/*
 * Half-screen variant of the timeline menu. It supplies its own layout and fills a camera-name
 * label, showing a null name as an empty label. It also keeps that label visible whenever the base
 * menu refreshes its views by state.
 */
package com.syvazo.ui.timeruler.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syvazo.dinnet.databinding.LayoutMenuRecordTimeLineHalfScreenBinding;
import com.iget.m5.R;

public class RecordTimeLineHalfScreenMenuView extends RecordTimeLineBaseMenuView<LayoutMenuRecordTimeLineHalfScreenBinding>{
    public RecordTimeLineHalfScreenMenuView(Context context) {
        this(context,null);
    }

    public RecordTimeLineHalfScreenMenuView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RecordTimeLineHalfScreenMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected int provideMenuLayoutId() {
        return R.layout.layout_menu_record_time_line_half_screen;
    }

    @Override
    public void setFocusedIpcName(String selectedIpcName) {
        mBinding.tvIpcName.setText(selectedIpcName == null ? "" : selectedIpcName);
    }

    @Override
    protected void onBeforeUpdateViewByState() {
        super.onBeforeUpdateViewByState();
        mBinding.tvIpcName.setVisibility(View.VISIBLE);
    }
}
