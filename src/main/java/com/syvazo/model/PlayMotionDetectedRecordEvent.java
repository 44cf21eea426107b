package com.syvazo.model;

/**
 * Posted when the user chooses to watch a motion-detected record.
 */
public class PlayMotionDetectedRecordEvent {
}
