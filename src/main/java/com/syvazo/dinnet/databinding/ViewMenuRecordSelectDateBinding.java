/*
 * Abstract binding for a date-selection layout that holds five non-null views: a calendar,
 * previous-month and next-month ImageViews, a date LocalTextView and a root LinearLayout. Callers
 * use the static inflate or bind factories. Those without a component pass DataBindingUtil's
 * default component on to deprecated overloads, which give the layout id to ViewDataBinding so it
 * builds the concrete subclass. The constructor only stores the views.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalTextView;
import com.haibin.calendarview.CalendarView;

/**
 * Holds the views of R.layout.view_menu_record_select_date. calendarView comes from the
 * com.haibin.calendarview library, not from com.syvazo.ui.
 */
public abstract class ViewMenuRecordSelectDateBinding extends ViewDataBinding {
    @NonNull
    public final CalendarView calendarView;
    @NonNull
    public final ImageView ivNextMonth;
    @NonNull
    public final ImageView ivPreviousMonth;
    /**
     * A LinearLayout held as a field, alongside the binding's root that ViewDataBinding already
     * keeps.
     */
    @NonNull
    public final LinearLayout menuSelectDateRoot;
    @NonNull
    public final LocalTextView tvDate;
    /**
     * ivNextMonth and ivPreviousMonth share a type, so passing them in the wrong order compiles
     * but swaps the two buttons.
     */
    protected ViewMenuRecordSelectDateBinding(Object _bindingComponent, View _root,
        int _localFieldCount, CalendarView calendarView, ImageView ivNextMonth,
        ImageView ivPreviousMonth, LinearLayout menuSelectDateRoot, LocalTextView tvDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calendarView = calendarView;
        this.ivNextMonth = ivNextMonth;
        this.ivPreviousMonth = ivPreviousMonth;
        this.menuSelectDateRoot = menuSelectDateRoot;
        this.tvDate = tvDate;
    }
    @NonNull
    public static ViewMenuRecordSelectDateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component, then defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewMenuRecordSelectDateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters; with true, the inflated
        // view is added to it.
        return ViewDataBinding.<ViewMenuRecordSelectDateBinding>inflateInternal(inflater, R.layout.view_menu_record_select_date, root, attachToRoot, component);
    }
    @NonNull
    public static ViewMenuRecordSelectDateBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as a null parent with attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewMenuRecordSelectDateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ViewMenuRecordSelectDateBinding>inflateInternal(inflater, R.layout.view_menu_record_select_date, null, false, component);
    }
    @NonNull
    public static ViewMenuRecordSelectDateBinding bind(@NonNull View view) {
        // Wraps an already inflated view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewMenuRecordSelectDateBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast holds only if view was inflated from R.layout.view_menu_record_select_date.
        return (ViewMenuRecordSelectDateBinding)bind(component, view, R.layout.view_menu_record_select_date);
    }
}
