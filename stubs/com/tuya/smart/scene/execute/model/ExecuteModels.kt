package com.tuya.smart.scene.execute.model

import com.tuya.smart.scene.model.action.SceneAction

// Stand-ins for the Tuya scene SDK's execution models (not the real ones).

/** A scene to run: its id, its actions in order, and whether it runs locally. */
data class ExecuteScene(
    val sceneId: String,
    val actions: List<SceneAction>,
    val newLocalScene: Boolean? = null
)

/** Where one action of a run stands. */
enum class ActionExecuteStatus {
    EXECUTE_ACTION_RESULT_LOADING,
    EXECUTE_ACTION_RESULT_SUCCESS,
    EXECUTE_ACTION_RESULT_DELAY,
    EXECUTE_ACTION_RESULT_OFFLINE,
    EXECUTE_ACTION_RESULT_REMOVE,
    EXECUTE_ACTION_RESULT_TIME_OUT
}

/** One action's state in a snapshot of a run. */
data class ActionExecuteResult(
    val underDelay: Boolean,
    val action: SceneAction,
    val executeStatus: ActionExecuteStatus
)

/** Whether a scene can run at all. */
enum class ExecuteStatus {
    EXECUTE_ENABLE,
    EXECUTE_ALL_OFFLINE,
    EXECUTE_ALL_REMOVE
}

/** What an action was sent to. */
enum class TargetType(val value: String) {
    TARGET_GATEWAY("gateway"),
    TARGET_GROUP("group"),
    TARGET_INFRARE("infrared"),
    TARGET_DEVICE("device"),
    TARGET_CLOUD_SCENE("cloudScene")
}

/** How an action was sent, for the analytics of the run. */
class ExecuteActionInfoBean {
    var target: String? = null
    var status: Int? = null
    var protocol: String? = null
}
