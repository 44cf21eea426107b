package com.baoyz.swipemenulistview;

/**
 * Stand-in for SwipeMenuListView's menu creator (not the real one): fills the menu of a row type.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
