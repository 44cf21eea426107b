/*
 * Deprecated list item for one monthly subscription plan, drawn with the item_monthly_plan layout.
 * The plan data comes from PlanModel: name, discount, price, original price, currency, vip level,
 * selected and remainder. convert fills in the title, an optional discount badge, and the current
 * price next to a struck-through original price, each followed by a localised "/month" label. Only
 * when the item is selected does it show a description block and switch to the selected
 * background. That block holds a recommendation text chosen by vip level and a detail line in
 * which the remainder count is coloured and enlarged.
 */
package com.syvazo.module.iap;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.dinnet.databinding.ItemMonthlyPlanBinding;
import com.syvazo.util.DensityUtils;
import com.syvazo.util.Local;
import com.iget.m5.R;

@Deprecated
public class MonthlyPlanModel extends PlanModel<ItemMonthlyPlanBinding> {


    @Override
    public int getLayoutID() {
        return R.layout.item_monthly_plan;
    }


    @Override
    public void onDo(View v) {

    }

    @Override
    public void convert(BaseViewHolder holder, ItemMonthlyPlanBinding binding) {
        Context mContext = binding.getRoot().getContext();
        // Strike-through is added to the existing paint flags.
        binding.tvOriginPrice.getPaint().setFlags(binding.tvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // ORing the flag is idempotent, so rebinding a recycled view does not stack anything.
        binding.tvOriginPriceInterval.getPaint().setFlags(binding.tvOriginPriceInterval.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        binding.tvTitle.setText(getPlanName());
        // A discount of 1 or more shows the badge: for 20, "#discount" becomes "20%", since %%
        // prints a literal percent sign. A discount of 0 hides the badge.
        if (getDiscount() >= 1) {
            binding.tvDiscount.setVisibility(View.VISIBLE);
            binding.tvDiscount.setText(Local.s(mContext.getString(R.string.ipc_subscription_discount)).replace("#discount", String.format("%d%%", getDiscount())));
        } else {
            binding.tvDiscount.setVisibility(View.GONE);
        }

        // Gives the currency followed by two decimals, e.g. "$" and 4.5 give "$4.50". No Locale is
        // passed, so the decimal separator follows the device's default locale.
        binding.tvDiscountPrice.setText(String.format("%s%.2f", getTrans_currency(), getPrice()));
        binding.tvDiscountPriceInterval.setText(String.format("/%s", Local.s(mContext.getString(R.string.ipc_subscription_month))));
        binding.tvOriginPrice.setText(String.format("%s%.2f", getTrans_currency(), getOriginal_price()));
        binding.tvOriginPriceInterval.setText(String.format("/%s", Local.s(mContext.getString(R.string.ipc_subscription_month))));

        if (selected) {
            binding.llDes.setVisibility(View.VISIBLE);
            binding.clRoot.setBackgroundResource(R.drawable.shape_item_monthly_plan_selected);
            binding.tvRecomendDes.setLocalText(mContext.getString(getRecommandDes(getVip())));
            // The detail template must contain "#totals". The highlight is placed at the first
            // occurrence of the remainder digits, so if they are missing, indexOf returns -1 and
            // setSpan throws.
            String mSP = String.valueOf(remainder);
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.ipc_subscription_current_plan_remain_count_text));
            ForegroundColorSpan whiteSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white));
            SpannableString ss = new SpannableString(Local.s(mContext.getString(R.string.ipc_subscription_plan_detail)).replace("#totals", mSP));
            String allSpanStr = ss.toString();
            int totalStartIndex = allSpanStr.indexOf(mSP);
            // For example, "Total #totals left" with remainder 3 gives "Total 3 left". Range 6 to
            // 7 is coloured and set to 16sp, text after index 7 turns white, and "Total " keeps
            // the view's own colour.
            int totalEndIndex = totalStartIndex + mSP.length();

            ss.setSpan(blueSpan, totalStartIndex, totalEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 16.0F)), totalStartIndex, totalEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(whiteSpan, totalEndIndex, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvPlanTotalAlert.setText(ss);
        } else {
            binding.llDes.setVisibility(View.GONE);
            binding.clRoot.setBackgroundResource(R.drawable.shape_item_monthly_plan_unselect);
        }

    }

    /**
     * Known vip levels, each with its own recommendation string.
     */
    public static final int PLAN_V1 = 1, PLAN_V2 = 2, PLAN_V3 = 3, PLAN_V4 = 4;

    /**
     * Any vip value outside 1 to 4, for example 0 or 5, falls back to the v1 description.
     */
    private int getRecommandDes(int vip) {
        if (vip == PLAN_V1) {
            return R.string.ipc_subscription_monthly_plan_des_v1;
        } else if (vip == PLAN_V2) {
            return R.string.ipc_subscription_monthly_plan_des_v2;
        } else if (vip == PLAN_V3) {
            return R.string.ipc_subscription_monthly_plan_des_v3;
        } else if (vip == PLAN_V4) {
            return R.string.ipc_subscription_monthly_plan_des_v4;
        }
        return R.string.ipc_subscription_monthly_plan_des_v1;
    }
}
