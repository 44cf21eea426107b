/*
 * Calls that act forward the device id to the static HeartLaiCameraStandIn; the rest do nothing.
 * Every int-returning call gives 0, except checkIpcStatus, which gives 2 when the id has an open
 * session and 4 otherwise. free and stopAll both close every session, while stopP2p and deleteP2p
 * close one. transferMessage drops its value, and talk audio passes on only its length.
 */
package com.heartlai.ipc;

import android.content.Context;
import android.view.Surface;

import com.iget.m5.standin.heartlai.HeartLaiCameraStandIn;

/**
 * Stand-in for HeartLai's native P2P client (not the real one). Sessions, messages, video,
 * audio and playback go to the camera stand-in on this machine; calls it has no use for do
 * nothing.
 */
public class JniClient {

    public static void init() {
    }

    public static void free() {
        HeartLaiCameraStandIn.closeAll();
    }

    public static int pPPPInitial(String server) {
        return 0;
    }

    public static int pPPPNetworkDetect() {
        return 0;
    }

    public static void setCallBackContext(Context context) {
    }

    public static int startP2p(String did, String user, String pwd, String ipcType) {
        HeartLaiCameraStandIn.open(did, user, pwd);
        return 0;
    }

    public static int stopP2p(String did) {
        HeartLaiCameraStandIn.close(did);
        return 0;
    }

    public static int deleteP2p(String did) {
        HeartLaiCameraStandIn.close(did);
        return 0;
    }

    public static void stopAll() {
        HeartLaiCameraStandIn.closeAll();
    }

    public static int checkIpcStatus(String did) {
        return HeartLaiCameraStandIn.isOpen(did) ? 2 : 4;
    }

    public static int transferMessage(String did, String message, int value) {
        HeartLaiCameraStandIn.message(did, message);
        return 0;
    }

    public static void startSearch() {
    }

    public static void stopSearch() {
    }

    public static void setSurface(Surface surface) {
    }

    public static int startPPPPLiveStream(String did, int channel, int streamType) {
        HeartLaiCameraStandIn.startLive(did, streamType);
        return 0;
    }

    public static int stopPPPPLiveStream(String did) {
        HeartLaiCameraStandIn.stopLive(did);
        return 0;
    }

    public static int resetLiveBuffer(String did) {
        return 0;
    }

    public static void takePic(String did) {
        HeartLaiCameraStandIn.takePicture(did);
    }

    public static void takeVideo(String did, String path, boolean start) {
    }

    public static void realTimeRecord(String did, String path, boolean start) {
    }

    public static void playBackRecord(String did, String path, boolean start) {
    }

    public static int pPPPStartAudio(String did) {
        HeartLaiCameraStandIn.setListening(did, true);
        return 0;
    }

    public static int pPPPStopAudio(String did) {
        HeartLaiCameraStandIn.setListening(did, false);
        return 0;
    }

    public static int pPPPStartTalk(String did) {
        return 0;
    }

    public static int pPPPStopTalk(String did) {
        return 0;
    }

    public static int pPPPTalkAudioData(String did, byte[] data, int length) {
        HeartLaiCameraStandIn.talkData(did, length);
        return 0;
    }

    public static int startPlayBack(String did, String fileName, int offset) {
        HeartLaiCameraStandIn.startPlayback(did, fileName, offset);
        return 0;
    }

    public static int stopPlayBack(String did) {
        HeartLaiCameraStandIn.stopPlayback(did);
        return 0;
    }

    public static int pPPPSendFileData(String did, byte[] data, int length, int index, int total) {
        return 0;
    }

    public static int pPPPCheckReadBuffer(String did, int channel) {
        return 0;
    }

    public static int pPPPCheckWriteBuffer(String did, int channel) {
        return 0;
    }

    /**
     * Grey picture from the luma plane: each Y byte becomes one RGB565 pixel.
     */
    public static void yUV4202RGB565(byte[] yuv, byte[] rgb, int width, int height) {
        for (int i = 0; i < width * height && 2 * i + 1 < rgb.length && i < yuv.length; i++) {
            int y = yuv[i] & 0xff;
            int pixel = ((y >> 3) << 11) | ((y >> 2) << 5) | (y >> 3);
            rgb[2 * i] = (byte) pixel;
            rgb[2 * i + 1] = (byte) (pixel >> 8);
        }
    }

    public static void setPhoneScreen(int width, int height) {
    }

    public static void hwySocketInit(String address) {
    }

    public static void sendMsgHwy(String did, String message) {
    }

    public static void hwyPlayer(String did, int mode) {
    }

    public static void hwySocketClose() {
    }

    public static void test(String did, String message) {
    }
}
