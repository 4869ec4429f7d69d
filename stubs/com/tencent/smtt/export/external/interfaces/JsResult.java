// Stand-in for the Tencent X5 web SDK's JsResult (not served as a jar): wraps the platform android.webkit.JsResult of the dialog.
package com.tencent.smtt.export.external.interfaces;

public class JsResult {
    private final android.webkit.JsResult result;

    public JsResult(android.webkit.JsResult result) {
        this.result = result;
    }
}
