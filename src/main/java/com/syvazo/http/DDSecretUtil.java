package com.syvazo.http;

import android.util.Base64;

import com.syvazo.config.APIKey;
import com.syvazo.panel.util.PanelSecretUtil;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's message coding with the cloud: the same as the panel SDK's (RC4 with the app secret,
 * as hex; answers also Snappy-compressed), which it inherits. Links to private media (doorbell
 * pictures, recordings) are signed for a limited time with the app's id and secret.
 */
public class DDSecretUtil extends PanelSecretUtil {

    private static final long DOWNLOAD_VALID_MILLIS = 60 * 60 * 1000;

    /** The link, valid for an hour. */
    public static String privateDownloadUrlWithDeadline(String url) {
        return privateDownloadUrlWithDeadline(url, System.currentTimeMillis() + DOWNLOAD_VALID_MILLIS);
    }

    /** The link with its deadline (e, in seconds) and the token appId:HMAC-SHA1(secret, link with e). */
    public static String privateDownloadUrlWithDeadline(String url, long deadlineMillis) {
        String withDeadline = url + (url.contains("?") ? "&" : "?") + "e=" + deadlineMillis / 1000;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(APIKey.APP_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String sign = Base64.encodeToString(mac.doFinal(withDeadline.getBytes(StandardCharsets.UTF_8)),
                    Base64.URL_SAFE | Base64.NO_WRAP);
            return withDeadline + "&token=" + APIKey.APP_ID + ":" + sign;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
