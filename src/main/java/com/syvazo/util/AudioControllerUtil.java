/*
 * Singleton that controls the system sound stream's volume through a lazily fetched AudioManager.
 * Each method catches any exception, prints it and returns false, and returns true only when its
 * AudioManager calls complete.
 */
package com.syvazo.util;

import android.content.Context;
import android.media.AudioManager;

import com.syvazo.SyvaZoApplication;

public class AudioControllerUtil {

    private AudioManager audioManager;

    private AudioControllerUtil() {
        //empty
    }

    public static AudioControllerUtil get() {
        return Holder.INSTANCE;
    }

    public boolean setCurrentVol(float vol) {
        try {
            // Values outside 0 to 1 fall back to 0.8.
            if (vol < 0f || vol > 1.0f) {
                vol = 0.8f;
            }
            int maxVolume = getAudioManager().getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
            // Truncates toward zero: a maximum of 7 with vol 0.8 gives (int)5.6 = 5.
            int setVol = (int) (maxVolume * vol);
            getAudioManager().setStreamVolume(AudioManager.STREAM_SYSTEM,
                    setVol, AudioManager.FLAG_PLAY_SOUND);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public boolean adjustUp() {
        try {
            // Moves one step up and shows the system volume UI.
            getAudioManager().adjustStreamVolume(AudioManager.STREAM_SYSTEM,
                    AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean adjustDown() {
        try {
            getAudioManager().adjustStreamVolume(AudioManager.STREAM_SYSTEM,
                    AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private AudioManager getAudioManager() {
        // Double-checked lazy lookup under the class lock, using the application context so no
        // caller's context is held.
        if (audioManager == null) {
            synchronized (AudioControllerUtil.class) {
                if (audioManager == null) {
                    audioManager = (AudioManager) SyvaZoApplication.getInstance().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                }
            }
        }
        return audioManager;
    }

    private static final class Holder {
        private static final AudioControllerUtil INSTANCE = new AudioControllerUtil();
    }
}
