/*
 * Shows a single-section list of data points in which each entry is either a year header (value
 * "0000") or a month row with its value. The section count is fixed at 1 and the section header
 * view is hidden, so getItemView alone decides what each row shows. Every row uses one layout that
 * holds both parts, and getItemView toggles their visibility. It also shapes each row's divider
 * from the entry that follows it. A listener set through setOnClickMonthElectricListener receives
 * year, month and value when a month row is tapped.
 */
package com.syvazo.module.settting.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.SectionedBaseAdapter;
import com.syvazo.util.DDDateUtil;
import com.syvazo.util.DensityUtils;
import com.syvazo.util.Local;
import com.iget.m5.R;
import com.tuya.smart.android.device.bean.DataPointBean;

import java.util.ArrayList;

public class TuyaElectricItem extends SectionedBaseAdapter {

    private Activity mActivity;

    /**
     * The caller's list is stored without copying. The divider logic looks at the next entry, so
     * the order of headers and months matters.
     */
    private ArrayList<DataPointBean> mData;
    private OnClickMonthElectricListener onClickMonthElectricListener;

    public TuyaElectricItem(Activity context, ArrayList<DataPointBean> mData) {
        mActivity = context;
        this.mData = mData;
    }

    @Override
    public Object getItem(int section, int position) {
        return null;
    }

    @Override
    public long getItemId(int section, int position) {
        return 0;
    }

    @Override
    public int getSectionCount() {
        return 1;
    }

    @Override
    public int getCountForSection(int section) {
        // A null list counts as empty, so the section has no rows.
        if (mData == null) {
            return 0;
        } else {
            return mData.size();
        }
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        // Positions past the end of mData return the recycled view unchanged, and that view is
        // null when nothing was recycled.
        if (mData.size() <= position) {
            return convertView;
        }

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.tuya_electric_item_header, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A value of "0000" makes this a year header. The header strip is shown, and the month
        // part is hidden but keeps its space. The click listener is removed so that a recycled
        // month row stops reporting taps.
        if (mData.get(position).getValue().equals("0000")) {
            holder.llHeader.setVisibility(View.VISIBLE);
            holder.rlitem.setVisibility(View.INVISIBLE);
            holder.myDeviceItemHeader.setLocalText(getTranslatedYear(mData.get(position).getYear()));
            convertView.setOnClickListener(null);
        } else {
            holder.llHeader.setVisibility(View.INVISIBLE);
            holder.rlitem.setVisibility(View.VISIBLE);
            if (mData.get(position).getValue() != null) {
                holder.valuse.setLocalText(mData.get(position).getValue());
                holder.month.setLocalText(getTranslatedMonth(mData.get(position).getMonth()));
            }
            // The line is made visible first because a recycled row may have been hidden by the
            // rule below.
            holder.line.setVisibility(View.VISIBLE);
            // Traced for the entries [header, A, B, header, C]: C is last, so its line gets zero
            // left margin. B comes before a header, so its line is hidden. A gets an 18 dp left
            // inset.
            if (mData.size() - position == 1) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.line.getLayoutParams();
                lp.setMargins(0, 0, 0, 0);
                holder.line.setLayoutParams(lp);
            } else if (mData.size() - (position + 1) >= 1 && mData.get(position + 1).getValue().equals("0000")) {
                holder.line.setVisibility(View.INVISIBLE);
            } else {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.line.getLayoutParams();
                lp.setMargins(DensityUtils.dp2px(mActivity, 18), 0, 0, 0);
                holder.line.setLayoutParams(lp);
            }
            
            if(onClickMonthElectricListener != null) {
                convertView.setOnClickListener(v -> onClickMonthElectricListener.onClick(mData.get(position).getYear(),mData.get(position).getMonth(),mData.get(position).getValue()));
            }

        }
        return convertView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        // Inflated once and set GONE, so the one section shows no header; year headings come from
        // "0000" rows instead.
        if (convertView == null) {
            LayoutInflater inflator = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflator.inflate(R.layout.tuya_electric_item_empty_header, null);
            convertView.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.month)
        LocalTextView month;
        @BindView(R.id.valuse)
        LocalTextView valuse;
        @BindView(R.id.line)
        LinearLayout line;
        @BindView(R.id.llHeader)
        LinearLayout llHeader;
        @BindView(R.id.my_device_item_header)
        LocalTextView myDeviceItemHeader;
        @BindView(R.id.rlItem)
        RelativeLayout rlitem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class HeaderViewHolder {
        @BindView(R.id.my_device_item_header)
        LocalTextView myDeviceItemHeader;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    
    public void setOnClickMonthElectricListener(OnClickMonthElectricListener onClickMonthElectricListener){
        this.onClickMonthElectricListener = onClickMonthElectricListener;
    }

    public interface OnClickMonthElectricListener {
        void onClick(String year,String month,String value);
    }

    private String getTranslatedMonth(String month) {
        return DDDateUtil.getMonthName(month);
    }

    private String getTranslatedYear(String year) {
        // Fetches the tuya_year string, passes it through Local.s, then replaces the "#year"
        // placeholder. For year Y, "#year" becomes Y in the returned text.
        String translatedYearFormat = Local.s(mActivity.getResources().getString(R.string.tuya_year));
        return translatedYearFormat.replace("#year", year);
    }
}
