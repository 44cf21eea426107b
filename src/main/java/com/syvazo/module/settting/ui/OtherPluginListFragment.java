/*
 * Shows a swipe-to-delete list of the devices DinHome returns for type "OtherPlugin", and lets the
 * user rename or delete each one. Once the enter animation finishes, createPlugsList fetches the
 * devices on a background executor and registers this fragment as their callback. It then builds
 * one PlugsData row per device on the UI thread. Tapping a row opens the rename screen, and the
 * PlugsNameChangeEvent that follows updates that row. A confirmed swipe-delete submits a command
 * whose result comes back through onCmdCallBack. Both paths share messageIndex, so the last stored
 * position decides which row an incoming rename or delete result changes.
 */
package com.syvazo.module.settting.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dinsdk.DinSDKHelper;
import com.syvazo.dinsdk.ExecutorAction;
import com.syvazo.model.PlugsData;
import com.syvazo.model.PlugsNameChangeEvent;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.adapter.SimplePlugsItem;
import com.syvazo.module_home.DinHome;
import com.syvazo.panel.common.PanelParamsHelper;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.DisplayUtil;
import com.syvazo.util.Local;
import com.syvazo.util.NavigatorUtil;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherPluginListFragment extends BaseFragment implements IDeviceCallBack {

    private Unbinder unbinder;

    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.smart_plugs_list)
    SwipeMenuListView smartPlugsList;
    @BindView(R.id.listview_empty)
    LocalTextView listviewEmpty;
    @BindView(R.id.smart_list_bottom_left_icon)
    ImageView smartListBottomLeftIcon;
    @BindView(R.id.smart_list_bottom_text)
    LocalTextView smartListBottomText;
    @BindView(R.id.smart_list_bottom_line)
    ImageView smartListBottomLine;
    @BindView(R.id.smart_list_bottom_goto)
    ImageView smartListBottomGoto;
    @BindView(R.id.smart_list_bottom_btn)
    RelativeLayout smartListBottomBtn;

    /**
     * Rows backing plugsItem, in the same order as the list positions that the click, swipe and
     * delete paths use as indexes.
     */
    private ArrayList<PlugsData> mData;
    private SimplePlugsItem plugsItem;

    /** 单独记录修改的插座编号变量 */
    private int messageIndex;

    /** 异步获取智能插座设备列表 */
    private ArrayList<Device> mPluginDevices;
    /** 操作是否是自己发出? */
    private boolean selfOperate = false;
    /** 视图是否已销毁 */
    private boolean mViewDestroyed = false;

    /**
     * 新建Fragment实例
     */
    public static OtherPluginListFragment newInstance(String title) {
        OtherPluginListFragment simplePlugsListFragment = new OtherPluginListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        simplePlugsListFragment.setArguments(bundle);
        return simplePlugsListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.smart_list_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Cleared on each new view so that a background load started for this view is not
        // discarded by the check in createPlugsList.
        mViewDestroyed = false;
        // This loading view is closed only at the end of the UI step in createPlugsList.
        showBlueTimeOutLoadinFramgment();
        initData();
        // Registered here and unregistered in onDestroyView, so name-change events arrive only
        // while a view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // Reads the title that newInstance put into the arguments bundle.
        commonBarTitle.setLocalText(getArguments().getString("title"));
        listviewEmpty.setLocalText(getResources().getString(R.string.listview_empty));

        /** 初始化 左滑删除 功能项 */
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getActivity());
                deleteItem.setBackground(R.color.colorDelete);
                // The delete button is 90dp wide, converted to pixels for this screen's density.
                deleteItem.setWidth(DisplayUtil.dip2px( getActivity(),90f));
                deleteItem.setTitleSize(13);
                deleteItem.setTitleColor(Color.WHITE);
                deleteItem.setTitle(Local.s(getResources().getString(R.string.smart_plugs_list_delete)));
                menu.addMenuItem(deleteItem);
            }
        };
        smartPlugsList.setMenuCreator(creator);
        smartPlugsList.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        smartPlugsList.setCloseInterpolator(new BounceInterpolator());
        smartPlugsList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Index 0 is the only menu item the creator adds, the delete button.
                switch (index) {
                    case 0:
                        toDeleteItem(position);
                        break;
                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });
    }


    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        // The list is built only after the fragment's enter animation ends, not in onCreateView.
        createPlugsList();
    }

    private void toDeleteItem(final int index) {
        AlertDialog.createBuilder(getDelegateActivity())
                .setOk(getResources().getString(R.string.smart_plugs_list_delete_yes))
                .setCancel(getResources().getString(R.string.smart_plugs_list_delete_no))
                .setContent(getResources().getString(R.string.smart_plugs_list_delete_confirm))
                .setOKListener(new AlertDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        // Maps the swiped position to a device through the row's plug id; if
                        // DinHome no longer has that device, only an error is logged and nothing
                        // is sent.
                        Device device = DinHome.getInstance().getDevice(mData.get(index).getPlugId());
                        if (device != null) {
                            DDLog.i(TAG, "Delete other plugin.");
                            showTimeOutLoadinFramgmentWithErrorAlert();
                            // Marks the coming delete result as this screen's own, because
                            // onCmdCallBack ignores results while this flag is false.
                            selfOperate = true;
                            // 记录待删除的位置, 删除成功后从列表中移除
                            messageIndex = index;
                            // The outcome arrives later through onCmdCallBack, which removes the
                            // row at messageIndex on success.
                            device.submit(PanelParamsHelper.deletePlugin());
                        } else {
                            DDLog.e(TAG, "No other plugin Device.");
                        }
                    }
                })
                .preBuilder()
                .show();
    }

    /**
     * 添加智能插座列表数据
     */
    private void createPlugsList() {
        // Each call starts with a new empty list and adapter, so rows from an earlier load are
        // never carried over.
        mData = new ArrayList<>();
        plugsItem = new SimplePlugsItem(getActivity(), mData);
        smartPlugsList.setAdapter(plugsItem);

        /** 初始化局部变量列表 */
        mPluginDevices = new ArrayList<>();

        /** 挂起异步线程 */
        DinSDKHelper.getInstance().excute(new ExecutorAction() {
            @Override
            public Object runAction() {
                /** 在线程中自行处理自定义方法, 最后返回该参数 */
                List<Device> devices = DinHome.getInstance().getDeviceByType("OtherPlugin");
                if (devices != null && devices.size() > 0) {
                    for (Device device : devices) {
                        // Callbacks are registered before the UI step, so a command result can
                        // arrive even before the rows are shown.
                        device.registerDeviceCallBack(OtherPluginListFragment.this);
                    }
                    mPluginDevices.addAll(devices);
                }
                return mPluginDevices;
            }
        }).thenUI(result -> {
            // If the view was destroyed while loading, onDestroyView may have run before the
            // devices were added, so their callbacks are removed here instead and no views are
            // touched.
            if (mViewDestroyed) {
                for (Device device : mPluginDevices) {
                    device.unregisterDeviceCallBack(OtherPluginListFragment.this);
                }
                return;
            }
            PlugsData plugsData;

            DDLog.i(TAG, "createDoorListPluginData-getdata");
            if (mPluginDevices != null && mPluginDevices.size() > 0) {
                for (Device device : mPluginDevices) {
                    plugsData = new PlugsData();
                    // An empty or missing "NAME" falls back to the default RF device name, so a
                    // row never shows a blank title.
                    String name = DeviceHelper.getString(device, "NAME", "");
                    if (TextUtils.isEmpty(name)) {
                        name = CommonDataUtil.getInstance().getDefaultRFDeviceName(device);
                    }
                    plugsData.setName(name)
                            .setPlugId(device.getId())
                            .setSirenData(DeviceHelper.getString(device, "SIREN_DATA", ""))
                            .setPlugin_item_sub_category(device.getSubCategory())
                            .setDecodeid(DeviceHelper.getString(device, "DECODE_ID", ""));
                    mData.add(plugsData);
                }
            }

            // The empty label is visible only when no device produced a row.
            if (mData.size() <= 0) {
                listviewEmpty.setVisibility(View.VISIBLE);
            } else {
                listviewEmpty.setVisibility(View.GONE);
            }
            // The adapter wraps mData itself, so this refresh shows the rows just added.
            plugsItem.notifyDataSetChanged();
            closeLoadingFragment();
        });
    }

    /**
     * 改变智能插座名称
     *
     * @param messageIndex
     */
    @OnItemClick(R.id.smart_plugs_list)
    public void toChangePlugName(int messageIndex) {
        // Stores the tapped position so that onEventMainThread later renames this same row.
        this.messageIndex = messageIndex;
        NavigatorUtil.getInstance().toModifyNotOfficalPlugsNameFragment(mData.get(messageIndex).getName(), mData.get(messageIndex).getPlugId(), mData.get(messageIndex).getPlugin_item_sub_category());
    }

    /**
     * 返回
     */
    @OnClick(R.id.common_bar_back)
    public void toClose() {
        removeSelf();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewDestroyed = true;
        EventBus.getDefault().unregister(this);
        /** 离开时需要移除device回调! */
        if (mPluginDevices != null && mPluginDevices.size() > 0) {
            for (Device device : mPluginDevices) {
                device.unregisterDeviceCallBack(this);
            }
        }
        // Releases the "OtherPlugin" devices held by DinHome once the screen is gone.
        DinHome.getInstance().releaseDeviceByType("OtherPlugin");
        unbinder.unbind();
    }

    /**
     * 监听插座名字更改事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlugsNameChangeEvent event) {
        // Renames the row at the position stored by the last tap or delete, with the name carried
        // by the event.
        plugsItem.changeName(messageIndex, event.getName());
    }

    @Override
    public void onCmdCallBack(String deviceId, String cmd, Map params) {
        // A missing "resultType" reads as -1, so it fails the check for 1 below.
        int resultType = DeviceHelper.getInt(params, "resultType", -1);

        // Only a "plugin_delete" result with resultType 1 that this screen requested gets through;
        // for example, resultType 0 is ignored and selfOperate stays true.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(cmd)
                || !"plugin_delete".equals(cmd)
                || 1 != resultType
                || !selfOperate) {
            return;
        }
        // Cleared at once so that a repeated result for the same request cannot remove a second
        // row.
        selfOperate = false;

        // A missing "status" reads as 0 and is treated as a failure.
        int status = DeviceHelper.getInt(params, "status", 0);
        if ("plugin_delete".equals(cmd)) {
            closeTimeOutLoadinFramgmentWithErrorAlert();
            if (1 == status) {
                // Removes the position that toDeleteItem stored in messageIndex; then the empty
                // label is re-checked against the shorter mData.
                plugsItem.remove(messageIndex);
                if (mData.size() <= 0) {
                    listviewEmpty.setVisibility(View.VISIBLE);
                } else {
                    listviewEmpty.setVisibility(View.GONE);
                }
                plugsItem.notifyDataSetChanged();
            } else {
                showErrorToast();
            }
        }
    }
}
