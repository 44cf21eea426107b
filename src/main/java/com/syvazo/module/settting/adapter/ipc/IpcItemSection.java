/*
 * Lists camera devices as one section of a sectioned RecyclerView, with a header row and one item
 * per Device in mData. Each item bind sets up edit-mode selection, then hands the rest to a
 * delegate chosen by device type: HeartLai, DsCam or DS doorbell. The section registers itself as
 * each item's IVideoViewListener. Play, error and fullscreen taps come back with a position, which
 * is resolved against mData and routed to the same delegate. The header offers a multi-camera
 * fullscreen button only when editing is allowed and multi-play is supported.
 */
package com.syvazo.module.settting.adapter.ipc;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dscam.DsCamMultiFullPlayActivity;
import com.syvazo.dscam.DsCamUtils;
import com.syvazo.model.panel.MainPanelHelper;
import com.syvazo.model.panel.MainPanelIpcItemViewHolder;
import com.syvazo.module.ipc.player.CameraVideoView;
import com.syvazo.module.ipc.player.IVideoViewListener;
import com.syvazo.module.main.adapter.MainPanelBaseSection;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module_heartlai.util.HeartLaiUtils;
import com.syvazo.util.DDLog;
import com.iget.m5.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.ArrayList;
import java.util.List;

public class IpcItemSection extends MainPanelBaseSection<Device> implements IVideoViewListener {
    private static final String TAG = IpcItemSection.class.getSimpleName();
    protected MainActivity mMainActivity;

    /**
     * When this is false, the header icon is hidden, row taps do nothing and items never show edit
     * mode.
     */
    private boolean isCanEnterEditMode = false;

    /**
     * Handed to each header holder, where it hides only the title label.
     */
    private boolean isShowHeader = true;

    protected String mTitle;
    /**
     * This is the same list that is passed to the base class, and the positions in binds and
     * clicks index into it.
     */
    protected List<Device> mData;

    /**
     * One delegate per camera type, created once and shared by all rows of that type.
     */
    private IPCItemDelegate heartLaiIpcItemDelegate;
    private IPCItemDelegate dsCamIpcItemDelegate;
    private IPCItemDelegate dsDoorbellItemDelegate;

    public IpcItemSection(MainActivity activity, String tittle, ArrayList<Device> datas, boolean isCanEnterEditMode, boolean isShowHeader) {
        super(activity, SectionParameters.builder().headerResourceId(R.layout.homearm_list_section_header).itemResourceId(R.layout.main_section_panel_item_ipc).build(), tittle, datas);
        mMainActivity = activity;
        mTitle = tittle;
        mData = datas;
        this.isCanEnterEditMode = isCanEnterEditMode;
        this.isShowHeader = isShowHeader;
        heartLaiIpcItemDelegate = new HeartLaiIpcItemDelegate(mMainActivity);
        dsCamIpcItemDelegate = new DsCamIpcItemDelegate(mMainActivity);
        dsDoorbellItemDelegate = new DsDoorbellItemDelegate(mMainActivity);
    }


    @Override
    public int getContentItemsTotal() {
        return mData.size();
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new IpcHeaderViewHolder(view, isShowHeader);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        IpcHeaderViewHolder headerHolder = (IpcHeaderViewHolder) holder;
        headerHolder.setHeader(mTitle);
        // The right icon appears only when editing is allowed and multi-play is supported.
        // Otherwise it is hidden and no listener is set.
        if (!isCanEnterEditMode) {
            headerHolder.setRightIconVisible(false);
            return;
        }
        // 全屏按钮
        if (!DsCamUtils.supportStaticMultiPlay()) {
            headerHolder.setRightIconVisible(false);
            return;
        }
        headerHolder.setRightIconVisible(true);
        headerHolder.setRightIconRes(R.drawable.icon_home_screen_multiple);
        headerHolder.setRightIconOnClickListener(v -> {
            // Ids are read at click time, not at bind time, and an empty list shows an error toast
            // instead of opening the player.
            ArrayList<String> dsCamIds = DsCamUtils.getMultiPlayDsCamIds();
            if (dsCamIds.size() == 0) {
                mMainActivity.showErrorToast();
                return;
            }
            DsCamMultiFullPlayActivity.start(mMainActivity, dsCamIds);
        });
    }

