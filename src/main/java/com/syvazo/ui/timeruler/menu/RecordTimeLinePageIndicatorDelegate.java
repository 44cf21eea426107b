/*
 * Builds and drives a row or column of small square page indicators inside its own LinearLayout,
 * which callers get from getRoot and place in their own hierarchy. updateIndicatorSelected is the
 * single entry point. It clears everything when there is one page or fewer, and rebuilds every
 * indicator view when the page count changes. Otherwise it only moves the selected background from
 * the old index to the new one. The selected index is kept between calls so the previous highlight
 * can be cleared.
 */
package com.syvazo.ui.timeruler.menu;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.syvazo.util.DDLog;
import com.syvazo.util.DisplayUtil;
import com.iget.m5.R;

/**
 * 时间线界面，页面指示器View的代理类
 */
public class RecordTimeLinePageIndicatorDelegate {
    private static final String TAG = "RecordTimeLinePageIndicatorDelegate";

    // 默认的单个指示器Size大小
    private static final int SIZE_DP_DEFAULT = 3;
    // 默认指示器之间的间隔
    private static final int INDICATOR_MARGIN_DP_DEFAULT = 1;

    // 水平方向
    public static final int ORIENTATION_HORIZONTAL = LinearLayout.HORIZONTAL;
    // 垂直方向
    public static final int ORIENTATION_VERTICAL = LinearLayout.VERTICAL;

    private final Context context;
    private final LinearLayout root;
    private int orientation;
    private int indicatorSize;
    private int margin;

    /**
     * -1 means nothing is highlighted; it is reset by one-page updates and set only by
     * selectIndicator.
     */
    private int selectedIndex = -1; // 当前选中的指示器位置

    public RecordTimeLinePageIndicatorDelegate(Context context, int orientation) {
        this.context = context;
        // Any value other than ORIENTATION_HORIZONTAL is treated as vertical, so the field only
        // ever holds one of the two constants.
        this.orientation = orientation == ORIENTATION_HORIZONTAL ? ORIENTATION_HORIZONTAL : ORIENTATION_VERTICAL;
        this.margin = DisplayUtil.dip2px(context, INDICATOR_MARGIN_DP_DEFAULT);
        this.indicatorSize = DisplayUtil.dip2px(context, SIZE_DP_DEFAULT);
        root = new LinearLayout(context);
        root.setOrientation(orientation);
        root.setGravity(Gravity.CENTER);
    }

    /**
     * 更新选中的指示器index，并选中对应的指示器
     *
     * @param selectedIndex 需要选中的指示器
     * @param totalCount    指示器总个数
     * @return 被选中的View（主要用于外界滚动页面用）
     */
    public View updateIndicatorSelected(int selectedIndex, int totalCount) {
        int indicatorCount = root.getChildCount();
        int lastSelectedIndex = this.selectedIndex;
        DDLog.v(TAG, "updateIndicatorSelected, selectedIndex: " + selectedIndex + ", totalCount: " + totalCount + ", indicatorCount: " + indicatorCount + ", lastSelectedIndex: " + lastSelectedIndex);
        // Zero, one and negative counts all take this path, so a single page shows no indicator
        // and the caller gets null.
        if (totalCount <= 1) {
            // 只有一页就移除所有指示器
            root.removeAllViews();
            this.selectedIndex = -1;
            return null;
        }
        // An out-of-range index is ignored: the existing indicators and the stored selection stay
        // as they were.
        if (selectedIndex < 0 || selectedIndex >= totalCount) {
            DDLog.i(TAG, "不合法的selectedIndex, selectedIndex: " + selectedIndex + ", totalCount: " + totalCount);
            return null;
        }
        // Example: after (2, 5) there are five views with child 2 selected; a call with (3, 5)
        // lands here, clears child 2, then highlights child 3.
        if (totalCount == indicatorCount) {
            // 指示器View数量没变，移除之前的选中状态，设定新的选中状态
            if (lastSelectedIndex >= 0 && lastSelectedIndex < indicatorCount) {
                // 这里要先判断（因为可能已经通过totalCount设置为-1了）
                changeSelectedState(root.getChildAt(lastSelectedIndex), false);
            }
            return selectIndicator(selectedIndex);
        } else {
            // 指示器View总数发生改变，就全部清空重新创建新的指示器View
            addAllIndicator(totalCount);
            return selectIndicator(selectedIndex);
        }
    }

    // 创建新的指示器View
    private void addAllIndicator(int totalCount) {
        if (totalCount <= 0) {
            return;
        }
        root.removeAllViews();
        for (int i = 0; i < totalCount; i++) {
            View view = new View(context);
            view.setBackgroundResource(R.drawable.ap_step_notselect_rectangle);
            // Each indicator is a square of indicatorSize on both sides; the margin is applied on
            // both ends along the layout axis, so neighbours sit two margins apart.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
            if (ORIENTATION_VERTICAL == orientation) {
                lp.setMargins(0, margin, 0, margin);
            } else {
                lp.setMargins(margin, 0, margin, 0);
            }
            root.addView(view, lp);
        }
    }

    /**
     * Records the index only when a child exists there, so selectedIndex never points past the
     * current views.
     */
    private View selectIndicator(int selectedIndex) {
        int indicatorCount = root.getChildCount();
        if (selectedIndex >= 0 && selectedIndex < indicatorCount) {
            this.selectedIndex = selectedIndex;
            View currentIndicatorView = root.getChildAt(selectedIndex);
            changeSelectedState(currentIndicatorView, true);
            return currentIndicatorView;
        }
        return null;
    }

    // 改变选中状态
    private void changeSelectedState(View indicator, boolean selected) {
        if (indicator == null) {
            return;
        }
        indicator.setBackgroundResource(selected ? R.drawable.ap_step_select_rectangle : R.drawable.ap_step_notselect_rectangle);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
