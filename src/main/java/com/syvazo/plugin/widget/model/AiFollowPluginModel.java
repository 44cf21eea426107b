/*
 * Shows one plug row in the item_ai_follow_plugin layout. The row has its name, a label built from
 * Local.s("On") or Local.s("OFF"), and an icon from Util.getResId(code, enable). setEnable returns
 * this, so it can be chained onto the constructor before the model is bound.
 */
package com.syvazo.plugin.widget.model;

import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.customview.rv.BaseBindModel;
import com.syvazo.plugin.widget.databinding.ItemAiFollowPluginBinding;
import com.syvazo.util.DDLog;
import com.syvazo.plugin.widget.util.Local;
import com.syvazo.plugin.widget.util.Util;

public class AiFollowPluginModel implements BaseBindModel<ItemAiFollowPluginBinding> {


    private String TAG = getClass().getSimpleName();
    private boolean isOn;

    private String name;

    /**
     * Starts false, so a model built without setEnable shows the OFF label.
     */
    private boolean enable;

    private String code;

    public AiFollowPluginModel(boolean isOn, String name, String code) {
        this.isOn = isOn;
        this.name = name;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public AiFollowPluginModel setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_ai_follow_plugin;
    }

    @Override
    public boolean onDo(View v) {
        DDLog.d(TAG, "onDo: ");
        return false;
    }

    @Override
    public void convert(BaseViewHolder holder, ItemAiFollowPluginBinding viewBinding) {
        Log.d(TAG, "convert: ");

        String switchStatus;
        // The label follows enable, not isOn; for example, setEnable(true) gives Local.s("On") and
        // passes true to Util.getResId.
        if (enable) {
            switchStatus = Local.s("On");
        } else {
            switchStatus = Local.s("OFF");
        }
        viewBinding.tvOn.setLocalText(switchStatus);
        viewBinding.tvPlugin.setLocalText(name);
        viewBinding.icon.setImageResource(Util.getResId(code, enable));

    }
}
