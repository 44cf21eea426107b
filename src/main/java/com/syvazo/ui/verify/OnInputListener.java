/*
 * Callback notified as input text changes and once input is finished.
 */
package com.syvazo.ui.verify;

public interface OnInputListener {

	public void onInputChanged(String pinput);

	public void onInputFinished(String input);
	
}
