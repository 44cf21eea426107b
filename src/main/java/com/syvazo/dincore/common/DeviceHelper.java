/*
 * Reads typed values by key, either from a Device's info map or from a plain Map, without throwing
 * to the caller. Every method takes the same path: a null or empty key returns the fallback at
 * once, a missing map or key returns it too, and otherwise the stored Object is cast to the
 * requested type. A failed cast, or unboxing a stored null, is caught, logged with the key through
 * DDLog along with the stack trace, and the fallback is returned. Primitive and String getters use
 * the caller's fallback, list and map getters use a new empty collection, and the JSONObject
 * getters use null.
 */
package com.syvazo.dincore.common;

import android.text.TextUtils;

import com.syvazo.dssupport.utils.DDLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DeviceHelper {
    private static final String TAG = DeviceHelper.class.getSimpleName();

    public static int getInt(Device device, String key, int defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        // containsKey is tested instead of checking get for null, so a key mapped to null still
        // reaches the cast; in the primitive getters unboxing that null throws and the fallback is
        // returned.
        if (device != null && device.getInfo() != null && device.getInfo().containsKey(key)) {
            try {
                // Casting Object to int casts to Integer and then unboxes, so only a stored
                // Integer succeeds: a Long 5 or a String "5" throws ClassCastException and yields
                // defaultValue, not 5.
                return (int) device.getInfo().get(key);
            } catch (Exception e) {
                DDLog.e(TAG, "Error on get value by key: " + key);
                e.printStackTrace();
            }

        }
        return defaultValue;
    }

    public static boolean getBoolean(Device device, String key, boolean defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        if (device != null && device.getInfo() != null && device.getInfo().containsKey(key)) {
            try {
                // Only a stored Boolean succeeds; a String "true" or an Integer 1 fails the cast
                // and returns defaultValue.
                return (boolean) device.getInfo().get(key);
            } catch (Exception e) {
                DDLog.e(TAG, "Error on get value by key: " + key);
                e.printStackTrace();
            }

        }
        return defaultValue;
    }

    public static long getLong(Device device, String key, long defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        if (device != null && device.getInfo() != null && device.getInfo().containsKey(key)) {
            try {
                // No widening happens through the boxed type: an Integer 7 stored under the key
                // fails the cast to Long, so defaultValue is returned rather than 7.
                return (long) device.getInfo().get(key);
            } catch (Exception e) {
                DDLog.e(TAG, "Error on get value by key: " + key);
                e.printStackTrace();
            }

        }
        return defaultValue;
    }

    public static float getFloat(Device device, String key, float defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        if (device != null && device.getInfo() != null && device.getInfo().containsKey(key)) {
            try {
                // Only a stored Float converts; a Double 1.5 fails the cast to Float and the
                // fallback is returned.
                return (float) device.getInfo().get(key);
            } catch (Exception e) {
                DDLog.e(TAG, "Error on get value by key: " + key);
                e.printStackTrace();
            }

        }
        return defaultValue;
    }

    public static double getDouble(Device device, String key, double defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        if (device != null && device.getInfo() != null && device.getInfo().containsKey(key)) {
            try {
                // An Integer or Float value fails here as well; the stored object must already be
                // a Double.
                return (double) device.getInfo().get(key);
            } catch (Exception e) {
                DDLog.e(TAG, "Error on get value by key: " + key);
                e.printStackTrace();
            }

        }
        return defaultValue;
    }


    public static String getString(Device device, String key, String defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        if (device != null && device.getInfo() != null && device.getInfo().containsKey(key)) {
            try {
                // Unlike the primitive getters, a key mapped to null returns null here, not
                // defaultValue, because casting null to String succeeds; a non-String value such
                // as an Integer goes to the catch.
                return (String) device.getInfo().get(key);
            } catch (Exception e) {
                DDLog.e(TAG, "Error on get value by key: " + key);
                e.printStackTrace();
            }

        }
        return defaultValue;
    }

    public static <T> List<T> getList(Device device, String key) {
        if (TextUtils.isEmpty(key)) {
            return new ArrayList<>();
        }
        if (device != null && device.getInfo() != null && device.getInfo().containsKey(key)) {
            try {
                // The cast is unchecked: only the container is checked to be a List, so element
                // types are not verified here and a wrong element type surfaces where the caller
                // reads an element. A stored null is returned as null, not as an empty list.
                return (List) device.getInfo().get(key);
            } catch (Exception e) {
                DDLog.e(TAG, "Error on get value by key: " + key);
                e.printStackTrace();
            }

        }
        return new ArrayList<>();
    }

    public static <K, V> Map<K, V> getMap(Device device, String key) {
        if (TextUtils.isEmpty(key)) {
            return new HashMap<>();
        }
        if (device != null && device.getInfo() != null && device.getInfo().containsKey(key)) {
            try {
                // Same unchecked cast as getList: keys and values are not checked, and a stored
                // null comes back as null instead of an empty map.
                return (Map) device.getInfo().get(key);
            } catch (Exception e) {
                DDLog.e(TAG, "Error on get value by key: " + key);
                e.printStackTrace();
            }

        }
        return new HashMap<>();
    }


    public static JSONObject getJsonObject(Device device, String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (device != null && device.getInfo() != null && device.getInfo().containsKey(key)) {
            try {
                // Only a stored JSONObject is returned; a JSON string or a Map under the key fails
                // the cast and gives null, the same result as a missing key, so callers cannot
                // tell these cases apart from the return value alone.
                return (JSONObject) device.getInfo().get(key);
            } catch (Exception e) {
                DDLog.e(TAG, "Error on get value by key: " + key);
                e.printStackTrace();
            }

        }
        return null;
    }


    /**
     * The Map overloads read the given map directly instead of a Device's info; the empty-key
     * check, the casting rules and the fallbacks are the same as above.
     */
    public static int getInt(Map device, String key, int defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        if (device != null && device.containsKey(key)) {
            try {
                // For a map holding a Long 3 under "count", getInt(map, "count", 0) returns 0
                // because the Long fails the Integer cast.
                return (int) device.get(key);
            } catch (Exception e) {
                DDLog.e(TAG, "Error on get value by key: " + key);
                e.printStackTrace();
            }

        }
        return defaultValue;
    }

    public static boolean getBoolean(Map device, String key, boolean defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        if (device != null && device.containsKey(key)) {
            try {
                return (boolean) device.get(key);
            } catch (Exception e) {
                DDLog.e(TAG, "Error on get value by key: " + key);
                e.printStackTrace();
            }

        }
        return defaultValue;
    }

    public static long getLong(Map device, String key, long defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        if (device != null && device.containsKey(key)) {
            try {
                return (long) device.get(key);
            } catch (Exception e) {
                DDLog.e(TAG, "Error on get value by key: " + key);
                e.printStackTrace();
            }

        }
        return defaultValue;
    }

    public static float getFloat(Map device, String key, float defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        if (device != null && device.containsKey(key)) {
            try {
                return (float) device.get(key);
            } catch (Exception e) {
                DDLog.e(TAG, "Error on get value by key: " + key);
                e.printStackTrace();
            }

        }
        return defaultValue;
    }

    public static double getDouble(Map device, String key, double defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        if (device != null && device.containsKey(key)) {
            try {
                return (double) device.get(key);
            } catch (Exception e) {
                DDLog.e(TAG, "Error on get value by key: " + key);
                e.printStackTrace();
            }

        }
        return defaultValue;
    }


    public static String getString(Map device, String key, String defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        if (device != null && device.containsKey(key)) {
            try {
                // As in the Device version, a key mapped to null returns null rather than
                // defaultValue.
                return (String) device.get(key);
            } catch (Exception e) {
                DDLog.e(TAG, "Error on get value by key: " + key);
                e.printStackTrace();
            }

        }
        return defaultValue;
    }

    public static <T> List<T> getList(Map device, String key) {
        if (TextUtils.isEmpty(key)) {
            return new ArrayList<>();
        }
        if (device != null && device.containsKey(key)) {
            try {
                // Unchecked cast: only the List type is verified, not its elements.
                return (List) device.get(key);
            } catch (Exception e) {
                DDLog.e(TAG, "Error on get value by key: " + key);
                e.printStackTrace();
            }

        }
        return new ArrayList<>();
    }

    public static <K, V> Map<K, V> getMap(Map device, String key) {
        if (TextUtils.isEmpty(key)) {
            return new HashMap<>();
        }
        if (device != null && device.containsKey(key)) {
            try {
                return (Map) device.get(key);
            } catch (Exception e) {
                DDLog.e(TAG, "Error on get value by key: " + key);
                e.printStackTrace();
            }

        }
        return new HashMap<>();
    }


    public static JSONObject getJsonObject(Map device, String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (device != null && device.containsKey(key)) {
            try {
                // Returns null for a missing key, a null value and a non-JSONObject value alike.
                return (JSONObject) device.get(key);
            } catch (Exception e) {
                DDLog.e(TAG, "Error on get value by key: " + key);
                e.printStackTrace();
            }

        }
        return null;
    }
}
