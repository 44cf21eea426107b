package com.syvazo.dscam.player;

import com.syvazo.module.ipc.player.CameraVideoView;

import java.util.Map;

/**
 * Contract for a single camera player. Per the existing docs, the boolean results of the start,
 * stop and set calls report whether the action took effect.
 */
public interface ISinglePlayer {

    /**
     * The string values are the command identifiers, so renaming a value breaks any code that
     * matches on the old text.
     */
    String CMD_SNAPSHOT = "snapshot";
    String CMD_RECORD_COMPLETED = "record_completed";
    String CMD_TALK = "talk";
    String CMD_LISTEN = "listen";
    String CMD_HD_MODE = "hdMode";
    String CMD_HD_MODE_ENABLE = "hdModeEnable";
    String CMD_FULLSCREEN = "fullscreen";
    String CMD_FULLSCREEN_ENABLE = "fullscreenEnable";
    String CMD_ERROR_CLICK = "errorClick";
    String CMD_UPGRADE = "upgrade";

    /**
     * 播放器释放
     */
    void release();

    /**
     * 激活播放
     */
    void activePlayer();

    /**
     * 失效播放
     */
    void deactivatePlayer();

    String getId();

    CameraVideoView getVideoView();

    boolean setIrCut(boolean isAuto);

    boolean setLightState(int state);

    /**
     * @return true : 正在录制
     */
    boolean isRecording();

    /**
     * @return true: 正在截图
     */
    boolean isSnapshotting();

    /**
     * @return true: 正在对讲
     */
    boolean isTalk();

    /**
     * @return true: 正在监听
     */
    boolean isListening();

    /**
     * 控制是否高清
     *
     * @param hdEnable true 高清
     * @return true: 执行成功
     */
    boolean setHdMode(boolean hdEnable);

    /**
     * @return true: 高清模式
     */
    boolean isHdMode();

    /**
     * 开始录制
     *
     * @return true: 开始录制
     */
    boolean startRecord();

    /**
     * 停止录制
     *
     * @param save : 是否保存
     */
    void stopRecord(boolean save);

    /**
     * @return true : 允许录制
     */
    boolean isRecordEnable();

    /**
     * @return true: 允许高清模式
     */
    boolean isEnableHdMode();

    /**
     * @return true: 允许全屏
     */
    boolean isEnableFullscreen();

    /**
     * 截图
     *
     * @return true: 开始截图
     */
    boolean takeSnapshot();

    /**
     * 开始对讲
     *
     * @return true: 开始
     */
    boolean startTalk();

    /**
     * 关闭对讲
     *
     * @return true: 成功关闭对讲
     */
    boolean stopTalk();

    /**
     * 开始监听
     *
     * @return true: 开始监听
     */
    boolean startListen();

    /**
     * 停止监听
     *
     * @return true: 停止监听
     */
    boolean stopListen();

    /**
     * Config is a string-keyed map with untyped values; this interface defines no key names.
     */
    void updateConfig(Map<String, Object> config);
}
