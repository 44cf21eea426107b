/*
 * Keeps one camera player per device id in a process-wide map reached through getInstance; the
 * Holder class creates the single instance on first access. Players are added once and fetched by
 * id. They are destroyed one at a time by removePlayer or all together by stopAllCam.
 */
package com.syvazo.dscam;

import android.text.TextUtils;

import com.syvazo.module_dscam.player.DsCamPlayer;

import java.util.HashMap;
import java.util.Map;

public class DsCamPlayerManager {

    private final Map<String, DsCamPlayer> mPlayers = new HashMap<>();

    private DsCamPlayerManager() {
    }

    /**
     * Destroys every player but leaves the entries in the map.
     */
    public void stopAllCam() {
        for (DsCamPlayer value : mPlayers.values()) {
            value.destory();
        }
    }


    public static DsCamPlayerManager getInstance() {
        return Holder.instance;
    }

    public static class Holder {
        private static final DsCamPlayerManager instance = new DsCamPlayerManager();
    }


    /**
     * Null or empty ids and null players are ignored. A second player for an id that is already
     * present is dropped, so the first one stays.
     */
    public void addPlayer(String deviceId, DsCamPlayer player) {
        if (TextUtils.isEmpty(deviceId) || player == null) {
            return;
        }

        DsCamPlayer oldPlayer = getPlayer(deviceId);
        if (oldPlayer != null) {
            return;
        }

        mPlayers.put(deviceId, player);
    }


    public void removePlayer(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        if (getPlayer(deviceId) != null) {
            getPlayer(deviceId).destory();
        }
        mPlayers.remove(deviceId);
    }

    public DsCamPlayer getPlayer(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }

        return mPlayers.get(deviceId);
    }
}
