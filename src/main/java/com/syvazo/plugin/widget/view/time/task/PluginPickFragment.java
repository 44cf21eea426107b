/*
 * Shows the devices of one category from the shared Info singleton as a selectable list and
 * reports choices back through a DataChangeListener. type selects the category: 0 for smart plugs,
 * 1 for tuya plugs and 2 for tuya blubs. initData builds one PluginPickModel row per device. A row
 * is marked chosen, with its enable flag, when its id appears in the PluginModel list passed to
 * newInstance. Row-level changes reach the caller in two ways: through the shared
 * pluginChangeLister, and through the item click handler, which edits that list. Both paths add
 * the fragment's type to each event.
 */
package com.syvazo.plugin.widget.view.time.task;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.customview.rv.BindMultiAdapter;
import com.syvazo.plugin.widget.customview.rv.OnBindItemClickListener;
import com.syvazo.plugin.widget.databinding.LayoutListBinding;
import com.syvazo.plugin.widget.model.EmptyViewModel;
import com.syvazo.plugin.widget.model.PluginModel;
import com.syvazo.plugin.widget.model.PluginPickModel;
import com.syvazo.plugin.widget.model.SmartPlugInfo;
import com.syvazo.plugin.widget.model.TuyaBlubInfo;
import com.syvazo.plugin.widget.model.TuyaPlugInfo;
import com.syvazo.plugin.widget.util.Info;
import com.syvazo.plugin.widget.util.Local;
import com.syvazo.plugin.widget.view.base.BaseFragment;

import java.util.ArrayList;

public class PluginPickFragment extends BaseFragment<LayoutListBinding> {

    private BindMultiAdapter<PluginPickModel> adapter;

    /**
     * Devices already attached to the task, taken from the "data" argument. Lookups use contains
     * and indexOf with a PluginModel built from an id alone, so they depend on PluginModel
     * equality matching on that id.
     */
    private ArrayList<PluginModel> pluginModels = new ArrayList<>();
    /**
     * Rows shown by the adapter. initData appends to this list and hands it to the adapter.
     */
    private ArrayList<PluginPickModel> models = new ArrayList<>();

    private PluginPickFragment.DataChangeListener dataChangeListener;
    /**
     * Category code, taken from the arguments in initData. A value other than 0, 1 or 2 builds no
     * rows, so the empty view is shown.
     */
    private int type;
    /**
     * Shared by every row. It forwards each row event to dataChangeListener and adds the
     * fragment's type, so the caller can tell categories apart. When no listener is set, events
     * are dropped.
     */
    private PluginPickModel.PluginChangeLister pluginChangeLister = new PluginPickModel.PluginChangeLister() {
        @Override
        public void onChange(String id, boolean enable) {
            if (dataChangeListener != null) {
                dataChangeListener.onChange(id, enable, type);
            }
        }

        @Override
        public void onDelete(String id) {
            if (dataChangeListener != null) {
                dataChangeListener.onDelete(id, type);
            }
        }

        @Override
        public void onAdd(String id, String name, boolean enable, boolean isOn, boolean isAskPlug, String stype, int dtype, String sendid) {
            if (dataChangeListener != null) {
                dataChangeListener.onAdd(id, name, enable, type, isOn, isAskPlug, stype, dtype, sendid);
            }
        }
    };

