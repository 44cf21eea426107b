/*
 * Shows IPC camera devices one per row, binding each holder with its position and the Device at
 * that position.
 */
package com.syvazo.module.main.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.dincore.common.Device;
import com.syvazo.model.panel.MainPanelIpcItemViewHolder;
import com.iget.m5.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.ArrayList;

/**
 * @ClassName MainPanelIpcSection
 * @Description 主页Panel分区 - “IPC”相关分区
 */
public class MainPanelIpcSection extends MainPanelBaseSection<Device> {

  /**
   * 当前分区的行展示个数
   */
  private final int ROW_ITEM_COUNT = 1;

  public MainPanelIpcSection(Context context, String tittle, ArrayList<Device> datas) {
    super(context, SectionParameters.builder()
        .itemResourceId(R.layout.main_section_panel_item_ipc)
        .headerResourceId(R.layout.main_section_panel_item_header)
        .build(), tittle, datas);
  }

  @Override
  public int getRowItemCount() {
    // With one item per row the base never pads, so getContentItemsTotal equals mData.size() and
    // every bound position indexes a real device.
    return ROW_ITEM_COUNT;
  }

  @Override
  public RecyclerView.ViewHolder getItemViewHolder(View view) {
    return new MainPanelIpcItemViewHolder(view);
  }

  @Override
  public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    MainPanelIpcItemViewHolder itemHolder = (MainPanelIpcItemViewHolder) holder;
    itemHolder.bindCurrentIndex(position);
    itemHolder.setIpcData(mData.get(position));
  }
}
