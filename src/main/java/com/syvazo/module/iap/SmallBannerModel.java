/*
 * Holds one small-banner entry in snake_case fields with setters and binds it to
 * item_small_banner. The title text and both colors come from the nested ViewDatasetBean, and the
 * preview label shows when status is 0. Colors are parsed from strings at bind time, so a bad
 * value affects only the one view it belongs to.
 */
package com.syvazo.module.iap;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.dinnet.databinding.ItemSmallBannerBinding;
import com.syvazo.ui.rv.BaseBindModel;
import com.iget.m5.R;

public class SmallBannerModel implements BaseBindModel<ItemSmallBannerBinding> {
    private String task_id;
    private String name;
    /**
     * 0预览
     */
    private Integer status;
    private ViewDatasetBean view_dataset;

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public ViewDatasetBean getView_dataset() {
        return view_dataset;
    }

    public void setView_dataset(ViewDatasetBean view_dataset) {
        this.view_dataset = view_dataset;
    }

    /**
     * status is unboxed here, so it must be set before this is called; a null status throws
     * NullPointerException.
     */
    public boolean isPreviewStatus() {
        return getStatus() == 0;
    }

    /**
     * Reads and writes the same field as getTask_id()/setTask_id(), under a camel-case name.
     */
    public String getTaskId() {
        return task_id;
    }

    public void setTaskId(String taskId) {
        this.task_id = taskId;
    }

    /**
     * These three read through view_dataset, which must be non-null when they are called.
     */
    public String getTitle() {
        return view_dataset.getOpt_bnr_title_txt();
    }

    public String getTitleTextColor() {
        return view_dataset.getOpt_bnr_title_clr();
    }

    public String getBgColor() {
        return view_dataset.getOpt_bnr_bg_clr();
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_small_banner;
    }

    @Override
    public void onDo(View v) {

    }

    @Override
    public void convert(BaseViewHolder holder, ItemSmallBannerBinding binding) {
        binding.tvTitle.setLocalText(getTitle());
        // Color.parseColor throws on a null or unparseable string. Catching that leaves the
        // title's existing color in place instead of failing the whole bind.
        try {
            binding.tvTitle.setTextColor(Color.parseColor(getTitleTextColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A tint list built from one color applies that color to every view state of the root
            // background.
            binding.rlRoot.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(getBgColor())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.tvPreview.setVisibility(isPreviewStatus() ? View.VISIBLE : View.GONE);
    }

    /**
     * Display settings for the banner: background color, title color and title text, each stored
     * as a string.
     */
    public static class ViewDatasetBean {
        private String opt_bnr_bg_clr;
        private String opt_bnr_title_clr;
        private String opt_bnr_title_txt;

        public String getOpt_bnr_bg_clr() {
            return opt_bnr_bg_clr;
        }

        public void setOpt_bnr_bg_clr(String opt_bnr_bg_clr) {
            this.opt_bnr_bg_clr = opt_bnr_bg_clr;
        }

        public String getOpt_bnr_title_clr() {
            return opt_bnr_title_clr;
        }

        public void setOpt_bnr_title_clr(String opt_bnr_title_clr) {
            this.opt_bnr_title_clr = opt_bnr_title_clr;
        }

        public String getOpt_bnr_title_txt() {
            return opt_bnr_title_txt;
        }

        public void setOpt_bnr_title_txt(String opt_bnr_title_txt) {
            this.opt_bnr_title_txt = opt_bnr_title_txt;
        }
    }
}
