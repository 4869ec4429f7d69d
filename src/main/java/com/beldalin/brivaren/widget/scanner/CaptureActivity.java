package com.beldalin.brivaren.widget.scanner;

import android.view.View;

import com.beldalin.brivaren.databinding.LayoutCaptureBinding;
import com.beldalin.brivaren.view.zxing.E6CaptureActivity;

/**
 * Scan screen of the equipment look-ups (started with the extra "from" = "scan"). Works as
 * E6CaptureActivity on the layout_capture layout, and returns the scanned text under "code".
 */
public class CaptureActivity extends E6CaptureActivity {

	@Override
	protected void initCaptureView() {
		LayoutCaptureBinding binding = LayoutCaptureBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		binding.ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected String resultKey() {
		return "code";
	}
}
