package com.chad.library.adapter.base.entity;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (not the real one): an item that
 * says which of a multi-type adapter's layouts shows it.
 */
public interface MultiItemEntity {
    int getItemType();
}
