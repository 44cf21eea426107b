/*
 * Drives the app's settings tab under Robolectric. One test opens and closes the language screen,
 * then opens the privacy page and checks the address its web view last loaded. The other puts two
 * languages at the cloud, launches through the splash activity until the language map holds the
 * new one, picks it, and checks the reopened language screen marks it. The helpers find a stacked
 * fragment by class, build list rows through the adapter, and report which row carries an end-side
 * drawable.
 */
package com.syvazo.module.settting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.iget.m5.R;
import com.iget.m5.standin.cloud.StartRoutes;
import com.syvazo.DrawnScreen;
import com.syvazo.StartApp;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.spash.SpashActivity;
import com.syvazo.util.DBUtil;
import com.syvazo.util.LocalHelper;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class SettingPageTest {

    @Test
    public void theAppTabsRowsOpenLanguageAndThePrivacyPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.smoothToSetting();
        assertEquals(MainActivity.PAGE_SETTING, main.getCurrentPage());

        View language = main.findViewById(R.id.app_setting_language);
        assertEquals("Language", ((TextView) language).getText().toString());
        language.performClick();
        assertTrue(StartApp.await(() -> screen(main, LanguageFragment.class) != null));
        screen(main, LanguageFragment.class).findViewById(R.id.common_bar_back).performClick();
        // The boolean from StartApp.await is asserted, so a condition that never holds fails the
        // test here.
        assertTrue(StartApp.await(() -> !main.isCommonFragmentExist(LanguageFragment.class.getName())));

        main.findViewById(R.id.app_setting_private).performClick();
        assertTrue(StartApp.await(() -> screen(main, PrivateFragment.class) != null));
        DrawnScreen.assertControlsShow(main, screen(main, PrivateFragment.class));
        WebView page = screen(main, PrivateFragment.class).findViewById(R.id.setting_webview);
        assertEquals("https://links.example/app_private_url", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void theLanguageScreenMarksTheLanguageChosenOnIt() throws Exception {
        StartRoutes.putLanguage(StartApp.cloud, "default", "en-us", Map.of("Arm", "Arm"));
        StartRoutes.putLanguage(StartApp.cloud, "Deutsch", "de-DE", Map.of("Arm", "Scharf schalten"));
        // the launcher, as at the README's start: it loads the cloud's language list and opens MainActivity
        DBUtil.Delete("language_time");
        SpashActivity splash = Robolectric.buildActivity(SpashActivity.class).setup().get();
        // The wait needs both the next started activity and a language map whose "Data" entry
        // includes the added language, so the test goes on only once both are in place.
        assertTrue(StartApp.await(() -> shadowOf(splash).peekNextStartedActivity() != null
                && LocalHelper.languageMap != null && ((Map<?, ?>) LocalHelper.languageMap.get("Data")).containsKey("Deutsch")));
        // MainActivity is built from the intent the splash activity started, so it opens as the
        // launcher hands it over.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        main.smoothToSetting();

        main.findViewById(R.id.app_setting_language).performClick();
        assertTrue(StartApp.await(() -> marked(main) != null));
        ListView languages = screen(main, LanguageFragment.class).findViewById(R.id.language_listview);
        // Rows are matched by the text row() builds for each position; the click passes no view
        // and uses the index as both position and id.
        for (int i = 0; i < languages.getAdapter().getCount(); i++) {
            if ("Deutsch".equals(row(languages, i).getText().toString())) {
                languages.performItemClick(null, i, i);
            }
        }
        // marked() reads the first LanguageFragment it finds, so the old screen must be gone
        // before reopening, or the check could read the old list.
        assertTrue(StartApp.await(() -> !main.isCommonFragmentExist(LanguageFragment.class.getName())));

        main.findViewById(R.id.app_setting_language).performClick();
        assertTrue(StartApp.await(() -> "Deutsch".equals(marked(main))));
    }

    /** The text of the row the language screen marks as the current language, or null. */
    private static String marked(MainActivity main) {
        View screen = screen(main, LanguageFragment.class);
        ListView languages = screen == null ? null : screen.findViewById(R.id.language_listview);
        // The loop condition also covers a missing screen, list or adapter, so the method returns
        // null until the list is built, which lets await keep polling it.
        for (int i = 0; languages != null && languages.getAdapter() != null && i < languages.getAdapter().getCount(); i++) {
            TextView row = row(languages, i);
            // Index 2 of getCompoundDrawables is the end (right) drawable; a row counts as marked
            // only when it has one.
            if (row.getCompoundDrawables()[2] != null) {
                return row.getText().toString();
            }
        }
        return null;
    }

    /** The text of a list row, made as the list makes it. */
    private static TextView row(ListView list, int position) {
        // Passing null as convertView makes the adapter inflate a fresh row, so the text does not
        // depend on which children the list has attached.
        return list.getAdapter().getView(position, null, list).findViewById(R.id.choose_phone_zone_text);
    }

    /** The view of the stacked screen of that class, or null. */
    static View screen(MainActivity main, Class<?> type) {
        // The first match in getFragmentList order wins; null means none is stacked, which await
        // conditions treat as not yet open.
        for (BaseFragment f : main.getFragmentList()) {
            if (type.isInstance(f)) return f.getView();
        }
        return null;
    }
}
