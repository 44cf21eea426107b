/*
 * Holds one shared state object for the main panel screen and turns device and role data into the
 * lists that screen shows. The main content type set through setMainContentType and the current
 * home's user level decide which function tiles initFunctionData builds. They also decide which
 * sections getSectionTypesWithSort returns, so the content type should be set before either is
 * called. Raw Device records become TuyaItemPlus entries through the parse methods, and each one
 * generates a name when none is stored. A black list of plugin ids is kept in memory and mirrored
 * in DBUtil under a key built from the current device id.
 */
package com.syvazo.model.panel;

import android.content.Context;
import android.text.TextUtils;

import com.syvazo.common.HomeManager;
import com.syvazo.config.LocalKey;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.model.TuyaItem;
import com.syvazo.model.TuyaItemPlus;
import com.syvazo.module_home.DinHome;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDJSONUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainPanelHelper {

    /**
     * Log tag, the simple class name.
     */
    private static final String TAG = MainPanelHelper.class.getSimpleName();

    /**
     * Section type ids. SECTION_TYPE_FUNCTION is not in mSectionTypes and appears only in the
     * ADMIN list that getSectionTypesWithSort returns for NO_PANEL content.
     */
    public static final int SECTION_TYPE_FUNCTION = 0;
    public static final int SECTION_TYPE_SHORTCUT = 1;
    public static final int SECTION_TYPE_DOOR_SENSOR = 2;
    public static final int SECTION_TYPE_IPC = 3;
    /**
     * SOURCE retention means the compiler drops this marker, so it checks nothing at run time and
     * only documents which int values a parameter or return value should carry.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SectionType {}

    /**
     * Function tile ids, set as the type of each MainPanelFunctionItem built in initFunctionData.
     * Their numeric order is not the order in which the tiles are added.
     */
    public static final int FUNCTION_TYPE_EXTRA_SECURITY = 0;
    public static final int FUNCTION_TYPE_VIDEO_LIST = 1;
    public static final int FUNCTION_TYPE_SMART_WIDGET = 2;
    public static final int FUNCTION_TYPE_SMART_BUTTON = 3;
    public static final int FUNCTION_TYPE_CARE_MODE = 4;
    public static final int FUNCTION_TYPE_ADD_EVENT_LIST = 5;
    public static final int FUNCTION_TYPE_VIDEO_TIME_LINE = 6;
    @Retention(RetentionPolicy.SOURCE)
    public @interface PanelFunctionType {}

    /**
     * EMPTY suppresses all function tiles and sections, while PANEL and NO_PANEL select different
     * section lists in getSectionTypesWithSort.
     */
    public static final int MAIN_CONTENT_TYPE_EMPTY = 0;
    public static final int MAIN_CONTENT_TYPE_PANEL = 1;
    public static final int MAIN_CONTENT_TYPE_NO_PANEL = 2;
    @Retention(RetentionPolicy.SOURCE)
    public @interface MainContentType {}

    /**
     * Alpha values for enabled views (fully opaque) and disabled views (half transparent).
     */
    public static final float VIEW_ENABLE_ALPHA = 1.0f;
    public static final float VIEW_DISABLE_ALPHA = 0.5f;

    /**
     * Flags that the UI writes and reads back. This class only stores them and none of its own
     * methods consult them. Edit mode starts false and the three enable flags start true.
     */
    private boolean mIsPanelEditMode;
    private boolean mIsFunctionEnable = true;
    private boolean mIsUserEnable = true;
    private boolean mIsSettingEnable = true;
    /**
     * Plugin ids hidden from the main sections. It starts empty and is replaced by
     * initBlackListFromCache or updateBlackList.
     */
    private JSONArray mBlackList = new JSONArray();
    /**
     * Default section order for panel content is IPC, then shortcut, then door sensor.
     * getSectionTypesWithSort and getAllSectionTypesWithoutFunction both return this same array,
     * so writing into a returned array changes what both return later.
     */
    private final int[] mSectionTypes = new int[]{
            SECTION_TYPE_IPC,
            SECTION_TYPE_SHORTCUT,
            SECTION_TYPE_DOOR_SENSOR
    };
    /**
     * Starts as EMPTY, so until setMainContentType is called, initFunctionData yields no tiles and
     * getSectionTypesWithSort returns an empty array.
     */
    private @MainContentType
    int mMainContentType = MAIN_CONTENT_TYPE_EMPTY;

    /**
     * The instance is built when Holder is first loaded, which happens on the first getInstance
     * call, so the helper is created lazily and only once per class loader.
     */
    private static class Holder{
        private static final MainPanelHelper instance=new MainPanelHelper();
    }
    /**
     * The private constructor makes getInstance the only way to obtain the helper.
     */
    private MainPanelHelper() {}
    public static MainPanelHelper getInstance() {
        return Holder.instance;
    }

    /**
     * Maps a section type to its title text from the app resources, so the string follows the
     * current locale. Any value outside the four section constants is logged and rejected with
     * IllegalArgumentException.
     */
    public String getSectionTittleByType(Context context, @SectionType int sectionType) {
        DDLog.i(TAG, "getSectionTittleByType, sectionType:" + sectionType);

        String sectionDesc = null;
        switch (sectionType) {
            case SECTION_TYPE_FUNCTION:
                sectionDesc = context.getResources().getString(R.string.section_tittle_common_function);
                break;

            case SECTION_TYPE_SHORTCUT:
                sectionDesc = context.getResources().getString(R.string.section_tittle_shortcut);
                break;

            case SECTION_TYPE_DOOR_SENSOR:
                sectionDesc = context.getResources().getString(R.string.section_tittle_door_window_sensor);
                break;

            case SECTION_TYPE_IPC:
                sectionDesc = context.getResources().getString(R.string.section_tittle_ipc);
                break;

            default:
                DDLog.e(TAG,"Cant't get section tittle.");
                throw new IllegalArgumentException("未定义的标题类型: " + sectionType);
        }

        return sectionDesc;
    }

    /**
     * Reverse of getSectionTittleByType. It compares the title against the same four resource
     * strings in the order function, shortcut, door sensor, IPC, so only text produced from the
     * same resources matches. Empty, null or unknown titles throw IllegalArgumentException.
     */
    public @SectionType int getSectionTypeByTittle(Context context, String sectionTittle) {
        if(TextUtils.isEmpty(sectionTittle)){
            throw new IllegalArgumentException("未定义的标题: " + sectionTittle);
        }

        if(sectionTittle.equals(context.getResources().getString(R.string.section_tittle_common_function))){
            return SECTION_TYPE_FUNCTION;

        } else if(sectionTittle.equals(context.getResources().getString(R.string.section_tittle_shortcut))){
            return SECTION_TYPE_SHORTCUT;

        } else if(sectionTittle.equals(context.getResources().getString(R.string.section_tittle_door_window_sensor))){
            return SECTION_TYPE_DOOR_SENSOR;

        } else if(sectionTittle.equals(context.getResources().getString(R.string.section_tittle_ipc))){
            return SECTION_TYPE_IPC;

        } else {
            throw new IllegalArgumentException("未定义的标题: " + sectionTittle);
        }
    }

    /**
     * Rebuilds functionList in place for the current home's level and whether a panel exists. Tile
     * order is fixed: Prime Services, Video Timeline, Video List, Smart Widget, Smart Button, Care
     * Mode, Event List. For example, an ADMIN with a panel gets all seven, a USER with a panel
     * gets four (Video Timeline, Video List, Smart Button, Event List), and a USER without a panel
     * gets three.
     */
    public void initFunctionData(ArrayList<MainPanelFunctionItem> functionList) {
        DDLog.d(TAG, "initFunctionData");

        // The list is cleared first, so every early return below leaves it empty rather than
        // holding stale tiles.
        functionList.clear();
        if(MAIN_CONTENT_TYPE_EMPTY == mMainContentType){
            DDLog.e(TAG, "Have empty device and plugin, no show function.");
            return;
        }

        // Only ADMIN and USER receive tiles. GUEST returns here, and any other level falls through
        // without matching a branch, which also leaves the list empty.
        int userPermission = HomeManager.getInstance().getCurrentHome().getLevel();
        if(LocalKey.GUEST == userPermission){
            DDLog.i(TAG, "Guest not show function.");
            return;
        }

        // A missing panel is only logged. Tiles not tied to the panel are still added, and only
        // the panel block further down is skipped.
        String deviceId = CommonDataUtil.getInstance().getCurrentPanelID();
        boolean isHavePanel = DinHome.getInstance().getDevice(deviceId) != null;
        if(!isHavePanel){
            DDLog.i(TAG, "Current device or id is null.");
        }

        // Prime Services is offered to ADMIN only and comes ahead of every other tile.
        if(LocalKey.ADMIN == userPermission){
            functionList.add(new MainPanelFunctionItem.Builder()
                    .setName("Prime Services")
                    .setIconResId(R.drawable.icon_grid_iap)
                    .setEnableBgColorResId(R.color.panel_function_extra_security_bg)
                    .setDisableBgColorResId(R.color.panel_function_extra_security_bg)
                    .setType(MainPanelHelper.FUNCTION_TYPE_EXTRA_SECURITY)
                    .build());
        }

        if(LocalKey.ADMIN == userPermission
                || LocalKey.USER == userPermission){
            functionList.add(new MainPanelFunctionItem.Builder()
                    .setName("Video Timeline")
                    .setIconResId(R.drawable.icon_grid_timeline)
                    .setEnableBgColorResId(R.color.panel_function_video_timeline_bg)
                    .setDisableBgColorResId(R.color.panel_function_video_timeline_bg)
                    .setType(MainPanelHelper.FUNCTION_TYPE_VIDEO_TIME_LINE)
                    .build());
        }

        if(LocalKey.ADMIN == userPermission
                || LocalKey.USER == userPermission){
            functionList.add(new MainPanelFunctionItem.Builder()
                    .setName("Video List")
                    .setIconResId(R.drawable.icon_grid_motion)
                    .setEnableBgColorResId(R.color.panel_function_motion_detect_bg)
                    .setDisableBgColorResId(R.color.panel_function_motion_detect_bg)
                    .setType(MainPanelHelper.FUNCTION_TYPE_VIDEO_LIST)
                    .build());
        }

        // Smart Widget, Smart Button and Care Mode appear only when the current panel id resolves
        // to a device in DinHome.
        if(isHavePanel){
            if(LocalKey.ADMIN == userPermission) {
                functionList.add(new MainPanelFunctionItem.Builder()
                        .setName("Smart Widget")
                        .setIconResId(R.drawable.icon_grid_small_tools)
                        .setEnableBgColorResId(R.color.panel_function_smart_widget_bg)
                        .setDisableBgColorResId(R.color.panel_function_smart_widget_bg)
                        .setType(MainPanelHelper.FUNCTION_TYPE_SMART_WIDGET)
                        .build());
            }

            if (LocalKey.ADMIN == userPermission
                || LocalKey.USER == userPermission) {
                functionList.add(new MainPanelFunctionItem.Builder()
                        .setName("Smart Button")
                        .setIconResId(R.drawable.icon_grid_smart_button)
                        .setEnableBgColorResId(R.color.panel_function_smart_button_bg)
                        .setDisableBgColorResId(R.color.panel_function_smart_button_bg)
                        .setType(MainPanelHelper.FUNCTION_TYPE_SMART_BUTTON)
                        .build());
            }

            if(LocalKey.ADMIN == userPermission) {
                functionList.add(new MainPanelFunctionItem.Builder()
                        .setName("Care Mode")
                        .setIconResId(R.drawable.icon_grid_care_mode)
                        .setEnableBgColorResId(R.color.panel_function_care_mode_bg)
                        .setDisableBgColorResId(R.color.panel_function_care_mode_bg)
                        .setType(MainPanelHelper.FUNCTION_TYPE_CARE_MODE)
                        .build());
            }
        }

        if (LocalKey.ADMIN == userPermission
                || LocalKey.USER == userPermission) {
            functionList.add(new MainPanelFunctionItem.Builder()
                    .setName("Event List")
                    .setIconResId(R.drawable.icon_grid_eventlist)
                    .setEnableBgColorResId(R.color.panel_function_event_list_bg)
                    .setDisableBgColorResId(R.color.panel_function_event_list_bg)
                    .setType(MainPanelHelper.FUNCTION_TYPE_ADD_EVENT_LIST)
                    .build());
        }
    }

    /**
     * Replaces the list contents with loadingCount empty TuyaItemPlus placeholders, and a count of
     * zero leaves the list empty. A null list or a negative count throws NullPointerException
     * before anything is cleared.
     */
    public void initLoadingItemData(ArrayList<TuyaItemPlus> loadingList, int loadingCount) {
        DDLog.d(TAG, "initLoadingItemData");

        if(loadingList == null
                || loadingCount < 0){
            throw new NullPointerException("loadingList can't be null.");
        }

        loadingList.clear();
        for(int i = 0; i < loadingCount; i ++){
            loadingList.add(new TuyaItemPlus());
        }
    }

    /**
     * parse any new type(category is 10+) door window sensor.
     */
    public TuyaItemPlus parseNewDoorSensor(Device item) {
        // Builds a door sensor item from a Device's stored fields. Any exception while reading or
        // building is logged and turned into a null return, so callers must handle null.
        DDLog.d(TAG, "parseNewDoorSensor");

        TuyaItemPlus plugin = null;
        try {
            String id = item.getId();
            String name = DeviceHelper.getString(item, "NAME", "");
            String stype = DeviceHelper.getString(item, "S_TYPE", "");
            String sendid = DeviceHelper.getString(item, "SEND_ID", "");

            // With no stored name, a name is generated as the localized sensor type plus "_" plus
            // the id. Ids starting with "!" look the type up from S_TYPE, and other ids look it up
            // from the id itself.
            if (TextUtils.isEmpty(name)) {
                String sType = "";
                if (id.startsWith("!")) {
                    sType = CommonDataUtil.getInstance().getASKNameByBSType(stype);
                } else {
                    sType = CommonDataUtil.getInstance().getSTypeByID(id);
                }
                name = Local.s(sType) + "_" + id;
            }

            // Fixed values are category 10, loading already succeeded, online, and not apart.
            // Whether the item can be apart at all comes from isPluginCanReady2Arm on the stype.
            plugin = new TuyaItemPlus(id, name, TuyaItem.DOOR_SENSOR_NEW);
            plugin.setStype(stype);
            plugin.setSendid(sendid);
            plugin.setCategory(10);
            plugin.setLoadingStatus(TuyaItemPlus.LOADING_STATUS_SUCCESS);
            plugin.setHaveApart(CommonDataUtil.getInstance().isPluginCanReady2Arm(stype));
            plugin.setApart(false);
            plugin.setNeedLoading(false);
            plugin.setNeedOnlineState(true);
            plugin.setOnline(true);

        } catch (Exception e) {
            DDLog.e(TAG, "parseNewDoorSensor-ERROR!!!!!!!!!!");
            e.printStackTrace();

            return null;
        }
        return plugin;
    }

    /**
     * parse old type(category is < 10) door window sensor.
     */
    public TuyaItemPlus parseOldDoorSensor(Device item) {
        // Follows the same null-on-error contract as parseNewDoorSensor. Here the category is
        // copied from the Device instead of being fixed at 10, and online state is neither needed
        // nor set.
        DDLog.d(TAG, "parseOldDoorSensor");

        TuyaItemPlus plugin = null;
        try {
            String id = item.getId();
            String name = DeviceHelper.getString(item, "NAME", "");
            String decodeid = DeviceHelper.getString(item, "DECODE_ID", "");
            String subCategory = DeviceHelper.getString(item, "SUBCATEGORY", "");

            // The name fallback tries three sources in order: DECODE_ID when present, then
            // SUBCATEGORY for ids starting with "!", then the id itself.
            if (TextUtils.isEmpty(name)) {
                String sType = "";
                if(!TextUtils.isEmpty(decodeid)){
                    sType = CommonDataUtil.getInstance().getSTypeByDecodeid(decodeid);

                }else if (id.startsWith("!")) {
                    sType = CommonDataUtil.getInstance().getASKNameByBSType(subCategory);

                }else {
                    sType = CommonDataUtil.getInstance().getSTypeByID(id);
                }

                name = Local.s(sType) + "_" + id;
            }

            plugin = new TuyaItemPlus(id, name, TuyaItem.DOOR_SENSOR_OLD);
            plugin.setCategory(item.getCategory());
            plugin.setSub_category(subCategory);
            plugin.setDecodeid(decodeid);//用于获取老类型的设备名称
            plugin.setLoadingStatus(TuyaItemPlus.LOADING_STATUS_SUCCESS);
            plugin.setNeedLoading(false);//老类型的无需加载
            plugin.setNeedOnlineState(false);//老类型的无需显示在线离线

        } catch (Exception e) {
            DDLog.e(TAG, "parseOldDoorSensor-ERROR!!!!!!!!!!");
            e.printStackTrace();

            return null;
        }
        return plugin;
    }

    public TuyaItemPlus parseOldSmartPlug(Device item) {
        // Builds a smart plug item that starts in the off state. It uses the same three-step name
        // fallback as parseOldDoorSensor, keeps the Device's category and always marks the plug
        // online. Errors are logged and return null.
        DDLog.d(TAG, "parseOldSmartPlug");

        TuyaItemPlus plugin = null;
        try {
            String id = item.getId();
            String name = DeviceHelper.getString(item, "NAME", "");
            String decodeId = DeviceHelper.getString(item, "DECODE_ID", "");
            String subCategory = DeviceHelper.getString(item, "SUBCATEGORY", "");

            if (TextUtils.isEmpty(name)) {
                String sType = "";
                if (!TextUtils.isEmpty(decodeId)) {
                    sType = CommonDataUtil.getInstance().getSTypeByDecodeid(decodeId);

                } else if (id.startsWith("!")) {
                    sType = CommonDataUtil.getInstance().getASKNameByBSType(subCategory);

                } else {
                    sType = CommonDataUtil.getInstance().getSTypeByID(id);
                }

                name = Local.s(sType) + "_" + id;
            }

            plugin = new TuyaItemPlus(id, name, TuyaItem.SMARTPLUGIN_OFF);
            plugin.setDecodeid(decodeId);
            plugin.setCategory(item.getCategory());
            plugin.setLoadingStatus(TuyaItemPlus.LOADING_STATUS_SUCCESS);
            plugin.setOnline(true);//默认都是有网的

        } catch (Exception e) {
            DDLog.e(TAG, "parseAskSmartPlug-ERROR!!!!!!!!!!");
            e.printStackTrace();

            return null;
        }

        return plugin;
    }

    /**
     * parse any new type(category is 10+) smart plug.
     */
    public TuyaItemPlus parseAskSmartPlug(Device item) {
        // Works like parseOldSmartPlug, but the item is flagged as ASK and gets a fixed category
        // of 10. Its fallback name uses S_TYPE for "!" ids, with no decode id step.
        DDLog.d(TAG, "parseAskSmartPlug");

        TuyaItemPlus plugin = null;
        try {
            String sendid = DeviceHelper.getString(item, "SEND_ID", "");
            String stype = DeviceHelper.getString(item, "S_TYPE", "");
            String id = item.getId();
            String name = DeviceHelper.getString(item, "NAME", "");

            if(TextUtils.isEmpty(name)){
                String sType = "";
                if(id.startsWith("!")){
                    sType = CommonDataUtil.getInstance().getASKNameByBSType(stype);

                } else {
                    sType = CommonDataUtil.getInstance().getSTypeByID(id);
                }
                name = Local.s(sType) + "_" + id;
            }

            plugin = new TuyaItemPlus(id, name, TuyaItem.SMARTPLUGIN_OFF);
            plugin.setAskPlug(true);
            plugin.setStype(stype);
            plugin.setSendid(sendid);
            plugin.setCategory(10);
            plugin.setLoadingStatus(TuyaItemPlus.LOADING_STATUS_SUCCESS);
            plugin.setOnline(true);

        } catch (Exception e) {
            DDLog.e(TAG, "parseAskSmartPlug-ERROR!!!!!!!!!!");
            e.printStackTrace();

            return null;
        }
        return plugin;
    }

    /**
     * Reloads mBlackList from DBUtil for the current device id, or resets it to empty when nothing
     * is stored. If the stored text is not a valid JSON array, the exception is logged and
     * mBlackList keeps whatever it held before.
     */
    public void initBlackListFromCache() {
        DDLog.d(TAG, "initBlackListFromCache");

        try {
            // The key joins a fixed prefix with the current device id, so each device keeps its
            // own list. deletePluginFromBlackList and updateBlackList rebuild the same key when
            // they save.
            String key = "main_section_data" + CommonDataUtil.getInstance().getCurrentDeviceId();
            if (DBUtil.Exists(key)) {
                //获取隐藏section数据
                String mainSectionData = DBUtil.Str(key);
                mBlackList = new JSONArray(mainSectionData);

            } else {
                mBlackList = new JSONArray();
            }

        } catch (JSONException e) {
            DDLog.e(TAG, "Init black list ERROR.");
            e.printStackTrace();
        }
    }

    /**
     * Removes only the first matching id and writes the shortened list back under the current
     * device key. When the id is absent, nothing is stored. pluginId must not be null, since
     * equals is called on it and only JSONException is caught.
     */
    public void deletePluginFromBlackList(String pluginId) {
        DDLog.d(TAG, "deletePluginFromBlackList, id: " + pluginId);

        //移除黑名单
        try {
            for (int i = 0; i < mBlackList.length(); i++) {
                if (pluginId.equals(mBlackList.getString(i))) {
                    // The field is reassigned to the result of removeStringArray, and that result
                    // is what gets persisted.
                    mBlackList = DDJSONUtil.removeStringArray(i, mBlackList);
                    String key = "main_section_data" + CommonDataUtil.getInstance().getCurrentDeviceId();
                    DBUtil.Put(key, mBlackList.toString());
                    break;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the given array reference itself as the in-memory list and saves its text under the
     * current device key. A null array fails at toString before anything is saved.
     */
    public void updateBlackList(JSONArray blackList) {
        DDLog.d(TAG, "updateBlackList");

        mBlackList = blackList;
        String key = "main_section_data" + CommonDataUtil.getInstance().getCurrentDeviceId();
        DBUtil.Put(key, mBlackList.toString());
    }

    /**
     * Scans the list linearly. An element that cannot be read as a string is logged and skipped
     * rather than ending the search. An empty list returns false without touching pluginId.
     */
    public boolean checkIsInBlackList(String pluginId){
        DDLog.d(TAG, "checkIsInBlackList");

        for (int i = 0; i < mBlackList.length(); i++) {
            try {
                String id = mBlackList.getString(i);
                if(pluginId.equals(id)){
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public boolean isPanelEditMode() {
        return mIsPanelEditMode;
    }

    public void setPanelEditMode(boolean panelEditMode) {
        mIsPanelEditMode = panelEditMode;
    }

    public boolean isFunctionEnable() {
        return mIsFunctionEnable;
    }

    public void setIsFunctionEnable(boolean functionEnable) {
        mIsFunctionEnable = functionEnable;
    }

    public boolean isSettingEnable() {
        return mIsSettingEnable;
    }

    public boolean isUserEnable() {
        return mIsUserEnable;
    }

    /**
     * Both flags are set together, and there is no separate setter for either.
     */
    public void setSettingAndUserEnable(boolean userEnable, boolean settingEnable) {
        mIsUserEnable = userEnable;
        mIsSettingEnable = settingEnable;
    }

    /**
     * @return Section type list.
     */
    public @SectionType int[] getSectionTypesWithSort() {
        // Chooses sections from the content type and the home level. PANEL gives the three default
        // sections to ADMIN and USER and only the shortcut section to others. NO_PANEL gives
        // function, IPC and shortcut to ADMIN only and just shortcut to everyone else. EMPTY and
        // unknown types give an empty array; for example, a USER with NO_PANEL sees only the
        // shortcut section.
        @SectionType
        int[] outList;

        switch (mMainContentType){
            case MAIN_CONTENT_TYPE_EMPTY:
                outList = new int[0];
                break;

            case MAIN_CONTENT_TYPE_PANEL:
                if(LocalKey.ADMIN == HomeManager.getInstance().getCurrentHome().getLevel()
                        || LocalKey.USER == HomeManager.getInstance().getCurrentHome().getLevel()){
                    outList = mSectionTypes;

                } else {
                    outList = new int[]{
                            SECTION_TYPE_SHORTCUT
                    };
                }
                break;

            case MAIN_CONTENT_TYPE_NO_PANEL:
                if(LocalKey.ADMIN == HomeManager.getInstance().getCurrentHome().getLevel()){
                    outList = new int[]{
                            SECTION_TYPE_FUNCTION,
                            SECTION_TYPE_IPC,
                            SECTION_TYPE_SHORTCUT
                    };

                } else {
                    outList = new int[]{
                            SECTION_TYPE_SHORTCUT,
                    };

                }
                break;

            default:
                outList = new int[0];
        }

        return outList;
    }

    /**
     * Returns the same array instance as mSectionTypes, regardless of content type and user level.
     */
    public @SectionType int[] getAllSectionTypesWithoutFunction(){
        return mSectionTypes;
    }

    /**
     * Returns the plugin's category, replaced by 111 when the looked-up type is "Vibration Sensor"
     * or "Door Window Sensor". The type comes from decodeid when that key exists and from pluginid
     * otherwise. Any failure, such as a missing pluginid, is logged and leaves -1. For example,
     * category 5 with a decodeid resolving to "Door Window Sensor" gives 111, while any other type
     * gives 5.
     */
    public int getOldPluginCategory(JSONObject json) {
        int oldType = -1;
        try {
            int category = DDJSONUtil.getInt(json, "category");

            if(DDJSONUtil.has(json, "decodeid")){
                String decodeid = json.getString("decodeid");
                // get stype 用decodeid
                String sType = CommonDataUtil.getInstance().getSTypeByDecodeid(decodeid);
                // 当stype = Vibration Sensor或Door Window Sensor时，oldType = 111
                oldType = "Vibration Sensor".equals(sType) || "Door Window Sensor".equals(sType) ? 111 : category;

            }else {
                String pluginid = json.getString("pluginid");
                // get stype 用pluginid
                String sType = CommonDataUtil.getInstance().getSTypeByID(pluginid);
                // 当stype = Vibration Sensor或Door Window Sensor时，oldType = 111
                oldType = "Vibration Sensor".equals(sType) || "Door Window Sensor".equals(sType) ? 111 : category;
            }

        } catch (Exception e) {
            DDLog.e(TAG, "getOldPluginType-ERROR.");
            e.printStackTrace();
        }
        return oldType;
    }

    /**
     * Maps the stype string: "3E" gives 3, the eight codes listed below give 111, and anything
     * else, including a null value, gives -1. Matching is case sensitive, so "3e" gives -1.
     */
    public int getAskPluginType(JSONObject json) {
        int askType = -1;
        try {
            String sType = DDJSONUtil.getString(json, "stype");

            if("3E".equals(sType)){
                askType = 3;

            } else if("11".equals(sType)
                    || "16".equals(sType)
                    || "19".equals(sType)
                    || "1C".equals(sType)
                    || "25".equals(sType)
                    || "2C".equals(sType)
                    || "38".equals(sType)
                    || "3D".equals(sType)){
                askType = 111;

            }

        } catch (Exception e) {
            DDLog.e(TAG, "getOldPluginType-ERROR.");
            e.printStackTrace();
        }
        return askType;
    }

    /**
     * The warning state takes precedence: a door in warning shows the blocked icon whatever
     * haveApart is. Otherwise haveApart selects the apart icon over the closed one.
     */
    public int getDoorApartStateIcon(boolean isInWarn, boolean haveApart) {
        if (isInWarn) {
            //遮挡状态
            return R.drawable.icon_cell_door_sensor_blocked;
        } else {
            if(haveApart){
                return R.drawable.icon_cell_door_sensor_apart;
            }
            return R.drawable.icon_cell_door_sensor_closed;
        }
    }

    public @MainContentType int getMainContentType() {
        return mMainContentType;
    }

    /**
     * Set this before calling initFunctionData or getSectionTypesWithSort, because both read it on
     * every call.
     */
    public void setMainContentType(@MainContentType int mainContentType) {
        mMainContentType = mainContentType;
    }
}
