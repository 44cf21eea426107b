/*
 * Builds the data behind the "add more" device screen: a two-level table of tab titles, the
 * ordered list of display models for each content tab, and lookups from a device-type integer to
 * its image, title string, scene group and trigger-type name. A single shared instance holds the
 * state. initTabTittles must run before the root-tab getters, since it creates the title map from
 * string-array resources. getContentListByTabTittle then turns a content tab title into scene,
 * title, device, more and bottom models, and the type lookups fill in each device entry.
 */
package com.syvazo.module.addmore.view;

import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.databinding.ViewDataBinding;

import com.syvazo.SyvaZoApplication;
import com.syvazo.model.addmore.AddMorePluginItem;
import com.syvazo.model.addmore.AddMoreSceneItem;
import com.syvazo.model.addmore.AddMoreTittleItem;
import com.syvazo.model.addmore.TabInfo;
import com.syvazo.module.addmore.adapter.AddMoreBottomModel;
import com.syvazo.module.addmore.adapter.AddMoreMoreModel;
import com.syvazo.module.addmore.adapter.AddMorePluginModel;
import com.syvazo.module.addmore.adapter.AddMoreSceneModel;
import com.syvazo.module.addmore.adapter.AddMoreTittleModel;
import com.syvazo.module.addmore.adapter.BaseAddMoreModel;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDLog;
import com.iget.m5.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * The constructor is private, so callers reach the one instance through getInstance; all fields
 * are instance state shared by every caller of that instance.
 */
public class AddMoreHelper {

    private static final String TAG = AddMoreHelper.class.getSimpleName();

    /**
     * Function-mode codes checked by the AddMoreFunctionMode annotation.
     */
    public static final int FUNCTION_MODE_ALPHAHOM = 0;
    public static final int FUNCTION_MODE_HELIO_PRO = 1;
    public static final int FUNCTION_MODE_OEM = 2;
    public static final int FUNCTION_MODE_CUSTOMIZE = 3;
    /**
     * Fixed at FUNCTION_MODE_CUSTOMIZE (3) and never reassigned, so getFunctionMode always returns
     * 3.
     */
    private static final int mFunctionMode = FUNCTION_MODE_CUSTOMIZE;

