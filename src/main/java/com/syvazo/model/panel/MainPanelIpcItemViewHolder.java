/*
 * Backs one camera row in the main panel list and wires its views to a CameraVideoView. The holder
 * registers itself as the video view's listener, so every play, error or fullscreen icon tap
 * passes through it first. In edit mode such a tap is turned into a click on the row root through
 * the stored root listener. Otherwise the tap goes to the controller listener with the index from
 * bindCurrentIndex, this holder's video view and the row root. Callers should set the index, the
 * controller listener and the root listener before taps are expected, or taps are dropped or carry
 * a stale index.
 */
package com.syvazo.model.panel;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.dincore.common.Device;
import com.syvazo.module.ipc.player.CameraVideoView;
import com.syvazo.module.ipc.player.IVideoViewListener;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.DDLog;
import com.iget.m5.R;

public class MainPanelIpcItemViewHolder extends RecyclerView.ViewHolder
        implements IVideoViewListener {
    private static final String TAG = MainPanelIpcItemViewHolder.class.getSimpleName();

    /**
     * Written only by setIsEditMode; it decides whether the icon taps below mean "select this row"
     * or "act on the camera".
     */
    private boolean isEditMode = false;
    private LinearLayout mClIpcItemRoot;
    public LocalTextView mTvIpcName;
    public LocalTextView mTvBattery;
    public ImageView mIvMore;
    public ImageView mIvWifiRssi;
    private CheckBox cb;
    private View vDot;
    private CameraVideoView cameraVideoView;
    /**
     * Gets forwarded icon taps outside edit mode; while it is null those taps do nothing.
     */
    public IVideoViewListener mControllerListener;
    /**
     * Sent to the controller in place of the index the video view reports; a recycled holder keeps
     * the last value until bindCurrentIndex runs again.
     */
    private int currentItemIndex;
    /**
     * Kept as well as attached to the root so that edit-mode icon taps can call it directly.
     */
    private View.OnClickListener rootClickListener;

    public void bindCurrentIndex(int index) {
        this.currentItemIndex = index;
    }

    /**
     * This method is used to set the video view listener for the main panel IPC item view holder.
     *
     * @param listener the video view listener
     */
    public void setVideoViewListener(IVideoViewListener listener) {
        this.mControllerListener = listener;
    }

    public MainPanelIpcItemViewHolder(View itemView) {
        super(itemView);
        mClIpcItemRoot = itemView.findViewById(R.id.cl_ipc_item_root);
        mTvIpcName = itemView.findViewById(R.id.tv_ipc_name);
        mTvBattery = itemView.findViewById(R.id.tv_battery);
        mIvMore = itemView.findViewById(R.id.iv_more);
        mIvWifiRssi = itemView.findViewById(R.id.iv_wifi_signal);
        cb = itemView.findViewById(R.id.cb_plugin_select);
        vDot = itemView.findViewById(R.id.v_dot);
        cameraVideoView = itemView.findViewById(R.id.cvv);
        // From here on the video view's icon taps reach the three overrides below rather than any
        // outside listener.
        cameraVideoView.setVideoViewListener(this);
        cameraVideoView.setPlayIconResId(R.drawable.icon_ipc_static);
    }

    public void setIpcData(Device device) {
    }

    public void setRootViewVisible(boolean isVisible) {
        // INVISIBLE rather than GONE, so the row keeps its space in the list.
        mClIpcItemRoot.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setRootViewClickListener(View.OnClickListener onClickListener) {
        this.rootClickListener = onClickListener;
        mClIpcItemRoot.setOnClickListener(onClickListener);
    }

    public void setDotVisible(boolean isVisible) {
        vDot.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public CameraVideoView getCameraVideoView() {
        return cameraVideoView;
    }

    public void setRootViewEnable(boolean isEnable) {
        DDLog.d(TAG, "setRootViewEnable, enable: " + isEnable);
        mClIpcItemRoot.setEnabled(isEnable);
        // The enabled flag alone does not change how the row looks, so the alpha (1 or 0.5) shows
        // the state.
        mClIpcItemRoot.setAlpha(isEnable ? 1f : 0.5f);
    }

    public void setSelected(boolean isSelect) {
        DDLog.d(TAG, "setSelected, isSelected: " + isSelect);
        cb.setChecked(isSelect);
    }

    /**
     * Edit mode swaps the battery label and the more icon for the checkbox, and back again.
     */
    public void setIsEditMode(boolean isEdit) {
        isEditMode = isEdit;
        if (isEdit) {
            mTvBattery.setVisibility(View.GONE);
            mIvMore.setVisibility(View.GONE);
            cb.setVisibility(View.VISIBLE);
        } else {
            mTvBattery.setVisibility(View.VISIBLE);
            mIvMore.setVisibility(View.VISIBLE);
            cb.setVisibility(View.GONE);
        }
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    /**
     * In edit mode the tap acts as a row click on mClIpcItemRoot and no playback is triggered;
     * otherwise all three incoming arguments are replaced by the holder's own index, video view
     * and root before forwarding.
     */
    @Override
    public void onPlayIconClick(int index, CameraVideoView cameraVideoView, View container) {
        if (isEditMode) {
            if (rootClickListener != null) {
                rootClickListener.onClick(mClIpcItemRoot);
            }
            return;
        }
        if (mControllerListener != null) {
            mControllerListener.onPlayIconClick(currentItemIndex, this.cameraVideoView, mClIpcItemRoot);
        }
    }

    /**
     * Same routing as onPlayIconClick, forwarding to onErrorIconClick.
     */
    @Override
    public void onErrorIconClick(int index, CameraVideoView cameraVideoView, View container) {
        if (isEditMode) {
            if (rootClickListener != null) {
                rootClickListener.onClick(mClIpcItemRoot);
            }
            return;
        }
        if (mControllerListener != null) {
            mControllerListener.onErrorIconClick(currentItemIndex, this.cameraVideoView, mClIpcItemRoot);
        }
    }

    /**
     * Same routing as onPlayIconClick, forwarding to onFullscreenIconClick.
     */
    @Override
    public void onFullscreenIconClick(int index, CameraVideoView cameraVideoView, View container) {
        if (isEditMode) {
            if (rootClickListener != null) {
                rootClickListener.onClick(mClIpcItemRoot);
            }
            return;
        }
        if (mControllerListener != null) {
            mControllerListener.onFullscreenIconClick(currentItemIndex, this.cameraVideoView, mClIpcItemRoot);
        }
    }
}
