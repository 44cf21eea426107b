/*
 * Adapts a list to a list widget using one row layout. getView inflates a row only when there is
 * no view to recycle, keeps a ViewHolder in the row's tag, and passes the holder with the item to
 * bindView. The holder looks views up by id on each call, so any id passed to it must exist in
 * that layout with the matching view type.
 */
package com.syvazo.plugin.widget.view.time.task;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * A list adapter over one item layout: subclasses fill each row in bindView through its holder.
 */
public abstract class MyAdapter<T> extends BaseAdapter {
    private final List<T> data;
    private final int layoutRes;

    public MyAdapter(List<T> data, int layoutRes) {
        this.data = data;
        this.layoutRes = layoutRes;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem has no such check, but with a count of 0 the widget
        // asks for no items.
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated against parent for its layout parameters but not attached, because the list
            // widget adds the row itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder set when it was inflated, so no second
            // inflate happens.
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(holder, getItem(position));
        return convertView;
    }

    public abstract void bindView(ViewHolder holder, T item);

    public static class ViewHolder {
        private final View item;

        ViewHolder(View item) {
            this.item = item;
        }

        /**
         * Returns the holder so calls can be chained; the cast fails if the id names another type
         * of view, and a missing id makes the call fail.
         */
        public ViewHolder setImageResource(int id, int resId) {
            ((ImageView) item.findViewById(id)).setImageResource(resId);
            return this;
        }

        public ViewHolder setText(int id, CharSequence text) {
            ((TextView) item.findViewById(id)).setText(text);
            return this;
        }
    }
}
