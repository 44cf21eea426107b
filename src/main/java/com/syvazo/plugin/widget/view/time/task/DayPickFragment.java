/*
 * Edits a weekly repeat pattern as a list of seven 0/1 flags, one per weekday from Sunday to
 * Saturday, and returns the list when the view is destroyed. newInstance stores the list as an
 * argument, and initData uses it as the working list. Each of the seven rows toggles the flag at
 * its own index and swaps its button image. onDestroyView passes that same list to the
 * DaysChangeListener.
 */
package com.syvazo.plugin.widget.view.time.task;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.databinding.LayoutTimeTaskSetDayBinding;
import com.syvazo.plugin.widget.view.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class DayPickFragment extends BaseFragment<LayoutTimeTaskSetDayBinding> {

    /**
     * Holds the flags: index 0 is Sunday and index 6 is Saturday. 1 means selected, and any other
     * value is shown as unselected.
     */
    private ArrayList<Integer> days = new ArrayList<>();
    private List<ImageView> btns = new ArrayList<>();

    private List<View> views = new ArrayList<>();

    private DaysChangeListener daysChangeListener;

    public static DayPickFragment newInstance(ArrayList<Integer> data) {
        DayPickFragment f = new DayPickFragment();
        Bundle b = new Bundle();
        b.putIntegerArrayList("data", data);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onEnterFragment() {
        super.onEnterFragment();
    }

    @Override
    public void onDestroyView() {
        if (daysChangeListener != null) {
            daysChangeListener.onChange(days);
        }

        daysChangeListener = null;
        super.onDestroyView();
    }

    public void toBack() {
        removeSelf();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_time_task_set_day;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.smartCommonBar.smartCommonBarTitle.setLocalText(getResources().getString(R.string.smart_repeat));

        mBinding.tvDay1.setLocalText("Every Sunday");
        mBinding.tvDay2.setLocalText("Every Monday");
        mBinding.tvDay3.setLocalText("Every Tuesday");
        mBinding.tvDay4.setLocalText("Every Wednesday");
        mBinding.tvDay5.setLocalText("Every Thursday");
        mBinding.tvDay6.setLocalText("Every Friday");
        mBinding.tvDay7.setLocalText("Every Saturday");
        mBinding.smartCommonBar.smartCommonBarBack.setOnClickListener(v -> {
            toBack();
        });

        btns.add(mBinding.btn1);
        btns.add(mBinding.btn2);
        btns.add(mBinding.btn3);
        btns.add(mBinding.btn4);
        btns.add(mBinding.btn5);
        btns.add(mBinding.btn6);
        btns.add(mBinding.btn7);

        views.add(mBinding.rl1);
        views.add(mBinding.rl2);
        views.add(mBinding.rl3);
        views.add(mBinding.rl4);
        views.add(mBinding.rl5);
        views.add(mBinding.rl6);
        views.add(mBinding.rl7);

        // views, btns and the day labels are all in Sunday-to-Saturday order, so pos selects the
        // same weekday in each.
        for (int i = 0; i < views.size(); i++) {
            int pos = i;
            views.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any value other than 1 becomes 1. For example, [0,1,0,0,0,0,1] (Monday and
                    // Saturday) becomes [1,1,0,0,0,0,1] after tapping the Sunday row, and a second
                    // tap sets it back to 0.
                    days.set(pos, days.get(pos) == 1 ? 0 : 1);
                    changeBtnRes(btns.get(pos), days.get(pos) == 1);
                }
            });
        }
    }

    @Override
    public void initData() {
        // The argument list must have at least as many entries as there are rows: a tap calls
        // set(pos), and the loop below calls btns.get(i) for each entry.
        days = getArguments().getIntegerArrayList("data");

        // Only sets the selected image. Unselected rows keep the image they start with in the
        // layout.
        for (int i = 0; i < days.size(); i++) {
            if (days.get(i) == 1) {
                changeBtnRes(btns.get(i), true);
            }
        }
    }

    private void changeBtnRes(ImageView view, boolean isChoose) {
        if (!isChoose) {
            view.setImageResource(R.drawable.choose_nor);
        } else {
            view.setImageResource(R.drawable.choose_sel);
        }
    }

    public DaysChangeListener getDaysChangeListener() {
        return daysChangeListener;
    }

    public void setDaysChangeListener(DaysChangeListener daysChangeListener) {
        this.daysChangeListener = daysChangeListener;
    }

    interface DaysChangeListener {
        void onChange(ArrayList<Integer> days);
    }
}
