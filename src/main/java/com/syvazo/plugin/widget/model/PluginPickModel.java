/*
 * Row model for one plugin in a list where each row is set on, set off or left unchosen, drawn as
 * two radio-like images. convert paints the current state and wires the On and Off areas so each
 * tap moves the state and reports it to an optional PluginChangeLister as an add, a change or a
 * delete. The constructor seeds the state from enable, setHasChosen(false) forces NOT_CHOOSE, and
 * the remaining fields are passed to onAdd unchanged.
 */
package com.syvazo.plugin.widget.model;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.customview.rv.BaseBindModel;
import com.syvazo.plugin.widget.databinding.ItemTimeTaskPluginEditBinding;

public class PluginPickModel implements BaseBindModel<ItemTimeTaskPluginEditBinding> {
    private String id;
    private String name;
    private boolean isHasChosen = false;
    private boolean enable;
    private boolean isOn = false;

    public boolean isHasChosen() {
        return isHasChosen;
    }

    /**
     * Only false touches the state; true leaves the ON or OFF set by the constructor, so this is
     * the way to start a row unchosen.
     */
    public PluginPickModel setHasChosen(boolean hasChosen) {
        isHasChosen = hasChosen;
        if (!hasChosen) {
            pluginStatus = PluginStatus.NOT_CHOOSE;
        }
        return this;
    }

    /**
     * Field initializers run before the constructor body, so the constructor's assignment always
     * replaces this NOT_CHOOSE default.
     */
    private PluginStatus pluginStatus = PluginStatus.NOT_CHOOSE;

    public PluginPickModel(String id, String name, boolean enable) {
        this.id = id;
        this.name = name;
        this.enable = enable;
        // Example: new PluginPickModel(id, name, false) starts in OFF, so the Off image shows
        // selected on first bind.
        pluginStatus = enable ? PluginStatus.ON : PluginStatus.OFF;
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_time_task_plugin_edit;
    }

    @Override
    public boolean onDo(View v) {
        return false;
    }

    @Override
    public void convert(BaseViewHolder holder, ItemTimeTaskPluginEditBinding binding) {
        binding.tvPlugin.setLocalText(name);
        binding.tvOn.setLocalText("On");
        binding.tvOff.setLocalText("Off");
        switch (pluginStatus) {
            case ON:
                binding.btnOn.setImageResource(R.drawable.choose_sel);
                binding.btnOff.setImageResource(R.drawable.choose_nor);
                break;
            case OFF:
                binding.btnOn.setImageResource(R.drawable.choose_nor);
                binding.btnOff.setImageResource(R.drawable.choose_sel);
                break;
            case NOT_CHOOSE:
                binding.btnOn.setImageResource(R.drawable.choose_nor);
                binding.btnOff.setImageResource(R.drawable.choose_nor);
                break;
        }

        // From ON a tap clears the choice and reports a delete; from OFF it switches to ON and
        // reports a change; from NOT_CHOOSE it selects ON and reports an add. Images are updated
        // in place, and a missing listener skips only the callback, not the state change.
        binding.rlOn.setOnClickListener(v -> {
            switch (pluginStatus) {
                case ON:
                    pluginStatus = PluginStatus.NOT_CHOOSE;
                    binding.btnOn.setImageResource(R.drawable.choose_nor);
                    delete();
                    break;
                case OFF:
                    binding.btnOn.setImageResource(R.drawable.choose_sel);
                    binding.btnOff.setImageResource(R.drawable.choose_nor);
                    pluginStatus = PluginStatus.ON;
                    // enable is set before add or change so the listener receives the new value.
                    enable = true;
                    change();
                    break;
                case NOT_CHOOSE:
                    binding.btnOn.setImageResource(R.drawable.choose_sel);
                    binding.btnOff.setImageResource(R.drawable.choose_nor);
                    pluginStatus = PluginStatus.ON;
                    enable = true;
                    add();
                    break;
            }
        });
        // Mirrors the On handler: a second tap on Off clears the choice, a tap from ON switches to
        // OFF with a change, and a tap from NOT_CHOOSE selects OFF with an add.
        binding.rlOff.setOnClickListener(v -> {
            switch (pluginStatus) {
                case ON:
                    binding.btnOff.setImageResource(R.drawable.choose_sel);
                    binding.btnOn.setImageResource(R.drawable.choose_nor);
                    pluginStatus = PluginStatus.OFF;
                    enable = false;
                    change();
                    break;
                case OFF:
                    pluginStatus = PluginStatus.NOT_CHOOSE;
                    binding.btnOff.setImageResource(R.drawable.choose_nor);
                    delete();
                    break;
                case NOT_CHOOSE:
                    binding.btnOff.setImageResource(R.drawable.choose_sel);
                    binding.btnOn.setImageResource(R.drawable.choose_nor);
                    pluginStatus = PluginStatus.OFF;
                    enable = false;
                    add();
                    break;
            }
        });
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isEnable() {
        return enable;
    }

    public PluginChangeLister getPluginChangeLister() {
        return pluginChangeLister;
    }

    private int dtype;
    private String stype;

    private boolean isAskPlug;

    private PluginChangeLister pluginChangeLister;

    public PluginPickModel setPluginChangeLister(PluginChangeLister pluginChangeLister) {
        this.pluginChangeLister = pluginChangeLister;
        return this;
    }

    private void delete() {
        if (pluginChangeLister != null) {
            pluginChangeLister.onDelete(id);
        }
    }

    private void add() {
        if (pluginChangeLister != null) {
            // Sends every carried field, including isOn, which is set only through setOn and is
            // separate from the ON/OFF status.
            pluginChangeLister.onAdd(id, name, enable,isOn, isAskPlug, stype, dtype, sendid);
        }
    }

    private void change() {
        if (pluginChangeLister != null) {
            pluginChangeLister.onChange(id, enable);
        }
    }

    private String sendid;

    /**
     * NOT_CHOOSE is the one state that shows both images unselected and the one from which a tap
     * reports an add.
     */
    enum PluginStatus {
        ON,
        OFF,
        NOT_CHOOSE
    }

    public boolean isOn() {
        return isOn;
    }

    public PluginPickModel setOn(boolean on) {
        isOn = on;
        return this;
    }

    public boolean isAskPlug() {
        return isAskPlug;
    }

    public PluginPickModel setAskPlug(boolean askPlug) {
        isAskPlug = askPlug;
        return this;
    }

    public int getDtype() {
        return dtype;
    }

    public PluginPickModel setDtype(int dtype) {
        this.dtype = dtype;
        return this;
    }

    public String getStype() {
        return stype;
    }

    public PluginPickModel setStype(String stype) {
        this.stype = stype;
        return this;
    }

    public String getSendid() {
        return sendid;
    }

    public PluginPickModel setSendid(String sendid) {
        this.sendid = sendid;
        return this;
    }


    public interface PluginChangeLister {
        void onDelete(String id);

        void onAdd(String id, String name, boolean enable, boolean isOn, boolean isAskPlug, String stype, int dtype, String sendid);

        void onChange(String id, boolean enable);
    }
}
