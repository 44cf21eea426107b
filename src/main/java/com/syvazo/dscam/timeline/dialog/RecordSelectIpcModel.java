/*
 * Adapter row model for one IPC entry that reads and writes the selection straight on the wrapped
 * RecordSelectIpcBean. This way the dialog's bean list and the shown rows share one state. convert
 * fills the checkbox and the name of a bound row.
 */
package com.syvazo.dscam.timeline.dialog;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.dinnet.databinding.ItemTimelineSelectIpcBinding;
import com.syvazo.ui.rv.BaseBindModel;
import com.iget.m5.R;

public class RecordSelectIpcModel implements BaseBindModel<ItemTimelineSelectIpcBinding> {

    private final RecordSelectIpcBean data;

    public RecordSelectIpcModel(final RecordSelectIpcBean data) {
        this.data = data;
    }

    /**
     * Returns the new state after flipping it.
     */
    public boolean toggleSelected() {
        data.setSelected(!data.isSelected());
        return data.isSelected();
    }

    public void setSelected(final boolean isSelected) {
        data.setSelected(isSelected);
    }

    public boolean isSelected() {
        return data.isSelected();
    }

    public String getIpcId() {
        return data.getIpcId();
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_timeline_select_ipc;
    }

    @Override
    public void onDo(View v) {

    }

    @Override
    public void convert(BaseViewHolder helper, ItemTimelineSelectIpcBinding binding) {
        binding.cbSelect.setChecked(data.isSelected());

        String itemName = data.getIpcName();
        // An empty or null name falls back to the id, and a null id falls back to empty text.
        if (TextUtils.isEmpty(itemName)) {
            itemName = data.getIpcId();
        }
        binding.tvIpcName.setText(itemName == null ? "" : itemName);
    }
}
