package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Stand-in for OkGo's logging interceptor (not the real one): logs each request line and reply
 * code at the colour level set.
 */
public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {NONE, BASIC, HEADERS, BODY}

    private final Logger logger;
    private Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        okhttp3.Response response = chain.proceed(request);
        // Every level but NONE logs this one line; OkGo's interceptor also prints headers at
        // HEADERS and bodies at BODY.
        if (printLevel != Level.NONE) {
            logger.log(colorLevel, request.method() + " " + request.url() + " -> " + response.code());
        }
        return response;
    }
}
