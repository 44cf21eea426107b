/*
 * A base list-row model for device-setting entries. It holds a label, an optional icon resource, a
 * count and two loading flags, and convert binds them onto the shared plug row layout each time
 * the row is bound. The setters only change fields, so the row shows new values on its next bind.
 * Subclasses supply click handling through onDo, and may call this convert with their own layout
 * binding.
 */
package com.syvazo.module.settting.ui.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.rv.BindModel;
import com.syvazo.util.DensityUtils;
import com.iget.m5.R;

public abstract class BaseDeviceSettingPlugModel<V extends ViewDataBinding> extends BindModel<V> {

    protected BaseFragment baseFragment;
    private String name;
    private int iconRes;
    private int plugCount;
    private boolean haveLoading, isLoading;
    /**
     * When true, convert recolors the label and swaps the row's trailing image. The six-argument
     * constructor leaves it false.
     */
    private boolean customize = false;

    public BaseDeviceSettingPlugModel(BaseFragment baseFragment, String name, int iconRes, int plugCount, boolean haveLoading, boolean isLoading) {
        super(baseFragment.getContext());
        this.baseFragment = baseFragment;
        this.name = name;
        this.iconRes = iconRes;
        this.plugCount = plugCount;
        this.haveLoading = haveLoading;
        this.isLoading = isLoading;
    }

    public BaseDeviceSettingPlugModel(BaseFragment baseFragment, String name, int iconRes, int plugCount, boolean haveLoading, boolean isLoading, boolean customize) {
        super(baseFragment.getContext());
        this.baseFragment = baseFragment;
        this.name = name;
        this.iconRes = iconRes;
        this.plugCount = plugCount;
        this.haveLoading = haveLoading;
        this.isLoading = isLoading;
        this.customize = customize;
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_device_setting_plug;
    }

    @Override
    public void convert(BaseViewHolder holder, V v) {
        try {

            View view = v.getRoot();
            ((LocalTextView) view.findViewById(R.id.device_management_plug_name)).setLocalText(getName());
            // An iconRes of -1 means no icon. The drawables are then cleared, which also removes
            // an icon left on a reused view by an earlier bind. Otherwise the icon sits left of
            // the label with 15dp padding.
            if (getIconRes() != -1) {
                ((LocalTextView) view.findViewById(R.id.device_management_plug_name)).setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
                ((LocalTextView) view.findViewById(R.id.device_management_plug_name)).setCompoundDrawablePadding(DensityUtils.dp2px(baseFragment.getContext(), 15f));
            } else {
                ((LocalTextView) view.findViewById(R.id.device_management_plug_name)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            if (customize) {
                ((LocalTextView) view.findViewById(R.id.device_management_plug_name)).setTextColor(baseFragment.getResources().getColor(R.color.colorReset));
                ((ImageView) view.findViewById(R.id.device_management_smart_nor)).setImageResource(R.drawable.btn_define_setting_cell_pink);
            }
            TextView tvPlugCount = (TextView) view.findViewById(R.id.device_management_plug_number);
            // The spinner shows only when the row supports loading and is currently loading, and
            // the count is then hidden. Otherwise the count shows only when it is positive. For
            // example, 3 shows "3", while 0 or -1 hides the label.
            if (haveLoading && isLoading) {
                view.findViewById(R.id.pb_state_loading).setVisibility(View.VISIBLE);
                tvPlugCount.setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.pb_state_loading).setVisibility(View.GONE);
                if (getPlugCount() > 0) {
                    tvPlugCount.setVisibility(View.VISIBLE);
                    tvPlugCount.setText(String.valueOf(getPlugCount()));
                } else {
                    tvPlugCount.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getPlugCount() {
        return plugCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setPlugCount(int plugCount) {
        this.plugCount = plugCount;
    }

    public boolean isHaveLoading() {
        return haveLoading;
    }

    public void setHaveLoading(boolean haveLoading) {
        this.haveLoading = haveLoading;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }
}
