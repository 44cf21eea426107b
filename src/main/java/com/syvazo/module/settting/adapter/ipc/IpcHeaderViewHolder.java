/*
 * View holder for a camera section header: a title label and an optional right-hand icon with its
 * own click listener.
 */
package com.syvazo.module.settting.adapter.ipc;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class IpcHeaderViewHolder extends RecyclerView.ViewHolder {

    private LocalTextView mHeader;

    private ImageView mRightIcon;

    public IpcHeaderViewHolder(View itemView, boolean isShowHeader) {
        super(itemView);
        mHeader = itemView.findViewById(R.id.homarm_list_header_name);
        mRightIcon = itemView.findViewById(R.id.iv_right_icon);
        // Title visibility is fixed when the holder is created, and setHeader changes only the
        // text.
        mHeader.setVisibility(isShowHeader ? View.VISIBLE : View.GONE);
    }

    public void setHeader(String header) {
        mHeader.setLocalText(header);
    }

    public void setRightIconVisible(boolean visible) {
        mRightIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightIconRes(int iconResId) {
        // Setting an icon also makes it visible, so callers do not need a separate
        // setRightIconVisible(true).
        mRightIcon.setVisibility(View.VISIBLE);
        mRightIcon.setImageResource(iconResId);
    }

    public void setRightIconOnClickListener(View.OnClickListener l) {
        mRightIcon.setOnClickListener(l);
    }
}
