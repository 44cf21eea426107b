/*
 * Shows door-bell records as rows with a snapshot image, a bell name and a formatted time. Each
 * record's image key is turned into a loadable URL through a key-to-URL store. A stored URL is
 * reused; a missing one is signed with a deadline, stored and loaded. A failed load replaces the
 * stored URL, so the next bind gets a new one. The record list is shared with the caller through
 * getData and setData.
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

import com.syvazo.http.DDSecretUtil;
import com.syvazo.model.DoorBell;
import com.syvazo.util.DBUtil;
import com.iget.m5.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class DoorBellAdapter extends BaseAdapter {
    private Activity mActivity;
    private ArrayList<DoorBell.ResultBean> mData;
    /**
     * Uses a minute-precision pattern, formatted in the default locale and time zone.
     */
    private SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public ArrayList<DoorBell.ResultBean> getData() {
        return mData;
    }

    /**
     * Replaces the list without notifying the view, so rows keep their old content until
     * notifyDataSetChanged runs.
     */
    public void setData(ArrayList<DoorBell.ResultBean> mData) {
        this.mData = mData;
    }

    public DoorBellAdapter(Activity activity, ArrayList<DoorBell.ResultBean> data) {
        mActivity = activity;
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so no row is requested.
        if (mData != null)
            return mData.size();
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
        ViewHolder itemHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(
                    R.layout.door_bell_item, null);
            itemHolder = new ViewHolder(convertView);
            convertView.setTag(itemHolder);
        } else {
            try {
                itemHolder = (ViewHolder) convertView.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(mData.get(position).getImg())) {
            // A key already in the store is loaded from its stored URL. This path makes no new
            // signature, so an expired URL is replaced only through the failure callback below.
            if(DBUtil.Exists(mData.get(position).getImg())){
                ImageLoader.getInstance().displayImage(DBUtil.Str(mData.get(position).getImg()), itemHolder.doorBellItemIcon, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // The cached signed URL may have expired; store a fresh one for the next load
                        String realUrl = DDSecretUtil.privateDownloadUrlWithDeadline("http://doorbell-images.example/" + mData.get(position).getImg());
                        // Nothing reloads the image now; the row shows the new URL only when it is
                        // bound again. position is read when the callback fires, so it refers to
                        // whatever record sits at that index at that time.
                        DBUtil.Put(mData.get(position).getImg(),realUrl);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
            }else{
                // On the first sight of a key, the code signs a URL, stores it under the key so
                // later binds reuse it, and then loads it.
                String realUrl = DDSecretUtil.privateDownloadUrlWithDeadline("http://doorbell-images.example/" + mData.get(position).getImg());
                DBUtil.Put(mData.get(position).getImg(),realUrl);
                ImageLoader.getInstance().displayImage(realUrl, itemHolder.doorBellItemIcon);
            }
        } else {
            // Cancelling matters for recycled rows. Otherwise a load still running for the row's
            // previous record could land its image after the icon is cleared.
            ImageLoader.getInstance().cancelDisplayTask(itemHolder.doorBellItemIcon);
            itemHolder.doorBellItemIcon.setImageDrawable(null);
        }
        itemHolder.doorBellItemName.setText(mData.get(position).getDoorbellname());
        // The record time is divided by one million, and the formatter treats the quotient as
        // epoch milliseconds. For example, a recordtime of 1,600,000,000,000,000,000 becomes
        // 1,600,000,000,000 ms.
        itemHolder.doorBellItemTime.setText(myFmt.format(mData.get(position).getRecordtime() / 1000000L));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.door_bell_item_icon)
        ImageView doorBellItemIcon;
        @BindView(R.id.door_bell_item_time)
        TextView doorBellItemTime;
        @BindView(R.id.door_bell_item_name)
        TextView doorBellItemName;
        @BindView(R.id.door_bell_item_name_layout)
        RelativeLayout doorBellItemNameLayout;
        @BindView(R.id.door_bell_item_nor)
        ImageView doorBellItemNor;
        @BindView(R.id.contact_list_background)
        RelativeLayout contactListBackground;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
