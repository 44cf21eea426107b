/*
 * Shared base for panel sections that show a titled header above a grid of items backed by a list.
 * Each subclass says how many items fit in a row. The base pads the item count up to a full last
 * row, so subclass binders must treat positions at or beyond the data size as placeholders. The
 * base also binds the header title and holds the data, the context and the item-click listener.
 */
package com.syvazo.module.main.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.model.panel.MainPanelHeaderViewHolder;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.ArrayList;

/**
 * @ClassName MainPanelBaseSection
 * @Description Panel分区的基类
 */
public abstract class MainPanelBaseSection<D> extends StatelessSection {

  protected final String TAG = getClass().getSimpleName();

  /**
   * Context
   */
  protected Context mContext;

  /**
   * 当前分区显示的数据
   */
  protected ArrayList<D> mData;

  /**
   * 标题的文本内容
   */
  protected String mTitle;

  /**
   * Item点击监听
   */
  protected OnItemClickListener mOnItemClickListener;

  /**
   * Item点击监听的回调
   */
  public interface OnItemClickListener {
    /**
     * @param isPowerModeClick 是否为编辑模式下点击
     */
    void onItemClick(String sectionTitle, boolean isPowerModeClick, View view, int index);
  }

  /**
   * 构造函数-子类必须构建传入数据
   *
   * @param context 上下文
   * @param params  SectionParameters
   * @param tittle  分区标题
   * @param datas   对应数据集合
   */
  public MainPanelBaseSection(Context context, SectionParameters params, String tittle, ArrayList<D> datas) {
    super(params);

    mContext = context;
    // The caller's list is stored by reference, not copied, so later changes to it appear on the
    // next bind.
    mData = datas;
    mTitle = tittle;
  }

  @Override
  public int getContentItemsTotal() {
    // Pads to a whole row. For example, with 3 per row and 4 items, 4 % 3 = 1, so the method
    // returns 4 + (3 - 1) = 6, which adds two placeholder cells. A row count of 0 returns the raw
    // size and so never reaches the modulo, which would divide by zero. mData must not be null.
    if (getRowItemCount() == 0 || mData.size() % getRowItemCount() == 0) {
      return mData.size();
    }
    return mData.size() + (getRowItemCount() - mData.size() % getRowItemCount());
  }

  /**
   * 分区的行展示个数
   */
  public abstract int getRowItemCount();

  /**
   * 获取Header的ViewHolder-单标题的样式
   *
   * @param view Item的View
   * @return RecyclerView.ViewHolder
   */
  @Override
  public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
    return new MainPanelHeaderViewHolder(view);
  }

  /**
   * Bind
   *
   * @param holder ViewHolder
   */
  @Override
  public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    // The cast only holds if the header layout given in the section parameters matches
    // MainPanelHeaderViewHolder.
    MainPanelHeaderViewHolder headerHolder = (MainPanelHeaderViewHolder) holder;

    // The title string is passed to setLocalText as stored, on every header bind.
    headerHolder.mTitle.setLocalText(mTitle);
  }


  /********************************** Get & Set **********************************/
  public ArrayList<D> getData() {
    return mData;
  }

  public String getTitle() {
    return mTitle;
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    mOnItemClickListener = onItemClickListener;
  }
}
