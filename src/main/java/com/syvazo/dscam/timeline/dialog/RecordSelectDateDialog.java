/*
 * Bottom-sheet dialog that shows a date picker and reports the chosen day. A Builder collects the
 * default date, the earliest allowed date, event strings and a listener. newInstance puts the
 * values into the fragment arguments and hands the listener straight to the instance. initView
 * reads the arguments into a DateConfig and passes it to the picker view. It also wraps the
 * listener so that a pick is forwarded and the dialog closes.
 */
package com.syvazo.dscam.timeline.dialog;

import android.os.Bundle;

import com.syvazo.dinnet.databinding.DialogRecordSelectDateBinding;
import com.syvazo.permission.BaseBottomSheetDialog;
import com.syvazo.ui.timeruler.menu.MenuSelectDateView;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 日历选择
 */
public class RecordSelectDateDialog extends BaseBottomSheetDialog<DialogRecordSelectDateBinding> {

    public static final String TAG = "RecordSelectDateDialog";

    /**
     * The caller's listener is kept only in this field, not in the arguments, and may be null.
     */
    MenuSelectDateView.OnDateSelectedListener mOnDateSelectedListener;

    /**
     * Filled from the arguments in initParams and then handed to the picker view.
     */
    final MenuSelectDateView.DateConfig config = new MenuSelectDateView.DateConfig();

    public static RecordSelectDateDialog newInstance(final RecordSelectDateDialog.Builder builder) {

        RecordSelectDateDialog fragment = new RecordSelectDateDialog();
        Bundle args = new Bundle();

        fragment.setOnDateSelectedListener(builder.onDateSelectedListener);
        // Values travel through the Bundle, where -1 marks a field the caller never set.
        args.putInt("default_year", builder.defaultYear);
        args.putInt("default_month", builder.defaultMonth);
        args.putInt("default_day", builder.defaultDay);
        args.putInt("min_year", builder.minYear);
        args.putInt("min_month", builder.minMonth);
        args.putInt("min_day", builder.minDay);
        args.putStringArrayList("events", builder.events);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnDateSelectedListener(MenuSelectDateView.OnDateSelectedListener onDateSelectedListener) {
        mOnDateSelectedListener = onDateSelectedListener;
    }

    @Override
    protected void initView() {
        super.initView();

        initParams();

        mBinding.selectDateView.setOnDateSelectedListener(new MenuSelectDateView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int dayOfMonth) {
                // The dialog closes after any pick, whether or not a listener is set.
                if (mOnDateSelectedListener != null) {
                    mOnDateSelectedListener.onDateSelected(year, month, dayOfMonth);
                }
                dismiss();
            }
        });
    }

    private void initParams() {
        Bundle bundle = getArguments();
        // Without arguments the config keeps its own defaults, but it is still set on the view.
        if (null != bundle) {
            config.defaultYear(bundle.getInt("default_year", -1));
            config.defaultMonth(bundle.getInt("default_month", -1));
            config.defaultDay(bundle.getInt("default_day", -1));
            config.minYear(bundle.getInt("min_year", -1));
            config.minMonth(bundle.getInt("min_month", -1));
            config.minDay(bundle.getInt("min_day", -1));
            // This can be null if the arguments hold no events list, though the Builder always
            // stores a non-null list.
            config.events(bundle.getStringArrayList("events"));
        }
        mBinding.selectDateView.setConfig(config);
    }

    @Override
    protected int provideDialogHeight() {
        // Fixed height of 385 dp, converted to pixels by the base class helper.
        return dip2px(385);
    }

    @Override
    protected int provideResId() {
        return R.layout.dialog_record_select_date;
    }

    public static final class Builder {

        /**
         * These -1 defaults match the fallbacks initParams uses when a key is missing.
         */
        private int defaultYear = -1;
        private int defaultMonth = -1;
        private int defaultDay = -1;
        private int minYear = -1;
        private int minMonth = -1;
        private int minDay = -1;
        private ArrayList<String> events = new ArrayList<>();
        private MenuSelectDateView.OnDateSelectedListener onDateSelectedListener;

        public Builder() {
        }

        public RecordSelectDateDialog.Builder defaultYear(int defaultYear) {
            this.defaultYear = defaultYear;
            return this;
        }

        public RecordSelectDateDialog.Builder defaultMonth(int defaultMonth) {
            this.defaultMonth = defaultMonth;
            return this;
        }

        public RecordSelectDateDialog.Builder defaultDay(int defaultDay) {
            this.defaultDay = defaultDay;
            return this;
        }

        public RecordSelectDateDialog.Builder minYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public RecordSelectDateDialog.Builder minMonth(int minMonth) {
            this.minMonth = minMonth;
            return this;
        }

        public RecordSelectDateDialog.Builder minDay(int minDay) {
            this.minDay = minDay;
            return this;
        }

        /**
         * Copies the entries, so later changes to the caller's list do not reach the dialog.
         * Passing null just leaves the list empty.
         */
        public RecordSelectDateDialog.Builder events(final List<String> events) {
            this.events.clear();
            if (events != null) {
                this.events.addAll(events);
            }

            return this;
        }

        public RecordSelectDateDialog.Builder onDateSelectedListener(MenuSelectDateView.OnDateSelectedListener onDateSelectedListener) {
            this.onDateSelectedListener = onDateSelectedListener;
            return this;
        }

        public RecordSelectDateDialog build() {
            return newInstance(this);
        }
    }
}
