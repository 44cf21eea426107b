/*
 * Holds the title text view of a panel section header, looked up once by id so the adapter can set
 * the header text.
 */
package com.syvazo.model.panel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class MainPanelHeaderViewHolder extends RecyclerView.ViewHolder {

    public LocalTextView mTitle;

    public MainPanelHeaderViewHolder(View itemView) {
        super(itemView);
        mTitle = itemView.findViewById(R.id.header_item_text);
    }
}
