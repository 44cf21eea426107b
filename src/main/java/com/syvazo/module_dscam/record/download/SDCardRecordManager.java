/*
 * Downloads photo and video files from a camera one at a time over a single KCP connection that is
 * opened on demand through the device. Files already in the local cache are returned at once.
 * requestRecordFile checks the request and queues a task, and startDownload opens the connection
 * if needed and sends the filename request for the next task polled from the priority queue. Each
 * task reports back through onSuccess or onFailed, which then start the next one. A generation
 * counter discards connection callbacks that arrive after the connection was cleared, and every
 * outcome reaches the device as a "get_record_file" result map.
 */
package com.syvazo.module_dscam.record.download;

import android.text.TextUtils;

import com.syvazo.dincore.common.Cmd;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dssupport.msctlib.RandomStringUtils;
import com.syvazo.dssupport.msctlib.convert.DefaultConvert;
import com.syvazo.dssupport.msctlib.kcp.IKcpCallBack;
import com.syvazo.dssupport.msctlib.kcp.IKcpCreateCallBack;
import com.syvazo.dssupport.msctlib.kcp.KcpClientImpl;
import com.syvazo.dssupport.utils.FileLog;
import com.syvazo.module_dscam.bean.BaseCamDevice;

import java.io.File;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SDCardRecordManager implements RecordDownloadCallback {

    private static final String TAG = "SDCardRecordManager";
    /**
     * Creation failures are retried until mCreateErrorCount exceeds this value: counts 1, 2 and 3
     * retry and the fourth consecutive failure gives up.
     */
    private static final int MAX_ERROR_COUNT = 3;

    private final BaseCamDevice mDevice;
    
    /**
     * Pending tasks only, ordered by RecordDownloadTaskComparator; the task being downloaded is
     * held in mDownloadTask instead.
     */
    private final PriorityQueue<RecordDownloadTask> mQueue;
    /**
     * While non-null, startDownload does nothing, so at most one task receives data at a time.
     */
    private volatile RecordDownloadTask mDownloadTask;
    private volatile KcpClientImpl mKcpRecord;
    /**
     * True while a createKcp request is outstanding; it stops duplicate creation and makes
     * startDownload wait for onCreate.
     */
    private volatile boolean mCreatingKcpRecord = false;
    /**
     * Set when a task is queued and cleared by stopDownload; onClose restarts downloading only
     * while it is true.
     */
    private boolean mReDownloadOnKcpClose = false;

    private int mCreateErrorCount = 0;
    /**
     * Incremented by clearKpcConnection and captured by createKcp. For example, if creation
     * captured 4 and stopDownload raises it to 5, the late onCreate sees 4 != 5 and closes and
     * removes its client.
     */
    private volatile int mCreateKcpGeneration = 0;

    private Subscription mHeartBitInterval;

    public SDCardRecordManager(BaseCamDevice mDevice) {
        this.mDevice = mDevice;
        RecordDownloadTaskComparator comparator = new RecordDownloadTaskComparator();
        this.mQueue = new PriorityQueue<>(10, comparator);
    }

    /**
     * Reads fileName and type (default "photo") from the map and proceeds only when the device's
     * networkState is 1; otherwise a failure is dispatched.
     */
    public void requestRecordFile(Map map) {
        String fileName = DeviceHelper.getString(map, "fileName", "");
        String type = DeviceHelper.getString(map, "type", "photo");

        int networkState = DeviceHelper.getInt(mDevice, "networkState", 0);
        if (networkState != 1) {
            dispatchFailed(fileName, type, "cam is no connect");
            return;
        }

        try {
            RecordDownloadTask task = buildDownloadTask(fileName, type);
            if (task == null) {
                FileLog.e(TAG, "Can't build download task");
                return;
            }

            // 已经在下载的录像/图片不重复下载
            if (task.equals(mDownloadTask)) {
                return;
            }

            // 已经在下载队列里的录像/图片需要先移除
            mQueue.remove(task);

            // 读缓存 (文件名)
            File recordFile = RecordFileUtils.get().getRecordFile(task);
            if (recordFile != null) {
                FileLog.i(TAG, "成功读取缓存: " + task.getFileName());
                dispatchSuccess(task.getFileName(), RecordDownloadTask.getTypeInString(task.getType()), recordFile.getAbsolutePath());
                return;
            }

            // 增加出错下载次数限制
            if (mCreateErrorCount > MAX_ERROR_COUNT) {
                dispatchFailed(task.getFileName(), RecordDownloadTask.getTypeInString(task.getType()), "Error on create kcp for download record!");
                return;
            }

            // Removing before offering keeps one queue entry per equal task and re-inserts it so
            // the comparator orders it again.
            boolean offerSuccess = mQueue.offer(task);
            if (!offerSuccess) {
                dispatchFailed(task.getFileName(), RecordDownloadTask.getTypeInString(task.getType()), "Can't add task to queue");
                return;
            }

            FileLog.i("TAG", "Current task queue's size: " + mQueue.size());
            // A new request clears the error count and allows restart after a connection close.
            mCreateErrorCount = 0;
            mReDownloadOnKcpClose = true;

            startDownload();

        } catch (Exception e) {
            e.printStackTrace();
            dispatchFailed(fileName, type, "params error");
        }
    }

    /**
     * Closes the connection but keeps queued tasks, and puts the interrupted task back so a later
     * startDownload begins it again from prepare.
     */
    public void stopDownload() {
        mReDownloadOnKcpClose = false;
        clearKpcConnection();

        if (mDownloadTask != null) {
            mDownloadTask.release();
            // The released instance is not re-queued; a copy is offered instead.
            RecordDownloadTask copy = RecordDownloadTask.copy(mDownloadTask);
            mQueue.offer(copy);
            mDownloadTask = null;
        }
    }

    public void clearAllDownloadTask() {
        stopDownload();
        mQueue.clear();
    }

    /**
     * Cancels any pending creation as well: the cleared flag lets createKcp run again, and the
     * bumped generation makes callbacks from the old attempt stale.
     */
    private void clearKpcConnection() {
        FileLog.i(TAG, "clearKpcConnection");
        stopHeartBit();
        closeKcp();

        mCreatingKcpRecord = false;
        mCreateKcpGeneration++;
    }

    /**
     * Returns true only when a client exists; otherwise it starts creation at most once and
     * returns false, and onCreate later calls startDownload again.
     */
    private boolean ensureRecordKcpReady() {
        if (mKcpRecord == null) {
            if (!mCreatingKcpRecord) createKcp();
            return false;
        }

        return true;
    }
    
    /**
     * Synchronized and idle-only. It polls the next task, sends {"filename": complete name} as
     * bytes, and then attaches this object as the callback; data then flows in through onMessage.
     */
    private synchronized void startDownload() {

        if (mDownloadTask != null || mCreatingKcpRecord) {
            FileLog.w(TAG, "Schedule tasks success, auto download when another task finished");
            return;
        }

        if (!ensureRecordKcpReady()) {
            FileLog.e(TAG, "kcp not ready!!!");
            return;
        }

        mDownloadTask = findNextDownloadTask();
        if (mDownloadTask == null) return;

        JSONObject object = new JSONObject();
        try {
            object.put("filename", mDownloadTask.getCompleteFileName());
            byte[] cmdByte = object.toString().getBytes();
            mKcpRecord.sendByte(cmdByte);

            FileLog.i(TAG, "Real start download");
            mDownloadTask.setDownloadCallback(this);
            mDownloadTask.onRealStart();

        } catch (JSONException e) {
            e.printStackTrace();
            // The failed task is reported and freed, but the next queued task is not started from
            // here.
            dispatchCurrentFailedAndRelease("Send cmd failed!");
        }
    }

    /**
     * Recurses past tasks whose prepare fails, reporting each one, and returns null once the queue
     * is empty.
     */
    private RecordDownloadTask findNextDownloadTask() {
        RecordDownloadTask task = mQueue.poll();
        if (task != null) {
            boolean isSuccess = task.prepare();
            // prepare failed, report it and try the next task in the queue.
            if (!isSuccess) {
                dispatchFailed(task.getFileName(), RecordDownloadTask.getTypeInString(task.getType()), "Error on prepare");
                return findNextDownloadTask();
            }
            return task;
        }

        return null;
    }

    /**
     * Maps "photo" to 0 and "video" to 1. Any other type, or an empty device id or file name,
     * dispatches a failure and returns null, so the caller only logs.
     */
    private RecordDownloadTask buildDownloadTask(String fileName, String type) {

        // check device id
        String deviceId = mDevice.getId();
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(fileName)) {
            FileLog.e(TAG, "Empty device id or fileName");
            dispatchFailed(fileName, type, "params error");
            return null;
        }

        int type2int = -1;
        if ("photo".equals(type)) {
            type2int = 0;
        } else if ("video".equals(type)) {
            type2int = 1;
        }

        // check if supported file type
        if (-1 == type2int) {
            FileLog.e(TAG, "UnSupport type: " + type);
            dispatchFailed(fileName, type, "UnSupport type: " + type);
            return null;
        }

        return new RecordDownloadTask(deviceId, fileName, type2int);
    }

    /**
     * Closes any existing client and marks creation as pending, then asks the device for a
     * connection with 9 and a random session id.
     */
    private void createKcp() {
        if (mCreatingKcpRecord) return;
        closeKcp();

        mCreatingKcpRecord = true;
        final int generation = mCreateKcpGeneration;
        int videoSessionID = RandomStringUtils.getSessionID();
        mDevice.createKcp(9, videoSessionID, new IKcpCreateCallBack() {
            @Override
            public void onCreate(KcpClientImpl kcpClient) {
                if (generation != mCreateKcpGeneration) {
                    kcpClient.close();
                    mDevice.removeKcp(kcpClient.getConv());
                    return;
                }
                // A successful creation resets the failure count, so later errors start again from
                // zero.
                mCreateErrorCount = 0;

                mKcpRecord = kcpClient;
                mKcpRecord.setConvert(new DefaultConvert());
                mCreatingKcpRecord = false;
                mKcpRecord.setCallBack(new IKcpCallBack() {
                    @Override
                    public void onMessage(int cmd, byte[] bytes) {
                        // Data is forwarded only to an active, unfinished task; anything else is
                        // dropped.
                        if (mDownloadTask != null && !mDownloadTask.isFinished()) {
                            mDownloadTask.onReceiveData(cmd, bytes);
                        }
                    }

                    @Override
                    public void onException(String msg) {
                        FileLog.e(TAG, "onException: " + msg);
                    }

                    @Override
                    public void onClose() {
                        FileLog.i(TAG, "onClose");                                       

                        // Clearing the connection bumps the generation and fails the current task;
                        // if restarting is allowed, startDownload then creates a fresh connection
                        // for the queued tasks.
                        clearKpcConnection();
                        dispatchCurrentFailedAndRelease("On kcp close");

                        if (mReDownloadOnKcpClose) {
                            startDownload();
                        }
                    }
                });
                // startDownload at the end relies on mKcpRecord being set and mCreatingKcpRecord
                // being false, both done above.
                mKcpRecord.connect();

                startHeartBit();

                startDownload();
            }

            @Override
            public void onError(int code, String msg) {
                FileLog.e(TAG, "create kcp record fail:" + code + " msg:" + msg);
                // Errors from a cleared attempt must not change the flag or count of a newer
                // attempt.
                if (generation != mCreateKcpGeneration) return;
                mCreatingKcpRecord = false;
                mCreateErrorCount++;

                if (mCreateErrorCount > MAX_ERROR_COUNT) {
                    FileLog.e(TAG, "Can't create kcp record:" + code + " msg:" + msg);

                    // Drains the whole queue: findNextDownloadTask calls prepare on each task, and
                    // every task returned is reported as failed. Resetting the count afterwards
                    // lets later requests try again.
                    RecordDownloadTask task = findNextDownloadTask();
                    while (task != null) {
                        dispatchFailed(task.getFileName()
                                , RecordDownloadTask.getTypeInString(task.getType())
                                , "Can't create kcp for download record!");

                        task = findNextDownloadTask();
                    }

                    mCreateErrorCount = 0;
                } else {
                    // Retried until the count passes MAX_ERROR_COUNT.
                    createKcp();
                }
            }
        });
    }

    private void closeKcp() {
        if (mKcpRecord != null) {
            mKcpRecord.close();
            mDevice.removeKcp(mKcpRecord.getConv());

            mKcpRecord = null;
        }
    }

    /**
     * 维持和摄像机通信
     */
    private void startHeartBit() {
        // Keeps a single interval subscription alive; repeated calls while subscribed do nothing.
        if (mHeartBitInterval != null && !mHeartBitInterval.isUnsubscribed()) return;

        // Every 5 seconds on the main thread it sends an empty JSON object; if the client has
        // gone, it tears down the connection and fails the current task instead.
        mHeartBitInterval = Observable.interval(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        if (mKcpRecord == null) {
                            clearKpcConnection();
                            dispatchCurrentFailedAndRelease("Kcp client is null!");

                            return;
                        }

                        FileLog.v(TAG, "travelHeartBit");
                        JSONObject object = new JSONObject();
                        try {
                            mKcpRecord.sendString(object.toString());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void stopHeartBit() {
        FileLog.i(TAG, "stopHeartBit");
        // A finished or already unsubscribed interval is left as is.
        if (mHeartBitInterval != null && !mHeartBitInterval.isUnsubscribed()) {
            mHeartBitInterval.unsubscribe();
            mHeartBitInterval = null;
        }
    }

    /**
     * Does nothing when no task is active.
     */
    private void dispatchCurrentFailedAndRelease(String msg) {
        // 当前下载任务失败后，释放掉所有资源
        if (mDownloadTask != null) {
            dispatchFailed(mDownloadTask.getFileName()
                    , RecordDownloadTask.getTypeInString(mDownloadTask.getType())
                    , "Current Task Failed for reason: " + msg);

            mDownloadTask.release();
            mDownloadTask = null;
        }
    }

    /**
     * Starts from the default failure map for "get_record_file" and adds the type, file name and
     * message.
     */
    private void dispatchFailed(String fileName, String type, String errorMessage) {
        Map failedCallBack = Cmd.getDefaultResultMap(false, "get_record_file");

        failedCallBack.put("cmd", "get_record_file");
        failedCallBack.put("type", type);
        failedCallBack.put("fileName", fileName);
        failedCallBack.put("errorMessage", errorMessage);

        mDevice.dispatchResult("get_record_file", failedCallBack);
    }

    /**
     * Same shape as the failure map, but successful and carrying the local file path.
     */
    private void dispatchSuccess(String fileName, String type, String filePath) {
        Map failedCallBack = Cmd.getDefaultResultMap(true, "get_record_file");

        failedCallBack.put("cmd", "get_record_file");
        failedCallBack.put("type", type);
        failedCallBack.put("fileName", fileName);
        failedCallBack.put("filePath", filePath);

        mDevice.dispatchResult("get_record_file", failedCallBack);
    }

    @Override
    public void onSuccess(String fileName, String type, String filePath) {
        dispatchSuccess(fileName, type, filePath);

        mDownloadTask = null;
        startDownload();
    }

    @Override
    public void onFailed(String fileName, String type, int code, String msg) {
        // Code -1 also tears down the connection, so the following startDownload finds no client
        // and creates a new one if tasks remain.
        dispatchFailed(fileName, type, "code:" + code + ", message:" + msg);

        mDownloadTask = null;
        if (code == -1) {
            clearKpcConnection();
        }
        startDownload();
    }
}