    /**
     * View-type codes for the rows a content list can hold, checked by AddMoreContentViewType;
     * each code matches one of the model kinds this class adds to a list.
     */
    public static final int ADD_MORE_CONTENT_VIEW_TYPE_SCENE = 0;
    public static final int ADD_MORE_CONTENT_VIEW_TYPE_TITTLE = 1;
    public static final int ADD_MORE_CONTENT_VIEW_TYPE_PLUGIN = 2;
    public static final int ADD_MORE_CONTENT_VIEW_TYPE_PADDING = 3;
    public static final int ADD_MORE_CONTENT_VIEW_TYPE_MORE = 4;
    @IntDef(value = {
            ADD_MORE_CONTENT_VIEW_TYPE_SCENE,
            ADD_MORE_CONTENT_VIEW_TYPE_TITTLE,
            ADD_MORE_CONTENT_VIEW_TYPE_PLUGIN,
            ADD_MORE_CONTENT_VIEW_TYPE_PADDING,
            ADD_MORE_CONTENT_VIEW_TYPE_MORE,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface AddMoreContentViewType {
    }

    /**
     * The two kit codes sit at 200 and 201, well above every single-device code (0 to 31), so they
     * cannot clash with them in the shared switch statements below.
     */
    public static final int PLUGIN_BASIC_KIT = 200;
    public static final int PLUGIN_PREMIUM_KIT = 201;
    /**
     * Scene-group codes returned by getSceneType. They reuse 0 to 5, the same numbers as the first
     * device codes, so an int alone does not tell which family it belongs to.
     */
    public static final int PLUGIN_SCENE_RC_PLUGIN = 0;
    public static final int PLUGIN_SCENE_PANEL = 1;
    public static final int PLUGIN_SCENE_IPC = 2;
    public static final int PLUGIN_SCENE_CARE_GO = 3;
    public static final int PLUGIN_SCENE_IPC_V005 = 4;
    public static final int PLUGIN_SCENE_IPC_V006 = 5;
    /**
     * Source-only check for scene values. It also admits the two kit codes, which getSceneType
     * accepts as input.
     */
    @IntDef(value = {
            PLUGIN_BASIC_KIT,
            PLUGIN_PREMIUM_KIT,
            PLUGIN_SCENE_RC_PLUGIN,
            PLUGIN_SCENE_PANEL,
            PLUGIN_SCENE_IPC,
            PLUGIN_SCENE_CARE_GO,
            PLUGIN_SCENE_IPC_V006,
            PLUGIN_SCENE_IPC_V005
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface AddMoreSceneType {
    }

    /**
     * Device-type codes. The gaps at 6, 8, 11, 13 and 15 are not assigned, so a value in a gap
     * falls to the default branch of every lookup below.
     */
    public static final int PLUGIN_SMART_ALARM_SYSTEM = 0;
    public static final int PLUGIN_WIRELESS_DOOR_WINDOW_SENSOR = 1;
    public static final int PLUGIN_WIRELESS_MOTION_SENSOR = 2;
    public static final int PLUGIN_WIRELESS_OUTDOOR_SIREN = 3;
    public static final int PLUGIN_WIRELESS_WATER_INTRUSION_SENSOR = 4;
    public static final int PLUGIN_WIRELESS_SMOKE_SENSOR = 5;
    public static final int PLUGIN_WIRELESS_OUTDOOR_CAMERA_BULLET = 7;
    public static final int PLUGIN_WIRELESS_INDOOR_CAMERA_FIXED = 9;
    public static final int PLUGIN_WIRELESS_SMART_BULB = 10;
    public static final int PLUGIN_WIRELESS_SMART_PLUG_DSPH1 = 12;
    public static final int PLUGIN_WIRELESS_SMART_BUTTON = 14;
    public static final int PLUGIN_CARE_GO_4G = 16;
    public static final int PLUGIN_CARE_GO = 17;
    public static final int PLUGIN_SMART_CAT_LITTER_BOX = 18;
    public static final int PLUGIN_LIFE_RADAR = 19;
    public static final int PLUGIN_WIRELESS_VIBRATION_SENSOR = 20;
    public static final int PLUGIN_WIRELESS_GARAGE_DOOR_SENSOR = 21;
    public static final int PLUGIN_WIRELESS_PET_IMMUNE_MOTION_SENSOR = 22;
    public static final int PLUGIN_WIRELESS_INDOOR_SIREN = 23;
    public static final int PLUGIN_RFID_TAG = 24;
    public static final int PLUGIN_WIRELESS_KEYPAD = 25;
    public static final int PLUGIN_PTZ_CAMERA = 26;
    public static final int PLUGIN_WIFI_SMART_PLUG_DSP01A = 27;
    public static final int PLUGIN_CUSTOM_REMOTE_CONTROLLER = 28;
    public static final int PLUGIN_WIRELESS_BATTERY_CAMERA = 29;
    public static final int PLUGIN_WIRED_BRIDGE = 30;
    public static final int PLUGIN_SOLAR_SECURITY_CAMERA = 31;

    /**
     * Source-only lint check for device-type parameters. Because the scene codes share the numbers
     * 0 to 5, a scene constant passes this check as well.
     */
    @IntDef(value = {
            PLUGIN_BASIC_KIT,
            PLUGIN_PREMIUM_KIT,
            PLUGIN_SMART_ALARM_SYSTEM,
            PLUGIN_WIRELESS_DOOR_WINDOW_SENSOR,
            PLUGIN_WIRELESS_MOTION_SENSOR,
            PLUGIN_WIRELESS_OUTDOOR_SIREN,
            PLUGIN_WIRELESS_WATER_INTRUSION_SENSOR,
            PLUGIN_WIRELESS_SMOKE_SENSOR,
            PLUGIN_WIRELESS_OUTDOOR_CAMERA_BULLET,
            PLUGIN_WIRELESS_INDOOR_CAMERA_FIXED,
            PLUGIN_WIRELESS_SMART_BULB,
            PLUGIN_WIRELESS_SMART_PLUG_DSPH1,
            PLUGIN_WIRELESS_SMART_BUTTON,
            PLUGIN_CARE_GO_4G,
            PLUGIN_CARE_GO,
            PLUGIN_SMART_CAT_LITTER_BOX,
            PLUGIN_LIFE_RADAR,
            PLUGIN_WIRELESS_VIBRATION_SENSOR,
            PLUGIN_WIRELESS_GARAGE_DOOR_SENSOR,
            PLUGIN_WIRELESS_PET_IMMUNE_MOTION_SENSOR,
            PLUGIN_WIRELESS_INDOOR_SIREN,
            PLUGIN_RFID_TAG,
            PLUGIN_WIRELESS_KEYPAD,
            PLUGIN_PTZ_CAMERA,
            PLUGIN_WIFI_SMART_PLUG_DSP01A,
            PLUGIN_CUSTOM_REMOTE_CONTROLLER,
            PLUGIN_WIRELESS_BATTERY_CAMERA,
            PLUGIN_WIRED_BRIDGE,
            PLUGIN_SOLAR_SECURITY_CAMERA
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface AddMorePluginType {
    }

    /**
     * Maps each root tab title to its content tab titles. The LinkedHashMap keeps the order of the
     * string-array resource, so tabs appear in that order. It is null until initTabTittles runs.
     */
    private LinkedHashMap<String, ArrayList<String>> mTabTittle;

    /**
     * Holder-class idiom: the JVM initialises Holder, and so builds the instance, once, on the
     * first call to getInstance, and class initialisation makes that creation happen only once
     * even if several threads call it.
     */
    private static class Holder {
        private static final AddMoreHelper instance = new AddMoreHelper();
    }

    public static AddMoreHelper getInstance() {
        return Holder.instance;
    }

    /**
     * Device types that get the "coming soon" title instead of their own. Only the constructor
     * fills it, and no method here changes it afterwards.
     */
    private final Set<Integer> mUnSupportPlugin = new HashSet<>();

    /**
     * Root tab the screen last recorded through setCurrentRootTabInfo. Null until it is set; this
     * class only stores it and hands it back.
     */
    private TabInfo mCurrentRootTabInfo;
    /**
     * Content tab last recorded through setCurrentContentTabInfo, kept the same way as the root
     * tab.
     */
    private TabInfo mCurrentContentTabInfo;

    /**
     * Rebuilds the title map from scratch on each call, so a second call replaces the old map
     * instead of adding to it. Must run before getRootTabTittles or cleanTabTittles, which use the
     * map without a null check.
     */
    public void initTabTittles() {
        mTabTittle = new LinkedHashMap<>();
        // Init root tabs tittle.
        String[] rootTabTittles = getTabByResId(R.array.add_more_tab_root_tittle_customize);

        // For each root title the matching content titles are loaded. If a root title appears
        // twice, the second put replaces the value but keeps the key's first position.
        for (String tab : rootTabTittles) {
            ArrayList<String> subTabTittles = initContentTabTittle(tab);
            // A root tab with no content tabs is left out of the map. For example, a root title
            // other than "Home", "Personal" or "Pets" gets an empty list and never shows as a tab.
            if (subTabTittles.size() > 0) {
                mTabTittle.put(tab, subTabTittles);
            }
        }
    }

    /**
     * Empties the map but keeps the object, so afterwards getRootTabTittles returns an empty list
     * instead of failing. Calling this before initTabTittles hits a null map.
     */
    public void cleanTabTittles() {
        mTabTittle.clear();
    }

    /**
     * Returns a new list of the keys in map order, so changes to the returned list do not touch
     * the stored map.
     */
    public ArrayList<String> getRootTabTittles() {
        return new ArrayList<>(mTabTittle.keySet());
    }

    /**
     * Safe to call before initTabTittles or after cleanTabTittles: both cases give a fresh empty
     * list.
     */
    public ArrayList<String> getTabTittlesByParentTab(String tab) {
        if (mTabTittle != null && mTabTittle.containsKey(tab)) {
            // This is the list stored in the map, not a copy, so a caller that edits it changes
            // what later calls return.
            return mTabTittle.get(tab);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Picks the content-title array for one root title by exact, case-sensitive string match. Any
     * other title, or an empty or null one, gives an empty list, and initTabTittles then drops
     * that root tab.
     */
    private ArrayList<String> initContentTabTittle(String tittle) {

        ArrayList<String> contentTabTittle = new ArrayList<>();

        // The check also covers null, which would otherwise throw in the string switch below.
        if (TextUtils.isEmpty(tittle)) {
            return contentTabTittle;
        }

        String[] res = null;

        // These literals must equal the entries of the root-title array resource. If the resource
        // text changes, for example through a translation, the matching tab gets no content.
        switch (tittle) {
            case "Home":
                res = getTabByResId(R.array.add_more_tab_home_tittle_customize);
                break;
            case "Personal":
                res = getTabByResId(R.array.add_more_tab_personal_tittle);
                break;
            case "Pets":
                res = getTabByResId(R.array.add_more_tab_pets_tittle);
                break;
        }

        // The res check only guards the unmatched case, where res is still null. An empty resource
        // array would also leave the list empty.
        if (res != null && res.length > 0) {
            // Load tittle to list.
            contentTabTittle.addAll(Arrays.asList(res));
        }

        return contentTabTittle;
    }

    /**
     * Reads a string array through the application context, so it does not depend on any activity
     * being alive.
     */
    private String[] getTabByResId(int res) {
        return SyvaZoApplication.getAppContext().getResources()
                .getStringArray(res);
    }

    /**
     * Resolves a string resource the same way. The id must be a real string resource; 0, which the
     * lookup methods below return for unknown types, is not one.
     */
    public String getString(int res) {
        return SyvaZoApplication.getAppContext().getResources()
                .getString(res);
    }

    /**
     * Builds the rows for one content tab. needAll and onlyMore only matter for "Alarm System",
     * which can be cut into a short list and its remainder. The other tabs build the same list
     * whatever the flags are. An unknown or empty title is logged and gives an empty list.
     */
    public ArrayList<BaseAddMoreModel<? extends ViewDataBinding>> getContentListByTabTittle(String tabTittle, boolean needAll, boolean onlyMore) {
        ArrayList<BaseAddMoreModel<? extends ViewDataBinding>> list = new ArrayList<>();

        if (TextUtils.isEmpty(tabTittle)) {
            DDLog.e(TAG, "Empty tab tittle.");
            return list;
        }

        // The case labels must match the content titles loaded from the string arrays, byte for
        // byte.
        switch (tabTittle) {
            case "Alarm System":
                list = getAlarmSystemModels(needAll, onlyMore);
                break;
            case "Elderly Care":
                list = getElderlyCareModels(needAll, onlyMore);
                break;
            case "Video Monitoring":
                list = getVideoMonitoringModels(needAll, onlyMore);
                break;
            case "Customized Scenes":
                list = getCustomizedScenesModels(needAll, onlyMore);
                break;
            case "Protection On-the-go":
                list = getProtectOnGoModels(needAll, onlyMore);
                break;
            case "Easy Cat Care":
                list = getEasyCatCareModels(needAll, onlyMore);
                break;
            default:
                DDLog.e(TAG, "Undefine tab content for tad: " + tabTittle);
                break;
        }

        return list;
    }

    /**
     * The flags choose one of three shapes. With needAll true the list has 2 scenes, a title, 6
     * devices, then 7 more devices and the bottom row, 17 rows in all. With needAll false and
     * onlyMore false it has the first 9 rows plus the more-row, 10 in all. With only onlyMore true
     * it has just the 7 later devices and the bottom row, 8 in all. When needAll is true, onlyMore
     * has no effect.
     */
    private ArrayList<BaseAddMoreModel<? extends ViewDataBinding>> getAlarmSystemModels(boolean needAll, boolean onlyMore) {
        ArrayList<BaseAddMoreModel<? extends ViewDataBinding>> list = new ArrayList<>();

        // Read once per call, so every device row in this list sees the same panel state even if
        // it changes while the list is being built.
        boolean canAdd = CommonDataUtil.getInstance().isHadPanel();

        // Scene items and the first plugin items, unless only the rest is requested
        if (needAll || !onlyMore) {
            // Scene cards come first so they sit above the "add devices" title row.
            AddMoreSceneItem sceneItem0 = new AddMoreSceneItem.AddMoreSceneItemBuilder()
                    .setSceneTittle(getString(R.string.scene_tittle_full_arm))
                    .setSceneHint(getString(R.string.scene_content_full_arm))
                    .setTittleLeftIconResId(R.drawable.icon_product_arm)
                    .setImagePath("json/animation_addmore_home_arm.json")
                    .createAddMoreSceneItem();
            list.add(new AddMoreSceneModel(sceneItem0));

            AddMoreSceneItem sceneItem1 = new AddMoreSceneItem.AddMoreSceneItemBuilder()
                    .setSceneTittle(getString(R.string.scene_tittle_security_monitoring))
                    .setSceneHint(getString(R.string.scene_content_security_monitoring))
                    .setTittleLeftIconResId(R.drawable.icon_product_sos)
                    .setImagePath("json/animation_addmore_home_life.json")
                    .createAddMoreSceneItem();
            list.add(new AddMoreSceneModel(sceneItem1));

            AddMoreTittleItem tittleItem = new AddMoreTittleItem(getString(R.string.add_devices));
            list.add(new AddMoreTittleModel(tittleItem));

            // The two kits do not get canAdd set, unlike the single sensors that follow, so they
            // take whatever the builder gives by default.
            list.add(new AddMorePluginModel(new AddMorePluginItem.AddMorePluginItemBuilder()
                    .setPluginType(PLUGIN_BASIC_KIT).createAddMorePluginItem()));
            list.add(new AddMorePluginModel(new AddMorePluginItem.AddMorePluginItemBuilder()
                    .setPluginType(PLUGIN_PREMIUM_KIT).createAddMorePluginItem()));
            list.add(new AddMorePluginModel(new AddMorePluginItem.AddMorePluginItemBuilder()
                    .setPluginType(PLUGIN_WIRELESS_DOOR_WINDOW_SENSOR).setCanAdd(canAdd)
                    .createAddMorePluginItem()));
            list.add(new AddMorePluginModel(new AddMorePluginItem.AddMorePluginItemBuilder()
                    .setPluginType(PLUGIN_WIRELESS_VIBRATION_SENSOR).setCanAdd(canAdd)
                    .createAddMorePluginItem()));
            list.add(new AddMorePluginModel(new AddMorePluginItem.AddMorePluginItemBuilder()
                    .setPluginType(PLUGIN_WIRELESS_GARAGE_DOOR_SENSOR).setCanAdd(canAdd)
                    .createAddMorePluginItem()));
            list.add(new AddMorePluginModel(new AddMorePluginItem.AddMorePluginItemBuilder()
                    .setPluginType(PLUGIN_WIRELESS_MOTION_SENSOR).setCanAdd(canAdd)
                    .createAddMorePluginItem()));
        }

        // The short list ends with the more-item
        if (!needAll && !onlyMore) {
            // The more-row appears only in the short list, the case where the later devices are
            // left out. The full list and the remainder-only list both end with the bottom row
            // instead.
            list.add(new AddMoreMoreModel());
        }

        // The rest of the plugin items
        if (needAll || onlyMore) {
            // These seven devices form the remainder that a "more" view requests with onlyMore set
            // to true.
            list.add(new AddMorePluginModel(new AddMorePluginItem.AddMorePluginItemBuilder()
                    .setPluginType(PLUGIN_WIRELESS_PET_IMMUNE_MOTION_SENSOR).setCanAdd(canAdd)
                    .createAddMorePluginItem()));
            list.add(new AddMorePluginModel(new AddMorePluginItem.AddMorePluginItemBuilder()
                    .setPluginType(PLUGIN_WIRELESS_OUTDOOR_SIREN).setCanAdd(canAdd)
                    .createAddMorePluginItem()));
            list.add(new AddMorePluginModel(new AddMorePluginItem.AddMorePluginItemBuilder()
                    .setPluginType(PLUGIN_WIRELESS_INDOOR_SIREN).setCanAdd(canAdd)
                    .createAddMorePluginItem()));
            list.add(new AddMorePluginModel(new AddMorePluginItem.AddMorePluginItemBuilder()
                    .setPluginType(PLUGIN_WIRELESS_WATER_INTRUSION_SENSOR).setCanAdd(canAdd)
                    .createAddMorePluginItem()));
            list.add(new AddMorePluginModel(new AddMorePluginItem.AddMorePluginItemBuilder()
                    .setPluginType(PLUGIN_WIRELESS_SMOKE_SENSOR).setCanAdd(canAdd)
                    .createAddMorePluginItem()));
            list.add(new AddMorePluginModel(new AddMorePluginItem.AddMorePluginItemBuilder()
                    .setPluginType(PLUGIN_RFID_TAG).setCanAdd(canAdd)
                    .createAddMorePluginItem()));
            list.add(new AddMorePluginModel(new AddMorePluginItem.AddMorePluginItemBuilder()
                    .setPluginType(PLUGIN_WIRELESS_KEYPAD).setCanAdd(canAdd)
                    .createAddMorePluginItem()));

            // The bottom row always closes a list that contains the later devices.
            list.add(new AddMoreBottomModel());
        }

        return list;
    }

    /**
     * One scene, the title row, one device and the bottom row: 4 rows whatever the flags are. The
     * life-radar device is in the unsupported set, so its title shows as "coming soon".
     */
    private ArrayList<BaseAddMoreModel<? extends ViewDataBinding>> getElderlyCareModels(boolean needAll, boolean onlyMore) {
        ArrayList<BaseAddMoreModel<? extends ViewDataBinding>> list = new ArrayList<>();

        AddMoreSceneItem sceneItem0 = new AddMoreSceneItem.AddMoreSceneItemBuilder()
                .setSceneTittle(getString(R.string.scene_tittle_life_radar))
                .setSceneHint(getString(R.string.scene_content_life_radar))
                .setTittleLeftIconResId(R.drawable.icon_product_radar)
                .setImagePath("json/animation_addmore_home_radar.json")
                .createAddMoreSceneItem();
        list.add(new AddMoreSceneModel(sceneItem0));

        AddMoreTittleItem tittleItem = new AddMoreTittleItem(getString(R.string.add_devices));
        list.add(new AddMoreTittleModel(tittleItem));

        list.add(new AddMorePluginModel(new AddMorePluginItem.AddMorePluginItemBuilder()
                .setPluginType(PLUGIN_LIFE_RADAR).createAddMorePluginItem()));

        list.add(new AddMoreBottomModel());

        return list;
    }

    /**
     * Two scenes, the title row, five camera devices and the bottom row: 9 rows whatever the flags
     * are. None of these devices gets canAdd set.
     */
    private ArrayList<BaseAddMoreModel<? extends ViewDataBinding>> getVideoMonitoringModels(boolean needAll, boolean onlyMore) {
        ArrayList<BaseAddMoreModel<? extends ViewDataBinding>> list = new ArrayList<>();

        AddMoreSceneItem sceneItem0 = new AddMoreSceneItem.AddMoreSceneItemBuilder()
                .setSceneTittle(getString(R.string.scene_tittle_real_time_monitoring))
                .setSceneHint(getString(R.string.scene_content_real_time_monitoring))
                .setTittleLeftIconResId(R.drawable.icon_product_ipc)
                .setImagePath("json/animation_addmore_home_video1.json")
                .createAddMoreSceneItem();
        list.add(new AddMoreSceneModel(sceneItem0));

        AddMoreSceneItem sceneItem1 = new AddMoreSceneItem.AddMoreSceneItemBuilder()
                .setSceneTittle(getString(R.string.scene_tittle_recording))
                .setSceneHint(getString(R.string.scene_content_recording))
                .setTittleLeftIconResId(R.drawable.icon_product_motion)
                .setImagePath("json/animation_addmore_home_video2.json")
                .createAddMoreSceneItem();
        list.add(new AddMoreSceneModel(sceneItem1));

        AddMoreTittleItem tittleItem = new AddMoreTittleItem(getString(R.string.add_devices));
        list.add(new AddMoreTittleModel(tittleItem));

        list.add(new AddMorePluginModel(new AddMorePluginItem.AddMorePluginItemBuilder()
                .setPluginType(PLUGIN_WIRELESS_BATTERY_CAMERA).createAddMorePluginItem()));

        list.add(new AddMorePluginModel(new AddMorePluginItem.AddMorePluginItemBuilder()
                .setPluginType(PLUGIN_SOLAR_SECURITY_CAMERA).createAddMorePluginItem()));

        list.add(new AddMorePluginModel(new AddMorePluginItem.AddMorePluginItemBuilder()
                .setPluginType(PLUGIN_WIRELESS_OUTDOOR_CAMERA_BULLET).createAddMorePluginItem()));

        list.add(new AddMorePluginModel(new AddMorePluginItem.AddMorePluginItemBuilder()
                .setPluginType(PLUGIN_PTZ_CAMERA).createAddMorePluginItem()));

        list.add(new AddMorePluginModel(new AddMorePluginItem.AddMorePluginItemBuilder()
                .setPluginType(PLUGIN_WIRELESS_INDOOR_CAMERA_FIXED).createAddMorePluginItem()));


        list.add(new AddMoreBottomModel());

        return list;
    }

    /**
     * One scene, the title row, four devices and the bottom row: 7 rows whatever the flags are.
     */
    private ArrayList<BaseAddMoreModel<? extends ViewDataBinding>> getCustomizedScenesModels(boolean needAll, boolean onlyMore) {
        ArrayList<BaseAddMoreModel<? extends ViewDataBinding>> list = new ArrayList<>();

        AddMoreSceneItem sceneItem0 = new AddMoreSceneItem.AddMoreSceneItemBuilder()
                .setSceneTittle(getString(R.string.scene_tittle_smart_following))
                .setSceneHint(getString(R.string.scene_content_smart_following))
                .setTittleLeftIconResId(R.drawable.icon_product_following)
                .setImagePath("json/animation_addmore_home_following.json")
                .createAddMoreSceneItem();
        list.add(new AddMoreSceneModel(sceneItem0));

        AddMoreTittleItem tittleItem = new AddMoreTittleItem(getString(R.string.add_devices));
        list.add(new AddMoreTittleModel(tittleItem));

        // Only the three devices after the Wi-Fi plug take this panel flag. The Wi-Fi plug keeps
        // the builder's default.
        boolean canAdd = CommonDataUtil.getInstance().isHadPanel();

        list.add(new AddMorePluginModel(new AddMorePluginItem.AddMorePluginItemBuilder()
                .setPluginType(PLUGIN_WIFI_SMART_PLUG_DSP01A).createAddMorePluginItem()));
        list.add(new AddMorePluginModel(new AddMorePluginItem.AddMorePluginItemBuilder()
                .setPluginType(PLUGIN_WIRELESS_SMART_PLUG_DSPH1).setCanAdd(canAdd).createAddMorePluginItem()));
        list.add(new AddMorePluginModel(new AddMorePluginItem.AddMorePluginItemBuilder()
                .setPluginType(PLUGIN_WIRELESS_SMART_BUTTON).setCanAdd(canAdd).createAddMorePluginItem()));
        list.add(new AddMorePluginModel(new AddMorePluginItem.AddMorePluginItemBuilder()
                .setPluginType(PLUGIN_CUSTOM_REMOTE_CONTROLLER).setCanAdd(canAdd).createAddMorePluginItem()));


        list.add(new AddMoreBottomModel());

        return list;
    }

    /**
     * One scene, the title row, both CareGo devices and the bottom row: 5 rows. Both devices are
     * in the unsupported set, so their titles show as "coming soon".
     */
    private ArrayList<BaseAddMoreModel<? extends ViewDataBinding>> getProtectOnGoModels(boolean needAll, boolean onlyMore) {
        ArrayList<BaseAddMoreModel<? extends ViewDataBinding>> list = new ArrayList<>();

        AddMoreSceneItem sceneItem0 = new AddMoreSceneItem.AddMoreSceneItemBuilder()
                .setSceneTittle(getString(R.string.scene_tittle_protect_loved))
                .setSceneHint(getString(R.string.scene_content_protect_loved))
                .setTittleLeftIconResId(R.drawable.icon_product_carego)
                .setImagePath("json/animation_addmore_personal_carego.json")
                .createAddMoreSceneItem();
        list.add(new AddMoreSceneModel(sceneItem0));

        AddMoreTittleItem tittleItem = new AddMoreTittleItem(getString(R.string.add_devices));
        list.add(new AddMoreTittleModel(tittleItem));

        list.add(new AddMorePluginModel(new AddMorePluginItem.AddMorePluginItemBuilder()
                .setPluginType(PLUGIN_CARE_GO_4G).createAddMorePluginItem()));
        list.add(new AddMorePluginModel(new AddMorePluginItem.AddMorePluginItemBuilder()
                .setPluginType(PLUGIN_CARE_GO).createAddMorePluginItem()));


        list.add(new AddMoreBottomModel());

        return list;
    }

    /**
     * One scene, the title row, the litter-box device and the bottom row: 4 rows whatever the
     * flags are.
     */
    private ArrayList<BaseAddMoreModel<? extends ViewDataBinding>> getEasyCatCareModels(boolean needAll, boolean onlyMore) {
        ArrayList<BaseAddMoreModel<? extends ViewDataBinding>> list = new ArrayList<>();

        AddMoreSceneItem sceneItem0 = new AddMoreSceneItem.AddMoreSceneItemBuilder()
                .setSceneTittle(getString(R.string.scene_tittle_clean_experience))
                .setSceneHint(getString(R.string.scene_content_clean_experience))
                .setTittleLeftIconResId(R.drawable.icon_product_catbox)
                .setImagePath("json/animation_addmore_pet_catbox.json")
                .createAddMoreSceneItem();
        list.add(new AddMoreSceneModel(sceneItem0));

        AddMoreTittleItem tittleItem = new AddMoreTittleItem(getString(R.string.add_devices));
        list.add(new AddMoreTittleModel(tittleItem));
        list.add(new AddMorePluginModel(new AddMorePluginItem.AddMorePluginItemBuilder()
                .setPluginType(PLUGIN_SMART_CAT_LITTER_BOX).createAddMorePluginItem()));
        list.add(new AddMoreBottomModel());

        return list;
    }

    /**
     * Maps a device type to its large product drawable. An unmapped type, for example 6, is logged
     * and returns 0, which is not a valid resource id.
     */
    public int getPluginBigIconResId(@AddMorePluginType int type) {
        int res = 0;
        switch (type) {
            case PLUGIN_SMART_ALARM_SYSTEM:
                res = R.drawable.img_product_panel_s;
                break;
            case PLUGIN_WIRELESS_DOOR_WINDOW_SENSOR:
                res = R.drawable.img_product_door_sensor;
                break;
            // Door/window sensor + 1 is 2, the motion-sensor code, and + 2 is 3, the outdoor-siren
            // code. These cases depend on those two constants staying one and two above the
            // door/window code.
            case PLUGIN_WIRELESS_DOOR_WINDOW_SENSOR + 1:
                res = R.drawable.img_product_pir;
                break;
            case PLUGIN_WIRELESS_DOOR_WINDOW_SENSOR + 2:
                res = R.drawable.img_product_outdoor_siren;
                break;
            case PLUGIN_WIRELESS_WATER_INTRUSION_SENSOR:
                res = R.drawable.img_product_water_sensor;
                break;
            case PLUGIN_WIRELESS_SMOKE_SENSOR:
                res = R.drawable.img_product_smock_sensor;
                break;
            case PLUGIN_WIRELESS_OUTDOOR_CAMERA_BULLET:
                res = R.drawable.img_product_ipc_bullet;
                break;
            case PLUGIN_WIRELESS_INDOOR_CAMERA_FIXED:
                res = R.drawable.img_product_ipc_fixed;
                break;
            case PLUGIN_WIRELESS_SMART_BULB:
                res = R.drawable.img_product_smartbulb;
                break;
            case PLUGIN_WIRELESS_SMART_PLUG_DSPH1:
                res = R.drawable.img_product_smartplug_dsph1;
                break;
            case PLUGIN_WIRELESS_SMART_BUTTON:
                res = R.drawable.img_product_smart_btn;
                break;
            case PLUGIN_CARE_GO_4G:
                res = R.drawable.img_product_carego4g;
                break;
            case PLUGIN_CARE_GO:
                res = R.drawable.img_product_carego;
                break;
            case PLUGIN_SMART_CAT_LITTER_BOX:
                res = R.drawable.img_product_catbox;
                break;
            case PLUGIN_LIFE_RADAR:
                res = R.drawable.img_product_radar;
                break;
            case PLUGIN_WIRELESS_VIBRATION_SENSOR:
                res = R.drawable.img_product_door_sensor_vibration;
                break;
            case PLUGIN_WIRELESS_GARAGE_DOOR_SENSOR:
                res = R.drawable.img_product_door_sensor_rolling;
                break;
            // Shares the same drawable as the motion-sensor case above.
            case PLUGIN_WIRELESS_PET_IMMUNE_MOTION_SENSOR:
                res = R.drawable.img_product_pir;
                break;
            case PLUGIN_WIRELESS_INDOOR_SIREN:
                res = R.drawable.img_product_indoor_siren;
                break;
            case PLUGIN_RFID_TAG:
                res = R.drawable.img_product_rfid;
                break;
            case PLUGIN_WIRELESS_KEYPAD:
                res = R.drawable.img_product_keypad;
                break;
            case PLUGIN_PTZ_CAMERA:
                res = R.drawable.img_product_ipc_ptz;
                break;
            case PLUGIN_WIFI_SMART_PLUG_DSP01A:
                res = R.drawable.img_product_plug_dsp01a;
                break;
            case PLUGIN_CUSTOM_REMOTE_CONTROLLER:
                res = R.drawable.img_product_remote;
                break;
            case PLUGIN_BASIC_KIT:
                res = R.drawable.img_product_basickit;
                break;
            case PLUGIN_PREMIUM_KIT:
                res = R.drawable.img_product_premiumkit;
                break;
            case PLUGIN_WIRELESS_BATTERY_CAMERA:
                res = R.drawable.img_product_ipc_wireless;
                break;
            case PLUGIN_WIRED_BRIDGE:
                res = R.drawable.img_product_wired_bridge;
                break;
            case PLUGIN_SOLAR_SECURITY_CAMERA:
                res = R.drawable.img_product_ipc_solar;
                break;
            default:
                DDLog.e(TAG, "Undefine plugin icon.");
                break;
        }
        return res;
    }

    /**
     * Maps a device type to its title string resource. Unmapped types are logged and return 0, so
     * callers should pass only listed types before turning the id into text.
     */
    public int getPluginTittleResId(@AddMorePluginType int type) {
        int res = 0;
        switch (type) {
            case PLUGIN_SMART_ALARM_SYSTEM:
                res = R.string.plugin_smart_alarm_system;
                break;
            case PLUGIN_WIRELESS_DOOR_WINDOW_SENSOR:
                res = R.string.plugin_window_contact_sensor;
                break;
            case PLUGIN_WIRELESS_MOTION_SENSOR:
                res = R.string.plugin_wireless_motion_sensor;
                break;
            case PLUGIN_WIRELESS_OUTDOOR_SIREN:
                res = R.string.plugin_wireless_outdoor_siren;
                break;
            case PLUGIN_WIRELESS_WATER_INTRUSION_SENSOR:
                res = R.string.plugin_wireless_water_sensor;
                break;
            case PLUGIN_WIRELESS_SMOKE_SENSOR:
                res = R.string.plugin_wireless_smoke_sensor;
                break;
            case PLUGIN_WIRELESS_OUTDOOR_CAMERA_BULLET:
                res = R.string.plugin_wireless_outdoor_camera_bullet;
                break;
            case PLUGIN_WIRELESS_INDOOR_CAMERA_FIXED:
                res = R.string.plugin_wireless_outdoor_camera_fixed;
                break;
            case PLUGIN_WIRELESS_SMART_BULB:
                res = R.string.plugin_wireless_smart_bulb;
                break;
            case PLUGIN_WIRELESS_SMART_PLUG_DSPH1:
                res = R.string.plugin_wireless_smart_plug_dsph1;
                break;
            case PLUGIN_WIRELESS_SMART_BUTTON:
                res = R.string.plugin_wireless_smart_button;
                break;
            case PLUGIN_CARE_GO_4G:
                res = R.string.plugin_care_go_4g;
                break;
            case PLUGIN_CARE_GO:
                res = R.string.plugin_care_go;
                break;
            case PLUGIN_SMART_CAT_LITTER_BOX:
                res = R.string.plugin_smart_cat_litter_box;
                break;
            case PLUGIN_LIFE_RADAR:
                res = R.string.plugin_life_radar;
                break;
            case PLUGIN_WIRELESS_VIBRATION_SENSOR:
                res = R.string.plugin_wireless_vibration_sensor;
                break;
            case PLUGIN_WIRELESS_GARAGE_DOOR_SENSOR:
                res = R.string.plugin_wireless_garage_door_sensor;
                break;
            case PLUGIN_WIRELESS_PET_IMMUNE_MOTION_SENSOR:
                res = R.string.plugin_wireless_pet_immune_motion_sensor;
                break;
            case PLUGIN_WIRELESS_INDOOR_SIREN:
                res = R.string.plugin_wireless_indoor_siren;
                break;
            case PLUGIN_RFID_TAG:
                res = R.string.plugin_rfid_tag;
                break;
            case PLUGIN_WIRELESS_KEYPAD:
                res = R.string.plugin_wireless_keypad;
                break;
            case PLUGIN_PTZ_CAMERA:
                res = R.string.plugin_ptz_camera;
                break;
            case PLUGIN_WIFI_SMART_PLUG_DSP01A:
                res = R.string.plugin_wifi_smart_plug_dsp01a;
                break;
            case PLUGIN_CUSTOM_REMOTE_CONTROLLER:
                res = R.string.plugin_custom_remote_controller;
                break;
            case PLUGIN_BASIC_KIT:
                res = R.string.plugin_basic_kit;
                break;
            case PLUGIN_PREMIUM_KIT:
                res = R.string.plugin_premium_kit;
                break;
            case PLUGIN_WIRELESS_BATTERY_CAMERA:
                res = R.string.plugin_wireless_battery_camera;
                break;
            case PLUGIN_WIRED_BRIDGE:
                res = R.string.wired_bridge;
                break;
            case PLUGIN_SOLAR_SECURITY_CAMERA:
                res = R.string.plugin_solar_security_camera;
                break;
            default:
                DDLog.e(TAG, "Undefine plugin type.");
                break;
        }
        return res;
    }

    /**
     * Groups a device type into a scene code. For example, PTZ camera 26 gives IPC (2), battery
     * camera 29 gives IPC_V005 (4), and 0 or either kit gives PANEL (1).
     */
    public int getSceneType(@AddMorePluginType int type) {
        int sceneType;
        switch (type) {
            // PLUGIN_SCENE_RC_PLUGIN and PLUGIN_SMART_ALARM_SYSTEM are both 0, so type 0 lands
            // here.
            case PLUGIN_SCENE_RC_PLUGIN:
            case PLUGIN_BASIC_KIT:
            case PLUGIN_PREMIUM_KIT:
                sceneType = PLUGIN_SCENE_PANEL;
                break;
            case PLUGIN_WIRELESS_OUTDOOR_CAMERA_BULLET:
            case PLUGIN_WIRELESS_INDOOR_CAMERA_FIXED:
            case PLUGIN_PTZ_CAMERA:
                sceneType = PLUGIN_SCENE_IPC;
                break;
            case PLUGIN_CARE_GO_4G:
            case PLUGIN_CARE_GO:
                sceneType = PLUGIN_SCENE_CARE_GO;
                break;
            case PLUGIN_WIRELESS_BATTERY_CAMERA:
                sceneType = PLUGIN_SCENE_IPC_V005;
                break;
            case PLUGIN_SOLAR_SECURITY_CAMERA:
                sceneType = PLUGIN_SCENE_IPC_V006;
                break;
            // The fallback 0 equals PLUGIN_SCENE_RC_PLUGIN. For example, keypad 25 gives 0, so a
            // result of 0 cannot be told apart from a real RC-plugin code.
            default:
                sceneType = 0;
                break;
        }
        return sceneType;
    }

    /**
     * Maps a device type to a fixed English trigger-type name. Both motion sensors share one name,
     * and so do both sirens.
     */
    public String getTriggerRFPluginType(@AddMorePluginType int type) {
        // Types without a case, such as the kits, cameras, CareGo devices, radar and litter box,
        // return this empty string rather than null.
        String triggerPluginType = "";
        switch (type) {
            case PLUGIN_WIRELESS_DOOR_WINDOW_SENSOR:
                triggerPluginType = "Door Window Sensor";
                break;
            case PLUGIN_WIRELESS_MOTION_SENSOR:
            case PLUGIN_WIRELESS_PET_IMMUNE_MOTION_SENSOR:
                triggerPluginType = "PIR Sensor";
                break;
            case PLUGIN_WIRELESS_OUTDOOR_SIREN:
            case PLUGIN_WIRELESS_INDOOR_SIREN:
                triggerPluginType = "Wireless Siren";
                break;
            case PLUGIN_WIRELESS_WATER_INTRUSION_SENSOR:
                triggerPluginType = "Liquid Sensor";
                break;
            case PLUGIN_WIRELESS_SMOKE_SENSOR:
                triggerPluginType = "Smoke Sensor";
                break;
            case PLUGIN_WIRELESS_SMART_BULB:
                triggerPluginType = "WIFI Bulb";
                break;
            case PLUGIN_WIRELESS_SMART_PLUG_DSPH1:
                triggerPluginType = "Smart Plug";
                break;
            case PLUGIN_WIRELESS_SMART_BUTTON:
                triggerPluginType = "Smart Button";
                break;
            case PLUGIN_WIRELESS_VIBRATION_SENSOR:
                triggerPluginType = "Vibration Sensor";
                break;
            case PLUGIN_WIRELESS_GARAGE_DOOR_SENSOR:
                triggerPluginType = "Rolling Door Window Sensor";
                break;
            case PLUGIN_RFID_TAG:
                triggerPluginType = "RFID Tag";
                break;
            case PLUGIN_WIRELESS_KEYPAD:
                triggerPluginType = "Wireless Keypad";
                break;
            case PLUGIN_WIFI_SMART_PLUG_DSP01A:
                triggerPluginType = "WIFI Plug";
                break;
            case PLUGIN_CUSTOM_REMOTE_CONTROLLER:
                triggerPluginType = "Remote Controller";
                break;
            case PLUGIN_WIRED_BRIDGE:
                triggerPluginType = "Wired Bridge";
                break;
            default:
                break;
        }

        return triggerPluginType;
    }

    /**
     * The display title for a device type. Unsupported types return "coming soon" before the
     * resource lookup, so those four types need no title resource.
     */
    public String getPluginTittleStringByType(@AddMorePluginType int type) {
        if (isUnSupportPlugin(type)) {
            return SyvaZoApplication.getAppContext().getResources().getString(R.string.coming_soon);
        }
        return getString(getPluginTittleResId(type));
    }

    /**
     * Seeds the unsupported set. It runs once, when Holder builds the single instance.
     */
    private AddMoreHelper() {
        mUnSupportPlugin.add(PLUGIN_LIFE_RADAR);
        mUnSupportPlugin.add(PLUGIN_CARE_GO);
        mUnSupportPlugin.add(PLUGIN_CARE_GO_4G);
        mUnSupportPlugin.add(PLUGIN_SMART_CAT_LITTER_BOX);
    }

    /**
     * These two pairs let separate screens share the selected tabs through the single instance.
     * Nothing here checks or clears the values.
     */
    public TabInfo getCurrentRootTabInfo() {
        return mCurrentRootTabInfo;
    }

    public void setCurrentRootTabInfo(TabInfo tabInfo) {
        mCurrentRootTabInfo = tabInfo;
    }

    public TabInfo getCurrentContentTabInfo() {
        return mCurrentContentTabInfo;
    }

    public void setCurrentContentTabInfo(TabInfo tabInfo) {
        mCurrentContentTabInfo = tabInfo;
    }

    /**
     * A set lookup, so the cost stays the same however many types are listed. It is true only for
     * the four types added in the constructor.
     */
    public boolean isUnSupportPlugin(@AddMorePluginType int pluginType) {
        return mUnSupportPlugin.contains(pluginType);
    }

    /**
     * Source-only lint check for the function-mode codes 0 to 3.
     */
    @IntDef({FUNCTION_MODE_ALPHAHOM, FUNCTION_MODE_HELIO_PRO, FUNCTION_MODE_OEM, FUNCTION_MODE_CUSTOMIZE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AddMoreFunctionMode {

    }

    /**
     * Always returns FUNCTION_MODE_CUSTOMIZE (3), because the field is a compile-time constant.
     */
    public int getFunctionMode() {
        return mFunctionMode;
    }
}
