/*
 * Renders the last guide page, whose start button leaves the guide for the login screen.
 */
package com.beldalin.brivaren.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.login.LoginActivity;

public class GuidePage4Fragment extends Fragment {
	private ImageView iv;
	private Button btnStart;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_guide_page4, null);
		btnStart = (Button) view.findViewById(R.id.btn_fragment_guide_page4_start);
		btnStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				Bundle bundle = new Bundle();
				// The login screen gets a userPhone extra carrying no number.
				bundle.putString("userPhone", "");
				intent.putExtras(bundle);
				startActivity(intent);
				// Finishing the host guide activity keeps Back on the login screen from returning
				// here, and its onDestroy pops it from the screen manager.
				getActivity().finish();
			}
		});
		return view;
	}
}
