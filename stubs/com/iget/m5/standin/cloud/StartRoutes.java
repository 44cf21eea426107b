package com.iget.m5.standin.cloud;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import org.iq80.snappy.Snappy;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the cloud's language service (not the real one), as the app's start uses it: the
 * language list of an app key (each language with its name, its Android locale, and where the pack lies) and
 * the language pack itself (Snappy-compressed JSON of every language's texts). Both are made from the
 * languages put into the store with putLanguage. The service's fixed plain-http host reaches the
 * stand-in through CloudStandIn.proxyPlainHttp(). Also the app's version check, which finds it current.
 */
public class StartRoutes {

    static final String LANGUAGE_HOST = "http://local.vendor.example";
    static final String LIST_PATH = LANGUAGE_HOST + "/api/languages/";
    static final String PACK_PATH = LANGUAGE_HOST + "/langs/";

    /** A language: its key, its Android locale ("en", "de"...) and its texts (key to text). */
    static final class Language {
        final String androidKey;
        final Map<String, String> texts;

        Language(String androidKey, Map<String, String> texts) {
            this.androidKey = androidKey;
            this.texts = texts;
        }
    }

    public static void install(CloudStandIn cloud) {
        cloud.route(LIST_PATH, (request, c) -> {
            // a proxied request's whole address is in its request line
            String target = request.getRequestLine().split(" ")[1];
            String appKey = target.substring(target.indexOf("/api/languages/") + "/api/languages/".length());
            JSONObject data = new JSONObject();
            for (Map.Entry<String, Language> e : languages(c).entrySet()) {
                // LanguageValue: the language's name as the list shows it (the language screen marks
                // the current language's row by it)
                data.put(e.getKey(), new JSONObject().put("Language", e.getKey()).put("LanguageValue", e.getKey())
                        .put("Android_Key", e.getValue().androidKey));
            }
            JSONObject list = new JSONObject().put("CDNPath", PACK_PATH + appKey).put("Data", data);
            return new MockResponse().setHeader("Content-Type", "application/json").setBody(list.toString());
        });
        cloud.route(PACK_PATH, (request, c) -> {
            JSONArray items = new JSONArray();
            for (Map.Entry<String, Language> e : languages(c).entrySet()) {
                JSONArray texts = new JSONArray();
                for (Map.Entry<String, String> t : e.getValue().texts.entrySet()) {
                    texts.put(new JSONObject().put("Key", t.getKey()).put("Value", t.getValue()));
                }
                items.put(new JSONObject().put("Language", e.getKey()).put("Data", texts));
            }
            byte[] json = new JSONObject().put("Data", items).toString().getBytes(StandardCharsets.UTF_8);
            return new MockResponse().setBody(new Buffer().write(Snappy.compress(json)));
        });
        // the main screen's version check: the cloud holds no newer version, so the app's is current
        DincoreRoutes.route(cloud, "/domain/getappversionstate/", false, (j, u, s) -> "");
    }

    /** Adds or replaces a language that the list and the pack offer ("default" is the fallback one). */
    public static void putLanguage(CloudStandIn cloud, String language, String androidKey, Map<String, String> texts) {
        languages(cloud).put(language, new Language(androidKey, new LinkedHashMap<>(texts)));
    }

    @SuppressWarnings("unchecked")
    static synchronized Map<String, Language> languages(CloudStandIn cloud) {
        return (Map<String, Language>) cloud.store.computeIfAbsent("start.languages", k -> new LinkedHashMap<String, Language>());
    }
}
