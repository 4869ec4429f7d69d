/*
 * Same onClick(View) signature as View.OnClickListener, but a separate type, so the two are not
 * interchangeable.
 */
package com.beldalin.brivaren.listener;

import android.view.View;

public interface E6OnClickListener {
	public void onClick(View v);
}
