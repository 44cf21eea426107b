/*
 * For each named tile, the test scrolls the home page's panel list to it, taps it and expects
 * DrawnScreen.faults to report nothing for the screen it opens. A tile either starts an activity,
 * which is built from the captured intent, checked and finished, or pushes a fragment onto the
 * main activity. The fragments are removed afterwards so the next tile is found from the home page
 * again.
 */
package com.syvazo.module.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.iget.m5.R;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.DrawnScreen;
import com.syvazo.StartApp;
import com.syvazo.module.main.MainScreen;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Each tile of the home page, tapped by its name, opens its screen, drawn at 1080x1920 as StartRun
 * draws the start screen: every view it shows lies inside the window and beside, not over, the views
 * next to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform", qualifiers = "w360dp-h640dp-xxhdpi")
public class TileScreensTest {

    /**
     * The class qualifiers give a 360 by 640 dp window at xxhdpi's threefold density, which is
     * 1080 by 1920 pixels.
     */
    @Test
    public void eachTileOpensAScreenWhoseViewsLieInsideTheWindowAndApart() throws Exception {
        MainActivity main = MainScreen.loggedIn();
        MainScreen.withPanel(main);
        for (String name : new String[] {"Prime Services", "Video Timeline", "Video List", "Smart Widget", "Smart Button",
                "Care Mode", "Event List"}) {
            RecyclerView tiles = main.findViewById(R.id.rv_panel_content);
            // The tile name is used as the failure message, so a missing tile is reported by name.
            assertTrue(name, StartApp.await(() -> DrawnScreen.scrolledTo(main, tiles, name) != null));
            DrawnScreen.tap(DrawnScreen.scrolledTo(main, tiles, name));
            Intent next = shadowOf(main).getNextStartedActivity();
            // No started activity means that the tile opened a fragment inside the main activity
            // instead.
            if (next != null) {
                Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                // Idling lets the new screen's posted work run before its layout is checked.
                MainScreen.idle();
                assertEquals(name, List.of(), DrawnScreen.faults(DrawnScreen.laidOut(screen)));
                screen.finish();
            } else {
                assertTrue(name + " opens a screen", StartApp.await(() -> !main.getFragmentList().isEmpty()));
                assertEquals(name, List.of(), DrawnScreen.faults(DrawnScreen.laidOut(main)));
                // Clearing the pushed fragments returns to the home page for the next tile.
                main.removeAllCommonFragment();
                MainScreen.idle();
            }
        }
    }
}
