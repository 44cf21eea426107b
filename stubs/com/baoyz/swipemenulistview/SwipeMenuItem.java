package com.baoyz.swipemenulistview;

import android.content.Context;

/**
 * Stand-in for SwipeMenuListView's menu item (not the real one): a titled button of a row's menu.
 */
public class SwipeMenuItem {
    final Context context;
    String title;
    int titleSize = 14;
    int titleColor = 0xFF000000;
    int backgroundRes;
    int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setBackground(int resId) {
        this.backgroundRes = resId;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
