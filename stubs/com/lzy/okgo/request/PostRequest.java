package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Stand-in for OkGo's POST request (not the real one): form parameters, retries on failure, and
 * the callback on the main thread.
 */
public class PostRequest<T> {

    private final String url;
    private final FormBody.Builder form = new FormBody.Builder();
    private int retryCount;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> retryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public PostRequest<T> params(String key, String value) {
        if (value != null) form.add(key, value);
        return this;
    }

    public void execute(AbsCallback<T> callback) {
        Request request = new Request.Builder().url(url).post(form.build()).build();
        enqueue(request, callback, 0);
    }

    private void enqueue(Request request, AbsCallback<T> callback, int tries) {
        Handler main = new Handler(Looper.getMainLooper());
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Any IOException is retried, so retryCount(2) allows three calls in all; OkGo
                // retries only after a socket timeout.
                if (tries < retryCount) {
                    enqueue(request, callback, tries + 1);
                } else {
                    main.post(() -> callback.onError(Response.error(e)));
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    // Every non-2xx code fails here; OkGo sends only 404 and codes from 500 up to
                    // onError and converts the rest.
                    if (!raw.isSuccessful()) {
                        throw new IOException("HTTP " + raw.code());
                    }
                    T body = callback.convertResponse(raw);
                    main.post(() -> callback.onSuccess(Response.success(body)));
                } catch (Throwable t) {
                    main.post(() -> callback.onError(Response.error(t)));
                } finally {
                    raw.close();
                }
            }
        });
    }
}
