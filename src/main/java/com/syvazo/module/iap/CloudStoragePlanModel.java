/*
 * Holds one purchasable plan and binds it to a selectable card. The card shows a title built from
 * the day count, the price with its currency, an optional savings badge, and a background that
 * depends on selected. The selected flag changes only through setSelected and shows up on the next
 * convert.
 */
package com.syvazo.module.iap;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.dinnet.databinding.ItemCloudStoragePlanBinding;
import com.syvazo.ui.rv.BaseBindModel;
import com.syvazo.util.Local;
import com.iget.m5.R;

public class CloudStoragePlanModel implements BaseBindModel<ItemCloudStoragePlanBinding> {
    /**
     * These are the values product_type takes.
     */
    public static final int PRODUCT_TYPE_FAMILY=0;
    public static final int PRODUCT_TYPE_SINGLE_CAMMERA=1;
    public static final int PRODUCT_TYPE_SINGLE_VIDEO_DOORBELL=2;


    @Override
    public int getLayoutID() {
        return R.layout.item_cloud_storage_plan;
    }

    @Override
    public void onDo(View v) {

    }

    private Integer days;
    private Double price;
    private Integer save;
    private String trans_currency;

    private String product_id;
    private int product_type;//product type: 0--family plan,1--single cammera plan,2--single video doorbell plan

    private boolean selected=false;

    @Override
    public void convert(BaseViewHolder helper, ItemCloudStoragePlanBinding binding) {
        Context context=binding.getRoot().getContext();
        // The #plan placeholder in the plan name is replaced by the day count.
        binding.tvTitle.setText(Local.s(context.getResources().getString(R.string.iap_plan_name)).replace("#plan",String.valueOf(getDays())));
        // Currency and price are separated by a space and shown with two decimals; for example,
        // EUR and 4.99 give EUR 4.99.
        binding.tvDiscountPrice.setText(String.format("%s %.2f", getTrans_currency(), getPrice()));
        // The badge is hidden when save is null or below 1. For example, a save of 20 shows the
        // iap_save text with #discount replaced by 20%.
        if (getSave()==null||getSave()<1){
            binding.tvDiscount.setVisibility(View.GONE);
        }else{
            binding.tvDiscount.setVisibility(View.VISIBLE);
            binding.tvDiscount.setText(Local.s(context.getString(R.string.iap_save)).replace("#discount",String.format("%d%%",getSave())));
        }
        // Both states set a background, so a recycled card never keeps the previous item's
        // highlight.
        if (selected){
            binding.clRoot.setBackgroundResource(R.drawable.shape_item_cloud_storage_plan_selected);
        }else{
            binding.clRoot.setBackgroundResource(R.drawable.shape_item_monthly_plan_unselect);
        }
    }

    public Integer getDays() {
        return days;
    }

    public void setDays(Integer days) {
        this.days = days;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public Integer getSave() {
        return save;
    }

    public void setSave(Integer save) {
        this.save = save;
    }

    public String getTrans_currency() {
        return trans_currency;
    }

    public void setTrans_currency(String trans_currency) {
        this.trans_currency = trans_currency;
    }

    public int getProduct_type() {
        return product_type;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
