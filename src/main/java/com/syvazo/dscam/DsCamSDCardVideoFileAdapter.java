/*
 * Adapts a list of motion-detection record beans to ListView rows, each showing a cover thumbnail,
 * the record time and a read or unread marker. Rows are reused through the ViewHolder stored as
 * the view tag. DBUtil serves as a small key store: cover URLs are recorded under themselves so
 * that later binds load through the stored value, and a record id that is present marks the record
 * as read. Tapping a thumbnail opens the cover in a photo view fragment on the hosting activity,
 * which therefore has to be a MainActivity.
 */
package com.syvazo.dscam;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.settting.ui.PhotoViewFragment;
import com.syvazo.module_home.bean.IPCMotionDetectionRecordResponse;
import com.syvazo.util.DBUtil;
import com.iget.m5.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.List;

public class DsCamSDCardVideoFileAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<IPCMotionDetectionRecordResponse.RecordBean> mData;
    /**
     * Minute-precision pattern for the row time; one formatter is shared by every row of this
     * adapter.
     */
    private SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public DsCamSDCardVideoFileAdapter(Activity activity, List<IPCMotionDetectionRecordResponse.RecordBean> mData) {
        mActivity = activity;
        this.mData = mData;
    }

    public List<IPCMotionDetectionRecordResponse.RecordBean> getData() {
        return mData;
    }

    /**
     * Only swaps the list reference; the caller has to call notifyDataSetChanged for the list to
     * redraw.
     */
    public void setData(List<IPCMotionDetectionRecordResponse.RecordBean> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        if (mData != null) {
            return mData.size();
        } else {
            return 0;
        }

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
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        DsCamSDCardVideoFileAdapter.ViewHolder mHolder = null;
        if (convertView == null) {
            // A new row gets a holder once and stores it as its tag, so recycled rows skip the
            // view lookups.
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.ipc_sos_record_list_item, null);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            try {
                mHolder = (ViewHolder) convertView.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reset before binding so that a recycled row does not show the previous record's image
        // while the new one loads; the name label is always hidden.
        mHolder.ipcSosRecordIcon.setImageResource(-1);
        mHolder.ipcSosRecordName.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mData.get(position).getCover())) {
            // If the cover key is already in DBUtil, the stored value is what gets loaded; a
            // failed load writes the cover back under its own key.
            if (DBUtil.Exists(mData.get(position).getCover())) {
                ImageLoader.getInstance().displayImage(DBUtil.Str(mData.get(position).getCover()), mHolder.ipcSosRecordIcon,
                        new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String s, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) {
                                DBUtil.Put(mData.get(position).getCover(), mData.get(position).getCover());
                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {

                            }

                            @Override
                            public void onLoadingCancelled(String s, View view) {

                            }
                        });
            } else {
                // On the first sighting of a cover, it is stored under its own key and then loaded
                // straight from the bean.
                DBUtil.Put(mData.get(position).getCover(), mData.get(position).getCover());
                ImageLoader.getInstance().displayImage(mData.get(position).getCover(), mHolder.ipcSosRecordIcon);
            }
        }

        // The record time is divided by 1,000,000 and then formatted as milliseconds, so a value
        // of 1,600,000,000,000,000,000 becomes 1,600,000,000,000 ms.
        mHolder.ipcSosRecordTime.setText(myFmt.format(mData.get(position).getRecordtime() / 1000000));
        mHolder.ipcSosRecordName.setText(mData.get(position).getIpcname());
        // A record id present in DBUtil marks the record as seen: the unread badge is hidden and
        // the time is dimmed in white. Otherwise the badge shows and the time is drawn at full
        // opacity in colorRoundBtn_1.
        if (DBUtil.Exists(mData.get(position).getId())) {
            mHolder.ipcSosRecordUnread.setVisibility(View.INVISIBLE);
            mHolder.ipcSosRecordTime.setAlpha(0.8f);
            mHolder.ipcSosRecordTime.setTextColor(mActivity.getResources().getColor(R.color.white));
        } else {
            mHolder.ipcSosRecordUnread.setVisibility(View.VISIBLE);
            mHolder.ipcSosRecordTime.setAlpha(1.0f);
            mHolder.ipcSosRecordTime.setTextColor(mActivity.getResources().getColor(R.color.colorRoundBtn_1));
        }
        // The listener is replaced on every bind and captures position, so a recycled row opens
        // the cover of the record it now shows.
        mHolder.ipcSosRecordIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) mActivity).addCommonFragment(PhotoViewFragment.newInstance(mData.get(position).getCover()));
            }
        });
        return convertView;
    }

    /**
     * Holds the row's child views, which ButterKnife fills in from the BindView ids when the
     * holder is constructed.
     */
    static class ViewHolder {
        @BindView(R.id.ipc_sos_record_icon)
        ImageView ipcSosRecordIcon;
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
