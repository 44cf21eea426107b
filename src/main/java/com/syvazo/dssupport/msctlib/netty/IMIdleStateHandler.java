/*
 * Fires an idle event when no data has been read for 50 seconds; writer and all-idle checks are
 * disabled. The handler overrides channelIdle, which only logs the event, so the event is not
 * passed to later handlers.
 */
package com.syvazo.dssupport.msctlib.netty;

import com.syvazo.dssupport.utils.FileLog;

import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.handler.timeout.IdleStateHandler;

import java.util.concurrent.TimeUnit;

public class IMIdleStateHandler extends IdleStateHandler {

    public static final int READER_IDLE_TIME = 50;

    private static final String TAG = IMIdleStateHandler.class.getSimpleName();


    public IMIdleStateHandler() {
        // A zero writer time and a zero all-idle time turn those checks off in IdleStateHandler.
        super(READER_IDLE_TIME, 0, 0, TimeUnit.SECONDS);
    }

    @Override
    protected void channelIdle(ChannelHandlerContext ctx, IdleStateEvent evt) {
        FileLog.i(TAG, READER_IDLE_TIME + "s get noting");
    }
}
