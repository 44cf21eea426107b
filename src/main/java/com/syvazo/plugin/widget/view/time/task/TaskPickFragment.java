/*
 * Lets the user choose what a timed task does, as a list whose first row sets a security-status
 * command and whose further rows, one per plug type enabled in the widget config, each open a
 * picker for plugins of that type. The task model arrives as a serialized argument and is read in
 * initData. The two child-fragment listeners then edit it in place, flip each row's hasPlugin flag
 * and refresh the adapter. Row 0 always stands for the security status, so the listeners reach it
 * by index and reach plugin rows by their type. When the view is destroyed, the edited model is
 * handed to the registered change listener.
 */
package com.syvazo.plugin.widget.view.time.task;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.WidgetConfig;
import com.syvazo.plugin.widget.customview.rv.BindMultiAdapter;
import com.syvazo.plugin.widget.customview.rv.OnBindItemClickListener;
import com.syvazo.plugin.widget.databinding.LayoutListBinding;
import com.syvazo.plugin.widget.model.PluginModel;
import com.syvazo.plugin.widget.model.TaskPickModel;
import com.syvazo.plugin.widget.model.TimeTaskModel;
import com.syvazo.plugin.widget.util.Info;
import com.syvazo.plugin.widget.util.Util;
import com.syvazo.plugin.widget.view.base.BaseFragment;

import java.util.ArrayList;

public class TaskPickFragment extends BaseFragment<LayoutListBinding> {

    private BindMultiAdapter<TaskPickModel> adapter;
    /**
     * The task being edited; every listener below mutates this one instance, which is later passed
     * to timeTaskChangeListener.
     */
    private TimeTaskModel timeTaskModel;
    private TimeTaskChangeListener timeTaskChangeListener;
    /**
     * Rows shown by the adapter; row 0 is the security-status row added first in initData, and
     * plugin rows follow in config order.
     */
    private ArrayList<TaskPickModel> models = new ArrayList<TaskPickModel>();

