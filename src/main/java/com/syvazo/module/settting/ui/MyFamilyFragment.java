/*
 * Shows the user's homes from HomeManager in a swipeable list and turns taps, swipes and the add
 * button into flows to quit, force-delete, rename, switch, join or create a home. getHomeListData
 * flattens the home list into mData as header rows and home rows. The adapter, the item-click
 * handler and the dialog callbacks all reach rows by their index in that shared list. Leaving a
 * home always starts with requestCheckIsOnlyAdmin, which leads either to a plain quit or to a
 * forced delete; a forced delete may first check cloud-storage expiry. The list is rebuilt on each
 * FamilyListChangeEvent, and the isNotShowCurrentDevice argument hides the current-home section
 * and blocks the back arrow and the back key.
 */
package com.syvazo.module.settting.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.syvazo.common.DinsafeAPI;
import com.syvazo.common.HomeManager;
import com.syvazo.dincore.common.IDefaultCallBack;
import com.syvazo.dincore.common.IDefaultCallBack2;
import com.syvazo.model.FamilyListData;
import com.syvazo.model.family.FamilyListChangeEvent;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.family.view.CreateFamilyFragment;
import com.syvazo.module.iap.CloudStorageServiceHelper;
import com.syvazo.module.iap.GetServiceExpirationResponse;
import com.syvazo.module.settting.adapter.MyFamilyListAdapter;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.bean.Home;
import com.syvazo.ui.ActionSheet;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.DDLog;
import com.syvazo.util.DisplayUtil;
import com.syvazo.util.Local;
import com.syvazo.util.RegxUtil;
import com.iget.m5.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.syvazo.config.LocalKey;

/**
 * Implements MyFamilyListAdapter.ICallBack so the adapter can report taps on the current-home row
 * (onCurrentDeviceClick) and on the join button back to this fragment.
 */
