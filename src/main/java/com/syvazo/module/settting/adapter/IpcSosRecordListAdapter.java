/*
 * Feeds a list widget with SOS record rows, each showing a cover image, the record time, the
 * camera name and an unread marker, built in getView from a caller-supplied list of RecordBean
 * entries. Row views are inflated once and then recycled through a ViewHolder stored as the view's
 * tag. DBUtil is consulted for each row to choose the cover URL and to decide between read and
 * unread styling. Tapping the cover opens PhotoViewFragment through the hosting MainActivity.
 */
package com.syvazo.module.settting.adapter;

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

public class IpcSosRecordListAdapter extends BaseAdapter {
    /**
     * Shared by all rows; format receives getRecordtime divided by 1,000,000 and reads that
     * quotient as milliseconds since the epoch.
     */
    private SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private Activity mActivity;
    private List<IPCMotionDetectionRecordResponse.RecordBean> mData;

    public IpcSosRecordListAdapter(Activity mActivity, List<IPCMotionDetectionRecordResponse.RecordBean> mData) {
        this.mActivity = mActivity;
        this.mData = mData;
    }

    public List<IPCMotionDetectionRecordResponse.RecordBean> getData() {
        return mData;
    }

    /**
     * Only swaps the list reference; the caller must trigger the adapter's refresh for the widget
     * to redraw.
     */
    public void setData(List<IPCMotionDetectionRecordResponse.RecordBean> mData) {
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the widget requests no row views.
        if (mData != null) {
            return mData.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View currentView, ViewGroup viewGroup) {
        ViewHolder vh = null;
        // On first use the row is inflated and its holder is stored as the tag; recycled views
        // reuse that tag, so the view lookup runs once per view.
        if (currentView == null) {
            currentView = LayoutInflater.from(mActivity).inflate(R.layout.ipc_sos_record_list_item, null);
            vh = new ViewHolder(currentView);
            currentView.setTag(vh);
        } else {
            try {
                vh = (ViewHolder) currentView.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        vh.ipcSosRecordIcon.setImageResource(-1);
        // Empty or null covers skip image loading entirely. If DBUtil has an entry under the cover
        // string, the image is loaded from DBUtil.Str of it, and on failure the cover is put back
        // under itself. Otherwise the cover is first stored under itself and then loaded directly.
        if (!TextUtils.isEmpty(mData.get(position).getCover())) {
            if (DBUtil.Exists(mData.get(position).getCover())) {
                ImageLoader.getInstance().displayImage(DBUtil.Str(mData.get(position).getCover()), vh.ipcSosRecordIcon, new ImageLoadingListener() {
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
                DBUtil.Put(mData.get(position).getCover(), mData.get(position).getCover());
                ImageLoader.getInstance().displayImage(mData.get(position).getCover(), vh.ipcSosRecordIcon);
            }
        }
        // Example: a recordtime of 1,600,000,000,000,000,000 becomes 1,600,000,000,000, which the
        // pattern prints as a yyyy-MM-dd HH:mm string.
        vh.ipcSosRecordTime.setText(myFmt.format(mData.get(position).getRecordtime()/1000000));
        vh.ipcSosRecordName.setText(mData.get(position).getIpcname());
        // Rows whose event id DBUtil already holds get a hidden marker and a dimmed white time.
        // Other rows show the marker and full-opacity colorRoundBtn_1 text. Both branches set all
        // three properties because recycled views keep their previous values.
        if (DBUtil.Exists(mData.get(position).getEvent_id())) {
            vh.ipcSosRecordUnread.setVisibility(View.INVISIBLE);
            vh.ipcSosRecordTime.setAlpha(0.8f);
            vh.ipcSosRecordTime.setTextColor(mActivity.getResources().getColor(R.color.white));
        } else {
            vh.ipcSosRecordUnread.setVisibility(View.VISIBLE);
            vh.ipcSosRecordTime.setAlpha(1.0f);
            vh.ipcSosRecordTime.setTextColor(mActivity.getResources().getColor(R.color.colorRoundBtn_1));
        }

        // A fresh listener on each bind captures the current position, so a recycled view opens
        // its own row's cover. The cast requires the adapter's activity to be a MainActivity.
        vh.ipcSosRecordIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) mActivity).addCommonFragment(PhotoViewFragment.newInstance(mData.get(position).getCover()));
            }
        });
        return currentView;
    }

    /**
     * Filled by the generated binding class when ButterKnife.bind runs in the constructor.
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
            ButterKnife.bind(this,view);
        }
    }
}
