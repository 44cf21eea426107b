/*
 * Shows a list of CustomizeSmartPlugInfo items, each with a checkbox, and lets at most one be
 * chosen at a time. The choice is kept as the item's id in mSelectId, with its send id in mSendId.
 * Every bind sets each checkbox from whether the row's id equals mSelectId. Tapping the checkbox
 * or the name toggles that row. Callers read the result with getSelectId and getmSendId, or preset
 * it with setSelectAndSendId.
 */
package com.syvazo.module.settting.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvazo.model.CustomizeSmartPlugInfo;
import com.iget.m5.R;

import java.util.ArrayList;

public class CustomRemoteAdapter extends BaseAdapter {
    private Activity mActivity;
    private ArrayList<CustomizeSmartPlugInfo> list;
    /**
     * Starts as null and becomes "" when the chosen row is tapped again; getSelectId returns
     * whichever is current.
     */
    private String mSelectId;
    private String mSendId;

    public CustomRemoteAdapter(Activity activity, ArrayList<CustomizeSmartPlugInfo> data) {
        this.mActivity = activity;
        this.list = data;
    }

    @Override
    public int getCount() {
        if (list != null)
            return list.size();
        else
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
        ViewHolder holder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.custom_remote_item, null);
                holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            try {
                holder = (ViewHolder) convertView.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        holder.customRemoteName.setText(list.get(position).getName());

        // The checked state comes from mSelectId rather than from the view, so reused rows show
        // the right state.
        if (list.get(position).getId().equals(mSelectId)) {
            holder.customRemoteCheckbox.setChecked(true);
        } else {
            holder.customRemoteCheckbox.setChecked(false);
        }


        holder.customRemoteCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with item "a" chosen, tapping "a" clears both ids to "", while tapping
                // "b" stores b's id and send id. The redraw then unchecks "a".
                if (list.get(position).getId().equals(mSelectId)) {
                    mSelectId = "";
                    mSendId="";
                } else {
                    mSelectId = list.get(position).getId();
                    mSendId=list.get(position).getSendid();
                }
                // The redraw also overrides the checkbox's own toggle, so its state always follows
                // mSelectId.
                notifyDataSetChanged();
            }
        });

        // Runs the same toggle as the checkbox, so tapping the name has the same effect.
        holder.customRemoteName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(position).getId().equals(mSelectId)) {
                    mSelectId = "";
                    mSendId="";
                } else {
                    mSelectId = list.get(position).getId();
                    mSendId=list.get(position).getSendid();
                }
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    public String getSelectId() {
        return mSelectId;
    }

    public void setmSelectId(String selectId) {
        this.mSelectId = selectId;
    }

    public String getmSendId() {
        return mSendId;
    }

    public void setmSendId(String sendId) {
        this.mSendId = sendId;
    }

    static class ViewHolder {
        @BindView(R.id.custom_remote_name)
        TextView customRemoteName;
        @BindView(R.id.custom_remote_checkbox)
        CheckBox customRemoteCheckbox;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Sets both values without redrawing; call notifyDataSetChanged afterwards so visible rows
     * update.
     */
    public void setSelectAndSendId(String selectId,String sendId){
        setmSelectId(selectId);
        setmSendId(sendId);
    }
}
