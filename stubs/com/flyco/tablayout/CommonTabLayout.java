/*
 * Each entry becomes a plain text tab showing only its title and never its icons, and the current
 * tab is marked by bold text (and by the indicator colour as text colour once one is set), while
 * the library shows icons and draws an indicator bar under the current tab.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Stand-in for FlycoTabLayout's CommonTabLayout (not the real one): a row of equal text tabs, the
 * current one in bold, that tells its listener which tab was tapped.
 */
public class CommonTabLayout extends LinearLayout {
    private final ArrayList<TextView> tabs = new ArrayList<>();
    private OnTabSelectListener listener;
    private int currentTab;
    private float textSizeSp = 14;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private Integer indicatorColor;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        this.tabEntities = tabEntities;
        removeAllViews();
        tabs.clear();
        for (int i = 0; i < tabEntities.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabEntities.get(i).getTabTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            tab.setOnClickListener(v -> {
                // With no listener set, a tap is dropped here and the current tab stays, whereas
                // the library moves to the tapped tab whether or not a listener is set.
                if (listener == null) return;
                if (position == currentTab) {
                    listener.onTabReselect(position);
                } else {
                    setCurrentTab(position);
                    listener.onTabSelect(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tabs.add(tab);
        }
        setCurrentTab(Math.min(currentTab, Math.max(0, tabs.size() - 1)));
    }

    /** Rebuilds the tabs from the list last set, which the caller may have changed. */
    public void notifyDataSetChanged() {
        setTabData(tabEntities);
    }

    /** The current tab's text takes the indicator's colour. */
    public void setIndicatorColor(int color) {
        indicatorColor = color;
        setCurrentTab(currentTab);
    }

    public void setTextsize(float textSizeSp) {
        this.textSizeSp = textSizeSp;
        for (TextView tab : tabs) tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTypeface(null, i == currentTab ? Typeface.BOLD : Typeface.NORMAL);
            if (indicatorColor != null) {
                tabs.get(i).setTextColor(i == currentTab ? indicatorColor : Color.DKGRAY);
            }
        }
    }
}
