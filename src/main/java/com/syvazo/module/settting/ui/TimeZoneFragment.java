/*
 * Lets the user choose the panel's timezone from a list the panel itself supplies. onCreateView
 * shows a loading dialog, inflates the layout, finds the current panel device and registers this
 * fragment for its command replies. Once the enter animation ends, a get-timezone request is sent.
 * The reply builds a sorted list with a letter index and preselects the current zone; a tap moves
 * the check mark and enables Save, and Save sends set-timezone. The isSelfOperate flag ties that
 * request to its reply, and "Pacific/Honolulu" on the panel appears as "America/Honolulu" in the
 * list.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dinnet.databinding.TimeZoneLayout2Binding;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.adapter.TimeZoneItemModel;
import com.syvazo.module_home.DinHome;
import com.syvazo.panel.common.PanelParamsHelper;
import com.syvazo.ui.IndexView;
import com.syvazo.ui.rv.BaseBindModel;
import com.syvazo.ui.rv.BindMultiAdapter;
import com.syvazo.ui.rv.OnBindItemClickListener;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDLog;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

//时区选择界面
public class TimeZoneFragment extends BaseFragment implements IDeviceCallBack {

    private TimeZoneLayout2Binding mBinding;
    private BindMultiAdapter<BaseBindModel> mAdapter;
    private ArrayList<BaseBindModel> mData;
    /**
     * The only checked item; toResult unchecks it before checking the next one.
     */
    private TimeZoneItemModel currentSelectModel;
    /**
     * One entry per first letter of the display names, in sorted order. indexPosMap maps each
     * letter to the position of its first item, for example "A" to 0 when the sorted list starts
     * with an "A" name.
     */
    private ArrayList<String> indexs;
    private LinkedHashMap<String, Integer> indexPosMap;
    /**
     * Read from the arguments and also set to true when loading fails, so the back button appears
     * and onBackPressed returns false.
     */
    boolean isCanClose = false;
