/*
 * Describes one row of a follow list for a single arm-state type (ARM, DISARM, HOMEARM or SOS) and
 * draws it into an ItemAiFollowBinding. convert picks the icon and status label from type and
 * writes a count text built by getCountStr. It also swaps the action button between an add image
 * and a go-to image depending on whether count is above zero. count is either passed in or taken
 * from the size of the list given to setPluginInfos, and equality compares only type.
 */
package com.syvazo.plugin.widget.model;

import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.customview.rv.BaseBindModel;
import com.syvazo.plugin.widget.databinding.ItemAiFollowBinding;
import com.syvazo.plugin.widget.util.Local;

import java.util.ArrayList;
import java.util.List;

public class AiFollowArmModel implements BaseBindModel<ItemAiFollowBinding> {
    private String TAG = getClass().getSimpleName();
    /**
     * Number shown in the row; setPluginInfos overwrites it with the list size, but later changes
     * to that list do not update it.
     */
    private int count;
    private String type;
    private List<AiFollowPluginInfo> pluginInfos = new ArrayList<>();
    private String id;

    public AiFollowArmModel(int count, String type) {
        this.count = count;
        this.type = type;
    }

    public AiFollowArmModel(int count, String id, String type) {
        this.count = count;
        this.id = id;
        this.type = type;
    }

    public AiFollowArmModel(String type) {
        this.type = type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_ai_follow;
    }

    @Override
    public boolean onDo(View v) {
        return false;
    }

    @Override
    public void convert(BaseViewHolder holder, ItemAiFollowBinding itemAiFollowBinding) {
        Log.d(TAG, "convert: ");
        // type must not be null, because a switch on a null String throws NullPointerException; a
        // value outside the four cases leaves the icon and both texts as the view already had
        // them.
        switch (type){
            case "ARM":
                itemAiFollowBinding.icon.setImageResource(R.drawable.btn_plugin_follow_arm);
                itemAiFollowBinding.tvArmStatus.setLocalText("Arm");
                itemAiFollowBinding.tvItemCount.setLocalText(getCountStr(count));
                break;
            case "DISARM":
                itemAiFollowBinding.icon.setImageResource(R.drawable.btn_plugin_follow_disarm);
                itemAiFollowBinding.tvArmStatus.setLocalText("Disarm");
                itemAiFollowBinding.tvItemCount.setLocalText(getCountStr(count));
                break;
            case "HOMEARM":
                itemAiFollowBinding.icon.setImageResource(R.drawable.btn_plugin_follow_homearm);
                itemAiFollowBinding.tvArmStatus.setLocalText("HomeArm");
                itemAiFollowBinding.tvItemCount.setLocalText(getCountStr(count));
                break;
            case "SOS":
                itemAiFollowBinding.icon.setImageResource(R.drawable.btn_plugin_follow_sos);
                itemAiFollowBinding.tvArmStatus.setLocalText("SOS");
                itemAiFollowBinding.tvItemCount.setLocalText(getCountStr(count));
                break;
        }

        // Zero or negative counts show the add image; for example, count 3 shows the go-to image
        // next to the text "3 " followed by Local.s("Following(s)").
        if (count <= 0)
            itemAiFollowBinding.btn.setImageResource(R.drawable.btn_plugin_follow_add);
        else
            itemAiFollowBinding.btn.setImageResource(R.drawable.btn_plugin_follow_to);

    }

    /**
     * Exactly 0 gives Local.s("No following"); any other value, negative included, becomes the
     * number, a space and Local.s("Following(s)"), so -1 gives "-1 " plus that text.
     */
    private String getCountStr(int count) {
        if (count == 0)
            return Local.s("No following");
        else
            return count + " " + Local.s("Following(s)");
    }

    public List<AiFollowPluginInfo> getPluginInfos() {
        return pluginInfos;
    }

    /**
     * Keeps the given list itself rather than a copy and sets count to its size; a null list
     * throws NullPointerException.
     */
    public void setPluginInfos(List<AiFollowPluginInfo> pluginInfos) {
        this.pluginInfos = pluginInfos;
        count = pluginInfos.size();
    }

    public int getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Two models are equal when their type strings match, whatever their counts or ids; a null
     * type on this object throws NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof AiFollowArmModel) {
            AiFollowArmModel armModel = (AiFollowArmModel) obj;
            return type.equals(armModel.type);
        }
        return false;
    }

    /**
     * The constant names match the four strings convert switches on, so Status.SOS.name() gives
     * "SOS".
     */
    public enum Status {
        ARM, DISARM, HOMEARM, SOS
    }
}
