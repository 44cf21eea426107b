/*
 * Shows one second-level tab as a list of plugins that can be added, and sends taps on those
 * plugins through a bottom detail dialog into the add flow for each plugin's scene type. The list
 * is built lazily on first visibility from AddMoreHelper with the third flag false. A trailing
 * "more" item, when tapped, is dropped and entries fetched with that flag true are appended. On
 * each resume the tab records itself in AddMoreHelper as the current content tab. The last plugin
 * type chosen for adding is kept in a field so the RF action sheet callback can still use it.
 */
package com.syvazo.module.addmore.view;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvazo.common.HomeManager;
import com.syvazo.config.LocalKey;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dinnet.databinding.FragmentAddMoreTabContentBinding;
import com.syvazo.dscam.DsCamBleScanFragment;
import com.syvazo.model.addmore.TabInfo;
import com.syvazo.module.add.ui.BLeStepScanDeviceFragment;
import com.syvazo.module.addmore.adapter.AddMoreMoreModel;
import com.syvazo.module.addmore.adapter.AddMorePluginModel;
import com.syvazo.module.addmore.adapter.BaseAddMoreModel;
import com.syvazo.module.addmore.adapter.OnAddMoreMoreItemClickListener;
import com.syvazo.module.addmore.adapter.OnAddMorePluginItemClickListener;
import com.syvazo.module.main.view.DeviceStatusDetailFragment;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.module.settting.ui.ScannerActivity;
import com.syvazo.module.settting.ui.TiggleDeviceFragment;
import com.syvazo.module_home.DinHome;
import com.syvazo.plugin.widget.customview.rv.BindMultiAdapter;
import com.syvazo.util.DensityUtils;
import com.syvazo.ui.ActionSheet;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.util.ArrayList;

/**
 * @description the second level tab content fragment
 */
