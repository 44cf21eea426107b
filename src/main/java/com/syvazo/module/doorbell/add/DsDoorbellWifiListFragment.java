/*
 * Shows the Wi-Fi networks that the doorbell binder reports during pairing. It either passes the
 * chosen network to DsDoorbellWifiSettingFragment or binds at once with a remembered network.
 * initData goes on only if the SDK's current plugin binder is a DsDoorbellBinder; it then
 * registers this fragment as the wifi-list callback, bind callback and device-list listener, and
 * requests a list. onWifiListCallBack fills the adapter and may offer the remembered network.
 * onBindResult sends the user on to naming, back to the BLE scan, or to an error dialog.
 * onDestroyView cancels the pending request, detaches every callback and stops the binder.
 */
package com.syvazo.module.doorbell.add;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.syvazo.dincore.activtor.api.base.IPluginBindCallBack;
import com.syvazo.dincore.activtor.api.base.impl.BasePluginBinder;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.IDeviceListChangeListener;
import com.syvazo.dinnet.databinding.TimeZoneLayoutBinding;
import com.syvazo.dscam.DsCamUtils;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.main.view.BaseMainActivity;
import com.syvazo.module.settting.adapter.TimePhoneZoneAdapter;
import com.syvazo.module.settting.ui.AlertDialogV2;
import com.syvazo.module_dscam.BaseCamBinder;
import com.syvazo.module_dscam.doorbell.DsDoorbellBinder;
import com.syvazo.module_home.DinSDK;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.List;

