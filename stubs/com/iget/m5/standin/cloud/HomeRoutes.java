package com.iget.m5.standin.cloud;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

import org.iq80.snappy.Snappy;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the cloud's home API (not the real one), as the app's home SDK (com.syvazo.module_home)
 * calls it: homes, their members, invitation codes, contacts, notification language, the home's E2E
 * login, the event list (with what the app reports to it) and the cameras' motion events. Requests and answers are encrypted as DincoreRoutes describes and
 * the caller is the user of the session its token names. What the app sends is kept in the cloud's
 * store; what devices tell the cloud (a panel registering, its events, the cameras' motion clips)
 * is added with addPanel, addEvent and addMotionClip.
 */
public class HomeRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();
    static final int ADMIN = 30;
    static final int NO_PERMISSION = -6;
    static final int WRONG_CODE = -52;
    static final int NO_DEVICE = -1;
    static final int ONLY_ADMIN = -69;

    private interface Handler {
        Object handle(JSONObject json, Map<String, Object> user, Store s) throws Exception;
    }

    /** The home data kept in the cloud's store. */
    static class Store {
        final Map<String, JSONObject> homes = new ConcurrentHashMap<>();
        /** The home ids in the order the homes were made (a user's homes are listed in it). */
        final List<String> made = new CopyOnWriteArrayList<>();
        /** home id to user id to member. */
        final Map<String, Map<String, JSONObject>> members = new ConcurrentHashMap<>();
        final Map<String, Map<String, JSONObject>> contacts = new ConcurrentHashMap<>();
        /** invitation code to {home_id, level}. */
        final Map<String, JSONObject> codes = new ConcurrentHashMap<>();
        /** panel id to the panel as get-info gives it: deviceid, name, token, sim_network. */
        final Map<String, JSONObject> panels = new ConcurrentHashMap<>();
        /** home id to its panel events, each with the filter kind it falls under. */
        final Map<String, List<JSONObject>> events = new ConcurrentHashMap<>();
        /** home id to its motion clips: event_id, ipc_id, ipc name, provider, start time, length, url, cover. */
        final Map<String, List<JSONObject>> clips = new ConcurrentHashMap<>();

        Map<String, JSONObject> members(String homeId) {
            return members.computeIfAbsent(homeId, k -> new ConcurrentHashMap<>());
        }

        Map<String, JSONObject> contacts(String homeId) {
            return contacts.computeIfAbsent(homeId, k -> new ConcurrentHashMap<>());
        }

        List<JSONObject> clips(String homeId) {
            return clips.computeIfAbsent(homeId, k -> new CopyOnWriteArrayList<>());
        }

        /** The caller's membership of the home the request names. */
        JSONObject member(JSONObject json, Map<String, Object> user) throws DincoreRoutes.Refusal {
            JSONObject member = members(json.optString("home_id")).get((String) user.get("user_id"));
            if (member == null || !homes.containsKey(json.optString("home_id"))) {
                throw new DincoreRoutes.Refusal(NO_PERMISSION, "not a member of this home");
            }
            return member;
        }

        JSONObject admin(JSONObject json, Map<String, Object> user) throws DincoreRoutes.Refusal {
            JSONObject member = member(json, user);
            if (member.optInt("level") < ADMIN) {
                throw new DincoreRoutes.Refusal(NO_PERMISSION, "no permission");
            }
            return member;
        }

        /** How many admins the home the request names has. */
        int admins(JSONObject json) {
            int admins = 0;
            for (JSONObject member : members(json.optString("home_id")).values()) {
                admins += member.optInt("level") >= ADMIN ? 1 : 0;
            }
            return admins;
        }

        void removeHome(String homeId) {
            homes.remove(homeId);
            made.remove(homeId);
            members.remove(homeId);
            contacts.remove(homeId);
            codes.values().removeIf(code -> homeId.equals(code.optString("home_id")));
        }
    }

    public static void install(CloudStandIn cloud) {
        route(cloud, "/home/new-home/", (j, u, s) -> {
            String homeId = id();
            s.homes.put(homeId, new JSONObject().put("home_id", homeId).put("home_name", j.optString("home_name"))
                    .put("language", j.optString("language")));
            s.made.add(homeId);
            s.members(homeId).put((String) u.get("user_id"), newMember(u, ADMIN));
            return new JSONObject().put("home_id", homeId);
        });
        // the caller's homes in the order they were made
        route(cloud, "/home/list-homes/", (j, u, s) -> {
            JSONArray homes = new JSONArray();
            for (String homeId : s.made) {
                JSONObject home = s.homes.get(homeId);
                JSONObject member = s.members(homeId).get((String) u.get("user_id"));
                if (home != null && member != null) {
                    homes.put(new JSONObject().put("home_id", home.get("home_id"))
                            .put("home_name", home.get("home_name")).put("level", member.get("level")));
                }
            }
            return homes;
        });
        route(cloud, "/home/get-info/", (j, u, s) -> {
            JSONObject member = s.member(j, u);
            JSONObject home = s.homes.get(j.getString("home_id"));
            JSONObject info = new JSONObject().put("name", home.get("home_name"))
                    .put("language", home.get("language")).put("level", member.get("level"));
            TuyaRoutes.homeInfo(cloud, j.getString("home_id"), info);
            return home.has("device") ? info.put("device", home.get("device")) : info;
        });
        route(cloud, "/home/rename-home/", (j, u, s) -> {
            s.admin(j, u);
            s.homes.get(j.getString("home_id")).put("home_name", j.optString("home_name"));
            return "";
        });
        route(cloud, "/home/delete-home/", (j, u, s) -> {
            s.admin(j, u);
            s.removeHome(j.getString("home_id"));
            return "";
        });
        route(cloud, "/home/force-delete-home/", (j, u, s) -> {
            s.admin(j, u);
            s.removeHome(j.getString("home_id"));
            return "";
        });
        route(cloud, "/home/is-only-admin/", (j, u, s) -> {
            s.member(j, u);
            int admins = 0;
            for (JSONObject member : s.members(j.getString("home_id")).values()) {
                admins += member.optInt("level") >= ADMIN ? 1 : 0;
            }
            return String.valueOf(s.member(j, u).optInt("level") >= ADMIN && admins == 1);
        });
        route(cloud, "/home/list-members/", (j, u, s) -> {
            s.member(j, u);
            return new JSONArray(s.members(j.getString("home_id")).values());
        });
        route(cloud, "/home/update-member/", (j, u, s) -> {
            s.admin(j, u);
            JSONObject member = s.members(j.getString("home_id")).get(j.optString("user_id"));
            if (member == null) {
                throw new DincoreRoutes.Refusal(NO_PERMISSION, "no such member");
            }
            if (member.optInt("level") >= ADMIN && j.optInt("level", ADMIN) < ADMIN && s.admins(j) == 1) {
                throw new DincoreRoutes.Refusal(ONLY_ADMIN, "the home's only admin");
            }
            for (String key : new String[]{"level", "push", "push_sos", "push_info", "push_sys", "sms", "sms_sos", "sms_info", "sms_sys"}) {
                if (j.has(key)) {
                    member.put(key, j.get(key));
                }
            }
            return "";
        });
        route(cloud, "/home/delete-member/", (j, u, s) -> {
            // a member may leave; only an admin removes someone else
            if (!j.optString("user_id").equals(u.get("user_id"))) {
                s.admin(j, u);
            }
            s.member(j, u);
            s.members(j.getString("home_id")).remove(j.optString("user_id"));
            return "";
        });
        route(cloud, "/home/new-invitation-code/", (j, u, s) -> {
            s.admin(j, u);
            // the app's scanner takes a code as a home's invitation by its "Home_" start
            String code = String.format("Home_%06d", RANDOM.nextInt(1000000));
            s.codes.put(code, new JSONObject().put("home_id", j.getString("home_id")).put("level", j.optInt("level")));
            return code;
        });
        route(cloud, "/home/check-invitation-code/", (j, u, s) -> {
            JSONObject code = s.codes.remove(j.optString("code"));
            if (code == null) {
                throw new DincoreRoutes.Refusal(WRONG_CODE, "invitation code is wrong");
            }
            String homeId = code.getString("home_id");
            s.members(homeId).put((String) u.get("user_id"), newMember(u, code.getInt("level")));
            return new JSONObject().put("home_id", homeId).put("home_name", s.homes.get(homeId).get("home_name"))
                    .put("level", code.getInt("level"));
        });
        route(cloud, "/home/count-contact/", (j, u, s) -> {
            s.member(j, u);
            JSONArray avatars = new JSONArray();
            for (JSONObject member : s.members(j.getString("home_id")).values()) {
                avatars.put(new JSONObject().put("avatar", member.opt("avatar")).put("name", member.opt("uid")));
            }
            return new JSONObject().put("total", avatars.length() + s.contacts(j.getString("home_id")).size())
                    .put("avatars", avatars);
        });
        route(cloud, "/home/new-contacts/", (j, u, s) -> {
            s.admin(j, u);
            JSONArray list = j.optJSONArray("contacts");
            for (int i = 0; list != null && i < list.length(); i++) {
                String contactId = id();
                JSONObject contact = new JSONObject().put("contact_id", contactId)
                        .put("name", list.getJSONObject(i).optString("name"))
                        .put("phone", list.getJSONObject(i).optString("phone"))
                        .put("addtime", System.currentTimeMillis() * 1000);
                for (String key : new String[]{"sms", "sms_sos", "sms_info", "sms_sys"}) {
                    contact.put(key, j.optBoolean(key));
                }
                s.contacts(j.getString("home_id")).put(contactId, contact);
            }
            return "";
        });
        route(cloud, "/home/list-contacts/", (j, u, s) -> {
            s.member(j, u);
            List<JSONObject> list = new ArrayList<>(s.contacts(j.getString("home_id")).values());
            list.sort((a, b) -> Long.compare(a.optLong("addtime"), b.optLong("addtime")));
            return new JSONArray(list.subList(0, Math.min(list.size(), j.optInt("page_size", list.size()))));
        });
        route(cloud, "/home/update-contact/", (j, u, s) -> {
            s.admin(j, u);
            JSONObject contact = s.contacts(j.getString("home_id")).get(j.optString("contact_id"));
            if (contact == null) {
                throw new DincoreRoutes.Refusal(NO_PERMISSION, "no such contact");
            }
            for (String key : new String[]{"name", "phone", "sms", "sms_sos", "sms_info", "sms_sys"}) {
                contact.put(key, j.get(key));
            }
            return "";
        });
        route(cloud, "/home/delete-contact/", (j, u, s) -> {
            s.admin(j, u);
            s.contacts(j.getString("home_id")).remove(j.optString("contact_id"));
            return "";
        });
        route(cloud, "/home/set-notifications-language/", (j, u, s) -> {
            s.admin(j, u);
            s.homes.get(j.getString("home_id")).put("notification_language", j.optString("language"));
            return "";
        });
        route(cloud, "/home/get-notifications-language/", (j, u, s) -> {
            s.member(j, u);
            return s.homes.get(j.getString("home_id")).optString("notification_language");
        });
        // the home's E2E group: its keys, and each member's end, are made at the first login and kept;
        // no relay host is named, so the app keeps the E2E address it has
        route(cloud, "/home/e2e-login/", (j, u, s) -> {
            s.member(j, u);
            JSONObject home = s.homes.get(j.getString("home_id"));
            if (!home.has("e2e")) {
                home.put("e2e", new JSONObject().put("group_id", id()).put("chat_secret", secret()));
            }
            JSONObject e2e = home.getJSONObject("e2e");
            if (!e2e.has((String) u.get("user_id"))) {
                e2e.put((String) u.get("user_id"), new JSONObject().put("end_id", id()).put("end_secret", secret()));
            }
            return new JSONObject(e2e.getJSONObject((String) u.get("user_id")).toString())
                    .put("group_id", e2e.get("group_id")).put("chat_secret", e2e.get("chat_secret"))
                    .put("host", "").put("util_host", "");
        });
        route(cloud, "/home/e2e-logout/", (j, u, s) -> {
            s.member(j, u);
            return "";
        });
        route(cloud, "/device/bind-home/", (j, u, s) -> {
            s.admin(j, u);
            JSONObject panel = s.panels.get(j.optString("deviceid"));
            if (panel == null) {
                throw new DincoreRoutes.Refusal(NO_DEVICE, "no such device");
            }
            s.homes.get(j.getString("home_id")).put("device", panel);
            return "";
        });
        route(cloud, "/device/list-eventlists/", (j, u, s) -> {
            s.member(j, u);
            JSONArray filters = j.optJSONArray("filters");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject event : s.events.getOrDefault(j.getString("home_id"), new ArrayList<>())) {
                boolean wanted = false;
                for (int i = 0; filters != null && i < filters.length(); i++) {
                    wanted |= filters.getInt(i) == event.getInt("filter");
                }
                if (wanted && event.getLong("time") < j.optLong("timestamp")) {
                    list.add(event);
                }
            }
            list.sort((a, b) -> Long.compare(b.optLong("time"), a.optLong("time")));
            return new JSONArray(list.subList(0, Math.min(list.size(), j.optInt("limit"))));
        });
        // what the app itself reports to the home's event list (a Tuya plug or bulb switched): kept as a
        // user action (filter 3), at the time it comes in
        route(cloud, "/device/c-save-event-list/", (j, u, s) -> {
            s.member(j, u);
            addEvent(cloud, j.getString("home_id"), 3, new JSONObject().put("cmdname", j.optString("eventcmd"))
                    .put("user", j.optString("userid")).put("pluginid", j.optString("pluginid"))
                    .put("category", j.optInt("category")).put("subcategory", j.optString("subcategory"))
                    .put("messageid", j.optString("messageid")).put("time", System.currentTimeMillis() * 1000000L));
            return "";
        });
        motionRoutes(cloud);
    }

    private static void motionRoutes(CloudStandIn cloud) {
        // the app's list of motion records: one per event, newest first, before addtime when given;
        // recordtime (and so the addtime the app pages with) in nanoseconds, as the app's lists read it
        route(cloud, "/ipc/md/get-event-list/", (j, u, s) -> {
            s.member(j, u);
            List<String> providers = strings(j.optJSONArray("providers"));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject clip : firstClips(s.clips(j.getString("home_id")))) {
                if (providers.contains(clip.getString("provider"))
                        && (!j.has("addtime") || clip.getLong("start_time") * 1000000000L < j.getLong("addtime"))) {
                    list.add(new JSONObject().put("id", clip.get("event_id")).put("event_id", clip.get("event_id"))
                            .put("ipc_id", clip.get("ipc_id")).put("ipcname", clip.get("ipc_name"))
                            .put("provider", clip.get("provider")).put("recordtime", clip.getLong("start_time") * 1000000000L)
                            .put("cover", clip.get("cover")));
                }
            }
            list.sort((a, b) -> Long.compare(b.optLong("recordtime"), a.optLong("recordtime")));
            return new JSONArray(list.subList(0, Math.min(list.size(), j.optInt("page_size"))));
        });
        route(cloud, "/ipc/md/delete-event-motion-records/", (j, u, s) -> {
            s.member(j, u);
            List<String> ids = strings(j.optJSONArray("event_ids"));
            s.clips(j.getString("home_id")).removeIf(clip -> ids.contains(clip.optString("event_id")));
            return "";
        });
        route(cloud, "/ipc/md/get-ipc-video-url/", (j, u, s) -> {
            s.member(j, u);
            List<JSONObject> clips = clipsOf(s, j, j.optString("record_id"));
            return clips.isEmpty() ? "" : clips.get(0).getString("url");
        });
        route(cloud, "/ipc/md/get-total-motion-records/", (j, u, s) -> {
            s.member(j, u);
            return String.valueOf(clipsOf(s, j, j.optString("event_id")).size());
        });
        route(cloud, "/ipc/md/list-event-motion-records/", (j, u, s) -> {
            s.member(j, u);
            List<JSONObject> clips = clipsOf(s, j, j.optString("event_id"));
            JSONArray records = new JSONArray();
            int start = j.optInt("start_index");
            for (int i = start; i < Math.min(clips.size(), start + j.optInt("page_size")); i++) {
                records.put(new JSONObject().put("index", i).put("url", clips.get(i).get("url")));
            }
            return records;
        });
        route(cloud, "/ipc/md/get-event-dates/", (j, u, s) -> {
            s.member(j, u);
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            // the app's zone code is its offset from GMT ("+08")
            day.setTimeZone(TimeZone.getTimeZone("GMT" + j.optString("timezone")));
            TreeSet<String> dates = new TreeSet<>();
            for (JSONObject clip : s.clips(j.getString("home_id"))) {
                dates.add(day.format(new Date(clip.getLong("start_time") * 1000)));
            }
            return new JSONObject().put("dates", new JSONArray(dates));
        });
        route(cloud, "/ipc/md/get-events/", (j, u, s) -> {
            s.member(j, u);
            List<String> ipcs = strings(j.optJSONArray("ipc_ids"));
            JSONArray events = new JSONArray();
            for (JSONObject clip : firstClips(s.clips(j.getString("home_id")))) {
                long start = clip.getLong("start_time");
                if (ipcs.contains(clip.getString("ipc_id")) && start >= j.optLong("start_time") && start <= j.optLong("end_time")) {
                    long len = 0;
                    for (JSONObject part : clipsOf(s, j, clip.getString("event_id"))) {
                        len += part.getLong("len");
                    }
                    events.put(new JSONObject().put("event_id", clip.get("event_id")).put("ipc_id", clip.get("ipc_id"))
                            .put("event_start_time", start).put("len", len).put("cover", clip.get("cover")));
                }
            }
            return new JSONObject().put("events", events).put("gmtime", System.currentTimeMillis() * 1000);
        });
        route(cloud, "/ipc/md/get-event-videos/", (j, u, s) -> {
            s.member(j, u);
            JSONArray videos = new JSONArray();
            for (JSONObject clip : s.clips(j.getString("home_id"))) {
                if (videos.length() < j.optInt("limit") && clip.getString("ipc_id").equals(j.optString("ipc_id"))
                        && clip.getLong("start_time") >= j.optLong("event_start_time")) {
                    videos.put(new JSONObject().put("url", clip.get("url")).put("start_time", clip.get("start_time"))
                            .put("len", clip.get("len")));
                }
            }
            return new JSONObject().put("videos", videos);
        });
        route(cloud, "/ipc/md/get-last-triggered-time/", (j, u, s) -> {
            s.member(j, u);
            Map<String, JSONObject> last = new ConcurrentHashMap<>();
            for (JSONObject clip : s.clips(j.getString("home_id"))) {
                long start = clip.getLong("start_time");
                JSONObject ipc = last.get(clip.getString("ipc_id"));
                if (start >= j.optLong("start_time") && start <= j.optLong("end_time") && (ipc == null || ipc.getLong("time") < start)) {
                    last.put(clip.getString("ipc_id"), new JSONObject().put("ipc_id", clip.get("ipc_id"))
                            .put("name", clip.get("ipc_name")).put("time", start));
                }
            }
            return new JSONObject().put("ipcs", new JSONArray(last.values()));
        });
        route(cloud, "/ipc/md/get-event-covers/", (j, u, s) -> {
            s.member(j, u);
            List<String> ids = strings(j.optJSONArray("event_ids"));
            JSONArray covers = new JSONArray();
            for (JSONObject clip : firstClips(s.clips(j.getString("home_id")))) {
                if (ids.contains(clip.getString("event_id"))) {
                    covers.put(new JSONObject().put("event_id", clip.get("event_id")).put("cover", clip.get("cover")));
                }
            }
            return new JSONObject().put("covers", covers);
        });
    }

    /** A panel that has registered with the cloud, which a home can then bind. */
    public static void addPanel(CloudStandIn cloud, String deviceId, String token, String name) throws Exception {
        store(cloud).panels.put(deviceId, new JSONObject().put("deviceid", deviceId).put("name", name)
                .put("token", token).put("sim_network", "4g"));
    }

    /**
     * An event of the home's panel, as the panel reports it; filter is the event-list kind it falls
     * under (0 alarms, 1 arm state, 2 accessory online state, 3 user actions, ...).
     */
    public static void addEvent(CloudStandIn cloud, String homeId, int filter, JSONObject event) throws Exception {
        store(cloud).events.computeIfAbsent(homeId, k -> new CopyOnWriteArrayList<>()).add(event.put("filter", filter));
    }

    /** A clip a camera uploaded for a motion event; startTime in seconds, len in milliseconds. */
    public static void addMotionClip(CloudStandIn cloud, String homeId, String eventId, String ipcId, String ipcName,
                                     String provider, long startTime, long len, String url, String cover) throws Exception {
        store(cloud).clips(homeId).add(new JSONObject().put("event_id", eventId).put("ipc_id", ipcId)
                .put("ipc_name", ipcName).put("provider", provider).put("start_time", startTime).put("len", len)
                .put("url", url).put("cover", cover));
    }

    static Store store(CloudStandIn cloud) {
        return (Store) cloud.store.computeIfAbsent("home", k -> new Store());
    }

    private static JSONObject newMember(Map<String, Object> user, int level) throws Exception {
        JSONObject member = new JSONObject().put("user_id", user.get("user_id")).put("uid", user.getOrDefault("uid", ""))
                .put("avatar", user.getOrDefault("avatar", "")).put("level", level)
                .put("bind_phone", !"".equals(user.getOrDefault("phone", "")));
        for (String key : new String[]{"push", "push_sos", "push_info", "push_sys", "sms", "sms_sos", "sms_info", "sms_sys"}) {
            member.put(key, key.startsWith("push"));
        }
        return member;
    }

    /** The clips of one motion event, in upload order. */
    private static List<JSONObject> clipsOf(Store s, JSONObject json, String eventId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject clip : s.clips(json.optString("home_id"))) {
            if (clip.optString("event_id").equals(eventId)) {
                list.add(clip);
            }
        }
        return list;
    }

    /** The first clip of each motion event. */
    private static List<JSONObject> firstClips(List<JSONObject> clips) {
        Map<String, JSONObject> first = new java.util.LinkedHashMap<>();
        for (JSONObject clip : clips) {
            first.putIfAbsent(clip.optString("event_id"), clip);
        }
        return new ArrayList<>(first.values());
    }

    private static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    private static String id() {
        return Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
    }

    private static String secret() {
        return String.format("%016x", RANDOM.nextLong());
    }

    /** A signed-in request: decrypts it, finds the session's user and encrypts the answer. */
    private static void route(CloudStandIn cloud, String prefix, Handler handler) {
        cloud.route(prefix, (request, c) -> {
            DincoreRoutes.Store users = DincoreRoutes.store(c);
            String rest = request.getPath().substring(prefix.length());
            String secret = users.apps.get(rest.contains("?") ? rest.substring(0, rest.indexOf('?')) : rest);
            if (secret == null) {
                return new MockResponse().setResponseCode(404);
            }
            HttpUrl form = HttpUrl.get("http://form/?" + request.getBody().readUtf8());
            JSONObject answer = new JSONObject().put("Action", prefix).put("MessageId", "").put("ErrorMessage", "");
            try {
                String token = form.queryParameter("token") == null ? ""
                        : new String(DincoreRoutes.rc4(secret, DincoreRoutes.hex(form.queryParameter("token"))), StandardCharsets.UTF_8);
                String userId = users.userIdOf(token);
                Map<String, Object> user = userId == null ? null : users.users.get(userId);
                if (user == null) {
                    throw new DincoreRoutes.Refusal(DincoreRoutes.TOKEN_ERROR, "token error");
                }
                JSONObject json = form.queryParameter("json") == null ? new JSONObject()
                        : new JSONObject(new String(DincoreRoutes.rc4(secret, DincoreRoutes.hex(form.queryParameter("json"))), StandardCharsets.UTF_8));
                Object result = handler.handle(json, user, store(c));
                answer.put("Status", 1).put("Result", encode(secret, result));
            } catch (DincoreRoutes.Refusal refusal) {
                answer.put("Status", refusal.status).put("ErrorMessage", refusal.getMessage()).put("Result", "");
            }
            return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(answer.toString());
        });
    }

    /** Any result goes as {"gmtime", "Result": value}, which the app unwraps; "" stays as it is. */
    private static String encode(String secret, Object result) throws Exception {
        if ("".equals(result)) {
            return "";
        }
        JSONObject body = new JSONObject().put("gmtime", System.currentTimeMillis() * 1000).put("Result", result);
        return DincoreRoutes.hex(DincoreRoutes.rc4(secret, Snappy.compress(body.toString().getBytes(StandardCharsets.UTF_8))));
    }
}