public class MyFamilyFragment extends BaseFragment implements MyFamilyListAdapter.ICallBack{


    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.my_device_listview)
    SwipeMenuListView myDeviceListview;
    /**
     * Holds the ButterKnife bindings made in onCreateView and is released in onDestroyView.
     */
    private Unbinder unbinder;


    /**
     * Builds the fragment with no arguments, so getArguments() is null and every
     * isNotShowCurrentDevice check reads false: the current home is listed first, and the back
     * arrow and back key take their normal path.
     */
    public static MyFamilyFragment newInstance() {
        return new MyFamilyFragment();
    }

    /**
     * With true, the list shows only an "other" header followed by every home, none of them
     * selected, and close() and onBackPressed() keep the user on this screen.
     */
    public static MyFamilyFragment newInstance(boolean isNotShowCurrentDevice) {
        Bundle args = new Bundle();
        args.putBoolean("isNotShowCurrentDevice", isNotShowCurrentDevice);
        MyFamilyFragment fragment = new MyFamilyFragment();
        fragment.setArguments(args);
        return fragment;
    }



    /**
     * Created in createHomeList over mData, and notified after mData is rebuilt or a row is
     * renamed.
     */
    private MyFamilyListAdapter listAdapter;
    /**
     * Flat rows for the list: header rows (isHeader) separate the sections, and home rows carry
     * id, name and level. The position that list callbacks pass indexes this list directly,
     * headers included.
     */
    private ArrayList<FamilyListData> mData;

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.my_family_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Switches the host activity's theme to the action-sheet style before any ActionSheet in
        // this fragment is built.
        getDelegateActivity().setTheme(R.style.ActionSheetStyleiOS7);
        // Subscribes onEvent, and onDestroyView unregisters, so the subscription lasts as long as
        // the view.
        EventBus.getDefault().register(this);
        initData();
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        commonBarTitle.setLocalText(getResources().getString(R.string.my_family_text));
        // Each swiped row gets one red quit item 90dp wide, so that item arrives in the click
        // listener as menu index 0.
        SwipeMenuCreator creator = new  SwipeMenuCreator() {
            @Override
            public void create( SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem( getActivity());
                deleteItem.setBackground(R.color.colorDelete);
                deleteItem.setWidth(DisplayUtil.dip2px( getActivity(), 90));
                deleteItem.setTitleSize(16);
                // -1 is the color int 0xFFFFFFFF, which gives opaque white title text.
                deleteItem.setTitleColor(-1);
                deleteItem.setTitle(Local.s( getResources().getString(R.string.quit)));
                menu.addMenuItem(deleteItem);
            }
        };

        // set creator
        myDeviceListview.setMenuCreator(creator);
        myDeviceListview.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        myDeviceListview.setCloseInterpolator(new BounceInterpolator());
        myDeviceListview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Index 0 is the quit item built above, so quitting by swipe goes through the same
                // only-admin check as the action sheets.
                switch (index) {
                    case 0:
                        requestCheckIsOnlyAdmin(position);
                        break;
                    default:break;
                }
                // Returning false lets SwipeMenuListView close the swiped menu after the click.
                return false;
            }
        });
        // Must exist before createHomeList runs, because getHomeListData clears and refills it.
        mData = new ArrayList<>();
        createHomeList();
    }

    /**
     * 删除前，确认是不是唯一的admin，判断是退出家庭还是删除家庭
     * @param index 该项在mData的位置
     */
    private void requestCheckIsOnlyAdmin(final int index) {
        // The overlay stays up until one of the two callbacks below closes it.
        showTimeOutLoadinFramgmentWithErrorAlert();
        DinSDK.getHomeInstance().isOnlyAdmin(mData.get(index).getId(), new IDefaultCallBack2<Boolean>() {
            @Override
            public void onSuccess(Boolean onlyAdminInfo) {
                closeTimeOutLoadinFramgmentWithErrorAlert();
                // A null Boolean is handled like a failure: the overlay closes, an error toast
                // appears and no dialog opens.
                if (onlyAdminInfo == null) {
                    DDLog.e(TAG, "Error on requestCheckIsOnlyAdmin, empty result");
                    showErrorToast();
                    return;
                }
                // A true result leads to the force-delete confirmation and false to the plain quit
                // confirmation. Both receive the same row index.
                if (onlyAdminInfo) {
                    showConfirmForceDeleteFaimilyDialog(index);
                } else {
                    showConfirmQuitFamilyDialog(index);
                }

            }

            @Override
            public void onError(int i, String s) {
                DDLog.e(TAG, "Error on requestCheckIsOnlyAdmin, i: " + i + ", s: " + s);
                closeTimeOutLoadinFramgmentWithErrorAlert();
                showErrorToast();
            }
        });
    }

    /**
     * 确认退出当前家庭弹窗提示
     */
    private void showConfirmQuitFamilyDialog(final int index) {
        // The quit request is sent only after the user confirms. On success only the overlay is
        // closed here; this method does not rebuild the list itself.
        AlertDialog.createBuilder(getDelegateActivity())
                .setOk( getResources().getString(R.string.quit))
                .setCancel( getResources().getString(R.string.cancel))
                .setContent( getResources().getString(R.string.confirm_quit_family))
                .setOKListener(new AlertDialog.AlertOkClickCallback() {
            @Override
            public void onOkClick() {
                showTimeOutLoadinFramgmentWithErrorAlert();
                HomeManager.getInstance().quiteFamily(mData.get(index).getId(), new IDefaultCallBack() {
                    @Override
                    public void onSuccess() {
                        closeTimeOutLoadinFramgmentWithErrorAlert();
                    }
                    @Override
                    public void onError(int i, String s) {
                        closeTimeOutLoadinFramgmentWithErrorAlert();
                        showErrorToast();
                    }
                });
            }
        }).preBuilder().show();
    }


    /**
     * 强制删除前警告-弹窗提示
     */
    private void showConfirmForceDeleteFaimilyDialog(final int index) {
        // The confirm button is labelled quit_unbind_device; cancelling the dialog sends nothing.
        AlertDialog.createBuilder(getDelegateActivity())
                .setOk(getResources().getString(R.string.quit_unbind_device))
                .setCancel(getResources().getString(R.string.cancel))
                .setContent(getResources().getString(R.string.force_delete_home_hint))
                .setOKListener(new AlertDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        // With cloud service off, the delete runs at once. Otherwise expiry is
                        // checked first, which may put the abandonment dialog in between.
                        if (!CloudStorageServiceHelper.getInstance().isCloudServiceOpen()) {
                            forceDeleteDevice(index);
                        } else {
                            checkCloudStorageServiceExpiration(index);
                        }
                    }
                }).preBuilder().show();
    }

    /**
     * Order matters: mData is filled before the adapter is built over it and attached to the list
     * view.
     */
    private void createHomeList() {
        getHomeListData();
        listAdapter = new MyFamilyListAdapter( getActivity(), mData);
        listAdapter.setCallBack(this);
        myDeviceListview.setAdapter(listAdapter);
    }

    /**
     * Rebuilds mData from HomeManager. Example with homes A, B and C where B is current: normal
     * mode gives [current header, B selected, other header, A, C], and isNotShowCurrentDevice mode
     * gives [other header, A, B, C] with none selected. With only B, normal mode gives [current
     * header, B].
     */
    private void getHomeListData () {
        mData.clear();
        // An empty home list leaves mData empty after the clear, so the list shows no rows.
        if (HomeManager.getInstance().getHomeList().size() <= 0) {
            DDLog.e(TAG, "Have no home now.");
            return;
        }
        if (getArguments() != null && getArguments().getBoolean("isNotShowCurrentDevice")) {
            FamilyListData header = new FamilyListData();
            // Header rows carry only a name. toAction ignores taps on them, and toAddHome leaves
            // them out of the name list.
            header.setName(getResources().getString(R.string.my_family_other)).setSelect(false).setHeader(true);
            mData.add(header);
            for (Home up : HomeManager.getInstance().getHomeList()) {
                FamilyListData data = new FamilyListData();
                // Each home row carries the home's level, which toAction uses to pick the action
                // sheet.
                data.setName(up == null ? "" : up.getHomeName()).setId(up.getHomeID())
                        .setLevel(up.getLevel()).setSelect(false).setHeader(false);
                mData.add(data);
            }
        } else {
            FamilyListData header1 = new FamilyListData();
            header1.setName(getResources().getString(R.string.my_family_current)).setSelect(false).setHeader(true);
            FamilyListData data1 = new FamilyListData();
            // A null current home still produces a selected row, with an empty name and no id or
            // level set.
            Home curUser = HomeManager.getInstance().getCurrentHome();
            data1.setName(curUser == null ? "" : curUser.getHomeName()).setSelect(true).setHeader(false);
            if (curUser != null) {
                data1.setId(curUser.getHomeID()).setLevel(curUser.getLevel());
            }
            mData.add(header1);
            mData.add(data1);
            // The "other" section is added only when there is more than one home, because the
            // current home is skipped in the loop below.
            if (HomeManager.getInstance().getHomeList().size() > 1) {
                FamilyListData header = new FamilyListData();
                header.setName(getResources().getString(R.string.my_family_other)).setSelect(false).setHeader(true);
                mData.add(header);
                for (int index = 0; index < HomeManager.getInstance().getHomeList().size(); index++) {
                    // Homes are matched by id, so the current home is not listed twice. With no
                    // current home, equals(null) is false and every home is listed.
                    if (!HomeManager.getInstance().getHomeList().get(index).getHomeID()
                            .equals(curUser == null ? null : curUser.getHomeID())) {
                        FamilyListData data = new FamilyListData();
                        Home up = HomeManager.getInstance().getHomeList().get(index);
                        data.setName(up == null ? "" : up.getHomeName()).setId(up.getHomeID())
                                .setLevel(up.getLevel()).setSelect(false).setHeader(false);
                        mData.add(data);
                    }
                }
            }
        }
    }

    @OnClick(R.id.common_bar_left_img)
    public void close(){
        // In isNotShowCurrentDevice mode the back arrow does nothing.
        if (getArguments() != null && getArguments().getBoolean("isNotShowCurrentDevice")) {
            return;
        }
        getDelegateActivity().removeCommonFragmentAndData(MyFamilyFragment.this, true);
    }


    @OnItemClick(R.id.my_device_listview)
    public void toAction(AdapterView<?> parent,View view,final int position,long id){
        // Header and bottom rows ignore taps, so the handlers below always get a home row.
        if (mData.get(position).isHeader() || mData.get(position).isBottom()) {
            return;
        }
        // Unselected rows are the non-current homes. ADMIN level gets switch, rename and quit; any
        // other level gets switch and quit.
        if (!mData.get(position).isSelect()) {
            if (mData.get(position).getLevel() == LocalKey.ADMIN) {
                adminOtherFamilyAction(position);
            } else {
                otherFamilyAction(position);
            }
            return;
        }
        // The selected current-home row branches three ways by level: ADMIN, USER, or any other
        // value.
        if (mData.get(position).getLevel() == LocalKey.ADMIN) {
            adminCurrentFamilyAction(position);
        } else if (mData.get(position).getLevel() == LocalKey.USER) {
            userCurrentFamilyAction(position);
        } else {
            currentFamilyAction(position);
        }

    }

    /**
     * Sheet for the current home when the level is neither ADMIN nor USER; its only option is
     * quit.
     */
    private void currentFamilyAction (final int position) {
        String[] localTittles = new String[1];
        localTittles[0] = Local.s( getResources().getString(R.string.quit));
        ActionSheet.createBuilder( getDelegateActivity(),  getDelegateActivity().getSupportFragmentManager())
                .setTitle(false).setCancelButtonTitle(Local.s( getResources().getString(R.string.device_management_add_cancel))).setOtherButtonTitles(localTittles)
                .setLastButtonTextColor( getContext().getResources().getColor(R.color.colorDelete))
                .setCancelableOnTouchOutside(true).setListener(new  ActionSheet.ActionSheetListener() {
            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                if (index == 0) {
                    requestCheckIsOnlyAdmin(position);
                }
            }
        }).show();
    }


    /**
     * Index 0 opens ContactsListFragment for member settings, and index 1 starts the quit flow.
     */
    private void userCurrentFamilyAction (final int position) {
        String[] localTittles = new String[2];
        localTittles[0] = Local.s(getString(R.string.device_managent_member_setting));
        localTittles[1] = Local.s( getResources().getString(R.string.quit));
        ActionSheet.createBuilder( getDelegateActivity(),  getDelegateActivity().getSupportFragmentManager())
                .setTitle(false).setCancelButtonTitle(Local.s( getResources().getString(R.string.device_management_add_cancel))).setOtherButtonTitles(localTittles)
                .setCancelableOnTouchOutside(true).setLastButtonTextColor( getContext().getResources().getColor(R.color.colorDelete))
                .setListener(new  ActionSheet.ActionSheetListener() {
            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                if (index == 0) {
                    getDelegateActivity().addCommonFragment(ContactsListFragment.newInstance());
                } else if (index == 1) {
                    requestCheckIsOnlyAdmin(position);
                }
            }
        }).show();
    }


    /**
     * Three options in this order: member settings, rename, quit. onOtherButtonClick indexes
     * follow the array order.
     */
    private void adminCurrentFamilyAction (final int position) {
        String[] localTittles = new String[3];
        localTittles[0] = Local.s(getString(R.string.device_managent_member_setting));
        localTittles[1] = Local.s( getResources().getString(R.string.rename));
        localTittles[2] = Local.s( getResources().getString(R.string.quit));
        ActionSheet.createBuilder( getDelegateActivity(),  getDelegateActivity().getSupportFragmentManager())
                .setTitle(false).setCancelButtonTitle(Local.s( getResources().getString(R.string.device_management_add_cancel))).setOtherButtonTitles(localTittles)
                .setCancelableOnTouchOutside(true).setLastButtonTextColor( getContext().getResources().getColor(R.color.colorDelete))
                .setListener(new  ActionSheet.ActionSheetListener() {
            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                if (index == 0) {
                    getDelegateActivity().addCommonFragment(ContactsListFragment.newInstance());
                } else if (index == 1) {
                    // setAutoDismiss(false) leaves dismissal to onOkClick, which dismisses on both
                    // the valid and the invalid path.
                    EdittextDialog.createBuilder(getDelegateActivity())
                            .setOk( getResources().getString(R.string.Confirm))
                            .setCancel( getResources().getString(R.string.Cancel))
                            .setDefaultName(mData.get(position).getName())
                            .setContent( getResources().getString(R.string.rename_family))
                            .setAutoDismiss(false).setOKListener(new EdittextDialog.AlertOkClickCallback() {
                        @Override
                        public void onOkClick(EdittextDialog dialog, String str) {
                            // The name must be non-empty and pass RegxUtil.isLegalName. Otherwise
                            // a failure toast is shown and no rename request is sent.
                            if (!TextUtils.isEmpty(str) && RegxUtil.isLegalName(str)) {
                                changeHomeName(position, str);
                                dialog.dismiss();
                                // changeHomeName closes this loading overlay in both its success
                                // and error callbacks.
                                showLoadingFragment(0, getResources().getString(R.string.loading));
                            } else {
                                getMainActivity().showTopToast(R.drawable.icon_toast_fail, Local.s(getString(R.string.name_format_error_prefix)) + getString(R.string.name_format_error_char));
                                dialog.dismiss();
                            }
                        }
                    }).preBuilder().show();

                } else if (index == 2) {
                    requestCheckIsOnlyAdmin(position);
                }
            }
        }).show();
    }


    /**
     * Offered for non-current homes where the user's level is ADMIN. Option indexes follow the
     * title order: switch, rename, quit.
     */
    private void adminOtherFamilyAction (final int position) {
        ActionSheet.createBuilder( getDelegateActivity(),  getDelegateActivity().getSupportFragmentManager())
                .setTitle(false).setCancelButtonTitle(Local.s( getResources().getString(R.string.device_management_add_cancel)))
                .setOtherButtonTitles(Local.s( getResources().getString(R.string.switch_a_family)), Local.s( getResources().getString(R.string.rename)), Local.s( getResources().getString(R.string.quit)))
                .setLastButtonTextColor( getContext().getResources().getColor(R.color.colorDelete))
                .setCancelableOnTouchOutside(true).setListener(new  ActionSheet.ActionSheetListener() {
            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                if (index == 0) {
                    // Both branches clear the common fragments, ask HomeManager to switch to this
                    // row's home id and show the main activity's loading overlay.
                    if (getArguments() != null && getArguments().getBoolean("isNotShowCurrentDevice")) {
                        getDelegateActivity().removeAllCommonFragment();
                        HomeManager.getInstance().changeFamily(mData.get(position).getId());
                        getMainActivity().showLoadingFragment(0, "");
                    }else {
                        getDelegateActivity().removeAllCommonFragment();
                        HomeManager.getInstance().changeFamily(mData.get(position).getId());
                        getMainActivity().showLoadingFragment(0, "");
                    }
                } else if (index == 1) {
                    EdittextDialog.createBuilder(getDelegateActivity())
                            .setOk( getResources().getString(R.string.Confirm))
                            .setCancel( getResources().getString(R.string.Cancel))
                            .setDefaultName(mData.get(position).getName())
                            .setContent( getResources().getString(R.string.rename_family))
                            .setAutoDismiss(false).setOKListener(new EdittextDialog.AlertOkClickCallback() {
                        @Override
                        public void onOkClick(EdittextDialog dialog, String str) {
                            if (!TextUtils.isEmpty(str) && RegxUtil.isLegalName(str)) {
                                changeHomeName(position, str);
                                dialog.dismiss();
                                showLoadingFragment(0, getResources().getString(R.string.loading));
                            } else {
                                getMainActivity().showTopToast(R.drawable.icon_toast_fail, Local.s(getString(R.string.name_format_error_prefix)) + getString(R.string.name_format_error_char));
                                dialog.dismiss();
                            }
                        }
                    }).preBuilder().show();
                } else if (index == 2) {
                    requestCheckIsOnlyAdmin(position);
                }
            }
        }).show();
    }


    /**
     * For non-current homes at non-admin levels: index 0 switches, and any other index (only quit
     * exists) starts the quit flow.
     */
    private void otherFamilyAction (final int position) {
        ActionSheet.createBuilder( getDelegateActivity(),  getDelegateActivity().getSupportFragmentManager())
                .setTitle(false).setCancelButtonTitle(Local.s( getResources().getString(R.string.device_management_add_cancel)))
                .setOtherButtonTitles(Local.s( getResources().getString(R.string.switch_a_family)), Local.s( getResources().getString(R.string.quit)))
                .setLastButtonTextColor( getContext().getResources().getColor(R.color.colorDelete))
                .setCancelableOnTouchOutside(true).setListener(new  ActionSheet.ActionSheetListener() {
            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                if (index == 0) {
                    // Switching clears the common fragments before changeFamily, so this screen is
                    // removed as the switch begins.
                    if (getArguments() != null && getArguments().getBoolean("isNotShowCurrentDevice")) {
                        getDelegateActivity().removeAllCommonFragment();
                        HomeManager.getInstance().changeFamily(mData.get(position).getId());
                        getMainActivity().showLoadingFragment(0, "");
                    }else {
                        getDelegateActivity().removeAllCommonFragment();
                        HomeManager.getInstance().changeFamily(mData.get(position).getId());
                        getMainActivity().showLoadingFragment(0, "");
                    }
                } else {
                    requestCheckIsOnlyAdmin(position);
                }
            }
        }).show();
    }


    @OnClick(R.id.my_family_add_butoon)
    public void toAddHome(){
        // Whether to have home
        boolean hasHome = (HomeManager.getInstance().getHomeList() != null && HomeManager.getInstance().getHomeList().size() > 0);
        final String[] menuItems;

        if (hasHome) {
            menuItems = new String[]{getResources().getString(R.string.join_a_family), getResources().getString(R.string.create_a_family)};
        } else {
            menuItems = new String[]{getResources().getString(R.string.create_a_family)};
        }
        // Titles are localized for display, while menuItems keeps the raw resource strings so the
        // clicked index can be matched back to the resource text.
        final String[] finalMenuItems = new String[menuItems.length];
        for (int i = 0; i < menuItems.length; i++) {
            finalMenuItems[i] = Local.s(menuItems[i]);
        }

        ActionSheet.createBuilder(getDelegateActivity(), getDelegateActivity().getSupportFragmentManager())
                .setTitle(false).setCancelButtonTitle(Local.s(getResources().getString(R.string.device_management_add_cancel)))
                .setOtherButtonTitles(finalMenuItems)
                .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {

            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                    // Example: with homes, index 0 is join and index 1 is create; with no homes,
                    // index 0 is create.
                    String currentItem = menuItems[index];
                    if (currentItem.equals(getResources().getString(R.string.join_a_family))) {
                            ScannerActivity.startScan( getMainActivity(), false);
                    } else if (currentItem.equals(getResources().getString(R.string.create_a_family))) {
                        // Collects the names of the home rows in mData, leaving out header and
                        // bottom rows, and passes them to CreateFamilyFragment.
                        ArrayList<String> namelist = new ArrayList<>();
                        for (FamilyListData familyData : mData) {
                            if (!familyData.isHeader() && !familyData.isBottom()) {
                                namelist.add(familyData.getName());
                            }
                        }
                         getMainActivity().addCommonFragment(CreateFamilyFragment.newInstance(namelist));
                    }
            }
        }).show();
    }




    /**
     * change home name
     *
     * @param index position
     * @param name new name
     */
    private void changeHomeName(final int index, final String name) {
        // On success the row is renamed in place and the change is broadcast. This fragment's own
        // onEvent also receives it and rebuilds mData from HomeManager. On error only the loading
        // overlay closes, with no toast.
        DinSDK.getHomeInstance().reNameHome(mData.get(index).getId(), name, new IDefaultCallBack() {
            @Override
            public void onSuccess() {
                mData.get(index).setName(name);
                listAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new FamilyListChangeEvent());
                closeLoadingFragment();
            }

            @Override
            public void onError(int i, String s) {
                closeLoadingFragment();
            }
        });

    }



    /**
     * Deletes the home at the row index with no further prompt; every caller has already shown a
     * confirmation. On success only the overlay is closed here.
     */
    private void forceDeleteDevice(final int index) {
        showTimeOutLoadinFramgment();
        HomeManager.getInstance().forceDeleteFamily(mData.get(index).getId(), new IDefaultCallBack() {
            @Override
            public void onSuccess() {
                closeTimeOutLoadinFramgmentWithErrorAlert();
            }

            @Override
            public void onError(int i, String s) {
                closeTimeOutLoadinFramgmentWithErrorAlert();
                // Error code -66 shows the has_another_family_member message and -68 shows the
                // only_one_family_hint message; any other code shows the generic error toast.
                if (i == -66) {
                    DDLog.e(TAG, "还有其他用户，不能删除家庭");
                    showToast(getString(R.string.has_another_family_member));
                } else if (i == -68) {
                    DDLog.e(TAG, "只有一个家庭，不能删除家庭");
                    showToast(getString(R.string.only_one_family_hint));
                } else {
                    showErrorToast();
                }
            }
        });
    }


    @Override
    public boolean onBackPressed() {
        // Returns true without calling super in isNotShowCurrentDevice mode, so the back key skips
        // the base-class handling here.
        if (getArguments() != null && getArguments().getBoolean("isNotShowCurrentDevice")) {
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        // Unbinds views and unregisters from EventBus, ending what onCreateView started.
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCurrentDeviceClick(final int position) {
        // Adapter callback for the current-home row. Index 0 renames the home through the same
        // validated dialog, and index 1 starts the quit flow through the only-admin check.
        ActionSheet.createBuilder( getDelegateActivity(),  getDelegateActivity().getSupportFragmentManager())
                .setTitle(false).setCancelButtonTitle(Local.s( getResources().getString(R.string.device_management_add_cancel)))
                .setOtherButtonTitles(Local.s( getResources().getString(R.string.change_device_name_title)), Local.s( getResources().getString(R.string.quit)))
                .setLastButtonTextColor( getContext().getResources().getColor(R.color.colorDelete))
                .setCancelableOnTouchOutside(true).setListener(new  ActionSheet.ActionSheetListener() {
            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                if (index == 0) {
                    EdittextDialog.createBuilder(getDelegateActivity())
                            .setOk( getResources().getString(R.string.Confirm))
                            .setCancel( getResources().getString(R.string.Cancel))
                            .setDefaultName(mData.get(position).getName())
                            .setContent( getResources().getString(R.string.change_device_name_title))
                            .setAutoDismiss(false).setOKListener(new EdittextDialog.AlertOkClickCallback() {
                        @Override
                        public void onOkClick(EdittextDialog dialog, String str) {
                            if (!TextUtils.isEmpty(str) && RegxUtil.isLegalName(str)) {
                                changeHomeName(position, str);
                                dialog.dismiss();
                                showLoadingFragment(0, getResources().getString(R.string.loading));
                            } else {
                                getMainActivity().showTopToast(R.drawable.icon_toast_fail, Local.s(getString(R.string.name_format_error_prefix)) + getString(R.string.name_format_error_char));
                                dialog.dismiss();
                            }
                        }
                    }).preBuilder().show();

                } else if (index == 1) {
                    requestCheckIsOnlyAdmin(position);
                }
            }
        }).show();
    }

    @Override
    public void onJoinButtonClick() {
        // Only logs; the join button that the adapter reports has no action in this fragment.
        DDLog.i(TAG, "onJoinButtonClick");
        return;
    }

    /**
     * Runs for every FamilyListChangeEvent, including the one changeHomeName posts. With
     * EventBus's default posting thread mode it runs on the thread that posted the event.
     */
    @Subscribe
    public void onEvent(FamilyListChangeEvent event) {
        DDLog.i(TAG, "onEvent-FamilyListChangeEvent");
        // Rebuilds mData before the notify, so the adapter redraws from the fresh rows.
        getHomeListData();
        listAdapter.notifyDataSetChanged();
    }


    private void checkCloudStorageServiceExpiration(final int index) {
        // Called only from the forced-delete confirmation when cloud service is open.
        showTimeOutLoadinFramgment();
        DinsafeAPI.getApi().checkHomeServiceExpired().enqueue(new Callback<GetServiceExpirationResponse>() {
            @Override
            public void onResponse(Call<GetServiceExpirationResponse> call, Response<GetServiceExpirationResponse> response) {
                closeLoadingFragment();
                // Status 1 with an unexpired service shows the abandonment dialog, and status 1
                // with an expired service deletes straight away. Any other status, a null body or
                // a network failure ends with an error toast and no delete.
                if (response != null && response.body() != null && response.body().getStatus() == 1) {
                    if (!response.body().isService_expiration()) {
                        showAbandonmentCloudStorageServiceDialog(index);
                    } else {
                        forceDeleteDevice(index);
                    }
                } else {
                    showErrorToast();
                }
            }

            @Override
            public void onFailure(Call<GetServiceExpirationResponse> call, Throwable t) {
                closeLoadingFragment();
                showErrorToast();
            }
        });
    }


    private void showAbandonmentCloudStorageServiceDialog(final int index) {
        // The OK button (labelled cancel) only closes the dialog, and the second OK button
        // (transfer) opens FeedBackFragment. The cancel button (quit and discard) is the only one
        // that deletes.
        final AlertDialogV2 alertDialogV2 =  AlertDialogV2.createBuilder(getActivity())
                .setContent(getResources().getString(R.string.delete_family_with_service))
                .setOk(getResources().getString(R.string.cancel))
                .setOkV2(getResources().getString(R.string.transfer))
                .setCancel(getResources().getString(R.string.quit_and_discard))
                .setOKListener(new AlertDialogV2.AlertOkClickCallback() {
                    @Override
                    public void onOkClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setOKV2Listener(new AlertDialogV2.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        getDelegateActivity().addCommonFragment(FeedBackFragment.newInstance());
                    }
                }).preBuilder();
        // Set after preBuilder because the listener must reference alertDialogV2 to dismiss it,
        // and a local variable cannot be read inside its own initializer.
        alertDialogV2.setCancel(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogV2.dismiss();
                // Dismisses first, then shows an overlay and runs the forced delete for the same
                // row index that was captured when the dialog opened.
                showTimeOutLoadinFramgmentWithErrorAlert();
                forceDeleteDevice(index);
            }
        });
        alertDialogV2.show();
    }
}
