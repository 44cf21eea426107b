/*
 * A member-management settings row. It shows the member total from HomeManager's cached avatar
 * data with up to three overlapping avatar circles, and opens the contacts list on click. The
 * constructor reads the list once and nothing else assigns it, so a later cache change shows only
 * in a new model. convert first lets the base class bind the label and count. It then either shows
 * a spinner and clears the avatars, or draws the avatars when the count is positive.
 */
package com.syvazo.module.settting.ui.model;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.common.HomeManager;
import com.syvazo.dincore.user.UserManager;
import com.syvazo.dinnet.databinding.ItemDeviceSettingMemberManageBinding;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.ui.ContactsListFragment;
import com.syvazo.module_home.bean.MemberAvatars;
import com.syvazo.ui.BaseTextDrawable;
import com.syvazo.ui.CircularView;
import com.syvazo.util.DDImageUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.DensityUtils;
import com.iget.m5.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DeviceSettingMemberManageModel extends BaseDeviceSettingPlugModel<ItemDeviceSettingMemberManageBinding> {

    private List<MemberAvatars.AvatarsBean> memberInfoList;

    public DeviceSettingMemberManageModel(BaseFragment baseFragment, boolean haveLoading, boolean isLoading) {
        // The model is created with no icon and a count of -1. The count stays -1 when the cache
        // is null, which hides both the count label and the avatars.
        super(baseFragment, baseFragment.getResources().getString(R.string.device_managent_member_setting), -1, -1, haveLoading, isLoading);

        if (HomeManager.getInstance().getMemberAvatars() != null) {
            setPlugCount(HomeManager.getInstance().getMemberAvatars().getTotal());
            memberInfoList = HomeManager.getInstance().getMemberAvatars().getAvatars();
        }
        // 初始化成员列表
        if (memberInfoList == null) {
            memberInfoList = new ArrayList<MemberAvatars.AvatarsBean>();
        }
        DDLog.d(TAG, "count: " + getPlugCount() + ", list: " + memberInfoList.toString());
    }

    @Override
    public void onDo(View v) {
        baseFragment.getDelegateActivity().addCommonFragment(ContactsListFragment.newInstance());
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_device_setting_member_manage;
    }

    @Override
    public void convert(BaseViewHolder holder, ItemDeviceSettingMemberManageBinding itemDeviceSettingMemberManageBinding) {
        super.convert(holder,itemDeviceSettingMemberManageBinding);

        if (isHaveLoading() && isLoading()) {
            //noinspection ConstantConditions
            itemDeviceSettingMemberManageBinding.pbStateLoading.setVisibility(View.VISIBLE);
            itemDeviceSettingMemberManageBinding.rl.removeAllViews();
        } else {
            itemDeviceSettingMemberManageBinding.pbStateLoading.setVisibility(View.GONE);
            if (getPlugCount() > 0) {
                addMember(itemDeviceSettingMemberManageBinding,memberInfoList);
            }
        }
    }

    private void addMember(ItemDeviceSettingMemberManageBinding itemDeviceSettingMemberManageBinding,List<MemberAvatars.AvatarsBean> member_info) {

        // The container is cleared only after both checks pass, so an early return leaves the
        // current avatar views as they are.
        if (member_info == null || member_info.size() == 0) {
            return;
        }
        // The current user's uid is needed below to flag which avatar belongs to that user.
        if (UserManager.getInstance().getUser() == null ||
                TextUtils.isEmpty(UserManager.getInstance().getUser().getUid())) {
            return;
        }
        itemDeviceSettingMemberManageBinding.rl.removeAllViews();
        // At most three avatars are drawn. For example, five members show the first three.
        int size = Math.min(member_info.size(), 3);
        for (int i = 0; i < size; i++) {
            final String avatar = member_info.get(i).getAvatar();
            final String uid = member_info.get(i).getName();
            // getAvatar()是相对地址，需要添加前缀
            CircularView circularView = new CircularView(baseFragment.getContext());
            circularView.setHasBorder(true);
            circularView.setBorderColor(baseFragment.getResources().getColor(R.color.colorMemberItemAvatarBorder));
            circularView.setBorderWidth(DensityUtils.dp2px(baseFragment.getContext(), 2.0f));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    DensityUtils.dp2px(baseFragment.getContext(), 24),
                    DensityUtils.dp2px(baseFragment.getContext(), 24));
            layoutParams.gravity = Gravity.RIGHT;
            // The right margin steps down 10dp per index: i=0 gets 20dp, i=1 gets 10dp and i=2
            // gets 0dp. With 24dp circles, each next avatar sits 10dp further right and overlaps
            // the previous one.
            layoutParams.rightMargin = (int) ((2f - i) * (DensityUtils.dp2px(baseFragment.getContext(), 10f)));
            circularView.setLayoutParams(layoutParams);
            // Views are added in index order, so where avatars overlap, later ones draw above
            // earlier ones.
            itemDeviceSettingMemberManageBinding.rl.addView(circularView);

            // With no avatar path, a text drawable is built from the value in uid. It is flagged
            // when that value equals the current user's uid, and sized square to the 24dp layout
            // height in pixels.
            if (TextUtils.isEmpty(avatar)) {
                BaseTextDrawable baseTextDrawable = DDImageUtil.getBaseTextDrawable(baseFragment.getDelegateActivity(), uid, UserManager.getInstance().getUser().getUid().equals(uid));
                int w = circularView.getLayoutParams().height;
                circularView.setBaseTextDrawable(baseTextDrawable,w,w);
            } else {
                ImageLoader.getInstance().displayImage("http://avatar-cdn.example/" + avatar, circularView);
            }
        }
    }
}
