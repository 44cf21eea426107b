/*
 * Carries a raw ArrayList of message ids. The constructor stores the caller's list itself, so
 * later changes to that list show through getMessageIdList.
 */
package com.syvazo.panel.operate.bean.event;

import java.util.ArrayList;

public class EventListTimeOutCheck {

    ArrayList messageIdList;

    public EventListTimeOutCheck(ArrayList messageIdList) {
        this.messageIdList = messageIdList;
    }

    public ArrayList getMessageIdList() {
        return messageIdList;
    }

    public void setMessageIdList(ArrayList messageIdList) {
        this.messageIdList = messageIdList;
    }
}
