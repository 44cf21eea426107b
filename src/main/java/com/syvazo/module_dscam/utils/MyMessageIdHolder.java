/*
 * Keeps the most recent generated message id for each command, so that a reply can be matched to
 * the request that created it. createMessageId replaces any earlier id for the same command.
 * isMyMessageId compares against the stored id until it is removed or all ids are cleared.
 */
package com.syvazo.module_dscam.utils;

import com.syvazo.dincore.utils.RandomStringUtils;

import java.util.HashMap;
import java.util.Map;

public class MyMessageIdHolder {

    private final Map<String, String> mMessageIdMap = new HashMap<>();

    public String createMessageId(String cmd) {
        String messageId = RandomStringUtils.getMessageId();
        mMessageIdMap.put(cmd, messageId);
        return messageId;
    }

    public String removeMessageIdByCmd(String cmd) {
        return mMessageIdMap.remove(cmd);
    }

    /**
     * 是否是我自己可以处理的数据
     *
     * @param curMessageId 当前消息id
     * @return 0：没有记录该命令的消息id；1：消息id与该命令记录的一致；-1：消息id与该命令记录的不一致
     */
    public int isMyMessageId(String cmd, String curMessageId) {
        // containsKey is checked first, so a command with no record gives 0, while a recorded but
        // different id gives -1.
        if (!mMessageIdMap.containsKey(cmd)) {
            return 0;
        }

        final String myMsgId = mMessageIdMap.get(cmd);
        if (myMsgId != null && myMsgId.equals(curMessageId)) {
            return 1;
        }
        return -1;
    }

    public void cleanAllMessageId() {
        mMessageIdMap.clear();
    }
}
