/*
 * Manages message exchange with one remote endpoint. It holds that endpoint's ids and secrets,
 * queues outgoing requests and decrypts incoming responses before routing them.
 * send(MsctDataFactory) wraps a request in an MsctTask and adds it to a DeviceWorkQueue built
 * around this sender; raw bytes leave through the injected ISender, to a fixed address when ip and
 * port are set. Incoming responses enter through dispatchMsg. Liveness methods ("alive", "wake",
 * "ping") set isConnect and settle acks directly. All other responses go to dispathAckOrResult,
 * which matches them to queued tasks and then notifies every registered ISenderCallBack. Set the
 * secrets before sending or receiving, because connect() and decoding read them at call time.
 */
package com.syvazo.dssupport.msctlib.netty;

import android.text.TextUtils;

import com.syvazo.dssupport.msctlib.RandomStringUtils;
import com.syvazo.dssupport.msctlib.convert.MsctConvert;
import com.syvazo.dssupport.msctlib.msct.Exoption;
import com.syvazo.dssupport.msctlib.msct.IConvert;
import com.syvazo.dssupport.msctlib.msct.IMsg;
import com.syvazo.dssupport.msctlib.msct.MessageType;
import com.syvazo.dssupport.msctlib.msct.MsctContext;
import com.syvazo.dssupport.msctlib.msct.MsctDataFactory;
import com.syvazo.dssupport.msctlib.msct.MsctResponse;
import com.syvazo.dssupport.msctlib.msct.Utils;
import com.syvazo.dssupport.msctlib.queue.AbsBaseTask;
import com.syvazo.dssupport.msctlib.queue.DeviceWorkQueue;
import com.syvazo.dssupport.msctlib.queue.IRequestCallBack;
import com.syvazo.dssupport.msctlib.queue.MsctTask;
import com.syvazo.dssupport.utils.FileLog;
import com.syvazo.dssupport.utils.HexUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 *
 * 管理一组服务器的数据收发
 *
 * 一般一个id对应一个，不排除有多个需要抽象出接口*
 *
 *****/

public class MsctSender implements IMsctSender {

    /**
     * Log tag for every FileLog call in this class.
     */
    private final static String TAG = MsctSender.class.getSimpleName();

    private String nickName;
    private String group_id;
    private String end_id;
    private String end_secret;
    private String chat_secret;
    private String target_id;
    /**
     * Set to true only when dispatchMsg sees a liveness method, and set to false only by
     * dispatchDisConnect; dispathAckOrResult drops every response while it is false.
     */
    private boolean isConnect;
    private String ip;
    private String annotation;
    /**
     * -1 means no fixed port; send(byte[]) then falls back to sender.send(data) without an
     * address.
     */
    private int port = -1;
    /**
     * Random 16-character IV made once per instance and given to iConvert; incoming payloads are
     * instead decoded with the IV carried in each message's AES header.
     */
    private String dataIV;
    private MsctConvert iConvert;

    /**
     * Nothing here sets this back to false, so listeners get onConnenct at most once per instance,
     * even after dispatchDisConnect.
     */
    private boolean hasCallBackOnConnect = false; // 在断连后保存，用于确保仅第一次连上时回掉一次 onConnenct
    /**
     * A concurrent queue lets listeners be added or removed while another thread is iterating it
     * to dispatch events.
     */
    private ConcurrentLinkedQueue<ISenderCallBack> msgCallBack = new ConcurrentLinkedQueue<>();

    /**
     * Holds pending tasks keyed by message id; acks and results look tasks up here by the
     * response's message id.
     */
    private DeviceWorkQueue workQueue;
    private ISender sender;

    /**
     * If sender is null, the instance is still built, but every send method quietly does nothing.
     */
    public MsctSender(ISender sender) {
        this.isConnect = false;
        this.port = -1;
        dataIV = RandomStringUtils.getRandomALLChar(16);

        iConvert = new MsctConvert("", "");


        this.sender = sender;
        // end_secret is not assigned yet at this point, so setEnd_secret refreshes this key later.
        iConvert.setKey(getEnd_secret());
        iConvert.setIv(dataIV);

        workQueue = new DeviceWorkQueue(MsctSender.this);
    }

    @Override
    public String getGroup_id() {
        return group_id;
    }

    @Override
    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    @Override
    public String getEnd_id() {
        return end_id;
    }

    @Override
    public void setEnd_id(String end_id) {
        this.end_id = end_id;
    }

    @Override
    public String getEnd_secret() {
        return end_secret;
    }

    @Override
    public void setEnd_secret(String end_secret) {
        this.end_secret = end_secret;
        // Keeps iConvert's key in step with the endpoint secret.
        iConvert.setKey(getEnd_secret());
    }

