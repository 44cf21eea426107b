/*
 * Toggles the live view's control overlay when the video surface is tapped, but only while the
 * player reports playing; the click handler carries a 500 ms SingleClick duration.
 */
package com.syvazo.dscam;

import android.view.View;

import com.syvazo.util.DDLog;
import com.lorlebex.lorrarel_annotations.annotations.SingleClick;

class PlayViewClickListener implements View.OnClickListener {

    final DsCamFullPlayActivity activity;

    PlayViewClickListener(final DsCamFullPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    @SingleClick(duration = 500L)
    public void onClick(View v) {
        DDLog.i(DsCamFullPlayActivity.TAG, "点击了播放view");
        if (activity.player.isPlaying()) {
            activity.tiggleView();
        }
    }

}
