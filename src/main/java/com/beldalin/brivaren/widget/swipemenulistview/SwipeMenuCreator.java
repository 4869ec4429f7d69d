package com.beldalin.brivaren.widget.swipemenulistview;

/**
 * Fills the menu that is revealed when a list row is swiped.
 */
public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
