package com.heartlai.ipc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for HeartLai's P2P bridge service (not the real one). It holds the listeners the app
 * registers, and the camera stand-in (com.iget.m5.standin.heartlai) reports through the notify*
 * methods, as the native client would.
 */
public class BridgeService extends Service {

    public interface IpcamClientInterface {
        void BSMsgNotifyData(String did, int type, int param);

        void BSSnapshotNotify(String did, byte[] data, int size);

        void callBackUserParams(String did, String user1, String pwd1, String user2, String pwd2, String user3, String pwd3);

        void callBackConnectLook(String did, int status, int result);
    }

    public interface SHIXCOMMONInterface {
        void CallBackSHIXJasonCommon(String did, String json);
    }

    public interface PlayInterface {
        void callBackAudioData(byte[] pcm, int size);
    }

    public interface IPPlayInterface {
        void callBackAudioData(byte[] pcm, int size);

        void callBackH264Data(byte[] data, int type, int size);

        void callBackCameraParamNotify(String did, int resolution, int brightness, int contrast, int hue, int saturation, int flip);

        void callBaceVideoData(String did, byte[] data, int h264Data, int size, int width, int height);

        void callBackMessageNotify(String did, int msgType, int param);
    }

    public interface TakePicInterface {
        void onTakePic(byte[] rgb565, int width, int height);
    }

    public interface VideoExitInterface {
        void onExit();
    }

    public interface BackVideoTimeInterface {
        void callBackVideoTime(String did, int time);
    }

    public interface WindowRendering {
        void onRender();
    }

    public interface PlayBackInterface {
        void callBackPlaybackAudioData(byte[] data, int length);

        void callBackPlaybackVideoData(String did, byte[] data, int h264Data, int length, int width, int height, int time);
    }

    private static final List<IpcamClientInterface> ipcamClients = new CopyOnWriteArrayList<>();
    private static final List<SHIXCOMMONInterface> commonClients = new CopyOnWriteArrayList<>();
    private static final List<PlayInterface> playClients = new CopyOnWriteArrayList<>();
    private static final List<TakePicInterface> takePicClients = new CopyOnWriteArrayList<>();
    private static final List<VideoExitInterface> videoExitClients = new CopyOnWriteArrayList<>();
    private static final List<BackVideoTimeInterface> videoTimeClients = new CopyOnWriteArrayList<>();
    private static final List<WindowRendering> renderClients = new CopyOnWriteArrayList<>();
    private static volatile IPPlayInterface ipPlayInterface;
    private static volatile PlayBackInterface playBackInterface;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void addIpcamClientInterface(IpcamClientInterface client) {
        if (!ipcamClients.contains(client)) ipcamClients.add(client);
    }

    public static void removeIpcClientInterface(IpcamClientInterface client) {
        ipcamClients.remove(client);
    }

    public static void addSHIXCOMMONInterface(SHIXCOMMONInterface client) {
        if (!commonClients.contains(client)) commonClients.add(client);
    }

    public static void setIpPlayInterface(IPPlayInterface client) {
        ipPlayInterface = client;
    }

    public static void addPlayInterface(PlayInterface client) {
        if (!playClients.contains(client)) playClients.add(client);
    }

    public static void addTakePicInterface(TakePicInterface client) {
        if (!takePicClients.contains(client)) takePicClients.add(client);
    }

    public static void removeTakePicInterface(TakePicInterface client) {
        takePicClients.remove(client);
    }

    public static void addVideoExitInterface(VideoExitInterface client) {
        if (!videoExitClients.contains(client)) videoExitClients.add(client);
    }

    public static void removeVideoExitInterface(VideoExitInterface client) {
        videoExitClients.remove(client);
    }

    public static void addBackVideoTimeInterface(BackVideoTimeInterface client) {
        if (!videoTimeClients.contains(client)) videoTimeClients.add(client);
    }

    public static void removeBackVideoTimeInterface(BackVideoTimeInterface client) {
        videoTimeClients.remove(client);
    }

    public static void addWindowRendering(WindowRendering client) {
        if (!renderClients.contains(client)) renderClients.add(client);
    }

    public static void removeWindowRendering(WindowRendering client) {
        renderClients.remove(client);
    }

    public static void setPlayBackInterface(PlayBackInterface client) {
        playBackInterface = client;
    }

    // ---- reports from the camera stand-in ----

    public static void notifyStatus(String did, int type, int param) {
        for (IpcamClientInterface client : ipcamClients) client.BSMsgNotifyData(did, type, param);
    }

    public static void notifyJson(String did, String json) {
        for (SHIXCOMMONInterface client : commonClients) client.CallBackSHIXJasonCommon(did, json);
    }

    public static void notifyVideo(String did, byte[] yuv, int width, int height) {
        IPPlayInterface client = ipPlayInterface;
        if (client != null) client.callBaceVideoData(did, yuv, 1, yuv.length, width, height);
    }

    public static void notifyAudio(byte[] pcm) {
        for (PlayInterface client : playClients) client.callBackAudioData(pcm, pcm.length);
    }

    public static void notifyPicture(byte[] rgb565, int width, int height) {
        for (TakePicInterface client : takePicClients) client.onTakePic(rgb565, width, height);
    }

    public static void notifyPlayback(String did, byte[] yuv, int width, int height, int time) {
        PlayBackInterface client = playBackInterface;
        if (client != null) client.callBackPlaybackVideoData(did, yuv, 1, yuv.length, width, height, time);
        for (BackVideoTimeInterface timeClient : videoTimeClients) timeClient.callBackVideoTime(did, time);
    }
}
