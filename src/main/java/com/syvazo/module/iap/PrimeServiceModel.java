/*
 * Binds one row of the prime services list and decides where a tap on it leads. Each instance
 * holds a service type, TYPE_CLOUD_STORAGE or TYPE_ESIM_SERVICE, and the fragment that hosts it.
 * convert fills the row from the static PrimeServiceInfoHelper lookups and, for cloud storage,
 * adds details of the first product schedule held by CloudStorageServiceHelper. onDo and convert
 * each rebuild the same device list from IPCManager, limited to the device families whose cloud
 * service flag is on, so the row's content and its tap target follow the same three cases.
 */
package com.syvazo.module.iap;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.SyvaZoApplication;
import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dinnet.databinding.ItemPrimeServiceBinding;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.rv.BaseBindModel;
import com.syvazo.util.DDLog;
import com.syvazo.util.DensityUtils;
import com.syvazo.util.Local;
import com.syvazo.util.StringStyle;
import com.iget.m5.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Row model for the prime services RecyclerView; it caches no schedule data, so every bind and tap
 * reads the current state from the singleton helpers.
 */
public class PrimeServiceModel implements BaseBindModel<ItemPrimeServiceBinding> {

    public static final int TYPE_CLOUD_STORAGE = 0;
    public static final int TYPE_ESIM_SERVICE = 1;

