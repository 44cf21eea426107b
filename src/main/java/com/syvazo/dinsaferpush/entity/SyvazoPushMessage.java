/*
 * Carries one notification message received from a push channel: id, title, description, alias,
 * channel and extra values. setExtra copies into a map the object owns. toBundle puts every field
 * into a Bundle under the fixed keys declared at the top, so a receiver reading that Bundle must
 * use the same key strings.
 */
package com.syvazo.dinsaferpush.entity;

import android.os.Bundle;

import com.syvazo.dinsaferpush.PushChannel;
import com.syvazo.dinsaferpush.core.DLog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Params of notification msg
 */
public class SyvazoPushMessage implements Serializable {
    /**
     * These are the Bundle keys used by toBundle. Changing one breaks any reader that looks the
     * value up by the old string.
     */
    private static final String KEY_MESSAGE_ID = "message_id";
    private static final String KEY_PUSH_CHANNEL = "push_channel";
    private static final String KEY_TITLE = "title";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_EXTRA = "extra";

    private String messageId; //message id，use to decide message unique.
    private String title;
    private PushChannel pushChannel; // current push channel
    private String description;
    private String alias;
    /**
     * Assigned only here and filled by setExtra, so it stays a HashMap. toBundle relies on that
     * for its cast to Serializable.
     */
    private Map<String, Object> extra = new HashMap<>();


    public String getAlias() {
        return alias;
    }

    public String getDescription() {
        return description;
    }

    public Map<String, Object> getExtra() {
        return extra;
    }

    public String getMessageId() {
        return messageId;
    }

    public PushChannel getPushChannel() {
        return pushChannel;
    }

    public String getTitle() {
        return title;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Copy values to extra
     */
    public void setExtra(Map<String, Object> extra) {
        // A null argument is logged and ignored, keeping the current entries. Otherwise the map is
        // cleared first, so keys from an earlier call do not survive.
        if (this.extra == null || extra == null) {
            DLog.e("SyvazoPush", getClass().getSimpleName() + " --> setExtra(Map): this.extra==null");
        } else {
            this.extra.clear();
            this.extra.putAll(extra);
        }
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setPushChannel(PushChannel pushChannel) {
        this.pushChannel = pushChannel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Convert to bundle
     *
     * @return bundle of message
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MESSAGE_ID, getMessageId());
        // The channel and the extra map go in as Serializable values, so a reader must call
        // getSerializable and cast back to the right type.
        bundle.putSerializable(KEY_PUSH_CHANNEL, getPushChannel());
        bundle.putString(KEY_TITLE, getTitle());
        bundle.putString(KEY_DESCRIPTION, getDescription());
        bundle.putString(KEY_ALIAS, getAlias());
        // The cast succeeds because extra is always a HashMap. The values inside must themselves
        // be Serializable, or writing the Bundle into a Parcel fails.
        bundle.putSerializable(KEY_EXTRA, (Serializable) getExtra());
        return bundle;
    }

    @Override
    public String toString() {
        return "SyvazoPushMessage {" +
                "messageId='" + messageId + '\'' +
                ", pushChannel=" + pushChannel +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", alias='" + alias + '\'' +
                ", extra=" + extra.toString() +
                '}';
    }
}
