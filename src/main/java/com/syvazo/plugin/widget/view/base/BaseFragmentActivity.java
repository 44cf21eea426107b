package com.syvazo.plugin.widget.view.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the widget's activities: onCreate runs initVariables, initViews and loadData in turn.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariables();
        initViews(savedInstanceState);
        loadData();
    }

    protected abstract void initVariables();

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void loadData();
}
