/*
 * Owns one UDP channel bound to an ephemeral local port and routes incoming datagrams to
 * KcpClientImpl instances by conv. The constructor bootstraps a Netty NioDatagramChannel. Its
 * handler reads the first four bytes of each datagram as a little-endian conv and looks that conv
 * up in a map filled by createKcpClient. Datagrams with no matching client are logged and
 * released. All clients share the channel and local address, so updataConnects redirects all of
 * them together, and close shuts the channel and the event loop group after closing every client.
 */
package com.syvazo.dssupport.msctlib.kcp;

import com.syvazo.dssupport.utils.FileLog;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.DatagramPacket;
import io.netty.channel.socket.nio.NioDatagramChannel;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

public class KcpClientManager {
    private static final String TAG = KcpClientManager.class.getSimpleName();
    /**
     * Keyed by each client's conv. A new client with an existing conv replaces the old entry
     * without closing it, and CMD clients always share conv 1.
     */
    private Map<Integer,KcpClientImpl> kcpClientList;

    private NioEventLoopGroup nioEventLoopGroup;
    private NioDatagramChannel channel;

    private InetSocketAddress localAddr;
    public KcpClientManager(){
        kcpClientList=new HashMap<Integer, KcpClientImpl>();
        nioEventLoopGroup= new NioEventLoopGroup();
        Bootstrap bootstrap = new Bootstrap();
        bootstrap.channel(NioDatagramChannel.class);
        bootstrap.group(nioEventLoopGroup);
        bootstrap.handler(new ChannelInitializer<NioDatagramChannel>() {
            @Override
            protected void initChannel(NioDatagramChannel ch) throws Exception {
                ChannelPipeline cp = ch.pipeline();
                cp.addLast(new ChannelInboundHandlerAdapter(){
                    @Override
                    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
                        DatagramPacket dp= (DatagramPacket) msg;
                        // A datagram shorter than 24 bytes gives -1 here.
                        int conv=getConv(dp.content());
                        KcpClientImpl kcpClient=kcpClientList.get(conv);
                        if(kcpClient==null){
                            FileLog.i("login", "收到信息,但client不存在:" + dp.toString());
                            // Unmatched packets are released here because no client takes
                            // ownership of them.
                            dp.release();
                        }else{
                            // Ownership of the packet passes to the client.
                            kcpClient.onReceive(dp);
                        }
                    }

                    @Override
                    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
                        // A channel error affects every client: each one is notified with a null
                        // session and then closed, but stays in the map.
                        for (KcpClientImpl k:kcpClientList.values()){
                            k.handleException(cause,null);
                            k.close();
                        }
                    }
                });
            }
        });
        // bind(0) picks a free local port and blocks until bound, so the constructor returns with
        // a ready channel.
        ChannelFuture sync = bootstrap.bind(0).syncUninterruptibly();
        channel= (NioDatagramChannel) sync.channel();
        localAddr=channel.localAddress();
        // Stops the event loop threads when the JVM exits, even if close is never called.
        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
            @Override
            public void run() {
                nioEventLoopGroup.shutdownGracefully();
            }
        }));
    }

    private int getConv(ByteBuf data){
        // Requires at least 24 readable bytes, the size of a KCP segment header. Reading from a
        // copy leaves the original reader index untouched for the client.
        if(data!=null && data.readableBytes()>=24){
            ByteBuf temp=data.copy();
            int conv=temp.readIntLE();
            temp.release();
            return conv;
        }
        return -1;
    }

    public KcpClientImpl createKcpClient(String ip, int port, int type, int conv){
        // The last parameter becomes the session ID, and the map key is the conv derived from it
        // and the type, so later look-ups must use getConv of the returned client.
        KcpClientImpl client= new KcpClientImpl(localAddr,new InetSocketAddress(ip,port),channel,type,conv);
        kcpClientList.put(client.getConv(),client);
        return client;
    }

    public KcpClientImpl getKcpClient(int conv){
        return kcpClientList.get(conv);
    }

    public void updataConnects(String ip,int port){
        for (KcpClientImpl client : kcpClientList.values()) {
            client.updataRemote(new InetSocketAddress(ip,port));
        }
    }

    public void closeKcpClient(int conv){
        // Closes the client without unregistering it, so later datagrams for this conv still reach
        // the closed client. removeKcpClient does both.
        KcpClientImpl client=kcpClientList.get(conv);
        if (null!=client){
            client.close();
        }
    }

    public void removeKcpClient(int conv){
        KcpClientImpl client= kcpClientList.remove(conv);
        if (null!=client){
            client.close();
        }
    }

    public void close(){
        // Clients are closed first, then the map is cleared and the shared channel and event loop
        // are shut down. This leaves every client without a usable channel.
        for (KcpClientImpl client : kcpClientList.values()) {
            client.close();
        }
        kcpClientList.clear();
        channel.close();
        nioEventLoopGroup.shutdownGracefully();
    }



}
