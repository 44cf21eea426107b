/*
 * Shows a smart plug's energy use: a list header with live current, power draw, voltage and
 * today's energy, and a list of monthly energy grouped by year that pages back to older months on
 * pull-up. After the enter animation, getData fills the live readings and submits two
 * "tuya_get_energy" commands through the device. Their replies come back to onCmdCallBack because
 * initData registered the fragment as the device's callback. Month replies are stored in
 * dataPointStatBean and folded by sortData into dataMap and then mData, which the adapter shows.
 * sortData also sets year and month as the start of the next loadMore page, and isLoadMore tells
 * onCmdCallBack whether a month reply is a first page or a further page.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.adapter.TuyaElectricItem;
import com.syvazo.tuya.TuyaManager;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.MainFragmentListView;
import com.syvazo.ui.PullToRefreshLayout;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iget.m5.R;
import com.tuya.smart.android.device.bean.DataPointBean;
import com.tuya.smart.android.device.bean.DataPointStatBean;
import com.tuya.smart.android.device.enums.DataPointTypeEnum;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TuyaElectricStatisticsFragment extends BaseFragment implements IDeviceCallBack {


    /**
     * Entry count sent with each MONTH request, both in getData and in every loadMore page.
     */
    public static final int COUNT = 36;
    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.common_bar)
    RelativeLayout commonBar;
    @BindView(R.id.electric_list)
    MainFragmentListView electricList;
    @BindView(R.id.pulllayout)
    PullToRefreshLayout pulllayout;
    /**
     * Looked up by hand in onCreateView because they sit in the separately inflated list header,
     * which ButterKnife's bind on the fragment view does not cover.
     */
    LocalTextView todayPowerKey;
    LocalTextView todayPowerValue;
    LocalTextView curCurrentKey;
    LocalTextView curCurrentValue;
    LocalTextView curPowerConsumeKey;
    LocalTextView curPowerConsumeValue;
    LocalTextView curValtageKey;
    LocalTextView curValtageValue;
    LocalTextView totalPowerKey;
    LocalTextView totalPowerValue;

    private Unbinder unbinder;
    private String devId;
    private View viewHeader;

    /**
     * Flat list the adapter shows, given to it in initData. Each year with at least one non-zero
     * month gets a marker bean followed by that year's months; sortData rebuilds it.
     */
    private ArrayList<DataPointBean> mData = new ArrayList<>();
    private TuyaElectricItem tuyaElectricItem;
    /**
     * Year to non-zero months, kept in first-seen order. It accumulates across pages and is not
     * cleared, so sortData rebuilds mData from every page loaded so far.
     */
    LinkedHashMap<String, ArrayList<DataPointBean>> dataMap = new LinkedHashMap<>();
    /**
     * Month page that sortData reads; replaced by each month reply that is handled.
     */
    private DataPointStatBean dataPointStatBean = new DataPointStatBean();
    /**
     * Start of the next loadMore page, written by sortData.
     */
    private int year;
    private int month;
    /**
     * Set by loadMore and cleared by getData. While true, month replies take the paging branch and
     * DAY replies are ignored.
     */
    private boolean isLoadMore = false;

    /**
     * Runs sortData on the main thread, where the list reads mData while it lays out its rows, and
     * delivers there. It is bound to the fragment lifecycle, so it stops when the fragment goes
     * away. Each subscribe runs sortData again.
     */
    private Observable<Void> sortObservable = Observable.create(new Observable.OnSubscribe<Void>() {
        @Override
        public void call(Subscriber<? super Void> subscriber) {

            subscriber.onNext(sortData());
            subscriber.onCompleted();
        }
    }).subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this.<Void>bindToLifecycle());

    private Device tuyaDevice;

    /**
     * devId travels in the arguments; initData reads it back from there.
     */
    public static TuyaElectricStatisticsFragment newInstance(String devId) {
        TuyaElectricStatisticsFragment tuyaElectricStatisticsFragment = new TuyaElectricStatisticsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("devId", devId);
        tuyaElectricStatisticsFragment.setArguments(bundle);
        return tuyaElectricStatisticsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View fragmentview = inflater.inflate(R.layout.tuya_electric_statistics_layout, container, false);
        unbinder = ButterKnife.bind(this, fragmentview);

        // Inflated with the list as parent only for layout params; addHeaderView attaches it.
        viewHeader = inflater.inflate(R.layout.tuya_electric_statistics_header, electricList, false);

        todayPowerKey = (LocalTextView) viewHeader.findViewById(R.id.today_power_key);
        todayPowerValue = (LocalTextView) viewHeader.findViewById(R.id.today_power_value);
        curCurrentKey = (LocalTextView) viewHeader.findViewById(R.id.cur_current_key);
        curCurrentValue = (LocalTextView) viewHeader.findViewById(R.id.cur_current_value);
        curPowerConsumeKey = (LocalTextView) viewHeader.findViewById(R.id.cur_power_consume_key);
        curPowerConsumeValue = (LocalTextView) viewHeader.findViewById(R.id.cur_power_consume_value);
        curValtageKey = (LocalTextView) viewHeader.findViewById(R.id.cur_valtage_key);
        curValtageValue = (LocalTextView) viewHeader.findViewById(R.id.cur_valtage_value);
        totalPowerKey = (LocalTextView) viewHeader.findViewById(R.id.total_power_key);
        totalPowerValue = (LocalTextView) viewHeader.findViewById(R.id.total_power_value);

        // Added here, before initData sets the adapter.
        electricList.addHeaderView(viewHeader);
        // Built here but only added to the list when the first month page reply arrives.
        mFooter = new TextView(getDelegateActivity());
        mFooter.setTextColor(getResources().getColor(R.color.white));
        mFooter.setBackgroundColor(getResources().getColor(R.color.transparent));
        mFooter.setWidth(viewHeader.getWidth());
        mFooter.setHeight(getResources().getDimensionPixelOffset(R.dimen.toolbar_min_height));
        mFooter.setTextSize(12);
        mFooter.setPadding(0, 10, 0, 0);
        mFooter.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        // Needs the bound views and the header fields set above.
        initData();
        return fragmentview;
    }

    @Override
    public void initData() {
        super.initData();

        commonBarTitle.setLocalText(getResources().getString(R.string.tuya_power));
        todayPowerKey.setLocalText(getResources().getString(R.string.tuya_today_power));
        curCurrentKey.setLocalText(getResources().getString(R.string.tuya_cur_current));
        curPowerConsumeKey.setLocalText(getResources().getString(R.string.tuya_cur_power_consume));
        curValtageKey.setLocalText(getResources().getString(R.string.tuya_cur_valtage));
        totalPowerKey.setLocalText(getResources().getString(R.string.tuya_total_power));
        // Closed by closeLoadingFragment in the first-page month and day reply paths.
        showBlueTimeOutLoadinFramgmentWithBack();
        devId = getArguments().getString("devId");
        tuyaDevice = TuyaManager.getInstance().getTuyaPlug(devId);
        // Without a plug for this id the fragment removes itself and stops before registering or
        // setting the adapter.
        if (tuyaDevice == null) {
            removeSelf();
            showErrorToast();
            return;
        }

        // Required for onCmdCallBack to receive the replies to submit; undone in onDestroyView.
        tuyaDevice.registerDeviceCallBack(this);

        tuyaElectricItem = new TuyaElectricItem(getActivity(), mData);
        electricList.setAdapter(tuyaElectricItem);

        // Tapping a month opens its detail, passing the year, month and the formatted value.
        tuyaElectricItem.setOnClickMonthElectricListener(new TuyaElectricItem.OnClickMonthElectricListener() {
            @Override
            public void onClick(String year, String month, String monthValue) {
                getMainActivity().addCommonFragment(TuyaMonthElectricFragment.newInstance(devId, month, year, monthValue));
            }
        });

        pulllayout.setOnRefreshListener(refreshListen);
        pulllayout.setOnRefreshStatusListener(refreshStatusLister);
        // Pull-up starts disabled; the scroll listener below enables it once the end of the list
        // is reached.
        pulllayout.notShowLoadText();
        electricList.setIsCanPullUp(false);
        electricList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                DDLog.d(TAG, "onScrollStateChanged");
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Scrolls are ignored while another fragment is on top.
                if (!getMainActivity().isFragmentInTop(TuyaElectricStatisticsFragment.class.getSimpleName())) {
                    return;
                }
                DDLog.d(TAG, "onScroll");
                // Pull-up is only allowed once the last item is fully visible
                if (electricList.getLastVisiblePosition() != -1) {
                    // getAdapter here returns the header-wrapped adapter, so its count includes
                    // the header and any footer. With a header, 5 rows and the footer the count is
                    // 7: pull-up is enabled only when position 6 is the last visible one and its
                    // bottom fits inside the list's height.
                    if (electricList.getLastVisiblePosition() == electricList.getAdapter().getCount() - 1 && electricList.getChildAt(electricList.getChildCount() - 1).getBottom() <= electricList.getHeight()) {
                        electricList.setIsCanPullUp(true);
                    } else {
                        electricList.setIsCanPullUp(false);
                    }
                }
            }
        });
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        // Data is requested only after the enter animation has finished.
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners are dropped before unbinding, and the device callback is removed so replies
        // stop arriving here.
        refreshStatusLister = null;
        refreshListen = null;
        unbinder.unbind();
        if (tuyaDevice != null) {
            tuyaDevice.unregisterDeviceCallBack(this);
        }

    }

    public void getData() {
        // Live readings come from the device's current state. Voltage is divided by 10, so a raw
        // 2203 shows as 220.3.
        curCurrentValue.setLocalText(DeviceHelper.getInt(tuyaDevice, "current", 0) + "");
        curPowerConsumeValue.setLocalText(DeviceHelper.getInt(tuyaDevice, "power_consume", 0) + "");
        curValtageValue.setLocalText(DeviceHelper.getFloat(tuyaDevice, "voltage", 0) / 10 + "");

        // Marks the coming month reply as a first page.
        isLoadMore = false;
        // Both requests share this start time.
        long time = System.currentTimeMillis();
        Map<String, Object> args = new HashMap<>();
        args.put("cmd", "tuya_get_energy");
        args.put("type", DataPointTypeEnum.MONTH.getType());
        args.put("start_time", time);
        args.put("count", COUNT);
        tuyaDevice.submit(args);


        args = new HashMap<>();
        args.put("cmd", "tuya_get_energy");
        args.put("type", DataPointTypeEnum.DAY.getType());
        args.put("start_time", time);
        // A single DAY entry supplies today's energy for the header.
        args.put("count", 1);
        tuyaDevice.submit(args);
    }

    @OnClick(R.id.common_bar_back)
    public void toBack() {
        removeSelf();
    }

    private PullToRefreshLayout.OnRefreshListener refreshListen = new PullToRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        }

        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            // Ignored unless this fragment is on top.
            if (!getMainActivity().isFragmentInTop(TuyaElectricStatisticsFragment.class.getSimpleName())) {
                return;
            }
            loadMore();
        }
    };

    /**
     * Drives the footer text through the stages of a pull-up.
     */
    private PullToRefreshLayout.OnRefreshStatusLister refreshStatusLister = new PullToRefreshLayout.OnRefreshStatusLister() {
        @Override
        public void onInit() {
            mFooter.setVisibility(View.GONE);
        }

        @Override
        public void onStart() {
            mFooter.setText(Local.s(getResources().getString(R.string.release_to_load)));
            mFooter.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDoing() {
            mFooter.setText(Local.s(getResources().getString(R.string.loading)));
        }

        @Override
        public void onFinish(int refreshResult) {
            // Shows the same loading text as onDoing.
            mFooter.setText(Local.s(getResources().getString(R.string.loading)));
        }

        @Override
        public void onStop() {
            // Blank text plus GONE hides the footer until the next pull starts.
            mFooter.setText("   ");
            mFooter.setVisibility(View.GONE);
        }
    };

    private TextView mFooter;

    /**
     * Called only through sortObservable. It returns null because the observable emits Void.
     */
    private Void sortData() {
        // An empty page changes nothing: mData, dataMap, year and month are left as they were.
        if (dataPointStatBean.getData().size() < 1) {
            return null;
        }

        // Month before the last entry; used as the start of the next load
        this.month = Integer.valueOf(dataPointStatBean.getData().get(dataPointStatBean.getData().size() - 1).getMonth());
        this.year = Integer.valueOf(dataPointStatBean.getData().get(dataPointStatBean.getData().size() - 1).getYear());
        if (month == 1) {
            year = year - 1;
            month = 12;
        } else {
            month = month - 1;
        }

        for (int i = 0; i < dataPointStatBean.getData().size(); i++) {
            DataPointBean dataPointBean = dataPointStatBean.getData().get(i);
            // Every year seen gets a list, even if all of its months are later dropped as zero.
            if (!dataMap.containsKey(dataPointBean.getYear())) {
                ArrayList<DataPointBean> list = new ArrayList<>();
                dataMap.put(dataPointBean.getYear(), list);
            }
            // Overwrites the bean's value in place: the raw value is divided by 1000 and formatted
            // to two decimals, so "1500" becomes "1.50".
            dataPointBean.setValue(new java.text.DecimalFormat("0.00").format(Float.valueOf(dataPointBean.getValue()) / 1000));
            // Months that are zero after formatting are left out, and a year whose list stays
            // empty gets no marker below.
            if (!dataPointBean.getValue().equals("0.00") && !dataPointBean.getValue().equals("0")) {
                dataMap.get(dataPointBean.getYear()).add(dataPointBean);
            }
        }

        // Cleared because dataMap already holds every page, so the loop below re-adds everything.
        mData.clear();

        for (String key:dataMap.keySet()){
            if(dataMap.get(key).size()>0){
                DataPointBean dataPointBean = new DataPointBean();
                // A bean with value "0000" and only the year set is placed ahead of that year's
                // months.
                dataPointBean.setValue("0000");
                dataPointBean.setYear(key);
                mData.add(dataPointBean);
                mData.addAll(dataMap.get(key));
            }
        }

        return null;
    }

    private void loadMore() {
        // Uses the year and month that sortData left from the last month page.
        long time = getTimeForMonth(year, month);
        isLoadMore = true;
        Map<String, Object> args = new HashMap<>();
        args.put("cmd", "tuya_get_energy");
        args.put("type", DataPointTypeEnum.MONTH.getType());
        args.put("start_time", time);
        args.put("count", COUNT);
        tuyaDevice.submit(args);
    }

    /**
     * Builds 23:59:59 on the first day of the given month in the default time zone. For example,
     * year Y and month 3 give the first of March of Y. A parse failure falls back to the current
     * time.
     */
    private long getTimeForMonth(int year, int month) {
        String time = year + "-" + month + "-1 23:59:59";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date;
        try {
            date = formatter.parse(time);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            DDLog.d(TAG, "ParseException");
            return System.currentTimeMillis();
        }
    }

    @Override
    public void onCmdCallBack(String deviceID, String cmd, Map resp) {
        // Replies for other devices sharing this callback are ignored.
        if (!deviceID.equals(tuyaDevice.getId())) {
            return;
        }
        if ("tuya_get_energy".equals(cmd)) {
            // Casting to int unboxes the reply's status value.
            int status = (int) resp.get("status");
            String type = (String) ((Map) resp.get("result")).get("type");
            // Routes the reply by the flag that getData or loadMore set.
            if (!isLoadMore) {
                if (DataPointTypeEnum.MONTH.getType().equals(type)) {
                    if (status == 1) {
                        // Loading is closed before the on-top check, so the overlay is closed even
                        // if another fragment is on top.
                        closeLoadingFragment();
                        if (!getMainActivity().isFragmentInTop(TuyaElectricStatisticsFragment.class.getSimpleName())) {
                            return;
                        }
                        String totalStr = (String) ((Map) resp.get("result")).get("total");
                        String dataStr = (String) ((Map) resp.get("result")).get("data");
                        Type listType2 = new TypeToken<ArrayList<DataPointBean>>() {
                        }.getType();
                        ArrayList<DataPointBean> data = new Gson().fromJson(dataStr, listType2);
                        dataPointStatBean = new DataPointStatBean();
                        dataPointStatBean.setTotal(totalStr);
                        dataPointStatBean.setData(data);
                        boolean isHasData = false;
                        // isHasData is true if any raw value is neither "0" nor "0.0". It only
                        // decides whether the footer gets blank text before it is first added.
                        if (dataPointStatBean.getData() != null) {
                            for (int i = 0; i < dataPointStatBean.getData().size(); i++) {
                                if (!dataPointStatBean.getData().get(i).getValue().equals("0") && !dataPointStatBean.getData().get(i).getValue().equals("0.0")) {
                                    isHasData = true;
                                }
                            }
                        }

                        if (electricList.getFooterViewsCount() == 0 && isHasData) {
                            mFooter.setText("   ");
                        }
                        // Removing and then adding keeps exactly one footer at the end of the
                        // list.
                        electricList.removeFooterView(mFooter);
                        electricList.addFooterView(mFooter);
                        // Runs sortData and then refreshes the adapter. Errors are ignored on this
                        // first-page path.
                        sortObservable.subscribe(new Subscriber<Void>() {
                            @Override
                            public void onCompleted() {
                                // observeOn already delivers on the main thread, so this block
                                // runs at once.
                                getMainActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!getMainActivity().isFragmentInTop(TuyaElectricStatisticsFragment.class.getSimpleName())) {
                                            return;
                                        }
                                        tuyaElectricItem.notifyDataSetChanged();
                                    }
                                });

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Void aVoid) {

                            }
                        });
                    } else {
                        if (!getMainActivity().isFragmentInTop(TuyaElectricStatisticsFragment.class.getSimpleName())) {
                            return;
                        }
                        // A failed first page only closes the loading overlay.
                        closeLoadingFragment();
                    }
                } else if (DataPointTypeEnum.DAY.getType().equals(type)) {
                    if (status == 1) {
                        closeLoadingFragment();
                        if (!getMainActivity().isFragmentInTop(TuyaElectricStatisticsFragment.class.getSimpleName())) {
                            return;
                        }
                        String totalStr = (String) ((Map) resp.get("result")).get("total");
                        String dataStr = (String) ((Map) resp.get("result")).get("data");
                        Type listType2 = new TypeToken<ArrayList<DataPointBean>>() {
                        }.getType();
                        ArrayList<DataPointBean> data = new Gson().fromJson(dataStr, listType2);
                        // This local shadows the field, so a day reply leaves the month page
                        // untouched.
                        DataPointStatBean dataPointStatBean = new DataPointStatBean();
                        dataPointStatBean.setTotal(totalStr);
                        dataPointStatBean.setData(data);
                        if (data != null && data.size() > 0) {
                            String value = new java.text.DecimalFormat("0.00").format(Float.valueOf(dataPointStatBean.getData().get(0).getValue()));
                            todayPowerValue.setLocalText(value);
                        } else {
                            todayPowerValue.setLocalText("0.00");
                        }
                    }

                }
            } else {

                // Only MONTH replies are handled while paging; a DAY reply here falls through.
                if (DataPointTypeEnum.MONTH.getType().equals(type)) {
                    if (status == 1) {
                        if (!getMainActivity().isFragmentInTop(TuyaElectricStatisticsFragment.class.getSimpleName())) {
                            return;
                        }
                        String totalStr = (String) ((Map) resp.get("result")).get("total");
                        String dataStr = (String) ((Map) resp.get("result")).get("data");
                        Type listType2 = new TypeToken<ArrayList<DataPointBean>>() {
                        }.getType();
                        ArrayList<DataPointBean> data = new Gson().fromJson(dataStr, listType2);
                        DataPointStatBean dataPointStatBean = new DataPointStatBean();
                        dataPointStatBean.setTotal(totalStr);
                        dataPointStatBean.setData(data);

                        boolean isData = data != null && data.size() > 0;

                        // Stored before the empty check, so an empty page also replaces the field;
                        // sortData would then leave everything unchanged.
                        this.dataPointStatBean = dataPointStatBean;

                        // An empty page means all history is loaded.
                        if (!isData) {
                            mFooter.setText(Local.s("No more data"));
                            pulllayout.setDelayHide(true);
                            pulllayout.loadmoreFinish(0);
                            return;
                        }

                        // On success the adapter refreshes and the load ends with result 0 and
                        // delayed hide off. On error it ends with result 1.
                        sortObservable.subscribe(new Subscriber<Void>() {
                            @Override
                            public void onCompleted() {
                                getMainActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!getMainActivity().isFragmentInTop(TuyaElectricStatisticsFragment.class.getSimpleName())) {
                                            return;
                                        }
                                        tuyaElectricItem.notifyDataSetChanged();
                                        pulllayout.setDelayHide(false);
                                        pulllayout.loadmoreFinish(0);
                                    }
                                });

                            }

                            @Override
                            public void onError(Throwable e) {
                                pulllayout.setDelayHide(true);
                                pulllayout.loadmoreFinish(1);
                            }

                            @Override
                            public void onNext(Void aVoid) {

                            }
                        });
                    } else {
                        if (!getMainActivity().isFragmentInTop(TuyaElectricStatisticsFragment.class.getSimpleName())) {
                            return;
                        }
                        // A non-1 status ends the load the same way as a sort error: result 1 with
                        // delayed hide on.
                        pulllayout.setDelayHide(true);
                        pulllayout.loadmoreFinish(1);
                    }
                }
            }
        }
    }
}
