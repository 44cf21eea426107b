/*
 * Shows the alert service plans for the current device and sells them through the billing SDK,
 * with monthly subscription plans on one tab and one-time supplemental packs on the other.
 * initData wires the listeners, fills the current-plan card from the plan info cached in
 * CommonDataUtil, shows a loading screen and calls requestData. On success, requestData refills
 * both model lists in place, picks default selections and rebuilds the tabs, which in turn pick
 * the visible list and the action button's style. The action button starts either a subscription
 * or an in-app purchase; each builds a PayRequest whose pay handler checks the purchase token with
 * the server before the SDK reports success, failure or cancel. isStartedPurchase and a repeating
 * Timer re-show a loading screen when the fragment resumes during a purchase, and EventBus events
 * refresh the current-plan card.
 */
package com.syvazo.module.iap;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvazo.common.DinsafeAPI;
import com.syvazo.dinnet.databinding.FragmentIpcSubscriptionBinding;
import com.syvazo.model.AlertServicePlanUpdateEvent;
import com.syvazo.model.DeviceAlertServicePlanResponse;
import com.syvazo.model.IPCAlertServicePlanListResponse;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.model.TabEntity;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.ipc.heartlai.setting.IPCAlertServiceUtil;
import com.syvazo.module.login.LoadingFragment;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.module_home.DinSDK;
import com.syvazo.paysdk.billing.GoogleBillingClient;
import com.syvazo.paysdk.core.IPayListener;
import com.syvazo.paysdk.core.PayRequest;
import com.syvazo.paysdk.core.Payment;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.rv.BaseBindModel;
import com.syvazo.ui.rv.BindMultiAdapter;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDJSONUtil;
import com.syvazo.util.DDSystemUtil;
import com.syvazo.util.Local;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment screen for viewing the device's alert service plan and buying monthly plans or
 * supplemental packs; it holds the plan lists, the two pending pay requests and the loading timer
 * shared by the purchase callbacks.
 */
@Deprecated
public class IPCSubscriptionFragment extends MyBaseFragment<FragmentIpcSubscriptionBinding> {

