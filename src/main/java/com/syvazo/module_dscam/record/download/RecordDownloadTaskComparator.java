/*
 * Orders download tasks by larger type first, so video comes before photo, then by larger
 * priority. Tasks with equal type and priority compare as 0.
 */
package com.syvazo.module_dscam.record.download;

import java.util.Comparator;

/**
 * Description: 任务优先级排序：
 * 一级排序， type： 从大到小（视频优先）
 * 二级排序， priority： 从大到小
 */
public class RecordDownloadTaskComparator implements Comparator<RecordDownloadTask> {
    @Override
    public int compare(RecordDownloadTask o1, RecordDownloadTask o2) {
        int originPriority = o2.getType() - o1.getType();
        int subPriority = o2.getPriority() - o1.getPriority();
        int priority = 0;
        if (originPriority != 0) {
            //大的优先
            priority = originPriority > 0 ? 2 : -1;
        } else if (subPriority != 0) {
            priority = subPriority > 0 ? 1 : -2;
        }
        return priority;
    }
}
