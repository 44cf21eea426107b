package com.syvazo.module.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iget.m5.R;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.StartApp;
import com.syvazo.module.main.MainJobs;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Each screen that a tile of the home page opens, drawn at 1080x1920 as StartRun draws the start screen:
 * every view it shows lies inside the window and beside, not over, the views next to it (the player's
 * menu lies over its video, as the player means).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TileScreensTest {

    @Test
    public void eachTileOpensAScreenWhoseViewsLieInsideTheWindowAndApart() throws Exception {
        MainActivity main = MainJobs.loggedIn();
        MainJobs.withPanel(main);
        for (String name : new String[] {"Prime Services", "Video Timeline", "Video List", "Smart Widget", "Smart Button",
                "Care Mode", "Event List"}) {
            // the tiles as the home page's list lays them out
            RecyclerView tiles = MainJobs.page(main, MainMiddleNewFragment.class).getView().findViewById(R.id.rv_panel_content);
            tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            tiles.layout(0, 0, 1080, 6000);
            View tile = withText(tiles, name);
            assertNotNull(name, tile);
            ((View) tile.getParent()).findViewById(R.id.ll_function_root).performClick();
            MainJobs.idle();
            Intent next = shadowOf(main).getNextStartedActivity();
            List<String> faults = new ArrayList<>();
            if (next != null) {
                Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                MainJobs.idle();
                check(draw(screen.getWindow().getDecorView()), faults);
                screen.finish();
            } else {
                View screen = MainJobs.top(main).getView();
                draw(main.getWindow().getDecorView());
                check(screen, faults);
                main.removeAllCommonFragment();
                MainJobs.idle();
            }
            assertEquals(name, List.of(), faults);
        }
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View draw(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        root.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        return root;
    }

    private static Rect place(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** Shown views (their ancestors' clip leaving some of them) outside the window or over a sibling. */
    private static void check(View view, List<String> faults) {
        Rect place = place(view);
        Rect shown = new Rect(place);
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (!shown.intersect(place((View) p))) {
                return;
            }
        }
        if (view.getVisibility() != View.VISIBLE || place.isEmpty()) {
            return;
        }
        if (!new Rect(0, 0, 1080, 1920).contains(place)) {
            faults.add(view + " outside the window");
        }
        if (!(view instanceof ViewGroup) || view.getId() == R.id.rl_player || view.getId() == R.id.fl_menu_video_root) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View a = group.getChildAt(i);
            for (int j = i + 1; j < group.getChildCount(); j++) {
                View b = group.getChildAt(j);
                if (a.getVisibility() == View.VISIBLE && b.getVisibility() == View.VISIBLE && Rect.intersects(place(a), place(b))) {
                    faults.add(a + " over " + b);
                }
            }
            check(a, faults);
        }
    }
}
