/*
 * Orders motion camera entries newest first by time, comparing instead of subtracting so large
 * time values cannot overflow the result.
 */
package com.syvazo.dscam.timeline;

import com.syvazo.module_home.bean.LastMotionIpcListResponse;

import java.util.Comparator;

public class MotionIpcBeanComparator implements Comparator<LastMotionIpcListResponse.IpcsBean> {

    @Override
    public int compare(LastMotionIpcListResponse.IpcsBean o1, LastMotionIpcListResponse.IpcsBean o2) {
        return o2.getTime() > o1.getTime() ? 1 : (o2.getTime() < o1.getTime() ? -1 : 0);
    }
}
