/*
 * Turns a scene run into a flow of per-action status lists: every kept action starts as LOADING,
 * then actions are handled in order and the flow emits a fresh snapshot after each one. Device and
 * group actions suspend on a listener that waits for the first report, bounded by an 8-second
 * timeout, while delay actions mark every later action as delayed and then suspend for the
 * configured time. Listeners are registered by the private monitor functions and removed by the
 * release helpers, either when waiting is cancelled or through releaseMonitor. Analytics are
 * reported per action after each step and the analytics cache is cleared once the loop ends.
 */
package com.tuya.smart.scene.execute

import com.tuya.smart.scene.execute.model.ActionExecuteResult
import com.tuya.smart.scene.execute.model.ActionExecuteStatus
import com.tuya.smart.scene.execute.model.ActionExecuteStatus.EXECUTE_ACTION_RESULT_DELAY
import com.tuya.smart.scene.execute.model.ActionExecuteStatus.EXECUTE_ACTION_RESULT_LOADING
import com.tuya.smart.scene.execute.model.ActionExecuteStatus.EXECUTE_ACTION_RESULT_OFFLINE
import com.tuya.smart.scene.execute.model.ActionExecuteStatus.EXECUTE_ACTION_RESULT_REMOVE
import com.tuya.smart.scene.execute.model.ActionExecuteStatus.EXECUTE_ACTION_RESULT_SUCCESS
import com.tuya.smart.scene.execute.model.ActionExecuteStatus.EXECUTE_ACTION_RESULT_TIME_OUT
import com.tuya.smart.scene.execute.model.ExecuteScene
import com.tuya.smart.scene.model.action.SceneAction
import com.tuya.smart.scene.model.constant.deviceTypeActionArray
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.GroupBean
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The flow is cold, so each collection reruns the whole sequence, including the delays and the
 * listener registrations.
 */
