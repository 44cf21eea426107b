/*
 * Caches one camera's timeline events in memory as a two-level map: the outer key is the start
 * second of the three-hour local-time group from TimePartUtil.getTimePartKey, the inner key is
 * each event's start second, matching TimePartInfo.getEventKey. Writers either file a batch under
 * a group key the caller gives or file single events under the group derived from each event's own
 * key. Readers copy matching entries into maps or lists the caller supplies rather than handing
 * out inner maps. Whether a group counts as loaded depends only on whether its outer entry exists,
 * not on what it holds.
 */
package com.syvazo.ui.timeruler;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 每个IPC的TimePart信息缓存
 */
public class IpcTimePartInfo {

    private final String deviceId;

    private final String deviceName;

    /**
    * 保存每个IPC的所有时间段数据
    */
    private final Map<Long, Map<Long, TimePartInfo>> timePartMap;

    public IpcTimePartInfo(String deviceId, String deviceName) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        // The outer map goes from group key to a map of event start second to event; an outer
        // entry may hold an empty map and still marks its group as loaded.
        this.timePartMap = new HashMap<>();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * 获取某个时间段组的数据
     *
     * @param rangeStartTimestampSec 获取某个时间段（每3小时）的数据
     * @param result                 结果容器，数据会添加到其中
     */
    public void getTimePartsForRange(final Long rangeStartTimestampSec, final Map<Long, TimePartInfo> result) {
        if (rangeStartTimestampSec == null || result == null) {
            return;
        }
        Map<Long, TimePartInfo> cache = timePartMap.get(rangeStartTimestampSec);
        // Entries already in result with the same event key are overwritten by the cached ones.
        if (cache != null && cache.size() > 0) {
            result.putAll(cache);
        }
    }

    /**
     * 获取某些时间段组的数据
     *
     * @param rangeStartTimestampSecs 获取某些时间段（每3小时）的数据
     * @param result                  结果容器，数据会添加到其中
     */
    public void getTimePartsForRanges(final List<Long> rangeStartTimestampSecs, final Map<Long, TimePartInfo> result) {
        if (rangeStartTimestampSecs == null || rangeStartTimestampSecs.size() == 0 || result == null) {
            return;
        }
        // Groups are merged in list order, so a null element is skipped by getTimePartsForRange
        // and a later group wins on a shared event key.
        for (Long startTimestampSec : rangeStartTimestampSecs) {
            getTimePartsForRange(startTimestampSec, result);
        }
    }

    /**
     * 检查某个时间段组时间段数据是否在缓存中
     *
     * @param rangeStartTimestampSec 获取某个时间段（每3小时）
     * @return true 数据已添加
     */
    public boolean isTimePartLoadedForRange(final Long rangeStartTimestampSec) {
        if (rangeStartTimestampSec == null) {
            return false;
        }
        // Presence of the key is enough: a group stored with an empty map, or emptied by
        // deleteTimePart, still reports true, so a group with no events is not reported as
        // unloaded.
        return timePartMap.containsKey(rangeStartTimestampSec);
    }

    /**
     * 添加某个时间段组时间段数据到缓存
     *
     * @param rangeStartTimestampSec 获取某个时间段（每3小时）
     * @param timeParts              时间段数据
     */
    public void addTimePartsForRange(final Long rangeStartTimestampSec, final Map<Long, TimePartInfo> timeParts) {
        if (rangeStartTimestampSec == null || timeParts == null) {
            return;
        }
        // The keys in timeParts are filed under rangeStartTimestampSec as given, without deriving
        // each one's group; an empty timeParts still creates the outer entry and so marks the
        // range loaded.
        Map<Long, TimePartInfo> cache = timePartMap.get(rangeStartTimestampSec);
        if (cache == null) {
            cache = new HashMap<>();
            timePartMap.put(rangeStartTimestampSec, cache);
        }
        cache.putAll(timeParts);
    }


    public void addTimeParts(final Map<Long, TimePartInfo> timeParts) {
        if (timeParts == null || timeParts.size() == 0) {
            return;
        }
        for (Map.Entry<Long, TimePartInfo> longTimePartEntry : timeParts.entrySet()) {
            Long eventKey = longTimePartEntry.getKey();
            // Unlike addTimePartsForRange, the group comes from each event key, e.g. an event
            // starting at local 14:25 is filed under the 12:00 group.
            Long groupKey = TimePartUtil.getTimePartKey(eventKey);
            Map<Long, TimePartInfo> container = timePartMap.get(groupKey);
            if (container == null) {
                container = new HashMap<>();
                timePartMap.put(groupKey, container);
            }
            container.put(eventKey, longTimePartEntry.getValue());
        }
    }


