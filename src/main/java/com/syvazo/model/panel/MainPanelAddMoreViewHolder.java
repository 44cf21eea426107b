/*
 * Holds the views of the panel's add-more row, an add-device button and a full-protect status
 * text, and lets the adapter set their text, visibility, enabled state and click handlers. The
 * constructor looks the views up once, and each setter only acts on those cached references.
 */
package com.syvazo.model.panel;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class MainPanelAddMoreViewHolder extends RecyclerView.ViewHolder {
    private final String TAG = MainPanelAddMoreViewHolder.class.getSimpleName();
    private Context mContext = null;//项目上下文
    private LinearLayout mLlNoDeviceInfoItem;
    private LocalCustomButton mBtnAddMoreItem;//添加设备按钮
    private LocalTextView mTvFullProtectItem;//全布防状态

    /**
     * Keeps the item view's context so setTextResId can resolve string resource ids later; the
     * views are found by id, so the layout must contain these ids.
     */
    public MainPanelAddMoreViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mLlNoDeviceInfoItem = itemView.findViewById(R.id.ll_no_device_info_item);
        mBtnAddMoreItem = itemView.findViewById(R.id.btn_add_more_item);
        mTvFullProtectItem = itemView.findViewById(R.id.tv_full_protect_item);

    }

    public void setTextResId(int addMoreResId, int fullProtectResId) {
        //添加设备提示文字
        mBtnAddMoreItem.setLocalText(mContext.getResources().getString(addMoreResId));
        //全防状态提示文字
        mTvFullProtectItem.setLocalText(mContext.getResources().getString(fullProtectResId));
    }

    /**
     * 显示或隐藏 "添加设备" 按钮
     *
     * @param isShow
     */
    public void setAddMoreButtonVisible(boolean isShow) {
        // GONE removes the button from layout so the row closes up; VISIBLE puts it back.
        mBtnAddMoreItem.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置"添加设备"的点击事件
     *
     * @param onClickListener
     */
    public void setAddMoreClickListener(View.OnClickListener onClickListener) {
        mBtnAddMoreItem.setOnClickListener(onClickListener);
    }

    /**
     * 设置"全布防状态"的点击事件
     *
     * @param onClickListener
     */
    public void setFullProtectClickListener(View.OnClickListener onClickListener) {
        mTvFullProtectItem.setOnClickListener(onClickListener);
    }

    /**
     * 设置"添加设备"的点击事件是否可以点击
     *
     * @param isEnable 是否可以点击
     */
    public void setAddMoreBtnEnable(boolean isEnable) {
        mBtnAddMoreItem.setEnabled(isEnable);
        // A disabled button is also drawn at half opacity, 0.5, so its state shows; enabling
        // restores full opacity, 1.0.
        mBtnAddMoreItem.setAlpha(isEnable ? 1.0f : 0.5f);
    }
}
