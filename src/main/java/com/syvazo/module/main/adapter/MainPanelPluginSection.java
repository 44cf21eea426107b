/*
 * Shows plugins in rows of two, each cell with a name, a loading or online status and, outside
 * edit mode, an optional door-apart icon. In edit mode a tap flips the item's show flag and
 * reports an edit-mode click to the listener. Otherwise a tap is reported as a normal click. Taps
 * are ignored when neither edit mode nor the function flag is on. Positions past the data are the
 * base's padding cells and are shown empty and hidden.
 */
package com.syvazo.module.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.model.TuyaItemPlus;
import com.syvazo.model.panel.MainPanelHelper;
import com.syvazo.model.panel.MainPanelPluginItemViewHolder;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.iget.m5.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.ArrayList;

/**
 * @ClassName MainPanelPluginSection
 * @Description 主页Panel分区 - 展示“Plugin”分区
 */
public class MainPanelPluginSection extends MainPanelBaseSection<TuyaItemPlus> {

  /**
   * 当前分区的行展示个数
   */
  private final int ROW_ITEM_COUNT = 2;

  public MainPanelPluginSection(Context context, String tittle, ArrayList<TuyaItemPlus> datas) {
    super(context, SectionParameters.builder()
            .itemResourceId(R.layout.main_section_panel_item_plugin)
            .headerResourceId(R.layout.main_section_panel_item_header)
            .build(), tittle, datas);
  }

  /**
   * Only this constructor sets the listener. With the other one, edit-mode taps still flip the
   * show flag but nothing is reported.
   */
  public MainPanelPluginSection(Context context, String tittle, ArrayList<TuyaItemPlus> datas, OnItemClickListener itemClickListener) {
    super(context, SectionParameters.builder()
            .itemResourceId(R.layout.main_section_panel_item_plugin)
            .headerResourceId(R.layout.main_section_panel_item_header)
            .build(), tittle, datas);

    setOnItemClickListener(itemClickListener);
  }

  @Override
  public int getRowItemCount() {
    return ROW_ITEM_COUNT;
  }

  @Override
  public RecyclerView.ViewHolder getItemViewHolder(View view) {
    return new MainPanelPluginItemViewHolder(view);
  }

  @Override
  public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    MainPanelPluginItemViewHolder itemHolder = (MainPanelPluginItemViewHolder) holder;
    // The enabled state is set before the placeholder check, so padding cells get the same state
    // as real ones.
    itemHolder.setRootViewEnable(
            MainPanelHelper.getInstance().isPanelEditMode()
                    || MainPanelHelper.getInstance().isFunctionEnable()
    );

    if (position >= mData.size()) {
      // 数据为空的样式impl
      itemHolder.setStatusEmpty();
      itemHolder.setRootViewVisible(false);
    } else {
      itemHolder.setRootViewVisible(true);
      // 数据为非空时的样式
      TuyaItemPlus itemData = mData.get(position);
      String name = itemData.getName();
      String id = itemData.getId();
      // A missing name is replaced by a type name taken from the decode id if present. Otherwise,
      // ids starting with "!" use the stype or sub_category, and any other id uses the id itself.
      // The result passes through Local.s and gets the id appended; for example, a type text "X"
      // and id "12" give "X_12". This path needs a non-null id.
      if (TextUtils.isEmpty(name)) {
        if (!TextUtils.isEmpty(itemData.getDecodeid())) {
          name = CommonDataUtil.getInstance().getSTypeByDecodeid(itemData.getDecodeid());
        } else if (id.startsWith("!")) {
          if (!TextUtils.isEmpty(itemData.getStype())) {
            name = CommonDataUtil.getInstance().getASKNameByBSType(itemData.getStype());
          } else {
            name = CommonDataUtil.getInstance().getASKNameByBSType(itemData.getSub_category());
          }
        } else {
          name = CommonDataUtil.getInstance().getSTypeByID(id);
        }
        name = Local.s(name) + "_" + id;
      }
      itemHolder.setPluginName(name);

      // Item支持点击
      itemHolder.setRootViewClickListener(v -> {
        // The bind-time condition is checked again on tap, because the modes can change after the
        // row was bound.
        if (!MainPanelHelper.getInstance().isPanelEditMode() && !MainPanelHelper.getInstance().isFunctionEnable()) {
          DDLog.e(TAG, "当前Item不能点击");
          return;
        }

        if (MainPanelHelper.getInstance().isPanelEditMode()) {
          // Flipping the flag changes the shared item in mData directly, and the selection is
          // redrawn at once without a rebind.
          itemData.setShow(!itemData.isShow());
          itemHolder.setSelected(itemData.isShow());
          if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(mTitle, true, v, position);
          }
        } else {
          if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(mTitle, false, v, position);
          }
        }
      });

      // Status order is loading first, then offline, then finished; only the finished branch
      // reaches the door-apart icon.
      if (itemData.isNeedLoading() &&itemData.isLoading()) {
        // 处于次状态时-显示“加载中”
        itemHolder.setSelected(itemData.isShow());
        itemHolder.setEditMode(MainPanelHelper.getInstance().isPanelEditMode());
        itemHolder.setStatusLoading();
      } else {
        // Offline items show selection and edit mode but never get the apart icon, even outside
        // edit mode.
        if (itemData.isNeedOnlineState() && !itemData.isOnline()) {
          itemHolder.setSelected(itemData.isShow());
          itemHolder.setEditMode(MainPanelHelper.getInstance().isPanelEditMode());
          itemHolder.setStatusFinish(mContext, false);
        } else {
          if (itemData.isNeedOnlineState()) {
            itemHolder.setStatusFinish(mContext, itemData.isOnline());
          } else {
            itemHolder.setStatusFinishNoState(mContext);
          }

          if (MainPanelHelper.getInstance().isPanelEditMode()) {
            itemHolder.setEditMode(true);
            itemHolder.setSelected(itemData.isShow());
          } else {
            itemHolder.setEditMode(false);
            // Items with apart data pass true to setPluginStatusIconGone along with the icon
            // picked from their block and apart flags; the others pass false.
            if (itemData.isHaveApart()) {
              itemHolder.setPluginStatusIconGone(true);
              itemHolder.setPluginStatueIconRes(MainPanelHelper.getInstance().getDoorApartStateIcon(
                      itemData.isNeedBlock(),
                      itemData.isApart()));
            } else {
              itemHolder.setPluginStatusIconGone(false);
            }
          }
        }
      }
    }
  }
}
