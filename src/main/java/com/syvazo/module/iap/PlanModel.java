package com.syvazo.module.iap;

import androidx.databinding.ViewDataBinding;

import com.syvazo.ui.rv.BaseBindModel;

/**
 * A plan the cloud offers for an IPC alert service (a monthly subscription or an addition pack),
 * as the plan list answers it; selected is the list's own choice.
 */
public abstract class PlanModel<V extends ViewDataBinding> implements BaseBindModel<V> {

    private String product_id;
    private String planName;
    private double price;
    private double original_price;
    private int discount;
    private String trans_currency;
    private int vip;
    /** alerts left in the plan */
    protected int remainder;
    protected transient boolean selected;

    public String getProduct_id() {
        return product_id;
    }

    public String getPlanName() {
        return planName;
    }

    public double getPrice() {
        return price;
    }

    public double getOriginal_price() {
        return original_price;
    }

    public int getDiscount() {
        return discount;
    }

    public String getTrans_currency() {
        return trans_currency;
    }

    public int getVip() {
        return vip;
    }

    public int getRemainder() {
        return remainder;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
