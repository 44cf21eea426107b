/*
 * Lists Wi-Fi network names reported for a doorbell so the user can pick one, or reuse a
 * remembered network, to bind the device to. initData takes the current plugin binder, which must
 * be a DsDoorbellNetworkManager, and registers this fragment for Wi-Fi list and bind results. It
 * then asks for the list after a one-second delay behind a timeout loading screen. When the list
 * arrives it fills the adapter and, if the remembered SSID is in it, offers to bind with the
 * stored SSID and password. Bind results either unwind the fragment stack or open an error dialog
 * offering a retry. onDestroyView unregisters both callbacks and stops the binder.
 */
package com.syvazo.module.doorbell.setting.network;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.syvazo.dincore.activtor.api.base.IPluginBindCallBack;
import com.syvazo.dincore.activtor.api.base.impl.BasePluginBinder;
import com.syvazo.dinnet.databinding.TimeZoneLayoutBinding;
import com.syvazo.dscam.DsCamUtils;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.doorbell.setting.DsDoorbellAdvanceSettingFragment;
import com.syvazo.module.main.view.BaseMainActivity;
import com.syvazo.module.settting.adapter.TimePhoneZoneAdapter;
import com.syvazo.module.settting.ui.AlertDialogV2;
import com.syvazo.module_dscam.BaseCamNetworkManager;
import com.syvazo.module_dscam.doorbell.DsDoorbellNetworkManager;
import com.syvazo.module_home.DinSDK;
import com.syvazo.util.ActivityController;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.List;