    @Override
    public String getChat_secret() {
        return chat_secret;
    }

    @Override
    public void setChat_secret(String chat_secret) {
        // Read only in dispathAckOrResult, to decode proxied, SERVER-sourced or notice payloads.
        this.chat_secret = chat_secret;
    }

    @Override
    public String getTarget_id() {
        return target_id;
    }

    @Override
    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    /** 处理接收到的消息 */
    @Override
    public void dispatchMsg(MsctResponse msctResponse) {

        // Liveness messages skip payload decoding and onReceive; they only mark the link up and
        // settle a matching ack.
        if (msctResponse.getMsctContext().hasOptionHeader(Exoption.OPTION_METHOD)) {
            String method = Utils.unSignByteToString(msctResponse.getMsctContext().optionHeaders.get(Exoption.OPTION_METHOD).Values) ;
            if ("alive".equals(method)) {
                isConnect = true;
                // The first liveness message received after construction fires onConnenct on every
                // listener that is registered at that moment.
                if (!hasCallBackOnConnect) {
                    hasCallBackOnConnect = true;

                    for (ISenderCallBack iSenderCallBack : msgCallBack) {
                        iSenderCallBack.onConnenct();
                    }

                }

                // The ack's message id selects the pending task in workQueue.
                if (msctResponse.isAck()) {

                    FileLog.v(TAG, getEnd_id() + " receive ack：" + msctResponse.getMessageId());
                    AbsBaseTask task = workQueue.getTaskById(msctResponse.getMessageId());
                    // An ack with no matching task, for example one whose task was already
                    // removed, ends handling here.
                    if (task == null) {
                        return;
                    }
                    // The task is marked acked in the queue before its own callback runs.
                    workQueue.setAckTaskById(msctResponse.getMessageId());
                    IRequestCallBack msctTaskCallBack = task.getRequset().getCallBack();
                    if (msctTaskCallBack != null) {
                        msctTaskCallBack.onAckEvent(msctResponse);
                    }
                    // 明确不需要result 则直接移除
                    if (!task.isNeedResult()) {
                        workQueue.removeTaskById(task.getTaskId());
                    }
                }
            } else if("wake".equals(method)){
                isConnect = true;
                if (!hasCallBackOnConnect) {
                    hasCallBackOnConnect = true;

                    for (ISenderCallBack iSenderCallBack : msgCallBack) {
                        iSenderCallBack.onConnenct();
                    }

                }
                if (msctResponse.isAck()) {

                    FileLog.v(TAG, getEnd_id() + " receive ack：" + msctResponse.getMessageId());
                    AbsBaseTask task = workQueue.getTaskById(msctResponse.getMessageId());
                    if (task == null) {
                        return;
                    }
                    workQueue.setAckTaskById(msctResponse.getMessageId());
                    IRequestCallBack msctTaskCallBack = task.getRequset().getCallBack();
                    if (msctTaskCallBack != null) {
                        msctTaskCallBack.onAckEvent(msctResponse);
                    }
                    // 明确不需要result 则直接移除
                    if (!task.isNeedResult()) {
                        workQueue.removeTaskById(task.getTaskId());
                    }
                }
            } else if("ping".equals(method)){
                isConnect = true;
                if (!hasCallBackOnConnect) {
                    hasCallBackOnConnect = true;

                    for (ISenderCallBack iSenderCallBack : msgCallBack) {
                        iSenderCallBack.onConnenct();
                    }

                }
                if (msctResponse.isAck()) {

                    FileLog.v(TAG, getEnd_id() + " receive ack：" + msctResponse.getMessageId());
                    AbsBaseTask task = workQueue.getTaskById(msctResponse.getMessageId());
                    if (task == null) {
                        return;
                    }
                    workQueue.setAckTaskById(msctResponse.getMessageId());
                    IRequestCallBack msctTaskCallBack = task.getRequset().getCallBack();
                    if (msctTaskCallBack != null) {
                        msctTaskCallBack.onAckEvent(msctResponse);
                    }
                    // 明确不需要result 则直接移除
                    if (!task.isNeedResult()) {
                        workQueue.removeTaskById(task.getTaskId());
                    }
                }
            }else{
                // Any other method is ordinary traffic and goes through the decode and dispatch
                // path.
                dispathAckOrResult(msctResponse);
            }
        } else {
            // Responses without a method header take the same path.
            dispathAckOrResult(msctResponse);
        }

    }

