/*
 * Checks that ApiManager registers and removes a user's push alias with a local cloud server
 * started for the test, and that it refuses an empty token. ApiManager is initialised with the
 * application and pointed at the server for both of its service URLs. Each call then reports
 * through one shared callback into a queue, which result() drains one answer at a time. The push
 * service's stored token confirms each step, and the server is shut down after the test.
 */
package com.syvazo.dinsaferpush.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.iget.m5.standin.cloud.CloudStandIn;
import com.iget.m5.standin.push.PushStandIn;
import com.syvazo.dinsaferpush.PushChannel;
import com.syvazo.dinsaferpush.core.AliasCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

@RunWith(RobolectricTestRunner.class)
public class ApiManagerTest {

    private final CloudStandIn cloud = new CloudStandIn();
    /**
     * Each answer is polled before the next call is made, so this small capacity is enough; add
     * throws if the queue is ever full.
     */
    private final BlockingQueue<String> results = new ArrayBlockingQueue<>(4);
    private final AliasCallback callback = new AliasCallback() {
        public void onSuccess() { results.add("ok"); }
        public void onFail(String error) { results.add(error); }
    };

    @After
    public void stop() throws Exception {
        cloud.shutdown();
    }

    /**
     * Idles the main looper between polls, because under Robolectric work posted to it only runs
     * when idled. It returns the first answer, or null once ten seconds pass, which then fails the
     * caller's assertEquals.
     */
    private String result() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return results.poll();
    }

    @Test
    public void aliasIsSetAndUnsetWithThePushServiceAndAnEmptyTokenIsRefused() throws Exception {
        // The push service is installed on the server started here; hostAndPort then gives the
        // address ApiManager is sent to.
        PushStandIn push = PushStandIn.install(cloud.start(0));
        ApiManager.init(RuntimeEnvironment.getApplication());
        ApiManager.setServiceUrl("http://" + cloud.hostAndPort(), "http://" + cloud.hostAndPort());

        ApiManager.setAlias("app1", PushChannel.FCM, "tok1", "user1", "key", "com_iget_m5", callback);
        assertEquals("ok", result());
        assertEquals("tok1", push.tokenOf("app1", "user1"));

        ApiManager.unsetAlias("app1", "tok1", "user1", "key", "com_iget_m5", callback);
        assertEquals("ok", result());
        assertNull(push.tokenOf("app1", "user1"));

        // Same user as before, but with an empty token: the callback's onFail must carry this
        // exact message.
        ApiManager.setAlias("app1", PushChannel.FCM, "", "user1", "key", "com_iget_m5", callback);
        assertEquals("token is null,please check.", result());
    }
}
