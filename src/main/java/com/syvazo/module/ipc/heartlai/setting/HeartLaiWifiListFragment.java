/*
 * Shows the Wi-Fi networks that a NetworkConfigurer reports and passes the chosen one on to
 * HeartLaiWifiSettingFragment. newInstance packs the flags and device id into arguments and keeps
 * the configurer as a plain field. onCreateView binds views and then calls initData, which reads
 * the arguments, wires the list click and starts the first fetch through toRefresh. toRefresh
 * fills two parallel lists: display names for the adapter and WifiModel entries for the click
 * handler, so a row's position indexes both.
 */
package com.syvazo.module.ipc.heartlai.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.adapter.TimePhoneZoneAdapter;
import com.syvazo.module_heartlai.add.NetworkConfigurer;
import com.syvazo.module_heartlai.model.WifiModel;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.List;

public class HeartLaiWifiListFragment extends BaseFragment {

    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.common_bar_right)
    ImageView commonBarRight;
    @BindView(R.id.choose_phone_zone_listview)
    ListView choosePhoneZoneListview;
    private Unbinder unbinder;
    private TimePhoneZoneAdapter mAdapter;
    /**
     * Names shown by the adapter; each successful fetch clears and refills it, and it stays
     * index-aligned with wifilist.
     */
    private ArrayList<String> mData = new ArrayList<>();
    /**
     * Read from the arguments in initData; when false, the back icon is hidden and onBackPressed
     * returns true.
     */
    boolean isCanClose = false;
    /**
     * Models paired with mData by position; the click handler reads the SSID and encryption from
     * the entry at the tapped index.
     */
    List<WifiModel> wifilist = new ArrayList<>();
    boolean isAdd = false;
    boolean isAutoDisconnectAp = false;
    private NetworkConfigurer networkConfigurer;

    public static HeartLaiWifiListFragment newInstance(String ipcPid, boolean isCanClose
            , boolean isAdd, boolean isAutoDisconnectAp
            , NetworkConfigurer networkConfigurer) {
        HeartLaiWifiListFragment heartLaiWifiListFragment = new HeartLaiWifiListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCanClose", isCanClose);
        bundle.putBoolean("isAdd", isAdd);
        bundle.putBoolean("isAutoDisconnectAp", isAutoDisconnectAp);
        bundle.putString("deviceId", ipcPid);
        // The configurer cannot go into the Bundle, so it lives only on this instance, and
        // toRefresh returns early whenever it is null.
        heartLaiWifiListFragment.networkConfigurer = networkConfigurer;
        heartLaiWifiListFragment.setArguments(bundle);
        return heartLaiWifiListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.time_zone_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        commonBarTitle.setLocalText(getResources().getString(R.string.wifi_list));
        // A new list is made before the adapter is built, so the adapter and the later setData
        // calls share this instance.
        mData = new ArrayList<>();

        mAdapter = new TimePhoneZoneAdapter(getActivity(), mData);
        choosePhoneZoneListview.setAdapter(mAdapter);
        isCanClose = getArguments().getBoolean("isCanClose");
        isAdd = getArguments().getBoolean("isAdd");
        isAutoDisconnectAp = getArguments().getBoolean("isAutoDisconnectAp");
        if (isCanClose) {
            commonBarBack.setVisibility(View.VISIBLE);
        } else {
            commonBarBack.setVisibility(View.GONE);
        }
        commonBarRight.setImageResource(R.drawable.btn_userpage_refresh);
        commonBarRight.setVisibility(View.VISIBLE);
        choosePhoneZoneListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes wifilist, which toRefresh filled in the same order as the shown
                // names, so the forwarded SSID and encryption match the tapped row; the device id,
                // both flags and the same configurer pass through unchanged.
                getDelegateActivity().addCommonFragment(HeartLaiWifiSettingFragment.newInstance(getArguments().getString("deviceId")
                        , wifilist.get(position).getSsid()
                        , wifilist.get(position).getEncryption()
                        , isAdd
                        , isAutoDisconnectAp
                        , networkConfigurer));
            }
        });
        // Initial fetch; the timeout loading indicator stays up until either callback closes it.
        toRefresh();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true exactly when the back icon was hidden in initData.
        return !isCanClose;
    }

    @OnClick(R.id.common_bar_back)
    public void close() {
        removeSelf();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick(R.id.common_bar_right)
    public void toRefresh() {
        // Without a configurer there is nothing to query, and no loading indicator is shown.
        if (networkConfigurer == null) {
            return;
        }
        showTimeOutLoadinFramgmentWithErrorAlert();
        networkConfigurer.getWifiList(new NetworkConfigurer.GetWifiListCallback() {
            @Override
            public void onGetWifiListSuccess(List wifiNameList,List wifiList) {
                // Both lists are cleared and refilled together so their indexes stay paired; for
                // example, names [A, B] with models [mA, mB] make a tap on row 1 forward mB.
                mData.clear();
                mData.addAll(wifiNameList);
                wifilist.clear();
                wifilist.addAll(wifiList);
                mAdapter.setData(mData);
                mAdapter.notifyDataSetChanged();
                closeTimeOutLoadinFramgmentWithErrorAlert();
            }

            @Override
            public void onGetWifiListFail() {
                // On failure the previous list is left as it was, and only the indicator is
                // closed.
                closeTimeOutLoadinFramgmentWithErrorAlert();
            }
        });
    }
}
