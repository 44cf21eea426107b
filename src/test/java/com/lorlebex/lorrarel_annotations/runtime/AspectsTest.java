/*
 * Tests the three aspects by calling them the way woven code does. Woven builds static join points
 * through an AspectJ Factory, wraps each method body in an AroundClosure whose state holds the
 * target and the join point, and hands the linked closure to the aspect's advice. Each test then
 * checks what the advice did: how many clicks got through, the value returned after a throw, and
 * the log lines written.
 */
package com.lorlebex.lorrarel_annotations.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.lorlebex.lorrarel_annotations.annotations.MethodTrace;
import com.lorlebex.lorrarel_annotations.annotations.SingleClick;
import com.lorlebex.lorrarel_annotations.uitls.RLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs the aspects through call sites in the woven form that the app's classes have (a static join
 * point, Factory.makeJP, a closure whose last state slot is the join point).
 */
@RunWith(RobolectricTestRunner.class)
public class AspectsTest {

    /**
     * Stands in the place of an app class after weaving, with advice calls written out by hand.
     */
    static class Woven implements View.OnClickListener {
        private static final JoinPoint.StaticPart CLICK;
        private static final JoinPoint.StaticPart FAIL;
        private static final JoinPoint.StaticPart TRACED;

        static {
            Factory factory = new Factory("Woven.java", Woven.class);
            String owner = Woven.class.getName();
            // The modifier strings "1" and "0" match onClick being public and the other two
            // methods being package-private.
            CLICK = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", owner, "android.view.View", "v", "", "void"), 1);
            FAIL = factory.makeSJP("method-execution", factory.makeMethodSig("0", "fail", owner, "", "", "", "java.lang.String"), 2);
            TRACED = factory.makeSJP("method-execution", factory.makeMethodSig("0", "traced", owner, "", "", "", "java.lang.String"), 3);
        }

        /**
         * The click body increments this counter, so it counts only the clicks the aspect lets
         * through.
         */
        int clicks;

        /** The closure runs body with the woven method's own arguments. */
        private AroundClosure closure(JoinPoint.StaticPart part, Object[] args, java.util.function.Supplier<Object> body) {
            // run ignores the state it is passed and calls body, so a proceed from the aspect
            // executes the method body.
            return new AroundClosure(new Object[]{this, Factory.makeJP(part, this, this, args)}) {
                @Override
                public Object run(Object[] state) {
                    return body.get();
                }
            };
        }

        @Override
        @SingleClick(duration = 300L)
        public void onClick(View v) {
            try {
                SingleClickAspect.aspectOf().aroundJoinPoint(
                        closure(CLICK, new Object[]{v}, () -> clicks++).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Advice may throw any Throwable, but onClick cannot declare one, so the Throwable
                // is wrapped.
                throw new RuntimeException(throwable);
            }
        }

        String fail() {
            return (String) SaferAspect.aspectOf().weaveJoinPoint(closure(FAIL, new Object[0], () -> {
                throw new IllegalStateException("boom");
            }).linkClosureAndJoinPoint(69648));
        }

        @MethodTrace
        String traced() throws Throwable {
            return (String) MethodTraceAspect.aspectOf().weaveJoinPoint(
                    closure(TRACED, new Object[0], () -> "done").linkClosureAndJoinPoint(69648));
        }
    }

    @Test
    public void singleClickSkipsASecondClickWithinTheDurationAndRunsAfterIt() throws Exception {
        Woven woven = new Woven();
        View view = new View(RuntimeEnvironment.getApplication());
        woven.onClick(view);
        woven.onClick(view);
        assertEquals(1, woven.clicks);
        Thread.sleep(350);
        woven.onClick(view);
        assertEquals(2, woven.clicks);
    }

    @Test
    public void saferCatchesTheThrowableReturnsNullAndLogsARecord() {
        // RLog must be initialised before fail() runs, so that the aspect's record can be written
        // and read back.
        RLog.init(RuntimeEnvironment.getApplication());
        assertNull(new Woven().fail());
        String log = RLog.getLog().getLogPointFile(10);
        // The log is passed as the assertion message, so a failure prints what was actually
        // recorded.
        assertTrue(log, log.startsWith("3,"));
        assertTrue(log, log.contains(",Android,fail,0,boom"));
    }

    @Test
    public void methodTraceReturnsTheResultAndLogsTheDuration() throws Throwable {
        // Clearing the log first keeps entries from other tests out of the check.
        ShadowLog.clear();
        assertEquals("done", new Woven().traced());
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Woven")) {
            // Matches entries such as "duration --> traced --> [2ms]", where the number can be any
            // count of milliseconds.
            logged |= item.msg.matches("duration --> traced --> \\[\\d+ms\\]");
        }
        assertTrue(logged);
    }
}