    /**
     * Log tag used by the tab and purchase log lines.
     */
    private String TAG = "GoogleBillingClient======";
    /**
     * Bound to rvMonthly once in initData; it shares the monthlyPlanModels list instance, so
     * refreshing the data means editing that list and notifying.
     */
    private BindMultiAdapter<MonthlyPlanModel> monlyPlanAdapter = new BindMultiAdapter<>();
    private BindMultiAdapter<AdditionPackModel> additionPackAdapter = new BindMultiAdapter<>();
    /**
     * Handed to the adapters via setNewData, so requestData clears and refills these lists in
     * place rather than replacing them.
     */
    private List<MonthlyPlanModel> monthlyPlanModels = new ArrayList<>();
    private List<AdditionPackModel> additionPackModels = new ArrayList<>();
    /**
     * Kept so onDestroyView can cancel the plan list request if it is still running.
     */
    private Call<IPCAlertServicePlanListResponse> ipcAlertServicePlanListCall;
    /**
     * Holds one or two tabs; its size decides what a tab position means in the tab listener, in
     * initTab and in the action button's click handler.
     */
    private ArrayList<CustomTabEntity> mTabEntities;
    /**
     * Set to true when a pay handler runs, and read and cleared by onResume to decide whether to
     * start the loading timer; the pay listeners also reset it.
     */
    private boolean isStartedPurchase = false;
    private Timer triggeLoadingTimer;
    /**
     * Account-level VIP from the last successful plan fetch, compared with the device's current
     * VIP in changeUpgradeBtnStyle; it stays 0 until the first success.
     */
    private int userVIP = 0;

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_ipc_subscription;
    }

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static IPCSubscriptionFragment newInstance() {

        Bundle args = new Bundle();

        IPCSubscriptionFragment fragment = new IPCSubscriptionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View inflateView, final Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        // Registration happens here and is paired with the unregister in onDestroyView, so each
        // view creation registers exactly once.
        EventBus.getDefault().register(this);
        mBinding.tvRealtimealert.setLocalText(getString(R.string.ipc_subscription_real_time_alart));
        mBinding.tvCloudbackup.setLocalText(getString(R.string.ipc_subscription_clound_backup));
        mBinding.tvExtrasercurity.setLocalText(getString(R.string.ipc_subscription_extra_sercurity));
        mBinding.tvCurrentSubsPlan.setLocalText(getString(R.string.ipc_subscription_current_plan));
        mBinding.tvCurrentSubsRemain.setLocalText(getString(R.string.ipc_subscription_remainder));
        mBinding.tvCurrentSubsPlanDes.setLocalText(getString(R.string.ipc_subscription_no_subscription_detail));
        mBinding.tvManageSubscription.setLocalText(getString(R.string.ipc_subscription_manage_your_subscription));
    }

    @Override
    public void initData() {
        super.initData();
        // Back closes this fragment.
        mBinding.commonBarBack.setOnClickListener((v) -> {
            removeSelf();
        });
        mBinding.tvManageSubscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an active subscription, the store URL carries that subscription's product
                // id and this app's package name so the store can open that entry; otherwise it
                // opens the general subscription list.
                DeviceAlertServicePlanResponse.AlertServicePlanInfo alertServicePlanInfo = CommonDataUtil.getInstance().getAlertServicePlanInfo();

                String url;
                if (alertServicePlanInfo != null && alertServicePlanInfo.getSubscription() != null && alertServicePlanInfo.getSubscription().isHasSubs()) {
                    url = String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s",
                            alertServicePlanInfo.getSubscription().getProduct_id()
                            , getContext().getPackageName());
                } else {
                    url = "https://play.google.com/store/account/subscriptions";
                }
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK lets the store or browser open outside this activity's task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        mBinding.tab.setIndicatorColor(ContextCompat.getColor(getContext(), R.color.ipc_subscription_change_plan_btn_bg));
        mTabEntities = new ArrayList<>();
        mBinding.tab.setTextsize(13.0f);
        // With two tabs, position 0 is monthly and position 1 is packs; with one tab, only packs
        // exist, so any position shows packs.
        mBinding.tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (mTabEntities.size() == 2) {
                    if (position == 0) {
                        changeToMonthlyPlan();
                    } else if (position == 1) {
                        changeToPack();
                    }

                } else if (mTabEntities.size() == 1) {
                    changeToPack();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mBinding.rvMonthly.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvMonthly.setAdapter(monlyPlanAdapter);
        monlyPlanAdapter.setNewData(monthlyPlanModels);
        // Single selection among monthly plans. The old index is found before the flags change,
        // because once the loop has run, getSelectedModel would return the clicked item.
        monlyPlanAdapter.setOnItemClickListener((adapter, view, position) -> {
            MonthlyPlanModel model = monlyPlanAdapter.getItem(position);
            int oldSelectedIndex = monlyPlanAdapter.getData().indexOf(getSelectedModel(monlyPlanAdapter.getData()));

            for (BaseBindModel datum : monlyPlanAdapter.getData()) {
                if (model instanceof MonthlyPlanModel) {
                    if (datum.equals(model)) {
                        ((MonthlyPlanModel) datum).setSelected(true);
                    } else {
                        ((MonthlyPlanModel) datum).setSelected(false);
                    }
                }
            }
            // Clicking the already selected plan changes nothing, so the redraw and the button
            // restyle are skipped.
            if (position == oldSelectedIndex) {
                return;
            }
            monlyPlanAdapter.notifyItemChanged(oldSelectedIndex);
            monlyPlanAdapter.notifyItemChanged(position);
            // The button's label, colour and enabled state depend on the VIP of the newly selected
            // plan.
            changeUpgradeBtnStyle();
        });

        mBinding.rvAddition.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvAddition.setAdapter(additionPackAdapter);
        additionPackAdapter.setNewData(additionPackModels);
        // Single selection among packs; the button style does not depend on which pack is chosen,
        // so no restyle is needed here.
        additionPackAdapter.setOnItemClickListener((adapter, view, position) -> {
            AdditionPackModel model = additionPackAdapter.getItem(position);
            for (BaseBindModel datum : additionPackAdapter.getData()) {
                if (model instanceof AdditionPackModel) {
                    if (datum.equals(model)) {
                        ((AdditionPackModel) datum).setSelected(true);
                    } else {
                        ((AdditionPackModel) datum).setSelected(false);
                    }
                }
                // Redraws the whole list so the previously selected row loses its highlight.
                additionPackAdapter.notifyDataSetChanged();
            }


        });
        mBinding.tvServiceTerms.setLocalText(getString(R.string.service_terms));
        mBinding.tvPrivacyPolicy.setLocalText(getString(R.string.privacy_policy));
        // Both policy links open in a browser through DDSystemUtil.
        mBinding.tvServiceTerms.setOnClickListener((v) -> {
            DDSystemUtil.jumpToBrowse(getDelegateActivity(), "https://www.company.example/policy/product/membership_service_agreement.html");
        });
        mBinding.tvPrivacyPolicy.setOnClickListener((v) -> {
            DDSystemUtil.jumpToBrowse(getDelegateActivity(), "https://www.company.example/policy/index.html");
        });
        // Fills the card from cached info first, then covers the screen while the plan list loads;
        // both requestData callbacks close the loading screen.
        initAlertServiceInfo();
        showBlueTimeOutLoadinFramgment();
        requestData();
    }


    /**
     * Rebuilds the tabs after each fetch and keeps the tab the user was on. For example, if the
     * user was on tab 1 and the fetch returns three monthly plans, both tabs are rebuilt, tab 1 is
     * restored and packs stay visible. If no monthly plans come back, only the pack tab exists and
     * the index is forced to 0. Math.max keeps a negative index from reaching setCurrentTab.
     */
    private void initTab() {
        int tabIndex = mBinding.tab.getCurrentTab();
        Log.w(TAG, "initTab-->currentTabIndex:" + tabIndex);
        mTabEntities.clear();
        if (monthlyPlanModels != null && monthlyPlanModels.size() > 0) {
            mTabEntities.add(new TabEntity(Local.s(getString(R.string.ipc_subscription_monthly_plan))));
            mTabEntities.add(new TabEntity(Local.s(getString(R.string.ipc_subscription_supplemental_pack))));
        } else {
            mTabEntities.add(new TabEntity(Local.s(getString(R.string.ipc_subscription_supplemental_pack))));
            tabIndex = 0;
        }
        mBinding.tab.setTabData(mTabEntities);
        mBinding.tab.setCurrentTab(Math.max(tabIndex, 0));
        mBinding.tab.notifyDataSetChanged();
        // Applies the same position mapping as the tab listener, so the visible list and the
        // button match the restored tab without a click.
        if (mTabEntities.size() == 2) {
            if (mBinding.tab.getCurrentTab() == 0) {
                changeToMonthlyPlan();
            } else if (mBinding.tab.getCurrentTab() == 1) {
                changeToPack();
            }

        } else if (mTabEntities.size() == 1) {
            changeToPack();
        }
    }

    /**
     * Fills the current-plan card and sets the action button's click handler. Without cached plan
     * info or a subscription it returns early, which leaves the card as laid out and sets no
     * button handler. It runs from initData, after each successful fetch and on each update event,
     * and each call replaces the previous click listener.
     */
    private void initAlertServiceInfo() {
        DeviceAlertServicePlanResponse.AlertServicePlanInfo alertServicePlanInfo = CommonDataUtil.getInstance().getAlertServicePlanInfo();
        if (alertServicePlanInfo == null || alertServicePlanInfo.getSubscription() == null) {
            return;
        }
        mBinding.clCurrentPlanCard.setVisibility(View.VISIBLE);
        LocalTextView tvCurrentSubsPlan = mBinding.clCurrentPlanCard.findViewById(R.id.tv_current_subs_plan);
        // The icon at the end of the plan title depends on the subscription's VIP level.
        int drawable = IPCAlertServiceUtil.getVIPLevelIcon(alertServicePlanInfo.getSubscription().getVip());
        tvCurrentSubsPlan.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawable, 0);
        LocalTextView tvCurrentSubsPlanDes = mBinding.clCurrentPlanCard.findViewById(R.id.tv_current_subs_plan_des);
        tvCurrentSubsPlanDes.setText(alertServicePlanInfo.getSubscription().getPlanDes(getContext()));
        LocalTextView tvCurrentSubsRemainCount = mBinding.clCurrentPlanCard.findViewById(R.id.tv_current_subs_remain_count);
        // Shows the total remaining count from the cached plan info.
        tvCurrentSubsRemainCount.setText(String.valueOf(alertServicePlanInfo.getTotalRemain()));
        mBinding.btnChangeSubsPlan.setOnClickListener(v -> {
            // Uses the same tab mapping as elsewhere: the monthly tab starts a subscription, and
            // the pack tab starts a one-time purchase.
            if (mTabEntities.size() == 2) {
                if (mBinding.tab.getCurrentTab() == 0) {
                    doSubscriptionPurchase();
                } else if (mBinding.tab.getCurrentTab() == 1) {
                    doInAppPurchase();
                }

            } else if (mTabEntities.size() == 1) {
                doInAppPurchase();
            }
        });

    }

    /**
     * Shows the monthly list and the manage-subscription link, then restyles the button, because
     * whether it is enabled depends on the selected plan's VIP.
     */
    private void changeToMonthlyPlan() {
        mBinding.btnChangeSubsPlan.setLocalText(getString(R.string.ipc_subscription_upgrade_service));
        mBinding.tvPlanDes.setLocalText(getString(R.string.ipc_subscription_monthly_plan_des));
        mBinding.rvAddition.setVisibility(View.GONE);
        mBinding.rvMonthly.setVisibility(View.VISIBLE);
        mBinding.tvManageSubscription.setVisibility(View.VISIBLE);
        changeUpgradeBtnStyle();
    }

    /**
     * Packs can always be bought, so this resets the button to enabled, full opacity and the
     * default colours, clearing any disabled state left over from the monthly tab.
     */
    private void changeToPack() {
        mBinding.btnChangeSubsPlan.setLocalText(getString(R.string.ipc_subscription_buy_addition_pack));
        mBinding.tvPlanDes.setLocalText(getString(R.string.ipc_subscription_supplemental_pack_des));
        mBinding.rvMonthly.setVisibility(View.GONE);
        mBinding.rvAddition.setVisibility(View.VISIBLE);
        mBinding.tvManageSubscription.setVisibility(View.GONE);
        mBinding.btnChangeSubsPlan.setEnabled(true);
        mBinding.btnChangeSubsPlan.setNormalColor(R.color.ipc_subscription_change_plan_btn_bg);
        mBinding.btnChangeSubsPlan.setPressedColor(R.color.ipc_subscription_change_plan_btn_bg);
        mBinding.btnChangeSubsPlan.setStrokeColor(R.color.ipc_subscription_change_plan_btn_bg);
        mBinding.btnChangeSubsPlan.setTextColor(ContextCompat.getColor(getContext(), R.color.ipc_subscription_icon_text_color));
        mBinding.btnChangeSubsPlan.setAlpha(1.0f);
    }

    /**
     * Styles the button by comparing the selected plan's VIP with the device's current VIP. For
     * example, with current 2: selecting 3 shows an enabled upgrade button, unless userVIP is
     * below 2; selecting 2 shows a disabled upgrade button; selecting 1 shows the change-plan
     * label and colours, disabled when userVIP is below 2. With no cached subscription or no
     * selected plan, the button keeps its current state.
     */
    private void changeUpgradeBtnStyle() {
        DeviceAlertServicePlanResponse.AlertServicePlanInfo alertServicePlanInfo = CommonDataUtil.getInstance().getAlertServicePlanInfo();
        if (alertServicePlanInfo == null || alertServicePlanInfo.getSubscription() == null) {
            return;
        }
        Integer currentVip = alertServicePlanInfo.getSubscription().getVip();
        MonthlyPlanModel selectedMonthlyPlanModel = (MonthlyPlanModel) getSelectedModel(monthlyPlanModels);
        if (selectedMonthlyPlanModel == null) return;

        //大于当前
        if (selectedMonthlyPlanModel.getVip() > currentVip) {
            mBinding.btnChangeSubsPlan.setEnabled(true);
            mBinding.btnChangeSubsPlan.setLocalText(getString(R.string.ipc_subscription_upgrade_service));
            mBinding.btnChangeSubsPlan.setNormalColor(R.color.ipc_subscription_change_plan_btn_bg);
            mBinding.btnChangeSubsPlan.setPressedColor(R.color.ipc_subscription_change_plan_btn_bg);
            mBinding.btnChangeSubsPlan.setStrokeColor(R.color.ipc_subscription_change_plan_btn_bg);
            mBinding.btnChangeSubsPlan.setTextColor(ContextCompat.getColor(getContext(), R.color.ipc_subscription_icon_text_color));
            mBinding.btnChangeSubsPlan.setAlpha(1.0f);
            //如果当前账号vip小于当前设备的式，不可升级
            if (userVIP < currentVip) {
                mBinding.btnChangeSubsPlan.setEnabled(false);
                mBinding.btnChangeSubsPlan.setAlpha(0.5f);
            }
        } else if (selectedMonthlyPlanModel.getVip() == currentVip) {//等于当前

            mBinding.btnChangeSubsPlan.setEnabled(false);
            mBinding.btnChangeSubsPlan.setLocalText(getString(R.string.ipc_subscription_upgrade_service));
            mBinding.btnChangeSubsPlan.setNormalColor(R.color.ipc_subscription_change_plan_btn_bg);
            mBinding.btnChangeSubsPlan.setPressedColor(R.color.ipc_subscription_change_plan_btn_bg);
            mBinding.btnChangeSubsPlan.setStrokeColor(R.color.ipc_subscription_change_plan_btn_bg);
            mBinding.btnChangeSubsPlan.setAlpha(0.5f);
            mBinding.btnChangeSubsPlan.setTextColor(ContextCompat.getColor(getContext(), R.color.ipc_subscription_icon_text_color));
        } else {
            mBinding.btnChangeSubsPlan.setEnabled(true);
            mBinding.btnChangeSubsPlan.setLocalText(getString(R.string.ipc_subscription_change_plan));
            mBinding.btnChangeSubsPlan.setNormalColor(R.color.ipc_subscription_change_plan_btn_bg_change);
            mBinding.btnChangeSubsPlan.setPressedColor(R.color.ipc_subscription_change_plan_btn_bg_change);
            mBinding.btnChangeSubsPlan.setStrokeColor(R.color.ipc_subscription_change_plan_btn_bg);
            mBinding.btnChangeSubsPlan.setTextColor(ContextCompat.getColor(getContext(), R.color.ipc_subscription_change_plan_btn_bg));
            mBinding.btnChangeSubsPlan.setAlpha(1.0f);
            //如果当前账号vip小于当前设备的式，不可升级
            if (userVIP < currentVip) {
                if (selectedMonthlyPlanModel.getVip() <= currentVip) {
                    mBinding.btnChangeSubsPlan.setEnabled(false);
                    mBinding.btnChangeSubsPlan.setAlpha(0.5f);
                }

            }
        }
    }

    /**
     * Returns the first item whose selected flag is set, or null for a null or empty list or when
     * nothing is selected; it serves both the plan list and the pack list.
     */
    private PlanModel getSelectedModel(List<? extends PlanModel> data) {
        if (data == null || data.size() == 0) return null;
        for (PlanModel datum : data) {
            if (datum.isSelected()) {
                return datum;
            }
        }
        return null;
    }


    /**
     * Fetches the plan and pack lists for the current device and stores the call so it can be
     * cancelled.
     */
    private void requestData() {
        ipcAlertServicePlanListCall = DinsafeAPI.getApi().getIPCAlertServicePlanList(CommonDataUtil.getInstance().getCurrentDeviceId(), new DinsafeAPI.OnIPCAlertServicePlanListCallback() {
            @Override
            public void onSuccess(List<MonthlyPlanModel> subscriptionProductList, List<AdditionPackModel> additionPackProductList, Integer currentVIP, Integer user_vip) {
                stopLoadingTimer();
                closeLoadingFragment();
                monthlyPlanModels.clear();
                monthlyPlanModels.addAll(subscriptionProductList);
                additionPackModels.clear();
                additionPackModels.addAll(additionPackProductList);
                //未订阅时默认选中第一个，否则选中当前等级
                for (int i = 0; i < monthlyPlanModels.size(); i++) {
                    // For example, with currentVIP 2 and plans of VIP 1, 2 and 3, only the second
                    // plan is selected. If currentVIP matches no plan, nothing is selected and
                    // changeUpgradeBtnStyle leaves the button as it is.
                    if (currentVIP == 0) {
                        if (i == 0) {
                            monthlyPlanModels.get(i).setSelected(true);
                        } else {
                            monthlyPlanModels.get(i).setSelected(false);
                        }
                    } else {
                        if (currentVIP == monthlyPlanModels.get(i).getVip()) {
                            monthlyPlanModels.get(i).setSelected(true);
                        } else {
                            monthlyPlanModels.get(i).setSelected(false);
                        }
                    }
                }
                // The first pack is preselected so the buy button has a target; an empty pack list
                // leaves nothing selected, and doInAppPurchase then does nothing.
                if (additionPackModels.size() > 0) {
                    additionPackModels.get(0).setSelected(true);
                }
                // Stored before initTab, because initTab can reach changeUpgradeBtnStyle, which
                // reads userVIP.
                userVIP = user_vip;
                monlyPlanAdapter.notifyDataSetChanged();
                additionPackAdapter.notifyDataSetChanged();
                initAlertServiceInfo();
                initTab();

            }

            @Override
            public void onFail() {
                stopLoadingTimer();
                closeLoadingFragment();
                removeSelf();
            }
        });


    }

    /**
     * Held so the pay callbacks and the next purchase can release it.
     */
    PayRequest inAppPurchaseRequest;

    /**
     * Starts a one-time purchase for the selected pack. The extras carry that single SKU, the type
     * "inapp", the auto consume flag, the user id (an empty string when no user is loaded) and the
     * device id as the profile id. Any earlier request is released before the new one is built.
     */
    private void doInAppPurchase() {
        PlanModel selectedModel = getSelectedModel(additionPackModels);
        if (selectedModel == null) return;

        String account = null;
        if (DinSDK.getUserInstance().getUser() != null) {
            account = DinSDK.getUserInstance().getUser().getUser_id();
        }
        ArrayList<String> id = new ArrayList<>();
        id.add(selectedModel.getProduct_id());
        Bundle extraData = new Bundle();
        extraData.putSerializable("KEY_SKU_IDS", id);
        extraData.putString("KEY_SKU_TYPE", "inapp");
        extraData.putString("KEY_TARGET_SKU_ID", id.get(0));
        extraData.putBoolean("KEY_AUTO_CONSUME_OR_ACKNOWLEDGE", true);
        extraData.putString("KEY_ACCOUNT_ID", account == null ? "" : account);
        extraData.putString("KEY_PROFILE_ID", CommonDataUtil.getInstance().getCurrentDeviceId());
        if (inAppPurchaseRequest != null) {
            inAppPurchaseRequest.release();
        }

        // Runs once billing returns a purchase. It marks the purchase as started, pulls
        // purchaseToken from the purchase JSON (left empty if parsing fails) and sends it to the
        // server with the device id and product id. Status 1 reports success to the SDK; any other
        // reply or a network failure reports code 96, which comes back through onPayFail below.
        inAppPurchaseRequest = PayRequest.newBuilder().setActivity(getDelegateActivity()).setPayment(Payment.BILLING).setExtra(extraData).setPayHandler((extra, onAccessPayResultCallback) -> {
            isStartedPurchase = true;
            String puchaseJson = extra.getString("KEY_PUCHASE_JSON");
            Log.e(TAG, "onAccessPayResult: " + puchaseJson);
            String purshaseToken = "";
            try {
                JSONObject jsonObject = new JSONObject(puchaseJson);
                purshaseToken = DDJSONUtil.getString(jsonObject, "purchaseToken");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Call<StringResponseEntry> stringResponseEntryCall = DinsafeAPI.getApi().verifyInAppProduct(CommonDataUtil.getInstance().getCurrentDeviceId(), selectedModel.getProduct_id(), purshaseToken);
            stringResponseEntryCall.enqueue(new Callback<StringResponseEntry>() {
                @Override
                public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {

                    if (response != null && response.body() != null && response.body().getStatus() == 1) {
                        if (onAccessPayResultCallback != null) {
                            onAccessPayResultCallback.onAccessPaySuccess(null);
                        }
                    } else {
                        if (onAccessPayResultCallback != null) {
                            onAccessPayResultCallback.onAccessPayFail(96, "access response null", null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                    if (onAccessPayResultCallback != null) {
                        onAccessPayResultCallback.onAccessPayFail(96, "access request fail", null);
                    }
                }
            });
        }).setPayListener(new IPayListener() {
            @Override
            public void onPaySuccess() {
                Log.e(TAG, "onPaySuccess: ");
                if (inAppPurchaseRequest != null) {
                    inAppPurchaseRequest.release();
                }

                isStartedPurchase = false;
                showInAppPurchaseSuccessTip(selectedModel.getRemainder());
                requestData();
            }

            @Override
            public void onPayFail(int code, String error) {
                Log.e(TAG, "onPayFail: " + code + " /" + error);
                if (inAppPurchaseRequest != null) {
                    inAppPurchaseRequest.release();
                }

                isStartedPurchase = false;
                stopLoadingTimer();
                closeLoadingFragment();
                if (code == 96) {
                    showCheckPurchaseFailTip();
                } else if (code == 3) {
                    showToast(getString(R.string.ipc_subscription_billing_unable));
                } else {
                    showErrorToast();
                }
            }

            @Override
            public void onPayCancel() {
                Log.e(TAG, "onPayCancel: ");
                if (inAppPurchaseRequest != null) {
                    inAppPurchaseRequest.release();
                }

                isStartedPurchase = false;
                stopLoadingTimer();
                closeLoadingFragment();
            }
        }).build();
        GoogleBillingClient payClient = (GoogleBillingClient) inAppPurchaseRequest.getPayClient();
        inAppPurchaseRequest.startPay();
    }

    PayRequest subscriptionPurchaseRequest;

    /**
     * Needs cached plan info with a subscription. A device that already has a subscription asks
     * for confirmation first, because buying replaces it; otherwise the purchase starts at once.
     */
    private void doSubscriptionPurchase() {
        PlanModel selectedModel = getSelectedModel(monthlyPlanModels);
        if (selectedModel == null) return;
        DeviceAlertServicePlanResponse.AlertServicePlanInfo alertServicePlanInfo = CommonDataUtil.getInstance().getAlertServicePlanInfo();
        if (alertServicePlanInfo == null || alertServicePlanInfo.getSubscription() == null) return;
        if (alertServicePlanInfo.getSubscription().isHasSubs()) {
            showConfirmSubscriptionPurchaseDialog(selectedModel);
        } else {
            launchSubscriptionPurchase(selectedModel);
        }
    }

    /**
     * Builds a subscription purchase that names the current SKU and its order id as the old
     * purchase, for replacement. It reads the cached plan info without null checks, so it relies
     * on callers having checked it; every caller shown does.
     */
    private void launchSubscriptionPurchase(PlanModel selectedModel) {
        ArrayList<String> id = new ArrayList<>();
        String account = null;
        if (DinSDK.getUserInstance().getUser() != null) {
            account = DinSDK.getUserInstance().getUser().getUser_id();
        }
        id.add(selectedModel.getProduct_id());
        Bundle extraData = new Bundle();
        extraData.putSerializable("KEY_SKU_IDS", id);
        extraData.putString("KEY_SKU_TYPE", "subs");
        extraData.putString("KEY_TARGET_SKU_ID", id.get(0));
        extraData.putBoolean("KEY_AUTO_CONSUME_OR_ACKNOWLEDGE", true);
        extraData.putString("KEY_OLD_SKU", CommonDataUtil.getInstance().getAlertServicePlanInfo().getSubscription().getProduct_id());
        extraData.putString("KEY_OLD_PUCHASE_TOKEN", CommonDataUtil.getInstance().getAlertServicePlanInfo().getSubscription().getOrder_id());
        extraData.putString("KEY_ACCOUNT_ID", account == null ? "" : account);
        extraData.putString("KEY_PROFILE_ID", CommonDataUtil.getInstance().getCurrentDeviceId());
        boolean is_downgrade;

        // For example, with current VIP 2, selecting VIP 3 sends proration mode 2 and counts as
        // not a downgrade; selecting 2 or 1 sends mode 4 and counts as a downgrade.
        if (selectedModel.getVip() > CommonDataUtil.getInstance().getAlertServicePlanInfo().getCurrentVIP()) {
            extraData.putInt("KEY_PRORATION_MODE", 2);
            is_downgrade = false;
        } else {
            extraData.putInt("KEY_PRORATION_MODE", 4);
            is_downgrade = true;
        }
        if (subscriptionPurchaseRequest != null) {
            subscriptionPurchaseRequest.release();
        }

        subscriptionPurchaseRequest = PayRequest.newBuilder().setActivity(getDelegateActivity()).setPayment(Payment.BILLING).setExtra(extraData).setPayHandler((extra, onAccessPayResultCallback) -> {
            isStartedPurchase = true;
            String puchaseJson;
            String purshaseToken = "";
            // For a downgrade, the old purchase token from the extras is sent to the server. For
            // an upgrade, the new token is parsed from the purchase JSON, and the "{}" default
            // turns a missing JSON into an empty token.
            if (is_downgrade) {
                purshaseToken = extraData.getString("KEY_OLD_PUCHASE_TOKEN");
            } else {
                puchaseJson = extra.getString("KEY_PUCHASE_JSON", "{}");
                Log.e(TAG, "onAccessPayResult: " + puchaseJson);

                try {
                    JSONObject jsonObject = new JSONObject(puchaseJson);
                    purshaseToken = DDJSONUtil.getString(jsonObject, "purchaseToken");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // The second argument is the target SKU's text between its first and second dots; for
            // example, "x.y.z" gives "y". The SKU therefore needs at least one dot. The
            // verification reply is handled the same way as in doInAppPurchase, including code 96
            // on failure.
            Call<StringResponseEntry> stringResponseEntryCall = DinsafeAPI.getApi().verifySubscriptionProduct(CommonDataUtil.getInstance().getCurrentDeviceId(), extraData.getString("KEY_TARGET_SKU_ID").split("\\.")[1], selectedModel.getProduct_id(), purshaseToken, is_downgrade);
            stringResponseEntryCall.enqueue(new Callback<StringResponseEntry>() {
                @Override
                public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {

                    if (response != null && response.body() != null && response.body().getStatus() == 1) {
                        if (onAccessPayResultCallback != null) {
                            onAccessPayResultCallback.onAccessPaySuccess(null);
                        }
                    } else {
                        if (onAccessPayResultCallback != null) {
                            onAccessPayResultCallback.onAccessPayFail(96, "access response null", null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                    if (onAccessPayResultCallback != null) {
                        onAccessPayResultCallback.onAccessPayFail(96, "access request fail", null);
                    }
                }
            });
        }).setPayListener(new IPayListener() {
            @Override
            public void onPaySuccess() {
                Log.e(TAG, "onPaySuccess: ");
                if (subscriptionPurchaseRequest != null) {
                    subscriptionPurchaseRequest.release();
                }

                isStartedPurchase = false;
                // The success text is chosen from the cached current VIP, and the lists are
                // refetched afterwards.
                showSubscriptionPurchaseSuccessTip(selectedModel);
                requestData();
            }

            @Override
            public void onPayFail(int code, String error) {
                Log.e(TAG, "onPayFail: " + code + " /" + error);
                if (subscriptionPurchaseRequest != null) {
                    subscriptionPurchaseRequest.release();
                }

                // Fail handling is the same as for packs: code 96 means server verification
                // failed, code 3 is shown as billing unavailable.
                isStartedPurchase = false;
                stopLoadingTimer();
                closeLoadingFragment();
                if (code == 96) {
                    showCheckPurchaseFailTip();
                } else if (code == 3) {
                    showToast(getString(R.string.ipc_subscription_billing_unable));
                } else {
                    showErrorToast();
                }
            }

            @Override
            public void onPayCancel() {
                Log.e(TAG, "onPayCancel: ");
                if (subscriptionPurchaseRequest != null) {
                    subscriptionPurchaseRequest.release();
                }

                isStartedPurchase = false;
                stopLoadingTimer();
                closeLoadingFragment();
                showSubscriptionCancelPurchaseDialog();
            }
        }).build();
        GoogleBillingClient payClient = (GoogleBillingClient) subscriptionPurchaseRequest.getPayClient();
        subscriptionPurchaseRequest.startPay();
    }

    /**
     * The text depends on whether the plan's VIP is above the cached current VIP, and "#plan" is
     * replaced with the plan name. OK starts the purchase; cancel does nothing.
     */
    private void showConfirmSubscriptionPurchaseDialog(PlanModel planModel) {
        AlertDialog.createBuilder(getContext()).setContent(Local.s(getString(planModel.getVip() > CommonDataUtil.getInstance().getAlertServicePlanInfo().getCurrentVIP() ? R.string.ipc_subscription_upgrade_plan_dialog_tip : R.string.ipc_subscription_change_plan_dialog_tip)).replace("#plan", planModel.getPlanName())).setOk(getString(R.string.ok)).setCancel(getString(R.string.cancel)).setOKListener(() -> launchSubscriptionPurchase(planModel)).setCancelListener(() -> {
        }).preBuilder().show();
    }

    /**
     * Shown only when the device has no subscription; a user replacing an existing plan gets no
     * retry prompt.
     */
    private void showSubscriptionCancelPurchaseDialog() {
        DeviceAlertServicePlanResponse.AlertServicePlanInfo alertServicePlanInfo = CommonDataUtil.getInstance().getAlertServicePlanInfo();
        if (alertServicePlanInfo == null || alertServicePlanInfo.getSubscription() == null)
            return;
        if (!alertServicePlanInfo.getSubscription().isHasSubs()) {
            AlertDialog.createBuilder(getContext()).setContent(Local.s(getString(R.string.ipc_subscription_pay_cancel))).setOk(getString(R.string.ipc_subscription_continue_to_subscription)).setCancel(getString(R.string.cancel)).setOKListener(() -> launchSubscriptionPurchase(getSelectedModel(monthlyPlanModels))).setCancelListener(() -> {
            }).preBuilder().show();
        }
    }

    private void showInAppPurchaseSuccessTip(Integer alertCount) {
        // "#total" in the success text is replaced with the given count.
        getMainActivity().showTopToast(R.drawable.icon_toast_succeed, Local.s(getString(R.string.ipc_subscription_addition_pack_pay_success)).replace("#total", String.valueOf(alertCount)));
    }

    private void showSubscriptionPurchaseSuccessTip(PlanModel planModel) {
        // Chooses the upgrade wording when the plan's VIP is above the cached current VIP, and the
        // degrade wording otherwise.
        int des = planModel.getVip() > CommonDataUtil.getInstance().getAlertServicePlanInfo().getCurrentVIP() ? R.string.ipc_subscription_pay_success : R.string.ipc_subscription_pay_success_degrade;
        getMainActivity().showTopToast(R.drawable.icon_toast_succeed, Local.s(getString(des)).replace("#plan", planModel.getPlanName()));
    }

    private void showCheckPurchaseFailTip() {
        // Both buttons only dismiss the dialog.
        AlertDialog.createBuilder(getContext()).setContent(Local.s(getString(R.string.ipc_subscription_check_purchase_fail_tip))).setOk(getString(R.string.ok)).setOKListener(() -> {
        }).setCancelListener(() -> {
        }).preBuilder().show();
    }

    /**
     * Delivered on the main thread because the handler updates views; it redraws the card from the
     * cached plan info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AlertServicePlanUpdateEvent alertServicePlanUpdateEvent) {
        initAlertServiceInfo();
    }

    /**
     * Stops any earlier timer so that only one runs. Starting at once and every 500 ms, it shows
     * the loading screen with a back option unless a LoadingFragment is already on top. The task
     * runs on the Timer thread, so the UI work is posted to the main thread. It repeats until
     * stopLoadingTimer, which is called from the requestData callbacks, the pay fail and cancel
     * handlers, onResume and onDestroyView.
     */
    private void startLoadingTimer() {
        stopLoadingTimer();
        triggeLoadingTimer = new Timer();
        triggeLoadingTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                if (getMainActivity().isFragmentInTop(LoadingFragment.class.getSimpleName())) {
                    return;
                }
                getMainActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showTimeOutLoadinFramgmentWithBack();
                    }
                });
            }
        }, 0, 500);
    }

    private void stopLoadingTimer() {
        if (triggeLoadingTimer != null) {
            // A cancelled java.util.Timer cannot schedule again, so the field is cleared and
            // startLoadingTimer creates a new one.
            triggeLoadingTimer.cancel();
            triggeLoadingTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // If a pay handler has run since the last resume, the server check may still be pending,
        // so the loading screen is kept up; the flag is cleared so later resumes do not start the
        // timer again.
        if (isStartedPurchase) {
            startLoadingTimer();
            isStartedPurchase = false;
        } else {
            stopLoadingTimer();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops event delivery, the timer and any pending plan list request before the view's
        // bindings go away; exceptions from cancel are ignored.
        EventBus.getDefault().unregister(this);
        stopLoadingTimer();
        if (ipcAlertServicePlanListCall != null && !ipcAlertServicePlanListCall.isCanceled()) {
            try {
                ipcAlertServicePlanListCall.cancel();
            } catch (Exception e) {
            }
        }
    }
}
