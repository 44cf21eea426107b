/*
 * Sorts event maps newest first by their "time" entry; a map without one reads as 0.
 */
package com.syvazo.model.home;

import com.syvazo.dincore.common.DeviceHelper;

import java.util.Comparator;
import java.util.Map;

/**
 * Description: 事件列表排序，按最新时间排序
 */

public class EventListComparator2 implements Comparator<Map<String, Object>> {


    @Override
    public int compare(Map<String, Object> eventlistBean, Map<String, Object> eventlistBeanNew) {

        long timeEventBean = DeviceHelper.getLong(eventlistBean, "time", 0L);
        long timeEventBeanNew = DeviceHelper.getLong(eventlistBeanNew, "time", 0L);

        // The arguments are swapped to give descending order: times 200 and 100 return a negative
        // value, so 200 comes first.
        return Long.compare(timeEventBeanNew, timeEventBean);
    }
}
