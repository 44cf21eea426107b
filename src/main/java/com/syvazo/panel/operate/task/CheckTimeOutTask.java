/*
 * Immutable pair of command name and message id that DeviceCmdTimeoutChecker stores by id and
 * hands to its callbacks once that id's deadline passes unremoved.
 */
package com.syvazo.panel.operate.task;

public class CheckTimeOutTask {

    private final String cmd;
    private final String messageId;

    public CheckTimeOutTask(String cmd, String messageId) {
        this.cmd = cmd;
        this.messageId = messageId;
    }

    public String getCmd() {
        return cmd;
    }

    public String getMessageId() {
        return messageId;
    }

    @Override
    public String toString() {
        return "TimeOutTask{" +
                "cmd='" + cmd + '\'' +
                ", messageId='" + messageId + '\'' +
                '}';
    }
}
