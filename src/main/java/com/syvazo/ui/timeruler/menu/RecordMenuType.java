/*
 * Source-retained int constants numbered 0 to 18 that name menu actions, usable as an annotation
 * on int fields and parameters. They are grouped into inline action items, fullscreen bar items,
 * fullscreen menu entries and common controls. Click handlers receive only the number, so each
 * value must stay distinct.
 */
package com.syvazo.ui.timeruler.menu;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Menu types, reported as the first argument of onRecordMenuClick when a menu item is clicked.
 */

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.PARAMETER})
public @interface RecordMenuType {

    // Values 0 to 4 are what the inline action menu view sends, always with 0 as the second
    // argument.
    int TYPE_ACTION_SOUND = 0;
    int TYPE_ACTION_SNAPSHOT = 1;
    int TYPE_ACTION_CHANGE_SPEED = 2;
    int TYPE_ACTION_DOWNLOAD = 3;
    int TYPE_ACTION_FULLSCREEN = 4;

    int TYPE_FULLSCREEN_BACK = 5;
    int TYPE_FULLSCREEN_EXIT_FULLSCREEN = 6;
    int TYPE_FULLSCREEN_SUB_MENU = 7;

    int TYPE_FULLSCREEN_SOUND = 8;
    int TYPE_FULLSCREEN_SNAPSHOT = 9;
    int TYPE_FULLSCREEN_SPEED = 10;
    int TYPE_FULLSCREEN_DOWNLOAD = 11;
    int TYPE_FULLSCREEN_SELECT_DATE = 12;
    int TYPE_FULLSCREEN_SELECT_TIME = 13;
    int TYPE_FULLSCREEN_SELECT_IPC = 14;
    int TYPE_FULLSCREEN_FOCUS_NEXT_EVENT = 15;
    int TYPE_FULLSCREEN_FOCUS_PREVIOUS_EVENT = 16;

    int TYPE_COMMON_PLAY = 17;
    int TYPE_COMMON_REFRESH = 18;
}
