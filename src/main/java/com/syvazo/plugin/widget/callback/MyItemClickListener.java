package com.syvazo.plugin.widget.callback;

/**
 * Told which item of a list was clicked.
 */
public interface MyItemClickListener<T> {
    void onItemClick(T item);
}
