/*
 * A list section that shows DsCam cameras under a titled header and plays live video inside each
 * row. Each row's holder reports taps on its video view back to this section as IVideoViewListener
 * callbacks with the row position. A play tap puts a new KRealTimePlayView in the row. It reuses
 * the player cached in DsCamPlayerManager for that device id, or builds and caches one. It then
 * loads and plays it, and the row switches to playing or error on the UI thread. An error tap asks
 * IPCManager to connect that device.
 */
package com.syvazo.module.settting.adapter.ipc;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.IDefaultCallBack;
import com.syvazo.dscam.DsCamIPCSettingFragment;
import com.syvazo.dscam.DsCamPlayerManager;
import com.syvazo.dscam.DsCamUtils;
import com.syvazo.model.panel.MainPanelIpcItemViewHolder;
import com.syvazo.module.ipc.player.CameraVideoView;
import com.syvazo.module.ipc.player.IVideoViewListener;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module_dscam.player.DsCamPlayer;
import com.syvazo.module_dscam.player.IPlayerStatusListener;
import com.syvazo.module_dscam.player.KRealTimePlayView;
import com.syvazo.util.DDLog;
import com.syvazo.util.MapUtils;
import com.iget.m5.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.List;

public class DsCamIpcListItem extends StatelessSection implements IVideoViewListener {

    private static final String TAG = DsCamIpcListItem.class.getSimpleName();

    protected MainActivity mMainActivity;
    protected String mTitle;
    /**
     * Positions passed to the tap callbacks index straight into this list.
     */
    protected List<Device> mData;
    private View parent;
    private int position;

    /**
     * SectionParameters fixes the header and item layouts; the title is shown in the header.
     */
    public DsCamIpcListItem(MainActivity activity, String tittle, List<Device> datas) {
        super(SectionParameters.builder()
                .headerResourceId(R.layout.homearm_list_section_header)
                .itemResourceId(R.layout.main_section_panel_item_ipc)
                .build());
        mMainActivity = activity;
        mTitle = tittle;
        mData = datas;
    }

    @Override
    public int getContentItemsTotal() {
        return mData.size();
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new IpcHeaderViewHolder(view, true);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        IpcHeaderViewHolder headerHolder = (IpcHeaderViewHolder) holder;
        headerHolder.setHeader(mTitle);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        MainPanelIpcItemViewHolder viewHolder = new MainPanelIpcItemViewHolder(view);
        // Registers this section so the holder's play, error and fullscreen taps arrive here.
        viewHolder.setVideoViewListener(this);
        return viewHolder;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.d(TAG, "onBindItemViewHolder: " + position);
        MainPanelIpcItemViewHolder itemHolder = (MainPanelIpcItemViewHolder) holder;
        // Stores the index in the holder so that its taps report this position.
        itemHolder.bindCurrentIndex(position);
        Device device = mData.get(position);
        itemHolder.mTvIpcName.setText((String) MapUtils.get(device.getInfo(), "name", ""));
        // The icon is cleared before the branches so a recycled row does not keep a previous
        // battery icon.
        itemHolder.mTvBattery.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        if (DsCamUtils.isDeviceConnected(device)) {
            itemHolder.mTvBattery.setLocalText(mMainActivity.getResources().getString(R.string.ipc_status_online));
            // A battery icon appears only for a positive reading; 0 or a negative value leaves
            // just the online text.
            if (DsCamUtils.getDeviceBattery(device) > 0)
                itemHolder.mTvBattery.setCompoundDrawablesWithIntrinsicBounds(getBatteryIcon(DsCamUtils.getDeviceBattery(device)), 0, 0, 0);
        } else if (DsCamUtils.isDeviceConnecting(device)) {
            itemHolder.mTvBattery.setLocalText(mMainActivity.getResources().getString(R.string.ipc_status_connecting));
            if (itemHolder.getCameraVideoView() != null) {
                itemHolder.getCameraVideoView().showLoading();
            }
        } else {
            itemHolder.mTvBattery.setLocalText(mMainActivity.getResources().getString(R.string.ipc_status_offline));
            if (itemHolder.getCameraVideoView() != null) {
                itemHolder.getCameraVideoView().showError();
            }
        }


        itemHolder.mIvMore.setOnClickListener(v -> mMainActivity.addCommonFragment(DsCamIPCSettingFragment.newInstance(device.getId())));
    }

