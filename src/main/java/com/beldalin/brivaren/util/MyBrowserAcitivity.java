/*
 * Loads the page named in the launching intent into a WebView built at runtime, with a progress
 * bar driven by the WebView and Chrome clients. Back, from both the hardware key and the title-bar
 * button, walks the page history before leaving the screen. Page scripts reach the screen through
 * an inner bridge object that can retitle it, step back, close it or return a selection. Resume,
 * pause and destroy are passed on to the WebView, which is taken out of its container before it is
 * destroyed.
 */
package com.beldalin.brivaren.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.view.MyBaseActivity;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Shows a web page. Extras: "url" (the page), "title" (the bar text), "hasTiltle" (false hides
 * the title bar, default true) and "barColor" (a color resource for the status bar).
 * Pages call back through the "e6NativeCall" object: a department choice is handed back to the
 * caller as the "orgIds" and "orgNames" extras of RESULT_OK.
 */
public class MyBrowserAcitivity extends MyBaseActivity {

	@ViewInject(id = R.id.progressbar)
	private ProgressBar progressbar;

	/**
	 * The click attribute names toBack as a string, so renaming that method also means changing it
	 * here.
	 */
	@ViewInject(click = "toBack", id = R.id.btn_back)
	private ImageButton backBtn;

	@ViewInject(id = R.id.flay_browser)
	private FrameLayout browserFlay;

	@ViewInject(id = R.id.tv_title)
	private TextView titleTv;

	@ViewInject(id = R.id.lay_tiltle)
	private RelativeLayout titleLay;

	private WebView browserWv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		String title = intent.getStringExtra("title");
		boolean hasTiltle = intent.getBooleanExtra("hasTiltle", true);
		int barColor = intent.getIntExtra("barColor", 0);
		// 0 means no colour was given; any other value is a colour resource id, resolved before it
		// is applied.
		if (barColor != 0) {
			getWindow().setStatusBarColor(getResources().getColor(barColor));
		}
		titleLay.setVisibility(hasTiltle ? View.VISIBLE : View.GONE);
		titleTv.setText(title);

		// The WebView is made in code and added to the frame so that onDestroy can detach it
		// again.
		browserWv = new WebView(this);
		browserFlay.addView(browserWv, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		WebSettings settings = browserWv.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setDefaultTextEncodingName("utf-8");
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setDisplayZoomControls(false);
		// Every load goes to the network, so pages are never served stale from the cache.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		browserWv.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				progressbar.setVisibility(View.VISIBLE);
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				progressbar.setVisibility(View.GONE);
				super.onPageFinished(view, url);
			}

			// Loading the address itself and returning true keeps every link inside this WebView
			// instead of handing it to another app.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String newUrl) {
				view.loadUrl(newUrl);
				return true;
			}
		});
		// Progress runs from 0 to 100 and feeds the bar that onPageStarted shows and
		// onPageFinished hides.
		browserWv.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progressbar.setProgress(newProgress);
			}
		});
		// Only the methods marked @JavascriptInterface are reachable from the page under this
		// name.
		browserWv.addJavascriptInterface(new E6NativeJavaScriptCall(), "e6NativeCall");
		// A missing url leaves the WebView blank rather than failing.
		if (url != null) {
			browserWv.loadUrl(url);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		browserWv.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		browserWv.onPause();
	}

	@Override
	protected void onDestroy() {
		// The view is detached before destroy() so the WebView is no longer in the view tree when
		// it is torn down.
		browserFlay.removeView(browserWv);
		browserWv.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key goes back one page first; only with no history left does it fall
		// through to the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && browserWv.canGoBack()) {
			browserWv.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Back button: steps back in the page history, and leaves the screen at its first page.
	 */
	public void toBack(View view) {
		if (browserWv.canGoBack()) {
			browserWv.goBack();
		} else {
			onBackPressed();
		}
	}

	/**
	 * Called by the page's scripts on a background thread, so each call moves to the UI thread.
	 */
	private class E6NativeJavaScriptCall {

		@JavascriptInterface
		public void setTitle(final String value) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					titleTv.setText(value);
				}
			});
		}

		@JavascriptInterface
		public void toBackPage() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// toBack never reads its view argument, so null is accepted here.
					toBack(null);
				}
			});
		}

		@JavascriptInterface
		public void closeBrowser() {
			finish();
		}

		@JavascriptInterface
		public void toH5DepartmentMutilSel(String orgIds, String orgNames) {
			Intent intent = new Intent();
			intent.putExtra("orgIds", orgIds);
			intent.putExtra("orgNames", orgNames);
			// The result is set before finish() so that the caller receives the ids and names.
			setResult(RESULT_OK, intent);
			finish();
		}
	}
}
