/*
 * Renders the first guide page by inflating its static layout without attaching it to a container.
 */
package com.beldalin.brivaren.guide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beldalin.brivaren.R;

public class GuidePage1Fragment extends Fragment {
	private ImageView iv;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_guide_page1, null);
	}
}
