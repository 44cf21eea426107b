/*
 * Checks ActionSheet's builder and its rule of one sheet at a time on plain FragmentActivity
 * screens. The first test shows a sheet and confirms a second show returns null. It then taps a
 * button and expects the listener to hear the click index, then a non-cancel dismiss, with the
 * static mDismissed flag set and the button gone. The second test leaves a sheet open while its
 * activity is backed out and destroyed, then expects a new activity's sheet to show.
 */
package com.syvazo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The settings screens' action sheet: a button gives its index, then the sheet closes. */
@RunWith(RobolectricTestRunner.class)
public class ActionSheetTest {

    @Test
    public void aButtonTellsItsIndexAndClosesTheSheet() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> heard = new ArrayList<>();
        ActionSheet.ActionSheetListener listener = new ActionSheet.ActionSheetListener() {
            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                heard.add("dismiss " + isCancel);
            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                heard.add("click " + index);
            }
        };
        // A null title, a cancel button and two others, Rename at index 0 and Delete at index 1;
        // the expected "click 1" for Delete shows the index counts only the other buttons.
        ActionSheet.Builder builder = ActionSheet.createBuilder(activity.getApplicationContext(), activity.getSupportFragmentManager())
                .setTitle(null).setCancelButtonTitle("Cancel").setOtherButtonTitles("Rename", "Delete")
                .setCancelableOnTouchOutside(true).setListener(listener);
        builder.show();
        // show returns the sheet it displayed, or null here because this builder's first sheet is
        // still open.
        assertNull("one sheet at a time", builder.show());
        // Idling lets the fragment transaction run so the sheet's buttons are attached before the
        // search.
        shadowOf(Looper.getMainLooper()).idle();

        find(activity.findViewById(android.R.id.content), "Delete").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The click is heard before the dismiss, and isCancel is false because the sheet closed
        // through a button.
        assertEquals(List.of("click 1", "dismiss false"), heard);
        // mDismissed is static, so it reflects the last sheet closed in this process rather than
        // this builder alone.
        assertTrue(ActionSheet.mDismissed);
        assertNull(find(activity.findViewById(android.R.id.content), "Delete"));
    }

    @Test
    public void aSheetLeftOpenWhenItsScreenClosesLetsTheNextScreenShowOne() {
        ActivityController<FragmentActivity> first = Robolectric.buildActivity(FragmentActivity.class).setup();
        ActionSheet.createBuilder(first.get(), first.get().getSupportFragmentManager())
                .setOtherButtonTitles("Rename").show();
        shadowOf(Looper.getMainLooper()).idle();
        // Back press while the sheet is open, then the full teardown, with no dismiss call from
        // the test.
        first.get().onBackPressed();
        first.pause().stop().destroy();

        FragmentActivity next = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActionSheet sheet = ActionSheet.createBuilder(next, next.getSupportFragmentManager())
                .setOtherButtonTitles("Delete").show();
        // A non-null sheet shows that the first screen's leftover sheet does not block this one.
        assertNotNull(sheet);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(find(next.findViewById(android.R.id.content), "Delete"));
        // Closed at the end so the open sheet does not carry over through the static state.
        sheet.dismiss();
    }

    private static Button find(View view, String text) {
        // contentEquals compares against the button's CharSequence text without converting it, and
        // only Buttons match, so a TextView with the same text is passed over.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no Button in the tree shows the text, which the first test relies on to prove
        // the sheet is gone.
        return null;
    }
}
