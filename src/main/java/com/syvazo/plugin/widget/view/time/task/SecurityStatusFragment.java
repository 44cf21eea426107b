/*
 * Lets the user pick one of three security commands (arm, disarm or home arm), or none, and
 * reports the result when the view is destroyed. The command passed to newInstance is matched
 * against the cmds list to set the starting selection. Each tap on a row either selects that row
 * or, if it was already selected, clears the selection. onDestroyView then calls onChange with the
 * chosen command, or onDelete if nothing is selected.
 */
package com.syvazo.plugin.widget.view.time.task;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.databinding.LayoutSecurityStatusBinding;
import com.syvazo.plugin.widget.view.base.BaseFragment;

import java.util.ArrayList;

public class SecurityStatusFragment extends BaseFragment<LayoutSecurityStatusBinding> {

    private DataChangeListener dataChangeListener;

    /**
     * Index into cmds, or -1 for no selection. initView overwrites the starting value of 0 with
     * the argument's index.
     */
    private int choose = 0;

    /**
     * Command strings in row order, so index 0 is arm, 1 is disarm and 2 is home arm.
     */
    private ArrayList<String> cmds = new ArrayList<>();

    private ArrayList<View> views = new ArrayList<>();
    private ArrayList<ImageView> icons = new ArrayList<>();

    public static SecurityStatusFragment newInstance(String cmd) {
        SecurityStatusFragment f = new SecurityStatusFragment();
        Bundle b = new Bundle();
        b.putSerializable("cmd", cmd);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onDestroyView() {
        if (dataChangeListener != null) {
            if (choose > -1 && choose < 3) {
                dataChangeListener.onChange(cmds.get(choose));
            } else if (choose == -1) {
                dataChangeListener.onDelete();
            }
        }
        dataChangeListener = null;
        super.onDestroyView();
    }

    public void toBack() {
        removeSelf();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_security_status;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.smartCommonBar.smartCommonBarTitle.setLocalText(getResources().getString(R.string.smart_task));

        mBinding.smartCommonBar.smartCommonBarBack.setOnClickListener(v -> {
            toBack();
        });

        mBinding.securityStatus.lineHasMargin.setVisibility(View.GONE);
        mBinding.securityStatus.lineNoMargin.setVisibility(View.VISIBLE);
        mBinding.securityStatus.btn.setVisibility(View.VISIBLE);

        // The three rows reuse a layout whose text views are named plugin, on and off. Here they
        // are relabelled as arm, disarm and home arm, in the same order as cmds.
        mBinding.securityStatus.tvPlugin.setLocalText(getString(R.string.smart_arm));
        mBinding.securityStatus.tvPlugin.setTextColor(getResources().getColor(R.color.color_white_01));
        mBinding.securityStatus.tvOn.setLocalText(getString(R.string.smart_disarm));
        mBinding.securityStatus.tvOff.setLocalText(getString(R.string.smart_homearm));
        mBinding.securityStatus.tvOn.setTextAppearance(getContext(), R.style.TextFamilyBodyL);
        mBinding.securityStatus.tvOff.setTextAppearance(getContext(), R.style.TextFamilyBodyL);

        views.add(mBinding.securityStatus.rlPlugin);
        views.add(mBinding.securityStatus.rlOn);
        views.add(mBinding.securityStatus.rlOff);

        icons.add(mBinding.securityStatus.btn);
        icons.add(mBinding.securityStatus.btnOn);
        icons.add(mBinding.securityStatus.btnOff);

        for (int i = 0; i < views.size(); i++) {
            int pos = i;
            views.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the selected row clears the choice. For example, with cmd
                    // "TASK_DISARM", choose starts at 1. Tapping rlOn sets it to -1 and onDelete
                    // fires on teardown, while tapping rlOff sets it to 2.
                    choose = choose == pos ? -1 : pos;
                    changeViews(choose);
                }
            });
        }

        cmds.add("TASK_ARM");
        cmds.add("TASK_DISARM");
        cmds.add("TASK_HOMEARM");

        // Stored with putSerializable and read back here as a String. An unknown or missing
        // command gives -1, so no row is marked, and unless the user taps a row, teardown reports
        // onDelete.
        choose = cmds.indexOf(getArguments().getString("cmd"));
        if (choose > -1 && choose < 3) {
            changeViews(choose);
        }
    }

    /**
     * Resets every icon, then selects only the icon at index. An index outside the range, such as
     * -1, leaves all three unselected.
     */
    private void changeViews(int index) {
        for (int i = 0; i < views.size(); i++) {
            icons.get(i).setImageResource(R.drawable.choose_nor);
        }
        if (index > -1 && index < views.size()) {
            icons.get(index).setImageResource(R.drawable.choose_sel);
        }
    }

    @Override
    public void initData() {

    }

    public DataChangeListener getDataChangeListener() {
        return dataChangeListener;
    }

    public void setDataChangeListener(DataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    interface DataChangeListener {
        void onChange(String cmd);

        void onDelete();
    }
}
