package com.syvazo.module.settting.ui;

import static com.syvazo.module.settting.ui.SettingsA.click;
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
@Config(application = SettingsA.App.class)
public class SmartButtonBTest {

    @Test
    public void aPressIsSetToSwitchAPlugAtThePanelAndDeleted() throws Exception {
        MainActivity main = SettingsA.start();
        SettingsA.panel.addAskPlugin(5, "3B", "btn01", "Bedside button", "sb01");
        String plug = PanelSecretUtil.hexStrToStr64("315123456780000");
        SettingsA.panel.addPlugin(3, plug, "Lamp plug", "15");
        SimplePlugsListFragment list = SettingsA.open(main, SimplePlugsListFragment.newInstance(5, "Smart buttons"));
        int last = list.smartPlugsList.getAdapter().getCount() - 1;
        list.smartPlugsList.performItemClick(null, last, 0);
        SettingsA.idle(2);
        DrawnScreen.assertControlsShow(main, SettingsA.top(main, SmartButtonSceneFragment.class).getView());
        // the plug scene asks for its target among the panel's plugs, then saves the single press
        clickRow(SettingsA.top(main, SmartButtonSceneFragment.class).lvSceneAction, 1, 3);
        DrawnScreen.assertControlsShow(main, SettingsA.top(main, SmartButtonSelectTargetFragment.class).getView());
        click(SettingsA.row(SettingsA.top(main, SmartButtonSelectTargetFragment.class).getView(), "Lamp plug"));
        click(SettingsA.top(main, SmartButtonSceneEditFragment.class).getView().findViewById(R.id.btn_bottom));
        JSONObject press = SettingsA.panel.smartButtonActions("sb01").getJSONObject("0");
        assertEquals("Plug", press.getString("scenary"));
        assertEquals(plug, press.getString("pluginid"));

        // opened again, the scene page reads the press back from the panel; deleting it clears it there
        click(SettingsA.top(main, SmartButtonSceneFragment.class).getView().findViewById(R.id.setting_back));
        list.smartPlugsList.performItemClick(null, last, 0);
        SettingsA.idle(2);
        clickRow(SettingsA.top(main, SmartButtonSceneFragment.class).lvSceneAction, 2, 3);
        AccessoriesBTest.sheetButton(main, 1).performClick();
        SettingsA.idle(2);
        assertEquals(0, SettingsA.panel.smartButtonActions("sb01").length());
    }

    @Test
    public void aNewStyleButtonScannedIsAddedAtThePanelAndListed() throws Exception {
        MainActivity main = SettingsA.start();
        main.smoothToSetting();
        SettingsA.idle(1);
        // a code the maker registered: its kind comes from the cloud
        DincoreRoutes.makePluginCode(SettingsA.cloud, "!Kb7xQ2", 10, "3B");
        AccessoriesBTest.scan(main, "!Kb7xQ2");
        View add = SettingsA.top(main, ModifyASKPlugsFragment.class).getView();
        ((EditText) add.findViewById(R.id.modify_plugs_input)).setText("Hall button");
        click(add.findViewById(R.id.btn_save));
        assertFalse(main.isCommonFragmentExist(ModifyASKPlugsFragment.class.getName()));

        JSONArray buttons = ((JSONObject) SettingsA.panel.read("/device/list-smart-button/", new JSONObject()))
                .getJSONObject("datas").getJSONArray("3B");
        assertEquals("Hall button", buttons.getJSONObject(buttons.length() - 1).getString("name"));
        SimplePlugsListFragment list = SettingsA.open(main, SimplePlugsListFragment.newInstance(5, "Smart buttons"));
        assertEquals(buttons.length(), list.smartPlugsList.getAdapter().getCount());
    }

    /** Taps the list's first row of that item type (1 a scene, 2 a press set) and scene type. */
    static void clickRow(RecyclerView list, int itemType, int sceneType) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            SmartButtonSceneData data = (SmartButtonSceneData) adapter.getItem(i);
            if (data.getItemType() == itemType && data.getSceneType() == sceneType) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                SettingsA.idle(2);
                return;
            }
        }
        throw new AssertionError("no such row");
    }
}
