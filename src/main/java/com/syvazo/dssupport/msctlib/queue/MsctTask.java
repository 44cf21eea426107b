/*
 * Sends one message built by an MsctDataFactory as a queued task. Construction takes the task id
 * from the caller or from the factory's message id, pulls the cmd field out of the JSON payload
 * and copies the factory's need-result flag. When run on a pool thread it records the first start
 * time, makes sure a JSON payload carries a __time stamp, and sends the factory's first
 * MsctContext through the sender.
 */
package com.syvazo.dssupport.msctlib.queue;

import android.text.TextUtils;

import com.syvazo.dssupport.msctlib.msct.MsctContext;
import com.syvazo.dssupport.msctlib.msct.MsctDataFactory;
import com.syvazo.dssupport.msctlib.netty.IMsctSender;
import com.syvazo.dssupport.utils.FileLog;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * msct的包发送
 */
public class MsctTask extends AbsBaseTask {
    /**
     * 是否分包
     */
    protected boolean isSplitPackage = false;
    protected String TAG = "http_msct";

    public MsctTask(MsctDataFactory msctDataFactory) {
        super(msctDataFactory.getMessageID());
        this.taskId = msctDataFactory.getMessageID();
        this.msctDataFactory = msctDataFactory;
        this.cmd = getCmdInPayLoad();
        setNeedResult(msctDataFactory.isNeedResult());
    }

    public MsctTask(String taskId, MsctDataFactory msctDataFactory) {
        super(taskId);
        this.taskId = taskId;
        this.msctDataFactory = msctDataFactory;
        this.cmd = getCmdInPayLoad();
        setNeedResult(msctDataFactory.isNeedResult());
    }


    /**
     * Parses the payload with Gson into a map and returns its "cmd" value; it gives null when
     * there is no factory, the payload is empty, the key is missing or parsing throws, as it does
     * for a payload that is not a JSON object.
     */
    public String getCmdInPayLoad() {

        if (msctDataFactory == null || TextUtils.isEmpty(msctDataFactory.getPayload()))
            return null;
        try {
            Gson gson = new Gson();
            Map<String, String> payload = gson.fromJson(msctDataFactory.getPayload(), Map.class);
            if (payload.containsKey("cmd")) {
                return payload.get("cmd");
            }
        } catch (Exception e) {
            FileLog.e(TAG, "this task may be a talk cmd,get cmd in payload fail");
        }

        return null;
    }

    public boolean isSplitPackage() {
        return isSplitPackage;
    }

    public void setSplitPackage(boolean splitPackage) {
        isSplitPackage = splitPackage;
    }

    /**
     * Keeps option header 246 in step with the task id, so any id change also reaches the outgoing
     * header; the header write is skipped when the factory has no header map.
     */
    @Override
    public synchronized void setTaskId(String taskId) {
        super.setTaskId(taskId);
        Map<Integer, Object> optionHeaderMap = msctDataFactory.getOptionHeaderMap();
        if (optionHeaderMap != null) {
            //246: 消息id的option header
            optionHeaderMap.put(246, taskId);
            FileLog.d(TAG, "setTaskId-->cmd: " + cmd + "/" + "taskId:" + taskId);
        }
    }

    @Override
    public void zygoteTask() {
        super.zygoteTask();
    }

    /**
     * 执行任务
     */
    @Override
    void run(IMsctSender connector) {
        FileLog.d("QueueTracker", "run:cmd:" + cmd + "==== taskId:" + taskId);

        // Set only on the first run, so later runs of the same task keep the original start time.
        if (starTime <= 0) {
            starTime = System.currentTimeMillis();
        }
        FileLog.d(TAG, "run:cmd:" + cmd + "/" + "taskId:" + taskId + "/" + "thread:" + Thread.currentThread().getName());
        doJob(connector);
    }

    /**
     * 处理任务
     */
    protected void doJob(IMsctSender connector) {

        // Only the first context of the factory's array is sent, so the array must be non-empty or
        // indexing throws.
        MsctContext msctContext = msctDataFactory.getMsctContextData()[0];
        fixPayLoadTime();
        connector.send(MsctDataFactory.getData(msctContext));

    }

    /**
     * Stamps __time as milliseconds times 1,000,000; e.g. 1,500 ms gives 1,500,000,000. An empty
     * payload becomes a JSON object holding only __time. A payload that already has __time is left
     * as it is, so later runs keep the first stamp, and a payload that does not parse as JSON is
     * left unchanged and logged.
     */
    private void fixPayLoadTime() {
        if (TextUtils.isEmpty(msctDataFactory.getPayload())) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("__time", System.currentTimeMillis() * 1000 * 1000);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            msctDataFactory.setPayload(jsonObject.toString());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(msctDataFactory.getPayload());
                if (jsonObject.has("__time")) {
                    return;
                }
                jsonObject.put("__time", System.currentTimeMillis() * 1000 * 1000);
                msctDataFactory.setPayload(jsonObject.toString());
            } catch (Exception e) {
                FileLog.e("FixPayLoadHasTime", "add time fail,maybe it just a string ,not json");

            }

        }

    }
}
