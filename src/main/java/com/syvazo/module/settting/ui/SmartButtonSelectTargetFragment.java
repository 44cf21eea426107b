/*
 * Lists the devices a smart button can control for one scene and hands the chosen device to the
 * scene editor. newInstance stores the arguments, and initData reads them back. It maps the scene
 * type to a plugin type, default target fields and an empty-list hint, then builds an empty
 * adapter over mDatas. After the entry animation, onFinishAnim looks up the device for the
 * button's target id and registers as its callback. It then either submits a target-list command
 * or reads bulb and plug lists from a device manager, and command results reach onCmdCallBack,
 * which parses them into mDatas. onDestroyView cancels the pending call and unregisters the
 * callback.
 */
package com.syvazo.module.settting.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvazo.config.APIKey;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.model.CategoryPlugsEntry;
import com.syvazo.model.SmartButtonSceneData;
import com.syvazo.model.SmartButtonTargetData;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.adapter.SmartButtonSelectTargetItem;
import com.syvazo.module_home.DinHome;
import com.syvazo.panel.common.PanelParamsHelper;
import com.syvazo.tuya.TuyaManager;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDJSONUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.google.gson.Gson;
import com.iget.m5.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Acts as both the row click listener for the adapter and the device callback, so it receives the
 * target-list result of the device it registers on.
 */
public class SmartButtonSelectTargetFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, IDeviceCallBack {

    private static final String DATA_KEY_SMART_BUTTON_DATA = "smart_button_data";
    private static final String DATA_KEY_TARGET_INFO = "target_info";
    private static final String DATA_KEY_PLUGIN_TYPE = "src_plugin_type";
    private static final String DATA_KEY_PAGE_TITTLE = "page_tittle";
    /**
     * These defaults are copied into targets built from the result's datas list: scene 3 uses the
     * plug stype and dtype, and scene 1 only the wireless dtype, so its stype stays empty.
     */
    private static final String STYPE_DEFAULT_SMART_PLUG = "15";
    private static final String SEND_ID_DEFAULT = "";
    private static final String ASK_PLUGIN_3E = "3E";
    private static final String ASK_WIRELESS_34 = "34";
    private static final int DTYPE_DEFAULT_PLUG = 3;
    private static final int DTYPE_DEFAULT_WIRELESS = 4;
    private static final int ITEM_DECORATION_START_MARGIN_DP = 15;
    private static final int ITEM_DECORATION_HEIGHT_DP = 1;

