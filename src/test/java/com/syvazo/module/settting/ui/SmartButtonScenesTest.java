package com.syvazo.module.settting.ui;

import static com.syvazo.module.settting.ui.SettingsApp.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iget.m5.R;
import com.iget.m5.standin.cloud.DincoreRoutes;
import com.syvazo.DrawnScreen;
import com.syvazo.model.SmartButtonSceneData;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.panel.util.PanelSecretUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A smart button's scenes, from the settings' smart button list, saved at the panel stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SettingsApp.App.class)
public class SmartButtonScenesTest {

    @Test
    public void aPressIsSetToSwitchAPlugAtThePanelAndDeleted() throws Exception {
        MainActivity main = SettingsApp.start();
        SettingsApp.panel.addAskPlugin(5, "3B", "btn01", "Bedside button", "sb01");
        String plug = PanelSecretUtil.hexStrToStr64("315123456780000");
        SettingsApp.panel.addPlugin(3, plug, "Lamp plug", "15");
        SimplePlugsListFragment list = SettingsApp.open(main, SimplePlugsListFragment.newInstance(5, "Smart buttons"));
        // The button added above is taken to be the list's last row, so its index is the count
        // less one.
        int last = list.smartPlugsList.getAdapter().getCount() - 1;
        // A null view and id 0 are enough here, because performItemClick only hands the position
        // to the list's item click listener.
        list.smartPlugsList.performItemClick(null, last, 0);
        // Lets the posted work run so that the scene page is on top before top() looks it up.
        SettingsApp.idle(2);
        DrawnScreen.assertControlsShow(main, SettingsApp.top(main, SmartButtonSceneFragment.class).getView());
        // the plug scene asks for its target among the panel's plugs, then saves the single press
        clickRow(SettingsApp.top(main, SmartButtonSceneFragment.class).lvSceneAction, 1, 3);
        DrawnScreen.assertControlsShow(main, SettingsApp.top(main, SmartButtonSelectTargetFragment.class).getView());
        click(SettingsApp.row(SettingsApp.top(main, SmartButtonSelectTargetFragment.class).getView(), "Lamp plug"));
        click(SettingsApp.top(main, SmartButtonSceneEditFragment.class).getView().findViewById(R.id.btn_bottom));
        // Key "0" of the button's actions holds the single press the edit screen saved.
        JSONObject press = SettingsApp.panel.smartButtonActions("sb01").getJSONObject("0");
        assertEquals("Plug", press.getString("scenary"));
        assertEquals(plug, press.getString("pluginid"));

        // opened again, the scene page reads the press back from the panel; deleting it clears it there
        click(SettingsApp.top(main, SmartButtonSceneFragment.class).getView().findViewById(R.id.setting_back));
        // Reuses the same index, since the list was not reloaded with other rows in between.
        list.smartPlugsList.performItemClick(null, last, 0);
        SettingsApp.idle(2);
        // Item type 2 is the press now set, and scene type 3 is the same plug scene tapped before.
        clickRow(SettingsApp.top(main, SmartButtonSceneFragment.class).lvSceneAction, 2, 3);
        // Index 1 of the action sheet is the choice that the assertion below shows clears the
        // press.
        AccessoryScanTest.sheetButton(main, 1).performClick();
        SettingsApp.idle(2);
        // An empty actions object means the panel keeps no press for the button.
        assertEquals(0, SettingsApp.panel.smartButtonActions("sb01").length());
    }

    @Test
    public void aNewStyleButtonScannedIsAddedAtThePanelAndListed() throws Exception {
        MainActivity main = SettingsApp.start();
        // The scan is started from the settings tab, so the app switches there and idles until the
        // tab is shown.
        main.smoothToSetting();
        SettingsApp.idle(1);
        // a code the maker registered: its kind comes from the cloud
        DincoreRoutes.makePluginCode(SettingsApp.cloud, "!Kb7xQ2", 10, "3B");
        AccessoryScanTest.scan(main, "!Kb7xQ2");
        View add = SettingsApp.top(main, ModifyASKPlugsFragment.class).getView();
        ((EditText) add.findViewById(R.id.modify_plugs_input)).setText("Hall button");
        click(add.findViewById(R.id.btn_save));
        // Once the save has gone through, the naming screen closes itself.
        assertFalse(main.isCommonFragmentExist(ModifyASKPlugsFragment.class.getName()));

        // The list is grouped by kind, and "3B" is the kind the cloud gave the code above.
        JSONArray buttons = ((JSONObject) SettingsApp.panel.read("/device/list-smart-button/", new JSONObject()))
                .getJSONObject("datas").getJSONArray("3B");
        // The panel adds new buttons at the end of their kind's array.
        assertEquals("Hall button", buttons.getJSONObject(buttons.length() - 1).getString("name"));
        SimplePlugsListFragment list = SettingsApp.open(main, SimplePlugsListFragment.newInstance(5, "Smart buttons"));
        // The smart button list shows exactly the panel's "3B" buttons, one row each.
        assertEquals(buttons.length(), list.smartPlugsList.getAdapter().getCount());
    }

    /** Taps the list's first row of that item type (1 a scene, 2 a press set) and scene type. */
    static void clickRow(RecyclerView list, int itemType, int sceneType) {
        // The cast gives access to getItem, which the plain RecyclerView adapter lacks.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            SmartButtonSceneData data = (SmartButtonSceneData) adapter.getItem(i);
            if (data.getItemType() == itemType && data.getSceneType() == sceneType) {
                // Only rows the RecyclerView has bound have a holder, so the matching row must be
                // laid out.
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                SettingsApp.idle(2);
                return;
            }
        }
        // When no row has both types, the test fails here instead of tapping the wrong row.
        throw new AssertionError("no such row");
    }
}
