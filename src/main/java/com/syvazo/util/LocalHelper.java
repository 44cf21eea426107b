/*
 * Loads, caches and selects the app's translation tables. A language list comes from the API or
 * from bundled assets, and the entry whose Android_Key matches the device locale sets systemKey. A
 * Snappy-compressed JSON file of all languages is parsed into per-language key/value maps that are
 * stored in DBUtil. Static maps hold the default, system and current tables, and isAutoMode
 * decides whether the current table follows the system language. initLanguage prefers cached
 * copies and falls back to assets, downloadList refreshes from the network under a timeout, and
 * completion is announced through EventBus events.
 */
package com.syvazo.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.Log;

import com.syvazo.SyvaZoApplication;
import com.syvazo.common.DinsafeAPI;
import com.syvazo.model.LanguageDownloadFinishEvent;
import com.syvazo.model.LanguageUpdataEvent;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.settting.ui.LanguageFragment;
import com.google.gson.Gson;
import com.lorlebex.lorrarel_annotations.runtime.SaferAspect;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.iq80.snappy.Snappy;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LocalHelper {

    /**
     * Name of the user's chosen language, read from DBUtil under KEY_CURRENTLANGSKEY; a missing or
     * "default" value puts the helper in auto mode.
     */
    public static String currentLangKey;
    /**
     * Key-to-text table in effect: the system table in auto mode, otherwise the chosen one, with
     * defaultLangMap taking its place when it is null or empty.
     */
    public static Map<String, String> currentLangMap;
    /**
     * Table of the language named by systemKey.
     */
    public static Map<String, String> currentSystemLangsMap;
    /**
     * Language name whose lowercased Android_Key equals SystemLanguage(), or "default" when no
     * list entry matches.
     */
    public static String systemKey;
    /**
     * Parsed language list: its "Data" maps entries that carry Android_Key and Language, and its
     * "CDNPath" names the language file.
     */
    public static Map<String, Object> languageMap;
    /**
     * Parsed language file: its "Data" is a list of items, each with a Language name and its own
     * Data list of Key/Value pairs.
     */
    public static Map<String, Object> responseResultMap;
    /**
     * Table of the item named "default", used whenever the chosen or system table comes out null
     * or empty.
     */
    public static Map<String, String> defaultLangMap;
    /**
     * Set by setToDefaultLanguage and cleared by GetKeyWithAndroidKey when a real choice is
     * stored; it makes the current table track the system language.
     */
    public static boolean isAutoMode;
    /**
     * Copies of the flags from the last downloadList call, read later by
     * onDownloadLanguageComplete and by the retry button in alertMsgBody.
     */
    public static boolean ISShowDialog;
    public static boolean ISShowLoading;

    /**
     * DBUtil key under which the chosen language name is stored.
     */
    public static String KEY_CURRENTLANGSKEY = "CURRENTLANGSKEY";
    /**
     * 3 * 60 * 1000 = 180000 ms, used both as the download timeout and as the duration given to
     * the loading screen.
     */
    private static long REQUEST_TIME_OUT = 3 * 60 * 1000;

    // Join point for the SaferAspect advice around alertMsg
    private static JoinPoint.StaticPart alertMsgStaticPart;

    static {
        // Builds the static join point for the alertMsg(String) execution that alertMsg hands to
        // SaferAspect.
        Factory factory = new Factory("LocalHelper.java", LocalHelper.class);
        alertMsgStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "alertMsg", "com.syvazo.util.LocalHelper", "java.lang.String", "_msg", "",
                        "void"), 570);

        // The two fields below have no initializers, so these assignments are the values they
        // keep.
        CACHE_FOREVER = -1;
        CACHE_NOCACHE = 0;
    }

    public static int CACHE_FOREVER;

    public static int CACHE_NOCACHE;

    /**
     * Used for assets, UI-thread posting and the MainActivity screens; Share replaces it only when
     * given a non-null activity.
     */
    public android.app.Activity activity;
    /**
     * Set on every Share call; it selects the list to download and forms the cache key in
     * getAPIFullPath.
     */
    public String apiKey;
    /**
     * Path of the compressed language file, taken from the list's "CDNPath".
     */
    public String cdnPath;
    public String apiSecret;
    public boolean isLoading;

    /**
     * When true, showDownloadList shows no loading screen.
     */
    public static boolean isSubApp = false;

    /**
     * Download pipeline, subscribed on a new thread with results delivered on the main thread. The
     * steps run in this order because each needs the state left by the one before: the list sets
     * languageMap and cdnPath, the file step needs cdnPath, and the two save steps persist what
     * was parsed. An exception skips all later steps and goes to onError, while a false result
     * does not stop the chain.
     */
    private Observable<Boolean> downloadObservable = Observable.create(new Observable.OnSubscribe<Boolean>() {
        @Override
        public void call(Subscriber<? super Boolean> subscriber) {
            try {
                subscriber.onNext(downloadkey());
                subscriber.onNext(saveLanguageKey());
                subscriber.onNext(downloadLanguageFile());
                subscriber.onNext(saveLanguageFile());
                subscriber.onCompleted();
            } catch (Exception e) {
                subscriber.onError(e);
            }
        }
    }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());

    /**
     * The live download subscription; cancelRequest unsubscribes it and sets it to null.
     */
    private Subscription mDownloadSubscriber;

    /**
     * Joins the base URL and apiKey with a slash, so apiKey "k" gives the base path followed by
     * "/k". The same string is the DBUtil key of the cached language list.
     */
    public String getAPIFullPath() {
        String path = String.format("%s/%s", "http://local.syvazo.com/api/languages", apiKey);
        return path;
    }

    /**
     * Starts a network refresh. A delayed task cancels it after REQUEST_TIME_OUT unless
     * onDownloadLanguageComplete removes that task first, which it does on both success and error.
     */
    public void downloadList(final boolean isShowLoading, final boolean isShowDialog) {
        DDLog.i("language", "downloadlist");

        // Only one download at a time. isLoading is cleared in cancelRequest, after the file body
        // is read, and on completion.
        if (isLoading) return;

        // Kept statically so the completion handler and the alert's retry button see the same
        // choice.
        ISShowDialog = isShowDialog;
        ISShowLoading = isShowLoading;

        if (isShowLoading) {
            showDownloadList();
        }
        isLoading = true;

        // Bound to the calling thread's Looper; it carries only the timeout task and is cleared
        // when the download ends.
        final Handler countDownHandler = new Handler();

        mDownloadSubscriber = downloadObservable.subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                // Each string resource, passed through Local.s, is saved in DBUtil under its
                // widget_string_ key before the load is finished off.
                Context context = SyvaZoApplication.getAppContext();
                DBUtil.Put("widget_string_fail", Local.s(context.getResources().getString(com.iget.m5.R.string.failed_try_again)));
                DBUtil.Put("widget_string_offline_device", Local.s(context.getResources().getString(com.iget.m5.R.string.offline_hint)));
                DBUtil.Put("widget_string_no_pannel", Local.s(context.getResources().getString(com.iget.m5.R.string.no_alarm_panel)));
                DBUtil.Put("widget_string_arm", Local.s(context.getResources().getString(com.iget.m5.R.string.toolbar_arm_text)));
                DBUtil.Put("widget_string_homearm", Local.s(context.getResources().getString(com.iget.m5.R.string.toolbar_homearm_text)));
                DBUtil.Put("widget_string_disarm", Local.s(context.getResources().getString(com.iget.m5.R.string.toolbar_disarm_text)));
                DBUtil.Put("widget_string_sos", Local.s(context.getResources().getString(com.iget.m5.R.string.main_section_sos)));

                onDownloadLanguageComplete(isShowDialog, countDownHandler);
            }

            @Override
            public void onError(Throwable e) {
                // An error ends the load the same way as success, except that the widget strings
                // are not refreshed.
                onDownloadLanguageComplete(isShowDialog, countDownHandler);
            }

            @Override
            public void onNext(Boolean aBoolean) {
            }
        });

        // After 180000 ms this unsubscribes the download and, if loading was shown, shows
        // MainActivity's error toast.
        countDownHandler.postDelayed(() -> cancelRequest(isShowLoading), REQUEST_TIME_OUT);
    }

    /**
     * isLoading is reset only when a subscription was still live, while the toast depends only on
     * isShowLoading.
     */
    public void cancelRequest(boolean isShowLoading) {
        if (mDownloadSubscriber != null) {
            mDownloadSubscriber.unsubscribe();
            mDownloadSubscriber = null;
            isLoading = false;
        }
        if (isShowLoading && instance.activity instanceof MainActivity) {
            ((MainActivity) instance.activity).showErrorToast();
        }
    }

    private void onDownloadLanguageComplete(boolean isShowDialog, Handler countDownHandler) {
        // Drops the pending timeout so cancelRequest does not fire after a finished download; a
        // null token removes every callback and message on this handler.
        countDownHandler.removeCallbacksAndMessages(null);

        isLoading = false;
        // The loading screen closes when either the dialog or the loading screen was requested,
        // and the language picker opens only when the dialog was requested.
        if (isShowDialog || ISShowLoading) {
            if (instance.activity instanceof MainActivity) {
                ((MainActivity) instance.activity).closeLoadingFragment();

                if (isShowDialog) {
                    ((MainActivity) activity).addCommonFragment(LanguageFragment.newInstance());
                }
            }
        }
    }

    /**
     * Persists the parsed file under "responseResultMap", the key initLanguage reads back; it
     * returns true even when there was nothing to store.
     */
    private Boolean saveLanguageFile() {
        if (responseResultMap != null) {
            DBUtil.Put("responseResultMap", responseResultMap);
        }
        return true;
    }

    private Boolean downloadLanguageFile() throws IOException {

        // Downloads only when cdnPath is set and differs from the fixed address checked here;
        // otherwise it logs and returns false.
        if (!(TextUtils.isEmpty(cdnPath) || "http://local.cdn.example/".equals(cdnPath))) {
            DDLog.i("language", "downloadLangs");
            Call<ResponseBody> call = DinsafeAPI.getApi().getLanguageFile(cdnPath);
            // A blocking call, run on the new thread the observable subscribes on.
            Response<ResponseBody> response = call.execute();
            byte[] responseBody = response.body().bytes();

            isLoading = false;
            // The body is uncompressed whole, decoded as UTF-8 and parsed by Gson into untyped
            // maps and lists, which the casts in resetLanguageMap rely on.
            byte[] cbs = Snappy.uncompress(responseBody, 0, responseBody.length);
            String result = new String(cbs, "UTF-8");
            Gson gson = new Gson();
            responseResultMap = gson.fromJson(result, Map.class);

            DDLog.i("language", "downloadLangs success");

            // Rebuilds the in-memory tables right away from the new file.
            resetLanguageMap();

            return true;
        } else {
            Log.e("language", "downloadLanguageFile-->cdnPath error,cdnPath:" + cdnPath);
            return false;
        }

    }

    /**
     * Caches languageMap under the getAPIFullPath key, the same key initLanguage checks with
     * DBUtil.Exists.
     */
    private Boolean saveLanguageKey() {
        String fullPath = getAPIFullPath();
        DBUtil.Put(fullPath, languageMap);
        return true;
    }

    /**
     * Fetches the list for apiKey. An empty body leaves languageMap unchanged and returns false;
     * otherwise the list replaces languageMap, the choice and systemKey are recomputed, and
     * cdnPath is picked up.
     */
    private Boolean downloadkey() throws Exception {
        Call<ResponseBody> call = DinsafeAPI.getApi().getLanguageList(instance.apiKey);
        String list = call.execute().body().string();
        Gson gson = new Gson();
        Map<String, Object> moduel = gson.fromJson(list, Map.class);

        if (!TextUtils.isEmpty(list)) {
            languageMap = moduel;
            // Must come after languageMap is assigned, because it reads that map's "Data".
            GetKeyWithAndroidKey();
            cdnPath = (String) languageMap.get("CDNPath");
            DDLog.i("language", "downloadlist success-->cdnPath:" + cdnPath);

            return true;
        } else {
            return false;
        }
    }

    /**
     * Synchronous form of reloadLanguageMap's work: it caches each item under its Language name
     * and builds the default, system and current tables. Example: with systemKey "fr" and
     * currentLangKey "default", the "default" item fills both defaultLangMap and currentLangMap,
     * and the "fr" item fills currentSystemLangsMap.
     */
    public static void resetLanguageMap() {
        ArrayList<Map<String, Object>> langItems = (ArrayList<Map<String, Object>>) responseResultMap.get("Data");
        for (int i = 0; i < langItems.size(); i++) {
            Map<String, Object> langItem = langItems.get(i);
            String key = (String) langItem.get("Language");
            // Cached per language so that getLangsMapWithArray(String) and reloadCurrent can
            // rebuild a single table later.
            DBUtil.Put(key, langItem);

            ArrayList<Map<String, String>> langsArray = (ArrayList<Map<String, String>>) langItem.get("Data");
            if ("default".equals(key)) {
                defaultLangMap = getLangsMapWithArray(langsArray);
            }
            if (key.equals(systemKey)) {
                currentSystemLangsMap = getLangsMapWithArray(langsArray);
            }
            if (key.equals(currentLangKey)) {
                currentLangMap = getLangsMapWithArray(langsArray);
            }

        }

        // Auto mode always takes the system table, and manual mode keeps the chosen one. In either
        // mode an empty result falls back to the default table and switches to auto mode, storing
        // "default" as the choice.
        if (isAutoMode) {
            currentLangMap = currentSystemLangsMap;
            if (currentLangMap == null || currentLangMap.size() == 0) {
                currentLangMap = defaultLangMap;
                setToDefaultLanguage();
            }
        } else {
            if (currentLangMap == null || currentLangMap.size() == 0) {
                currentLangMap = defaultLangMap;
                setToDefaultLanguage();

            }
        }
    }

    /**
     * Rebuilds one table from the item cached under languageKey; any exception while reading,
     * parsing or casting returns null.
     */
    public static Map<String, String> getLangsMapWithArray(String languageKey) {
        try {
            String language = DBUtil.Str(languageKey);
            Gson gson = new Gson();
            Map<String, Object> langItem = gson.fromJson(language, Map.class);
            String s = (String) langItem.get("Language");
            ArrayList<Map<String, String>> langsArray = (ArrayList<Map<String, String>>) langItem.get("Data");
            return getLangsMapWithArray(langsArray);

        } catch (Exception e) {
            return null;

        }
    }

    /**
     * Turns a list of Key/Value items into a map. A Value of "Empty" or "" is replaced by the key
     * itself, so Key "OK" with Value "Empty" maps "OK" to "OK". A repeated key keeps its last
     * value.
     */
    public static Map<String, String> getLangsMapWithArray(ArrayList<Map<String, String>> items) {
        Map<String, String> langMap = new HashMap<>();
        for (int i = 0; i < items.size(); i++) {
            Map<String, String> item = items.get(i);
            String key = item.get("Key");
            String val = item.get("Value");
            if (val.equals("Empty") || val.equals("")) {
                val = key;
            }
            langMap.put(key, val);
        }
        return langMap;
    }

    public LocalHelper() {
    }

    ;

    public static void setCurrentLangKey(String currentLangKey) {
        LocalHelper.currentLangKey = currentLangKey;
    }

    public static String getCurrentLangKey() {
        return currentLangKey;
    }

    /**
     * Volatile so that the double-checked creation in Share publishes a fully built object.
     */
    private static volatile LocalHelper instance = null;

    /**
     * Returns the single helper, creating it on the first call. Every call sets apiKey, but the
     * activity changes only when one is given, so a null activity keeps the previous one.
     */
    public static LocalHelper Share(android.app.Activity activity, String key) {

        if (instance == null) {
            synchronized (LocalHelper.class) {
                if (instance == null) {
                    instance = new LocalHelper();

                }
            }
        }
        if (activity != null) {
            instance.activity = activity;
        }
        instance.apiKey = key;
        SystemLanguage();

        return instance;
    }

    /**
     * Switches currentLangMap to the stored choice, using the item DBUtil holds under that name;
     * isAutoMode and the fallback rules are left alone.
     */
    public static void reloadCurrent() {
        DDLog.i("reloadCurrent", "reloadCurrent");
        String key = DBUtil.Str(KEY_CURRENTLANGSKEY);
        currentLangKey = key;
        String list = DBUtil.Str(key);
        Gson gson = new Gson();
        Map<String, Object> moduel = gson.fromJson(list, Map.class);
        ArrayList<Map<String, String>> langsArray = (ArrayList<Map<String, String>>) moduel.get("Data");
        currentLangMap = LocalHelper.getLangsMapWithArray(langsArray);
    }

    /**
     * Forms a lowercased language-country tag: an en_US locale gives "en-us", and a locale with no
     * country gives "en-".
     */
    public static String SystemLanguage() {
        Locale locale = getSystemPreferredLanguage();
        String local = locale.getLanguage();
        String lang = locale.getCountry();
        String str = String.format("%s-%s", local, lang);
        return str.toLowerCase();
    }

    /**
     * From Android N the first entry of the user's locale list is used; before that, the default
     * locale.
     */
    public static Locale getSystemPreferredLanguage() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        return locale;
    }


    /**
     * Loads the stored choice into currentLangKey and sets isAutoMode, true for a missing or
     * "default" choice and false otherwise. It then scans the list's Data for the entry whose
     * lowercased Android_Key equals SystemLanguage(), and that entry's Language becomes systemKey.
     * Entries that fail a cast or lack Android_Key are skipped by the catch. Example: on a de-DE
     * device, an entry with Android_Key "DE-de" and Language "German" gives "German".
     */
    public static String GetKeyWithAndroidKey() {
        Map<String, Object> dataMap = (Map<String, Object>) languageMap.get("Data");
        Iterator<Map.Entry<String, Object>> iter = dataMap.entrySet().iterator();
        int idx = 0;
        String s = DBUtil.Str(KEY_CURRENTLANGSKEY);
        currentLangKey = s;
        if (s == null || s == "" || s.equals("default")) {
            setToDefaultLanguage();
        } else {
            isAutoMode = false;
        }
        // Kept when no entry matches.
        systemKey = "default";
        String systemLan = SystemLanguage();
        while (iter.hasNext()) {
            try {

                Map.Entry<String, Object> entry = iter.next();
                String key = entry.getKey();
                Map<String, Object> val = (Map<String, Object>) entry.getValue();
                String aKey = (String) val.get("Android_Key");
                aKey = aKey.toLowerCase();
                // The first match wins. In auto mode the stored choice stays "default", so a later
                // load follows the system language again.
                if (aKey.equals(systemLan)) {
                    systemKey = (String) val.get("Language");
                    return systemKey;
                }
                idx++;
            } catch (RuntimeException e) {
            }
        }
        return systemKey;
    }

    /**
     * Posts to the UI thread, and is skipped entirely for a sub app.
     */
    private void showDownloadList() {
        if (isSubApp) return;

        activity.runOnUiThread(() -> {
            if (instance.activity instanceof MainActivity) {
                ((MainActivity) instance.activity).showTimeOutLoadinFramgment(REQUEST_TIME_OUT);
            }
        });
    }


    private void hideDownloadList() {
        isLoading = false;
        if (instance.activity instanceof MainActivity) {
            ((MainActivity) instance.activity).closeLoadingFragment();
        }
    }

    /**
     * The dialog body that AlertMsgClosure runs. "Go on" posts LanguageDownloadFinishEvent, and
     * "Load again" restarts downloadList with loading shown, reusing the last dialog flag.
     */
    static final void alertMsgBody(final LocalHelper helper, String _msg, JoinPoint point) {
        new AlertDialog.Builder(helper.activity).setMessage(_msg)
                .setPositiveButton(Local.s("Go on"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        postLanguageDownloadFinishEvent();
                    }
                }).setNegativeButton(Local.s("Load again"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                helper.downloadList(true, ISShowDialog);
            }
        }).show();
    }

    // Runs the dialog body through SaferAspect's around advice
    public void alertMsg(String _msg) {
        // The join point records this helper as both this and target, along with the message; the
        // state array order must match what AlertMsgClosure.run reads.
        JoinPoint point = Factory.makeJP(alertMsgStaticPart, this, this, _msg);
        SaferAspect aspect = SaferAspect.aspectOf();
        Object[] state = {this, _msg, point};
        aspect.weaveJoinPoint(new AlertMsgClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Posted from the alert's "Go on" button.
     */
    public static void postLanguageDownloadFinishEvent() {
        EventBus.getDefault().post(new LanguageDownloadFinishEvent());
    }

    public static String EVENT_FINISHED = "EVENT_FINISHED";

    /**
     * Posted by reloadLanguageMap once the tables and widget strings are rebuilt.
     */
    public static void postLoadFinishEvent() {
        LanguageUpdataEvent event = new LanguageUpdataEvent(EVENT_FINISHED);
        EventBus.getDefault().post(event);
    }

    public void readLocalConfig() {
        initLanguage();
    }

    /**
     * Startup load. When a cached list exists under getAPIFullPath, the list and the file are read
     * from DBUtil in parallel. The bundled assets are used instead if either read leaves a null
     * map, if an error occurs, or if nothing is cached.
     */
    public void initLanguage() {
        if (DBUtil.Exists(getAPIFullPath())) {
            Observable<Boolean> readLanguageKeyObservable = Observable.just(getAPIFullPath()).map(new Func1<String, Boolean>() {
                @Override
                public Boolean call(String s) {
                    Gson gson = new Gson();
                    languageMap = gson.fromJson(DBUtil.Str(s), Map.class);
                    return languageMap != null && languageMap.size() > 0;
                }
            }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());

            Observable<Boolean> readLanguagesObservable = Observable.just("responseResultMap").map(new Func1<String, Boolean>() {
                @Override
                public Boolean call(String s) {
                    Gson gson = new Gson();
                    responseResultMap = gson.fromJson(DBUtil.Str(s), Map.class);
                    return responseResultMap != null && responseResultMap.size() > 0;
                }
            }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
            // merge completes only after both reads have finished, so onCompleted sees both maps.
            Observable<Boolean> getObservable = Observable.merge(readLanguageKeyObservable, readLanguagesObservable).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
            getObservable.subscribe(new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {

                    if (languageMap == null || responseResultMap == null) {

                        readAssets();
                        return;
                    }


                    reloadLanguageMap();


                }

                @Override
                public void onError(Throwable e) {
                    readAssets();
                }

                @Override
                public void onNext(Boolean aBoolean) {

                }
            });

        } else {
            readAssets();


        }
    }

    /**
     * Switches to auto mode and stores "default" as the choice, so the next GetKeyWithAndroidKey
     * also starts in auto mode.
     */
    private static void setToDefaultLanguage() {
        isAutoMode = true;
        currentLangKey = "default";
        DBUtil.Put(LocalHelper.KEY_CURRENTLANGSKEY, "default");
    }

    /**
     * Offline counterpart of the download. local.json supplies the list along with systemKey and
     * cdnPath, while local.langs supplies the Snappy-compressed file, which is also cached. Both
     * are read in parallel, and the stored choice is reset to "default"; reloadLanguageMap reads
     * the choice again afterwards, so the reset takes effect whichever read finishes first.
     */
    private void readAssets() {
        DDLog.i("language", "readAssets");
        String fileName = "local.langs";
        String langCategoryName = "local.json";

        Observable<Boolean> readLanguageKeyObservable = Observable.just(langCategoryName).map(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String s) {
                try {
                    InputStream in = activity.getResources().getAssets().open(s);

                    int length = in.available();

                    byte[] buffer = new byte[length];

                    in.read(buffer);

                    in.close();

                    String response = new String(buffer, "UTF-8");
                    Gson gson = new Gson();
                    Map<String, Object> moduel = gson.fromJson(response, Map.class);
                    DDLog.i("response:", response);

                    // GetKeyWithAndroidKey needs languageMap assigned before it runs.
                    languageMap = moduel;
                    GetKeyWithAndroidKey();

                    cdnPath = (String) languageMap.get("CDNPath");

                    return languageMap != null && languageMap.size() > 0;

                } catch (IOException e) {
                    e.printStackTrace();
                }


                return false;
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());

        Observable<Boolean> readLanguagesObservable = Observable.just(fileName).map(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String s) {

                try {
                    InputStream in = activity.getResources().getAssets().open(s);

                    int length = in.available();

                    byte[] buffer = new byte[length];

                    in.read(buffer);

                    in.close();


                    DBUtil.Put(KEY_CURRENTLANGSKEY, "default");

                    isLoading = false;
                    byte[] cbs = Snappy.uncompress(buffer, 0, buffer.length);
                    String result = new String(cbs, "UTF-8");
                    Gson gson = new Gson();
                    responseResultMap = gson.fromJson(result, Map.class);
                    DBUtil.Put("responseResultMap", responseResultMap);

                } catch (IOException e) {
                    e.printStackTrace();
                }

                return responseResultMap != null && responseResultMap.size() > 0;
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
        Observable<Boolean> getObservable = Observable.merge(readLanguageKeyObservable, readLanguagesObservable).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
        getObservable.subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

                // Both assets must have parsed; otherwise nothing is reloaded and the tables stay
                // as they were.
                if (languageMap == null || responseResultMap == null) {
                    return;
                }
                reloadLanguageMap();


            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Boolean aBoolean) {

            }
        });
    }


    /**
     * Rebuilds every table from responseResultMap. GetKeyWithAndroidKey runs first to refresh
     * currentLangKey, isAutoMode and systemKey, so the matching below uses current values. Items
     * are cached and converted on a computation thread, and the fallback choice, widget strings
     * and finish event follow on the main thread.
     */
    public void reloadLanguageMap() {
        GetKeyWithAndroidKey();


        ArrayList<Map<String, Object>> langItems = (ArrayList<Map<String, Object>>) responseResultMap.get("Data");
        // observeOn moves the per-item work off the caller's thread, while items are still handled
        // one at a time in list order.
        Observable.from(langItems).observeOn(Schedulers.computation()).map(new Func1<Map<String, Object>, Boolean>() {
            @Override
            public Boolean call(Map<String, Object> data) {
                DDLog.i("language", "Thread:" + Thread.currentThread().getName());

                String key = (String) data.get("Language");
                DBUtil.Put(key, data);

                ArrayList<Map<String, String>> langsArray = (ArrayList<Map<String, String>>) data.get("Data");
                if ("default".equals(key)) {
                    defaultLangMap = getLangsMapWithArray(langsArray);
                }
                if (key.equals(systemKey)) {
                    currentSystemLangsMap = getLangsMapWithArray(langsArray);
                }
                if (key.equals(currentLangKey)) {
                    currentLangMap = getLangsMapWithArray(langsArray);

                }

                return true;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

                // Applies the same selection as resetLanguageMap, made only after every item has
                // been processed.
                if (isAutoMode) {
                    currentLangMap = currentSystemLangsMap;
                    if (currentLangMap == null || currentLangMap.size() == 0) {
                        currentLangMap = defaultLangMap;
                        setToDefaultLanguage();
                    }
                } else {
                    if (currentLangMap == null || currentLangMap.size() == 0) {
                        currentLangMap = defaultLangMap;
                        setToDefaultLanguage();

                    }
                }


                DDLog.i("language", "Thread2:" + Thread.currentThread().getName());
                // The widget strings are recomputed here, once the tables are final.
                Context context = SyvaZoApplication.getAppContext();
                DBUtil.Put("widget_string_fail", Local.s(context.getResources().getString(com.iget.m5.R.string.failed_try_again)));
                DBUtil.Put("widget_string_offline_device", Local.s(context.getResources().getString(com.iget.m5.R.string.offline_hint)));
                DBUtil.Put("widget_string_no_pannel", Local.s(context.getResources().getString(com.iget.m5.R.string.no_alarm_panel)));
                DBUtil.Put("widget_string_arm", Local.s(context.getResources().getString(com.iget.m5.R.string.toolbar_arm_text)));
                DBUtil.Put("widget_string_homearm", Local.s(context.getResources().getString(com.iget.m5.R.string.toolbar_homearm_text)));
                DBUtil.Put("widget_string_disarm", Local.s(context.getResources().getString(com.iget.m5.R.string.toolbar_disarm_text)));
                DBUtil.Put("widget_string_sos", Local.s(context.getResources().getString(com.iget.m5.R.string.main_section_sos)));

                postLoadFinishEvent();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean aBoolean) {

            }
        });
    }

}
