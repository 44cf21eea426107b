/*
 * Checks how DinSDKHelper runs an ExecutorAction and hands on its result. action() builds an
 * action whose result is its value, then "@", then the name of the thread that ran it, so a test
 * can tell where it ran from the text after the "@". then must deliver from a thread other than
 * the test's. thenUI must deliver on the main looper.
 */
package com.syvazo.dinsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DinSDKHelperTest {

    private static ExecutorAction<String> action(String value) {
        return new ExecutorAction<String>() {
            @Override
            public String runAction() {
                return value + "@" + Thread.currentThread().getName();
            }
        };
    }

    @Test
    public void thenRunsTheActionOnThePoolAndHandsOnItsResult() throws Exception {
        BlockingQueue<Object> results = new ArrayBlockingQueue<>(1);
        // then's callback adds to a one-slot queue, and poll waits up to five seconds for it.
        DinSDKHelper.getInstance().excute(action("ok")).then(results::add);
        String result = (String) results.poll(5, TimeUnit.SECONDS);
        // For "ok@<thread>", characters 0 to 2 are the value and everything from index 3 on is the
        // name of the worker thread.
        assertEquals("ok", result.substring(0, 2));
        assertNotSame(Thread.currentThread().getName(), result.substring(3));
    }

    @Test
    public void thenUIDeliversOnTheMainThread() throws Exception {
        AtomicReference<Looper> deliveredOn = new AtomicReference<>();
        AtomicReference<Object> delivered = new AtomicReference<>();
        // thenUI is called on the action itself, without going through DinSDKHelper.
        action("ui").thenUI(result -> {
            deliveredOn.set(Looper.myLooper());
            delivered.set(result);
        });
        // Delivery to the main thread waits in the main looper's queue, so the loop idles it every
        // 10 ms for up to five seconds until a result is set.
        long end = System.currentTimeMillis() + 5000;
        while (delivered.get() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertSame(Looper.getMainLooper(), deliveredOn.get());
        // The result is "ui@<thread>", so only its first two characters are compared.
        assertEquals("ui", delivered.get().toString().substring(0, 2));
    }
}
