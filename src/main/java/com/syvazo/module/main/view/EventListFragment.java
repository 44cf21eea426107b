/*
 * Shows the panel's event history as a list grouped into day sections, with pull-to-refresh and
 * paged load-more. Each request asks DinHome for 20 events older than a nanosecond cursor, which
 * is either now (refresh) or the last loaded event's time (load more), filtered by
 * EventListHelper's current filter. processEventListData sorts the results and turns them into day
 * sections, and the events are then put into the dataList shared with the adapter. Opening the
 * settings screen records the filter, and re-entering reloads only when it has changed. initDate
 * must run before any response is handled, since section titles depend on its formatter and day
 * keys.
 */
package com.syvazo.module.main.view;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.syvazo.dincore.common.IDefaultCallBack2;
import com.syvazo.dinnet.databinding.FragmentEventListBinding;
import com.syvazo.model.home.EventListHelper;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.main.adapter.EventListAdapter;
import com.syvazo.module_home.DinHome;
import com.syvazo.module_home.bean.EventListBean;
import com.syvazo.module_home.bean.EventListEntry;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDLog;
import com.iget.m5.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class EventListFragment extends BaseFragment {

    private FragmentEventListBinding mBinding;

    private EventListAdapter mainFragmentListAdapter;
    /**
     * The same instance handed to the adapter is changed in place, cleared on refresh and appended
     * on load more, rather than reassigned.
     */
    private ArrayList<EventListBean> dataList;
    private boolean isLoadMore;

    /**
     * Localized section titles and their yyyy.MM.dd day keys, fixed once when the view is created.
     */
    private String mToday, mYesterday;
    private String mTodayDate, mYesterdayDate;
    private SimpleDateFormat mDateFormat;
    /**
     * Filter captured when settings opens; -1 means settings has not been opened yet, so
     * onEnterFragment skips its reload check.
     */
    private int mLastFilter = -1;


    public EventListFragment() {
    }

    public static EventListFragment newInstance() {
        EventListFragment fragment = new EventListFragment();


        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_event_list, container, false);
        initListener();
        initData();
        return mBinding.getRoot();
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        // The first load waits for the enter animation, then shows the timed loading overlay and
        // requests a fresh page.
        showTimeOutLoadinFramgmentWithErrorAlert();
        requestEventListData(false);
    }

    @Override
    public void initListener() {
        super.initListener();
        mBinding.commonBarBack.setOnClickListener(v -> removeSelf());
        mBinding.commonBarRight.setOnClickListener(v -> {
            // Remember the filter before settings can change it, so onEnterFragment can compare it
            // on return.
            mLastFilter = EventListHelper.getInstance().getLocalFilter();
            getMainActivity().addCommonFragment(EventListSettingFragment.newInstance());
        });
    }

    @Override
    public void onEnterFragment() {
        super.onEnterFragment();
        // Reload only after settings was opened and the filter actually changed; for example,
        // stored 3 and now 7 reloads and stores 7.
        if (-1 != mLastFilter && mLastFilter != EventListHelper.getInstance().getLocalFilter()) {
            mLastFilter = EventListHelper.getInstance().getLocalFilter();
            showTimeOutLoadinFramgmentWithErrorAlert();
            requestEventListData(false);
        }
    }

    @Override
    public void initData() {
        super.initData();

        // Must come before any response is handled, since processEventListData uses the formatter
        // and day keys set here.
        initDate();
        mBinding.commonBarTitle.setLocalText(getString(R.string.event_list));


        initListView();

    }

    private void initDate() {
        mToday = getContext().getString(R.string.today);
        mYesterday = getContext().getString(R.string.yesterday);
        mDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        Calendar calendar = Calendar.getInstance();
        mTodayDate = mDateFormat.format(calendar.getTime());

        // Calendar.add rolls the month and year as needed, so the day before the 1st still gives
        // the previous month's last day.
        calendar.add(Calendar.DATE, -1);
        mYesterdayDate = mDateFormat.format(calendar.getTime());

        DDLog.i(TAG, "Today: " + mTodayDate + ", Yesterday: " + mYesterdayDate);


    }

    private void initListView() {
        DDLog.i(TAG, "initListView");

        dataList = new ArrayList<>();
        mainFragmentListAdapter = new EventListAdapter(getActivity(), dataList);

        mBinding.mainFragmentListview.setAdapter(mainFragmentListAdapter);

        ClassicsHeader header = new CommonRefreshHeader(getContext());
        header.setEnableLastTime(false);
        header.setAccentColor(getResources().getColor(R.color.white));

        mBinding.refreshLayout.setRefreshHeader(header);

        ClassicsFooter footer = new CommonRefreshFooter(getContext());
        footer.setAccentColor(getResources().getColor(R.color.white));

        mBinding.refreshLayout.setRefreshFooter(footer);
        // Pull-down replaces the list with the newest page, and pull-up appends the next page
        // after the last loaded event.
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d(TAG, "onRefresh: ");
                requestEventListData(false);
            }
        });
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                Log.d(TAG, "onLoadMore: ");
                requestEventListData(true);
            }
        });

    }


    private void requestEventListData(boolean isLoadMore) {
        DDLog.i(TAG, "requestEventListData, isLoadMore: " + isLoadMore);
        this.isLoadMore = isLoadMore;

        // Event times are in nanoseconds
        long lastTime = System.currentTimeMillis() * 1000 * 1000;

        // Now is scaled from milliseconds to nanoseconds (1,000 ms becomes 1,000,000,000). For
        // load more, the last loaded event's time becomes the cursor; with an empty list the
        // cursor stays at now.
        if (isLoadMore && dataList.size() > 0) {
            lastTime = dataList.get(dataList.size() - 1).getTime();
        }

        // The callback reads the isLoadMore parameter captured for this call, not the field, so
        // each response finishes the kind of action that started it, even if another request began
        // since.
        DinHome.getInstance().getEventListData(CommonDataUtil.getInstance().getCurrentPanelID(), 20, lastTime, EventListHelper.getInstance().getRequestFilterParams().toString(), new IDefaultCallBack2<EventListEntry>() {
            @Override
            public void onSuccess(EventListEntry eventListEntry) {
                // The response can arrive after the fragment is removed; it is dropped then so
                // that the binding of a detached fragment is not touched.
                if (!isAdded()) {
                    DDLog.e(TAG, "Error, EventListFragment is not add.");
                    return;
                }

                List<EventListBean> eventList = eventListEntry.getResult();

                if (isLoadMore) {
                    // An empty page ends paging: finishLoadMore(0, true, true) finishes at once
                    // with success and marks that there is no more data, so the footer stops
                    // offering load more.
                    if (eventList.size() <= 0) {
                        mBinding.refreshLayout.finishLoadMore(0, true, true);
                        return;
                    }

                    // Sections are built from the new page alone and passed with false, while a
                    // refresh passes true after clearing dataList.
                    List<EventListAdapter.SectionInfo> sectionInfos = new ArrayList<>();

                    if (processEventListData(eventList, sectionInfos)) {
                        dataList.addAll(eventList);
                        mainFragmentListAdapter.updateSectionInfo(sectionInfos, false);

                        mBinding.refreshLayout.finishLoadMore(true);

                    } else {
                        mBinding.refreshLayout.finishLoadMore(false);
                        DDLog.e(TAG, "Error on update load more ui.");

                    }


                } else {
                    // An empty first page shows the empty view in place of the list. Otherwise the
                    // list is made visible again in case an earlier refresh had hidden it.
                    if (eventList.size() <= 0) {
                        closeTimeOutLoadinFramgmentWithErrorAlert();
                        mBinding.refreshLayout.finishRefresh(true);
                        showEmptyView();
                        return;
                    } else {
                        mBinding.flEmpty.setVisibility(View.GONE);
                        mBinding.refreshLayout.setVisibility(View.VISIBLE);
                    }

                    List<EventListAdapter.SectionInfo> sectionInfos = new ArrayList<>();

                    // Cleared before processing, so if processing fails the list is left empty
                    // rather than holding the previous page.
                    dataList.clear();

                    if (processEventListData(eventList, sectionInfos)) {
                        dataList.addAll(eventList);
                        mainFragmentListAdapter.updateSectionInfo(sectionInfos, true);

                        closeTimeOutLoadinFramgmentWithErrorAlert();
                        mBinding.refreshLayout.finishRefresh(true);
                    } else {
                        closeTimeOutLoadinFramgmentWithErrorAlert();
                        showErrorToast();
                        mBinding.refreshLayout.finishRefresh(false);
                        DDLog.e(TAG, "Error on refresh ui.");
                    }
                }
            }

            @Override
            public void onError(int i, String s) {
                if (!isAdded()) {
                    DDLog.e(TAG, "Error, EventListFragment is not add.");
                    return;
                }
                // A load-more error only ends the footer; a refresh error also closes the loading
                // overlay and shows a toast.
                DDLog.e(TAG, "Error i: " + i + ", msg: " + s);
                if (isLoadMore) {
                    mBinding.refreshLayout.finishLoadMore(false);
                } else {
                    mBinding.refreshLayout.finishRefresh(false);
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    showErrorToast();
                }
            }
        });
    }

    /**
     * Sorts the page in place with EventListHelper's comparator and fills sectionInfos with one
     * entry per run of adjacent events that share a title. Returns false only for null or empty
     * input, and then leaves sectionInfos untouched.
     */
    private boolean processEventListData(List<EventListBean> eventListDatas, List<EventListAdapter.SectionInfo> sectionInfos) {
        DDLog.i(TAG, "processEventListData");
        if (null == eventListDatas || eventListDatas.size() <= 0 || null == sectionInfos) {
            DDLog.e(TAG, "Param Error.");
            return false;
        }

        // Sorting in place matters because the callers then add this same list to dataList, so the
        // rows line up with the section counts.
        Collections.sort(eventListDatas, EventListHelper.getInstance().getEventComparator());

        EventListAdapter.SectionInfo lastSectionInfo = null;

        sectionInfos.clear();

        for (int i = 0; i < eventListDatas.size(); i++) {

            EventListBean item = eventListDatas.get(i);
            // Times are in nanoseconds; dividing by 1,000,000 gives milliseconds for the
            // formatter, for example 5,000,000,000 ns becomes 5,000 ms.
            String date = mDateFormat.format(item.getTime() / 1000_000);
            String sectionTittle = date;

            // Today's and yesterday's dates get the localized words in place of the date string.
            if (mTodayDate.equals(date)) {
                sectionTittle = mToday;
            } else if (mYesterdayDate.equals(date)) {
                sectionTittle = mYesterday;
            }

            // Only adjacent events merge: titles today, today, yesterday give sections (2, today)
            // and (1, yesterday), and a title that comes back later starts a new section.
            if (null != lastSectionInfo && lastSectionInfo.getTittle().equals(sectionTittle)) {
                lastSectionInfo.setCount(lastSectionInfo.getCount() + 1);
            } else {
                lastSectionInfo = new EventListAdapter.SectionInfo(1, sectionTittle);
                sectionInfos.add(lastSectionInfo);
            }

        }

        return true;
    }

    /**
     * Hides the list behind the empty placeholder; a non-empty refresh reverses this.
     */
    private void showEmptyView() {
        DDLog.i(TAG, "showEmptyView");
        mBinding.flEmpty.setVisibility(View.VISIBLE);
        mBinding.refreshLayout.setVisibility(View.GONE);
    }
}
