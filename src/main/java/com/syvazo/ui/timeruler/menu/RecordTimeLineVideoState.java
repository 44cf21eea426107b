/*
 * Playback states of the time-line video menus as int constants from 0 to 4; the annotation is
 * kept only in source and marks fields and parameters that take one of these values.
 */
package com.syvazo.ui.timeruler.menu;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 视频状态类型
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.PARAMETER})
public @interface RecordTimeLineVideoState {
    int STATE_EMPTY = 0; // 初始空状态
    int STATE_LOADING = 1; // 回放视频加载中
    int STATE_PLAYING = 2; // 回放视频播放中
    int STATE_PAUSE = 3; // 回放视频暂停中
    int STATE_COMPLETED = 4; // 回放视频已播放完成
}
