/*
 * Video-area control bar that owns three nested menu bars from its data-binding layout: a common
 * bar that is always visible, an origin bar for windowed mode and a fullscreen bar. Most overrides
 * call the superclass first and then forward the same call to all three bars so they stay in the
 * same state. Fullscreen-only features, such as the time ruler, the date and time pickers and the
 * camera menu, go only to the fullscreen bar. It also keeps a copy of the camera list and a
 * selection listener, so the camera picker can appear either as a fullscreen menu or as a bottom
 * dialog.
 */
package com.syvazo.ui.timeruler.menu;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.syvazo.dinnet.databinding.LayoutMenuRecordTimeLineVideoBinding;
import com.syvazo.dscam.timeline.dialog.RecordSelectIpcBean;
import com.syvazo.dscam.timeline.dialog.RecordSelectIpcDialog;
import com.syvazo.ui.timeruler.TimeRulerView;
import com.syvazo.ui.timeruler.menu.listener.OnMultiIpcSelectedListener;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间线界面，视频区域的控制Bar View
 */
public class RecordTimeLineVideoMenuView extends RecordTimeLineBaseMenuView<LayoutMenuRecordTimeLineVideoBinding> {

    public RecordTimeLineVideoMenuView(Context context) {
        this(context, null);
    }

    public RecordTimeLineVideoMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordTimeLineVideoMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void init(Context context) {
        // Sets the starting visibility of the three bars from the current fullscreen flag, right
        // after the base initialisation.
        super.init(context);
        updateViewVisibleByFullscreenMode(); // 根据是否全屏切换显示的菜单
    }

    @Override
    protected int provideMenuLayoutId() {
        return R.layout.layout_menu_record_time_line_video;
    }

    @Override
    public void setVideoState(@RecordTimeLineVideoState int state) {
        super.setVideoState(state);
        // 更新相关显示状态
        mBinding.rlVideoMenuCommon.setVideoState(state);
        mBinding.rlVideoMenuOrigin.setVideoState(state);
        mBinding.rlVideoMenuFullscreen.setVideoState(state);
    }

    @Override
    public void setOnMenuClickListener(OnRecordMenuClickListener menuClickListener) {
        super.setOnMenuClickListener(menuClickListener);
        mBinding.rlVideoMenuCommon.setOnMenuClickListener(menuClickListener);
        mBinding.rlVideoMenuOrigin.setOnMenuClickListener(menuClickListener);
        mBinding.rlVideoMenuFullscreen.setOnMenuClickListener(menuClickListener);
    }

    @Override
    public void changeDownloadViewStatus(boolean isOpen) {
        super.changeDownloadViewStatus(isOpen);
        mBinding.rlVideoMenuCommon.changeDownloadViewStatus(isOpen);
        mBinding.rlVideoMenuOrigin.changeDownloadViewStatus(isOpen);
        mBinding.rlVideoMenuFullscreen.changeDownloadViewStatus(isOpen);
    }

    @Override
    public void setDownloadProgressMax(int max) {
        super.setDownloadProgressMax(max);
        mBinding.rlVideoMenuCommon.setDownloadProgressMax(max);
        mBinding.rlVideoMenuOrigin.setDownloadProgressMax(max);
        mBinding.rlVideoMenuFullscreen.setDownloadProgressMax(max);
    }

    @Override
    public void setDownloadProgressCurrent(int current) {
        super.setDownloadProgressCurrent(current);
        mBinding.rlVideoMenuCommon.setDownloadProgressCurrent(current);
        mBinding.rlVideoMenuOrigin.setDownloadProgressCurrent(current);
        mBinding.rlVideoMenuFullscreen.setDownloadProgressCurrent(current);
    }

    @Override
    public void setIsFullscreenMode(final boolean isFullscreenMode) {
        super.setIsFullscreenMode(isFullscreenMode);
        // Runs after the superclass has been given the new mode, because it reads
        // isFullscreenMode() to choose between the origin and fullscreen bars.
        updateViewVisibleByFullscreenMode(); // 根据是否全屏切换显示的菜单
        // 通知View刷新显示状态
        mBinding.rlVideoMenuCommon.setIsFullscreenMode(isFullscreenMode);
        mBinding.rlVideoMenuOrigin.setIsFullscreenMode(isFullscreenMode);
        mBinding.rlVideoMenuFullscreen.setIsFullscreenMode(isFullscreenMode);
    }

    @Override
    public void setFocusedIpcName(String selectedIpcName) {
        super.setFocusedIpcName(selectedIpcName);
        mBinding.rlVideoMenuCommon.setFocusedIpcName(selectedIpcName);
        mBinding.rlVideoMenuOrigin.setFocusedIpcName(selectedIpcName);
        mBinding.rlVideoMenuFullscreen.setFocusedIpcName(selectedIpcName);
    }

    @Override
    public void animaSnapshot(Bitmap snapshotBitmap) {
        super.animaSnapshot(snapshotBitmap);
        // Only the common bar gets the snapshot animation; the origin and fullscreen bars are not
        // told about it.
        mBinding.rlVideoMenuCommon.animaSnapshot(snapshotBitmap);
    }

    @Override
    public void updateIndicatorSelected(int selectedIndex, int totalCount) {
        super.updateIndicatorSelected(selectedIndex, totalCount);
        // Forwarded to all three bars so each shows the same page position.
        mBinding.rlVideoMenuCommon.updateIndicatorSelected(selectedIndex, totalCount);
        mBinding.rlVideoMenuOrigin.updateIndicatorSelected(selectedIndex, totalCount);
        mBinding.rlVideoMenuFullscreen.updateIndicatorSelected(selectedIndex, totalCount);
    }

