/*
 * Inline action bar for the time-line playback menu. Its constructors chain into init, which wires
 * five buttons (sound, snapshot, speed, download, fullscreen) to the inherited click listener and
 * then renders the inherited menuConfig. onConfigUpdate dims and disables buttons and chooses the
 * sound and speed icons. The download overrides call the base class first, then swap the download
 * button for a progress bar and feed that bar its max and progress values.
 */
package com.syvazo.ui.timeruler.menu;

import android.content.Context;
import android.util.AttributeSet;

import com.syvazo.dinnet.databinding.LayoutMenuRecordTimeLineActionBinding;
import com.iget.m5.R;

public class RecordTimeLineActionMenuView extends RecordTimeLineBaseMenuView<LayoutMenuRecordTimeLineActionBinding> {
    public RecordTimeLineActionMenuView(Context context) {
        this(context, null);
    }

    public RecordTimeLineActionMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors all end here, so click wiring and the first config render happen
     * once, after the base constructor has finished.
     */
    public RecordTimeLineActionMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    @Override
    protected void init(Context context) {
        // The listeners below use mBinding, so the base init must run first.
        super.init(context);

        // Each listener checks mMenuClickListener at click time, so a listener set or cleared
        // after init still applies.
        mBinding.ivMenuSound.setOnClickListener(v -> {
            if (mMenuClickListener != null) {
                mMenuClickListener.onRecordMenuClick(RecordMenuType.TYPE_ACTION_SOUND, 0);
            }
        });

        mBinding.ivMenuSnapshot.setOnClickListener(v -> {
            if (mMenuClickListener != null) {
                mMenuClickListener.onRecordMenuClick(RecordMenuType.TYPE_ACTION_SNAPSHOT, 0);
            }
        });

        mBinding.ivMenuSpeed.setOnClickListener(v -> {
            if (mMenuClickListener != null) {
                mMenuClickListener.onRecordMenuClick(RecordMenuType.TYPE_ACTION_CHANGE_SPEED, 0);
            }
        });

        mBinding.btnDownload.setOnClickListener(v -> {
            if (mMenuClickListener != null) {
                mMenuClickListener.onRecordMenuClick(RecordMenuType.TYPE_ACTION_DOWNLOAD, 0);
            }
        });

        mBinding.ivMenuFullscreen.setOnClickListener(v -> {
            if (mMenuClickListener != null) {
                mMenuClickListener.onRecordMenuClick(RecordMenuType.TYPE_ACTION_FULLSCREEN, 0);
            }
        });

        // Renders the current config once, so the buttons start with the right enabled state and
        // icons.
        onConfigUpdate();
    }

    @Override
    protected int provideMenuLayoutId() {
        return R.layout.layout_menu_record_time_line_action;
    }

    @Override
    public void changeDownloadViewStatus(boolean downloading) {
        // The base class is updated first; then exactly one of the progress bar and the download
        // button is visible, and GONE keeps the hidden one from taking space.
        super.changeDownloadViewStatus(downloading);
        if (downloading){
            mBinding.pbDownloadProgress.setVisibility(VISIBLE);
            mBinding.btnDownload.setVisibility(GONE);
        }else {
            mBinding.pbDownloadProgress.setVisibility(GONE);
            mBinding.btnDownload.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setDownloadProgressMax(int maxProgress) {
        super.setDownloadProgressMax(maxProgress);
        // The bar shows current over max; with max 200 and progress 50 it is a quarter full.
        mBinding.pbDownloadProgress.setMax(maxProgress);
    }

    @Override
    public void setDownloadProgressCurrent(int progress) {
        super.setDownloadProgressCurrent(progress);
        mBinding.pbDownloadProgress.setProgress(progress);
    }

    @Override
    protected void onConfigUpdate() {
        // A disabled control stays visible at half alpha, and setEnabled(false) stops it from
        // responding to clicks.
        if (menuConfig.isSoundEnable()) {
            mBinding.ivMenuSound.setAlpha(1f);
            mBinding.ivMenuSound.setEnabled(true);
        } else {
            mBinding.ivMenuSound.setAlpha(0.5f);
            mBinding.ivMenuSound.setEnabled(false);
        }
        // The sound icon follows the open state regardless of enablement, so a disabled button
        // still shows on or off.
        mBinding.ivMenuSound.setImageResource(menuConfig.isSoundOpened()
                ? R.drawable.icon_ipc_sounds_on
                : R.drawable.icon_ipc_sounds_off);

        if (menuConfig.isSnapshotEnable()) {
            mBinding.ivMenuSnapshot.setAlpha(1f);
            mBinding.ivMenuSnapshot.setEnabled(true);
        } else {
            mBinding.ivMenuSnapshot.setAlpha(0.5f);
            mBinding.ivMenuSnapshot.setEnabled(false);
        }

        if (menuConfig.isChangeSpeedEnable()) {
            mBinding.ivMenuSpeed.setAlpha(1f);
            mBinding.ivMenuSpeed.setEnabled(true);
        } else {
            mBinding.ivMenuSpeed.setAlpha(0.5f);
            mBinding.ivMenuSpeed.setEnabled(false);
        }
        // The speed icon is chosen by the base class helper from the enable flag and the current
        // speed.
        mBinding.ivMenuSpeed.setImageResource(getSpeedIconResId(menuConfig.isChangeSpeedEnable(), menuConfig.getSpeed()));

        // Download config only dims and disables the button; whether it is shown is left to
        // changeDownloadViewStatus.
        if (menuConfig.isDownloadEnable()) {
            mBinding.btnDownload.setAlpha(1f);
            mBinding.btnDownload.setEnabled(true);
        } else {
            mBinding.btnDownload.setAlpha(0.5f);
            mBinding.btnDownload.setEnabled(false);
        }
    }
}
