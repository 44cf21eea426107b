/*
 * One row of the download list, wrapping a download event and tracking its progress. The
 * constructor subscribes a single listener instance to the event's task through the download
 * manager, and removeListener unsubscribes that same instance. convert fills a row view and keeps
 * its binding so later progress callbacks can redraw the bar directly; before any binding,
 * progress is only stored. setFinished switches the row to its done state on the next redraw.
 */
package com.syvazo.dscam.timeline;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.dinnet.databinding.ItemMotionRecordDownloadBinding;
import com.syvazo.module.ipc.common.video.global.motion.MotionDownloadEvent;
import com.syvazo.module.ipc.common.video.global.motion.MotionDownloadListener;
import com.syvazo.module.ipc.common.video.global.motion.MotionDownloadManager;
import com.syvazo.ui.rv.BaseBindModel;
import com.iget.m5.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;

public class MotionRecordDownloadModel implements BaseBindModel<ItemMotionRecordDownloadBinding> {
    private ItemMotionRecordDownloadBinding mBinding;
    /**
     * One formatter per row, used only in convert.
     */
    private final SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final MotionDownloadEvent event;
    private int mCurrent = 0;
    private int mTotal = 0;
    private boolean finished = false;
    /**
     * Success, error and progress callbacks all record position and size and then redraw; the two
     * result callbacks do nothing.
     */
    private final MotionDownloadListener listener = new MotionDownloadListener() {
        @Override
        public void onDownloadSuccess(int currPosition, int totalSize, String path) {
            mCurrent = currPosition;
            mTotal = totalSize;
            onProgress();
        }

        @Override
        public void onDownloadError(int currPosition, int totalSize, Throwable errorInfo) {
            mCurrent = currPosition;
            mTotal = totalSize;
            onProgress();
        }

        @Override
        public void onCurrent(int currPosition, int totalSize) {
            mCurrent = currPosition;
            mTotal = totalSize;
            onProgress();
        }

        @Override
        public void onSuccess(Boolean result) {

        }

        @Override
        public void onException(Throwable errorInfo) {

        }
    };

    public MotionRecordDownloadModel(MotionDownloadEvent event) {
        this.event = event;
        // Subscribes as soon as the row exists, before it is shown, so progress is kept even for
        // rows not yet paged in.
        MotionDownloadManager.get().monitorLastTask(event.getEventId(), listener);
    }

    public String getEventId() {
        return event.getEventId();
    }

    public void setCover(String cover) {
        // Stored on the event, so convert shows it the next time the row is bound.
        event.setCoverUrl(cover);
    }

    public void removeListener() {
        MotionDownloadManager.get().removeTaskDownloadListener(getEventId(), listener);
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_motion_record_download;
    }

    @Override
    public void onDo(View v) {

    }

    private void onProgress() {
        // No view bound yet: the stored values are drawn when convert runs.
        if(mBinding == null) {
            return;
        }
        if (finished) {
            mBinding.pbDownloadProgress.setVisibility(View.GONE);
            mBinding.tvDone.setVisibility(View.VISIBLE);
        } else {
            mBinding.pbDownloadProgress.setVisibility(View.VISIBLE);
            mBinding.tvDone.setVisibility(View.GONE);
            mBinding.pbDownloadProgress.setMax(100);
            if (mTotal >= 0) {
                // Example: current 512 of total 2048 gives 51200 / 2048 = 25 percent; the long
                // multiply keeps current * 100 from overflowing int, and a zero or negative total
                // shows 0.
                mBinding.pbDownloadProgress.setProgress(mTotal > 0 ? (int) (mCurrent * 100L / mTotal) : 0);
            } else {
                mBinding.pbDownloadProgress.setProgress(0);
            }
        }
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    @Override
    public void convert(BaseViewHolder holder, ItemMotionRecordDownloadBinding binding) {
        mBinding = binding;
        // Start time is in seconds and is turned into milliseconds for the formatter.
        long time = event.getStartTime() * 1000L;
        String timeStr = myFmt.format(time);
        binding.ipcSosRecordTime.setText(timeStr);
        binding.ipcSosRecordName.setText(event.getIpcName());

        String imageUrl = event.getCoverUrl();
        // Without a cover URL the image view is left as it was.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().displayImage(imageUrl, binding.ipcSosRecordIcon);
        }
        // Draws the stored progress or the done state right after binding.
        onProgress();
    }


}
