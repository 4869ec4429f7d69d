// Stand-in for SwipeMenuListView's SwipeMenuCreator (not served as a jar): the code fills each row's menu.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
