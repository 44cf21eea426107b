package com.tuya.smart.scene.model.action

/** Stand-in for the Tuya scene SDK's action (not the real one): what one step of a scene does, and on what. */
data class SceneAction(
    var id: String? = null,
    var entityId: String = "",
    var actionExecutor: String = "",
    var executorProperty: Map<String, Any?> = emptyMap(),
    var isDevDelMark: Boolean = false
)
