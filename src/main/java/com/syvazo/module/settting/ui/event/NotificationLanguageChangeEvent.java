/*
 * An event with no fields; its type alone is the signal.
 */
package com.syvazo.module.settting.ui.event;

public class NotificationLanguageChangeEvent {

    public NotificationLanguageChangeEvent(){

    }
}
