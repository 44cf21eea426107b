/*
 * Static helpers that read the device's state (system level, app version, screen width, location,
 * network, Wi-Fi name, free storage) or hand the user over to another app. The three network
 * checks share activeNetwork, and VersionComparison relies on parseNumber for each dotted part.
 * Each hand-over starts an activity with FLAG_ACTIVITY_NEW_TASK and only logs an error when no app
 * on the phone handles the intent.
 */
package com.syvazo.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.syvazo.SyvaZoApplication;

import java.io.File;

/**
 * Facts about the phone (system version, screen, network, storage) and hand-overs to the system's
 * own apps (browser, messages, gallery).
 */
public class DDSystemUtil {

    public static boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** Android 10 and later, where shared storage is scoped. */
    public static boolean aboveAndroidx() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static String getVersion(Context context) {
        try {
            // The app's own package is looked up, and a NameNotFoundException gives "" instead of
            // an exception.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** 1 when version1 is newer than version2, -1 when older, 0 when the same (dotted numbers). */
    public static int VersionComparison(String version1, String version2) {
        // A null version becomes an empty part list, and missing parts count as 0, so null equals
        // "0" and "1.2" equals "1.2.0".
        String[] a = version1 == null ? new String[0] : version1.trim().split("\\.");
        String[] b = version2 == null ? new String[0] : version2.trim().split("\\.");
        // Parts are compared as numbers, not text: "1.10" against "1.9" compares 10 with 9 and
        // returns 1.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parseNumber(a[i]) : 0;
            int y = i < b.length ? parseNumber(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    private static int parseNumber(String part) {
        // Everything from the first non-digit to the end is removed, so "3-beta" reads as 3, and
        // "rc1", which starts with a letter, reads as 0.
        String digits = part.replaceAll("[^0-9].*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    public static boolean isOpenGPS(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Location counts as on when either the GPS or the network provider is enabled.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the service is missing or no network is active, which the three checks below
        // read as false.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWiFi(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only the type is checked, so a Wi-Fi network that is still connecting also counts;
        // isConnectedWifi adds the connection check.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isConnectedWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The name of the Wi-Fi network the phone is on, without quotes; "" when none. */
    public static String getWIFISSID(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        // UNKNOWN_SSID is what the system reports when the name can't be read, and it is treated
        // like no network.
        if (info == null || info.getSSID() == null || WifiManager.UNKNOWN_SSID.equals(info.getSSID())) {
            return "";
        }
        String ssid = info.getSSID();
        // The name comes wrapped in one pair of quotes, so "\"Home\"" becomes Home; the length
        // check keeps a lone quote, where start and end are the same character, from being cut.
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /** True when the external storage has more than size bytes free. */
    public static boolean isEnoughSpace(long size) {
        File dir = Environment.getExternalStorageDirectory();
        if (dir == null || !dir.exists()) {
            return false;
        }
        StatFs stat = new StatFs(dir.getPath());
        // The free space must be strictly greater than size, and a missing storage folder above
        // gives false.
        return stat.getAvailableBytes() > size;
    }

    public static void jumpToBrowse(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Without this flag, starting an activity from a context that is not an activity, such as
        // the application context, fails.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DDLog.e("DDSystemUtil", "no browser for " + url);
        }
    }

    /** Opens the messages app with a text to the given number. */
    public static void goSystemSendSmsPage(Context context, String phone, String message) {
        // The smsto: address fills in the recipient, and the sms_body extra fills in the text.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", message);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DDLog.e("DDSystemUtil", "no messages app");
        }
    }

    /** Tells the gallery about a new picture file. */
    public static void updatePhoto(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The media scanner adds the file at this path to the gallery.
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }

    public static void startService(Intent intent) {
        // The application context is used, so a service can be started without an activity at
        // hand.
        SyvaZoApplication.getAppContext().startService(intent);
    }

    /** Formats a time in milliseconds with the given pattern, in this device's time zone. */
    public static String timeStamp2Date(long millis, String format) {
        // The pattern is read in the device's default locale, and the time is shown in its default
        // time zone.
        return new java.text.SimpleDateFormat(format, java.util.Locale.getDefault()).format(new java.util.Date(millis));
    }
}
