package com.tuya.smart.scene.execute

import com.iget.m5.standin.tuya.TuyaCloudStandIn
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.GroupBean
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for the Tuya scene SDK's device access (not the real one): devices and groups from the home SDK, and
 * listeners for the data point reports that tell whether an action of a scene took effect.
 */
object DeviceUtil {
    val sceneService = SceneService()

    fun getDevice(devId: String?): DeviceBean? =
        devId?.let { TuyaHomeSdk.getDataInstance().getDeviceBean(it) }

    fun getGroupDevice(groupId: Long): GroupBean? = TuyaHomeSdk.getDataInstance().getGroupBean(groupId)
}

/** The scene SDK's services. */
class SceneService {
    private val executeService = ExecuteService()

    fun executeService(): ExecuteService = executeService
}

/** One listener per device, mesh or group; each gets (id, dps as JSON) of the reports that concern it. */
class ExecuteService {
    private val deviceListeners = ConcurrentHashMap<String, (String, String?) -> Unit>()
    private val meshListeners = ConcurrentHashMap<String, (String, String?) -> Unit>()
    private val sigMeshListeners = ConcurrentHashMap<String, (String, String?) -> Unit>()
    private val groupListeners = ConcurrentHashMap<Long, (Long, String?) -> Unit>()
    private var observing: TuyaCloudStandIn? = null

    @Synchronized
    private fun observe() {
        val cloud = TuyaCloudStandIn.get()
        if (observing === cloud) return
        observing = cloud
        cloud.addDpObserver { devId, dps ->
            deviceListeners[devId]?.invoke(devId, dps)
            val device = DeviceUtil.getDevice(devId) ?: return@addDpObserver
            val meshId = device.meshId ?: return@addDpObserver
            val nodeId = device.nodeId ?: devId
            (if (device.isSigMesh) sigMeshListeners else meshListeners)[meshId]?.invoke(nodeId, dps)
        }
    }

    fun registerDeviceListener(devId: String?, listener: (String, String?) -> Unit) {
        observe()
        devId?.let { deviceListeners[it] = listener }
    }

    fun registerMeshDeviceListener(meshId: String?, listener: (String, String?) -> Unit) {
        observe()
        meshId?.let { meshListeners[it] = listener }
    }

    fun registerSigMeshDeviceListener(meshId: String?, listener: (String, String?) -> Unit) {
        observe()
        meshId?.let { sigMeshListeners[it] = listener }
    }

    fun registerGroupListener(groupId: Long, listener: (Long, String?) -> Unit) {
        groupListeners[groupId] = listener
    }

    fun unRegisterDevListener(devId: String) {
        deviceListeners.remove(devId)
    }

    fun unRegisterMeshDevListener(meshId: String) {
        meshListeners.remove(meshId)
    }

    fun unRegisterSigMeshDevListener(meshId: String) {
        sigMeshListeners.remove(meshId)
    }

    fun unRegisterGroupListener(groupId: Long) {
        groupListeners.remove(groupId)
    }
}
