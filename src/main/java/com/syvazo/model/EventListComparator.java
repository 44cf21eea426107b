/*
 * Orders items by time, newest first.
 */
package com.syvazo.model;

import com.syvazo.module_home.bean.EventListBean;

import java.util.Comparator;

public class EventListComparator implements Comparator<EventListBean> {
    @Override
    public int compare(EventListBean eventlistBean, EventListBean t1) {
        // A larger time returns -1 and so sorts earlier: times 5 and 3 compare as -1, which puts 5
        // first.
        if(eventlistBean.getTime() > t1.getTime()){
            return -1;
        } else if(eventlistBean.getTime() == t1.getTime()){
            return 0;
        }
        return 1;
    }
}
