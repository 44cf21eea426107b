/*
 * Template base activity that is registered with ActivityController for its lifetime. onCreate
 * runs initVariables, initViews and loadData in that order; when initVariables returns false, the
 * activity finishes and skips the other two.
 */
package com.syvazo.module;

import android.os.Bundle;

import com.syvazo.util.ActivityController;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

public abstract class BaseFragmentActivity extends RxFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityController.getInstance().addActivity(this);
        // Registration comes first, so an activity that finishes here is still removed in
        // onDestroy.
        if (!initVariables()) {
            finish();
            return;
        }
        initViews(savedInstanceState);
        loadData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        ActivityController.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected abstract boolean initVariables();

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void loadData();
}
