/*
 * Shows the cloud storage renewal screen: it fetches plan groups from the server, replaces their
 * prices with store prices from Google Play billing, and lists each group under a title row.
 * Picking a plan of product type 1 or 2 fills a second list with matching cameras or doorbells.
 * The renew button is enabled only once a plan is selected, and for those two types a device as
 * well. Renewing first asks the server whether buying is allowed, then starts a billing purchase
 * whose token goes back to the server for verification before success is shown. A redemption code,
 * typed into a dialog or delivered by a scan event over EventBus, is checked by the server instead
 * of paying. Plan and device choices live only in the adapters' model flags, which the button
 * state and the purchase steps read back.
 */
package com.syvazo.module.iap;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvazo.common.DinsafeAPI;
import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.user.UserManager;
import com.syvazo.dinnet.databinding.FragmentIpcCloudStorageServiceRenewBinding;
import com.syvazo.model.BaseHttpEntry;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.paysdk.billing.GoogleBillingClient;
import com.syvazo.paysdk.core.IPayHandler;
import com.syvazo.paysdk.core.IPayListener;
import com.syvazo.paysdk.core.PayRequest;
import com.syvazo.paysdk.core.Payment;
import com.syvazo.paysdk.core.utils.PayLog;
import com.syvazo.ui.rv.BaseBindModel;
import com.syvazo.ui.rv.BindMultiAdapter;
import com.syvazo.util.DDJSONUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.DDSystemUtil;
import com.syvazo.util.DensityUtils;
import com.syvazo.util.Local;
import com.syvazo.util.StringStyle;
import com.iget.m5.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the launch arguments, the two list adapters and the purchase state. The adapters are
 * created with the fragment, so later plan and device loads can add data to them directly.
 */
public class CloudStorageServiceRenewFragment extends MyBaseFragment<FragmentIpcCloudStorageServiceRenewBinding> {
    /**
     * Created lazily inside the price lookup on the io thread and reused by later plan requests.
     * It is used only to query store prices; purchases go through a separate PayRequest.
     */
    private GoogleBillingClient payClient;
    private String TAG = "GoogleBillingClient======";
    private BindMultiAdapter<BaseBindModel> additionPackAdapter = new BindMultiAdapter<>();
    private BindMultiAdapter<RenewDeviceModel> deviceListAdapter = new BindMultiAdapter<>();
    private String deviceId;
    private String service_family_pid;
    private int service_type;
    /**
     * Starts as true but is overwritten from the arguments in initView. When true the screen is
     * read-only: redeem and the bottom bar are hidden, plan taps are ignored, every plan group is
     * listed and no default plan is selected.
     */
    private boolean isBeta = true;
    /**
     * The purchase in progress. It is released before a new one is built, after each pay outcome,
     * and in onDestroyView.
     */
    PayRequest inAppPurchaseRequest;
    private Timer triggeLoadingTimer;
    /**
     * Set to true once billing hands back a purchase for server verification. onResume reads it to
     * decide whether to show the loading overlay again, and each of the three pay outcomes resets
     * it.
     */
    private boolean isStartedPurchase = false;
    /**
     * Kept so that a scan result event can fill the code into the dialog while it is showing.
     */
    private InputRedemptionCodeDialog inputRedemptionCodeDialog;

    /**
     * Packs the arguments into a Bundle that initView reads back under the same keys. putInt
     * unboxes service_type, so a null Integer throws a NullPointerException here.
     */
    public static CloudStorageServiceRenewFragment newInstance(String deviceId, String service_family_pid, Integer service_type, boolean isBeta) {
        Bundle args = new Bundle();
        args.putString("deviceId", deviceId);
        args.putString("service_family_pid", service_family_pid);
        args.putInt("service_type", service_type);
        args.putBoolean("isBeta", isBeta);
        CloudStorageServiceRenewFragment fragment = new CloudStorageServiceRenewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_ipc_cloud_storage_service_renew;
    }

    /**
     * Registers with EventBus for scan results; onDestroyView unregisters. Then it reads the
     * arguments and wires the bars, both lists, the agreement text and the renew button.
     */
    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        EventBus.getDefault().register(this);
        deviceId = getArguments().getString("deviceId");
        service_family_pid = getArguments().getString("service_family_pid");
        service_type = getArguments().getInt("service_type");
        isBeta = getArguments().getBoolean("isBeta");

