/*
 * Opens the app's own store page through a market: URI, first calling setNotNeedToLogin(true) on
 * the hosting MainActivity.
 */
package com.syvazo.util;

import android.content.Intent;
import android.net.Uri;

import com.syvazo.module.BaseFragment;
import com.syvazo.module.main.view.MainActivity;

public class AppRatingUtil {

    private static void showRatingPromptIfNeed(BaseFragment baseFragment) {

    }

    private static String TAG = "AppRatingUtil";


    public static void toAppMarket(BaseFragment context) {
        ((MainActivity) context.getDelegateActivity()).setNotNeedToLogin(true);
        // Any failure here, such as no activity handling market: URIs, is printed and swallowed.
        try {
            Uri uri = Uri.parse("market://details?id=" + context.getContext().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
