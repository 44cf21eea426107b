/*
 * Holds the decoded outcome of one message: a message id, six status flags, the context it came
 * from, a conv value and the sender's address and port. Instances are normally made through the
 * nested builder, whose build() calls the eight-argument constructor and then sets address and
 * port separately, because the constructor does not take them. toString pulls the method option
 * out of the context for display. equals and hashCode compare only the id, the six flags and the
 * context, so responses that differ only in sender, port or conv are equal.
 */
package com.syvazo.dssupport.msctlib.msct;

public class MsctResponse implements IMsg {
    private String messageId;
    private boolean isFail;
    private boolean isTimeOut;
    private boolean isReStart;
    private boolean isStart;
    private boolean isAck;
    private boolean isResult;
    private MsctContext msctContext;
    /**
     * Set only through setConv; neither the constructor nor the builder touches it, so it stays 0
     * unless set afterwards.
     */
    private int conv;
    /**
     * Filled by the builder together with srcPort; ignored by equals, hashCode and toString.
     */
    private String srcIP;
    private int srcPort;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public boolean isFail() {
        return isFail;
    }

    public void setFail(boolean fail) {
        isFail = fail;
    }

    public boolean isTimeOut() {
        return isTimeOut;
    }

    public void setTimeOut(boolean timeOut) {
        isTimeOut = timeOut;
    }

    public boolean isReStart() {
        return isReStart;
    }

    public void setReStart(boolean reStart) {
        isReStart = reStart;
    }

    public boolean isStart() {
        return isStart;
    }

    public void setStart(boolean start) {
        isStart = start;
    }

    public boolean isAck() {
        return isAck;
    }

    public void setAck(boolean ack) {
        isAck = ack;
    }

    public boolean isResult() {
        return isResult;
    }

    public void setResult(boolean result) {
        isResult = result;
    }

    public MsctContext getMsctContext() {
        return msctContext;
    }

    public void setMsctContext(MsctContext msctContext) {
        this.msctContext = msctContext;
    }

    public int getConv() {
        return conv;
    }

    public void setConv(int conv) {
        this.conv = conv;
    }

    public String getSrcIP() {
        return srcIP;
    }

    public void setSrcIP(String srcIP) {
        this.srcIP = srcIP;
    }

    public int getSrcPort() {
        return srcPort;
    }

    public void setSrcPort(int srcPort) {
        this.srcPort = srcPort;
    }

    @Override
    public String toString() {
        // The method stays empty unless there is a context, it reports the method option, and the
        // returned array is non-null; each missing step just leaves the text empty instead of
        // failing.
        String method = "";
        if (msctContext != null) {
            if (msctContext.hasOptionHeader(Exoption.OPTION_METHOD)) {
                int[] header = msctContext.ShouldGetOptionHeader(Exoption.OPTION_METHOD);
                if (header != null) {
                    method = Utils.unSignByteToString(header);
                }
            }
        }
        return "MsctReponse{" +
                "messageId='" + messageId + '\'' +
                ", isFail=" + isFail +
                ", isTimeOut=" + isTimeOut +
                ", method=" + method +
                ", isReStart=" + isReStart +
                ", isStart=" + isStart +
                ", isAck=" + isAck +
                ", isResult=" + isResult +
                ", msctContext=" + msctContext +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        // Same-instance shortcut first; the getClass comparison means an instance of a subclass is
        // never equal to a plain MsctResponse.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MsctResponse that = (MsctResponse) o;

        if (isFail != that.isFail) return false;
        if (isTimeOut != that.isTimeOut) return false;
        if (isReStart != that.isReStart) return false;
        if (isStart != that.isStart) return false;
        if (isAck != that.isAck) return false;
        if (isResult != that.isResult) return false;
        // A null messageId equals only another null messageId; otherwise String.equals decides.
        if (messageId != null ? !messageId.equals(that.messageId) : that.messageId != null)
            return false;
        return msctContext != null ? msctContext.equals(that.msctContext) : that.msctContext == null;

    }

