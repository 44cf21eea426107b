package com.iget.m5.standin.dscam;

import com.iget.m5.standin.ble.BleDeviceStandIn;
import com.iget.m5.standin.cloud.CloudStandIn;
import com.iget.m5.standin.cloud.DscamRoutes;
import com.iget.m5.standin.cloud.E2eRelay;
import com.iget.m5.standin.msct.MsctDeviceStandIn;
import com.syvazo.dssupport.crypt.Encryption;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * Stand-in for a DsCam camera or doorbell (not the real one): the MSCT/KCP peer of
 * MsctDeviceStandIn on 127.0.0.1, with the settings of a camera kept in memory. get_params answers
 * them all (with its own address as the LAN address); a set_* command stores the fields it carries
 * and answers them; a doorbell keeps its chimes (add_chime, rename_chime, del_chime,
 * get_chime_list). Any other command is answered with "status": 1. A video session is answered
 * with a few H.265 key frames (parameter sets and an IDR slice of no picture), a snapshot session
 * with a small JPEG, an audio session with A-law silence; what comes on a talk session is counted.
 * Its SD card holds the recordings given to record(): get_record_list pages their names after
 * "begin", del_record_file removes one, and a download session (type 9) sends the asked file as a
 * {"filesize"} header and then its bytes. An upgrade command is kept (upgrades). Its BLE side
 * (bleDevice) takes it through the add flow and the network change.
 */
public class DsCamStandIn {

    private final MsctDeviceStandIn device;
    private final JSONObject params = new JSONObject();
    private final Map<String, JSONObject> chimes = new ConcurrentHashMap<>();
    /** SD-card file name (without extension) to its photo (.jpg) or video (.mp4) bytes. */
    private final java.util.TreeMap<String, byte[]> records = new java.util.TreeMap<>();
    private static final int RECORD_PAGE = 20;
    private final String endSecret;
    private final String chatSecret;
    /** The upgrade commands the camera was sent (type, url, md5), oldest first. */
    public final List<JSONObject> upgrades = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** What the add flow set over BLE: set_wifi_name, set_wifi_password, set_app_id, set_home... */
    public final Map<String, String> setUp = new ConcurrentHashMap<>();

    public DsCamStandIn(String endSecret, String chatSecret) throws Exception {
        this.endSecret = endSecret;
        this.chatSecret = chatSecret;
        device = new MsctDeviceStandIn(endSecret, chatSecret).onKcpMessage(this::answer).start();
        params.put("hd", false).put("vflip", false).put("hflip", false).put("tz", "").put("ssid", "home-wifi")
                .put("ip", "127.0.0.1").put("port", device.getPort()).put("battery", 80).put("charging", false)
                .put("tf_capacity", 32000).put("tf_used", 1000).put("md", false).put("md_level", 1)
                .put("pir_level", 1).put("gray", false).put("mac", "00:11:22:33:44:55").put("rssi", -50)
                .put("versions", new JSONArray().put(new JSONObject().put("3518_app", "1.0.0")));
    }