    /** 解密负载，分发 ack/result 并通知所有回调 */
    private void dispathAckOrResult(MsctResponse msctResponse) {

        // Before the first liveness message, or after dispatchDisConnect, every ack, result and
        // payload is dropped, and no listener hears of it.
        if(!isConnect){
            return;
        }

        // With no AES header, decoding runs with this empty IV.
        String msgIV = "";

        boolean isProxy = msctResponse.getMsctContext().hasOptionHeader(Exoption.OPTION_PROXY);
        String optionSrc = Utils.unSignByteToString(msctResponse.getMsctContext().ShouldGetOptionHeader(Exoption.OPTION_END_ID));
        String method = Utils.unSignByteToString(msctResponse.getMsctContext().ShouldGetOptionHeader(Exoption.OPTION_METHOD));

        if (msctResponse.getMsctContext().payload != null) {
            if (msctResponse.getMsctContext().payload.length > 0) {
                if (msctResponse.getMsctContext().optionHeaders.containsKey(Exoption.OPTION_AES)) {
                    msgIV = Utils.unSignByteToString(msctResponse.getMsctContext().optionHeaders.get(Exoption.OPTION_AES).Values);
                }
                IConvert mIConvert;
                // Selects the key. chat_secret is used when the message has a proxy header, comes
                // from end id "SERVER", or has method "notice"; otherwise end_secret is used. For
                // example, a non-proxied message from "SERVER" decodes with chat_secret.
                if (isProxy || "SERVER".equals(optionSrc) || "notice".equals(method)) {
                    mIConvert = new MsctConvert(msgIV, getChat_secret());
                } else {
                    mIConvert = new MsctConvert(msgIV, getEnd_secret());
                }

                // The payload is stored as unsigned values and converted back to bytes before
                // decoding. The text is then built with the platform's default charset and stored
                // on the context for listeners.
                byte[] mbts = mIConvert.decode(Utils.unSignByteToByte(msctResponse.getMsctContext().payload));
                msctResponse.getMsctContext().setPayloadString(new String(mbts));
            }
        }

        // Unlike the liveness path, a missing task here does not stop listeners from being
        // notified below.
        if (msctResponse.isAck()) {
            FileLog.v(TAG, getEnd_id() + " receive ack：" + msctResponse.getMessageId());
            AbsBaseTask task = workQueue.getTaskById(msctResponse.getMessageId());
            if (task != null) {
                workQueue.setAckTaskById(msctResponse.getMessageId());
                IRequestCallBack msctTaskCallBack = task.getRequset().getCallBack();
                if (msctTaskCallBack != null) {
                    msctTaskCallBack.onAckEvent(msctResponse);
                }
                // 明确不需要result 则直接移除
                if (!task.isNeedResult()) {
                    workQueue.removeTaskById(task.getTaskId());
                }
            }
        } else if (msctResponse.isResult()) {

            AbsBaseTask task = workQueue.getTaskById(msctResponse.getMessageId());
            if (task != null) {
                FileLog.i(TAG, getEnd_id() + " receive result：" + msctResponse.getMessageId());
                IRequestCallBack msctTaskCallBack = task.getRequset().getCallBack();
                if (msctTaskCallBack != null) {
                    msctTaskCallBack.onResultEvent(msctResponse);
                }
                workQueue.removeTaskById(msctResponse.getMessageId());
            }
        }

        // Listeners see each accepted response after the task callbacks have run, and with its
        // decoded payload string already set.
        for (ISenderCallBack iSenderCallBack : msgCallBack) {
            iSenderCallBack.onReceive(msctResponse);
        }

    }

    @Override
    public boolean isConnect() {
        return isConnect;
    }

    @Override
    public void setIP(String ip) {
        this.ip = ip;
    }

    @Override
    public String getIP() {
        return ip;
    }

    @Override
    public void setPort(int port) {
        this.port = port;
    }

    @Override
    public int getPort() {
        return this.port;
    }

    @Override
    public void setNickName(String name) {
        this.nickName = name;
    }

    @Override
    public String getNickName() {
        return nickName;
    }

    public String getAnnotation() {
        return annotation;
    }

    public void setAnnotation(String annotation) {
        this.annotation = annotation;
    }