    /**
     * Limits serviceType parameters and fields to the two constants above at lint time; with
     * SOURCE retention it leaves nothing at runtime.
     */
    @IntDef(value = {TYPE_CLOUD_STORAGE, TYPE_ESIM_SERVICE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PrimeServiceType {

    }


    /**
     * Host fragment, used for its activity when navigating and for its context when resolving the
     * header tint color.
     */
    private BaseFragment baseFragment;

    private @PrimeServiceType
    int serviceType;

    public PrimeServiceModel(BaseFragment baseFragment, @PrimeServiceType int serviceType) {
        this.baseFragment = baseFragment;
        this.serviceType = serviceType;
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_prime_service;
    }

    /**
     * Chooses the IapRootActivity page from the cloud storage state, and the first matching branch
     * wins. For example, with two DsCam devices, their service flag on and cloud service open, the
     * list has two entries, so the first branch is skipped, the second fails because the service
     * is open, and page 3 opens.
     */
    @Override
    public void onDo(View v) {
        switch (serviceType) {
            case TYPE_CLOUD_STORAGE:
                // Collects devices only from families whose service flag is on; a family whose
                // flag is off adds nothing even if it has devices.
                List<Device> userSupportADList = new ArrayList<>();

                if (CloudStorageServiceHelper.getInstance().isDsCamV005V006ServiceOpen()) {
                    userSupportADList.addAll(IPCManager.getInstance().getDsCamList());
                }
                if (CloudStorageServiceHelper.getInstance().isHeartLaiServiceOpen()) {
                    userSupportADList.addAll(IPCManager.getInstance().getHeartLaiList());
                }
                if (CloudStorageServiceHelper.getInstance().isDsDoorbellServiceOpen()) {
                    userSupportADList.addAll(IPCManager.getInstance().getAllDoorbellDevice());
                }

                boolean isFrialCloudSub = CloudStorageServiceHelper.getInstance().isCloudServiceOpen();

                if (userSupportADList.size() == 0 && isFrialCloudSub) {
                    //刚激活未绑定ipc  ---- 跳转到商品界面
                    IapRootActivity.start(baseFragment.getDelegateActivity(), 1);
                } else if (!CloudStorageServiceHelper.getInstance().isCloudServiceOpen()) {
                    //未开通云存服务  ---- 跳转到未开通云存服务界面
                    IapRootActivity.start(baseFragment.getDelegateActivity(), 2);
                } else {
                    //跳转到订阅管理界面
                    IapRootActivity.start(baseFragment.getDelegateActivity(), 3);
                }
                break;
            case TYPE_ESIM_SERVICE:


                break;
        }
    }


    @Override
    public void convert(BaseViewHolder holder, ItemPrimeServiceBinding binding) {
        // Text resources come from the application context, while the header tint color is
        // resolved with the host fragment's context.
        Context context = SyvaZoApplication.getAppContext();
        binding.ivServiceIcon.setImageResource(PrimeServiceInfoHelper.getServiceIconResId(serviceType));
        binding.tvServiceName.setLocalText(context.getString(PrimeServiceInfoHelper.getServiceTittleResId(serviceType)));
        binding.tvServiceHint.setLocalText(context.getString(PrimeServiceInfoHelper.getServiceHintResId(serviceType)));
        binding.tvText.setText(PrimeServiceInfoHelper.getServiceContentText(serviceType));
        // These generic fields are set before the type-specific switch, so the early returns below
        // still leave a filled-in row with the default content text.
        binding.llTopInfo.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(baseFragment.getContext(), PrimeServiceInfoHelper.getBgColor(serviceType))));


        switch (serviceType) {
            case TYPE_CLOUD_STORAGE:
                //显示倒计时或者显示ipc名字
                List<Device> userSupportADList = new ArrayList<>();

                if (CloudStorageServiceHelper.getInstance().isDsCamV005V006ServiceOpen()) {
                    userSupportADList.addAll(IPCManager.getInstance().getDsCamList());
                }
                if (CloudStorageServiceHelper.getInstance().isHeartLaiServiceOpen()) {
                    userSupportADList.addAll(IPCManager.getInstance().getHeartLaiList());
                }
                if (CloudStorageServiceHelper.getInstance().isDsDoorbellServiceOpen()) {
                    userSupportADList.addAll(IPCManager.getInstance().getAllDoorbellDevice());
                }

                boolean isFrialCloudSub = CloudStorageServiceHelper.getInstance().isCloudServiceOpen();

                // With cloud service open but no supported device bound, the text block is hidden
                // and nothing from the schedules is shown.
                if (userSupportADList.size() == 0 && isFrialCloudSub) {
                    binding.llText.setVisibility(View.GONE);
                    return;
                }
                // Without cloud service the row keeps the generic content text set above.
                if (!CloudStorageServiceHelper.getInstance().isCloudServiceOpen()) {
                    return;
                }

                // The number of schedules decides two things: with none the row stops here, and
                // with more than one the inner block gets extra styling below.
                int cardCount = CloudStorageServiceHelper.getInstance().getProductSchedules().size();
                DDLog.d("PrimeServiceModel", "convert: cardCount " + cardCount);
                if (cardCount == 0) {
                    return;
                }

                // Only the first schedule is shown; the cast requires the helper's list to hold
                // ServiceCardItemModel entries.
                ServiceCardItemModel listBean = (ServiceCardItemModel) CloudStorageServiceHelper.getInstance().getProductSchedules("").get(0);

                binding.tvIpcName.setVisibility(View.VISIBLE);
                // A family-wide service shows the localized family service label instead of the
                // schedule's own name.
                binding.tvIpcName.setLocalText(listBean.isFamilyService() ? context.getString(R.string.family_service) : listBean.getName());


                // The date text and its color replace the generic content text, and the expired
                // icon appears only when that schedule reports itself expired.
                binding.tvText.setText(listBean.getServiceDateText(context));
                binding.tvText.setTextColor(listBean.getServiceDateTextColor(context));
                binding.ivExpired.setVisibility(listBean.isExpired() ? View.VISIBLE : View.GONE);

                // With more than one schedule the inner block gets a rounded, white-tinted
                // background and a 10dp bottom margin; the layout params are written back so the
                // new margin takes effect.
                if (cardCount > 1) {
                    binding.llItemRoot2.setBackgroundResource(R.drawable.shape_bg_prime_service_item);
                    binding.llItemRoot2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_white_01)));
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.llItemRoot2.getLayoutParams();
                    layoutParams.bottomMargin = DensityUtils.dp2px(context, 10);
                    binding.llItemRoot2.setLayoutParams(layoutParams);
                }


                break;
            case TYPE_ESIM_SERVICE:


                break;
            default:
                break;
        }
    }


    /**
     * Static lookups from a service type to its icon, title, hint, content text and header color;
     * a value outside the two known types yields 0 or empty text.
     */
    public static class PrimeServiceInfoHelper {
        public static int getServiceIconResId(@PrimeServiceType int serviceType) {
            int resId = 0;
            switch (serviceType) {
                case TYPE_CLOUD_STORAGE:
                    resId = R.drawable.icon_iap_cloud;
                    break;
                case TYPE_ESIM_SERVICE:
                    resId = R.drawable.icon_iap_cloud;
                    break;
                default:
                    break;
            }
            return resId;
        }

        public static int getServiceTittleResId(@PrimeServiceType int serviceType) {
            int resId = 0;
            switch (serviceType) {
                case TYPE_CLOUD_STORAGE:
                    resId = R.string.iap_video_cloud_service;
                    break;
                case TYPE_ESIM_SERVICE:
                    resId = R.string.iap_esim_service;
                    break;
                default:
                    break;
            }
            return resId;
        }
        public static int getServiceHintResId(@PrimeServiceType int serviceType) {
            int resId = 0;
            switch (serviceType) {
                case TYPE_CLOUD_STORAGE:
                    resId = R.string.prime_services_cloud_storage_hint;
                    break;
                case TYPE_ESIM_SERVICE:
                    resId = R.string.iap_prime_services_esim_service_hint;
                    break;
                default:
                    break;
            }
            return resId;
        }

        /**
         * Builds two styled spans joined by a space: the service-is-on phrase in
         * iAPCurrentPlanDes1 and the free trial phrase in iAPCurrentPlanDes2, each passed through
         * Local.s before styling.
         */
        public static CharSequence getServiceContentText(@PrimeServiceType int serviceType) {
            Context context = SyvaZoApplication.getAppContext();
            CharSequence text = "";
            switch (serviceType) {
                case TYPE_CLOUD_STORAGE:
                    text = new SpannableStringBuilder()
                            .append(StringStyle.format(context, Local.s(context.getResources().getString(R.string.iap_cloud_storage_service_is_on)), R.style.iAPCurrentPlanDes1))
                            .append(" ")
                            .append(StringStyle.format(context, Local.s(context.getResources().getString(R.string.iap_free_trial)), R.style.iAPCurrentPlanDes2));
                    break;
                case TYPE_ESIM_SERVICE:
                    text = new SpannableStringBuilder()
                            .append(StringStyle.format(context, Local.s(context.getResources().getString(R.string.iap_esim_service_is_on)), R.style.iAPCurrentPlanDes1))
                            .append(" ")
                            .append(StringStyle.format(context, Local.s(context.getResources().getString(R.string.iap_free_trial)), R.style.iAPCurrentPlanDes2));

                    break;
                default:
                    break;
            }
            return text;
        }

        /**
         * Returns a color resource id, not a color; convert resolves it with
         * ContextCompat.getColor before tinting the header.
         */
        public static int getBgColor(@PrimeServiceType int serviceType) {
            int resId = 0;
            switch (serviceType) {
                case TYPE_CLOUD_STORAGE:
                    resId = R.color.color_tip_02;
                    break;
                case TYPE_ESIM_SERVICE:
                    resId = R.color.color_tip_01;
                    break;
                default:
                    break;
            }
            return resId;
        }
    }
}
