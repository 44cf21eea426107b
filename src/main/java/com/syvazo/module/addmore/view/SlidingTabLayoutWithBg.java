/*
 * Extends the Flyco SlidingTabLayout so that, each time its tab views are rebuilt, each tab can
 * get 5dp side margins and a background drawable and its title can get a text appearance. Both
 * options are plain fields read only inside notifyDataSetChanged, so they must be set before the
 * tabs are built, for example before setViewPager.
 */
package com.syvazo.module.addmore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvazo.util.DensityUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.iget.m5.R;

public class SlidingTabLayoutWithBg extends SlidingTabLayout {

    private boolean showBackground;
    /**
     * -1 means no text appearance was set, so titles keep the library's styling.
     */
    private int mTextAppearanceResId = -1;

    public SlidingTabLayoutWithBg(Context context) {
        super(context);
    }

    public SlidingTabLayoutWithBg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabLayoutWithBg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

        // The first child is taken to be the row that holds the tabs; any other layout is left
        // untouched.
        if (getChildCount() > 0 && getChildAt(0) instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) getChildAt(0);
            int tabCount = linearLayout.getChildCount();

            if (tabCount > 0) {
                for (int i = 0; i < tabCount; i++) {
                    // Only RelativeLayout children are styled as tab items.
                    if (linearLayout.getChildAt(i) instanceof RelativeLayout) {
                        if (showBackground) {
                            // 修改item左右间距

                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) linearLayout.getChildAt(i).getLayoutParams();
                            // For example, at density 2 each side margin becomes 10 px.
                            lp.leftMargin = DensityUtils.dp2px(getContext(), 5);
                            lp.rightMargin = DensityUtils.dp2px(getContext(), 5);
                            // 修改背景图
                            linearLayout.getChildAt(i).setBackgroundResource(R.drawable.shape_add_more_second_tittle_bg);
                        }

                        // Each tab item must contain a TextView with id tv_tab_title for this
                        // cast.
                        if (-1 != mTextAppearanceResId) {
                            ((TextView) linearLayout.getChildAt(i).findViewById(R.id.tv_tab_title)).setTextAppearance(getContext(), mTextAppearanceResId);
                        }
                    }
                }

            }
        }
    }

    /**
     * Takes effect at the next notifyDataSetChanged, not at once.
     */
    public void setTextAppearanceResId(int textAppearanceResId) {
        this.mTextAppearanceResId = textAppearanceResId;
    }

    /**
     * Like the text appearance, this applies only when the tabs are next rebuilt.
     */
    public void setShowBackground(boolean showBackground) {
        this.showBackground = showBackground;
    }
}