    /**
     * Values held in mPluginType; they are also passed to
     * PanelParamsHelper.getSmartButtonTargetList to choose which list the device is asked for.
     */
    public static final int TYPE_UNDEFINE = 0;
    public static final int TYPE_BULB = 2;
    public static final int TYPE_PLUG = 3;
    public static final int TYPE_BELL = 4;
    public static final int TYPE_SHUTTER = 12;
    /**
     * Keys looked up inside the newaskdatas object of a target-list result: bell scenes use the
     * wireless ids, plug scenes the plugin ids, and other types use none.
     */
    private static final String[] ASK_PLUGIN_IDS = new String[]{"3E"};
    private static final String[] ASK_WIRELESS_IDS = new String[]{"34"};

    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.lv_target)
    RecyclerView lvTarget;
    @BindView(R.id.rl_empty_view)
    RelativeLayout rlEmptyView;
    @BindView(R.id.tv_target_empty_hint)
    LocalTextView tvTargetEmptyHind;
    @BindView(R.id.btn_buy)
    LocalCustomButton btnBuy;
    /**
     * Taken from mTargetInfo: 1 bell, 2 bulb, 3 plug, 4 shutter. It stays 0 when mTargetInfo is
     * null, which onFinishAnim treats as an error.
     */
    private int mSceneType;
    /**
     * The same list object the adapter displays; every loader appends to it, and the adapter only
     * redraws when updateListOrShowEmptyView calls notifyDataSetChanged.
     */
    private List<SmartButtonTargetData> mDatas;
    private SmartButtonTargetData mSmartButtonData;
    private SmartButtonSceneData mTargetInfo;
    private SmartButtonSelectTargetItem mAdapter;
    private Call<ResponseBody> mPluginCall;
    /**
     * Registered as a callback target in onFinishAnim and unregistered and cleared in
     * onDestroyView, so results stop arriving once the view is gone.
     */
    private Device mPluginDevice;
    /**
     * Not used for loading; it is passed unchanged to SmartButtonSceneEditFragment when a row is
     * picked.
     */
    private int mSourcePluginType;
    private @PluginType
    int mPluginType;
    private int mTittleResId;
    /**
     * Defaults written into each target built from the plugin list; scenes that do not set them
     * leave 0 or an empty string.
     */
    private int mDefaultTargetType;
    String mDefaultStype = "";
    String mEnptyTargetHint = "";
    int mDefaultDtype;
    private Unbinder unbinder;

    public SmartButtonSelectTargetFragment() {
    }

    /**
     * Uses source plugin type 5 and the chime title; the four-argument form does the work.
     */
    public static SmartButtonSelectTargetFragment newInstance(SmartButtonSceneData targetInfo, SmartButtonTargetData buttonData) {
        return newInstance(targetInfo,buttonData,5, R.string.select_chime);
    }

    public static SmartButtonSelectTargetFragment newInstance(SmartButtonSceneData targetInfo, SmartButtonTargetData buttonData, int pluginType) {
        return newInstance(targetInfo,buttonData,pluginType, R.string.smart_button_select_control_target);
    }

    /**
     * Keeps all four values in the arguments Bundle so a re-created fragment still has them;
     * initPageArguments reads them back under the same keys.
     */
    public static SmartButtonSelectTargetFragment newInstance(SmartButtonSceneData targetInfo, SmartButtonTargetData buttonData, int pluginType, int tittleId) {
        SmartButtonSelectTargetFragment fragment = new SmartButtonSelectTargetFragment();
        Bundle args = new Bundle();
        args.putParcelable(DATA_KEY_TARGET_INFO, targetInfo);
        args.putParcelable(DATA_KEY_SMART_BUTTON_DATA, buttonData);
        args.putInt(DATA_KEY_PLUGIN_TYPE, pluginType);
        args.putInt(DATA_KEY_PAGE_TITTLE, tittleId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.smart_button_select_target_layout, container, false);
        // Binding has to precede initData, because initData writes to the bound title, hint and
        // button views.
        unbinder = ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The call is cancelled and the callback unregistered before unbinding, so no late result
        // reaches updateListOrShowEmptyView after the view fields are cleared.
        super.onDestroyView();
        if (mPluginCall != null) {
            mPluginCall.cancel();
        }

        if (mPluginDevice != null) {
            mPluginDevice.unregisterDeviceCallBack(this);
            mPluginDevice = null;
        }

        unbinder.unbind();
    }

    @OnClick(R.id.common_bar_back)
    public void onBack() {
        removeSelf();
    }

    @Override
    public void initData() {
        // Order matters here. Arguments are read before initPluginType uses mTargetInfo, and the
        // plugin type is set before the hint and buy button use it. initRecyclerView creates
        // mDatas, which must exist before onFinishAnim loads anything.
        super.initData();
        showTimeOutLoadinFramgmentWithErrorAlert();
        initPageArguments();
        initPluginType();
        // A missing title argument reads as 0 and falls back to the control-target string.
        if (mTittleResId <= 0) {
            mTittleResId = R.string.smart_button_select_control_target;
        }
        commonBarTitle.setLocalText(getString(mTittleResId));
        // The #plugin placeholder becomes the localized type name, e.g. scene 2 gives the bulb
        // string; for shutter or unknown scenes it is replaced with an empty string.
        String emptyHint = Local.s(getResources().getString(R.string.smart_button_empty_target_hint))
                .replace("#plugin", mEnptyTargetHint);
        tvTargetEmptyHind.setText(emptyHint);
        btnBuy.setLocalText(getString(R.string.rta_setting_btn_buy));
        initBuyVisible();
        initRecyclerView();
    }

    /**
     * Every branch assigns a non-empty URL, so the button ends up VISIBLE for each plugin type,
     * including TYPE_UNDEFINE.
     */
    private void initBuyVisible() {
        boolean isValideUrl = true;
        String buyURL = "https://shop.example/products";
        // TYPE_BELL and TYPE_BULB have their own shop pages; every other type gets the general
        // shop page. Keep these branches in step with onBuyClick.
        if ( TYPE_BELL == mPluginType) {
            buyURL = "https://shop.example/chime";
        } else if ( TYPE_BULB == mPluginType) {
            buyURL = "https://shop.example/bulb";
        }
        if (isValideUrl && !TextUtils.isEmpty(buyURL)) {
            isValideUrl = true;
        }else {
            isValideUrl = false;
        }
        // Constantly show the 'buy now' meanwhile the buy url is not empty.
        btnBuy.setVisibility(isValideUrl? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onFinishAnim() {
        // The loading view opened in initData is closed on each path: at once for errors and
        // bulbs, or later by the command-result handlers.
        super.onFinishAnim();
        // 校验参数
        if (mSmartButtonData == null || TextUtils.isEmpty(mSmartButtonData.getTargetId())) {
            closeTimeOutLoadinFramgmentWithErrorAlert();
            showErrorToast();
            return;
        }
        // May be null when no device matches the target id; requestPluginData then reports an
        // error, while the bulb scene goes on without it.
        mPluginDevice = DinHome.getInstance().getDevice(mSmartButtonData.getTargetId());
        if (mPluginDevice != null) {
            mPluginDevice.registerDeviceCallBack(this);
        }

        // Scene 3 merges two sources: plug devices from the manager are added first, and the list
        // is only redrawn once the plugin-list result arrives, so both show together.
        switch (mSceneType) {
            case 1:
                requestPluginData();
                break;
            case 2:
                requestTuYaBulb();
                break;
            case 3:
                requestTuYaPlug();
                requestPluginData();
                break;
            case 4:
            default:
                closeTimeOutLoadinFramgmentWithErrorAlert();
                showErrorToast();
                break;
        }
    }

    /**
     * The adapter holds mDatas itself, so later add and addAll calls change what it displays.
     */
    private void initRecyclerView() {
        DDLog.i(TAG, "initRecyclerView");
        mDatas = new ArrayList<>();
        mAdapter = new SmartButtonSelectTargetItem(R.layout.smart_button_select_target_item, mDatas);
        mAdapter.setOnItemClickListener(this);
        lvTarget.setLayoutManager(new LinearLayoutManager(getContext()));
        lvTarget.setAdapter(mAdapter);
    }

    /**
     * Defaults are plugin type 5 and title 0; the parcelables may be null and are checked in
     * onFinishAnim and initPluginType.
     */
    private void initPageArguments() {
        DDLog.i(TAG, "initPageArguments");
        mSmartButtonData = getArguments().getParcelable(DATA_KEY_SMART_BUTTON_DATA);
        mTargetInfo = getArguments().getParcelable(DATA_KEY_TARGET_INFO);
        mSourcePluginType = getArguments().getInt(DATA_KEY_PLUGIN_TYPE, 5);
        mTittleResId = getArguments().getInt(DATA_KEY_PAGE_TITTLE, 0);
    }

    /**
     * Example: scene 3 gives TYPE_PLUG, the smart-plug target type, dtype 3, stype "15" and the
     * plug hint. Scene 4 sets only the type fields, and any other value leaves TYPE_UNDEFINE.
     */
    private void initPluginType() {
        DDLog.i(TAG, "initPluginType");
        mPluginType = TYPE_UNDEFINE;
        if (mTargetInfo != null) {
            mSceneType = mTargetInfo.getSceneType();
            switch (mSceneType) {
                case 1:
                    mPluginType = TYPE_BELL;
                    mDefaultTargetType = SmartButtonTargetData.TARGET_TYPE_BELL;
                    mDefaultDtype = DTYPE_DEFAULT_WIRELESS;
                    mEnptyTargetHint = Local.s(getString(R.string.doorbell));
                    break;
                case 2:
                    mPluginType = TYPE_BULB;
                    mDefaultTargetType = SmartButtonTargetData.TARGET_TYPE_TUYA_BULB;
                    mEnptyTargetHint = Local.s(getString(R.string.bulb));
                    break;
                case 3:
                    mPluginType = TYPE_PLUG;
                    mDefaultTargetType = SmartButtonTargetData.TARGET_TYPE_SMART_PLUG;
                    mDefaultDtype = DTYPE_DEFAULT_PLUG;
                    mDefaultStype = STYPE_DEFAULT_SMART_PLUG;
                    mEnptyTargetHint = Local.s(getString(R.string.plug));
                    break;
                case 4:
                    mPluginType = TYPE_SHUTTER;
                    mDefaultTargetType = SmartButtonTargetData.TARGET_TYPE_SHUTTER;
                    break;
                default:
                    break;
            }
        }
        DDLog.i(TAG, "Current plugin type is: " + mPluginType);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DDLog.i(TAG, "onItemClick, position: " + position);
        // The picked row is stored on mTargetInfo first, so the editor receives the same scene
        // object with its target already set.
        mTargetInfo.setTargetData(mDatas.get(position));
        getDelegateActivity().addCommonFragment(SmartButtonSceneEditFragment
                .newInstance(mTargetInfo, mSmartButtonData, mSourcePluginType));
    }

    /**
     * Only plug, bell and shutter types are sent to the device. The answer comes back
     * asynchronously through onCmdCallBack with cmd get_target_list.
     */
    private void requestPluginData() {
        DDLog.i(TAG, "requestPluginData");
        if (TYPE_PLUG != mPluginType && TYPE_BELL != mPluginType && TYPE_SHUTTER != mPluginType) {
            DDLog.i(TAG, "无需从服务器请求配件信息");
            return;
        }
        if (mPluginDevice == null) {
            DDLog.e(TAG, "No panel");
            closeTimeOutLoadinFramgmentWithErrorAlert();
            showErrorToast();
            return;
        }
        mPluginDevice.submit(PanelParamsHelper.getSmartButtonTargetList(mPluginType));
    }

    /**
     * True only for plug scenes, so only they take entries from the result's datas list; bell
     * scenes read newaskdatas alone.
     */
    private boolean isSupportOldPlugin() {
        DDLog.i(TAG, "isSupportOldPlugin");
        return TYPE_PLUG == mPluginType ? true : false;
    }

    /**
     * Runs synchronously. It closes loading at once, keeps only the color-light product, builds
     * targets of type 4 and redraws the list.
     */
    private void requestTuYaBulb() {
        DDLog.i(TAG, "requestTuYaBulb");
        closeTimeOutLoadinFramgmentWithErrorAlert();
        List<Device> data = TuyaManager.getInstance().getTuyaBulbList();
        data = CommonDataUtil.getInstance().getTuyaDataByType(APIKey.TUYA_COLOR_LIGHT_PRODUCTID, data);
        List<SmartButtonTargetData> targetDataList = createTargetFromTuyaDevice(false, data);
        if (targetDataList != null && data.size() > 0) {
            mDatas.addAll(targetDataList);
        }
        updateListOrShowEmptyView();
    }

    /**
     * Appends without redrawing; the plug scene relies on the plugin-list result to call
     * updateListOrShowEmptyView.
     */
    private void requestTuYaPlug() {
        DDLog.i(TAG, "requestTuYaPlug");
        List<Device> data = TuyaManager.getInstance().getTuyaPlugsList();
        data = CommonDataUtil.getInstance().getTuyaDataByType(APIKey.TUYA_SMART_PLUGIN_PRODUCTID, data);
        List<SmartButtonTargetData> targetDataList = createTargetFromTuyaDevice(true, data);
        if (targetDataList != null && targetDataList.size() > 0) {
            mDatas.addAll(targetDataList);
        }
    }

    /**
     * Returns null rather than an empty list for null or empty input. Plugs become target type 3
     * and bulbs type 4, with names read from each device's name field, defaulting to empty.
     */
    private List<SmartButtonTargetData> createTargetFromTuyaDevice(boolean isTuYaPlug, List<Device> result) {
        DDLog.i(TAG, "createTargetFromTuyaDevice");
        if (result != null && result.size() > 0) {
            int size = result.size();
            List<SmartButtonTargetData> datas= new ArrayList<>(size);
            for (Device deviceBean : result) {
                SmartButtonTargetData smartButtonTargetData = new SmartButtonTargetData.Builder()
                        .setTargetType(isTuYaPlug ? 3 : 4)
                        .setTargetName(DeviceHelper.getString(deviceBean,"name","")).setTargetId(deviceBean.getId())
                        .createSmartButtonTargetData();
                datas.add(smartButtonTargetData);
            }
            return datas;
        }
        DDLog.i(TAG, "The amount of tuya device is zero.");
        return null;
    }

    private void updateListOrShowEmptyView() {
        DDLog.i(TAG, "updateListOrShowEmptyView");
        // Check whether the number of device is zero.
        if (mDatas != null && mDatas.size() > 0) {
            lvTarget.setVisibility(View.VISIBLE);
            rlEmptyView.setVisibility(View.GONE);
            mAdapter.notifyDataSetChanged();
        } else {
            lvTarget.setVisibility(View.GONE);
            rlEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses the URL with the same branches as initBuyVisible and opens it through an ACTION_VIEW
     * intent.
     */
    @OnClick(R.id.btn_buy)
    public void onBuyClick() {
        DDLog.i(TAG, "onBuyClick");
        Uri uri;
        if ( TYPE_BELL == mPluginType) {
            uri = Uri.parse("https://shop.example/chime");
        } else if ( TYPE_BULB == mPluginType) {
            uri = Uri.parse("https://shop.example/bulb");
        } else {
            uri = Uri.parse("https://shop.example/products");
        }
        DDLog.i(TAG, "onBuyClick: "+uri.toString());
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void onCmdCallBack(String deviceId, String cmd, Map map) {
        // Callbacks arrive for any command of the registered device, so the id and cmd are
        // filtered before reading the map.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(cmd)) {
            return;
        }
        // Check device id.
        if (mPluginDevice == null || !deviceId.equals(mPluginDevice.getId())) {
            return;
        }

        DDLog.i(TAG, "onCmdCallBack, map: " + map);
        // A missing status reads as 0 and is handled as a failure; only 1 counts as success.
        int status = DeviceHelper.getInt(map, "status", 0);
        if ("get_target_list".equals(cmd)) {
            if (1 != status) {
                closeTimeOutLoadinFramgmentWithErrorAlert();
                showErrorToast();
            } else {
                switch (mSceneType) {
                    case 1:
                    case 3:
                        onRequestPluginData(map);
                        break;
                    case 4:
                        // No need to do anything.
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * The result string is wrapped under a Result key so Gson can map it onto CategoryPlugsEntry.
     * Any JSON or cast exception closes loading and shows the error toast.
     */
    private void onRequestPluginData(Map<String, Object> map) {
        String result = DeviceHelper.getString(map,"result","");
        try {
            JSONObject jsonObjectWithResult = new JSONObject();
            JSONObject jSONObjectResult = new JSONObject(result);
            jsonObjectWithResult.put("Result", jSONObjectResult);
            Gson gson = new Gson();
            CategoryPlugsEntry categoryPlugsEntry = gson.fromJson(jsonObjectWithResult.toString(), CategoryPlugsEntry.class);
            if ( isAdded() && categoryPlugsEntry.getResult() != null ) {
                if ( isSupportOldPlugin() && categoryPlugsEntry.getResult().getDatas() != null && categoryPlugsEntry.getResult().getDatas().size() > 0 ) {

                    for (int i = 0; i < categoryPlugsEntry.getResult().getDatas().size(); i++) {
                        String pluginName =  categoryPlugsEntry.getResult().getDatas().get(i).getName();
                        String pluginId =  categoryPlugsEntry.getResult().getDatas().get(i).getId();
                        // Entries without an id are skipped, since the id becomes the target id.
                        if (TextUtils.isEmpty(pluginId)) {
                            DDLog.e(TAG, "Find a plugin with empty id.");
                            continue;
                        }
                        // For a missing name, ids starting with "!" get a name looked up from the
                        // subcategory, and other ids a name from the id itself. The result becomes
                        // the localized name plus "_" plus the id; e.g. id "!ab" gives
                        // "<name>_!ab".
                        if (TextUtils.isEmpty(pluginName)) {
                            if (pluginId.startsWith("!")) {
                                pluginName = CommonDataUtil.getInstance().getASKNameByBSType(categoryPlugsEntry.getResult().getDatas().get(i).getSubcategory());
                            } else {
                                pluginName = CommonDataUtil.getInstance().getSTypeByID(categoryPlugsEntry.getResult().getDatas().get(i).getId());
                            }
                            pluginName = Local.s(pluginName)+"_"+pluginId;
                        }

                        // Entries from the datas list take the scene's default dtype and stype and
                        // an empty sendid.
                        SmartButtonTargetData smartButtonTargetData = new SmartButtonTargetData.Builder()
                                .setTargetType(mDefaultTargetType)
                                .setTargetId(pluginId)
                                .setDtype(mDefaultDtype)
                                .setSendid(SEND_ID_DEFAULT)
                                .setStype(mDefaultStype)
                                .setTargetName(pluginName).createSmartButtonTargetData();
                        mDatas.add(smartButtonTargetData);
                    }
                }

                // newaskdatas maps each ask id to an array of device objects. Unlike datas
                // entries, each device carries its own stype, sendid and dtype.
                JSONObject jsonObjectWifiDevice = DDJSONUtil.getJSONObject(jSONObjectResult,"newaskdatas" );
                String[] askIds = null;
                if (TYPE_BELL == mPluginType){
                    askIds = ASK_WIRELESS_IDS;
                }else if(TYPE_PLUG == mPluginType){
                    askIds = ASK_PLUGIN_IDS;
                }

                if (jsonObjectWifiDevice != null && askIds != null){
                    for (String askId: askIds) {
                        if (jsonObjectWifiDevice.has(askId)) {
                            // A value that is not an array throws ClassCastException, which the
                            // catch below turns into an error toast.
                            JSONArray devices = (JSONArray) jsonObjectWifiDevice.get(askId);
                            if (devices.length()>0) {
                                for (int j = 0; j < devices.length(); j++) {
                                    JSONObject deviceData = (JSONObject) devices.get(j);
                                    String deviceName = DDJSONUtil.getString(deviceData, "name");
                                    String deviceId = DDJSONUtil.getString(deviceData, "id");

                                    // Unnamed devices are named from the ask id, localized and
                                    // suffixed with "_" plus the device id.
                                    if (TextUtils.isEmpty(deviceName)){
                                        deviceName = CommonDataUtil.getInstance().getASKNameByBSType(askId);
                                        deviceName = Local.s(deviceName)+"_"+ deviceId;
                                    }

                                    SmartButtonTargetData smartButtonTargetData = new SmartButtonTargetData.Builder()
                                            .setTargetType(mDefaultTargetType)
                                            .setTargetName(deviceName)
                                            .setTargetId(deviceId)
                                            .setStype(DDJSONUtil.getString(deviceData, "stype"))
                                            .setSendid(DDJSONUtil.getString(deviceData, "sendid"))
                                            .setDtype(DDJSONUtil.getInt(deviceData, "dtype"))
                                            .createSmartButtonTargetData();
                                    mDatas.add(smartButtonTargetData);
                                }
                            }
                        }
                    }
                }

                // The list is drawn before loading closes, so the result is on screen when the
                // overlay goes away.
                updateListOrShowEmptyView();
                closeTimeOutLoadinFramgmentWithErrorAlert();
            }

        } catch (Exception e) {
            e.printStackTrace();
            closeTimeOutLoadinFramgmentWithErrorAlert();
            showErrorToast();
        }
    }

    /**
     * Lint checks that mPluginType only takes these five constants; with source retention nothing
     * is kept at runtime.
     */
    @IntDef({TYPE_BELL,TYPE_BULB,TYPE_PLUG,TYPE_SHUTTER, TYPE_UNDEFINE})
    @Retention(RetentionPolicy.SOURCE)
    @interface PluginType {
    }
}
