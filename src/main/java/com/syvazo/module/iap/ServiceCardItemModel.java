/*
 * Binds one cloud-service card to the item_service_card layout and works out its status text and
 * color from the state held in ServiceCardBean. convert() fills the views from
 * getServiceDateText() and getServiceDateTextColor(), which test the trial, expired, pending and
 * normal states in a fixed order. The static checks scan the product schedules kept by the
 * CloudStorageServiceHelper singleton for a pending entry.
 */
package com.syvazo.module.iap;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.dinnet.databinding.ItemServiceCardBinding;
import com.syvazo.ui.rv.BaseBindModel;
import com.syvazo.util.Local;
import com.iget.m5.R;

public class ServiceCardItemModel extends ServiceCardBean implements BaseBindModel<ItemServiceCardBinding> {

    /**
     * Read only in convert(), so a change takes effect on the next bind.
     */
    private boolean showMore = false;

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    /** A schedule of the device (any device for "") that waits for the user's cancellation to take effect. */
    public static boolean isCurrentUserHaveCancelRequest(String deviceId) {
        return hasPendingSchedule(deviceId);
    }

    /** A schedule of the device (any device for "") that waits for the user's upgrade to take effect. */
    public static boolean isCurrentUserHaveUpgradeRequest(String deviceId) {
        return hasPendingSchedule(deviceId);
    }

    /**
     * deviceId must be non-null. A schedule whose status is null counts as not pending, because
     * equals() on the boxed constant returns false instead of unboxing.
     */
    private static boolean hasPendingSchedule(String deviceId) {
        for (ServiceCardItemModel schedule : CloudStorageServiceHelper.getInstance().getProductSchedules()) {
            if (Integer.valueOf(STATUS_PENDING).equals(schedule.getStatus())
                    && (deviceId.isEmpty() || deviceId.equals(schedule.getPid()))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_service_card;
    }

    @Override
    public void onDo(View v) {
        // Hides the clicked view but leaves showMore unchanged, so a later convert() shows it
        // again while showMore is still true.
        if (v.getId() == R.id.ll_more) {
            v.setVisibility(View.GONE);
        }
    }

    @Override
    public void convert(BaseViewHolder holder, ItemServiceCardBinding binding) {
        Context context = binding.getRoot().getContext();
        binding.llMore.setVisibility(showMore ? View.VISIBLE : View.GONE);

        binding.tvName.setVisibility(View.VISIBLE);

        binding.tvName.setLocalText(isFamilyService() ? context.getString(R.string.family_service) : getName());

        binding.tvDes.setText(getServiceDateText(context));
        binding.tvDes.setTextColor(getServiceDateTextColor(context));
        binding.ivExpired.setVisibility(isExpired() ? View.VISIBLE : View.GONE);

    }

    public String getServiceDateText(Context context) {
        String result;
        // Trial is tested before expired, so a trial card always shows its until-date even when
        // isExpired() is also true.
        if (isFrial()) {
            result = Local.s(context.getString(R.string.free_trial_until)) + " " + getFormatExpiredDate();
        } else if (isExpired()) {

            result = Local.s(context.getString(R.string.expired));
        } else if (isPending()) {
            // The placeholder is replaced by the service length; for example, a length of 30 turns
            // "#lenthOfService" into "30".
            result = Local.s(context.getString(R.string.iap_service_pending)).replace("#lenthOfService", String.valueOf(getServiceLenth()));
        } else {
            result = Local.s(context.getString(R.string.iap_expiration_date)) + " " + getFormatExpiredDate();
        }
        return result;
    }

    public int getServiceDateTextColor(Context context) {
        int color;
        if (isExpired()) {
            color = ContextCompat.getColor(context, R.color.color_tip_01);
        } else if (isNormal() || isFrial()) {
            // A short remaining service gets the warning color: 14 selects color_tip_01, while 15
            // and above select color_white_02. Pending and any other state always get
            // color_white_02.
            if (getServiceLenth() < 15) {
                color = ContextCompat.getColor(context, R.color.color_tip_01);

            } else {
                color = ContextCompat.getColor(context, R.color.color_white_02);
            }
        } else {
            color = ContextCompat.getColor(context, R.color.color_white_02);
        }

        return color;
    }

}
