/*
 * Empty interface; ISmartWidget.start takes one alongside an application Context.
 */
package com.lorrarel.apis;

public interface IBuilder {
}
