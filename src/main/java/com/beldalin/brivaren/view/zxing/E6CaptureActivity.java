package com.beldalin.brivaren.view.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.TextView;

import com.beldalin.brivaren.databinding.E6ActivityCaptureBinding;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Scan screen started by E6CaptureInterface.init. The camera is a device this build does not
 * drive: the preview stays empty behind the viewfinder, and a picture handed to decodeBitmap is
 * decoded with zxing. A decoded code goes back to the caller as RESULT_OK with the text under
 * resultKey() ("qrCode"); leaving with back returns RESULT_CANCELED.
 */
public class E6CaptureActivity extends Activity {

	private TextView resultTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initCaptureView();
	}

	/**
	 * Puts up the scan layout; subclasses with another layout override it.
	 */
	protected void initCaptureView() {
		E6ActivityCaptureBinding binding = E6ActivityCaptureBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		resultTv = binding.tvResult;
	}

	/**
	 * The extra the caller reads the scanned text from.
	 */
	protected String resultKey() {
		return E6CaptureInterface.KEY_QR_CODE;
	}

	/**
	 * Decodes a QR or bar code in the picture and hands it back to the caller.
	 *
	 * @return false when the picture holds no readable code; the screen then stays open
	 */
	public boolean decodeBitmap(Bitmap bitmap) {
		String text = decode(bitmap);
		if (text == null) {
			E6CaptureCore.the().printd("no code found");
			return false;
		}
		handleDecode(text);
		return true;
	}

	protected void handleDecode(String text) {
		E6CaptureCore.the().printd("decoded: " + text);
		if (resultTv != null) {
			resultTv.setText(text);
		}
		Intent intent = new Intent();
		intent.putExtra(resultKey(), text);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Reads the first code zxing finds in the bitmap, or null.
	 */
	public static String decode(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
		try {
			Result result = new MultiFormatReader().decode(
					new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
			return result.getText();
		} catch (ReaderException e) {
			return null;
		}
	}
}
