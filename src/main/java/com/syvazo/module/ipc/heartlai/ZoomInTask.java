/*
 * Timer task whose every tick asks the activity for one 10% zoom-in step.
 */
package com.syvazo.module.ipc.heartlai;

import java.util.TimerTask;

class ZoomInTask extends TimerTask {

    final HeartLaiFullPlayActivity activity;

    ZoomInTask(final HeartLaiFullPlayActivity activity)
    {
        this.activity = activity;
    }
    public void run() {
        activity.glViewZoomIn();
    }
}