fun ExecuteScene.monitorResult(): Flow<List<ActionExecuteResult>> = flow {
    // Filtering happens before the result list is built, so an index into resultList always
    // matches the same index into doingActions, which the delay branch relies on.
    val doingActions = actions.filter { !it.isDevDelMark }
    val resultList =
        doingActions.map { ActionExecuteResult(false, it, EXECUTE_ACTION_RESULT_LOADING) }
            .toMutableList()
    // toList emits a copy, so later writes into resultList never change a snapshot that was
    // already emitted.
    emit(resultList.toList())
    // Holds the entity ids already monitored in the current delay segment, so several actions on
    // one device or group wait for only one report.
    val interceptList = mutableSetOf<String>()
    doingActions.forEachIndexed { actionIndex, action ->
        val result = if (action.actionExecutor in deviceTypeActionArray
            || action.actionExecutor == "deviceGroupDpIssue"
        ) {
            // A repeated entity is skipped here because its entries were already updated when the
            // first action on that entity finished, since the update loop below matches by
            // entityId.
            if (interceptList.contains(action.entityId)) {
                return@forEachIndexed
            }
            interceptList += action.entityId
            val device = DeviceUtil.getDevice(action.entityId)
            val groupDevice: GroupBean? =
                if (action.actionExecutor == "deviceGroupDpIssue") DeviceUtil.getGroupDevice(action.entityId.toLong()) else null
            // If neither a group nor a device is found for the entity, the action resolves to
            // REMOVE.
            when {
                groupDevice != null ->
                    withTimeoutOrNull(8 * 1000) {
                        monitorGroupChange(groupDevice)
                    } ?: EXECUTE_ACTION_RESULT_TIME_OUT

                device != null -> {
                    // irIssueVii device actions resolve to SUCCESS without any listener.
                    if (action.actionExecutor == "irIssueVii") {
                        EXECUTE_ACTION_RESULT_SUCCESS
                    } else if (device.isBlueMesh || device.isSigMesh) {
                        withTimeoutOrNull(8 * 1000) {
                            monitorMeshChange(device)
                        } ?: EXECUTE_ACTION_RESULT_TIME_OUT
                    } else {
                        withTimeoutOrNull(8 * 1000) {
                            monitorDeviceChange(device)
                        } ?: EXECUTE_ACTION_RESULT_TIME_OUT
                    }
                }
                else -> EXECUTE_ACTION_RESULT_REMOVE
            }
        } else if (action.actionExecutor == "delay") {
            // A missing or non-numeric value counts as 0, so a delay with neither field waits 0
            // ms.
            val minutes = action.executorProperty["minutes"]?.toString()?.toIntOrNull() ?: 0
            val seconds = action.executorProperty["seconds"]?.toString()?.toIntOrNull() ?: 0
            // For example, minutes "1" and seconds "30" give (1 * 60 + 30) * 1000 = 90000 ms.
            val totalDelay = ((minutes * 60 + seconds) * 1000).toLong()
            resultList.forEachIndexed { index, result ->
                if (index > actionIndex) {
                    val delayAction = doingActions[index]
                    // Removing the id lets the same entity be monitored again after the delay; for
                    // actions [device A, delay, device A], the first A adds A to the set, the
                    // delay removes it, and the third action then waits for its own report.
                    if (interceptList.contains(delayAction.entityId)) {
                        interceptList.remove(delayAction.entityId)
                    }
                    resultList[index] =
                        ActionExecuteResult(true, result.action, EXECUTE_ACTION_RESULT_DELAY)
                }
            }
            emit(resultList.toList())
            // This suspends the flow itself, so the collector gets no further snapshots until the
            // delay ends, and cancelling collection cancels the delay.
            delay(totalDelay)
            // The result and analytics steps are skipped for a delay action, so its own entry
            // keeps its earlier status.
            return@forEachIndexed
        } else {
            EXECUTE_ACTION_RESULT_SUCCESS
        }
        // Every entry sharing the entityId takes the new status but keeps its own underDelay flag.
        resultList.forEachIndexed { index, actionExecuteResult ->
            if ((action.entityId == actionExecuteResult.action.entityId)) {
                resultList[index] =
                    ActionExecuteResult(actionExecuteResult.underDelay, actionExecuteResult.action, result)
            }
        }
        var isSceneExecuteSuc = false
        resultList.forEach {
            ExecuteAnalysisUtil.analysisActionExecuteResult(
                sceneId,
                it.action,
                newLocalScene ?: false,
                it.executeStatus
            )
            // One SUCCESS anywhere in the list marks the whole scene run as successful for
            // analytics.
            if (!isSceneExecuteSuc && it.executeStatus == EXECUTE_ACTION_RESULT_SUCCESS){
                isSceneExecuteSuc = true
            }
        }
        ExecuteAnalysisUtil.analysisExecuteResult(sceneId, isSceneExecuteSuc, newLocalScene ?: false)
        emit(resultList.toList())
    }
    // This runs only after the loop completes; if collection is cancelled or throws, the cache is
    // not cleared here.
    ExecuteAnalysisUtil.clearDataCache()
}

/**
 * Resolves on the first group report: SUCCESS when it carries data for this group id, TIME_OUT for
 * any other report; the isActive check stops a second report from resuming again.
 */
private suspend fun monitorGroupChange(groupDevice: GroupBean): ActionExecuteStatus =
    suspendCancellableCoroutine { continuation ->
        val groupChangeCallback = { id: Long, dpStr: String? ->
            if (continuation.isActive) {
                if (dpStr != null && id == groupDevice.id) {
                    continuation.resume(EXECUTE_ACTION_RESULT_SUCCESS) { continuation.cancel() }
                } else {
                    continuation.resume(EXECUTE_ACTION_RESULT_TIME_OUT) { continuation.cancel() }
                }
            }
            Unit
        }
        if (groupDevice.deviceNum > 0) {
            // Unregisters the group listener when the wait is cancelled, for example by the
            // 8-second timeout in monitorResult.
            continuation.invokeOnCancellation {
                releaseGroupMonitor(groupDevice.id)
            }
            DeviceUtil.sceneService.executeService().registerGroupListener(groupDevice.id, groupChangeCallback)
        } else {
            // A group without devices resolves at once without listening.
            continuation.resume(EXECUTE_ACTION_RESULT_SUCCESS)
        }
    }

/**
 * Mesh devices are watched per meshId, and a report is matched against the device's nodeId rather
 * than its devId.
 */
