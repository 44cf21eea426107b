/*
 * Declares eight callbacks with no results; only initView takes arguments, the root View and a
 * saved-state Bundle.
 */
package com.syvazo.module.interfaces;

import android.os.Bundle;
import android.view.View;

public interface IBaseFragment {
	void initView(final View v, Bundle savedInstanceState);

	void initData();

	void initListener();

	void initDialog();

	void onEnterFragment();

	void onExitFragment();

	void onPauseFragment();

	void onFinishAnim();

}
