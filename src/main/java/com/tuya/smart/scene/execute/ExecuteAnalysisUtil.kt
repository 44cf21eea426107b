/*
 * Builds and sends scene-execution analytics events through a StatService that is looked up
 * lazily; if the lookup yields null, every report is silently dropped. Reports read shared state
 * set beforehand. setExecuteSceneType must run before analysisExecuteResult, and
 * setExecuteActionInfo must run for an action id before analysisActionExecuteResult.
 * clearDataCache resets that state between executions. Booleans are sent as 1 or 0.
 */
package com.tuya.smart.scene.execute

import android.bluetooth.BluetoothAdapter
import com.tuya.smart.api.MicroContext
import com.tuya.smart.base.utils.TYNetworkUtils
import com.tuya.smart.scene.execute.model.ActionExecuteStatus
import com.tuya.smart.scene.execute.model.ExecuteActionInfoBean
import com.tuya.smart.scene.execute.model.ExecuteStatus
import com.tuya.smart.scene.execute.model.TargetType
import com.tuya.smart.scene.model.action.SceneAction
import com.tuya.smart.scene.model.constant.deviceTypeActionArray
import com.tuya.smart.scene.model.constant.sceneTypeArray
import com.tuya.smart.statapi.StatService

object ExecuteAnalysisUtil {

    /**** 场景执行状态 ****/
    private const val ANALYSIS_EXECUTE_STATUS = "ty_4smya38jh8q3wqu0rob94o43i1rror3z"
    /**** 场景执行结果 ****/
    private const val ANALYSIS_EXECUTE_RESULT = "ty_or0qc4wfs517y8n8d1du2yn56k79lafj"
    /**** 场景中单个Action执行结果 ****/
    private const val ANALYSIS_ACTION_EXECUTE_RESULT = "ty_in4sf3ep1warq1vxrl8wzrtbgdwmpx75"
    /**
     * The lookup happens on the first report; the safe calls below skip sending when it returns
     * null.
     */
    private val analysisService: StatService? by lazy {
        MicroContext.getServiceManager().findServiceByInterface<StatService>(StatService::class.java.name)
    }

    /**
     * Within this object it is only cleared, by clearDataCache.
     */
    var gidSidList: MutableList<Pair<String, String>> = mutableListOf()
    private var executeSceneType: String? = null
    private val executeActionInfoMap: MutableMap<String, ExecuteActionInfoBean> = mutableMapOf()


    //region public
    fun analysisExecuteStatus(sceneId: String, executeStatus: ExecuteStatus) {
        val dataMap: MutableMap<String, Any> = mutableMapOf()
        dataMap["scene_id"] = sceneId
        // EXECUTE_ALL_OFFLINE sends executable 0 with error_code 5, and EXECUTE_ALL_REMOVE sends
        // executable 0 with error_code 6. Any other status sends executable 1 and no error_code.
        when (executeStatus) {
            ExecuteStatus.EXECUTE_ALL_OFFLINE -> {
                dataMap["executable"] = 0
                dataMap["error_code"] = 5
            }

            ExecuteStatus.EXECUTE_ALL_REMOVE -> {
                dataMap["executable"] = 0
                dataMap["error_code"] = 6
            }

            else -> {
                dataMap["executable"] = 1
            }
        }
        analysisService?.eventObjectMap(ANALYSIS_EXECUTE_STATUS, dataMap)
    }

    fun setExecuteSceneType(type: String) {
        executeSceneType = type
    }

    fun setExecuteActionInfo(actionId: String, target: String, status: Int, protocol: String) {
        // Creates the bean on the first call for an action id; later calls overwrite all three
        // fields.
        if (executeActionInfoMap[actionId] == null) {
            executeActionInfoMap[actionId] = ExecuteActionInfoBean()
        }
        executeActionInfoMap[actionId]!!.target = target
        executeActionInfoMap[actionId]!!.status = status
        executeActionInfoMap[actionId]!!.protocol = protocol
    }