    /**
     * Receives the security-status choice and applies it to the task.
     */
    private SecurityStatusFragment.DataChangeListener securityStatusListener = new SecurityStatusFragment.DataChangeListener() {
        @Override
        public void onChange(String arm) {
            // The command is stored on the task and also mirrored as a plugin entry under the
            // fixed id, so it shows up among the task's plugins. The entry is appended the first
            // time and updated in place after that.
            timeTaskModel.setCmd(arm);
            models.get(0).setHasPlugin(true);

            // The lookup uses indexOf on a probe PluginModel, so what counts as a match depends on
            // PluginModel.equals.
            int index = timeTaskModel.getPlugins().indexOf(new PluginModel("JSIJFIAFJAFJI"));
            if (index < 0) {
                timeTaskModel.getPlugins().add(getArmStatusModel(arm));
            } else {
                timeTaskModel.getPlugins().get(index).setResId(getResId(arm)).setId("JSIJFIAFJAFJI").setName(getName(arm));
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onDelete() {
            // An empty command is what initData tests for, so an unmarked row 0 and a cleared
            // command stay consistent.
            timeTaskModel.setCmd("");
            models.get(0).setHasPlugin(false);

            int index = timeTaskModel.getPlugins().indexOf(new PluginModel("JSIJFIAFJAFJI"));
            if (index > -1) {
                timeTaskModel.getPlugins().remove(index);
            }
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Applies edits made in the plugin picker to the task's plugin list.
     */
    private PluginPickFragment.DataChangeListener pluginPickListener = new PluginPickFragment.DataChangeListener() {
        @Override
        public void onChange(String id, boolean enable, int pluginType) {
            // 编辑某个plugin之后返回
            int index = timeTaskModel.getPlugins().indexOf(new PluginModel(id));
            // The icon is recomputed from the type code and the new enabled state, so it follows
            // the toggle.
            timeTaskModel.getPlugins().get(index).setEnabel(enable).setResId(Util.getResIdSmart(Util.getCode(pluginType), enable));
        }

        @Override
        public void onDelete(String id, int pluginType) {
            // 有可能是删除
            int index = timeTaskModel.getPlugins().indexOf(new PluginModel(id));
            if (index < 0) return;

            timeTaskModel.getPlugins().remove(index);

            // 判断是否删除该类型的插座
            boolean isHasSmartPlugin = false;
            // After removal, the row keeps its mark only if another plugin with the same type code
            // remains. For example, deleting one of two smart plugs leaves the row marked, while
            // deleting the last one clears it.
            for (int i = 0; i < timeTaskModel.getPlugins().size(); i++) {
                if (timeTaskModel.getPlugins().get(i).getCode().equals(Util.getCode(pluginType))) {
                    isHasSmartPlugin = true;
                    break;
                }
            }

            // The row for a plugin type is looked up by its type, after the security-status row
            // at 0.
            setRowHasPlugin(pluginType, isHasSmartPlugin);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onAdd(String id, String name, boolean enable, int pluginType, boolean isOn, boolean isAskPlug, String stype, int dtype, String sendID) {
            // 有可能是添加
            setRowHasPlugin(pluginType, true);
            // The new entry's code is derived from pluginType, which is the same code that
            // onDelete and initData later match on.
            timeTaskModel.getPlugins().add(new PluginModel(id).setCode(Util.getCode(pluginType)).setName(name).setEnabel(enable).setResId(Util.getResIdSmart(Util.getCode(pluginType), enable)).setAskPlug(isAskPlug) .setStype(stype).setSendid(sendID).setDtype(dtype));
            setRowHasPlugin(pluginType, true);
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Stores the model under "data", which initData reads back.
     */
    public static TaskPickFragment newInstance(TimeTaskModel timeTaskModel) {
        TaskPickFragment fragment = new TaskPickFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", timeTaskModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reports the edited task before the view is torn down.
     */
    @Override
    public void onDestroyView() {
        if (timeTaskChangeListener != null) {
            timeTaskChangeListener.onChange(timeTaskModel);
        }
        super.onDestroyView();
    }

    public void toBack() {
        removeSelf();
    }

    /**
     * Starts at 1 to skip the security-status row and updates only the first row with that type.
     * If the type's row was not added because config disabled it, nothing changes.
     */
    private void setRowHasPlugin(int pluginType, boolean hasPlugin) {
        for (int i = 1; i < models.size(); i++) {
            if (models.get(i).getPluginType() == pluginType) {
                models.get(i).setHasPlugin(hasPlugin);
                return;
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.smartCommonBar.smartCommonBarTitle.setLocalText(getResources().getString(R.string.smart_task));
        mBinding.smartCommonBar.smartCommonBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toBack();
            }
        });

        // Position 0 opens the security-status editor with the current command. Any other position
        // opens the plugin picker for that row's type with the task's plugin list.
        adapter = new BindMultiAdapter<TaskPickModel>();
        adapter.setOnBindItemClickListener(new OnBindItemClickListener() {
            @Override
            public void onItemClick(View v, int position, Object o) {
                if (position == 0) {
                    SecurityStatusFragment fragment = SecurityStatusFragment.newInstance(timeTaskModel.getCmd());
                    fragment.setDataChangeListener(securityStatusListener);
                    getDelegateActivity().addCommonFragment(fragment);
                } else {
                    TaskPickModel model = (TaskPickModel) o;
                    PluginPickFragment fragment = PluginPickFragment.newInstance(timeTaskModel.getPlugins(), model.getPluginType());
                    fragment.setDataChangeListener(pluginPickListener);
                    getDelegateActivity().addCommonFragment(fragment);
                }
            }
        });
        mBinding.rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mBinding.rv.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Reads the model stored by newInstance; the method also calls adapter.setNewData, so it
        // expects initView to have created the adapter already.
        timeTaskModel = (TimeTaskModel) getArguments().getSerializable("data");

        // Row 0 is marked when the task already has a command. The command must not be null, since
        // equals is called on it.
        models.add(new TaskPickModel().setName(getString(R.string.smart_security_status)).setHasPlugin(!timeTaskModel.getCmd().equals("")).setResId(R.drawable.icon_plugin_automate_task_edit_content_status));

        // Each flag is set when at least one existing plugin carries the matching type code, and
        // it marks the corresponding row below.
        boolean isHasSmartPlugin = false, isHasTuyaPlugin = false, isHasTuyaBulb = false;
        for (int i = 0; i < timeTaskModel.getPlugins().size(); i++) {
            switch (timeTaskModel.getPlugins().get(i).getCode()) {
                case "smartPlug":
                    isHasSmartPlugin = true;
                    break;
                case "switch":
                    isHasTuyaPlugin = true;
                    break;
                case "switch_led":
                    isHasTuyaBulb = true;
                    break;
            }
        }

        // Config decides which plugin rows exist. Their pluginType values 0, 1 and 2 are what the
        // pickers receive and what setRowHasPlugin matches.
        WidgetConfig.PlugSwitch switchConfig = Info.getInstance().getWidgetConfig(getDelegateActivity()).plugSwitch;
        if (switchConfig.smartPlugin)
            models.add(new TaskPickModel().setName(getString(R.string.smart_plugin_switch)).setHasPlugin(isHasSmartPlugin).setResId(R.drawable.icon_plugin_automate_task_edit_content_switch).setPluginType(0));
        if (switchConfig.tuyaplugin)
            models.add(new TaskPickModel().setName(getString(R.string.smart_plugin_tuya_switch)).setHasPlugin(isHasTuyaPlugin).setResId(R.drawable.icon_plugin_automate_task_edit_content_wifi_switch).setPluginType(1));
        if (switchConfig.tuyaBulb)
            models.add(new TaskPickModel().setName(getString(R.string.smart_plugin_tuya_bulb)).setHasPlugin(isHasTuyaBulb).setResId(R.drawable.icon_plugin_automate_task_edit_content_wifi_bulb).setPluginType(2));
        adapter.setNewData(models);
    }

    public void setTimeTaskChangeListener(TimeTaskChangeListener timeTaskChangeListener) {
        this.timeTaskChangeListener = timeTaskChangeListener;
    }

    /**
     * Callback that receives the edited task when this screen's view is destroyed.
     */
    interface TimeTaskChangeListener {
        void onChange(TimeTaskModel timeTaskModel);
    }

    /**
     * Default falls through to TASK_ARM, so any unknown command yields the arm entry. A null
     * command throws, as a String switch on null does.
     */
    private PluginModel getArmStatusModel(String cmd) {
        switch (cmd) {
            default:
            case "TASK_ARM":
                return new PluginModel(R.drawable.icon_plugin_automate_task_list_arm, getResources().getString(R.string.smart_arm)).setId("JSIJFIAFJAFJI");
            case "TASK_HOMEARM":
                return new PluginModel(R.drawable.icon_plugin_automate_task_list_homearm, getResources().getString(R.string.smart_homearm)).setId("JSIJFIAFJAFJI");
            case "TASK_DISARM":
                return new PluginModel(R.drawable.icon_plugin_automate_task_list_disarm, getResources().getString(R.string.smart_disarm)).setId("JSIJFIAFJAFJI");
        }
    }

    /**
     * Same command mapping as getArmStatusModel, returning only the display name.
     */
    private String getName(String cmd) {
        switch (cmd) {
            default:
            case "TASK_ARM":
                return getResources().getString(R.string.smart_arm);
            case "TASK_HOMEARM":
                return getResources().getString(R.string.smart_homearm);
            case "TASK_DISARM":
                return getResources().getString(R.string.smart_disarm);
        }
    }

    /**
     * Same command mapping as getArmStatusModel, returning only the icon resource.
     */
    private int getResId(String cmd) {
        switch (cmd) {
            default:
            case "TASK_ARM":
                return R.drawable.icon_plugin_automate_task_list_arm;
            case "TASK_HOMEARM":
                return R.drawable.icon_plugin_automate_task_list_homearm;
            case "TASK_DISARM":
                return R.drawable.icon_plugin_automate_task_list_disarm;
        }
    }
}
