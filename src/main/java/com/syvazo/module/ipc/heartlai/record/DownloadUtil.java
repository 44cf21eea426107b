package com.syvazo.module.ipc.heartlai.record;

import android.util.Log;

import com.syvazo.util.DDFileUtil;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Downloads one URL to a file through DownloadService, off the calling thread, and reports start,
 * progress, finish or failure to the listener. A failed download leaves no file behind.
 */
public class DownloadUtil {

    private static final String TAG = "DownloadUtil";

    private static final int BUFFER_SIZE = 8192;

    public static void download(final String url, final String filename, final DownloadListener downloadListener) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://downloads.example/")
                .callbackExecutor(Executors.newSingleThreadExecutor())
                .build();
        retrofit.create(DownloadService.class).download(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    fail(filename, downloadListener, "HTTP " + response.code(), url);
                    return;
                }
                write(url, filename, response.body(), downloadListener);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                fail(filename, downloadListener, t.getMessage(), url);
            }
        });
    }

    private static void write(String url, String filename, ResponseBody body, DownloadListener downloadListener) {
        if (downloadListener != null) {
            downloadListener.onStart(url);
        }
        DDFileUtil.createParentIfNecessary(filename);
        long total = body.contentLength();
        long current = 0;
        InputStream is = body.byteStream();
        OutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(filename));
            byte[] data = new byte[BUFFER_SIZE];
            int len;
            while ((len = is.read(data)) != -1) {
                os.write(data, 0, len);
                current += len;
                if (downloadListener != null && total > 0) {
                    downloadListener.onProgress(url, (int) (100 * current / total));
                }
            }
            os.close();
            os = null;
            if (downloadListener != null) {
                downloadListener.onFinish(url, filename);
            }
        } catch (IOException e) {
            Log.e(TAG, "download: " + e.getMessage());
            fail(filename, downloadListener, e.getMessage(), url);
        } finally {
            body.close();
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    private static void fail(String filename, DownloadListener downloadListener, String errorInfo, String url) {
        DDFileUtil.deleteFile(filename);
        if (downloadListener != null) {
            downloadListener.onFail(errorInfo, url);
        }
    }
}
