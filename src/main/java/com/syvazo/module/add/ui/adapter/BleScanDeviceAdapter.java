/*
 * Shows the caller's list of scanned devices in a RecyclerView, reading that list directly each
 * time a row is bound or tapped. Only entries of normal type get an enabled connect button. A tap
 * reports the entry at the row's current position, not the position the row had when it was bound.
 */
package com.syvazo.module.add.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.model.BleDeviceSimpleEntry;
import com.iget.m5.R;

import java.util.ArrayList;

/**
 * The devices found by a Bluetooth scan: one row a device with its short name and a connect
 * button that hands the entry and its position to the listener.
 */
public class BleScanDeviceAdapter extends RecyclerView.Adapter<BleScanDeviceAdapter.ViewHolder> {

    public interface OnItemClick {
        void connect(BleDeviceSimpleEntry bleDeviceSimpleEntry, int position);
    }

    /**
     * The list is not copied, so the caller must call the adapter's notify methods after changing
     * it.
     */
    private final ArrayList<BleDeviceSimpleEntry> mData;
    private OnItemClick mOnItemClick;

    public BleScanDeviceAdapter(ArrayList<BleDeviceSimpleEntry> data) {
        this.mData = data;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.mOnItemClick = onItemClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ble_scan_device_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BleDeviceSimpleEntry entry = mData.get(position);
        holder.name.setText(entry.getSimpleName());
        // Any type other than BLE_DEVICE_STATUS_NORMAL disables the button, so such a device is
        // listed but cannot be connected from its row.
        holder.connect.setEnabled(entry.getType() == BleDeviceSimpleEntry.BLE_DEVICE_STATUS_NORMAL);
        holder.connect.setOnClickListener(v -> {
            // The position is read at tap time because rows may have moved since binding.
            // NO_POSITION, for a row being removed or not yet laid out, drops the tap.
            int index = holder.getAdapterPosition();
            if (mOnItemClick != null && index != RecyclerView.NO_POSITION) {
                mOnItemClick.connect(mData.get(index), index);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView connect;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.ble_device_name);
            connect = itemView.findViewById(R.id.ble_device_connect);
        }
    }
}
