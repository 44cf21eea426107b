/*
 * Lets the user pick one of six fixed colours and edit a text label, then reports both back when
 * the view is torn down. The starting colour and label come in through newInstance arguments.
 * initView wires the six colour blocks to their tick views by position, and initData marks the
 * starting colour. Taps update colorStr and move the tick. onDestroyView sends the final colour
 * and label to a DataChangeListener set by the caller.
 */
package com.syvazo.plugin.widget.view.time.task;

import android.os.Bundle;
import android.view.View;

import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.databinding.LayoutTimeTaskSetColorBinding;
import com.syvazo.plugin.widget.util.Local;
import com.syvazo.plugin.widget.view.base.BaseFragment;

import java.util.ArrayList;

public class ColorPickFragment extends BaseFragment<LayoutTimeTaskSetColorBinding> {

    /**
     * Colour blocks in the same order as colors, so index i of blocks, btnSels and colors all mean
     * the same swatch.
     */
    private ArrayList<View> blocks = new ArrayList<>();

    /**
     * Tick views, one per block. changeBlockColor shows exactly one of them.
     */
    private ArrayList<View> btnSels = new ArrayList<>();

    private String[] colors = new String[]{"#EF6F5A", "#28B87E", "#B586B1", "#F5A623", "#5BABDC", "#A79C94"};

    /**
     * Colour reported on teardown. It changes only in initData and when a block is tapped.
     */
    private String colorStr;
    private String name;

    private ColorPickFragment.DataChangeListener dataChangeListener;

    public static ColorPickFragment newInstance(String colorStr, String name) {
        ColorPickFragment f = new ColorPickFragment();
        Bundle b = new Bundle();
        b.putString("color", colorStr);
        b.putString("name", name);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onDestroyView() {
        if (dataChangeListener != null) {
            name = mBinding.tvLabel.getText().toString();
            if (name.equals("")) {
                name = getResources().getString(R.string.smart_time_task);
            }
            dataChangeListener.onChange(colorStr, name);
        }
        dataChangeListener = null;
        toCloseInput();
        super.onDestroyView();
    }

    public void toBack() {
        removeSelf();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_time_task_set_color;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.smartCommonBar.smartCommonBarTitle.setLocalText(getResources().getString(R.string.smart_label));
        mBinding.tvTip.setLocalText(getResources().getString(R.string.smart_set_color_tip));

        mBinding.smartCommonBar.smartCommonBarBack.setOnClickListener(v -> {
            toBack();
        });

        blocks.add(mBinding.color1);
        blocks.add(mBinding.color2);
        blocks.add(mBinding.color3);
        blocks.add(mBinding.color4);
        blocks.add(mBinding.color5);
        blocks.add(mBinding.color6);

        btnSels.add(mBinding.btnSel1);
        btnSels.add(mBinding.btnSel2);
        btnSels.add(mBinding.btnSel3);
        btnSels.add(mBinding.btnSel4);
        btnSels.add(mBinding.btnSel5);
        btnSels.add(mBinding.btnSel6);

        for (int i = 0; i < blocks.size(); i++) {
            // Copies i into a final local so each click handler keeps its own index.
            int pos = i;
            blocks.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeBlockColor(pos);
                    colorStr = colors[pos];
                }
            });
        }

        // Clears only the label. onDestroyView later turns an empty label into the default text.
        mBinding.btnDelete.setOnClickListener(v -> {
            name = "";
            mBinding.tvLabel.setText(name);
        });
    }

    @Override
    public void initData() {
        colorStr = getArguments().getString("color");
        name = getArguments().getString("name");

        mBinding.tvLabel.setText(Local.s(name));

        changeBlockColor(getIndexOfColor(colorStr));
    }

    /**
     * Matches exactly and is case-sensitive. For example, "#28B87E" gives 1, while "#28b87e" finds
     * nothing and falls back to 0.
     */
    private int getIndexOfColor(String color) {
        for (int i = 0; i < colors.length; i++) {
            if (color.equals(colors[i])) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Hides every tick, then shows only the one at index, so at most one swatch looks selected.
     */
    private void changeBlockColor(int index) {
        for (int i = 0; i < btnSels.size(); i++) {
            btnSels.get(i).setVisibility(View.GONE);
        }
        btnSels.get(index).setVisibility(View.VISIBLE);
    }

    public ColorPickFragment.DataChangeListener getDataChangeListener() {
        return dataChangeListener;
    }

    public void setDataChangeListener(ColorPickFragment.DataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    interface DataChangeListener {
        void onChange(String color_code, String label);
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        toOpenInput();
    }
}
