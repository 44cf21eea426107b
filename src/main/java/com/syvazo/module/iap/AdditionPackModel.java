/*
 * Binds one supplemental-pack row of a plan list from the pricing fields it inherits from
 * PlanModel. Each time the adapter shows the row, convert fills its binding with four things: the
 * title, an optional discount badge, the sale price, and a struck-through original price. Only
 * when the inherited selected flag is set does it also fill an expanded description block, in
 * which the remaining count is highlighted. The selected state is not changed here, so it must be
 * set elsewhere before the row is rebound.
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
import com.syvazo.dinnet.databinding.ItemAdditionPackBinding;
import com.syvazo.util.DensityUtils;
import com.syvazo.util.Local;
import com.iget.m5.R;

@Deprecated
public class AdditionPackModel extends PlanModel<ItemAdditionPackBinding> {

    @Override
    public int getLayoutID() {
        return R.layout.item_addition_pack;
    }

    @Override
    public void onDo(View v) {

    }

    @Override
    public void convert(BaseViewHolder holder, ItemAdditionPackBinding binding) {

        Context context = binding.getRoot().getContext();
        // The strike-through flag is OR-ed into the existing paint flags so that other flags
        // already on the paint are kept. Both original-price views are crossed out whether or not
        // the discount badge shows.
        binding.tvOriginPrice.getPaint().setFlags(binding.tvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.tvOriginPriceInterval.getPaint().setFlags(binding.tvOriginPriceInterval.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        binding.tvTitle.setLocalText(context.getString(R.string.ipc_subscription_supplemental_pack));
        // A discount below 1 hides the badge. Otherwise the value replaces #discount with a
        // percent sign added, so a discount of 20 becomes "20%".
        if (getDiscount() >= 1) {
            binding.tvDiscount.setVisibility(View.VISIBLE);
            binding.tvDiscount.setText(Local.s(context.getString(R.string.ipc_subscription_discount)).replace("#discount", String.format("%d%%", getDiscount())));
        } else {
            binding.tvDiscount.setVisibility(View.GONE);
        }

        // The currency text is put in front of the price with no space, and the price is shown
        // with two decimals, so "$" and 9.9 give "$9.90".
        binding.tvDiscountPrice.setText(String.format("%s%.2f", this.getTrans_currency(), this.getPrice()));
        binding.tvOriginPrice.setText(String.format("%s%.2f", this.getTrans_currency(), this.getOriginal_price()));

        if (selected) {
            binding.llDes.setVisibility(View.VISIBLE);
            binding.clRoot.setBackgroundResource(R.drawable.shape_item_monthly_plan_selected);
            binding.tvPackDes.setLocalText(Local.s(context.getString(R.string.ipc_subscription_pack_detail)).replace("#plan", this.getPlanName()));

            String countStr = String.valueOf(this.remainder);

            ForegroundColorSpan foregroundColorSpanCount = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.ipc_subscription_current_plan_remain_count_text));
            ForegroundColorSpan foregroundColorSpanDes = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white));
            // #amount is replaced by the remainder as text, and the span range is then found by
            // searching for that same text. With remainder 3 in "Only 3 left", the range is 5 to
            // 6, which is coloured and set to 16sp. Everything after it is white, while text
            // before it keeps the view's own colour.
            SpannableString des = new SpannableString(Local.s(context.getString(R.string.ipc_subscription_pack_alert)).replace("#amount", countStr));
            String desStr = des.toString();
            int startIndex = desStr.indexOf(countStr);
            int endIndex = startIndex + countStr.length();
            des.setSpan(foregroundColorSpanCount, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            des.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(context, 16)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            des.setSpan(foregroundColorSpanDes, endIndex, des.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvPackTotalAlert.setText(des);


        } else {
            // Unselected rows hide the description block and switch to the unselected background,
            // because a reused row view would otherwise keep the selected look.
            binding.llDes.setVisibility(View.GONE);
            binding.clRoot.setBackgroundResource(R.drawable.shape_item_monthly_plan_unselect);
        }
    }
}
