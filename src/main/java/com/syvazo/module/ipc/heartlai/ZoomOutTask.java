/*
 * Timer task whose every tick asks the activity for one 10% zoom-out step, or a reset.
 */
package com.syvazo.module.ipc.heartlai;

import java.util.TimerTask;

class ZoomOutTask extends TimerTask {

    final HeartLaiFullPlayActivity activity;

    ZoomOutTask(final HeartLaiFullPlayActivity activity)
    {
        this.activity = activity;
    }
    public void run() {
        activity.glViewZoomOut();
    }
}
