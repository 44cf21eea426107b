/*
 * Builds the cloud storage purchase screen from a single DinsafeAPI request for static plan info.
 * initData shows a loading overlay and starts the request. When the body is not null,
 * createServiceData fills the plan list with a family section and a single-camera section. It then
 * sets up a fixed list of four feature rows and the current-plan status line. A null body or a
 * network failure closes the overlay and shows an error toast, so in those cases the feature list
 * and status line are never filled.
 */
package com.syvazo.module.iap;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvazo.common.DinsafeAPI;
import com.syvazo.dinnet.databinding.FragmentIpcCloudStorageBinding;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.ui.rv.BaseBindModel;
import com.syvazo.ui.rv.BindMultiAdapter;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.syvazo.util.StringStyle;
import com.iget.m5.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CloudStorageFragment extends MyBaseFragment<FragmentIpcCloudStorageBinding> {
    private String TAG = "GoogleBillingClient======";
    private String currency = "$";
    /**
     * Section headers and plan rows share this one list, which is why it is typed on
     * BaseBindModel. Rows are only ever appended to it, so each successful response adds rows
     * after any that are already there.
     */
    private BindMultiAdapter<BaseBindModel> monlyPlanAdapter = new BindMultiAdapter<>();


    public static CloudStorageFragment newInstance() {
        Bundle args = new Bundle();
        CloudStorageFragment fragment = new CloudStorageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_ipc_cloud_storage;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        mBinding.title.commonBarBack.setOnClickListener(v -> {
            removeSelf();
        });
        mBinding.title.commonBarTitle.setLocalText(getString(R.string.iap_cloud_storage));
        mBinding.rvPlan.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvPlan.setAdapter(monlyPlanAdapter);
        monlyPlanAdapter.setOnItemClickListener((adapter, view, position) -> {

        });
    }

    @Override
    public void initData() {
        super.initData();
        // Both request callbacks close this overlay through the matching
        // closeTimeOutLoadinFramgmentWithErrorAlert call.
        showTimeOutLoadinFramgmentWithErrorAlert();
        requestServiceData();
    }


    private void requestServiceData() {
        DinsafeAPI.getApi().getIapStaticInfo().enqueue(new Callback<StaticCloudServiceResponse>() {
            @Override
            public void onResponse(Call<StaticCloudServiceResponse> call, Response<StaticCloudServiceResponse> response) {
                // The overlay is closed before the body is inspected, so it goes away on every
                // response, including HTTP errors where body() is null.
                closeTimeOutLoadinFramgmentWithErrorAlert();
                StaticCloudServiceResponse entry = response.body();
                if (entry == null) {
                    showErrorToast();
                    return;
                }
                DDLog.i(TAG, "requestServiceData, success: " + entry);
                // Either list may be null or empty; createServiceData skips such a section
                // entirely.
                createServiceData(entry.getFamily_service(), entry.getSingle_camera_service());
            }

            @Override
            public void onFailure(Call<StaticCloudServiceResponse> call, Throwable t) {
                DDLog.i(TAG, "requestServiceData,failed: ");
                t.printStackTrace();
                closeTimeOutLoadinFramgmentWithErrorAlert();
                showErrorToast();
            }
        });

    }

    private void createServiceData(List<StaticCloudServiceResponse.ServiceBean> familyServiceList, List<StaticCloudServiceResponse.ServiceBean> singleCameraServiceList) {
        // A section header is added only when its list has at least one plan, so an empty list
        // leaves no header behind. For example, two family plans and an empty single-camera list
        // give three rows: one header and two plans.
        if (familyServiceList != null && familyServiceList.size() > 0) {
            monlyPlanAdapter.addData(new CloudStoragePlanTitleModel(R.string.family_service, R.string.family_service_des));
            for (StaticCloudServiceResponse.ServiceBean bean : familyServiceList) {
                // Each row copies only days, currency code and price from its bean, and rows keep
                // the order in which the server sent them.
                CloudStoragePlanModel cloudStoragePlanModel = new CloudStoragePlanModel();
                cloudStoragePlanModel.setDays(bean.getDays());
                cloudStoragePlanModel.setTrans_currency(bean.getCurrency_code());
                cloudStoragePlanModel.setPrice(bean.getPrice());
                monlyPlanAdapter.addData(cloudStoragePlanModel);

            }
        }
        if (singleCameraServiceList != null && singleCameraServiceList.size() > 0) {
            monlyPlanAdapter.addData(new CloudStoragePlanTitleModel(R.string.single_camera_service, R.string.single_camera_service_des));
            for (StaticCloudServiceResponse.ServiceBean bean : singleCameraServiceList) {
                CloudStoragePlanModel cloudStoragePlanModel = new CloudStoragePlanModel();
                cloudStoragePlanModel.setDays(bean.getDays());
                cloudStoragePlanModel.setTrans_currency(bean.getCurrency_code());
                cloudStoragePlanModel.setPrice(bean.getPrice());
                monlyPlanAdapter.addData(cloudStoragePlanModel);

            }
        }
        // The feature list gets a new adapter each time this runs. Its four rows are fixed
        // resources and do not depend on the response.
        BindMultiAdapter<BaseBindModel> funtionItemAdapter = new BindMultiAdapter<>();
        mBinding.rvFunction.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvFunction.setAdapter(funtionItemAdapter);
        funtionItemAdapter.addData(new CloudStorageFunctionItem(R.drawable.icon_rights_cloud, R.string.iap_cloud_storage, R.string.iap_function_sub_title1));
        funtionItemAdapter.addData(new CloudStorageFunctionItem(R.drawable.icon_rights_picture, R.string.iap_function_title3, R.string.iap_function_sub_title3));
        funtionItemAdapter.addData(new CloudStorageFunctionItem(R.drawable.icon_rights_smoothplay, R.string.iap_function_title4, R.string.iap_function_sub_title4));
        funtionItemAdapter.addData(new CloudStorageFunctionItem(R.drawable.icon_rights_download, R.string.iap_function_title5, R.string.iap_function_sub_title5));

        // Two localized strings with different text styles are joined by a single space into one
        // styled line.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder()
                .append(StringStyle.format(getContext(), Local.s(getResources().getString(R.string.iap_cloud_storage_service_is_on)), R.style.iAPCurrentPlanDes1))
                .append(" ")
                .append(StringStyle.format(getContext(), Local.s(getResources().getString(R.string.iap_free_trial)), R.style.iAPCurrentPlanDes2));
        mBinding.tvCurrentSubsPlan.setText(stringBuilder);

    }
}
