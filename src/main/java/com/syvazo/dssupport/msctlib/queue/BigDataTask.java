/*
 * Sends a MsctDataFactory whose data may be split into several MsctContext packets. The
 * constructor classifies the factory. A single context is sent through MsctTask.doJob with resend
 * enabled. Several contexts put the task in split mode with the base resend turned off. In split
 * mode doJob sends every packet, and resend can send all of them again or only the listed indexes.
 */
package com.syvazo.dssupport.msctlib.queue;

import com.syvazo.dssupport.msctlib.msct.MsctContext;
import com.syvazo.dssupport.msctlib.msct.MsctDataFactory;
import com.syvazo.dssupport.msctlib.msct.Utils;
import com.syvazo.dssupport.msctlib.netty.IMsctSender;
import com.syvazo.dssupport.utils.FileLog;

/**********
 * 大数据包Task
 ******/
public class BigDataTask extends MsctTask {

    public BigDataTask(MsctDataFactory msctDataFactory) {
        this(msctDataFactory.getMessageID(), msctDataFactory.isNeedResult(), msctDataFactory);
    }

    public BigDataTask(String taskID, MsctDataFactory msctDataFactory) {
        this(taskID, msctDataFactory.isNeedResult(),msctDataFactory);
    }

    /**
     * Runs the split check before applying isNeedResult. The result timeout is copied only when
     * the factory value is above -1, otherwise the default -1 stays.
     */
    public BigDataTask(String taskID, boolean isNeedResult, MsctDataFactory msctDataFactory) {
        super(taskID, msctDataFactory);
        checkIsNeedSplitPackage();
        setNeedResult(isNeedResult);
        if (msctDataFactory.getResultTimeout() > -1) {
            setResultTimeout(msctDataFactory.getResultTimeout());
        }
    }


    @Override
    protected void doJob(IMsctSender connector) {
        sendPackage(true, null, connector);
    }

    private void sendPackage(boolean isAll, int[] index, IMsctSender connector) {
        MsctContext[] msctContexts = null;
        // Nothing is sent when the factory or its context array is null.
        if (msctDataFactory != null && (msctContexts = msctDataFactory.getMsctContextData()) != null) {
            if (!isSplitPackage()) {
                super.doJob(connector);
            } else {
                try {
                    // isAll takes precedence over index. When isAll is false and index is null,
                    // nothing is sent. For example, index {0,5} with three contexts sends packet
                    // 0, then index 5 throws and the exception is caught and printed.
                    if (isAll) {
                        for (int i = 0; i < msctContexts.length; i++) {
                            connector.send(Utils.intArrayToByteArray(msctContexts[i].Bytes()));
                        }
                    } else if (index != null) {
                        for (int i : index) {
                            FileLog.i(TAG,"send small package :"+i);
                            connector.send(Utils.intArrayToByteArray(msctContexts[i].Bytes()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void resend(boolean isAll, int[] indexs, IMsctSender connector) {
        sendPackage(isAll, indexs, connector);
    }


    /**
     * The return value is always false; the result is carried only by the flags it sets. An empty
     * context array takes the split branch, and a null array leaves the flags unchanged.
     */
    private boolean checkIsNeedSplitPackage() {
        MsctContext[] msctContexts = null;
        if (msctDataFactory != null && (msctContexts = msctDataFactory.getMsctContextData()) != null) {
            if (msctContexts.length == 1) {
                setSplitPackage(false);
                setNeedResend(true);
            } else {
                setSplitPackage(true);
                setNeedResend(false);
            }
        }
        return false;
    }

}
