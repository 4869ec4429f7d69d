package com.g7e6.g7jsbridgelib.webview.core;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import java.util.Map;

/**
 * Web view wrapper the pages talk to, so they do not depend on one web view implementation.
 */
public abstract class WebViewCompat<T extends View> {

    private WebChromeHooker mWebChromeHooker;

    /**
     * The default implementation: a BaseWebView inside the error-page layout.
     */
    @SuppressWarnings("unchecked")
    public static WebViewCompat<WebView> createWebView(Context context) {
        return (WebViewCompat<WebView>) (WebViewCompat<?>) new DefaultWebView(context);
    }

    public void setWebChromeHooker(WebChromeHooker webChromeHooker) {
        this.mWebChromeHooker = webChromeHooker;
    }

    public WebChromeHooker getMWebChromeHooker() {
        return mWebChromeHooker;
    }

    public abstract void loadUrl(String url);

    public abstract void loadUrl(String url, Map<String, String> headers);

    public abstract void reload();

    public abstract String getSrcUrl();

    public abstract boolean canGoBack();

    public abstract void goBack();

    public abstract boolean canGoForward();

    /**
     * The view to add to a layout; it holds the web view and its error page.
     */
    public abstract View getWrappedWebView();

    public abstract T getImplWebView();

    public abstract void removeJavascriptInterface(String javascriptObjectName);

    public abstract void addJavaScripInterface(String javascriptObjectName, Object javaInterfaceObject);

    public abstract void evaluateJavascript(String script, WebViewValueCallback<String> valueCallback);

    public abstract void destroy();

    public abstract void onPause();

    public abstract void pauseTimers();

    public abstract void onResume();

    public abstract void resumeTimers();

    public abstract Context getContext();

    public abstract void console(String message);

    public abstract int getWebStyle();
}
