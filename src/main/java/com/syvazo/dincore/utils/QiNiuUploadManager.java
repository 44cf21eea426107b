/*
 * Holds one shared Qiniu UploadManager, built once with fixed upload settings and handed out to
 * callers that upload files.
 */
package com.syvazo.dincore.utils;

import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

public class QiNiuUploadManager {

    private UploadManager mUploadManager;

    private QiNiuUploadManager() {
        initUploadManager();
    }

    public static QiNiuUploadManager getInstance() {
        return Holder.INSTANCE;
    }

    public UploadManager getUploadManager() {
        return mUploadManager;
    }

    private void initUploadManager() {

        // Files above 512 KB upload in 256 KB chunks. Connect and response timeouts are both 60.
        Configuration config = new Configuration.Builder()
                .chunkSize(256 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(512 * 1024)    // 启用分片上传阀值
                .connectTimeout(60)           // 链接超时
                .responseTimeout(60)          // 服务器响应超时
                .zone(Zone.zone0)
                .build();
        // 重用uploadManager。一般地，只需要创建一个uploadManager对象
        mUploadManager = new UploadManager(config);
    }

    /**
     * The holder class is initialised on the first getInstance() call, so the manager and its
     * UploadManager are created lazily and only once.
     */
    private static class Holder {
        private static final QiNiuUploadManager INSTANCE = new QiNiuUploadManager();
    }
}