private suspend fun monitorMeshChange(device: DeviceBean): ActionExecuteStatus =
    suspendCancellableCoroutine { continuation ->
        val meshDeviceChangeCallback = { id: String, dpStr: String? ->
            if (continuation.isActive) {
                if (dpStr != null && id == device.nodeId) {
                    continuation.resume(EXECUTE_ACTION_RESULT_SUCCESS) { continuation.cancel() }
                } else {
                    continuation.resume(EXECUTE_ACTION_RESULT_TIME_OUT) { continuation.cancel() }
                }
            }
            Unit
        }
        // A virtual device resolves to SUCCESS without waiting, an offline one to OFFLINE at once;
        // an online one is watched until it reports.
        if (!device.isVirtual) {
            if (!device.isOnline) {
                continuation.resume(EXECUTE_ACTION_RESULT_OFFLINE)
            } else {
                // Blue mesh and sig mesh use separate listener registries, so registration and
                // cancellation cleanup must use the same kind.
                if (device.isBlueMesh) {
                    continuation.invokeOnCancellation {  releaseMeshMonitor(device.meshId ?: "") }
                    DeviceUtil.sceneService.executeService().registerMeshDeviceListener(device.meshId, meshDeviceChangeCallback)
                } else {
                    continuation.invokeOnCancellation { releaseSigMeshMonitor(device.meshId ?: "") }
                    DeviceUtil.sceneService.executeService().registerSigMeshDeviceListener(device.meshId, meshDeviceChangeCallback)
                }
            }
        } else {
            continuation.resume(EXECUTE_ACTION_RESULT_SUCCESS)
        }
    }

/**
 * Same pattern as the mesh monitor, but it listens per devId and matches reports on devId.
 */
private suspend fun monitorDeviceChange(device: DeviceBean): ActionExecuteStatus =
    suspendCancellableCoroutine { continuation ->
        val deviceChangeCallback = { id: String, dpStr: String? ->
            if (continuation.isActive) {
                if (dpStr != null && id == device.devId) {
                    continuation.resume(EXECUTE_ACTION_RESULT_SUCCESS) { continuation.cancel() }
                } else {
                    continuation.resume(EXECUTE_ACTION_RESULT_TIME_OUT) { continuation.cancel() }
                }
            }
            Unit
        }
        if (!device.isVirtual) {
            if (!device.isOnline) {
                continuation.resume(EXECUTE_ACTION_RESULT_OFFLINE)
            } else {
                continuation.invokeOnCancellation { releaseDeviceMonitor(device.devId ?: "") }
                DeviceUtil.sceneService.executeService().registerDeviceListener(device.devId, deviceChangeCallback)
            }
        } else {
            continuation.resume(EXECUTE_ACTION_RESULT_SUCCESS)
        }
    }

/**
 * Removes the listener that monitorResult registered for this action; device actions are matched
 * to mesh, sig mesh or plain device listeners by the device type, and an unknown device is
 * ignored.
 */
fun SceneAction.releaseMonitor() {
    if (this@releaseMonitor.actionExecutor in deviceTypeActionArray) {
        // 取消改变的监听
        val device = this@releaseMonitor.entityId?.let { DeviceUtil.getDevice(it) }
        device?.let {
            if (it.isBlueMesh) {
                releaseMeshMonitor(it.meshId)
            } else if (it.isSigMesh) {
                releaseSigMeshMonitor(it.meshId)
            } else {
                releaseDeviceMonitor(it.devId)
            }
        }
    } else if (this@releaseMonitor.actionExecutor == "deviceGroupDpIssue") {
        // As with group execution, the entityId must parse as a Long here.
        releaseGroupMonitor(this@releaseMonitor.entityId.toLong())
    }
}

/**
 * Each release helper unregisters by the same key that the matching register call used.
 */
private fun releaseMeshMonitor(meshId: String) {
    DeviceUtil.sceneService.executeService().unRegisterMeshDevListener(meshId)
}

private fun releaseSigMeshMonitor(meshId: String) {
    DeviceUtil.sceneService.executeService().unRegisterSigMeshDevListener(meshId)
}

private fun releaseDeviceMonitor(deviceId: String) {
    DeviceUtil.sceneService.executeService().unRegisterDevListener(deviceId)
}

private fun releaseGroupMonitor(groupId: Long) {
    DeviceUtil.sceneService.executeService().unRegisterGroupListener(groupId)
}
