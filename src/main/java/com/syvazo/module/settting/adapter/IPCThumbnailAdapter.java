/*
 * Shows one row per camera, with a snapshot image read from a local file and the camera's name.
 * Rows reuse recycled views through a holder kept in the view tag. Every bind sets both the image
 * and the text, so nothing from a previous row remains. The activity and the list can be swapped
 * after construction through setters.
 */
package com.syvazo.module.settting.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvazo.model.IPCData;
import com.iget.m5.R;

import java.io.File;
import java.util.ArrayList;

public class IPCThumbnailAdapter extends BaseAdapter {
    private Activity mActivity;
    private ArrayList<IPCData> mData;

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * Only rows inflated after this call use the new activity; views already created keep the one
     * they were inflated with.
     */
    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public ArrayList<IPCData> getData() {
        return mData;
    }

    /**
     * Replaces the list without notifying the view. getCount treats a null list as empty.
     */
    public void setData(ArrayList<IPCData> mData) {
        this.mData = mData;
    }


    public IPCThumbnailAdapter(Activity activity, ArrayList<IPCData> data) {
        mActivity = activity;
        mData = data;
    }

    @Override
    public int getCount() {
        if (mData == null) {
            return 0;
        }
        return mData.size();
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder itemHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(
                    R.layout.ipc_thumbnail_item, null);
            itemHolder = new ViewHolder(convertView);
            convertView.setTag(itemHolder);
        } else {
            try {
                itemHolder = (ViewHolder) convertView.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Snapshot is a local file path. A missing file or an empty path shows the camera
        // placeholder.
        if (!TextUtils.isEmpty(mData.get(position).getSnapshot())) {
            File file = new File(mData.get(position).getSnapshot());
            if (file.exists()) {
                // The file is read from its path on every bind; this adapter keeps no decoded
                // images between binds.
                itemHolder.ipcThumbnailImageview.setImageURI(Uri.fromFile(file));
            } else {
                itemHolder.ipcThumbnailImageview.setImageResource(R.drawable.icon_define_setting_camera);
            }
        } else {
            itemHolder.ipcThumbnailImageview.setImageResource(R.drawable.icon_define_setting_camera);
        }
        itemHolder.ipcThumbnailName.setText(mData.get(position).getName());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.ipc_thumbnail_imageview)
        ImageView ipcThumbnailImageview;
        @BindView(R.id.ipc_thumbnail_namw)
        TextView ipcThumbnailName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