    /**
     * The camera's BLE side, in range: it advertises its pid as its name (the network change scan
     * looks for the camera's id; the add scan lists any new camera of the service), lists the
     * Wi-Fi networks it sees (one answer each, then status 1), keeps what set_* sends, joins the
     * network (set_network) when its password matches, then reporting it as its ssid, and on
     * "register" registers itself with the cloud as pid of the provider, named "provider-pid", in
     * the home and with the app id and secret it was given (status 1 with pid, end_id and
     * group_id, and it goes online at the cloud's E2E relay; 0 when the cloud refuses). Commands
     * and answers are JSON, AES-coded with the app's BLE iv and key.
     */
    public BleDeviceStandIn bleDevice(CloudStandIn cloud, String pid, String provider, String mac, String iv,
                                      String key, Map<String, String> networks) {
        byte[] advertised = {4, 0x16, (byte) 0xF0, (byte) 0xFF, (byte) 0x80};
        String name = provider + "-" + pid;
        return new BleDeviceStandIn(pid, mac, advertised, "23593c00-69b8-419b-84f3-a3fe7a354cdb",
                "23593c01-69b8-419b-84f3-a3fe7a354cdb", "23593c02-69b8-419b-84f3-a3fe7a354cdb",
                (BleDeviceStandIn.Notifier) written -> {
                    List<byte[]> answers = new java.util.ArrayList<>();
                    try {
                        JSONObject cmd = new JSONObject(new String(Encryption.decryptAes(iv, key, written), StandardCharsets.UTF_8));
                        String c = cmd.getString("cmd");
                        JSONObject answer = new JSONObject().put("cmd", c).put("status", 1);
                        if ("get_wifi_list".equals(c)) {
                            for (String ssid : networks.keySet()) {
                                answers.add(new JSONObject().put("cmd", c).put("status", 0).put("result", ssid).toString().getBytes(StandardCharsets.UTF_8));
                            }
                        } else if ("set_network".equals(c)) {
                            String ssid = setUp.get("set_wifi_name");
                            boolean joined = networks.containsKey(String.valueOf(ssid)) && networks.get(ssid).equals(setUp.get("set_wifi_password"));
                            answer.put("status", joined ? 1 : 0);
                            if (joined) {
                                synchronized (this) {
                                    params.put("ssid", ssid);
                                }
                            }
                        } else if ("register".equals(c)) {
                            String group = "group-" + pid;
                            boolean bound = DscamRoutes.register(cloud, setUp.get("set_app_id"), setUp.get("set_app_secret"),
                                    setUp.get("set_home"), pid, provider, name, group, endSecret, chatSecret);
                            answer.put("status", bound ? 1 : 0).put("pid", pid).put("end_id", "dev-" + pid).put("group_id", group);
                            if (bound) {
                                online(cloud, "dev-" + pid, group);
                            }
                        } else if (cmd.has("data")) {
                            setUp.put(c, cmd.getString("data"));
                        }
                        answers.add(answer.toString().getBytes(StandardCharsets.UTF_8));
                    } catch (Exception e) {
                        return answers;
                    }
                    List<byte[]> coded = new java.util.ArrayList<>();
                    for (byte[] answer : answers) {
                        coded.add(Encryption.encryptAes(iv, key, answer));
                    }
                    return coded;
                }).switchOn();
    }

    public int getPort() {
        return device.getPort();
    }

    /** Goes online at the cloud's E2E relay (when it has one) as the end of its group that the cloud bound. */
    public void online(CloudStandIn cloud, String endId, String groupId) throws Exception {
        if (E2eRelay.of(cloud) != null) {
            device.online(new InetSocketAddress("127.0.0.1", E2eRelay.of(cloud).getPort()), endId, groupId);
        }
    }

    public void close() {
        device.close();
    }

    /** The camera's current value of a setting. */
    public Object param(String key) {
        return params.opt(key);
    }

    /** Puts a recording on the camera's SD card: name without extension, photo or video bytes. */
    public synchronized void record(String name, String extension, byte[] data) {
        records.put(name + extension, data);
    }

    public Map<String, JSONObject> chimes() {
        return chimes;
    }

    private static final byte[] KEY_FRAME = {0, 0, 0, 1, 0x40, 1, 0x0c, 1, 0, 0, 0, 1, 0x42, 1, 1, 1,
            0, 0, 0, 1, 0x44, 1, (byte) 0xc1, 0, 0, 0, 1, 0x26, 1, (byte) 0xaf, 0x10};
    private final AtomicInteger talkBytes = new AtomicInteger();

    /** How many bytes of talk (A-law audio) the camera has received. */
    public int talkBytes() {
        return talkBytes.get();
    }

