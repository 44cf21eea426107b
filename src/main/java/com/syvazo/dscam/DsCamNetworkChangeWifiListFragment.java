/*
 * Lists the Wi-Fi networks a camera reports while its network is being changed, and handles the
 * result of binding it to one. initData takes the SDK's current plugin binder, which must be one
 * of two camera network managers. It then registers this fragment for Wi-Fi list and bind results
 * and asks for a list. When the list contains the remembered network, a dialog offers to bind to
 * it with the stored password; tapping any network instead opens the settings fragment for it. A
 * bind result reconnects the camera and unwinds the fragment stack, returns to the BLE scan
 * screen, or opens a retry dialog. onDestroyView detaches every callback and stops the binder.
 */
package com.syvazo.dscam;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.syvazo.common.IPCManager;
import com.syvazo.dincore.activtor.api.base.IPluginBindCallBack;
import com.syvazo.dincore.activtor.api.base.impl.BasePluginBinder;
import com.syvazo.dinnet.databinding.TimeZoneLayoutBinding;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.main.view.BaseMainActivity;
import com.syvazo.module.settting.adapter.TimePhoneZoneAdapter;
import com.syvazo.module.settting.ui.AlertDialogV2;
import com.syvazo.module.settting.ui.IPCListNewFragment;
import com.syvazo.module_dscam.BaseCamNetworkManager;
import com.syvazo.module_dscam.DsCamNetworkManager;
import com.syvazo.module_dscam.v006.DsCamV006NetworkManager;
import com.syvazo.module_home.DinSDK;
import com.syvazo.util.ActivityController;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.List;

