/*
 * Shows a grid of IP camera thumbnails under a titled bar and reports which thumbnail the user
 * picked. onCreateView inflates the layout, binds the views with ButterKnife and calls initData,
 * which builds an IPCThumbnailAdapter from the list stored by setData. Tapping a cell posts an
 * IPCThumbnailClick with the cell's position on the default EventBus and then removes the
 * fragment; the back button removes it without posting anything. The list reaches the adapter only
 * inside initData, so a setData call after the view exists does not change the grid.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.model.IPCData;
import com.syvazo.model.IPCThumbnailClick;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.adapter.IPCThumbnailAdapter;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class IPCThumbnailFragment extends BaseFragment {
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.ipc_thumbnail_gridview)
    GridView ipcThumbnailGridview;
    private Unbinder unbinder;
    /**
     * List that the grid displays; it stays null if setData is never called before the view is
     * created.
     */
    private ArrayList<IPCData> data;

    public static IPCThumbnailFragment newInstance() {
        return new IPCThumbnailFragment();
    }

    public ArrayList<IPCData> getData() {
        return data;
    }

    public void setData(ArrayList<IPCData> data) {
        this.data = data;
    }

    IPCThumbnailAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView;
        rootView = inflater.inflate(R.layout.ipc_thumbnail_layout, container, false);
        // Binding has to happen before initData, because initData uses the bound title and grid;
        // the unbinder is kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    @Override
    public void initData() {
        commonBarTitle.setLocalText(getResources().getString(R.string.device_managent_ip_camera));
        adapter = new IPCThumbnailAdapter(getDelegateActivity(), data);
        ipcThumbnailGridview.setAdapter(adapter);
        setBaseEnterAnim(AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in));
        setBaseOuterAnim(AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out));
        ipcThumbnailGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The event carries only the grid position, so subscribers must index into a list
                // in the same order as the one passed to setData.
                EventBus.getDefault().post(new IPCThumbnailClick(i));
                removeSelf();
            }
        });
    }

    @OnClick(R.id.common_bar_back)
    public void close() {
        removeSelf();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone, so they are not used again after
        // onDestroyView.
        unbinder.unbind();
    }

}
