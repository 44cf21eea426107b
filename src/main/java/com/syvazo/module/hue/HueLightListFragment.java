/*
 * Shows the lights of one Hue bridge, found by the IP passed to newInstance, as a two-column grid,
 * and keeps the header status and tip texts in step with the bridge connection. initData reads the
 * IP, initialises the shared BridgeModule singleton, paints the current bridge state and then
 * connects. Connection and bridge-state callbacks feed back into updataBridge and updateLights,
 * which read from BridgeModule rather than from the callback arguments. A link-button-not-pressed
 * event opens a blocking auth dialog, and a later AUTHENTICATED event closes it. The search button
 * asks the bridge for new lights and shows a spinning icon until the search finishes, and leaving
 * the view unregisters from EventBus and disconnects the bridge.
 */
package com.syvazo.module.hue;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.GridLayoutManager;

import com.syvazo.common.DinsafeAPI;
import com.syvazo.dinnet.databinding.FragmentHueLightListBinding;
import com.syvazo.model.HueEntry;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.hue.add.HueAuthDialog;
import com.syvazo.ui.DividerGridItemDecoration;
import com.syvazo.ui.rv.BindMultiAdapter;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDLog;
import com.iget.m5.R;
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeConnection;
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeStateUpdatedEvent;
import com.philips.lighting.hue.sdk.wrapper.connection.ConnectionEvent;
import com.philips.lighting.hue.sdk.wrapper.domain.Bridge;
import com.philips.lighting.hue.sdk.wrapper.domain.HueError;
import com.philips.lighting.hue.sdk.wrapper.domain.device.Device;
import com.philips.lighting.hue.sdk.wrapper.domain.device.light.LightPoint;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HueLightListFragment extends MyBaseFragment<FragmentHueLightListBinding> {

    /**
     * Adapter behind the grid; updateLights replaces its whole data list on each refresh rather
     * than changing single items.
     */
    private BindMultiAdapter<HueLightModel> adapter = new BindMultiAdapter<>();
    /**
     * Read from the "bridgeIp" argument in initData and null until then, so connectBridge has to
     * run after initData sets it.
     */
    private String bridgeIp;
    /**
     * Used only to hide the not-found tip after a delay.
     */
    private Handler handler = new Handler();
    /**
     * Kept so a repeated link-button event does not stack dialogs, and so AUTHENTICATED can close
     * the dialog it opened.
     */
    private Dialog authDialog;

    /**
     * The key "bridgeIp" must match the one read back in initData.
     */
    public static HueLightListFragment newInstance(String ip) {
        Bundle args = new Bundle();
        args.putString("bridgeIp", ip);
        HueLightListFragment fragment = new HueLightListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_hue_light_list;
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        super.initView(v, savedInstanceState);
        // Pairs with the unregister in onDestroyView; without it the HueBridgeDelEvent subscriber
        // would never close this page.
        EventBus.getDefault().register(this);
        mBinding.title.commonBarBack.setOnClickListener(v1 -> removeSelf());
        mBinding.title.commonBarTitle.setLocalText(getString(R.string.philips_hue));
        mBinding.btnScan.setOnClickListener(v1 -> searchLight());
        mBinding.tvConnectStatus.setLocalText(getResources().getString(R.string.Offline));
        mBinding.btnScan.setLocalText(getResources().getString(R.string.search));
        mBinding.tvTipOffline.setLocalText(getResources().getString(R.string.tip_hue_offline));
        mBinding.tvTipNoLight.setLocalText(getResources().getString(R.string.tip_hue_no_light));
        mBinding.tvTipNotFound.setLocalText(getString(R.string.tip_hue_no_new_light));
        mBinding.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the bridge edit page with the id and name BridgeModule holds now;
                // onEnterFragment re-reads the name when the user comes back.
                getDelegateActivity().addCommonFragment(ModifyHueBridgeFragment.newInstance(BridgeModule.getInstance().getCurrentBridgeId(), BridgeModule.getInstance().getCurrentBridgeName()));
            }
        });
        mBinding.rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mBinding.rv.addItemDecoration(new DividerGridItemDecoration(getContext(), getResources().getColor(R.color.colorDeviceSettingLine)));
        mBinding.rv.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        bridgeIp = getArguments().getString("bridgeIp");
        DDLog.d(TAG, "initData: bridgeIp:" + bridgeIp);
        // Runs before updataBridge and connectBridge, since both read their state from
        // BridgeModule.
        BridgeModule.getInstance().init(getContext());
        // Paints the header from the state BridgeModule already has, before the connection attempt
        // reports back.
        updataBridge();
        connectBridge();
    }

    @Override
    public void onEnterFragment() {
        super.onEnterFragment();
        Log.d(TAG, "onEnterFragment: ");
        // isInit keeps this from touching views before initView has bound them; the re-read picks
        // up a name changed on the edit page.
        if (isInit)
            mBinding.tvBridgeName.setText(BridgeModule.getInstance().getCurrentBridgeName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Ties the bridge connection to the lifetime of this view.
        BridgeModule.getInstance().disconnect();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint: " + isVisibleToUser);
    }

    private void connectBridge() {
        BridgeModule.getInstance().connect(bridgeIp, new BridgeModule.OnBridgeConnectCallback() {
            @Override
            public void onConnectionEvent(BridgeConnection bridgeConnection, ConnectionEvent connectionEvent) {
                // Each branch only toggles tips; updataBridge and updateLights after the switch
                // refresh the rest for every event.
                switch (connectionEvent) {
                    case CONNECTED:
                        mBinding.tvTipOffline.setVisibility(View.GONE);
                        // Fetches the server-side record for the bridge on CONNECTED only, not on
                        // CONNECTION_RESTORED.
                        refreshHueRemoteInfo();
                        break;
                    case AUTHENTICATED:
                        mBinding.tvTipOffline.setVisibility(View.GONE);
                        // Closes the link-button dialog once pairing has gone through.
                        if (authDialog != null && authDialog.isShowing()) {
                            authDialog.dismiss();
                            authDialog = null;
                        }
                        break;
                    case CONNECTION_RESTORED:
                        mBinding.tvTipOffline.setVisibility(View.GONE);
                        break;
                    case LINK_BUTTON_NOT_PRESSED:
                        showAuthDialog();
                        break;
                    // Any event not listed above counts as offline: the offline tip shows and the
                    // no-light tip is hidden so the two never appear together.
                    default:
                        mBinding.tvTipOffline.setVisibility(View.VISIBLE);
                        mBinding.tvTipNoLight.setVisibility(View.GONE);
                        break;
                }
                // Runs for every event, LINK_BUTTON_NOT_PRESSED included, so the header and grid
                // match BridgeModule after each change.
                updataBridge();
                updateLights();
            }

            @Override
            public void onBridgeStateUpdated(Bridge bridge, BridgeStateUpdatedEvent bridgeStateUpdatedEvent) {
                switch (bridgeStateUpdatedEvent) {
                    case INITIALIZED://连接成功
                        updateLights();
                        break;
                    case LIGHTS_AND_GROUPS://灯信息更新
                        updateLights();
                        break;
                    case BRIDGE_CONFIG://桥信息更新
                        updataBridge();
                        break;
                }
            }
        });
    }

    private void searchLight() {
        setScanBtnToLoading();
        // Only the finish callback acts: it restores the search button and shows the not-found tip
        // when no new device turned up.
        BridgeModule.getInstance().findLights(new BridgeModule.OnFoundDevicesCallback() {
            @Override
            public void onDevicesFound(Bridge bridge, List<Device> list, List<HueError> list1) {
            }

            @Override
            public void onDeviceSearchFinished(Bridge bridge, List<HueError> list, boolean hasNewDevice) {
                setScanBtnToNormal();
                if (!hasNewDevice)
                    showNotFoundTip();
            }
        });
    }

    /**
     * Sets the header to online or offline from BridgeModule.isConnected; the scan row shows only
     * while connected and the offline tip only while not.
     */
    private void updataBridge() {
        mBinding.tvBridgeName.setText(BridgeModule.getInstance().getCurrentBridgeName());
        if (BridgeModule.getInstance().isConnected()) {
            mBinding.ivConnectStatus.setImageResource(R.drawable.icon_hue_hub_online);
            mBinding.tvConnectStatus.setLocalText(getResources().getString(R.string.Online));
            mBinding.tvBridgeName.setText(BridgeModule.getInstance().getCurrentBridgeName());
            mBinding.flScan.setVisibility(View.VISIBLE);
            mBinding.tvTipOffline.setVisibility(View.GONE);
        } else {
            // Offline hides the no-light tip so that only the offline tip shows.
            mBinding.tvTipNoLight.setVisibility(View.GONE);
            mBinding.ivConnectStatus.setImageResource(R.drawable.icon_hue_hub_offline);
            mBinding.tvConnectStatus.setLocalText(getResources().getString(R.string.Offline));
            mBinding.flScan.setVisibility(View.GONE);
            mBinding.tvTipOffline.setVisibility(View.VISIBLE);
            if (mBinding.tvTipNoLight.getVisibility() == View.VISIBLE)
                mBinding.tvTipNoLight.setVisibility(View.GONE);
        }
    }

    /**
     * With at least one light it shows the grid; with a null or empty list it hides the grid and
     * shows the no-light tip only if the offline tip is not visible. Example: zero lights while
     * tvTipOffline is VISIBLE leaves the grid GONE and the no-light tip unchanged.
     */
    private void updateLights() {
        List<LightPoint> lightPoints = BridgeModule.getInstance().getLightPoints();
        if (lightPoints != null && lightPoints.size() > 0) {
            mBinding.tvTipNoLight.setVisibility(View.GONE);
            mBinding.rv.setVisibility(View.VISIBLE);
            adapter.setNewData(HueLightModel.getModels(lightPoints));
        } else {
            mBinding.rv.setVisibility(View.GONE);
            if (mBinding.tvTipOffline.getVisibility() != View.VISIBLE)
                mBinding.tvTipNoLight.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Disables and hides the search button and spins the refresh icon in its place, so no second
     * search starts while one runs.
     */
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

    private void startRotation(View view) {
        // Clearing first keeps a repeated call from leaving an older animation on the view.
        view.clearAnimation();
        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotation);
        LinearInterpolator lin = new LinearInterpolator();
        // Linear interpolation keeps the rotation speed constant instead of easing in and out on
        // each turn.
        operatingAnim.setInterpolator(lin);
        view.startAnimation(operatingAnim);
    }

    private void stopRotation(View view) {
        view.clearAnimation();
    }

    @Subscribe
    public void onEvent(HueBridgeDelEvent hueBridgeDelEvent) {
        // Closes this page when a bridge-deleted event arrives on EventBus.
        removeSelf();
    }

    /**
     * Shows the no-new-light tip for 3000 ms.
     */
    private void showNotFoundTip() {
        mBinding.tvTipNotFound.setVisibility(View.VISIBLE);
        // Passing null removes every pending callback on this handler, so a second result restarts
        // the full 3000 ms instead of being hidden early by the older timer.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.tvTipNotFound.setVisibility(View.GONE);
            }
        }, 3000);
    }

    private void showAuthDialog() {
        // LINK_BUTTON_NOT_PRESSED can arrive more than once; this keeps a single dialog on screen.
        if (authDialog != null && authDialog.isShowing())
            return;
        authDialog = new HueAuthDialog(getContext());
        ((HueAuthDialog) authDialog).setTitle(getString(R.string.tip_hue_push_link_title));
        ((HueAuthDialog) authDialog).setContent(getString(R.string.tip_hue_click_push_link));
        ((HueAuthDialog) authDialog).setApngUrl("assets://apng/animation_hue_push_link.png");
        ((HueAuthDialog) authDialog).setOkText(getString(R.string.cancel));
        ((HueAuthDialog) authDialog).setOkBtnClickCallback(new HueAuthDialog.OnBtnClickCallback() {
            @Override
            public void onClick(View v, Dialog dialog) {
                // The only button is labelled cancel; it dismisses, stops bridge discovery and
                // disconnects, which gives up on pairing.
                dialog.dismiss();
                BridgeModule.getInstance().stopBridgeDiscovery();
                BridgeModule.getInstance().disconnect();
            }
        });
        // Both flags stop back presses and outside taps from closing the dialog, leaving the
        // cancel button or AUTHENTICATED as the ways to close it.
        authDialog.setCanceledOnTouchOutside(false);
        authDialog.setCancelable(false);
        authDialog.show();
    }


    private void refreshHueRemoteInfo() {
        // Looks up the hub records stored on the server for the current device id.
        DinsafeAPI.getApi().getPhilipsHue(CommonDataUtil.getInstance().getCurrentDeviceId()).enqueue(new Callback<HueEntry>() {
            @Override
            public void onResponse(Call<HueEntry> call, Response<HueEntry> response) {
                if (response.body() != null && response.body().getResult() != null && response.body().getResult().size() > 0) {
                    for (HueEntry.ResultBean resultBean : response.body().getResult()) {
                        // For each record whose pid equals the current bridge id, stores it in
                        // BridgeModule and repaints the header.
                        if (resultBean.getPid().equals(BridgeModule.getInstance().getCurrentBridgeId())) {
                            BridgeModule.getInstance().setBridgeRemoteInfo(resultBean);
                            updataBridge();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<HueEntry> call, Throwable t) {
                // Failure is only printed; the header keeps its last state.
                t.printStackTrace();
            }
        });
    }
}
