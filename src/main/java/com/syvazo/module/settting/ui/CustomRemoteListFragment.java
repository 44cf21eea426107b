/*
 * Shows a settings screen that lists the customizable remote controls reported by the current
 * panel device and lets the user save one selection back to it. When the view is created, the
 * fragment looks up the panel and registers itself as the panel's callback. After the entry
 * animation it submits a fetch command. The panel's replies come back through onCmdCallBack: a
 * fetch result goes to the JSON parser, which fills the list shared with the adapter, and a save
 * result either closes the screen or shows an error. The isSelfOperate flag links a save result to
 * a save this screen started, and onDestroyView unregisters the callback and releases the view
 * bindings.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.model.CustomizeSmartPlugInfo;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.adapter.CustomRemoteAdapter;
import com.syvazo.module_home.DinHome;
import com.syvazo.panel.common.PanelParamsHelper;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDJSONUtil;
import com.syvazo.util.DDLog;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomRemoteListFragment extends BaseFragment implements IDeviceCallBack {

    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.common_bar_left)
    ImageView commonBarLeft;
    @BindView(R.id.common_title_bar)
    RelativeLayout commonTitleBar;
    @BindView(R.id.custom_remote_hint)
    LocalTextView customRemoteHint;
    @BindView(R.id.custom_remote_listview)
    ListView customRemoteListview;

    /**
     * Backing list shared with the adapter. It is created once in initData and afterwards cleared
     * and refilled in place, so the adapter sees new rows after notifyDataSetChanged.
     */
    private ArrayList<CustomizeSmartPlugInfo> mDatas;
    private CustomRemoteAdapter customRemoteAdapter;
    private Unbinder unbinder;
    private Device mPanelDevice;
    /**
     * Remote control currently in use, parsed from the fetch reply. It stays null when the reply
     * has no customize_remote_control_data, and then no row is preselected.
     */
    private CustomizeSmartPlugInfo mCustomizePlugInfo;
    /**
     * Set when this screen submits a save and cleared when a save result is handled, so save
     * results are only acted on after toSave.
     */
    private boolean isSelfOperate;

    public static CustomRemoteListFragment newInstance(){
        return new CustomRemoteListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.custom_remote_layout, container, false);
        // Binding must happen before initData, which writes to the bound views. The panel lookup
        // only registers the callback; the fetch request waits for onFinishAnim.
        unbinder=ButterKnife.bind(this,view);
        findPanel();
        initData();
        return view;
    }

    private void findPanel(){
        String panelId = CommonDataUtil.getInstance().getCurrentPanelID();
        // If the id is empty or no device matches it, mPanelDevice stays null, and onFinishAnim
        // then shows an error toast and removes the screen.
        if(!TextUtils.isEmpty(panelId) && DinHome.getInstance().getDevice(panelId) != null){
            mPanelDevice = DinHome.getInstance().getDevice(panelId);
            mPanelDevice.registerDeviceCallBack(this);
        }
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        if(mPanelDevice == null){
            showErrorToast();
            removeSelf();
        }else{
            // This loading dialog is closed either by processCustomizeSmartPlugResponse or by
            // onGetCustomizePlugs when the status is a failure.
            showTimeOutLoadinFramgmentWithErrorAlert();
            mPanelDevice.submit(PanelParamsHelper.getCustomizeSmartPlugs());
        }
    }

    @OnClick(R.id.common_bar_left)
    public void toSave() {
        if(mPanelDevice != null){
            showTimeOutLoadinFramgment();
            // Both ids come from the adapter's current selection, which
            // processCustomizeSmartPlugResponse seeds with the control currently in use.
            String plugId = customRemoteAdapter.getSelectId();
            String sendid = customRemoteAdapter.getmSendId();
            // The flag is set before submitting, so the save result is accepted whenever it
            // arrives afterwards.
            isSelfOperate = true;
            mPanelDevice.submit(PanelParamsHelper.saveCustomizeSmartPlugs(plugId, sendid));
        }else{
            DDLog.e(TAG, "Empty panel for save customize remote control.");
            showErrorToast();
        }
    }

    @Override
    public void initData() {
        super.initData();
        commonBarTitle.setLocalText(getResources().getString(R.string.custom_remote_title));
        customRemoteHint.setLocalText(getResources().getString(R.string.custom_remote_hint));
        mDatas = new ArrayList<>();
        customRemoteAdapter = new CustomRemoteAdapter(getDelegateActivity(), mDatas);
        customRemoteListview.setAdapter(customRemoteAdapter);
    }

    private void updateViewStatus(){
        DDLog.i(TAG, "updateViewStatus");
        // An empty list swaps in the no-data hint and hides the save button, since there is
        // nothing to select.
        if(mDatas != null && mDatas.size() > 0){
            customRemoteHint.setLocalText(getResources().getString(R.string.custom_remote_hint));
            if(customRemoteAdapter != null){
                customRemoteAdapter.notifyDataSetChanged();
            }
        }else{
            customRemoteHint.setLocalText(getResources().getString(R.string.custom_remote_hint_no));
            commonBarLeft.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.common_bar_back)
    public void close() {
        removeSelf();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mPanelDevice != null){
            mPanelDevice.unregisterDeviceCallBack(this);
            mPanelDevice = null;
        }
        // Callbacks are unregistered first so that no reply reaches views after they are unbound.
        // A second unbind on the same binding throws IllegalStateException.
        unbinder.unbind();
    }


    /**
     * Rebuilds mDatas from the fetch reply. Entries from datas come first and carry only id and
     * name; entries from newaskdatas follow in key iteration order and also carry sendid. For
     * example, two datas entries plus {"a":[x]} give three rows, with x last.
     */
    private void processCustomizeSmartPlugResponse(String result){
        DDLog.i(TAG, "processCustomizeSmartPlugResponse");
        try{
            JSONObject resultJson = new JSONObject(result);
            DDLog.d("NET",resultJson.toString());
            // 1. current used customize remote control.
            JSONObject customizeRemoteControlData = DDJSONUtil.getJSONObject(resultJson, "customize_remote_control_data");
            if(customizeRemoteControlData != null){
                mCustomizePlugInfo = CustomizeSmartPlugInfo.newBuilder()
                        .withId(DDJSONUtil.getString(customizeRemoteControlData, "pluginid"))
                        .withDtype(DDJSONUtil.getInt(customizeRemoteControlData, "dtype"))
                        .withSendid(DDJSONUtil.getString(customizeRemoteControlData, "sendid"))
                        .withStype(DDJSONUtil.getString(customizeRemoteControlData, "stype"))
                        .build();
            }
            // 2. customize remote control list.
            mDatas.clear();
            // A missing or empty datas array leaves the list empty here, but parsing continues
            // with newaskdatas.
            JSONArray datas = DDJSONUtil.getJSONarray(resultJson, "datas");
            JSONObject oldPlug;
            CustomizeSmartPlugInfo oldPlugInfo;
            if(datas != null && datas.length() > 0){
                for(int i = 0; i < datas.length(); i++){
                    // A non-object element throws ClassCastException. The catch below then keeps
                    // the rows added so far.
                    oldPlug = (JSONObject) datas.get(i);
                    oldPlugInfo = CustomizeSmartPlugInfo.newBuilder()
                            .withId(DDJSONUtil.getString(oldPlug, "id"))
                            .withName(DDJSONUtil.getString(oldPlug, "name"))
                            .build();
                    mDatas.add(oldPlugInfo);
                }
            }

            // 3. newly asked customize remote controls, grouped by stype.
            CustomizeSmartPlugInfo askPlugInfo;
            JSONObject newaskdatas = DDJSONUtil.getJSONObject(resultJson, "newaskdatas");
            if(newaskdatas != null){
                Iterator<String> newAskPlugStypeKeys = newaskdatas.keys();
                while(newAskPlugStypeKeys.hasNext()){
                    String stypeKey = newAskPlugStypeKeys.next();
                    JSONArray stypePlugs = DDJSONUtil.getJSONarray(newaskdatas, stypeKey);
                    if(stypePlugs != null && stypePlugs.length() > 0){
                        for(int i = 0; i < stypePlugs.length(); i++){
                            JSONObject stypePlug = (JSONObject)stypePlugs.get(i);
                            askPlugInfo = CustomizeSmartPlugInfo.newBuilder()
                                    .withId(DDJSONUtil.getString(stypePlug, "id"))
                                    .withName(DDJSONUtil.getString(stypePlug, "name"))
                                    .withSendid(DDJSONUtil.getString(stypePlug, "sendid"))
                                    .build();
                            mDatas.add(askPlugInfo);
                        }
                    }
                }
            }
            // The adapter selection is preseeded only when the current control has a non-empty id.
            if(mCustomizePlugInfo != null && !TextUtils.isEmpty(mCustomizePlugInfo.getId())){
                customRemoteAdapter.setSelectAndSendId(mCustomizePlugInfo.getId(), mCustomizePlugInfo.getSendid());
            }
        }catch (Exception e){
            DDLog.e(TAG, "processCustomizeSmartPlugResponse: ERROR.");
            e.printStackTrace();
        }
        // This runs even after a parse error, so the hint is refreshed and the loading dialog is
        // closed in every case.
        updateViewStatus();
        closeTimeOutLoadinFramgmentWithErrorAlert();
    }

    @Override
    public void onCmdCallBack(String id, String cmdType, Map map) {
        // Callbacks from other devices, or with an empty id or cmdType, are ignored.
        if(!TextUtils.isEmpty(id) && !TextUtils.isEmpty(cmdType) && mPanelDevice != null && id.equals(mPanelDevice.getId())){
            // A missing status defaults to 0. Because success is 1, a missing status is treated as
            // a failure.
            int status = DeviceHelper.getInt(map, "status", 0);

            // resultType defaults to -1. Fetch results are handled whatever their resultType, but
            // save results only when resultType is 1 and this screen started the save.
            int resultType = DeviceHelper.getInt(map, "resultType", -1);
            // Get customize plugs.
            if("get_customize_smart_plugs".equals(cmdType)){
                onGetCustomizePlugs(status, map);
            }else if(resultType == 1 && isSelfOperate){
                // Save customize plugs.
                if("save_customize_smart_plugs".equals(cmdType)){
                    // Cleared only by the save's own result.
                    isSelfOperate = false;
                    onSaveCustomizePlugs(status, map);
                }
            }
        }
    }

    private void onSaveCustomizePlugs(int status,Map<String, Object> map){
        DDLog.i(TAG, "onSaveCustomizePlugs, MAP: " + map);
        closeLoadingFragment();
        // On success the screen closes. Otherwise it stays open with a toast, so the user can try
        // again.
        if(1 == status){
            DDLog.i(TAG, "Send cmd: CUSTOMIZE_REMOTE_CONTROL, result: SUCCESS.");
            removeSelf();
        } else {
            DDLog.e(TAG, "Send cmd: CUSTOMIZE_REMOTE_CONTROL, result: Error.");
            showErrorToast();
        }
    }

    private void onGetCustomizePlugs(int status, Map<String, Object> map){
        DDLog.i(TAG, "onGetCustomizePlugs, MAP: " + map);
        if(1 == status){
            // A missing result becomes "", which makes the JSONObject constructor throw. That
            // error is caught, and the screen shows the empty state.
            String result = DeviceHelper.getString(map, "result", "");
            processCustomizeSmartPlugResponse(result);
        } else {
            closeTimeOutLoadinFramgmentWithErrorAlert();
            updateViewStatus();
        }
    }
}
