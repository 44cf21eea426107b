package com.syvazo.module_heartlai.play.player;

import android.graphics.Bitmap;

/**
 * Receives the picture of a snapshot request.
 */
public interface IPlayerSnapshotCallback {
    void onSnapshot(Bitmap bitmap);
}
