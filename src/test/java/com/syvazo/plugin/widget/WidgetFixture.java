package com.syvazo.plugin.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.module.main.MainScreen;
import com.syvazo.plugin.widget.view.SmartWidgetActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;

/** Steps through the smart widget's screens: its top screen, taps, and rows found by their text. */
public final class WidgetFixture {

    /** Runs the main looper (animations, the cloud's answers) for two seconds of its clock and one of real time. */
    public static void idle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The view of the fragment on top of the widget's stack. */
    public static View top(SmartWidgetActivity widget) {
        return widget.getFragmentList().get(widget.getFragmentList().size() - 1).getView();
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /** The list row that shows the text. */
    public static View row(View view, String text) {
        View found = MainScreen.find(view, text);
        while (found != null && !(found.getParent() instanceof RecyclerView)) {
            found = (View) found.getParent();
        }
        if (found == null) {
            throw new AssertionError("no row shows " + text + " in " + texts(view, new ArrayList<>()));
        }
        return found;
    }
}
