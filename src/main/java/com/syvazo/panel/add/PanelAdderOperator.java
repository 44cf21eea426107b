/*
 * Builds one small JSON command per call, keyed by "cmd", and hands it to the BleController
 * singleton to be written over BLE. Identity set by init is read at send time by the commands that
 * carry it: with a family id they send userid and home_id, otherwise uid. Multi-step
 * configurations post each step through a new Handler with growing delays (100 up to 500), so the
 * steps go out in a fixed order. A Handler created this way binds to the calling thread's Looper,
 * so those methods must be called on a thread that has one. The other commands are written at once
 * on the calling thread.
 */
package com.syvazo.panel.add;

import static com.syvazo.panel.add.PanelAdderConstants.CMD.*;
import static com.syvazo.panel.add.PanelAdderConstants.KEY.*;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.syvazo.panel.add.plugin.BleController;
import com.syvazo.panel.common.IPanelAdderOperator;

import org.json.JSONException;
import org.json.JSONObject;

public class PanelAdderOperator implements IPanelAdderOperator {

    /**
     * Volatile because the delayed runnables read these fields on the Looper thread; each read
     * happens when the runnable runs, not when it was posted, so an init call in between changes
     * what already-queued commands send.
     */
    private volatile String mUid;
    private volatile String mUserId;
    private volatile String mFamilyId;

    /**
     * Call this before any command that carries identity (setWifi, setDHCP, setIP, setStaticIP,
     * set4G, bindDevice); until then the fields are null and those commands send uid as an empty
     * string.
     */
    public void init(String uid, String userId, String familyId) {
        this.mUid = uid;
        this.mUserId = userId;
        this.mFamilyId = familyId;
    }

