/*
 * Supplies rows for a list of recorded clips. getCount follows the current data list. getView
 * inflates the row layout only when no recycled view is given, keeps the bound ViewHolder in the
 * view's tag, and fills the time text with the record's display name. Read state sets the styling:
 * unread rows show the unread marker in full opacity and the accent color, while read rows hide
 * the marker and dim the white text.
 */
package com.syvazo.dscam.sdrecord;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvazo.dscam.sdrecord.model.DsCamRecordModel;
import com.iget.m5.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class DsCamVideoListAdapter extends BaseAdapter {
    /**
     * Used to inflate rows and to read colors.
     */
    private Activity mActivity;
    private List<DsCamRecordModel> mData;
    private final SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public DsCamVideoListAdapter(Activity context, List<DsCamRecordModel> data) {
        this.mActivity = context;
        this.mData = data;
    }

    public List<DsCamRecordModel> getData() {
        return mData;
    }

    /**
     * Only swaps the reference. No notifyDataSetChanged is called here, so the list redraws only
     * when something else triggers it.
     */
    public void setData(List<DsCamRecordModel> data) {
        this.mData = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row stores its holder as the tag, so recycled rows reuse it instead of looking up
        // their views again.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.ipc_sos_record_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            try {
                holder = (ViewHolder) convertView.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Assumes position is below getCount.
        final DsCamRecordModel camVideoData = mData.get(position);

        // The name view is hidden on every bind, so the time view shows the display name on its
        // own.
        holder.ipcSosRecordName.setVisibility(View.GONE);
        holder.ipcSosRecordTime.setText(camVideoData.getDisplayName());

        // Both branches set every style because a recycled row still has the previous item's
        // state.
        if (camVideoData.isReadBefore()) {
            holder.ipcSosRecordUnread.setVisibility(View.INVISIBLE);
            holder.ipcSosRecordTime.setAlpha(0.8f);
            holder.ipcSosRecordTime.setTextColor(mActivity.getResources().getColor(R.color.white));
        } else {
            holder.ipcSosRecordUnread.setVisibility(View.VISIBLE);
            holder.ipcSosRecordTime.setAlpha(1f);
            holder.ipcSosRecordTime.setTextColor(mActivity.getResources().getColor(R.color.colorRoundBtn_1));
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.ipc_sos_record_icon)
        ImageView ipcSosRecordIcon;
        @BindView(R.id.iv_zoom_out)
        ImageView ivZoomOut;
        @BindView(R.id.ipc_sos_record_time)
        TextView ipcSosRecordTime;
        @BindView(R.id.ipc_sos_record_name)
        TextView ipcSosRecordName;
        @BindView(R.id.ipc_sos_record_name_layout)
        RelativeLayout ipcSosRecordNameLayout;
        @BindView(R.id.ipc_sos_record_unread)
        ImageView ipcSosRecordUnread;
        @BindView(R.id.ipc_sos_record_nor)
        ImageView ipcSosRecordNor;
        @BindView(R.id.contact_list_background)
        RelativeLayout contactListBackground;

        /**
         * The icon and zoom button are hidden once at creation and getView never shows them, so
         * they stay hidden on recycled rows too.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            ipcSosRecordIcon.setVisibility(View.GONE);
            ivZoomOut.setVisibility(View.GONE);
        }
    }

}
