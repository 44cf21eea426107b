/*
 * Hosts the widget's fragments, starting with ToolsFragment, and routes the Back key to the
 * topmost fragment before removing it. The activity registers with the default EventBus in
 * onCreate and unregisters in onDestroy. Between those calls a CloseSmartWidgetEvent closes it on
 * the main thread. showTopToast fills and shows the toast bar in the layout.
 */
package com.syvazo.plugin.widget.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.customview.ActionSheet;
import com.syvazo.plugin.widget.customview.ActionsheetDismiss;
import com.syvazo.plugin.widget.databinding.ActivitySmartWidgetBinding;
import com.syvazo.plugin.widget.model.CloseSmartWidgetEvent;
import com.syvazo.util.DDLog;
import com.syvazo.plugin.widget.view.base.BaseMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartWidgetActivity extends BaseMainActivity {
    private ActivitySmartWidgetBinding mBinding;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.activity_smart_widget, null, false);
        setContentView(mBinding.getRoot());
        // Must be paired with the unregister call in onDestroy, or the bus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().register(this);
        addCommonFragment(ToolsFragment.newInstance());

    }

    @Override
    public void onBackPressed() {
        // First closes an open action sheet through an event. Then it lets the last fragment in
        // the list consume the key, and only pops that fragment if it declines. With an empty
        // list, get(-1) throws, and the catch block below swallows the error.
        try {
            if (!ActionSheet.mDismissed) {
                EventBus.getDefault().post(new ActionsheetDismiss());
            }
            if (getFragmentList().get(getFragmentList().size() - 1).onBackPressed()) {
                return;
            }
            removeCommonFragmentAndData(getFragmentList().get(getFragmentList().size() - 1), true);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseSmartWidgetEvent ev) {
        DDLog.d("SmartWidgetActivity", "CloseSmartWidgetEvent");
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    public void showTopToast(int id, String text) {
        // Null or empty text shows nothing.
        if (!TextUtils.isEmpty(text)) {
            if (id <= 0) {
                id = R.drawable.icon_define_setting_cry;
            }
            Drawable drawable = getResources().getDrawable(id);
            // setCompoundDrawables draws with the drawable's own bounds, so without this step the
            // icon would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBinding.commonTopToast.setCompoundDrawables(drawable, null, null, null);
            mBinding.commonTopToast.setLocalText(text);
            mBinding.commonTopToastBlock.setVisibility(View.GONE);
            mBinding.commonTopToastBlockPlugin.setVisibility(View.GONE);
            mBinding.ivLine2.setVisibility(View.GONE);
            mBinding.ivLine1.setVisibility(View.VISIBLE);
            mBinding.commonTopToastLy.showToast();

        }
    }

}