public class AddMoreTabContentFragment extends LazyBaseFragment implements
        OnAddMorePluginItemClickListener, OnAddMoreMoreItemClickListener, ActionSheet.ActionSheetListener {
    /**
     * Bundle key that newInstance writes the TabInfo under and onCreateView reads it back from.
     */
    private static final String KEY_TAB_INFO = "tab_info";

    private FragmentAddMoreTabContentBinding mBinding;
    /**
     * current tab info
     */
    private TabInfo mCurrentTabInfo;

    /**
     * Stays null until onFragmentFirstVisible builds it, as does mDatas below.
     */
    private BindMultiAdapter<BaseAddMoreModel<? extends ViewDataBinding>> mAdapter;
    /**
     * This is the same list instance given to the adapter, so onMoreClick edits it in place and
     * then sends the matching notify call.
     */
    private ArrayList<BaseAddMoreModel<? extends ViewDataBinding>> mDatas;
    /**
     * Set by onAddPluginClick and read later by onOtherButtonClick, after the action sheet
     * returns.
     */
    private int mCurrentAddPluginType;

    public static AddMoreTabContentFragment newInstance(TabInfo tabInfo) {
        AddMoreTabContentFragment fragment = new AddMoreTabContentFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_TAB_INFO, tabInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_more_tab_content, container, false);
        mCurrentTabInfo = getArguments().getParcelable(KEY_TAB_INFO);
        initView(mBinding.getRoot(), savedInstanceState);
        initData();
        // Must run after the binding and tab info are ready, because LazyBaseFragment.onCreateView
        // may fire onFragmentFirstVisible at once, and that needs both.
        super.onCreateView(inflater, container, savedInstanceState);
        return mBinding.getRoot();
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Returning here leaves mAdapter and mDatas null, so onMoreClick then ignores taps.
        if (mCurrentTabInfo == null) {
            DDLog.e(TAG, "onFragmentFirstVisible:mCurrentTabInfo is empty");
            return;
        }

        DDLog.i(TAG, mCurrentTabInfo.getTabTittle());

        mAdapter = new BindMultiAdapter<>();
        mBinding.rcvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rcvContent.setAdapter(mAdapter);

        mDatas = new ArrayList<>();
        // The first page is requested with the third flag false; onMoreClick asks again with it
        // true.
        mDatas.addAll(AddMoreHelper.getInstance().getContentListByTabTittle(mCurrentTabInfo.getTabTittle(), false, false));
        mAdapter.setNewData(mDatas);

        // Listeners are attached to the models after the list is built, so taps in each row come
        // back to this fragment.
        for (BaseAddMoreModel<? extends ViewDataBinding> item : mDatas) {
            if (item instanceof AddMorePluginModel) {
                ((AddMorePluginModel) item).setOnPluginItemClickListener(this);
            } else if (item instanceof AddMoreMoreModel) {
                ((AddMoreMoreModel) item).setOnMoreClickListener(this);
            }
        }
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();

        // Runs each time this page becomes visible, so the current content tab in AddMoreHelper
        // follows whichever sibling page is shown.
        AddMoreHelper.getInstance().setCurrentContentTabInfo(mCurrentTabInfo);
    }

    @Override
    public void onAddIconClick(View view, int pluginType) {
        DDLog.i(TAG, "onAddIconClick, pluginType: " + pluginType);

        printCurrentTabInfo();

        if (shouldShowDetailDialog(pluginType)) {
            showDetailDialog(pluginType);
        }
    }

    @Override
    public void onPluginItemClick(View view, int pluginType) {
        DDLog.i(TAG, "onPluginItemClick, pluginType: " + pluginType);

        printCurrentTabInfo();

        if (shouldShowDetailDialog(pluginType)) {
            showDetailDialog(pluginType);
        }
    }

    private boolean shouldShowDetailDialog(int pluginType) {
        int sceneType = AddMoreHelper.getInstance().getSceneType(pluginType);
        if (AddMoreHelper.PLUGIN_SCENE_PANEL == sceneType) {
            return true;
        }

        return true;
    }

    /**
     * Builds a bottom sheet with the plugin's large icon, a shop link, an Add button and a close
     * icon; every click handler dismisses the dialog only while it is still showing.
     */
    private void showDetailDialog(int pluginType) {
        final Dialog bottomDialog = new Dialog(getContext(), R.style.BottomDialog);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_more_plugin_detail, null);

        ((ImageView) contentView.findViewById(R.id.iv_plugin_icon)).setImageResource(
                AddMoreHelper.getInstance().getPluginBigIconResId(pluginType));
        ((LocalTextView) contentView.findViewById(R.id.tv_no_accessories)).setLocalText(getContext().getString(R.string.add_more_no_accessories));
        ((LocalTextView) contentView.findViewById(R.id.tv_no_accessories)).setVisibility(TextUtils.isEmpty("https://shop.example/products") ? View.INVISIBLE : View.VISIBLE);
        // Opens the shop page in a browser before closing the dialog.
        contentView.findViewById(R.id.tv_no_accessories).setOnClickListener((view) -> {
            onNoAccessionClick(pluginType);
            if (bottomDialog.isShowing()) {
                bottomDialog.dismiss();
            }
        });


        ((LocalCustomButton) contentView.findViewById(R.id.btn_add)).setLocalText(getContext().getString(R.string.add));
        contentView.findViewById(R.id.btn_add).setOnClickListener((view) -> {
            onAddPluginClick(pluginType);
            if (bottomDialog.isShowing()) {
                bottomDialog.dismiss();
            }
        });

        // Users at the guest level see the dialog without the Add button, so they cannot start the
        // add flow.
        contentView.findViewById(R.id.btn_add).setVisibility(
                LocalKey.GUEST == HomeManager.getInstance().getCurrentHome().getLevel() ? View.GONE : View.VISIBLE);

        contentView.findViewById(R.id.iv_close).setOnClickListener((view) -> {
            if (bottomDialog.isShowing()) {
                bottomDialog.dismiss();
            }
        });

        // The view was inflated with a null parent, so it has no layout params until
        // setContentView attaches it; the width can only be read and changed after this call.
        bottomDialog.setContentView(contentView);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        // Leaves a 16dp gap across the screen width, e.g. 1080 px wide at density 3 gives 1080 -
        // 48 = 1032 px.
        params.width = getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(getContext(), 16);
        contentView.setLayoutParams(params);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    /**
     * Stores the type before branching, because the RF path finishes later in onOtherButtonClick.
     */
    private void onAddPluginClick(int pluginType) {
        DDLog.i(TAG, "onAddPluginClick, pluginType: " + pluginType);
        mCurrentAddPluginType = pluginType;
        int sceneType = AddMoreHelper.getInstance().getSceneType(pluginType);
        switch (sceneType) {
            // RF plugin
            case AddMoreHelper.PLUGIN_SCENE_RC_PLUGIN:
                // The RF path offers two choices: scan a QR code (index 0) or trigger the device
                // (index 1), handled in onOtherButtonClick.
                ActionSheet.createBuilder(getDelegateActivity().getApplicationContext(),
                        getDelegateActivity().getSupportFragmentManager())
                        .setTitle(false)
                        .setCancelButtonTitle(Local.s(getResources().getString(R.string.device_management_add_cancel)))
                        .setOtherButtonTitles(
                                Local.s(getResources().getString(R.string.device_management_add_scanQR)),
                                Local.s(getResources().getString(R.string.devie_management_add_tiggle)))
                        .setCancelableOnTouchOutside(true)
                        .setListener(this).show();
                break;

            case AddMoreHelper.PLUGIN_SCENE_PANEL:
                // If a panel exists and is online, its status detail opens. If it is offline, a
                // BLE scan starts for that panel's id; false is the fallback online value. With no
                // panel, a BLE scan starts with no id.
                if (CommonDataUtil.getInstance().isHadPanel()) {
                    String panelId = CommonDataUtil.getInstance().getCurrentDeviceId();
                    boolean online = DeviceHelper.getBoolean(DinHome.getInstance().getDevice(panelId), "isOnline", false);

                    if (online) {
                        getDelegateActivity().addCommonFragment(DeviceStatusDetailFragment.newInstance());
                    } else {
                        getDelegateActivity().addCommonFragment(BLeStepScanDeviceFragment.newInstance(panelId));
                    }
                } else {
                    getMainActivity().addCommonFragment(BLeStepScanDeviceFragment.newInstance());
                }
                break;

            case AddMoreHelper.PLUGIN_SCENE_IPC:
                // The flag is set before leaving for ScannerActivity, as in the QR choice of
                // onOtherButtonClick.
                getMainActivity().setNotNeedToLogin(true);
                ScannerActivity.startScan(getMainActivity(), false);
                break;

            // dscam, ble device
            case AddMoreHelper.PLUGIN_SCENE_IPC_V005:
                // Both camera scene types open the same BLE scan fragment and differ only in the
                // string passed in.
                getDelegateActivity().addCommonFragment(DsCamBleScanFragment.newInstance("dscam"));
                break;

            case AddMoreHelper.PLUGIN_SCENE_IPC_V006:
                getDelegateActivity().addCommonFragment(DsCamBleScanFragment.newInstance("DSCAM_V006"));
                break;

            // Unknown scene types start nothing, but the dialog that called this still closes.
            default:
                break;
        }
    }

    /**
     * Opens the shop page with ACTION_VIEW, so the system picks the app that shows it.
     */
    private void onNoAccessionClick(int pluginType) {
        DDLog.i(TAG, "onNoAccessionClick, pluginType: " + pluginType);
        Uri uri = Uri.parse("https://shop.example/products");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void onMoreClick(View view) {
        DDLog.i(TAG, "onMoreClick.");

        printCurrentTabInfo();

        // Before first visibility mDatas is null, so the tap is ignored.
        if (mDatas == null || mDatas.size() < 1) {
            return;
        }

        // The "more" row is expected last. For example, with 4 rows and "more" at index 3, it is
        // removed with notifyItemRemoved(3) and new rows are appended starting from index 3.
        int lastItemIndex = mDatas.size() - 1;
        BaseAddMoreModel<? extends ViewDataBinding> lastItem = mDatas.get(lastItemIndex);
        if (lastItem instanceof AddMoreMoreModel) {
            mDatas.remove(lastItemIndex);
            mAdapter.notifyItemRemoved(lastItemIndex);
        }

        if (mCurrentTabInfo == null) {
            DDLog.e(TAG, "mCurrentTabInfo is empty");
            return;
        }

        ArrayList<BaseAddMoreModel<? extends ViewDataBinding>> newItems =
                AddMoreHelper.getInstance().getContentListByTabTittle(mCurrentTabInfo.getTabTittle(), false, true);

        // Only plugin models get a click listener here; other model types in newItems are added
        // without one.
        if (newItems != null && newItems.size() > 0) {
            for (BaseAddMoreModel<? extends ViewDataBinding> item : newItems) {
                if (item instanceof AddMorePluginModel) {
                    ((AddMorePluginModel) item).setOnPluginItemClickListener(this);
                }
            }

            // The start index is taken before addAll. For example, with 3 rows and 5 new items,
            // this sends notifyItemRangeInserted(3, 5).
            int positionStart = mDatas.size();
            mDatas.addAll(newItems);
            mAdapter.notifyItemRangeInserted(positionStart, newItems.size());
        }
    }

    /**
     * Logs the root and content tabs AddMoreHelper currently holds; used only for logging by the
     * click handlers.
     */
    private void printCurrentTabInfo() {
        TabInfo rootTabInfo = AddMoreHelper.getInstance().getCurrentRootTabInfo();
        TabInfo contentTabInfo = AddMoreHelper.getInstance().getCurrentContentTabInfo();

        if (rootTabInfo == null || contentTabInfo == null) {
            DDLog.e(TAG, "currentRootTabInfo is empty or currentContentTabInfo is empty");
        } else {
            DDLog.i(TAG, "Current root tab name: " + rootTabInfo.getTabTittle()
                    + ", current content tab name: " + contentTabInfo.getTabTittle());
        }
    }

    /**
     * Closing the sheet needs no action, since nothing was started.
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Index 0 is the first of the other buttons (scan QR); any other index opens the trigger
        // page for the RF plugin type mapped from the stored mCurrentAddPluginType.
        if (index == 0) {
            getMainActivity().setNotNeedToLogin(true);
            ScannerActivity.startScan(getMainActivity(), false);
        } else {
            getDelegateActivity().addCommonFragment(TiggleDeviceFragment.newInstance(
                    AddMoreHelper.getInstance().getTriggerRFPluginType(mCurrentAddPluginType)));
        }
    }

    private void showFamilyHadPanelDialog() {
        AlertDialog.createBuilder(getContext())
                .setOk("OK")
                .setContent(getString(R.string.ble_step_had_panel_hint)).preBuilder().show();
    }

}