    /**
     * Same thresholds as the row delegate, except that 0 also gives no icon. For example 0 gives
     * 0, 20 is low, 21 is half and 61 is full.
     */
    private int getBatteryIcon(int battery) {
        if (battery <= 0) {
            return 0;
        } else if (battery > 60) {
            return R.drawable.icon_plugin_list_battery_full;
        } else if (battery > 20) {
            return R.drawable.icon_plugin_list_battery_half;
        } else {
            return R.drawable.icon_plugin_list_battery_low;
        }
    }

    @Override
    public void onPlayIconClick(int position, CameraVideoView videoViewRoot, View parent) {
        DDLog.i(TAG, "onPlayIconClick, position: " + position);
        videoViewRoot.getVideoContainer().removeAllViews();
        if (videoViewRoot == null) {
            return;
        }
        // Loading shows until the play callback reports success or an error.
        videoViewRoot.showLoading();
        // The video view is passed both as the target and as the parent.
        play(position, videoViewRoot, videoViewRoot);
    }

    private void play(int position, CameraVideoView videoViewRoot, View parent) {
        // A fresh render view is made for each play tap and fills the container, which the caller
        // has emptied.
        KRealTimePlayView kRealTimePlayView = new KRealTimePlayView(mMainActivity, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        videoViewRoot.getVideoContainer().addView(kRealTimePlayView, lp);
        // Players are cached by device id, so playing again reuses the player and only binds it to
        // the new view.
        DsCamPlayer player = DsCamPlayerManager.getInstance().getPlayer(mData.get(position).getId());
        if (player == null) {
            // If building fails, the row shows an error and nothing is cached.
            try {
                player = new DsCamPlayer.Builder()
                        .kRealTimePlayView(kRealTimePlayView)
                        .withDevice(mData.get(position))
                        .build();
            } catch (Exception e) {
                e.printStackTrace();
                videoViewRoot.showError();
                return;
            }
            DsCamPlayerManager.getInstance().addPlayer(mData.get(position).getId(), player);
        } else {
            player.bindView(kRealTimePlayView);
        }
        // loadData runs before play for both new and cached players.
        player.loadData();
        // View changes are posted with runOnUiThread, so they run on the main thread whatever
        // thread the callback arrives on.
        player.play(new IDefaultCallBack() {
            @Override
            public void onSuccess() {
                mMainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoViewRoot.showPlaying();
                    }
                });
            }

            @Override
            public void onError(int i, String s) {
                mMainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoViewRoot.showError();
                    }
                });
            }
        });
        // Of the status events, only error and completion act. Both put the view back to the play
        // icon so the user can start again.
        player.setStatusListener(new IPlayerStatusListener() {
            @Override
            public void onPrepared() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onPlaying() {

            }

            @Override
            public void onPaused() {

            }

            @Override
            public void onRelease() {

            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onError(int i, String s) {
                mMainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoViewRoot.showPlay();
                    }
                });

            }

            @Override
            public void onCompletion() {
                mMainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoViewRoot.showPlay();
                    }
                });
            }
        });
    }

    @Override
    public void onErrorIconClick(int position, CameraVideoView videoViewRoot, View parent) {
        // An error tap only asks for a connection; it does not change the row's view itself.
        connectIPC(position);
    }

    private void connectIPC(int position) {
        IPCManager.getInstance().connectDevice(mData.get(position));
    }

    @Override
    public void onFullscreenIconClick(int position, CameraVideoView videoView, View parent) {
        DDLog.i(TAG, "onFullscreenIconClick, position: " + position);
        this.position = position;
        this.parent = parent;
    }
}
