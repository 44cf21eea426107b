/*
 * Lists the Wi-Fi networks a camera reports, lets the user pick one to configure, and offers to
 * rebind the camera with a remembered network. initData accepts the plugin binder only if it is a
 * DsCamBinder or DsCamV006Binder, registers this fragment for Wi-Fi-list and bind results, then
 * calls toRefresh, which asks the binder for the list one second later. onWifiListCallBack fills
 * the list and, if the stored "remember_wifi" SSID is among the networks, offers a bind with the
 * stored SSID and password. onBindResult and onTimeout route the outcome to the next screen, a
 * toast or a retry dialog. toSetting and onDestroyView detach the registrations, and onDestroyView
 * also drops pending delayed posts.
 */
package com.syvazo.dscam;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.syvazo.dincore.activtor.api.base.IPluginBindCallBack;
import com.syvazo.dincore.activtor.api.base.impl.BasePluginBinder;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.IDeviceListChangeListener;
import com.syvazo.dinnet.databinding.TimeZoneLayoutBinding;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.main.view.BaseMainActivity;
import com.syvazo.module.settting.adapter.TimePhoneZoneAdapter;
import com.syvazo.module.settting.ui.AlertDialogV2;
import com.syvazo.module_dscam.BaseCamBinder;
import com.syvazo.module_dscam.DsCamBinder;
import com.syvazo.module_dscam.v006.DsCamV006Binder;
import com.syvazo.module_home.DinSDK;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.List;

public class DsCamWifiListFragment extends MyBaseFragment<TimeZoneLayoutBinding> implements BaseCamBinder.IWifiListCallBack, IPluginBindCallBack, IDeviceListChangeListener, BaseMainActivity.ILoadingCallBack {

    /**
     * Shared by the adapter and the item-click handler, so a clicked position maps straight to an
     * SSID; onWifiListCallBack refills it in place rather than replacing it.
     */
    private ArrayList<String> mData = new ArrayList<>();

    private TimePhoneZoneAdapter mAdapter;

    /**
     * Stays null until initData finds a camera binder; onDestroyView checks this before detaching.
     */
    private BaseCamBinder mBinder;

    /**
     * Both dialogs are kept in fields so that a repeated callback returns early while one is
     * already showing, instead of stacking a second copy.
     */
    private AlertDialogV2 errorDialog;

    private AlertDialogV2 offlineDialog;

    private String deviceID;

    /**
     * Carries the delayed getWifiList call; its pending posts are cleared in onDestroyView so a
     * refresh does not run after the view is gone.
     */
    private final Handler mHandler = new Handler();


    /**
     * initData reads only "deviceId" back from these arguments, into deviceID.
     */
    public static DsCamWifiListFragment newInstance(String deviceId, boolean isCanClose) {
        DsCamWifiListFragment fragment = new DsCamWifiListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCanClose", isCanClose);
        bundle.putString("deviceId", deviceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * onBackPressed returns the negation of this flag, so once initData sets it to true that
     * method returns false.
     */
    boolean isCanClose = false;


    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.time_zone_layout;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);

        mBinding.commonBarBack.setOnClickListener(view -> close());

        mBinding.commonBarRight.setOnClickListener(v -> {
            toRefresh();
        });

    }

