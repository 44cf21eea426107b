/*
 * Screen listing motion-video download tasks with their progress, shown page by page. loadData
 * registers the activity with the download manager, wraps each task in a row model kept in
 * mDataList, moves the first page into mDisplayList (the adapter's backing list) and asks the
 * server for cover images. Scrolling to the bottom pulls the next page, which is appended only
 * after its cover request succeeds. Progress and completion callbacks run on the UI thread and
 * find rows by event id in mDataList; onDestroy unregisters the activity and clears task download
 * listeners.
 */
package com.syvazo.dscam.timeline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvazo.common.HomeManager;
import com.syvazo.dincore.common.IDefaultCallBack2;
import com.syvazo.dinnet.databinding.ActivityMotionRecordDownloadListBinding;
import com.syvazo.module.BaseFragmentActivity;
import com.syvazo.module.ipc.common.video.global.motion.MotionDownloadAmountUpdateListener;
import com.syvazo.module.ipc.common.video.global.motion.MotionDownloadEvent;
import com.syvazo.module.ipc.common.video.global.motion.MotionDownloadManager;
import com.syvazo.module.main.view.CommonRefreshFooter;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.bean.MotionEventCoverResponse;
import com.syvazo.ui.rv.BindMultiAdapter;
import com.syvazo.util.DDLog;
import com.iget.m5.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MotionRecordDownloadListActivity extends BaseFragmentActivity implements MotionDownloadAmountUpdateListener {

    private static final String TAG = "DownloadListActivity";
    /**
     * Rows shown and covers requested per page, for the first page and for each load-more.
     */
    private static final int PAGE_SIZE_LOAD_COVER = 10;
    private ActivityMotionRecordDownloadListBinding mBinding;
    private LinearLayoutManager mLayoutManager;
    private BindMultiAdapter<MotionRecordDownloadModel> mAdapter;
    private final ArrayList<MotionRecordDownloadModel> mDataList = new ArrayList<>();//load all task
    private final ArrayList<MotionRecordDownloadModel> mDisplayList = new ArrayList<>();//list view data
    /**
     * True until the first requestCover call; that call's rows are already displayed, while later
     * calls are the ones that append rows.
     */
    private boolean initLoad = true;

    /**
     * Opened for a result; onBackPressed sets RESULT_OK so the caller can react when this screen
     * closes.
     */
    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent(context, MotionRecordDownloadListActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected boolean initVariables() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_motion_record_download_list);
        // The empty view starts visible and is hidden by loadData only when the manager reports at
        // least one task.
        setEmptyViewVisible(true);
        mBinding.commonBar.commonBarBack.setOnClickListener(v -> {
            finish();
        });
        mBinding.commonBar.commonBarTitle.setLocalText(R.string.download_list);

        initRecyclerView();
    }

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this);
        mBinding.rcvMotionDownloadList.setLayoutManager(mLayoutManager);
        mAdapter = new BindMultiAdapter<>();
        // The adapter is given mDisplayList itself, so adding to that list and then notifying is
        // how rows appear.
        mAdapter.setNewData(mDisplayList);
        mBinding.rcvMotionDownloadList.setAdapter(mAdapter);

        // Only load-more is used; pull-to-refresh is off.
        mBinding.srl.setEnableLoadMore(true);
        mBinding.srl.setEnableRefresh(false);
        ClassicsFooter footer = new CommonRefreshFooter(this);
        footer.setAccentColor(getResources().getColor(R.color.white));
        mBinding.srl.setRefreshFooter(footer);
        mBinding.srl.setOnLoadMoreListener((RefreshLayout refreshLayout) -> {
            Log.d(TAG, "onLoadMore: ");
            // Nothing left to page in: finish at once and flag that there is no more data.
            if (mDisplayList.size() >= mDataList.size()) {
                mBinding.srl.finishLoadMore(0, true, true);
                return;
            }
            // Example with 25 tasks: the first load-more gives start 10, end min(20, 25) = 20; the
            // next gives start 20, end min(30, 25) = 25; after that 25 shown meets 25 total and
            // paging stops.
            int startIndex = mDisplayList.size();
            int maxIndex = startIndex + PAGE_SIZE_LOAD_COVER;
            int endIndex = Math.min(maxIndex, mDataList.size());
            List<MotionRecordDownloadModel> loadEvents = new ArrayList<>();
            List<String> loadEventIds = new ArrayList<>();
            for (int i = startIndex; i < endIndex; i++) {
                MotionRecordDownloadModel temp = mDataList.get(i);
                loadEvents.add(temp);
                loadEventIds.add(temp.getEventId());
            }

            // The page is not added here; requestCover appends it when the cover request succeeds.
            requestCover(loadEvents, loadEventIds);
        });
    }

    private void requestCover(final List<MotionRecordDownloadModel> loadingEvent, List<String> eventIds) {
        // Captured before the flag clears so the async callback still knows which kind of page it
        // serves; the flag clears even when the method then returns early.
        final boolean firstPage = initLoad;
        initLoad = false;
        String homeId = HomeManager.getInstance().getCurrentHome().getHomeID();
        // With no home id or an empty page, no request is made.
        if (TextUtils.isEmpty(homeId) || loadingEvent == null || loadingEvent.size() == 0) {
            return;
        }
        DinSDK.getHomeInstance().getMotionEventCover(homeId, eventIds, new IDefaultCallBack2<MotionEventCoverResponse>() {
            @Override
            public void onSuccess(MotionEventCoverResponse motionEventCoverResponse) {
                List<MotionEventCoverResponse.CoversBean> covers = motionEventCoverResponse.getResult().getCovers();
                if (covers != null && covers.size() > 0) {
                    for (MotionEventCoverResponse.CoversBean cover : covers) {
                        String event_id = cover.getEvent_id();
                        String cover1 = cover.getCover();
                        if (TextUtils.isEmpty(event_id) || TextUtils.isEmpty(cover1)) {
                            continue;
                        }

                        // Covers are matched to rows by event id, first match only; covers with no
                        // id or URL, and ids not in this page, change nothing.
                        for (int i = 0; i < loadingEvent.size(); i++) {
                            MotionRecordDownloadModel model = loadingEvent.get(i);
                            if (event_id.equals(model.getEventId())) {
                                model.setCover(cover1);
                                break;
                            }
                        }
                    }
                }

                // First-page rows are already in the adapter, so they are only redrawn to show
                // covers; a later page is appended now, which also ends the load-more spinner and
                // marks no more data once every task is shown.
                if (firstPage) {
                    mAdapter.notifyItemRangeChanged(0, loadingEvent.size());
                } else {
                    int lastIndex = mDisplayList.size();
                    mDisplayList.addAll(loadingEvent);
                    mBinding.srl.finishLoadMore(0, true, mDisplayList.size() >= mDataList.size());
                    mAdapter.notifyItemRangeInserted(lastIndex, loadingEvent.size());
                }
            }

            @Override
            public void onError(int i, String s) {
                // A failed later page is not appended, so the display size stays the same and the
                // next load-more requests the same range again.
                if (!firstPage) {
                    mBinding.srl.finishLoadMore(false);
                }
            }
        });
    }

    private void setEmptyViewVisible(boolean visible) {
        mBinding.llDownloadListEmpty.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void loadData() {
        // Registered before the early return, so it is always paired with the removal in
        // onDestroy.
        MotionDownloadManager.get().addMotionDownloadAmountListener(this);
        List<MotionDownloadEvent> allDownloadEvents = MotionDownloadManager.get().getAllDownloadEvents();
        if (allDownloadEvents.size() == 0) {
            return;
        }
        setEmptyViewVisible(false);

        // Locked because the task callbacks read mDataList under the same lock; each new row model
        // subscribes to its own task's progress in its constructor.
        synchronized (mDataList) {
            mDataList.clear();
            for (MotionDownloadEvent downloadEvent : allDownloadEvents) {
                mDataList.add(new MotionRecordDownloadModel(downloadEvent));
            }
        }

        int totalCount = mDataList.size();
        List<MotionRecordDownloadModel> loadEvents = new ArrayList<>();
        List<String> loadEventIds = new ArrayList<>();
        if (totalCount > 0) {
            // The first page: up to PAGE_SIZE_LOAD_COVER rows go into both the display list and
            // the cover request.
            int count = Math.min(totalCount, PAGE_SIZE_LOAD_COVER);
            for (int i = 0; i < count; i++) {
                MotionRecordDownloadModel temp = mDataList.get(i);
                mDisplayList.add(temp);
                loadEvents.add(temp);
                loadEventIds.add(temp.getEventId());
            }
        }
        if (mDisplayList.size() > 0) {
            mAdapter.notifyDataSetChanged();
            requestCover(loadEvents, loadEventIds);
        }
        // When all tasks fit on the first page, load-more is turned off entirely.
        if (mDisplayList.size() >= mDataList.size()) {
            mBinding.srl.setEnableLoadMore(false);
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        MotionDownloadManager.get().removeMotionDownloadAmountListener(this);
        MotionDownloadManager.get().removeAllTaskDownloadListener();
        super.onDestroy();
    }

    @Override
    public void onTaskAmountUpdate(int taskTotalCount) {

    }

    @Override
    public void onTaskAdd(MotionDownloadEvent event) {
    }

    @Override
    public void onTaskCompleted(MotionDownloadEvent event, boolean success) {
        if (event == null || TextUtils.isEmpty(event.getEventId())) {
            return;
        }
        // The list and adapter are changed only on the UI thread, inside the same lock the loader
        // uses.
        runOnUiThread(() -> {
            synchronized (mDataList) {
                int completedIndex = -1;
                String completedEventId = event.getEventId();

                for (int i = 0; i < mDataList.size(); i++) {
                    MotionRecordDownloadModel model = mDataList.get(i);
                    if (completedEventId.equals(model.getEventId())) {
                        // The finished row stops listening for progress before it is marked done.
                        model.removeListener();
                        completedIndex = i;
                        break;
                    }
                }

                // The index comes from mDataList, and the list is refreshed only when the row lies
                // in the shown range.
                if (completedIndex >= 0 && completedIndex < mDataList.size()) {
                    // The flag makes the row show its done label instead of the progress bar when
                    // it is next drawn.
                    mDataList.get(completedIndex).setFinished(true);
                    if (completedIndex < mDisplayList.size()) {
                        mAdapter.notifyDataSetChanged();
                    }
                }

                if (mDataList.size() == 0) {
                    setEmptyViewVisible(true);
                }
            }
        });
    }

    @Override
    public void onTaskProgressUpdate(String eventId, int current, int total, boolean success) {
        DDLog.i(MotionRecordDownloadListActivity.class.getSimpleName(), "onTaskProgressUpdate: cur: " + current + ", total: " + total);
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        // Any match redraws the whole list so bound rows show the progress already stored in their
        // models; ids not in the list cause no redraw.
        runOnUiThread(() -> {
            synchronized (mDataList) {
                int updatedIndex = -1;
                for (int i = 0; i < mDataList.size(); i++) {
                    MotionRecordDownloadModel model = mDataList.get(i);
                    if (eventId.equals(model.getEventId())) {
                        updatedIndex = i;
                        break;
                    }
                }

                if (updatedIndex >= 0 && updatedIndex < mDataList.size()) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
