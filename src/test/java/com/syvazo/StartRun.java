package com.syvazo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvazo.module.spash.SpashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (mvn -B test -Dtest=StartRun): the cloud stand-in comes up (StartApp),
 * the launcher starts under Robolectric and is followed to the screen it opens; prints that
 * screen's class and text, and saves a picture of it in target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {

    @Test
    public void start() throws Exception {
        // StartApp.onCreate sets cloud before this test runs, because @Config names StartApp as
        // the application; hostAndPort gives the address pickPorts wrote into m5.cloud.
        System.out.println("cloud stand-in on " + StartApp.cloud.hostAndPort());
        // not made visible: the splash screen keeps itself on screen until the launcher finishes
        Activity launcher = Robolectric.buildActivity(SpashActivity.class).create().start().postCreate(null).resume().get();
        // If the splash starts nothing, screen stays the launcher, and the texts and picture are
        // then the splash's own.
        Activity screen = launcher;
        // The result of await is ignored: after 400 steps (at most 20 s) with no started activity,
        // the test goes on and next is null.
        StartApp.await(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        // Unlike peekNextStartedActivity, this removes the intent from the shadow's queue.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        if (next != null) {
            // asSubclass throws ClassCastException if the named class is not an Activity.
            Class<? extends Activity> target = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(target, next).setup().visible().get();
            // The condition never holds, so this always runs all 400 looper steps, letting the new
            // screen's posted work and the cloud's replies land before its text is read.
            StartApp.await(() -> false);
        }
        View root = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("arrived at " + screen.getClass().getName());
        System.out.println("its text: " + texts);
        // This is a single measure, layout and draw pass, unlike DrawnScreen.laidOut, which
        // repeats five times with looper time between passes.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative to the working directory; FileOutputStream throws if target/ does
        // not exist there.
        File file = new File("target/start-screen.png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Bitmap.compress ignores the quality of 100.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file.getAbsolutePath());
    }

    /**
     * Walks depth first in child order. A view that is INVISIBLE or GONE stops the descent, so
     * text inside it is skipped even where the children are VISIBLE. Empty texts are skipped.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