    fun analysisExecuteResult(sceneId: String, result: Boolean, isNewLocal: Boolean) {
        // With no scene type set, or after clearDataCache, no result event is sent.
        if (executeSceneType == null) {
            return
        }
        val dataMap: MutableMap<String, Any> = mutableMapOf()
        dataMap["scene_id"] = sceneId
        dataMap["executeType"] = executeSceneType!!
        dataMap["result"] = if (result) 1 else 0
        dataMap["isNewLocalScene"] = if (isNewLocal) 1 else 0
        dataMap["network_enable"] = if (TYNetworkUtils.isConnected()) 1 else 0
        // The default adapter is null on devices without Bluetooth
        dataMap["ble_enable"] = if (BluetoothAdapter.getDefaultAdapter()?.isEnabled == true) 1 else 0
        analysisService?.eventObjectMap(ANALYSIS_EXECUTE_RESULT, dataMap)
    }

    fun analysisActionExecuteResult(
        sceneId: String, action: SceneAction,
        isNewLocal: Boolean, status: ActionExecuteStatus
    ) {
        // Sends nothing unless setExecuteActionInfo was called for this action's id.
        val infoBean = executeActionInfoMap[action.id] ?: return
        val dataMap: MutableMap<String, Any> = mutableMapOf()
        // A null id cannot reach here, because the map's keys are non-null and the lookup above
        // would already have returned.
        dataMap["action_id"] = action.id!!
        dataMap["scene_id"] = sceneId
        dataMap["isNewLocalScene"] = if (isNewLocal) 1 else 0
        dataMap["network_enable"] = if (TYNetworkUtils.isConnected()) 1 else 0
        // The default adapter is null on devices without Bluetooth
        dataMap["ble_enable"] = if (BluetoothAdapter.getDefaultAdapter()?.isEnabled == true) 1 else 0
        // The target picks which id key is added. For example, a gateway target with executor
        // "dpIssue" gets the device's communicationId, and any other executor gets an empty
        // string. A target matching no branch adds only "target".
        infoBean.target?.let { target ->
            dataMap["target"] = target
            when (target) {
                TargetType.TARGET_GATEWAY.value -> {
                    dataMap["gateway_id"] = if (action.actionExecutor == "dpIssue") {
                        DeviceUtil.getDevice(action.entityId)?.communicationId ?: ""
                    } else ""
                }

                TargetType.TARGET_GROUP.value -> {
                    dataMap["device_group_id"] = if (action.actionExecutor == "deviceGroupDpIssue") {
                        action.entityId ?: ""
                    } else ""
                }

                TargetType.TARGET_INFRARE.value, TargetType.TARGET_DEVICE.value -> {
                    dataMap["device_id"] = if (deviceTypeActionArray.contains(action.actionExecutor)) {
                        action.entityId ?: ""
                    } else ""
                }

                TargetType.TARGET_CLOUD_SCENE.value -> {
                    dataMap["sub_scene_id"] =
                        if (sceneTypeArray.contains(action.actionExecutor)) action.entityId ?: "" else ""
                }
            }
        }
        // Protocol and status are added only when the stored bean has them set.
        if (infoBean.protocol != null) {
            dataMap["protocol"] = infoBean.protocol!!
        }
        if (infoBean.status != null) {
            dataMap["status"] = infoBean.status!!.toInt()
        }
        // Only EXECUTE_ACTION_RESULT_SUCCESS counts as 1; every other status is 0.
        dataMap["result"] = if (status == ActionExecuteStatus.EXECUTE_ACTION_RESULT_SUCCESS) 1 else 0

        analysisService?.eventObjectMap(ANALYSIS_ACTION_EXECUTE_RESULT, dataMap)
    }

    /**
     * Resets all shared state so that one execution's type and action info are not reported for
     * the next.
     */
    fun clearDataCache() {
        executeSceneType = null
        gidSidList.clear()
        executeActionInfoMap.clear()
    }
    //endregion public
}
