/*
 * The library hides a row's menu until the row is swiped; here the buttons stay visible beside the
 * row.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Stand-in for SwipeMenuListView (not the real one): a ListView whose rows show their menu's
 * buttons (made by the menu creator for the row's view type) at the row's end, without the swipe
 * gesture; tapping a button tells the listener the row, the menu and the button's index.
 */
public class SwipeMenuListView extends ListView {
    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = -1;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    /**
     * This stub ignores the direction, which in the library chooses the side the menu opens from;
     * here the buttons always come after the row.
     */
    public void setSwipeDirection(int direction) {
    }

    /**
     * Ignored here; the library uses this interpolator when an opened menu closes.
     */
    public void setCloseInterpolator(Interpolator interpolator) {
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    private class MenuAdapter implements ListAdapter {
        private final ListAdapter inner;

        MenuAdapter(ListAdapter inner) {
            this.inner = inner;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Passing null as convertView means rows are never recycled, unlike the library's
            // adapter, which hands its wrapped row back for reuse.
            View row = inner.getView(position, null, parent);
            if (menuCreator == null) {
                return row;
            }
            SwipeMenu menu = new SwipeMenu(getContext(), inner.getItemViewType(position));
            menuCreator.create(menu);
            if (menu.items.isEmpty()) {
                return row;
            }
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.addView(row, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            for (int i = 0; i < menu.items.size(); i++) {
                SwipeMenuItem item = menu.items.get(i);
                TextView button = new TextView(getContext());
                button.setText(item.title);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
                button.setTextColor(item.titleColor);
                if (item.backgroundRes != 0) {
                    button.setBackgroundResource(item.backgroundRes);
                }
                final int index = i;
                button.setOnClickListener(v -> {
                    if (onMenuItemClickListener != null) {
                        // The listener's result is dropped; in the library a false result closes
                        // the opened menu.
                        onMenuItemClickListener.onMenuItemClick(position, menu, index);
                    }
                });
                layout.addView(button, new LinearLayout.LayoutParams(
                        item.width > 0 ? item.width : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            return layout;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return inner.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return inner.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            inner.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            inner.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return inner.isEmpty();
        }
    }
}
