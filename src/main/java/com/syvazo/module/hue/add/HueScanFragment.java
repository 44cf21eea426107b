/*
 * Finds a Hue bridge on the local network, connects to it, has the user press its link button, and
 * then either registers the bridge with the server or opens its light list. Control runs from
 * initView to searchBridge to connectBridge; on INITIALIZED it goes either to addBridgeToServer
 * and then post, or straight to HueLightListFragment. The hueUnionId argument picks the mode:
 * empty means add the first bridge found, non-empty means reconnect only to the bridge with that
 * unique ID. The scan button shows a spinner from the start of a search until discovery fails or a
 * connection callback arrives.
 */
package com.syvazo.module.hue.add;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.syvazo.common.DinsafeAPI;
import com.syvazo.dinnet.databinding.FragmentHueScanBinding;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.hue.BridgeModule;
import com.syvazo.module.hue.HueLightListFragment;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDLog;
import com.iget.m5.R;
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeConnection;
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeStateUpdatedEvent;
import com.philips.lighting.hue.sdk.wrapper.connection.ConnectionEvent;
import com.philips.lighting.hue.sdk.wrapper.discovery.BridgeDiscoveryResult;
import com.philips.lighting.hue.sdk.wrapper.domain.Bridge;
import com.philips.lighting.hue.sdk.wrapper.domain.HueError;
import com.philips.lighting.hue.sdk.wrapper.domain.ReturnCode;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HueScanFragment extends MyBaseFragment<FragmentHueScanBinding> {

    /**
     * Empty means a new bridge is being added and must be posted to the server; non-empty
     * restricts connection to the matching bridge and skips registration.
     */
    private String hueUnionId;
    /**
     * Used only to hide the not-found tip after a delay.
     */
    private Handler handler = new Handler();
    /**
     * Kept so the INITIALIZED branch can close the dialog and so showAuthDialog does not stack a
     * second one.
     */
    private Dialog authDialog;

    /**
     * initView reads the id back from the bundle under the same "hueUnionId" key.
     */
    public static HueScanFragment newInstance(String hueUnionId) {
        Bundle args = new Bundle();
        args.putString("hueUnionId", hueUnionId);
        HueScanFragment fragment = new HueScanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_hue_scan;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        // getArguments is null unless the fragment was built through newInstance, so this line
        // depends on that factory.
        hueUnionId = getArguments().getString("hueUnionId");

        mBinding.title.commonBarTitle.setLocalText(getString(R.string.philips_hue));
        mBinding.title.commonBarBack.setOnClickListener(v -> removeSelf());
        mBinding.tvTip.setLocalText(getString(R.string.tip_hue_scan));
        mBinding.btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchBridge();
            }
        });

        mBinding.tvTipNotFound.setLocalText(getResources().getString(R.string.tip_hue_bridge_not_found));
        mBinding.btnScan.setLocalText(getResources().getString(R.string.search));

        // The module is initialised before any discovery call, because both the automatic search
        // below and the scan button use it.
        BridgeModule.getInstance().init(getDelegateActivity());

        if (!TextUtils.isEmpty(hueUnionId)) {
            //传递了hueUnionId,自动开始搜索
            searchBridge();
        }
    }

    private void searchBridge() {
        // Disabling the button here prevents a second discovery from starting while one is still
        // running.
        setScanBtnToLoading();
        BridgeModule.getInstance().startBridgeDiscovery(new BridgeModule.OnBridgeDiscoveryCallback() {
            @Override
            public void onFinished(List<BridgeDiscoveryResult> list, ReturnCode returnCode) {
                // Discovery counts as successful only with a SUCCESS code and a non-empty list;
                // anything else restores the button and shows the tip.
                if (ReturnCode.SUCCESS == returnCode && list != null && list.size() > 0) {

                    if (!TextUtils.isEmpty(hueUnionId)) {//传递了hueUnionId，需要扫描到相同id的才进行连接
                        // The first entry whose unique ID matches is connected, and the return
                        // skips the not-found reset below; the button stays in its loading state
                        // until a connection callback resets it.
                        for (BridgeDiscoveryResult bridgeDiscoveryResult : list) {
                            if (hueUnionId.equals(bridgeDiscoveryResult.getUniqueID())) {
                                connectBridge(bridgeDiscoveryResult);
                                return;
                            }
                        }
                        setScanBtnToNormal();
                        showNotFoundTip();
                    } else {
                        // With no id given, the first result is used and any other bridges in the
                        // list are ignored.
                        connectBridge(list.get(0));
                    }

                } else {
                    setScanBtnToNormal();
                    showNotFoundTip();
                }

            }
        });
    }

    /**
     * The discovery result is captured so that its IP can later be handed to the light list.
     */
    private void connectBridge(final BridgeDiscoveryResult bridgeDiscoveryResult) {
        DDLog.d(TAG, "connectBridge: " + bridgeDiscoveryResult.getUniqueID() + "/" + bridgeDiscoveryResult.getIP());
        BridgeModule.getInstance().connect(bridgeDiscoveryResult.getIP(), new BridgeModule.OnBridgeConnectCallback() {
            @Override
            public void onConnectionEvent(BridgeConnection bridgeConnection, ConnectionEvent connectionEvent) {
                // Every connection event restores the scan button; only LINK_BUTTON_NOT_PRESSED
                // triggers further action.
                setScanBtnToNormal();
                switch (connectionEvent) {
                    case LINK_BUTTON_NOT_PRESSED:
                        //Authenticate with your Hue bridge. We use a simple approach by waiting for the bridge button to be pressed
                        showAuthDialog();
                        break;

                }
            }

            @Override
            public void onBridgeStateUpdated(final Bridge b, BridgeStateUpdatedEvent bridgeStateUpdatedEvent) {
                setScanBtnToNormal();
                switch (bridgeStateUpdatedEvent) {
                    case INITIALIZED:
                        //连接成功
                        //关闭dialog
                        if (authDialog != null && authDialog.isShowing()) {
                            authDialog.dismiss();
                            // Clearing the reference lets a later LINK_BUTTON_NOT_PRESSED build a
                            // fresh dialog.
                            authDialog = null;
                        }
                        if (TextUtils.isEmpty(hueUnionId)) {
                            //没有传递hueUnionId,需要添加设备到服务器
                            addBridgeToServer(b, bridgeDiscoveryResult.getIP());
                        }else {
                            getDelegateActivity().addCommonFragment(HueLightListFragment.newInstance(bridgeDiscoveryResult.getIP()));
                            removeSelf();
                        }

                        break;

                }
            }
        });
    }

    /**
     * The bridge is renamed to the default name before it is posted; if the rename fails, the
     * loading view closes and nothing is sent.
     */
    private void addBridgeToServer(final Bridge bridge, final String ip) {
        showLoadingFragment(1);
        BridgeModule.getInstance().changeBridgeName(getString(R.string.hue_bridge_default_name), new BridgeModule.OnBridgeActionCallback() {
            @Override
            public void onSuccess() {
                post(bridge, ip);
            }

            @Override
            public void onFail(ReturnCode code, List<HueError> errorList) {
                closeLoadingFragment();
                showErrorToast();
            }
        });
    }

    private void post(final Bridge bridge, final String ip) {
        // The request carries the current device id together with the bridge's identifier and
        // name.
        DinsafeAPI.getApi().addPhilipsHue(CommonDataUtil.getInstance().getCurrentDeviceId(), bridge.getIdentifier(), bridge.getName()).enqueue(new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                // Retrofit calls this for any HTTP reply, error statuses included; the body is not
                // read, and the flow goes on to the light list.
                closeLoadingFragment();
                // Keeps the module's stored bridge name in step with the name that was just
                // registered.
                BridgeModule.getInstance().updateCurrentBridgeName(bridge.getName());
                getDelegateActivity().addCommonFragment(HueLightListFragment.newInstance(ip));
                removeSelf();
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                closeLoadingFragment();
                showErrorToast();
            }
        });
    }

    private void showAuthDialog() {
        // Connection events can repeat while the link button is unpressed, so an already visible
        // dialog is kept instead of opening another.
        if (authDialog != null && authDialog.isShowing()) {
            return;
        }
        authDialog = new HueAuthDialog(getContext());
        ((HueAuthDialog) authDialog).setTitle(getString(R.string.tip_hue_push_link_title));
        ((HueAuthDialog) authDialog).setContent(getString(R.string.tip_hue_click_push_link));
        ((HueAuthDialog) authDialog).setApngUrl("assets://apng/animation_hue_push_link.png");
        ((HueAuthDialog) authDialog).setOkText(getString(R.string.cancel));
        ((HueAuthDialog) authDialog).setOkBtnClickCallback(new HueAuthDialog.OnBtnClickCallback() {
            @Override
            public void onClick(View v, Dialog dialog) {
                // HueAuthDialog.dismiss also stops the animation; discovery is then stopped and
                // the connection dropped, so no INITIALIZED event follows.
                dialog.dismiss();
                BridgeModule.getInstance().stopBridgeDiscovery();
                BridgeModule.getInstance().disconnect();
            }
        });
        // With outside taps and the back key disabled, the dialog closes only through the cancel
        // button, which runs the disconnect cleanup, or through the INITIALIZED branch.
        authDialog.setCanceledOnTouchOutside(false);
        authDialog.setCancelable(false);
        authDialog.show();
    }

    private void showNotFoundTip() {
        mBinding.tvTipNotFound.setVisibility(View.VISIBLE);
        // Clearing pending callbacks restarts the 3000 ms hide timer, so after repeated failures
        // the tip stays visible for a full three seconds from the latest one.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.tvTipNotFound.setVisibility(View.GONE);
            }
        }, 3000);
    }

    private void setScanBtnToLoading() {
        mBinding.btnScan.setEnabled(false);
        mBinding.btnScan.setVisibility(View.GONE);
        mBinding.ivRefresh.setVisibility(View.VISIBLE);
        startRotation(mBinding.ivRefresh);
    }

    private void setScanBtnToNormal() {
        mBinding.btnScan.setEnabled(true);
        mBinding.btnScan.setVisibility(View.VISIBLE);
        mBinding.ivRefresh.setVisibility(View.GONE);
        stopRotation(mBinding.ivRefresh);
    }

    private void startRotation(View v) {
        // Clearing first keeps repeated calls from layering animations; the linear interpolator
        // gives the spinner a constant speed.
        v.clearAnimation();
        Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.rotation);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        v.startAnimation(rotate);
    }

    private void stopRotation(View v) {
        v.clearAnimation();
    }

}