    /**
     * Writes at once with no delay, so it goes out ahead of any Handler steps that are still
     * waiting.
     */
    public void isNewDevice(String uid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(BLE_KEY_CMD, BLE_CMD_IS_NEW_DEVICE);
            jsonObject.put(BLE_KEY_UID, uid);
        } catch (JSONException e) {
            // A failed put is only logged; the object built so far is still written below.
            e.printStackTrace();
        }
        BleController.getInstance().write(jsonObject);
    }

    /**
     * Same command as isNewDevice, but the uid key is present and set to an empty string.
     */
    public void isNewDeviceWithoutUid() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(BLE_KEY_CMD, BLE_CMD_IS_NEW_DEVICE);
            jsonObject.put(BLE_KEY_UID, "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BleController.getInstance().write(jsonObject);
    }

    @Override
    public void getWifiList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(BLE_KEY_CMD, BLE_CMD_GET_WIFI_LIST);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BleController.getInstance().write(jsonObject);
    }

    @Override
    public void setDeviceName(String deviceName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(BLE_KEY_CMD, BLE_CMD_SET_DEVICE_NAME);
            jsonObject.put("name", deviceName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BleController.getInstance().write(jsonObject);
    }

    @Override
    public void setDevicePassword(String devicePassword) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(BLE_KEY_CMD, BLE_CMD_SET_DEVICE_PASSWORD);
            jsonObject.put("password", devicePassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BleController.getInstance().write(jsonObject);
    }

    /**
     * The argument is sent under the "password" key.
     */
    @Override
    public void verifyDevicePassword(String deviceName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(BLE_KEY_CMD, BLE_CMD_VERIFY_DEVICE_PASSWORD);
            jsonObject.put("password", deviceName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BleController.getInstance().write(jsonObject);
    }

    /**
     * Delayed 100 so that when setWifi(String, String) calls it, the name is written before the
     * password (200) and the SetWifi step (300).
     */
    @Override
    public void setWifiName(final String wifiName) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(BLE_KEY_CMD, BLE_CMD_SET_WIFI_NAME);
                    jsonObject.put("name", wifiName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                BleController.getInstance().write(jsonObject);
            }
        }, 100);
    }

    /**
     * The 200 delay places this between the name (100) and SetWifi (300) when the three are posted
     * back to back.
     */
    @Override
    public void setWifiPassword(final String wifiPassword) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(BLE_KEY_CMD, BLE_CMD_SET_WIFI_PASSWORD);
                    jsonObject.put("password", wifiPassword);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                BleController.getInstance().write(jsonObject);
            }
        }, 200);
    }

    @Override
    public void setWifi() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(BLE_KEY_CMD, BLE_CMD_SET_WIFI);
                    // With a family id the message carries userid and home_id; without one it
                    // carries only uid. Each value falls back to an empty string when it is null
                    // or empty, so the key is still written with a string value.
                    if (TextUtils.isEmpty(mFamilyId)) {
                        jsonObject.put(BLE_KEY_UID, TextUtils.isEmpty(mUid) ? "" : mUid);
                    } else {
                        jsonObject.put(BLE_KEY_USER_ID, TextUtils.isEmpty(mUserId) ? "" : mUserId);
                        jsonObject.put(BLE_KEY_HOME_ID, TextUtils.isEmpty(mFamilyId) ? "" : mFamilyId);
                    }
                    jsonObject.put(BLE_KEY_SYSTEM, getSystemInfo());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                BleController.getInstance().write(jsonObject);
            }
        }, 300);
    }

    /**
     * Posts three messages with delays of 100, 200 and 300 at almost the same moment, so they run
     * in the order name, password, SetWifi.
     */
    @Override
    public void setWifi(String wifiName, String wifiPassword) {
        setWifiName(wifiName);
        setWifiPassword(wifiPassword);
        setWifi();
    }

    /////////////////////////// SetDHCP ///////////////////////////
    @Override
    public void setDHCP() {
        // Unlike setWifi this writes at once instead of through a Handler; the identity fields
        // follow the same family-id rule and system info is added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(BLE_KEY_CMD, BLE_CMD_SET_DHCP);
            if (TextUtils.isEmpty(mFamilyId)) {
                jsonObject.put(BLE_KEY_UID, TextUtils.isEmpty(mUid) ? "" : mUid);
            } else {
                jsonObject.put(BLE_KEY_USER_ID, TextUtils.isEmpty(mUserId) ? "" : mUserId);
                jsonObject.put(BLE_KEY_HOME_ID, TextUtils.isEmpty(mFamilyId) ? "" : mFamilyId);
            }
            jsonObject.put(BLE_KEY_SYSTEM, getSystemInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BleController.getInstance().write(jsonObject);
    }

    /**
     * First of the address steps at 100; netmask, gateway and dns follow at 200, 300 and 400, and
     * the SetSIP message comes at 500.
     */
    @Override
    public void setIP(final String ip) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(BLE_KEY_CMD, BLE_CMD_SET_IP);
                    jsonObject.put("ip", ip);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                BleController.getInstance().write(jsonObject);
            }
        }, 100);
    }

    @Override
    public void setNetmask(final String netmask) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(BLE_KEY_CMD, BLE_CMD_SET_NETMASK);
                    jsonObject.put("netmask", netmask);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                BleController.getInstance().write(jsonObject);
            }
        }, 200);
    }

    @Override
    public void setGateway(final String gateway) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(BLE_KEY_CMD, BLE_CMD_SET_GATEWAY);
                    jsonObject.put("gateway", gateway);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                BleController.getInstance().write(jsonObject);
            }
        }, 300);
    }

    @Override
    public void setDNS(final String dns) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(BLE_KEY_CMD, BLE_CMD_SET_DNS);
                    jsonObject.put("dns", dns);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                BleController.getInstance().write(jsonObject);
            }
        }, 400);
    }

    /**
     * Sends SetSIP, the same message setStaticIP() builds, at 500 so that it follows the four
     * address fields posted by setIP(String, String, String, String).
     */
    @Override
    public void setIP() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(BLE_KEY_CMD, BLE_CMD_SET_STATIC_IP);
                    if (TextUtils.isEmpty(mFamilyId)) {
                        jsonObject.put(BLE_KEY_UID, TextUtils.isEmpty(mUid) ? "" : mUid);
                    } else {
                        jsonObject.put(BLE_KEY_USER_ID, TextUtils.isEmpty(mUserId) ? "" : mUserId);
                        jsonObject.put(BLE_KEY_HOME_ID, TextUtils.isEmpty(mFamilyId) ? "" : mFamilyId);
                    }
                    jsonObject.put(BLE_KEY_SYSTEM, getSystemInfo());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                BleController.getInstance().write(jsonObject);
            }
        }, 500);
    }

    /**
     * Posts five messages at 100 through 500 ms: ip, netmask, gateway, dns, then SetSIP with
     * identity and system info.
     */
    @Override
    public void setIP(String ip, String netmask, String gateway, String dns) {
        setIP(ip);
        setNetmask(netmask);
        setGateway(gateway);
        setDNS(dns);
        setIP();
    }

    @Override
    public void bindDevice() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(BLE_KEY_CMD, BLE_CMD_BIND_DEVICE);
                    // uid is put first in both branches; with a family id the message then also
                    // carries userid and home_id, and without one the second put rewrites uid with
                    // the same value.
                    jsonObject.put(BLE_KEY_UID, TextUtils.isEmpty(mUid) ? "" : mUid);
                    if (TextUtils.isEmpty(mFamilyId)) {
                        jsonObject.put(BLE_KEY_UID, TextUtils.isEmpty(mUid) ? "" : mUid);
                    } else {
                        jsonObject.put(BLE_KEY_USER_ID, TextUtils.isEmpty(mUserId) ? "" : mUserId);
                        jsonObject.put(BLE_KEY_HOME_ID, TextUtils.isEmpty(mFamilyId) ? "" : mFamilyId);
                    }
                    jsonObject.put(BLE_KEY_SYSTEM, getSystemInfo());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                BleController.getInstance().write(jsonObject);
            }
        }, 500);
    }

    /**
     * Written at once, so any Handler steps posted earlier but not yet due are written after it.
     */
    @Override
    public void stopBle() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(BLE_KEY_CMD, BLE_CMD_STOP_BLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BleController.getInstance().write(jsonObject);
    }

    /**
     * Same five-step sequence as setIP(String, String, String, String); the last step goes through
     * setStaticIP(), which builds the same SetSIP message as setIP().
     */
    @Override
    public void setStaticIP(String ip, String netmask, String gateway, String dns) {
        setIP(ip);
        setNetmask(netmask);
        setGateway(gateway);
        setDNS(dns);
        setStaticIP();
    }

    @Override
    public void setStaticIP() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(BLE_KEY_CMD, BLE_CMD_SET_STATIC_IP);
                    if (TextUtils.isEmpty(mFamilyId)) {
                        jsonObject.put(BLE_KEY_UID, TextUtils.isEmpty(mUid) ? "" : mUid);
                    } else {
                        jsonObject.put(BLE_KEY_USER_ID, TextUtils.isEmpty(mUserId) ? "" : mUserId);
                        jsonObject.put(BLE_KEY_HOME_ID, TextUtils.isEmpty(mFamilyId) ? "" : mFamilyId);
                    }
                    jsonObject.put(BLE_KEY_SYSTEM, getSystemInfo());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                BleController.getInstance().write(jsonObject);
            }
        }, 500);
    }

    /**
     * Returns "android," plus the API level; for example SDK_INT 33 gives "android,33". Sent under
     * the system key by the SetWifi, SetDHCP, SetSIP and BindDevice messages.
     */
    public String getSystemInfo() {
        return "android" + "," + Build.VERSION.SDK_INT;
    }

    /////////////////////////// GetSIM ///////////////////////////
    @Override
    public void getSim() {
        // Delayed 500 on a Handler of the calling thread, so like the other posted commands it
        // needs a Looper there.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(BLE_KEY_CMD, BLE_CMD_GET_SIM);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                BleController.getInstance().write(jsonObject);
            }
        }, 500);
    }

    /////////////////////////// Set4GInfo ///////////////////////////
    @Override
    public void set4GInfo() {
        // Automatic mode: sends a = "1" and no n, u or p keys.
        set4GInfo(true, null, null, null);
    }

    /**
     * Manual mode: sends a = "0" with nodeName, username and password under n, u and p, passed as
     * given without empty checks.
     */
    @Override
    public void set4GInfo(String nodeName, String username, String password) {
        set4GInfo(false, nodeName, username, password);
    }

    /////////////////////////// Set4G ///////////////////////////
    @Override
    public void set4G() {
        // Carries identity but, unlike SetWifi and SetSIP, no system info. It uses the same 500
        // delay as set4GInfo, so no delay gap separates the two when they are called together.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(BLE_KEY_CMD, BLE_CMD_SET_4G);
                    if (TextUtils.isEmpty(mFamilyId)) {
                        jsonObject.put(BLE_KEY_UID, TextUtils.isEmpty(mUid) ? "" : mUid);
                    } else {
                        jsonObject.put(BLE_KEY_USER_ID, TextUtils.isEmpty(mUserId) ? "" : mUserId);
                        jsonObject.put(BLE_KEY_HOME_ID, TextUtils.isEmpty(mFamilyId) ? "" : mFamilyId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                BleController.getInstance().write(jsonObject);
            }
        }, 500);
    }

    /**
     * Copies the arguments into final locals so the anonymous Runnable can capture them; both
     * public set4GInfo overloads end up here.
     */
    private void set4GInfo(boolean automatic, String nodeName, String username, String password) {
        final boolean auto = automatic;
        final String name = nodeName;
        final String userName = username;
        final String pwd = password;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(BLE_KEY_CMD, BLE_CMD_SET_4G_INFO);
                    if (auto) {
                        jsonObject.put(BLE_KEY_4G_A, "1");
                    } else {
                        jsonObject.put(BLE_KEY_4G_A, "0");
                        jsonObject.put(BLE_KEY_4G_N, name);
                        jsonObject.put(BLE_KEY_4G_U, userName);
                        jsonObject.put(BLE_KEY_4G_P, pwd);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                BleController.getInstance().write(jsonObject);
            }
        }, 500);
    }

    /**
     * Written at once with only the cmd key, like getWifiList, stopBle and runZT.
     */
    @Override
    public void get4G() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(BLE_KEY_CMD, BLE_CMD_GET_4G);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BleController.getInstance().write(jsonObject);
    }

    /**
     * Sends RunZT with no arguments, written at once on the calling thread.
     */
    @Override
    public void runZT() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(BLE_KEY_CMD, BLE_CMD_RUN_ZT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BleController.getInstance().write(jsonObject);
    }
}
