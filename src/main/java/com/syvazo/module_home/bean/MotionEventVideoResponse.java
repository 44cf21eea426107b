/*
 * Decoded reply whose Result holds a list of clips, each with an address, a start time and a
 * length.
 */
package com.syvazo.module_home.bean;

import com.syvazo.dincore.http.BaseHttpEntry;

import java.util.List;

public class MotionEventVideoResponse extends BaseHttpEntry {

    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {
        private List<VideosBean> videos;

        public List<VideosBean> getVideos() {
            return videos;
        }
    }

    /**
     * One clip: its address, start time in seconds and length in milliseconds.
     */
    public static class VideosBean {
        private String url;

        private long start_time;

        /**
         * Because the start is in seconds and the length in milliseconds, a clip's end in seconds
         * is start_time + len / 1000; for example, start 100 with len 15000 ends at 115.
         */
        private long len;

        public String getUrl() {
            return url;
        }

        public long getStart_time() {
            return start_time;
        }

        public long getLen() {
            return len;
        }
    }
}
