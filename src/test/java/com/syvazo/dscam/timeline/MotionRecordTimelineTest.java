package com.syvazo.dscam.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iget.m5.R;
import com.iget.m5.standin.cloud.HomeRoutes;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.DrawnScreen;
import com.syvazo.SignedInApp;
import com.syvazo.StartApp;
import com.syvazo.common.HomeManager;
import com.syvazo.dscam.DsCamUtils;
import com.syvazo.dscam.timeline.dialog.RecordSelectDateDialog;
import com.syvazo.dscam.timeline.dialog.RecordSelectIpcDialog;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.ui.timeruler.MyIjkVideoView;

import java.nio.ByteBuffer;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The cameras' motion records on a timeline, opened as a motion event of the home page opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform", qualifiers = "w360dp-h640dp-xxhdpi")
public class MotionRecordTimelineTest {

    @Test
    public void aMotionEventOfTheCloudIsPlayedOnTheTimeline() throws Exception {
        MainActivity main = SignedInApp.start();
        // the cloud's clip store; once the user asks for a download, it answers when the download list is open
        java.util.concurrent.CountDownLatch listOpen = new java.util.concurrent.CountDownLatch(1);
        java.util.concurrent.atomic.AtomicBoolean downloading = new java.util.concurrent.atomic.AtomicBoolean();
        StartApp.cloud.route("/clips/", (request, c) -> {
            if (downloading.get()) {
                listOpen.await(10, java.util.concurrent.TimeUnit.SECONDS);
            }
            return new MockResponse().setBody(new Buffer().write(clip()));
        });
        String home = HomeManager.getInstance().getCurrentHome().getHomeID();
        long start = System.currentTimeMillis() / 1000 - 600;
        HomeRoutes.addMotionClip(StartApp.cloud, home, "ev-tl", "cam-tl", "Porch", "dscam", start, 60000,
                "https://" + StartApp.cloud.hostAndPort() + "/clips/ev-tl-0.mp4", "");
        HomeRoutes.addMotionClip(StartApp.cloud, home, "ev-2", "cam-2", "Garage", "dscam", start - 120, 60000,
                "https://" + StartApp.cloud.hostAndPort() + "/clips/ev-2-0.mp4", "");
        MotionRecordTimelinePlayerActivity.start(main, "cam-tl", "ev-tl", start * 1000);
        Intent open = shadowOf(main).getNextStartedActivity();
        ActivityController<MotionRecordTimelinePlayerActivity> controller =
                Robolectric.buildActivity(MotionRecordTimelinePlayerActivity.class, open).setup();
        MotionRecordTimelinePlayerActivity timeline = controller.get();
        MyIjkVideoView video = timeline.findViewById(R.id.video_view);
        // the record the cloud lists is fetched into the player, which opens the event on its first picture
        assertTrue(StartApp.await(() -> video.getDuration() == 60000));
        // each control under the playing record shows
        assertEquals(List.of(), DrawnScreen.blankControls(DrawnScreen.laidOut(timeline)));

        // the playing record is downloaded, and the download list shows it until it is done
        shadowOf(timeline.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        downloading.set(true);
        DrawnScreen.tap(timeline.findViewById(R.id.action_menu_view).findViewById(R.id.btn_download));
        View downloads = timeline.findViewById(R.id.fl_download_list);
        assertTrue(StartApp.await(() -> downloads.getVisibility() == View.VISIBLE));
        downloads.performClick();
        MotionRecordDownloadListActivity list = Robolectric.buildActivity(MotionRecordDownloadListActivity.class,
                shadowOf(timeline).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.rcv_motion_download_list);
        assertEquals(1, rows.getAdapter().getItemCount());
        listOpen.countDown();
        assertTrue(StartApp.await(() -> rows.getChildCount() == 1
                && rows.getChildAt(0).findViewById(R.id.tv_done).getVisibility() == View.VISIBLE));
        assertEquals("Porch", ((TextView) rows.getChildAt(0).findViewById(R.id.ipc_sos_record_name)).getText().toString());

        // the camera picker lists the home's cameras with motion; leaving the porch out keeps the garage on
        // the timeline, and the choice is kept for the next time
        timeline.findViewById(R.id.iv_filter).performClick();
        assertTrue(StartApp.await(() -> timeline.getSupportFragmentManager().findFragmentByTag(RecordSelectIpcDialog.TAG) != null));
        android.app.Dialog picker = ((RecordSelectIpcDialog) timeline.getSupportFragmentManager()
                .findFragmentByTag(RecordSelectIpcDialog.TAG)).requireDialog();
        RecyclerView cameras = picker.findViewById(R.id.rcv_timeline_ipc);
        assertTrue(StartApp.await(() -> cameras.getChildCount() == 2));
        cameras.getChildAt(0).performClick();
        picker.findViewById(R.id.tv_confirm).performClick();
        assertEquals(List.of("cam-2"), timeline.mIpcListSelected);
        assertEquals(List.of("cam-tl"), DsCamUtils.getTimeLineMotionUnselectedIds(home));

        // the full-screen button, tapped where it shows at the end of the row, turns the record full screen
        DrawnScreen.laidOut(timeline);
        DrawnScreen.tap(timeline.findViewById(R.id.iv_menu_fullscreen));
        assertTrue(timeline.findViewById(R.id.rl_video_menu_fullscreen).isShown());
        // the phone turns to landscape, as the button asks: the player keeps its activity, and its record
        String date = ((TextView) timeline.findViewById(R.id.tv_date)).getText().toString();
        controller.configurationChange(DrawnScreen.landscape(timeline));
        assertSame(timeline, controller.get());
        // each control of its menu shows; the timeline button opens the time-ruler menu with its buttons in the
        // window, and its close button closes it
        assertEquals(List.of(), DrawnScreen.blankControls(DrawnScreen.laidOut(timeline)));
        DrawnScreen.tap(timeline.findViewById(R.id.iv_main1));
        View ruler = timeline.findViewById(R.id.time_ruler_view);
        DrawnScreen.laidOut(timeline);
        for (int id : new int[] {R.id.iv_timeline_close, R.id.iv_timeline_up, R.id.iv_timeline_down, R.id.iv_timeline_filter}) {
            assertTrue(timeline.getResources().getResourceEntryName(id), DrawnScreen.inSight(ruler.findViewById(id)));
        }
        // with the record's date and time
        TextView day = ruler.findViewById(R.id.tv_timeline_date);
        TextView time = ruler.findViewById(R.id.tv_timeline_time);
        assertEquals(date, day.getText().toString());
        assertTrue(time.getText().toString(), time.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        assertTrue(DrawnScreen.inSight(day) && DrawnScreen.inSight(time));
        DrawnScreen.tap(ruler.findViewById(R.id.iv_timeline_close));
        assertFalse(ruler.isShown());
    }

    @Test
    public void theDownloadListShowsHowMuchOfTheEventIsDownloaded() throws Exception {
        MainActivity main = SignedInApp.start();
        // an event of two clips; the download's request for the second waits until the list has been looked at
        java.util.concurrent.atomic.AtomicInteger secondAsked = new java.util.concurrent.atomic.AtomicInteger();
        java.util.concurrent.CountDownLatch looked = new java.util.concurrent.CountDownLatch(1);
        StartApp.cloud.route("/clips/", (request, c) -> {
            // the player caches the second clip first, then the download asks for it
            if (request.getPath().contains("ev-half-1") && secondAsked.incrementAndGet() == 2) {
                looked.await(10, java.util.concurrent.TimeUnit.SECONDS);
            }
            return new MockResponse().setBody(new Buffer().write(clip()));
        });
        String home = HomeManager.getInstance().getCurrentHome().getHomeID();
        long start = System.currentTimeMillis() / 1000 - 600;
        for (int i = 0; i < 2; i++) {
            HomeRoutes.addMotionClip(StartApp.cloud, home, "ev-half", "cam-half", "Porch", "dscam", start + 60 * i, 60000,
                    "https://" + StartApp.cloud.hostAndPort() + "/clips/ev-half-" + i + ".mp4", "");
        }
        MotionRecordTimelinePlayerActivity.start(main, "cam-half", "ev-half", start * 1000);
        MotionRecordTimelinePlayerActivity timeline = Robolectric.buildActivity(MotionRecordTimelinePlayerActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        MyIjkVideoView video = timeline.findViewById(R.id.video_view);
        assertTrue(StartApp.await(() -> video.getDuration() == 60000 && secondAsked.get() == 1));
        shadowOf(timeline.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DrawnScreen.tap(timeline.findViewById(R.id.action_menu_view).findViewById(R.id.btn_download));
        View downloads = timeline.findViewById(R.id.fl_download_list);
        assertTrue(StartApp.await(() -> downloads.getVisibility() == View.VISIBLE && secondAsked.get() == 2));
        // one clip of two is down: the row's bar shows half
        downloads.performClick();
        MotionRecordDownloadListActivity list = Robolectric.buildActivity(MotionRecordDownloadListActivity.class,
                shadowOf(timeline).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.rcv_motion_download_list);
        assertTrue(StartApp.await(() -> rows.getChildCount() == 1));
        android.widget.ProgressBar bar = rows.getChildAt(0).findViewById(R.id.pb_download_progress);
        try {
            assertEquals(50, bar.getProgress());
        } finally {
            // the download ends before the next test
            looked.countDown();
            StartApp.await(() -> rows.getChildAt(0).findViewById(R.id.tv_done).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void theDatePickerMarksTheClipsDaysAndMovesTheTimelineToYesterday() throws Exception {
        MainActivity main = SignedInApp.start();
        // a phone eight hours east of GMT, and a clip of 03:00 there today (the evening before at GMT)
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("GMT+08:00"));
        try {
            java.util.Calendar clip = java.util.Calendar.getInstance();
            clip.set(java.util.Calendar.HOUR_OF_DAY, 3);
            HomeRoutes.addMotionClip(StartApp.cloud, HomeManager.getInstance().getCurrentHome().getHomeID(), "ev-day",
                    "cam-day", "Porch", "dscam", clip.getTimeInMillis() / 1000, 60000, "", "");
            pickYesterday(main, String.format("%tF", clip));
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    /** Opens the timeline's date picker, which marks the clip's day, and picks yesterday. */
    private void pickYesterday(MainActivity main, String clipDay) throws Exception {
        // as the home page's motion records entry opens it
        MotionRecordTimelinePlayerActivity.start(main);
        MotionRecordTimelinePlayerActivity timeline = Robolectric.buildActivity(MotionRecordTimelinePlayerActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TextView date = timeline.findViewById(R.id.tv_date);
        assertEquals(timeline.getString(R.string.today), date.getText().toString());
        date.performClick();
        assertTrue(StartApp.await(() -> timeline.getSupportFragmentManager().findFragmentByTag(RecordSelectDateDialog.TAG) != null));
        // the picker marks the clip's day
        assertTrue(StartApp.await(() -> List.of(clipDay).equals(timeline.mMotionDateList)));
        android.app.Dialog picker = ((RecordSelectDateDialog) timeline.getSupportFragmentManager()
                .findFragmentByTag(RecordSelectDateDialog.TAG)).requireDialog();
        java.util.Calendar yesterday = java.util.Calendar.getInstance();
        yesterday.add(java.util.Calendar.DAY_OF_MONTH, -1);
        // each control of the sheet shows; its previous-month arrow shows last month, the next one this month again
        assertEquals(List.of(), DrawnScreen.blankControls(DrawnScreen.laidOut(picker.getWindow()).findViewById(R.id.design_bottom_sheet)));
        java.util.Calendar lastMonth = java.util.Calendar.getInstance();
        lastMonth.add(java.util.Calendar.MONTH, -1);
        DrawnScreen.tap(picker.findViewById(R.id.iv_previous_month));
        assertEquals(String.format("%tY.%<tm", lastMonth), ((TextView) picker.findViewById(R.id.tv_date)).getText().toString());
        if (yesterday.get(java.util.Calendar.MONTH) != lastMonth.get(java.util.Calendar.MONTH)) {
            DrawnScreen.tap(picker.findViewById(R.id.iv_next_month));
        }
        // the month shows whole weeks from the Sunday on or before its first day: tap yesterday's cell
        java.util.Calendar first = (java.util.Calendar) yesterday.clone();
        first.set(java.util.Calendar.DAY_OF_MONTH, 1);
        int cell = first.get(java.util.Calendar.DAY_OF_WEEK) - 1 + yesterday.get(java.util.Calendar.DAY_OF_MONTH) - 1;
        int weeks = (first.get(java.util.Calendar.DAY_OF_WEEK) - 1 + first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH) + 6) / 7;
        View month = ((android.view.ViewGroup) picker.findViewById(R.id.calendar_view)).getChildAt(0);
        assertTrue(StartApp.await(() -> month.getWidth() > 0));
        // the month sizes its cells as it draws them
        month.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(month.getWidth(), month.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888)));
        float x = (cell % 7 + 0.5f) * month.getWidth() / 7;
        float y = (cell / 7 + 0.5f) * month.getHeight() / weeks;
        android.view.MotionEvent tap = android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x, y, 0);
        month.dispatchTouchEvent(tap);
        assertTrue(StartApp.await(() -> timeline.getString(R.string.yesterday).equals(date.getText().toString())));
    }

    /** A clip as the camera uploads it: an MP4 whose movie header says 60 s. */
    private static byte[] clip() {
        ByteBuffer mp4 = ByteBuffer.allocate(116);
        mp4.putInt(116).put("moov".getBytes()).putInt(108).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0)
                .putInt(1000).putInt(60000);
        return mp4.array();
    }
}
