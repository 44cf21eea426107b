/*
 * Runs the network-choice step of a panel setup flow: it shows a Wi-Fi list, a wired option and a
 * 4G option, and keeps them current by sending commands through a panel binder and reacting to the
 * replies that binder posts back. The initial network list comes from the arguments. After the
 * entry animation finds the binder and registers this fragment as its listener, a 20-second Rx
 * timer keeps asking for Wi-Fi networks, and also for SIM state once 4G is known to be supported.
 * A separate 10-second timer asks whether 4G is supported until a decisive answer arrives.
 * onPanelResult gathers the streamed networks in a scratch list and swaps it into the adapter's
 * list at the end; it maps SIM and 4G replies onto one of five states for the 4G row. Choosing any
 * entry stops the refresh and pushes the matching next-step fragment.
 */
package com.syvazo.module.add.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.syvazo.dincore.activtor.api.base.impl.BasePluginBinder;
import com.syvazo.model.RefreshDeviceWifiList;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.adapter.WifiAdapter;
import com.syvazo.module_home.DinSDK;
import com.syvazo.panel.add.PanelBinder;
import com.syvazo.panel.add.bean.PanelCmdResult;
import com.syvazo.panel.add.callback.IPanelCmdCallback;
import com.syvazo.ui.InnerListview;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class BleStepThreeFragment extends BaseFragment implements IPanelCmdCallback {
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.ap_step_three_lan)
    LocalTextView apStepThreeLan;
    @BindView(R.id.ap_step_three_wifi)
    InnerListview apStepThreeWifi;
    @BindView(R.id.ap_step_three_lan_hint)
    LocalTextView apStepThreeLanHint;
    @BindView(R.id.ap_step_three_wifi_hint)
    LocalTextView apStepThreeWifiHint;
    @BindView(R.id.ap_step_wifi_refresh)
    ImageView apStepWifiRefresh;
    @BindView(R.id.ap_step_indicator)
    BleStepIndicatorGroupView indicatorGroupView;
    @BindView(R.id.ap_step_three_4g_hint)
    LocalTextView apStepThree4GHint;
    @BindView(R.id.ap_step_three_4g)
    LocalTextView apStepThree4G;
    @BindView(R.id.pb_4g_loading)
    ProgressBar pb4gLoading;
    Animation operatingAnim;
    private Unbinder unbinder;
    private WifiAdapter wifiAdapter;
    /**
     * Backing list of the adapter. Both initData and the end-of-scan branch of onPanelResult put
     * the localized "other" entry last, so the final row leads to manual entry.
     */
    private ArrayList<String> mData = new ArrayList<>();
    /**
     * Scratch list filled by streamed GetWifiList replies. It is cleared at each refresh tick
     * before the request is sent, and is copied into mData only when the end-of-list reply
     * arrives, so the visible list never shows a half-received scan.
     */
    private ArrayList<String> tmpData = new ArrayList<>();

    /**
     * Handle of the 20-second refresh timer. toStartRefresh replaces it and toStopRefresh
     * unsubscribes it.
     */
    private Subscription subscription;
    Call<RefreshDeviceWifiList> wifilistCall;
    LinearInterpolator lin;
    private ArrayList<String> mWifiList = null;
    private int mMode;
    private int mPanelType;
    private PanelBinder mPanelBinder;
    /**
     * Starts from the argument and is overwritten by a decisive Get4G reply. While it is true,
     * each refresh tick also requests SIM state.
     */
    private boolean mSupport4G;

    private static final String KEY_PANEL_TYPE = "PANEL_TYPE";
    private static final String KEY_PANEL_SUPPORT_4G = "SUPPORT_4G";

    /**
     * Values passed to change4GViewState. Any value outside these five falls through to the
     * loading look.
     */
    private static final int FOUR_G_VIEW_TYPE_LOADING = 0;
    private static final int FOUR_G_VIEW_TYPE_NOT_SUPPORT = 1;
    private static final int FOUR_G_VIEW_TYPE_SIM_EMPTY = 2;
    private static final int FOUR_G_VIEW_TYPE_SIM_ERROR = 3;
    private static final int FOUR_G_VIEW_TYPE_SIM_READY = 4;

    /**
     * Packs the scanned networks, the step mode, the panel type and the 4G flag into the arguments
     * that onCreateView and initData read back.
     */
    public static BleStepThreeFragment newInstance(ArrayList<String> wifilist, int apStep, int panelType, boolean support4G) {
        BleStepThreeFragment apStepFragment = new BleStepThreeFragment();
        Bundle args = new Bundle();
        args.putBoolean("isNeedToSelectNetWork", true);
        args.putStringArrayList("wifiList", wifilist);
        args.putInt("mode", apStep);
        args.putInt(KEY_PANEL_TYPE, panelType);
        args.putBoolean(KEY_PANEL_SUPPORT_4G, support4G);
        apStepFragment.setArguments(args);
        return apStepFragment;
    }

    /**
     * Succeeds only if the SDK's current plugin binder is a PanelBinder. It then keeps that binder
     * and registers this fragment, so onPanelResult receives command replies. onFinishAnim starts
     * its timers only after this returns true.
     */
    private boolean findPanelBinder() {
        BasePluginBinder pluginBinder = DinSDK.getPluginActivtor().getPluginBinder();
        if (!(pluginBinder instanceof PanelBinder)) {
            DDLog.e(TAG, "Error panel binder.");
            return false;
        }
        mPanelBinder = (PanelBinder) pluginBinder;
        mPanelBinder.addPanelCmdResultListener(this);
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = super.onCreateView(inflater, container, savedInstanceState);
        mainView = inflater.inflate(R.layout.ble_step_three_layout, container, false);
        unbinder = ButterKnife.bind(this, mainView);
        // Arguments are read before initView, because initView chooses the indicator layout from
        // mMode and initData needs the network list.
        mPanelType = getArguments().getInt(KEY_PANEL_TYPE);
        mSupport4G = getArguments().getBoolean(KEY_PANEL_SUPPORT_4G);
        mMode = getArguments().getInt("mode");
        initView(mainView, savedInstanceState);
        initData();
        return mainView;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        // The 4G row starts disabled and loading until a GetSIM or Get4G reply decides its state.
        change4GViewState(FOUR_G_VIEW_TYPE_LOADING);
        // Mode 1 sets up three indicators, and any other mode sets up four.
        if (mMode == 1) {
            indicatorGroupView.initIndicators(3, 1);
        } else {
            indicatorGroupView.initIndicators(4, 2);
        }
    }

    /**
     * Poll period for Get4G. The first request goes out at once, because the interval's initial
     * delay is 0.
     */
    private static final long GET_4G_INTERVAL_TIME_SEC = 10;
    private Subscription get4gSubscription;

    // Polls the panel for 4G support until it answers
    private void scheduleGet4G() {
        DDLog.d(TAG, "scheduleGet4G");
        // Cancelling first keeps a repeated call from leaving an earlier timer running alongside
        // the new one.
        cancelGet4G();
        // Ticks are observed on the main thread. The timer runs until cancelGet4G, which
        // onPanelResult calls for a Get4G reply with status -1, or with status 1 carrying 0, 1 or
        // an unparsable value.
        get4gSubscription = Observable.interval(0L, GET_4G_INTERVAL_TIME_SEC, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                i(e.getMessage());
            }

            @Override
            public void onNext(Long integer) {
                mPanelBinder.get4G();
            }
        });
    }

    /**
     * Does nothing when no live timer exists, so the destroy path and each reply branch can call
     * it without checking first.
     */
    private void cancelGet4G() {
        DDLog.d(TAG, "cancelGet4G");
        if (null != get4gSubscription && !get4gSubscription.isUnsubscribed()) {
            get4gSubscription.unsubscribe();
            get4gSubscription = null;
        }
    }

    /**
     * Only SIM_READY enables the 4G row at full opacity; the other four states disable it at half
     * opacity. The progress bar shows only while loading. A right-hand icon appears only for
     * SIM_ERROR and SIM_READY, so the other states clear any icon left by an earlier state.
     */
    private void change4GViewState(final int type) {
        DDLog.d(TAG, "change4GViewState, type: " + type);
        switch (type) {
            case FOUR_G_VIEW_TYPE_LOADING:
            default:
                pb4gLoading.setVisibility(View.VISIBLE);
                apStepThree4G.setEnabled(false);
                apStepThree4G.setAlpha(0.5f);
                apStepThree4G.setLocalText(getString(R.string.loading));
                apStepThree4G.setCompoundDrawables(null, null, null, null);
                break;
            case FOUR_G_VIEW_TYPE_NOT_SUPPORT:
                pb4gLoading.setVisibility(View.GONE);
                apStepThree4G.setEnabled(false);
                apStepThree4G.setAlpha(0.5f);
                apStepThree4G.setLocalText(getString(R.string.not_supported));
                apStepThree4G.setCompoundDrawables(null, null, null, null);
                break;
            case FOUR_G_VIEW_TYPE_SIM_EMPTY:
                pb4gLoading.setVisibility(View.GONE);
                apStepThree4G.setEnabled(false);
                apStepThree4G.setAlpha(0.5f);
                apStepThree4G.setLocalText(getString(R.string.ap_step_three_4g));
                apStepThree4G.setCompoundDrawables(null, null, null, null);
                break;
            case FOUR_G_VIEW_TYPE_SIM_ERROR: {
                pb4gLoading.setVisibility(View.GONE);
                apStepThree4G.setEnabled(false);
                apStepThree4G.setAlpha(0.5f);
                apStepThree4G.setLocalText(getString(R.string.ap_step_three_4g));
                Drawable dwRight = getResources().getDrawable(R.drawable.icon_sim_error);
                // A compound drawable is drawn only with bounds set, so its minimum size is
                // applied before attaching it.
                dwRight.setBounds(0, 0, dwRight.getMinimumWidth(), dwRight.getMinimumHeight());
                apStepThree4G.setCompoundDrawables(null, null, dwRight, null);
            }
            break;
            case FOUR_G_VIEW_TYPE_SIM_READY: {
                pb4gLoading.setVisibility(View.GONE);
                apStepThree4G.setEnabled(true);
                apStepThree4G.setAlpha(1f);
                apStepThree4G.setLocalText(getString(R.string.ap_step_three_4g));
                Drawable dwRight = getResources().getDrawable(R.drawable.icon_sim_ok);
                dwRight.setBounds(0, 0, dwRight.getMinimumWidth(), dwRight.getMinimumHeight());
                apStepThree4G.setCompoundDrawables(null, null, dwRight, null);
            }
            break;
        }
    }

    @OnItemClick(R.id.ap_step_three_wifi)
    public void toSetWifiPassword(int postiton) {
        toStopRefresh();
        getDelegateActivity().addCommonFragment(BleStepThreeWifiPassFragment.newInstance(mData.get(postiton), mData.get(postiton).equals(Local.s(getResources().getString(R.string.wifi_other))), mMode, mPanelType));
    }

    @Override
    public void initData() {
        super.initData();
        commonBarTitle.setLocalText(getString(R.string.network_setting));
        apStepThreeLan.setLocalText(getResources().getString(R.string.ap_step_three_lan));
        apStepThreeLanHint.setLocalText(getResources().getString(R.string.ap_step_three_lan_text));
        apStepThreeWifiHint.setLocalText(getResources().getString(R.string.ap_step_three_wifi_text));
        apStepThree4GHint.setLocalText(getResources().getString(R.string.ap_step_three_4g_text));
        mMode = getArguments().getInt("mode");
        mWifiList = getArguments().getStringArrayList("wifiList");
        // Scanned networks come first and "other" is appended last, the same layout onPanelResult
        // rebuilds after each scan.
        mData.addAll(mWifiList);
        mData.add(Local.s(getResources().getString(R.string.wifi_other)));

        wifiAdapter = new WifiAdapter(getDelegateActivity(), mData);
        apStepThreeWifi.setAdapter(wifiAdapter);
        // The rotation animation, given a linear interpolator at each tick, spins the refresh icon
        // while a scan is under way. The icon stays hidden until the first tick.
        operatingAnim = AnimationUtils.loadAnimation(getDelegateActivity(), R.anim.rotation);
        lin = new LinearInterpolator();
        apStepWifiRefresh.setVisibility(View.GONE);
    }

    /**
     * Replaces any running refresh timer with one that fires at once and then every 20000 ms on
     * the main thread. Each tick requests SIM state when 4G is supported, empties tmpData so the
     * new scan starts fresh, requests the Wi-Fi list and shows the spinning icon. Replies come
     * back through onPanelResult. The timer starts after the entry animation and again on each
     * re-entry.
     */
    public void toStartRefresh() {
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
        subscription = Observable.interval(0, 20000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                i(e.getMessage());
            }

            @Override
            public void onNext(Long aLong) {
                if (mSupport4G) {
                    mPanelBinder.getSim();
                }
                tmpData.clear();
                mPanelBinder.getWifiList();
                operatingAnim.setInterpolator(lin);
                apStepWifiRefresh.startAnimation(operatingAnim);
                apStepWifiRefresh.setImageResource(R.drawable.icon_wifi_list_refresh);
                apStepWifiRefresh.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Ends the periodic requests. The fragment stays registered as listener, so replies to
     * requests already sent still reach onPanelResult.
     */
    public void toStopRefresh() {
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
        if (wifilistCall != null) {
            wifilistCall.cancel();
        }
    }

    @OnClick(R.id.ap_step_three_lan)
    public void toChooseLan() {
        // Refresh stops before the LAN step is pushed. The 4G and Wi-Fi choices do the same.
        toStopRefresh();
        getDelegateActivity().addCommonFragment(BleStepThreeLanFragment.newInstance(mMode, mPanelType));
    }

    @OnClick(R.id.ap_step_three_4g)
    public void toChoose4G() {
        toStopRefresh();
        getDelegateActivity().addCommonFragment(BleStepThree4GFragment.newInstance(mMode, mPanelType));
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        // The binder is looked up only here, after the entry animation. Without it the step cannot
        // reach the panel, so an error toast is shown and the fragment removes itself. When 4G
        // support is already known, no Get4G polling starts, and the 4G row waits for the GetSIM
        // reply that the first refresh tick requests.
        if (findPanelBinder()) {
            toStartRefresh();
            if (!mSupport4G) {
                scheduleGet4G();
            }
        } else {
            showErrorToast();
            removeSelf();
        }
    }

    @Override
    public void onEnterFragment() {
        super.onEnterFragment();
        // Restarts the refresh when the user returns to this step, paired with onPauseFragment
        // stopping it.
        toStartRefresh();
    }

    @Override
    public void onPauseFragment() {
        super.onPauseFragment();
        toStopRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mPanelBinder stays null when findPanelBinder failed. Unregistering before unbind keeps
        // replies from reaching views that are about to be cleared.
        if (null != mPanelBinder) {
            mPanelBinder.removePanelCmdResultListener(this);
        }
        unbinder.unbind();
        toStopRefresh();
        cancelGet4G();
    }

    @OnClick(R.id.common_bar_back)
    public void toBack() {
        removeSelf();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onPanelResult(PanelCmdResult panelCmdResult) {
        DDLog.i(TAG, "onPanelResult\uff1a " + panelCmdResult);
        int status = panelCmdResult.getStatus();
        String cmd = panelCmdResult.getCmd();
        // A reply without a command name cannot be routed, so it is logged and dropped.
        if (TextUtils.isEmpty(cmd)) {
            DDLog.e(TAG, "Empty panel adder cmd.");
            return;
        }

        switch (cmd) {
            case "GetWifiList":
                // Status 0 only stops the icon spinning and leaves the current list in place.
                if (status == 0) {
                    apStepWifiRefresh.clearAnimation();
                } else {
                    // Status 2 delivers one network; any other status ends the list
                    if (2 == status) {
                        tmpData.add(panelCmdResult.getResult());
                    } else {
                        // Any status other than 0 or 2 closes the scan: "other" is appended,
                        // tmpData replaces mData and the adapter redraws. Replies 2 "A", 2 "B",
                        // then 1 give the rows A, B, other.
                        tmpData.add(Local.s(getResources().getString(R.string.wifi_other)));
                        if (null != tmpData && !tmpData.isEmpty()) {
                            mData.clear();
                            mData.addAll(tmpData);
                        }
                        wifiAdapter.notifyDataSetChanged();
                        apStepWifiRefresh.clearAnimation();
                        apStepWifiRefresh.setVisibility(View.GONE);
                    }
                }
                break;
            case "GetSIM":
                // A result of 0 means no SIM (row disabled), 1 means ready (row enabled), and any
                // other number, such as 2, shows the error icon. An unparsable result or a status
                // other than 1 also shows the error state.
                if (1 == status) {
                    try {
                        Integer simStatus = Integer.valueOf(panelCmdResult.getResult());
                        if (0 == simStatus) {
                            change4GViewState(FOUR_G_VIEW_TYPE_SIM_EMPTY);
                        } else if (1 == simStatus) {
                            change4GViewState(FOUR_G_VIEW_TYPE_SIM_READY);
                        } else {
                            change4GViewState(FOUR_G_VIEW_TYPE_SIM_ERROR);
                        }
                    } catch (Exception e) {
                        DDLog.e(TAG, "Error on parse sim status");
                        e.printStackTrace();
                        change4GViewState(FOUR_G_VIEW_TYPE_SIM_ERROR);
                    }
                } else {
                    DDLog.e(TAG, "Error on get sim status");
                    change4GViewState(FOUR_G_VIEW_TYPE_SIM_ERROR);
                }
                break;
            case "Get4G":
                // A result of 1 marks 4G as supported, stops polling and requests SIM state, so
                // the GetSIM reply sets the row. A result of 0 marks it unsupported. Any other
                // number, such as 2, changes nothing and polling continues. Status -1 ends polling
                // as unsupported; any other status resets the row to loading while polling goes
                // on.
                if (1 == status) {
                    try {
                        int panelType = Integer.parseInt(panelCmdResult.getResult());
                        if (1 == panelType) {
                            mSupport4G = true;
                            cancelGet4G();
                            mPanelBinder.getSim();
                        } else if (0 == panelType) {
                            mSupport4G = false;
                            cancelGet4G();
                            change4GViewState(FOUR_G_VIEW_TYPE_NOT_SUPPORT);
                        }
                    } catch (Exception e) {
                        DDLog.e(TAG, "Error on parse sim status");
                        e.printStackTrace();
                        cancelGet4G();
                        change4GViewState(FOUR_G_VIEW_TYPE_NOT_SUPPORT);
                    }
                } else if (-1 == status) {
                    change4GViewState(FOUR_G_VIEW_TYPE_NOT_SUPPORT);
                    cancelGet4G();
                } else {
                    change4GViewState(FOUR_G_VIEW_TYPE_LOADING);
                }
                break;
            default:
                break;
        }
    }
}