    @Override
    public int getRowItemCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        MainPanelIpcItemViewHolder viewHolder = new MainPanelIpcItemViewHolder(view);
        // Routes this holder's icon clicks back to the section, into the IVideoViewListener
        // methods below.
        viewHolder.setVideoViewListener(this);
        return viewHolder;
    }

    /**
     * Anything not matched falls back to the HeartLai delegate. "dscam" and "DSCAM_V006" share the
     * DsCam delegate, and all three DS types also require category 2.
     */
    private IPCItemDelegate getIpcItemDelegate(Device device) {
        // 心莱
        if (HeartLaiUtils.isHeartLaiDevice(device)) {
            return heartLaiIpcItemDelegate;
        } else if (device.getCategory() == 2 && device.getSubCategory().equals("dscam")) {
            return dsCamIpcItemDelegate;
        } else if (device.getCategory() == 2 && device.getSubCategory().equals("DSDOORBELL")) {
            return dsDoorbellItemDelegate;
        } else if (device.getCategory() == 2 && device.getSubCategory().equals("DSCAM_V006")) {
            return dsCamIpcItemDelegate;
        } else {
            return heartLaiIpcItemDelegate;
        }
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        MainPanelIpcItemViewHolder itemHolder = (MainPanelIpcItemViewHolder) holder;
        itemHolder.bindCurrentIndex(position);
        // 获取数据
        Device device = mData.get(position);
        itemHolder.setRootViewEnable(true);
        // Row taps are ignored unless editing is allowed. Outside edit mode they are also ignored
        // while the panel function is disabled.
        itemHolder.setRootViewClickListener(v -> {
            if (!isCanEnterEditMode) {
                return;
            }
            if (!MainPanelHelper.getInstance().isPanelEditMode() && !MainPanelHelper.getInstance().isFunctionEnable()) {
                DDLog.e(TAG, "当前Item不能点击");
                return;
            }
            // 可以编辑的状态 编辑状态可以选中
            if (MainPanelHelper.getInstance().isPanelEditMode()) {
                // Toggles selection, with a missing key counting as selected. The first tap on a
                // fresh device reads true and stores false, and the holder is then redrawn from
                // the stored value.
                device.getInfo().put("isSelected", !DeviceHelper.getBoolean(device, "isSelected", true));
                itemHolder.setSelected(DeviceHelper.getBoolean(device, "isSelected", true));
                if (mOnItemClickListener != null) {
                    // The boolean tells the listener whether the tap happened in edit mode.
                    mOnItemClickListener.onItemClick(mTitle, true, v, position);
                }
            } else {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mTitle, false, v, position);
                }
            }
        });
        // Edit mode shows only when this section allows editing and the panel is currently in edit
        // mode.
        itemHolder.setIsEditMode(isCanEnterEditMode && MainPanelHelper.getInstance().isPanelEditMode());
        itemHolder.setSelected(DeviceHelper.getBoolean(device, "isSelected", true));
        // The delegate binds last, after the common state set above.
        getIpcItemDelegate(device).onBindItemViewHolder(itemHolder, position, device);
    }

    // ---- IVideoViewListener s
    @Override
    public void onPlayIconClick(int position, CameraVideoView videoViewRoot, View parent) {
        // The device is looked up again by position at click time, so it reflects the current
        // contents of mData.
        getIpcItemDelegate(mData.get(position)).onPlayIconClick(mData.get(position), position, videoViewRoot, parent);
    }

    @Override
    public void onErrorIconClick(int position, CameraVideoView videoViewRoot, View parent) {
        getIpcItemDelegate(mData.get(position)).onErrorIconClick(mData.get(position), position, videoViewRoot, parent);
    }

    @Override
    public void onFullscreenIconClick(int position, CameraVideoView videoView, View parent) {
        getIpcItemDelegate(mData.get(position)).onFullscreenIconClick(mData.get(position), position, videoView, parent);
    }
    // ---- IVideoViewListener e
}