    @Override
    public void initData() {
        super.initData();
        BasePluginBinder pluginBinder = DinSDK.getPluginActivtor().getPluginBinder();

        // Any other binder type leaves mBinder null, registers nothing and skips the first
        // refresh.
        if (!(pluginBinder instanceof DsCamBinder) && !(pluginBinder instanceof DsCamV006Binder)) {
            DDLog.e(TAG, "Error dscamBinder binder.");
            showErrorToast();
            return;
        }
        deviceID = getArguments().getString("deviceId");
        mBinder = (BaseCamBinder) pluginBinder;
        // Registered before the first refresh so the binder's reply reaches onWifiListCallBack.
        mBinder.setWifiListCallBack(this);
        mBinder.addBindCallBack(this);

        mBinding.commonBarTitle.setLocalText(getResources().getString(R.string.wifi_list));

        mData = new ArrayList<>();
        mAdapter = new TimePhoneZoneAdapter(getActivity(), mData);
        mBinding.choosePhoneZoneListview.setAdapter(mAdapter);

        // Set to true unconditionally here, so the back button in the bar is shown.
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toSetting(parent, view, position, id);
            }
        });
        DinSDK.getHomeInstance().registerDeviceListChangeListener(this);
        toRefresh();
    }

    /**
     * Detaches from bind results and device-list changes before opening the settings screen for
     * the SSID at the clicked position, so that screen's bind outcome is not handled here as well.
     */
    public void toSetting(AdapterView<?> parent, View view, int position, long id) {
        mBinder.removeBindCallBack(this);
        DinSDK.getHomeInstance().unRegisterDeviceListChangeListener(this);
        getDelegateActivity().addCommonFragment(DsCamWifiSettingFragment.newInstance(deviceID, mData.get(position)));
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
        // mBinder stays null when initData found no camera binder
        if (mBinder == null) {
            return;
        }
        mBinder.setWifiListCallBack(null);
        mBinder.removeBindCallBack(this);
        DinSDK.getHomeInstance().unRegisterDeviceListChangeListener(this);
        // The binder is stopped only after every callback pointing at this fragment has been
        // removed.
        mBinder.stop();
    }

    public void toRefresh() {
        // Shows the loading view first, then waits 1000 ms before requesting the list.
        showTimeOutLoadinFramgmentWithErrorAlert();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinder.getWifiList();
            }
        }, 1000);
    }


    @Override
    public void onWifiListCallBack(List<String> list) {
        mData.clear();
        mData.addAll(list);
        // The adapter receives the same list instance it already holds; notifyDataSetChanged then
        // redraws the rows.
        mAdapter.setData(mData);
        mAdapter.notifyDataSetChanged();
        closeTimeOutLoadinFramgmentWithErrorAlert();
        // Offers a quick bind only when the stored SSID appears among the networks the camera
        // found.
        if (mData.contains(DBUtil.SGet("remember_wifi"))) {
            if (null != offlineDialog && offlineDialog.isShowing()) {
                return;
            }
            offlineDialog = AlertDialogV2.createBuilder(getActivity())
                    .setContent(Local.s(getResources().getString(R.string.ipc_remember_ssid_hint)) + DBUtil.SGet("remember_wifi"))
                    .setOk(getResources().getString(R.string.Confirm))
                    .setCancel(getResources().getString(R.string.select_other_network))
                    .setOKListener(new AlertDialogV2.AlertOkClickCallback() {
                        @Override
                        public void onOkClick() {
                            // The loading view takes this fragment as its callback, so a stalled
                            // bind ends in onTimeout. Removing and then re-adding the bind
                            // callback restores the registration that a previous Cancel or
                            // toSetting may have removed.
                            showTimeOutLoadinFramgmentWithCallBack(DsCamWifiListFragment.this);
                            mBinder.removeBindCallBack(DsCamWifiListFragment.this);
                            mBinder.addBindCallBack(DsCamWifiListFragment.this);
                            mBinder.setSsid(DBUtil.SGet("remember_wifi"));
                            mBinder.setSsidPassword(DBUtil.SGet("remember_wifi_password"));
                            // Binds with the stored SSID and password set on the two lines above.
                            mBinder.bindDevice(null);
                        }
                    }).preBuilder();
            // Cancel detaches this fragment from bind results and device-list changes and leaves
            // the list open so the user can tap another network.
            offlineDialog.setCancel(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mBinder.removeBindCallBack(DsCamWifiListFragment.this);
                            DinSDK.getHomeInstance().unRegisterDeviceListChangeListener(DsCamWifiListFragment.this);
                            offlineDialog.dismiss();
                        }
                    });
            offlineDialog.show();
        }
    }

    @Override
    public void onBindResult(int result, String resultId) {
        // Results that arrive while the fragment is not visible are dropped.
        if (!isVisible()) {
            return;
        }

        if (result == 1) {
            // Only this success branch posts to the UI thread. It rechecks isAdded because the
            // fragment can be detached before the runnable runs.
            getDelegateActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) {
                        return;
                    }
                    closeLoadingFragmentWithCallBack();
                    String camId;
                    // Prefers the ID returned by the bind. For example, an empty resultId makes
                    // camId the deviceId that was passed to newInstance.
                    if (!TextUtils.isEmpty(resultId))
                        camId = resultId;
                    else
                        camId = deviceID;
                    DDLog.i(TAG, "添加ipc成功：" + camId);
                    getDelegateActivity().addCommonFragment(AddDsCamConfigFragment.newInstance(camId));
                }
            });

        } else if (result == -70) {
            // This branch and the -73 one close the loading view, show a toast and pop back to
            // DsCamBleScanFragment. They differ only in the message.
            closeLoadingFragmentWithCallBack();
            showToast(getResources().getString(R.string.tiggle_has_plug));
            getDelegateActivity().removeToFragment(DsCamBleScanFragment.class.getName());
        } else if (result == -73) {
            closeLoadingFragmentWithCallBack();
            showToast(getResources().getString(R.string.add_ipc_limit_error));
            getDelegateActivity().removeToFragment(DsCamBleScanFragment.class.getName());
        } else if (result == 21 || result == 22) {
            // these results are ignored here
        } else if (result == 3) {
            DDLog.d(TAG, "固件恢复成功");
            // Closes the loading view and clears every common fragment, not just this one.
            closeLoadingFragmentWithCallBack();
            getDelegateActivity().removeAllCommonFragment();
        } else {
            closeLoadingFragmentWithCallBack();
            // Any code not matched above closes the loading view and shows the retry dialog for
            // that code.
            showErrorConnectDialog(result);
        }

    }

    @Override
    public void onDeviceAdd(Device device) {

    }

    @Override
    public void onDeviceRemove(String deviceId) {

    }

    /**
     * The message comes from DsCamUtils.getConfigErrorMsgByCode, localised through Local.s. OK
     * retries the bind with the stored SSID and password without re-registering the bind callback.
     * The second OK button only dismisses. Cancel dismisses and removes all common fragments.
     */
    private void showErrorConnectDialog(int code) {

        if (null != errorDialog && errorDialog.isShowing()) {
            return;
        }
        String msg = Local.s(DsCamUtils.getConfigErrorMsgByCode(code));
        errorDialog = AlertDialogV2.createBuilder(getActivity())
                .setContent(msg)
                .setOk(getResources().getString(R.string.ipc_reconnect_the_network))//重连
                .setOkV2(getResources().getString(R.string.ipc_reconfigure_the_network))//重新配网
                .setOKListener(new AlertDialogV2.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        showTimeOutLoadinFramgmentWithCallBack(DsCamWifiListFragment.this);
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
                }).preBuilder();
        errorDialog.setCancel(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        errorDialog.dismiss();
                        getDelegateActivity().removeAllCommonFragment();

                    }
                });
        errorDialog.show();

    }


    @Override
    public void onTimeout() {
        // A loading timeout goes through the same retry dialog, using code -999 for its message
        // lookup.
        showErrorConnectDialog(-999);
    }

}
