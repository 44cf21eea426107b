/*
 * Lists the permissions of one user role in a RecyclerView and keeps two fragments showing the
 * same role scrolled in step. newInstance stores the role in the arguments. onCreateView reads it,
 * registers on the default EventBus, and builds a list: a role header, one row per permission
 * group from the nested helper, and a trailing padding row. When scrolling stops, ADMIN and GUEST
 * fragments post their top row and pixel offset, and other fragments of the same role adopt it.
 * onDestroyView unregisters and removes the scroll listener.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.dinnet.databinding.ItemUserPermissionDetailBinding;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.ui.event.PermissionScrollSyncEvent;
import com.syvazo.module.settting.ui.model.PermissionItemGroupData;
import com.syvazo.module.settting.ui.model.PermissionItemGroupModel;
import com.syvazo.module.settting.ui.model.PermissionItemModel;
import com.syvazo.module.settting.ui.model.PermissionItemPaddingModel;
import com.syvazo.module.settting.ui.model.PermissionItemTypeModel;
import com.syvazo.ui.rv.BindMultiAdapter;
import com.syvazo.util.DDLog;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.syvazo.config.LocalKey;

public class UserPermissionDetailFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the role and onCreateView reads it back.
     */
    private static final String KEY_PERMISSION_TYPE = "permission_type";
    /**
     * Role read from the arguments; it stays 0 until onCreateView runs.
     */
    private int mPermissionType;
    private ItemUserPermissionDetailBinding mBinding;
    private BindMultiAdapter<PermissionItemModel<?>> adapter;
    private LinearLayoutManager mLayoutManager;

    public static UserPermissionDetailFragment newInstance(int permissionType) {
        UserPermissionDetailFragment fragment = new UserPermissionDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_PERMISSION_TYPE, permissionType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only ADMIN and GUEST need syncing: the description pager holds two fragments for each of
     * those roles but only one USER fragment.
     */
    private boolean isNeedSyncScroll() {
        return LocalKey.ADMIN == mPermissionType || LocalKey.GUEST == mPermissionType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Paired with the unregister in onDestroyView, so the fragment gets sync events only while
        // its view exists.
        EventBus.getDefault().register(this);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.item_user_permission_detail, container, false);
        // Must be read before initView, which builds the whole list from this role.
        mPermissionType = getArguments().getInt(KEY_PERMISSION_TYPE);
        initView(mBinding.getRoot(), savedInstanceState);
        initData();
        return mBinding.getRoot();
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        // Throws IllegalStateException for any role other than ADMIN, USER or GUEST.
        List<PermissionItemGroupData> permissionItemGroupDataList = UserPermissionInfoHelper.getPermissionGroupByType(mPermissionType);
        List<PermissionItemModel<?>> list = new ArrayList<>();
        // The header row and the padding row are always added, so the list never has fewer than
        // two rows even when no groups come back.
        list.add(new PermissionItemTypeModel(mPermissionType));
        if (permissionItemGroupDataList != null && permissionItemGroupDataList.size() > 0) {
            for (PermissionItemGroupData permissionGroup : permissionItemGroupDataList) {
                list.add(new PermissionItemGroupModel(permissionGroup));
            }
        }
        list.add(new PermissionItemPaddingModel());
        adapter = new BindMultiAdapter<>();
        adapter.setNewData(list);
        mLayoutManager = new LinearLayoutManager(getContext());
        mBinding.rcvPermissions.setLayoutManager(mLayoutManager);
        mBinding.rcvPermissions.setAdapter(adapter);
        // Removed again in onDestroyView.
        mBinding.rcvPermissions.addOnScrollListener(mScrollListener);
    }

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isNeedSyncScroll()) {
                // Child 0 is the topmost laid-out row. Its adapter position and its top edge
                // (zero, or negative when partly scrolled off) together pin the exact scroll
                // position. Example: position 2 with top -40 means row 2 is shown with 40 pixels
                // hidden above the list.
                View topView = mLayoutManager.getChildAt(0);
                int lastOffset = topView.getTop();
                int lastPosition = mLayoutManager.getPosition(topView);
                // The sender's hash code travels with the event so the sender can ignore its own
                // post.
                EventBus.getDefault().post(new PermissionScrollSyncEvent(UserPermissionDetailFragment.this.hashCode(), mPermissionType, lastPosition, lastOffset));
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PermissionScrollSyncEvent ev) {
        // 只处理同种布局并且hashcode不相同
        if (ev.getPermissionType() == mPermissionType && ev.getHashcode() != this.hashCode()) {
            DDLog.i(TAG, "同步滚动状态");
            // Applies the sender's row and pixel offset, so both copies show the same rows.
            mLayoutManager.scrollToPositionWithOffset(ev.getLastPosition(), ev.getLastOffset());
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Detached before the view is torn down, so a destroyed list posts no more idle events.
        mBinding.rcvPermissions.removeOnScrollListener(mScrollListener);
        super.onDestroyView();
    }

    /**
     * All list setup happens in initView; nothing further is loaded here.
     */
    @Override
    public void initData() {
        super.initData();

    }

    /**
     * Builds the fixed permission groups for each role from English group titles and function
     * strings. Each call creates new lists.
     */
    private static class UserPermissionInfoHelper {
        public static final String PERMISSION_PANEL_ARM = "Operate Arm, Disarm & Home Arm";
        public static final String PERMISSION_PANEL_SOS = "Call for help via SOS Button";
        public static final String PERMISSION_PANEL_SECURITY_RULES = "Set system security rules";
        public static final String PERMISSION_ACCESSORY_SWITCH = "Switch bulbs, plugs, ect.";
        public static final String PERMISSION_ACCESSORY_SETUP = "Setup bulbs, plugs, smart buttons, ect.";
        public static final String PERMISSION_ACCESSORY_ADD = "Add devices and accessories";
        public static final String PERMISSION_CAMERA_LIVE = "View live video of smart cameras";
        public static final String PERMISSION_CAMERA_RECORD = "View history records of smart cameras";
        public static final String PERMISSION_CAMERA_SETUP = "Setup smart cameras";
        public static final String PERMISSION_FAMILY_INVITE_USER = "Invite users and guests";
        public static final String PERMISSION_FAMILY_INVITE_ADMIN = "Invite administrators";
        public static final String GROUP_ALARM_SYSTEM = "Alarm System";
        public static final String GROUP_ACCESSORIES_MANAGEMENT = "Accessories Management";
        public static final String GROUP_SMART_CAMERA = "Smart Camera";
        public static final String GROUP_FAMILY = "Family";

        /**
         * Any role outside the three known ones ends in the exception rather than an empty list,
         * so callers never get null back.
         */
        public static List<PermissionItemGroupData> getPermissionGroupByType(int permission) {
            List<PermissionItemGroupData> permissionItemGroups;
            if (LocalKey.ADMIN == permission) {
                permissionItemGroups = getPermissionGroupAdmin();
            } else if (LocalKey.USER == permission) {
                permissionItemGroups = getPermissionGroupUser();
            } else if (LocalKey.GUEST == permission) {
                permissionItemGroups = getPermissionGroupGuest();
            } else {
                throw new IllegalStateException("User's permission must be one of 10,20,30");
            }
            return permissionItemGroups;
        }

        private static List<PermissionItemGroupData> getPermissionGroupAdmin() {
            List<PermissionItemGroupData> permissionItemGroups = new ArrayList<>();
            // Admin gets the fullest set: four groups holding 3, 3, 3 and 2 functions.
            permissionItemGroups.add(new PermissionItemGroupData.Builder().setGroupType(0).setGroupTittle(GROUP_ALARM_SYSTEM)
                    .addFunction(PERMISSION_PANEL_ARM).addFunction(PERMISSION_PANEL_SOS)
                    .addFunction(PERMISSION_PANEL_SECURITY_RULES).create());
            permissionItemGroups.add(new PermissionItemGroupData.Builder().setGroupType(1).setGroupTittle(GROUP_ACCESSORIES_MANAGEMENT)
                    .addFunction(PERMISSION_ACCESSORY_SWITCH)
                    .addFunction(PERMISSION_ACCESSORY_SETUP)
                    .addFunction(PERMISSION_ACCESSORY_ADD).create());
            permissionItemGroups.add(new PermissionItemGroupData.Builder().setGroupType(1).setGroupTittle(GROUP_SMART_CAMERA)
                    .addFunction(PERMISSION_CAMERA_LIVE).addFunction(PERMISSION_CAMERA_RECORD)
                    .addFunction(PERMISSION_CAMERA_SETUP).create());
            permissionItemGroups.add(new PermissionItemGroupData.Builder().setGroupType(2).setGroupTittle(GROUP_FAMILY)
                    .addFunction(PERMISSION_FAMILY_INVITE_USER)
                    .addFunction(PERMISSION_FAMILY_INVITE_ADMIN).create());
            return permissionItemGroups;
        }

        private static List<PermissionItemGroupData> getPermissionGroupUser() {
            List<PermissionItemGroupData> permissionItemGroups = new ArrayList<>();
            // User gets the same four groups with fewer entries (2, 3, 2 and 1 functions), without
            // security rules, camera setup or inviting administrators.
            permissionItemGroups.add(new PermissionItemGroupData.Builder().setGroupType(0).setGroupTittle(GROUP_ALARM_SYSTEM)
                    .addFunction(PERMISSION_PANEL_ARM).addFunction(PERMISSION_PANEL_SOS).create());
            permissionItemGroups.add(new PermissionItemGroupData.Builder().setGroupType(1).setGroupTittle(GROUP_ACCESSORIES_MANAGEMENT)
                    .addFunction(PERMISSION_ACCESSORY_SWITCH)
                    .addFunction(PERMISSION_ACCESSORY_SETUP)
                    .addFunction(PERMISSION_ACCESSORY_ADD).create());
            permissionItemGroups.add(new PermissionItemGroupData.Builder().setGroupType(1).setGroupTittle(GROUP_SMART_CAMERA)
                    .addFunction(PERMISSION_CAMERA_LIVE).addFunction(PERMISSION_CAMERA_RECORD).create());
            permissionItemGroups.add(new PermissionItemGroupData.Builder().setGroupType(2).setGroupTittle(GROUP_FAMILY)
                    .addFunction(PERMISSION_FAMILY_INVITE_USER).create());
            return permissionItemGroups;
        }

        private static List<PermissionItemGroupData> getPermissionGroupGuest() {
            List<PermissionItemGroupData> permissionItemGroups = new ArrayList<>();
            // Guest gets two groups with one function each: arming and switching accessories.
            permissionItemGroups.add(new PermissionItemGroupData.Builder().setGroupType(0).setGroupTittle(GROUP_ALARM_SYSTEM)
                    .addFunction(PERMISSION_PANEL_ARM).create());
            permissionItemGroups.add(new PermissionItemGroupData.Builder().setGroupType(2).setGroupTittle(GROUP_ACCESSORIES_MANAGEMENT)
                    .addFunction(PERMISSION_ACCESSORY_SWITCH).create());
            return permissionItemGroups;
        }
    }
}
