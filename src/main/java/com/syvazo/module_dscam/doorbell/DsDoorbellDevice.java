/*
 * Represents a doorbell camera that adds chime commands to the base camera device and keeps each
 * doorbell's chime list in key-value storage. submit routes the five chime commands to senders
 * that build a JSON command and pass its bytes to sendByte; every other command goes to the base
 * class. Replies arrive in handlerKcpResponse, which turns a chime list reply into ChimeDevice
 * objects, overwrites the cache and dispatches the result. Every cache write goes through
 * cacheChimes, which then recomputes chime_count in the device info from the list cached under
 * this device's own id.
 */
package com.syvazo.module_dscam.doorbell;

import android.util.Log;

import com.syvazo.dincore.common.Cmd;
import com.syvazo.dincore.utils.DDJSONUtil;
import com.syvazo.dincore.utils.MapUtils;
import com.syvazo.dssupport.msctlib.db.KV;
import com.syvazo.dssupport.msctlib.netty.IMultipleSender;
import com.syvazo.module_dscam.bean.BaseCamDevice;
import com.syvazo.module_dscam.bean.DsCamListResponse;
import com.syvazo.module_dscam.doorbell.chime.ChimeDevice;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DsDoorbellDevice extends BaseCamDevice {
    /**
     * Runs the base setup with the DSDOORBELL provider, then seeds chime_count from whatever list
     * is already cached for this id, so the count is set before any reply arrives.
     */
    public DsDoorbellDevice(IMultipleSender sender, String pid, String homeID, String receiveID, String group_id, Long addtime) {
        super(sender, pid, homeID, receiveID, group_id, addtime, "DSDOORBELL");

        Log.d(TAG, "DsDoorbellDevice: ");

        updateChimeCount();
    }


    /**
     * Builds the device from a server list entry; chime_count is again read from the cache.
     */
    public DsDoorbellDevice(IMultipleSender sender, String homeID, DsCamListResponse.ResultBean deviceBean) {
        super(sender, homeID, deviceBean, "DSDOORBELL");

        updateChimeCount();
    }

    @Override
    public void submit(Map arg) {
        String cmd = (String) arg.get("cmd");
        switch (cmd) {
            case DsDoorbellCmd.ADD_CHIME:
                addChime(arg);
                break;
            case DsDoorbellCmd.GET_CHIME_LIST:
                getChimeList(arg);
                break;
            case DsDoorbellCmd.DEL_CHIME:
                delChime(arg);
                break;
            case DsDoorbellCmd.RENAME_CHIME:
                renameChime(arg);
                break;
            case DsDoorbellCmd.TEST_CHIME:
                testChime(arg);
                break;
            // reset stores an empty list, which also sets chime_count to 0. It has no break, so
            // control falls through and the base class handles reset as well.
            case "reset":
                //清除所有chime
                cacheChimes(getId(), new ArrayList<>());
            default:
                super.submit(arg);
                break;
        }
    }

    @Override
    protected void handlerKcpResponse(JSONObject result) {
        String cmd = DDJSONUtil.getString(result, "cmd");
        if (DsDoorbellCmd.GET_CHIME_LIST.equals(cmd)) {
            int status = DDJSONUtil.getInt(result, "status");
            Map resultMap = Cmd.getDefaultResultMap(status == 1, cmd);
            // Only status 1 counts as success. Any other value dispatches a failure with an error
            // message and leaves the cache untouched.
            if (status != 1) {
                resultMap.put("errorMessage", "cmd:" + cmd + " not work");
                dispatchResult(cmd, resultMap);
                return;
            }
            // The result first gets every field of the reply; its raw list entry is then replaced
            // below by the parsed ChimeDevice objects.
            resultMap.putAll(MapUtils.fromJson(result));
            ArrayList<ChimeDevice> chimesList = new ArrayList<>();
            JSONArray list = DDJSONUtil.getJSONarray(result, "list");
            if (list != null) {
                if (list.length() > 0) {
                    // Each entry becomes a ChimeDevice keyed by its id, with the whole entry as
                    // its info map. An entry that fails to parse is skipped, so three entries with
                    // one bad give a list of two.
                    for (int i = 0; i < list.length(); i++) {
                        try {
                            JSONObject jsonObject = list.getJSONObject(i);
                            ChimeDevice device = new ChimeDevice(DDJSONUtil.getString(jsonObject, "id"),
                                    MapUtils.fromJson(jsonObject));
                            chimesList.add(device);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            resultMap.put("list", chimesList);
            // The device's list replaces the cached one wholesale and refreshes chime_count before
            // the result is dispatched.
            cacheChimes(getId(), chimesList);
            dispatchResult(cmd, resultMap);
        } else {
            super.handlerKcpResponse(result);
        }
    }

    private void testChime(Map arg) {
        // A missing chime_id is sent as an empty string rather than rejected.
        String chime_id = (String) MapUtils.get(arg, "chime_id", "");
        // With the channel down, a failure is dispatched under the same cmd and nothing is sent.
        if (!channelManager.isConnect()) {
            Map result = Cmd.getDefaultResultMap(false, DsDoorbellCmd.TEST_CHIME);
            result.put("errorMessage", "doorbell is no connect");
            dispatchResult(DsDoorbellCmd.TEST_CHIME, result);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", DsDoorbellCmd.TEST_CHIME);
            jsonObject.put("chime_id", chime_id);
            // The command travels as the bytes of its JSON text in the platform default charset.
            byte[] msg = jsonObject.toString().getBytes();
            sendByte(msg);
        } catch (JSONException e) {
            Map result = Cmd.getDefaultResultMap(false, DsDoorbellCmd.TEST_CHIME);
            result.put("errorMessage", "params error");
            dispatchResult(DsDoorbellCmd.TEST_CHIME, result);
        }
    }

    private void renameChime(Map arg) {
        // Missing id or name default to empty strings. This method leaves the cached list as it
        // is.
        String chime_id = (String) MapUtils.get(arg, "chime_id", "");
        String chime_name = (String) MapUtils.get(arg, "chime_name", "");
        if (!channelManager.isConnect()) {
            Map result = Cmd.getDefaultResultMap(false, DsDoorbellCmd.RENAME_CHIME);
            result.put("errorMessage", "doorbell is no connect");
            dispatchResult(DsDoorbellCmd.RENAME_CHIME, result);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", DsDoorbellCmd.RENAME_CHIME);
            jsonObject.put("chime_id", chime_id);
            jsonObject.put("chime_name", chime_name);
            byte[] msg = jsonObject.toString().getBytes();
            sendByte(msg);
        } catch (JSONException e) {
            Map result = Cmd.getDefaultResultMap(false, DsDoorbellCmd.RENAME_CHIME);
            result.put("errorMessage", "params error");
            dispatchResult(DsDoorbellCmd.RENAME_CHIME, result);
        }
    }

    private void delChime(Map arg) {
        // Sends del_chime with the given id, empty if absent; the cached chime stays counted until
        // the cache is rewritten.
        String chime_id = (String) MapUtils.get(arg, "chime_id", "");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", DsDoorbellCmd.DEL_CHIME);
            jsonObject.put("chime_id", chime_id);
            byte[] msg = jsonObject.toString().getBytes();
            sendByte(msg);
        } catch (JSONException e) {
            Map result = Cmd.getDefaultResultMap(false, DsDoorbellCmd.DEL_CHIME);
            result.put("errorMessage", "params error");
            dispatchResult(DsDoorbellCmd.DEL_CHIME, result);
        }
    }

    private void getChimeList(Map arg) {
        // The request carries only the cmd and reads nothing from arg; the list itself comes back
        // through handlerKcpResponse.
        if (!channelManager.isConnect()) {
            Map result = Cmd.getDefaultResultMap(false, DsDoorbellCmd.GET_CHIME_LIST);
            result.put("errorMessage", "doorbell is no connect");
            dispatchResult(DsDoorbellCmd.GET_CHIME_LIST, result);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", DsDoorbellCmd.GET_CHIME_LIST);
            byte[] msg = jsonObject.toString().getBytes();
            sendByte(msg);
        } catch (JSONException e) {
            Map result = Cmd.getDefaultResultMap(false, DsDoorbellCmd.GET_CHIME_LIST);
            result.put("errorMessage", "params error");
            dispatchResult(DsDoorbellCmd.GET_CHIME_LIST, result);
        }
    }

    private void addChime(Map arg) {
        // All three fields default to empty strings, and the command carries the id, rfid and name
        // together.
        String chime_id = (String) MapUtils.get(arg, "chime_id", "");
        String chime_rfid = (String) MapUtils.get(arg, "chime_rfid", "");
        String chime_name = (String) MapUtils.get(arg, "chime_name", "");
        if (!channelManager.isConnect()) {
            Map result = Cmd.getDefaultResultMap(false, DsDoorbellCmd.ADD_CHIME);
            result.put("errorMessage", "doorbell is no connect");
            dispatchResult(DsDoorbellCmd.ADD_CHIME, result);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", DsDoorbellCmd.ADD_CHIME);
            jsonObject.put("chime_id", chime_id);
            jsonObject.put("chime_rfid", chime_rfid);
            jsonObject.put("chime_name", chime_name);
            byte[] msg = jsonObject.toString().getBytes();
            sendByte(msg);
        } catch (JSONException e) {
            Map result = Cmd.getDefaultResultMap(false, DsDoorbellCmd.ADD_CHIME);
            result.put("errorMessage", "params error");
            dispatchResult(DsDoorbellCmd.ADD_CHIME, result);
        }
    }

    /**
     * Appends a chime whose info holds only a name, unless one with the same id is already cached.
     * Returns false on a duplicate without writing, and true after writing; cached ids [a, b] with
     * chimeId b give false and leave the cache unchanged.
     */
    private boolean addCacheChime(String doorbellId, String chimeId, String chimeName) {
        // 创建一个新的 ChimeDevice 对象
        ChimeDevice chimeDevice = new ChimeDevice(chimeId, new HashMap<>());
        // 可以根据需要设置 ChimeDevice 的其他属性
        chimeDevice.getInfo().put("name",chimeName);
        // 获取缓存的 Chimes 列表
        ArrayList<ChimeDevice> cacheChimes = getCacheChimes(doorbellId);
        //加入之前先检查 是否有重复chimeId
        for (ChimeDevice cacheChime : cacheChimes) {
            if (cacheChime.getId().equals(chimeId)) {
                return false;
            }
        }
        // 添加新创建的 ChimeDevice 对象到列表中
        cacheChimes.add(chimeDevice);
        // 更新缓存中的 Chimes 列表
        cacheChimes(doorbellId, cacheChimes);
        return true;
    }

    /**
     * Drops every cached chime whose id matches, not just the first, then writes the list back
     * even if nothing matched.
     */
    private void removeCacheChime(String doorbellId, String chimeId) {
        Log.d(TAG, "removeCacheChime: "+doorbellId+" /"+chimeId);
        // 获取缓存的 Chimes 列表
        ArrayList<ChimeDevice> cacheChimes = getCacheChimes(doorbellId);
        Log.d(TAG, "removeCacheChime: before size "+cacheChimes.size());
        // 遍历列表，删除具有指定 chimeId 的 ChimeDevice 对象
        Iterator<ChimeDevice> iterator = cacheChimes.iterator();
        while (iterator.hasNext()) {
            ChimeDevice next = iterator.next();
            if (next.getId().equals(chimeId)) {
                Log.d(TAG, "removeCacheChime: find! "+chimeId);
                iterator.remove();
            }
        }
        Log.d(TAG, "removeCacheChime: after size "+cacheChimes.size());

        // 更新缓存中的 Chimes 列表
        cacheChimes(doorbellId, cacheChimes);
    }


    /**
     * Renames only the first chime with a matching id. It writes the list back even if none
     * matched, which still refreshes chime_count.
     */
    private void changeChimeName(String doorbellId, String chimeId, String newName) {
        // 获取缓存的 Chimes 列表
        ArrayList<ChimeDevice> cacheChimes = getCacheChimes(doorbellId);
        // 查找需要更新名称的 ChimeDevice 对象
        for (ChimeDevice chime : cacheChimes) {
            if (chime.getId().equals(chimeId)) {
                // 更新 ChimeDevice 对象的 name 属性
                chime.getInfo().put("name", newName);
                break; // 找到需要更新的 chimeId 后退出循环
            }
        }
        // 更新缓存中的 Chimes 列表
        cacheChimes(doorbellId, cacheChimes);
    }

    /**
     * Each call returns new objects read from storage, so changes to them persist only if passed
     * to cacheChimes.
     */
    private ArrayList<ChimeDevice> queryCacheChime(String doorbellId) {
        // 获取缓存的 Chimes 列表
        return getCacheChimes(doorbellId);
    }

    /**
     * Replaces the whole stored list under chimes_ plus the doorbell id. The count is then read
     * back under getId(), so it reflects this list only when doorbellId equals this device's id.
     */
    private void cacheChimes(String doorbellId, ArrayList<ChimeDevice> chimes) {
        // 将 ArrayList<ChimeDevice> 转换为 JSON 字符串并进行缓存
        KV.putString("chimes_" + doorbellId, new Gson().toJson(chimes));
        updateChimeCount();
    }

    /**
     * An unset key yields [] and so an empty list rather than null.
     */
    private ArrayList<ChimeDevice> getCacheChimes(String doorbellId) {
        // 从缓存中获取 JSON 字符串
        String json = KV.getString("chimes_" + doorbellId,"[]");
        // 将 JSON 字符串转换为 ArrayList<ChimeDevice> 对象
        Type type = new TypeToken<ArrayList<ChimeDevice>>(){}.getType();
        return new Gson().fromJson(json, type);
    }

    //更新给门铃服务的chime worker 数量
    private void updateChimeCount() {
        ArrayList<ChimeDevice> cacheChimes = getCacheChimes(getId());
        getInfo().put("chime_count",cacheChimes.size());
    }
}
