/*
 * Holds one event's id, start and end seconds and cover url for the time ruler, plus mutable
 * drawing state: a RectF for its on-screen position and a bitmask of visible, activated and
 * long-pressed flags. The RectF is allocated once and updated in place; updateRectF sets the
 * visible flag and resetRectF zeroes the rectangle and clears that flag, so visibility tracks
 * whether a position has been assigned.
 */
package com.syvazo.ui.timeruler;

import android.graphics.RectF;

/**
 * 时间段信息对象
 */
public class TimePartInfo {

    private final String eventId; // 事件id
    private final long startTime; // 开始时间（秒）
    private final long endTime; //  结束时间（秒）

    private final String coverUrl;//封面
    /**
     * 矩形位置信息
     */
    private final RectF rectF;

    private static final int STATE_VISIBLE = 1;  // 是否可见
    private static final int STATE_ACTIVATED = 1 << 1; // 点击激活显示视频封面
    private static final int STATE_LONG_PRESSED = 1 << 2; // 长按状态

    /**
     * Bitmask of the three STATE_ flags; each setter changes only its own bit, so the flags are
     * independent, e.g. activated plus long-pressed gives 2 | 4 = 6, and 7 once visible too.
     */
    private int state = 0;

    public TimePartInfo(String eventId, long startTime, long endTime,String coverUrl) {
        this.eventId = eventId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.coverUrl = coverUrl;
        this.rectF = new RectF(0, 0, 0, 0);
    }

    /**
     * 更新矩形位置信息
     */
    public void updateRectF(float left, float top, float right, float bottom){
        rectF.set(left, top, right, bottom);
        state |= STATE_VISIBLE;
    }

    public RectF getRectF(){
        return rectF;
    }

    /**
     * 重置矩形位置信息
     */
    public void resetRectF(){
        rectF.set(0, 0, 0, 0);
        state &= ~STATE_VISIBLE;
    }

    /**
     * 是否可见部分可见
     */
    public boolean isVisible(){
        return (state & STATE_VISIBLE) != 0;
    }

    /**
     * 设置点击激活状态
     */
    public void setActivated(boolean activated){
        if(activated){
            state |= STATE_ACTIVATED;
        }else{
            state &= ~STATE_ACTIVATED;
        }
    }

    /**
     * 设置长按状态
     */
    public void setLongPressed(boolean longPressed){
        if(longPressed){
            state |= STATE_LONG_PRESSED;
        }else{
            state &= ~STATE_LONG_PRESSED;
        }
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getEventId() {
        return eventId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /**
     * 返回是否点击激活
     */
    public boolean isActivated(){
        return (state & STATE_ACTIVATED) != 0;
    }

    /**
     * 返回是否长按状态
     */
    public boolean isLongPressed(){
        return (state & STATE_LONG_PRESSED) != 0;
    }

    /**
     * 当前时间片key: startTime
     */
    public Long getEventKey() {
        // The start second is the inner key used by IpcTimePartInfo, so two events sharing a start
        // second replace each other there.
        return startTime;
    }

    /**
     * 时间段组Key
     */
    public Long getRangeGroupKey() {
        return TimePartUtil.getTimePartKey(startTime);
    }
}
