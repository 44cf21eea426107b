/*
 * Builds one outgoing message from a Builder's settings and turns it into frame data.
 * getMsctContext makes the header from msgType and the channel's ordinal and turns each option
 * value into an OptionHeader through Utils.objectToSignByte. It then encodes the UTF-8 payload
 * with the IConvert and wraps everything in an MsctContext. getData serializes that single
 * context, while getMsctContextData passes header, options and payload to Parser.Encode and
 * returns the array of contexts it yields. The callback, ack and result flags, timeouts, selector
 * mode and conv are carried for the sender and do not affect framing here.
 */
package com.syvazo.dssupport.msctlib.msct;

import com.syvazo.dssupport.msctlib.queue.IRequestCallBack;
import com.syvazo.dssupport.msctlib.selector.SelectorMode;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class MsctDataFactory {
    /**
     * A MessageType code; only its low four bits survive MsctContext.Bytes.
     */
    protected final int msgType;
    /**
     * Its ordinal becomes the header channel id.
     */
    protected final MsctContext.ChannelType channelID;
    /**
     * Maps option id to raw value; values become bytes only when a context is built.
     */
    protected final Map<Integer, Object> optionHeaderMap;
    protected String payload;
    protected IRequestCallBack callBack;
    protected IConvert convert;
    protected boolean isNeedResult;
    /**
     * Stays -1 unless Builder.setConv set it.
     */
    private int conv = -1;
    protected SelectorMode selectorMode = SelectorMode.AUTO;
    protected boolean isAck = false;
    protected long resultTimeout = -1;
    protected long ackTimeout = -1;

    protected MsctDataFactory(Builder builder) {
        this.channelID = builder.channelID;
        this.msgType = builder.msgType;
        // The builder's map is copied. Options added to the Builder after build() do not
        // appear here.
        this.optionHeaderMap = new HashMap<>(builder.optionHeaderMap);
        this.payload = builder.payload;
        this.selectorMode = builder.type;
        this.callBack = builder.callBack;
        this.isAck = builder.isAck;
        this.convert = builder.convert;
        this.isNeedResult = builder.isNeedResult;
        this.conv = builder.conv;
        this.resultTimeout = builder.resultTimeout;
    }

    /**
     * Returns null when the context cannot be built or Bytes throws, for example when the option
     * section exceeds 256 ints; the exception is only printed.
     */
    public byte[] getData() {
        try {
            MsctContext msctContext = getMsctContext();
            if (msctContext != null) {
                return Utils.intArrayToByteArray(msctContext.Bytes());
            }
        } catch (MsctExction msctExction) {
            msctExction.printStackTrace();
        }
        return null;
    }

    public SelectorMode getSelectorMode() {
        return selectorMode;
    }

    /**
     * Works like getData but on a ready context; a null context throws NullPointerException
     * instead of returning null.
     */
    public static byte[] getData(MsctContext msctContext) {
        try {
            return Utils.intArrayToByteArray(msctContext.Bytes());
        } catch (MsctExction msctExction) {
            msctExction.printStackTrace();
        }
        return null;
    }

    protected MsctContext getMsctContext() {
        MsctContext.Header header = MsctContext.NewHeader(msgType, channelID.ordinal());
        ArrayList<OptionHeader> optionHeaderList = new ArrayList<>();
        if (optionHeaderMap != null || optionHeaderMap.size() > 0) {
            Iterator<Map.Entry<Integer, Object>> iterator = optionHeaderMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, Object> entry = iterator.next();
                int key = entry.getKey();
                Object object = entry.getValue();
                // Each value is converted by Utils.objectToSignByte. The HashMap's iteration
                // order, not the order of addOptionHeader calls, fixes the list order.
                OptionHeader optionHeader = OptionHeader.NewOptionHeader(key, Utils.objectToSignByte(object));
                optionHeaderList.add(optionHeader);
            }
        }
        // payload and convert must be set. A null payload throws here. getBytes uses UTF-8.
        int[] payloads = Utils.byteArrayToIntArray(convert.encode(payload.getBytes(StandardCharsets.UTF_8)));
        try {
            // The context is created with no options, and each option is then added, which keys it
            // by its HeaderID.
            MsctContext msctContext = MsctContext.NewCtx(header, payloads);
            for (OptionHeader optionHeader : optionHeaderList) {
                msctContext.AddOptions(optionHeader);
            }
            return msctContext;
        } catch (MsctExction msctExction) {
            msctExction.printStackTrace();
        }
        return null;
    }

    public int getConv() {
        return conv;
    }

    /**
     * Copies the context's options into an array in key-set order and hands them to Parser.Encode.
     * Any exception, including one from a null payload or a null convert, ends in a null result.
     */
    public MsctContext[] getMsctContextData() {
        try {
            MsctContext msctContext = getMsctContext();
            if (msctContext != null) {
                OptionHeader[] optionHeaders = new OptionHeader[msctContext.optionHeaders == null ? 0 : msctContext.optionHeaders.size()];
                Set<Integer> integers = msctContext.optionHeaders.keySet();
                Iterator<Integer> iterator = integers.iterator();
                int i = 0;
                while (iterator.hasNext()) {
                    optionHeaders[i++] = msctContext.optionHeaders.get(iterator.next());
                }
                return Parser.NewParser().Encode(msctContext.header, optionHeaders, msctContext.payload);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Map<Integer, Object> getOptionHeaderMap() {
        return optionHeaderMap;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public IRequestCallBack getCallBack() {
        return callBack;
    }

    public boolean isAck() {
        return isAck;
    }

    public boolean isNeedResult() {
        return isNeedResult;
    }

    public long getResultTimeout() {
        return resultTimeout;
    }

    public void setResultTimeout(long resultTimeout) {
        this.resultTimeout = resultTimeout;
    }


    /**
     * Casts the stored value to String, so a non-String stored under OPTION_MSGID throws
     * ClassCastException; an absent id gives an empty string.
     */
    public String getMessageID() {
        if (optionHeaderMap != null && optionHeaderMap.containsKey(Exoption.OPTION_MSGID)) {
            return (String) optionHeaderMap.get(Exoption.OPTION_MSGID);
        } else {
            return "";
        }
    }

    @Override
    public String toString() {
        return "MsctDataFactory{" +
                "msgType=" + msgType +
                ", channelID=" + channelID +
                ", optionHeaderMap=" + optionHeaderMap +
                ", payload='" + payload + '\'' +
                ", selectorMode=" + selectorMode +
                ", callBack=" + callBack +
                ", isAck=" + isAck +
                ", convert=" + convert +
                ", isNeedResult=" + isNeedResult +
                '}';
    }

    /**
     * Collects settings. msgType, channel and convert come from the constructor; the other
     * settings default to the AUTO selector, isNeedResult true, isAck false, and -1 for the
     * timeouts and conv.
     */
    public static class Builder {
        private final int msgType;
        private final MsctContext.ChannelType channelID;
        private Map<Integer, Object> optionHeaderMap = new HashMap<>();
        private String payload;
        private IConvert convert;
        private IRequestCallBack callBack;
        private boolean isAck = false;
        private SelectorMode type = SelectorMode.AUTO;
        private boolean isNeedResult = true;
        private long resultTimeout = -1;
        private long ackTimeout = -1;
        private int conv = -1;

        public Builder(int msgType, MsctContext.ChannelType channelID, IConvert convert) {
            this.msgType = msgType;
            this.channelID = channelID;
            this.convert = convert;
        }

        /**
         * A repeated option id replaces its earlier value.
         */
        public Builder addOptionHeader(int option, Object optionValue) {
            this.optionHeaderMap.put(option, optionValue);
            return this;
        }

        public Builder addPayload(String payload) {
            this.payload = payload;
            return this;
        }

        /**
         * The map becomes a JSONObject and then its string form, so the key order in the payload
         * is whatever JSONObject produces.
         */
        public Builder addPayload(Map<String, Object> payload) {
            JSONObject jsonObject = new JSONObject(payload);
            return addPayload(jsonObject);
        }

        public Builder addPayload(JSONObject payload) {
            return addPayload(payload.toString());
        }


        public Builder setSelectorType(SelectorMode type) {
            this.type = type;
            return this;
        }

        public Builder setConvert(IConvert convert) {
            this.convert = convert;
            return this;
        }

        public Builder setCallBack(IRequestCallBack callBack) {
            this.callBack = callBack;
            return this;
        }
        public Builder setAck(boolean isAck) {
            this.isAck = isAck;
            return this;
        }
        public Builder setResultTimeout(long resultTimeout) {
            this.resultTimeout = resultTimeout;
            return this;
        }

        public Builder setIsNeedResult(boolean isNeedResult) {
            this.isNeedResult = isNeedResult;
            return this;
        }

        public Builder setConv(int conv) {
            this.conv = conv;
            return this;
        }

        public int getConv() {
            return conv;
        }

        /**
         * Each call makes a new factory with its own copy of the option map, so one Builder can
         * produce several messages.
         */
        public MsctDataFactory build() {
            return new MsctDataFactory(this);
        }

    }
}