public class DsCamNetworkChangeWifiListFragment extends MyBaseFragment<TimeZoneLayoutBinding>
        implements BaseCamNetworkManager.IWifiListCallBack, BaseMainActivity.ILoadingCallBack, IPluginBindCallBack {

    /**
     * Stays null when initData rejects the plugin binder; every later use depends on initData
     * having set it.
     */
    private BaseCamNetworkManager mBinder;
    /**
     * initData replaces this list and hands it to the adapter. After that, onWifiListCallBack
     * refills the same list in place.
     */
    private ArrayList<String> mData = new ArrayList<>();
    private TimePhoneZoneAdapter mAdapter;
    private AlertDialogV2 offlineDialog;
    /**
     * Created with the fragment and bound to that thread's looper. It delays each Wi-Fi list
     * request, and onDestroyView clears anything still pending.
     */
    private final Handler mHandler = new Handler();

    /**
     * Read from the arguments in initData. When false, the back button is hidden and onBackPressed
     * returns true.
     */
    boolean isCanClose = false;
    private AlertDialogV2 errorDialog;


    public static DsCamNetworkChangeWifiListFragment newInstance(boolean isCanClose, String deviceID) {
        DsCamNetworkChangeWifiListFragment fragment = new DsCamNetworkChangeWifiListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCanClose", isCanClose);
        bundle.putString("deviceID", deviceID);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.time_zone_layout;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        mBinding.commonBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        mBinding.commonBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toRefresh();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        // Only a DsCamNetworkManager or a DsCamV006NetworkManager is accepted. Any other binder
        // leaves mBinder null, shows an error toast and skips the rest of the setup.
        BasePluginBinder binder = DinSDK.getPluginActivtor().getPluginBinder();
        if (binder instanceof DsCamNetworkManager || binder instanceof DsCamV006NetworkManager) {
            mBinder = (BaseCamNetworkManager) binder;
        } else {
            DDLog.e(TAG, "Error DsCamNetworkManager binder.");
            showErrorToast();
            return;
        }


        mBinder.setWifiListCallBack(this);
        mBinding.commonBarTitle.setLocalText(getResources().getString(R.string.wifi_list));
        mData = new ArrayList<>();
        mAdapter = new TimePhoneZoneAdapter(getActivity(), mData);
        mBinding.choosePhoneZoneListview.setAdapter(mAdapter);

        isCanClose = getArguments().getBoolean("isCanClose");
        deviceID =  getArguments().getString("deviceID");
        if (isCanClose) {
            mBinding.commonBarBack.setVisibility(View.VISIBLE);
        } else {
            mBinding.commonBarBack.setVisibility(View.GONE);
        }

        mBinding.commonBarRight.setImageResource(R.drawable.btn_userpage_refresh);
        mBinding.commonBarRight.setVisibility(View.VISIBLE);

        mBinding.choosePhoneZoneListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the tapped position in mData, which matches the adapter because both share
                // the same list.
                getDelegateActivity().addCommonFragment(DsCamNetworkChangeWifiSettingFragment.newInstance(mData.get(position),deviceID));
            }
        });
        // Bind results reach this fragment from here on. The remembered-network dialog's cancel
        // removes this registration, and onDestroyView removes it too.
        mBinder.addBindCallBack(this);
        toRefresh();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when this screen is not allowed to close.
        return isCanClose == false;
    }

    public void close() {
        removeSelf();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHandler.removeCallbacksAndMessages(null);
        // mBinder stays null when initData found no camera network binder
        if (mBinder == null) {
            return;
        }
        mBinder.setWifiListCallBack(null);
        mBinder.removeBindCallBack(this);
        mBinder.stop();
    }

    private String deviceID;

    /**
     * Shows a loading overlay that ends in an error alert on timeout, and requests the list one
     * second later. onWifiListCallBack closes the overlay.
     */
    public void toRefresh() {

        showTimeOutLoadinFramgmentWithErrorAlert();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinder.getWifiList();
            }
        }, 1000);

    }

    @Override
    public void onBindResult(final int result, final String message) {
        // Results that arrive while the fragment is hidden are ignored.
        if (!isVisible()) {
            return;
        }

        // A result of 1 means the bind succeeded. If the Wi-Fi setting fragment is not open, this
        // screen reconnects the camera by deviceID itself. It then unwinds to the IPC list when
        // that screen exists, or clears all common fragments otherwise.
        if (result == 1) {
            getDelegateActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (ActivityController.getInstance().getFragment(DsCamNetworkChangeWifiSettingFragment.class) == null) {
                        IPCManager.getInstance().connectDevice(IPCManager.getInstance().getDsCamDeviceByID(deviceID));
                    }

                    closeLoadingFragmentWithCallBack();
                    close();

                    if (ActivityController.getInstance().getFragment(IPCListNewFragment.class) != null) {
                        getDelegateActivity().removeToFragment(IPCListNewFragment.class.getName());
                    } else {
                        getDelegateActivity().removeAllCommonFragment();
                    }
                }
            });
        } else if (result == -70) {
            closeLoadingFragmentWithCallBack();
            showToast(getResources().getString(R.string.tiggle_has_plug));
            getDelegateActivity().removeToFragment(DsCamNetworkBleScanFragment.class.getName());
        } else if (result == -73) {
            closeLoadingFragmentWithCallBack();
            showToast(getResources().getString(R.string.add_ipc_limit_error));
            getDelegateActivity().removeToFragment(DsCamNetworkBleScanFragment.class.getName());
        } else {
            closeLoadingFragmentWithCallBack();
            showErrorConnectDialog(result);
        }
    }

    @Override
    public void onWifiListCallBack(List<String> ssids) {
        // Replaces the list contents in place, so the adapter and the item click handler keep
        // reading the same list.
        mData.clear();
        mData.addAll(ssids);
        mAdapter.setData(mData);
        mAdapter.notifyDataSetChanged();
        closeTimeOutLoadinFramgmentWithErrorAlert();

        // The remembered SSID and password come from DBUtil under "remember_wifi" and
        // "remember_wifi_password". The dialog is not stacked when one is already showing.
        if (mData.contains(DBUtil.SGet("remember_wifi"))) {
            if (offlineDialog != null && offlineDialog.isShowing()) return;
            offlineDialog = AlertDialogV2.createBuilder(getActivity())
                    .setContent(Local.s(getResources().getString(R.string.ipc_remember_ssid_hint)) + DBUtil.SGet("remember_wifi"))
                    .setOk(getResources().getString(R.string.Confirm))
                    .setCancel(getResources().getString(R.string.select_other_network))
                    .setOKListener(new AlertDialogV2.AlertOkClickCallback() {
                        @Override
                        public void onOkClick() {
                            // Passing this fragment as the callback routes a loading timeout to
                            // onTimeout, which opens the retry dialog.
                            showTimeOutLoadinFramgmentWithCallBack(DsCamNetworkChangeWifiListFragment.this);
                            // Removing before adding keeps a single registration, even though
                            // initData already added this fragment.
                            mBinder.removeBindCallBack(DsCamNetworkChangeWifiListFragment.this);
                            mBinder.addBindCallBack(DsCamNetworkChangeWifiListFragment.this);
                            mBinder.setSsid(DBUtil.SGet("remember_wifi"));
                            mBinder.setSsidPassword(DBUtil.SGet("remember_wifi_password"));
                            mBinder.bindDevice(null);
                        }
                    }).preBuilder();
            offlineDialog.setCancel(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After cancelling, this fragment no longer receives bind results from the
                    // binder.
                    mBinder.removeBindCallBack(DsCamNetworkChangeWifiListFragment.this);
                    offlineDialog.dismiss();
                }
            });
            offlineDialog.show();
        }

    }

    /**
     * Only one error dialog is shown at a time. DsCamUtils turns the result code into the message.
     */
    private void showErrorConnectDialog(int retCode) {
        if (errorDialog != null && errorDialog.isShowing()) return;
        String content = DsCamUtils.getConfigErrorMsgByCode(retCode);
        errorDialog = AlertDialogV2.createBuilder(getActivity())
                .setContent(Local.s(content))
                .setOk(getResources().getString(R.string.ipc_reconnect_the_network))
                .setOkV2(getResources().getString(R.string.ipc_reconfigure_the_network))
                .setOKListener(new AlertDialogV2.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {

                        // Retries the bind with the remembered network and password. The bind
                        // callback registration is left as it is.
                        showTimeOutLoadinFramgmentWithCallBack(DsCamNetworkChangeWifiListFragment.this);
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
                        // The second button only dismisses the dialog, leaving the user on the
                        // list to pick another network.
                        errorDialog.dismiss();
                    }
                })
                .preBuilder();

        errorDialog.setCancel(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel gives up: it closes this screen and unwinds to the advanced settings
                // screen.
                errorDialog.dismiss();
                close();
                getDelegateActivity().removeToFragment(DsCamIPCAdvanceSettingFragment.class.getName());
            }
        });
        errorDialog.show();
    }

    @Override
    public void onTimeout() {
        // -999 is the code this screen uses for a loading timeout, and DsCamUtils maps it to the
        // message shown.
        showErrorConnectDialog(-999);
    }
}
