/*
 * Declares the view setup steps and the enter, exit, pause and animation-finished callbacks that
 * an implementing fragment must supply.
 */
package com.syvazo.plugin.widget.view.base;

import android.os.Bundle;
import android.view.View;

public interface IBaseFragment {
	
	public void initView(View view,Bundle savedInstanceState);
	public void initListener();
	public void initDialog();
	public void onEnterFragment();
	public void onExitFragment();
	public void onPauseFragment();
	public void onFinishAnim();

}