    @Override
    public void connect() {
        Map<String, Object> map = new HashMap<>();
        // The payload carries the current time in Unix seconds.
        map.put("__time", System.currentTimeMillis() / 1000);
        // Each message gets a fresh IV, which is sent in the AES header so the peer can decode a
        // payload encrypted with end_secret.
        String messageIV = RandomStringUtils.getRandomALLChar(16);
        MsctConvert messageConvert = new MsctConvert(messageIV, getEnd_secret());
        // A CON message with method "alive". It needs no result, so the queue drops the task once
        // its ack arrives.
        MsctDataFactory msctDataFactory = new MsctDataFactory.Builder(MessageType.CON, MsctContext.ChannelType.NORCHAN1, messageConvert)
                .addOptionHeader(Exoption.OPTION_END_ID, getEnd_id())
                .addOptionHeader(Exoption.OPTION_GROUP_ID, getGroup_id())
                .addOptionHeader(Exoption.OPTION_METHOD, "alive")
                .addOptionHeader(Exoption.OPTION_AES, messageIV)
                .addOptionHeader(Exoption.OPTION_MSGID, RandomStringUtils.getMessageId())
                .addPayload(map)
                .setIsNeedResult(false)
                .setCallBack(new IRequestCallBack() {
                    @Override
                    public void onAckEvent(IMsg msg) {
                    }

                    @Override
                    public void onResultEvent(IMsg msg) {
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onReStart() {
                    }

                    @Override
                    public void onFail() {
                    }

                    // A timeout reports onDisconnect("timeout") to listeners but leaves isConnect
                    // unchanged, because dispatchDisConnect is not called.
                    @Override
                    public void onTimeOut() {
                        for (ISenderCallBack iSenderCallBack : msgCallBack) {
                            iSenderCallBack.onDisconnect("timeout");
                        }
                    }
                }).build();
        // Goes through the work queue, which presumably handles timing and retries, rather than
        // writing bytes directly.
        send(msctDataFactory);
    }

    @Override
    public void disconnect() {

        // Pending tasks are cleared before listeners hear of the disconnect.
        workQueue.clearTask();

        dispatchDisConnect("disconnect");

    }

    @Override
    public void addSenderCallBack(ISenderCallBack mCallBack){
        // A listener already present, as judged by equals, is not added twice, so it never
        // receives duplicate events.
        if(msgCallBack.contains(mCallBack)){
            return;
        }
        msgCallBack.add(mCallBack);
    }

    @Override
    public void removeSenderCallBack(ISenderCallBack mCallBack){
        msgCallBack.remove(mCallBack);
    }

    @Override
    public void send(MsctDataFactory msctDataFactory) {
        // The request is queued only when a transport exists; otherwise it is dropped without a
        // callback.
        if (sender != null) {
            workQueue.addTask(new MsctTask(msctDataFactory));
        }
    }

    @Override
    public void send(byte[] data) {
        // Both an address and a port must be set to use the addressed form. An empty ip or a port
        // of -1 routes to sender.send(data).
        if (!(TextUtils.isEmpty(ip) || port == -1)) {
            send(ip, port, data);
            return;
        }
        // Logs the length and the full hex dump of every outgoing frame.
        FileLog.i(TAG, getEnd_id() + " send data:" + data.length);
        FileLog.i(TAG, getEnd_id() + " send data:" + HexUtil.bytesToHexString(data));
        if (sender != null) {
            sender.send(data);
        }
    }

    @Override
    public void send(String ip, int port, byte[] data) {
        FileLog.i(TAG, getEnd_id() + " send data:" + data.length);
        FileLog.i(TAG, getEnd_id() + " send data:" + HexUtil.bytesToHexString(data));
        if (sender != null) {
            sender.send(ip, port, data);
        }
    }

    @Override
    public void clearTask() {
        workQueue.clearTask();
    }

    @Override
    public void release() {
        // Removes listeners only; queued tasks and connection state are kept.
        msgCallBack.clear();
    }

    /***
     * 连接重试
     */
    public void dispatchReConnenct() {
        // Only forwards the reconnect event; it does not change isConnect or the queue.
        for (ISenderCallBack iSenderCallBack : msgCallBack) {
            iSenderCallBack.onReconnect();
        }
    }

    public void dispatchDisConnect(String error) {
        // Cleared first, so responses that arrive during or after the callbacks are dropped until
        // a liveness message sets it again.
        isConnect = false;
        for (ISenderCallBack iSenderCallBack : msgCallBack) {
            iSenderCallBack.onDisconnect(error);
        }
    }

    @Override
    public String toString() {
        // dataIV here is the instance IV, not the per-message IVs used by connect() or in
        // decoding.
        return "MsctSender{" +
                "nickName='" + nickName + '\'' +
                ", group_id='" + group_id + '\'' +
                ", end_id='" + end_id + '\'' +
                ", end_secret='" + end_secret + '\'' +
                ", chat_secret='" + chat_secret + '\'' +
                ", target_id='" + target_id + '\'' +
                ", isConnect=" + isConnect +
                ", ip='" + ip + '\'' +
                ", port=" + port +
                ", dataIV='" + dataIV + '\'' +
                '}';
    }
}
