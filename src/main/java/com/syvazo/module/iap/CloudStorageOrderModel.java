/*
 * Holds one order parsed from the server list and binds it to a row. convert shows the plan length
 * in days and either a price or a free-trial or transfer badge, chosen by order_type. It also
 * shows the service label, which is the family-service text when service_type is 0 and the order's
 * name otherwise, and the purchase date. The order list screen may overwrite price and
 * trans_currency with store values before the row is bound.
 */
package com.syvazo.module.iap;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.dinnet.databinding.ItemCloudStorageOrderBinding;
import com.syvazo.ui.rv.BaseBindModel;
import com.syvazo.util.DDDateUtil;
import com.syvazo.util.DensityUtils;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.util.Date;

public class CloudStorageOrderModel implements BaseBindModel<ItemCloudStorageOrderBinding> {
    public static final int PAY_TYPE_FREE = 0;// free trial
    public static final int PAY_TYPE_NORMAL = 1;// buy by user
    public static final int PAY_TYPE_TRANSFER = 2;// transmission without payment

    private Integer service_type;// cloud storage service type: 0--family service,else--single device storage service
    /**
     * Starts at 0 and is shown as it is until something replaces it.
     */
    protected double price=0;
    private String trans_currency; // currency
    private String name;
    /**
     * Stored on a scale of 1,000,000 times milliseconds. convert divides it back, and the order
     * list uses it as the paging cursor.
     */
    private Long date; // purchase time
    private Integer days; //subscription package days
    private Integer order_type; //0-表示免费体验计划,1-表示付费的计划,2-表示转移设备而产生的计划
    private String product_id;

    @Override
    public int getLayoutID() {
        return R.layout.item_cloud_storage_order;
    }

    @Override
    public void onDo(View v) {

    }

    @Override
    public void convert(BaseViewHolder helper, ItemCloudStorageOrderBinding binding) {
        Context context = binding.getRoot().getContext();
        // The plan name string carries a #plan placeholder, which is replaced by the day count;
        // for example, 30 fills in "30".
        binding.tvName.setText(Local.s(context.getString(R.string.iap_plan_name)).replace("#plan", String.valueOf(getDays())));
        // Keep the layout's own price text colour so a recycled row can show it again.
        if (binding.tvPrice.getTag(R.layout.item_cloud_storage_order) == null) {
            binding.tvPrice.setTag(R.layout.item_cloud_storage_order, binding.tvPrice.getTextColors());
        }

        // Any order_type other than free or transfer, unknown values included, falls into the paid
        // branch and shows the price.
        switch (order_type) {
            case PAY_TYPE_NORMAL:
            default:
                // Currency and price are joined with no space and two decimals; for example, USD
                // and 2.99 give USD2.99.
                binding.tvPrice.setText(String.format("%s%.2f", getTrans_currency(), getPrice()));
                // Badge padding, background and text colour are reset because recycled rows may
                // still carry them from the free or transfer branch.
                binding.tvPrice.setPadding(0,0,0,0);
                binding.tvPrice.setBackground(null);
                binding.tvPrice.setTextColor((ColorStateList) binding.tvPrice.getTag(R.layout.item_cloud_storage_order));
                break;
            case PAY_TYPE_FREE:
                binding.tvPrice.setBackgroundResource(R.drawable.shape_bg_cloud_storage_order_free_trial);
                binding.tvPrice.setLocalText(context.getString(R.string.iap_free_trial));
                // The badge is padded 4dp left and right and 2dp top and bottom.
                binding.tvPrice.setPadding(DensityUtils.dp2px(context,4),DensityUtils.dp2px(context,2),DensityUtils.dp2px(context,4),DensityUtils.dp2px(context,2));
                break;
            case PAY_TYPE_TRANSFER:
                binding.tvPrice.setBackgroundResource(R.drawable.shape_bg_cloud_storage_order_transfer);
                binding.tvPrice.setLocalText(context.getString(R.string.iap_transfered));
                binding.tvPrice.setPadding(DensityUtils.dp2px(context,4),DensityUtils.dp2px(context,2),DensityUtils.dp2px(context,4),DensityUtils.dp2px(context,2));
                // Only the transfer badge forces white text; the paid branch restores the saved
                // colour.
                binding.tvPrice.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(context,R.color.white)));
                break;
        }
        // A service_type of 0 shows the family service label, and any other value shows the
        // order's name.
        binding.tvType.setLocalText(getService_type() == 0 ? context.getString(R.string.family_service) : getName());
        // The date is divided by 1,000,000 to get milliseconds, so 1,500,000,000 becomes 1,500 ms
        // after the epoch, then formatted as yyyy-MM-dd.
        binding.tvDate.setText(DDDateUtil.formatDate(new Date(getDate() / 1000000), "yyyy-MM-dd"));
    }

    /**
     * Returns the primitive field boxed, so the result is never null.
     */
    public Double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getTrans_currency() {
        return trans_currency;
    }

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    public void setTrans_currency(String trans_currency) {
        this.trans_currency = trans_currency;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public Integer getDays() {
        return days;
    }

    public void setDays(Integer days) {
        this.days = days;
    }

    public Integer getOrder_type() {
        return order_type;
    }

    public void setOrder_type(Integer order_type) {
        this.order_type = order_type;
    }

    public Integer getService_type() {
        return service_type;
    }

    public void setService_type(Integer service_type) {
        this.service_type = service_type;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }


}
