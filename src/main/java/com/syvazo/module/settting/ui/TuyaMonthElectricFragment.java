/*
 * Shows one month's statistics for a device as a line chart under a header naming the month and
 * its total. The labels and chart styling are set when the view is created and a loading dialog is
 * shown. The data request starts only after the entry animation finishes, and its callback closes
 * the dialog whether it succeeds or fails. On success, the daily points are filtered to the
 * requested month and year, divided by 1000 and plotted, and the chart is stretched sideways so
 * about five points show at a time.
 */
package com.syvazo.module.settting.ui;

import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.DDDateUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.iget.m5.R;
import com.tuya.smart.android.device.api.IGetDataPointStatCallback;
import com.tuya.smart.android.device.bean.DataPointBean;
import com.tuya.smart.android.device.bean.DataPointStatBean;
import com.tuya.smart.android.device.enums.DataPointTypeEnum;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TuyaMonthElectricFragment extends BaseFragment {

    private Unbinder unbinder;
    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.common_bar)
    RelativeLayout commonBar;
    @BindView(R.id.month_electric_key)
    LocalTextView monthElectricKey;
    @BindView(R.id.month_electric_value)
    LocalTextView monthElectricValue;
    @BindView(R.id.month_electric)
    RelativeLayout monthElectric;
    @BindView(R.id.chart)
    LineChart lineChart;

    /**
     * Argument strings; month and year must parse as integers, because the date helpers pass them
     * to Integer.valueOf.
     */
    private String devId;
    private String month;
    private String year;
    private String monthValue;
    /**
     * Horizontal zoom applied in changeChart; stays 1 for five or fewer points.
     */
    private float chartScale = 1f;

    /**
     * Packs the four values under the keys initData reads back; monthValue is shown exactly as
     * given.
     */
    public static TuyaMonthElectricFragment newInstance(String devId, String month, String year, String monthValue) {
        TuyaMonthElectricFragment tuyaElectricStatisticsFragment = new TuyaMonthElectricFragment();
        Bundle bundle = new Bundle();
        bundle.putString("devId", devId);
        bundle.putString("month", month);
        bundle.putString("year", year);
        bundle.putString("monthValue", monthValue);
        tuyaElectricStatisticsFragment.setArguments(bundle);
        return tuyaElectricStatisticsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View MainView = inflater.inflate(R.layout.tuya_month_electric_layout, container, false);
        unbinder = ButterKnife.bind(this, MainView);

        // Runs during view creation so the labels and chart styling are in place before any data
        // arrives.
        initData();

        return MainView;
    }


    @Override
    public void initData() {

        // The text's "#month" placeholder is replaced with the month's name.
        String monthKey = Local.s(getResources().getString(R.string.tuya_month_power));

        showBlueTimeOutLoadinFramgment();
        devId = getArguments().getString("devId");
        month = getArguments().getString("month");
        year = getArguments().getString("year");
        monthValue = getArguments().getString("monthValue");

        monthElectricKey.setLocalText(monthKey.replace("#month", DDDateUtil.getMonthName(month)));
        monthElectricValue.setLocalText(monthValue);
        commonBarTitle.setLocalText(DDDateUtil.getMonthName(month));

        // An empty no-data text keeps the chart blank until points are plotted.
        lineChart.setNoDataText("");

        initChartView();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onFinishAnim() {
        // Starting the request here instead of in initData delays it until the entry animation has
        // finished.
        getData();
        super.onFinishAnim();
    }

    private void getData() {
        ITuyaDevice tuyaDevice = TuyaHomeSdk.newDeviceInstance(devId);
        // The request asks for 31 daily points, with getTimeForMonth's result as its time
        // argument.
        long startTime = getTimeForMonth(year, month);
        int number = 31;
        String dpId = "3";
        tuyaDevice.getDataPointStat(DataPointTypeEnum.DAY, startTime, number, dpId, new IGetDataPointStatCallback() {

            @Override
            public void onSuccess(DataPointStatBean bean) {
                // An empty result, or one that comes after the screen has closed, leaves the chart
                // blank, but the loading dialog is still closed.
                if (bean.getData().size() > 0 && isAdded()) initChartData(bean);
                closeLoadingFragment();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                closeLoadingFragment();
            }
        });
    }

    /**
     * Sets only the chart's look and touch handling; data and zoom are applied later in
     * initChartData.
     */
    private void initChartView() {
        // enable touch gestures
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setDescription("");
        lineChart.getLegend().setEnabled(false);
        lineChart.setExtraOffsets(0, 20, 10, 15);
        lineChart.getAxisRight().setEnabled(false);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextSize(13);
        xAxis.setTextColor(getResources().getColor(R.color.tuya_electric_word_color_80percent));
        xAxis.setAxisLineWidth(1f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setXOffset(12);
        xAxis.setYOffset(12);
        // Skipping no labels puts a date under every point.
        xAxis.setLabelsToSkip(0);
        xAxis.setDrawAxisLine(false);
        YAxis yAxis = lineChart.getAxisLeft();
        yAxis.setDrawLabels(true);
        yAxis.setDrawAxisLine(false);
        yAxis.setTextColor(getResources().getColor(R.color.tuya_electric_word_color_80percent));
        yAxis.setTextSize(13);
        yAxis.disableGridDashedLine();
        yAxis.setDrawZeroLine(true);
        yAxis.setZeroLineColor(getResources().getColor(R.color.tuya_electric_line_color));
        yAxis.setDrawGridLines(true);
        yAxis.setXOffset(20);
        yAxis.setGridColor(getResources().getColor(R.color.tuya_electric_line_color));
        yAxis.setSpaceTop(10);

    }

    /**
     * Walks the returned points from last to first and keeps only non-zero values whose month and
     * year match the arguments, so labels and entry indexes follow that reversed order. For
     * example, a day-7 point with value "1500" in month "3" becomes label "03-07" at value 1.5.
     * Nothing is drawn when no point remains.
     */
    private void initChartData(DataPointStatBean bean) {

        List<Entry> entries = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<>();
        int count = 0;
        float maxValue = 0f;

        for (int i = bean.getData().size() - 1; i >= 0; i--) {
            DataPointBean dataPointBean = bean.getData().get(i);
            // Only the exact strings "0" and "0.0" are skipped.
            if (!dataPointBean.getValue().equals("0") && !dataPointBean.getValue().equals("0.0")) {
                if (dataPointBean.getMonth().equals(month) && dataPointBean.getYear().equals(year)) {
                    String date = getFormatInt(month) + "-" + getFormatInt(dataPointBean.getDay());
                    xVals.add(date);
                    float val = Float.valueOf(dataPointBean.getValue()) / 1000;
                    // count gives consecutive x indexes that line up one-to-one with xVals.
                    entries.add(new Entry(val, count++));
                    if (val > maxValue) {
                        maxValue = val;
                    }
                }
            }
        }

        if (xVals.size() <= 0) return;

        // The scale is the number of five-point groups, rounded up. With integer division, 12
        // points give 12/5 = 2, plus 1 for the remainder of 2, so the scale is 3.
        if (xVals.size() > 5) {
            chartScale = xVals.size() / 5;
            if (xVals.size() % 5 > 0) chartScale += 1;
        }

        LineDataSet lineDataSet = new LineDataSet(entries, "");
        lineDataSet.setColor(getResources().getColor(R.color.colorLogout));
        lineDataSet.setLineWidth(2.5f);
        lineDataSet.setCircleSize(6f);
        lineDataSet.setCircleColor(getResources().getColor(R.color.colorLogout));
        lineDataSet.setCircleColorHole(getResources().getColor(R.color.colorLogout));
        lineDataSet.setDrawValues(true);
        lineDataSet.setValueTextColor(getResources().getColor(R.color.colorLogout));
        lineDataSet.setValueTextSize(12);
        lineDataSet.setHighlightEnabled(false);

        List<ILineDataSet> lineDataSets = new ArrayList<>();
        lineDataSets.add(lineDataSet);

        LineData lineData = new LineData(xVals, lineDataSets);
        lineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Value labels always show two decimals, e.g. 1.5 as "1.50".
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                return decimalFormat.format(value);
            }
        });

        if (maxValue < 0.01f) {
            maxValue += 0.001f;
        } else if (maxValue < 0.1f) {
            maxValue += 0.01f;
        } else if (maxValue < 1) {
            maxValue += 0.1f;
        } else {
            maxValue += 1f;
        }

        // Pins the y axis to start at zero.
        lineChart.getAxisLeft().setAxisMinValue(0f);
        lineChart.setData(lineData);
        lineChart.invalidate();

        changeChart();
    }

    /**
     * Applies a horizontal zoom of chartScale to the current viewport, leaving the vertical scale
     * unchanged, and ends with scale gestures off so the user can drag but not zoom.
     */
    private void changeChart() {
        lineChart.setScaleEnabled(true);
        Matrix newMatrix = new Matrix();
        newMatrix.set(lineChart.getMatrix());
        newMatrix.postScale(chartScale, 1f);
        lineChart.getViewPortHandler().refresh(newMatrix, lineChart, true);
        lineChart.setScaleEnabled(false);
    }

    @OnClick(R.id.common_bar_back)
    public void toBack() {
        removeSelf();
    }

    /**
     * Returns the local-time midnight starting the month after the given one, rolling December
     * over: month 12 of year Y gives day 1 of month 1 of year Y+1.
     */
    private long getTimeForMonth(String year, String month) {
        int monthInt = Integer.valueOf(month);
        int yearInt = Integer.valueOf(year);
        if (monthInt == 12) {
            monthInt = 1;
            yearInt++;
        } else {
            monthInt++;
        }

        String time = yearInt + "-" + monthInt + "-" + "1" + " 00:00:00";

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date date = formatter.parse(time);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            DDLog.d(TAG, "ParseException");
        }
        // When parsing fails, the current time is returned instead.
        return System.currentTimeMillis();
    }

    /**
     * Pads to two digits, e.g. "3" becomes "03"; a non-numeric string throws
     * NumberFormatException.
     */
    private String getFormatInt(String i) {
        return String.format("%02d", Integer.valueOf(i));
    }

}
