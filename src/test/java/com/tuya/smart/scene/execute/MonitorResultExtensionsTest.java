/*
 * Runs monitorResult over a scene of six actions, collects every list of action results it emits,
 * and checks the last list. A lamp plug stays online, and a heater plug is taken offline before
 * the run. A background thread publishes the lamp's data point every 150 ms until collection ends,
 * so the lamp keeps producing reports. The flow is collected by runBlocking on its own thread
 * while the test waits on the task.
 */
package com.tuya.smart.scene.execute;

import static com.tuya.smart.scene.execute.model.ActionExecuteStatus.EXECUTE_ACTION_RESULT_OFFLINE;
import static com.tuya.smart.scene.execute.model.ActionExecuteStatus.EXECUTE_ACTION_RESULT_SUCCESS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.iget.m5.standin.tuya.TuyaDeviceStandIn;
import com.iget.m5.testing.TuyaFixture;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.scene.execute.model.ActionExecuteResult;
import com.tuya.smart.scene.execute.model.ExecuteScene;
import com.tuya.smart.scene.model.action.SceneAction;
import com.tuya.smart.sdk.api.IResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

@RunWith(RobolectricTestRunner.class)
public class MonitorResultExtensionsTest {

    private static SceneAction action(String executor, String entityId, boolean deleted) {
        // An action's id is executor plus entity id, so both lamp actions share the id "dpIssue" +
        // lampId.
        return new SceneAction(executor + entityId, entityId, executor, Collections.emptyMap(), deleted);
    }

    /** Each action gets the result of its device's report; after a delay the same device is watched again. */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void runningASceneReportsEachActionsResult() throws Exception {
        TuyaFixture.freshCloud();
        TuyaDeviceStandIn lamp = TuyaFixture.plug(false);
        TuyaDeviceStandIn heater = TuyaFixture.plug(false);
        String lampId = TuyaFixture.pairedIntoDefaultHome(lamp);
        String heaterId = TuyaFixture.pairedIntoDefaultHome(heater);
        heater.setOnline(false);
        Thread.sleep(100);
        // Gives the offline change time to take effect and runs pending main-looper tasks before
        // the scene starts.
        ShadowLooper.idleMainLooper();

        ExecuteScene scene = new ExecuteScene("scene-1", Arrays.asList(
                action("dpIssue", lampId, false),
                action("dpIssue", heaterId, false),
                action("dpIssue", "gone", true),
                action("ruleTrigger", "scene-2", false),
                action("delay", "", false),
                action("dpIssue", lampId, false)), false);

        AtomicBoolean done = new AtomicBoolean();
        // Keeps publishing until done is set; an interrupt during the sleep also ends the thread.
        Thread lampReports = new Thread(() -> {
            while (!done.get()) {
                // The outcome of the publish is ignored; only the device report it causes matters.
                TuyaHomeSdk.newDeviceInstance(lampId).publishDps("{\"1\":true}", new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
                try {
                    Thread.sleep(150);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        lampReports.start();
        // off the main thread, where the SDK hands the device reports
        FutureTask<List> run = new FutureTask<>(() -> (List) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> FlowKt.toList((Flow) MonitorResultExtensionsKt.monitorResult(scene), new ArrayList(), (Continuation) continuation)));
        new Thread(run).start();
        List<List<ActionExecuteResult>> snapshots = TuyaFixture.await(run);
        // The reporter stops only after collection ends, so reports keep coming through the delay
        // action.
        done.set(true);

        List<ActionExecuteResult> last = snapshots.get(snapshots.size() - 1);
        // Six actions give five results in the last snapshot.
        assertEquals(5, last.size());
        assertEquals(EXECUTE_ACTION_RESULT_SUCCESS, last.get(0).getExecuteStatus());
        assertEquals(EXECUTE_ACTION_RESULT_OFFLINE, last.get(1).getExecuteStatus());
        assertEquals(EXECUTE_ACTION_RESULT_SUCCESS, last.get(2).getExecuteStatus());
        // The result at index 4 is under delay and still ends in SUCCESS, so the lamp is watched
        // again after the delay.
        assertTrue(last.get(4).getUnderDelay());
        assertEquals(EXECUTE_ACTION_RESULT_SUCCESS, last.get(4).getExecuteStatus());
    }
}
