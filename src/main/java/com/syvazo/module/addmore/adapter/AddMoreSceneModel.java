/*
 * Recommended-scene row with view type 0. It shows a title, hint and left icon from an
 * AddMoreSceneItem and plays an animation from the item's image path while the row is attached to
 * a window. The attach listener is stored as a view tag so that a recycled row view sheds the
 * previous model's listener before the new one is added.
 */
package com.syvazo.module.addmore.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.dinnet.databinding.ItemAddMoreContentSceneBinding;
import com.syvazo.model.addmore.AddMoreSceneItem;
import com.iget.m5.R;

/**
 * 推荐场景
 */
public class AddMoreSceneModel extends BaseAddMoreModel<ItemAddMoreContentSceneBinding> {

    private AddMoreSceneItem mData;

    public AddMoreSceneModel(AddMoreSceneItem data) {
        super(0);
        this.mData = data;
    }


    @Override
    public int getLayoutID() {
        return R.layout.item_add_more_content_scene;
    }


    @Override
    public boolean onDo(View v) {
        return false;
    }

    @Override
    public void convert(BaseViewHolder holder, ItemAddMoreContentSceneBinding viewBinding) {
        //处理数据转view
        viewBinding.tvSceneTittle.setLocalText(mData.getSceneTittle());
        viewBinding.tvSceneHint.setLocalText(mData.getSceneHint());
        viewBinding.ivSceneTittle.setImageResource(mData.getTittleLeftIconResId());

        // A recycled item view keeps its tag, so removing the old listener first stops an earlier
        // model from loading its own animation into this view when it reattaches.
        if (null != holder.itemView.getTag(R.id.add_more_scene_item_listener_tag_id)) {
            View.OnAttachStateChangeListener listener = (View.OnAttachStateChangeListener) holder.itemView.getTag(R.id.add_more_scene_item_listener_tag_id);
            holder.itemView.removeOnAttachStateChangeListener(listener);
        }

        View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                String uri = mData.getImagePath();
                // The animation is loaded and started on each attach and cancelled on detach, so
                // rows that leave the window stop playing.
                viewBinding.ivSceneImage.setAnimation(uri);
                viewBinding.ivSceneImage.playAnimation();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                viewBinding.ivSceneImage.cancelAnimation();
            }
        };

        holder.itemView.addOnAttachStateChangeListener(listener);
        holder.itemView.setTag(R.id.add_more_scene_item_listener_tag_id, listener);
    }
}
