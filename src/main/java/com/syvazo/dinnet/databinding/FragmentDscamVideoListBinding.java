/*
 * Declares the view references of the DSCam video list layout and the factory methods that inflate
 * it or bind it. The layout's title bar, pull-to-refresh container, record list and empty-list
 * text are public final fields. The constructor sets them once, and a subclass supplies them from
 * its mapped view array.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;

public abstract class FragmentDscamVideoListBinding extends ViewDataBinding {

    @NonNull
    public final com.syvazo.ui.LocalTextView listviewEmpty;
    @NonNull
    public final com.syvazo.ui.PullToRefreshLayout pullToRefresh;
    @NonNull
    public final com.syvazo.ui.IPCSosRecordListView smlvVideoList;
    @NonNull
    public final com.syvazo.dinnet.databinding.CommonTitleBarBinding title;

    /**
     * The parameter order must match the subclass call exactly; _localFieldCount is the number of
     * observed child bindings, and the subclass passes 1 for the title.
     */
    protected FragmentDscamVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.syvazo.ui.LocalTextView listviewEmpty
        , com.syvazo.ui.PullToRefreshLayout pullToRefresh
        , com.syvazo.ui.IPCSosRecordListView smlvVideoList
        , com.syvazo.dinnet.databinding.CommonTitleBarBinding title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listviewEmpty = listviewEmpty;
        this.pullToRefresh = pullToRefresh;
        this.smlvVideoList = smlvVideoList;
        this.title = title;
    }

    /**
     * Uses the app-wide default binding component; root and attachToRoot behave as they do in
     * LayoutInflater.inflate.
     */
    @NonNull
    public static FragmentDscamVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDscamVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDscamVideoListBinding>inflateInternal(inflater, R.layout.fragment_dscam_video_list, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the layout params of the root element are not applied.
     */
    @NonNull
    public static FragmentDscamVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDscamVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentDscamVideoListBinding>inflateInternal(inflater, R.layout.fragment_dscam_video_list, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    @NonNull
    public static FragmentDscamVideoListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDscamVideoListBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDscamVideoListBinding)bind(component, view, R.layout.fragment_dscam_video_list);
    }
}