    @Override
    public int hashCode() {
        // Folds the same fields as equals with the usual multiply-by-31 scheme, keeping equal
        // objects on equal hashes. Example: null id, only isAck true, null context gives 0 through
        // isStart, then 1 after isAck, 31 after isResult and 961 after the context.
        int result = messageId != null ? messageId.hashCode() : 0;
        result = 31 * result + (isFail ? 1 : 0);
        result = 31 * result + (isTimeOut ? 1 : 0);
        result = 31 * result + (isReStart ? 1 : 0);
        result = 31 * result + (isStart ? 1 : 0);
        result = 31 * result + (isAck ? 1 : 0);
        result = 31 * result + (isResult ? 1 : 0);
        result = 31 * result + (msctContext != null ? msctContext.hashCode() : 0);
        return result;
    }

    /**
     * srcIP, srcPort and conv are not parameters here, so they stay null or 0 unless set
     * afterwards.
     */
    public MsctResponse(String messageId, boolean isFail, boolean isTimeOut, boolean isReStart, boolean isStart, boolean isAck, boolean isResult, MsctContext msctContext) {
        this.messageId = messageId;
        this.isFail = isFail;
        this.isTimeOut = isTimeOut;
        this.isReStart = isReStart;
        this.isStart = isStart;
        this.isAck = isAck;
        this.isResult = isResult;
        this.msctContext = msctContext;
    }

    public static MsctReponseBuilder builder() {
        return new MsctReponseBuilder();
    }

    /**
     * Every flag starts false and messageId and msctContext start null, so unset builder calls
     * yield a response with those defaults and a srcPort of 0.
     */
    public static class MsctReponseBuilder {
        private String messageId;
        private boolean isFail = false;
        private boolean isTimeOut = false;
        private boolean isReStart = false;
        private boolean isStart = false;
        private boolean isAck = false;
        private boolean isResult = false;
        private MsctContext msctContext;
        private String srcIP;
        private int srcPort;

        /**
         * Package-private, so code outside this package obtains a builder only through
         * MsctResponse.builder().
         */
        MsctReponseBuilder() {
        }

        public MsctReponseBuilder messageId(String messageId) {
            this.messageId = messageId;
            return this;
        }


        public MsctReponseBuilder srcIP(String ip) {
            this.srcIP = ip;
            return this;
        }

        public MsctReponseBuilder srcPort(int port) {
            this.srcPort = port;
            return this;
        }

        public MsctReponseBuilder isFail(boolean isFail) {
            this.isFail = isFail;
            return this;
        }

        public MsctReponseBuilder isTimeOut(boolean isTimeOut) {
            this.isTimeOut = isTimeOut;
            return this;
        }

        public MsctReponseBuilder isReStart(boolean isReStart) {
            this.isReStart = isReStart;
            return this;
        }

        public MsctReponseBuilder isStart(boolean isStart) {
            this.isStart = isStart;
            return this;
        }

        public MsctReponseBuilder isAck(boolean isAck) {
            this.isAck = isAck;
            return this;
        }

        public MsctReponseBuilder isResult(boolean isResult) {
            this.isResult = isResult;
            return this;
        }

        public MsctReponseBuilder msctContext(MsctContext msctContext) {
            this.msctContext = msctContext;
            return this;
        }

        public MsctResponse build() {
            // Each call creates a fresh response from the current builder state, so one builder
            // can produce several independent responses.
            MsctResponse msctReponse = new MsctResponse(messageId, isFail, isTimeOut, isReStart, isStart, isAck, isResult, msctContext);
            msctReponse.setSrcIP(srcIP);
            msctReponse.setSrcPort(srcPort);
            return msctReponse;
        }

        @Override
        public String toString() {
            // Lists the same fields as the built object's toString minus the method, and omits
            // srcIP and srcPort.
            return "MsctReponseBuilder{" +
                    "messageId='" + messageId + '\'' +
                    ", isFail=" + isFail +
                    ", isTimeOut=" + isTimeOut +
                    ", isReStart=" + isReStart +
                    ", isStart=" + isStart +
                    ", isAck=" + isAck +
                    ", isResult=" + isResult +
                    ", msctContext=" + msctContext +
                    '}';
        }
    }
}
