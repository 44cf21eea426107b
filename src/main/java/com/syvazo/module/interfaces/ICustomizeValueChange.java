/*
 * Two callbacks, each receiving an int value and a strobe flag.
 */
package com.syvazo.module.interfaces;

public interface ICustomizeValueChange {

	public void OnCustomizeListChange(int value, boolean isStrobe);


    void OnGridViewPagerChange(int value, boolean isStrobe);
}
