/*
 * Downloads one URL to a local file with a blocking Retrofit call, and reports start, progress,
 * finish or failure to the inherited downloadListener. download() runs on the calling thread. An
 * existing target file is reported as finished at once. Otherwise the body is streamed into
 * savePath plus ".part" and renamed to savePath only after every byte is written. Any I/O failure
 * deletes both the target and the partial file before onFail, and cancel() cancels the stored call
 * and clears the listener field.
 */
package com.syvazo.module.ipc.common.video;

import android.util.Log;

import com.syvazo.dssupport.utils.DDLog;
import com.syvazo.module.ipc.heartlai.record.DownloadListener;
import com.syvazo.module.ipc.heartlai.record.DownloadService;
import com.syvazo.util.DDFileUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class HttpVideoDownLoadTask extends AbsDownLoadTask {

    private String TAG = getClass().getSimpleName();

    private String url;
    private String savePath;

    /**
     * Bytes read per chunk; progress is reported once per chunk.
     */
    private static final int sBufferSize = 8192;

    /**
     * Kept in a field so that cancel() can reach the request; it stays null until download() has
     * built it.
     */
    private Call<ResponseBody> call;

    public HttpVideoDownLoadTask(String url, String savePath) {
        this.url = url;
        this.savePath = savePath;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void download() {
        Log.d(TAG, "download: 开始下载 " + getSequence());
        // Blocks until the copy ends or fails, so the second log line marks completion.
        download(url, savePath, downloadListener);
        Log.d(TAG, "download: 下载结束 " + getSequence());
    }

    @Override
    public void cancel() {
        // Guarded because cancel() may come before download() has created the call, or after the
        // call was already cancelled.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        downloadListener = null;
    }


    private void download(String url, final String saveFilepath, final DownloadListener downloadListener) {
        // Any file already at the path counts as complete. Data is written to a ".part" file and
        // moved to the path only once the copy has finished.
        if (DDFileUtil.isFileExists(saveFilepath)) {
            DDLog.d(TAG, "download: 本地文件已存在，不重新下载。" + url);
            if (downloadListener != null) {
                downloadListener.onFinish(url, saveFilepath);
            }
            return;
        }

        DDLog.d(TAG, "download-->" +
                "开始下载文件:" + url + " 保存路径：" + saveFilepath);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://downloads.example/")
                .callbackExecutor(Executors.newSingleThreadExecutor())
                .build();
        DownloadService service = retrofit.create(DownloadService.class);
        call = service.download(url);
        try {
            Response<ResponseBody> response = call.execute();
            // A non-2xx status writes no file, so only the error body is closed, which releases
            // the connection before onFail.
            if (!response.isSuccessful()) {
                if (response.errorBody() != null) {
                    response.errorBody().close();
                }
                if (downloadListener != null) {
                    downloadListener.onFail(url, "HTTP " + response.code());
                }
                return;
            }
            writeResponseToDisk(url, saveFilepath, response, downloadListener);
        } catch (IOException e) {
            e.printStackTrace();
            removeFile();
            if (downloadListener != null) {
                downloadListener.onFail(url, e.getMessage());
            }
        }
    }

    private void writeResponseToDisk(String url, String saveFilepath, Response<ResponseBody> response,
                                     DownloadListener downloadListener) {
        DDFileUtil.createParentIfNecessary(saveFilepath);

        // contentLength() is -1 when the server sends no length, and the progress check below then
        // skips every progress callback.
        writeFileFromIS(url, new File(saveFilepath + ".part"), response.body().byteStream(),
                response.body().contentLength(), downloadListener);
    }

    private void writeFileFromIS(String url, File file, InputStream is, long totalLength,
                                 DownloadListener downloadListener) {
        if (downloadListener != null) {
            downloadListener.onStart(url);
        }

        if (!file.exists()) {
            if (!file.getParentFile().exists()) file.getParentFile().mkdir();
            try {
                // The finally below is not reached on this failure, so the input stream is closed
                // here.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                removeFile();
                if (downloadListener != null) {
                    downloadListener.onFail(url, "createNewFile IOException:" + e.getMessage());
                }
                try {
                    is.close();
                } catch (IOException ignored) {
                }
                return;
            }
        }
        OutputStream os = null;
        long currentLength = 0;
        try {
            // FileOutputStream truncates, so a .part file left by an earlier attempt is
            // overwritten from the start.
            os = new BufferedOutputStream(new FileOutputStream(file));
            byte data[] = new byte[sBufferSize];
            int len;
            while ((len = is.read(data, 0, sBufferSize)) != -1) {
                os.write(data, 0, len);
                currentLength += len;
                if (downloadListener != null && totalLength > 0) {
                    // The multiplication runs in long, so large files don't overflow: 8192 of
                    // 32768 bytes gives 819200 / 32768 = 25.
                    downloadListener.onProgress(url, (int) (100 * currentLength / totalLength));
                }
            }

            // Flushes the buffered bytes to the .part file before it is renamed.
            os.close();
            File target = new File(savePath);
            // renameTo reports failure by returning false. Turning that into an IOException sends
            // it through the same cleanup and onFail path.
            if (!file.renameTo(target)) {
                throw new IOException("rename failed");
            }
            if (downloadListener != null) {
                downloadListener.onFinish(url, target.getAbsolutePath());
            }
        } catch (IOException e) {
            e.printStackTrace();

            removeFile();
            if (downloadListener != null) {
                downloadListener.onFail(url, "IOException");
            }
        } finally {

            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Deletes both the target and its .part file, whichever exists, so a failed download leaves
     * neither behind. Deletion errors are only logged.
     */
    private void removeFile() {
        try {
            DDFileUtil.deleteFile(savePath);
            DDFileUtil.deleteFile(savePath + ".part");
            Log.e(TAG, "removeFile: " + savePath);
        } catch (Exception ignore) {
            ignore.printStackTrace();
            Log.e(TAG, "removeFile: " + ignore.getMessage());
        }
    }

}