    public static PluginPickFragment newInstance(ArrayList<PluginModel> pluginModels, int type) {
        PluginPickFragment f = new PluginPickFragment();
        Bundle b = new Bundle();
        b.putSerializable("data", pluginModels);
        b.putInt("type", type);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void toBack() {
        removeSelf();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.smartCommonBar.smartCommonBarTitle.setLocalText(getResources().getString(R.string.smart_task));

        mBinding.smartCommonBar.smartCommonBarBack.setOnClickListener(v -> {
            toBack();
        });

        adapter = new BindMultiAdapter<>();
        mBinding.rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mBinding.rv.setAdapter(adapter);

        adapter.setEmptyView(new EmptyViewModel(getContext(), Local.s(getResources().getString(R.string.smart_ai_no_plugin_tips))).getEmptyView());

        adapter.setOnBindItemClickListener(new OnBindItemClickListener() {
            // Only acts on devices already in pluginModels, so taps on other rows change nothing
            // here. If the row is no longer chosen, the device is removed from the list and
            // onDelete is sent. Otherwise the stored on state is copied from the row's enable
            // flag, and onChange reports that value.
            @Override
            public void onItemClick(View v, int position, Object model) {
                PluginPickModel pickModel = (PluginPickModel) model;
                if (pluginModels.contains(new PluginModel(pickModel.getId()))) {
                    int index = pluginModels.indexOf(new PluginModel(pickModel.getId()));
                    PluginModel pluginModel = pluginModels.get(index);
                    if (!pickModel.isHasChosen()) {
                        pluginModels.remove(pluginModel);
                        if (dataChangeListener != null) {
                            dataChangeListener.onDelete(pickModel.getId(), type);
                        }
                    } else {
                        pluginModel.setOn(pickModel.isEnable());
                        if (dataChangeListener != null) {
                            dataChangeListener.onChange(pickModel.getId(), pluginModel.isOn(), type);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // The argument was stored with putSerializable as an ArrayList, so it is cast back to that
        // type.
        pluginModels = (ArrayList<PluginModel>) getArguments().getSerializable("data");
        type = getArguments().getInt("type");

        // The three branches differ only in which Info list they read and which fields they copy.
        // Only smart plugs also carry askPlug, dtype, stype and sendid into the row.
        if (type == 0) {
            for (int i = 0; i < Info.getInstance().getSmart_plug().size(); i++) {
                boolean ishasChoose = false;
                boolean enable = false;
                SmartPlugInfo info = Info.getInstance().getSmart_plug().get(i);
                PluginModel tmp = new PluginModel(info.getId());
                if (pluginModels.contains(tmp)) {
                    ishasChoose = true;
                    // The enable flag comes from the task's saved entry, while the on state set
                    // below comes from the device's current info.
                    enable = pluginModels.get(pluginModels.indexOf(tmp)).isEnabel();
                }
                models.add(new PluginPickModel(info.getId(), info.getName(), enable).setHasChosen(ishasChoose).setOn(info.isOn()).setAskPlug(info.isAskPlug()).setDtype(info.getDtype()).setStype(info.getStype()).setSendid(info.getSendid()).setPluginChangeLister(pluginChangeLister));
            }
        } else if (type == 1) {
            for (int i = 0; i < Info.getInstance().getTuya_plug().size(); i++) {
                boolean ishasChoose = false;
                boolean enable = false;
                TuyaPlugInfo info = Info.getInstance().getTuya_plug().get(i);
                PluginModel tmp = new PluginModel(info.getId());
                if (pluginModels.contains(tmp)) {
                    ishasChoose = true;
                    enable = pluginModels.get(pluginModels.indexOf(tmp)).isEnabel();
                }
                models.add(new PluginPickModel(info.getId(), info.getName(), enable).setHasChosen(ishasChoose).setOn(info.isOn()).setPluginChangeLister(pluginChangeLister));
            }
        } else if (type == 2) {
            for (int i = 0; i < Info.getInstance().getTuya_blub().size(); i++) {
                boolean ishasChoose = false;
                boolean enable = false;
                TuyaBlubInfo info = Info.getInstance().getTuya_blub().get(i);
                PluginModel tmp = new PluginModel(info.getId());
                if (pluginModels.contains(tmp)) {
                    ishasChoose = true;
                    enable = pluginModels.get(pluginModels.indexOf(tmp)).isEnabel();
                }
                models.add(new PluginPickModel(info.getId(), info.getName(), enable).setHasChosen(ishasChoose).setOn(info.isOn()).setPluginChangeLister(pluginChangeLister));
            }
        }

        // Replaces the adapter's data with the rows built above and refreshes the whole list.
        adapter.setNewData(models);
        adapter.notifyDataSetChanged();
    }

    public PluginPickFragment.DataChangeListener getDataChangeListener() {
        return dataChangeListener;
    }

    public void setDataChangeListener(PluginPickFragment.DataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    interface DataChangeListener {
        void onDelete(String id, int type);

        void onChange(String id, boolean enable, int type);

        /**
         * Takes the full set of device fields, so the caller can create a new entry without
         * looking the device up again.
         */
        void onAdd(String id, String name, boolean enable, int type, boolean isOn, boolean isAskPlug, String stype, int dtype, String sendid);
    }

}
