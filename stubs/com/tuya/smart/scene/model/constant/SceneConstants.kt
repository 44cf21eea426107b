package com.tuya.smart.scene.model.constant

/** Stand-in for the Tuya scene SDK's constants (not the real ones): executors that act on one device... */
val deviceTypeActionArray = arrayOf("dpIssue", "irIssue", "irIssueVii")

/** ...and executors that run, enable or disable another scene. */
val sceneTypeArray = arrayOf("ruleTrigger", "ruleEnable", "ruleDisable")
