/*
 * Pages a list of prebuilt views through a ViewPager, one per ad entry. setImageUrls builds, for
 * each result, a full-size RelativeLayout holding a horizontally centered ImageView whose image
 * ImageLoader loads from the entry's URL. The pager then adds and removes those same view objects
 * as its pages.
 */
package com.syvazo.module.ad;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.syvazo.model.AdEntry;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class AdAdapter extends PagerAdapter {

    /**
     * Page views in order; instantiateItem returns the view itself, so isViewFromObject can
     * compare by identity.
     */
    ArrayList<View> images = new ArrayList<View>();
    private Activity activity;
    private float scale = 0.635f;
    AdEntry data;

    public AdAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        // Removes the same view object that instantiateItem added at this position.
        view.removeView(images.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        view.addView(images.get(position));
        return images.get(position);
    }

    public void setImageUrls(AdEntry data) {
        this.data = data;
        int screenWidh = activity.getWindowManager().getDefaultDisplay().getWidth();
        // Subtracts 30dp in total from the screen width.
        int width = screenWidh - dp2px(30);

        // Appends without clearing, so each call adds pages after any earlier ones; the caller
        // must call notifyDataSetChanged afterwards.
        for (int i = 0; i < data.getResult().size(); i++) {
            RelativeLayout parent_view = new RelativeLayout(activity);
            parent_view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // Height is width divided by 0.635, giving a portrait frame; e.g. a width of 1000px
            // gives a height of 1574px.
            RelativeLayout.LayoutParams ad_params = new RelativeLayout.LayoutParams(width, (int) ((width / 0.635)));
            ad_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ImageView view = new ImageView(activity);
            view.setLayoutParams(ad_params);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            String url;
            url = data.getResult().get(i).getImg();
            ImageLoader.getInstance().displayImage(url, view);
            parent_view.addView(view);

            images.add(parent_view);
        }
    }


    private int dp2px(int value) {
        // Converts dp to pixels with the display density and truncates; e.g. 30dp at density 3
        // gives 90.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }


}
