/*
 * Tests LocalHelper's download of the language list and language packs, run with StartApp as the
 * application and a German locale. Each test first registers packs on StartApp.cloud through
 * StartRoutes.putLanguage, then creates the helper with LocalHelper.Share under its own app key.
 * It calls downloadList and polls with StartApp.await until the results show up in DBUtil or in
 * Local.
 */
package com.syvazo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.iget.m5.standin.cloud.StartRoutes;
import com.syvazo.StartApp;
import com.syvazo.ui.LocalTextView;

import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, qualifiers = "de-rDE")
public class LocalHelperTest {

    @Test
    public void downloadsTheListAndThePackAndTextsShowInThePhonesLanguage() throws Exception {
        StartRoutes.putLanguage(StartApp.cloud, "default", "en-us", Map.of("Arm", "Arm", "Disarm", "Disarm"));
        // The empty German text for Disarm is there to check the fallback to the key further down.
        StartRoutes.putLanguage(StartApp.cloud, "Deutsch", "de-DE", Map.of("Arm", "Scharf schalten", "Disarm", ""));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocalHelper helper = LocalHelper.Share(activity, "app-key-1");

        helper.downloadList(false, false);
        // Once a widget word exists, the list itself has to be stored under getAPIFullPath().
        assertTrue(StartApp.await(() -> DBUtil.Exists("widget_string_disarm")));
        assertTrue(DBUtil.Exists(helper.getAPIFullPath()));
        // systemKey holds the name of the pack chosen for the de-DE locale, not its code.
        assertEquals("Deutsch", LocalHelper.systemKey);
        LocalTextView text = new LocalTextView(activity);
        text.setLocalText("Arm");
        assertEquals("Scharf schalten", text.getText().toString());
        // an empty text in the pack stands for the key itself
        text.setLocalText("Disarm");
        assertEquals("Disarm", text.getText().toString());
        // the widget's words follow the language just loaded
        assertEquals("Disarm", DBUtil.Str("widget_string_disarm"));
        // The widget word for Arm takes the German text, while Disarm, empty in the pack, keeps
        // the key.
        assertEquals("Scharf schalten", DBUtil.Str("widget_string_arm"));
    }

    @Test
    public void autoDetectFollowsThePhonesLanguageAfterItChanges() throws Exception {
        StartRoutes.putLanguage(StartApp.cloud, "default", "en-us", Map.of("Arm", "Arm"));
        StartRoutes.putLanguage(StartApp.cloud, "Deutsch", "de-DE", Map.of("Arm", "Scharf stellen"));
        StartRoutes.putLanguage(StartApp.cloud, "Francais", "fr-FR", Map.of("Arm", "Armer"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocalHelper helper = LocalHelper.Share(activity, "app-key-3");
        helper.downloadList(false, false);
        // the widget's words are written last, in the phone's language (German)
        assertTrue(StartApp.await(() -> "Scharf stellen".equals(DBUtil.Str("widget_string_arm"))));

        // the phone is set to French; the next start loads the stored list in the phone's language
        Locale.setDefault(Locale.FRANCE);
        // readLocalConfig is expected to pick the fr-FR pack from the stored list under the new
        // default locale; Local.s then gives that pack's text.
        helper.readLocalConfig();
        assertTrue(StartApp.await(() -> "Armer".equals(Local.s("Arm"))));
    }

    @Test
    public void aListThatFailedOfflineIsFetchedOnTheNextCall() throws Exception {
        StartRoutes.putLanguage(StartApp.cloud, "default", "en-us", Map.of("Arm", "Arm"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocalHelper helper = LocalHelper.Share(activity, "app-key-2");

        // offline: the language host can't be reached, so the list request fails
        String proxyPort = System.getProperty("http.proxyPort");
        // Only the proxy port is swapped, and finally puts the earlier value back even if the call
        // throws.
        System.setProperty("http.proxyPort", "1");
        try {
            helper.downloadList(false, false);
            // The wait ends once the failed attempt has cleared isLoading; its outcome is not
            // asserted.
            StartApp.await(() -> !helper.isLoading);
        } finally {
            System.setProperty("http.proxyPort", proxyPort);
        }
        // online again: the next call downloads the list
        helper.downloadList(false, false);
        assertTrue(StartApp.await(() -> DBUtil.Exists(helper.getAPIFullPath())));
    }
}
