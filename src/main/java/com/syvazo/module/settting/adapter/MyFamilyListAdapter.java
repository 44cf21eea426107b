/*
 * Feeds a ListView from a list of FamilyListData rows, drawing each one as a header label, a
 * bottom join button, or a family entry with a selection mark and a name. getItemViewType derives
 * the row kind from the row's flags and level. getView inflates or reuses a view for that kind and
 * keeps its holder in the view's tag. Taps reach the owner only through the ICallBack given to
 * setCallBack: a finger lifted on an entry's mark reports its position, and the join button
 * reports a join click.
 */
package com.syvazo.module.settting.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvazo.model.FamilyListData;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

import java.util.ArrayList;
import com.syvazo.config.LocalKey;

public class MyFamilyListAdapter extends BaseAdapter {
    /**
     * The four values run from 0 to 3 to match getViewTypeCount, since ListView needs every type
     * to be below that count.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_BOTTOM = 2;
    public static final int TYPE_NOT_ADMIN_ITEM = 3;

    private ArrayList<FamilyListData> mData;
    private Activity mActivity;
    private ICallBack mCallBack;

    private boolean isClickFromUser = false;

    public MyFamilyListAdapter(Activity mActivity, ArrayList<FamilyListData> mData) {
        this.mActivity = mActivity;
        this.mData = mData;
    }

    @Override
    public int getItemViewType(int position) {
        // Header wins over bottom, and bottom over level, so a row flagged as both header and
        // bottom is a header. Any other row is TYPE_ITEM only when its level equals
        // LocalKey.ADMIN, otherwise TYPE_NOT_ADMIN_ITEM. Both kinds share one layout but are
        // recycled as separate types.
        return mData.get(position).isHeader() ? TYPE_HEADER
                : mData.get(position).isBottom()
                ? TYPE_BOTTOM
                : mData.get(position).getLevel() != LocalKey.ADMIN
                ? TYPE_NOT_ADMIN_ITEM
                : TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so ListView asks for no row views.
        return mData != null ? mData.size() : 0;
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
    public boolean isEnabled(int position) {
        int type = getItemViewType(position);
        // Header and bottom rows are disabled so the ListView won't treat them as clickable items;
        // the join button still takes its own clicks.
        return type == TYPE_HEADER || type == TYPE_BOTTOM ? false : super.isEnabled(position);
    }

    /**
     * ListView only passes back a convertView made for the same view type, so the tag cast matches
     * the holder kind built for it.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        HeaderViewHolder headerHolder = null;
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.my_device_item_header, null);
                headerHolder = new HeaderViewHolder(convertView);
                convertView.setTag(headerHolder);
            } else {
                try {
                    headerHolder = (HeaderViewHolder) convertView.getTag();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            headerHolder.myDeviceItemHeader.setLocalText(mData.get(position).getName());
        } else if (type == TYPE_BOTTOM) {
            BottomViewHolder bottomHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.my_family_item_join, null);
                // mCallBack is read at click time, so a callback set after this row was built
                // still gets the click; the listener is attached once and kept when the row is
                // reused.
                bottomHolder = new BottomViewHolder(convertView, v -> {
                    if (mCallBack != null) {
                        mCallBack.onJoinButtonClick();
                    }
                });
                convertView.setTag(bottomHolder);
            } else {
                try {
                    bottomHolder = (BottomViewHolder) convertView.getTag();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            bottomHolder.btnJoin.setLocalText(mData.get(position).getName());
        } else {
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.my_device_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                try {
                    holder = (ViewHolder) convertView.getTag();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // INVISIBLE rather than GONE keeps the mark's space in the row whether or not the row
            // is selected.
            holder.myDeviceItemImageView.setVisibility(mData.get(position).isSelect() ? View.VISIBLE : View.INVISIBLE);
            holder.myDeviceItemName.setText(mData.get(position).getName());

            // Returning true consumes every touch event on the icon. The callback then runs once
            // per gesture, on the up event, with the position this row was bound with.
            holder.myDeviceItemImageView.setOnTouchListener(new View.OnTouchListener() {

                // A new listener is set on every bind, so the captured position is always the one
                // this view now shows.
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (mCallBack != null && motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
                        mCallBack.onCurrentDeviceClick(position);
                    }

                    return true;
                }
            });
        }
        return convertView;
    }


    /**
     * A null list or an out-of-range position is ignored without a redraw.
     */
    public void remove(int position) {
        if (mData != null) {
            if (position >= 0 && position < mData.size()) {
                mData.remove(position);
                notifyDataSetChanged();
            }
        }
    }

    class HeaderViewHolder {

        @BindView(R.id.my_device_item_header)
        LocalTextView myDeviceItemHeader;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class BottomViewHolder {
        @BindView(R.id.btn_join)
        LocalCustomButton btnJoin;

        BottomViewHolder(View view, View.OnClickListener onClickListener) {
            ButterKnife.bind(this, view);
            btnJoin.setOnClickListener(onClickListener);
        }
    }

    static class ViewHolder {

        @BindView(R.id.my_device_item_checkbox)
        ImageView myDeviceItemImageView;
        @BindView(R.id.my_device_item_name)
        TextView myDeviceItemName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Both methods are called from view events, so they run on the UI thread.
     */
    public interface ICallBack {
        void onCurrentDeviceClick(int position);

        void onJoinButtonClick();
    }

    /**
     * null is allowed: both uses check for it before calling.
     */
    public void setCallBack(ICallBack callBack) {
        this.mCallBack = callBack;
    }
}
