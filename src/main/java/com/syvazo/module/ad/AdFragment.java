/*
 * Shows ads in a swipeable pager with a row of page dots and a close button. The ad list is read
 * as JSON from DBUtil under "ad_list", parsed into an AdEntry and handed to AdAdapter, and one dot
 * is added per entry. The page-change listener marks the selected dot active and the rest
 * inactive. Views are bound with ButterKnife in onCreateView before initData runs and unbound in
 * onDestroyView, while the close button calls removeSelf.
 */
package com.syvazo.module.ad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.syvazo.model.AdEntry;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.MainFragmentViewPager;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DisplayUtil;
import com.iget.m5.R;

public class AdFragment extends BaseFragment {

    private Unbinder unbinder;
    private AdAdapter adAdapter;
    @BindView(R.id.ad_viewpager)
    MainFragmentViewPager adViewpager;
    @BindView(R.id.ad_del_btn)
    ImageView adDelBtn;
    @BindView(R.id.ad_viewpager_dots)
    LinearLayout adViewpagerDots;

    public AdFragment() {
    }

    public static AdFragment newInstance() {
        return new AdFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The superclass's returned view is discarded; this fragment inflates and returns its own
        // layout.
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.ad_layout, container, false);
        // Must precede initData, which uses the bound pager and dot container.
        unbinder = ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    @Override
    public void initData() {
        adAdapter = new AdAdapter(getDelegateActivity());
        adViewpager.setCanSlide(true);
        adViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Dot index is matched to page index, since both are built from the same result
                // list in the same order.
                for (int i = 0; i < adViewpagerDots.getChildCount(); i++) {
                    if(i==position){
                        ((ImageView)adViewpagerDots.getChildAt(i)).setImageResource(R.drawable.icon_adpage_pagecontrol_active);
                    }else{
                        ((ImageView)adViewpagerDots.getChildAt(i)).setImageResource(R.drawable.icon_adpage_pagecontrol_inactive);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        adViewpager.setAdapter(adAdapter);

        // Without a stored list the pager stays empty and no dots are added.
        if (DBUtil.Exists("ad_list")) {
            String adlist = DBUtil.Str("ad_list");
            AdEntry adEntry = JSON.parseObject(adlist, AdEntry.class);
            adAdapter.setImageUrls(adEntry);
            // Required because setImageUrls changes the page count after the adapter was already
            // attached to the pager.
            adAdapter.notifyDataSetChanged();

            // WRAP_CONTENT in both directions so each dot takes its drawable's size.
            LinearLayout.LayoutParams ad_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < adEntry.getResult().size(); i++) {
                ImageView item = new ImageView(getDelegateActivity());
                // A 10dp right padding spaces the dots apart.
                item.setPadding(0, 0, DisplayUtil.dip2px(getDelegateActivity(), 10), 0);
                // The first dot starts active because the pager opens on page 0.
                if (i == 0) {
                    item.setImageResource(R.drawable.icon_adpage_pagecontrol_active);
                } else {
                    item.setImageResource(R.drawable.icon_adpage_pagecontrol_inactive);
                }

                adViewpagerDots.addView(item, ad_params);
            }
        }
    }

    @OnClick(R.id.ad_del_btn)
    public void toDel() {
        removeSelf();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView; unbinding nulls the bound fields and detaches the close
        // button's listener.
        unbinder.unbind();
    }
}
