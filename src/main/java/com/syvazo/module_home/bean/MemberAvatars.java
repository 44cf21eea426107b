package com.syvazo.module_home.bean;

import java.util.List;

/**
 * Result of count-contact: how many members and contacts a home has, and the first avatars.
 */
public class MemberAvatars {

    private int total;

    private List<AvatarsBean> avatars;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<AvatarsBean> getAvatars() {
        return avatars;
    }

    public static class AvatarsBean {
        /**
         * A path relative to the avatar host; empty when the member has none.
         */
        private String avatar;

        private String name;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }
    }
}