//    索引点击时的索引 如果此索引相同 则不滚动
    private int lastScrollIndexPos = -1;

    public static TimeZoneFragment newInstance(boolean isCanClose) {
        TimeZoneFragment fragment = new TimeZoneFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCanClose", isCanClose);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Leaves mPanelDevice null when there is no current panel id or no device for it; onFinishAnim
     * then closes the screen.
     */
    private void findPanel() {
        String panelId = CommonDataUtil.getInstance().getCurrentPanelID();
        if (!TextUtils.isEmpty(panelId) && DinHome.getInstance().getDevice(panelId) != null) {
            mPanelDevice = DinHome.getInstance().getDevice(panelId);
            mPanelDevice.registerDeviceCallBack(this);
        }
    }

    /**
     * The request is sent only after the enter animation, and its reply closes the loading dialog
     * opened in onCreateView.
     */
    @Override
    public void onFinishAnim() {
        super.onFinishAnim();

        if (mPanelDevice == null) {
            closeTimeOutLoadinFramgmentWithErrorAlert();
            showErrorToast();
            removeSelf();
            return;
        }
        mPanelDevice.submit(PanelParamsHelper.getTimezone());
    }

    private Device mPanelDevice;

    /**
     * The binding is inflated before initData, which writes to it. The loading dialog shown first
     * stays up until a reply or onFinishAnim closes it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);


        showTimeOutLoadinFramgmentWithErrorAlert();
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.time_zone_layout2, container, false);
        findPanel();
        initData();
        return mBinding.getRoot();

    }

    /**
     * Save starts disabled at half opacity, and only a selection enables it. The back listener is
     * always set, but the button is visible only when closing is allowed.
     */
    @Override
    public void initData() {
        super.initData();
        mBinding.commonBarTitle.setLocalText(getResources().getString(R.string.select_time_zone));
        isCanClose = getArguments().getBoolean("isCanClose");
        if (isCanClose) {
            mBinding.commonBarBack.setVisibility(View.VISIBLE);
        } else {
            mBinding.commonBarBack.setVisibility(View.GONE);
        }
        mBinding.commonBarBack.setOnClickListener(view -> removeSelf());
        mBinding.btnSave.setOnClickListener(view -> toSave());
        mBinding.btnSave.setLocalText(getString(R.string.save));
        mBinding.btnSave.setAlpha(0.5f);
        mBinding.btnSave.setEnabled(false);
        mBinding.btnSave.setVisibility(View.VISIBLE);
        mData = new ArrayList<>();
        indexs = new ArrayList<>();
        indexPosMap = new LinkedHashMap<>();
        mAdapter = new BindMultiAdapter<>();
        mBinding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rv.setHasFixedSize(true);
        mBinding.rv.setAdapter(mAdapter);
        mAdapter.openLoadAnimation();
        mAdapter.setOnBindItemClickListener((OnBindItemClickListener<BaseBindModel>) (v, position, model) -> {
            if (model instanceof TimeZoneItemModel) {
                toResult((TimeZoneItemModel) model);
            }
        });
        mAdapter.setNewData(mData);

        mBinding.indexView.setData(indexs);
        mBinding.indexView.setOnTouchIndexViewCallback(new IndexView.OnTouchIndexViewCallback() {
            @Override
            public void onTouchIndex(int pos, String index) {
                // Ignores repeated touches on the same index while dragging. The starting value
                // is -1, so the first touch on any index scrolls.
                if(pos == lastScrollIndexPos){
                    return;
                }
                ((LinearLayoutManager) mBinding.rv.getLayoutManager()).scrollToPositionWithOffset(indexPosMap.get(index), 0);
                lastScrollIndexPos = pos;
            }

            @Override
            public void onCancelTouchIndex() {

            }
        });
    }

    /**
     * Moves the check mark to model, redraws the whole list and enables Save.
     */
    public void toResult(TimeZoneItemModel model) {
        if (currentSelectModel != null) {
            currentSelectModel.setChecked(false);
        }
        model.setChecked(true);
        currentSelectModel = model;
        mAdapter.notifyDataSetChanged();
        mBinding.btnSave.setAlpha(1.0f);
        mBinding.btnSave.setEnabled(true);
    }

    @Override
    public boolean onBackPressed() {
        return !isCanClose;
    }

    /**
     * Does nothing without a selection. The Honolulu name is turned back into the panel's form
     * before sending, and isSelfOperate is set so that onCmdCallBack accepts the set_timezone
     * reply.
     */
    public void toSave() {

        if (currentSelectModel == null) {
            return;
        }
        showTimeOutLoadinFramgmentWithErrorAlert();

        String timezone = currentSelectModel.getCorrectTimezone();
        if (timezone.equals("America/Honolulu")) {
            timezone = "Pacific/Honolulu";
        }
        isSelfOperate = true;
        mPanelDevice.submit(PanelParamsHelper.setTimezone(timezone));
    }

    /**
     * Unregistering stops command replies from reaching a fragment whose views are gone. The null
     * device also makes onCmdCallBack ignore any replies that still arrive.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPanelDevice != null) {
            mPanelDevice.unregisterDeviceCallBack(this);
            mPanelDevice = null;
        }
    }

    /**
     * True from toSave until a set_timezone reply with resultType 1 arrives.
     */
    private boolean isSelfOperate;

    @Override
    public void onCmdCallBack(String deviceId, String cmd, Map map) {

        if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(cmd) && mPanelDevice != null) {
            // A missing status reads as 0, and both handlers treat that as a failure.
            int status = DeviceHelper.getInt(map, "status", 0);
            int resultType = DeviceHelper.getInt(map,"resultType",-1);
            // "get_timezone" is handled whatever its resultType. Other commands count only when
            // resultType is 1 and a request of ours is pending. The flag clears only on the
            // "set_timezone" reply.
            if ("get_timezone".equals(cmd)) {
                onGetTimezoneInfo(status, map);
            } else if(resultType == 1 && isSelfOperate){
                if ("set_timezone".equals(cmd)) {
                    isSelfOperate = false;
                    onSetTimezoneInfo(status, map);
                }
            }
        }
    }

    /**
     * On failure the screen becomes closable, so the user can leave the empty list. An empty
     * timezone falls back to "Europe/Prague" for preselection.
     */
    private void onGetTimezoneInfo(int status, Map deviceMap) {

        DDLog.i(TAG, "onGetTimezoneInfo, status: " + status + ", result: " + deviceMap);

        closeTimeOutLoadinFramgmentWithErrorAlert();

        if (1 != status) {
            showErrorToast();
            isCanClose = true;
            mBinding.commonBarBack.setVisibility(View.VISIBLE);
            return;
        }
        Map result = DeviceHelper.getMap(deviceMap, "result");
        String timezone = DeviceHelper.getString(result, "timezone", "");
        if (TextUtils.isEmpty(timezone)) {
            timezone = "Europe/Prague";
        }
        List<String> timezonelist = DeviceHelper.getList(result, "timezonelist");
        mData.clear();
        String selectTimezone = timezone;
        if (timezone.equals("Pacific/Honolulu")) {
            selectTimezone = "America/Honolulu";
        }
        // Replaces "Pacific/Honolulu" at the same index, so the list shows it as
        // "America/Honolulu" and it matches selectTimezone.
        for (int i = 0; i < timezonelist.size(); i++) {
            if (timezonelist.get(i).equals("Pacific/Honolulu")) {
                timezonelist.remove(i);
                timezonelist.add(i, "America/Honolulu");
            }
        }
        for (int i = 0; i < timezonelist.size(); i++) {
            String lan = timezonelist.get(i);
            TimeZoneItemModel itemModel = new TimeZoneItemModel(lan, false);
            mData.add(itemModel);
            if (!TextUtils.isEmpty(lan) && lan.equals(selectTimezone)) {
                itemModel.setChecked(true);
                currentSelectModel = itemModel;
            }
        }

        // Sorting by display name happens after the check mark is set, so the selection survives
        // the reorder.
        Collections.sort(mData, new Comparator<BaseBindModel>() {
            @Override
            public int compare(BaseBindModel o1, BaseBindModel o2) {
                return ((TimeZoneItemModel) o1).getDisplayTimezone().compareTo(((TimeZoneItemModel) o2).getDisplayTimezone());
            }
        });
        int selectedIndex = -1;
        for (int i = 0; i < mData.size(); i++) {
            TimeZoneItemModel model = (TimeZoneItemModel) mData.get(i);
            // Only the first item of each new letter gets a group title. With sorted names
            // "Africa/Accra", "America/Bogota" and "Asia/Tokyo", "A" is added once, at position 0,
            // and the later two show no title.
            String indexStr = String.valueOf(model.getDisplayTimezone().charAt(0));
            if (!indexs.contains(indexStr)) {
                indexs.add(indexStr);
                model.setGroupTittle(indexStr);
                model.setShowGroupTittle(true);
            }
            if (!indexPosMap.containsKey(indexStr)) {
                indexPosMap.put(indexStr, i);
            }
            if (model.isSelected()) {
                selectedIndex = i;
            }
        }
        mBinding.indexView.setData(indexs);
        // Save is enabled only when an item is selected.
        if (currentSelectModel != null) {
            mBinding.btnSave.setAlpha(1.0f);
            mBinding.btnSave.setEnabled(true);
        } else {
            mBinding.btnSave.setAlpha(0.5f);
            mBinding.btnSave.setEnabled(false);
        }
        mAdapter.notifyDataSetChanged();

        // The scroll is posted so it runs after the view has handled the refresh above.
        if (selectedIndex >= 0) {
            int position = selectedIndex;
            mBinding.rv.post(() -> {
                mBinding.rv.smoothScrollToPosition(position);
            });
        }
    }

    /**
     * On success the device info gets currentSelectModel.getCorrectTimezone(), which is the value
     * before the Honolulu rename that toSave applies, and the screen closes. On failure the screen
     * stays open with an error toast.
     */
    private void onSetTimezoneInfo(int status, Map deviceMap) {

        DDLog.i(TAG, "onSetTimezoneInfo, status: " + status + ", result: " + deviceMap);

        closeTimeOutLoadinFramgmentWithErrorAlert();

        if (1 == status) {
            if (mPanelDevice.getInfo() != null && currentSelectModel != null) {
                mPanelDevice.getInfo().put("timezone", currentSelectModel.getCorrectTimezone());
            }
            showSuccess();
            removeSelf();
        } else {
            showErrorToast();
        }
    }

}
