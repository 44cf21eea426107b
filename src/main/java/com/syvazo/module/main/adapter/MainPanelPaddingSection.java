package com.syvazo.module.main.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.iget.m5.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

/**
 * @ClassName MainPanelPaddingSection
 * @Description 主页Panel分区 - 底部留白: one empty row, so the last section can scroll above the bottom sheet.
 */
public class MainPanelPaddingSection extends StatelessSection {

  public MainPanelPaddingSection() {
    super(SectionParameters.builder()
        .itemResourceId(R.layout.main_section_panel_item_padding)
        .build());
  }

  @Override
  public int getContentItemsTotal() {
    return 1;
  }

  @Override
  public RecyclerView.ViewHolder getItemViewHolder(View view) {
    return new RecyclerView.ViewHolder(view) {
    };
  }

  @Override
  public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
  }
}
