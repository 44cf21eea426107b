/*
 * Provides a one-item section for a sectioned RecyclerView that shows a carousel of banner
 * entries. setData stores the list and shows the section only when it has entries.
 * onBindItemViewHolder then sets up the pages, click handling, looping and indicator from that
 * stored list. Tapping a page opens an invitation fragment for that entry's task id through the
 * host activity. MyBannerItemHolder fills each page from its entry's view dataset.
 */
package com.syvazo.module.main.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.syvazo.dinnet.databinding.ItemMainBannerBinding;
import com.syvazo.module.iap.BetaUserClubInvitationFragment;
import com.syvazo.module.iap.ListBigBannerResponse.BigBannerBean;
import com.syvazo.module.main.view.BaseMainActivity;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.DensityUtils;
import com.iget.m5.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.List;

public class MainBannerSection extends Section {
    private String TAG = "MainBannerSection";
    private BaseMainActivity activity;
    private List<BigBannerBean> data;


    public MainBannerSection(BaseMainActivity activity) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_main_banner)
                .build());
        this.activity = activity;

    }

    @Override
    public int getContentItemsTotal() {
        // The whole carousel counts as one item, and the stored list only decides its pages.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return super.getHeaderViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        BannerViewHolder itemHolder = (BannerViewHolder) holder;

        GridLayoutManager.LayoutParams rootLayoutParm = (GridLayoutManager.LayoutParams) itemHolder.mBinding.cvRoot.getLayoutParams();
        // The top margin is 22dp while the section is visible and 0 otherwise.
        rootLayoutParm.topMargin = DensityUtils.dp2px(activity.getApplicationContext(), isVisible() ? 22 : 0);
        itemHolder.mBinding.cvRoot.setLayoutParams(rootLayoutParm);


        itemHolder.mBinding.banner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Holder createHolder(View itemView) {
                        return new MyBannerItemHolder(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_prime_service_banner;
                    }
                }, data);

        itemHolder.mBinding.banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position is the page index, which is also the index into data.
                activity.addCommonFragment(BetaUserClubInvitationFragment.newInstance(data.get(position).getTask_id()));
            }
        });
        List<BigBannerBean> currentData = data;
        // With more than one entry, the carousel shows indicators, loops and turns every 4000 ms.
        // With one entry or none, it stays still and has no indicator.
        if (currentData!=null && currentData.size()>1){
            itemHolder.mBinding.banner.setPageIndicator(new int[]{R.drawable.shape_main_banner_indicator_nor, R.drawable.shape_main_banner_indicator_sel});//page indicator
            itemHolder.mBinding.banner.setCanLoop(true);
            itemHolder.mBinding.banner.startTurning(4000);
        }else{
            itemHolder.mBinding.banner.setCanLoop(false);
            itemHolder.mBinding.banner.removeIndicatorViews();
            itemHolder.mBinding.banner.stopTurning();
        }

        // Sets the indicator's margins to 2dp on top and 4dp below. Any failure, such as a layout
        // params cast that does not match, is only printed and the bind carries on.
        try {
            LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) itemHolder.mBinding.banner.getLoPageTurningPoint().getLayoutParams());
            layoutParams.topMargin = DensityUtils.dp2px(activity.getApplicationContext(), 2);
            layoutParams.bottomMargin = DensityUtils.dp2px(activity.getApplicationContext(), 4);
            itemHolder.mBinding.banner.getLoPageTurningPoint().setLayoutParams(layoutParams);
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    class BannerViewHolder extends RecyclerView.ViewHolder {

        private ItemMainBannerBinding mBinding;
        public BannerViewHolder(View itemView) {
            super(itemView);
            mBinding = DataBindingUtil.bind(itemView);
        }
    }

    /**
     * setVisible is called only when the value actually changes.
     */
    public void setVisibility(boolean visiable){
        if (isVisible()!=visiable){
            setVisible(visiable);
        }
    }

    /**
     * A null or empty list hides the section, and a list with entries shows it.
     */
    public void setData(List<BigBannerBean> data){
        this.data = data;
        if (data!=null && data.size()>0){
            setVisibility(true);
        }else{
            setVisibility(false);
        }
    }



    class MyBannerItemHolder extends Holder<BigBannerBean> {

        public MyBannerItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {

        }

        @Override
        public void updateUI(BigBannerBean data) {
            // Stores the entry on the page view as a tag keyed by the tv_title id.
            itemView.setTag(R.id.tv_title, data);
            itemView.setFocusable(true);
            itemView.setClickable(true);

            // Each styling block is guarded on its own, so a missing dataset or an unparsable
            // color skips only that block. Text already set before the color throws stays on
            // screen.
            try{
                ((LocalTextView)itemView.findViewById(R.id.tv_title)).setLocalText(data.getView_dataset().getBnr_title_txt());
                ((LocalTextView)itemView.findViewById(R.id.tv_title)).setTextColor(Color.parseColor(data.getView_dataset().getBnr_title_clr()));
            }catch (Exception e){
                //非数据
            }

            try{
                ((LocalTextView)itemView.findViewById(R.id.tv_des)).setText(data.getView_dataset().getBnr_desc_txt());
                ((LocalTextView)itemView.findViewById(R.id.tv_des)).setTextColor(Color.parseColor(data.getView_dataset().getBnr_desc_clr()));
            }catch (Exception e){
              //非数据
            }

            try{
                ((ImageView)itemView.findViewById(R.id.btn_go)).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(data.getView_dataset().getBnr_action_clr())));
            }catch (Exception e){
                //非数据
            }

            // The preview label is shown only for entries whose preview status is true.
            itemView.findViewById(R.id.tv_preview).setVisibility(data.isPreviewStatus()?View.VISIBLE:View.GONE);

        }


    }
}
