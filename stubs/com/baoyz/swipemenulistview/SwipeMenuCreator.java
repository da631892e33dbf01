package com.baoyz.swipemenulistview;

/**
 * Stand-in for com.baoyz.swipemenulistview.SwipeMenuCreator (SwipeMenuListView library, not served
 * by any registry): fills the menu a swiped row reveals.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
