/*
 * Gift card list item for the task reward detail. Its snake_case fields are filled by Gson from
 * the card list, and convert pushes them into the gv view of the item_gift_card layout. That view
 * gets the title and footer texts with their colours, the icon and a top background.
 */
package com.syvazo.module.iap;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.dinnet.databinding.ItemGiftCardBinding;
import com.syvazo.ui.rv.BaseBindModel;
import com.iget.m5.R;

public class GiftCardModel implements BaseBindModel<ItemGiftCardBinding> {

    /**
     * The colour fields are kept as raw strings and passed on unparsed; gv is left to interpret
     * them.
     */
    private String footer_clr;
    private String title_clr;
    private String bg_img;
    private String bg_clr;
    private String icon_url;
    private String footer_txt;
    private String title_txt;

    public String getBg_clr() {
        return bg_clr;
    }

    public void setBg_clr(String bg_clr) {
        this.bg_clr = bg_clr;
    }

    public String getBg_img() {
        return bg_img;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }

    public String getFooter_clr() {
        return footer_clr;
    }

    public void setFooter_clr(String footer_clr) {
        this.footer_clr = footer_clr;
    }

    public String getFooter_txt() {
        return footer_txt;
    }

    public void setFooter_txt(String footer_txt) {
        this.footer_txt = footer_txt;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getTitle_clr() {
        return title_clr;
    }

    public void setTitle_clr(String title_clr) {
        this.title_clr = title_clr;
    }

    public String getTitle_txt() {
        return title_txt;
    }

    public void setTitle_txt(String title_txt) {
        this.title_txt = title_txt;
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_gift_card;
    }

    /**
     * Tapping a gift card item does nothing.
     */
    @Override
    public void onDo(View v) {
    }

    @Override
    public void convert(BaseViewHolder holder, ItemGiftCardBinding binding) {
        binding.gv.setTitle(getTitle_txt());
        binding.gv.setTitleTextColor(getTitle_clr());
        binding.gv.setDes(getFooter_txt());
        binding.gv.setDesTextColor(getFooter_clr());
        binding.gv.setIcon(getIcon_url());
        // bg_img is used only when it is non-empty and starts with "http", which also covers
        // "https". Otherwise the colour string is passed to the same setter. For example, bg_img
        // "" or "img/a.png" falls back to bg_clr, and a null bg_clr is passed through as it is.
        if (!TextUtils.isEmpty(getBg_img()) && getBg_img().startsWith("http")) {
            binding.gv.setTopBg(getBg_img());
        } else {
            binding.gv.setTopBg(getBg_clr());
        }

    }
}
