package com.syvazo.module.ipc.heartlai.setting;

import android.content.Context;

import com.syvazo.ui.CircleSeekBar;

import java.util.Locale;

/**
 * The cameras' day-period picker: a circle of 24 hours in ten-minute steps (index 0 is 00:00,
 * 6 is 01:00, 144 is the full circle back at 00:00).
 */
public class IPCSettingUtils {

    public static final int STEPS_PER_HOUR = 6;
    public static final int STEPS_PER_DAY = 24 * STEPS_PER_HOUR;

    public static void initCommonStyleCircleSeekBar(Context context, CircleSeekBar seekBar) {
        seekBar.setMaxProgress(STEPS_PER_DAY);
        seekBar.setScaleCount(24);
    }

    /** "HH:mm" of a step index; 45 gives "07:30". */
    public static String getFormatPeriodByIndex(int index) {
        int minutes = Math.floorMod(index, STEPS_PER_DAY) * 10;
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }

    /** "start - end" of two step indices; 45 and 108 give "07:30 - 18:00". */
    public static String getFormatPeriod(Context context, int startIndex, int endIndex) {
        return getFormatPeriodByIndex(startIndex) + " - " + getFormatPeriodByIndex(endIndex);
    }

    /** The hour of a step index; 45 gives 7, 144 gives 24. */
    public static int getHourFormCircleSeekBarIndex(int index) {
        return index / STEPS_PER_HOUR;
    }

    /** The minutes past the hour of a step index; 45 gives 30. */
    public static int getMinFormCircleSeekBarIndex(int index) {
        return index % STEPS_PER_HOUR * 10;
    }
}
