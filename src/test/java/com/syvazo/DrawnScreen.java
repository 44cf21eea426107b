package com.syvazo;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;

/**
 * A window drawn as StartRun draws the start screen (measured and laid out at 1080x1920), read back
 * as a user sees it: each visible view that draws something (text, an image, a background) must be
 * inside the window with a size, and must not overlap what a sibling draws, unless that sibling is
 * drawn over it with an opaque background that hides it (a screen stacked over a page). What lies in
 * a scrolling list, a pager or a sheet may be moved out of sight; only its part in sight counts.
 */
public final class DrawnScreen {

    public static final Rect WINDOW = new Rect(0, 0, 1080, 1920);

    private DrawnScreen() {
    }

    /** The activity's window measured, laid out and drawn at 1080x1920, a few times over half a second (for what each pass changes). */
    public static View laidOut(Activity activity) {
        return laidOut(activity.getWindow());
    }

    /** A window of its own (a dialog's or a sheet's) measured, laid out and drawn as an activity's. */
    public static View laidOut(Window window) {
        View root = window.getDecorView();
        Bitmap picture = Bitmap.createBitmap(WINDOW.width(), WINDOW.height(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            root.measure(View.MeasureSpec.makeMeasureSpec(WINDOW.width(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(WINDOW.height(), View.MeasureSpec.EXACTLY));
            root.layout(0, 0, WINDOW.width(), WINDOW.height());
            root.getViewTreeObserver().dispatchOnGlobalLayout();
            root.draw(new Canvas(picture));
        }
        return root;
    }

    /** The activity's configuration once the phone is turned to landscape: the orientation and the screen's sides swapped. */
    public static Configuration landscape(Activity activity) {
        Configuration turned = new Configuration(activity.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        turned.screenWidthDp = activity.getResources().getConfiguration().screenHeightDp;
        turned.screenHeightDp = activity.getResources().getConfiguration().screenWidthDp;
        return turned;
    }

    /** What the user would find wrong in the window: views out of it, without a size, or over each other. */
    public static List<String> faults(View root) {
        List<String> faults = new ArrayList<>();
        walk(root, 0, 0, WINDOW, false, faults);
        return faults;
    }

    /** Each tappable view that shows but has no size or draws nothing, itself or in what it holds: a control a user can't find. */
    public static List<String> blankControls(View root) {
        List<String> blank = new ArrayList<>();
        findBlank(root, blank);
        return blank;
    }

    /** Lays the activity's window out, then fails, naming them, where the view holds a tappable view that shows but has no size or draws nothing. */
    public static void assertControlsShow(Activity activity, View view) {
        laidOut(activity);
        List<String> blank = blankControls(view);
        if (!blank.isEmpty()) {
            throw new AssertionError("controls a user can't find: " + blank);
        }
    }

    private static void findBlank(View view, List<String> blank) {
        if (!view.isShown()) {
            return;
        }
        if (view.isClickable() || view.isLongClickable()) {
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                blank.add(name(view) + " has no size");
            } else if (!drawsAny(view)) {
                blank.add(name(view) + " draws nothing");
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            findBlank(((ViewGroup) view).getChildAt(i), blank);
        }
    }

    /** Whether the view, or a visible view inside it, draws something with a size (a text view's side images and a check box's box count). */
    private static boolean drawsAny(View view) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        if (draws(view) || (view instanceof TextView && Arrays.stream(((TextView) view).getCompoundDrawables()).anyMatch(d -> d != null))
                || (view instanceof CompoundButton && ((CompoundButton) view).getButtonDrawable() != null)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (drawsAny(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** Taps the view where it shows: a touch down and up at its centre, dispatched to the window. */
    public static void tap(View view) throws InterruptedException {
        Rect at = new Rect();
        if (!view.getGlobalVisibleRect(at)) {
            throw new AssertionError(name(view) + " does not show");
        }
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY(), 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.exactCenterX(), at.exactCenterY(), 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        // a second of the main looper for what the tap starts
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /** Whether the view shows, whole, inside the window. */
    public static boolean inSight(View view) {
        Rect at = new Rect();
        return view.isShown() && view.getGlobalVisibleRect(at) && WINDOW.contains(at)
                && at.width() == view.getWidth() && at.height() == view.getHeight();
    }

    /** The text view in sight that shows the text, or null. */
    public static TextView shown(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text in sight once the list is dragged up to it, half the list's part in sight at a time, or null. */
    public static TextView scrolledTo(Activity activity, RecyclerView list, String text) {
        TextView shown = shown(laidOut(activity), text);
        Rect seen = new Rect();
        for (int i = 0; shown == null && i < 20 && list.canScrollVertically(1) && list.getGlobalVisibleRect(seen); i++) {
            list.scrollBy(0, Math.max(1, seen.height() / 2));
            shown = shown(laidOut(activity), text);
        }
        return shown;
    }

    /** The part of the view that draws, in window coordinates (null for nothing), with faults of the views in it. */
    private static Rect walk(View view, int x, int y, Rect clip, boolean movable, List<String> faults) {
        Rect bounds = new Rect(x, y, x + view.getWidth(), y + view.getHeight());
        Rect drawn = null;
        if (draws(view)) {
            if (bounds.isEmpty()) {
                faults.add(name(view) + " has no size " + bounds);
                return null;
            }
            drawn = new Rect(bounds);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            Rect inner = new Rect(clip);
            if (group.getClipChildren() && !inner.intersect(bounds)) {
                return drawn;
            }
            List<View> children = new ArrayList<>();
            List<Rect> parts = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != View.VISIBLE || child.getAlpha() == 0f) {
                    continue;
                }
                int cx = x + child.getLeft() - group.getScrollX() + Math.round(child.getTranslationX());
                int cy = y + child.getTop() - group.getScrollY() + Math.round(child.getTranslationY());
                List<String> own = new ArrayList<>();
                Rect part = walk(child, cx, cy, inner, movable || moves(group, child), own);
                // a later sibling with an opaque background over all that this one draws hides it
                if (part != null && hidden(group, i, part, x, y)) {
                    continue;
                }
                faults.addAll(own);
                if (part == null) {
                    continue;
                }
                for (int k = 0; k < parts.size(); k++) {
                    Rect both = new Rect(parts.get(k));
                    if (both.intersect(part)) {
                        faults.add(name(child) + " " + part + " overlaps " + name(children.get(k)) + " " + parts.get(k));
                    }
                }
                children.add(child);
                parts.add(part);
                if (drawn == null) {
                    drawn = new Rect(part);
                } else {
                    drawn.union(part);
                }
            }
        }
        if (drawn == null) {
            return null;
        }
        if (movable) {
            // moved out of sight by its list, pager or sheet: only the part in sight draws
            Rect seen = new Rect(drawn);
            return seen.intersect(clip) ? seen : null;
        }
        if (!WINDOW.contains(drawn) || !clip.contains(drawn)) {
            faults.add(name(view) + " " + drawn + " is outside the window or its parent " + clip);
        }
        return drawn;
    }

    /** Whether a sibling drawn after the child is or holds a view with an opaque background over all that the child draws. */
    private static boolean hidden(ViewGroup group, int index, Rect part, int x, int y) {
        for (int i = index + 1; i < group.getChildCount(); i++) {
            if (covers(group.getChildAt(i), x, y, part)) {
                return true;
            }
        }
        return false;
    }

    private static boolean covers(View view, int x, int y, Rect part) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        Drawable background = view.getBackground();
        int vx = x + view.getLeft();
        int vy = y + view.getTop();
        if (background != null && background.getOpacity() == PixelFormat.OPAQUE
                && new Rect(vx, vy, vx + view.getWidth(), vy + view.getHeight()).contains(part)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (covers(((ViewGroup) view).getChildAt(i), vx - view.getScrollX(), vy - view.getScrollY(), part)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the group moves the child out of its bounds on purpose: lists, scroll views, pagers and sheets. */
    private static boolean moves(ViewGroup group, View child) {
        if (group instanceof RecyclerView || group instanceof AbsListView || group instanceof ScrollView
                || group instanceof ViewPager || group.canScrollVertically(1) || group.canScrollVertically(-1)) {
            return true;
        }
        return group instanceof CoordinatorLayout && child.getLayoutParams() instanceof CoordinatorLayout.LayoutParams
                && ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).getBehavior() != null;
    }

    /** Whether the view draws something of its own: a background, text, an image, or (a view of its own kind) itself. */
    private static boolean draws(View view) {
        Drawable background = view.getBackground();
        if (background != null && background.getOpacity() != PixelFormat.TRANSPARENT) {
            return true;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            return text.getText().length() > 0 || (text.getHint() != null && text.getHint().length() > 0);
        }
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() != null;
        }
        return !(view instanceof ViewGroup) && view.getClass() != View.class;
    }

    private static String name(View view) {
        String id = "";
        try {
            id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            id = String.valueOf(view.getId());
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + (id.isEmpty() ? "" : "#" + id) + text;
    }
}