public class DsDoorbellNetworkChangeWifiListFragment extends MyBaseFragment<TimeZoneLayoutBinding>
        implements BaseCamNetworkManager.IWifiListCallBack, BaseMainActivity.ILoadingCallBack, IPluginBindCallBack {

    /**
     * initData replaces this list before building the adapter, so the adapter and the row-click
     * handler index the same instance, which onWifiListCallBack then clears and refills in place.
     */
    private ArrayList<String> mData = new ArrayList<>();
    private TimePhoneZoneAdapter mAdapter;
    private DsDoorbellNetworkManager mBinder;
    private String deviceID;
    /**
     * Holds the delayed list request posted by toRefresh; onDestroyView clears its queue so a
     * pending request does not run after the view is gone.
     */
    private final Handler mHandler = new Handler();

    /**
     * Both arguments are read back in initData: isCanClose decides whether the back button is
     * shown and what onBackPressed returns, and deviceID is passed on to the settings screen for
     * the picked network.
     */
    public static DsDoorbellNetworkChangeWifiListFragment newInstance(boolean isCanClose, String deviceID) {
        DsDoorbellNetworkChangeWifiListFragment fragment = new DsDoorbellNetworkChangeWifiListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCanClose", isCanClose);
        bundle.putString("deviceID", deviceID);
        fragment.setArguments(bundle);
        return fragment;
    }

    boolean isCanClose = false;

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.time_zone_layout;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        mBinding.commonBarBack.setOnClickListener(v -> {
            close();
        });

        mBinding.commonBarRight.setOnClickListener(v->{
            toRefresh();
        });
    }

    @Override
    public void initData() {
        super.initData();
        // If the binder has another type, the method logs, toasts and returns before the adapter,
        // callbacks or first refresh are set up, leaving mBinder null.
        BasePluginBinder binder = DinSDK.getPluginActivtor().getPluginBinder();
        if (binder instanceof DsDoorbellNetworkManager) {
            mBinder = (DsDoorbellNetworkManager) binder;
        } else {
            DDLog.e(TAG, "Error DsDoorbellNetworkManager binder.");
            showErrorToast();
            return;
        }
        mBinder.setWifiListCallBack(this);
        mBinding.commonBarTitle.setLocalText(getResources().getString(R.string.wifi_list));
        mData = new ArrayList<>();
        mAdapter = new TimePhoneZoneAdapter(getActivity(), mData);
        mBinding.choosePhoneZoneListview.setAdapter(mAdapter);

        // Assumes the fragment was built through newInstance; without arguments getArguments
        // returns null.
        isCanClose = getArguments().getBoolean("isCanClose");
        deviceID = (String) getArguments().getString("deviceID");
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
                // position is the clicked row, which indexes mData directly.
                getDelegateActivity().addCommonFragment(DsDoorbellNetworkChangeWifiSettingFragment.newInstance(mData.get(position), deviceID));

            }
        });
        // Registered before the first refresh so that results from any bind started on this screen
        // reach onBindResult.
        mBinder.addBindCallBack(this);

        toRefresh();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true when isCanClose is false and false when closing is allowed, so the
        // back-press outcome follows the same flag that hides the back button.
        return isCanClose ? false : true;
    }

    public void close() {
        removeSelf();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHandler.removeCallbacksAndMessages(null);
        // The binder is missing when initData bailed out on a wrong binder type
        if (mBinder == null) {
            return;
        }
        // Both callbacks are detached before stop so that nothing the binder reports while
        // stopping reaches this destroyed view.
        mBinder.setWifiListCallBack(null);
        mBinder.removeBindCallBack(this);
        mBinder.stop();
    }

    /**
     * Shows a loading screen with a timeout alert, then requests the list one second later;
     * onWifiListCallBack closes that loading screen when the list arrives.
     */
    public void toRefresh() {
        showTimeOutLoadinFramgmentWithErrorAlert();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinder.getWifiList();
            }
        },1000);
    }


    @Override
    public void onBindResult(final int result, String dmsg) {
        // Results that arrive while the fragment is not visible are dropped, including the success
        // case.
        if(!isVisible()){
            return;
        }
        // Success closes the loading screen and this fragment on the UI thread. It then unwinds to
        // DsDoorbellAdvanceSettingFragment if one is on the stack, and otherwise removes every
        // common fragment.
        if (result == 1) {
            getDelegateActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    closeLoadingFragmentWithCallBack();
                    close();
                    if (ActivityController.getInstance().getFragment(DsDoorbellAdvanceSettingFragment.class) != null) {
                        getDelegateActivity().removeToFragment(DsDoorbellAdvanceSettingFragment.class.getName());
                    } else {
                        getDelegateActivity().removeAllCommonFragment();
                    }
                }
            });


        }else if(result==-70){
            // Codes -70 and -73 show different toasts but both unwind to
            // DsDoorbellNetworkBleScanFragment.
            closeLoadingFragmentWithCallBack();
            showToast(getResources().getString(R.string.tiggle_has_plug));
            getDelegateActivity().removeToFragment(DsDoorbellNetworkBleScanFragment.class.getName());
        }else if(result==-73){
            closeLoadingFragmentWithCallBack();
            showToast(getResources().getString(R.string.add_ipc_limit_error));
            getDelegateActivity().removeToFragment(DsDoorbellNetworkBleScanFragment.class.getName());
        }else {
            // Any other code, for example -5, opens the error dialog with the message that
            // DsCamUtils.getConfigErrorMsgByCode gives for that code.
            closeLoadingFragmentWithCallBack();
            showErrorConnectDialog(result);
        }
    }

    @Override
    public void onWifiListCallBack(List<String> list) {
        // The list is refilled in place rather than replaced, keeping the row-click handler and
        // adapter on the same data.
        mData.clear();
        mData.addAll(list);
        mAdapter.setData(mData);
        mAdapter.notifyDataSetChanged();
        closeTimeOutLoadinFramgmentWithErrorAlert();

        // The remembered-network prompt appears only on an exact match with the stored
        // remember_wifi value. The guard below keeps a refresh from opening a second prompt while
        // one is showing.
        if (mData.contains(DBUtil.SGet("remember_wifi"))) {
            if (offlineDialog != null && offlineDialog.isShowing()) {
                return;
            }
            offlineDialog = AlertDialogV2.createBuilder(getActivity())
                    .setContent(Local.s(getResources().getString(R.string.ipc_remember_ssid_hint)) + DBUtil.SGet("remember_wifi"))
                    .setOk(getResources().getString(R.string.Confirm))
                    .setCancel(getResources().getString(R.string.select_other_network))
                    .setOKListener(new AlertDialogV2.AlertOkClickCallback() {
                        @Override
                        public void onOkClick() {
                            // Passing this as the loading callback makes a timeout arrive in
                            // onTimeout, which reports code -999.
                            showTimeOutLoadinFramgmentWithCallBack(DsDoorbellNetworkChangeWifiListFragment.this);
                            // The remove-then-add pair re-registers this fragment, which the
                            // cancel button below may have unregistered.
                            mBinder.removeBindCallBack(DsDoorbellNetworkChangeWifiListFragment.this);
                            mBinder.addBindCallBack(DsDoorbellNetworkChangeWifiListFragment.this);
                            mBinder.setSsid(DBUtil.SGet("remember_wifi"));
                            mBinder.setSsidPassword(DBUtil.SGet("remember_wifi_password"));
                            // Starts the bind with the stored credentials; its outcome comes back
                            // through onBindResult.
                            mBinder.bindDevice(null);
                        }
                    }).preBuilder();
            offlineDialog.setCancel(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // After this, bind results no longer reach this screen until the remembered
                    // network is confirmed again.
                    mBinder.removeBindCallBack(DsDoorbellNetworkChangeWifiListFragment.this);
                    offlineDialog.dismiss();

                }
            });
            offlineDialog.show();
        }
    }

    /**
     * Only one instance of each dialog is kept, so repeated triggers reuse the guard instead of
     * stacking dialogs.
     */
    private AlertDialogV2 offlineDialog = null;
    private AlertDialogV2 errorDialog = null;

    private void showErrorConnectDialog(int code) {
        if (errorDialog != null && errorDialog.isShowing()) {
            return;
        }

        String msg = Local.s(DsCamUtils.getConfigErrorMsgByCode(code));
        errorDialog = AlertDialogV2.createBuilder(getActivity())
                .setContent(msg)
                .setOk(getResources().getString(R.string.ipc_reconnect_the_network))
                .setOkV2(getResources().getString(R.string.ipc_reconfigure_the_network))
                .setOKListener(new AlertDialogV2.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        showTimeOutLoadinFramgmentWithCallBack(DsDoorbellNetworkChangeWifiListFragment.this);

                        // Retries with the remembered SSID and password rather than the network
                        // last picked from the list.
                        mBinder.setSsid(DBUtil.SGet("remember_wifi"));
                        mBinder.setSsidPassword(DBUtil.SGet("remember_wifi_password"));
                        mBinder.bindDevice(null);
                    }
                })
                .setCanCancel(true)
                .setCancel(getString(R.string.Cancel))
                .setOKV2Listener(new AlertDialogV2.AlertOkClickCallback() {
                    // The second button only dismisses the dialog, leaving the list open for
                    // another choice.
                    @Override
                    public void onOkClick() {
                        errorDialog.dismiss();
                    }
                }).preBuilder();
        // Cancel dismisses the dialog, removes this fragment and unwinds to
        // DsDoorbellAdvanceSettingFragment.
        errorDialog.setCancel(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorDialog.dismiss();
                close();
                getDelegateActivity().removeToFragment(DsDoorbellAdvanceSettingFragment.class.getName());
            }
        });
        errorDialog.show();
    }

    @Override
    public void onTimeout() {
        // A loading timeout is reported as code -999, whose message comes from the same lookup as
        // the other bind errors.
        showErrorConnectDialog(-999);
    }


}
