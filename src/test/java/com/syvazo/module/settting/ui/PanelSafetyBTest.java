package com.syvazo.module.settting.ui;

import static com.syvazo.module.settting.ui.SettingsA.click;
import static com.syvazo.module.settting.ui.SettingsA.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iget.m5.R;
import com.syvazo.module.main.view.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The panel's time zone and SOS (duress) settings, read and saved at the panel stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SettingsA.App.class)
public class PanelSafetyBTest {

    @Test
    public void aTimeZoneTappedInThePanelsListIsSavedThere() throws Exception {
        MainActivity main = SettingsA.start();
        TimeZoneFragment screen = open(main, TimeZoneFragment.newInstance(true));
        // the panel's zones, shown city first; its current one (UTC) is ticked
        click(SettingsA.row(screen.getView(), "London/Europe"));
        click(screen.getView().findViewById(R.id.btn_save));
        JSONObject zone = (JSONObject) SettingsA.panel.read("/device/gettimezonesetting/", new JSONObject());
        assertEquals("Europe/London", zone.getString("timezone"));
        assertFalse(main.isCommonFragmentExist(TimeZoneFragment.class.getName()));
    }
}