        mBinding.commonBarBack.setOnClickListener(v -> removeSelf());
        mBinding.commonBarTitle.setLocalText(getString(R.string.iap_renew));
        mBinding.commonBarRightIcon.setVisibility(View.VISIBLE);
        mBinding.commonBarRightIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_nav_credit, 0, 0, 0);
        mBinding.commonBarRightIcon.setLocalText(getString(R.string.redeem));
        mBinding.commonBarRightIcon.setOnClickListener(v -> showInputCreditNumberDialog());
        mBinding.rvPlan.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvPlan.setAdapter(additionPackAdapter);
        // Keeps single selection over plans only. Title rows are skipped by the instanceof check,
        // and every other plan is cleared before the list is redrawn.
        additionPackAdapter.setOnItemClickListener((adapter, view, position) -> {
            BaseBindModel model = additionPackAdapter.getItem(position);
            List<BaseBindModel> data = additionPackAdapter.getData();
            for (BaseBindModel datum : data) {
                if (datum instanceof CloudStoragePlanModel) {
                    if (datum.equals(model)) {
                        ((CloudStoragePlanModel) datum).setSelected(true);
                    } else {
                        ((CloudStoragePlanModel) datum).setSelected(false);
                    }
                }
            }
            additionPackAdapter.notifyDataSetChanged();

            // Plans of product type 1 or 2 need a target device, so their device list is loaded.
            // Any other choice hides the list and drops its selection. The button state is
            // recomputed last because it depends on both choices.
            if (model instanceof CloudStoragePlanModel) {
                if (((CloudStoragePlanModel) model).getProduct_type() == 1 || ((CloudStoragePlanModel) model).getProduct_type() == 2) {
                    loadDeviceList(((CloudStoragePlanModel) model).getProduct_type());
                } else {
                    hideDeviceList();
                }

            } else {
                hideDeviceList();
            }
            changeRenewBtnStyle();
        });

        mBinding.rvDeviceList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvDeviceList.setAdapter(deviceListAdapter);
        // Single selection by position: only the tapped device stays selected. The button is then
        // recomputed, since for type 1 and 2 plans a device is required.
        deviceListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < deviceListAdapter.getData().size(); i++) {
                    if (i == position) {
                        deviceListAdapter.getItem(i).setSelected(true);
                    } else {
                        deviceListAdapter.getItem(i).setSelected(false);
                    }
                }
                deviceListAdapter.notifyDataSetChanged();
                changeRenewBtnStyle();
            }
        });

        String serviceTermStr = Local.s(getString(R.string.iap_service_terms));
        String privacyPolicyStr = Local.s(getString(R.string.iap_privacy_policy));
        String desStr = Local.s(getContext().getString(R.string.iap_renew_service_terms));
        // Puts the localized link words into the placeholders first, so the span offsets below are
        // searched in the final text. indexOf takes the first occurrence of each word.
        desStr = desStr.replace("#service_terms", serviceTermStr).replace("#privacy_policy", privacyPolicyStr);
        SpannableString des = new SpannableString(StringStyle.format(getContext(), desStr, R.style.iAPRenewAgreeDes1));

        int serviceTermStart = desStr.indexOf(serviceTermStr);
        int serviceTermEnd = serviceTermStart + serviceTermStr.length();
        int privacyPolicyStart = desStr.indexOf(privacyPolicyStr);
        int privacyPolicyEnd = privacyPolicyStart + privacyPolicyStr.length();

        // Tapping the service terms opens the agreement page in a browser. The separate color span
        // is what marks it as a link, because NoUnderLineClickableSpan draws no style of its own.
        des.setSpan(new NoUnderLineClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                DDSystemUtil.jumpToBrowse(getDelegateActivity(), "https://links.example/iap_service_agreement");
            }
        }, serviceTermStart, serviceTermEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        des.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_brand_primary)), serviceTermStart, serviceTermEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        des.setSpan(new NoUnderLineClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                DDSystemUtil.jumpToBrowse(getDelegateActivity(), "https://links.example/video_cloud_service_privacy_policy");
            }
        }, privacyPolicyStart, privacyPolicyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        des.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_brand_primary)), privacyPolicyStart, privacyPolicyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.tvServiceTerms.setText(des);

        // Without LinkMovementMethod the ClickableSpans never receive taps. The transparent
        // highlight hides the colored flash a tapped link would otherwise show.
        mBinding.tvServiceTerms.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tvServiceTerms.setHighlightColor(ContextCompat.getColor(getContext(), R.color.transparent));

        mBinding.btnRenew.setOnClickListener(v -> {
            verifyAllowedToBuy();
        });

        // Plans are not loaded yet, so this starts the button out disabled and dimmed to half
        // opacity.
        changeRenewBtnStyle();

        // Beta mode removes the plan click listener as well, so no plan can be selected and the
        // renew button stays disabled.
        if (isBeta) {
            mBinding.commonBarRightIcon.setVisibility(View.GONE);
            mBinding.llBottom.setVisibility(View.GONE);
            additionPackAdapter.setOnItemClickListener(null);
        } else {
            mBinding.commonBarRightIcon.setVisibility(View.VISIBLE);
            mBinding.llBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The empty updateDrawState replaces the default ClickableSpan styling, which adds the link
     * color and an underline, so the text keeps its own paint and the color comes from the
     * ForegroundColorSpan.
     */
    private abstract class NoUnderLineClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {

        }
    }

    /**
     * Clearing the tag makes the next loadDeviceList rebuild the list, even for the same product
     * type. Clearing the data removes any device selection, so a type 1 or 2 plan disables the
     * button again.
     */
    private void hideDeviceList() {
        mBinding.tvChooseADevice.setTag(null);
        mBinding.tvChooseADevice.setVisibility(View.GONE);
        mBinding.rvDeviceList.setVisibility(View.GONE);
        deviceListAdapter.setNewData(null);
    }

    /**
     * The tag on the header caches which product type is listed. If another plan of the same type
     * is tapped, this returns early and keeps the user's device choice. Example: pick a type 1
     * plan and a camera, then tap another type 1 plan: the tag is 1, so the camera stays selected.
     */
    private void loadDeviceList(int product_type) {
        if (mBinding.tvChooseADevice.getTag() != null && ((int) mBinding.tvChooseADevice.getTag()) == product_type) {
            return;
        }
        mBinding.tvChooseADevice.setTag(product_type);
        mBinding.tvChooseADevice.setVisibility(View.VISIBLE);
        mBinding.rvDeviceList.setVisibility(View.VISIBLE);
        deviceListAdapter.setNewData(null);
        List<Device> dsCamList = null;
        // Type 1 merges two camera lists, each added only when its service flag is open. Type 2
        // lists all doorbells. Any other type leaves the list null.
        if (1 == product_type) {
            dsCamList = new ArrayList<>();
            if (CloudStorageServiceHelper.getInstance().isDsCamV005V006ServiceOpen()) {
                dsCamList.addAll(IPCManager.getInstance().getDsCamList());
            }
            if (CloudStorageServiceHelper.getInstance().isHeartLaiServiceOpen()) {
                dsCamList.addAll(IPCManager.getInstance().getHeartLaiList());
            }
        } else if (2 == product_type) {
            dsCamList = IPCManager.getInstance().getAllDoorbellDevice();
        }

        // With no devices it returns after the list has been made visible and the tag set. The
        // list then stays empty and the button stays disabled for this plan.
        if (dsCamList == null || dsCamList.size() <= 0) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.rvDeviceList.getLayoutParams();
        // A single device wraps its height. Two or more devices get a fixed 150dp box that
        // scrolls.
        layoutParams.height = dsCamList.size() == 1 ? LinearLayout.LayoutParams.WRAP_CONTENT : DensityUtils.dp2px(getContext(), 150);
        mBinding.rvDeviceList.setLayoutParams(layoutParams);

        int selectedPos = 0;
        for (int i = 0; i < dsCamList.size(); i++) {
            Device device = dsCamList.get(i);
            RenewDeviceModel renewDeviceModel = new RenewDeviceModel(device);
            String cameraPid = DeviceHelper.getString(device, "cameraPID", "");
            // Preselects the device the screen was opened for, matched by device id or by
            // cameraPID. The isEmpty check stops a missing deviceId from matching a device whose
            // cameraPID is absent and read back as the empty default.
            renewDeviceModel.setSelected(device.getId().equals(deviceId) || (!TextUtils.isEmpty(deviceId) && deviceId.equals(cameraPid)));
            if (renewDeviceModel.isSelected()) {
                selectedPos = i;
            }
            deviceListAdapter.addData(renewDeviceModel);
        }

        // Scrolls to the last matching device, or to the top when nothing matched.
        mBinding.rvDeviceList.scrollToPosition(selectedPos);
    }

    /**
     * No plan selected disables the button. A plan other than type 1 or 2 enables it. A type 1 or
     * 2 plan enables it only when a device is also selected. Disabled buttons are dimmed to half
     * opacity.
     */
    private void changeRenewBtnStyle() {
        CloudStoragePlanModel selectedPlan = getSelectedPlan();
        if (selectedPlan == null) {
            mBinding.btnRenew.setEnabled(false);
            mBinding.btnRenew.setAlpha(0.5f);
        } else if (selectedPlan.getProduct_type() != 1 && selectedPlan.getProduct_type() != 2) {
            mBinding.btnRenew.setEnabled(true);
            mBinding.btnRenew.setAlpha(1.0f);
        } else {
            RenewDeviceModel renewDeviceModel = getSelectedDevice();
            if (renewDeviceModel != null) {
                mBinding.btnRenew.setEnabled(true);
                mBinding.btnRenew.setAlpha(1.0f);
            } else {
                mBinding.btnRenew.setEnabled(false);
                mBinding.btnRenew.setAlpha(0.5f);
            }
        }
    }

    /**
     * Returns the first selected plan and skips title rows. It returns null when the list is empty
     * or nothing is selected.
     */
    private CloudStoragePlanModel getSelectedPlan() {
        List<BaseBindModel> data = additionPackAdapter.getData();
        if (data == null || data.size() == 0) {
            return null;
        }
        for (BaseBindModel datum : data) {
            if (datum instanceof CloudStoragePlanModel) {
                if (((CloudStoragePlanModel) datum).isSelected()) {
                    return (CloudStoragePlanModel) datum;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first selected device, or null when the list is empty or none is selected.
     */
    private RenewDeviceModel getSelectedDevice() {
        List<RenewDeviceModel> data = deviceListAdapter.getData();
        if (data == null || data.size() == 0) {
            return null;
        }
        for (RenewDeviceModel datum : data) {
            if (datum.isSelected()) {
                return datum;
            }
        }
        return null;
    }

    /**
     * Used after a successful purchase so that no plan remains selected and the button disables
     * again.
     */
    private void unselectPlan() {
        List<BaseBindModel> data = additionPackAdapter.getData();
        for (BaseBindModel datum : data) {
            if (datum instanceof CloudStoragePlanModel) {
                ((CloudStoragePlanModel) datum).setSelected(false);
            }
        }
        additionPackAdapter.notifyDataSetChanged();
    }

    /**
     * The plan request starts only after the enter animation has finished, with a loading overlay
     * that times out.
     */
    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        showTimeOutLoadinFramgment();
        requestCloudStorageServicePlanList();
    }

    /**
     * The monitor that the io thread waits on until the store price query answers.
     */
    private Object lock = new Object();

    /**
     * Runs a blocking Retrofit call on the io scheduler, fills in store prices in map, and
     * delivers the groups on the main thread. An empty list, a failed call or any error ends in
     * the error alert.
     */
    private void requestCloudStorageServicePlanList() {
        Observable.create(new ObservableOnSubscribe<List<ListCloudStorageServiceResponse.ListBean>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<ListCloudStorageServiceResponse.ListBean>> emitter) throws Exception {
                Log.d(TAG, "subscribe: ");
                Response<ListCloudStorageServiceResponse> response = DinsafeAPI.getApi().listCloudStorageServicePlan().execute();
                // A null, unsuccessful or bodyless response, or an empty result list, is treated
                // as an error.
                if (response != null && response.isSuccessful() && response.body() != null && response.body().getResult() != null && response.body().getResult().size() != 0) {
                    emitter.onNext(response.body().getResult());
                    emitter.onComplete();
                } else {
                    emitter.onError(new Throwable("get device list error"));
                }
            }
        }).map(new Function<List<ListCloudStorageServiceResponse.ListBean>, List<ListCloudStorageServiceResponse.ListBean>>() {

            @Override
            public List<ListCloudStorageServiceResponse.ListBean> apply(List<ListCloudStorageServiceResponse.ListBean> listBeans) throws Exception {
                // Collects the distinct product ids of all groups. With no ids, billing is never
                // contacted and the server prices stay.
                Set<String> productIds = new HashSet<>();
                for (ListCloudStorageServiceResponse.ListBean listBean : listBeans) {
                    if (listBean.getItems() != null && listBean.getItems().size() > 0) {
                        for (CloudStoragePlanModel item : listBean.getItems()) {

                            productIds.add(item.getProduct_id());
                        }
                    }
                }
                if (productIds.size() == 0) {
                    return listBeans;
                }
                // Builds the billing client from the current activity the first time a lookup
                // needs it.
                if (payClient == null) {
                    PayRequest payRequest = PayRequest.newBuilder().setPayment(Payment.BILLING).setActivity(getActivity()).build();
                    payClient = (GoogleBillingClient) payRequest.getPayClient();
                }
                ArrayList<String> allIds = new ArrayList<>(productIds);
                int size = allIds.size();
                List<String> others = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    allIds.add(String.valueOf(System.currentTimeMillis() + i));
                }
                allIds.addAll(others);

                // A one-element array lets the anonymous listener set a flag that this method
                // reads, because captured locals must be effectively final.
                final boolean[] skuQueryDone = {false};
                // Query store prices and replace the server prices; the background thread waits on the lock until the answer arrives
                payClient.querySkuDetailsAsync("inapp", allIds, new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        // Only an OK response with details changes prices. On any other answer the
                        // server prices stay, but the lock below is still released.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null && skuDetailsList.size() > 0) {
                            for (SkuDetails skuDetails : skuDetailsList) {
                                PayLog.d(TAG, "querySkuDetailsAsync-->onSkuDetailsResponse: " + skuDetails.toString());
                                String sku = skuDetails.getSku();
                                if (others.contains(sku)) {
                                    continue;
                                }

                                for (ListCloudStorageServiceResponse.ListBean listBean : listBeans) {
                                    if (listBean.getItems() != null && listBean.getItems().size() > 0) {
                                        for (CloudStoragePlanModel item : listBean.getItems()) {

                                            if (item.getProduct_id().equals(sku)) {
                                                try {

                                                    // Store prices come in micros. For example, 4990000
                                                    // micros / 1000000.0 = 4.99. The currency is
                                                    // replaced by the store's code as well, so amount
                                                    // and currency stay consistent.
                                                    double priceNum = skuDetails.getPriceAmountMicros() / 1000000.0;
                                                    DDLog.i(TAG, String.format("origin price:%s%f", item.getTrans_currency(), item.getPrice()));
                                                    item.setPrice(priceNum);
                                                    item.setTrans_currency(skuDetails.getPriceCurrencyCode());
                                                    DDLog.i(TAG, String.format("tranceForm price:%s%f", item.getTrans_currency(), item.getPrice()));
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                        }
                                    }
                                }
                            }
                        }
                        // Sets the flag and notifies while holding the lock, after the prices are
                        // written, so the waiting thread sees the updated items when it wakes.
                        synchronized (lock) {
                            skuQueryDone[0] = true;
                            lock.notify();
                        }
                    }
                });
                // The loop checks the flag again, so a callback that fires before wait starts, or
                // a spurious wakeup, neither hangs nor returns early.
                synchronized (lock) {
                    while (!skuQueryDone[0]) {
                        lock.wait();
                    }
                }
                return listBeans;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ListCloudStorageServiceResponse.ListBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<ListCloudStorageServiceResponse.ListBean> listBeans) {
                        Log.d(TAG, "onNext: ");

                        // Success needs at least one group. An empty list gets the same error
                        // alert as a failure.
                        if (listBeans == null || listBeans.size() <= 0) {
                            closeTimeOutLoadinFramgmentWithErrorAlert();
                            return;
                        }

                        handlePlanList(listBeans);
                        closeLoadingFragment();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError: " + e.getMessage());
                        closeTimeOutLoadinFramgmentWithErrorAlert();
                    }

                    @Override
                    public void onComplete() {
                        Log.d(TAG, "onComplete: ");
                    }
                });
    }

    /**
     * Stamps each item with its group's product type, because selection, device loading and
     * purchase read the type from the item. Type 0 groups are always added. Types 1 and 2 are
     * added when service_type matches, is 0, or in beta mode. Example: service_type 2, not beta,
     * lists groups 0 and 2.
     */
    private void handlePlanList(List<ListCloudStorageServiceResponse.ListBean> result) {
        if (result == null || result.size() == 0) {
            return;
        }
        for (ListCloudStorageServiceResponse.ListBean listBean : result) {
            List<CloudStoragePlanModel> items = listBean.getItems();
            if (items != null && items.size() > 0) {
                for (CloudStoragePlanModel item : items) {
                    item.setProduct_type(listBean.getProduct_type());
                }

                if (listBean.getProduct_type() == 0) {
                    additionPackAdapter.addData(new CloudStoragePlanTitleModel(R.string.family_service, R.string.family_service_des));
                    additionPackAdapter.addData(items);
                } else if (listBean.getProduct_type() == 1 && (1 == service_type || isBeta || service_type == 0)) {
                    additionPackAdapter.addData(new CloudStoragePlanTitleModel(R.string.single_camera_service, R.string.single_camera_service_des));
                    additionPackAdapter.addData(items);
                } else if (listBean.getProduct_type() == 2 && ((2 == service_type || isBeta || service_type == 0))) {
                    additionPackAdapter.addData(new CloudStoragePlanTitleModel(R.string.single_video_doorbell_service, R.string.single_video_doorbell_des));
                    additionPackAdapter.addData(items);
                } else {
                    Log.e(TAG, "handlePlanList: unknow product type");
                }
            }
        }
        if (isBeta) {
            return;
        }
        // Each added group starts with a title row, so index 1 is the first plan of the first
        // listed group, and it becomes the default selection.
        BaseBindModel defaultItem = additionPackAdapter.getItem(1);
        if (defaultItem != null && defaultItem instanceof CloudStoragePlanModel) {
            ((CloudStoragePlanModel) defaultItem).setSelected(true);
            additionPackAdapter.notifyDataSetChanged();
            changeRenewBtnStyle();
        }
    }

    /**
     * Auto dismiss is off, so an empty code leaves the dialog open. Cancel closes it. A non-empty
     * code closes it and is sent for checking.
     */
    private void showInputCreditNumberDialog() {
        inputRedemptionCodeDialog = InputRedemptionCodeDialog.createBuilder(getDelegateActivity())
                .setAutoDismiss(false)
                .setOKListener(new InputRedemptionCodeDialog.AlertClickCallback() {
                    @Override
                    public void onOkClick(InputRedemptionCodeDialog dialog, String code) {
                        if (TextUtils.isEmpty(code)) {
                            return;
                        }
                        dialog.dismiss();
                        checkRedemptionCode(code);
                    }

                    @Override
                    public void onCancelClick(InputRedemptionCodeDialog dialog) {
                        dialog.dismiss();
                    }
                }).preBuilder();
        inputRedemptionCodeDialog.show();
    }

    /**
     * Shown after the user cancels billing. Continue restarts the whole flow from the server
     * permission check with the current selection.
     */
    private void showCancelPurchaseDialog() {
        AlertDialog.createBuilder(getContext())
                .setContent(Local.s(getString(R.string.iap_cancel_pay_tip)))
                .setOk(getString(R.string.iap_continue_to_pay))
                .setCancel(getString(R.string.cancel))
                .setOKListener(() -> {
                    verifyAllowedToBuy();
                })
                .setCancelListener(() -> {
                })
                .preBuilder().show();
    }

    private void showPurchaseFailTip() {
        AlertDialog.createBuilder(getContext())
                .setContent(Local.s(getString(R.string.iap_pay_fail_tip)))
                .setOk(getString(R.string.Retry))
                .setOKListener(() -> {
                    verifyAllowedToBuy();
                })
                .setCancelListener(() -> {
                })
                .preBuilder().show();
    }

    /**
     * Shown when payment went through but server verification of the purchase token failed (code
     * 96).
     */
    private void showCheckPurchaseFailTip() {
        AlertDialog.createBuilder(getContext())
                .setContent(Local.s(getString(R.string.ipc_subscription_check_purchase_fail_tip)))
                .setOk(getString(R.string.ok))
                .setOKListener(() -> {
                })
                .setCancelListener(() -> {
                })
                .preBuilder().show();
    }

    private void showPurchaseSuccessTip() {
        getDelegateActivity().showTopToast(R.drawable.icon_toast_succeed, getString(R.string.iap_pay_success_tip));
    }

    /**
     * Any server answer posts UpdateServiceCardEvent so service cards refresh, whether the status
     * is 1 (success toast) or not (error toast). A network failure only shows the error toast.
     */
    private void checkRedemptionCode(String code) {
        showTimeOutLoadinFramgment();
        DinsafeAPI.getApi().verifyRechargeCode("", code).enqueue(new Callback<BaseHttpEntry>() {
            @Override
            public void onResponse(Call<BaseHttpEntry> call, Response<BaseHttpEntry> response) {
                closeLoadingFragment();
                if (response == null || response.body() == null || response.body().getStatus() != 1) {
                    showErrorToast();
                } else {
                    showPurchaseSuccessTip();
                }
                EventBus.getDefault().post(new UpdateServiceCardEvent());
            }

            @Override
            public void onFailure(Call<BaseHttpEntry> call, Throwable t) {
                closeLoadingFragment();
                showErrorToast();
            }
        });
    }

    /**
     * Expects a selected plan. getSelectedPlan returns null otherwise, and the enabled button is
     * what ensures one. The local deviceId is the chosen device, or empty for plans without a
     * device. The loading overlay stays on through the purchase when the server returns status 1.
     */
    private void verifyAllowedToBuy() {
        startLoadingTimer();
        RenewDeviceModel device = getSelectedDevice();
        String deviceId = device == null ? "" : device.getDeviceId();
        CloudStoragePlanModel selectedPlan = getSelectedPlan();
        DinsafeAPI.getApi().verifyAllowedToBuy(deviceId, selectedPlan.getProduct_type()).enqueue(new Callback<BaseHttpEntry>() {
            @Override
            public void onResponse(Call<BaseHttpEntry> call, Response<BaseHttpEntry> response) {
                if (response == null || response.body() == null || response.body().getStatus() != 1) {
                    stopLoadingTimer();
                    showErrorToast();
                    return;
                }
                launchPurchase(deviceId, selectedPlan);
            }

            @Override
            public void onFailure(Call<BaseHttpEntry> call, Throwable t) {
                t.printStackTrace();
                stopLoadingTimer();
                showErrorToast();
            }
        });
    }

    /**
     * Builds a one-SKU in-app purchase request for the selected plan. It sets auto consume or
     * acknowledge, the user id as the account, and the device id as the profile, read by the pay
     * SDK through these keys.
     */
    private void launchPurchase(String deviceId, CloudStoragePlanModel selectedPlan) {
        ArrayList<String> id = new ArrayList<>();
        id.add(selectedPlan.getProduct_id());
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_SKU_IDS", id);
        bundle.putString("KEY_SKU_TYPE", BillingClient.SkuType.INAPP);
        bundle.putString("KEY_TARGET_SKU_ID", id.get(0));
        bundle.putBoolean("KEY_AUTO_CONSUME_OR_ACKNOWLEDGE", true);
        bundle.putString("KEY_ACCOUNT_ID", UserManager.getInstance().getUser().getUser_id());
        bundle.putString("KEY_PROFILE_ID", deviceId);

        // Releases any earlier request before it is replaced.
        if (inAppPurchaseRequest != null) {
            inAppPurchaseRequest.release();
        }
        inAppPurchaseRequest = PayRequest.newBuilder()
                .setActivity(getDelegateActivity())
                .setPayment(Payment.BILLING)
                .setExtra(bundle)
                .setPayHandler(new IPayHandler() {
                    // Takes the purchase token from the purchase JSON; it stays empty if parsing
                    // fails. The token goes to the server with the device and product. Status 1
                    // reports success to the SDK, anything else reports failure code 96, which
                    // onPayFail turns into the check-failure dialog.
                    @Override
                    public void onAccessPayResult(Bundle extra, OnAccessPayResultCallback onAccessPayResultCallback) {
                        // 访问服务端 校验Token
                        isStartedPurchase = true;
                        String puchaseJson = extra.getString("KEY_PUCHASE_JSON");
                        Log.e(TAG, "onAccessPayResult: " + puchaseJson);

                        String purshaseToken = "";
                        try {
                            purshaseToken = DDJSONUtil.getString(new JSONObject(puchaseJson), "purchaseToken");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Call<BaseHttpEntry> stringResponseEntryCall = DinsafeAPI.getApi().verifyCloudProduct(deviceId, selectedPlan.getProduct_id(), selectedPlan.getProduct_type(), purshaseToken);
                        stringResponseEntryCall.enqueue(new Callback<BaseHttpEntry>() {
                            @Override
                            public void onResponse(Call<BaseHttpEntry> call, Response<BaseHttpEntry> response) {
                                if (response == null || response.body() == null || response.body().getStatus() != 1) {
                                    if (onAccessPayResultCallback != null) {
                                        onAccessPayResultCallback.onAccessPayFail(96, "access response null", null);
                                    }
                                    return;
                                }
                                if (onAccessPayResultCallback != null) {
                                    onAccessPayResultCallback.onAccessPaySuccess(null);
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseHttpEntry> call, Throwable t) {
                                if (onAccessPayResultCallback != null) {
                                    onAccessPayResultCallback.onAccessPayFail(96, "access request fail", null);
                                }
                            }
                        });
                    }
                })
                .setPayListener(new IPayListener() {
                    // Releases the request and clears the flag, then does the UI work through
                    // runOnUiThread. There the selections are reset and the service cards are told
                    // to refresh.
                    @Override
                    public void onPaySuccess() {
                        Log.e(TAG, "onPaySuccess: ");
                        if (inAppPurchaseRequest != null) {
                            inAppPurchaseRequest.release();
                        }
                        isStartedPurchase = false;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showPurchaseSuccessTip();
                                stopLoadingTimer();
                                unselectPlan();
                                hideDeviceList();
                                changeRenewBtnStyle();
                                EventBus.getDefault().post(new UpdateServiceCardEvent());
                            }
                        });

                    }

                    // Code 96 comes from the server verification above and gets its own dialog.
                    // Code 3 gets its own toast, and every other code shows the generic error
                    // toast.
                    @Override
                    public void onPayFail(int code, String error) {
                        Log.e(TAG, "onPayFail: " + code + " /" + error);
                        if (inAppPurchaseRequest != null) {
                            inAppPurchaseRequest.release();
                        }
                        isStartedPurchase = false;
                        stopLoadingTimer();
                        if (code == 96) {
                            showCheckPurchaseFailTip();
                        } else if (code == 3) {
                            showToast(getString(R.string.ipc_subscription_billing_unable));
                        } else {
                            showErrorToast();
                        }
                    }

                    // Closes the loading overlay and asks whether to continue paying.
                    @Override
                    public void onPayCancel() {
                        Log.e(TAG, "onPayCancel: ");
                        if (inAppPurchaseRequest != null) {
                            inAppPurchaseRequest.release();
                        }
                        isStartedPurchase = false;
                        stopLoadingTimer();
                        showCancelPurchaseDialog();
                    }
                }).build();
        inAppPurchaseRequest.startPay();
    }

    /**
     * Returning from the billing UI after a purchase reached verification shows the loading
     * overlay again, and the flag is consumed. Otherwise any leftover overlay is closed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isStartedPurchase) {
            startLoadingTimer();
            isStartedPurchase = false;
        } else {
            stopLoadingTimer();
        }
    }

    /**
     * Shows the activity's timeout loading overlay; the empty callback adds no action on timeout.
     */
    private void startLoadingTimer() {
        getDelegateActivity().showTimeOutLoadinFramgmentWithCallBack(() -> {
        });
    }

    private void stopLoadingTimer() {
        getDelegateActivity().closeLoadingFragmentWithCallBack();
    }

    /**
     * Receives scan results over EventBus. An empty result shows an error. A result is only used
     * while the redemption dialog is showing, otherwise it is dropped.
     */
    @Subscribe
    public void onScanRedeemQRCodeResult(ScanRedeemEvent event) {
        if (TextUtils.isEmpty(event.getResultText())) {
            showErrorToast();
            return;
        }
        if (inputRedemptionCodeDialog != null && inputRedemptionCodeDialog.isShowing()) {
            inputRedemptionCodeDialog.setContent(event.getResultText());
        }
    }

    /**
     * Releases any pending purchase before the view goes, then unregisters from EventBus and
     * closes the loading overlay.
     */
    @Override
    public void onDestroyView() {
        if (inAppPurchaseRequest != null) {
            inAppPurchaseRequest.release();
        }
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        stopLoadingTimer();
    }
}
