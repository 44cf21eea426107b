/*
 * Sectioned list adapter for recorded events, in which each section is a bucket and each row is
 * one RecordData. A row with a file shows the event text, its date and time, and a seen or unseen
 * icon. A row without a file shows the empty-record text and hides the time fields. The map is
 * keyed by section index and can be swapped with setList. Header titles are chosen by section
 * number, from 0 to 5.
 */
package com.syvazo.module.settting.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvazo.model.RecordData;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.SectionedBaseAdapter;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class RecordItem extends SectionedBaseAdapter {
    private Activity mActivity;
    private HashMap<Integer, ArrayList<RecordData>> list;
    /**
     * Two alternating row backgrounds, chosen by position % 2. Position counts within a section,
     * so row 0 of every section uses the first colour and row 1 uses the second.
     */
    private int[] backgroundColor = new int[]{
            R.color.colorMainFragmentListViewItemBG_1,
            R.color.colorMainFragmentListViewItemBG_2
    };

    public RecordItem(Activity mActivity, HashMap<Integer, ArrayList<RecordData>> list) {
        this.mActivity = mActivity;
        this.list = list;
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
        return list.size();
    }

    @Override
    public int getCountForSection(int section) {
        // A null map gives zero rows. Otherwise the key equal to section must exist in the map.
        if (list == null) return 0;
        return list.get(section).size();
    }

    public HashMap<Integer, ArrayList<RecordData>> getList() {
        return list;
    }

    /**
     * Replaces only the reference. No refresh is triggered here.
     */
    public void setList(HashMap<Integer, ArrayList<RecordData>> list) {
        this.list = list;
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        ViewHolder itemHolder = null;
        // A recycled row keeps the holder stored in its tag, so each view's text, visibility and
        // icon is set again below for both row kinds.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.record_item,
                    null);
            itemHolder = new ViewHolder(convertView);
            convertView.setTag(itemHolder);
        } else {
            try {
                itemHolder = (ViewHolder) convertView.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A null file marks a placeholder row. Only rows with a file get the alternating
        // background, the formatted time and the seen state.
        if (list.get(section).get(position).getFile() != null) {
            itemHolder.itemBackground.setBackgroundColor(mActivity.getResources().getColor(backgroundColor[position % backgroundColor.length]));
            itemHolder.recordItemText.setText(Local
                    .s(mActivity.getResources().getString(
                            R.string.record_motionhint)));
            // The long time is boxed and passed to DateFormat.format(Object), which reads a Number
            // as epoch milliseconds. Both patterns use the default locale and time zone, so the
            // same record shows one date as yyyy-MM-dd and its time as HH:mm:ss.
            long time = list.get(section).get(position).getTime();
            SimpleDateFormat myFmt = new SimpleDateFormat("HH:mm:ss");
            SimpleDateFormat myTime = new SimpleDateFormat("yyyy-MM-dd");
            itemHolder.recordDay.setText(myTime.format(time));
            itemHolder.recordTime.setText(myFmt.format(time));

            // Visibility is restored explicitly, because a recycled view may come from a
            // placeholder row where these views were set to GONE.
            itemHolder.recordTime.setVisibility(View.VISIBLE);
            itemHolder.recordDay.setVisibility(View.VISIBLE);
            itemHolder.recordNor.setVisibility(View.VISIBLE);
            // When isClick is false, the row gets the unseen icon and a blue time at full opacity.
            // When it is true, the row gets the seen icon and a white time at 0.6 alpha.
            if (!list.get(section).get(position).isClick()) {
                itemHolder.recordIcon.setImageResource(R.drawable.icon_ipc_video_list_unseen);
                itemHolder.recordTime.setTextColor(mActivity.getResources().getColor(R.color.text_blue_1));
                itemHolder.recordTime.setAlpha(1.0f);
            } else {
                itemHolder.recordIcon.setImageResource(R.drawable.icon_ipc_video_list_seen);
                itemHolder.recordTime.setTextColor(mActivity.getResources().getColor(R.color.white));
                itemHolder.recordTime.setAlpha(0.6f);
            }
        } else {
            itemHolder.recordItemText.setText(Local
                    .s(mActivity.getResources().getString(
                            R.string.record_empty)));
            itemHolder.recordTime.setVisibility(View.GONE);
            itemHolder.recordDay.setVisibility(View.GONE);
            itemHolder.recordNor.setVisibility(View.GONE);
            itemHolder.recordIcon.setImageResource(R.drawable.icon_ipc_video_list_norecord);
        }
        return convertView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        HeaderViewHolder mHolder = null;

        if (convertView == null) {
            mHolder = new HeaderViewHolder();
            LayoutInflater mInflater = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(
                    R.layout.record_item_header, null);
            mHolder.header = (LocalTextView) convertView
                    .findViewById(R.id.record_header);

            convertView.setTag(mHolder);
        } else {
            try {
                mHolder = (HeaderViewHolder) convertView.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Sections 0 to 5 take the record_one_hour, record_three_hour, record_six_hour,
        // record_one_day, record_three_day and record_more strings, in that order. Any other
        // section leaves the text unchanged, which on a recycled header is the title it showed
        // before.
        if (section == 0) {
            mHolder.header.setLocalText(mActivity.getResources().getString(R.string.record_one_hour));
        } else if (section == 1) {
            mHolder.header.setLocalText(mActivity.getResources().getString(R.string.record_three_hour));
        } else if (section == 2) {
            mHolder.header.setLocalText(mActivity.getResources().getString(R.string.record_six_hour));
        } else if (section == 3) {
            mHolder.header.setLocalText(mActivity.getResources().getString(R.string.record_one_day));
        } else if (section == 4) {
            mHolder.header.setLocalText(mActivity.getResources().getString(R.string.record_three_day));
        } else if (section == 5) {
            mHolder.header.setLocalText(mActivity.getResources().getString(R.string.record_more));
        }

        return convertView;
    }

    static class HeaderViewHolder {
        LocalTextView header;
    }

    /**
     * Bound through RecordItem$ViewHolder_ViewBinding; every listed id must exist in the
     * record_item layout.
     */
    static class ViewHolder {
        @BindView(R.id.record_item_background)
        RelativeLayout itemBackground;
        @BindView(R.id.record_item_text)
        TextView recordItemText;
        @BindView(R.id.record_icon)
        ImageView recordIcon;
        @BindView(R.id.record_nor)
        ImageView recordNor;
        @BindView(R.id.record_time)
        TextView recordTime;
        @BindView(R.id.record_day)
        TextView recordDay;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
