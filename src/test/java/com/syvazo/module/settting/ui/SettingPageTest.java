package com.syvazo.module.settting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.iget.m5.R;
import com.syvazo.StartApp;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.main.view.MainActivity;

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
        assertTrue(StartApp.await(() -> !main.isCommonFragmentExist(LanguageFragment.class.getName())));

        main.findViewById(R.id.app_setting_private).performClick();
        assertTrue(StartApp.await(() -> screen(main, PrivateFragment.class) != null));
        WebView page = screen(main, PrivateFragment.class).findViewById(R.id.setting_webview);
        assertEquals("https://links.example/app_private_url", shadowOf(page).getLastLoadedUrl());
    }

    /** The view of the stacked screen of that class, or null. */
    static View screen(MainActivity main, Class<?> type) {
        for (BaseFragment f : main.getFragmentList()) {
            if (type.isInstance(f)) return f.getView();
        }
        return null;
    }
}
