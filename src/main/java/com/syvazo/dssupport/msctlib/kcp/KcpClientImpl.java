/*
 * Runs one KCP session over a shared UDP channel and derives its conv from a session ID and a
 * stream type. The constructor computes the conv. connect tunes the session for its type and
 * starts it. sendByte and sendString pass payloads through the IConvert encoder before send, and
 * incoming data is decoded and forwarded with its conv to the IKcpCallBack. close drops the
 * callback, so events that arrive after it are not forwarded.
 */
package com.syvazo.dssupport.msctlib.kcp;

import android.util.Log;

import com.syvazo.dssupport.msctlib.convert.DefaultConvert;
import com.syvazo.dssupport.msctlib.msct.IConvert;
import com.syvazo.dssupport.utils.FileLog;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.PooledByteBufAllocator;
import io.netty.channel.socket.nio.NioDatagramChannel;
import io.netty.util.ResourceLeakDetector;

import java.net.InetSocketAddress;
import java.nio.charset.Charset;

public class KcpClientImpl extends KcpClient {
    private static final String TAG = KcpClientImpl.class.getSimpleName();


    /**
     * Stream types accepted by the constructor. getConvByType maps each one to a conv, and any
     * other value yields conv 1, the same as TYPE_CMD.
     */
    public static final int TYPE_CMD=1;//命令
    public static final int TYPE_HD_VIDEO=2;//高清视频
    public static final int TYPE_STD_VIDEO=3;//标清视频
    public static final int TYPE_JSON=4;//JSON配置
    public static final int TYPE_SNAPSHOT=5;//抓图
    public static final int TYPE_AUDIO=6;//音频
    public static final int TYPE_TALK=7;//对讲
    public static final int TYPE_DOWNLOAD_RECORD=9;//下载录像
    public static final int TYPE_P2P_HANDSHAKE =11;//p2p接口协商


    private static  int KCP_SESSION_TYPE_CMD = 0x01;
    private static  int KCP_SESSION_TYPE_HD_VIDEO = 0x02;
    private static  int KCP_SESSION_TYPE_STD_VIDEO = 0x03;
    private static  int KCP_SESSION_TYPE_JSON = 0x04;
    private static  int KCP_SESSION_TYPE_SNAPSHOT = 0x05;
    private static  int KCP_SESSION_TYPE_AUDIO = 0x06;
    private static  int KCP_SESSION_TYPE_TALK = 0x07;
    private static  int KCP_SESSION_TYPE_DOWNLOAD_RECORD = 0x09;
    private static  int KCP_SESSION_TYPE_P2P_HANDSHAKE = 0x0b;
    /**
     * This is zero, so OR-ing it into a conv leaves the value unchanged.
     */
    private static  int CHANNELID_END_MASK = 0X0000;
    /**
     * Selects the low 14 bits of conv for getChannelID.
     */
    public static  int CHANNELID_MASK = 0X3FFF;

    private int currentType;

    /**
     * Encodes outgoing payloads and decodes incoming ones. It defaults to DefaultConvert and can
     * be replaced with setConvert.
     */
    private IConvert convert =new DefaultConvert();

    private IKcpCallBack callBack;

    public IConvert getConvert() {
        return convert;
    }

    public void setConvert(IConvert convert) {
        this.convert = convert;
    }

    public IKcpCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(IKcpCallBack callBack) {
        this.callBack = callBack;
    }

    private int sessionID;
    public KcpClientImpl(InetSocketAddress local, InetSocketAddress remote, NioDatagramChannel channel,int type,int sessionID) {
        super(local,remote,channel);
        this.currentType=type;
        this.sessionID=sessionID;
        // getConvByType reads the sessionID field, so sessionID must be assigned before this call.
        int tempConv = getConvByType(type);
        this.conv=tempConv;
        FileLog.i("msct", "sessid:" + sessionID);
        FileLog.i("msct", "conv:" +conv);
        setConv(conv);
    }

    @Override
    public void handleReceive(ByteBuf bb, KcpOnUdp kcp) {
        int length=bb.readableBytes();
        byte[] bytes=new byte[length];
        // Copies the readable bytes without moving the reader index, then releases the buffer, so
        // bb must not be used after this point.
        bb.getBytes(bb.readerIndex(),bytes);
        bb.release();
        if (null!=callBack){
            // The conv reported here comes from the KCP session, not from this object's field.
            callBack.onMessage(kcp.getKcp().getConv(),convert.decode(bytes));
        }
    }

    public int getCurrentType() {
        return currentType;
    }

    public int getSessionID() {
        return sessionID;
    }

    @Override
    public void handleException(Throwable ex, KcpOnUdp kcp) {
        ex.printStackTrace();
        if (null!=callBack){
            // Only the message is forwarded, and it is null when the throwable carries none.
            callBack.onException(ex.getMessage());
        }
    }