    public void addTimePart(final Long key, final TimePartInfo timePartInfo) {
        if (key == null || timePartInfo == null) {
            return;
        }
        Long groupKey = TimePartUtil.getTimePartKey(key);
        Map<Long, TimePartInfo> container = timePartMap.get(groupKey);
        if (container == null) {
            container = new HashMap<>();
            timePartMap.put(groupKey, container);
        }
        container.put(key, timePartInfo);
    }

    public TimePartInfo getTimePartForKey(final Long eventTimestampSec) {
        if (eventTimestampSec == null) {
            return null;
        }
        // Lookup is by exact start second: the group is derived from it, then the inner map is
        // queried, so any other second inside the event returns null; getTimePartContainTime
        // covers that case.
        Long rangeStartKey = TimePartUtil.getTimePartKey(eventTimestampSec);
        Map<Long, TimePartInfo> cache = timePartMap.get(rangeStartKey);
        if (cache != null) {
            return cache.get(eventTimestampSec);
        }
        return null;
    }

    public TimePartInfo deleteTimePart(final Long eventTimestampSec, final String eventId) {
        if (TextUtils.isEmpty(eventId) || eventTimestampSec == null || eventTimestampSec <= 0) {
            return null;
        }
        Long rangeStartKey = TimePartUtil.getTimePartKey(eventTimestampSec);
        Map<Long, TimePartInfo> cache = timePartMap.get(rangeStartKey);
        if (cache != null) {
            TimePartInfo info = cache.get(eventTimestampSec);
            // Removal needs both the start second and a matching event id, so a different event
            // now stored at that second is left in place; the outer entry stays even if it becomes
            // empty.
            if (info != null && eventId.equals(info.getEventId())) {
                cache.remove(eventTimestampSec);
                return info;
            }
        }
        return null;
    }

    /**
     * 查找某个时间点所在的事件，从缓存中，返回为空表示无事件
     *
     * @param timeSec 时间点（秒）
     * @return 事件对象
     */
    public TimePartInfo getTimePartContainTime(final long timeSec) {
        if (timeSec <= 0) {
            return null;
        }
        // Only the group whose window contains timeSec is scanned, so an event filed under a
        // different group is not found here even if its span covers timeSec.
        Long rangeStartKey = TimePartUtil.getTimePartKey(timeSec);
        Map<Long, TimePartInfo> cache = timePartMap.get(rangeStartKey);
        if (cache == null || cache.size() <= 0) {
            return null;
        }
        List<TimePartInfo> list = new ArrayList<>(cache.values());
        TimePartInfo timePartInfo;
        for (int i = 0; i < list.size(); i++) {
            timePartInfo = list.get(i);
            // Both ends are inclusive; if several events cover timeSec, the first in HashMap
            // iteration order is returned, and that order is unspecified.
            if (timePartInfo.getStartTime() <= timeSec && timeSec <= timePartInfo.getEndTime()) {
                return timePartInfo;
            }
        }
        return null;
    }

    public void getAllTimePart(final Map<Long, TimePartInfo> result) {
        if (result == null || timePartMap.size() == 0) {
            return;
        }

        for (Map.Entry<Long, Map<Long, TimePartInfo>> entry : timePartMap
                .entrySet()) {
            Map<Long, TimePartInfo> temp = entry.getValue();
            if (temp != null && temp.size() > 0) {
                // Events from every group are merged into one map; a key present in two groups
                // keeps whichever group is iterated last.
                result.putAll(temp);
            }
        }
    }

    public void getTimePartForGroupKeys(final List<Long> groupKeys, final Map<Long, TimePartInfo> result) {
        if (result == null || timePartMap.size() == 0 || groupKeys == null || groupKeys.size() == 0) {
            return;
        }
        for (Long key : groupKeys) {
            Map<Long, TimePartInfo> temp = timePartMap.get(key);
            if (temp != null && temp.size() > 0) {
                result.putAll(temp);
            }
        }
    }

    public void getAllTimePartList(final List<TimePartInfo> result) {
        if (result == null || timePartMap.size() == 0) {
            return;
        }

        for (Map.Entry<Long, Map<Long, TimePartInfo>> entry : timePartMap
                .entrySet()) {
            Map<Long, TimePartInfo> temp = entry.getValue();
            if (temp != null && temp.size() > 0) {
                // Result order follows HashMap iteration over groups and events, so the list is
                // not sorted by time.
                result.addAll(temp.values());
            }
        }
    }
}
