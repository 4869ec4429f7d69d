package com.beldalin.brivaren.widget.swipemenulistview;

import android.widget.BaseAdapter;

/**
 * Adapter for a list whose rows can be swiped open; a row can be swiped only when
 * getSwipEnableByPosition returns true for it.
 */
public abstract class BaseSwipListAdapter extends BaseAdapter {

	public boolean getSwipEnableByPosition(int position) {
		return true;
	}
}