    @Override
    public void handleClose(KcpOnUdp kcp) {
        // The callback is told before the base class handles the close.
        if (null!=callBack){
            callBack.onClose();
        }
        super.handleClose(kcp);
        Log.i(TAG, "服务器离开:" + kcp);
        Log.i(TAG, "waitSnd:" + kcp.getKcp().waitSnd());
    }

    @Override
    public void out(ByteBuf msg, Kcp kcp, Object user) {
        super.out(msg,kcp,user);
    }

    public void connect(){
        // Turns off Netty buffer leak detection for the whole process, not just this client.
        ResourceLeakDetector.setLevel(ResourceLeakDetector.Level.DISABLED);
        // Media streams pass 0 instead of 2 as the third noDelay argument. All other settings are
        // the same for every type.
        if(isMediaConv()) {
            noDelay(1, 10, 0, 512);
        }else{
            noDelay(1, 10, 2, 512);
        }
        setMinRto(10);
        wndSize(1024, 1024);
        setMtu(1350);
        start();
    }

    private boolean isMediaConv(){
        // Talk, snapshot and every other type count as non-media here.
        return currentType == TYPE_HD_VIDEO  || currentType == TYPE_STD_VIDEO || currentType == TYPE_AUDIO;
    }

    private int getConvByType(int type){
        return getConvByType(sessionID,type);
    }

    // conv: session id in the high 16 bits, session type flagged with 0x80 in the low bits
    public static int getConvByType(int sessionID,int type){
        // Example: sessionID 5 with TYPE_HD_VIDEO gives 5<<16 = 0x50000, ORed with 0x82, so conv
        // 0x50082. TYPE_CMD ignores sessionID and returns 1, as does any unlisted type.
        switch (type){
            case TYPE_CMD:
                return 1;
            case TYPE_HD_VIDEO:
                // A sessionID of 0x8000 or more sets the sign bit, which gives a negative conv.
                return sessionID << 16 | (KCP_SESSION_TYPE_HD_VIDEO | 0x80) | CHANNELID_END_MASK;
            case TYPE_STD_VIDEO:
                return sessionID << 16 | (KCP_SESSION_TYPE_STD_VIDEO | 0x80) | CHANNELID_END_MASK;
            case TYPE_JSON:
                return sessionID << 16 | (KCP_SESSION_TYPE_JSON | 0x80) | CHANNELID_END_MASK;
            case TYPE_SNAPSHOT:
                return sessionID << 16 | (KCP_SESSION_TYPE_SNAPSHOT | 0x80) | CHANNELID_END_MASK;
            case TYPE_AUDIO:
                return sessionID << 16 | (KCP_SESSION_TYPE_AUDIO | 0x80) | CHANNELID_END_MASK;
            case TYPE_TALK:
                return sessionID << 16 | (KCP_SESSION_TYPE_TALK | 0x80) | CHANNELID_END_MASK;
            case TYPE_DOWNLOAD_RECORD:
                return sessionID << 16 | (KCP_SESSION_TYPE_DOWNLOAD_RECORD | 0x80) | CHANNELID_END_MASK;
            case TYPE_P2P_HANDSHAKE:
                return sessionID << 16 | (KCP_SESSION_TYPE_P2P_HANDSHAKE | 0x80) | CHANNELID_END_MASK;
        }
        return 1;
    }

    public int getChannelID(){
        // Example: conv 0x50082 & 0x3FFF gives 0x82 (130), the flagged type. A CMD client gives 1.
        return conv & CHANNELID_MASK;
    }

    public void sendByte(byte[] msg){
        FileLog.v(TAG,"send msg length:"+msg.length+" to ip:"+remote.getAddress() +" port:"+remote.getPort());
        // Encodes first, then copies the encoded bytes into a pooled buffer of exactly that size
        // and hands it to send.
        byte[] data= convert.encode(msg);
        ByteBuf bb = PooledByteBufAllocator.DEFAULT.buffer(data.length);
        bb.writeBytes(data);
        send(bb);
    }

    public void sendString(String msg){
        FileLog.v(TAG,"send msg:"+msg+" to ip:"+remote.getAddress() +" port:"+remote.getPort());
        // Follows the sendByte path after UTF-8 encoding, but the full text is written to the log.
        byte[] data= convert.encode(msg.getBytes(Charset.forName("utf-8")));
        ByteBuf bb = PooledByteBufAllocator.DEFAULT.buffer(data.length);
        bb.writeBytes(data);
        send(bb);
    }

    public int getConv(){
        return this.conv;
    }

    public void resetAndClose(){
        // Resets the session before closing, and close also clears the callback.
        reset();
        close();
    }

    @Override
    public void close() {
        super.close();
        callBack=null;
    }
}
