/*
 * Shows which plugs and bulbs are linked to one security status, read-only, and opens an editor
 * for changing them. newInstance packs the linked list, the status and a task id into the
 * arguments. initView reads them and chooses between a no-device message, a not-set message with
 * Edit, or the list, and getData turns each AiFollowPluginInfo into an AiFollowPluginModel. Edits
 * come back through the editor's listener, which rebuilds hadSettedData and models and forwards
 * the result to the listener set on this fragment. Before each adapter update, sort regroups
 * models by device code.
 */
package com.syvazo.plugin.widget.view.ai.follow;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.customview.rv.BindMultiAdapter;
import com.syvazo.plugin.widget.customview.rv.decoration.ItemDividerDecoration;
import com.syvazo.plugin.widget.databinding.LayoutAiFollowPluginListBinding;
import com.syvazo.plugin.widget.model.AiFollowPluginInfo;
import com.syvazo.plugin.widget.model.AiFollowPluginModel;
import com.syvazo.util.DensityUtils;
import com.syvazo.plugin.widget.util.Info;
import com.syvazo.plugin.widget.util.Util;
import com.syvazo.plugin.widget.view.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class PluginListFragment extends BaseFragment<LayoutAiFollowPluginListBinding> {
    private BindMultiAdapter<AiFollowPluginModel> adapter;
    /**
     * True when Info reports at least one smart plug, Tuya plug or Tuya bulb; it decides whether
     * the no-device message is shown.
     */
    boolean isHasPlugin = false;
    /**
     * True when the passed-in linked list is non-null and non-empty.
     */
    boolean isSettingPlugin = false;
    /**
     * Linked entries from the "data" argument; it is refilled in place when edits return, and is
     * handed to the editor as its starting data.
     */
    private ArrayList<AiFollowPluginInfo> hadSettedData;
    /**
     * Outer listener told of edits; the editor's result refreshes this fragment's own list only
     * while this listener is set, and onDestroyView clears it.
     */
    private PluginListEditFragment.DataChangeListener dataChangeListener;
    /**
     * Display models built from hadSettedData and reordered by sort; this same list instance is
     * what the adapter receives.
     */
    private ArrayList<AiFollowPluginModel> models = new ArrayList<>();
    /**
     * Task id, first read from the arguments, then replaced by each id the editor reports.
     */
    private String mTaskId;

    /**
     * The list is stored with putSerializable, so the ArrayList and its AiFollowPluginInfo entries
     * must be serializable; the three keys match those read in initView and toEdit.
     */
    public static PluginListFragment newInstance(ArrayList<AiFollowPluginInfo> hadSetted, String securityStatus, String id) {
        PluginListFragment fragment = new PluginListFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("data", hadSetted);
        arguments.putString("securityStatus", securityStatus);
        arguments.putString("taskId", id);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_ai_follow_plugin_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.smartCommonBar.smartCommonBarTitle.setLocalText(Util.getSecurityStatusTranslater(getArguments().getString("securityStatus")));
        mBinding.tvDescripe.setLocalText(getResources().getString(R.string.smart_ai_no_set_ai_tips));
        mBinding.btnEdit.setLocalText(getResources().getString(R.string.smart_ai_edit));
        mBinding.line.setVisibility(View.GONE);
        mBinding.tvDescripe.setVisibility(View.VISIBLE);
        mTaskId = getArguments().getString("taskId");
        mBinding.btnEdit.setOnClickListener(v -> {
            toEdit();
        });
        mBinding.smartCommonBar.smartCommonBarBack.setOnClickListener(v -> {
            toBack();
        });
        adapter = new BindMultiAdapter<>();
        mBinding.rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mBinding.rv.setAdapter(adapter);
        Drawable drawable = new ColorDrawable(ContextCompat.getColor(getContext(), R.color.color_white_04));
        ItemDividerDecoration itemDividerDecoration = new ItemDividerDecoration(getContext(), LinearLayoutManager.VERTICAL, true, drawable);
        itemDividerDecoration.setHeight(DensityUtils.dp2px(getContext(), 1));
        mBinding.rv.addItemDecoration(itemDividerDecoration);
        // A non-empty list in any one of the three device groups is enough to count as having a
        // plugin.
        if (Info.getInstance().getSmart_plug().size() > 0 ||
                Info.getInstance().getTuya_plug().size() > 0 ||
                Info.getInstance().getTuya_blub().size() > 0
        ) {
            isHasPlugin = true;
        }

        // The cast expects the ArrayList written by newInstance; a null value leaves
        // isSettingPlugin false.
        hadSettedData = (ArrayList<AiFollowPluginInfo>) getArguments().getSerializable("data");
        if (hadSettedData != null && hadSettedData.size() > 0) {
            isSettingPlugin = true;
        }

        /*  判断界面的显示情况
         *
         * 1.  没有添加任何插座      显示： 没有添加设备的界面
         * 2.  没有设置联动的情况    显示：显示没有联动的界面 （显示Edit）
         * 3.  有设置联动的情况      显示： 显示插座列表
         *
         * */
        if (!isHasPlugin) {
            // No devices at all: show the no-plugin tip and hide Edit and the divider.
            mBinding.tvDescripe.setLocalText(getResources().getString(R.string.smart_ai_no_plugin_tips));
            mBinding.btnEdit.setVisibility(View.GONE);
            mBinding.line.setVisibility(View.GONE);
        } else if (!isSettingPlugin) {
            // Devices exist but none are linked: show the not-set tip and leave Edit visible.
            mBinding.tvDescripe.setLocalText(getResources().getString(R.string.smart_ai_no_set_ai_tips));
            mBinding.line.setVisibility(View.GONE);
        } else {
            // Linked entries exist: hide the tip and show the divider above the list.
            mBinding.tvDescripe.setVisibility(View.GONE);
            mBinding.line.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void onDestroyView() {
        // With the outer listener gone, an edit result that arrives after the view is destroyed is
        // neither forwarded nor used to rebuild the list.
        dataChangeListener = null;
        super.onDestroyView();
    }

    public void toBack() {
        removeSelf();
    }

    private void getData() {
        // Requires hadSettedData to be non-null, because the loop reads it without a check.
        for (int i = 0; i < hadSettedData.size(); i++) {
            AiFollowPluginInfo data = hadSettedData.get(i);

            // A blank name is replaced by one Util derives from the device id and code, and it is
            // written back into the info object itself.
            if (TextUtils.isEmpty(data.getName()) || data.getName().equals("")) {
                data.setName(Util.getName(data.getId(), data.getCode()));
            }
            // Each model copies the on-state, name, code and enabled flag of its entry.
            models.add(new AiFollowPluginModel(data.isOn(), data.getName(), data.getCode()).setEnable(data.isEnable()));
            //添加状态
        }

        // Visibility of the line and tip is set again here from the model count, whatever initView
        // chose from isHasPlugin.
        if (models.size() == 0) {
            mBinding.line.setVisibility(View.GONE);
            mBinding.tvDescripe.setVisibility(View.VISIBLE);
        } else {
            mBinding.line.setVisibility(View.VISIBLE);
            mBinding.tvDescripe.setVisibility(View.GONE);
        }

        sort();
    }

    public void toEdit() {

        // The editor receives the same hadSettedData list and the current task id, which an
        // earlier edit may already have replaced.
        PluginListEditFragment pluginListEditFragment = PluginListEditFragment.newInstance(hadSettedData, getArguments().getString("securityStatus"), mTaskId);
        pluginListEditFragment.setDataChangeListener(new PluginListEditFragment.DataChangeListener() {
            @Override
            public void onData(String id, String status, List<AiFollowPluginInfo> data) {
                // The task id is updated even when no outer listener is set.
                mTaskId = id;
                // The local list and views are rebuilt only while an outer listener is attached.
                if (dataChangeListener != null) {
                    dataChangeListener.onData(id, status, data);
                    // Clearing and then adding keeps the same list object, so the next editor
                    // opened from here starts from the updated entries.
                    hadSettedData.clear();
                    models.clear();
                    hadSettedData.addAll(data);
                    for (int i = 0; i < data.size(); i++) {
                        AiFollowPluginInfo pluginInfo = data.get(i);

                        if (TextUtils.isEmpty(pluginInfo.getName()) || pluginInfo.getName().equals("")) {
                            pluginInfo.setName(Util.getName(pluginInfo.getId(), pluginInfo.getCode()));
                        }
                        models.add(new AiFollowPluginModel(pluginInfo.isOn(), pluginInfo.getName(), pluginInfo.getCode()).setEnable(pluginInfo.isEnable()));
                        //添加状态
                    }
                    if (data.size() == 0) {
                        mBinding.line.setVisibility(View.GONE);
                        mBinding.tvDescripe.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.line.setVisibility(View.VISIBLE);
                        mBinding.tvDescripe.setVisibility(View.GONE);
                    }


                    sort();
                }
            }
        });
        // The editor is pushed on top through the host activity, and this fragment stays beneath
        // it.
        getDelegateActivity().addCommonFragment(pluginListEditFragment);


    }

    public PluginListEditFragment.DataChangeListener getDataChangeListener() {
        return dataChangeListener;
    }

    public void setDataChangeListener(PluginListEditFragment.DataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    /**
     * Groups models by code, with smart_plug first, then switch and switch_1, then switch_led, and
     * keeps the earlier order inside each group; codes matching none of these are left out. For
     * example, codes [switch_led, smart_plug, other, switch_1] become [smart_plug, switch_1,
     * switch_led].
     */
    private void sort() {
        ArrayList<AiFollowPluginModel> smart_plug = new ArrayList<>();
        ArrayList<AiFollowPluginModel> tuya_plug = new ArrayList<>();
        ArrayList<AiFollowPluginModel> tuya_blub = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            AiFollowPluginModel aiFollowPluginModel = models.get(i);
            switch (aiFollowPluginModel.getCode()) {
                case "smart_plug":
                    smart_plug.add(aiFollowPluginModel);
                    break;
                case "switch":
                case "switch_1":
                    tuya_plug.add(aiFollowPluginModel);
                    break;
                case "switch_led":
                    tuya_blub.add(aiFollowPluginModel);
                    break;
            }
        }

        // models is refilled in place, so the adapter is given the same list instance each time.
        models.clear();
        models.addAll(smart_plug);
        models.addAll(tuya_plug);
        models.addAll(tuya_blub);
        adapter.setNewData(models);

    }
}
