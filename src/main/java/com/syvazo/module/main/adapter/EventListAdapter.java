/*
 * Shows event records as a sectioned list. mData holds every event in one flat list, and
 * mSectionInfo splits it, in order, into titled runs with counts. updateSectionInfo is what fills
 * those counts and titles and then triggers a redraw. getItemView turns a section and position
 * into an index in mData, then fills the row with a display name, an avatar, a stripe color, a
 * severity color, the command text and the time. getSectionHeaderView shows each section's title.
 */
package com.syvazo.module.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvazo.dincore.user.UserManager;
import com.syvazo.config.LocalKey;
import com.syvazo.model.home.EventListHelper;
import com.syvazo.module_home.bean.EventListBean;
import com.syvazo.ui.BaseTextDrawable;
import com.syvazo.ui.CircularView;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.SectionedBaseAdapter;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDDateUtil;
import com.syvazo.util.DDImageUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.iget.m5.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class EventListAdapter extends SectionedBaseAdapter {
    private final String TAG = EventListAdapter.class.getSimpleName();
    /**
     * The counts here must add up to no more than mData.size(), because getItemView reads mData at
     * their running total.
     */
    private List<SectionInfo> mSectionInfo = new ArrayList<>();
    /**
     * Row backgrounds alternate between these two colors according to the row's index in mData.
     */
    private int[] backgroundColor = {R.color.colorMainFragmentListViewItemBG_1, R.color.colorMainFragmentListViewItemBG_2};
    /**
     * A section title and how many consecutive events in mData fall under it.
     */
    public static class SectionInfo {
        private int count;
        private String tittle;

        public SectionInfo(int count, String title) {
            this.count = count;
            this.tittle = title;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getTittle() {
            return tittle;
        }

        public void setTittle(String tittle) {
            this.tittle = tittle;
        }

        @Override
        public String toString() {
            return "SectionInfo{" +
                    "count=" + count +
                    ", tittle='" + tittle + '\'' +
                    '}';
        }
    }
    /**
     * Indexed by the level from EventListHelper.getEventLevelByCmd, so that level must be 0, 1 or
     * 2.
     */
    private int[] levelColors = {R.color.color_minor_1, R.color.color_minor_3, R.color.color_white_03};
    private Activity mActivity;
    /**
     * Kept as the reference the constructor receives, so rows read whatever the caller's list
     * holds at draw time.
     */
    private ArrayList<EventListBean> mData;

    static class sectionHeaderHolder {
        LocalTextView mainFragmentName;
    }

    /**
     * ButterKnife fills these fields from the item_event_list layout when the holder is built.
     */
    static class ViewHolder {
        @BindView(R.id.main_framgent_listview_item_avatar)
        CircularView mainFragmentItemAvatar;
        @BindView(R.id.main_fragment_item_layout)
        RelativeLayout mainFragmentItem;
        @BindView(R.id.main_fragment_listview_item_name)
        TextView mainFragmentListviewItemName;
        @BindView(R.id.main_fragment_listview_item_type_text)
        TextView mainFragmentListviewItemTypeText;
        @BindView(R.id.main_fragment_listview_item_time_text)
        TextView mainFragmentListviewItemTimeText;
        @BindView(R.id.main_fragment_listview_item_status)
        View mainFragmentListViewItenStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public EventListAdapter(Activity activity, ArrayList<EventListBean> data) {
        mActivity = activity;
        mData = data;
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
        // The number of sections comes only from mSectionInfo, not from mData, so rows appear only
        // after updateSectionInfo has been called.
        return mSectionInfo.size();
    }

    @Override
    public int getCountForSection(int section) {
        return mSectionInfo.get(section).getCount();
    }

    @Override
    public View getItemView(int section, int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new view is inflated and tagged with its holder only when the list has no recycled row
        // to reuse.
        if (view == null) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_event_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            try{
                holder = (ViewHolder) view.getTag();
            }catch (Exception e){
                DDLog.e(TAG,"Error on get tag.");
                e.printStackTrace();
            }

        }
        // Flatten the section/position pair into an index of mData
        int currentIndex = 0;
        // Example: with section counts [3, 5], section 1 at position 2 adds 3 and then 2, giving
        // index 5.
        if (section==0){
            currentIndex = position;
        }else{
            for (int i=0;i<section;i++){
                currentIndex += mSectionInfo.get(i).getCount();
            }
            currentIndex+=position;
        }
        EventListBean eventlistBean = mData.get(currentIndex);
        String name = eventlistBean.getUser();

        // With no user, the name becomes the localized plugin type from category and subcategory,
        // then "_", then the plugin id. If the lookup throws, the name stays empty.
        if (TextUtils.isEmpty(name)){
            try{
                String sType =  CommonDataUtil.getInstance().getNameByBigIDAndSType(eventlistBean.getCategory(),eventlistBean.getSubcategory());
                String pluginType = Local.s(sType);
                name = pluginType+"_"+eventlistBean.getPluginid();
            }catch (Exception e){
                DDLog.e(TAG,"Error on get plugin name.");
                e.printStackTrace();
            }
        }else{
            // Only these two literal names are translated, and any other user name is shown as
            // received.
            if ("Canceled Account".equals(name) || "alarm panel".equals(name)){
                name = Local.s(name);
            }
        }
        // A text-based avatar made from the name comes first. Its flag is true when the name
        // equals the current user's uid, and the image loaded next is drawn over it.
        BaseTextDrawable baseTextDrawable = DDImageUtil.getBaseTextDrawable(mActivity, name, UserManager.getInstance().getUser().getUid().equals(name));
        int avatarSize = holder.mainFragmentItemAvatar.getLayoutParams().height;
        holder.mainFragmentItemAvatar.setBaseTextDrawable(baseTextDrawable, avatarSize, avatarSize);

        String photo = eventlistBean.getPhoto();

        if (!TextUtils.isEmpty(photo)) {
            Log.i("image", "http://images.example/" + photo);
        }
        ImageLoader.getInstance().displayImage("http://images.example/" + photo, holder.mainFragmentItemAvatar);


        // Example: index 5 gives 5 % 2 = 1, so the row gets the second background color.
        holder.mainFragmentItem.setBackgroundColor(mActivity.getResources().getColor(backgroundColor[currentIndex % backgroundColor.length]));
        int level = EventListHelper.getInstance().getEventLevelByCmd(eventlistBean.getCmdname());
        holder.mainFragmentListViewItenStatus.setBackgroundColor(mActivity.getResources().getColor(levelColors[level]));

        // UPDATE_AUTH shows a permission-change sentence, and UP_POWER shows power on or off.
        // Missing data counts as off. Every other command shows its resolved command name.
        if ("UPDATE_AUTH".equals(EventListHelper.getInstance().getCmdName(mActivity, eventlistBean.getCmdname()))){
            holder.mainFragmentListviewItemName.setText(getText(mData.get(currentIndex)));
        }else if ("UP_POWER".equals(EventListHelper.getInstance().getCmdName(mActivity, eventlistBean.getCmdname()))) {
            EventListBean.Data data = eventlistBean.getData();
            boolean powerCharge = data != null && data.isPowerstatus();
            if (powerCharge) {
                holder.mainFragmentListviewItemName.setText(Local.s(mActivity.getResources().getString(R.string.device_power_on)));
            } else {
                holder.mainFragmentListviewItemName.setText(Local.s(mActivity.getResources().getString(R.string.device_power_off)));
            }
        } else {
            holder.mainFragmentListviewItemName.setText(EventListHelper.getInstance().getCmdName(mActivity, eventlistBean.getCmdname()));
        }
        holder.mainFragmentListviewItemTypeText.setText(name);
        holder.mainFragmentListviewItemTimeText.setText(DDDateUtil.getTimeText(eventlistBean.getTime()));
        return view;
    }


    /**
     * Builds "uid old -> new" from the event data. A new permission of -1 instead gives "uid
     * removed from device". If the data is null, the uid is empty and both permissions are 0.
     */
    private String getText(EventListBean eventlistBean) {
        EventListBean.Data edata = eventlistBean.getData();
        String name = edata == null ? "" : edata.getUid();
        int newp = edata == null ? 0 : edata.getNewpermission();
        int oldp = edata == null ? 0 : edata.getOldpermission();

        StringBuilder stringBuilder = new StringBuilder();
        if (newp != -1) {
            stringBuilder.append(name).append(" ");
            stringBuilder.append(Local.s(getPermissionText(oldp)));
            stringBuilder.append(" -> ");
            stringBuilder.append(Local.s(getPermissionText(newp)));
        } else {
            stringBuilder.append(name);
            String string = "removed from device";
            stringBuilder.append(" " + Local.s(string));
        }

        return stringBuilder.toString();
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        // Headers reuse the recycled view's holder in the same way item rows do.
        sectionHeaderHolder mHolder = null;
        if (convertView == null) {
            // 初始化组件
            mHolder = new sectionHeaderHolder();
            // 加载布局
            LayoutInflater inflater = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_event_list_header, null);
            mHolder.mainFragmentName = convertView.findViewById(R.id.main_fragment_name);
            // 将布局上的控件通过tag返回出去
            convertView.setTag(mHolder);
        } else {
            try {
                mHolder = (sectionHeaderHolder) convertView.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // 给组件设置数据，即便是null也要进行设置.
        mHolder.mainFragmentName.setLocalText(mSectionInfo.get(section).getTittle());

        return convertView;
    }

    /**
     * Any value other than ADMIN or USER, unknown codes included, maps to the guest text.
     */
    private String getPermissionText(int permission) {
        if (permission == LocalKey.ADMIN) {
            return mActivity.getResources().getString(R.string.change_permission_admin);
        } else if (permission == LocalKey.USER) {
            return mActivity.getResources().getString(R.string.change_permission_user);
        } else {
            return mActivity.getResources().getString(R.string.change_permission_guest);
        }
    }

    /**
     * A null or empty info list is logged and ignored, with no redraw. When refreshing, old
     * sections are dropped first. Otherwise the new sections are appended.
     */
    public void updateSectionInfo(List<SectionInfo> info, boolean isRefresh) {
        if (info == null || info.size() <= 0) {
            DDLog.e(TAG, "updateSectionInfo, Error!!!!!");
            return;
        }
        if (isRefresh) {
            mSectionInfo.clear();
        }
        // 处理mSectionInfo数据: merge the first new section into the last one when their titles match
        if (mSectionInfo.size() > 0) {
            if (mSectionInfo.get(mSectionInfo.size() - 1).getTittle().equals(info.get(0).getTittle())) {
                SectionInfo info1 = mSectionInfo.get(mSectionInfo.size() - 1);
                int count = mSectionInfo.get(mSectionInfo.size() - 1).getCount();
                info1.setCount(count + info.get(0).getCount());
                info.remove(0);
            }
        }
        // After a merge, info may be empty, and then only the merged count has changed.
        if (info.size() > 0) {
            mSectionInfo.addAll(info);
        }
        DDLog.i(TAG, "Section total count: " + mSectionInfo.size());
        notifyDataSetChanged();

    }

}