public class DsDoorbellWifiListFragment extends MyBaseFragment<TimeZoneLayoutBinding>
        implements BaseCamBinder.IWifiListCallBack, IPluginBindCallBack, IDeviceListChangeListener, BaseMainActivity.ILoadingCallBack {
    /**
     * The list the adapter shows; initData replaces it with a new list before building the
     * adapter, and it is changed in place after that.
     */
    private ArrayList<String> mData;
    private TimePhoneZoneAdapter mAdapter;
    private DsDoorbellBinder mBinder;
    private String deviceID;
    /**
     * Kept so each show path can return early while the same dialog is already on screen, for
     * example after another refresh.
     */
    private AlertDialogV2 offlineDialog , errorDialog;
    /**
     * Posts the delayed wifi-list request; onDestroyView clears it so no request runs after the
     * view is gone.
     */
    private final Handler mHandler = new Handler();
    /**
     * onBackPressed returns the negation of this.
     */
    boolean isCanClose = false;


    public DsDoorbellWifiListFragment() {
        mData = new ArrayList<>();
    }

    public static DsDoorbellWifiListFragment newInstance(String id, boolean canClose) {
        DsDoorbellWifiListFragment cameraWifiListFragment = new DsDoorbellWifiListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCanClose", canClose);
        bundle.putString("deviceId", id);
        cameraWifiListFragment.setArguments(bundle);
        return cameraWifiListFragment;
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.time_zone_layout;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);

        mBinding.commonBarBack.setOnClickListener((v) -> {
            close();
        });
        mBinding.commonBarRight.setOnClickListener(view -> {
            toRefresh();
        });

    }


    @Override
    public void initData() {
        super.initData();

        BasePluginBinder pluginBinder = DinSDK.getPluginActivtor().getPluginBinder();
        // With any other binder type mBinder stays null, and onDestroyView returns before
        // detaching anything.
        if (pluginBinder instanceof DsDoorbellBinder) {
            deviceID = getArguments().getString("deviceId");
            mBinder = (DsDoorbellBinder) pluginBinder;
            mBinder.setWifiListCallBack(this);
            mBinder.addBindCallBack(this);
            mBinding.commonBarTitle.setLocalText(getResources().getString(R.string.wifi_list));
            mData = new ArrayList<>();
            mAdapter = new TimePhoneZoneAdapter(getActivity(), mData);
            mBinding.choosePhoneZoneListview.setAdapter(mAdapter);


            // Always true at this point, so the visible branch below is the one taken.
            isCanClose = true;


            if (isCanClose) {
                mBinding.commonBarBack.setVisibility(View.VISIBLE);
            } else {
                mBinding.commonBarBack.setVisibility(View.GONE);
            }

            mBinding.commonBarRight.setImageResource(R.drawable.btn_userpage_refresh);
            mBinding.commonBarRight.setVisibility(View.VISIBLE);

            mBinding.choosePhoneZoneListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    toSetting(adapterView, view, i, l);
                }
            });

            DinSDK.getHomeInstance().registerDeviceListChangeListener(this);

            toRefresh();
        } else {
            DDLog.e(TAG, "Error DsDoorbellBinder binder.");
            showErrorToast();
        }

    }

    /**
     * Detaches this fragment before opening the setting screen, so bind results and device-list
     * events stop arriving here. The position indexes mData, the same list the adapter shows.
     */
    public void toSetting(AdapterView<?> adapterView, View view, int i, long l) {
        mBinder.removeBindCallBack(this);
        DinSDK.getHomeInstance().unRegisterDeviceListChangeListener(this);
        getDelegateActivity().addCommonFragment(DsDoorbellWifiSettingFragment.newInstance(deviceID, mData.get(i)));
    }

    @Override
    public boolean onBackPressed() {
        return !isCanClose;
    }

    public void close() {
        removeSelf();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHandler.removeCallbacksAndMessages(null);
        // Null when initData took the error branch, so there is nothing to detach.
        if (mBinder == null) {
            return;
        }
        mBinder.setWifiListCallBack(null);
        mBinder.removeBindCallBack(this);
        DinSDK.getHomeInstance().unRegisterDeviceListChangeListener(this);
        mBinder.stop();
    }

    public void toRefresh() {

        // Loading is shown first, and the binder is asked for the list 1000 ms later. The reply
        // arrives in onWifiListCallBack.
        showTimeOutLoadinFramgmentWithErrorAlert();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinder.getWifiList();
            }
        }, 1000);
    }

    @Override
    public void onWifiListCallBack(List<String> wifiList) {
        // Replaces the contents in place so the adapter and mData stay the same list.
        mData.clear();
        mData.addAll(wifiList);
        mAdapter.setData(mData);
        mAdapter.notifyDataSetChanged();

        closeTimeOutLoadinFramgmentWithErrorAlert();
        // The prompt appears only when the SSID saved under "remember_wifi" is in the new list.
        if (mData.contains(DBUtil.SGet("remember_wifi"))) {

            if (offlineDialog != null && offlineDialog.isShowing()) {
                return;
            }

            offlineDialog = AlertDialogV2
                    .createBuilder(getActivity())
                    .setContent(Local.s(getResources().getString(R.string.ipc_remember_ssid_hint)) + DBUtil.SGet("remember_wifi"))
                    .setOk(getResources().getString(R.string.Confirm))
                    .setCancel(getResources().getString(R.string.select_other_network))
                    .setOKListener(new AlertDialogV2.AlertOkClickCallback() {
                        @Override
                        public void onOkClick() {
                            // Passing this fragment as the loading callback routes a timeout to
                            // onTimeout. The bind uses the stored SSID and password, and its
                            // result comes to onBindResult.
                            showTimeOutLoadinFramgmentWithCallBack(DsDoorbellWifiListFragment.this);
                            mBinder.removeBindCallBack(DsDoorbellWifiListFragment.this);
                            mBinder.addBindCallBack(DsDoorbellWifiListFragment.this);
                            mBinder.setSsid(DBUtil.SGet("remember_wifi"));
                            mBinder.setSsidPassword(DBUtil.SGet("remember_wifi_password"));
                            mBinder.bindDevice(null);
                        }
                    })
                    .preBuilder();

            // Choosing another network detaches this fragment; confirming the prompt later
            // attaches it again before the bind starts.
            offlineDialog.setCancel(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBinder.removeBindCallBack(DsDoorbellWifiListFragment.this);
                    DinSDK.getHomeInstance().unRegisterDeviceListChangeListener(DsDoorbellWifiListFragment.this);
                    offlineDialog.dismiss();
                }
            });

            offlineDialog.show();
        }
    }

    @Override
    public void onBindResult(int resultCode, String deviceName) {
        // Results that arrive while the fragment is not visible are dropped.
        if (!isVisible()) {
            return;
        }

        if (resultCode == 1) {

            // The success path runs on the UI thread, and isAdded is checked again because the
            // fragment can be detached before the Runnable runs.
            getDelegateActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) {
                        return;
                    }

                    closeLoadingFragmentWithCallBack();

                    DDLog.i(TAG, "添加ipc成功：" + deviceID);

                    //跳转到添加ipc流程的下一个Fragment
                    getDelegateActivity().removeAllCommonFragment();
                    // Clears the fragment stack, then opens the naming screen for the same
                    // deviceID.
                    getDelegateActivity().addCommonFragment(AddDsDoorbellSetNameFragment.newInstance(deviceID));
                }
            });
        } else if (resultCode == -70) {
            // Codes -70 and -73 each show their own toast and return to DsDoorbellBleScanFragment
            // instead of offering a retry.
            closeLoadingFragmentWithCallBack();
            showToast( getResources().getString(R.string.tiggle_has_plug));
            getDelegateActivity().removeToFragment(DsDoorbellBleScanFragment.class.getName());
        }else if (resultCode == -73){
            closeLoadingFragmentWithCallBack();
            showToast( getResources().getString(R.string.add_ipc_limit_error));
            getDelegateActivity().removeToFragment(DsDoorbellBleScanFragment.class.getName());
        }else {
            // Any other code, including ones not handled above, goes to the error dialog with that
            // code.
            closeLoadingFragmentWithCallBack();
            showErrorConnectDialog(resultCode);
        }
    }

    @Override
    public void onDeviceAdd(Device device) {

    }

    @Override
    public void onDeviceRemove(String id) {

    }


    private void showErrorConnectDialog(int errorCode) {
        // While the error dialog is showing, further failures add no second dialog.
        if (errorDialog != null && errorDialog.isShowing()) {
            return;
        }

        // The code is turned into display text by DsCamUtils and then localized.
        String errorMsg = Local.s(DsCamUtils.getConfigErrorMsgByCode(errorCode));

        // Reconnect binds again with the remembered credentials. Reconfigure only dismisses, so
        // the user can choose from the list. Cancel dismisses and clears all common fragments.
        errorDialog = AlertDialogV2.createBuilder(getActivity())
                .setContent(errorMsg)
                .setOk(getResources().getString(R.string.ipc_reconnect_the_network))
                .setOkV2(getResources().getString(R.string.ipc_reconfigure_the_network))
                .setOKListener(new AlertDialogV2.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        showTimeOutLoadinFramgmentWithCallBack(DsDoorbellWifiListFragment.this);
                        mBinder.setSsid(DBUtil.SGet("remember_wifi"));
                        mBinder.setSsidPassword(DBUtil.SGet("remember_wifi_password"));
                        mBinder.bindDevice(null);
                    }
                })
                .setCanCancel(true)
                .setCancel(getString(R.string.Cancel))
                .setOKV2Listener(new AlertDialogV2.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        errorDialog.dismiss();
                    }
                })
                .preBuilder();

        errorDialog.setCancel(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                errorDialog.dismiss();
                getDelegateActivity().removeAllCommonFragment();
            }
        });

        errorDialog.show();

    }

    @Override
    public void onTimeout() {
        // A loading timeout is shown through the same error dialog, as code -999.
        showErrorConnectDialog(-999);
    }
}