    @Override
    public void toggleMenuView() {
        super.toggleMenuView();
        mBinding.rlVideoMenuCommon.toggleMenuView();
        mBinding.rlVideoMenuOrigin.toggleMenuView();
        mBinding.rlVideoMenuFullscreen.toggleMenuView();
    }

    private void updateViewVisibleByFullscreenMode() {
        // Example: in fullscreen mode the common and fullscreen bars are visible and the origin
        // bar is gone; in windowed mode the origin bar takes the fullscreen bar's place. GONE,
        // rather than INVISIBLE, frees the hidden bar's layout space.
        boolean isFullscreenMode = isFullscreenMode();
        mBinding.rlVideoMenuCommon.setVisibility(View.VISIBLE);
        if (isFullscreenMode) {
            mBinding.rlVideoMenuFullscreen.setVisibility(View.VISIBLE);
            mBinding.rlVideoMenuOrigin.setVisibility(View.GONE);
        } else {
            mBinding.rlVideoMenuFullscreen.setVisibility(View.GONE);
            mBinding.rlVideoMenuOrigin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateConfig(ActionMenuConfig newConfig) {
        super.updateConfig(newConfig);
        mBinding.rlVideoMenuCommon.updateConfig(newConfig);
        mBinding.rlVideoMenuOrigin.updateConfig(newConfig);
        mBinding.rlVideoMenuFullscreen.updateConfig(newConfig);
    }

    @Override
    public void setPreviewImage(Bitmap bitmap) {
        super.setPreviewImage(bitmap);
        mBinding.rlVideoMenuCommon.setPreviewImage(bitmap);
        mBinding.rlVideoMenuOrigin.setPreviewImage(bitmap);
        mBinding.rlVideoMenuFullscreen.setPreviewImage(bitmap);
    }

    public TimeRulerView getTimeRulerView() {
        // The ruler belongs to the fullscreen bar, so callers get it even while that bar is hidden
        // in windowed mode.
        return mBinding.rlVideoMenuFullscreen.getTimeRulerView();
    }

    /**
     * Goes to the fullscreen bar alone; the common and origin bars are not updated.
     */
    public void updateFullscreenNextPreEventEnable(boolean havePreviousEvent, boolean haveNextEvent) {
        mBinding.rlVideoMenuFullscreen.updateNextPreEventEnable(havePreviousEvent, haveNextEvent);
    }

    public void setFullScreenDisplayTime(String displayTime) {
        mBinding.rlVideoMenuFullscreen.setDisplayTime(displayTime);
    }

    public void setFullScreenDisplayDate(String displayDate) {
        mBinding.rlVideoMenuFullscreen.setDisplayDate(displayDate);
    }

    /**
     * Shows the camera picker inside the fullscreen bar; showSelectIpcSheet uses this path when
     * fullscreen mode is on.
     */
    public void showFullscreenSelectIpcMenu(List<RecordSelectIpcBean> ipcList) {
        mBinding.rlVideoMenuFullscreen.showSelectIpcMenu(ipcList);
    }

    public void showFullscreenSelectTimeMenu(int hour, int minute, int second) {
        mBinding.rlVideoMenuFullscreen.showSelectTimeMenu(hour, minute, second);
    }

    public void setFullscreenTimePickListener(MenuSelectTimeView.OnTimePickListener timePickListener) {
        mBinding.rlVideoMenuFullscreen.setTimePickListener(timePickListener);
    }

    public void setFullscreenOnDateSelectedListener(MenuSelectDateView.OnDateSelectedListener dateSelectedListener) {
        mBinding.rlVideoMenuFullscreen.setOnDateSelectedListener(dateSelectedListener);
    }

    public void showFullscreenSelectDateMenu(MenuSelectDateView.DateConfig config) {
        mBinding.rlVideoMenuFullscreen.showSelectDateMenu(config);
    }

    /**
     * The listener is kept for the windowed dialog and also handed to the fullscreen bar, so a
     * camera pick is reported the same way in either mode.
     */
    public void setOnIpcSelectedListener(OnMultiIpcSelectedListener onIpcSelectedListener) {
        mOnIpcSelectedListener = onIpcSelectedListener;
        mBinding.rlVideoMenuFullscreen.setOnIpcSelectedListener(onIpcSelectedListener);
    }

    /**
     * Owned copy of the camera list, replaced as a whole by setIpcSelectList and read by
     * showSelectIpcSheet.
     */
    private final List<RecordSelectIpcBean> mIpcSelectList = new ArrayList<>();
    private OnMultiIpcSelectedListener mOnIpcSelectedListener;

    /**
     * Clears before copying, so a null argument leaves the list empty rather than keeping the
     * previous entries.
     */
    public void setIpcSelectList(List<RecordSelectIpcBean> ipcSelectList) {
        mIpcSelectList.clear();
        if (ipcSelectList != null) {
            mIpcSelectList.addAll(ipcSelectList);
        }
    }

    /** The camera picker: the fullscreen bar's menu in fullscreen mode, else a bottom sheet. */
    public void showSelectIpcSheet() {
        if (isFullscreenMode()) {
            showFullscreenSelectIpcMenu(mIpcSelectList);
            return;
        }
        // In windowed mode a new dialog is built on each call with the stored list and listener;
        // the view's context must be a FragmentActivity, otherwise the cast throws
        // ClassCastException.
        new RecordSelectIpcDialog.Builder()
                .ipcSelectList(mIpcSelectList)
                .onIpcSelectedListener(mOnIpcSelectedListener)
                .build()
                .show(((FragmentActivity) getContext()).getSupportFragmentManager(), RecordSelectIpcDialog.TAG);
    }
}
