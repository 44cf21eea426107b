package com.syvazo.module.settting.ui;

import static com.syvazo.module.settting.ui.SettingsA.click;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iget.m5.R;
import com.syvazo.model.SmartButtonSceneData;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.panel.util.PanelSecretUtil;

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
        SettingsA.panel.addSmartButton("btn01", "Bedside button", "sb01");
        String plug = PanelSecretUtil.hexStrToStr64("315123456780000");
        SettingsA.panel.addPlugin(3, plug, "Lamp plug", "15");
        SimplePlugsListFragment list = SettingsA.open(main, SimplePlugsListFragment.newInstance(5, "Smart buttons"));
        list.smartPlugsList.performItemClick(null, 0, 0);
        SettingsA.idle(2);
        // the plug scene asks for its target among the panel's plugs, then saves the single press
        clickRow(SettingsA.top(main, SmartButtonSceneFragment.class).lvSceneAction, 1, 3);
        RecyclerView targets = SettingsA.top(main, SmartButtonSelectTargetFragment.class).lvTarget;
        assertEquals(1, targets.getAdapter().getItemCount());
        targets.findViewHolderForAdapterPosition(0).itemView.performClick();
        SettingsA.idle(2);
        click(SettingsA.top(main, SmartButtonSceneEditFragment.class).getView().findViewById(R.id.btn_bottom));
        JSONObject press = SettingsA.panel.smartButtonActions("sb01").getJSONObject("0");
        assertEquals("Plug", press.getString("scenary"));
        assertEquals(plug, press.getString("pluginid"));

        // opened again, the scene page reads the press back from the panel; deleting it clears it there
        click(SettingsA.top(main, SmartButtonSceneFragment.class).getView().findViewById(R.id.setting_back));
        list.smartPlugsList.performItemClick(null, 0, 0);
        SettingsA.idle(2);
        clickRow(SettingsA.top(main, SmartButtonSceneFragment.class).lvSceneAction, 2, 3);
        AccessoriesBTest.sheetButton(main, 1).performClick();
        SettingsA.idle(2);
        assertEquals(0, SettingsA.panel.smartButtonActions("sb01").length());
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