    private List<byte[]> answer(int sessionType, byte[] message) throws Exception {
        switch (sessionType) {
            case 2:
            case 3:
                return Arrays.asList(KEY_FRAME, KEY_FRAME, KEY_FRAME);
            case 5:
                BufferedImage image = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                ImageIO.write(image, "jpg", jpeg);
                return Collections.singletonList(jpeg.toByteArray());
            case 6:
                byte[] silence = new byte[480];
                Arrays.fill(silence, (byte) 0xd5);
                return Arrays.asList(silence, silence);
            case 7:
                talkBytes.addAndGet(message.length);
                return Collections.emptyList();
            case 9:
                byte[] file;
                synchronized (this) {
                    file = records.get(new JSONObject(new String(message, StandardCharsets.UTF_8)).optString("filename"));
                }
                if (file == null) {
                    return Collections.singletonList(new JSONObject().put("filesize", 0).toString().getBytes(StandardCharsets.UTF_8));
                }
                List<byte[]> parts = new java.util.ArrayList<>();
                parts.add(new JSONObject().put("filesize", file.length).toString().getBytes(StandardCharsets.UTF_8));
                for (int from = 0; from < file.length; from += 1000) {
                    parts.add(Arrays.copyOfRange(file, from, Math.min(file.length, from + 1000)));
                }
                return parts;
            default:
                JSONObject answer = answer(new JSONObject(new String(message, StandardCharsets.UTF_8)));
                return Collections.singletonList(answer.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static List<Object> names(JSONArray list) {
        List<Object> names = new java.util.ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            names.add(list.opt(i));
        }
        return names;
    }

    /**
     * restore_default puts the picture and motion settings back as a new camera has them (as the
     * constructor sets them) and answers them; format_tf empties the SD card.
     */
    private void restoreDefaults() throws Exception {
        params.put("hd", false).put("vflip", false).put("hflip", false).put("tz", "").put("md", false)
                .put("md_level", 1).put("pir_level", 1).put("gray", false);
        params.remove("md_begin_time");
        params.remove("md_end_time");
    }

    private synchronized JSONObject answer(JSONObject message) throws Exception {
        String cmd = message.optString("cmd");
        JSONObject answer = new JSONObject(message.toString()).put("status", 1);
        if ("get_params".equals(cmd)) {
            for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                String key = keys.next();
                answer.put(key, params.get(key));
            }
        } else if (cmd.startsWith("set_")) {
            for (Iterator<String> keys = message.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!"cmd".equals(key) && !"messageid".equals(key)) {
                    params.put(key, message.get(key));
                }
            }
        } else if ("restore_default".equals(cmd)) {
            restoreDefaults();
            for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                String key = keys.next();
                answer.put(key, params.get(key));
            }
        } else if ("upgrade".equals(cmd)) {
            upgrades.add(message);
        } else if ("format_tf".equals(cmd)) {
            records.clear();
            params.put("tf_used", 0);
        } else if ("add_chime".equals(cmd)) {
            chimes.put(message.optString("chime_id"), new JSONObject().put("id", message.optString("chime_id"))
                    .put("rfid", message.optString("chime_rfid")).put("name", message.optString("chime_name")));
        } else if ("rename_chime".equals(cmd) && chimes.containsKey(message.optString("chime_id"))) {
            chimes.get(message.optString("chime_id")).put("name", message.optString("chime_name"));
        } else if ("del_chime".equals(cmd)) {
            chimes.remove(message.optString("chime_id"));
        } else if ("get_record_list".equals(cmd)) {
            JSONArray list = new JSONArray();
            String begin = message.optString("begin");
            for (String name : records.keySet()) {
                String bare = name.substring(0, name.lastIndexOf('.'));
                if (list.length() < RECORD_PAGE && (begin.isEmpty() || bare.compareTo(begin) > 0) && !names(list).contains(bare)) {
                    list.put(bare);
                }
            }
            answer.put("list", list);
        } else if ("del_record_file".equals(cmd)) {
            String file = message.optString("file");
            records.keySet().removeIf(name -> name.startsWith(file + "."));
        } else if ("get_chime_list".equals(cmd)) {
            answer.put("list", new JSONArray(chimes.values()));
        }
        return answer;
    }
}
