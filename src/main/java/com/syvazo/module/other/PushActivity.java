/*
 * Acts as a pass-through screen opened from a push notification. It reads the notification's JSON
 * payload, copies chosen fields of its nested extras object into an intent for SpashActivity,
 * starts that activity and finishes itself. The payload is looked for first in the intent's data
 * URI and only then in the "JMessageExtra" string extra. SpashActivity is launched whether or not
 * a payload was found or parsed.
 */
package com.syvazo.module.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.syvazo.module.spash.SpashActivity;
import com.syvazo.util.DDJSONUtil;
import com.iget.m5.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PushActivity extends Activity {
    private static final String KEY_EXTRAS = "n_extras";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_TITLE = "n_title";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";
    private static final String KEY_MSGID = "msg_id";

    private String TAG = this.getClass().getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: " );
        // Shows the splash layout for the short time this activity is on screen before it
        // finishes.
        setContentView(R.layout.splashscreen);
        handleOpenClick();
    }
    /**
     * Activity界面用来响应点击动作
     */
        private void handleOpenClick(){
            String data = null;
            //获取intent
            Intent mIntent = this.getIntent();
            //自定义跳转UI
            Intent jPushIntent = new Intent(PushActivity.this, SpashActivity.class);
            //从intent的data中获取jpush信息
            if(null!=mIntent.getData()) {
                data = mIntent.getData().toString();
            }
            //从intent的extras中获取jpush信息
            if(TextUtils.isEmpty(data) && null!=mIntent.getExtras()) {
                data = mIntent.getExtras().getString("JMessageExtra");
            }
            // With no payload at all, parsing is skipped and SpashActivity starts with none of the
            // fields below.
            if(!TextUtils.isEmpty(data)) {
                try {
                    // If data is not valid JSON, this constructor throws before any extra is
                    // copied, and the catch below only prints the stack trace.
                    JSONObject object = new JSONObject(data);
                    JSONObject extrasObject = DDJSONUtil.getJSONObject(object,KEY_EXTRAS);
                    String deviceid = DDJSONUtil.getString(extrasObject, "deviceid");
                    String cmdtype = DDJSONUtil.getString(extrasObject, "cmdtype");
                    String sound = DDJSONUtil.getString(extrasObject, "sound");
                    String devicename = DDJSONUtil.getString(extrasObject, "devicename");
                    int code = DDJSONUtil.getInt(extrasObject, "code");
                    String content=DDJSONUtil.getString(extrasObject,KEY_CONTENT);
                    String pluginname=DDJSONUtil.getString(extrasObject,"pluginname");
                    String pluginid=DDJSONUtil.getString(extrasObject,"pluginid");
                    String category=DDJSONUtil.getString(extrasObject,"category");
                    String subcategory=DDJSONUtil.getString(extrasObject,"subcategory");
                    jPushIntent.putExtra("deviceid",deviceid);
                    jPushIntent.putExtra("cmdtype",cmdtype);
                    jPushIntent.putExtra("sound",sound);
                    jPushIntent.putExtra("devicename",devicename);
                    jPushIntent.putExtra("code",code);
                    // The content field is passed on under the alert extra key rather than under
                    // its own name.
                    jPushIntent.putExtra("cn.jpush.android.ALERT",content);
                    jPushIntent.putExtra("pluginname",pluginname);
                    jPushIntent.putExtra("pluginid",pluginid);
                    jPushIntent.putExtra("category",category);
                    jPushIntent.putExtra("subcategory",subcategory);

                    String msgId = null;
                    byte which_sdk = -1;
                    JSONObject jxJSONObject =  new JSONObject(data);
                    msgId = jxJSONObject.optString(KEY_MSGID);
                    which_sdk = (byte) jxJSONObject.optInt(KEY_WHICH_PUSH_SDK);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // finish() removes this activity, so going back from SpashActivity does not return to
            // it.
            startActivity(jPushIntent);
            finish();
        }
}
