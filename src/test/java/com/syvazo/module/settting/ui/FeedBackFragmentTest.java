package com.syvazo.module.settting.ui;

import static com.syvazo.module.settting.ui.SettingsApp.click;
import static com.syvazo.module.settting.ui.SettingsApp.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.iget.m5.R;
import com.syvazo.StartApp;
import com.syvazo.module.main.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Feedback sent while the cloud can't be reached: in a class (so a JVM) of its own, as the cloud stays down. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SettingsApp.App.class)
public class FeedBackFragmentTest {

    @Test
    public void feedbackTheCloudNeverGotSaysItFailedAndKeepsTheText() throws Exception {
        MainActivity main = SettingsApp.start();
        FeedBackFragment screen = open(main, FeedBackFragment.newInstance());
        screen.feedbackEdittext.setText("The siren is loud");
        screen.feedbackEmailEdittext.setText("me@home.test");
        SettingsApp.cloud.shutdown();
        click(screen.feedbackSendBtnLayout);

        // the error shows, not the word that it was sent, and the screen stays with the text
        assertTrue(StartApp.await(() -> said(main.getString(R.string.failed_try_again))));
        assertFalse(said(main.getString(R.string.feedback_send_success)));
        assertTrue(main.isCommonFragmentExist(FeedBackFragment.class.getName()));
        assertEquals("The siren is loud", screen.feedbackEdittext.getText().toString());
    }

    /** Whether a dialog shown so far said the text (the app's other screens may say that the cloud is gone). */
    private static boolean said(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView content = dialog.findViewById(R.id.alert_dialog_content);
            if (content != null && text.equals(content.getText().toString())) {
                return true;
            }
        }
        return false;
    }
}
