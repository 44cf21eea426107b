/*
 * Keeps one process-wide map from an id string to a player, so a player opened for an id can be
 * looked up again from other code. The private constructor and the nested holder make the holder's
 * instance the only one, created when getInstance first touches Holder. Adding under an id that is
 * already mapped releases the earlier player first.
 */
package com.syvazo.module.settting.camera;

import android.text.TextUtils;

import com.syvazo.module_heartlai.play.player.SyvazoPlayer;

import java.util.HashMap;
import java.util.Map;

public class HeartLaiPlayerManager {

    private final Map<String, SyvazoPlayer> mHeartLaiPlayers = new HashMap<>();

    private HeartLaiPlayerManager() {}
    public static class Holder{
        private static final HeartLaiPlayerManager instance = new HeartLaiPlayerManager();
    }
    public static HeartLaiPlayerManager getInstance(){
        return Holder.instance;
    }

    /**
     * An empty id or a null player returns early and leaves any existing entry, and its player,
     * untouched.
     */
    public void addPlayer(String ddsId, SyvazoPlayer syvazoPlayer){
        if (TextUtils.isEmpty(ddsId) || syvazoPlayer == null){
            return;
        }
        SyvazoPlayer lastPlayer = getPlayer(ddsId);
        if (lastPlayer != null){
            lastPlayer.releasePlay();
        }
        mHeartLaiPlayers.put(ddsId, syvazoPlayer);
    }

    /**
     * This only drops the mapping: unlike the replacement path in addPlayer, the removed player is
     * not released here.
     */
    public void removePlayer(String ddsId){
        if (TextUtils.isEmpty(ddsId)){
            return;
        }
        mHeartLaiPlayers.remove(ddsId);
    }

    public SyvazoPlayer getPlayer(String ddsId){
        if (TextUtils.isEmpty(ddsId)){
            return null;
        }
        return mHeartLaiPlayers.get(ddsId);
    }

}
