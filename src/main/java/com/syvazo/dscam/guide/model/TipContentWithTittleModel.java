/*
 * A tip row that shows a title above a paragraph and can number the title for ordered lists. The
 * three-argument constructor takes a zero-based index, and convert shows it one-based in front of
 * the title. The two-argument constructor leaves the index at -1, which means no number. Clicks on
 * this row do nothing.
 */
package com.syvazo.dscam.guide.model;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.dinnet.databinding.ItemDscamTipContentWithTittleBinding;
import com.iget.m5.R;

public class TipContentWithTittleModel extends BaseTipModel<ItemDscamTipContentWithTittleBinding> {
    /**
     * -1 marks that the row has no number, and any other value turns numbering on.
     */
    private int index = -1;
    private final String localTittle;
    private final String localContent;

    public TipContentWithTittleModel(int index, String localTittle, String localContent) {
        this.index = index;
        this.localTittle = localTittle;
        this.localContent = localContent;
    }

    public TipContentWithTittleModel(String localTittle, String localContent) {
        this.localTittle = localTittle;
        this.localContent = localContent;
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_dscam_tip_content_with_tittle;
    }

    @Override
    public void onDo(View v) {

    }

    @Override
    public void convert(BaseViewHolder helper, ItemDscamTipContentWithTittleBinding binding) {
        boolean needIndex = !(-1 == index);
        String tittle = localTittle == null ? "" : localTittle;

        // Because index + 1 is added before the string is joined, index 0 with title "Sun" shows
        // "1. Sun", and with index -1 it shows just "Sun".
        binding.tvTipTittle.setText(needIndex ? index + 1 + ". " + tittle : tittle);
        // Null title or content shows as empty text.
        binding.tvTipContent.setText(localContent == null ? "" : localContent);
    }
}
